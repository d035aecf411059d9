/*
 * Runs the connection and people features end to end: each test starts the stub server, logs in
 * through AppStart, walks the real UI by clicks and checks names, toasts, dialogs, stored
 * preferences and server answers. A click queues an intent on the current activity, and open or
 * follow builds that activity from it and settles its loads, so each click that starts a screen
 * needs one open or follow on that same activity. texts lays a RecyclerView out at a fixed screen
 * size before reading it, so only rows that fit are seen.
 */
package com.valvora.MFBOSS.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.AppStart;
import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.CareerWheelFragment;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SearchStudentsMessage;
import com.valvora.MFBOSS.StoreLandingNew;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Connections and people, each job run from the app's start against the stub server. */
@RunWith(AppTestRunner.class)
public class ConnectionsJobsTest {

    @Before
    public void server() {
        // Runs before each test, ahead of any login.
        StubServer.start();
    }

    private static Activity start(String email, String password) throws Exception {
        AppStart.login(email, password);
        // Returns the dashboard of the first launch right after login.
        return AppStart.launch().get();
    }

    /** Logs in, starts the app and opens it again: the start-up sync (counts, role) runs for a known user. */
    private static Activity restart(String email, String password) throws Exception {
        start(email, password);
        // The first dashboard is dropped, and the one from the second launch is returned.
        return AppStart.launch().get();
    }

    /** The connect tab's view, after the user picks the tab. */
    private static View connectTab(Activity dashboard) throws Exception {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 is the connect tab. settle lets its fragment attach and load before its view
        // is looked up.
        AppStart.settle();
        // Returns the view of the first connect fragment found; if none is attached the test fails
        // with a message.
        for (Fragment f : ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments())
            if (f instanceof ConnectionNewFragment) return f.getView();
        throw new AssertionError("no connect tab");
    }

    /** Starts the activity that the last click asked for. */
    private static ActivityController<? extends Activity> open(Activity from) throws Exception {
        // Reads only the queue of the given activity, so the caller must pass the activity that
        // started the screen. A null intent here means the click started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The target class is loaded by name from the intent, so any screen can be built without
        // knowing its type. The controller is returned so a test can pause and resume it.
        ActivityController<? extends Activity> a = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        AppStart.settle();
        return a;
    }

    private static Activity follow(Activity from) throws Exception {
        return open(from).get();
    }

