/*
 * Hub screen of four buttons, each opening an activity. Books and assessment both open
 * BooksLibrary, but assessment first sets the static Common.assess_intent to true. Calendar opens
 * a different activity depending on the stored campus_role_id preference. Announcement opens
 * MessageActivity.
 */
package com.valvora.MFBOSS.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.valvora.MFBOSS.CalendarView;
import com.valvora.MFBOSS.MessageActivity;
import com.valvora.MFBOSS.PlannerListActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

public class MycollegeFragment extends Fragment {

    PagerAdapter adapter;
    Button books, calendar, announcement, assessment;
    int[] flag;
    public static boolean checking_intent;
    TextView insitution_description, insitution_name;
    ImageView insitution_logo;

    public MycollegeFragment() {
        //empty
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(
                R.layout.fragment_institution, null);
        books = (Button) rootview.findViewById(R.id.books);
        assessment = (Button) rootview.findViewById(R.id.assessment);
        calendar = (Button) rootview.findViewById(R.id.calendar);
        announcement = (Button) rootview.findViewById(R.id.announcement);
        // Must run after the findViewById calls, since it attaches listeners to those button
        // fields.
        uiActions();
        return rootview;
    }


    private void uiActions() {
        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(),BooksLibrary.class);
                startActivity(i);
            }
        });
        assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(),BooksLibrary.class);
                // Set before startActivity so the flag already holds when the library starts. This
                // is the only difference from the books button.
                Common.assess_intent = true;
                startActivity(i);
            }
        });
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Role "3" opens PlannerListActivity and role "4" opens CalendarView. A missing
                // preference returns the "" default, and that value or any other one opens
                // nothing.
                if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("3")) {
                    Intent i = new Intent(getActivity(),PlannerListActivity.class);
                    startActivity(i);
                }
                else if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4")) {
                    Intent i = new Intent(getActivity(),CalendarView.class);
                    startActivity(i);
                }

            }
        });
        announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(),MessageActivity.class);
                startActivity(i);
            }
        });

    }
}
