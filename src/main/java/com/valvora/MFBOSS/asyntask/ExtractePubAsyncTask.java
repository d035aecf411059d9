/*
 * Prepares a library item for reading on a worker thread and then opens the matching reader
 * screen. onPreExecute shows a loading dialog that cannot be cancelled. doInBackground runs the
 * content creators for "epub" and "pdf" items, or clears the shared Common lists and runs the
 * SCORM creator for any other type; it records a failure flag instead of throwing. onPostExecute
 * dismisses the dialog, stores the book's path, title and id in preferences, and starts a reader
 * chosen from the book type, the book id and Common.bookType. When startCourse is "1", a nested
 * task reports the course start to the server whether or not extraction succeeded.
 */
package com.valvora.MFBOSS.asyntask;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.valvora.MFBOSS.EpubReaderActivity;
import com.valvora.MFBOSS.FixedLayoutActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SplashActivity;
import com.valvora.MFBOSS.TechmaxActivity;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.external.ContentAnalyser;
import com.valvora.MFBOSS.extractor.ContentCreator;
import com.valvora.MFBOSS.extractor.ScormContentCreation;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.pdf.PDFReaderActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONObject;

/**
 * Class to extract the EPUB.
 */
public class ExtractePubAsyncTask extends AsyncTask<Void, Void, Void> {

    protected Context mContext;
    private ProgressDialog pDialog;
    private LibraryBean libraryBean;
    private String TAG = this.getClass().getName();
    /**
     * Compared case-insensitively with "1" in onPostExecute. It stays empty, so no course start is
     * sent, unless the four-argument constructor is used.
     */
    private String startCourse = "";
    private String courseId = "";
    /**
     * Sent to the reader as the "GETTYPE" extra. It is empty unless the three-argument constructor
     * supplies it.
     */
    private String type = "";
    /**
     * Set only in the catch of doInBackground and read in onPostExecute, which AsyncTask runs on
     * the UI thread after doInBackground returns.
     */
    private boolean extractionFailed = false;

    public ExtractePubAsyncTask(Context mcontext, LibraryBean libraryBean) {
        this.mContext = mcontext;
        this.libraryBean = libraryBean;
        // Every constructor resets the shared Common.bookType. onPostExecute opens
        // EpubReaderActivity for epub items unless Common.bookType differs from NORMAL_BOOK by the
        // time it runs.
        Common.bookType = Common.BookType.NORMAL_BOOK;
    }

    public ExtractePubAsyncTask(Context context, LibraryBean libraryBean, String type) {
        this.mContext = context;
        this.libraryBean = libraryBean;
        Common.bookType = Common.BookType.NORMAL_BOOK;
        this.type = type;
    }

    public ExtractePubAsyncTask(Context context, LibraryBean libraryBean, String courseId, String startCourse) {
        this.mContext = context;
        this.libraryBean = libraryBean;
        this.startCourse = startCourse;
        this.courseId = courseId;
        Common.bookType = Common.BookType.NORMAL_BOOK;
    }

    @Override
    protected void onPreExecute() {
        pDialog = ProgressDialog.show(mContext, "",
                mContext.getResources().getString(R.string.loading));
        pDialog.show();
        // With both outside-touch and back cancellation off, the dialog stays up until
        // onPostExecute dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        super.onPreExecute();
    }


    /*
     * Calling methods to get the contents & and keywords
     */
    @Override
    protected Void doInBackground(Void... arg0) {
        try {

            // The comparison is case-insensitive, so "EPUB" and "Pdf" also match. A null or any
            // other type falls to the SCORM branch.
            if ("epub".equalsIgnoreCase(libraryBean.getBook_type())
                    || "pdf".equalsIgnoreCase(libraryBean.getBook_type())) {

                // The created objects are not kept; their construction is the whole step.
                new ContentCreator(mContext, libraryBean);
                new ContentAnalyser(mContext);
            } else {
                // SCORM content
                Common.arrayListRenderingOrder.clear();
                // These static collections are shared across tasks. Clearing them first keeps
                // entries from a previously opened item out of the new SCORM content.
                Common.hsmap.clear();
                Common.arrayListItems.clear();
                new ScormContentCreation(mContext, libraryBean.getBook_name(),
                        libraryBean.getFilepath());
            }

        } catch (Exception e) {
            // Failures are printed and recorded, so onPostExecute does not open a reader.
            e.printStackTrace();
            extractionFailed = true;

        }


        return null;
    }

