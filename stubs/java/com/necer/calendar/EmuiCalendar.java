package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for NCalendar (com.necer.ncalendar, not served by Maven Central here): the calendar in the EMUI style (same behaviour as NCalendar here). */
public class EmuiCalendar extends NCalendar {
    public EmuiCalendar(Context context) {
        super(context);
    }

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
