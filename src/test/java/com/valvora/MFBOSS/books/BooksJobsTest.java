/*
 * Drives the book flows through real activities under Robolectric: books home, universal search,
 * My Books syncing and filtering, removal, collections, the readers and the institution library.
 * Each test logs in and launches the dashboard through AppStart. After each click, open builds
 * whatever class the last started intent names, so the next screen is the one the app chose.
 * AppStart.settle() follows every step that starts work, and lists are measured and laid out by
 * hand so their rows exist as views. Several tests also call LektzService or ReaderDB directly to
 * compare the screen with what the server and local database hold.
 */
package com.valvora.MFBOSS.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvora.MFBOSS.AppStart;
import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.BookstoreUniversalSearchClick;
import com.valvora.MFBOSS.EpubReaderActivity;
import com.valvora.MFBOSS.PublisherBookActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.StudentsFragmentSearch;
import com.valvora.MFBOSS.SubMainActivity;
import com.valvora.MFBOSS.books.bookshome.VideosActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.books.mybookslibrary.MyBooksFilterActivity;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.pdf.LocalPDFReader;
import com.valvora.MFBOSS.pdf.PDFReaderActivity;
import com.valvora.MFBOSS.skills.skillsmyconnection.ConnectActivity;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The jobs of books, each from the app's launcher against the replacement server. */
@RunWith(AppTestRunner.class)
public class BooksJobsTest {
    /**
     * Runs before each test, so every flow reads the server's fixed books, videos and search
     * results that the counts below expect.
     */
    @Before
    public void server() {
        StubServer.start();
    }

