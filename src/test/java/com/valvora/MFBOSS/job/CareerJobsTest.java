/*
 * Drives the careers screens through the app's own UI against the local stub server. Each test
 * starts the app, opens the job home from the hub's right-hand menu, and follows taps into job
 * lists, search, the left menu and browser intents. Every screen change is read as the next intent
 * queued on the Robolectric application, checked for its target class, then built and set up by
 * open. So each call to started must follow its click one for one, in order. AppStart.settle runs
 * after each build or click that loads data, so that server replies reach the adapters before
 * counts and texts are read.
 */
package com.valvora.MFBOSS.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.AppStart;
import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.ETestActivity;
import com.valvora.MFBOSS.HelpActivity;
import com.valvora.MFBOSS.JobMainActivity;
import com.valvora.MFBOSS.JobSearchResultActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.VideoCampus;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.calendarfacultyall;
import com.valvora.MFBOSS.news.activity.NewSearchActivity;
import com.valvora.MFBOSS.util.AELUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

/** The careers section's jobs: job home, job lists and search, job and company links. */
@RunWith(AppTestRunner.class)
public class CareerJobsTest {

    /**
     * Runs before each test, so every screen built afterwards has a server to load from.
     */
    @Before
    public void server() {
        StubServer.start();
    }

    /** The launcher's right menu "Jobs" opens the job home, loaded from the server. */
    private static Activity jobHome() throws Exception {
        rightMenu(7); // "Jobs"
        // The menu tap has already queued the job home's intent, which started takes and open
        // checks and builds.
        return open(started(), ValvoraJobActivity.class);
    }

    /**
     * Launches the hub, opens its drop-down and taps the given position of the drawer's last
     * child, taken as the app list. The position and the row id are both passed as entry.
     */
    private static void rightMenu(int entry) throws Exception {
        Activity dash = AppStart.launch().get();
        dash.findViewById(R.id.store_cate_drop_down).performClick();
        ViewGroup drawer = dash.findViewById(R.id.drawer_layout); // the hub's own menu, not the home tab's
        ListView apps = (ListView) drawer.getChildAt(drawer.getChildCount() - 1);
        apps.performItemClick(null, entry, entry);
    }

