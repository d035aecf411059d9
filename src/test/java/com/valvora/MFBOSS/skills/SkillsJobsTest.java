/*
 * Exercises the skills section through the app's own screens against the local stub server. Each
 * test logs in and opens the skills dashboard from the hub's right menu. It then follows taps into
 * course details, enrolment, the cart, downloads, tests, video progress and search. Screen changes
 * are read as intents queued on the application and taken oldest first by next, open and opened,
 * so the queue is drained before taps whose intent matters. The text, rows, find and row helpers
 * lay views out at a fixed width and match on the newline-joined texts of a view tree, so matches
 * target whole lines of shown text.
 */
package com.valvora.MFBOSS.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.AppStart;
import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.EpubReaderActivity;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.pdf.PDFReaderActivity;
import com.valvora.MFBOSS.skills.service.DownloadIntentService;
import com.valvora.MFBOSS.skills.skillYoutube.YoutubeVideoActivity;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillDescriptionActivity;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillFilterActivity;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillReviewActivity;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMore;
import com.valvora.MFBOSS.skills.skillcoursedetails.UdemyWebActivity;
import com.valvora.MFBOSS.skills.skillmycourse.MySkillCourseActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestScore;
import com.valvora.MFBOSS.skills.skillsSearch.SearchRecommentActivity;
import com.valvora.MFBOSS.skills.skillsSearch.SkillSearchActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.skills.skillsmyconnection.ConnectActivity;

import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.StubServer;

/** The jobs of skills courses, from the app's start against the replacement server. */
@RunWith(AppTestRunner.class)
public class SkillsJobsTest {

    @Before
    public void server() {
        // Starts the stub server before every test, since each test logs in afresh.
        StubServer.start();
    }

    /** Logs in, starts the app and opens Skills from the hub's right menu. */
    static Activity skills(String email, String password) throws Exception {
        AppStart.login(email, password);
        Activity hub = AppStart.launch().get();
        while (next() != null) ;
        hub.findViewById(R.id.store_cate_drop_down).performClick();
        ListView menu = (ListView) last(hub.getWindow().getDecorView(), R.id.right_drawer_listview); // the hub's own, after its tabs'
        // Each row is rendered through the adapter and matched on a line ending in Skills. The
        // loop does not stop at a match, so every such row is tapped, and open then takes the
        // first intent queued.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (text(menu.getAdapter().getView(i, null, menu)).contains("Skills\n")) menu.performItemClick(null, i, i);
        return open(SkillsDashboard.class);
    }

    /** The next activity the app started. */
    static Intent next() {
        // Pops one intent, oldest first; the result is null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the next started activity, which must be of the class given, and lets its tasks finish. */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the activity to the resumed state, and settle then lets its loads finish.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle();
        return a;
    }

