/*
 * Wraps one shared SQLite database: each method opens it through db(), builds ContentValues or SQL
 * with ? arguments, and maps rows to beans, reading NULL columns as "". Inserts rely on the table
 * keys from DBHelper, so a row with an existing key replaces the old one, while tables without a
 * key collect duplicates. Instances carry no state, so the instance methods behave the same on any
 * ReaderDB. clear() swallows SQLiteException; queries, updates and the other deletes let it
 * propagate, while SQLiteDatabase.insert logs a failed insert and returns -1.
 */
package com.valvora.MFBOSS.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.valvora.MFBOSS.bean.BookBean;
import com.valvora.MFBOSS.bean.BookmarkBean;
import com.valvora.MFBOSS.bean.CollectionBean;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.bean.NotesBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's local store: library books and their collections, downloads, profile, classes, test
 * submissions. The list getters for the library and publishers add to the list passed in and return
 * it; the other list getters return a new list.
 */
public class ReaderDB {

	/**
	 * File name and schema version handed to DBHelper; raising DB_VERSION makes onUpgrade drop and
	 * recreate every table, so all stored rows are lost.
	 */
	public static final String DB_NAME = "AELULektz";
	public static final int DB_VERSION = 33;
	/**
	 * One helper for the whole process, tied to the application context it was built with.
	 */
	private static DBHelper helper;
	private static Context helperContext;

	public ReaderDB() {
	}

	private static synchronized SQLiteDatabase db(Context context) {
		// Only the application context is kept, so an activity passed in is not held, and the
		// helper is rebuilt only if a different application context arrives. getWritableDatabase
		// opens, creates or upgrades the file on first use and returns the same open database
		// after that.
		Context app = context.getApplicationContext();
		if (helper == null || helperContext != app) {
			helper = new DBHelper(app, DB_NAME, null, DB_VERSION);
			helperContext = app;
		}
		return helper.getWritableDatabase();
	}

	/**
	 * Turns a NULL column into "" and throws IllegalArgumentException when the cursor lacks the
	 * column, so each query must select every column its mapper reads.
	 */
	private static String str(Cursor c, String column) {
		String value = c.getString(c.getColumnIndexOrThrow(column));
		return value == null ? "" : value;
	}

