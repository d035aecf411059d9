/*
 * Builds each row of a list of e-test subject folders and individual tests, and wires the row's
 * buttons to open other e-test screens. getView reads the row's EtestBean and picks one of four
 * layouts from its category name, test length and time spent: a folder, which is faded when the
 * test length is "0", an unattempted test, or an attempted test. Role "4" in preferences sees a
 * take-test or download button, chosen by whether general.json exists for that test. Other roles
 * see neither and get result_summary_view15. Download and report clicks call functions() to fill
 * mResponse, write it to general.json, then launch screens after clearing the shared answer lists
 * in Common.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.valvora.MFBOSS.ETestActivity;
import com.valvora.MFBOSS.EtestExamActivityNew;
import com.valvora.MFBOSS.EtestFacultyActivity;
import com.valvora.MFBOSS.EtestListActivity;
import com.valvora.MFBOSS.EtestReviewActivityNew;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * List adapter whose rows cache their looked-up views in a ViewHolder stored as the row's tag.
 * Binding state (mBean, sub_test_id, dir, dir1, mResponse) lives in fields shared by all rows and
 * all click handlers.
 */
@SuppressLint("ViewHolder")
public class ETestAdapter extends BaseAdapter {
    /**
     * mBean is reassigned for every bound row and inside every click handler, so handlers read
     * mSubjArrList.get(position) again rather than trusting its current value. mBean1 is the
     * report-list entry used only for the percentage.
     */
    private EtestBean mBean, mBean1;
    /**
     * dir is the per-test folder under the e-test storage path. dir1 is the matching folder under
     * the faculty storage path, which the report click handlers rebuild.
     */
    File dir, dir1;
    String testLength = "";
    /**
     * total_Percentage is reset and recomputed for each row. Subject_position is sent as "sub_pos"
     * by every test, review and report launch, and the shown code leaves it at 0.
     */
    int total_Percentage = 0, mark_obtain = 0, total_marks = 0, Subject_position = 0;
    /**
     * Drives getCount, getItem and almost all row content.
     */
    private ArrayList<EtestBean> mSubjArrList;
    /**
     * Read by position only to work out the donut percentage, so index i is expected to hold the
     * report for subject-list entry i.
     */
    private ArrayList<EtestBean> mReportArrList;
    private Context mContext;
    Context context;
    LayoutInflater inflater;
    /**
     * mResponse holds the latest text returned by functions(), which download and report clicks
     * write to general.json. sub_test_id holds the e-test id of the row or click handled most
     * recently. sub_id is sent unchanged as the "sub_id" extra.
     */
    String mResponse = "", sub_test_id = "", sub_id = "", uu = "";
    /**
     * Path of the general.json checked for role "4" to tell whether a test is already on the
     * device.
     */
    File file1 = new File("");

    /**
     * Keeps the caller's two list references as they are. Changes the caller makes to those lists
     * appear on the next rebind, such as after notifyDataSetChanged.
     */
    public ETestAdapter(Context con, ArrayList<EtestBean> eTestArrList, ArrayList<EtestBean> mReportArrList) {
        mSubjArrList = eTestArrList;
        this.mReportArrList = mReportArrList;
        mContext = con;
    }

