/*
 * Collects a student's stream and year in a dialog, sends them to the service in the background,
 * then removes itself and shows the host's action bar again. The view starts on the default layer.
 * Accept hides that layer and shows the options layer with its three spinners. Submit, when
 * online, starts SubmitWelComeAsync, then shows a toast and removes the fragment at once, without
 * waiting for the reply. Skip and cancel remove the fragment the same way. When the task
 * completes, it sets the shared Common.welcome_kit_sync flag.
 */
package com.valvora.MFBOSS.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeKitFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Only wel_stream and wel_sems are read, and only on submit; the wel_univer selection is never
	 * sent.
	 */
	Spinner wel_univer, wel_stream, wel_sems;
	Button wel_accept, wel_submit, wel_cancel;
	TextView wel_skip;
	/**
	 * These are two overlapping layers: rl_default is shown first, and accept swaps it for
	 * rl_options_layer; nothing switches back.
	 */
	RelativeLayout rl_default, rl_options_layer;

	/**
	 * The system re-creates a DialogFragment through a public no-argument constructor, so this one
	 * has to stay.
	 */
	public WelcomeKitFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View V = inflater.inflate(R.layout.welcome_kit, container, false);

		wel_skip = (TextView) V.findViewById(R.id.wel_skip);
		wel_accept = (Button) V.findViewById(R.id.wel_accept);
		wel_submit = (Button) V.findViewById(R.id.wel_submit);
		wel_cancel = (Button) V.findViewById(R.id.wel_cancel);
		wel_univer = (Spinner) V.findViewById(R.id.wel_insti_spin);
		wel_stream = (Spinner) V.findViewById(R.id.wel_stream_spin);
		wel_sems = (Spinner) V.findViewById(R.id.wel_sems_spin);
		rl_default = (RelativeLayout) V.findViewById(R.id.wel_default_layer);
		rl_options_layer = (RelativeLayout) V
				.findViewById(R.id.wel_options_layer);

		wel_skip.setOnClickListener(this);
		wel_accept.setOnClickListener(this);
		wel_submit.setOnClickListener(this);
		wel_cancel.setOnClickListener(this);

		// This is the single fixed institution entry; all three lists are built in code, so adding
		// an option means editing them here.
		List<String> universList = new ArrayList<String>();
		universList.add("Anna University");

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, universList);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wel_univer.setAdapter(spinnerArrayAdapter);

		List<String> streaList = new ArrayList<String>();
		streaList.add("MECH");
		streaList.add("CIVIL");
		streaList.add("ECE");
		streaList.add("EEE");
		streaList.add("CSE");
		streaList.add("IT");

		ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, streaList);
		spinnerArrayAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wel_stream.setAdapter(spinnerArrayAdapter2);

		// There are four entries, so the submitted one-based year always falls between 1 and 4.
		List<String> semList = new ArrayList<String>();
		semList.add("1st Year");
		semList.add("2nd Year");
		semList.add("3rd Year");

		semList.add("4th Year");

		ArrayAdapter<String> spinnerArrayAdapter3 = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, semList);
		spinnerArrayAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wel_sems.setAdapter(spinnerArrayAdapter3);

		wel_univer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		wel_stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		wel_sems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		return V;
	}

	@Override
	public void onClick(View v) {
		// Every branch except accept closes the dialog; submit does so only when online, so
		// offline the user stays on the options layer and sees an alert.
		switch (v.getId()) {
		case R.id.wel_skip:
			// commit() is carried out later by the fragment manager, so the fragment is still
			// attached when showActionBar calls getActivity() on the next line.
			getActivity().getFragmentManager().beginTransaction()
					.remove(WelcomeKitFragment.this).commit();
			showActionBar();
			break;

		case R.id.wel_accept:
			rl_default.setVisibility(View.INVISIBLE);
			rl_options_layer.setVisibility(View.VISIBLE);
			break;

		case R.id.wel_submit:

			if (Common.isOnline(getActivity())) {
				// The year sent is the one-based spinner position: "3rd Year" at position 2 is sent as "3".
				// The stream list is never empty, so getSelectedItem() has a value here.
				new SubmitWelComeAsync(
						wel_stream.getSelectedItem().toString(),String.valueOf(wel_sems.getSelectedItemPosition()+1)).execute();
				// This runs right after execute(), so the toast and removal happen before the
				// service replies. execute() has already run onPreExecute on this thread, so the
				// progress dialog was built while getActivity() was still set.
				Toast.makeText(getActivity(),
						"Welcome Kit Added successfully. Please check your library", Toast.LENGTH_SHORT).show();
				getActivity().getFragmentManager().beginTransaction()
				.remove(WelcomeKitFragment.this).commit();
		showActionBar();
		
		
				
			} else {
				AELUtil.showAlert(getActivity(),
						"Please check your Internet Connection");
			}

			break;

		case R.id.wel_cancel:
			getActivity().getFragmentManager().beginTransaction()
					.remove(WelcomeKitFragment.this).commit();
			showActionBar();
			break;
		}

	}
	

	/** Shows the host's action bar again: an AppCompat host has it as its support action bar, if it has one. */
	private void showActionBar() {
		// The cast requires the host to be an AppCompatActivity; any other host throws
		// ClassCastException here.
		ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (bar != null)
			bar.show();
	}

	/**
	 * It is a non-static inner class, so it can call the fragment's getActivity(). A
	 * non-cancelable progress dialog stays up while the stream and year are sent.
	 */
	public class SubmitWelComeAsync extends AsyncTask<Void, Void, Void> {
		String stream, year;
		ProgressDialog sync_dialog;
		JSONObject json_response;
		Activity activity;

		public SubmitWelComeAsync(String stream, String year) {
			super();
			this.stream = stream;
			this.year = year;
			// The host is captured here, while the fragment is still attached; doInBackground uses
			// this copy because it runs after the fragment has been removed.
			this.activity = getActivity();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				sync_dialog = new ProgressDialog(getActivity());
				// Because the dialog is not cancelable, it stays up until onPostExecute cancels
				// it.
				sync_dialog.setCancelable(false);
				sync_dialog.setMessage("Loading....");
				sync_dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			String welkit_response = null;
			try {
				// This is a blocking service call, which can run here because doInBackground is
				// off the main thread.
				welkit_response = new LektzService(activity)
						.submit_welcome_kit(stream, year);
				// Only JSONException is caught; if the reply does not parse, json_response stays
				// null.
				json_response = new JSONObject(welkit_response);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void ret) {
			super.onPostExecute(ret);
			try {
				// isShowing skips a dialog that is already closed. The surrounding try also covers
				// sync_dialog being null when onPreExecute failed to build it.
				if (sync_dialog.isShowing())
					sync_dialog.cancel();
				// The flag is set on every completion, after the dialog closes, whatever
				// json_response holds.
				Common.welcome_kit_sync = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
