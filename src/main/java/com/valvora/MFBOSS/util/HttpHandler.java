/*
 * Opens a connection to the given URL and checks for a 2xx status. It then reads the body through
 * convertStreamToString, and the connection is disconnected in every case.
 */
package com.valvora.MFBOSS.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a ready-made URL (Solr queries, recommendations).
 */
public class HttpHandler {

	private static final String TAG = HttpHandler.class.getSimpleName();

	/** Body text of the reply, or null when the request fails. */
	public String makeServiceCall(String reqUrl) {
		String response = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(reqUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Integer division maps any status from 200 to 299 to 2. For example, 404 gives 4, so
			// the body is not read and null is returned, while the finally block still
			// disconnects.
			if (conn.getResponseCode() / 100 != 2) {
				Log.e(TAG, "HTTP " + conn.getResponseCode() + " for " + reqUrl);
				return null;
			}
			response = convertStreamToString(conn.getInputStream());
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}

	private String convertStreamToString(InputStream is) throws Exception {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so each line in the result, the last one
				// included, ends with a single newline.
				sb.append(line).append('\n');
			}
		} finally {
			reader.close();
		}
		return sb.toString();
	}
}
