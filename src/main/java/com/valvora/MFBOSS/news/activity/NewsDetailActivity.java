/*
 * Shows one news item whose title, HTML body, thumbnail URL, encoded id and type arrive as Intent
 * extras, and lets the user like it or share it as a link on Facebook. onCreate reads the extras,
 * registers the share callbacks, builds the views, and then, when online, starts a "view" request
 * that fetches the ids of users who liked the item to set the like button's look. For the
 * "WallFame" type it also loads a list of users into a two-column grid. A click on the like button
 * sends a "save" request. The background tasks write the fields likeduserid, liked_users and
 * wallfameList, and their onPostExecute methods read them back on the UI thread.
 */
package com.valvora.MFBOSS.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.adapter.NewsWallFameAdapter;
import com.valvora.MFBOSS.news.bean.BoardNewsBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These start as empty strings. Most are overwritten from extras or by the tasks, and
     * getNewsShareLink is built in action_ui from newsTitle and getNewsBase64.
     */
    private String newsContent = "", newsTitle = "", newsUrlBg = "", profileId = "", newsId = "", likeduserid = "", count = "", getNewsShareLink="", getNewsBase64="", getNewsType="";
    private WebView webView;
    private Toolbar detailToolbar;
    /**
     * Filled by newsLikeDetails and checked for profileId to decide whether the current user has
     * already liked this item.
     */
    ArrayList<String> liked_users;
    boolean state;
    private RecyclerView wallListView;
    private Button faceBookShare;
    private NewsWallFameAdapter newsWallFameAdapter;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private ArrayList<BoardNewsBean> wallfameList;
    private ShimmerFrameLayout mShimmerViewContainer;

    private ProgressBar mProgressDialog;
    private ProgressBar mProgressLikeBtn;
    private Button likeButton;

    ImageView newsThumbnail;

    /**
     * The order matters: extras are read and callbacks registered before ini_view and action_ui,
     * which read the extras and attach click listeners, and the network tasks come last because
     * their onPreExecute/onPostExecute touch views that ini_view looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK has to be initialised before the ShareDialog below is created.
        FacebookSdk.fullyInitialize();
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        if (intent != null) {
            newsId = intent.getStringExtra("id");
            newsContent = intent.getStringExtra("content");
            newsUrlBg = intent.getStringExtra("newsThumbnail");
            newsTitle = intent.getStringExtra("newsTitle");
            // Double quotes are removed from the title because it later becomes part of the share
            // link's path.
            newsTitle = newsTitle.replaceAll("\"", "");
            getNewsBase64 = intent.getStringExtra("newsBase64_ID");
            // Newlines are stripped from the encoded id because Base64 encoders may wrap their
            // output, and a line break inside the link would break it.
            getNewsBase64 = getNewsBase64.replaceAll("\n", "");
            getNewsType= intent.getStringExtra("newsType");
        }

        // Initialising CallBacks
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // The callbacks fire only if onActivityResult forwards results to callbackManager; success
        // is silent, and cancel or error show a toast.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
                Toast.makeText(NewsDetailActivity.this, "Facebook Share canceled!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(NewsDetailActivity.this, "Error on Sharing!", Toast.LENGTH_LONG).show();
            }
        });


        // If no user id is stored, the default 0 makes profileId "0", which the like check then
        // treats as an ordinary id.
        profileId = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
        state = false;

        ini_view();
        action_ui();
        if (Common.isOnline(getApplicationContext())) {
            // The "view" call reads like data and does not add a like; only the button sends
            // "save".
            new newsLikeDetails(profileId, newsId, "view").execute();
            if(getNewsType.equalsIgnoreCase("WallFame"))
            {
                wallListView.setVisibility(View.VISIBLE);
                new WallFameAsyncTask(newsId).execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void ini_view() {
        wallfameList= new ArrayList<>();
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        detailToolbar = (Toolbar) findViewById(R.id.toolbar_newsList);
        mProgressDialog = (ProgressBar) findViewById(R.id.newsProgressBar);
        mProgressLikeBtn = (ProgressBar) findViewById(R.id.progress_bar_btn);
        newsThumbnail = (ImageView) findViewById(R.id.newsThumbnail);
        webView = (WebView) findViewById(R.id.content_news);
        wallListView = (RecyclerView) findViewById(R.id.wall_listView);
        likeButton =(Button)findViewById(R.id.likeButton);
        faceBookShare =(Button)findViewById(R.id.facebookShare);

        wallListView.setLayoutManager(new GridLayoutManager(this, 2));
        wallListView.setItemAnimator(new DefaultItemAnimator());
        wallListView.setHasFixedSize(true);

        // Computes per-item spacing for a two-column grid: each column gets a share of the
        // spacing, and only the first row gets a top offset. With spacing 0, position 3 gives
        // column 1, left = 0 - 1*0/2 = 0 and right = 2*0/2 = 0, so every offset is currently zero.
        wallListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A view being removed or animated can report a negative adapter position; it gets
                // no offsets.
                if (position >= 0) {
                    int spanCount = 2;
                    int column = position % spanCount;
                    int spacing = 0;
                    int spacingBtm = 0;
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacingBtm;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });


    }

    /**
     * Sets up the toolbar, thumbnail, share link, click listeners and the web content in one pass
     * after the views exist.
     */
    private void action_ui() {
        setSupportActionBar(detailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("News Details");
        }
        // The thumbnail stays hidden unless a URL was passed; Glide shows the background colour
        // while loading and on error.
        if (!newsUrlBg.equalsIgnoreCase("")) {
            newsThumbnail.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(newsUrlBg)
                    .placeholder(R.color.background)
                    .error(R.color.background)
                    .into(newsThumbnail);
        }
        // Example: the title "Big Win Today" becomes "Big-Win-Today" before encoding, so hyphens
        // rather than %20 separate words; the encoded id becomes the last path segment.
        getNewsShareLink="https://www.newsportal.example/news/"+Uri.encode(newsTitle.replaceAll(" ", "-"))+"/"+getNewsBase64;
        // A second space-to-hyphen pass over the whole link, in case spaces remain outside the
        // title, for example in the encoded id.
        getNewsShareLink= getNewsShareLink.replaceAll(" ", "-");

        likeButton.setOnClickListener(this);
        faceBookShare.setOnClickListener(this);

        if (newsContent != null) {
            // Only WallFame items whose HTML uses quarter-width columns get rewritten: full-width
            // divs become a centred 300px block, and an injected style forces tiny-col50per
            // elements to half width.
            if(newsContent.contains("width: calc(25% - 10px)")&getNewsType.equalsIgnoreCase("WallFame"))
            {
                newsContent = newsContent.replaceAll("<div style=\"width: 100%;\">", "<div style=\"width: 300px;margin:0 auto;text-align:center\">");
                newsContent="<style> .tiny-col50per{width: calc(50% - 10px)!important}</style>"+newsContent;
                // A null base URL means relative links in the HTML have no base to resolve
                // against, so the content is rendered as given.
                webView.loadDataWithBaseURL(null, newsContent, "text/html", "UTF-8", null);
            }
            else
            {
                webView.loadDataWithBaseURL(null, newsContent, "text/html", "UTF-8", null);
            }
        } else {
            Toast.makeText(this, "Something went wrong.Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.facebookShare: {
                if (Common.isOnline(getApplicationContext())) {
                    sharePhotoToFacebook();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No Internet found. Check your connection or try again",
                            Toast.LENGTH_LONG).show();
                }
            }
            break;

            case R.id.likeButton:
            {
                // A stored id below 1 means no logged-in user, so the login screen opens and this
                // screen closes instead of sending a like.
                if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    new newsLike(profileId,newsId,"save").execute();
                }
            }
            break;

            default:break;
        }
    }

    /**
     * Shares the link built in action_ui, not an image. If the dialog cannot show link content,
     * nothing happens and no message is shown.
     */
    private void sharePhotoToFacebook() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri imgUri = Uri.parse(getNewsShareLink);
            ShareHashtag h = new ShareHashtag.Builder().setHashtag("#Portal News").build();
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setShareHashtag(h)
                    .setContentUrl(imgUri)
                    .build();
            // FEED mode opens the web-based feed dialog rather than the native share app.
            shareDialog.show(content, ShareDialog.Mode.FEED);
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressDialog.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressDialog.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shimmer runs while like data loads; newsLikeDetails stops and hides it when the result
     * arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

   @SuppressLint("StaticFieldLeak")
    public class newsLikeDetails extends AsyncTask<Void, Void, Void> {
        String userid, newsid, type;

        newsLikeDetails(String userid, String newsid, String type) {
            this.userid = userid;
            this.newsid = newsid;
            this.type = type;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressLikeBtn.setVisibility(View.VISIBLE);
            mProgressLikeBtn.setIndeterminate(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list is recreated on every run, so the ids from earlier runs do not pile up.
            liked_users = new ArrayList<>();
            try {
                LektzService service = new LektzService(NewsDetailActivity.this);
                String mResponse = service.getnewslikes(userid, newsid, type);
                JSONObject object = new JSONObject(mResponse);
                JSONObject descJsonObj = new JSONObject(object.getString("output"));

                // likeduserid keeps its previous value, initially empty, when the output is empty
                // or parsing throws.
                if (!object.getString("output").equalsIgnoreCase("")) {
                    likeduserid = descJsonObj.getString("likeUserId");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The literal text "null" from the server means nobody has liked the item; the list
            // stays empty, so the button gets the not-liked look below.
            if (likeduserid.equalsIgnoreCase("null")) {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            } else {
                // Example: "12,,34" splits into "12", "" and "34", the empty piece is skipped, and
                // liked_users becomes [12, 34].
                for (String user : likeduserid.split(",")) {
                    if (!user.equalsIgnoreCase("")) {
                        liked_users.add(user);
                    }
                }
            }


            // An exact string match against profileId: a user who already liked the item gets the
            // blue style and a disabled button, so no second "save" can be sent.
            if (liked_users.contains(profileId)) {
                mProgressLikeBtn.setVisibility(View.GONE);
                mProgressLikeBtn.setIndeterminate(false);
                likeButton.setTextColor(getResources().getColor(R.color.like_select_color));
                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_blue_24dp,0,0,0);
                likeButton.setBackground(getResources().getDrawable(R.drawable.like_blue_bg));
                likeButton.setEnabled(false);
            } else {

                mProgressLikeBtn.setVisibility(View.GONE);
                mProgressLikeBtn.setIndeterminate(false);
                likeButton.setTextColor(getResources().getColor(R.color.like_text_color));
                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_gray_24dp,0,0,0);
                likeButton.setBackground(getResources().getDrawable(R.drawable.like_black_bg));
            }

            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class WallFameAsyncTask extends AsyncTask<Void, Void, String> {

        String news_id = "", mResponse = "",result_val="",error_status="";

        WallFameAsyncTask(String news_id) {
            this.news_id = news_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                LektzService service = new LektzService(getApplicationContext());
                mResponse = service.getwallfameusers(news_id);
                // On a null response a toast is posted through runOnUiThread, because
                // doInBackground does not run on the UI thread.
                if (mResponse != null) {
                    JSONObject jsonObject = new JSONObject(mResponse);
                    String output = jsonObject.getString("output");
                    JSONObject  outputObj = new JSONObject(output);
                    outputObj.has("status");
                    error_status = outputObj.getString("status");
                    // wallFame holds a JSON array as text; each element is mapped to a
                    // BoardNewsBean with Gson and appended to the shared wallfameList.
                    result_val = outputObj.getString("wallFame");
                    JSONArray output_json_Array = new JSONArray(result_val);
                    BoardNewsBean newsdata = new BoardNewsBean();

                    Gson gson = new Gson();
                    for (int i = 0; i < output_json_Array.length(); i++) {
                        JSONObject json = output_json_Array.getJSONObject(i);
                        newsdata = gson.fromJson(json.toString(), BoardNewsBean.class);

                        wallfameList.add(newsdata);
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
                // error_status stays empty when parsing fails, so any failure ends up hiding the
                // grid.
                if (error_status.equalsIgnoreCase("success")) {
                    wallListView.setVisibility(View.VISIBLE);
                    newsWallFameAdapter = new NewsWallFameAdapter(getApplicationContext(),wallfameList);
                    wallListView.setAdapter(newsWallFameAdapter);
                    newsWallFameAdapter.notifyDataSetChanged();
                }
                else {
                    wallListView.setVisibility(View.GONE);
                }
        }
    }



   @SuppressLint("StaticFieldLeak")
    public class newsLike extends AsyncTask<Void, Void, String> {
        String status_val = "", mResponse = "";
        String receiverId, news_id, type;

        newsLike(String receiverId, String news_id, String type) {
            this.receiverId = receiverId;
            this.news_id = news_id;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressLikeBtn.setVisibility(View.VISIBLE);
            mProgressLikeBtn.setIndeterminate(false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                LektzService service = new LektzService(getApplicationContext());
                mResponse = service.getnewslikes(receiverId, news_id, type);
                JSONObject jsonObject = new JSONObject(mResponse);
                String output = jsonObject.getString("output");
                JSONObject errorObj = new JSONObject(output);
                // On a parse error status_val stays empty and is treated as failure below.
                status_val = errorObj.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Any status other than "success" hides the spinner, shows a toast and leaves the
            // button enabled so the user can try again.
            if (!status_val.equalsIgnoreCase("success")) {
                mProgressLikeBtn.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong.Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Runs after a successful save. It switches the button to the liked look and
            // disables it so no further "save" is sent.
            mProgressLikeBtn.setVisibility(View.GONE);
            mProgressLikeBtn.setIndeterminate(false);
            likeButton.setTextColor(getResources().getColor(R.color.like_select_color));
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_blue_24dp,0,0,0);
            likeButton.setBackground(getResources().getDrawable(R.drawable.like_blue_bg));
            likeButton.setEnabled(false);
        }
    }
}
