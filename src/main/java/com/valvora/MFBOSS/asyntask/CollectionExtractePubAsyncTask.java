package com.valvora.MFBOSS.asyntask;

import android.content.Context;

import com.valvora.MFBOSS.bean.LibraryBean;

/**
 * Extracts and opens a book of the "My Books" collections; the work is that of ExtractePubAsyncTask.
 */
public class CollectionExtractePubAsyncTask extends ExtractePubAsyncTask {

    public CollectionExtractePubAsyncTask(Context context, LibraryBean libraryBean) {
        super(context, libraryBean);
    }
}
