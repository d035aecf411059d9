/*
 * Runs the lite-campus flows against the stub server after marking the first institution in a copy
 * of its data as lite. A class-level step writes that copy and points the stub.data property at
 * it, and each test then starts the server and launches the app through AppStart. One test checks
 * the first logged-out start, one follows Join now into CommunityJoin and back out through logout,
 * and one turns the screen while a join request is still running. The home helper pulls the
 * dashboard's first pager page so tests can look inside it.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

/** The lite campus, for a build whose institution the server marks lite (in this JVM's copy of the data). */
@RunWith(AppTestRunner.class)
public class LiteCampusJobsTest {

    /**
     * Runs once, before any test and so before the first StubServer.start, so every server started
     * in this class reads the lite copy.
     */
    @BeforeClass
    public static void liteServer() throws Exception {
        // The source path falls back to the stub data file when stub.data is unset, and the copy
        // always goes to target/lite-data.json, so the source file itself is never changed.
        Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data.json")), lite = Paths.get("target/lite-data.json");
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only element 0 of the institutions array is changed, and addProperty overwrites any
        // liteCampus value it already had.
        db.getAsJsonArray("institutions").get(0).getAsJsonObject().addProperty("liteCampus", "2"); // 501, joined through CommunityJoin
        Files.write(lite, db.toString().getBytes(StandardCharsets.UTF_8));
        // From here on, reads of stub.data in this JVM get the lite copy instead of the original
        // data.
        System.setProperty("stub.data", lite.toString());
    }

    @Before
    public void server() {
        StubServer.start();
    }

    /** The home tab, the dashboard's first page. */
    private static Fragment home(Activity dashboard) {
        // Throws ClassCastException if the pager's adapter is not a FragmentPagerAdapter. Callers
        // read the page's view, so they call this only once the dashboard is set up.
        return ((FragmentPagerAdapter) ((ViewPager) dashboard.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
    }

    @Test
    public void theFirstStartIsLite() throws Exception {
        // No login comes first, so this is a logged-out first start.
        Fragment home = home(AppStart.launch().get());
        assertTrue(home instanceof StoreLandingLite);
        assertTrue(home.getView().findViewById(R.id.linearsignup).isShown());
        home.getView().findViewById(R.id.ivMenu).performClick(); // the menu opens with each of its groups expanded
        assertTrue(((ExpandableListView) home.getView().findViewById(R.id.lvMenu)).isGroupExpanded(2));
    }

    @Test
    public void liteLandingJoinsThroughCommunityJoin() throws Exception {
        AppStart.login("joiner@learning.example", "Joiner@123");
        AppStart.launch();
        // Matches TabJobsTest.startAs: the first launch follows the login, and the second launch,
        // a returning user's start, is the one inspected.
        ActivityController<? extends Activity> dashboard = AppStart.launch();
        Activity a = dashboard.get();
        Fragment home = home(a);
        assertTrue(home instanceof StoreLandingLite);
        home.getView().findViewById(R.id.join_now).performClick();
        // Pops the intent that the Join now tap recorded, so a later call will not return it
        // again.
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityJoin.class.getName(), join.getComponent().getClassName());
        // Building from the captured intent passes its extras on to CommunityJoin.
        Activity community = Robolectric.buildActivity(CommunityJoin.class, join).setup().get();
        community.findViewById(R.id.join_submit).performClick();
        // Lets the join request's reply reach the main thread before the dialog is read.
        AppStart.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textView1);
        assertTrue(message.getText().toString().contains("has been sent"));

        // After logout is confirmed, the same dashboard is paused and resumed, and the home
        // fragment captured earlier must now show the sign-up panel again.
        DashboardJobsTest.tap(AppStart.openLeftMenu(a), "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        dashboard.pause().resume();
        assertTrue(home.getView().findViewById(R.id.linearsignup).isShown()); // the lite landing's sign-up panel
    }

    @Test
    public void aJoinRequestRunningWhileTheScreenTurnsShowsItsResult() throws Exception {
        AppStart.login("joiner@learning.example", "Joiner@123");
        AppStart.launch();
        Activity a = AppStart.launch().get();
        home(a).getView().findViewById(R.id.join_now).performClick();
        ActivityController<CommunityJoin> join = Robolectric.buildActivity(CommunityJoin.class, shadowOf(a).getNextStartedActivity()).setup();
        Activity community = join.get();
        community.findViewById(R.id.join_submit).performClick();
        // Copies the current configuration and swaps its width and height in dp, so the change
        // looks like a real turn to landscape.
        Configuration turned = new Configuration(community.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = community.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = community.getResources().getConfiguration().screenWidthDp;
        join.configurationChange(turned); // while the request runs
        AppStart.settle();
        // This holds only if the activity is kept through the configuration change rather than
        // recreated, so the dialog comes from the same instance that sent the request.
        assertFalse(community.isDestroyed()); // the screen that shows the result is still there
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString().startsWith("Your request to join"));
    }
}
