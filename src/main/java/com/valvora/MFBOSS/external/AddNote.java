package com.valvora.MFBOSS.external;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valvora.MFBOSS.db.DBHelper;
import com.valvora.MFBOSS.db.ReaderDB;

/**
 * Stores an EPUB note of a book in the table "notes" of the app database. The first argument is
 * the note's id (callers pass the current row count).
 */
public class AddNote {

    private Context context;

    public AddNote(Context context) {
        this.context = context;
    }

    public void insertEpub(int noteId, int pageNo, int chapterId, String chapterName, String titleName,
                           int totalPage, String dateTime, String notedText, String bookId) {
        SQLiteDatabase db = new DBHelper(context, ReaderDB.DB_NAME, null, ReaderDB.DB_VERSION).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("note_id", noteId);
        values.put("book_id", bookId);
        values.put("chapter_id", chapterId);
        values.put("page_no", pageNo);
        values.put("total_page", totalPage);
        values.put("chapter_name", chapterName);
        values.put("title_name", titleName);
        values.put("date_time", dateTime);
        values.put("noted_text", notedText);
        db.insert("notes", null, values);
        db.close();
    }
}
