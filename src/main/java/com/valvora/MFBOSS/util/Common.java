/*
 * Holds app-wide static fields that screens read and write directly, plus helpers for network
 * state, reading a text file, a timestamp and the last-read book. The fields are set once when the
 * class loads and keep their values for the life of the process; nothing here resets them, so a
 * screen that reuses a list or flag must clear it itself.
 */
package com.valvora.MFBOSS.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.valvora.MFBOSS.bean.AptitudeBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.bean.StoreBean;
import com.valvora.MFBOSS.news.bean.NewsFilterBean;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shared static state and small helpers. The app settings block (APP_NAME .. PLAYSTORE_BITLY_URL)
 * holds this build's defaults; DashboardTabs may overwrite it from the string array named after
 * R.string.app_name.
 */
public class Common {

	/**
	 * Only one book type exists, and bookType starts as it.
	 */
	public enum BookType { NORMAL_BOOK }

	// App settings (same order as the string array read by DashboardTabs)
	public static String APP_NAME = "MFBOSS";
	/**
	 * These settings are plain mutable strings that any code can overwrite at runtime; APP_NAME
	 * above is also the SharedPreferences file name used by Common_Preference, so changing it
	 * switches to another preference file.
	 */
	public static String APP_SHORT_NAME = "MFBOSS";
	public static String UNIV_NAME = "Valley University";
	public static String COLLEGE_NAME = "Valley Institute of Technology";
	public static String UNIV_ID = "50";
	public static String UNIV_COLL_ID = "501";
	public static String PACKAGE_NAME = "com.valvora.MFBOSS";
	public static String BASEPATH = "MFBOSS/";
	public static String STANDARDPATH = "books/";
	public static String STANDARDNODRMPATH = "nodrm/";
	public static String ABT_PUBLISHER_HEADING = "";
	public static String ABT_INSTITUTION = "Valley Institute of Technology offers engineering and science programmes.";
	public static String PLAYSTORE_BITLY_URL = "http://short.example/android-app";

	// Lower-case path and share fields: read by the code but never assigned, so they stay null
	public static String package_name;
	public static String basePath;
	public static String standardNodrmPath;
	public static String app_name;
	public static String play_store_link;

	/**
	 * Read once when the class loads and not updated afterwards.
	 */
	public static int CURRENT_API_LEVEL = Build.VERSION.SDK_INT;
	/**
	 * A script tag that loads MathJax from the app's private files folder by an absolute path; the
	 * package name is spelled out as literal text here instead of being taken from PACKAGE_NAME.
	 */
	public static String MATHJAX_SCRIPT = "<script type=\"text/javascript\" src=\"file:///data/data/"
			+ "com.valvora.MFBOSS/files/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>";
	public static boolean containReadAloud = false;
	public static ArrayList<String> lektzFonts = new ArrayList<String>();

	// Reader / extraction
	public static BookType bookType = BookType.NORMAL_BOOK;
	public static String cntId = "";
	/**
	 * Each list is one shared instance made at class load; clearing it in place is seen by every
	 * holder, while assigning a new list leaves old references on the previous contents.
	 */
	public static List<String> arrayListItems = new ArrayList<String>();
	public static List<String> arrayListRenderingOrder = new ArrayList<String>();
	public static HashMap<String, String> hsmap = new HashMap<String, String>();
	public static String lang = "en";

	// Downloads and library
	public static int DownloadComplete = 0;
	public static int downloadCount = 0;
	public static ArrayList<String> DownloadIdList = new ArrayList<String>();
	public static ArrayList<LibraryBean> arrayListDownloadedBooks = new ArrayList<LibraryBean>();
	public static HashMap<String, String> book_update_check = new HashMap<String, String>();
	public static boolean downloading = false;
	public static boolean progressing = false;
	public static boolean is_book_store = false;
	public static boolean is_book_sub = false;
	public static boolean is_book_expab = false;
	public static boolean is_trial = false;
	public static boolean books_sync = false;
	public static String check_swipe_status = "";
	public static String courseid = "";
	public static String store_bookid = "";
	public static String zero_pay = "";
	public static boolean welcome_kit_sync = false;