    private static Intent started() {
        // Pops the oldest queued activity intent. It is null when nothing was started, and open
        // then fails with a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) throws Exception {
        // Fails at once, with the two class names, when a tap started a different screen than the
        // one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the activity through creation to a resumed, visible state, so its views can
        // be found and clicked.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    /** The nested list of a job home section (0 latest jobs … 4 skill courses). */
    private static RecyclerView section(Activity home, int row, int list) {
        // row is the section's adapter position in the outer list, and list is the id of the
        // RecyclerView inside that row. The row must already be laid out, or
        // findViewHolderForAdapterPosition returns null and the lookup throws.
        RecyclerView outer = home.findViewById(R.id.jobHomeRecyclerView);
        return outer.findViewHolderForAdapterPosition(row).itemView.findViewById(list);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads one text view of a bound row. A position that has not been bound yet throws a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView jobs(Activity list) {
        return list.findViewById(R.id.mJobRecyclerView);
    }

    @Test
    public void jobHome_showsLatestJobsCitiesCompaniesSkillsAndCourses() throws Exception {
        Activity home = jobHome();
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.jobHomeRecyclerView)).getAdapter().getItemCount());
        RecyclerView latest = section(home, 0, R.id.jobRecyclerView);
        // The latest section holds three jobs, and the first two titles are checked in order.
        assertEquals(3, latest.getAdapter().getItemCount());
        assertEquals("Java Support Engineer", text(latest, 0, R.id.job_Title_Txt));
        assertEquals("Cloud Support Associate", text(latest, 1, R.id.job_Title_Txt));
        // The cities section holds six tiles.
        assertEquals(6, section(home, 1, R.id.jobLocationRecyclerView).getAdapter().getItemCount());
        RecyclerView companies = section(home, 2, R.id.jobCompanyRecyclerView);
        assertEquals(12, companies.getAdapter().getItemCount()); // 6 logos, then the server's 6 companies
        assertEquals("Valley Systems", text(companies, 6, R.id.job_Company_Txt));
        RecyclerView skills = section(home, 3, R.id.jobSkillRecyclerView);
        assertEquals("Java", text(skills, 0, R.id.job_Company_Txt));
        assertEquals(2, skills.getAdapter().getItemCount()); // Java and Python, the skills that the jobs' titles name
        // The course section only has to be non-empty; its size is not pinned.
        assertTrue(section(home, 4, R.id.topSkillRecyclerView).getAdapter().getItemCount() > 0);
    }

    @Test
    public void leftMenu_entriesOpenTheirScreens_myTestsStoresTheTests() throws Exception {
        // The left menu is checked as a logged-in student.
        AppStart.login("student@learning.example", "Student@123");
        Activity home = jobHome();
        home.findViewById(R.id.menuLeft).performClick();
        ExpandableListView menu = home.findViewById(R.id.lvMenuExpandable);
        // The screens expected for each menu group and child, in menu order: groups of 2, 5, 2 and
        // 2 entries, eleven taps in all.
        Class<?>[][] screens = {{ProfileActivity.class, ConnectFullView.class},
                {BooksLibrary.class, VideoCampus.class, ETestActivity.class, calendarfacultyall.class, MessageFragmentMain.class},
                {CartActivity.class, OrderSummary.class}, {AccountSettings.class, HelpActivity.class}};
        for (int g = 0; g < screens.length; g++) {
            for (int c = 0; c < screens[g].length; c++) {
                // Group headers take flat list positions too, so each group and child pair is
                // packed and then converted to the flat index that performItemClick takes.
                int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                menu.performItemClick(null, flat, flat);
                AppStart.settle();
                // Each tap must start exactly the listed screen. Intents are taken from the job
                // home's queue in tap order.
                assertEquals(screens[g][c].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // After the loop, the e-test storage folder must hold general.json, which the test expects
        // the My Tests entry (group 1, child 2, ETestActivity) to have written.
        assertTrue(new File(AELUtil.getStoragePathEtest(home), "general.json").exists());
    }

    @Test
    public void moreJobs_listsAllJobsNewestFirst_pagedOnScroll() throws Exception {
        Activity home = jobHome();
        RecyclerView outer = home.findViewById(R.id.jobHomeRecyclerView);
        // The moreJobs button sits inside the first section's row, so it is reached through the
        // outer list's view holder.
        outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreJobs).performClick();
        Activity list = open(started(), JobListActivity.class);
        RecyclerView jobs = jobs(list);
        // The first page holds ten jobs, headed by the same job that heads the latest section.
        assertEquals(10, jobs.getAdapter().getItemCount());
        assertEquals("Java Support Engineer", text(jobs, 0, R.id.job_Title_Txt));
        // Scrolling to position 9, the last loaded row, asks for the next page. After settling,
        // the list grows from 10 to 14, so the second page brings four more jobs.
        jobs.scrollToPosition(9);
        AppStart.settle();
        assertEquals(14, jobs.getAdapter().getItemCount());
    }

    @Test
    public void cityTile_listsTheJobsOfThatCity() throws Exception {
        Activity home = jobHome();
        RecyclerView cities = section(home, 1, R.id.jobLocationRecyclerView);
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_parent).performClick(); // Chennai
        Activity list = open(started(), JobListActivity.class);
        RecyclerView jobs = jobs(list);
        // The city's list holds three jobs, and each shown location must start with the city's
        // name.
        assertEquals(3, jobs.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) assertTrue(text(jobs, i, R.id.location_Txt).startsWith("Chennai"));
    }

    @Test
    public void skillTiles_eachListTheJobsOfThatSkill() throws Exception {
        Activity home = jobHome();
        RecyclerView skills = section(home, 3, R.id.jobSkillRecyclerView);
        // Each skill tile is tried in turn from the same job home. The skill text is read before
        // the tap, because each tap queues a new list screen that started then consumes.
        for (int i = 0; i < skills.getAdapter().getItemCount(); i++) {
            String skill = text(skills, i, R.id.job_Company_Txt);
            skills.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mJobRelativeParent).performClick();
            RecyclerView jobs = jobs(open(started(), JobListActivity.class));
            // Every skill's list must hold two jobs, each title naming the skill; for example, the
            // Java tile lists two titles that contain Java.
            assertEquals(2, jobs.getAdapter().getItemCount());
            for (int j = 0; j < 2; j++) assertTrue(text(jobs, j, R.id.job_Title_Txt).contains(skill));
        }
    }

    @Test
    public void search_byKeywordOrKeywordAndLocation_noMatchShowsEmptyState() throws Exception {
        Activity home = jobHome();
        home.findViewById(R.id.search_edit_Txt).performClick();
        // Tapping the search box opens a separate search screen rather than editing in place.
        Activity search = open(shadowOf(home).getNextStartedActivity(), NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit_Txt)).setText("developer");
        search.findViewById(R.id.search_Jobs_btn).performClick();
        Activity list = open(shadowOf(search).getNextStartedActivity(), JobListActivity.class);
        RecyclerView jobs = jobs(list);
        // The keyword developer matches four jobs, and Frontend Developer is shown first.
        assertEquals(4, jobs.getAdapter().getItemCount());
        assertEquals("Frontend Developer", text(jobs, 0, R.id.job_Title_Txt));

        // The list's filter menu item goes back to the search screen for a new query.
        shadowOf(list).clickMenuItem(R.id.action_filter_view);
        search = open(shadowOf(list).getNextStartedActivity(), NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit_Txt)).setText("java");
        ((EditText) search.findViewById(R.id.location_edit_Txt)).setText("Mumbai");
        search.findViewById(R.id.search_Jobs_btn).performClick();
        list = open(shadowOf(search).getNextStartedActivity(), JobListActivity.class);
        // The keyword java with the location Mumbai matches nothing, so the no-result layout shows
        // and the job list is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_result_Layout).getVisibility());
        assertEquals(View.GONE, jobs(list).getVisibility());
    }

    @Test
    public void jobAndCompany_openTheirPagesInTheBrowser() throws Exception {
        Activity home = jobHome();
        RecyclerView latest = section(home, 0, R.id.jobRecyclerView);
        latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_parent).performClick();
        Intent job = started();
        // Tapping a job gives a plain ACTION_VIEW intent for the browser, whose address is a
        // company page, not a page for the job itself.
        assertEquals(Intent.ACTION_VIEW, job.getAction());
        assertEquals("https://www.indeed.co.in/cmp/Valley%20Systems", job.getData().toString());
        RecyclerView companies = section(home, 2, R.id.jobCompanyRecyclerView);
        // Position 7 is past the six fixed logos, so it is one of the server's companies. The
        // expected address ends with the company's shown name run through Uri.encode, which turns
        // a space into %20.
        companies.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.mJobRelativeParent).performClick();
        assertEquals("https://www.indeed.co.in/cmp/" + Uri.encode(text(companies, 7, R.id.job_Company_Txt)), started().getData().toString());
    }

    @Test
    public void interns_listsTheInternships() throws Exception {
        // Interns sits just above Jobs in the right menu and opens JobMainActivity, not the job
        // home.
        rightMenu(6); // "Interns"
        RecyclerView jobs = jobs(open(started(), JobMainActivity.class));
        // Two internships are listed, in the order the server sends them.
        assertEquals(2, jobs.getAdapter().getItemCount());
        assertEquals("Software Testing Internship", text(jobs, 0, R.id.job_Title_Txt));
        assertEquals("Data Analytics Internship", text(jobs, 1, R.id.job_Title_Txt));
    }

    @Test
    public void careerWheelCourseJobsLink_listsThatCoursesJobs() throws Exception {
        // The dashboard course list used here is checked under the faculty account.
        AppStart.login("faculty@learning.example", "Faculty@123");
        AppStart.launch();
        AppStart.settle();
        // The dashboard is launched a second time after the first launch has settled, and the test
        // works on this second instance.
        Activity dash = AppStart.launch().get();
        AppStart.settle();
        RecyclerView rows = dash.findViewById(R.id.moreListRecyclerView);
        // Row 2 of the dashboard's list holds a horizontal course list, whose first card must be
        // Cloud Basics.
        RecyclerView courses = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.horizontal_recycler_view2);
        assertEquals("Cloud Basics", text(courses, 0, R.id.courseTitle));
        // The card's job-openings link opens a job search for that course, which must return
        // exactly one job.
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.job_opening_Txt).performClick();
        RecyclerView jobs = jobs(open(started(), JobSearchResultActivity.class));
        assertEquals(1, jobs.getAdapter().getItemCount());
        assertEquals("Cloud Support Associate", text(jobs, 0, R.id.job_Title_Txt));
    }
}
