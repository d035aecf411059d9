/*
 * Each test starts the stub server and signs in through the shared helpers as one role. It then
 * opens a home tile by index, follows the started activities and checks the rows the pages build
 * from the stub server's data. The roles are head of department, student, faculty, and a faculty
 * account that must add its first class.
 */
package com.valvora.MFBOSS;

import static com.valvora.MFBOSS.CampusJobsTest.clickItem;
import static com.valvora.MFBOSS.CampusJobsTest.home;
import static com.valvora.MFBOSS.CampusJobsTest.open;
import static com.valvora.MFBOSS.CampusJobsTest.row;
import static com.valvora.MFBOSS.CampusJobsTest.text;
import static com.valvora.MFBOSS.CampusJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.activity.AddClassFaculty;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Jobs of the campus's attendance, classes, uploaded files and calendar pages. */
@RunWith(AppTestRunner.class)
public class CampusAttendanceTest {

    @Before
    public void server() {
        StubServer.start();
    }

    @Test
    public void hodSeesTheAttendanceOfTheDepartmentAndARecordsStudents() throws Exception {
        // Tile 6 must lead to the department attendance page, which is checked by class name
        // before the page is opened.
        Intent shown = tile(home("hod@learning.example", "Hod@123"), 6);
        assertEquals(HodMangementAttendence.class.getName(), shown.getComponent().getClassName());
        HodMangementAttendence taken = open(HodMangementAttendence.class, shown);
        ListView rows = taken.findViewById(android.R.id.list);
        assertEquals(1, rows.getCount());
        assertEquals("Data Structures", text(rows.getAdapter().getView(0, null, rows), R.id.subject));
        // Clicking the first attendance row starts the per-record page, which must list the one
        // student recorded.
        ListView students = open(ViewTakenAttendence.class, clickItem(taken, rows, 0)).findViewById(R.id.listview);
        assertEquals(1, students.getCount());
        assertEquals("Karthik VIT2023CS042", row(students, 0));
    }

    @Test
    public void studentSeesTheirAttendanceRecords() throws Exception {
        Intent shown = tile(home("student@learning.example", "Student@123"), 6);
        ListView rows = open(StudentTimeTableAttendence.class, shown).findViewById(android.R.id.list);
        assertEquals(1, rows.getCount());
        // The row text puts the date, period and subject, then the status, then the running totals
        // on separate lines.
        assertEquals("2024-07-01 Period 1 - Data Structures\nPresent\nPresent 1, Absent 0, Total 1", row(rows, 0));
    }

    @Test
    public void facultyWithNoClassAddsOneAndSeesIt() throws Exception {
        Intent shown = tile(home("newfaculty@learning.example", "Newfac@123"), 0);
        AddClassFaculty add = open(AddClassFaculty.class, shown);
        Spinner subjects = add.findViewById(R.id.subject_spin);
        // The subject spinner must already select this subject and section before the add button
        // is clicked.
        assertEquals("CS501 Compiler Design - CSE III Year A", subjects.getSelectedItem());
        add.findViewById(R.id.add_class).performClick();
        // Settling lets the add request finish before the next started activity is read.
        AppStart.settle();
        // A newly added class must show zero students.
        ListView classes = open(MyClassFaculty.class, shadowOf(add).getNextStartedActivity()).findViewById(android.R.id.list);
        assertEquals(1, classes.getCount());
        assertEquals("CS501 Compiler Design\nCSE III Year A - Computer Science\n0 students", row(classes, 0));
    }

    @Test
    public void facultysViewClassInMyBooksOpensTheirClasses() throws Exception {
        BooksLibrary library = open(BooksLibrary.class, tile(home("faculty@learning.example", "Faculty@123"), 3));
        // In the faculty's library, the join_change_inst button must start the faculty class list.
        library.findViewById(R.id.join_change_inst).performClick();
        assertEquals(MyClassFaculty.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facultySeesTheFilesTheyUploaded() throws Exception {
        BooksLibrary library = open(BooksLibrary.class, tile(home("faculty@learning.example", "Faculty@123"), 3));
        RecyclerView books = library.findViewById(R.id.mybook_rview);
        // Measuring and laying out at 5000 px tall gives the looped positions view holders; a
        // position that was not laid out would return null from findViewHolderForAdapterPosition.
        books.measure(0, 0);
        books.layout(0, 0, 1080, 5000);
        // Every row titled "Data Structures in C" gets its rel view clicked. If no row matches, no
        // activity is started for the next step.
        for (int i = 0; i < books.getAdapter().getItemCount(); i++)
            if (text(books.findViewHolderForAdapterPosition(i).itemView, R.id.tvFileName).equals("Data Structures in C"))
                books.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rel).performClick();
        SubMainActivity collection = open(SubMainActivity.class, shadowOf(library).getNextStartedActivity());
        // The collection's floating button opens the uploaded-files list, which must hold exactly
        // one pdf entry.
        collection.findViewById(R.id.fab).performClick();
        ListView files = open(FilesUploadedListActivity.class, shadowOf(collection).getNextStartedActivity()).findViewById(android.R.id.list);
        assertEquals(1, files.getCount());
        assertEquals("Lecture slides\npdf - Slides for faculty", row(files, 0));
    }

    @Test
    public void calendarShowsTheMonthOnEachTab() throws Exception {
        calendarfacultyall calendar = open(calendarfacultyall.class, tile(home("student@learning.example", "Student@123"), 9));
        TabLayout tabs = calendar.findViewById(R.id.tabLayout);
        ViewPager pager = calendar.findViewById(R.id.pager);
        // Each of the three tabs is selected and settled in turn. instantiateItem then hands back
        // the page fragment for that position, whose root view must be a CalendarView.
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            AppStart.settle();
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(page.getView() instanceof android.widget.CalendarView);
        }
    }
}
