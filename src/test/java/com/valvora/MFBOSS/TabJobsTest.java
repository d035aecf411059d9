/*
 * Tests the dashboard's home, career wheel and connect tabs from the launcher against the stub
 * server. waitFor lets background work through by sleeping and draining the main looper until a
 * condition holds. startAs reproduces a returning user by launching once, waiting for the stored
 * email, then launching again. Helpers find a tab's fragment among the activity's fragments, pop
 * the next started intent as a class name or action, and reach laid-out RecyclerView rows.
 * Expected values are often read from the server through LektzService first, so the assertions
 * compare the screen with the live reply.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.activity.AboutUs;
import com.valvora.MFBOSS.activity.AluminiActivity;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The jobs of the dashboard's three tabs (home tiles and joining, career wheel, connect), run from the launcher. */
@RunWith(AppTestRunner.class)
public class TabJobsTest {

    @Before
    public void server() {
        StubServer.start();
    }

    /** Lets background work reach the main thread soon after it ends, as on a device, until done holds (at most 30 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A user who logged in on an earlier start opens the app again. */
    private static ActivityController<? extends Activity> startAs(String email, String password) throws Exception {
        AppStart.login(email, password);
        Activity first = AppStart.launch().get();
        // The second launch is made only once the first has stored the user's email.
        waitFor(() -> !AELUtil.getPreference(first, "user_email", "").isEmpty());
        return AppStart.launch();
    }

