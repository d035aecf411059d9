package com.valvora.MFBOSS;

/**
 * Attendance tile of the campus dashboard for heads of department and management: the attendance
 * taken in their department or institution, as the attendance report lists it.
 */
public class HodMangementAttendence extends Attendence_report {
}
