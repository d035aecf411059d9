package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.adapter.EtestListAdapter;
import com.valvora.MFBOSS.bean.EtestBean;

import java.util.ArrayList;

/**
 * Tests of one subject, opened from ETestAdapter with the subject's position in the stored
 * general.json ("sub_pos"), its name ("sub_name", the title) and id ("sub_id"): one
 * EtestListAdapter row per test.
 */
public class EtestListActivity extends AppCompatActivity {
    private static BaseAdapter shown;

    /** EtestListAdapter calls this after downloading a test: the rows are bound again. */
    public static void progress_functions() {
        if (shown != null) {
            shown.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("sub_name"));
        ArrayList<EtestBean> subjects = ETestActivity.subjects(this);
        int position = Integer.parseInt(getIntent().getStringExtra("sub_pos"));
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        shown = new EtestListAdapter(this, subjects, subjects.get(position).getTestDetails(), new ArrayList<EtestBean>(),
                position, getIntent().getStringExtra("sub_id"));
        list.setAdapter(shown);
        setContentView(list);
    }

    /** Back from a test, the rows are bound again: a submission stored by the exam is sent from there. */
    @Override
    protected void onResume() {
        super.onResume();
        shown.notifyDataSetChanged();
    }
}
