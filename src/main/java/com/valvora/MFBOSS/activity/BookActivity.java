package com.valvora.MFBOSS.activity;

import com.valvora.MFBOSS.PublisherBookActivity;

/**
 * Book list that BookLibraryListAdapter drives through the same members as PublisherBookActivity
 * (when Common.is_book_store is false), so it is that screen.
 */
public class BookActivity extends PublisherBookActivity {
}