	private static void clear(Context context, String table) {
		// SQLiteException is caught only here; deletes that call db(context).delete directly throw
		// instead.
		try {
			db(context).delete(table, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	// ---- Library books and collections

	public static void addBookToLibrary(Context context, BookBean bean) {
		ContentValues v = new ContentValues();
		v.put("user_id", bean.getUserId());
		v.put("book_id", bean.getBookId());
		v.put("book_type", bean.getBookType());
		v.put("title", bean.getBookTitle());
		v.put("thumbnail_url", bean.getBookThumbnailUrl());
		v.put("author", bean.getBookAuthor());
		v.put("description", bean.getBookDescription());
		v.put("library_type", bean.getBookLibraryType());
		v.put("subject_code", bean.getSubjectCode());
		v.put("class_name", bean.getClass_name());
		v.put("important_question", bean.getImportQuest());
		v.put("book_differ", bean.getBook_differ());
		v.put("cat_count", bean.getBook_cat_count());
		v.put("expiry_status", bean.getExpiryStatus());
		v.put("content_type", bean.getContentType());
		v.put("category", bean.getBookCategory());
		v.put("date_added", bean.getBookDateAdded());
		v.put("drm", bean.getBookDrm());
		v.put("file_path", bean.getBookFilePath());
		v.put("file_type", bean.getBookFileType());
		v.put("launch_date", bean.getBookLaunchDate());
		v.put("is_public", bean.getBookPublic());
		// Every column of user_books is written; the (user_id, book_id, library_type) key makes a
		// repeat add replace the earlier row instead of duplicating it.
		db(context).insert("user_books", null, v);
	}

	public static void addCollections(Context context, CollectionBean bean) {
		ContentValues v = new ContentValues();
		v.put("user_id", bean.getUserId());
		v.put("collection_id", bean.getCollectionId());
		v.put("book_id", bean.getBookID());
		v.put("file_type", bean.getFileType());
		v.put("book_name", bean.getBookName());
		// The file_path column receives the bean's thumbnail URL, and queryCollections reads that
		// column back into setFilepath.
		v.put("file_path", bean.getBookThumbnailUrl());
		v.put("description", bean.getBookDescription());
		v.put("image_url", bean.getImageThumbnailUrl());
		v.put("cat_type_name", bean.getBookCatTypeName());
		v.put("content_id", bean.getContentId());
		v.put("sub_code", bean.getSubCode());
		// A second insert with the same user, collection, book and cat_type_name replaces the
		// first.
		db(context).insert("collections_books", null, v);
	}

	/** Sample books ("default") that the latest sample list no longer holds are removed. */
	public static void removeOldSampleBooks(Context context, ArrayList<BookBean> sampleBooks) {
		StringBuilder where = new StringBuilder("book_type=?");
		// One placeholder is added per kept id, e.g. ids 5 and 9 give "book_type=? AND book_id NOT
		// IN (?,?)" with the args default, 5, 9. An empty list leaves just "book_type=?", which
		// removes every sample book.
		String[] args = new String[sampleBooks.size() + 1];
		args[0] = "default";
		for (int i = 0; i < sampleBooks.size(); i++) {
			where.append(i == 0 ? " AND book_id NOT IN (?" : ",?");
			args[i + 1] = sampleBooks.get(i).getBookId();
		}
		if (!sampleBooks.isEmpty()) {
			where.append(')');
		}
		db(context).delete("user_books", where.toString(), args);
	}

	private static LibraryBean bookFromCursor(Cursor c) {
		LibraryBean bean = new LibraryBean();
		bean.setUser_id(str(c, "user_id"));
		bean.setBookid(str(c, "book_id"));
		// collection_id gets the book id, the same value deleteSingleBook matches in
		// collections_books.collection_id. Title and thumbnail each fill two bean fields, while
		// book_type, date_added, drm, launch_date and is_public are not copied.
		bean.setCollection_id(str(c, "book_id"));
		bean.setBookName(str(c, "title"));
		bean.setBook_name(str(c, "title"));
		bean.setThumbnailUrl(str(c, "thumbnail_url"));
		bean.setImageThumbnailUrl(str(c, "thumbnail_url"));
		bean.setAuthor(str(c, "author"));
		bean.setDescription(str(c, "description"));
		bean.setFile_Desc(str(c, "description"));
		bean.setBook_type(str(c, "library_type"));
		bean.setsubjectCode(str(c, "subject_code"));
		bean.setClass_name(str(c, "class_name"));
		bean.setImportQuest(str(c, "important_question"));
		bean.setBook_differ(str(c, "book_differ"));
		bean.setBook_cat_count(c.getInt(c.getColumnIndexOrThrow("cat_count")));
		bean.setexpiry_status(str(c, "expiry_status"));
		bean.setContentType(str(c, "content_type"));
		bean.setCategory(str(c, "category"));
		bean.setFilepath(str(c, "file_path"));
		bean.setFileType(str(c, "file_type"));
		return bean;
	}

	private static ArrayList<Object> queryBooks(Context context, ArrayList<Object> list, String where,
												String[] args) {
		// where starts with a space because it is appended straight after the table name; args may
		// be null when it has no ?. The cursor is closed in finally even if a mapper throws.
		Cursor c = db(context).rawQuery("SELECT * FROM user_books" + where, args);
		try {
			while (c.moveToNext()) {
				list.add(bookFromCursor(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** One page of the library: count books from offset start, added to the list. */
	public static ArrayList<Object> getLibraryData(Context context, ArrayList<Object> list, int start, int count) {
		// Ordered by rowid so that successive pages do not overlap; e.g. start 20 with count 10
		// adds the 21st to 30th rows, and fewer or none past the end.
		return queryBooks(context, list, " ORDER BY rowid LIMIT ? OFFSET ?",
				new String[]{String.valueOf(count), String.valueOf(start)});
	}

	/** Like getLibraryData, only books whose content type is the title of a chosen filter. */
	public static ArrayList<Object> getFilterBooks(Context context, ArrayList<Object> list, ArrayList<MenuBean> filters,
												   int start, int count) {
		StringBuilder where = new StringBuilder(" WHERE content_type IN (");
		// Two extra slots after the filter titles hold LIMIT and OFFSET in that order, e.g.
		// filters Books and Videos with start 0 and count 20 give "content_type IN (?,?) ... LIMIT
		// ? OFFSET ?" with Books, Videos, 20, 0. With no filters the list is "IN ()", which SQLite
		// accepts and which matches nothing.
		String[] args = new String[filters.size() + 2];
		for (int i = 0; i < filters.size(); i++) {
			where.append(i == 0 ? "?" : ",?");
			args[i] = filters.get(i).getTitle();
		}
		where.append(") ORDER BY rowid LIMIT ? OFFSET ?");
		args[filters.size()] = String.valueOf(count);
		args[filters.size() + 1] = String.valueOf(start);
		return queryBooks(context, list, where.toString(), args);
	}

	/** The whole library, added to the list. */
	public static ArrayList<Object> getLibraryBooks(Context context, ArrayList<Object> list) {
		return queryBooks(context, list, " ORDER BY rowid", null);
	}

	/** The publisher's items ("collection") of a subject, added to the list. */
	public static ArrayList<Object> getPublisher(Context context, ArrayList<Object> list, String subjectCode) {
		// Not limited to one user: the subject's collection items stored for every user are added.
		list.addAll(queryCollections(context, "sub_code=? AND cat_type_name=?", new String[]{subjectCode, "collection"}));
		return list;
	}

	public void deleteSingleBook(Context context, String bookId) {
		// Removes the book's library rows for every user and library type, then the collection
		// items whose collection_id is that book id.
		db(context).delete("user_books", "book_id=?", new String[]{bookId});
		db(context).delete("collections_books", "collection_id=?", new String[]{bookId});
	}

	public void deleteTable(Context context, String tableName) {
		clear(context, tableName);
	}

	private static ArrayList<Object> queryCollections(Context context, String where, String[] args) {
		ArrayList<Object> list = new ArrayList<Object>();
		Cursor c = db(context).query("collections_books", null, where, args, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				LibraryBean bean = new LibraryBean();
				bean.setUser_id(str(c, "user_id"));
				bean.setCollection_id(str(c, "collection_id"));
				bean.setBookid(str(c, "book_id"));
				bean.setBook_name(str(c, "book_name"));
				bean.setBookName(str(c, "book_name"));
				bean.setBook_type(str(c, "file_type"));
				bean.setFileType(str(c, "file_type"));
				bean.setFilepath(str(c, "file_path"));
				bean.setFile_Desc(str(c, "description"));
				bean.setImageThumbnailUrl(str(c, "image_url"));
				bean.setBook_cat_name(str(c, "cat_type_name"));
				bean.setCntId(str(c, "content_id"));
				bean.setsubjectCode(str(c, "sub_code"));
				list.add(bean);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** The "collection" items of a book for the user, in a new list. */
	public static ArrayList<Object> getCollections_sub(Context context, ArrayList<Object> list, String bookId, int userId) {
		// userId is compared as its decimal text, e.g. 42 matches a stored "42".
		return queryCollections(context, "collection_id=? AND user_id=? AND cat_type_name=?",
				new String[]{bookId, String.valueOf(userId), "collection"});
	}

	/** The items of a subject of the given type (e.g. "teachcount") for the user, in a new list. */
	public static ArrayList<Object> getCollections_techuploaded(Context context, ArrayList<Object> list, String subjectCode,
																int userId, String type) {
		// Matches subject, user and cat_type_name exactly, with the type chosen by the caller.
		return queryCollections(context, "sub_code=? AND user_id=? AND cat_type_name=?",
				new String[]{subjectCode, String.valueOf(userId), type});
	}

	// ---- Downloads and reader data

	/** The downloaded file lies where DownloadIntentService writes it: standardNodrmPath + URL name. */
	public void insertDownloadedBook(Context context, LibraryBean bean, String macAddress) {
		// A null file path is treated as "", which makes local_path the bare download folder.
		String url = bean.getFilepath() == null ? "" : bean.getFilepath();
		ContentValues v = new ContentValues();
		v.put("book_id", bean.getBookid());
		v.put("user_id", bean.getUser_id());
		v.put("collection_id", bean.getCollection_id());
		v.put("book_name", bean.getBook_name());
		v.put("file_type", bean.getFileType());
		v.put("file_url", url);
		// Keeps the text after the last slash, e.g. ".../files/abc.epub" gives abc.epub; a URL
		// without a slash is kept whole, because lastIndexOf returns -1.
		v.put("local_path", AELUtil.getStoragePathWithinApp(context) + Common.standardNodrmPath
				+ url.substring(url.lastIndexOf("/") + 1));
		v.put("mac_address", macAddress);
		// book_id is the primary key with replace, so downloading the same book again replaces the
		// row and resets extracted_path to NULL, since that column is not set here;
		// updateExtractedPath therefore has to come after this insert.
		db(context).insert("downloaded_books", null, v);
	}

	public void updateExtractedPath(Context context, String path, String bookId) {
		ContentValues v = new ContentValues();
		v.put("extracted_path", path);
		// Changes nothing when the book has no downloaded_books row.
		db(context).update("downloaded_books", v, "book_id=?", new String[]{bookId});
	}

	private static String downloadColumn(Context context, String column, String bookId, String none) {
		Cursor c = db(context).query("downloaded_books", new String[]{column}, "book_id=?", new String[]{bookId},
				null, null, null);
		try {
			// Only the first matching row is read; no row and a NULL value both give the fallback.
			return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : none;
		} finally {
			c.close();
		}
	}

	/** Path of the downloaded file, "" when the book is not downloaded. */
	public String getDownloadedDetails(Context context, String bookId) {
		return downloadColumn(context, "local_path", bookId, "");
	}

	/** Folder the book was extracted to, null when there is none. */
	public String getExtractedPath(Context context, String bookId) {
		return downloadColumn(context, "extracted_path", bookId, null);
	}

	public void DeleteBook(Context context, String bookId, String bookName) {
		// Only the id selects the row; the name plays no part in the query.
		db(context).delete("downloaded_books", "book_id=?", new String[]{bookId});
	}

	public void DeleteTotalPageCount(Context context, String bookId) {
		db(context).delete("total_page_count", "book_id=?", new String[]{bookId});
	}

	/** Deletes the book's bookmarks and notes. */
	public void DeleteDB(Context context, String bookId) {
		db(context).delete("bookmarks", "book_id=?", new String[]{bookId});
		db(context).delete("notes", "book_id=?", new String[]{bookId});
	}

	/** The book's bookmarks, in the order they were stored. */
	public static ArrayList<Object> getBookmarks(Context context, String bookId) {
		ArrayList<Object> list = new ArrayList<>();
		// Selects just the two columns the mapper reads, which str needs to find.
		Cursor c = db(context).rawQuery("SELECT chapter_title, title_name FROM bookmarks WHERE book_id=? ORDER BY rowid", new String[]{bookId});
		while (c.moveToNext()) {
			BookmarkBean bean = new BookmarkBean();
			bean.setChapter_title(str(c, "chapter_title"));
			bean.setTitlename(str(c, "title_name"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	/** The book's notes, in the order they were stored. */
	public static ArrayList<Object> getNotes(Context context, String bookId) {
		ArrayList<Object> list = new ArrayList<>();
		Cursor c = db(context).rawQuery("SELECT chapter_name, noted_text FROM notes WHERE book_id=? ORDER BY rowid", new String[]{bookId});
		while (c.moveToNext()) {
			NotesBean bean = new NotesBean();
			bean.setChaptername(str(c, "chapter_name"));
			bean.setNoted_text(str(c, "noted_text"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	/** Number of stored notes. */
	public int getTotalCount(Context context) {
		// Counts the notes of all books together, not of one.
		Cursor c = db(context).rawQuery("SELECT COUNT(*) FROM notes", null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public static void deletedownloaddata(Context context) {
		clear(context, "downloaded_books");
	}

	// ---- Profile

	public void DeleteTable(Context context, String table, String userId) {
		// The table name goes into the statement as given, so the table needs a user_id column;
		// otherwise the SQLiteException reaches the caller, because this path does not go through
		// clear.
		db(context).delete(table, "user_id=?", new String[]{userId});
	}

	/**
	 * Key order must match values() position by position, since toJson pairs keys[i] with the i-th
	 * value; e.g. ACA[3] "percentage" goes with getAca_percentage. entry reads the same keys by
	 * name.
	 */
	private static final String[] ACA = {"type", "from_year", "to_year", "percentage", "stream", "university",
			"percentage_type", "description", "id", "location"};
	private static final String[] EXP = {"title", "from_year", "to_year", "company", "currently_working",
			"description", "location", "id", "from_month", "to_month"};
	private static final String[] SKILL = {"course_name", "from_year", "to_year", "inst_name", "description", "id",
			"grade", "location"};
	private static final String[] AWARD = {"location", "name", "from_year", "inst_name", "percentage", "description",
			"grade", "id"};

	private static String[] values(ProfileBean b, String kind) {
		switch (kind) {
			case "aca":
				return new String[]{b.getAca_type(), b.getAca_from_year(), b.getAca_to_year(), b.getAca_percentage(),
						b.getAca_stream(), b.getAca_university(), b.getAca_percentage_type(), b.getAca_description(),
						b.getAca_id(), b.getAca_location()};
			case "exp":
				return new String[]{b.getExp_title(), b.getExp_from_year(), b.getExp_to_year(), b.getExp_company(),
						b.getExp_currently_working(), b.getExp_description(), b.getExp_location(), b.getExp_id(),
						b.getExp_from_month(), b.getExp_to_month()};
			case "skill":
				return new String[]{b.getSkill_course_name(), b.getSkill_from_year(), b.getSkill_to_year(),
						b.getSkill_inst_name(), b.getSkill_description(), b.getSkill_id(), b.getSkill_grade(),
						b.getSkill_location()};
			// Any kind other than aca, exp or skill is treated as an award, here and in entry and
			// toJson.
			default:
				return new String[]{b.getAward_location(), b.getAward_name(), b.getAward_from_year(),
						b.getAward_inst_name(), b.getAward_percentage(), b.getAward_description(), b.getAward_grade(),
						b.getAward_id()};
		}
	}

	private static ProfileBean entry(JSONObject o, String kind) {
		ProfileBean b = new ProfileBean();
		switch (kind) {
			case "aca":
				// optString yields "" for a missing key, so a stored object that lacks a field
				// still maps.
				b.setAca_type(o.optString("type"));
				b.setAca_from_year(o.optString("from_year"));
				b.setAca_to_year(o.optString("to_year"));
				b.setAca_percentage(o.optString("percentage"));
				b.setAca_stream(o.optString("stream"));
				b.setAca_university(o.optString("university"));
				b.setAca_percentage_type(o.optString("percentage_type"));
				b.setAca_description(o.optString("description"));
				b.setAca_id(o.optString("id"));
				b.setAca_location(o.optString("location"));
				break;
			case "exp":
				b.setExp_title(o.optString("title"));
				b.setExp_from_year(o.optString("from_year"));
				b.setExp_to_year(o.optString("to_year"));
				b.setExp_company(o.optString("company"));
				b.setExp_currently_working(o.optString("currently_working"));
				b.setExp_description(o.optString("description"));
				b.setExp_location(o.optString("location"));
				b.setExp_id(o.optString("id"));
				b.setExp_from_month(o.optString("from_month"));
				b.setExp_to_month(o.optString("to_month"));
				break;
			case "skill":
				b.setSkill_course_name(o.optString("course_name"));
				b.setSkill_from_year(o.optString("from_year"));
				b.setSkill_to_year(o.optString("to_year"));
				b.setSkill_inst_name(o.optString("inst_name"));
				b.setSkill_description(o.optString("description"));
				b.setSkill_id(o.optString("id"));
				b.setSkill_grade(o.optString("grade"));
				b.setSkill_location(o.optString("location"));
				break;
			default:
				b.setAward_location(o.optString("location"));
				b.setAward_name(o.optString("name"));
				b.setAward_from_year(o.optString("from_year"));
				b.setAward_inst_name(o.optString("inst_name"));
				b.setAward_percentage(o.optString("percentage"));
				b.setAward_description(o.optString("description"));
				b.setAward_grade(o.optString("grade"));
				b.setAward_id(o.optString("id"));
		}
		return b;
	}

	private static String toJson(ArrayList<ProfileBean> list, String kind) {
		String[] keys = kind.equals("aca") ? ACA : kind.equals("exp") ? EXP : kind.equals("skill") ? SKILL : AWARD;
		JSONArray array = new JSONArray();
		try {
			for (ProfileBean b : list) {
				String[] vals = values(b, kind);
				JSONObject o = new JSONObject();
				for (int i = 0; i < keys.length; i++) {
					// Null values are written as "", so the stored JSON never holds null for these
					// keys.
					o.put(keys[i], vals[i] == null ? "" : vals[i]);
				}
				array.put(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If a put fails, the loop stops, but the array built so far is still returned and stored.
		return array.toString();
	}

	private static ArrayList<ProfileBean> fromJson(String text, String kind) {
		ArrayList<ProfileBean> list = new ArrayList<ProfileBean>();
		try {
			// str turns a NULL column into "", which JSONArray rejects; the exception is printed
			// and an empty list is returned, e.g. for a profile row without an academic array.
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				list.add(entry(array.getJSONObject(i), kind));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void insertProfile(Context context, String userId, String email, String username, String firstName,
							  String lastName, String mobileNo, String dob, String gender, String permanentAddress,
							  String fatherName, String fatherProfession, String department, String professionalTitle,
							  String summary, String language, ArrayList<ProfileBean> academic,
							  ArrayList<ProfileBean> skill, ArrayList<ProfileBean> experience,
							  ArrayList<ProfileBean> award, String city, String secondaryEmail, String aadharNo,
							  String relationship, String religion, String hobbies, String fatherEmail,
							  String fatherMobile, String fatherCommunicationAddress, String contactEmail,
							  String contactSecondaryEmail, String contactMobile, String contactSecondaryMobile,
							  String communicationAddress, String specialization) {
		ContentValues v = new ContentValues();
		v.put("user_id", userId);
		v.put("email", email);
		v.put("username", username);
		v.put("first_name", firstName);
		v.put("last_name", lastName);
		v.put("mobile_no", mobileNo);
		v.put("dob", dob);
		v.put("gender", gender);
		v.put("permanent_address", permanentAddress);
		v.put("father_name", fatherName);
		v.put("father_profession", fatherProfession);
		v.put("department", department);
		v.put("professional_title", professionalTitle);
		v.put("summary", summary);
		v.put("language", language);
		v.put("academic", toJson(academic, "aca"));
		v.put("skill", toJson(skill, "skill"));
		v.put("experience", toJson(experience, "exp"));
		v.put("award", toJson(award, "award"));
		v.put("city", city);
		v.put("secondary_email", secondaryEmail);
		v.put("aadhar_no", aadharNo);
		v.put("relationship", relationship);
		v.put("religion", religion);
		v.put("hobbies", hobbies);
		v.put("father_email", fatherEmail);
		v.put("father_mobile", fatherMobile);
		v.put("father_communication_address", fatherCommunicationAddress);
		v.put("contact_email", contactEmail);
		v.put("contact_secondary_email", contactSecondaryEmail);
		v.put("contact_mobile", contactMobile);
		v.put("contact_secondary_mobile", contactSecondaryMobile);
		v.put("communication_address", communicationAddress);
		v.put("specialization", specialization);
		// profile has no key, so each call adds another row for the user, and newProfileDetails
		// returns all of them in insert order.
		db(context).insert("profile", null, v);
	}

	/** The stored profile rows of the user. */
	public ArrayList<ProfileBean> newProfileDetails(Context context, String userId) {
		ArrayList<ProfileBean> list = new ArrayList<ProfileBean>();
		// Only some of the stored columns are copied into each bean; email, username, last name,
		// mobile, department, the contact fields and others stay unset.
		Cursor c = db(context).query("profile", null, "user_id=?", new String[]{userId}, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				ProfileBean b = new ProfileBean();
				b.setFirst_name(str(c, "first_name"));
				b.setDob(str(c, "dob"));
				b.setGender(str(c, "gender"));
				b.setPermanent_address(str(c, "permanent_address"));
				b.setFather_name(str(c, "father_name"));
				b.setFather_profession(str(c, "father_profession"));
				b.setProfessional_title(str(c, "professional_title"));
				b.setSummary(str(c, "summary"));
				b.setLanguage_known(str(c, "language"));
				b.setCity(str(c, "city"));
				b.setSecondary_email(str(c, "secondary_email"));
				b.setAcademic_list(fromJson(str(c, "academic"), "aca"));
				b.setSkill_list(fromJson(str(c, "skill"), "skill"));
				b.setExperience_list(fromJson(str(c, "experience"), "exp"));
				b.setAward_list(fromJson(str(c, "award"), "award"));
				list.add(b);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Clears the signed-in user's data (library, profile, classes, stored test answers). */
	public void Delete_On_Logout_Valvora(Context context) {
		// Downloads, bookmarks, notes, assessments and page counts are not in this list and
		// survive logout.
		String[] tables = {"user_books", "collections_books", "profile", "my_class_faculty", "my_class_students",
				"etest_submit", "skilltest_submit", "aptitude_answers"};
		for (String table : tables) {
			clear(context, table);
		}
	}

	// ---- Classes

	public static void addMyClassStudentsData(Context context, MyClassStudentsBean bean) {
		ContentValues v = new ContentValues();
		v.put("class_id", bean.getId());
		v.put("name", bean.getName());
		v.put("department_name", bean.getDepartmentName());
		v.put("status1", bean.getStatus1());
		v.put("status", bean.getStatus());
		// class_id is the primary key with replace, so only one row per class id remains.
		db(context).insert("my_class_students", null, v);
	}

	public static ArrayList<MyClassStudentsBean> getMyClassStudentsData(Context context, ArrayList<MyClassStudentsBean> list) {
		Cursor c = db(context).query("my_class_students", null, null, null, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				// The constructor order is name, department, status1, class id, status, which
				// differs from the column order.
				list.add(new MyClassStudentsBean(str(c, "name"), str(c, "department_name"), str(c, "status1"),
						str(c, "class_id"), str(c, "status")));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public static void addMyClassFacultyData(Context context, MyClassFacultyBean bean) {
		ContentValues v = new ContentValues();
		v.put("class_id", bean.getClassId());
		v.put("class_name", bean.getClassName());
		v.put("subject_id", bean.getSubjectId());
		v.put("stream", bean.getStream());
		v.put("sem", bean.getSem());
		v.put("subject_code", bean.getSubject_code());
		v.put("subject_name", bean.getSubject_name());
		v.put("student_count", bean.getStudent_count());
		v.put("message_count", bean.getMessage_count());
		v.put("book_count", bean.getBook_count());
		v.put("dept_name", bean.getDeptName());
		// The (class_id, subject_id) key replaces an earlier row for the same class and subject.
		db(context).insert("my_class_faculty", null, v);
	}

	public static ArrayList<MyClassFacultyBean> getMyClassFacultyData(Context context, ArrayList<MyClassFacultyBean> list) {
		Cursor c = db(context).query("my_class_faculty", null, null, null, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				list.add(new MyClassFacultyBean(str(c, "class_id"), str(c, "class_name"), str(c, "subject_id"),
						str(c, "stream"), str(c, "sem"), str(c, "subject_code"), str(c, "subject_name"),
						str(c, "student_count"), str(c, "message_count"), str(c, "book_count"), str(c, "dept_name")));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public static void deleteMyClassFaculty(Context context) {
		clear(context, "my_class_faculty");
	}

	public static void deleteMyClassStudents(Context context) {
		clear(context, "my_class_students");
	}

	// Tables that no code of the app fills: the deletes leave a missing table alone.
	public static void deleteemergencycontact(Context context) {
		clear(context, "emergency_contacts");
	}

	public static void deleteMyClassFacultyStudents(Context context) {
		clear(context, "my_class_faculty_students");
	}

	public static void deleteInboxMessages(Context context) {
		clear(context, "inbox_messages");
	}

	public static void deleteSentMessage(Context context) {
		clear(context, "sent_messages");
	}

	public static void deleteManagementData(Context context) {
		clear(context, "management_data");
	}

	// ---- Assessments and tests

	private static ArrayList<Object> assessments(Context context, String where, String[] args) {
		ArrayList<Object> list = new ArrayList<Object>();
		Cursor c = db(context).query("assessments", null, where, args, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				HashMap<String, String> row = new HashMap<String, String>();
				for (String column : c.getColumnNames()) {
					// Each column of the row becomes a map entry under its name, with NULL stored
					// as "".
					row.put(column, str(c, column));
				}
				list.add(row);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Assessments of a book; an empty id, type or sync status matches any. */
	public static ArrayList<Object> get_assess_list(Context context, String bookId, String assessId, String assessType,
													String syncStatus) {
		// Each optional filter binds its value twice, e.g. assessId "" makes ?='' true and ignores
		// assess_id. Pass "" and not null to mean any, since Android rejects null bind arguments.
		return assessments(context,
				"book_id=? AND (?='' OR assess_id=?) AND (?='' OR assess_type=?) AND (?='' OR sync_status=?)",
				new String[]{bookId, assessId, assessId, assessType, assessType, syncStatus, syncStatus});
	}

	/** Assessments not yet sent to the server. */
	public static ArrayList<Object> get_assess_listForSynch(Context context) {
		return assessments(context, "sync_status=?", new String[]{"pending"});
	}

	private static ArrayList<Object> submissions(Context context, String table, String where, String[] args) {
		ArrayList<Object> list = new ArrayList<Object>();
		// Only submit_test is read, and both e-test and skill test rows come back as EtestBean.
		Cursor c = db(context).query(table, new String[]{"submit_test"}, where, args, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				EtestBean bean = new EtestBean();
				bean.setSubmit_test(str(c, "submit_test"));
				list.add(bean);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Keeps an e-test submission (the submiteTest JSON) of a subject's test until it is sent. */
	public static void addetestsubmitjson(Context context, String subId, String etestId, String submitJson) {
		ContentValues v = new ContentValues();
		v.put("sub_id", subId);
		v.put("etest_id", etestId);
		v.put("submit_test", submitJson);
		// etest_submit has no key, so repeated submissions of the same test add rows, and
		// getetestsubmitjson_Details returns all of them.
		db(context).insert("etest_submit", null, v);
	}

	/** Stored e-test submissions of a subject's test, in a new list. */
	public static ArrayList<Object> getetestsubmitjson_Details(Context context, ArrayList<Object> list, String subId,
															   String etestId) {
		return submissions(context, "etest_submit", "sub_id=? AND etest_id=?", new String[]{subId, etestId});
	}

	/** Stored skill test submissions of a course's test. */
	public static ArrayList<Object> getskilltestsubmitjson_Details(Context context, String courseId, String testId) {
		return submissions(context, "skilltest_submit", "course_id=? AND test_id=?", new String[]{courseId, testId});
	}

	/** Records the answer the user chose for an aptitude question. */
	public void update_AptLang(Context context, String userId, String aptitudeId, String questionId, String status,
							   String selectedValue, String result) {
		ContentValues v = new ContentValues();
		v.put("user_id", userId);
		v.put("aptitude_id", aptitudeId);
		v.put("question_id", questionId);
		v.put("status", status);
		v.put("selected_value", selectedValue);
		v.put("result", result);
		// The (user_id, aptitude_id, question_id) key with replace means a later answer to the
		// same question overwrites the earlier one.
		db(context).insert("aptitude_answers", null, v);
	}
}
