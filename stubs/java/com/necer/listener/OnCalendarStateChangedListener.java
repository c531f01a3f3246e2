package com.necer.listener;

import enums.CalendarMode;

/** Stand-in for NCalendar (com.necer.ncalendar, not served by Maven Central here): the calendar folded to a week or unfolded to a month. */
public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarMode calendarState);
}
