/*
 * Exercises the dashboard's left menu, right menu and bottom bar from the launcher, both logged
 * out and logged in, in native graphics mode. Login state changes through AppStart.login or the
 * login screen. The dashboard picks it up by pausing and resuming its controller, then settling.
 * Started screens are read one at a time with opened, which consumes each intent, and menu
 * children are clicked by label with tap. AELUtil preferences such as UserId confirm login and
 * logout.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The hub's jobs from the launcher: logging in and out through the left menu, and where its menus lead. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobsTest {

    @Before
    public void server() {
        StubServer.start();
    }

    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the class name of the next started intent, or null when nothing was started;
        // each call consumes one intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    static void tap(ExpandableListView menu, String label) {
        // Walks every group and child and clicks each child whose label equals the given one,
        // converting the pair to a flat list position. A label that matches nothing clicks
        // nothing, and a repeated label is clicked once per match.
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                if (label.equals(a.getChild(g, c)))
                    menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
    }

    private static String profileName(ExpandableListView menu) {
        // Reads the name from the menu's first child, which must be the header holding
        // ivprofilename.
        return ((TextView) menu.getChildAt(0).findViewById(R.id.ivprofilename)).getText().toString();
    }

    @Test
    public void loginFromTheMenuGate() throws Exception {
        ActivityController<? extends Activity> dashboard = AppStart.launch();
        Activity activity = dashboard.get();
        ExpandableListView menu = AppStart.openLeftMenu(activity);
        // Logged out, the header shows Welcome followed by the app's short name.
        assertEquals("Welcome " + Common.APP_SHORT_NAME, profileName(menu));

        menu.getChildAt(0).findViewById(R.id.profile_layout).performClick();
        assertEquals(LoginActivity.class.getName(), opened(activity));
        AppStart.login("faculty@learning.example", "Wrong@123");
        // After a wrong password is set through AppStart.login, pausing and resuming lets the
        // dashboard react. UserId must then still read 0.
        dashboard.pause().resume();
        AppStart.settle();
        assertEquals(0, AELUtil.getPreference(activity, "UserId", 0));

        menu.getChildAt(0).findViewById(R.id.profile_layout).performClick();
        // The login screen from the second tap must already show login_error.
        Activity again = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_error).getVisibility());
        ((EditText) again.findViewById(R.id.login_email)).setText("faculty@learning.example");
        ((EditText) again.findViewById(R.id.login_password)).setText("Faculty@123");
        again.findViewById(R.id.login_button).performClick();
        // Logging in through the screen's own button, then pausing and resuming, must refresh the
        // header to the faculty name and headline.
        dashboard.pause().resume();
        AppStart.settle();
        AppStart.screenshot(activity, "login");
        assertEquals("Anita", profileName(menu));
        assertEquals("Assistant Professor, Computer Science",
                ((TextView) menu.getChildAt(0).findViewById(R.id.ivprofileheadline)).getText().toString());

        // A new launch must show the user card with the stored name and email.
        Activity restarted = AppStart.launch().get();
        View card = restarted.findViewById(R.id.relativelayout);
        AppStart.screenshot(restarted, "restart");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Anita", ((TextView) card.findViewById(R.id.dashboard_username)).getText().toString());
        assertEquals("faculty@learning.example", ((TextView) card.findViewById(R.id.dashboard_header_emailId)).getText().toString());
        JSONObject classes = new JSONObject(new LektzService(restarted).FetchClassList("classList"))
                .getJSONObject("output").getJSONObject("Result");
        assertTrue(classes.getJSONArray("Class").length() > 0);
        // The class list fetched straight from LektzService must be non-empty and the same size as
        // Common.fac_classcount.
        assertEquals(classes.getJSONArray("Class").length(), Common.fac_classcount.size());
    }

    @Test
    public void menusOpenTheirScreens() throws Exception {
        ActivityController<? extends Activity> dashboard = AppStart.launch();
        Activity activity = dashboard.get();
        ExpandableListView menu = AppStart.openLeftMenu(activity);
        while (opened(activity) != null) ;
        Map<String, Class<?>> left = new LinkedHashMap<>();
        left.put("My Profile", ProfileActivity.class);
        left.put("My Books", BooksLibrary.class);
        left.put("My Videos", VideoCampus.class);
        left.put("My Tests", ETestActivity.class);
        left.put("My Calendar", calendarfacultyall.class);
        left.put("Notifications", MessageFragmentMain.class);
        left.put("My Shopping Cart", CartActivity.class);
        left.put("My Orders", OrderSummary.class);
        left.put("Account Settings", AccountSettings.class);
        left.put("Help", HelpActivity.class);
        // bar and barScreens are paired by index.
        int[] bar = {R.id.books, R.id.messages, R.id.connection};
        Class<?>[] barScreens = {BooksLibrary.class, MessageFragmentMain.class, ConnectFullView.class};

        // Logged out: every gate opens LoginActivity (Help needs no user).
        for (String label : left.keySet()) {
            tap(menu, label);
            assertEquals(label, (label.equals("Help") ? HelpActivity.class : LoginActivity.class).getName(), opened(activity));
        }
        for (int id : bar) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), opened(activity));
        }

        AppStart.login("student@learning.example", "Student@123");
        dashboard.pause().resume();
        AppStart.settle();
        for (Map.Entry<String, Class<?>> e : left.entrySet()) {
            tap(menu, e.getKey());
            AppStart.settle();
            assertEquals(e.getKey(), e.getValue().getName(), opened(activity));
        }

        // An Integer entry is the pager page the item must select; a Class entry is the screen it
        // must start.
        Object[][] right = {{"Home", 0}, {"Connect", 2}, {"Campus", 0}, {"Books ", BooksHomeActivity.class},
                {"Skills", SkillsDashboard.class}, {"Interns", JobMainActivity.class}, {"Jobs", ValvoraJobActivity.class},
                {"News", ValvoRaNewsActivity.class}};
        ListView rightMenu = AppStart.drawer(activity, R.id.right_drawer_listview);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < right.length; i++) {
            activity.findViewById(R.id.store_cate_drop_down).performClick();
            // Entry i of the table is clicked at list position i + 1, after the drop-down is
            // tapped again.
            rightMenu.performItemClick(null, i + 1, 0);
            if (right[i][1] instanceof Integer) assertEquals(right[i][1], pager.getCurrentItem());
            else assertEquals(((Class<?>) right[i][1]).getName(), opened(activity));
        }

        for (int i = 0; i < bar.length; i++) {
            activity.findViewById(bar[i]).performClick();
            assertEquals(barScreens[i].getName(), opened(activity));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        AppStart.login("newstudent@learning.example", "Newbie@123");
        Activity activity = AppStart.launch().get();
        // After login and launch, this account's stored UserId is 103.
        assertEquals(103, AELUtil.getPreference(activity, "UserId", 0));
        ExpandableListView menu = AppStart.openLeftMenu(activity);
        assertEquals("Priya", profileName(menu));

        tap(menu, "Logout");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the logout dialog through its positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // Each read passes the expected value as its default, so a removed key passes as well as
        // one reset to 0 or empty.
        assertEquals(0, AELUtil.getPreference(activity, "UserId", 0));
        assertEquals("", AELUtil.getPreference(activity, "Username", ""));
        assertEquals("", AELUtil.getPreference(activity, "user_name", ""));
        AppStart.screenshot(activity, "logout");
        assertEquals("Welcome " + Common.APP_SHORT_NAME, profileName(menu));
        // With the user cleared, the books button leads to LoginActivity again.
        activity.findViewById(R.id.books).performClick();
        assertEquals(LoginActivity.class.getName(), opened(activity));
    }
}