    private static <T extends Fragment> T tab(Activity a, Class<T> type) {
        // Returns the first fragment of that type; tabs not yet created are not found, which fails
        // with AssertionError.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View view(Activity a, Class<? extends Fragment> type, int id) {
        return tab(a, type).getView().findViewById(id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones their action, such as
        // ACTION_VIEW. Returns null when nothing was started, and each call pops the intent it
        // reads.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /** The row at position, once the list has laid out its latest data. */
    private static View item(RecyclerView list, int position) {
        // Advances the looper 50 ms so pending adapter updates are laid out. A position still
        // without a holder makes itemView throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeTilesOpenTheirScreensForAJoinedStudent() throws Exception {
        Activity a = startAs("student@learning.example", "Student@123").get();
        // Tiles are read only once the class count is known.
        waitFor(() -> !Common.stud_classcount.isEmpty());
        // Listed in tile order; StudentTimeTableAttendence appears twice because two tiles open
        // it, so the 15 entries must equal the grid's item count.
        Class<?>[] screens = {MyClassStudents.class, EbooksVideosFragmentMain.class, Members.class, BooksLibrary.class,
                VideoCampus.class, ETestActivity.class, StudentTimeTableAttendence.class, StudentTimeTableAttendence.class,
                FeePayment.class, calendarfacultyall.class, MessageFragmentMain.class, NoticeBoard.class,
                AluminiActivity.class, Emergency.class, ReportActivity.class};
        RecyclerView grid = (RecyclerView) view(a, StoreLandingNew.class, R.id.recycler_view);
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            item(grid, i).findViewById(R.id.relativeLayoutView).performClick();
            // Each tap's intent is popped and checked before the next tap.
            assertEquals("tile " + i, screens[i].getName(), started(a));
        }
    }

    @Test
    public void homeTilesGateLoggedOutAndNotJoinedUsers() throws Exception {
        Activity out = AppStart.launch().get();
        // A logged-out user sees relativelayout1, which the logged-in test below expects to be
        // hidden.
        assertEquals(View.VISIBLE, view(out, StoreLandingNew.class, R.id.relativelayout1).getVisibility());
        RecyclerView grid = (RecyclerView) view(out, StoreLandingNew.class, R.id.recycler_view);
        // Tile 2 sends a logged-out user to login and a user who has not joined to the join
        // category screen.
        item(grid, 2).findViewById(R.id.relativeLayoutView).performClick();
        assertEquals(LoginActivity.class.getName(), started(out));

        Activity joiner = startAs("joiner@learning.example", "Joiner@123").get();
        grid = (RecyclerView) view(joiner, StoreLandingNew.class, R.id.recycler_view);
        item(grid, 2).findViewById(R.id.relativeLayoutView).performClick();
        assertEquals(JoinInstSelectCategory.class.getName(), started(joiner));
    }

    @Test
    public void gateLoginShowsTheProfileCardAndOpensMyClassAtOnce() throws Exception {
        ActivityController<? extends Activity> dashboard = AppStart.launch();
        // The login happens after the dashboard already exists; the pause and resume must bring in
        // the logged-in state.
        AppStart.login("student@learning.example", "Student@123");
        dashboard.pause().resume();
        Activity a = dashboard.get();
        waitFor(() -> !Common.stud_classcount.isEmpty());
        assertEquals(View.VISIBLE, view(a, StoreLandingNew.class, R.id.relativelayout).getVisibility());
        assertEquals(View.GONE, view(a, StoreLandingNew.class, R.id.relativelayout1).getVisibility());
        assertEquals("Karthik", text(view(a, StoreLandingNew.class, R.id.relativelayout), R.id.dashboard_username));
        assertEquals("student@learning.example", text(view(a, StoreLandingNew.class, R.id.relativelayout), R.id.dashboard_header_emailId));
        // The phone number arrives later than the name and email, so it is waited for.
        waitFor(() -> text(view(a, StoreLandingNew.class, R.id.relativelayout), R.id.dashboard_header_phoneno).equals("9876500102"));
        item((RecyclerView) view(a, StoreLandingNew.class, R.id.recycler_view), 0).findViewById(R.id.relativeLayoutView).performClick();
        assertEquals(MyClassStudents.class.getName(), started(a));
    }

    @Test
    public void eTestsTileShowsTheServersCount() throws Exception {
        Activity a = startAs("student@learning.example", "Student@123").get();
        // Reads the count from the server itself, so the assertion follows whatever the stub
        // reports.
        String count = result(new LektzService(a).fetchnotifications()).getString("etestCount");
        RecyclerView grid = (RecyclerView) view(a, StoreLandingNew.class, R.id.recycler_view);
        // Tile 5 is the ETestActivity tile; its badge is shown only once the count arrives.
        waitFor(() -> item(grid, 5).findViewById(R.id.notifications).getVisibility() == View.VISIBLE);
        assertEquals(count, text(item(grid, 5), R.id.notifications));
    }

    /** Join now, the category, the reply; a second request; then the pending panel at the next start. */
    @Test
    public void joinNowSendsTheRequestAndThePendingPanelFollows() throws Exception {
        ActivityController<? extends Activity> dashboard = startAs("joiner@learning.example", "Joiner@123");
        Activity a = dashboard.get();
        assertEquals(View.VISIBLE, view(a, StoreLandingNew.class, R.id.join_now).getVisibility());
        // The first request gets "Waiting for approval" and the repeat gets "Already exists", so
        // the order of this array matters.
        for (String reply : new String[]{"Waiting for approval", "Already exists"}) {
            view(a, StoreLandingNew.class, R.id.join_now).performClick();
            Intent join = shadowOf(a).getNextStartedActivity();
            assertEquals(JoinInstSelectCategory.class.getName(), join.getComponent().getClassName());
            Activity select = Robolectric.buildActivity(JoinInstSelectCategory.class, join).setup().get();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            // The title starts with "Join " until the reply replaces it.
            waitFor(() -> !text(select.getWindow().getDecorView(), R.id.plain_title).startsWith("Join "));
            assertEquals(reply, text(select.getWindow().getDecorView(), R.id.plain_title));
            select.finish();
        }
        dashboard.pause().resume();
        // The stored status uses a capital A, unlike the dialog reply above.
        waitFor(() -> AELUtil.getPreference(a, "instJoinStatus", "").equals("Waiting for Approval"));
        // A new launch must show the pending panel instead of Join now.
        Activity next = AppStart.launch().get();
        assertEquals(View.VISIBLE, view(next, StoreLandingNew.class, R.id.join_pending).getVisibility());
        assertEquals(View.GONE, view(next, StoreLandingNew.class, R.id.join_now).getVisibility());
    }

    @Test
    public void notJoinedUserAfterAPendingOneSeesJoinNow() throws Exception {
        Activity pending = startAs("divya@learning.example", "Divya@123").get();
        assertTrue(view(pending, StoreLandingNew.class, R.id.join_pending).isShown());
        // Logs out first, so the next user's Join now panel comes from a fresh login.
        DashboardJobsTest.tap(AppStart.openLeftMenu(pending), "Logout");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        Activity notJoined = startAs("newstudent@learning.example", "Newbie@123").get();
        assertTrue(view(notJoined, StoreLandingNew.class, R.id.join_now).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePhotoIsUploadedWithTheProfileLists() throws Exception {
        Activity a = startAs("faculty@learning.example", "Faculty@123").get();
        JSONObject before = profile(a);
        view(a, StoreLandingNew.class, R.id.dashboard_profile_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grants the camera permission, then delivers the result by hand as the system would.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // A 60 by 60 bitmap returned in the "data" extra stands for the camera result.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Waits until the server's image URL differs from the one read before the upload.
        waitFor(() -> !profile(a).optString("profile_image").equals(before.optString("profile_image")));

        JSONObject after = profile(a);
        assertTrue(after.getString("profile_image").contains("/media/profile/101-"));
        // The upload must keep the academic and experience lists and the other profile fields as
        // they were.
        assertEquals(before.getJSONArray("Academic").length(), after.getJSONArray("Academic").length());
        assertEquals(before.getJSONArray("Experience").length(), after.getJSONArray("Experience").length());
        assertTrue(after.getJSONArray("Academic").length() > 0 && after.getJSONArray("Experience").length() > 0);
        // Downloads the stored image, which must keep its 60-pixel width.
        assertEquals(60, AELUtil.getBitmapFromURL(after.getString("profile_image")).getWidth());
        assertEquals("Rao", after.getString("last_name"));
        assertEquals("Computer Science", after.getString("department"));
    }

    private static JSONObject profile(Activity a) {
        // Wraps checked exceptions in AssertionError so it can be called inside a waitFor lambda,
        // which cannot throw them.
        try {
            return new JSONObject(new LektzService(a).userProfileDetails()).getJSONObject("output").getJSONObject("Result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shareAndAboutInstitutionOpen() throws Exception {
        Activity a = startAs("student@learning.example", "Student@123").get();
        view(a, StoreLandingNew.class, R.id.ivMenu).performClick();
        ExpandableListView menu = (ExpandableListView) view(a, StoreLandingNew.class, R.id.lvMenu);
        // The share entry sits in the menu's first laid-out child.
        menu.getChildAt(0).findViewById(R.id.dash_share_earn).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started intent is a chooser, and the ACTION_SEND intent is inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Common.PLAYSTORE_BITLY_URL));

        view(a, StoreLandingNew.class, R.id.abt_instituion).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        Activity aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        // Lets the About page load its content into the WebView before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = aboutUs.findViewById(R.id.about_values);
        assertTrue(shadowOf(page).getLastLoadData().data.contains(Common.ABT_INSTITUTION));
    }

    @Test
    public void careerWheelSlotsOpenTheirScreensAndTabs() throws Exception {
        Activity a = AppStart.launch().get();
        RecyclerView wheel = (RecyclerView) view(a, CareerWheelFragment.class, R.id.recycler);
        // Integer entries are pager pages that the slot switches to, such as slot 0 going to page
        // 2. Class entries are screens, and action strings are implicit intents.
        Object[] targets = {2, 0, BooksHomeActivity.class, SkillsDashboard.class, JobMainActivity.class,
                ValvoraJobActivity.class, ValvoRaNewsActivity.class, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        assertEquals(targets.length, wheel.getAdapter().getItemCount());
        for (int i = 0; i < targets.length; i++) {
            item(wheel, i).findViewById(R.id.card_main).performClick();
            // Page slots are checked through the static DashboardTabs.viewPager; the others pop
            // the started intent.
            if (targets[i] instanceof Integer) assertEquals("slot " + i, targets[i], DashboardTabs.viewPager.getCurrentItem());
            else assertEquals("slot " + i, targets[i] instanceof Class ? ((Class<?>) targets[i]).getName() : targets[i], started(a));
        }
    }

    @Test
    public void recommendationsFillTheCareerLists() throws Exception {
        Activity a = startAs("faculty@learning.example", "Faculty@123").get();
        RecyclerView rows = (RecyclerView) view(a, CareerWheelFragment.class, R.id.moreListRecyclerView);
        // The lists are filled only once this container is shown.
        waitFor(() -> rows.getVisibility() == View.VISIBLE);
        JSONObject sent = result(new LektzService(a).getRecommendations());
        // Users with a pending request are left out, as the screen lists them; with none left, the
        // first name is expected to be empty.
        List<String> people = notPending(a, sent.getJSONArray("userRecommendationsArr"));
        // Row order of the career lists: 0 people, 1 top selling, 2 new releases, 3 internships, 4
        // fresher jobs, 5 news.
        assertEquals(people.isEmpty() ? "" : people.get(0), text(first(rows, 0), R.id.studentName));
        assertEquals(sent.getJSONArray("TopSelling").getJSONObject(0).getString("cntName"), text(first(rows, 1), R.id.tvTitle));
        assertEquals(sent.getJSONArray("newrelease").getJSONObject(0).getString("name"), text(first(rows, 2), R.id.courseTitle));
        assertEquals(sent.getJSONArray("news").getJSONObject(0).getString("news_title"), text(first(rows, 5), R.id.news_title));
        assertEquals("Mechanical Design Trainee", text(first(rows, 3), R.id.job_title)); // internship, Chennai
        assertEquals("Junior Java Developer", text(first(rows, 4), R.id.job_title)); // fresher, Chennai
    }

    private static JSONObject result(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("output").getJSONObject("Result");
    }

    /** Names of the recommended users without a pending request, as the app lists them. */
    private static List<String> notPending(Activity a, JSONArray users) throws Exception {
        // With no stored pending ids, split gives [""], so a user is filtered out only if their id
        // is empty.
        List<String> pending = Arrays.asList(AELUtil.getPreference(a, "pendingUserId", "").split(","));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.length(); i++)
            if (!pending.contains(users.getJSONObject(i).getString("id"))) names.add(users.getJSONObject(i).getString("name"));
        return names;
    }

    private static View first(RecyclerView rows, int row) {
        // The first item of the horizontal list inside the given outer row.
        return item((RecyclerView) item(rows, row).findViewById(R.id.horizontal_recycler_view2), 0);
    }

    @Test
    public void getRecommendationsAsksLoggedOutUsersToLogInAndTurnsRecommendationsOn() throws Exception {
        Activity out = AppStart.launch().get();
        assertTrue(view(out, CareerWheelFragment.class, R.id.btgetrec).isShown());
        view(out, CareerWheelFragment.class, R.id.btgetrec).performClick();
        assertEquals(LoginActivity.class.getName(), started(out));

        AppStart.login("student@learning.example", "Student@123");
        // Forces recommendations off before the launch, so the button is shown again.
        AELUtil.setPreference(out, "ai_status", "0");
        Activity a = AppStart.launch().get();
        View recommendations = view(a, CareerWheelFragment.class, R.id.idrelative2);
        assertEquals(View.GONE, recommendations.getVisibility());
        assertTrue(view(a, CareerWheelFragment.class, R.id.btgetrec).isShown());
        view(a, CareerWheelFragment.class, R.id.btgetrec).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances 4 s of looper time while the dialog is up, then waits for the stored status to
        // turn on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> AELUtil.getPreference(a, "ai_status", "").equals("1"));
        assertEquals(View.VISIBLE, recommendations.getVisibility());
    }

    @Test
    public void connectTabShowsCountsInvitationsAndRecommendedPeople() throws Exception {
        ActivityController<? extends Activity> dashboard = startAs("faculty@learning.example", "Faculty@123");
        Activity a = dashboard.get();
        LektzService server = new LektzService(a);
        // Counts, invitations and recommended people are fetched before the tab opens, giving the
        // expected values.
        JSONObject counts = result(server.userConnection("1", "connectionDetail"));
        JSONArray invited = result(server.userConnection("1", "pendingRqst")).getJSONArray("User");
        // Same user-recommendations address the app builds from the stored base path and user id.
        List<String> people = notPending(a, new JSONArray(new HttpHandler().makeServiceCall(
                AELUtil.getPreference(a, "recomndBasePath", "") + "userrecommendations/" + AELUtil.getPreference(a, "UserId", 0))));
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        // The second pass runs after a pause and resume, and the tab must show the same values
        // again.
        for (int resume = 0; resume < 2; resume++) {
            if (resume == 1) dashboard.pause().resume();
            RecyclerView invitations = (RecyclerView) view(a, ConnectionNewFragment.class, R.id.horizontal_recycler_view1);
            RecyclerView recommended = (RecyclerView) view(a, ConnectionNewFragment.class, R.id.horizontal_recycler_view2);
            // Waits for both adapters to exist and to hold as many items as the server returned.
            waitFor(() -> invitations.getAdapter() != null && recommended.getAdapter() != null
                    && invitations.getAdapter().getItemCount() == invited.length() && recommended.getAdapter().getItemCount() == people.size());
            View connect = tab(a, ConnectionNewFragment.class).getView();
            assertEquals(counts.getString("connectionCount"), text(connect, R.id.connect_count));
            assertEquals(counts.getString("viewCount"), text(connect, R.id.viewed_count));
            assertEquals(counts.getString("likeCount"), text(connect, R.id.liked_count));
            assertEquals("Invitations (" + invited.length() + ")", text(connect, R.id.invitation_count));
            assertEquals(invited.getJSONObject(0).getString("name"), text(item(invitations, 0), R.id.studentName));
            if (!people.isEmpty()) assertEquals(people.get(0), text(item(recommended, 0), R.id.studentName));
        }
        String[] faces = {"likeDashBoardImg", "viewDashBoardImg"};
        int[] avatars = {R.id.liked_img2, R.id.viewed_img2};
        for (int i = 0; i < faces.length; i++) {
            JSONArray shown = counts.getJSONArray(faces[i]);
            // Faces whose first entry has no image are skipped.
            if (shown.length() == 0 || shown.getJSONObject(0).getString("profile_image").isEmpty()) continue;
            ImageView face = (ImageView) view(a, ConnectionNewFragment.class, avatars[i]);
            // The avatar must become a bitmap 96 pixels wide once it loads.
            waitFor(() -> face.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 96);
        }
    }

    @Test
    public void connectSearchAndTilesOpenTheirScreens() throws Exception {
        AppStart.login("student@learning.example", "Student@123");
        Activity a = AppStart.launch().get();
        // Waits for the stored user id before opening the connect tab.
        waitFor(() -> AELUtil.getPreference(a, "UserId", 0) > 0);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) view(a, ConnectionNewFragment.class, R.id.tvedit_text)).setText("Anita");
        view(a, ConnectionNewFragment.class, R.id.find_connect).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Search_recommend.class.getName(), search.getComponent().getClassName());
        // The typed search text travels in the "type" extra.
        assertEquals("Anita", search.getStringExtra("type"));
        int[] tiles = {R.id.layout1, R.id.layout3, R.id.layout4};
        // Each tile opens ConnectFullView with its own type; these are in the same order as the
        // tile ids.
        String[] types = {"connections", "viewed", "liked"};
        for (int i = 0; i < tiles.length; i++) {
            view(a, ConnectionNewFragment.class, tiles[i]).performClick();
            Intent full = shadowOf(a).getNextStartedActivity();
            assertEquals(ConnectFullView.class.getName(), full.getComponent().getClassName());
            assertEquals(types[i], full.getStringExtra("type"));
        }
        view(a, ConnectionNewFragment.class, R.id.more_text).performClick();
        assertEquals(FulluserList.class.getName(), started(a));
    }
}
