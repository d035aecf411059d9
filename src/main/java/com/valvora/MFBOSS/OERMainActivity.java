package com.valvora.MFBOSS;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvora.MFBOSS.adapter.VideosFragmentAdapter;
import com.valvora.MFBOSS.bean.videosfragment_bean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Open educational resources (videos) home: the videos from oers, each with "Add to My Videos"
 * (those already in My Videos, the login's oer_ids, show as added); a tap on the image plays it.
 * The toolbar's search narrows the list by title, as VideoCampus's does.
 */
public class OERMainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private final List<videosfragment_bean> videos = new ArrayList<>();
    private RecyclerView list;
    private VideosFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oer_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        list = findViewById(R.id.oer_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        new OerTask().execute();
    }

    private class OerTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(OERMainActivity.this).OER("", "", "50", "1");
        }

        @Override
        protected void onPostExecute(String reply) {
            String added = "," + AELUtil.getPreference(OERMainActivity.this, "oer_ids", "") + ",";
            try {
                JSONArray oers = new JSONObject(reply).getJSONObject("output").getJSONObject("Result").getJSONArray("oers");
                for (int i = 0; i < oers.length(); i++) {
                    JSONObject oer = oers.getJSONObject(i);
                    oer.put("addtolib_title", added.contains("," + oer.getString("id") + ",") ? "Added to My Videos" : "Add to My Videos");
                    videos.add(new Gson().fromJson(oer.toString(), videosfragment_bean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter keeps a copy of the list it is given for its filter, so it is made once the videos are in.
            adapter = new VideosFragmentAdapter(videos, OERMainActivity.this);
            list.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search Video");
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Nothing is filtered before the videos are in.
        if (adapter != null) adapter.filter(text);
        return false;
    }
}
