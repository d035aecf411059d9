/*
 * Holds the schema as a list of table definitions and runs them on first open; on any version
 * change it drops every listed table and creates them again, so an upgrade discards all stored
 * rows instead of migrating them.
 */
package com.valvora.MFBOSS.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app database (callers use the name "AELULektz", version 33) and creates its tables.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Each entry is a table name, one space, then its column list. ON CONFLICT REPLACE on a UNIQUE
	 * or PRIMARY KEY makes an insert with an existing key replace the old row, e.g. a repeat
	 * user_books row with the same user_id, book_id and library_type; tables without a key, such
	 * as bookmarks, notes and profile, gain a row on each insert. Columns declared DEFAULT '' read
	 * back as '' when an insert leaves them out; columns without a default, such as
	 * extracted_path, read back as NULL.
	 */
	private static final String[] TABLES = {
			"user_books (user_id TEXT DEFAULT '', book_id TEXT DEFAULT '', book_type TEXT DEFAULT '',"
					+ " title TEXT DEFAULT '', thumbnail_url TEXT DEFAULT '', author TEXT DEFAULT '',"
					+ " description TEXT DEFAULT '', library_type TEXT DEFAULT '', subject_code TEXT DEFAULT '',"
					+ " class_name TEXT DEFAULT '', important_question TEXT DEFAULT '', book_differ TEXT DEFAULT '',"
					+ " cat_count INTEGER DEFAULT 0, expiry_status TEXT DEFAULT '', content_type TEXT DEFAULT '',"
					+ " category TEXT DEFAULT '', date_added TEXT DEFAULT '', drm TEXT DEFAULT '',"
					+ " file_path TEXT DEFAULT '', file_type TEXT DEFAULT '', launch_date TEXT DEFAULT '',"
					+ " is_public TEXT DEFAULT '', UNIQUE (user_id, book_id, library_type) ON CONFLICT REPLACE)",
			"collections_books (user_id TEXT DEFAULT '', collection_id TEXT DEFAULT '', book_id TEXT DEFAULT '',"
					+ " file_type TEXT DEFAULT '', book_name TEXT DEFAULT '', file_path TEXT DEFAULT '',"
					+ " description TEXT DEFAULT '', image_url TEXT DEFAULT '', cat_type_name TEXT DEFAULT '',"
					+ " content_id TEXT DEFAULT '', sub_code TEXT DEFAULT '',"
					+ " UNIQUE (user_id, collection_id, book_id, cat_type_name) ON CONFLICT REPLACE)",
			"downloaded_books (book_id TEXT PRIMARY KEY ON CONFLICT REPLACE, user_id TEXT DEFAULT '',"
					+ " collection_id TEXT DEFAULT '', book_name TEXT DEFAULT '', file_type TEXT DEFAULT '',"
					+ " file_url TEXT DEFAULT '', local_path TEXT DEFAULT '', extracted_path TEXT, mac_address TEXT DEFAULT '')",
			"total_page_count (book_id TEXT, page_count INTEGER)",
			"bookmarks (book_id TEXT, chapter_id INTEGER, page_no INTEGER, total_page INTEGER, chapter_title TEXT,"
					+ " title_name TEXT, date_time TEXT)",
			"notes (note_id INTEGER, book_id TEXT, chapter_id INTEGER, page_no INTEGER, total_page INTEGER,"
					+ " chapter_name TEXT, title_name TEXT, date_time TEXT, noted_text TEXT)",
			"lastredbookDetails (file_id TEXT PRIMARY KEY ON CONFLICT REPLACE, details TEXT)",
			"profile (user_id TEXT, email TEXT, username TEXT, first_name TEXT, last_name TEXT, mobile_no TEXT,"
					+ " dob TEXT, gender TEXT, permanent_address TEXT, father_name TEXT, father_profession TEXT,"
					+ " department TEXT, professional_title TEXT, summary TEXT, language TEXT, academic TEXT,"
					+ " skill TEXT, experience TEXT, award TEXT, city TEXT, secondary_email TEXT, aadhar_no TEXT,"
					+ " relationship TEXT, religion TEXT, hobbies TEXT, father_email TEXT, father_mobile TEXT,"
					+ " father_communication_address TEXT, contact_email TEXT, contact_secondary_email TEXT,"
					+ " contact_mobile TEXT, contact_secondary_mobile TEXT, communication_address TEXT, specialization TEXT)",
			"my_class_faculty (class_id TEXT, class_name TEXT, subject_id TEXT, stream TEXT, sem TEXT,"
					+ " subject_code TEXT, subject_name TEXT, student_count TEXT, message_count TEXT, book_count TEXT,"
					+ " dept_name TEXT, UNIQUE (class_id, subject_id) ON CONFLICT REPLACE)",
			"my_class_students (class_id TEXT PRIMARY KEY ON CONFLICT REPLACE, name TEXT, department_name TEXT,"
					+ " status1 TEXT, status TEXT)",
			"assessments (book_id TEXT, assess_id TEXT, assess_type TEXT, sync_status TEXT, data TEXT)",
			"etest_submit (sub_id TEXT, etest_id TEXT, submit_test TEXT)",
			"skilltest_submit (course_id TEXT, test_id TEXT, submit_test TEXT)",
			"aptitude_answers (user_id TEXT, aptitude_id TEXT, question_id TEXT, status TEXT, selected_value TEXT,"
					+ " result TEXT, UNIQUE (user_id, aptitude_id, question_id) ON CONFLICT REPLACE)"
	};

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			// IF NOT EXISTS leaves a table that already exists untouched, rows included.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES) {
			// The name is the text before the first space, e.g. "total_page_count (book_id TEXT,
			// page_count INTEGER)" yields total_page_count; an entry without a space would make
			// indexOf return -1 and substring throw.
			db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
		}
		// Recreated from the same definitions, so the new tables match a fresh install exactly.
		onCreate(db);
	}
}