    /** The dashboard's own view with this id, not the one of the same id in a tab. */
    private static View own(View v, int id) {
        // Depth-first: the root is checked first, then children in order, and the first match
        // wins.
        if (v.getId() == id) return v;
        // A ViewPager's pages are skipped, so a tab's view with the same id is never returned;
        // leaves give null.
        if (!(v instanceof ViewGroup) || v instanceof ViewPager) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = own(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the home tab's tile with this title. */
    private static void tile(Activity dashboard, String title) {
        for (Fragment f : ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof StoreLandingNew)) continue;
            RecyclerView tiles = f.getView().findViewById(R.id.recycler_view);
            // The result is discarded. The call is made for its measure, layout and idle, which
            // create the tile rows before they are read.
            texts(tiles, R.id.title);
            // Every tile whose title equals the text is clicked. With no match nothing happens,
            // and the caller's next follow finds no intent.
            for (int i = 0; i < tiles.getChildCount(); i++)
                if (((TextView) tiles.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
                    tiles.getChildAt(i).findViewById(R.id.relativeLayoutView).performClick();
        }
    }

    /** The texts of the views with this id in each row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        // An exact 1080 by 1920 size binds only the rows that fit, so a long list is read from its
        // top; callers scroll first to read later rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Idling the main looper runs bindings and loads posted during layout before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> l = new ArrayList<>();
        // Each laid-out child must hold a TextView with this id. Names are read in layout order,
        // so six rows give six strings.
        for (int i = 0; i < list.getChildCount(); i++) l.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    @Test
    public void viewsListRefreshesWithoutRepeatsAndClearsItsBadge() throws Exception {
        Activity dashboard = restart("rahul@learning.example", "Rahul@123");
        // The stored view count is 1 before the list opens and 0 after, so opening the list clears
        // the badge.
        assertEquals("1", AELUtil.getPreference(dashboard, "viewed_cound", ""));
        connectTab(dashboard).findViewById(R.id.layout3).performClick();
        ConnectFullView views = (ConnectFullView) follow(dashboard);
        RecyclerView list = views.findViewById(R.id.recycler_view);
        assertEquals(List.of("Meera Iyer"), texts(list, R.id.studentName));
        assertEquals("0", AELUtil.getPreference(views, "viewed_cound", ""));
        // The fetched list is also written to a file under the connections storage path.
        assertTrue(Common.readFile(AELUtil.getStoragePathconnections(views) + "viewed.json").contains("Meera Iyer"));

        // Refreshing loads into the same list. A single name afterwards shows the reload replaced
        // the rows rather than appending to them.
        views.onRefresh();
        AppStart.settle();
        assertEquals(List.of("Meera Iyer"), texts(list, R.id.studentName));
    }

    @Test
    public void acceptingAnInvitationConnects() throws Exception {
        Activity dashboard = start("alumna@learning.example", "Alumna@123");
        View tab = connectTab(dashboard);
        assertEquals("Invitations (1)", ((TextView) tab.findViewById(R.id.invitation_count)).getText().toString());
        RecyclerView invitations = tab.findViewById(R.id.horizontal_recycler_view1);
        assertEquals(List.of("Rahul Nair"), texts(invitations, R.id.studentName));

        // Accepting removes the invitation from the list at once.
        invitations.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        AppStart.settle();
        assertEquals(0, invitations.getAdapter().getItemCount());
        // The server is then asked directly: the inviter is among the connected users, and the
        // pending list comes back with an empty User array.
        String connected = new LektzService(dashboard).userConnection("1", "connected");
        assertTrue(connected, connected.contains("Rahul Nair"));
        assertTrue(new LektzService(dashboard).userConnection("1", "pendingRqst").contains("\"User\":[]"));
    }

    @Test
    public void peopleListLeavesOutPendingAndSendsAConnectRequest() throws Exception {
        Activity dashboard = start("rahul@learning.example", "Rahul@123");
        connectTab(dashboard).findViewById(R.id.more_text).performClick();
        Activity people = follow(dashboard);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        assertEquals(List.of("Divya Pillai"), texts(list, R.id.ful_studentName));

        list.getChildAt(0).findViewById(R.id.btconnectview).performClick();
        AppStart.settle();
        // Sending a request records the target's id in the pendingUserId preference.
        assertTrue(AELUtil.getPreference(people, "pendingUserId", "").contains("123"));
    }

    /** A connect request that the server refuses (a second tap on the same person) shows its message, not success. */
    @Test
    public void aRefusedConnectRequestIsNotShownAsSent() throws Exception {
        Activity dashboard = restart("faculty@learning.example", "Faculty@123");
        View tab = connectTab(dashboard);
        RecyclerView recommended = tab.findViewById(R.id.horizontal_recycler_view2);
        // The first recommended person's name, kept to find the same person on the career tab.
        String name = texts(recommended, R.id.studentName).get(0);
        // The server accepts the first tap and refuses the second. Each toast is checked after its
        // own settle.
        for (String toast : new String[]{"Connection request sent successfully", "Connection request already sent"}) {
            recommended.getChildAt(0).findViewById(R.id.btconnect).performClick();
            AppStart.settle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // After the refusal the button still reads Pending, from the first, accepted request.
        assertEquals("Pending", ((TextView) recommended.getChildAt(0).findViewById(R.id.btconnect)).getText().toString());

        for (Fragment f : ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CareerWheelFragment)) continue;
            RecyclerView rows = f.getView().findViewById(R.id.moreListRecyclerView);
            texts(rows, R.id.title_news_more);
            // The career tab's first list shows the same person. A tap there is refused, and its
            // button must stay Connect, since a refusal is not taken as a sent request.
            RecyclerView people = rows.getChildAt(0).findViewById(R.id.horizontal_recycler_view2);
            assertEquals(name, texts(people, R.id.studentName).get(0));
            people.getChildAt(0).findViewById(R.id.btconnect).performClick();
            AppStart.settle();
            assertEquals("Connection request already sent", ShadowToast.getTextOfLatestToast());
            assertEquals("Connect", ((TextView) people.getChildAt(0).findViewById(R.id.btconnect)).getText().toString());
        }

        // The full people list, opened from the connect tab's more link, gets the same two-tap
        // check.
        tab.findViewById(R.id.more_text).performClick();
        RecyclerView list = follow(dashboard).findViewById(R.id.recycler_view);
        texts(list, R.id.ful_studentName);
        for (String toast : new String[]{"Connection request sent successfully", "Connection request already sent"}) {
            list.getChildAt(0).findViewById(R.id.btconnectview).performClick();
            AppStart.settle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The career tab's "eBooks you may like" row shows a discounted book at its price after the discount. */
    @Test
    public void careerListsShowADiscountedBookAtItsPriceAfterTheDiscount() throws Exception {
        Activity dashboard = restart("faculty@learning.example", "Faculty@123");
        for (Fragment f : ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CareerWheelFragment)) continue;
            RecyclerView rows = f.getView().findViewById(R.id.moreListRecyclerView);
            texts(rows, R.id.title_news_more);
            // Row 1 of the career lists is the books row.
            RecyclerView books = rows.getChildAt(1).findViewById(R.id.horizontal_recycler_view2);
            // Scrolling to position 1 makes the second book the first laid-out child, so get(0)
            // reads that book.
            books.scrollToPosition(1);
            assertEquals("Python Programming", texts(books, R.id.tvTitle).get(0));
            assertEquals("Rs.240", texts(books, R.id.bd_book_amount).get(0));
            // Returns after the first career fragment; the error below is reached only if none is
            // attached.
            return;
        }
        throw new AssertionError("no career tab");
    }

    @Test
    public void likingAProfileIsRecorded() throws Exception {
        Activity dashboard = start("alumna@learning.example", "Alumna@123");
        connectTab(dashboard).findViewById(R.id.more_text).performClick();
        Activity people = follow(dashboard);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        assertEquals(List.of("Divya Pillai"), texts(list, R.id.ful_studentName));

        // The first like is accepted and the second is refused as already liked.
        for (String toast : new String[]{"Liked Successfully", "You have already liked this profile"}) {
            list.getChildAt(0).findViewById(R.id.st_frag_like).performClick();
            AppStart.settle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // The liked profile's id stays stored after the refused second tap.
        assertEquals("123", AELUtil.getPreference(people, "likedUserId", ""));
    }

    @Test
    public void membersListAndSearchByName() throws Exception {
        Activity dashboard = start("faculty@learning.example", "Faculty@123");
        tile(dashboard, "Members");
        Activity members = follow(dashboard);
        RecyclerView list = members.findViewById(R.id.recycler_view);
        assertEquals(List.of("Anita Rao", "Karthik Menon", "Suresh Pillai", "Arun Nair", "Vikram S", "Lakshmi Narayan"), texts(list, R.id.studentName));
        for (int tap = 0; tap < 2; tap++) { // an earlier test may have sent the first request already
            // Third row's connect button. After two taps the last toast is the refusal, whatever
            // the server held before.
            list.getChildAt(2).findViewById(R.id.btconnect).performClick();
            AppStart.settle();
        }
        assertEquals("Connection request already sent", ShadowToast.getTextOfLatestToast());

        // The search action opens a separate search screen, whose search editor action then opens
        // the results screen.
        shadowOf(members).clickMenuItem(R.id.action_search_view);
        Activity search = follow(members);
        EditText box = search.findViewById(R.id.search_edtxt);
        box.setText("Karthik");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = follow(search);
        assertEquals(List.of("Karthik Menon"), texts(found.findViewById(R.id.recycler_view), R.id.studentName));
    }

    @Test
    public void alumniListAndAJoinRequestRejected() throws Exception {
        Activity dashboard = restart("faculty@learning.example", "Faculty@123");
        tile(dashboard, "Alumni");
        Activity alumni = follow(dashboard);
        RecyclerView list = alumni.findViewById(R.id.recycler_view);
        assertEquals(List.of("Meera Iyer", "Divya Pillai"), texts(list, R.id.studentName));
        View divya = list.getChildAt(1);
        // The second alumni row has a pending join request, shown by its visible rlpending
        // section.
        assertEquals(View.VISIBLE, divya.findViewById(R.id.rlpending).getVisibility());

        divya.findViewById(R.id.btn_reject).performClick();
        AppStart.settle();
        // Rejecting shows a dialog with the outcome text.
        assertEquals("The join request is rejected",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString());
        tile(dashboard, "Alumni");
        // Opening the list again from the tile still lists both names, but the rejected row no
        // longer shows its pending section.
        list = follow(dashboard).findViewById(R.id.recycler_view);
        assertEquals(List.of("Meera Iyer", "Divya Pillai"), texts(list, R.id.studentName));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rlpending).getVisibility());
    }

