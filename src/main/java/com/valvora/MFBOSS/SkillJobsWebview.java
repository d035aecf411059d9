package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.util.AELUtil;

/**
 * Shows a web page (jobs, courses, help chat) in a WebView: extra "url", or for "type" "Profile"
 * the user's profile page in pref "profile_url", the address the dashboard shows on that link.
 */
public class SkillJobsWebview extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl("Profile".equals(getIntent().getStringExtra("type"))
                ? AELUtil.getPreference(this, "profile_url", "") : getIntent().getStringExtra("url"));
    }
}
