/*
 * Lists the institution's files as name-and-date lines loaded by LoadFiles off the main thread,
 * and keeps the files array that a tapped row's position indexes. DownloadFile copies the file's
 * URL into the downloads folder under its name, or reuses a file already there. It then asks
 * another app to display the file by content URI with read permission. A failed download is
 * deleted and reported in an alert.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads of the campus dashboard: the institution's files (getInstitutionFiles). A tap
 * downloads the file into the downloads folder, if it is not there yet, and opens it through the
 * app's FileProvider, as the attendance report does.
 */
public class Downloads extends AppCompatActivity {
    private ListView list;
    /**
     * Raw file records, replaced whole by LoadFiles; row positions index it because rows are added
     * in the same order.
     */
    private JSONArray files = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Downloads");
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DownloadFile().execute(files.optJSONObject(position));
            }
        });
        new LoadFiles().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadFiles extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                files = new JSONObject(new LektzService(Downloads.this).FetchFilesForDownload())
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Files");
                for (int i = 0; i < files.length(); i++) {
                    rows.add(files.getJSONObject(i).getString("name") + "\n" + files.getJSONObject(i).getString("date"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            list.setAdapter(new ArrayAdapter<String>(Downloads.this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadFile extends AsyncTask<JSONObject, Void, File> {
        @Override
        protected File doInBackground(JSONObject... f) {
            File file = new File(AELUtil.getStoragePathDownloads(Downloads.this), f[0].optString("name"));
            // A file of the same name is reused without a new request; the check is by name only,
            // not by content.
            if (file.exists()) {
                return file;
            }
            // Creates the downloads folder before the first write.
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(f[0].optString("file")).openStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                // The partial file is deleted, otherwise the exists check above would later open
                // it as if complete.
                file.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                AELUtil.showAlert(Downloads.this, "The file could not be downloaded");
                return;
            }
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf('.') + 1));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority has to match the app's declared FileProvider, which shares only files
            // under its configured paths; the read flag lets the viewing app open the content URI.
            intent.setDataAndType(FileProvider.getUriForFile(Downloads.this, "com.valvora.MFBOSS.provider", file), type == null ? "*/*" : type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
}
