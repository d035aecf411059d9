/*
 * Plays a skill video inside a WebView, using a generated HTML page whose iframe points at the
 * portal's video page. The iframe's query carries the stored user id and the file and course ids
 * from the intent. Without a network connection it shows a toast and finishes instead. onResume
 * reloads the same page, and onPause and onStop navigate the WebView to the portal home page,
 * which unloads the iframe.
 */
package com.valvora.MFBOSS.skills.skillsCourseView;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;

public class SkillVideoWebview extends AppCompatActivity
{


    private String fileid;
    private String course_id;
    private WebView video;
    private WebSettings webSettings;
    private String frameVideo;
    private Toolbar toolbar;
    String path ="";
    String TAG = getClass().getName();;



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_video_webview);
        try {
        fileid = getIntent().getStringExtra("fileid");
        course_id = getIntent().getStringExtra("course_id");
        path = getIntent().getStringExtra("path");

            video = (WebView) findViewById(R.id.webview);

        if (Common.isOnline(getApplicationContext()))
        {
            webSettings = video.getSettings();
            webSettings.setJavaScriptEnabled(true);
            video.clearCache(true);
            video.clearHistory();
            // fileid and course_id are encoded with Uri.encode; the user id from Common_Preference
            // is inserted as it is.
            frameVideo = "<html><body><iframe scrolling=\"no\" frameborder=\"0\" style=\"height:100%; width:100%;\" " +
                    "src=\"http:portal.example/learn/skillPublisher/appVideo?user_id="+ Common_Preference.getuserid(this)+"&fileid="+Uri.encode(fileid)+"&course_id="+Uri.encode(course_id)+"\" frameborder=\"0\" allowfullscreen></iframe></body></html>";

            Log.e(TAG, "FRAMEVIDEO==>> "+frameVideo );
            video.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load any link followed inside the page
                    // itself, instead of passing it to another app.
                    return false;
                }
            });
            video.loadData(frameVideo, "text/html", "utf-8");

        }
        else
        {
            Toast.makeText(this, "You are not connected to Internet... Please try after some time.", Toast.LENGTH_SHORT).show();
            finish();
        }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display loads the page a second
        // time.
        video.loadData(frameVideo, "text/html", "utf-8");
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Loading another page unloads the iframe, so the video does not keep playing while the
        // activity is paused.
        video.loadUrl("http://www.portal.example/");
    }

    @Override
    protected void onStop() {
        super.onStop();
        video.loadUrl("http://www.portal.example/");
    }
}
