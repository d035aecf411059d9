/*
 * Checks the local library store against a Robolectric application context. It inserts three books
 * for user 102 that differ in book type and content type. It then reads them back through paging,
 * a content-type filter and the removal of sample books, comparing only the book ids in the order
 * returned.
 */
package com.valvora.MFBOSS.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valvora.MFBOSS.bean.BookBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReaderDBTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts one book for the fixed user 102. Only the id, type and content type vary, and the
     * title is built from the id, so id 3 is stored with the title Book 3.
     */
    private void add(String id, String type, String contentType) {
        BookBean b = new BookBean();
        b.setUserId("102");
        b.setBookId(id);
        b.setBookType(type);
        b.setBookTitle("Book " + id);
        b.setContentType(contentType);
        ReaderDB.addBookToLibrary(context, b);
    }

    private ArrayList<String> ids(ArrayList<Object> books) {
        ArrayList<String> ids = new ArrayList<>();
        // Every returned element is cast to LibraryBean, so an element of any other type fails the
        // test with a ClassCastException.
        for (Object o : books) ids.add(((LibraryBean) o).getBookid());
        return ids;
    }

    @Test
    public void libraryPagesFiltersAndDropsOldSamples() {
        add("1", "default", "eBook");
        add("2", "default", "Notes");
        add("3", "purchased", "eBook");

        // With the arguments 1 and 10, the test expects only books 2 and 3, in that order.
        assertEquals(Arrays.asList("2", "3"), ids(ReaderDB.getLibraryData(context, new ArrayList<>(), 1, 10)));
        ArrayList<MenuBean> filter = new ArrayList<>(Arrays.asList(new MenuBean("eBook", true, "")));
        // The single eBook entry selects by content type, so the two eBook rows, 1 and 3, come
        // back while the Notes row 2 does not.
        assertEquals(Arrays.asList("1", "3"), ids(ReaderDB.getFilterBooks(context, new ArrayList<>(), filter, 0, 10)));

        BookBean kept = new BookBean();
        kept.setBookId("2");
        // Only book 2 is passed as kept. The test expects the default-type book 1 to go, and the
        // purchased book 3 to stay even though it is not in the list.
        ReaderDB.removeOldSampleBooks(context, new ArrayList<>(Arrays.asList(kept)));
        assertEquals(Arrays.asList("2", "3"), ids(ReaderDB.getLibraryBooks(context, new ArrayList<>())));
    }
}
