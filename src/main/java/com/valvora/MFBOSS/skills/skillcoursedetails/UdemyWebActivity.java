/*
 * Shows a Udemy page inside a WebView, titled from the launching intent and with a back button.
 * onCreate reads the "URL" and "TITLE" extras and binds the views. onResume then shows a
 * non-cancelable progress dialog, configures the WebView and loads the Udemy address joined with
 * the URL extra. The page-finished callback and onPause both dismiss the dialog.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

public class UdemyWebActivity extends AppCompatActivity implements View.OnClickListener {

    String URL = "", TAG = this.getClass().getName();
    Boolean check = true;
    TextView titleTxt, internetTxt;
    String title = "";
    ImageView backImg;
    WebView udemyWebView;
    ProgressDialog progressDialog;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // If the extra is absent, string concatenation in onResume turns it into the text "null"
        // after the site address.
        URL = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");
        backImg = (ImageView) findViewById(R.id.back_img);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        udemyWebView = (WebView) findViewById(R.id.webview);
        internetTxt = (TextView) findViewById(R.id.internet_txt);

        titleTxt.setText(title);
        backImg.setOnClickListener(this);

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is created on each resume; since it cannot be cancelled, it stays until a
        // page finishes or the activity pauses.
        progressDialog = new ProgressDialog(UdemyWebActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        udemyWebView.setVisibility(View.VISIBLE);
        internetTxt.setVisibility(View.GONE);
        udemyWebView.bringToFront();

        WebSettings webSettings = udemyWebView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        udemyWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Exposes this activity to page scripts under the name "Android".
        udemyWebView.addJavascriptInterface(this, "Android");

        udemyWebView.setLongClickable(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        udemyWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        udemyWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            udemyWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            udemyWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The cache mode is set three times; this last call leaves LOAD_CACHE_ELSE_NETWORK in
        // effect when the page loads.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        long time = System.currentTimeMillis() / 1000;
        // The extra holds a path relative to the Udemy site
        udemyWebView.loadUrl("https://www.udemy.com" + URL);
        udemyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismissed on the first finished page; later redirects or navigations find it
                // already hidden.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i(TAG, "aa geturl==>>" + url);

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause before any onResume has created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image goes through onBackPressed, so it and the system back key close the
            // screen the same way.
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
