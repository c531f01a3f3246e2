/*
 * Builds a bottom dialog of three wheels and keeps the chosen year, month and day in three fields
 * that every wheel listener and fill method reads and writes. show builds the dialog once; on each
 * show, clampSelection pulls the date into the range and fillYears cascades to fillMonths and
 * fillDays, each loading its wheel's items from bounds that depend on the wheels to its left. A
 * user scroll on the year or month wheel clamps again and refills the wheels to its right. Confirm
 * formats the fields and passes them on.
 */
package com.brilaria.xtrendlite.view.picker.wheelPicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.xtrendlite.view.picker.wheelPicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom sheet with year, month and day wheels between a start and an end date; the months and
 * days offered follow the year and month chosen. Confirm hands the chosen date (year, and month and
 * day as two digits) to the listener.
 */
public class WheelDatePicker {

    /** Told of the date picked on confirm. */
    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    /**
     * Both bounds start as the current moment and are overwritten in the constructor; only their
     * year, month and day fields are read later.
     */
    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    private OnDatePickListener onDatePickListener;
    private Dialog dialog;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;

    public WheelDatePicker(Activity activity) {
        this.activity = activity;
        rangeStart.set(1900, Calendar.JANUARY, 1);
        rangeEnd.set(2100, Calendar.DECEMBER, 31);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        // Calendar months run 0 to 11, but the selected month is kept as 1 to 12, hence +1 here
        // and -1 wherever a Calendar is set.
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Text after the year, month and day numbers, e.g. "年", "月", "日". */
    public void setLabel(String year, String month, String day) {
        yearLabel = year == null ? "" : year;
        monthLabel = month == null ? "" : month;
        dayLabel = day == null ? "" : day;
    }

    /** The earliest date offered; month is 1 to 12. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart.set(year, month - 1, day);
    }

    /** The latest date offered; month is 1 to 12. */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd.set(year, month - 1, day);
    }

    /** The date the wheels open on; month is 1 to 12. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // The wheels exist only after show has built the dialog; before that, the new date waits
        // in the fields and show clamps and applies it.
        if (yearView != null) {
            fillYears();
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void show() {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog and its wheels are built once and reused; each show refills the wheels, so
        // changed ranges, labels or selections take effect.
        if (dialog == null) {
            dialog = createDialog();
        }
        clampSelection();
        fillYears();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }

    private Dialog createDialog() {
        Dialog sheet = new Dialog(activity);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(0xFF999999);
        cancel.setOnClickListener(v -> dismiss());
        View space = new View(activity);
        TextView confirm = new TextView(activity);
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(0xFF3D56FF);
        // The listener is told after the dialog closes. Month and day come padded, so 3 and 7 give
        // "03" and "07"; Locale.US keeps the digits ASCII.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (onDatePickListener != null) {
                onDatePickListener.onDatePicked(String.valueOf(selectedYear),
                        String.format(Locale.US, "%02d", selectedMonth), String.format(Locale.US, "%02d", selectedDay));
            }
        });
        bar.addView(cancel);
        // The zero-width view with weight 1 takes the spare width, pushing confirm to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearView = new WheelView(activity);
        monthView = new WheelView(activity);
        dayView = new WheelView(activity);
        for (WheelView wheel : new WheelView[]{yearView, monthView, dayView}) {
            wheel.setCycleDisable(true);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // The index counts from the start year, so with a range from 1900, index 124 is 2024.
        // Fills from code report isUserScroll false and only store the value, since fillYears
        // already cascades down. A user scroll must refill the months (and through them the days),
        // whose bounds can change with the year.
        yearView.setOnWheelListener((isUserScroll, index, item) -> {
            selectedYear = rangeStart.get(Calendar.YEAR) + index;
            if (isUserScroll) {
                clampSelection();
                fillMonths();
            }
        });
        monthView.setOnWheelListener((isUserScroll, index, item) -> {
            // The month index counts from firstMonth, which is not 1 in the start year: with a
            // range starting 2020-03-15, index 0 in 2020 is March.
            selectedMonth = firstMonth() + index;
            if (isUserScroll) {
                clampSelection();
                fillDays();
            }
        });
        // The day index counts from firstDay, which is 15 in March 2020 for that same range.
        dayView.setOnWheelListener((isUserScroll, index, item) -> selectedDay = firstDay() + index);
        root.addView(wheels);

        sheet.setContentView(root);
        Window window = sheet.getWindow();
        if (window != null) {
            // A transparent window, bottom gravity and full width make the dialog sit as a sheet
            // at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return sheet;
    }

    private int firstMonth() {
        // The start year begins at the start month; every other year begins at January.
        return selectedYear == rangeStart.get(Calendar.YEAR) ? rangeStart.get(Calendar.MONTH) + 1 : 1;
    }

    private int lastMonth() {
        // The end year stops at the end month; every other year runs to December.
        return selectedYear == rangeEnd.get(Calendar.YEAR) ? rangeEnd.get(Calendar.MONTH) + 1 : 12;
    }

    private int firstDay() {
        return selectedYear == rangeStart.get(Calendar.YEAR) && selectedMonth == rangeStart.get(Calendar.MONTH) + 1
                ? rangeStart.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        // A cleared calendar set to day 1 of the selected month gives that month's real length,
        // such as 28 or 29 for February depending on the year.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selectedYear, selectedMonth - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the end month, the last day is also capped by the end date.
        if (selectedYear == rangeEnd.get(Calendar.YEAR) && selectedMonth == rangeEnd.get(Calendar.MONTH) + 1) {
            days = Math.min(days, rangeEnd.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /** Keeps the chosen date inside the range and the month's days. */
    private void clampSelection() {
        // Order matters: month bounds depend on the year, and day bounds on year and month, so
        // each field is clamped after the ones it depends on. For example, day 31 with February
        // 2023 becomes 28.
        selectedYear = Math.max(rangeStart.get(Calendar.YEAR), Math.min(selectedYear, rangeEnd.get(Calendar.YEAR)));
        selectedMonth = Math.max(firstMonth(), Math.min(selectedMonth, lastMonth()));
        selectedDay = Math.max(firstDay(), Math.min(selectedDay, lastDay()));
    }

    /**
     * Each fill hands its wheel the selected value as an index from the first item, then cascades
     * to the next wheel.
     */
    private void fillYears() {
        clampSelection();
        int start = rangeStart.get(Calendar.YEAR);
        yearView.setItems(numbers(start, rangeEnd.get(Calendar.YEAR), yearLabel), selectedYear - start);
        fillMonths();
    }

    private void fillMonths() {
        int first = firstMonth();
        monthView.setItems(numbers(first, lastMonth(), monthLabel), selectedMonth - first);
        fillDays();
    }

    private void fillDays() {
        int first = firstDay();
        dayView.setItems(numbers(first, lastDay(), dayLabel), selectedDay - first);
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Numbers below 100 are padded to two digits and the label follows: 3 with "月" gives
            // "03月", and 2024 gives "2024".
            list.add(String.format(Locale.US, i < 100 ? "%02d" : "%d", i) + label);
        }
        return list;
    }
}
