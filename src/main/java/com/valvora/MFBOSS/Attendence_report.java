package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.util.AELUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Attendance report screen. AttendenceReportAdapter asks it, through withparam, to fetch a report
 * that is not on disk yet. A plain screen showing its title.
 */
public class Attendence_report extends AppCompatActivity {
    /**
     * Downloads the report at url into the report folder as fileName, where the adapter looks for
     * it on the next tap.
     */
    public void withparam(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream();
                     FileOutputStream out = new FileOutputStream(
                             AELUtil.getStoragePathMsgAttachmntsReport(Attendence_report.this) + fileName)) {
                    byte[] buffer = new byte[8192];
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
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Attendance Report");
    }
}
