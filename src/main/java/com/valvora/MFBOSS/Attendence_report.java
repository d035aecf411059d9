/*
 * Lists the class periods for which attendance was taken. LoadReport loads them off the main
 * thread into beans for AttendenceReportAdapter and also keeps the raw JSON records for the click
 * handler. The records array is shared between the loader and the list's click listener, which
 * indexes it by row position, so the adapter rows follow the same order as the records. A tap
 * copies fields of the chosen record into extras for ViewTakenAttendence. The adapter's download
 * icon calls withparam, which copies a URL into the report folder on a plain thread.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.adapter.AttendenceReportAdapter;
import com.valvora.MFBOSS.bean.StoreBean;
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
 * Attendance report screen: the attendance the faculty member has taken (attendanceReport), one
 * AttendenceReportAdapter row per class period. A row opens the students of that class, date and
 * period (ViewTakenAttendence); its download icon fetches the report through withparam.
 */
public class Attendence_report extends AppCompatActivity {
    private ListView list;
    /**
     * Raw report records as the server sent them, replaced whole by LoadReport; the click listener
     * reads them by list position.
     */
    private JSONArray records = new JSONArray();

    /**
     * Downloads the report at url into the report folder as fileName, where the adapter looks for
     * it on the next tap.
     */
    public void withparam(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mkdirs creates the report folder and any missing parents; it simply returns
                // false when the folder already exists, so calling it before every download is
                // harmless.
                new File(AELUtil.getStoragePathMsgAttachmntsReport(Attendence_report.this)).mkdirs();
                try (InputStream in = new URL(url).openStream();
                     FileOutputStream out = new FileOutputStream(
                             AELUtil.getStoragePathMsgAttachmntsReport(Attendence_report.this) + fileName)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream; nothing
                    // reports completion or failure back to the screen.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Attendance Report");
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject r = records.optJSONObject(position);
                Intent intent = new Intent(Attendence_report.this, ViewTakenAttendence.class);
                // Each pair is {extra name, record key}; both "date" and "attendance_date" carry
                // the record's "date", and optString gives an empty string for any key the record
                // lacks.
                for (String[] k : new String[][]{{"total", "total"}, {"present", "present"}, {"absent", "absent"}, {"date", "date"},
                        {"attendance_date", "date"}, {"faculty_name", "facultyName"}, {"classId", "classId"},
                        {"subjectId", "subjectId"}, {"period", "period"}}) {
                    intent.putExtra(k[0], r.optString(k[1]));
                }
                startActivity(intent);
            }
        });
        new LoadReport().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadReport extends AsyncTask<Void, Void, ArrayList<StoreBean>> {
        @Override
        protected ArrayList<StoreBean> doInBackground(Void... voids) {
            ArrayList<StoreBean> rows = new ArrayList<StoreBean>();
            try {
                // The reply is unwrapped as output, Result, Report; any missing level throws into
                // the catch below, leaving rows empty.
                records = new JSONObject(new LektzService(Attendence_report.this).attendanceReport("", ""))
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Report");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject r = records.getJSONObject(i);
                    StoreBean bean = new StoreBean();
                    // getString throws on a missing key, so a record lacking any of these fields
                    // ends the loop, yet the rows built before it are still returned.
                    bean.setId(r.getString("id"));
                    bean.setPeriod(r.getString("period"));
                    bean.setSubjectName(r.getString("subjectName"));
                    bean.setTotalpresent(r.getString("present"));
                    bean.setTotalStud(r.getString("total"));
                    bean.setTotalAbsent(r.getString("absent"));
                    // Class name and date form one label joined by a space, e.g. className "X" and
                    // date "D" give "X D".
                    bean.setReportclassName(r.getString("className") + " " + r.getString("date"));
                    bean.setFacultyName(r.getString("facultyName"));
                    bean.setDownloadLink(r.getString("downloadLink"));
                    rows.add(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<StoreBean> rows) {
            // Runs on the main thread, so the adapter is attached here; the activity is passed
            // both as context and as the owner of withparam that the download icon uses.
            list.setAdapter(new AttendenceReportAdapter(Attendence_report.this, rows, Attendence_report.this));
        }
    }
}
