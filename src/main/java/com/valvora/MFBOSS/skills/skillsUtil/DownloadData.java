/*
 * Downloads a file through the system DownloadManager from an IntentService. Callers build the
 * intent with a getDownloadService overload, which packs the URL, target public directory and
 * optional display name as extras, then start the service. onHandleIntent runs on the service's
 * worker thread, reads those extras back and enqueues one download request.
 */
package com.valvora.MFBOSS.skills.skillsUtil;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadData extends IntentService {

    private static final String DOWNLOAD_PATH = "com.valvora.skills.Download_path";
    private static final String DESTINATION_PATH = "com.valvora.skills.Destination_path";

    public DownloadData() {
        super("DownloadData");
    }

    /**
     * This overload adds no "FILENAME" extra, so the title read back in onHandleIntent is null.
     */
    public static Intent getDownloadService(@NonNull Context context, @NonNull String downloadurl, @NonNull String downloadPath) {
        return new Intent(context, DownloadData.class)
                .putExtra(DOWNLOAD_PATH, downloadurl)
                .putExtra(DESTINATION_PATH, downloadPath);
    }

    public static Intent getDownloadService(@NonNull Context context, @NonNull String downloadurl, @NonNull String downloadPath, String filename) {
        return new Intent(context, DownloadData.class)
                .putExtra(DOWNLOAD_PATH, downloadurl)
                .putExtra(DESTINATION_PATH, downloadPath).putExtra("FILENAME",filename);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        startDownload(intent.getStringExtra(DOWNLOAD_PATH), intent.getStringExtra(DESTINATION_PATH),intent.getStringExtra("FILENAME"));
    }


    private void startDownload(String url, String destinationPath,String filename) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(filename);
        request.setVisibleInDownloadsUi(true);
        // The saved file is named after the URL's last path segment, so ".../files/guide.pdf"
        // becomes "guide.pdf" inside destinationPath.
        request.setDestinationInExternalPublicDir(destinationPath, uri.getLastPathSegment());

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Enqueue hands the work to the system service and returns at once; the returned download
        // id is not kept.
        downloadManager.enqueue(request);
    }
}