    static String opened() {
        Intent i = next();
        // Returns only the started class name, without building the screen, or null when nothing
        // was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Walks the tree depth first, parents before children. Any later match, including one in a
     * child, replaces an earlier one, so the result is the last view in that order with the id, or
     * null.
     */
    static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = last(((ViewGroup) v).getChildAt(i), id);
                if (c != null) found = c;
            }
        return found;
    }

    /** The texts shown in a view tree, one per line. */
    static String text(View v) {
        // Any TextView, buttons and edit fields included, adds its text and a newline and ends the
        // walk there; views that are neither text views nor groups add nothing. A row with a title
        // and a price therefore gives the title, a newline, the price and a newline.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The texts of a list's rows, laid out at phone size. */
    static String rows(RecyclerView list) {
        // Measured 1080 wide with up to 20000 of height, so the RecyclerView attaches every row
        // that fits; only attached rows reach text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return text(list);
    }

    /** The view of the id given that shows the text given, in the activity laid out on a tall screen. */
    static View find(Activity a, int id, String shown) {
        View root = a.getWindow().getDecorView();
        // An exact frame 6000 high lays out views far below a phone screen, so rows low on long
        // detail pages can be matched and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        View v = find(root, id, shown);
        if (v == null) throw new AssertionError("Nothing shows " + shown);
        return v;
    }

    static View find(View v, int id, String shown) {
        // Parents are checked before children, so the first view in tree order that has the id and
        // whose subtree shows the text is returned; that is the outermost such view.
        if (v.getId() == id && text(v).contains(shown)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, shown);
                if (f != null) return f;
            }
        return null;
    }

    /** The row of a list that shows the text given. */
    static View row(RecyclerView list, String shown) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolls to each position in turn and lays the list out again, so rows past the first
            // screenful get attached before the attached children are searched.
            list.scrollToPosition(p);
            rows(list);
            // The newline after the shown text means it must end a line: Java matches a line Learn
            // Java, but not Java Web Services.
            for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(shown + "\n")) return list.getChildAt(i);
        }
        // Reached only after every position has been tried without a match.
        throw new AssertionError("No row shows " + shown);
    }

    /** Opens a course of the skills home in its detail screen. */
    static SkillDescriptionActivity course(Activity home, String name) throws Exception {
        // The course must be a row of the dashboard's course list, and the tap must open the
        // detail screen.
        row(home.findViewById(R.id.skillItemRecycler), name).performClick();
        return open(SkillDescriptionActivity.class);
    }

    static String button(Activity detail) {
        // The buy view is read as text; in the tests below it reads ENROLL, START COURSE, JOIN
        // COURSE, In Progress or COMPLETED.
        return ((TextView) detail.findViewById(R.id.rel_buy)).getText().toString();
    }

    /** The user's courses as My Skill Courses lists them. */
    static String myCourses(Activity home) throws Exception {
        // Camera permission is granted and the queue drained before the tap, so the intent taken
        // is the My Skill Courses screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        while (next() != null) ;
        home.findViewById(R.id.mySkillCourse).performClick();
        return rows(open(MySkillCourseActivity.class).findViewById(R.id.recyclerView));
    }

    @Test
    public void skillsHomeShowsCoursesAndOpensItsScreens() throws Exception {
        Activity home = skills("student@learning.example", "Student@123");
        RecyclerView courses = home.findViewById(R.id.skillItemRecycler);
        assertEquals(10, courses.getAdapter().getItemCount()); // the first 10 of the server's 11 courses
        assertTrue(rows(courses).contains("Python for Beginners\n"));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Tiles and screens are paired by index, so each tile's tap must start the screen at the
        // same index.
        int[] tiles = {R.id.mySkillCourse, R.id.connect, R.id.exploreCourses, R.id.search_edtxt};
        Class<?>[] screens = {MySkillCourseActivity.class, ConnectActivity.class, SkillsMore.class, SkillSearchActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // opened consumes the intent without building the screen, so the dashboard stays the
            // activity the test works on.
            assertEquals(screens[i].getName(), opened());
        }
        RecyclerView menu = home.findViewById(R.id.leftrecycler);
        // The left menu's rows are read one line per text view, and the first line must be My
        // Courses.
        String[] titles = rows(menu).split("\n");
        assertEquals("My Courses", titles[0]);
        // Children 1 and 4 of the laid-out menu open the profile and the cart.
        menu.getChildAt(1).findViewById(R.id.child_layout).performClick();
        assertEquals(ProfileActivity.class.getName(), opened());
        menu.getChildAt(4).findViewById(R.id.child_layout).performClick();
        assertEquals(CartActivity.class.getName(), opened());
    }

    @Test
    public void browseSearchAndFilterTheCourseGrid() throws Exception {
        Activity home = skills("faculty@learning.example", "Faculty@123");
        home.findViewById(R.id.exploreCourses).performClick();
        Activity all = open(SkillsMore.class);
        RecyclerView grid = all.findViewById(R.id.skillMore);
        assertEquals(10, grid.getAdapter().getItemCount());
        View root = all.getWindow().getDecorView();
        // The window is laid out at phone size so that the scroll below has a height to move
        // through.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        grid.scrollBy(0, 100000); // the end of the first page asks for the next
        AppStart.settle();
        // One more course is appended, so 10 becomes 11.
        assertEquals(11, grid.getAdapter().getItemCount());

        home.findViewById(R.id.search_edtxt).performClick();
        Activity search = open(SkillSearchActivity.class);
        TextView box = search.findViewById(R.id.search_src_text);
        box.setText("Java");
        // The query is submitted through the editor's search action, as the keyboard's search key
        // would do, and this opens a new grid of results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = open(SkillsMore.class);
        // The query Java matches two courses.
        assertEquals(2, ((RecyclerView) found.findViewById(R.id.skillMore)).getAdapter().getItemCount());
        assertTrue(rows(found.findViewById(R.id.skillMore)).contains("Java Web Services\n"));

        found.findViewById(R.id.filter).performClick();
        SkillFilterActivity filter = open(SkillFilterActivity.class);
        String[] picks = {"Programming", "Open Skills Press"};
        int[] rows = {R.id.categoryLayout, R.id.publisher_layout};
        for (int i = 0; i < 2; i++) {
            filter.findViewById(rows[i]).performClick();
            AppStart.settle();
            // Each filter row shows a choice list as the view of the fragment in container_frame.
            // The pick is found by comparing item values, and back returns to the filter form.
            ListView choices = (ListView) filter.getSupportFragmentManager().findFragmentById(R.id.container_frame).getView();
            for (int c = 0; c < choices.getCount(); c++)
                if (picks[i].equals(choices.getItemAtPosition(c))) choices.performItemClick(null, c, c);
            filter.onBackPressed();
            AppStart.settle();
        }
        // Each chosen value is shown with a trailing space.
        assertEquals("Programming ", ((TextView) filter.findViewById(R.id.cate_list_txt)).getText().toString());
        assertEquals("Open Skills Press ", ((TextView) filter.findViewById(R.id.pub_list_txt)).getText().toString());
        filter.findViewById(R.id.applyFilter).performClick();
        Activity filtered = open(SkillsMore.class);
        // With both filters applied, only Java Web Services is left.
        assertEquals(1, ((RecyclerView) filtered.findViewById(R.id.skillMore)).getAdapter().getItemCount());
        assertTrue(rows(filtered.findViewById(R.id.skillMore)).startsWith("Java Web Services\n"));
        filtered.onBackPressed(); // leaving the grid clears the filters
    }

    @Test
    public void enrollingInAFreeCourseAddsItToMyCoursesAndItsVideoStartsIt() throws Exception {
        Activity home = skills("newstudent@learning.example", "Newbie@123");
        SkillDescriptionActivity detail = course(home, "Python for Beginners");
        // The free course shows its price as Free along with its full description.
        assertEquals("Free", ((TextView) detail.findViewById(R.id.skill_price)).getText().toString());
        assertTrue(text(detail.getWindow().getDecorView()).contains("Variables, loops and functions in Python, with a short final test.\n"));
        assertEquals("ENROLL", button(detail));
        detail.findViewById(R.id.rel_buy).performClick();
        // Enrolling asks for confirmation in a dialog, and its yes button completes the enrolment.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        AppStart.settle();
        assertTrue(myCourses(home).contains("Python for Beginners\n"));
        detail = course(home, "Python for Beginners");
        // Once enrolled, the button reads START COURSE.
        assertEquals("START COURSE", button(detail));
        detail.findViewById(R.id.rel_buy).performClick(); // its first file is a YouTube video
        AppStart.settle();
        assertEquals(YoutubeVideoActivity.class.getName(), opened());
        // A third look at the course shows it In Progress.
        assertEquals("In Progress", button(course(home, "Python for Beginners")));
    }

    @Test
    public void aPaidCourseGoesToTheCartAndIsNotEnrolledUnpaid() throws Exception {
        Activity home = skills("newstudent@learning.example", "Newbie@123");
        SkillDescriptionActivity detail = course(home, "Data Structures in Java");
        // The paid course's price label shows the rupee sign and the amount, and its button offers
        // JOIN COURSE.
        assertEquals("\u20b9 449", ((TextView) detail.findViewById(R.id.skill_price)).getText().toString());
        assertEquals("JOIN COURSE", button(detail));
        detail.findViewById(R.id.rel_buy).performClick();
        AppStart.settle();
        // Joining closes the detail screen and opens the cart, titled My Cart.
        assertTrue(detail.isFinishing());
        assertEquals("My Cart", open(CartActivity.class).getTitle().toString());
        // Without payment the button still reads JOIN COURSE, and the course is absent from My
        // Skill Courses.
        assertEquals("JOIN COURSE", button(course(home, "Data Structures in Java")));
        assertTrue(!myCourses(home).contains("Data Structures in Java\n"));
    }

    @Test
    public void startingAProctoredCourseSavesAWebcamPhotoThenDownloadsAndOpensTheFirstFile() throws Exception {
        Activity home = skills("faculty@learning.example", "Faculty@123");
        row(home.findViewById(R.id.skillItemRecycler), "SQL Essentials").performClick();
        // Built through a kept controller, unlike with open, so this same screen can be paused and
        // resumed later.
        ActivityController<SkillDescriptionActivity> screen = Robolectric.buildActivity(SkillDescriptionActivity.class, next()).setup();
        AppStart.settle();
        SkillDescriptionActivity detail = screen.get();
        assertEquals("START COURSE", button(detail));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Both camera permission and a front camera are present, so the tap shows the capture
        // dialog.
        shadowOf(detail.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        detail.findViewById(R.id.rel_buy).performClick();
        Dialog camera = ShadowDialog.getLatestDialog();
        course(home, "Data Structures in Java"); // a look at a course outside the library, then back
        screen.pause().resume(); // the camera released on pause opens again in a new capture dialog
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertTrue(reopened != camera && reopened.isShowing());
        detail = course(home, "SQL Essentials"); // the course is started afresh
        detail.findViewById(R.id.rel_buy).performClick();
        camera = ShadowDialog.getLatestDialog();
        camera.findViewById(R.id.take_pic).performClick();
        AppStart.settle();
        camera.findViewById(R.id.btnEnroll).performClick(); // confirm: the photo goes to the server, then the course starts
        AppStart.settle();
        Intent download;
        do download = shadowOf(detail.getApplication()).getNextStartedService();
        while (download.getComponent() == null || !download.getComponent().getClassName().equals(DownloadIntentService.class.getName()));
        // handleIntent runs the download synchronously, so the file exists as soon as it returns.
        Robolectric.buildIntentService(DownloadIntentService.class, download).handleIntent();
        // The PDF is stored in the app's storage under the no-DRM path and must not be empty.
        assertTrue(new File(AELUtil.getStoragePathWithinApp(detail) + Common.standardNodrmPath + "sql-notes.pdf").length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the first file opens after the download
        AppStart.settle();
        assertEquals(View.GONE, detail.findViewById(R.id.rlFooter).getVisibility()); // the download's progress footer
        Intent pdf = next();
        // The next activity started is the PDF reader, which gets the downloaded file as its data.
        assertEquals(PDFReaderActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(new String(Files.readAllBytes(Paths.get(pdf.getData().getPath()))).startsWith("%PDF-")); // the file it reads
        // The course then shows In Progress.
        assertEquals("In Progress", button(course(home, "SQL Essentials")));
    }

    @Test
    public void aCourseEpubDownloadsAndItsChapterShows() throws Exception {
        Activity home = skills("student@learning.example", "Student@123");
        SkillDescriptionActivity detail = course(home, "Data Structures in Java");
        // For a file that has not been downloaded, the row's first tap starts a download service.
        find(detail, R.id.rel_video, "Lists and iterators\n").performClick(); // download
        Intent download;
        do download = shadowOf(detail.getApplication()).getNextStartedService();
        while (download.getComponent() == null || !download.getComponent().getClassName().equals(DownloadIntentService.class.getName()));
        Robolectric.buildIntentService(DownloadIntentService.class, download).handleIntent();
        AppStart.settle();
        // The same row's second tap opens the downloaded epub in EpubReaderActivity.
        find(detail, R.id.rel_video, "Lists and iterators\n").performClick(); // read
        AppStart.settle();
        WebView page = open(EpubReaderActivity.class).findViewById(R.id.webview);
        // The reader loads the chapter's HTML into its WebView as data with a base URL, and that
        // HTML must contain the chapter heading.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Lists and iterators</h1>"));
    }

    @Test
    public void aYouTubeFilePlaysAndItsProgressIsSent() throws Exception {
        Activity home = skills("faculty@learning.example", "Faculty@123");
        SkillDescriptionActivity detail = course(home, "Python for Beginners");
        View file = find(detail, R.id.rel_video, "Welcome to Python\n");
        // The label shows the time watched as minutes and seconds, 00:00 before playing.
        assertEquals("00:00", ((TextView) file.findViewById(R.id.action)).getText().toString());
        file.performClick();
        Intent play = next();
        assertEquals(YoutubeVideoActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<YoutubeVideoActivity> video = Robolectric.buildActivity(YoutubeVideoActivity.class, play).setup();
        // The main looper's clock advances 95 seconds while the video screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95)); // watching
        video.pause().stop().destroy(); // leaving the screen stops the player
        AppStart.settle();
        View again = find(course(home, "Python for Beginners"), R.id.rel_video, "Welcome to Python\n");
        // The 95 seconds watched show as 01:35, that is one minute and 35 seconds.
        assertEquals("01:35", ((TextView) again.findViewById(R.id.action)).getText().toString());
    }

    /** The test's row of the syllabus, once its topic card is opened. */
    static View test(Activity detail) {
        // Opens the Assessment topic card, waits a second for it to expand, then finds the test's
        // row by its title.
        find(detail, R.id.relativeLayoutdrop, "2. Assessment\n").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return find(detail, R.id.rel_video, "Python basics test\n");
    }

    /** Picks option n (from 1) of the question shown on the test screen. */
    static void pick(SkillTestActivity test, int n) {
        ListView options = test.findViewById(R.id.listView1);
        // Builds the option's row through the adapter, with no recycled view, and clicks its radio
        // button. n counts from 1, so n - 1 is the adapter position.
        options.getAdapter().getView(n - 1, null, options).findViewById(R.id.radio0).performClick();
    }

    @Test
    public void aTestIsTakenScoredReviewedAndRetaken() throws Exception {
        Activity home = skills("student@learning.example", "Student@123");
        View row = test(course(home, "Python for Beginners"));
        assertEquals("Start Test", ((TextView) row.findViewById(R.id.action)).getText().toString());
        row.performClick();
        AppStart.settle();
        SkillTestActivity test = open(SkillTestActivity.class);
        assertEquals("Question 1 of 3", ((TextView) test.findViewById(R.id.textView4)).getText().toString());
        int[] picks = {1, 2, 1}; // func (wrong), 3 (right), list (wrong)
        for (int q = 0; q < 3; q++) {
            pick(test, picks[q]);
            // The next-question arrow is tapped after the first two answers only; the third answer
            // is followed by submit.
            if (q < 2) test.findViewById(R.id.imageView2).performClick();
        }
        test.findViewById(R.id.bSubmit).performClick();
        AppStart.settle();
        // Submitting closes the test screen.
        assertTrue(test.isFinishing());

        // Tapping the test's row again, now that the test is taken, starts the score screen
        // instead of the test.
        test(course(home, "Python for Beginners")).performClick();
        AppStart.settle();
        Intent scored = next();
        // The score screen is built straight from its intent, which is kept for a second build
        // below.
        SkillTestScore score = Robolectric.buildActivity(SkillTestScore.class, scored).setup().get();
        assertEquals("33", ((TextView) score.findViewById(R.id.skillMark)).getText().toString()); // 1 of 3 right
        // The question count is 3.
        assertEquals("3", ((TextView) score.findViewById(R.id.skillQuestion)).getText().toString());
        score.findViewById(R.id.reviewTest).performClick();
        SkillReviewActivity review = open(SkillReviewActivity.class);
        // The review opens on question 1, showing the right answer def against the chosen func;
        // the arrow then moves to question 2, whose right answer is 3.
        assertEquals("Correct Answer: def", ((TextView) review.findViewById(R.id.crrct_ans_val)).getText().toString());
        assertEquals("func", ((TextView) review.findViewById(R.id.entered_answer_val)).getText().toString());
        review.findViewById(R.id.imageView2).performClick();
        assertEquals("Correct Answer: 3", ((TextView) review.findViewById(R.id.crrct_ans_val)).getText().toString());

        // A second score screen built from the same intent offers a retake of the failed test, and
        // the retake starts again at question 1.
        SkillTestScore failed = Robolectric.buildActivity(SkillTestScore.class, scored).setup().get();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.retakeTest).getVisibility());
        failed.findViewById(R.id.retakeTest).performClick();
        assertEquals("Question 1 of 3", ((TextView) open(SkillTestActivity.class).findViewById(R.id.textView4)).getText().toString());
    }

    @Test
    public void myCoursesShowProgressAndExpiryAndTakeTheCertificatePhoto() throws Exception {
        Activity home = skills("student@learning.example", "Student@123");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.mySkillCourse).performClick();
        MySkillCourseActivity mine = open(MySkillCourseActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The student has three courses: one finished, one expired and one still running.
        assertEquals(3, list.getAdapter().getItemCount());
        View done = row(list, "Data Structures in Java"), expired = row(list, "Cloud Basics");
        assertEquals("100%", ((TextView) done.findViewById(R.id.percentage_txt)).getText().toString());
        assertEquals("Course expired", ((TextView) expired.findViewById(R.id.progress_txt)).getText().toString());
        assertTrue(((TextView) row(list, "Python for Beginners").findViewById(R.id.progress_txt)).getText().toString().startsWith("Expires on "));
        while (next() != null) ; // the storage permission request
        expired.performClick();
        // An expired course only shows a toast and starts no screen.
        assertEquals("Course expired", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());

        row(list, "Data Structures in Java").performClick();
        SkillDescriptionActivity detail = open(SkillDescriptionActivity.class);
        // The finished course's detail reads COMPLETED and holds the certificate photo fragment.
        assertEquals("COMPLETED", button(detail));
        DialogFragment photo = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CertificatePhotoFragment");
        photo.getView().findViewById(R.id.chooseimg_linear).performClick();
        // A 60 by 80 bitmap is saved as a JPEG at quality 90 in the app's files folder. It is then
        // handed to the fragment as a picker result with request code 2 and the file's URI.
        File picked = new File(detail.getFilesDir(), "me.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppStart.settle();
        photo.getView().findViewById(R.id.upload_btn).performClick();
        AppStart.settle();
        // The upload ends with an alert whose message text is checked.
        assertEquals("Certificate image uploaded successfully\n", text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_txt)));
        SkillDescriptionActivity again = course(home, "Data Structures in Java");
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("CertificatePhotoFragment")); // the photo is on the server
    }

    @Test
    public void udemyAndExternalCoursesAndTheConnectSearchOpenTheirScreens() throws Exception {
        Activity home = skills("faculty@learning.example", "Faculty@123");
        row(home.findViewById(R.id.skillItemRecycler), "Spreadsheet Skills").performClick();
        UdemyWebActivity udemy = open(UdemyWebActivity.class);
        // An external course opens UdemyWebActivity straight on its course page, without a detail
        // screen.
        assertEquals("https://www.udemy.com/course/spreadsheet-skills/", shadowOf((WebView) udemy.findViewById(R.id.webview)).getLastLoadedUrl());

        SkillDescriptionActivity partner = course(home, "Cyber Security Essentials");
        assertEquals("START COURSE", button(partner));
        partner.findViewById(R.id.rel_buy).performClick();
        // A partner course's START COURSE shows a login dialog with the user's name for that site,
        // and the dialog's link opens the course page in the same web screen.
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("anita.cyber", ((TextView) login.findViewById(R.id.txt_username)).getText().toString());
        login.findViewById(R.id.text_url).performClick();
        WebView site = open(UdemyWebActivity.class).findViewById(R.id.webview);
        assertEquals("https://www.udemy.com/course/cyber-security-essentials/", shadowOf(site).getLastLoadedUrl());

        home.findViewById(R.id.connect).performClick();
        ConnectActivity connect = open(ConnectActivity.class);
        // The connect screen's search menu item opens the search screen. Submitting a name there
        // opens SearchRecommentActivity, with the query in its type extra.
        shadowOf(connect).clickMenuItem(R.id.action_search_view);
        SkillSearchActivity people = open(SkillSearchActivity.class);
        TextView box = people.findViewById(R.id.search_src_text);
        box.setText("Anita");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Anita", open(SearchRecommentActivity.class).getIntent().getStringExtra("type"));
    }
}
