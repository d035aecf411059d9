/*
 * Runs one book download per task instance and chains the next from onPostExecute, with Common's
 * static fields as the shared queue state. doInBackground streams the file into app storage,
 * records it with ReaderDB and StoreDownloadInfo, extracts any file that is not a PDF and saves
 * the resulting path. It returns an empty string on success or an error message. onPostExecute
 * runs on the UI thread: it drops the book's id from Common.DownloadIdList, then either starts the
 * next queued book or resets the queue state and footer, and finally calls the ICallback.
 */
package com.valvora.MFBOSS.asyntask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.adapter.ICallback;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.extractor.RandomNameGenerator;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.StoreDownloadInfo;
import com.valvora.MFBOSS.util.Unzip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the queued books of Common.arrayListDownloadedBooks one after another (the book
 * Common.DownloadComplete counts is the one running), stores each in ReaderDB and extracts it, shows
 * the progress in the library screen's footer and tells the list when a book is done.
 */
public class DownloadAsyncTask extends AsyncTask<LibraryBean, Integer, String> {

    private Context mContext;
    private ICallback callback;
    /**
     * Set from the first argument in doInBackground and read again in onPostExecute; only one bean
     * per execute is used.
     */
    private LibraryBean libraryBean;

    public DownloadAsyncTask(Context context, ICallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(LibraryBean... beans) {
        libraryBean = beans[0];
        try {
            String url = libraryBean.getFilepath();
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", "mobile");
            connection.connect();
            // getContentLength gives -1 when the server sends no length, and then no progress is
            // published below.
            long length = connection.getContentLength();
            // The same path ReaderDB.insertDownloadedBook records for the book.
            File file = new File(AELUtil.getStoragePathWithinApp(mContext) + Common.standardNodrmPath
                    + url.substring(url.lastIndexOf("/") + 1));
            // Creates the storage folders first so FileOutputStream can create the file.
            file.getParentFile().mkdirs();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            OutputStream output = null;
            try {
                output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    if (length > 0) {
                        // total is a long, so total * 100 does not overflow on large files; e.g.
                        // 512 of 2048 bytes publishes 25.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            } finally {
                // The nested finally closes the input even if closing the output throws.
                try {
                    if (output != null) {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            }

            new ReaderDB().insertDownloadedBook(mContext, libraryBean, AELUtil.getMacAddress(mContext));
            new StoreDownloadInfo().StoreInfo(mContext, libraryBean.getBookid());
            // A PDF is read as it was downloaded; the other books are archives, extracted to a folder.
            String extracted = file.getPath();
            // The name is lower-cased first, so ".PDF" files are also kept as downloaded.
            if (!file.getName().toLowerCase().endsWith(".pdf")) {
                extracted = new File(new RandomNameGenerator(mContext, file.getName()).randomfilebytime()).getPath();
                new Unzip(new FileInputStream(file), extracted);
            }
            new ReaderDB().updateExtractedPath(mContext, extracted, libraryBean.getBookid());
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return mContext.getResources().getString(R.string.unabletoconnect);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        ProgressBar bar = (ProgressBar) view(R.id.pbDownloadProgress);
        TextView percent = (TextView) view(R.id.tvDownloadPercent);
        if (bar != null) {
            bar.setProgress(values[0]);
        }
        if (percent != null) {
            percent.setText(values[0] + "%");
        }
    }

    @Override
    protected void onPostExecute(String error) {
        // An empty string is the success result, so no toast is shown then.
        if (!error.isEmpty()) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
        Common.DownloadIdList.remove(libraryBean.getBookid());
        // DownloadComplete is the 1-based number of the running book. With three queued and the
        // first done, it goes from 1 to 2 and element 1, the second book, starts. After the third
        // it equals the size, so the else branch resets.
        if (Common.DownloadComplete < Common.arrayListDownloadedBooks.size()) {
            Common.DownloadComplete += 1;
            TextView count = (TextView) view(R.id.tvDownloadCount);
            if (count != null) {
                count.setText(mContext.getResources().getString(R.string.downloading) + " " + Common.DownloadComplete
                        + " " + mContext.getResources().getString(R.string.of) + " "
                        + Common.arrayListDownloadedBooks.size() + " " + mContext.getResources().getString(R.string.books));
            }
            // The next book starts even when this one failed, so one error does not stop the
            // queue.
            new DownloadAsyncTask(mContext, callback)
                    .execute(Common.arrayListDownloadedBooks.get(Common.DownloadComplete - 1));
        } else {
            Common.arrayListDownloadedBooks.clear();
            Common.DownloadComplete = 0;
            Common.downloadCount = 0;
            Common.downloading = false;
            Common.progressing = false;
            int[] hide = {R.id.pbDownloadProgress, R.id.tvDownloadPercent, R.id.tvDownloadCount};
            for (int id : hide) {
                if (view(id) != null) {
                    view(id).setVisibility(View.GONE);
                }
            }
            if (view(R.id.tvShowingBooksCount) != null) {
                view(R.id.tvShowingBooksCount).setVisibility(View.VISIBLE);
            }
        }
        // Runs once per finished book, success or not, after the queue state above has been
        // updated.
        callback.callback();
    }

    /** A view of the library screen's download footer, or null when the screen has none. */
    private View view(int id) {
        // findViewById also returns null when the id is absent, which is why every caller checks
        // the result.
        return mContext instanceof Activity ? ((Activity) mContext).findViewById(id) : null;
    }
}
