/*
 * Shows a course's items (video, YouTube, EPUB, PDF and tests) as rows in a list, each with its
 * status or progress, and on a tap sends the item to the right screen or task. Binding reads only
 * the row's LibraryBean. A tap uses the text already on the row's action label, such as
 * "Download", to decide what to do. Tests take the longest path. With eProctored set,
 * cameraCapture takes a front-camera photo, Base64-encodes it into imageData, and verifyImage
 * uploads it. SkillTestAsync then parses cached course and question JSON into the static lists and
 * starts the test or review screen. A test already taken goes through SubmitTest to the score
 * screen. The fields imageData, preAssmnt and multiPackId carry values from one step to the next.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.asyntask.ExtractePubAsyncTask;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.TopicsBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.service.DownloadIntentService;
import com.valvora.MFBOSS.skills.skillYoutube.YoutubeVideoActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestScore;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillVideoWebview;
import com.valvora.MFBOSS.skills.skillsUtil.CameraPreview;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilesListAdapter extends RecyclerView.Adapter<FilesListAdapter.ViewHolder> {

    Context context;
    /**
     * Rebuilt on every bind from the bound row's path, so it points at the local copy of the most
     * recently bound row. It is read only inside that same bind.
     */
    File file = null;
    /**
     * When false, rows show only durations or question counts, and the click handler does nothing
     * because its whole body is inside if (status).
     */
    boolean status;
    String course_id;
    /**
     * The five-argument constructor replaces this default with the caller's list. Its size is the
     * item count, and its order gives row positions.
     */
    ArrayList<LibraryBean> file_list = new ArrayList<LibraryBean>();
    /**
     * String form of the "UserId" preference, read with default 0. It forms part of the cached
     * course file name and goes into test intents.
     */
    String UserId;
    /**
     * Reassigned by SkillTestAsync to the general<bookId>.json cache path before it is checked for
     * existence.
     */
    File file1 = new File("");
    /**
     * Static, so it outlives the adapter and every instance shares it. It is cleared before each
     * test launch. SkillTestAsync then appends one bean, and its onPostExecute reads element 0.
     */
    public static ArrayList<EtestBean> mSubjArrList = new ArrayList<EtestBean>();
    /**
     * Replaced with the bound test row's getTestDetails() on each bind. An empty list switches the
     * row to showing a question count.
     */
    public ArrayList<EtestBean> mReportArrList = new ArrayList<EtestBean>();
    /**
     * Static; SkillTestAsync appends one bean per successful parse, and nothing in this class
     * clears it.
     */
    public static ArrayList<EtestBean> meTestArrlist = new ArrayList<EtestBean>();
    /**
     * When true, starting a test first goes through the front-camera photo and server
     * verification. Only after that is the test loaded.
     */
    boolean eProctored;
    /**
     * Question texts are only ever appended during parsing, so entries from earlier runs stay in
     * the list.
     */
    ArrayList<String> questions = new ArrayList<>();
    /**
     * preAssmnt and multiPackId are set either on a tap of a taken test or while SkillTestAsync
     * parses. The test and score intents read whichever value was assigned last.
     */
    String preAssmnt;
    String multiPackId;
    /**
     * Overwritten during each SkillTestAsync run. The final bean holds the parsed test and its
     * question details.
     */
    EtestBean bean;
    /**
     * Assigned in the SkillTestAsync constructor to the skill storage directory. Both cache file
     * paths are built on it.
     */
    File dir;
    /**
     * These three static lists are replaced with new lists during parsing. The two answer lists
     * are recreated for every question, so after a run they hold only the last question's options.
     */
    public static ArrayList<String> questionsId = new ArrayList<>();
    public static ArrayList<String> answers_list = new ArrayList<>();
    public static ArrayList<String> answers_id_list = new ArrayList<>();
    ArrayList<TopicsBean> topicsBean = new ArrayList<>();
    String path;
    int millis = 0;
    /**
     * A non-cancelable "loading.." dialog. It is shown before a non-proctored test load and after
     * a photo is confirmed. SkillTestAsync cancels it once the test intent is built.
     */
    ProgressDialog pd;
    /**
     * Kept at adapter level so the capture dialog's close, retake and confirm handlers can all
     * dismiss the same dialog.
     */
    Dialog Camera_Dialog;
    ArrayList<JSONArray> tArray = new ArrayList<>();
    HashMap<String,List<String>> answers;
    HashMap<String,List<String>> answers_id;
    ArrayList<String> correct_answ_id;
    ArrayList<String> marks;
    /**
     * The runtime class name, used as the log tag for every Log call here.
     */
    String TAG = getClass().getName();

    /**
     * Leaves context, pd and the answer collections unset. Binding, clicks and the async tasks all
     * use context, so they need the five-argument constructor.
     */
    public FilesListAdapter(){

    }

    public FilesListAdapter(Context context, ArrayList<LibraryBean> file_list,boolean status,boolean eProctored,
                            String course_id){
        this.context = context;
        this.file_list = file_list;
        this.eProctored = eProctored;
        this.status = status;
        this.course_id = course_id;
        // These collections are created only in this constructor.
        answers = new HashMap<>();
        answers_id = new HashMap<>();
        correct_answ_id = new ArrayList<>();
        marks = new ArrayList<>();
        // With no stored user id, the default 0 makes this the string "0".
        UserId = String.valueOf(AELUtil.getPreference(context,"UserId",0));

        // Created once per adapter and shared by every row and task that shows or cancels it.
        pd = new ProgressDialog(context);
        pd.setMessage("loading..");
        pd.setCancelable(false);
    }

    @NonNull
    @Override
    public FilesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so RecyclerView gives the row its default layout params.
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_list_view,null,false);
        return new  ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FilesListAdapter.ViewHolder holder, final int position) {
        try {
            // Keeps the holder out of the recycle pool. The visibility changes below are set only
            // in some branches, and they would otherwise carry over to another item's row.
            holder.setIsRecyclable(false);
            final LibraryBean fileBean = file_list.get(position);
            final String book_type = fileBean.getBook_type();
            path = fileBean.getFilepath();
            holder.txt_files.setText(fileBean.getBook_name());
            final String linear = fileBean.getLinear();
            final String videoStatus = fileBean.getVideoStatus();
            final String fileId = fileBean.getCntId();
            final String bookId = fileBean.getBookid();
            // Hides the divider under the last row. Because holders are not recycled, no other
            // branch needs to show it again.
            if (position == file_list.size()-1){
                holder.lineView.setVisibility(View.GONE);
            }

            Log.e(TAG, "FILENAME==>> "+fileBean.getBook_name()+"videostatus==>> "+fileBean.getVideoStatus());

            // Takes the text after the last '/' as the file name, e.g. "books/unit1.pdf" gives
            // "unit1.pdf". A path with no slash gives index -1 + 1 = 0, so the whole path is used.
            // The name is appended to the app's storage path plus Common.standardNodrmPath.
            file = new File(AELUtil.getStoragePathWithinApp(context) + Common.standardNodrmPath + path.substring(path.lastIndexOf("/") + 1, path.length()));
            // Video rows: without status only the duration is shown. Otherwise a videoStatus other
            // than "0" shows the status panel, an empty or literal "null" runtime shows "Play",
            // and any other runtime shows time watched and a progress bar.
            if (book_type.equalsIgnoreCase("video")) {
                try {
                    if (!status){
                        String totalTime = fileBean.getDuration();
                        holder.txt_action.setText(totalTime);
                        holder.linearLayout.setVisibility(View.GONE);

                    }else {
                        if (!fileBean.getVideoStatus().equalsIgnoreCase("0")) {
                            holder.txt_action.setVisibility(View.GONE);
                            holder.totaltime.setText(fileBean.getDuration());
                            holder.linearLayout.setVisibility(View.VISIBLE);
                        } else if (fileBean.getRuntime().equalsIgnoreCase("") || fileBean.getRuntime().
                                equalsIgnoreCase("null")) {
                            holder.txt_action.setText("Play");
                            holder.linearLayout.setVisibility(View.GONE);
                        }else {
                            // Duration is "mm:ss" and runtime is whole seconds. Example: duration
                            // "03:20" is 180 + 20 = 200 s. Runtime "125" formats as 02:05, and
                            // progress is 125 * 100 / 200 = 62 (integer division).
                            try {
                                holder.progressBar.setVisibility(View.VISIBLE);
                                String totalTime = fileBean.getDuration();
                                String[] totalTimeArray = totalTime.split(":");
                                int minutesInSeconds = Integer.parseInt(totalTimeArray[0])*60;
                                int totalRunTime = minutesInSeconds + Integer.parseInt(totalTimeArray[1]);
                                int runTime = Integer.parseInt(fileBean.getRuntime());
                                // The minutes field is minutes past the whole hour. So 3725 s
                                // gives 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, i.e.
                                // "02:05".
                                String show_timespent = String.format("%02d:%02d",
                                        TimeUnit.SECONDS.toMinutes(runTime) -
                                                TimeUnit.HOURS.toMinutes(
                                                        TimeUnit.SECONDS.toHours(runTime)),
                                        TimeUnit.SECONDS.toSeconds(runTime) -
                                                TimeUnit.MINUTES.toSeconds(
                                                        TimeUnit.SECONDS.toMinutes(runTime)));

                                holder.txt_action.setText(show_timespent);
                                holder.progressBar.setProgress(runTime*100/totalRunTime);
                                holder.linearLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.linearLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (book_type.equalsIgnoreCase("youtube")){
                try{
                    if (fileBean.getVideoStatus().equalsIgnoreCase("0")) {
                        holder.txt_action.setText("Play");
                        if (!fileBean.getDuration().equalsIgnoreCase("0")) {
                            int Totaltime = Integer.parseInt(fileBean.getDuration());
                            int runTime = Integer.parseInt(fileBean.getRuntime());
                            String show_timespent1 = String.format("%02d:%02d",
                                    TimeUnit.SECONDS.toMinutes(runTime) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(runTime)),
                                    TimeUnit.SECONDS.toSeconds(runTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(runTime)));
                            holder.txt_action.setText(show_timespent1);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress((runTime * 100) / Totaltime);
                        }

                        holder.linearLayout.setVisibility(View.GONE);
                    } else {
                        holder.txt_action.setVisibility(View.GONE);
                        holder.totaltime.setText(" ");
                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (book_type.equalsIgnoreCase("epub") || book_type.equalsIgnoreCase("pdf")) {
                try {
                    if (fileBean.getAddedLibrary().equalsIgnoreCase("1")){
                        if (file.exists()) {
                            if (fileBean.getVideoStatus().equalsIgnoreCase("0")) {
                                holder.txt_action.setText("View");
                                holder.linearLayout.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.txt_action.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                                holder.totaltime.setText(" ");
                                holder.linearLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (Common.skill_downloadList.contains(path)) {
                            holder.txt_action.setText("Downloading");
                            holder.linearLayout.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        } else {
                            holder.txt_action.setText("Download");
                            holder.linearLayout.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }else {
                        holder.linearLayout.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (book_type.equalsIgnoreCase("test")) {
                try {
                    mReportArrList = fileBean.getTestDetails();
                    if (mReportArrList.size() > 0) {
                        EtestBean testBean = mReportArrList.get(0);
                        if (fileBean.getAddedLibrary().equalsIgnoreCase("1")){
                            if (fileBean.getTestTaken().equalsIgnoreCase("0")) {
                                holder.txt_action.setText("Start Test");
                                holder.linearLayout.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.txt_action.setVisibility(View.GONE);
                                holder.linearLayout.setVisibility(View.VISIBLE);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }else {
                            holder.linearLayout.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        }

                    } else {
                        holder.txt_action.setText(fileBean.getTot_question() + " Questions");
                        holder.progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A case-sensitive exact match, unlike the equalsIgnoreCase checks above. "youtube"
            // and any other value set no image here and keep the layout's default.
            switch (fileBean.getBook_type()) {

                case "video":
                    holder.files_image.setImageResource(R.drawable.video);
                    break;
                case "epub":
                    holder.files_image.setImageResource(R.drawable.epub_skill);
                    break;
                case "pdf":
                    holder.files_image.setImageResource(R.drawable.pdf);
                    break;
                case "test":
                    holder.files_image.setImageResource(R.drawable.assessment_skill);
                    break;
            }

            // Captures fileBean and the other finals from this bind, so each row's tap acts on its
            // own item and not on the shared file and path fields.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (status) {
                            // The label text chooses the action, so a row that bound with
                            // "Download" starts one. A download starts only for EPUB or PDF, and
                            // only when Common.skill_downloadList is empty. A tap while another
                            // item is in that list does nothing.
                            if (holder.txt_action.getText().toString().equalsIgnoreCase("Download")) {
                                if (Common.isOnline(context)) {
                                    // The item must have videoStatus "1" or linear "can take".
                                    // Otherwise LinearDialog opens with "2", which keeps the
                                    // layout's own message because only "1" sets text.
                                    if (videoStatus.equalsIgnoreCase("1") || linear.equalsIgnoreCase("can take")) {
                                        if ((fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf"))
                                                && (Common.skill_downloadList.size()) == 0) {
                                            // Adding the bean makes the list non-empty, which
                                            // blocks further download taps while it stays there.
                                            // The label changes at once, without waiting for a
                                            // rebind.
                                            Common.skill_downloadList.add(fileBean);
                                            holder.txt_action.setText("Downloading...");
                                            SkillDescriptionActivity.rlFooter.setVisibility(View.VISIBLE);
                                            Intent pageServiceIntent = new Intent(context, DownloadIntentService.class);
                                            // The bean goes into the intent as a Parcelable. If
                                            // LibraryBean did not implement Parcelable, the cast
                                            // would throw and the outer catch would swallow it.
                                            pageServiceIntent.putExtra("Filebean", (Parcelable) fileBean);
                                            context.startService(pageServiceIntent);
                                        }
                                    } else {
                                        new LinearDialog().showDialog(context, "2");
                                    }

                                } else {
                                    Toast.makeText(context, "Kindly Check the Network connection", Toast.LENGTH_SHORT).show();
                                }

                            } else if (fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf")) {
                                if ((fileBean.getVideoStatus().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take")) ||
                                        fileBean.getVideoStatus().equalsIgnoreCase("1")){
                                    if (fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf")) {
                                        Log.i(TAG,  "COURSEID==>> "+course_id+"filename==>> "+fileBean.getFilepath());
                                        // Stored as "courseId:bookId", e.g. "12:45", before
                                        // extraction starts.
                                        AELUtil.setPreference(context, "bookUpdateInfo", course_id + ":" + fileBean.getBookid());
                                        // Runs on the thread-pool executor, so it runs alongside
                                        // other AsyncTasks rather than waiting on the default
                                        // serial queue.
                                        new ExtractePubAsyncTask(context, fileBean, "SKILLS").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            } else if (fileBean.getBook_type().equalsIgnoreCase("test")) {
                                holder.progressBar.setVisibility(View.GONE);
                                // An untaken, takeable test with TestStatus "1" also needs status
                                // "enable" and final test "cantake" before it starts. Any other
                                // TestStatus starts it with no further checks.
                                if (fileBean.getTestTaken().equalsIgnoreCase("0")
                                        && fileBean.getLinear().equalsIgnoreCase("can take")) {

                                    if (fileBean.getTestStatus().equalsIgnoreCase("1")) {
                                        if (fileBean.getStatus().equalsIgnoreCase("enable") && fileBean.getFinalTest().equalsIgnoreCase("cantake") && status) {
                                            // Cleared before loading, so that SkillTestAsync's
                                            // bean becomes element 0, which the launch intent
                                            // reads.
                                            mSubjArrList.clear();
                                            // A proctored test goes through the camera dialog, and
                                            // SkillTestAsync runs only after the photo is
                                            // verified. A non-proctored test starts the parse
                                            // straight away.
                                            if (eProctored) {
                                                new cameraCapture().retake(fileBean.getBookid(), fileBean,String.valueOf(position),
                                                        "test");
                                            } else {
                                                pd.show();
                                                new SkillTestAsync(fileBean,String.valueOf(position)).execute();
                                            }

                                        }
                                    } else if (status) {
                                        mSubjArrList.clear();
                                        if (eProctored) {
                                            new cameraCapture().retake(fileBean.getBookid(), fileBean,String.valueOf(position),
                                                    "test");
                                        } else {
                                            new SkillTestAsync(fileBean,String.valueOf(position)).execute();
                                        }
                                    }

                                } else if (fileBean.getTestTaken().equalsIgnoreCase("1")) {
                                    preAssmnt = fileBean.getPreAssmnt();
                                    multiPackId = fileBean.getMultiPackid();
                                    Log.e(TAG, "preAssmnt==>> "+preAssmnt+"multipackid==>> "+multiPackId);
                                    new SubmitTest(context,fileId,bookId,preAssmnt).execute();
                                } else {
                                    new LinearDialog().showDialog(context, "2");
                                }
                            } else if (fileBean.getBook_type().equalsIgnoreCase("youtube")) {
                                // YouTube opens when linear is "can take" or videoStatus is "1".
                                // The player gets the stored runtime and total so it can resume
                                // and track progress.
                                if ((fileBean.getLinear().equalsIgnoreCase("can take")) ||
                                        fileBean.getVideoStatus().equalsIgnoreCase("1")){
                                    Intent intent = new Intent(context, YoutubeVideoActivity.class);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("file_path", fileBean.getFilepath());
                                    intent.putExtra("file_id", fileBean.getBookid());
                                    intent.putExtra("file_runtime", fileBean.getRuntime());
                                    intent.putExtra("file_totalTime", fileBean.getDuration());
                                    intent.putExtra("videoStatus",fileBean.getVideoStatus());
                                    context.startActivity(intent);

                                }
                            } else if ((fileBean.getVideoStatus().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take")) ||
                                    fileBean.getVideoStatus().equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(context, SkillVideoWebview.class);
                                intent1.putExtra("fileid", fileBean.getBookid());
                                intent1.putExtra("course_id", course_id);
                                intent1.putExtra("path", fileBean.getFilepath());
                                context.startActivity(intent1);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Filled on a background thread after each capture. The confirm button sends nothing while it
     * is still empty, so a confirm tap before encoding finishes is ignored.
     */
    String imageData = "";
    String filePath = "";

    /**
     * Holds the row's views, looked up once per holder. Since holders are not recycled, each one
     * serves a single bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView files_image,testStatus;
        private TextView txt_files, totaltime,txt_action;
        private LinearLayout linearLayout,testLinear;
        private RelativeLayout relativeLayout;
        private ProgressBar progressBar;
        private View lineView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            files_image = itemView.findViewById(R.id.img_files);
            txt_files = itemView.findViewById(R.id.txt_files);
            txt_action = itemView.findViewById(R.id.action);
            relativeLayout = itemView.findViewById(R.id.rel_video);
            testStatus = itemView.findViewById(R.id.testStatus);
            progressBar = itemView.findViewById(R.id.videoprogress);
            // The R.id.videoStatus container is the status panel that the bind code toggles
            // against the action label.
            linearLayout = itemView.findViewById(R.id.videoStatus);
            totaltime = itemView.findViewById(R.id.totaltime);
            testLinear = itemView.findViewById(R.id.testLinear);
            lineView = itemView.findViewById(R.id.line_view);

        }
    }

    @Override
    public int getItemCount() {
        // One row per LibraryBean in the list the constructor received.
        return file_list.size();
    }


    /**
     * A fresh instance is made for each proctored test start. retake opens the dialog and camera,
     * TakePhoto captures, mPicture saves and shows the photo, and confirm uploads imageData
     * through verifyImage. The dialog, camera and views live in these fields so all those
     * callbacks share them.
     */
    private class cameraCapture{
        RelativeLayout cameraPreview;
        Camera mCamera;
        private Button btnCapturePicture;
        ImageView imgPreview,close_white;
        CameraPreview mPreview;
        Dialog Ins_Dialog, Compl_Dialog;
        View v = null;
        Matrix rotateMatrix;
        int result;
        RelativeLayout one_button,head_layout,relativeLayout_two;
        LinearLayout two_button;
        Button Enroll, confirm, re_take;
        TextView dialog_camera_text;

        /**
         * Called by the camera once the picture is taken. It writes the JPEG bytes to
         * skillTestimg.jpg in app storage, replacing any earlier capture, and then shows a
         * reoriented copy in imgPreview.
         */
        private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File pictureFile = new File(AELUtil.getStoragePathWithinApp(context) + "skillTestimg.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    fos.write(data);
                    fos.close();
                    // imgPreview is set in retake. Without it the file is still written, but
                    // nothing is encoded or shown.
                    if (imgPreview != null) {
                        filePath = pictureFile.getPath();
                        // The path is also saved under the "CourseImage" preference.
                        AELUtil.setPreference(context, "CourseImage", filePath);
                        String finalFilePath = filePath;
                        // Encode the photo off the main thread and keep a copy in the skill directory
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Recompresses the saved file and Base64-encodes it off the main
                                // thread. The shared imageData is set only when encoding finishes.
                                imageData = encodeFileToBase64Binary(finalFilePath);
                                try {
                                    File dir = new File(AELUtil.getStoragePathSkillDir(context));
                                    dir.mkdirs();
                                    try {
                                        // The old checking.txt is deleted first, so the file holds
                                        // only the newest encoded image.
                                        File file = new File(dir + "//checking.txt");
                                        file.delete();
                                        FileOutputStream fOut = new FileOutputStream(dir + "//checking.txt");
                                        fOut.write(imageData.getBytes());
                                        fOut.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        // Decoded again on the calling thread from the same file, separately from
                        // the background encoding.
                        Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                        ExifInterface ei = null;
                        Bitmap bitmap0 = null;

                        // An image with no orientation tag reads as ORIENTATION_UNDEFINED and
                        // falls into the default case.
                        ei = new ExifInterface(finalFilePath);

                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        // Each EXIF orientation maps to a rotation. NORMAL, ROTATE_90 and unlisted
                        // values turn 90 degrees, ROTATE_180 turns 180, and the rest turn 270.
                        // Every case also mirrors the image inside rotateImage.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                Log.e(TAG, "h==>> ");
                                bitmap0 = rotateImage(myBitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e(TAG, "B==>> ");
                                bitmap0 = rotateImage(myBitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                Log.e(TAG, "d==>> ");
                                bitmap0 = rotateImage(myBitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_TRANSPOSE:
                                Log.e(TAG, "f==>> ");
                                bitmap0 = rotateImage(myBitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e(TAG, "A==>> ");
                                bitmap0 = rotateImage(myBitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_TRANSVERSE:
                                Log.e(TAG, "e==>> ");
                                bitmap0 = rotateImage(myBitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e(TAG, "C==>> ");
                                bitmap0 = rotateImage(myBitmap, 270);
                                break;
                            default:
                                Log.e(TAG, "g==>> ");
                                bitmap0 = rotateImage(myBitmap, 90);
                                break;
                        }
                        // Glide puts the rotated bitmap into the preview, and the dialog's confirm
                        // button reads imageData.
                        Glide.with(context).load(bitmap0).into(imgPreview);
                    }
                } catch (FileNotFoundException e) {
                    Toast.makeText(context, "File not found: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    Toast.makeText(context, "Error accessing file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        /**
         * Builds a full-width, non-cancelable dialog, opens the front camera with a 90-degree
         * display rotation and starts its preview in the cPreview container. fileId, fileBean, pos
         * and type pass through to TakePhoto and then to verifyImage.
         */
        public void retake(String fileId, LibraryBean fileBean, String pos, String type) {
            try {
                // The views below are looked up from Camera_Dialog's own content set by
                // setContentView. They do not come from v.
                v = LayoutInflater.from(context).inflate(R.layout.activity_camera__launch, null);
                Camera_Dialog = new Dialog(context);
                Camera_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Camera_Dialog.setContentView(R.layout.activity_camera__launch);
                Window window = Camera_Dialog.getWindow();
                Camera_Dialog.setCancelable(false);
                Camera_Dialog.setCanceledOnTouchOutside(false);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                imgPreview = (ImageView) Camera_Dialog.findViewById(R.id.imgPreview);
                one_button = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout_one);
                two_button = (LinearLayout) Camera_Dialog.findViewById(R.id.Linear_2);
                btnCapturePicture = (Button) Camera_Dialog.findViewById(R.id.take_pic);
                confirm = (Button) Camera_Dialog.findViewById(R.id.btnEnroll);
                re_take = (Button) Camera_Dialog.findViewById(R.id.btnCapturePicture);
                dialog_camera_text = (TextView) Camera_Dialog.findViewById(R.id.camera_dialog);
                close_white = (ImageView) Camera_Dialog.findViewById(R.id.close_white_pop);
                dialog_camera_text.setVisibility(View.VISIBLE);
                head_layout = (RelativeLayout) Camera_Dialog.findViewById(R.id.relative_head);
                relativeLayout_two = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout2);
                // Starts in the pre-capture layout: hint text and the lower bar are visible and
                // the header is hidden. TakePhoto swaps these after a capture.
                relativeLayout_two.setVisibility(View.VISIBLE);
                head_layout.setVisibility(View.GONE);
                ImageView close = (ImageView) Camera_Dialog.findViewById(R.id.close_popup);
                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);

                // If the camera cannot be opened, the exception goes to the catch at the end and
                // the dialog is never shown.
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mCamera.setDisplayOrientation(90);
                mPreview = new CameraPreview(context, mCamera);
                cameraPreview.addView(mPreview);
                mCamera.startPreview();
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Camera_Dialog.dismiss();
                    }
                });

                btnCapturePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v is the clicked button. findViewById with its own id returns that same
                        // view, so a photo is taken only while its label reads "Take Photo".
                        Button takePic_btn = (Button) v.findViewById(R.id.take_pic);
                        if (takePic_btn.getText().equals("Take Photo")) {
                            TakePhoto(fileId,fileBean,pos,type);
                        }
                    }
                });
                Camera_Dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Goes ahead only on devices that report a front camera. takePicture returns at once and
         * mPicture runs later, so the layout switches to the preview image and two-button bar
         * before the photo arrives.
         */
        public void TakePhoto(String fileId, LibraryBean fileBean, String pos, String type) {
            try {
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    mCamera.takePicture(null, null, mPicture);
                    cameraPreview.setVisibility(View.GONE);
                    imgPreview.setVisibility(View.VISIBLE);
                    dialog_camera_text.setVisibility(View.GONE);
                    one_button.setVisibility(View.GONE);
                    two_button.setVisibility(View.VISIBLE);
                    head_layout.setVisibility(View.VISIBLE);
                    relativeLayout_two.setVisibility(View.GONE);

//                  Close Icon On Capture Layout
                    close_white.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Camera_Dialog.dismiss();
                        }
                    });
                    // Retake removes the old preview surface and restores the pre-capture layout.
                    // On API 23 and above it opens the front camera again. Below that it reuses
                    // mCamera and only attaches a new preview to it.
                    re_take.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);
                                if (mCamera != null) {
                                    mCamera.stopPreview();
                                    cameraPreview.removeView(mPreview);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                                    mCamera.setDisplayOrientation(90);
                                    mPreview = new CameraPreview(context, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                } else {
                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    mPreview = new CameraPreview(context, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Confirm sends user id, the course id from Common.skill_courseId, the file id
                    // and the Base64 image as a JPEG payload. The dialog is dismissed and pd shown
                    // before the upload starts.
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (!imageData.isEmpty()) {
                                Camera_Dialog.dismiss();
                                pd.show();
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("user_id", Common_Preference.getuserid(context));
                                    data.put("course_id", Common.skill_courseId);
                                    data.put("imageExt", "jpg");
                                    data.put("imageType", "image");
                                    data.put("file_id",fileId);
                                    data.put("imageData", imageData);
                                    new verifyImage(data,fileBean,pos,type).execute();


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(context, "No camera on this device", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * preScale(-1, 1) mirrors the image horizontally before the rotation is applied. A 640x480
         * bitmap rotated 90 comes back as 480x640. With filter false, no smoothing is applied.
         */
        public Bitmap rotateImage(Bitmap sourceBitmap, float rotationAngleDegree) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1,1);
            matrix.postRotate(rotationAngleDegree);
            return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        }

        /**
         * Decodes the file to a bitmap and recompresses it as JPEG at quality 70, which shrinks
         * the upload. It returns standard Base64 text with line breaks, or an empty string after
         * an IOException.
         */
        private String encodeFileToBase64Binary(String path) {
            String encodedString = "";
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Bitmap.CompressFormat formatType = Bitmap.CompressFormat.JPEG;
                int quality = 70;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                bitmap.compress(formatType, quality, baos);
                byte[] bytes = baos.toByteArray();

                encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return encodedString;
        }
    }

    /**
     * Uploads the photo payload. On a "success" status it starts the step that was waiting on
     * verification: the test load for type "test", or the video web player for type "video".
     */
    private class verifyImage extends AsyncTask<Void, Void, String>{
        JSONObject jsonData;
        ProgressDialog dialog = new ProgressDialog(context);
        LibraryBean fileBean;
        String pos,type;
        ProgressDialog progressDialog;

        public verifyImage(JSONObject jsonData, LibraryBean fileBean, String pos, String type) {
            this.jsonData = jsonData;
            this.type = type;
            this.fileBean = fileBean;
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog =new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs the network call on the background thread and returns the raw response string,
            // which onPostExecute parses.
            return new LektzService(context).saveWebcam(jsonData);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null) {
                try {
                    // The response is nested as output, then Result, then status. Each level is
                    // read with getString and parsed again, which works whether the level is a
                    // nested object or a JSON-encoded string. Any status other than "success" just
                    // closes the loading dialog.
                    JSONObject respobject = new JSONObject(response);
                    String reponse_output = respobject.getString("output");
                    JSONObject json_output = new JSONObject(reponse_output);
                    String result_data = json_output.getString("Result");
                    JSONObject result_object = new JSONObject(result_data);
                    String status = result_object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        if (type.equalsIgnoreCase("test")){
                            new SkillTestAsync(fileBean,pos).execute();
                        }else if (type.equalsIgnoreCase("video")){
                            Intent intent1 = new Intent(context, SkillVideoWebview.class);
                            intent1.putExtra("fileid", fileBean.getBookid());
                            intent1.putExtra("course_id", course_id);
                            context.startActivity(intent1);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }else {
                // A null response opens LinearDialog with "1", which shows the try-again message.
                new LinearDialog().showDialog(context, "1");
            }

        }
    }

    /**
     * Builds the test for the tapped item from two cached files in the skill directory.
     * <UserId>@<course_id>.json lists the course's files. general<bookId>.json holds the
     * questions. The parsed bean goes into mSubjArrList, and onPostExecute opens the test or
     * review screen from it.
     */
    public class SkillTestAsync extends AsyncTask<Void,Void,Void>{
        JSONObject etestobject_object;
        File fileDes;
        JSONArray jsonArray_files;
        ArrayList<JSONObject> samp = new ArrayList<>();
        ProgressDialog progressDialog;
        JSONObject main_response,json_output,result_object;
        String result_data, reponse_output,mResponse;
        ArrayList<EtestBean> TestDetails;
        String extractedFolder = "";
        LibraryBean filebean;
        String pos;

        public SkillTestAsync(LibraryBean filebean, String pos){
            this.filebean = filebean;
            this.pos = pos;
            // Sets the outer dir field, which both cache paths below are built on.
            dir = new File(AELUtil.getStoragePathSkillDir(context));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                fileDes = new File(dir + "//" + UserId + "@" + course_id + ".json");
                if (fileDes.exists()) {
                    extractedFolder = fileDes.getParent();
                    try {
                        String courseDetails = Common.readFile(extractedFolder + "/" + UserId + "@" + course_id + ".json");
                        Log.e(TAG, "COURSERESPONSE==>> "+courseDetails);
                        JSONObject respobject = new JSONObject(courseDetails);
                        String reponse_output = respobject.getString("output");
                        JSONObject json_output = new JSONObject(reponse_output);
                        String result_data = json_output.getString("Result");
                        JSONObject result_object = new JSONObject(result_data);
                        String status = result_object.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            JSONArray courseDet = new JSONArray(result_object.getString("courseDet"));
                            // Walks courseDet, then topics, then files, keeping every file entry
                            // whose upload_type parses to 3 so the tapped item's entry can be
                            // found by id.
                            for (int i = 0; i < courseDet.length(); i++) {
                                JSONObject object = courseDet.getJSONObject(i);
                                JSONArray topics = new JSONArray(object.getString("topics"));
                                for (int j = 0; j < topics.length(); j++) {
                                    JSONObject jsonObj = topics.getJSONObject(j);
                                    jsonArray_files = new JSONArray(jsonObj.getString("files"));
                                    for (int k = 0; k < jsonArray_files.length(); k++) {
                                        int upload_type = Integer.parseInt(jsonArray_files.getJSONObject(k).getString("upload_type"));
                                        if (upload_type == 3) {
                                            samp.add(jsonArray_files.getJSONObject(k));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // If this file is missing or fails to parse, result_object keeps its earlier
                // value.
                file1 = new File(dir + "//general" + filebean.getBookid() + ".json");
                if (file1.exists()) {
                    String parent = file1.getParent();
                    try {
                        main_response = new JSONObject(Common.readFile(parent + "/general" + filebean.getBookid() + ".json"));
                        reponse_output = main_response.getString("output");
                        json_output = new JSONObject(reponse_output);
                        result_data = json_output.getString("Result");
                        result_object = new JSONObject(result_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mResponse = "";
                }
                String status = result_object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    bean = new EtestBean();
                    bean.setId(AELUtil.getPreference(context, "topic_id", ""));
                    bean.setSubjectName(AELUtil.getPreference(context, "topic_title", ""));
                    // Takes the first collected entry whose id equals the tapped item's book id.
                    // Its metadata fills the test bean below.
                    for (int i =0; i<samp.size(); i++){
                        if (samp.get(i).get("id").equals(filebean.getBookid())){
                            etestobject_object = samp.get(i);
                            break;
                        }
                    }
                    TestDetails = new ArrayList<>();
                    bean = new EtestBean();
                    bean.setEtest_id(etestobject_object.getString("id"));
                    bean.settopic_id(etestobject_object.getString("topic_id"));
                    bean.setName(etestobject_object.getString("title"));
                    bean.setMultiPackID(etestobject_object.getString("multiPackId"));
                    // Kept in the outer fields as well, so the test intent can pass them on.
                    multiPackId = etestobject_object.getString("multiPackId");
                    preAssmnt = etestobject_object.getString("preAssmnt");
                    bean.setDuration(etestobject_object.getString("duration"));
                    bean.setNo_ques(etestobject_object.getString("total_questions"));
                    bean.setMark(etestobject_object.getString("marks"));
                    bean.setPath(etestobject_object.getString("path"));
                    bean.setFinal_test(etestobject_object.getString("final_test"));
                    meTestArrlist.add(bean);
                    Log.e(TAG, "preAssmnt==>>"+preAssmnt);
                    JSONArray assessmentArray = new JSONArray(result_object.getString("Assessment"));
                    questionsId = new ArrayList<>();
                    // For each question, the id and text go into the shared lists and the question
                    // fields are set on the test bean. Each pass adds that bean to TestDetails.
                    for (int j = 0; j < assessmentArray.length(); j++) {

                        JSONObject assessment = assessmentArray.getJSONObject(j);
                        bean.setAssesment_id(assessment.getString("id"));
                        bean.setQuestion(assessment.getString("question"));
                        questionsId.add(assessment.getString("id"));
                        questions.add(assessment.getString("question"));
                        answers_list = new ArrayList<>();
                        answers_id_list = new ArrayList<>();
                        // Option values are collected in the key order of the options object, then
                        // paired by index with optionIds. Example: ids ["11","12"] and options
                        // {"a":"Yes","b":"No"} give Yes/11 and No/12. Without optionIds, four
                        // blank placeholders are used.
                        if (assessment.has("optionIds")) {
                            JSONArray optionId = new JSONArray(assessment.getString("optionIds"));
                            JSONObject options = new JSONObject(assessment.getString("options"));
                            Iterator<String> temp = options.keys();
                            JSONArray optionVal = new JSONArray();
                            while (temp.hasNext()) {
                                String key = temp.next();
                                optionVal.put(options.get(key));
                            }

                            for (int k = 0; k < optionId.length(); k++) {
                                answers_list.add(optionVal.getString(k));
                                answers_id_list.add(optionId.getString(k));
                            }
                        } else {
                            for (int k = 0; k < 4; k++) {
                                answers_list.add(" ");
                                answers_id_list.add(" ");
                            }

                        }

                        bean.setAnswers(assessment.getString("answers"));
                        bean.setMode(assessment.getString("mode"));
                        bean.setQuestionType("MCQ");
                        bean.setAssesment_mark(assessment.getString("mark"));
                        bean.setNegative_mark(String.valueOf(assessment.getInt("negative_mark")));
                        TestDetails.add(bean);
                    }
                    bean.setTestDetails(TestDetails);
                    // This single bean becomes element 0 of mSubjArrList, which the launch intent
                    // reads.
                    mSubjArrList.add(bean);
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Dismisses this task's dialog, then picks SkillTestActivity (with the row position) for
         * an untaken test or SkillReviewActivity otherwise. Shared answer state in Common is
         * cleared first, so the new session starts empty. FLAG_ACTIVITY_NEW_TASK lets
         * startActivity work from a context that is not an Activity.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            Intent i = null;
            try {
                if (filebean.getTestTaken().equalsIgnoreCase("0")) {
                    i = new Intent(context, SkillTestActivity.class);
                    i.putExtra("pos",Integer.parseInt(pos));
                } else {
                    i = new Intent(context, SkillReviewActivity.class);
                }
                Common.etest_check_grid.clear();
                Common.etest_json_ans.clear();
                Common.etest_json_ansIds.clear();
                Common.etest_json_quesIds.clear();
                Common.etest_visited_ans_ques.clear();
                Common.etest_quesno_review.clear();
                Common.etest_quesno_notans_review.clear();
                Common.etest_all_questionId.clear();
                Common.etest_nat_ans.clear();

                i.putExtra("userid", UserId);
                i.putExtra("courseId", course_id);
                i.putExtra("multiPackId", multiPackId);
                i.putExtra("preAssmnt", preAssmnt);
                i.putExtra("sub_pos", 0);
                i.putExtra("test_pos", 0);
                i.putExtra("skill_testid", filebean.getBookid());
                i.putExtra("sub_id", AELUtil.getPreference(context, "topic_id", ""));
                // Test id, name, duration, question count, marks, pack id, final flag and topic
                // all come from the first detail of the first parsed bean.
                i.putExtra("test_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
                i.putExtra("test_name", mSubjArrList.get(0).getTestDetails().get(0).getName());
                i.putExtra("test_duration", mSubjArrList.get(0).getTestDetails().get(0).getDuration());
                i.putExtra("test_no_of_ques", mSubjArrList.get(0).getTestDetails().get(0).getNo_ques());
                i.putExtra("test_marks", mSubjArrList.get(0).getTestDetails().get(0).getMark());
                i.putExtra("pack_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
                i.putExtra("final_test", mSubjArrList.get(0).getTestDetails().get(0).getFinal_test());
                i.putExtra("topic_id", mSubjArrList.get(0).getTestDetails().get(0).getTopic_id());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Also closes the adapter-level dialog shown before a non-proctored launch or after a
            // photo upload.
            if (pd.isShowing()){
                pd.cancel();
            }

            context.startActivity(i);
        }
    }


    /**
     * Fetches the stored result of a test already taken, by its file id. On "success" it opens the
     * score screen in review mode. Its own context and preAssmnt fields shadow the adapter's, but
     * multiPackId, UserId and course_id come from the adapter.
     */
    public class SubmitTest extends AsyncTask<Void,Void,Void>{
        Context context;
        String fileId,bookId;
        String status,totalquestion,score,assessmentName,time;
        String preAssmnt;
        Integer pos1;

        public SubmitTest(Context mContext, String fileId, String bookId,String PreAssmnt) {
                this.context = mContext;
                this.fileId = fileId;
                this.bookId = bookId;
                this.preAssmnt = PreAssmnt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e(TAG, " fileId==>> "+fileId+" bookId==>> "+bookId);
            String testresult = new LektzService(context).submitTestResponse(fileId);
            Log.e(TAG, " testResult==>> "+testresult);

            // The same output, Result, status nesting as the other responses. A null or malformed
            // response leaves status null, which onPostExecute treats as failure.
            try{
                JSONObject respobject = new JSONObject(testresult);
                JSONObject reponse_output = new JSONObject(respobject.getString("output"));
                JSONObject jsonObject_result = new JSONObject(reponse_output.getString("Result"));

                status = jsonObject_result.getString("status");
                totalquestion = jsonObject_result.getString("totalQuestion");
                score = jsonObject_result.getString("score");
                time = jsonObject_result.getString("timeTaken");
                assessmentName = jsonObject_result.getString("testTitle");
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reached only when parsing succeeded and status is "success". Any other outcome shows
            // the retry toast.
            if (status != null && status.equalsIgnoreCase("success")) {
                Intent i = new Intent(context, SkillTestScore.class);
                i.putExtra("user_id",UserId);
                i.putExtra("course_id",course_id);
                i.putExtra("multiPackId",multiPackId);
                i.putExtra("preAssmnt",preAssmnt);
                i.putExtra("questions",totalquestion);
                i.putExtra("marks",score);
                i.putExtra("timeduration",time);
                i.putExtra("ASSESSMENT",assessmentName);
                i.putExtra("bookId",bookId);
                i.putExtra("REVIEW","1");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }else {
                Toast.makeText(context, "Something went wrong. Please try again after sometime",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A non-cancelable alert shown on gating failures and server errors. Status "1" sets the
     * try-again message. Any other value, such as "2", keeps the message from alertdialog_linear.
     */
    public class LinearDialog {
        AlertDialog dialog;

        public void showDialog(Context context, String status) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.alertdialog_linear, null);
            TextView ok_txt = (TextView) dialogView.findViewById(R.id.ok_txt);
            TextView message_txt = (TextView) dialogView.findViewById(R.id.message_txt);
            ImageView close_img = (ImageView) dialogView.findViewById(R.id.close_img);
            if (status.equalsIgnoreCase("1")){
                message_txt.setText("Oops, Please try again after sometime");
            }

            // Because the dialog is non-cancelable, these two taps are its only ways to close.
            // Both dismiss the dialog from the most recent showDialog call.
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ok_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(dialogView);
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

    }

}
