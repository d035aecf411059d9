/*
 * Checks further campus screens the same way as CampusJobsTest, reusing its static helpers. Each
 * test logs in and opens a screen from a home-grid tile, a dashboard button or a list click. It
 * then asserts on list rows, started intents, text colour and a downloaded file. StubServer.start
 * runs before each test.
 */
package com.valvora.MFBOSS;

import static com.valvora.MFBOSS.CampusJobsTest.clickItem;
import static com.valvora.MFBOSS.CampusJobsTest.home;
import static com.valvora.MFBOSS.CampusJobsTest.open;
import static com.valvora.MFBOSS.CampusJobsTest.row;
import static com.valvora.MFBOSS.CampusJobsTest.text;
import static com.valvora.MFBOSS.CampusJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.util.AELUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** Jobs of the campus screens: emergency numbers, notice board, downloads, reports, departments. */
@RunWith(AppTestRunner.class)
public class CampusScreensTest {

    @Before
    public void server() {
        StubServer.start();
    }

    /**
     * Every screen here keeps its list under android.R.id.list; findViewById gives null on a
     * screen without one.
     */
    static ListView list(Activity screen) {
        return screen.findViewById(android.R.id.list);
    }

    @Test
    public void emergencyNumbersAreListedAndOneDialled() throws Exception {
        Emergency emergency = open(Emergency.class, tile(home("student@learning.example", "Student@123"), 13));
        assertEquals(3, list(emergency).getCount());
        assertEquals("Campus Security\n+91 44 2600 1100", row(list(emergency), 0));
        // Clicking row 2 starts a dial intent; its number is read without the scheme.
        Intent dial = clickItem(emergency, list(emergency), 2);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("108", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void noticesAreListed() throws Exception {
        NoticeBoard board = open(NoticeBoard.class, tile(home("student@learning.example", "Student@123"), 11));
        RecyclerView notices = board.findViewById(R.id.recycler_view);
        // A RecyclerView adds children only once measured and laid out, so it is given a 1080 by
        // 1920 frame before counting. Both notices must fit in that frame.
        notices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        notices.layout(0, 0, 1080, 1920);
        assertEquals(2, notices.getChildCount());
        View first = notices.getChildAt(0);
        assertEquals("Semester examinations", text(first, R.id.textView));
        assertEquals("2024-11-20", text(first, R.id.tvDateCreated));
        assertEquals("The semester examinations begin on 2 December. The timetable is attached.", text(first, R.id.textviewFullDesc));
        first.findViewById(R.id.tvAttachment).performClick();
        // The attachment tap starts an intent whose data is the attachment's URL.
        assertEquals("https://service.example/media/notices/exam-timetable.pdf", shadowOf(board).getNextStartedActivity().getDataString());
        assertEquals("Library closed on Saturday", text(notices.getChildAt(1), R.id.textView));
    }

    @Test
    public void aFileIsDownloadedAndOpened() throws Exception {
        Activity home = home("student@learning.example", "Student@123");
        home.findViewById(R.id.download).performClick();
        Downloads downloads = open(Downloads.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Academic Calendar 2024-25.txt\n2024-06-15", row(list(downloads), 0));
        // Clicks row 0 with no view. After settling, the started intent views the saved file, and
        // the file's first line is read from the downloads folder.
        list(downloads).performItemClick(null, 0, 0);
        AppStart.settle();
        Intent shown = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("Academic Calendar 2024-25.txt", shown.getData().getLastPathSegment());
        File file = new File(AELUtil.getStoragePathDownloads(downloads), "Academic Calendar 2024-25.txt");
        assertEquals("July 1: classes begin", Files.readAllLines(file.toPath()).get(0));
    }

    @Test
    public void aReportShowsTheScores() throws Exception {
        ReportActivity report = open(ReportActivity.class, tile(home("student@learning.example", "Student@123"), 14));
        assertEquals(1, list(report).getCount());
        TextView row = (TextView) list(report).getAdapter().getView(0, null, list(report));
        assertEquals("Operating Systems - Processes: 50%", row.getText().toString());
        // The row's text colour is checked as well as its text; at 50% it must be #FF9800.
        assertEquals(Color.parseColor("#FF9800"), row.getCurrentTextColor());
    }

    @Test
    public void aPrincipalSeesTheDepartmentsAndADepartmentsClasses() throws Exception {
        Intent shown = tile(home("principal@learning.example", "Principal@123"), 0);
        assertEquals(ManagementDpmnt.class.getName(), shown.getComponent().getClassName());
        ManagementDpmnt departments = open(ManagementDpmnt.class, shown);
        assertEquals(2, list(departments).getCount());
        assertEquals("Computer Science\n2 classes", row(list(departments), 0));
        // A department click starts ManagementDpmnt again, and the instance built from that intent
        // lists the department's classes.
        ListView classes = list(open(ManagementDpmnt.class, clickItem(departments, list(departments), 0)));
        assertEquals(2, classes.getCount());
        assertEquals("CSE II Year A\n1 students, 1 messages, 2 books", row(classes, 0));
        assertEquals("CSE III Year A\n0 students, 0 messages, 0 books", row(classes, 1));
    }
}
