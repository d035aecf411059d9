package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.valvora.MFBOSS.R;

import java.util.regex.Pattern;

/**
 * Shows the course description, rendered as HTML when it contains tags.
 * Use the {@link CourseOverviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseOverviewFragment extends Fragment {
    private static final String desc = "desc";
    private static final String ARG_PARAM2 = "param2";

    private String description;

    private OnFragmentInteractionListener mListener;
    /**
     * Matches one tag: "<", then quoted runs or characters other than quotes and ">", then ">".
     * "<b>" and "<a href='x>y'>" match; "a < b" does not.
     */
    private static final String HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
    private Pattern pattern;

    /**
     * Compiled in the constructor because the framework recreates the fragment through this
     * no-argument constructor.
     */
    public CourseOverviewFragment() {
        // Required empty public constructor
        pattern = Pattern.compile(HTML_PATTERN);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CourseOverviewFragment.
     */
    public static CourseOverviewFragment newInstance(String description) {
        CourseOverviewFragment fragment = new CourseOverviewFragment();
        Bundle args = new Bundle();
        args.putString(desc, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets this key. Without it description stays null, and onViewCreated calls
        // isEmpty on it.
        if (getArguments() != null) {
            description = getArguments().getString(desc);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_overview, container, false);
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NestedScrollView nestedScrollView = view.findViewById(R.id.overviewScroll);
        nestedScrollView.setFillViewport(true);
        nestedScrollView.setNestedScrollingEnabled(true);
        // An empty description leaves the layout's default text.
        if (!description.isEmpty()) {
            TextView textView = view.findViewById(R.id.Coursedescription);
            try {
                if (pattern.matcher(description).find()) {
                    // FROM_HTML_MODE_COMPACT needs API 24. Older versions use the single-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        textView.setText(Html.fromHtml(description));
                    }
                } else {
                    textView.setText(description);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
