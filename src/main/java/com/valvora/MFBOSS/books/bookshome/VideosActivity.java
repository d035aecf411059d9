/*
 * Builds a Solr query from the optional search text, fetches up to 100 matching video docs on a
 * background thread, and fills the shared videos list on the main thread before telling the
 * adapter. The no-result text is shown whenever the list ends up empty, including when the request
 * or the parsing fails.
 */
package com.valvora.MFBOSS.books.bookshome;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.VideosPojo;
import com.valvora.MFBOSS.books.bookshome.adapter.VideoAdapter;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Publisher videos for the store's videos tile (all of them) or a video search ("univ_name", the
 * words wildcarded as sent, looked for in the title, author and description), from the Solr core
 * valvoraPublishervideos. Videos already in My Videos are marked, as VideosFragment does.
 */
public class VideosActivity extends AppCompatActivity {
    /**
     * Passed by reference to VideoAdapter; it must stay the same instance, because onPostExecute
     * only adds to it and then notifies the adapter.
     */
    private final List<VideosPojo> videos = new ArrayList<>();
    private VideoAdapter adapter;
    private TextView noResultTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video);
        ((TextView) findViewById(R.id.tool_title)).setText("Videos");
        findViewById(R.id.search_img).setVisibility(View.GONE);
        findViewById(R.id.search_edtxt).setVisibility(View.GONE);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noResultTxt = findViewById(R.id.no_result_txt);
        noResultTxt.setText("Currently Videos are not available");
        RecyclerView list = findViewById(R.id.video_rview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(this, videos, "2");
        list.setAdapter(adapter);
        // A missing extra or blank text gives "*:*", every video; otherwise the same text is
        // searched in three fields, e.g. "java basics" becomes title:(java basics) OR author:(java
        // basics) OR description:(java basics).
        String text = getIntent().hasExtra("univ_name") ? getIntent().getStringExtra("univ_name").trim() : "";
        String q = text.isEmpty() ? "*:*" : "title:(" + text + ") OR author:(" + text + ") OR description:(" + text + ")";
        // Uri.encode escapes the whole query, spaces and parentheses included; "solr/..." is
        // appended straight to the stored SolrPath, so that value needs its trailing slash. Only
        // the first 100 docs are requested.
        new GetVideos().execute(AELUtil.getPreference(this, "SolrPath", "") + "solr/valvoraPublishervideos/select?q="
                + Uri.encode(q) + "&wt=json&indent=true&start=0&rows=100");
    }

    private class GetVideos extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            return new HttpHandler().makeServiceCall(url[0]);
        }

        @Override
        protected void onPostExecute(String reply) {
            try {
                // If the reply is missing or is not the expected JSON, the exception is caught and
                // the code still reaches the empty check below; docs parsed before a failure stay
                // in the list.
                JSONArray docs = new JSONObject(reply).getJSONObject("response").getJSONArray("docs");
                List<VideosPojo> mine = AELUtil.getMyVideos(VideosActivity.this);
                for (int i = 0; i < docs.length(); i++) {
                    VideosPojo video = new Gson().fromJson(docs.getString(i), VideosPojo.class);
                    // A video is marked when its id equals the id of any My Videos entry; that
                    // list is read once, before the loop.
                    for (VideosPojo my : mine) if (my.getId().equals(video.getId())) video.setLibraryStatus(true);
                    videos.add(video);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            noResultTxt.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
