package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvora.MFBOSS.R;

/**
 * Choices of one skills filter (type CATEGORY, PUBLISHER, COURSETYPE or STATUS), opened from
 * SkillsFListFragment. A plain page showing the filter type.
 */
public class FilterCategoriesFragment extends Fragment {

    public static FilterCategoriesFragment Instance(String title, String type) {
        FilterCategoriesFragment fragment = new FilterCategoriesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plain_screen, container, false);
        ((TextView) view.findViewById(R.id.plain_title)).setText(getArguments().getString("TYPE"));
        return view;
    }
}