    @Override
    public int getCount() {
        // Row count comes from the subject list alone, so the report list may be shorter; getView
        // absorbs the missing entries.
        return mSubjArrList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubjArrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Binds one row in a fixed order: reuse or create the holder, prepare the test folder, set the
     * role-based buttons, choose the layout branch, fill the shared text fields, set the donut,
     * then attach the report listeners.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // Any exception while binding is only printed, and the row is returned with whatever was
        // bound before the failure. A short report list and marks that are not numeric are
        // handled where the percentage is worked out.
        try {
            ViewHolder holder;
            // A fresh row is inflated and each child view is looked up once, then cached through
            // setTag for later reuse.
            if (row == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the layout params of the inflated root are not applied from
                // a parent, and the row is not attached here.
                row = inflater.inflate(R.layout.etest_listitem_folder, null);
                holder.subject_name = (TextView) row.findViewById(R.id.subject_name);
                holder.subject_code = (TextView) row.findViewById(R.id.subject_code);
                holder.sub_details = (RelativeLayout) row.findViewById(R.id.sub_details);
                holder.rel_lay1 = (RelativeLayout) row.findViewById(R.id.rel_lay1);
                holder.rel_lay2 = (RelativeLayout) row.findViewById(R.id.rel_lay2);
                holder.ivFileIcon = (ImageView) row.findViewById(R.id.ivFileIcon);
                holder.test_title1 = (TextView) row.findViewById(R.id.test_title1);
                holder.question_val_count = (TextView) row.findViewById(R.id.question_val_count);
                holder.mark_val_count = (TextView) row.findViewById(R.id.mark_val_count);
                holder.min_val_count = (TextView) row.findViewById(R.id.min_val_count);
                holder.question_val = (TextView) row.findViewById(R.id.question_val);
                holder.mark_val = (TextView) row.findViewById(R.id.mark_val);
                holder.min_val = (TextView) row.findViewById(R.id.min_val);
                holder.practice_name = (TextView) row.findViewById(R.id.practice_name);
                holder.download = (Button) row.findViewById(R.id.download);
                holder.take_test = (Button) row.findViewById(R.id.take_test);
                holder.result_summary_view1 = (RelativeLayout) row.findViewById(R.id.result_summary_view1);
                holder.result_summary_view2 = (RelativeLayout) row.findViewById(R.id.result_summary_view2);
                holder.result_summary_view15 =(RelativeLayout) row.findViewById(R.id.result_summary_view15);
                holder.donut_progress = (ArcProgress) row.findViewById(R.id.donut_progress);
                holder.review_button = (Button) row.findViewById(R.id.review_button);
                holder.report = (Button) row.findViewById(R.id.report);
                holder.report_text = (TextView) row.findViewById(R.id.report_text);
                holder.report_img = (ImageView) row.findViewById(R.id.report_img);
                row.setTag(holder);
            } else {
                // A recycled row keeps visibilities and listeners set for an earlier position, so
                // the steps below set them again for this position.
                holder = (ViewHolder) row.getTag();
            }
            // Both folder paths are built from this row's e-test id, for example "<etest
            // storage>/<id>" and "<faculty storage>/<id>".
            sub_test_id = mSubjArrList.get(position).getEtest_id();
            dir1 = new File(AELUtil
                    .getStoragePathEtestFaculty(mContext) + "/" + sub_test_id);
            dir = new File(AELUtil
                    .getStoragePathEtest(mContext) + "/" + sub_test_id);
            try {

                // Creates the per-test folder while binding, so a later download can write
                // general.json into it. mkdirs returns false when the folder already exists, and
                // that result is ignored.
                dir.mkdirs();
            } catch (Exception e) {

                e.printStackTrace();
            }

            // The preference defaults to "", so a missing role id takes the else branch and hides
            // the test buttons.
            if (AELUtil.getPreference(mContext,"campus_role_id","").equals("4")) {

                mBean = mSubjArrList.get(position);
                sub_test_id = mBean.getEtest_id();
                file1 = new File(AELUtil
                        .getStoragePathEtest(mContext) + "/" + sub_test_id + "/general.json");
                // An existing general.json counts as a downloaded test: take_test is shown and
                // download hidden, and the reverse when the file is absent.
                if (file1.exists()) {
                    holder.take_test.setVisibility(View.VISIBLE);
                    holder.download.setVisibility(View.GONE);
                } else {
                    holder.take_test.setVisibility(View.GONE);
                    holder.download.setVisibility(View.VISIBLE);
                }

            } else {
                // For any role other than "4", report, take_test and download are hidden, and
                // result_summary_view15 is shown instead.
                holder.report.setVisibility(View.GONE);
                holder.take_test.setVisibility(View.GONE);
                holder.download.setVisibility(View.GONE);
                holder.result_summary_view15.setVisibility(View.VISIBLE);
            }

            mBean = mSubjArrList.get(position);
            testLength = mBean.getTest_length();

            // Branch choice: a non-empty category name means a subject folder, faded when the test
            // length is "0". An empty category name means a single test, unattempted when time
            // spent is "" and attempted otherwise. A null from any of these getters throws
            // NullPointerException, which the outer catch absorbs.
            if (testLength.equalsIgnoreCase("0") && (!mBean.getCatName().equalsIgnoreCase(""))) {
                holder.sub_details.setVisibility(View.VISIBLE);
                holder.rel_lay2.setVisibility(View.GONE);
                holder.rel_lay1.setVisibility(View.GONE);
                holder.ivFileIcon.setImageResource(R.drawable.folder_fade);
                mBean = mSubjArrList.get(position);
                holder.subject_name.setText(mBean.getSubjectCode() + "-" + mBean.getSubjectName());
                holder.subject_code.setText(mBean.getCatName());
                // Opens the subject's test list only when Common.etest_swipe_check is "" or "no",
                // ignoring case. Any other value shows a wait toast and opens nothing.
                holder.sub_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (Common.etest_swipe_check.equalsIgnoreCase("") || Common.etest_swipe_check.equalsIgnoreCase("no")) {
                            // The subject fields in Common are cleared and then set from the
                            // clicked row. The next screen can read them there or from the
                            // matching "sub_pos", "sub_name" and "sub_id" extras.
                            Common.subject_position = "";
                            Common.subject_name = "";
                            mBean = mSubjArrList.get(position);
                            Intent intent = new Intent(mContext, EtestListActivity.class);
                            Common.subject_position = String.valueOf(position);
                            Common.subject_name = mBean.getSubjectName();
                            Common.subject_id = mBean.getId();
                            intent.putExtra("sub_pos", String.valueOf(position));
                            intent.putExtra("sub_name", mBean.getSubjectName());
                            intent.putExtra("sub_id", mBean.getId());
                            // Needed because startActivity is called on mContext, which may not be
                            // an Activity context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Please wait till refresh completes..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (!(testLength.equalsIgnoreCase("0")) && (!mBean.getCatName().equalsIgnoreCase(""))) {
                // Same folder row as the branch above, with the full folder icon. This click
                // handler also catches and prints any exception, so a failure inside it only logs.
                holder.sub_details.setVisibility(View.VISIBLE);
                holder.rel_lay2.setVisibility(View.GONE);
                holder.rel_lay1.setVisibility(View.GONE);
                holder.ivFileIcon.setImageResource(R.drawable.folder);
                mBean = mSubjArrList.get(position);
                holder.subject_name.setText(mBean.getSubjectCode() + "-" + mBean.getSubjectName());
                holder.subject_code.setText(mBean.getCatName());
                holder.sub_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            if (Common.etest_swipe_check.equalsIgnoreCase("") || Common.etest_swipe_check.equalsIgnoreCase("no")) {
                                Common.subject_position = "";
                                Common.subject_name = "";
                                mBean = mSubjArrList.get(position);
                                Intent intent = new Intent(mContext, EtestListActivity.class);
                                Common.subject_position = String.valueOf(position);
                                Common.subject_name = mBean.getSubjectName();
                                Common.subject_id = mBean.getId();
                                intent.putExtra("sub_pos", String.valueOf(position));
                                intent.putExtra("sub_name", mBean.getSubjectName());
                                intent.putExtra("sub_id", mBean.getId());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "Please wait till refresh completes..", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (((mBean.getCatName().equalsIgnoreCase("")) && (mBean.getTime_spend().equalsIgnoreCase("")))) {
                // Unattempted test: shows rel_lay2, where take_test or download is visible as set
                // by the role check above.
                holder.sub_details.setVisibility(View.GONE);
                holder.rel_lay2.setVisibility(View.VISIBLE);
                holder.rel_lay1.setVisibility(View.GONE);

                // Works only when online. The order matters: functions() must fill mResponse
                // before the bytes are written. Offline, only a toast is shown and general.json is
                // left as it is.
                holder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        if (Common.isOnline(mContext)) {

                            functions();
                            try {
                                ETestActivity.progress_functions();
                                mBean = mSubjArrList.get(position);
                                sub_test_id = mBean.getEtest_id();
                                // Opening the stream truncates any existing general.json. The
                                // folder was created during binding by dir.mkdirs().
                                FileOutputStream fileOutputStream = new FileOutputStream(AELUtil
                                        .getStoragePathEtest(mContext) + "/" + sub_test_id + "/general.json");
                                fileOutputStream.write(mResponse.getBytes());
                                fileOutputStream.close();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            Toast.makeText(mContext, "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Starts the exam screen for this test. The answer and visit lists in Common are
                // cleared first, so state from an earlier test does not carry into this one.
                holder.take_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, EtestExamActivityNew.class);

                        Common.etest_check_grid.clear();
                        Common.etest_json_ans.clear();
                        Common.etest_json_ansIds.clear();
                        Common.etest_json_quesIds.clear();
                        Common.etest_visited_ans_ques.clear();
                        Common.etest_quesno_review.clear();
                        Common.etest_quesno_notans_review.clear();
                        Common.etest_all_questionId.clear();
                        Common.etest_nat_ans.clear();

                        mBean = mSubjArrList.get(position);

                        // "sub_pos" and "sub_id" come from adapter fields, not the bean.
                        // "test_pos" is this row's list index.
                        intent.putExtra("sub_pos", Subject_position);
                        intent.putExtra("test_pos", position);
                        intent.putExtra("sub_id", sub_id);
                        intent.putExtra("test_id", mBean.getEtest_id());
                        intent.putExtra("test_name", mBean.getName());
                        intent.putExtra("test_duration", mBean.getDuration());
                        intent.putExtra("test_no_of_ques", mBean.getNo_ques());
                        intent.putExtra("test_marks", mBean.getMark());
                        intent.putExtra("pack_id", mBean.getEtest_id());

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });

            } else if ((mBean.getCatName().equalsIgnoreCase("")) && (!mBean.getTime_spend().equalsIgnoreCase(""))) {
                // Attempted test: shows rel_lay1 with the review button and the score donut.
                holder.sub_details.setVisibility(View.GONE);
                holder.rel_lay2.setVisibility(View.GONE);
                holder.rel_lay1.setVisibility(View.VISIBLE);
                // Opens the review screen with the same extras as the exam launch, except "sub_id"
                // and "test_id". The shared answer lists are cleared before launching.
                holder.review_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, EtestReviewActivityNew.class);

                        Common.etest_check_grid.clear();
                        Common.etest_json_ans.clear();
                        Common.etest_json_ansIds.clear();
                        Common.etest_json_quesIds.clear();
                        Common.etest_visited_ans_ques.clear();
                        Common.etest_quesno_review.clear();
                        Common.etest_quesno_notans_review.clear();
                        Common.etest_all_questionId.clear();
                        Common.etest_nat_ans.clear();

                        mBean = mSubjArrList.get(position);

                        intent.putExtra("sub_pos", Subject_position);
                        intent.putExtra("test_pos", position);
                        intent.putExtra("test_name", mBean.getName());
                        intent.putExtra("test_duration", mBean.getDuration());
                        intent.putExtra("test_no_of_ques", mBean.getNo_ques());
                        intent.putExtra("test_marks", mBean.getMark());
                        intent.putExtra("pack_id", mBean.getEtest_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                // Tapping the donut does the same as the review button.
                holder.donut_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, EtestReviewActivityNew.class);

                        Common.etest_check_grid.clear();
                        Common.etest_json_ans.clear();
                        Common.etest_json_ansIds.clear();
                        Common.etest_json_quesIds.clear();
                        Common.etest_visited_ans_ques.clear();
                        Common.etest_quesno_review.clear();
                        Common.etest_quesno_notans_review.clear();
                        Common.etest_all_questionId.clear();
                        Common.etest_nat_ans.clear();

                        mBean = mSubjArrList.get(position);

                        intent.putExtra("sub_pos", Subject_position);
                        intent.putExtra("test_pos", position);
                        intent.putExtra("test_name", mBean.getName());
                        intent.putExtra("test_duration", mBean.getDuration());
                        intent.putExtra("test_no_of_ques", mBean.getNo_ques());
                        intent.putExtra("test_marks", mBean.getMark());
                        intent.putExtra("pack_id", mBean.getEtest_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });

            }

            // These fields are filled for every row whatever branch ran, so each layout shows
            // current text even on a recycled row.
            mBean = mSubjArrList.get(position);
            holder.test_title1.setText(mBean.getName());
            holder.question_val_count.setText(mBean.getNo_ques());
            holder.mark_val_count.setText(mBean.getMark());
            holder.min_val_count.setText(mBean.getDuration());
            holder.practice_name.setText(mBean.getName());
            holder.question_val.setText(mBean.getNo_ques() + " " + "Questions");
            // The text shows the raw marks strings from the subject bean, while the donut below
            // uses the report bean's marks.
            holder.mark_val.setText(mBean.getMarks_obtained() + "/" + mBean.getTotal_marks() + " " + "Marks");
            holder.min_val.setText(mBean.getTime_spend() + " " + "Minutes");

            // The percentage comes from the report list at the same position, not from the subject
            // list. A missing report or a non-numeric mark is caught below, and the row shows 0.
            total_Percentage = 0;
            try {
                // A report list shorter than this position throws IndexOutOfBoundsException, which
                // is caught below and leaves the percentage at 0.
                mBean1 = mReportArrList.get(position);
                mark_obtain = Integer.parseInt(mBean1.getMarks_obtained());
                total_marks = Integer.parseInt(mBean1.getTotal_marks());
                // Integer percentage, truncated. For example, 37 of 50 gives 3700 / 50 = 74, and 2
                // of 3 gives 66. A total of 0 throws ArithmeticException, which is caught here, so
                // the row shows 0.
                total_Percentage = (mark_obtain * 100) / total_marks;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The percentage is applied even when it fell back to 0.
            holder.donut_progress.setProgress(total_Percentage);

            // When online, this rebuilds the faculty folder for the test, fetches fresh data,
            // replaces general.json there and rebinds the list. Online or not, it then clears
            // Common's answer lists and opens the faculty screen. Offline, that screen gets
            // whatever general.json was already on disk.
            holder.report_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (Common.isOnline(mContext)) {
                        dir1 = new File(AELUtil.getStoragePathEtestFaculty(mContext) + "/" + mSubjArrList.get(position).getEtest_id());
                        try {
                            // mkdirs also returns false when the folder already exists, so "not
                            // created" is printed on every click after the first.
                            if (dir1.mkdirs()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        functions();
                        try {
                            // java.io.File collapses the doubled separator in the path, so this
                            // names "<dir1>/general.json".
                            File myneFile = new File(dir1 + "//" + "general.json");
                            // delete returns false when the file is absent, and that result is
                            // ignored. The stream opened next would truncate the file anyway.
                            myneFile.delete();
                            FileOutputStream fileOutputStream = new FileOutputStream(dir1 + "//" + "general.json");
                            fileOutputStream.write(mResponse.getBytes());
                            fileOutputStream.close();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                        // Rebinds the visible rows, so any row whose file state changed updates
                        // its buttons.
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
                    mBean = mSubjArrList.get(position);
                    intent.putExtra("sub_pos", Subject_position);
                    intent.putExtra("test_pos", position);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("test_id", mBean.getEtest_id());
                    intent.putExtra("test_name", mBean.getName());
                    intent.putExtra("test_duration", mBean.getDuration());
                    intent.putExtra("test_no_of_ques", mBean.getNo_ques());
                    intent.putExtra("test_marks", mBean.getMark());
                    intent.putExtra("pack_id", mBean.getEtest_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });


            // Tapping the report text does exactly what tapping the report image does.
            holder.report_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (Common.isOnline(mContext)) {
                        dir1 = new File(AELUtil.getStoragePathEtestFaculty(mContext) + "/" + mSubjArrList.get(position).getEtest_id());
                        try {
                            if (dir1.mkdirs()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        functions();
                        try {
                            File myneFile = new File(dir1 + "//" + "general.json");
                            myneFile.delete();
                            FileOutputStream fileOutputStream = new FileOutputStream(dir1 + "//" + "general.json");
                            fileOutputStream.write(mResponse.getBytes());
                            fileOutputStream.close();
                        } catch (IOException e) {

                            e.printStackTrace();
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
                    mBean = mSubjArrList.get(position);
                    intent.putExtra("sub_pos", Subject_position);
                    intent.putExtra("test_pos", position);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("test_id", mBean.getEtest_id());
                    intent.putExtra("test_name", mBean.getName());
                    intent.putExtra("test_duration", mBean.getDuration());
                    intent.putExtra("test_no_of_ques", mBean.getNo_ques());
                    intent.putExtra("test_marks", mBean.getMark());
                    intent.putExtra("pack_id", mBean.getEtest_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }

    /**
     * Holds the views of one inflated row, stored as its tag and reused whenever the list recycles
     * that row.
     */
    public static class ViewHolder {
        Button take_test, download, review_button, report;
        ArcProgress donut_progress;
        TextView subject_name, subject_code, test_title1, question_val_count, mark_val_count, min_val_count, question_val, mark_val, min_val, practice_name, report_text;
        RelativeLayout sub_details, rel_lay1, rel_lay2, result_summary_view1, result_summary_view2, result_summary_view15;
        ImageView ivFileIcon, report_img;
    }

    // Loads the e-test data for the current college into mResponse
    public void functions() {
        // A new LektzService is made on each call, and its result replaces mResponse. Callers
        // write mResponse to disk right after calling, so this call must come before each write.
        LektzService lSvc = new LektzService(mContext);
        mResponse = lSvc.eTest(Common.UNIV_COLL_ID);
    }
}
