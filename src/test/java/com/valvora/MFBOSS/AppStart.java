/*
 * Test helpers that drive the app under Robolectric. They start the stub server before each test,
 * log in through the real login screen and launch the launcher activity. They also let background
 * work finish by pumping the main looper, and they capture or search the laid-out window. The
 * start test chains these helpers and checks the tabs, pages, navigation menus, the stored search
 * path and the left menu's badge counts against a fresh notification fetch.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * Runs the app as Android starts it: the activity that the manifest declares as MAIN/LAUNCHER,
 * with the replacement server up, and saves what shows to target/screens/start.png.
 * `mvn -B test -Dtest=AppStart` is the README's start command; job tests use its helpers.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Before
    public void server() {
        // Runs before every test, so each test's network calls have a server to reach.
        StubServer.start();
    }

    /** Starts the launcher activity that the manifest declares. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager finds whatever the manifest declares. The first
        // match is used, and an empty result makes get(0) throw.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible; settle
        // then gives its requests time to complete.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        settle();
        return controller;
    }

    /** Logs in as a user does: the login gate's form stores the e-mail and password. */
    public static void login(String email, String password) {
        // A separate LoginActivity is built on each call and driven only through its views, so the
        // credentials are stored by its own click handler.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** Lets the background tasks talk to the server and their results reach the main thread. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms give background threads about three seconds of real time. Each
        // idle runs what they posted to the main looper, and any work slower than that is not
        // waited for.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the window out at phone size and saves it as target/screens/<name>.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 px specs give the same window size on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The path is relative to the working directory, and PNG ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the left menu and lays the window out, so its rows are views. */
    public static ExpandableListView openLeftMenu(Activity activity) throws Exception {
        activity.findViewById(R.id.ivMenu).performClick();
        // Idling the looper for one simulated second lets the drawer open before the screenshot
        // lays out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(activity, "menu");
        return drawer(activity, R.id.lvMenu);
    }

    /** The dashboard's own drawer with this id (the home tab's layout holds views with the same ids). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T drawer(Activity activity, int id) {
        ViewGroup root = activity.findViewById(R.id.drawer_layout);
        // Only the direct children of drawer_layout are searched, so a view with the same id
        // inside the home tab is never returned.
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return (T) root.getChildAt(i);
        throw new AssertionError("no drawer " + id);
    }

    /** The shown row of the left menu whose title is this label. */
    public static View menuRow(ExpandableListView menu, String label) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // Only rows currently laid out as children are searched, and rows whose child_layout
            // is hidden are passed over. A row scrolled out of view fails the search.
            if (row.findViewById(R.id.child_layout).getVisibility() == View.VISIBLE
                    && label.equals(((TextView) row.findViewById(R.id.chile_title)).getText().toString())) return row;
        }
        throw new AssertionError("no menu row " + label);
    }

    @Test
    public void start() throws Exception {
        login("student@learning.example", "Student@123");
        Activity activity = launch().get();
        screenshot(activity, "start");

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Selecting the third tab and then settling lets its page finish loading before all three
        // pages are inspected.
        tabs.getTabAt(2).select();
        settle();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        RecyclerView tiles = pages.getItem(0).getView().findViewById(R.id.recycler_view);
        RecyclerView wheel = pages.getItem(1).getView().findViewById(R.id.recycler);
        assertTrue(tiles.getAdapter().getItemCount() > 0 && wheel.getAdapter().getItemCount() > 0);
        assertTrue(pages.getItem(2) instanceof ConnectionNewFragment && pages.getItem(2).getView() != null);
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottom_view)).getMenu().size());
        assertEquals(9, ((ListView) drawer(activity, R.id.right_drawer_listview)).getAdapter().getCount());

        // The preference must hold this search address once start-up has run.
        assertEquals("https://service.example/search/", AELUtil.getPreference(activity, "SolrPath", ""));
        ExpandableListView menu = openLeftMenu(activity);
        assertEquals(3, menu.getExpandableListAdapter().getGroupCount());
        // The expected counts are fetched afresh from the service rather than hard-coded, so the
        // check follows whatever data the server returns.
        JSONObject counts = new JSONObject(new LektzService(activity).fetchnotifications())
                .getJSONObject("output").getJSONObject("Result");
        String[][] badges = {{"My Books", "bookCount"}, {"My Tests", "etestCount"}, {"Notifications", "msgCount"}};
        for (String[] b : badges) {
            TextView badge = menuRow(menu, b[0]).findViewById(R.id.tvnotifications);
            String count = counts.getString(b[1]);
            // A count above zero must show the badge with that text; otherwise the badge is
            // invisible. For example, "3" expects VISIBLE showing 3, and "0" expects INVISIBLE.
            // The label serves as the assertion message.
            assertEquals(b[0], Integer.parseInt(count) > 0 ? View.VISIBLE : View.INVISIBLE, badge.getVisibility());
            if (badge.getVisibility() == View.VISIBLE) assertEquals(count, badge.getText().toString());
        }
    }
}
