/*
 * Reads and writes single booleans, a string and the user id in the SharedPreferences file named
 * by Common.APP_NAME; every write goes through commit.
 */
package com.valvora.MFBOSS.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login and institution-join flags, kept in the same preference file as AELUtil (Common.APP_NAME).
 */
public class Common_Preference {

	private static SharedPreferences prefs(Context context) {
		// The file name is read on each call, so if Common.APP_NAME changes at runtime, later
		// reads and writes go to a different file.
		return context.getSharedPreferences(Common.APP_NAME, Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, boolean value) {
		// commit writes the change to disk before returning, on the calling thread.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** The logged-in user's id: the int "UserId" that the login stores through AELUtil, as text. */
	public static String getuserid(Context context) {
		// When no id was stored, the default 0 comes back as the string "0", never null or empty.
		return String.valueOf(prefs(context).getInt("UserId", 0));
	}

	public static boolean getis_user_waiting_for_approval(Context context) {
		// Absent boolean keys read as false in all of these getters.
		return prefs(context).getBoolean("is_user_waiting_for_approval", false);
	}

	public static void setis_user_waiting_for_approval(Context context, boolean value) {
		put(context, "is_user_waiting_for_approval", value);
	}

	public static boolean getjoin_status(Context context) {
		return prefs(context).getBoolean("join_status", false);
	}

	public static void setjoin_status(Context context, boolean value) {
		put(context, "join_status", value);
	}

	public static void setlogin_sync(Context context, boolean value) {
		put(context, "login_sync", value);
	}

	public static boolean getfirst_menu(Context context) {
		return prefs(context).getBoolean("first_menu", false);
	}

	public static void setfirst_menu(Context context, boolean value) {
		put(context, "first_menu", value);
	}

	public static boolean getfirst_time_login(Context context) {
		return prefs(context).getBoolean("first_time_login", false);
	}

	public static void setCertificate(Context context, String value) {
		prefs(context).edit().putString("certificate", value).commit();
	}
}
