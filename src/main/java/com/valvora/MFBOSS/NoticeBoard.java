/*
 * Loads the institution's notices and shows them in a full-screen RecyclerView. LoadNotices
 * fetches the reply for Common.UNIV_COLL_ID and parses it into Item objects off the main thread.
 * onPostExecute hands the finished list to a new MyAdapter.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.adapter.MyAdapter;
import com.valvora.MFBOSS.bean.Item;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Notice board tile of the campus dashboard: the institution's notices (getNoticeBoard) through
 * MyAdapter, each with its title, date, description and attachment.
 */
public class NoticeBoard extends AppCompatActivity {
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Notice Board");
        list = new RecyclerView(this);
        list.setId(R.id.recycler_view);
        // A RecyclerView lays out no rows without a layout manager, so one is set before the
        // adapter arrives.
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        new LoadNotices().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadNotices extends AsyncTask<Void, Void, ArrayList<Item>> {
        @Override
        protected ArrayList<Item> doInBackground(Void... voids) {
            ArrayList<Item> items = new ArrayList<Item>();
            try {
                JSONArray notices = new JSONObject(new LektzService(NoticeBoard.this).FetchNoticeBoardData(Common.UNIV_COLL_ID))
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Notice");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject n = notices.getJSONObject(i);
                    // Each notice needs all four keys. The first notice missing any of them stops
                    // the loop, and only the notices before it are shown.
                    items.add(new Item(n.getString("title"), n.getString("date"), n.getString("description"), n.getString("attachment")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<Item> items) {
            // The adapter is made once, after the load. On failure it gets the notices parsed so
            // far, possibly none.
            list.setAdapter(new MyAdapter(items));
        }
    }
}