    /*
     * Creating Intent to launch the Epub Reader once all the process is done
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);


        //Dismis pDialog
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (extractionFailed) {
            // The reader is not opened, but a started course is still recorded.
            if (startCourse.equalsIgnoreCase("1"))
                new StartCourseAsync(courseId).execute();
            return;
        }


        //for Epub library book start
        if ("epub".equalsIgnoreCase(libraryBean.getBook_type())) {
            // A book counts as sideloaded when its id contains "sideload" anywhere, for example
            // "sideload_12".
            if (libraryBean.getBookid().contains("sideload")) {

                AELUtil.setPreference(mContext, "path", libraryBean.getFilepath());
                AELUtil.setPreference(mContext, "titlename", libraryBean.getBook_name());
                AELUtil.setPreference(mContext, "bookid", libraryBean.getBookid());
                // The "sideoladsync" preference key, spelled as it stands, is true here and false
                // for library books below.
                AELUtil.setPreference(mContext, "sideoladsync", true);
                Intent intent = null;

                if (Common.bookType != Common.BookType.NORMAL_BOOK) {
                    if (AELUtil.getPreference(mContext, "publishername", "")
                            .equals("AELDataLLP_EduLektz")) {
                        // Common.cntId is set from the content id, or from the book id when the
                        // content id is empty.
                        Common.cntId = libraryBean.getCntId();
                        if (libraryBean.getCntId().equals("")) {
                            Common.cntId = libraryBean.getBookid();
                        }
                        intent = new Intent(mContext, TechmaxActivity.class);
                    } else {
                        intent = new Intent(mContext, FixedLayoutActivity.class);
                    }

                } else {
                    intent = new Intent(mContext, EpubReaderActivity.class);
                }
                intent.putExtra("GETTYPE", type);

                // FLAG_ACTIVITY_CLEAR_TOP means that if this reader activity is already in the
                // task, the activities above it are closed and it is brought forward instead of
                // stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                // Only the sideloaded path finishes the splash screen, so a launch from
                // SplashActivity does not return to it on back.
                if (mContext instanceof SplashActivity) {
                    ((SplashActivity) mContext).finish();
                }

            } else {
                new ReaderDB();

                AELUtil.setPreference(mContext, "path", libraryBean.getFilepath());
                AELUtil.setPreference(mContext, "titlename", libraryBean.getBook_name());
                AELUtil.setPreference(mContext, "bookid", libraryBean.getBookid());
                AELUtil.setPreference(mContext, "sideoladsync", false);
                Intent intent;
                if (Common.bookType != Common.BookType.NORMAL_BOOK) {

                    if (AELUtil.getPreference(mContext, "publishername", "")
                            .equals("AELDataLLP_EduLektz")) {
                        // Unlike the sideloaded path, an empty content id here falls back to the
                        // collection id rather than the book id.
                        Common.cntId = libraryBean.getCntId();
                        if (libraryBean.getCntId().equals("")) {
                            Common.cntId = libraryBean.getCollection_id();
                        }
                        intent = new Intent(mContext, TechmaxActivity.class);
                    } else {
                        intent = new Intent(mContext, FixedLayoutActivity.class);
                    }

                } else {
                    intent = new Intent(mContext, EpubReaderActivity.class);
                }
                intent.putExtra("GETTYPE", type);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }


        }
        // for pdf library start
        else if ("pdf".equalsIgnoreCase(libraryBean.getBook_type())) {
            String bookname;

            // Takes the text after the last slash, so "/sdcard/books/ch1.pdf" gives "ch1.pdf". A
            // path with no slash gives lastIndexOf -1, then 0, so the whole path is kept.
            bookname = libraryBean.getFilepath().substring(libraryBean.getFilepath()
                    .lastIndexOf("/") + 1, libraryBean.getFilepath().length());

            AELUtil.setPreference(mContext, "bookname", bookname);
            AELUtil.setPreference(mContext, "titlename", libraryBean.getBook_name());
            AELUtil.setPreference(mContext, "bookid", libraryBean.getBookid());
            Intent intent = new Intent(mContext, PDFReaderActivity.class);
            intent.setAction(Intent.ACTION_VIEW);

            // The URI always points at "file.pdf" in the app's storage folder. The real file name
            // travels only through the "bookname" preference.
            intent.setData(Uri.parse("file://" + AELUtil.getStoragePathWithinApp(mContext) + "file.pdf"));
            mContext.startActivity(intent);

        }
        // Runs after the reader launch. This does not wait for the reader and applies to any book
        // type.
        if (startCourse.equalsIgnoreCase("1"))
            new StartCourseAsync(courseId).execute();
    }

    /**
     * Reports a course start through LektzService using the outer task's context and log tag. It
     * parses the reply only to log the "started" value.
     */
    @SuppressLint("StaticFieldLeak")
    private class StartCourseAsync extends AsyncTask<Void, Void, Void> {

        JSONObject course_output;
        String price, discount, lastPrice, code, courseValue = "";
        String courseId;


        StartCourseAsync(String courseId) {
            this.courseId = courseId;
        }

        protected Void doInBackground(Void... params) {
            String response = null;
            response = new LektzService(mContext).startCourse(courseId);
            try {
                Log.e(TAG, "STARTCOURSE==>> " + response);

                // "output" and "Result" hold JSON encoded as strings, so each level is parsed
                // again. A null or malformed response is caught here and leaves courseValue as "".
                JSONObject outputString = new JSONObject(response);
                JSONObject result = new JSONObject(outputString.getString("output"));
                course_output = new JSONObject(result.getString("Result"));
                courseValue = course_output.getString("started");
                Log.e(TAG, "aaa STARTCOURSE==>> " + courseValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Log.e(TAG, "aaa successfully==>> " + courseValue);
        }
    }
}
