/*
 * Draws one calendar page as a 7-column GridLayout of TextView cells and routes input back to its
 * NCalendar owner: render rebuilds every cell from the anchor, checked date and allowed range, a
 * tap on an in-range day calls owner.check, and a mostly horizontal fling calls owner.turnPage,
 * forward for a leftward fling.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar (com.necer.ncalendar, not served by Maven Central here): one page of days, a whole month or
 * the week of the anchor date, in a 7-column grid starting on Sunday. A tap checks a day; a
 * horizontal swipe turns the page.
 */
public class BaseCalendar extends GridLayout {
    private final NCalendar owner;
    private final boolean week;
    private final GestureDetector gestures;

    BaseCalendar(Context context, NCalendar owner, boolean week) {
        super(context);
        this.owner = owner;
        this.week = week;
        setColumnCount(7);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                owner.turnPage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public boolean isWeek() {
        return week;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Lays out the days of the page holding anchor. */
    void render(LocalDate anchor, LocalDate checked, LocalDate start, LocalDate end) {
        removeAllViews();
        LocalDate first;
        LocalDate last;
        if (week) {
            first = anchor.minusDays(anchor.getDayOfWeek() % 7);
            last = first.plusDays(6);
        } else {
            LocalDate monthStart = anchor.withDayOfMonth(1);
            first = monthStart.minusDays(monthStart.getDayOfWeek() % 7);
            LocalDate monthEnd = anchor.dayOfMonth().withMaximumValue();
            last = monthEnd.plusDays(6 - monthEnd.getDayOfWeek() % 7);
        }
        LocalDate today = LocalDate.now();
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            final LocalDate date = day;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(day.getDayOfMonth()));
            boolean inRange = !day.isBefore(start) && !day.isAfter(end);
            boolean inMonth = week || day.getMonthOfYear() == anchor.getMonthOfYear();
            cell.setTextColor(!inRange || !inMonth ? Color.LTGRAY : day.equals(checked) ? Color.WHITE : Color.DKGRAY);
            if (day.equals(checked)) {
                cell.setBackgroundColor(Color.rgb(0x3D, 0x56, 0xFF));
            }
            if (day.equals(today)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (inRange) {
                cell.setOnClickListener(v -> owner.check(date));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = (int) (40 * getResources().getDisplayMetrics().density);
            addView(cell, params);
        }
    }
}
