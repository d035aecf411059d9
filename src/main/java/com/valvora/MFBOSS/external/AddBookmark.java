/*
 * Each insertEpub call opens its own writable database, adds one bookmark row and closes it again,
 * so the context is the only state kept between calls.
 */
package com.valvora.MFBOSS.external;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valvora.MFBOSS.db.DBHelper;
import com.valvora.MFBOSS.db.ReaderDB;

/**
 * Stores an EPUB bookmark of a book in the table "bookmarks" of the app database.
 */
public class AddBookmark {

    private Context context;

    public AddBookmark(Context context) {
        this.context = context;
    }

    public void insertEpub(int pageNo, int chapterId, String chapterTitle, String titleName,
                           int totalPage, String dateTime, String bookId) {
        // A new DBHelper is built on each call from the name and version in ReaderDB.
        SQLiteDatabase db = new DBHelper(context, ReaderDB.DB_NAME, null, ReaderDB.DB_VERSION).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("chapter_id", chapterId);
        values.put("page_no", pageNo);
        values.put("total_page", totalPage);
        values.put("chapter_title", chapterTitle);
        values.put("title_name", titleName);
        values.put("date_time", dateTime);
        // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing.
        db.insert("bookmarks", null, values);
        db.close();
    }
}
