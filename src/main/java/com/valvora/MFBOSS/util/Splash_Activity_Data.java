package com.valvora.MFBOSS.util;

import android.content.Context;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONObject;

/**
 * Loads the start-up data that a screen opened straight from a notification would otherwise
 * miss: the app configuration (appConfig), stored as the "SolrPath", "recomndBasePath" and
 * "awsBasePath" preferences as DashboardTabs stores them. Runs on its own thread.
 */
public class Splash_Activity_Data {

	public Splash_Activity_Data(Context context) {
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String response = new LektzService(appContext).getSolrPath();
					String output = new JSONObject(response).getString("output");
					JSONObject paths = new JSONObject(new JSONObject(output).getString("Result"));
					AELUtil.setPreference(appContext, "SolrPath", paths.getString("solrBasePath"));
					AELUtil.setPreference(appContext, "recomndBasePath", paths.getString("recomndBasePath"));
					AELUtil.setPreference(appContext, "awsBasePath", paths.getString("awsBasePath"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
