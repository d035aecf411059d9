/*
 * Shows one paged list of the user's connection records: invitations, connections, views or likes,
 * picked by the "type" extra or forced to connections by a notification action. onCreate reads the
 * intent, builds the views, then basicLoad starts an Invitation_DownloadJSON task. That task
 * fetches one page from the service when online and saves the raw reply to a per-kind JSON file,
 * or reads that file when offline. It parses the reply into CategoryBean items and appends them to
 * the list the adapter shows. Reaching the bottom loads the next page, and a swipe refresh starts
 * again from page 1. After each load the whole list is saved as JSON in preferences, and a
 * NotificationsRetrieve_1 task refreshes the per-kind counters in preferences.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bottombar.BottomViewBehavior;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvora.MFBOSS.adapter.ConnectNewFragmentAdapter;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Splash_Activity_Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectFullView extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

	/**
	 * 1-based page number sent to the service. The bottom-of-list load raises it by one and
	 * onRefresh resets it to 1.
	 */
	public int page_val = 1;
	/**
	 * type is compared ignoring case against "invitations", "connections", "viewed" and "liked".
	 * Any other value, including the empty default, matches no fetch branch, so the list stays
	 * empty.
	 */
	private String mResponse = "", type = "", extractedFolder = "", loc_val = "", inst_id = "", json_val = "", key = "";
	File dir, connections;
	ProgressBar progressBar;
	private RecyclerView recyclerView;
	/**
	 * reachedtotheend turns true when a page comes back with an empty "User" array, which blocks
	 * further bottom loads until the user scrolls up.
	 */
	private boolean reachedtotheend ,  searchtextchanged;
	ConnectNewFragmentAdapter connectNewFragmentAdapter;
	/**
	 * Items from all pages loaded so far. The adapter is built on this same list object, so each
	 * change here must be followed by notifyDataSetChanged on the UI thread.
	 */
	public ArrayList<CategoryBean> invitationList;
	CategoryBean bean;
	private Gson gson;
	private BottomNavigationView bottomNavigationView;
	/**
	 * Set only to true, when the activity is opened from a notification action; being static, the
	 * value also applies to later instances in the same process.
	 */
	private static boolean notificationActivity;
	TextView no_text_found;
	/**
	 * Filled by NotificationsRetrieve_1 from the server reply and copied to preferences under the
	 * same names.
	 */
	private String connected_count = "", liked_count = "", msg_response = "", viewed_cound = "", invite_cound = "", connect_count = "", campus_count ="";
	ImageView empty_image;
	LinearLayout linearlayoutnodata;
	private boolean internetfound;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the intent handling first so type and notificationActivity are set before
		// initial_View picks the toolbar title and initRecyclerView hands type to the adapter.
		onNewIntent(getIntent());
		// A UserId below 1 means nobody is signed in. finish() only schedules closing, so the
		// steps below still run for this instance.
		if(AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
			Common.store_select = "Profile";
			Intent i = new Intent(getApplicationContext(), LoginActivity.class);
			i.putExtra("NOTIFICATION","YES");
			startActivity(i);
			finish();
		}
		// Order matters: the views must be found before the listener, the recycler setup and the
		// first load use them.
		setContentView(R.layout.fullconnectionslist);
		initial_View();
		initial_Action();
		initRecyclerView();
		basicLoad();
	}
	private void initial_Action() {
		// home opens the dashboard, while messages and books first check sign-in and set shared
		// flags in Common before opening. connection returns true without navigating because this
		// screen is that tab; unknown ids return false and leave the selection unchanged.
		bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				int id = item.getItemId();
				switch (id) {
					case R.id.home:
						Intent i = new Intent(getApplicationContext(), DashboardTabs.class);
						startActivity(i);
						return true;
					case R.id.messages:
						// Same sign-in rule as in onCreate: a UserId below 1 sends the user to
						// login instead.
						if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
							Common.store_select = "Profile";
							i = new Intent(getApplicationContext(), LoginActivity.class);
							startActivity(i);
						} else {
							Common.bottombar_check = true;
							Common.personal_login = false;
							Common.mess_sync = true;
							i = new Intent(getApplicationContext(), MessageFragmentMain.class);
							startActivity(i);
						}
						return true;
					case R.id.books:
						if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
							Common.store_select = "Profile";
							i = new Intent(getApplicationContext(), LoginActivity.class);
							startActivity(i);
						} else {
							Common.bottombar_check = true;
							Common.personal_login = false;
							Common.assess_intent = false;
							i = new Intent(getApplicationContext(), BooksLibrary.class);
							i.putExtra("type", "");
							startActivity(i);
						}
						return true;
					case R.id.connection:
						return true;
				}
				return false;
			}
		});
	}

	private void initial_View() {
		progressBar = findViewById(R.id.progressBar1);
		recyclerView = findViewById(R.id.recycler_view);
		linearlayoutnodata = findViewById(R.id.linearlayoutnodata);
		no_text_found = findViewById(R.id.no_text_found);
		bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_view);
		empty_image = findViewById(R.id.empty_image);
		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
		swipeRefreshLayout.setOnRefreshListener(this);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// Title follows the list kind; an unmatched type keeps the toolbar's default title.
			if (type.equalsIgnoreCase("invitations")){
				getSupportActionBar().setTitle("Invitations");
			} else if (type.equalsIgnoreCase("connections")){
				getSupportActionBar().setTitle("My Connections");
			} else if (type.equalsIgnoreCase("viewed")){
				getSupportActionBar().setTitle("Views");
			} else if (type.equalsIgnoreCase("liked")){
				getSupportActionBar().setTitle("Likes");
			}
		}
		Common.alreadyclicked = false;
		dir = new File(AELUtil.getStoragePathEtest(getApplicationContext()));
		gson = new Gson();
		reachedtotheend = false;
		invitationList = new ArrayList<CategoryBean>();
		// Folder that holds the cached replies, one file per list kind.
		connections = new File(AELUtil.getStoragePathconnections(getApplicationContext()));
		loc_val = AELUtil.getPreference(getApplicationContext(), "user_city", "");
		inst_id = Common.UNIV_COLL_ID;
		// The cast needs the bottom bar's parent to be a CoordinatorLayout, otherwise it throws
		// ClassCastException.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
		layoutParams.setBehavior(new BottomViewBehavior());
	}

	private void initRecyclerView() {
		connectNewFragmentAdapter = new ConnectNewFragmentAdapter(invitationList, this, type);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(connectNewFragmentAdapter);
		recyclerView.addOnScrollListener(new CustomScrollListener());
		// For example, type "liked" gives the preference key "liked_Array", the same key
		// onPostExecute writes the whole list to.
		key = type.concat("_Array");
		json_val = AELUtil.getPreference(getApplicationContext(), key, "");
		Type listType = new TypeToken<ArrayList<CategoryBean>>() {
		}.getType();
		ArrayList<CategoryBean> finished_list_searched = gson.fromJson(json_val, listType);
		if (!json_val.equalsIgnoreCase("")){
			if (!json_val.equalsIgnoreCase("null")){
			}else {
			}
		}
		// The bottom bar is shown only on the connections list.
		if (type.equalsIgnoreCase("connections")){
			bottomNavigationView.setVisibility(View.VISIBLE);
		}else {
			bottomNavigationView.setVisibility(View.GONE);
		}
	}

	private void basicLoad() {
		// Posting defers the start until the layout is attached, so the refresh spinner can
		// actually appear.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				final Invitation_DownloadJSON task = new Invitation_DownloadJSON();
				// Kept in Syncinvite so the scroll listener can see whether a load is still
				// running before starting another page.
				Syncinvite = task;
				invite_sync_handler = new Handler();
				// Stop the refresh indicator if the download takes longer than 15 seconds
				invite_sync_handler.postDelayed(
						new Runnable() {
							@Override
							public void run() {
								// Only a task still running is cancelled. Its onCancelled then
								// runs instead of onPostExecute, so that page's items are never
								// added.
								if (task.getStatus() == AsyncTask.Status.RUNNING) {
									cancel_status = true;
									task.cancel(true);
								}
							}
						}, 15000);
				Syncinvite.execute();
			}
		});
	}
	/**
	 * Up from a notification opens the dashboard and closes this screen. With
	 * Common.bottombar_check set it opens the dashboard but keeps this screen; otherwise it just
	 * closes.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (notificationActivity
						) {
					Intent swipes = new Intent(getApplicationContext(), DashboardTabs.class);
					startActivity(swipes);
					finish();
				} else if (Common.bottombar_check) {
					Intent swipes = new Intent(getApplicationContext(), DashboardTabs.class);
					startActivity(swipes);
				} else {
					finish();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// With bottombar_check set and no notification launch the dashboard is opened first;
		// either branch below then finishes, so back always closes this screen.
		if (Common.bottombar_check && !notificationActivity) {
			Intent swipes = new Intent(getApplicationContext(), DashboardTabs.class);
			startActivity(swipes);
		}
		if (notificationActivity
				) {
			Intent swipes = new Intent(getApplicationContext(), DashboardTabs.class);
			startActivity(swipes);
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Selecting the connection tab fires the listener, whose connection case returns true
		// without navigating.
		bottomNavigationView.setSelectedItemId(R.id.connection);
		super.onResume();
	}

	public void functions() {
		String loc_val = Common.UNIV_COLL_ID;
		if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4")) {
			mResponse = new LektzService(this).eTest(Common.UNIV_COLL_ID);
		} else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")) {
			mResponse = new LektzService(getApplicationContext()).eTestFaculty(loc_val);
		}
	}
	@Override
	public void onRefresh() {
		// Reloads from the first page in place of the items shown.
		page_val = 1;
		// Clearing and notifying before the load keeps the adapter from holding positions for
		// items that are gone.
		invitationList.clear();
		connectNewFragmentAdapter.notifyDataSetChanged();
		swipeRefreshLayout.setRefreshing(true);
		basicLoad();
	}

	/**
	 * Only updates fields; when a new intent reaches an existing instance, the list is not
	 * reloaded here.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle intes = intent.getExtras();
		if (intes != null) {
			// Without a "type" extra the earlier value, empty at first, stays.
			if (intes.getString("type") != null) {
				type = intes.getString("type");
			}
		}
		if (intent.getAction() != null) {
			// Any of these three notification actions forces the connections list and marks the
			// launch as from a notification.
			if ((intent.getAction()).equalsIgnoreCase("MY_CONNECTION_RESPONSE") ||
					(intent.getAction()).equalsIgnoreCase("MY_CONNECTION_REQUEST") ||
					(intent.getAction()).equalsIgnoreCase("MY_CONNECTION_MESSAGE")
			) {
				notificationActivity = true;
				type = "connections";
				new Splash_Activity_Data(this);

			}
		}
	}
	/**
	 * Fetches counters for one kind ("connection", "view", "like" or "all") and stores six counts
	 * in preferences. It returns null and onPostExecute does nothing, so its only output is the
	 * preference values.
	 */
	public class NotificationsRetrieve_1 extends AsyncTask<String, Void, String> {

		String type_val ="";

		public NotificationsRetrieve_1(String type_val) {
			this.type_val = type_val;
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				LektzService yos = new LektzService((ConnectFullView.this));

				msg_response = yos.getNotification_version1(type_val);

				// The reply's "output" value is itself a JSON string, parsed again to reach
				// Result.notificationArr. A missing key throws into the catch below before any
				// preference is written, though fields read before it keep their new values.
				JSONObject jobjs = new JSONObject(msg_response);


				String msgs = jobjs.getString("output");

				JSONObject result = new JSONObject(msgs);
				JSONObject jobj = result.getJSONObject("Result");
				JSONObject resultarr = jobj.getJSONObject("notificationArr");

				connected_count = resultarr.getString("connected_count");
				liked_count = resultarr.getString("liked_count");
				viewed_cound = resultarr.getString("viewed_count");
				invite_cound = resultarr.getString("invite_cound");
				connect_count = resultarr.getString("connect");
				campus_count = resultarr.getString("campus");

				// Preferences are written from the background thread, after all six counts were
				// read.
				AELUtil.setPreference(ConnectFullView.this, "connected_count", connected_count);
				AELUtil.setPreference(ConnectFullView.this, "liked_count", liked_count);
				AELUtil.setPreference(ConnectFullView.this, "viewed_cound", viewed_cound);
				AELUtil.setPreference(ConnectFullView.this, "invite_cound", invite_cound);
				AELUtil.setPreference(ConnectFullView.this, "connect_count", connect_count);
				AELUtil.setPreference(ConnectFullView.this, "campus_count", campus_count);


			} catch (Exception e) {

				e.printStackTrace();

			}

			return null;

		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);


		}

	}
	@SuppressLint("StaticFieldLeak")
	private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {
		JSONObject main_response;
		ArrayList<CategoryBean> pageList = new ArrayList<CategoryBean>();

		@Override
		public void onCancelled() {
			if (cancel_status) {
				cancel_status = false;
			}
			progressBar.setVisibility(View.GONE);
			progressBar.setIndeterminate(false);
			swipeRefreshLayout.setRefreshing(false);
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.GONE);
			progressBar.setIndeterminate(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Every kind follows the same steps. Online, it fetches page_val with a server
				// filter ("pendingRqst", "connected", "viewed" or "liked") and overwrites that
				// kind's cache file. Offline, it reads the cache, which holds whichever page was
				// fetched last, whatever page_val now is.
				if (type.equalsIgnoreCase("invitations")) {
					if (Common.isOnline(getApplicationContext())) {
						mResponse = new LektzService(getApplicationContext()).userConnection(
								String.valueOf(page_val), "pendingRqst");
						// The reply is parsed before it is saved, so a non-JSON reply throws to
						// the outer catch and is not cached.
						main_response = new JSONObject(mResponse);
						try {
							// The old file is removed and the raw reply written. Write errors are
							// only logged, and the parsed reply is still used.
							new File(connections + "//" + "invitation" + ".json").delete();
							FileOutputStream fOut = new FileOutputStream(connections + "//" + "invitation" + ".json");
							try {
								fOut.write(mResponse.getBytes());
							} finally {
								fOut.close();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						// Uses the shared file1 field for the cache path.
						file1 = new File(connections + "//" + "invitation" + ".json");
						if (file1.exists()) {
							extractedFolder = file1.getParent();
							try {
								main_response = new JSONObject(Common.readFile(extractedFolder + "/" + "invitation" + ".json"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// With no cache, new JSONObject("") throws JSONException, caught by
							// the outer catch, so the page adds nothing.
							mResponse = "";
							main_response = new JSONObject(mResponse);
						}
					}
				} else if (type.equalsIgnoreCase("connections")) {
					if (Common.isOnline(getApplicationContext())) {
						mResponse = new LektzService(getApplicationContext()).userConnection(
								String.valueOf(page_val), "connected");
						main_response = new JSONObject(mResponse);
						try {
							new File(connections + "//" + "connected" + ".json").delete();
							FileOutputStream fOut = new FileOutputStream(connections + "//" + "connected" + ".json");
							try {
								fOut.write(mResponse.getBytes());
							} finally {
								fOut.close();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						file1 = new File(connections + "//" + "connected" + ".json");
						if (file1.exists()) {
							extractedFolder = file1.getParent();
							try {
								main_response = new JSONObject(Common.readFile(extractedFolder + "/" + "connected" + ".json"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							mResponse = "";
							main_response = new JSONObject(mResponse);
						}
					}
				} else if (type.equalsIgnoreCase("viewed")) {
					if (Common.isOnline(getApplicationContext())) {
						mResponse = new LektzService(getApplicationContext()).userConnection(
								String.valueOf(page_val), "viewed");
						main_response = new JSONObject(mResponse);
						try {
							new File(connections + "//" + "viewed" + ".json").delete();
							FileOutputStream fOut = new FileOutputStream(connections + "//" + "viewed" + ".json");
							try {
								fOut.write(mResponse.getBytes());
							} finally {
								fOut.close();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						file1 = new File(connections + "//" + "viewed" + ".json");
						if (file1.exists()) {
							extractedFolder = file1.getParent();
							try {
								main_response = new JSONObject(Common.readFile(extractedFolder + "/" + "viewed" + ".json"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							mResponse = "";
							main_response = new JSONObject(mResponse);
						}
					}
				} else if (type.equalsIgnoreCase("liked")) {
					if (Common.isOnline(getApplicationContext())) {
						mResponse = new LektzService(getApplicationContext()).userConnection(
								String.valueOf(page_val), "liked");
						main_response = new JSONObject(mResponse);
						try {
							new File(connections + "//" + "liked" + ".json").delete();
							FileOutputStream fOut = new FileOutputStream(connections + "//" + "liked" + ".json");
							try {
								fOut.write(mResponse.getBytes());
							} finally {
								fOut.close();
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						file1 = new File(connections + "//" + "liked" + ".json");
						if (file1.exists()) {
							extractedFolder = file1.getParent();
							try {
								main_response = new JSONObject(Common.readFile(extractedFolder + "/" + "liked" + ".json"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							mResponse = "";
							main_response = new JSONObject(mResponse);
						}
					}
				}
				// main_response stays null when type matched no branch or the cached file could
				// not be parsed.
				if (main_response == null) return null;
				// The reply nests strings: "output" holds JSON whose "Result" holds JSON whose
				// "User" holds the array of people.
				String output = main_response.getString("output");
				JSONObject jobjs = new JSONObject(output);
				String resultarray = jobjs.getString("Result");
				JSONObject result = new JSONObject(resultarray);
				JSONArray resultarr = new JSONArray(result.getString("User"));
				// An empty array marks the last page.
				if (resultarr.length() > 0) {


					// Every field is read with getString, so a missing key throws and stops the
					// loop. Items already added to pageList before it stay and are still shown.
					for (int i = 0; i < resultarr.length(); i++) {
						JSONObject jsonObject = resultarr.getJSONObject(i);
						bean = new CategoryBean();
						bean.setId(jsonObject.getString("id"));
						bean.setSettings_pro(jsonObject.getString("setting_profile_s"));
						bean.setRegNo(jsonObject.getString("regNo"));
						bean.setSummary(jsonObject.getString("summary_s"));
						bean.setProfile_url(jsonObject.getString("profileUrl_s"));
						bean.setColor_code_s(jsonObject.getString("color_code_s"));
						bean.setImg(jsonObject.getString("img"));
						bean.setCity_s(jsonObject.getString("city_s"));
						bean.setMobile(jsonObject.getString("mobile"));
						bean.setRole(jsonObject.getString("Role"));
						bean.setSpecialiation_s(jsonObject.getString("specialiation_s"));
						bean.setInstId(jsonObject.getString("InstId"));
						bean.setProfile_percent_s(jsonObject.getString("profile_percent_s"));
						bean.setName(jsonObject.getString("name"));
						bean.setCreated_date(jsonObject.getString("created_date"));
						bean.setInstName(jsonObject.getString("instName"));
						bean.setProfessional_title_s(jsonObject.getString("professional_title_s"));
						bean.setEmail(jsonObject.getString("email"));
						bean.setAcademic_s(jsonObject.getString("academic_s"));
						bean.setExperience_s(jsonObject.getString("experience_s"));
						// The reply's "action_date" is stored as the active date.
						bean.setActive_date(jsonObject.getString("action_date"));
						pageList.add(bean);
					}
				} else {
					reachedtotheend = true;
				}
			} catch (
					JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				super.onPostExecute(result);
				// Runs on the UI thread and appends after earlier pages; the whole accumulated
				// list, not just this page, is then saved under the type_Array key.
				invitationList.addAll(pageList);
				swipeRefreshLayout.setRefreshing(false);
				String json_spotlight = gson.toJson(invitationList);
				String key = type.concat("_Array");
				AELUtil.setPreference(getApplicationContext(), key, json_spotlight);
				// The empty-state message and image follow the list kind; an unknown kind gets a
				// generic "No <type> Found".
				if (invitationList.size() == 0) {
					linearlayoutnodata.setVisibility(View.VISIBLE);
					if (type.equalsIgnoreCase("viewed")) {
						no_text_found.setText("Currently, there are no views for your profile");
						empty_image.setBackgroundResource(R.drawable.empty_no_views);
					} else if (type.equalsIgnoreCase("liked")) {
						no_text_found.setText("Currently, there are no likes for your profile");
						empty_image.setBackgroundResource(R.drawable.empty_like);
					}else if (type.equalsIgnoreCase("connections")) {
						no_text_found.setText("Currently, you are not connected to anyone");
						empty_image.setBackgroundResource(R.drawable.empty_my_connections);
					} else if (type.equalsIgnoreCase("invitations")) {
						no_text_found.setText("Currently, no invitations found");
						empty_image.setBackgroundResource(R.drawable.empty_my_connections);
					}else {
						no_text_found.setText("No "+type+" Found");
						empty_image.setBackgroundResource(R.drawable.empty_my_connections);
					}
				} else {
					linearlayoutnodata.setVisibility(View.GONE);
				}
				if (reachedtotheend)  {
					progressBar.setVisibility(View.GONE);
					progressBar.setIndeterminate(false);
					connectNewFragmentAdapter.notifyDataSetChanged();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				} else {
					progressBar.setVisibility(View.GONE);
					progressBar.setIndeterminate(false);
					connectNewFragmentAdapter.notifyDataSetChanged();
				}
				// The counters come from preferences written by earlier NotificationsRetrieve_1
				// runs. Integer.parseInt needs a number, and a non-numeric value throws into the
				// catch below, so no counter refresh starts.
				String viewed_cound = AELUtil.getPreference(getApplicationContext(), "viewed_cound", "");
				String liked_cound = AELUtil.getPreference(getApplicationContext(), "liked_count", "");
				String connected_count = AELUtil.getPreference(getApplicationContext(), "connected_count", "");
				if (type.equalsIgnoreCase("connections")) {
					// The narrow kind is asked for only when its count is positive. For example,
					// connected_count "3" requests "connection" and "0" requests "all";
					// invitations always request "all".
					if (Integer.parseInt(connected_count) > 0) {
						new NotificationsRetrieve_1("connection").execute();
					} else {
						new NotificationsRetrieve_1("all").execute();
					}
				} else if (type.equalsIgnoreCase("viewed")) {
					if (Integer.parseInt(viewed_cound) > 0) {
						new NotificationsRetrieve_1("view").execute();
					} else {
						new NotificationsRetrieve_1("all").execute();
					}
				} else if (type.equalsIgnoreCase("liked")) {
					if (Integer.parseInt(liked_cound) > 0) {
						new NotificationsRetrieve_1("like").execute();
					} else {
						new NotificationsRetrieve_1("all").execute();
					}
				} else {
					new NotificationsRetrieve_1("all").execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Sorts each scroll event into top, bottom, up or down, checked in that order. A list too
	 * short to scroll either way therefore counts as top, never bottom.
	 */
	class CustomScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			try {
				if (!recyclerView.canScrollVertically(-1)) {
					onScrolledToTop();

				} else if (!recyclerView.canScrollVertically(1)) {
					onScrolledToBottom();

				} else if (dy < 0) {
					onScrolledUp();

				} else if (dy > 0) {
					onScrolledDown();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Scrolling up clears the end flag, so a later bottom hit tries the next page again.
		 */
		public void onScrolledUp() {
			Log.d("onScrolledUp", "onScrolledUp");
			reachedtotheend = false;
		}

		public void onScrolledDown() {

		}

		public void onScrolledToTop() {

		}

		public void onScrolledToBottom() {
			internetfound = Common.isOnline(getApplicationContext());
			Log.d("onScrolledToBottom", "onScrolledToBottom");

			// One page loads at a time: bottom hits while a load runs, after the end or offline
			// fetch nothing and leave page_val as it is.
			searchtextchanged = false;
			// Syncinvite is assigned inside the runnable posted by basicLoad.
			if (!reachedtotheend && Syncinvite.getStatus() == AsyncTask.Status.FINISHED) {
				if (Common.isOnline(getApplicationContext())) {
					// For example, page_val 1 becomes 2 before the task starts, so doInBackground
					// asks the service for page 2.
					page_val = page_val + 1;
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setIndeterminate(true);
					// A new task is built because an AsyncTask instance can be executed only once.
					Syncinvite = new Invitation_DownloadJSON();
					Syncinvite.execute();
				} else {
					Toast.makeText(getApplicationContext(), "Please check your internet and start Sync..", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}


	/**
	 * The most recent page-load task, shared by basicLoad, the timeout and the scroll listener.
	 */
	private Invitation_DownloadJSON Syncinvite = null;
	private Handler invite_sync_handler;
	/**
	 * Set by the timeout before it cancels a task; onCancelled resets it to false.
	 */
	private boolean cancel_status = true;

	/**
	 * Reused by doInBackground for the cache file of the current list kind.
	 */
	File file1 = new File("");
}
