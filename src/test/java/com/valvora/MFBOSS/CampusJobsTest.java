/*
 * Drives the campus screens end to end under Robolectric. Each test logs in through AppStart, taps
 * a home-grid tile or menu entry, and takes the intent it started from the activity shadow. It
 * then builds that screen from the intent with open, which settles pending work before returning.
 * The static helpers home, tile, open, row, text and clickItem are shared with CampusScreensTest.
 * Rows are read by asking adapters for fresh views, so rows outside any laid-out area count too.
 * Assertions then check texts, counts, started intents, stored preferences and written files.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.activity.AboutUs;
import com.valvora.MFBOSS.activity.AccountVerificationOTP;
import com.valvora.MFBOSS.fragment.MonFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Jobs of the campus: classes, timetable, attendance, e-tests, calendar, welcome kit, about, OTP, help. */
@RunWith(AppTestRunner.class)
public class CampusJobsTest {

    @Before
    public void server() {
        // Runs before every test, so StubServer.start is called before any login or screen in that
        // test.
        StubServer.start();
    }

    /** Logs in and opens the app again, as the user does after the first login. */
    static Activity home(String email, String password) throws Exception {
        // The first launch's controller is dropped; the returned activity comes from a second
        // launch made after that first start.
        AppStart.login(email, password);
        AppStart.launch();
        return AppStart.launch().get();
    }