    /** Builds the activity the given one started last and lets its loads finish. */
    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // The class comes from the intent, so the test builds what the app started. asSubclass
        // fails at once if that class is not an Activity.
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppStart.settle();
        return next;
    }

    private static Class<?> started(Activity from) {
        // Like open, this removes the intent from the queue, but the screen is only identified,
        // not built. It returns null when nothing was started, which tests use to prove a click
        // opened nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A class name the test classpath lacks becomes an AssertionError instead of a checked
            // exception, so callers need no throws clause.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view with the id whose list (when it is one) holds that many rows. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, int id, int rows) {
        // Depth-first search in which a parent is checked before its children and the first match
        // wins; null means no view matched. A ListView with the id counts only when its row count
        // equals rows, because fragments reuse ids with lists of other sizes. Any other view
        // ignores rows, so find(..., 0) on a RecyclerView id takes the first view with that id.
        if (v.getId() == id && (!(v instanceof ListView) || ((ListView) v).getCount() == rows)) return (T) v;
        // Only ViewGroups are searched below; a leaf view that did not match ends its branch.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), id, rows);
                if (t != null) return t;
            }
        return null;
    }

    private static int rows(Activity a, int id) {
        // Counts through the adapter, so rows off screen are included; a view with the id that is
        // not a RecyclerView fails with ClassCastException.
        RecyclerView list = a.findViewById(id);
        return list.getAdapter().getItemCount();
    }

    private static Activity dashboard() throws Exception {
        AppStart.login("student@learning.example", "Student@123");
        return AppStart.launch().get();
    }

    private static Activity booksHome() throws Exception {
        return booksHome(dashboard());
    }

    /** Books home through the dashboard's right menu ("Books "). */
    private static Activity booksHome(Activity dash) throws Exception {
        dash.findViewById(R.id.store_cate_drop_down).performClick();
        // The right menu's list is the one holding 9 entries; a list with the same id and another
        // size is passed over. Entry 4 starts books home.
        ListView apps = find(dash.getWindow().getDecorView(), R.id.right_drawer_listview, 9);
        apps.performItemClick(null, 4, 4);
        return open(dash);
    }

    /** My Books through the dashboard's bottom bar, synced from the server. */
    private static Activity myBooks() throws Exception {
        // Selecting the books item of the bottom bar starts My Books, which loads the account's
        // books on creation.
        Activity dash = dashboard();
        ((BottomNavigationView) dash.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.books);
        return open(dash);
    }

    /** The row of My Books showing the title, laid out. */
    private static View row(Activity library, String title) {
        RecyclerView list = library.findViewById(R.id.mybook_rview);
        // measure(0, 0) passes UNSPECIFIED sizes. Laying out 5000 pixels tall binds every row, so
        // findViewHolderForAdapterPosition returns a holder for each position. A row beyond that
        // height would have none and throw NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Titles must match exactly; the first matching row is returned.
            if (((TextView) row.findViewById(R.id.tvFileName)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void booksHomeShowsTheStoreAndItsTilesOpenTheirResults() throws Exception {
        Activity home = booksHome();
        // Both lists count the adapter: 3 store sections and 3 publisher videos, and the video
        // card is visible because videos came back.
        assertEquals(3, rows(home, R.id.firstcardview)); // the publisher's store sections
        assertEquals(3, rows(home, R.id.video_rview)); // publisher videos from the search
        assertEquals(View.VISIBLE, home.findViewById(R.id.video_cardview).getVisibility());
        // AELUtil.getMyVideos reads the My Videos list that books home saved, and its first
        // entry's id is checked.
        assertEquals("8001", AELUtil.getMyVideos(home).get(0).getId()); // addedPubVideoList

        // Each home tile starts a results screen. eBooks gives BookstoreUniversalSearchClick with
        // 4 books, syllabus gives 1, and videos gives VideosActivity with 3 rows.
        home.findViewById(R.id.ebooks_frame).performClick();
        Activity ebooks = open(home);
        assertEquals(BookstoreUniversalSearchClick.class, ebooks.getClass());
        assertEquals("4 books found", ((TextView) ebooks.findViewById(R.id.result_count_txt)).getText().toString());
        home.findViewById(R.id.syllabus_frame).performClick();
        assertEquals("1 books found", ((TextView) open(home).findViewById(R.id.result_count_txt)).getText().toString());
        home.findViewById(R.id.videos_frame).performClick();
        Activity videos = open(home);
        assertEquals(VideosActivity.class, videos.getClass());
        assertEquals(3, rows(videos, R.id.video_rview));

        // Library and Connect are checked only for the class they start; those screens are not
        // built.
        home.findViewById(R.id.library_linear).performClick();
        assertEquals(BooksLibrary.class, started(home));
        home.findViewById(R.id.connect_linear).performClick();
        assertEquals(ConnectActivity.class, started(home));
    }

    @Test
    public void universalSearchGoesWhereItsValueSaysAndFindsBooksOfTheChosenType() throws Exception {
        Activity dash = dashboard();
        dash.findViewById(R.id.imgsearchview).performClick();
        // The dashboard's search screen is the one that carries the value "Dashboard". Pressing
        // the keyboard's search action there starts StudentsFragmentSearch, with the typed text
        // under DashboardSearchValue.
        Activity people = open(dash); // value "Dashboard"
        ((EditText) people.findViewById(R.id.search_edtxt)).setText("anita");
        ((EditText) people.findViewById(R.id.search_edtxt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(people).getNextStartedActivity();
        assertEquals(StudentsFragmentSearch.class, classOf(found));
        assertEquals("anita", found.getStringExtra("DashboardSearchValue"));

        // The same dashboard is reused, so the login is not repeated; booksHome(dash) only opens
        // its right menu.
        Activity home = booksHome(dash);
        home.findViewById(R.id.search_edtxt).performClick();
        Activity search = open(home);
        // All later views are found inside search_container. It stays the same view through both
        // searches on this screen.
        View content = search.findViewById(R.id.search_container);
        ((EditText) content.findViewById(R.id.search_edtxt)).setText("programming");
        content.findViewById(R.id.search_btn).performClick();
        Activity results = open(search);
        // The word "programming" finds 1 eBook in result_rview.
        assertEquals(1, rows(results, R.id.result_rview)); // Python Programming, an eBook
        // After choosing the lecture-notes type, a second search from the same screen starts a new
        // results screen, and its count text reads 1.
        content.findViewById(R.id.lecture_note_frame).performClick();
        ((EditText) content.findViewById(R.id.search_edtxt)).setText("operating systems");
        content.findViewById(R.id.search_btn).performClick();
        assertEquals("1 books found", ((TextView) open(search).findViewById(R.id.result_count_txt)).getText().toString());
    }

    @Test
    public void myBooksSyncsOnceAndNarrowsByTypeAndText() throws Exception {
        Activity library = myBooks();
        // Calls the service directly with two empty strings and sums the BookInfo entries under
        // Library and Personal. The list and the local database must each hold exactly that sum,
        // so every server book is shown and stored once.
        JSONObject server = new JSONObject(new LektzService(library).bookDetailsServicesApiCall("", "")).getJSONObject("output");
        int books = server.getJSONObject("Library").getJSONArray("BookInfo").length()
                + server.getJSONObject("Personal").getJSONArray("BookInfo").length();
        assertEquals(books, rows(library, R.id.mybook_rview));
        assertEquals(books, ReaderDB.getLibraryBooks(library, new ArrayList<>()).size());

        library.findViewById(R.id.filter_img).performClick();
        Activity filter = open(library);
        assertEquals(MyBooksFilterActivity.class, filter.getClass());
        RecyclerView types = filter.findViewById(R.id.my_recycler_view);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        // Position 1 of the type list is Lecture Notes. Its checkbox is ticked, then btnShow
        // starts My Books showing only that type.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chkSelected).performClick(); // Lecture Notes
        filter.findViewById(R.id.btnShow).performClick();
        Activity notes = open(filter);
        assertEquals(1, rows(notes, R.id.mybook_rview)); // Operating Systems Notes

        // setFlist with an empty list clears the chosen types before a fresh BooksLibrary is
        // built, so the text search below runs over every book.
        AELUtil.setFlist(notes, new ArrayList<>());
        library = Robolectric.buildActivity(BooksLibrary.class).setup().get();
        AppStart.settle();
        // search_img reveals the text field. Setting the text narrows the list at once, and
        // "python" leaves 1 row.
        library.findViewById(R.id.search_img).performClick();
        ((EditText) library.findViewById(R.id.search_edtxt)).setText("python");
        assertEquals(1, rows(library, R.id.mybook_rview));
    }

    @Test
    public void myBooksRowsShowTheirType() throws Exception {
        Activity library = myBooks();
        // The type label differs by book: "Notes" for lecture notes and "eBook" for the eBook.
        assertEquals("Notes", ((TextView) row(library, "Operating Systems Notes").findViewById(R.id.txtViewBookType)).getText().toString());
        assertEquals("eBook", ((TextView) row(library, "Python Programming").findViewById(R.id.txtViewBookType)).getText().toString());
    }

    @Test
    public void anExpiredBookDoesNotOpenAndRemovingItTellsTheServer() throws Exception {
        Activity library = myBooks();
        int before = rows(library, R.id.mybook_rview);
        View row = row(library, "Digital Electronics");
        // The expired book shows expiry_status, and clicking its rel area starts nothing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.expiry_status).getVisibility());
        row.findViewById(R.id.rel).performClick();
        assertNull(started(library));

        // Confirming removal leaves one row fewer. The server's Personal section must no longer
        // contain the quoted id "9006".
        row.findViewById(R.id.close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(before - 1, rows(library, R.id.mybook_rview));
        String personal = new JSONObject(new LektzService(library).bookDetailsServicesApiCall("", ""))
                .getJSONObject("output").getJSONObject("Personal").toString();
        assertFalse(personal.contains("\"9006\""));
    }

    @Test
    public void aCollectionOpensItsItemsAndAnEpubIsReadUnlessProtected() throws Exception {
        Activity library = myBooks();
        row(library, "Data Structures in C").findViewById(R.id.rel).performClick();
        Activity collection = open(library);
        // This collection opens in SubMainActivity, listing 2 items.
        assertEquals(SubMainActivity.class, collection.getClass());
        ListView items = collection.findViewById(R.id.lvBookList);
        assertEquals(2, items.getCount()); // the book and its unit notes

        // Item 1 is read first, and its chapter appears in the WebView's last loaded data.
        assertTrue(page(read(collection, items, 1)).contains("Unit 1 notes</h1><p>Arrays and lists"));
        Activity book = read(collection, items, 0);
        // Opening item 0 sets the drm flag in shared preferences to true, and its page must not
        // show the "Full book" text.
        assertTrue(AELUtil.getSharedPrefrenceInstance(book).getBoolean("drm", false)); // its aelid was read
        assertFalse(page(book).contains("Full book"));
    }

    @Test
    public void aCollectionPdfIsDownloadedAsAPdfForThePdfReader() throws Exception {
        Activity library = myBooks();
        row(library, "Operating Systems Notes").findViewById(R.id.rel).performClick();
        Activity collection = open(library);
        ListView items = collection.findViewById(R.id.lvBookList);
        // getView(0, null, items) makes a fresh row each time, so the second click sees the status
        // the download left and opens the file instead of downloading again.
        items.getAdapter().getView(0, null, items).performClick(); // download
        AppStart.settle();
        items.getAdapter().getView(0, null, items).performClick(); // read
        AppStart.settle();
        Intent reader = shadowOf(collection).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class, classOf(reader));
        // The file behind the reader's data Uri must begin with the PDF header, so what was saved
        // is a PDF and not another format.
        assertTrue(new String(Files.readAllBytes(Paths.get(reader.getData().getPath()))).startsWith("%PDF-"));
    }

    private static String page(Activity reader) {
        // The shadow keeps the data of the reader WebView's last loadDataWithBaseURL call, which
        // holds the page shown.
        return shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Downloads an item of the collection, then opens it in the reader. */
    private static Activity read(Activity collection, ListView items, int i) throws Exception {
        // The first click downloads. After settling, a fresh row must read "Read" before the
        // second click opens the reader.
        items.getAdapter().getView(i, null, items).performClick();
        AppStart.settle();
        View item = items.getAdapter().getView(i, null, items);
        assertEquals("Read", ((TextView) item.findViewById(R.id.statustext)).getText().toString());
        item.performClick();
        AppStart.settle();
        Activity reader = open(collection);
        assertEquals(EpubReaderActivity.class, reader.getClass());
        return reader;
    }

    @Test
    public void readingAPersonalBookListsItsBookmarksAndNotesFromTheServer() throws Exception {
        // Write permission is granted before the download; without it the book may not be saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity library = myBooks();
        row(library, "Python Programming").findViewById(R.id.rel).performClick();
        Activity book = open(library);
        assertEquals(PublisherBookActivity.class, book.getClass());
        ListView files = book.findViewById(R.id.lvBookList);
        // Each click goes to rel on a freshly made row. The first downloads and the second, after
        // settling, opens EpubReaderActivity.
        files.getAdapter().getView(0, null, files).findViewById(R.id.rel).performClick(); // download
        AppStart.settle();
        files.getAdapter().getView(0, null, files).findViewById(R.id.rel).performClick(); // read
        AppStart.settle();
        Activity reader = open(book);
        assertEquals(EpubReaderActivity.class, reader.getClass());

        // One bookmark is listed, and one note whose title is checked, both coming from the server
        // for this personal book.
        assertEquals(1, ((ListView) reader.findViewById(R.id.bookmark_list)).getCount()); // one was deleted
        ListView notes = reader.findViewById(R.id.note_list);
        assertEquals(1, notes.getCount());
        View note = notes.getAdapter().getView(0, null, notes);
        assertEquals("Lists are mutable.", ((TextView) note.findViewById(R.id.bookmarktitle)).getText().toString());
    }

    @Test
    public void longPressingADownloadedBookAsksToDeleteItAndDoesNotOpenIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity library = myBooks();
        row(library, "Python Programming").findViewById(R.id.rel).performClick();
        Activity book = open(library);
        ListView files = book.findViewById(R.id.lvBookList);
        files.getAdapter().getView(0, null, files).findViewById(R.id.rel).performClick(); // download
        AppStart.settle();
        // The row inside the list, from getChildAt, receives the touch events, not a freshly made
        // one; it must already read "Read".
        View row = files.getChildAt(0).findViewById(R.id.rel);
        assertEquals("Read", ((TextView) row.findViewById(R.id.statustext)).getText().toString());
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN at the start time, then one idle second on the main looper holds the press
        // past the long-press timeout before ACTION_UP ends it.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppStart.settle();
        // The long press starts nothing. It shows a dialog titled "Delete Book", read through the
        // platform AlertDialog shadow.
        assertNull(started(book));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Delete Book", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void anOwnPdfBookOpensInThePdfReader() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity library = myBooks();
        // This book's file is a PDF, so the second click starts LocalPDFReader, not the
        // PDFReaderActivity that the collection PDF used.
        row(library, "Important Questions: Discrete Mathematics").findViewById(R.id.rel).performClick(); // a Publisher book
        Activity book = open(library);
        ListView files = book.findViewById(R.id.lvBookList);
        files.getAdapter().getView(0, null, files).findViewById(R.id.rel).performClick(); // download
        AppStart.settle();
        files.getAdapter().getView(0, null, files).findViewById(R.id.rel).performClick(); // read
        AppStart.settle();
        Intent reader = shadowOf(book).getNextStartedActivity();
        assertEquals(LocalPDFReader.class, classOf(reader));
        // As with the collection PDF, the saved file must begin with the PDF header.
        assertTrue(new String(Files.readAllBytes(Paths.get(reader.getData().getPath()))).startsWith("%PDF-"));
    }

    @Test
    public void theInstitutionLibraryListsItsEbooksAndOtherBooks() throws Exception {
        Activity dash = dashboard();
        // rows is ignored for a RecyclerView, so the first recycler_view in the window is taken.
        // The tile at position 1 opens the institution library.
        RecyclerView tiles = find(dash.getWindow().getDecorView(), R.id.recycler_view, 0);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 5000);
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayoutView).performClick();
        Activity eLibrary = open(dash);
        ViewGroup pager = eLibrary.findViewById(R.id.pager);
        // The pager holds 2 pages, eBooks and Others. Each page's recyclerView lists 3 books.
        assertEquals(2, pager.getChildCount()); // eBooks and Others
        for (int page = 0; page < 2; page++) {
            RecyclerView books = pager.getChildAt(page).findViewById(R.id.recyclerView);
            assertEquals(3, books.getAdapter().getItemCount()); // elibraryBookStore, elibraryOthers
        }
    }
}
