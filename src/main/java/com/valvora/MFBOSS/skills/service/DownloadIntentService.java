/*
 * Downloads one book per queued intent on the service's worker thread, saves it under the app's
 * storage folder, then records it and unpacks it. The URL comes from the LibraryBean in the
 * "Filebean" extra, and the bytes are copied in 1 KB chunks while publishResult broadcasts
 * percentages. On success the book is stored in ReaderDB and StoreDownloadInfo, and the archive is
 * unzipped into a generated folder whose path is saved back to ReaderDB. Each finished or failed
 * download removes the head of Common.skill_downloadList. The fields carry state from
 * onHandleIntent into publishResult and downloadNotification.
 */
package com.valvora.MFBOSS.skills.service;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.valvora.MFBOSS.R;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadIntentService extends IntentService {

    /**
     * Bean for the book being handled; it supplies the source URL, the book id and the record
     * written to ReaderDB.
     */
    private LibraryBean fileBean;
    /**
     * Full local path of the saved file, later reopened for extraction.
     */
    private String currentDownloadBook;
    private String currentDownloadBookID;
    /**
     * Broadcast action that publishResult sends progress under; receivers register for this value.
     */
    public static String notification = "DOWNLOADING";
    ReaderDB db;
    /**
     * Sent with every broadcast: RESULT_CANCELED while bytes are still arriving, RESULT_OK once
     * the copy loop has ended.
     */
    private int result = Activity.RESULT_CANCELED;
    private int notify = 122;
    private String fileName;
    private String filePath;
    private String fileId;
    private String fileType;
    /**
     * Empty means success; the steps after the download check it to decide whether to record and
     * extract the book.
     */
    private String errorMessage = "";
    /**
     * Server-reported size in bytes, or -1 when no length is sent; both progress methods divide by
     * it.
     */
    long lenghtOfFile;
    boolean successfulUnzip = false;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        db = new ReaderDB();
        // Reset for every intent, because the service instance and its fields are reused across
        // queued requests.
        errorMessage = "";
        InputStream input = null;
        OutputStream output = null;

          try {
            fileBean = (LibraryBean) intent.getParcelableExtra("Filebean");
              URL url = new URL(fileBean.getFilepath());
              URLConnection connection = url.openConnection();
              // The value is only set on this connection, while the bytes below are read through a
              // new url.openStream().
              connection.setRequestProperty("User-Agent", "mobile");

              connection.connect();

              lenghtOfFile = connection.getContentLength();
              input = new BufferedInputStream(url.openStream());


              File sd = new File(AELUtil.getStoragePathWithinApp(getApplicationContext()) + Common.standardNodrmPath);
              if (!sd.exists()) {
                  sd.mkdirs();
              }
              // The local name is the last path segment of the URL; for a path ending
              // "/books/a.epub" it is "a.epub".
              String strFileName = fileBean.getFilepath().substring(fileBean.getFilepath().lastIndexOf("/") + 1, fileBean.getFilepath().length());
              output = new FileOutputStream(AELUtil.getStoragePathWithinApp(getApplicationContext())+Common.standardNodrmPath+strFileName);
              currentDownloadBookID = fileBean.getBookid();
              currentDownloadBook = AELUtil.getStoragePathWithinApp(getApplicationContext())+Common.standardNodrmPath+strFileName;
            byte data[] = new byte[1024];

            long total = 0;
            int count, progresstotal = -1;

            while ((count = input.read(data)) != -1) {
                total += count;
                // With lenghtOfFile 2048, the first 1024-byte chunk gives 50, which differs from
                // -1 and is broadcast; later chunks broadcast only when the whole percent changes.
                int progress = (int) ((total * 100) / lenghtOfFile);
                if (lenghtOfFile > 0 && progresstotal != progress) {
                    result = Activity.RESULT_CANCELED;
                    progresstotal = progress;
                    publishResult(Integer.parseInt(String.valueOf(total)));
                }


                // writing data to file
                output.write(data, 0, count);
            }

            // Set before the final broadcast so receivers can tell completion apart from the
            // in-progress updates.
            result = Activity.RESULT_OK;

            // A completed download removes the first entry of Common.skill_downloadList here; a
            // failed one below, so that later downloads can start.
            Common.skill_downloadList.remove(0);
            // Sends the full byte count, which publishResult turns into 100 percent when the
            // length is known.
            publishResult((int) total);
            output.flush();
            output.close();
            input.close();

        } catch (SocketException e) {
            errorMessage = "Server Error";
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            errorMessage = "File Not Found";
            e.printStackTrace();
        } catch (IOException e) {
            errorMessage = "Server Error";
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = "Server Error";
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed here again because any exception skips the closes inside
                // the try block.
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

          if (TextUtils.isEmpty(errorMessage)) {

              // Saved together with the device MAC address from AELUtil.
              new ReaderDB().insertDownloadedBook(getApplicationContext(), fileBean, AELUtil.getMacAddress(getApplicationContext()));

              StoreDownloadInfo storeDownloadInfo = new StoreDownloadInfo();
              storeDownloadInfo.StoreInfo(getApplicationContext(), fileBean.getBookid());


          } else if (!Common.skill_downloadList.isEmpty()) {
              Common.skill_downloadList.remove(0);
          }

          // Extraction runs only after a successful download.
          if (!TextUtils.isEmpty(errorMessage)) {
              return;
          }
          try {
              File currentfile = new File(currentDownloadBook);
              // The generator is built from the saved file name and yields the target folder path.
              RandomNameGenerator rand = new RandomNameGenerator(getApplicationContext(), currentfile.getName());

              File dirrefolder;
              FileInputStream Fin;
              dirrefolder = new File(rand.randomfilebytime());
              Fin = new FileInputStream(currentDownloadBook);

              // An existing folder is left alone: no unzip runs and the stored extracted path is
              // not updated.
              if (!dirrefolder.exists()) {
                  Unzip unzip = new Unzip(Fin, dirrefolder.toString());
                  new ReaderDB().updateExtractedPath(getApplicationContext(), dirrefolder.getPath(),fileBean.getBookid());
              }
          } catch (Exception e) {
            errorMessage = "Server Error";
              e.printStackTrace();
          }

    }

    public void publishResult(int progress) {
        // Multiplying by a long keeps large byte counts from overflowing; 1024 of 2048 bytes gives
        // 50, and an unknown length gives 100.
        int progress_status = lenghtOfFile > 0 ? (int) ((progress * 100L) / lenghtOfFile) : 100;
        Intent intent = new Intent(notification);
        intent.putExtra("Progress_value", progress_status);
        intent.putExtra("CurrentDownloadBookID", currentDownloadBookID);
        intent.putExtra("Result", result);
        sendBroadcast(intent);
    }


    public Notification downloadNotification(String ticker, String title, int currentVal, int maxval){
        // Percent of lenghtOfFile drawn against maxval, so a maxval of 100 turns the bar into a
        // percentage.
        int progress_status = (int) ((currentVal * 100L) / lenghtOfFile);
        // Uses the notification channel id "Down"; setOngoing keeps the notification from being
        // swiped away while it shows.
        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,"Down");
        mBuilder.setContentText(ticker);
        mBuilder.setContentTitle(title);
        mBuilder.setSmallIcon(R.drawable.downloading_icon);
        mBuilder.setOngoing(true);
        mBuilder.setTicker(ticker);
        mBuilder.setProgress(maxval, progress_status,false);
        return mBuilder.build();
    }
}