    /** With the search server out of reach, the members and alumni lists say they could not load, not that there are no members. */
    @Test
    public void membersAndAlumniListsThatCannotLoadSaySo() throws Exception {
        Activity dashboard = restart("faculty@learning.example", "Faculty@123");
        // Points the search server path preference at a local port, so both list loads fail to
        // connect.
        AELUtil.setPreference(dashboard, "SolrPath", "https://127.0.0.1:1/");
        for (String title : new String[]{"Members", "Alumni"}) {
            tile(dashboard, title);
            Activity list = follow(dashboard);
            assertEquals("Members could not be loaded. Check your connection or try again.",
                    ((TextView) list.findViewById(R.id.tvNoMembers)).getText().toString());
        }
    }

    @Test
    public void connectScreenOfTheSkillsHomeKeepsItsListsOnResume() throws Exception {
        Activity dashboard = start("divya@learning.example", "Divya@123");
        // own is needed because the drop-down and drawer ids also occur inside the tab pages.
        own(dashboard.getWindow().getDecorView(), R.id.store_cate_drop_down).performClick();
        ((ListView) own(dashboard.getWindow().getDecorView(), R.id.right_drawer_listview)).performItemClick(null, 5, 5);
        Activity skills = follow(dashboard);
        skills.findViewById(R.id.connect).performClick();
        // The controller is kept so the connect screen can be paused and resumed.
        ActivityController<? extends Activity> connect = open(skills);
        RecyclerView people = connect.get().findViewById(R.id.horizontal_recycler_view2);
        assertEquals("Meera Iyer", texts(people, R.id.studentName).get(0));
        int shown = people.getAdapter().getItemCount();

        connect.pause().resume();
        AppStart.settle();
        people = connect.get().findViewById(R.id.horizontal_recycler_view2);
        // The row count after resume equals the count before, so resuming neither reloads the list
        // into duplicates nor empties it.
        assertEquals(shown, people.getAdapter().getItemCount());
    }

