/*
 * Drives the message, video and score screens from a logged-in home screen against the stub
 * server, which each test starts first. Helpers open the message screen from the bottom bar,
 * flatten a ListView's rows into "title: text" lines, and lay a list out at a fixed size to find a
 * row by its text. Tests compare what the screens show with fixed stub data. After an action they
 * check the server's side through LektzService, or by logging in as another user.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Jobs of messages (listed; a faculty member writes to picked students), videos (listed, added, played) and test scores. */
@RunWith(AppTestRunner.class)
public class MessagesVideosTest {
    @Before
    public void server() {
        StubServer.start();
    }

    /** Logs in, taps the bottom bar's Messages and opens the message screen. */
    private static ActivityController<MessageFragmentMain> messages(String email, String password) throws Exception {
        // A logged-in home screen; the Messages tap on it records the intent that is started next.
        Activity home = CampusJobsTest.home(email, password);
        home.findViewById(R.id.messages).performClick();
        ActivityController<MessageFragmentMain> c = Robolectric.buildActivity(MessageFragmentMain.class, shadowOf(home).getNextStartedActivity()).setup();
        // Lets the message list's load finish before callers read the list.
        AppStart.settle();
        return c;
    }

    /**
     * Builds each row through the adapter with no convertView, so every row is inflated fresh,
     * even rows that would be off screen. Two rows give "A: x\nB: y\n", and an empty adapter gives
     * "".
     */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(CampusJobsTest.text(row, android.R.id.text1)).append(": ").append(CampusJobsTest.text(row, android.R.id.text2)).append("\n");
        }
        return b.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The laid-out row of a list whose view textId shows text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Measures and lays out at exactly 1080 by 1920 so the list creates child views. Only rows
        // that fit that height can be found, the first match wins, and a missing text fails with
        // AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(CampusJobsTest.text(list.getChildAt(i), textId))) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aUsersMessagesAreListed() throws Exception {
        MessageFragmentMain screen = messages("student@learning.example", "Student@123").get();
        // A student sees no compose panel.
        assertEquals(View.GONE, screen.findViewById(R.id.msg_compose).getVisibility());
        // The 11:30 message comes before the 10:15 one, so the list is expected newest first.
        assertEquals("Anita Rao (Assistant Professor, Computer Science) · 2024-08-01 11:30:00: Yes, Monday is fine.\n"
                + "Karthik Menon (Student, B.E. Computer Science) · 2024-08-01 10:15:00: Can I submit the lab record on Monday?\n",
                rows(screen.findViewById(R.id.msg_list)));
    }

    @Test
    public void facultyWritesToTwoPickedStudentsAndOneSeesIt() throws Exception {
        ActivityController<MessageFragmentMain> c = messages("faculty@learning.example", "Faculty@123");
        MessageFragmentMain screen = c.get();
        screen.findViewById(R.id.msg_choose).performClick();
        SearchStudentsMessage picker = CampusJobsTest.open(SearchStudentsMessage.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView students = picker.findViewById(R.id.recycler_view);
        // Checks the box in each named row; both names must be within the 1920-pixel laid-out
        // height.
        for (String name : new String[]{"Karthik Menon", "Vikram S"}) row(students, R.id.studentName, name).findViewById(R.id.checkbox).performClick();
        // The tick menu item ends the picker, and the assertion below requires that it finishes.
        shadowOf(picker).clickMenuItem(R.id.tick_symbol);
        assertTrue(picker.isFinishing());
        // Pause and resume stand in for returning from the picker; after that the To field must
        // list both names, joined by ", ".
        c.pause().resume();
        assertEquals("Karthik Menon, Vikram S", text(screen, R.id.msg_to));
        ((EditText) screen.findViewById(R.id.msg_title)).setText("Seminar");
        ((EditText) screen.findViewById(R.id.msg_text)).setText("The seminar moves to Hall B.");
        screen.findViewById(R.id.msg_send).performClick();
        AppStart.settle();
        assertTrue(rows(screen.findViewById(R.id.msg_list)).contains("The seminar moves to Hall B."));

        // Logs in again as the student within the same test, so the message the faculty member
        // just sent must already be on the server.
        MessageFragmentMain student = messages("student@learning.example", "Student@123").get();
        assertTrue(rows(student.findViewById(R.id.msg_list)).startsWith("Anita Rao (Assistant Professor, Computer Science) · "));
        // The first line ending with the new text confirms that the newest message is listed
        // first.
        assertTrue(rows(student.findViewById(R.id.msg_list)).split("\n")[0].endsWith(": The seminar moves to Hall B."));
    }

    @Test
    public void videosAreListedOneIsAddedToMyVideosAndPlayed() throws Exception {
        DashboardTabs home = (DashboardTabs) CampusJobsTest.home("student@learning.example", "Student@123");
        // Calls redirect directly instead of tapping a menu row.
        home.redirect("Videos"); // what the menus' "Videos" entry calls
        Activity videos = CampusJobsTest.open(OERMainActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = videos.findViewById(R.id.oer_list);
        assertEquals(4, list.getAdapter().getItemCount());
        // The stub data already has this video in My Videos, while the next one still offers "Add
        // to".
        assertEquals("Added to My Videos", CampusJobsTest.text(row(list, R.id.title, "Linked Lists Explained"), R.id.Addto_title));
        View bst = row(list, R.id.title, "Binary Search Trees");
        assertEquals("Add to My Videos", CampusJobsTest.text(bst, R.id.Addto_title));
        bst.findViewById(R.id.Addto_title).performClick();
        AppStart.settle();
        // Rereads the same row view, so the label must change in place once the add request
        // settles.
        assertEquals("Added to My Videos", CampusJobsTest.text(bst, R.id.Addto_title));
        // Checks the server's list of added videos, not only the label.
        assertTrue(new LektzService(videos).getAddinLibVideoList(Common.UNIV_COLL_ID).contains("\"title\":\"Binary Search Trees\""));

        bst.findViewById(R.id.image).performClick();
        Activity player = CampusJobsTest.open(OerWebview.class, shadowOf(videos).getNextStartedActivity());
        // The player's WebView is the first child of the content root.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/watch?v=aBcDeFgHi02", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aVideoSearchNarrowsTheList() throws Exception {
        DashboardTabs home = (DashboardTabs) CampusJobsTest.home("student@learning.example", "Student@123");
        home.redirect("Videos");
        Activity videos = CampusJobsTest.open(OERMainActivity.class, shadowOf(home).getNextStartedActivity());
        Toolbar bar = videos.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("trees", false);
        RecyclerView list = videos.findViewById(R.id.oer_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.title, "Binary Search Trees");
    }

    @Test
    public void aUsersAptitudeAndVerbalScores() throws Exception {
        DashboardTabs home = (DashboardTabs) CampusJobsTest.home("student@learning.example", "Student@123");
        // Each row holds the redirect label, the expected score text, the test title and the
        // number of grid cells.
        String[][] scores = {{"Aptitude Score", "Aptitude Score: 72%", "General Aptitude Test", "25"},
                {"Verbal Ability Score", "Verbal Ability Score: 60%", "Verbal Ability Test", "20"}};
        for (String[] s : scores) {
            home.redirect(s[0]); // what the menus' score entries call
            // Each pass pops a fresh intent from the same home screen, so the two screens are
            // checked independently.
            Activity screen = CampusJobsTest.open(AptitudeActivity.class, shadowOf(home).getNextStartedActivity());
            assertEquals(s[1], text(screen, R.id.apt_score));
            assertEquals(s[2], text(screen, R.id.apt_test));
            assertEquals(Integer.parseInt(s[3]), ((GridView) screen.findViewById(R.id.apt_grid)).getAdapter().getCount());
        }
    }
}
