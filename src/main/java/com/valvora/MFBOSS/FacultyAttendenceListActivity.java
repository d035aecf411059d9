package com.valvora.MFBOSS;

/**
 * Faculty attendance tile of the campus dashboard, and where a viewed attendance is submitted to:
 * the attendance the faculty member has taken, as the attendance report lists it.
 */
public class FacultyAttendenceListActivity extends Attendence_report {
}
