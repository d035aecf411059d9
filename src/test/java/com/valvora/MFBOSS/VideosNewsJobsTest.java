/*
 * Drives the video and news flows through real activities under Robolectric. Each test logs in
 * through AppStart, launches the dashboard and clicks the same views a user would. To follow
 * navigation, the test reads the intent the current activity last started (open, apps) and builds
 * that class with Robolectric (show). AppStart.settle() is called after each step that starts
 * work, before assertions read the result. Lists are measured and laid out at a fixed 1080-pixel
 * width so their rows exist as child views, which texts and row then search by a text view id.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.bookshome.YouTubeActivity;
import com.valvora.MFBOSS.news.activity.ListNewsActivity;
import com.valvora.MFBOSS.news.activity.NewSearchActivity;
import com.valvora.MFBOSS.news.activity.NewsDetailActivity;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.StubServer;

/** Jobs of videos (My Videos, adding and playing) and news (home tabs, search, detail), from the app's start. */
@RunWith(AppTestRunner.class)
public class VideosNewsJobsTest {
    /**
     * Runs before every test, so each flow reads the same server content that the fixed counts and
     * titles below depend on.
     */
    @Before
    public void server() {
        StubServer.start();
    }

    /**
     * Robolectric's setup() drives the activity through create, start, resume and visible, and
     * settle follows so views filled by loads are ready. The same intent can be passed twice to
     * build a second copy of a screen, which newsDetailShowsLikesWallOfFameAndShares does to check
     * what a fresh screen reads.
     */
    private static Activity show(Class<? extends Activity> cls, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    /** Builds the activity that the given one started last, checking its class. */
    private static Activity open(Activity from, Class<? extends Activity> expected) throws Exception {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call reads a later start. It returns null when nothing was started since the last
        // read, which assertNotNull reports.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        // The intent's component carries only a class name, so names are compared rather than
        // Class objects.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return show(expected, i);
    }

    /** A direct child of the dashboard's drawer (the fragments inside it reuse the drawers' ids). */
    private static View drawerChild(Activity dash, int id) {
        ViewGroup drawer = dash.findViewById(R.id.drawer_layout);
        // Only direct children of the drawer are checked: findViewById on the activity could
        // return a deeper view with the same id from a fragment, which is not the drawer's own
        // list.
        for (int i = 0; i < drawer.getChildCount(); i++) if (drawer.getChildAt(i).getId() == id) return drawer.getChildAt(i);
        throw new AssertionError("no drawer child " + id);
    }

    /** Logs in, starts the app and picks an entry of the right ("apps") menu: what it starts. */
    private static Intent apps(String email, String password, int position, Class<? extends Activity> expected) throws Exception {
        // Login is done before launch, the order every test here keeps, so the dashboard comes up
        // as that account.
        AppStart.login(email, password);
        Activity dash = AppStart.launch().get();
        // The drop-down opens the right menu. The position is passed as both row and id to
        // performItemClick: entry 4 leads to books home and entry 8 to the news home in the calls
        // below.
        dash.findViewById(R.id.store_cate_drop_down).performClick();
        ((ListView) drawerChild(dash, R.id.right_drawer_listview)).performItemClick(null, position, position);
        // Only the intent is returned. The caller builds the screen itself and can rebuild it
        // later from the same intent, as storeVideoAddedToMyVideosPlaysFromThere does to see My
        // Videos after an add.
        Intent started = shadowOf(dash).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Activity newsHome() throws Exception {
        // Every news test starts here: the student account and entry 8 of the apps menu.
        return show(ValvoRaNewsActivity.class, apps("student@learning.example", "Student@123", 8, ValvoRaNewsActivity.class));
    }

    /** Lays a list out at phone width, as the window would, so that its rows are views. */
    private static ViewGroup laidOut(ViewGroup list) {
        // The width is EXACTLY 1080 and the height AT_MOST 1920, so the list takes phone width and
        // at most one screen of height. Only rows that fit in that height become children, which
        // is why row scrolls a RecyclerView before searching it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Layout uses the measured height so that getChildAt sees the rows the adapter bound.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Collects, from top to bottom, the text of each row's view with the given id. A row without
     * that view, or one where it is not shown, is skipped, so the result can be shorter than
     * count(list).
     */
    private static List<String> texts(ViewGroup list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.isShown()) out.add(t.getText().toString());
        }
        return out;
    }

    private static int count(ViewGroup list) {
        // Reads the adapter rather than the laid-out children, so off-screen rows are included and
        // any filter applied to the adapter shows at once. A ViewGroup that is neither a ListView
        // nor a RecyclerView fails with ClassCastException.
        return list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The row showing the text, scrolling a RecyclerView to each position in turn. */
    private static View row(ViewGroup list, int textId, String text) {
        // One pass per adapter position. A RecyclerView is scrolled to that position and laid out
        // again, so every row is reached in turn. A ListView is never scrolled, so each pass sees
        // the same first screen of rows. Matching uses contentEquals, so only exact text counts.
        for (int p = 0; p < count(list); p++) {
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(p);
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        // The failure message lists the texts shown now, which helps tell a missing row from one
        // with different wording.
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }

    @Test
    public void myVideosListsSubjectFoldersAndSearchesByTitle() throws Exception {
        AppStart.login("student@learning.example", "Student@123");
        Activity dash = AppStart.launch().get();
        // ivMenu opens the left menu; entry 3 of its expandable list starts VideoCampus (My
        // Videos).
        dash.findViewById(R.id.ivMenu).performClick();
        ((ExpandableListView) drawerChild(dash, R.id.lvMenu)).performItemClick(null, 3, 3);
        Activity videos = open(dash, VideoCampus.class);
        ListView list = videos.findViewById(R.id.listview);
        // containsAll allows other subjects. Folder names and video titles are checked through
        // different text ids in the same list.
        assertTrue(texts(list, R.id.subject_name).containsAll(List.of("Data Structures", "Operating Systems")));
        assertTrue(texts(list, R.id.oer_title).contains("Linked Lists Explained"));

        // The click goes to sub_details inside the folder's row, not to the row itself, and it
        // starts the subject's screen with the subject as its title.
        row(list, R.id.subject_name, "Data Structures").findViewById(R.id.sub_details).performClick();
        Activity subject = open(videos, VideoCampus_SubMain.class);
        assertEquals("Data Structures", ((AppCompatActivity) subject).getSupportActionBar().getTitle());
        ListView videosOfSubject = subject.findViewById(R.id.listview);
        // The subject holds 2 videos before any search. "binary" narrows the adapter to 1,
        // "binaryx" to 0, then "linked" gives 1 again, so each query is matched against the
        // subject's whole list and not against the last result.
        assertEquals(2, count(videosOfSubject));
        SearchView search = (SearchView) shadowOf(subject).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing false sets the text without submitting, so the count changes from the typed text
        // alone.
        search.setQuery("binary", false);
        assertEquals(1, count(videosOfSubject));
        search.setQuery("binaryx", false);
        assertEquals(0, count(videosOfSubject));
        search.setQuery("linked", false);
        assertEquals(1, count(videosOfSubject));

        // The video's image, not its row, starts OerWebview. The url extra holds the full watch
        // URL.
        row(videosOfSubject, R.id.oer_title, "Linked Lists Explained").findViewById(R.id.oer_image).performClick();
        Intent play = shadowOf(subject).getNextStartedActivity();
        assertEquals(OerWebview.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=aBcDeFgHi01", play.getStringExtra("url"));
    }

    @Test
    public void storeVideoAddedToMyVideosPlaysFromThere() throws Exception {
        // The faculty account is used with apps entry 4 (books home). The intent is kept so the
        // same screen can be built again after the add.
        Intent booksIntent = apps("faculty@learning.example", "Faculty@123", 4, BooksHomeActivity.class);
        Activity books = show(BooksHomeActivity.class, booksIntent);
        View video = row(books.findViewById(R.id.video_rview), R.id.title_txt, "Binary Search Trees");
        // The add label must be visible on the store video before its card is clicked to ask about
        // adding.
        assertTrue(video.findViewById(R.id.addvideo_txt).isShown());
        video.findViewById(R.id.video_cardview).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want add this video to My Videos?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the add; settle lets the reply come back before the toast text is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("Video added successfully", ShadowToast.getTextOfLatestToast());

        // A fresh books home is built from the same intent so that My Videos is read anew after
        // the add.
        books = show(BooksHomeActivity.class, booksIntent);
        books.findViewById(R.id.ivMenu).performClick();
        // header_linear of the My Videos menu row fills video_rview in place; no new screen is
        // started.
        row(books.findViewById(R.id.left_menu_rview), R.id.title_txt, "My Videos").findViewById(R.id.header_linear).performClick();
        AppStart.settle();
        RecyclerView mine = books.findViewById(R.id.video_rview);
        // Exactly one title is expected, the video just added, so this account's list held nothing
        // else.
        assertEquals(List.of("Binary Search Trees"), texts(mine, R.id.title_txt));
        row(mine, R.id.title_txt, "Binary Search Trees").findViewById(R.id.card_view).performClick();
        Activity player = open(books, YouTubeActivity.class);
        // From My Videos the player receives only the video id in url, not the full URL that
        // OerWebview got.
        assertEquals("aBcDeFgHi02", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void aVideoGoesOnPlayingInPictureInPictureWhenTheUserPressesHome() throws Exception {
        Activity books = show(BooksHomeActivity.class, apps("student@learning.example", "Student@123", 4, BooksHomeActivity.class));
        books.findViewById(R.id.ivMenu).performClick();
        row(books.findViewById(R.id.left_menu_rview), R.id.title_txt, "My Videos").findViewById(R.id.header_linear).performClick();
        AppStart.settle();
        row(books.findViewById(R.id.video_rview), R.id.title_txt, "Linked Lists Explained").findViewById(R.id.card_view).performClick();
        YouTubeActivity player = (YouTubeActivity) open(books, YouTubeActivity.class);
        // Advances the main looper's clock by 30 seconds of playback, which the saved position
        // below must cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // watching
        // The system calls onUserLeaveHint when the user presses Home. The player must enter
        // picture-in-picture from it, which the next line checks.
        player.onUserLeaveHint(); // Home
        assertTrue(player.isInPictureInPictureMode());
        // The mode change is delivered by hand with the current configuration, as the system would
        // deliver it after entering the mode.
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration()); // as the system tells it
        AppStart.settle();
        // saveHierarchyState stores each view's state keyed by its id. The player view's entry is
        // a Bundle with keys video and time (milliseconds), so the test reads what is playing
        // without calling the player itself.
        SparseArray<Parcelable> state = new SparseArray<>();
        player.findViewById(R.id.youtube_player_view).saveHierarchyState(state);
        Bundle playing = (Bundle) state.get(R.id.youtube_player_view); // the player's video and position
        assertEquals("aBcDeFgHi01", playing.getString("video"));
        // At least 30000 ms, because 30 seconds were idled before Home.
        assertTrue(playing.getInt("time") >= 30000);
    }

    @Test
    public void newsTabsListTheirTypePageByPage() throws Exception {
        Activity news = newsHome();
        RecyclerView list = news.findViewById(R.id.latestNewsList);
        // The first load shows 10 rows. Scrolling far past the end twice, settling after each
        // scroll, must bring the total to exactly 12.
        assertEquals(10, count(list));
        // 100000 pixels is far beyond any row height, so each scroll reaches the bottom whatever
        // the rows measure.
        list.scrollBy(0, 100000);
        AppStart.settle();
        list.scrollBy(0, 100000);
        AppStart.settle();
        assertEquals(12, count(list));

        RecyclerView tabs = news.findViewById(R.id.typeNewsList);
        String[] names = {"Editor's Pick", "Wall of Fame", "Courses"};
        String[] first = {"Valley Institute opens a new AI lab", "Hackathon winners 2026", "New course: Compiler Design"};
        int[] sizes = {2, 1, 1};
        // Each type tab is clicked in turn. names, first and sizes are parallel arrays: for
        // example tab 0 must list 2 rows, and its first row must read the first entry of first.
        for (int t = 0; t < 3; t++) {
            row(tabs, R.id.title, names[t]).findViewById(R.id.title).performClick();
            AppStart.settle();
            // The list is looked up again after each tab click, and its count reflects that tab's
            // adapter.
            list = news.findViewById(R.id.latestNewsList);
            // The tab name is the assertion message, so a failure says which tab was wrong.
            assertEquals(names[t], sizes[t], count(list));
            // The first row is read from the list's child views, so the list must already hold
            // laid-out rows after settling.
            assertEquals(first[t], ((TextView) list.getChildAt(0).findViewById(R.id.newsDetail)).getText().toString());
        }
    }

    @Test
    public void newsSearchListsMatchesAndFiltersByType() throws Exception {
        Activity news = newsHome();
        // Clicking the home search field starts NewSearchActivity; typing and search_img then
        // start ListNewsActivity.
        news.findViewById(R.id.search_edit_home).performClick();
        Activity search = open(news, NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edtxt)).setText("course");
        search.findViewById(R.id.search_img).performClick();
        Activity results = open(search, ListNewsActivity.class);
        // The title shows the query with its first letter capitalised: "course" becomes "Course".
        assertEquals("Course", ((AppCompatActivity) results).getSupportActionBar().getTitle());
        assertEquals("Showing Result 2 items", ((TextView) results.findViewById(R.id.no_of_result_txt)).getText().toString());
        // The count text and the set both mean 2 results. A set is compared because the order of
        // results is not asserted.
        RecyclerView list = results.findViewById(R.id.newslist);
        assertEquals(new HashSet<>(List.of("State announces free Python courses", "New course: Compiler Design")),
                new HashSet<>(texts(list, R.id.newsListTitle_Txt)));

        // filter_btn shows a dialog. Its views are found through the dialog window's decor view,
        // not through the activity.
        results.findViewById(R.id.filter_btn).performClick();
        AppStart.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The checkbox itself carries the type name, so it serves both as the text row matches and
        // as the click target.
        row(dialog.findViewById(R.id.filterList_recyclr), R.id.checkbox_filter, "Courses").findViewById(R.id.checkbox_filter).performClick();
        dialog.findViewById(R.id.positive_Button).performClick();
        AppStart.settle();
        // After confirming, only the result of the Courses type stays in the list.
        assertEquals(List.of("New course: Compiler Design"), texts(list, R.id.newsListTitle_Txt));
        results.onBackPressed();
    }

    @Test
    public void newsSearchWrapsEachWordOfALongerQuery() throws Exception {
        Activity news = newsHome();
        news.findViewById(R.id.search_edit_home).performClick();
        Activity search = open(news, NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edtxt)).setText("free python courses");
        // Only the started intent is read; the results screen is not built in this test.
        search.findViewById(R.id.search_img).performClick();
        String query = shadowOf(search).getNextStartedActivity().getStringExtra("SEARCH_TEXT");
        // The query ends with OR followed by each word wrapped in stars. The first word is
        // capitalised ("Free") and the rest keep their case.
        assertTrue(query, query.endsWith("OR *Free* *python* *courses*"));
    }

    @Test
    public void newsDetailShowsLikesWallOfFameAndShares() throws Exception {
        Activity news = newsHome();
        RecyclerView tabs = news.findViewById(R.id.typeNewsList);
        // The Wall of Fame tab is chosen, so the first card opens an article with wall entries.
        row(tabs, R.id.title, "Wall of Fame").findViewById(R.id.title).performClick();
        AppStart.settle();
        RecyclerView list = news.findViewById(R.id.latestNewsList);
        list.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent shown = shadowOf(news).getNextStartedActivity();
        Activity detail = show(NewsDetailActivity.class, shown);
        // The article body goes into the WebView through loadDataWithBaseURL, and the shadow keeps
        // the data of the last such call.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.content_news)).getLastLoadDataWithBaseURL().data.contains("first two places"));

        View like = detail.findViewById(R.id.likeButton);
        assertTrue(like.isEnabled());
        like.performClick();
        AppStart.settle();
        // After the like the button is disabled; settle lets the request finish first.
        assertFalse(like.isEnabled());
        // A second detail screen built from the same intent also starts with the button disabled,
        // so the like is read back and not only held by the first screen.
        assertFalse(show(NewsDetailActivity.class, shown).findViewById(R.id.likeButton).isEnabled());

        RecyclerView wall = detail.findViewById(R.id.wall_listView);
        // A List is compared, so both the two names and their order are asserted.
        assertEquals(List.of("Karthik", "Anita"), texts(wall, R.id.newsWallName_Txt));
        row(wall, R.id.newsWallName_Txt, "Anita").findViewById(R.id.rootLayout_linear).performClick();
        // The profile start is read from the application's shadow, which is where this click's
        // start is recorded rather than on detail.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublicProfile.class.getName(), profile.getComponent().getClassName());
        // The user id travels as a String extra, "101", not as an int.
        assertEquals("101", profile.getStringExtra("userid"));

        // INTERNET is granted before the share click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        detail.findViewById(R.id.facebookShare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share click starts the Facebook SDK's FacebookActivity. The shared link is in the
        // METHOD_ARGS bundle under params, then link, and ends with the article title joined by
        // dashes and an encoded segment.
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://www.newsportal.example/news/Hackathon-winners-2026/NjAwNA==",
                share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
    }
}
