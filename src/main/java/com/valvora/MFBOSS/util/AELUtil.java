/*
 * Static helpers that the app's screens call directly: dialogs and toasts, screen metrics,
 * per-user storage folders, shared-preference reads and writes, file deletion, and rewriting of
 * book HTML for display. Each storage-path helper joins the external files directory, package and
 * base-path fields from Common, and the stored "Username" preference, so the paths follow
 * whichever user is saved there. Lists of beans are kept by serializing them to JSON with Gson
 * under a fixed preference key, and each matching getter parses that key back into a new
 * ArrayList. getHTMLContent reads a page, decrypting it when an "aelid" preference is set,
 * replaces video and audio elements with clickable images, and injects asset scripts into its
 * head. Shared state is limited to SHOW_LOG and the Common fields, such as lektzFonts, that these
 * helpers read or overwrite.
 */
package com.valvora.MFBOSS.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.bean.VideosPojo;
import com.valvora.MFBOSS.external.DecryptionProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AELUtil {

	/**
	 * Gate for every log overload; while it is false, each of them returns without writing
	 * anything.
	 */
	private static boolean SHOW_LOG = false;
	
	/**
	 * Any exception from startActivity is printed and dropped, so callers get no signal that the
	 * screen did not open.
	 */
	public static void startIntent(Context context, @SuppressWarnings("rawtypes") Class cls){
		try {
			Intent intent = new Intent(context, cls);
			context.startActivity(intent);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The result depends only on whether the URL parses and openConnection returns without
	 * throwing.
	 */
	public static boolean isServerActive() {

		try {

			URL serverUrl = new URL("https://www.service.example/app/webroot/api/index.php?wsdl");
			// Only creates the connection object; the server is not contacted here
			java.net.URLConnection connection = serverUrl.openConnection();

		} catch (Exception e) {

			
			return false;
		}
		
		return true;
	}

	/**
	 * Casts the context to Activity, so an application or service context throws
	 * ClassCastException; the value is the default display's height in pixels as filled in by
	 * getMetrics.
	 */
	public static int getDeviceHeight(Context context) {

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * Has the same Activity-cast precondition as getDeviceHeight and returns the display width in
	 * pixels.
	 */
	public static int getDeviceWidth(Context context) {

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int dpToPx(Context context, int dp) {

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Scales by the physical horizontal density xdpi over the 160 baseline, not by the logical
		// density, then rounds; xdpi 320 and dp 10 give round(10 * 2.0) = 20 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * The single button has a null listener, so pressing it only closes the dialog.
	 */
	public static void showAlert(Context context, String message) {

		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(
						context.getResources().getString(R.string.ok),
						null).show();
	}

	/**
	 * Works like the message-only alert, with a title added.
	 */
	public static void showAlert(final Context context, String title,
			String message) {

		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(
						context.getResources().getString(R.string.ok),
						null).show();
	}

	/**
	 * Result is external files dir + "/Android/data/" + package + "/" + base path + stored
	 * username + "/downloads/". Nothing is created on disk, and if getExternalFilesDir returns
	 * null, string concatenation starts the path with "null".
	 */
	public static String getStoragePathMsgAttachmntsDownloads(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/downloads/";
	}

	/**
	 * Uses the same layout as the other path helpers, ending in the "Attendance_reports" folder.
	 */
	public static String getStoragePathMsgAttachmntsReport(Context context) {
		return context.getExternalFilesDir("")+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/Attendance_reports/";
	}

	public static String getStoragePathConnect(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/connect/";
	}
	
	public static String getStoragePathNoticeBoard(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/notice/";
	}

    /**
     * This is the per-user root that the other path helpers extend; deleteBooks resolves book
     * folders under it.
     */
    public static String getStoragePathWithinApp(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/";
    }

    public static String getStoragePathAssessment(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/assessment/";
    }

    /**
     * Returns exactly the same string as getStoragePathWithinApp.
     */
    public static String getforhightemp(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/";
    }

    /**
     * Built from Common.package_name and Common.basePath instead of PACKAGE_NAME and BASEPATH, so
     * it shares a root with the other paths only when those fields hold equal values.
     */
    public static String getStoragePathSkillDir(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.package_name + "/" + Common.basePath
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/skill/";
    }

    public static String getStoragePathLanguage(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/language/";
    }
	public static String getStoragePathRecommend(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/recommend/";
	}
	
	public static String getStoragePathconnections(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/connections/";
	}
	public static String getStoragePathDownloads(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/downloads/";
	}
	
	/**
	 * The Yes button finishes the context cast to Activity, so the context must be an Activity; No
	 * only closes the dialog. Button labels come from the application context's resources.
	 */
	public static void QuitAlert(final Context context, String title,
			String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(message);
		builder.setTitle(title)
				.setPositiveButton(
						context.getApplicationContext().getResources()
								.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {

								
								((Activity) context).finish();
							}
						})
				.setNegativeButton(
						context.getApplicationContext().getResources()
								.getString(R.string.no), null).show();

	}

	/**
	 * Uses the lowercase Common fields like getStoragePathSkillDir; getStoragePathEtest ends in
	 * the same "etest" folder but uses the uppercase fields.
	 */
	public static String getSkillsEtestPath(Context context) {
		return context.getExternalFilesDir("")
				+ "/Android/data/" + Common.package_name + "/" + Common.basePath
				+ getSharedPrefrenceInstance(context).getString("Username", "")
				+ "/etest/";
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. The getters and setters below all use this one file named by
	 * Common.APP_NAME.
	 */
	public static SharedPreferences getSharedPrefrenceInstance(
			Context context) {

		return context.getSharedPreferences(Common.APP_NAME, 0);
	}
	
	/**
	 * Reads exactly what getPreference(context, key, String) reads.
	 */
	public static String getSharedPrefrenceValue(
			Context context, String key, String defValue) {

		return context.getSharedPreferences(Common.APP_NAME, 0).getString(key, defValue);
	}
	
	public static int getSharedPrefrenceValue(
			Context context, String key, int defValue) {

		return context.getSharedPreferences(Common.APP_NAME, 0).getInt(key, defValue);
	}

	public static String getPreference(Context context, String key, String defValue) {		
		
		return context.getSharedPreferences(
				Common.APP_NAME, 0).getString(key, defValue);
	}
	
	public static int getPreference(Context context, String key, int defValue) {		
		
		return context.getSharedPreferences(
				Common.APP_NAME, 0).getInt(key, defValue);
	}
	
	public static float getPreference(Context context, String key, float defValue) {		
		
		return context.getSharedPreferences(
				Common.APP_NAME, 0).getFloat(key, defValue);
	}

	public static boolean getPreference(Context context, String key, boolean defValue) {	
		
		return context.getSharedPreferences(
				Common.APP_NAME, 0).getBoolean(key, defValue);
	}

	/**
	 * commit writes synchronously and blocks until the file is saved; its success flag is
	 * discarded in each setter.
	 */
	public static void setPreference(Context context, String key, String value) {		
		
		getSharedPrefrenceInstance(context).edit().putString(key, value)
				.commit();
	}
	
	public static void setPreference(Context context, String key, int value) {		
		
		getSharedPrefrenceInstance(context).edit().putInt(key, value)
				.commit();
	}
	
	public static void setPreference(Context context, String key, float value) {		
		
		getSharedPrefrenceInstance(context).edit().putFloat(key, value)
				.commit();
	}

	public static void setPreference(Context context, String key, boolean value) {		
		
		getSharedPrefrenceInstance(context).edit().putBoolean(key, value)
				.commit();
	}

    public static String getStoragePathAptitude(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/aptitude/";
    }

    /**
     * Same layout ending in "etest"; getSkillsEtestPath builds the same folder name from other
     * Common fields.
     */
    public static String getStoragePathEtest(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/etest/";
    }
    public static String getStoragePathEtestFaculty(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/etestFaculty/";
    }
    public static String getStoragePathAttendence(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/attendence/";
    }
	
	public static String getStoragePathAttendenceHod(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/attendencehod/";
    }
	public static String getStoragePathtimetablefac(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/timetablefac/";
    }
	
	public static String getStoragePathtimetablestud(Context context) {
        return context.getExternalFilesDir("")
                + "/Android/data/" + Common.PACKAGE_NAME + "/" + Common.BASEPATH
                + getSharedPrefrenceInstance(context).getString("Username", "")
                + "/timetablestud/";
    }
	
	/**
	 * Strips the extension from fPath and renames that folder under the standard path to its name
	 * plus the current millis, then deletes the renamed tree. The original name is free as soon as
	 * the rename returns. An fPath with no "." makes lastIndexOf return -1, so substring throws.
	 */
	public static void deleteBooks(Context context,String fPath){
			
		File annotFilesRename = new File(
				getStoragePathWithinApp(
						context)
						+ Common.STANDARDPATH
						+ fPath.substring(0, fPath.lastIndexOf(".")));
	
		File annotFile = new File(getStoragePathWithinApp(
				context)
				+ Common.STANDARDPATH
				+ fPath.substring(0, fPath.lastIndexOf(".")) + System.currentTimeMillis());
	
		annotFilesRename.renameTo(annotFile);
	
		deleteFilesRecursive(annotFile);
	}
	
	
	/**
	 * Children go first because File.delete fails on a directory that still has entries.
	 */
	private static void deleteFilesRecursive(File annotFile) {
		
			if (annotFile.isDirectory()) {
	
				for (File child : annotFile.listFiles())
					deleteFilesRecursive(child);
			}
	
			annotFile.delete();
		}
	
	
	/**
	 * Tries a plain delete first, which succeeds only for an empty directory. On failure it
	 * deletes the contents recursively and retries; when listFiles returns null the directory is
	 * left as is.
	 */
	public static void deleteAll(File file) {

		if (file.isFile()){
			file.delete();
		}
		else if (file.isDirectory()) {

			// directory is empty, then delete it
			if (!file.delete()) {

				File[] files = file.listFiles();
				if (files == null) {

				} else {
					// list all files
					for (int i = 0; i < files.length; i++) {
						deleteAll(files[i]);
					}

					// delete the empty directory
					file.delete();
				}
			}
		}
	}
	
	
	/**
	 * Writes to a fixed-name preferences file separate from the Common.APP_NAME one and returns
	 * whether commit succeeded.
	 */
	public static Boolean setCheckMain(Context context, String list) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		editor.putString("CHECKMAIN", list);
		return (editor.commit());
	}

	public static String getCheckMain(Context context) {

		return context.getSharedPreferences("VALVORA", Context.MODE_PRIVATE)
				.getString("CHECKMAIN", "");
	}
	
	/**
	 * Overwrites any earlier list: the whole list is stored as one JSON array under "SLIST" in the
	 * "HELLO" preferences file.
	 */
	public static void setFlist(Context context,
								ArrayList<MenuBean> supportClass) {
		
		SharedPreferences mPrefs = context.getSharedPreferences("HELLO", 0);
		SharedPreferences.Editor editor = mPrefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(supportClass);
		editor.putString("SLIST", json);
		editor.commit();
	}
	
	/**
	 * Returns an empty list when "SLIST" was never saved; otherwise Gson parses the JSON array
	 * into MenuBean objects.
	 */
	public static ArrayList<MenuBean> getFItems(Context context) {

		ArrayList<MenuBean> pager_items = new ArrayList<MenuBean>();

		SharedPreferences mPrefs = context.getSharedPreferences("HELLO", 0);

		if (mPrefs.contains("SLIST")) {

			String json = mPrefs.getString("SLIST", null);

			Gson gson = new Gson();

			MenuBean[] favoriteItems = gson.fromJson(json, MenuBean[].class);

			// Arrays.asList returns a fixed-size view, so the ArrayList copy lets callers add or
			// remove items.
			pager_items = new ArrayList<MenuBean>(Arrays.asList(favoriteItems));

			pager_items = new ArrayList<MenuBean>(pager_items);

		}

		return pager_items;
	}

	/**
	 * Replaces the whole stored course list with ap as one JSON array under "MYCOURSE".
	 */
	public static void setMyCourse(ArrayList<CourseListBean> ap,
			Context context) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String json = gson.toJson(ap);
		editor.putString("MYCOURSE", json);
		editor.commit();
	}

	/**
	 * Mirrors getFItems: it returns an empty list without the key, otherwise a modifiable list
	 * parsed from JSON.
	 */
	public static ArrayList<CourseListBean> getMyCourse(Context context) {

		ArrayList<CourseListBean> pager_items = new ArrayList<CourseListBean>();

		SharedPreferences mPrefs = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE);

		if (mPrefs.contains("MYCOURSE")) {

			String json = mPrefs.getString("MYCOURSE", null);

			Gson gson = new Gson();

			CourseListBean[] memberList = gson.fromJson(json,
					CourseListBean[].class);

			pager_items = new ArrayList<CourseListBean>(
					Arrays.asList(memberList));

			pager_items = new ArrayList<CourseListBean>(pager_items);

		}

		return pager_items;
	}

	/**
	 * Removes the "MYCOURSE" entry written by setMyCourse; removeMyVideoss clears "MYVIDEOS".
	 */
	public static void removeMyVideos(Context context) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		editor.remove("MYCOURSE");
		editor.commit();
	}

	/**
	 * Replaces the whole stored video list under "MYVIDEOS"; getMyVideos reads it back.
	 */
	public static void setMyVideos(ArrayList<VideosPojo> ap, Context context) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String json = gson.toJson(ap);
		editor.putString("MYVIDEOS", json);
		editor.commit();
	}

	public static void removeMyVideoss(Context context) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		editor.remove("MYVIDEOS");
		editor.commit();
	}

	/**
	 * Stores the home sections as one JSON array under "HOMELIST", read back by getHomeData.
	 */
	public static void setHomeData(ArrayList<SectionDataModel> ap, Context context) {
		Editor editor = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String json = gson.toJson(ap);
		editor.putString("HOMELIST", json);
		editor.commit();

	}

	/**
	 * Returns an empty list when "HOMELIST" is absent; otherwise it returns SectionDataModel
	 * objects parsed by Gson.
	 */
	public static ArrayList<SectionDataModel> getHomeData(Context context){
		ArrayList<SectionDataModel> pager_items = new ArrayList<SectionDataModel>();

		SharedPreferences mPrefs = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE);

		if (mPrefs.contains("HOMELIST")) {
			
			String json = mPrefs.getString("HOMELIST", null);

			Gson gson = new Gson();

			SectionDataModel[] memberList = gson.fromJson(json,
					SectionDataModel[].class);

			pager_items = new ArrayList<SectionDataModel>(Arrays.asList(memberList));

			pager_items = new ArrayList<SectionDataModel>(pager_items);

		}
		
		return pager_items;

	}

	/**
	 * Uses the same empty-or-parsed pattern for the "MYVIDEOS" key.
	 */
	public static ArrayList<VideosPojo> getMyVideos(Context context) {

		ArrayList<VideosPojo> pager_items = new ArrayList<VideosPojo>();

		SharedPreferences mPrefs = context.getSharedPreferences("VALVORA",
				Context.MODE_PRIVATE);

		if (mPrefs.contains("MYVIDEOS")) {

			String json = mPrefs.getString("MYVIDEOS", null);

			Gson gson = new Gson();

			VideosPojo[] memberList = gson.fromJson(json, VideosPojo[].class);

			pager_items = new ArrayList<VideosPojo>(Arrays.asList(memberList));

			pager_items = new ArrayList<VideosPojo>(pager_items);

		}

		return pager_items;
	}
	
	
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when no view has focus, and getWindowToken on it then
		// throws NullPointerException, so call this only while a view is focused.
		inputMethodManager.hideSoftInputFromWindow(activity
				.getCurrentFocus().getWindowToken(), 0);
	}
	
	/**
	 * Indexes run across every "tick"-tagged view found in the whole list, in depth-first order,
	 * not per group. With three tagged rows and childPosition 1, only the second row's
	 * ivSelectIcon is visible. Each tagged view must contain that ImageView.
	 */
	public static void setChildCheck(ExpandableListView elv, int groupPosition, int childPosition) {
		ArrayList<View> viewList = getViewsByTag(elv, "tick");
		for (int i = 0; i < viewList.size(); i++) {
			ImageView iv = (ImageView) viewList.get(i).findViewById(R.id.ivSelectIcon);
			if (i == childPosition) {
				iv.setVisibility(ImageView.VISIBLE);
			} else 
				iv.setVisibility(ImageView.INVISIBLE);
		}
	}

	public static String encodeURL(String URL){

		try {
			URL url = new URL(URL);
			String path = url.getPath();
			URL = URL.replace(path, "");
			path = URLEncoder.encode(path, "UTF-8");
			URL = URL + path;
			URL = URL.replace("%2F", "/");
			// A literal plus in the path was already encoded as %2B, so every "+" left here stands
			// for a space.
			URL = URL.replace("+", "%20");
			return URL;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return URL;
	}

	/**
	 * Walks the tree depth-first and adds a group's matching descendants before the group itself.
	 * Matching uses equals on the tag, so only a tag equal to the given String matches.
	 */
	private static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
		ArrayList<View> viewList = new ArrayList<View>();
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				viewList.addAll(getViewsByTag((ViewGroup) child, tag));
			}

			final Object tagObj = child.getTag();
			if (tagObj != null && tagObj.equals(tag)) {
				viewList.add(child);
			}

		}
		return viewList;
	}

	/**
	 * Reads the HtmlPrefs.js asset through ReadFile and returns an empty string if the asset
	 * cannot be opened.
	 */
	public static String getJavaScript(Context context) {
		String JavaScriptContent = "";
		AssetManager am = context.getResources().getAssets();
		ReadFile file = new ReadFile();
		try {
			InputStream is = am.open("HtmlPrefs.js");
			JavaScriptContent = file.getFileContent(is);
		} catch (IOException e) {

			e.printStackTrace();
		}
		return JavaScriptContent;

	}

	/**
	 * Blocks on the network, so Android's main thread would raise NetworkOnMainThreadException.
	 * Returns null on IOException, and also when BitmapFactory cannot decode the stream.
	 */
	public static Bitmap getBitmapFromURL(String strURL) {
		try {
			URL url = new URL(strURL);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}
	}

	/***
	 * Portrait value 0 Landscape value 1 else return =1
	 * 
	 * @param context
	 * @return
	 */
	public static int getOrientation(Context context) {

		// A null context falls through to 1, the same value as landscape.
		if (context != null) {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)

				return 0;
			else
				return 1;
		}
		return 1;
	}

	/**
	 * Custom Dialog with Theme
	 ***/
	public static class AELCustomDialogWithTheme extends AlertDialog {
		public AELCustomDialogWithTheme(
				final Context context,
				final View content) {

			// Applies the AppThemeFixedlayout style; otherwise it behaves like AELCustomDialog.
			super(context, R.style.AppThemeFixedlayout);
			setView(content);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			// Tapping the content view closes the dialog, as do the back button and taps outside
			// it.
			content.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dismiss();
				}
			});
		}
	}

	/**
	 * Custom Dialog
	 ***/
	public static class AELCustomDialog extends AlertDialog {
		public AELCustomDialog(Context context, View content) {

			// Uses the default dialog theme and closes on tapping the content, on back, or on a
			// tap outside.
			super(context);
			setView(content);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			content.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dismiss();
				}
			});
		}
	}

	
	/**
	 * Custom Debug 
	 ***/
	
	public static void log(Class cls, Object message){
		// Only String messages are logged, prefixed with the simple class name: a class "a.b.Foo"
		// gives "[Foo] message". Other message types are dropped.
		if(SHOW_LOG)
		if(message instanceof String){
			Log.i("AELOG", "[" +cls.getName().substring(cls.getName().lastIndexOf(".") + 1, cls.getName().length()) +"] " +  message);
		}
	}
	
	public static void log(String message){
		if(SHOW_LOG)
		Log.i("AELOG",  message);
	}
	
	public static void log(Object message){
		// Concatenating with "" calls toString and turns a null into "null", so this never throws
		// on null.
		if(SHOW_LOG)
		Log.i("AELOG",  message + "");
	}
	public static void log(int message){
		if(SHOW_LOG)
		Log.i("AELOG",  message + "");
	}
	public static void log(long message){
		if(SHOW_LOG)
		Log.i("AELOG",  message + "");
	}
	public static void log(double message){
		if(SHOW_LOG)
		Log.i("AELOG",  message + "");
	}
	public static void log(boolean message){
		if(SHOW_LOG)
		Log.i("AELOG",  message + "");
	}

	/**
	 * Returns whatever WifiInfo.getMacAddress reports for the current connection.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		return macAddress;
	}

	public static String getHTMLContent(Context context, File file) {

		String htmlContent = new String();

		try
		{

			StringBuilder builder = new StringBuilder();
			String line = new String();
			String replacementImgTag = new String();
			String originalVideoString = new String();
			// A non-empty "aelid" preference means the file is encrypted. The key passed to
			// DecryptionProcessEpub is that id followed by a fixed suffix, and the whole file
			// stream is handed over.
			if(AELUtil.getPreference(context,"aelid","").length()>0)
			{
			DecryptionProcess decrytionObj = new DecryptionProcess();

			FileInputStream inputStream1 = new FileInputStream(file);

			String temp = decrytionObj.DecryptionProcessEpub(context,inputStream1,AELUtil.getPreference(context,"aelid","")+"AelCreaM");
			builder.append(temp);
			}

			else
			{
				// Uses the platform default charset. The "\n" is added back because readLine
				// strips line endings.
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

				while ((line = reader.readLine()) != null)
				{
					builder.append(line + "\n");

				}

				reader.close();

			}


			htmlContent = builder.toString();

			//Start Video Code

			Matcher m = Pattern.compile("(<video.*?</video>)|(<video.*? [^/]+/>)", Pattern.DOTALL).matcher(builder.toString());

			while(m.find())
			{
				originalVideoString = m.group();

				Matcher m1 = Pattern.compile("(<video.*?>)").matcher(originalVideoString.toString());

				while(m1.find())
				{
					// Turns the opening tag into an img. For <video poster="p.jpg"
					// controls="controls">: "<video" becomes "<img", "poster=" becomes "src=", ">"
					// becomes " />", and the controls attribute is removed, leaving <img
					// src="p.jpg"  />.
					replacementImgTag = m1.group().replaceAll("<video", "<img")
							.replaceAll("poster=", "src=")
							.replaceAll(">", " />")
							.replaceAll("controls=\"controls\"","");
				}

				Matcher m2 = Pattern.compile("(<source.*?>)").matcher(originalVideoString.toString());

				while(m2.find())
				{
					Matcher m3 = Pattern.compile("src=\"(.*?)\"").matcher(m2.group());

					while(m3.find())
					{
						// Adds an onclick that passes the source path, with src=" and quotes
						// stripped, to startAELVideoPlayer. Each ".ogg" becomes ".mp4", so
						// src="clip.ogg" yields startAELVideoPlayer('clip.mp4').
						replacementImgTag = replacementImgTag
								.replaceAll("<img", "<img onclick=\"window.interface.startAELVideoPlayer('"+m3.group().replaceAll("src=\"", "").replaceAll("\"", "").replace(".ogg", ".mp4")+"')\"");
					}
				}
			}

			htmlContent = htmlContent.replaceAll(originalVideoString, replacementImgTag);

			// The audio rewrite runs only below KitKat; a failure there is printed and the rest of
			// the page processing continues.
			if(Common.CURRENT_API_LEVEL < Build.VERSION_CODES.KITKAT){

				try{

					String originalAudioString = new String();

					Matcher m4 = Pattern.compile("(<audio.*?</audio>)|(<audio.*? [^/]+/>)", Pattern.DOTALL).matcher(htmlContent);

					while(m4.find())
					{
						originalAudioString = m4.group();

						if(originalAudioString.contains("<source"))
						{
							// Matches only a self-closing source tag whose src ends in ".mp3" and
							// whose type is audio/mp3 or audio/mpeg; group 1 captures the path.
							Matcher m5 = Pattern.compile("<source\\s+src=\"([^\"]*\\.mp3)\"\\s+type=\"audio/(?:mp3|mpeg)\"\\s*/>").matcher(originalAudioString);

							while(m5.find())
							{
								// Replaces the audio element with the audio92.png asset icon,
								// whose onclick passes the captured path to playLocalAduio.
								htmlContent = htmlContent.replaceAll(originalAudioString, "<img src=\"file:///android_asset/audio92.png\" onclick=\"window.interface.playLocalAduio('"+m5.group(1)+"')\" />");
							}
						}

					}



				}catch (Exception ex){
					ex.printStackTrace();
				}



			}

			//End AudioCode

			String fixHtmlS = new String();

			if(Common.CURRENT_API_LEVEL < Build.VERSION_CODES.KITKAT) {

				// Below KitKat the viewport is pinned at 0.1 scale with user zoom turned off.
				fixHtmlS = "<head><meta content=\"width=device-width;  initial-scale=0.1; maximum-scale=0.1; minimum-scale=0.1; user-scalable="
						+ "no;\" name=\"viewport\" />";
			}else{
				fixHtmlS = "<head>";
			}

			// The read-aloud scripts are added only when Common.containReadAloud is set.
			if (Common.containReadAloud) {
				fixHtmlS += "<script src=\"file:///android_asset/jquery-3.4.1.min.js\"></script> <script src=\"file:///android_asset/fixlayael.js\"></script>";
			}
			// Any closing math tag, "$$" or backtick counts as math and adds
			// Common.MATHJAX_SCRIPT.
			if(htmlContent.contains("</math>") || htmlContent.contains("$$") || htmlContent.contains("`")){
				fixHtmlS += Common.MATHJAX_SCRIPT;
			}

			// Every literal lowercase "<head>" is replaced, so a page without that exact tag gets
			// no injected scripts. jQuery loads again here, after any copy added for read-aloud.
			htmlContent = htmlContent.replaceAll("<head>", fixHtmlS + "<script src='file:///android_asset/jquery-3.4.1.min.js'></script><script src='file:///android_asset/HighlightedString.js'></script><script src='file:///android_asset/android.selection.js'></script>");

		}catch (Exception e){
			e.printStackTrace();
		}

		// After an exception this holds whatever had been built: empty if reading failed,
		// otherwise the content as last rewritten.
		return htmlContent;
	}

	public static void showToast(Context context, String mes){
		final Toast tag = Toast.makeText(context, mes, Toast.LENGTH_SHORT);
		tag.show();

		// new Handler() binds to the calling thread's Looper, so call this on a thread that has
		// one, such as the main thread. The toast is cancelled after 500 ms, sooner than
		// LENGTH_SHORT.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tag.cancel();
			}
		}, 500);
	}


	public static void userFonts(Context context){
		try{
			// Replaces the shared list on each call, so it ends up holding only names found in
			// this scan.
			Common.lektzFonts = new ArrayList<String>();

			File fontsFolderinsideApp = new File(context.getFilesDir()+ File.separator +"lektz-fonts");
			if(!fontsFolderinsideApp.exists()) {
				fontsFolderinsideApp.mkdirs();
			}


			// Only regular files count; subfolders are skipped. listFiles does not promise an
			// order, so the list order can vary.
			File[] fontsListFromAssets = fontsFolderinsideApp.listFiles();
			for(File f : fontsListFromAssets){

				if(f.isDirectory()){
					continue;
				}
				Common.lektzFonts.add(f.getName());
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public static void copyMathMLFromAssets(Context context){
		try{
			File mathjaxDir = new File(context.getFilesDir() + "/mathjax");

			// The folder's existence is the only marker, so the zip is copied and handed to
			// Unzipper only when that folder is missing. A run that fails after mkdir is not
			// retried on later calls.
			if(!mathjaxDir.exists()){
				mathjaxDir.mkdir();
				InputStream in = context.getAssets().open("mathjax.zip");
				FileOutputStream out = new FileOutputStream(context.getFilesDir() + "/mathjax/" + "mathjax.zip");
				copyFile(in, out);

				Unzipper unzipper = new Unzipper(context.getFilesDir() + "/mathjax/mathjax.zip");
			}


		}
		catch (IOException e) {


			e.printStackTrace();
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
	 */
	private static void copyFile(final InputStream in, final OutputStream out) throws IOException {
		final byte[] buffer = new byte[1024];
		while (true) {
			final int count = in.read(buffer);
			if (count == -1) {
				break;
			}
			out.write(buffer, 0, count);
		}
	}
}
