package com.valvora.MFBOSS;

import android.os.Bundle;

import com.valvora.MFBOSS.util.Commons;

/**
 * People search results, opened from the connections search: the people search of
 * StudentsFragmentSearch for the name its callers send as "type"; the Connect screens' FIND
 * (Commons.Search_type "Overall") searches all institutions.
 */
public class Search_recommend extends StudentsFragmentSearch {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("DashboardSearchValue", getIntent().getStringExtra("type"));
        if (Commons.Search_type.equals("Overall")) {
            getIntent().putExtra("OverAllSearch", "OverAllSearch");
        }
        super.onCreate(savedInstanceState);
    }
}