	// Login, institution and navigation state
	public static String user_id = "";
	/**
	 * Ids such as user_id and roldID start as empty strings, not null, so an empty string is the
	 * value for "not set".
	 */
	public static String roldID = "";
	public static String store_select = "";
	public static String InstitutionIds = "";
	public static String InstitutionNames = "";
	public static ArrayList<String> pending_inst_ids = new ArrayList<String>();
	public static boolean personal_login = false;
	public static boolean assess_intent = false;
	public static boolean bottombar_check = false;
	public static boolean mess_sync = false;
	public static boolean alreadyclicked = false;
	public static boolean is_login_sync_needed = false;
	public static boolean is_profile_sync_completed = false;
	public static boolean wrong_password = false;
	public static boolean isconnectionchecked = false;
	public static boolean ishomechecked = false;
	public static boolean ismessagechecked = false;
	public static int is_login_redirect = 0;
	public static String join_tab = "";
	public static String join_check = "";
	public static String logoutcheck = "";
	public static String perfome_click = "";
	public static String inst_join_popup_check = "";
	public static String share_btn_clode = "";
	public static String education_value = "";
	public static String SearchText = "";
	/**
	 * selectedStore has no initial value and stays null until a screen assigns it.
	 */
	public static StoreBean selectedStore;
	public static ArrayList<NewsFilterBean> selectedNewsFilterList = new ArrayList<NewsFilterBean>();

	// Community join selections
	public static String classId = "";
	public static String class_value = "";
	public static String courseId = "";
	public static String course_value = "";
	public static String deptId = "";
	public static String dept_value = "";
	public static String reg_no = "";
	public static String clsId = "";
	public static String dpt_id = "";

	// Classes and connections
	public static ArrayList<MyClassFacultyBean> fac_classcount = new ArrayList<MyClassFacultyBean>();
	public static ArrayList<MyClassStudentsBean> stud_classcount = new ArrayList<MyClassStudentsBean>();
	public static String connected_count = "";
	public static String like_count = "";
	public static String viewed_cound = "";

	// E-tests and skills
	public static String subject_id = "";
	public static String subject_name = "";
	public static String subject_position = "";
	public static String etest_swipe_check = "";
	public static String etestimg = "";
	public static String aptitude_id = "";
	public static boolean skill_test = false;
	public static boolean mFinalQuestion = false;
	public static boolean skill_lastpage = false;
	public static int adapterPosition = 0;
	/**
	 * Test answer state is spread over these separate collections; nothing here keeps their sizes
	 * or keys in step.
	 */
	public static List<AptitudeBean> mRewardlist = new ArrayList<AptitudeBean>();
	public static HashMap<String, String> sel_answer_list = new HashMap<String, String>();
	public static ArrayList<String> etest_all_questionId = new ArrayList<String>();
	public static ArrayList<String> etest_check_grid = new ArrayList<String>();
	public static ArrayList<String> etest_json_ans = new ArrayList<String>();
	public static ArrayList<String> etest_json_ansIds = new ArrayList<String>();
	public static ArrayList<String> etest_json_quesIds = new ArrayList<String>();
	public static ArrayList<String> etest_nat_ans = new ArrayList<String>();
	public static ArrayList<String> etest_quesno_notans_review = new ArrayList<String>();
	public static ArrayList<String> etest_quesno_review = new ArrayList<String>();
	public static ArrayList<String> etest_visited_ans_ques = new ArrayList<String>();
	public static ArrayList<String> skillID = new ArrayList<String>();
	public static ArrayList<LibraryBean> skill_downloadList = new ArrayList<LibraryBean>();
	public static String skillTest = "";
	public static String skill_courseId = "";
	public static String resultCourseId = "";
	public static String fileId = "";
	public static String multiPackId = "";
	public static String preAssmnt = "";

	/**
	 * Returns false when the connectivity service is unavailable or there is no active network,
	 * and true only when the active network reports itself connected.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whole text of a file; callers parse it as JSON. */
	public static String readFile(String path) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Text is decoded as UTF-8 whatever the platform default; a missing file throws from
		// FileInputStream before the try, when nothing is open yet.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line, the last included, gets a trailing newline, so a file holding "a\nb"
				// with no final newline comes back as "a\nb\n", and an empty file as "".
				sb.append(line).append('\n');
			}
		} finally {
			// Closing in finally releases the file even when a read throws.
			reader.close();
		}
		return sb.toString();
	}

	/** Date and time of this (re)load from the synced library. */
	public static String getSyncDateTime(Context context) {
		// Formats the current time as a two-digit day, short month name, four-digit year and a
		// 12-hour clock with an AM/PM marker, with month and marker in the device's language.
		return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
	}

	public static void storeRecentlyReadBook(Context context, String bookName, String bookType) {
		// Stored under "recentBookName" and "recentBookType" through AELUtil, replacing the
		// previously saved book.
		AELUtil.setPreference(context, "recentBookName", bookName);
		AELUtil.setPreference(context, "recentBookType", bookType);
	}
}
