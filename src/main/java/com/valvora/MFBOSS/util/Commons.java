/*
 * Declares only fields, no methods: strings start empty, flags false, counters 0 and lists empty.
 * They live until the process ends and change only when code assigns them, so a screen must reset
 * whatever it reuses.
 */
package com.valvora.MFBOSS.util;

import com.valvora.MFBOSS.bean.CategoriesPojo;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;

import java.util.ArrayList;
import java.util.List;

import chiplibrary.Contact;

/**
 * Shared static state of the store, search, filter, messaging and dashboard screens.
 */
public class Commons {

	// Publisher / app data (BooksHomeActivity)
	public static String publisher_website = "";
	public static String publisher_address = "";
	public static String publisher_phone = "";
	public static String abt_publisher = "";
	/**
	 * app_name and play_store_link here are fields apart from Common.app_name and
	 * Common.play_store_link; setting one leaves the other unchanged.
	 */
	public static String app_name = "";
	public static String app_short_name = "";
	public static String play_store_link = "";
	public static String privacySettingJson = "";
	public static String latitude = "";
	public static String longitude = "";
	public static boolean firsttime_appopened = false;
	public static boolean calledfrom_oncreate = false;
	public static boolean calledfromoncreate = false;

	// Counters and badges
	public static String book_count = "";
	/**
	 * Counts are held as text and start as empty strings, not "0", so a reader must handle the
	 * empty case before parsing a number.
	 */
	public static String msg_count = "";
	public static String etest_count = "";
	public static boolean new_books_available = false;
	public static boolean new_msgs_available = false;
	public static boolean new_etest_available = false;

	// Search
	public static String SearchText = "";
	/**
	 * SearchText above is a field apart from Common.SearchText, so a term written to one is not
	 * seen through the other.
	 */
	public static String Search_type = "";
	public static String Recommend_search_val = "";
	public static String SEARCH_KEY = "";
	public static String search_text = "";
	public static boolean searchClicked = false;
	public static boolean memberSearchClicked = false;
	public static boolean membersClicked = false;
	public static boolean backpressed = false;
	public static boolean bookstorebackpressed = false;
	public static boolean bookstoreclicked = false;

	// Store filters
	public static String univ_name = "";
	public static String classname = "";
	public static String typeofbook = "";
	public static boolean datafeteched = false;
	public static boolean imagefetched = false;
	public static boolean listnotempty = false;
	public static boolean publisherlistnotempty = false;
	public static boolean categorylistnotempty = false;
	public static boolean filetypelistnotempty = false;
	public static boolean typelistnotempty = false;
	public static boolean searchenabled = false;
	public static boolean publishersearchenabled = false;
	public static boolean categorysearchenabled = false;
	public static boolean filetypesearchenabled = false;
	public static boolean typesearchenabled = false;
	/**
	 * These selection counts are plain ints; nothing here ties them to the checked lists below, so
	 * each is only as accurate as the code that updates it.
	 */
	public static int countofselectedforuniv = 0;
	public static int countofselectedforpub = 0;
	public static int countofselectedforcate = 0;
	public static int countofselectedforfiletype = 0;
	public static int countofselectedfortype = 0;
	/**
	 * Each list is one shared mutable instance; clearing it in place is seen by every holder,
	 * while assigning a new list leaves old references on the previous contents.
	 */
	public static ArrayList<String> checkedlist = new ArrayList<String>();
	public static ArrayList<String> checkedpublishernamelist = new ArrayList<String>();
	public static ArrayList<String> checkedcatenamelist = new ArrayList<String>();
	public static ArrayList<String> checkedfiletypenamelist = new ArrayList<String>();
	public static ArrayList<String> checkedtypenamelist = new ArrayList<String>();
	public static ArrayList<Boolean> newcheck = new ArrayList<Boolean>();
	public static ArrayList<Boolean> checkedpublishedbooleanlist = new ArrayList<Boolean>();
	public static ArrayList<Boolean> checkedcatebooleanlist = new ArrayList<Boolean>();
	public static ArrayList<Boolean> checkedfiletypebooleanlist = new ArrayList<Boolean>();
	public static ArrayList<Boolean> checkedtypebooleanlist = new ArrayList<Boolean>();
	public static ArrayList<String> filterunivdisplay = new ArrayList<String>();
	public static ArrayList<String> filterpubdisplay = new ArrayList<String>();
	public static ArrayList<String> filtercatedisplay = new ArrayList<String>();
	public static ArrayList<String> filterfiletypedisplay = new ArrayList<String>();
	public static ArrayList<String> filtertypedisplay = new ArrayList<String>();
	public static ArrayList<String> filterpubhighlight = new ArrayList<String>();
	public static ArrayList<String> filtercategoryhighlight = new ArrayList<String>();
	public static ArrayList<String> filterdeschighlight = new ArrayList<String>();

	// Skills filters
	public static List<CategoriesPojo> scateList = new ArrayList<CategoriesPojo>();
	/**
	 * The skills filter lists are declared as List but created as ArrayList, so any List
	 * operation, adding and removing included, works on them.
	 */
	public static List<CategoriesPojo> spublisherList = new ArrayList<CategoriesPojo>();
	public static List<CategoriesPojo> sCourseTypeList = new ArrayList<CategoriesPojo>();
	public static List<CategoriesPojo> sStatusList = new ArrayList<CategoriesPojo>();

	// Classes, students and message recipients
	public static boolean facultylogin = false;
	public static boolean myclassfacultyclicked = false;
	public static boolean myclassfacultybooksclicked = false;
	public static boolean searchstudentsclicked = false;
	public static boolean reciepientsSelected = false;
	/**
	 * Recipient details are split over separate lists for ids, names, emails and numbers; nothing
	 * here keeps their sizes or order in step.
	 */
	public static ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<SearchStudentsMessageBean>();
	public static ArrayList<String> studentsIdCheckboxlist = new ArrayList<String>();
	public static ArrayList<String> studentsNameCheckboxlist = new ArrayList<String>();
	public static ArrayList<String> studentsDupNameCheckboxlist = new ArrayList<String>();
	public static ArrayList<String> studentsEmailCheckboxlist = new ArrayList<String>();
	public static ArrayList<String> studentsContactNoCheckboxlist = new ArrayList<String>();
	/**
	 * Contact is the chiplibrary class, not an Android contacts type.
	 */
	public static ArrayList<Contact> contactlist = new ArrayList<Contact>();

	// Account verification
	public static String Email = "";
	/**
	 * OTPSent is held as a String, not a flag, and starts empty like Email and type.
	 */
	public static String OTPSent = "";
	public static String type = "";
}