    /** Taps a tile of the home grid and returns the screen it starts. */
    static Intent tile(Activity home, int position) throws Exception {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so only
        // tiles the grid has already laid out can be tapped. The click goes to the tile's
        // relativeLayoutView rather than the item root.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relativeLayoutView).performClick();
        // getNextStartedActivity pops the next unread started intent, so each call consumes one;
        // it is null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setup takes the activity through create, start, post-create, resume and visible.
        // AppStart.settle then runs before the activity is returned, so callers read the screen
        // after that step.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    static String row(ListView list, int position) {
        // Builds a new row with no convert view and casts it to TextView, so this only works for
        // adapters whose rows are single TextViews. Multi-line rows keep their newline, as in the
        // class rows checked below.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent clickItem(Activity activity, ListView list, int position) {
        // Passes a freshly built row view and uses the position as both position and id. Returns
        // the intent the item listener started, or null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of a RecyclerView's rows, each bound afresh. */
    @SuppressWarnings("unchecked")
    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder per position skips layout, so every row is read, not
            // just visible ones. Each row must have tvPeriod, tvSubject and tvTime. A break row
            // binds "Break" with an empty subject and time, which gives the "Break:  " lines
            // expected below.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            b.append(((TextView) h.itemView.findViewById(R.id.tvPeriod)).getText()).append(": ")
                    .append(((TextView) h.itemView.findViewById(R.id.tvSubject)).getText()).append(" ")
                    .append(((TextView) h.itemView.findViewById(R.id.tvTime)).getText()).append("\n");
        }
        return b.toString();
    }

    @Test
    public void facultyClassesOpenedOfflineComeFromTheDevice() throws Exception {
        Activity home = home("faculty@learning.example", "Faculty@123");
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Saves the active network, clears it and relaunches, so the dashboard starts with no
        // connection. The network is restored before tile 0 is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        home = AppStart.launch().get();
        shadowOf(cm).setActiveNetworkInfo(network);
        Intent shown = tile(home, 0);
        assertEquals(MyClassFaculty.class.getName(), shown.getComponent().getClassName());
        ListView list = open(MyClassFaculty.class, shown).findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        assertTrue(row(list, 0).startsWith("CS301 Data Structures\nCSE II Year A"));
    }

    @Test
    public void studentClassesShowWithTheirStatus() throws Exception {
        Intent shown = tile(home("student@learning.example", "Student@123"), 0);
        ListView list = open(MyClassStudents.class, shown).findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // Row 1 is expected to end with its status after a dash, here Pending.
        assertEquals("CSE III Year A\nComputer Science - Pending", row(list, 1));
    }

    @Test
    public void timetableShowsEachWeekdayItsOwnPeriodsAtTheirTimes() throws Exception {
        TimeTable week = open(TimeTable.class, tile(home("faculty@learning.example", "Faculty@123"), 7));
        ((ViewPager) week.findViewById(R.id.pager)).setCurrentItem(1);
        AppStart.settle();
        List<Fragment> days = week.getSupportFragmentManager().getFragments();
        // The whole first day is compared: nine periods with two break rows between them. Free
        // periods still carry their times.
        assertEquals("Period 1: CS301 Data Structures - CSE II Year A 09:00-09:50\nPeriod 2: CS302 Operating Systems - CSE II Year A 09:50-10:40\n"
                + "Break:  \nPeriod 3: CS301 Data Structures - CSE II Year A 11:00-11:50\nPeriod 4: Free 11:50-12:40\nBreak:  \n"
                + "Period 5: Free 13:30-14:20\nPeriod 6: Free 14:20-15:10\nPeriod 7: Free 15:10-16:00\nPeriod 8: Free 16:00-16:50\n"
                + "Period 9: ME201 Engineering Mathematics - MECH II Year A 16:50-17:40\n", rows(((MonFragment) days.get(0)).recyclerView));
        String tuesday = rows(((MonFragment) days.get(1)).recyclerView);
        assertTrue(tuesday.startsWith("Period 1: CS302 Operating Systems - CSE II Year A 09:00-09:50\n"));
        assertTrue(tuesday.contains("Period 7: ME201 Engineering Mathematics - MECH II Year A 15:10-16:00\n"));

        // The student's tile 7 is built as StudentTimeTableAttendence. Its rows show the subject
        // with the teacher in brackets, and the first day must end after period 4.
        StudentTimeTableAttendence mine = open(StudentTimeTableAttendence.class, tile(home("student@learning.example", "Student@123"), 7));
        assertEquals("Period 1: Data Structures (Anita Rao) 09:00-09:50\nPeriod 2: Operating Systems (Anita Rao) 09:50-10:40\nBreak:  \n"
                + "Period 3: Data Structures (Anita Rao) 11:00-11:50\nPeriod 4: Free 11:50-12:40\n",
                rows(((MonFragment) mine.getSupportFragmentManager().getFragments().get(0)).recyclerView));
    }

    @Test
    public void timetableDaysKeepTheirPeriodsWhenTheScreenIsRecreated() throws Exception {
        ActivityController<TimeTable> week = Robolectric.buildActivity(TimeTable.class, tile(home("faculty@learning.example", "Faculty@123"), 7)).setup();
        AppStart.settle();
        week.recreate(); // as on rotation
        AppStart.settle();
        // week.get() returns the recreated instance, so this checks that the first day is filled
        // again after recreation.
        String monday = rows(((MonFragment) week.get().getSupportFragmentManager().getFragments().get(0)).recyclerView);
        assertTrue(monday, monday.startsWith("Period 1: CS301 Data Structures - CSE II Year A 09:00-09:50\n"));
    }

    @Test
    public void attendanceRowsOpenTheirStudentsAndDownloadTheirReport() throws Exception {
        // The faculty's tile 6 intent is built as FacultyAttendenceListActivity but held as
        // Attendence_report, so the first class must be assignable to the second.
        Attendence_report taken = open(FacultyAttendenceListActivity.class, tile(home("faculty@learning.example", "Faculty@123"), 6));
        ListView rows = taken.findViewById(android.R.id.list);
        assertEquals(2, rows.getCount());
        // The row 1 view is kept so its download button can be clicked after the student lists are
        // checked.
        View mech = rows.getAdapter().getView(1, null, rows);
        assertEquals("Engineering Mathematics", ((TextView) mech.findViewById(R.id.subject)).getText().toString());
        // Row 1 opens a list with no students and row 0 a list with one, so each row's click
        // carries its own data into ViewTakenAttendence.
        ListView students = open(ViewTakenAttendence.class, clickItem(taken, rows, 1)).findViewById(R.id.listview);
        assertEquals(0, students.getCount());
        students = open(ViewTakenAttendence.class, clickItem(taken, rows, 0)).findViewById(R.id.listview);
        assertEquals(1, students.getCount());
        assertEquals("Karthik VIT2023CS042", row(students, 0));

        mech.findViewById(R.id.download).performClick();
        AppStart.settle();
        // The report file is looked up under the attachment-report storage path, named after an id
        // with .xlsx; only its existence is checked.
        File report = new File(AELUtil.getStoragePathMsgAttachmntsReport(taken) + "702.xlsx");
        assertTrue(report.exists());
    }

    @Test
    public void eTestsAreDownloadedTakenSubmittedOnceReviewedAndReported() throws Exception {
        ETestActivity subjects = open(ETestActivity.class, tile(home("student@learning.example", "Student@123"), 5));
        ListView list = subjects.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        View folder = list.getAdapter().getView(0, null, list);
        assertEquals("CS301-Data Structures", text(folder, R.id.subject_name));
        // Clicking sub_details on the first subject row starts the test list for that subject.
        folder.findViewById(R.id.sub_details).performClick();
        EtestListActivity tests = open(EtestListActivity.class, shadowOf(subjects).getNextStartedActivity());
        list = tests.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // Both tests are downloaded first; the take_test labels are then read from freshly built
        // rows.
        for (int i = 0; i < 2; i++) list.getAdapter().getView(i, null, list).findViewById(R.id.download).performClick();
        View expired = list.getAdapter().getView(1, null, list);
        assertEquals("Expired", text(expired, R.id.take_test));
        expired.findViewById(R.id.take_test).performClick();
        // An expired test's button starts nothing, so the queue stays empty.
        assertEquals(null, shadowOf(tests).getNextStartedActivity());
        View open = list.getAdapter().getView(0, null, list);
        assertEquals("Start test", text(open, R.id.take_test));
        open.findViewById(R.id.take_test).performClick();

        EtestExamActivity exam = open(EtestExamActivity.class, shadowOf(tests).getNextStartedActivity());
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, and
        // get(0) takes the first match in tree order. Each answer's text must therefore not appear
        // earlier in another view. Choosing O(n) for the binary search question makes exactly one
        // answer wrong.
        for (String answer : new String[]{"Stack", "O(n)", "Inorder"}) {
            ArrayList<View> found = new ArrayList<View>();
            exam.getWindow().getDecorView().findViewsWithText(found, answer, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        exam.findViewById(R.id.submit).performClick();
        assertTrue(exam.isFinishing());
        // Row 0 is bound once before settling and again after, and only the second binding is
        // checked.
        list.getAdapter().getView(0, null, list);
        AppStart.settle();
        View taken = list.getAdapter().getView(0, null, list);
        assertEquals("2/3 Marks", text(taken, R.id.mark_val));
        // With 2 of 3 right the arc shows 66, so the percentage is cut down rather than rounded to
        // 67.
        assertEquals(66, ((ArcProgress) taken.findViewById(R.id.donut_progress)).getProgress());
        taken.findViewById(R.id.review_button).performClick();
        ListView review = open(EtestReviewActivity.class, shadowOf(tests).getNextStartedActivity()).findViewById(android.R.id.list);
        // Review row 0 is the marks line, so question rows start at 1 and row 2 holds the second
        // question.
        assertEquals("Marks: 2/3", row(review, 0));
        assertEquals("2. What is the worst-case time of a binary search?\nYour answer: O(n)\nRight answer: O(log n)", row(review, 2));

        // The faculty opens the same subject's first test through report_text. Its report lists
        // one student with the 2 marks just submitted.
        subjects = open(ETestActivity.class, tile(home("faculty@learning.example", "Faculty@123"), 5));
        list = subjects.findViewById(android.R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.sub_details).performClick();
        tests = open(EtestListActivity.class, shadowOf(subjects).getNextStartedActivity());
        list = tests.findViewById(android.R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.report_text).performClick();
        ListView report = open(EtestFacultyActivity.class, shadowOf(tests).getNextStartedActivity()).findViewById(android.R.id.list);
        assertEquals(1, report.getCount());
        View karthik = report.getAdapter().getView(0, null, report);
        assertEquals("Karthik Menon", text(karthik, R.id.mStudentName));
        assertEquals("Marks Scored: 2", text(karthik, R.id.studentsScore));
    }

    @Test
    public void calendarTabsTurnItsPages() throws Exception {
        Intent shown = tile(home("student@learning.example", "Student@123"), 9);
        assertEquals(calendarfacultyall.class.getName(), shown.getComponent().getClassName());
        calendarfacultyall calendar = open(calendarfacultyall.class, shown);
        TabLayout tabs = calendar.findViewById(R.id.tabLayout);
        assertEquals("CAMPUS", tabs.getTabAt(2).getText().toString());
        // Selecting tab 2 must move the pager to page 2, so tab indexes and page indexes line up.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) calendar.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void helpFromTheLeftMenuMailsCallsAndLinks() throws Exception {
        Activity home = home("student@learning.example", "Student@123");
        home.findViewById(R.id.ivMenu).performClick();
        ExpandableListView menu = home.findViewById(R.id.lvMenu);
        // Clicks flat position 12 of the left menu with no view, passing 12 as the id too; that
        // entry is expected to start HelpActivity.
        menu.performItemClick(null, 12, 12);
        HelpActivity help = open(HelpActivity.class, shadowOf(home).getNextStartedActivity());
        help.findViewById(R.id.tvcontactmail).performClick();
        // The mail tap starts a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        help.findViewById(R.id.tvtech).performClick();
        // getSchemeSpecificPart drops the scheme of the dial data and leaves only the number.
        assertEquals("+1 555 0100", shadowOf(help).getNextStartedActivity().getData().getSchemeSpecificPart());
        help.findViewById(R.id.tvweb).performClick();
        assertEquals("http://www.app.example", shadowOf(help).getNextStartedActivity().getDataString());
        help.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(SkillJobsWebview.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://www.app.example/Home/appChat", chat.getStringExtra("url"));
    }

    @Test
    public void forgotPasswordOtpLetsOnlyTheSentCodeSetANewPassword() throws Exception {
        // Starts from a plain launch with no login, so the sign-in button is there to tap.
        Activity home = AppStart.launch().get();
        home.findViewById(R.id.btdashboardsignin).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(home).getNextStartedActivity());
        login.findViewById(R.id.login_forgot).performClick();
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.etForgotValue)).setText("newstudent@learning.example");
        forgot.findViewById(R.id.btSendOtp).performClick();
        AppStart.settle();
        AccountVerificationOTP otp = open(AccountVerificationOTP.class, shadowOf(forgot).getNextStartedActivity());
        otp.findViewById(R.id.tvResendCode).performClick();
        AppStart.settle();
        // Read after the resend has settled, so OTPSent holds the code sent last.
        String sent = Commons.OTPSent;
        int[] boxes = {R.id.etfirstcode, R.id.etsecondcode, R.id.etthirdcode, R.id.etfourthcode, R.id.etfifthcode};
        // Only the first character changes: sent 12345 gives 92345 and sent 98765 gives 18765, so
        // the wrong code always differs from the sent one.
        String wrong = (sent.charAt(0) == '9' ? "1" : "9") + sent.substring(1);
        // Fills one character per box; the five boxes need a code at least five characters long.
        for (int i = 0; i < 5; i++) ((EditText) otp.findViewById(boxes[i])).setText(String.valueOf(wrong.charAt(i)));
        otp.findViewById(R.id.btverify).performClick();
        assertEquals("OTP you have entered is INCORRECT.!!", text(otp.getWindow().getDecorView(), R.id.tvincorrectotp));
        // The wrong code must show the error text and start nothing.
        assertEquals(null, shadowOf(otp).getNextStartedActivity());
        for (int i = 0; i < 5; i++) ((EditText) otp.findViewById(boxes[i])).setText(String.valueOf(sent.charAt(i)));
        otp.findViewById(R.id.btverify).performClick();
        ForgotPasswordSetNewPassword reset = open(ForgotPasswordSetNewPassword.class, shadowOf(otp).getNextStartedActivity());
        ((EditText) reset.findViewById(R.id.etNewPassword)).setText("Fresh@2026");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("Fresh@2026");
        reset.findViewById(R.id.btSetPassword).performClick();
        AppStart.settle();
        assertTrue(reset.isFinishing());
        // home logs in with the new password and relaunches; the check then reads the dashboard's
        // sign-in button.
        assertFalse(home("newstudent@learning.example", "Fresh@2026").findViewById(R.id.btdashboardsignin).isShown()); // logged in
    }

    @Test
    public void aboutInstitutionExitLeavesTheInstitution() throws Exception {
        Activity home = home("alumnus@learning.example", "Alumnus@123");
        home.findViewById(R.id.abt_instituion).performClick();
        AboutUs about = open(AboutUs.class, shadowOf(home).getNextStartedActivity());
        Button exit = about.findViewById(R.id.join_change_inst);
        // The label is "Exit" followed by two spaces and the institution name.
        assertEquals("Exit  Valley Institute of Technology", exit.getText().toString());
        exit.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(JoinInstSelectCategory.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        AppStart.launch();
        // The default "?" tells a missing key apart from an empty one; after relaunch, the stored
        // InstitutionIds must be the empty string.
        assertEquals("", AELUtil.getPreference(about, "InstitutionIds", "?"));
    }

    @Test
    public void welcomeKitOnTheFirstRunAddsTheChosenStreamAndYear() throws Exception {
        // Logs in and launches only once, unlike home, so the first-run welcome kit is expected to
        // be showing.
        AppStart.login("alumnus@learning.example", "Alumnus@123");
        Activity home = AppStart.launch().get();
        // The kit is found by its tag in the platform getFragmentManager, not the support manager.
        View kit = home.getFragmentManager().findFragmentByTag("welcome_kit").getView();
        kit.findViewById(R.id.wel_accept).performClick();
        ((Spinner) kit.findViewById(R.id.wel_stream_spin)).setSelection(4);
        ((Spinner) kit.findViewById(R.id.wel_sems_spin)).setSelection(1);
        kit.findViewById(R.id.wel_submit).performClick();
        AppStart.settle();
        assertEquals("Welcome Kit Added successfully. Please check your library", ShadowToast.getTextOfLatestToast());
        // The library is read back through LektzService rather than from any screen.
        JSONArray books = new JSONObject(new LektzService(home).bookDetailsServicesApiCall("", "4"))
                .getJSONObject("output").getJSONObject("Personal").getJSONArray("BookInfo");
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < books.length(); i++) ids.add(books.getJSONObject(i).getString("cntId"));
        // List equality also checks order, so the three ids must come back in this sequence.
        assertEquals(Arrays.asList("9001", "9005", "9002"), ids);
    }
}
