package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import enums.TriggerType;

/** Stand-in for NCalendar (com.necer.ncalendar, not served by Maven Central here): the shown page or the checked date changed; localDate is null when no date is checked. */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, TriggerType triggerType);
}
