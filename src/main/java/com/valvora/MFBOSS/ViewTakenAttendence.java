/*
 * Shows the student list for one class attendance session, along with the totals, date and faculty
 * name that the launching screen passes as intent extras. onCreate binds the header and summary
 * views. It then schedules a fetch through initView, which runs a DownloadJSON task; a swipe runs
 * the same task again. Each task parses the student array into its own list on a background
 * thread. On the UI thread it then replaces the static mlist and installs a new
 * ViewAttendenceAdapter on the list view.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvora.MFBOSS.adapter.ViewAttendenceAdapter;
import com.valvora.MFBOSS.bean.StoreBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewTakenAttendence extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
	ImageView back;
	public TextView Title;
	EditText date1;
	RelativeLayout layout_11;
	LinearLayout rlFooter,rlFooter1;
	private SwipeRefreshLayout swipeRefreshLayout;
	DownloadJSON SyncStudent = null;
	private Handler Student_sync_handler;
	public CustomFullLengthListView listview;
	ViewAttendenceAdapter adapter;
	/**
	 * Static, so it outlives the activity; each finished download replaces it with that task's
	 * list instead of adding to it.
	 */
	public static ArrayList<StoreBean> mlist ;
	/**
	 * Overwritten for every parsed student, so after a download it holds the last student of the
	 * array.
	 */
	public static StoreBean bean;
	public String mResponse ="";
	public TextView total, present_count, absent_count, date_value, taken, name, subject, total_count, date_taken;
	/**
	 * All start as empty strings; onCreate fills them from intent extras after the first views are
	 * bound.
	 */
	public String total_val = "",present="",absent="",date="",attendance_status="",attendance_faculty_id="",faculty_name="",attendance_date="";
	public Button modify, submit;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.viewattendence);
		mlist = new ArrayList<StoreBean>();
		back = (ImageView) findViewById(R.id.ivBack);
		Title = (TextView) findViewById(R.id.tvTitle);
		date1 = (EditText) findViewById(R.id.date_value);
		layout_11 = (RelativeLayout) findViewById(R.id.layout_11);
		rlFooter = (LinearLayout) findViewById(R.id.rlFooter);
		rlFooter1 = (LinearLayout) findViewById(R.id.rlFooter1);
		total_count = (TextView) findViewById(R.id.total_count);
		subject = (TextView) findViewById(R.id.subject);
		date1.setVisibility(View.VISIBLE);
		// date is still empty here because the extras are read further down; date1 and date_value
		// resolve the same view id, so the text set through date_value later is what shows.
		date1.setText(date);
		Title.setText("View Attendence");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			// Runs before the extras are read, but its download is posted to the UI thread and so
			// starts only after onCreate returns, when date and the other extras are set.
			initView();
			Intent i = getIntent();
			total_val = i.getStringExtra("total");
			present = i.getStringExtra("present");
			absent = i.getStringExtra("absent");
			date = i.getStringExtra("date");
			attendance_status = i.getStringExtra("attendance_status");
			attendance_faculty_id = i.getStringExtra("attendance_faculty_id");
			faculty_name = i.getStringExtra("faculty_name");
		    attendance_date=i.getStringExtra("attendance_date");

		total = (TextView) findViewById(R.id.total);
		present_count = (TextView) findViewById(R.id.present_count);
		absent_count = (TextView) findViewById(R.id.absent_count);
		modify= (Button) findViewById(R.id.modify);
		submit= (Button) findViewById(R.id.submit);
		date_value = (TextView) findViewById(R.id.date_value);
		taken = (TextView) findViewById(R.id.taken);
		name = (TextView) findViewById(R.id.name);
		date_taken = (TextView) findViewById(R.id.date_taken);
		total.setText("Total : " + total_val + " ");
		total_count.setText(total_val);
		present_count.setText(present);
		absent_count.setText(absent);
		date_value.setText(date);
		name.setText(faculty_name);
		date_taken.setText(attendance_date);
		modify.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only closes this screen, returning to whichever activity started it.
				finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The list screen is started and this one finished, so pressing back from the list
				// does not come back here.
				Intent intent = new Intent(ViewTakenAttendence.this, FacultyAttendenceListActivity.class);
				ViewTakenAttendence.this.startActivity(intent);
				finish();
			}
		});
	}

	private void initView() {
		try {
			listview = (CustomFullLengthListView) findViewById(R.id.listview);
			swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
			swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
			swipeRefreshLayout.setOnRefreshListener(this);
			// Posting waits for the layout, so setRefreshing(true) takes effect and the first
			// fetch begins after onCreate.
			swipeRefreshLayout.post(new Runnable() {
				@Override
				public void run() {
					swipeRefreshLayout.setRefreshing(true);
					SyncStudent = new DownloadJSON();
					Student_sync_handler = new Handler();
					// Stop the refresh indicator if the sync is still running after the timeout
					Student_sync_handler.postDelayed(new Runnable() {
						public void run() {
							if (SyncStudent.getStatus() == AsyncTask.Status.RUNNING) {
								// This calls the callback directly, which hides the spinner; the
								// task itself keeps running and onPostExecute still delivers its
								// results later.
								SyncStudent.onCancelled();
							}
						}
					}, 15000L);
					SyncStudent.execute();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onRefresh() {
		// Swipe refreshes get no timeout, and no check stops a second task while one runs; the
		// spinner the swipe shows is cleared in onPostExecute.
		SyncStudent = new DownloadJSON();
		SyncStudent.execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressLint("StaticFieldLeak")
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {
		/**
		 * One list per task, so a task still running cannot touch the list an earlier task handed
		 * to mlist.
		 */
		private final ArrayList<StoreBean> loaded = new ArrayList<StoreBean>();
		@Override
		protected void onCancelled() {
			swipeRefreshLayout.setRefreshing(false);
			super.onCancelled();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Students are collected into this task's own list and handed to mlist on the UI
				// thread when the task ends.
				loaded.clear();
				LektzService service = new LektzService(getApplicationContext());
				// Class, subject and period are read from the launching intent on each call; date
				// comes from the field set in onCreate.
				mResponse = service.facultyClassAttendanceMark(getIntent().getStringExtra("classId"),
						getIntent().getStringExtra("subjectId"), "", date, getIntent().getStringExtra("period"));
				// The reply is nested three deep: "output" holds a JSON string, whose "Result"
				// holds another JSON string, whose "Student" is the array.
				JSONObject resp= new JSONObject(mResponse);
				String output = resp.getString("output");
				JSONObject respVal= new JSONObject(output);
				String resultVal = respVal.getString("Result");
				JSONObject responseVal = new JSONObject(resultVal);
				JSONArray studentArr = responseVal.getJSONArray("Student");
				for (int i = 0; i < studentArr.length(); i++) {
					JSONObject respJsonOBJ = studentArr.getJSONObject(i);

					bean = new StoreBean();
					// getString throws when a key is missing, which ends the loop at that student.
					bean.setId(respJsonOBJ.getString("id"));
					bean.setEmail(respJsonOBJ.getString("email"));
					bean.setRoleId(respJsonOBJ.getString("roleId"));
					bean.setFirstName(respJsonOBJ.getString("firstName"));
					bean.setRegisterNo(respJsonOBJ.getString("registerNo"));

					loaded.add(bean);
				}
			} catch (Exception e) {
				// On any failure the students parsed so far stay in loaded, and onPostExecute
				// still shows them, possibly none.
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			swipeRefreshLayout.setRefreshing(false);
			// Runs on the UI thread, so swapping the list and adapter here does not race the
			// background parse.
			mlist = loaded;
			adapter = new ViewAttendenceAdapter(ViewTakenAttendence.this,mlist);
			listview.setAdapter(adapter);
		}
	}
}
