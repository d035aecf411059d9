/*
 * Shows the help screen: a version label, an about text rendered in a WebView, and contact links
 * that hand off to other apps. onCreate binds the views, underlines the three contact TextViews,
 * queues the about HTML for loading, and attaches click listeners that open a chat page in
 * SkillJobsWebview when online, an email chooser, the phone dialer or a browser. The toolbar up
 * arrow and back both simply finish the activity.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.util.Common;

public class HelpActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button btn_chat;
    PackageInfo packageInfo;
    TextView tvversion, version_name;
    String versionName;
    TextView tvheading;
    WebView webView;
    TextView ulektzmail,ulektzcontact,ulektzweb,release_date;

    /**
     * Extra key under which the chat page address is passed to SkillJobsWebview.
     */
    static final String KEY_URL = "url";

 @SuppressLint({"SetJavaScriptEnabled", "SimpleDateFormat"})
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_help);



        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.tvversion = (TextView) findViewById(R.id.tvversion);
        this.version_name = (TextView) findViewById(R.id.version_name);

            version_name.setText("1.1");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Help");
        }
        this.tvheading = (TextView) findViewById(R.id.tvheading);
        this.ulektzmail = (TextView) findViewById(R.id.tvcontactmail);
        this.ulektzcontact = (TextView) findViewById(R.id.tvtech);
        this.ulektzweb = (TextView) findViewById(R.id.tvweb);
        this.webView = (WebView) findViewById(R.id.tvabout);
        this.btn_chat = (Button) findViewById(R.id.btn_chat);
        // ORing in Paint.UNDERLINE_TEXT_FLAG keeps the flags already set, so the contact links
        // show underlined.
        this.ulektzmail.setPaintFlags(this.ulektzmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.ulektzcontact.setPaintFlags(this.ulektzcontact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.ulektzweb.setPaintFlags(this.ulektzweb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The HTML is built and loaded in a Runnable posted to the main thread's queue, so it runs
        // after onCreate returns; the string resource is wrapped in one justified paragraph.
        new Handler().post(new Runnable() {
            public void run() {
                String html = "<html><body><p align=\"justify\">" +
                        getResources().getString(R.string.abt_valvora) + "</p></body></html>";

                webView.loadData(html, "text/html", "utf-8");
            }
        });

        this.btn_chat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String urlstr = "";
                // The chat page opens only when Common.isOnline reports a connection; otherwise a
                // toast is shown and nothing starts. The "type" extra set to "help" travels with
                // the URL.
                if (Common.isOnline(HelpActivity.this)) {

                    Intent I = new Intent(HelpActivity.this, com.valvora.MFBOSS.SkillJobsWebview.class);
                    urlstr = "https://www.app.example/Home/appChat";
                    I.putExtra(KEY_URL, urlstr);
                    I.putExtra("type", "help");
                    startActivity(I);
                } else {
                    Toast.makeText(HelpActivity.this, "No Internet Connection found..!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.ulektzmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // ACTION_SEND with text/plain, shown through a chooser, lets the user pick any app
                // that can send it, with recipient, subject and body prefilled.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("text/plain");
                Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
                Email.putExtra(Intent.EXTRA_SUBJECT, "Technical Queries");
                Email.putExtra(Intent.EXTRA_TEXT, "Hi Team,");
                startActivity(Intent.createChooser(Email, "Send Email"));
            }
        });


        this.ulektzcontact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The number dialled is whatever the TextView currently shows; ACTION_DIAL only
                // opens the dialer with it and does not place the call.
                String phone = HelpActivity.this.ulektzcontact.getText().toString();
                Intent itelphone = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                startActivity(itelphone);
            }
        });


        this.ulektzweb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the site in whatever app handles ACTION_VIEW for web addresses.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app.example"));
                startActivity(i);
            }
        });


    }
    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {

        finish();

    }
    /**
     * The toolbar up arrow closes the screen the same way as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }
}