    @Test
    public void connectTabFindListsThePeopleOfThatName() throws Exception {
        Activity dashboard = start("faculty@learning.example", "Faculty@123");
        View tab = connectTab(dashboard);
        // One name with matches and one without; the second must give an empty list, not rows left
        // from the first search.
        for (String name : new String[]{"Karthik", "Nobody"}) {
            ((EditText) tab.findViewById(R.id.tvedit_text)).setText(name);
            tab.findViewById(R.id.find_connect).performClick();
            Activity found = follow(dashboard);
            assertEquals(name.equals("Karthik") ? List.of("Karthik Menon") : List.of(),
                    texts(found.findViewById(R.id.recycler_view), R.id.studentName));
        }
    }

    @Test
    public void skillsConnectSearchListsThePeopleOfThatName() throws Exception {
        Activity dashboard = start("faculty@learning.example", "Faculty@123");
        own(dashboard.getWindow().getDecorView(), R.id.store_cate_drop_down).performClick();
        ((ListView) own(dashboard.getWindow().getDecorView(), R.id.right_drawer_listview)).performItemClick(null, 5, 5);
        Activity skills = follow(dashboard);
        skills.findViewById(R.id.connect).performClick();
        Activity connect = follow(skills);
        shadowOf(connect).clickMenuItem(R.id.action_search_view);
        Activity search = follow(connect);
        // This screen's search box is the search_src_text view, not the search_edtxt box of the
        // members search.
        TextView box = search.findViewById(R.id.search_src_text);
        box.setText("Karthik");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Karthik Menon"), texts(follow(search).findViewById(R.id.recycler_view), R.id.studentName));
    }

    /** SearchStudentsMessage, the recipient picker: it lists the institution's members, and the tick stores the picked ids. */
    @Test
    public void pickingStudentsForAMessage() throws Exception {
        start("student@learning.example", "Student@123");
        // Built straight after login without an intent, so the picker loads its list by itself.
        ActivityController<SearchStudentsMessage> pick = Robolectric.buildActivity(SearchStudentsMessage.class).setup();
        AppStart.settle();
        RecyclerView list = pick.get().findViewById(R.id.recycler_view);
        assertEquals(List.of("Anita Rao", "Karthik Menon", "Suresh Pillai", "Arun Nair", "Vikram S", "Lakshmi Narayan"), texts(list, R.id.studentName));

        // Ticks the first row. The tick menu item then stores that row's id in the shared static
        // list, sets the static clicked flag and finishes the picker.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        shadowOf(pick.get()).clickMenuItem(R.id.tick_symbol);
        assertEquals(List.of("101"), Commons.studentsIdCheckboxlist);
        assertTrue(Commons.searchstudentsclicked);
        assertTrue(pick.get().isFinishing());
    }
}
