package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

import org.joda.time.LocalDate;

import enums.CalendarMode;
import enums.CheckMode;
import enums.TriggerType;

/**
 * Stand-in for NCalendar (com.necer.ncalendar, not served by Maven Central here): a calendar that shows a month (or,
 * folded, one week) and lets the user check a day. Pages turn by horizontal swipes on the month or
 * week view; vertical drags given to scrollCalendar fold and unfold it. Listeners hear of every
 * page or checked-date change and of folding.
 */
public class NCalendar extends LinearLayout {
    /** Vertical drag, in pixels, beyond which a drag folds or unfolds the calendar. */
    private static final float FOLD_DISTANCE = 60f;

    private final BaseCalendar monthCalendar;
    private final BaseCalendar weekCalendar;
    private CalendarMode state = CalendarMode.MONTH;
    private CheckMode checkMode = CheckMode.SINGLE_DEFAULT_CHECKED;
    private LocalDate start = new LocalDate(1901, 1, 1);
    private LocalDate end = new LocalDate(2099, 12, 31);
    private LocalDate anchor = LocalDate.now();
    private LocalDate checked = LocalDate.now();
    private float dragged;
    private OnCalendarChangedListener changedListener;
    private OnCalendarStateChangedListener stateListener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new BaseCalendar(context, this, false);
        weekCalendar = new BaseCalendar(context, this, true);
        addView(monthCalendar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyState();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.changedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setCheckMode(CheckMode checkMode) {
        this.checkMode = checkMode;
        if (checkMode == CheckMode.SINGLE_DEFAULT_UNCHECKED) {
            checked = null;
        }
        refresh(TriggerType.API);
    }

    /** Limits the days that can be shown and checked, both "yyyy-MM-dd", inclusive. */
    public void setDateInterval(String startDate, String endDate) {
        start = LocalDate.parse(startDate);
        end = LocalDate.parse(endDate);
        anchor = clamp(anchor);
        if (checked != null) {
            checked = clamp(checked);
        }
        refresh(TriggerType.API);
    }

    public CalendarMode getCalendarState() {
        return state;
    }

    public BaseCalendar getMonthCalendar() {
        return monthCalendar;
    }

    public BaseCalendar getWeekCalendar() {
        return weekCalendar;
    }

    /** Shows and checks the given day (month 1 to 12). */
    public void jumpDate(int year, int month, int day) {
        check(clamp(new LocalDate(year, month, day)), TriggerType.API);
    }

    public void toToday() {
        check(clamp(LocalDate.now()), TriggerType.API);
    }

    /** Unfolds to the whole month. */
    public void toMonth() {
        setState(CalendarMode.MONTH);
    }

    /** Folds to the week of the checked (or shown) day. */
    public void toWeek() {
        setState(CalendarMode.WEEK);
    }

    /**
     * A vertical drag of dy pixels (positive upwards); consumed, when given, gets dy in its second
     * slot. Upward drags past the fold distance fold the calendar, downward ones unfold it.
     */
    public void scrollCalendar(float dy, int[] consumed) {
        dragged += dy;
        if (consumed != null && consumed.length > 1) {
            consumed[1] = (int) dy;
        }
    }

    /** Ends a drag: settles in the state the drag points to. */
    public void autoScroll() {
        if (dragged > FOLD_DISTANCE) {
            toWeek();
        } else if (dragged < -FOLD_DISTANCE) {
            toMonth();
        }
        dragged = 0;
    }

    void turnPage(int direction) {
        LocalDate next = state == CalendarMode.WEEK ? anchor.plusWeeks(direction) : anchor.plusMonths(direction).withDayOfMonth(1);
        if (next.isAfter(end) || (direction < 0 && (state == CalendarMode.WEEK ? next.plusDays(6) : next.dayOfMonth().withMaximumValue()).isBefore(start))) {
            return;
        }
        anchor = clamp(next);
        if (checkMode == CheckMode.SINGLE_DEFAULT_CHECKED) {
            checked = anchor;
        } else if (checkMode == CheckMode.SINGLE_DEFAULT_UNCHECKED) {
            checked = null;
        }
        refresh(TriggerType.PAGE);
    }

    void check(LocalDate date) {
        check(date, TriggerType.CLICK);
    }

    private void check(LocalDate date, TriggerType trigger) {
        anchor = date;
        checked = date;
        refresh(trigger);
    }

    private void setState(CalendarMode newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        applyState();
        if (stateListener != null) {
            stateListener.onCalendarStateChange(state);
        }
    }

    private void applyState() {
        monthCalendar.setVisibility(state == CalendarMode.WEEK ? GONE : VISIBLE);
        weekCalendar.setVisibility(state == CalendarMode.WEEK ? VISIBLE : GONE);
        refresh(null);
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(start) ? start : date.isAfter(end) ? end : date;
    }

    private void refresh(TriggerType trigger) {
        monthCalendar.render(anchor, checked, start, end);
        weekCalendar.render(anchor, checked, start, end);
        if (trigger != null && changedListener != null) {
            BaseCalendar shown = state == CalendarMode.WEEK ? weekCalendar : monthCalendar;
            changedListener.onCalendarChange(shown, anchor.getYear(), anchor.getMonthOfYear(), checked, trigger);
        }
    }
}
