package com.valvora.MFBOSS;

/**
 * Calendar tile of the campus dashboard and menus: the calendar with its ALL, PERSONAL and CAMPUS
 * tabs (calendarfacultyactivity).
 */
public class calendarfacultyall extends calendarfacultyactivity {
}
