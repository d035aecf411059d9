/*
 * Shows one day's timetable as a list of period rows, loaded as nested JSON from LektzService. The
 * first layout pass, a swipe refresh and each exact scroll to the bottom all start a DownloadJSON
 * task. That task parses in the background into its own lists, and onPostExecute builds the period
 * labels, inserts the breaks and sets a new TimeTableFragmentAdapter. The string fields and most
 * of the ints are static, so every MonFragment shares them, and a load from any instance
 * overwrites the response and status that the others read. pos selects the day's row in the
 * timetable array, and val chooses between the faculty and student requests.
 */
package com.valvora.MFBOSS.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.adapter.TimeTableFragmentAdapter;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public int pos;
    /**
     * Static and shared by every instance. periodNumber and breakPeriod are loop values written in
     * onPostExecute. total_period is the number of periods plus breaks and is passed to the
     * adapter.
     */
    public static int periodNumber,breakPeriod,total_period,type;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler timeoutHandler;
    private TextView tvNoMembers;
    private ImageView imgNoMembers;
    public RecyclerView recyclerView;
    @SuppressLint("StaticFieldLeak")
    public TimeTableFragmentAdapter mAdapter;

    /**
     * Static, so every instance reads and writes the same values. mResponse, error_status and
     * noofperiods are written by doInBackground and read by onPostExecute.
     */
    private static String error_status = "",id = "",DptId = "",clsId = "",day="",title = "",mResponse="",
            templateId = "",val = "",noofperiods="",noofhalfperiods="";
    /**
     * mMonlist holds the cells of the day at pos, mtimelist the timings row, mbreaklist the break
     * positions and mperiodlist the "Period n" and "Break" labels. onPostExecute replaces all
     * four.
     */
    private ArrayList<String> mMonlist;
    public ArrayList<String> mperiodlist;
    public ArrayList<String> mtimelist;
    private ArrayList<String> mbreaklist;

    /** Used when the system re-creates the fragment; onCreate takes pos and val from its arguments. */
    public MonFragment() {
    }

    /**
     * Apart from pos, the fields set here are static, so every instance reads whatever the most
     * recent constructor call stored. pos and val are also kept in the arguments, which outlive a
     * re-created fragment.
     */
    public MonFragment(String day, String templateId, String clsId, String dptId, String val, int pos) {
        this.day  = day;
        this.templateId = templateId;
        this.clsId = clsId;
        this.DptId = dptId;
        this.pos = pos;
        this.val = val;
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putString("val", val);
        setArguments(args);
    }
    NestedScrollView nestedScrollView;
    /**
     * Latest task started by the first load or by onRefresh. A timeout runnable reads this field
     * when it fires, so it checks whichever task was stored last.
     */
    DownloadJSON loadTask = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments written by the six-argument constructor. The system restores them
        // when it re-creates the fragment.
        pos = getArguments().getInt("pos");
        val = getArguments().getString("val");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.timetablefragment, container, false);
        tvNoMembers = (TextView) rootView.findViewById(R.id.tvNoMembers);
        imgNoMembers = (ImageView) rootView.findViewById(R.id.imgNoMembers);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // mAdapter is null on a fresh fragment, so the list stays empty until onPostExecute sets
        // an adapter.
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Fresh empty lists for this view. A finished load swaps in its own lists.
        mtimelist = new ArrayList<String>();
        mMonlist = new ArrayList<String>();
        mbreaklist = new ArrayList<String>();
        mperiodlist = new ArrayList<String>();
        mtimelist.clear();
        mMonlist.clear();
        mbreaklist.clear();
        mperiodlist.clear();
        nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.main_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. The bottom is the content height minus the
                // viewport height, for example 2400 - 1600 = 800, and only an exact match starts
                // the reload.
                if (i1 == ( nestedScrollView.getChildAt(0).getMeasuredHeight() -
                        nestedScrollView.getMeasuredHeight()))
                {
                    // Reaching the bottom reloads the whole day. onPostExecute puts each load's
                    // lists in place of the shown ones, so the reload replaces the rows instead of
                    // appending to them.
                    new DownloadJSON().execute();
                }

            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so setRefreshing(true) can
        // show the spinner.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        loadTask = new DownloadJSON();
                                        timeoutHandler = new Handler();
                                        // After 15000 ms, a task that is still running is
                                        // cancelled and the spinner is stopped. Nothing restarts
                                        // the load.
                                        timeoutHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                                                    loadTask.cancel(true);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        }, 15000);
                                        loadTask.execute();
                                    }
                                }
        );

        return rootView;
    }
    @Override
    public void onRefresh() {

        // Same steps as the first load. Each call makes a new Handler and task, so a timeout
        // posted by an earlier call still fires later.
        swipeRefreshLayout.setRefreshing(true);
        loadTask = new DownloadJSON();
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            public void run() {
                if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    loadTask.cancel(true);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 15000);
        loadTask.execute();

    }

    /**
     * Runs one load: the background step requests and parses the timetable, and the main-thread
     * step builds the labels and sets the adapter.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        // Filled in the background and swapped in by onPostExecute on the main thread, so the
        // lists the shown adapter reads never change off it.
        private final ArrayList<String> timelist = new ArrayList<String>(), monlist = new ArrayList<String>(),
                breaklist = new ArrayList<String>();

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // val picks the request. Faculty uses this fragment's templateId, while Student
                // uses Common.clsId and Common.dpt_id rather than the fields set by the
                // constructor. Any other value sends no request, so parsing reuses the last stored
                // mResponse.
                if (val.equalsIgnoreCase("Faculty")) {
                    mResponse = new LektzService(getActivity()).getTimeTable(templateId);
                } else if (val.equalsIgnoreCase("Student")) {
                    mResponse = new LektzService(getActivity()).viewstudenttimetable(Common. clsId,Common.dpt_id);

                }

                // Each level is read with getString and parsed again, so this works whether output
                // and Result hold embedded JSON text or nested objects.
                JSONObject zero_jsonObj = new JSONObject(mResponse);
                String output = zero_jsonObj.getString("output");
                JSONObject output_jsonObj = new JSONObject(output);
                String Result = output_jsonObj.getString("Result");
                JSONObject result_jsonObj = new JSONObject(Result);
                // status is optional. A missing key counts as success, and only "error", in any
                // letter case, shows the empty view.
                if (result_jsonObj.has("status")) {
                    error_status = result_jsonObj.getString("status");
                } else {
                    error_status = "";
                }

                // Both keys are required, and a missing one throws and skips the rest.
                // no_of_period is later parsed with Integer.valueOf, so non-numeric text throws
                // NumberFormatException.
                noofperiods = result_jsonObj.getString("no_of_period");
                noofhalfperiods = result_jsonObj.getString("no_of_half_period");
                //break Arr
                JSONArray break_array = new JSONArray(result_jsonObj.getString("breakArr"));
                // breakArr is read as text and parsed as an array. Its entries stay strings here
                // and are turned into numbers in onPostExecute.
                for (int i = 0; i < break_array.length(); i++) {
                    breaklist.add(break_array.getString(i));
                }
                // Row 0 of timetable holds the period timings and row pos holds the day's cells,
                // so day rows start at index 1. A pos past the last row throws JSONException.
                JSONArray timeTableArray = new JSONArray(result_jsonObj.getString("timetable"));
                for(int i = 0 ;  i<Integer.valueOf(noofperiods) ; i++){
                    //period Arr for timings
                    String pieces = timeTableArray.getString(0).replace("[\"","");
                    // Each row is a JSON array stored as text. Stripping the brackets and quotes
                    // and splitting on commas turns ["9:00","10:00"] into 9:00 and 10:00. A comma
                    // inside a value would split it into two entries.
                    pieces = pieces.replace("\"]","");
                    pieces = pieces.replace("\"","");
                    String PieceArray[] = pieces.split(",");
                    timelist.addAll(Arrays.asList(PieceArray));

                    //period Arr for the day at pos
                    String pieces_mon = timeTableArray.getString(pos).replace("[\"", "");
                    pieces_mon = pieces_mon.replace("\"]", "");
                    pieces_mon = pieces_mon.replace("\"", "");
                    // The day row also drops backslashes left over from escaped text.
                    pieces_mon = pieces_mon.replace("\\", "");
                    String PieceArray_mon[] = pieces_mon.split(",");
                    monlist.addAll(Arrays.asList(PieceArray_mon));
                }
            } catch (Exception e) {
                // A failed request gives a null mResponse, which throws NullPointerException.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            try {
                // This load's lists replace the shown ones; the adapter still on screen keeps its
                // own lists until the new adapter is set below.
                mtimelist = timelist;
                mMonlist = monlist;
                mbreaklist = breaklist;
                mperiodlist = new ArrayList<String>();
                // error_status is static, so this reads the value written by the most recent parse
                // in any instance.
                if (error_status.equalsIgnoreCase("error")){
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    imgNoMembers.setVisibility(View.VISIBLE);
                    tvNoMembers.setVisibility(View.VISIBLE);
                }
                else {

                    // Labels come first, one per period. With no_of_period 3 the list is Period 1,
                    // Period 2, Period 3 before the breaks go in.
                    for (int i = 0; i < Integer.valueOf(noofperiods); i++) {
                        periodNumber = i + 1;
                        mperiodlist.add(i, "Period " + periodNumber);
                    }
                    // Break numbers are 1-based positions in the final list and are inserted in
                    // order. With breakArr ["3"], the list becomes Period 1, Period 2, Break,
                    // Period 3. A number below 1 or past the end throws and is caught below,
                    // where the refresh indicator is cleared.
                    for (int j = 0; j < mbreaklist.size(); j++) {
                        // Integer.valueOf throws on a non-numeric break entry. The catch below
                        // then clears the spinner and leaves the previous adapter on screen.
                        breakPeriod = Integer.valueOf(mbreaklist.get(j));
                        mperiodlist.add(breakPeriod - 1, "Break");
                    }
                    imgNoMembers.setVisibility(View.GONE);
                    tvNoMembers.setVisibility(View.GONE);
                    // Equals the size of mperiodlist once all breaks are inserted: 3 periods and
                    // breakArr ["3"] give 4.
                    total_period = mbreaklist.size() + Integer.valueOf(noofperiods);
                    swipeRefreshLayout.setRefreshing(false);
                    // Each load builds a new adapter, so an earlier load's lists are dropped along
                    // with its adapter.
                    mAdapter = new TimeTableFragmentAdapter(mMonlist, mtimelist, mbreaklist, mperiodlist, total_period, getActivity());
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                // Any failure in this step, such as an unparsable period count, leaves the shown
                // rows as they were.
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }

        }

    }
    }
