/*
 * Binds one subject's tests as list rows. Each row shows either a pending-submission view, a
 * scored view with a percentage arc, or a plain view, and for one role value either a download or
 * a start control depending on whether the test's general.json exists on storage. getView takes
 * the row's test from mSubjArrList at Subject_position and looks up locally stored submissions
 * through ReaderDB. While online it hands the first stored submission to SubmitStoredTest, whose
 * reply writes the report id and marks back onto the bean and rebinds the list. Click handlers
 * fetch data through functions(), which leaves its reply in the shared mResponse for them to write
 * to general.json, then clear the answer collections in Common and open the exam, faculty or
 * review screen.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.valvora.MFBOSS.EtestExamActivity;
import com.valvora.MFBOSS.EtestFacultyActivity;
import com.valvora.MFBOSS.EtestListActivity;
import com.valvora.MFBOSS.EtestReviewActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Every row comes from the test list of the single subject chosen at construction, so the adapter
 * never mixes tests from two subjects.
 */
@SuppressLint("ViewHolder")
public class EtestListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Storage folders of the row last bound or clicked: dir lies under the etest path and dir1
     * under the faculty path, and both are named by sub_test_id.
     */
    File dir, dir1;
    File file1 = new File("");

    /**
     * mBean is the test being bound and mBean1 the stored submission picked for sending; each bind
     * overwrites both, so they cannot be relied on inside click handlers.
     */
    private EtestBean mBean, mBean1;
    private ArrayList<EtestBean> mSubjArrList, meTestArrlist, mReportArrList;
    /**
     * Scratch values for the score of the row being bound; total_Percentage is set again on every
     * bind that shows a score, including the failure case.
     */
    int total_Percentage = 0, mark_obtain = 0, total_marks = 0;
    /**
     * Stored submissions of the row last bound, rebuilt on each getView; being static, it is
     * shared by every instance of this adapter.
     */
    public static ArrayList<Object> arrayEtestBean;
    LayoutInflater inflater;
    /**
     * Parsed form of the submission last picked for sending; a parse failure sets it to null.
     */
    JSONObject jGroup;
    /**
     * Reply of the last functions() call; click handlers write it to general.json right after
     * calling functions(), which works because that call assigns it before returning.
     */
    String mResponse = "";
    /**
     * sub_test_id names each test's storage folder; sub_id is the subject id given at
     * construction.
     */
    String  sub_test_id = "", sub_id = "",submitTestJson = "";
    /**
     * Index into mSubjArrList of the subject whose tests this adapter shows; every row lookup goes
     * through it.
     */
    int  Subject_position = 0;
    /** Tests whose stored submission is being sent, so a bind meanwhile does not send it again. */
    private final ArrayList<EtestBean> sending = new ArrayList<>();
    ///// constructor
    public EtestListAdapter(Context context, ArrayList<EtestBean> mSubjArrList, ArrayList<EtestBean> meTestArrlist, ArrayList<EtestBean> mReportArrList, int sub_position, String Campus_sub_id) {
        // The lists are kept by reference, so changes the caller makes to the subject's test
        // details show up on the next notifyDataSetChanged.
        this.mSubjArrList = mSubjArrList;
        this.meTestArrlist = meTestArrlist;
        this.mReportArrList = mReportArrList;
        this.mContext = context;
        this.Subject_position = sub_position;
        // Campus_sub_id is the subject id used for ReaderDB lookups and passed to the exam and
        // faculty screens.
        this.sub_id = Campus_sub_id;
    }

    @Override
    public int getCount() {
        // Row count is the size of the chosen subject's test list; a Subject_position outside
        // mSubjArrList throws here.
        return mSubjArrList.get(Subject_position).getTestDetails().size();
    }

    @Override
    public Object getItem(int position) {
        return mSubjArrList.get(Subject_position).getTestDetails().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    /**
     * Holds a row's child views so a recycled row is rebound without repeating findViewById.
     */
    public static class ViewHolder {
        TextView test_title1, question_val_count, mark_val_count, min_val_count, question_val, mark_val, min_val, practice_name
                , start_from_date, end_date;
        Button download, take_test, review_button, report;
        RelativeLayout rel_lay2, rel_lay1, result_summary_view1, result_summary_view2,result_summary_view15,result_summary_view5;//for layout changes according to hitting report
        ArcProgress  donut_progress;
        TextView report_text;
        ImageView report_img;
    }

    /**
     * Binding runs in a fixed order: fill texts, look up stored submissions and maybe send one,
     * pick the row state, pick the controls, then attach click handlers that capture position, so
     * each handler acts on its own row even after mBean and the other shared fields move on.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        try {
            ViewHolder holder;


            // A fresh row is inflated and its views looked up once; a recycled convertView brings
            // its holder back through the tag set below.
            if (v == null) {

                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.etest_listitem, null);

                holder.test_title1 = (TextView) v.findViewById(R.id.test_title1);
                holder.question_val_count = (TextView) v.findViewById(R.id.question_val_count);
                holder.mark_val_count = (TextView) v.findViewById(R.id.mark_val_count);
                holder.min_val_count = (TextView) v.findViewById(R.id.min_val_count);
                holder.question_val = (TextView) v.findViewById(R.id.question_val);
                holder.mark_val = (TextView) v.findViewById(R.id.mark_val);
                holder.min_val = (TextView) v.findViewById(R.id.min_val);
                holder.practice_name = (TextView) v.findViewById(R.id.practice_name);
                holder.download = (Button) v.findViewById(R.id.download);
                holder.take_test = (Button) v.findViewById(R.id.take_test);
                holder.rel_lay2 = (RelativeLayout) v.findViewById(R.id.rel_lay2);
                holder.rel_lay1 = (RelativeLayout) v.findViewById(R.id.rel_lay1);
                holder.result_summary_view1 = (RelativeLayout) v.findViewById(R.id.result_summary_view1);
                holder.result_summary_view2 = (RelativeLayout) v.findViewById(R.id.result_summary_view2);
                holder.result_summary_view15=(RelativeLayout)v.findViewById(R.id.result_summary_view15);
                holder.result_summary_view5=(RelativeLayout)v.findViewById(R.id.result_summary_view5);
                holder.donut_progress = (ArcProgress) v.findViewById(R.id.donut_progress);///progress percentage
                holder.review_button = (Button) v.findViewById(R.id.review_button);////review button
                holder.report = (Button) v.findViewById(R.id.report);
                holder.report_text = (TextView) v.findViewById(R.id.report_text);
                holder.report_img = (ImageView) v.findViewById(R.id.report_img);

                holder.start_from_date = (TextView) v.findViewById(R.id.start_from_date);
                holder.end_date = (TextView) v.findViewById(R.id.end_date);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // This row's test; later steps in this bind read it again, and SubmitStoredTest
            // receives this same object.
            mBean = mSubjArrList.get(Subject_position).getTestDetails().get(position);
            holder.test_title1.setText(mBean.getName());
            holder.question_val_count.setText(mBean.getNo_ques());
            holder.mark_val_count.setText(mBean.getMark());
            holder.min_val_count.setText(mBean.getDuration());


            holder.practice_name.setText(mBean.getName());
            holder.question_val.setText(mBean.getNo_ques()+" "+"Questions");
            // Marks are shown as obtained over total, for example 37 and 50 give "37/50 Marks".
            holder.mark_val.setText(mBean.getMarks_obtained()+"/"+mBean.getTotal_marks()+" "+"Marks");
            holder.min_val.setText(mBean.getTime_spend()+" "+"Minutes");

            // The date row is hidden only when all four start and end strings are empty; if any
            // one is set, both lines are shown, with blanks where parts are missing.
            if (mBean.getStart_date().equalsIgnoreCase("")&&mBean.getStart_time().equalsIgnoreCase("")&&
                    mBean.getEnd_date().equalsIgnoreCase("")&&mBean.getEnd_time().equalsIgnoreCase("")){
                holder.result_summary_view5.setVisibility(View.GONE);
            }
            else{
                holder.result_summary_view5.setVisibility(View.VISIBLE);
                holder.start_from_date.setText(mBean.getStart_date()+" "+mBean.getStart_time());
                holder.end_date.setText(mBean.getEnd_date()+" "+mBean.getEnd_time());
            }
            // Filled from the rows ReaderDB returns for this subject id and test id; its size
            // decides below whether a stored submission exists for the row.
            arrayEtestBean = new ArrayList<>();
            ArrayList<Object> list = ReaderDB.getetestsubmitjson_Details(mContext, arrayEtestBean, sub_id, mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
            for (int i = 0; i < list.size(); i++) {
                arrayEtestBean.add(list.get(i));
            }

            // While online, a test with no report id but a locally stored submission has its first
            // stored submission sent off the main thread; the reply's report id and marks go on the
            // test, so it is sent once.
            if (Common.isOnline(mContext) && mSubjArrList.get(Subject_position).getTestDetails().get(position).getReport_id().equalsIgnoreCase("") && arrayEtestBean.size() > 0 && !sending.contains(mBean)) {
                mBean1 = (EtestBean) arrayEtestBean.get(0);
                submitTestJson = mBean1.getSubmit_test();
                try {
                    // Saved text that is not a JSON object throws here and leaves jGroup null, so
                    // nothing is sent and no entry is added to sending.
                    jGroup = new JSONObject(submitTestJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    jGroup = null;
                }
                if (jGroup != null) {
                    // The entry is removed in onPostExecute whatever the reply, so a failed send
                    // is tried again on a later online bind.
                    sending.add(mBean);
                    new SubmitStoredTest(mBean, jGroup).execute();
                }
            }

            // Three row states follow: stored but not yet reported, reported with a score, or
            // neither. The first applies even offline, so a saved submission shows as pending
            // until a report id arrives.
            if (mSubjArrList.get(Subject_position).getTestDetails().get(position).getReport_id().equalsIgnoreCase("") && arrayEtestBean.size() > 0) {
                holder.rel_lay1.setVisibility(View.VISIBLE);
                holder.rel_lay2.setVisibility(View.GONE);
                holder.result_summary_view2.setVisibility(View.VISIBLE);
                holder.result_summary_view1.setVisibility(View.GONE);
            } else if (!mSubjArrList.get(Subject_position).getTestDetails().get(position).getReport_id().equalsIgnoreCase("")) {
                holder.rel_lay1.setVisibility(View.VISIBLE);
                holder.rel_lay2.setVisibility(View.GONE);
                holder.result_summary_view2.setVisibility(View.GONE);
                holder.result_summary_view1.setVisibility(View.VISIBLE);
                try {
                    // Both marks must be plain integer strings. Anything else throws
                    // NumberFormatException, which is caught here like a total of 0.
                    mark_obtain=Integer.parseInt(mSubjArrList.get(Subject_position).getTestDetails().get(position).getMarks_obtained());
                    total_marks=Integer.parseInt(mSubjArrList.get(Subject_position).getTestDetails().get(position).getTotal_marks());
                    // Integer division truncates: 37 of 50 gives 3700 / 50 = 74, and 2 of 3 gives
                    // 66, not 67. A total of 0 throws ArithmeticException, which is caught here,
                    // setting total_Percentage to 0.
                    total_Percentage = (mark_obtain*100)/total_marks;
                } catch (Exception e) {
                    e.printStackTrace();
                    total_Percentage = 0;
                }
                holder.donut_progress.setProgress(total_Percentage);

            } else {
                // Rows with no report id and no stored submission show only the second layout.
                holder.rel_lay1.setVisibility(View.GONE);
                holder.rel_lay2.setVisibility(View.VISIBLE);
            }


            mBean = mSubjArrList.get(Subject_position).getTestDetails().get(position);

            // Subject code is joined directly to the test id with no separator, for example code
            // PHY and id 12 give folder PHY12.
            sub_test_id = mSubjArrList.get(Subject_position).getSubjectCode() +
                    mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id();
            dir1 = new File(AELUtil.getStoragePathEtestFaculty(mContext) + "/" + sub_test_id);
            dir = new File(AELUtil.getStoragePathEtest(mContext) + "/" + sub_test_id);
            try {
                // The etest folder is made ahead of any download, because the download handler
                // opens general.json inside it without creating folders; mkdirs returns false
                // without throwing when the folder already exists.
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the preference value "4" takes the download or start path; any other value,
            // including a missing one read as the default, takes the branch below.
            if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("4")) {
                file1 = new File(AELUtil.getStoragePathEtest(mContext) + "/" + sub_test_id + "/" + "general.json");
                // The download handler below writes this file, so its presence alone decides
                // between the start and download buttons.
                if (file1.exists()) { //Download already
                    holder.take_test.setVisibility(View.VISIBLE);
                    holder.download.setVisibility(View.GONE);
                    mBean = mSubjArrList.get(Subject_position).getTestDetails().get(position);
                    // Status is compared ignoring case; any status other than these two, including
                    // an empty one, offers the start button.
                    if (mBean.getTestStatus().equalsIgnoreCase("Expired")) {
                        holder.take_test.setText("Expired");

                        // An empty listener replaces any start listener a recycled row carried, so
                        // the button does nothing for this test.
                        holder.take_test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else if (mBean.getTestStatus().equalsIgnoreCase("Not Yet Started")) {
                        holder.take_test.setText("Not Yet Started");

                        holder.take_test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        holder.take_test.setText("Start test");
                        holder.take_test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, EtestExamActivity.class);
                                // The shared answer and review collections in Common are emptied
                                // before launch, so the exam screen does not start with entries
                                // left by an earlier test.
                                Common.etest_check_grid.clear();
                                Common.etest_json_ans.clear();
                                Common.etest_json_ansIds.clear();
                                Common.etest_json_quesIds.clear();
                                Common.etest_visited_ans_ques.clear();
                                Common.etest_quesno_review.clear();
                                Common.etest_quesno_notans_review.clear();
                                Common.etest_all_questionId.clear();
                                Common.etest_nat_ans.clear();
                                intent.putExtra("sub_pos", Subject_position);
                                intent.putExtra("test_pos", position);
                                intent.putExtra("sub_id", sub_id);
                                // test_id and pack_id both carry the etest id.
                                intent.putExtra("test_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                                intent.putExtra("test_name", mSubjArrList.get(Subject_position).getTestDetails().get(position).getName());
                                intent.putExtra("test_duration", mSubjArrList.get(Subject_position).getTestDetails().get(position).getDuration());
                                intent.putExtra("test_no_of_ques", mSubjArrList.get(Subject_position).getTestDetails().get(position).getNo_ques());
                                intent.putExtra("test_marks", mSubjArrList.get(Subject_position).getTestDetails().get(position).getMark());
                                intent.putExtra("pack_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                                // The test's path reaches the exam screen through the static
                                // Common.etestimg, not through the intent.
                                Common.etestimg = mSubjArrList.get(Subject_position).getTestDetails().get(position).getPath();
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else { // First time Downloading
                    holder.take_test.setVisibility(View.GONE);
                    holder.download.setVisibility(View.VISIBLE);

                }
            } else { //Faculty
                // For every other role, the report, start and download controls are hidden and
                // result_summary_view15 is shown instead.
                holder.report.setVisibility(View.GONE);
                holder.take_test.setVisibility(View.GONE);
                holder.download.setVisibility(View.GONE);
                holder.result_summary_view15.setVisibility(View.VISIBLE);
            }
            // The report image and report text handlers do the same work: when online, refresh the
            // faculty copy of general.json, then open the faculty screen whether or not the device
            // is online.
            holder.report_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Common.isOnline(mContext)) {
                        // The folder path is rebuilt from the captured position, because by the
                        // time of the click dir1 may hold another row's folder.
                        dir1 = new File(AELUtil.getStoragePathEtestFaculty(mContext) + "/" + mSubjArrList.get(Subject_position).getSubjectCode() +
                                mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                        try {
                            // mkdirs returns false both when the folder already exists and when
                            // creation fails, so the "not created" message does not by itself mean
                            // an error.
                            boolean success = dir1.mkdirs();
                            if (success) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // functions() runs its request on the thread handling the click and stores
                        // the reply in mResponse, which the next step writes out.
                        functions();

                        try {
                            // The old file is deleted before the reply is written; java.io.File
                            // collapses the doubled separator, so this is the same general.json.
                            // If the write then fails, the old copy is already gone.
                            File file = new File(dir1 + "//" + "general.json");
                            file.delete();
                            FileOutputStream fos = new FileOutputStream(dir1 + "//" + "general.json");
                            fos.write(mResponse.getBytes());
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        notifyDataSetChanged();

                    }
                    // The faculty screen gets sub_id and test_id just as the exam screen does, but
                    // Common.etestimg is left unchanged.
                    Intent intent = new Intent(mContext, EtestFacultyActivity.class);
                    Common.etest_check_grid.clear();
                    Common.etest_json_ans.clear();
                    Common.etest_json_ansIds.clear();
                    Common.etest_json_quesIds.clear();
                    Common.etest_visited_ans_ques.clear();
                    Common.etest_quesno_review.clear();
                    Common.etest_quesno_notans_review.clear();
                    Common.etest_all_questionId.clear();
                    Common.etest_nat_ans.clear();
                    intent.putExtra("sub_pos", Subject_position);
                    intent.putExtra("test_pos", position);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("test_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                    intent.putExtra("test_name", mSubjArrList.get(Subject_position).getTestDetails().get(position).getName());
                    intent.putExtra("test_duration", mSubjArrList.get(Subject_position).getTestDetails().get(position).getDuration());
                    intent.putExtra("test_no_of_ques", mSubjArrList.get(Subject_position).getTestDetails().get(position).getNo_ques());
                    intent.putExtra("test_marks", mSubjArrList.get(Subject_position).getTestDetails().get(position).getMark());
                    intent.putExtra("pack_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });




            // Does the same work as the report image handler above, so a change to one should be
            // made to both.
            holder.report_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Common.isOnline(mContext)) {
                        dir1 = new File(AELUtil.getStoragePathEtestFaculty(mContext) + "/" + mSubjArrList.get(Subject_position).getSubjectCode() +
                                mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                        try {
                            boolean success = dir1.mkdirs();
                            if (success) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        functions();

                        try {
                            File file = new File(dir1 + "//" + "general.json");
                            file.delete();
                            FileOutputStream fos = new FileOutputStream(dir1 + "//" + "general.json");
                            fos.write(mResponse.getBytes());
                            fos.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        notifyDataSetChanged();

                    }
                    Intent intent = new Intent(mContext, EtestFacultyActivity.class);
                    Common.etest_check_grid.clear();
                    Common.etest_json_ans.clear();
                    Common.etest_json_ansIds.clear();
                    Common.etest_json_quesIds.clear();
                    Common.etest_visited_ans_ques.clear();
                    Common.etest_quesno_review.clear();
                    Common.etest_quesno_notans_review.clear();
                    Common.etest_all_questionId.clear();
                    Common.etest_nat_ans.clear();
                    intent.putExtra("sub_pos", Subject_position);
                    intent.putExtra("test_pos", position);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("test_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                    intent.putExtra("test_name", mSubjArrList.get(Subject_position).getTestDetails().get(position).getName());
                    intent.putExtra("test_duration", mSubjArrList.get(Subject_position).getTestDetails().get(position).getDuration());
                    intent.putExtra("test_no_of_ques", mSubjArrList.get(Subject_position).getTestDetails().get(position).getNo_ques());
                    intent.putExtra("test_marks", mSubjArrList.get(Subject_position).getTestDetails().get(position).getMark());
                    intent.putExtra("pack_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });




            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline clicks only show a toast; no request is made and no file is written.
                    if (Common.isOnline(mContext)) {

                        functions();
                        try {
                            EtestListActivity.progress_functions();
                            mBean = mSubjArrList.get(Subject_position).getTestDetails().get(position);
                            // sub_test_id is recomputed from the captured position, because the
                            // shared field holds the last bound row, which may be another test.
                            sub_test_id = mSubjArrList.get(Subject_position).getSubjectCode() +
                                    mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id();
                            // The file goes into the folder that getView's mkdirs made. If that
                            // folder is missing, the open throws FileNotFoundException, which is
                            // caught below, and no file appears. This handler does not rebind, so
                            // the row switches to the start button only on a later bind that finds
                            // the file.
                            FileOutputStream fos = new FileOutputStream(AELUtil.getStoragePathEtest(mContext) + "/" + sub_test_id + "/" + "general.json");
                            fos.write(mResponse.getBytes());
                            fos.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Review opens both from this button and from the progress arc below with identical
            // extras; unlike the exam screen, it receives no sub_id or test_id.
            holder.review_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        Intent intent = new Intent(mContext, EtestReviewActivity.class);
                        Common.etest_check_grid.clear();
                        Common.etest_json_ans.clear();
                        Common.etest_json_ansIds.clear();
                        Common.etest_json_quesIds.clear();
                        Common.etest_visited_ans_ques.clear();
                        Common.etest_quesno_review.clear();
                        Common.etest_quesno_notans_review.clear();
                        Common.etest_all_questionId.clear();
                        Common.etest_nat_ans.clear();
                        intent.putExtra("sub_pos", Subject_position);
                        intent.putExtra("test_pos", position);

                        intent.putExtra("test_name", mSubjArrList.get(Subject_position).getTestDetails().get(position).getName());
                        intent.putExtra("test_duration", mSubjArrList.get(Subject_position).getTestDetails().get(position).getDuration());
                        intent.putExtra("test_no_of_ques", mSubjArrList.get(Subject_position).getTestDetails().get(position).getNo_ques());
                        intent.putExtra("test_marks", mSubjArrList.get(Subject_position).getTestDetails().get(position).getMark());
                        intent.putExtra("pack_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                        Common.etestimg = mSubjArrList.get(Subject_position).getTestDetails().get(position).getPath();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Same review launch as the button above, so tapping the score arc also opens the
            // review.
            holder.donut_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        Intent intent = new Intent(mContext, EtestReviewActivity.class);
                        Common.etest_check_grid.clear();
                        Common.etest_json_ans.clear();
                        Common.etest_json_ansIds.clear();
                        Common.etest_json_quesIds.clear();
                        Common.etest_visited_ans_ques.clear();
                        Common.etest_quesno_review.clear();
                        Common.etest_quesno_notans_review.clear();
                        Common.etest_all_questionId.clear();
                        Common.etest_nat_ans.clear();
                        intent.putExtra("sub_pos", Subject_position);
                        intent.putExtra("test_pos", position);

                        intent.putExtra("test_name", mSubjArrList.get(Subject_position).getTestDetails().get(position).getName());
                        intent.putExtra("test_duration", mSubjArrList.get(Subject_position).getTestDetails().get(position).getDuration());
                        intent.putExtra("test_no_of_ques", mSubjArrList.get(Subject_position).getTestDetails().get(position).getNo_ques());
                        intent.putExtra("test_marks", mSubjArrList.get(Subject_position).getTestDetails().get(position).getMark());
                        intent.putExtra("pack_id", mSubjArrList.get(Subject_position).getTestDetails().get(position).getEtest_id());
                        Common.etestimg = mSubjArrList.get(Subject_position).getTestDetails().get(position).getPath();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            // Any failure while binding is printed, and the row is returned as far as it was
            // filled.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Sends a stored submission. When the reply holds the report, its id and marks go on the test
     * and the rows are bound again to show the score; otherwise a later bind sends it again.
     */
    private class SubmitStoredTest extends AsyncTask<Void, Void, String> {
        /**
         * This is the same bean object held in the subject's test list, so the setters in
         * onPostExecute change the row's data directly.
         */
        private final EtestBean test;
        private final JSONObject submission;

        SubmitStoredTest(EtestBean test, JSONObject submission) {
            this.test = test;
            this.submission = submission;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on the background thread; the returned text is passed to onPostExecute on the
            // main thread.
            return new LektzService(mContext).submitEtestApi(submission);
        }

        @Override
        protected void onPostExecute(String result) {
            // The entry is dropped before parsing, so no outcome, failed or not, leaves the test
            // marked as sending.
            sending.remove(test);
            try {
                // The reply must be an object whose output.Result holds report_id, Marks_obtained
                // and Total_marks. A reply that does not parse, or a missing key, throws at that
                // point and is caught without a rebind.
                JSONObject reply = new JSONObject(result).getJSONObject("output").getJSONObject("Result");
                test.setReport_id(reply.getString("report_id"));
                test.setMarks_obtained(reply.getString("Marks_obtained"));
                test.setTotal_marks(reply.getString("Total_marks"));
                // Rebinding moves the row to the score view, since its report id is now set.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches test data for the institution id kept in the InstId preference and stores the reply
     * in mResponse, which the click handlers then write to storage.
     */
    public void functions() {
        String CampusId = AELUtil.getPreference(mContext, "InstId", "");
        LektzService service = new LektzService(mContext);
        mResponse = service.eTest(CampusId);

    }
}
