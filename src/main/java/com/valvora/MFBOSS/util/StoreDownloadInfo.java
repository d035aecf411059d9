package com.valvora.MFBOSS.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which books have been downloaded: one flag per book id in the "DownloadInfo"
 * preferences. Set when a download completes, read by the library lists, removed when the
 * download is deleted, and cleared when the library is reloaded from the server.
 */
public class StoreDownloadInfo {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("DownloadInfo", Context.MODE_PRIVATE);
	}

	public void StoreInfo(Context context, String bookId) {
		prefs(context).edit().putBoolean(bookId, true).commit();
	}

	public boolean checkBookDownloaded(Context context, String bookId) {
		return prefs(context).getBoolean(bookId, false);
	}

	public static void deleteDownloadInfo(String bookId, Context context) {
		prefs(context).edit().remove(bookId).commit();
	}

	public static void deleteAllInfo(Context context) {
		prefs(context).edit().clear().commit();
	}
}
