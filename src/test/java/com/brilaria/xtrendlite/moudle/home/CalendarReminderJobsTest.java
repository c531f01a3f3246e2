package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.home.adapter.ForumEconomicsAdapter;
import com.brilaria.xtrendlite.moudle.market.ChartJobsTest;
import com.brilaria.xtrendlite.view.picker.wheelPicker.widget.WheelView;
import com.rynatsa.xtrendlite.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.CalendarProviderStandIn;

/** The economic calendar's reminder, from the calendar tab, into the device's calendar (its stand-in). */
public class CalendarReminderJobsTest extends AppTestBase {

    /** A reminder set on next Monday's UK GDP release is in the device calendar with its lead time; cancelling it removes it; saved untouched, it keeps the 5 minutes shown; changed from 30 to 10 on the release's page and on the product page's detail sheet, it reopens at 10 and an untouched Save keeps 10. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void reminderGoesIntoTheDeviceCalendarAndCancelRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        logIn("reminder@mail.example", "calendar-jobs-2026");
        MainActivity main = ChartJobsTest.openMainTab(R.id.tab_econom_calenda);
        runFor(500);
        // Fold the calendar to its week, swipe to the next week (its releases are all ahead) and tap its Monday.
        tap(main.findViewById(R.id.tv_pack_up));
        ViewGroup week = (ViewGroup) ((com.necer.calendar.NCalendar) main.findViewById(R.id.ec_calendar)).getWeekCalendar();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            week.onTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 400 - i * 100, 40, 0));
        }
        tap(week.getChildAt(1));
        View list = main.findViewById(R.id.rv_forum_economics);
        // Today's list, loaded first, holds a GDP row too on a Monday, released and without a reminder: wait for next week's.
        assertTrue(runUntil(() -> textsOf(list).contains("GDP m/m") && reminderOf(list).getVisibility() == View.VISIBLE));

        tap(reminderOf(list));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wv_time);
        // Each lead time reads its minutes: 5 (chosen first) and 15 are told apart. A finger drags the wheel two rows up, to 15.
        assertTrue(wheel.getItems().get(1).contains("5") && wheel.getItems().get(3).contains("15") && !wheel.getItems().get(1).equals(wheel.getItems().get(3)));
        drag(wheel, 2);
        assertTrue(wheel.getSelectedItem(), wheel.getSelectedItem().contains("15"));
        // Its message tells the time from now until the reminder (the release less the 15 minutes), not from 1970: in words
        // ("7 days 14 hours 53 minutes") and in its largest unit ("10973m"), read here as minutes.
        String message = ((android.widget.TextView) dialog.findViewById(R.id.tv_reminder_msg)).getText().toString();
        long left = (((ForumEconomicsAdapter) ((RecyclerView) list).getAdapter()).getItems().stream().filter(e -> e.getTitle().equals("GDP m/m"))
                .findFirst().get().getDateTime() - 15 * 60_000L - System.currentTimeMillis()) / 60_000L;
        long[] told = new long[2];
        for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)( ?)([dhm])").matcher(message); m.find(); ) {
            told[1 - m.group(2).length()] += Long.parseLong(m.group(1)) * ("d".equals(m.group(3)) ? 24 * 60 : "h".equals(m.group(3)) ? 60 : 1);
        }
        for (long minutes : told) {
            assertTrue(message + " vs " + left + " minutes", minutes == left || minutes == left + 1);
        }
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "15".equals(reminderMinutes("GDP m/m"))));

        // Another day and back reloads the list (the row's bell shows the saved reminder): opened again, the wheel shows the 15
        // minutes the device calendar holds, and an untouched Save keeps them.
        tap(week.getChildAt(2));
        assertTrue(runUntil(() -> textsOf(list).contains("ZEW Economic Sentiment")));
        tap(week.getChildAt(1));
        assertTrue(runUntil(() -> textsOf(list).contains("GDP m/m") && shadowOf(((android.widget.ImageView) reminderOf(list)).getDrawable())
                .getCreatedFromResId() == R.drawable.calendar_reminders_has));
        tap(reminderOf(list));
        String reopened = ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_time)).getSelectedItem();
        assertTrue(reopened, reopened.contains("15"));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts));
        assertEquals("15", reminderMinutes("GDP m/m"));

        // Opened again, the wheel shows the kept choice. The tap also reloads the list (as any touch on the main screen does),
        // whose answer is awaited before Cancel.
        Object shown = ((ForumEconomicsAdapter) ((RecyclerView) list).getAdapter()).getItems();
        tap(reminderOf(list));
        assertTrue(((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_time)).getSelectedItem().contains("15"));
        assertTrue(runUntil(() -> ((ForumEconomicsAdapter) ((RecyclerView) list).getAdapter()).getItems() != shown));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(runUntil(() -> reminderMinutes("GDP m/m") == null));

        // Saved untouched, the wheel stores the 5 minutes it opens on.
        tap(reminderOf(list));
        WheelView untouched = ShadowDialog.getLatestDialog().findViewById(R.id.wv_time);
        assertEquals(untouched.getItems().get(1), untouched.getSelectedItem());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "5".equals(reminderMinutes("GDP m/m"))));

        // The event's own screen, opened from its row, opens its wheel on the saved 5 minutes too.
        tap(findText(list, "GDP m/m"));
        android.app.Activity read = show(lastStarted(app,
                com.brilaria.xtrendlite.moudle.home.act.EconomicReadAct.class), "calendar-event");
        tap(read.findViewById(R.id.iv_action_bar_right));
        WheelView onScreen = ShadowDialog.getLatestDialog().findViewById(R.id.wv_time);
        assertEquals(onScreen.getItems().get(1), onScreen.getSelectedItem());

        // There the reminder is set to 30 minutes; the page opened again shows them and is changed to 10, which stay (thirtyToTen).
        drag(onScreen, 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "30".equals(reminderMinutes("GDP m/m"))));
        tap(read.findViewById(R.id.gobackView));
        tap(findText(list, "GDP m/m"));
        android.app.Activity again = show(lastStarted(app, com.brilaria.xtrendlite.moudle.home.act.EconomicReadAct.class), "calendar-event");
        thirtyToTen(again.findViewById(R.id.iv_action_bar_right), "GDP m/m");

        // The same on the product page's calendar sheet: a release of GBPUSD today, its detail sheet's reminder set to 30, and the
        // sheet opened again.
        // The device and the stand-in are put where it is midday now, so the release, today at 23:59, is hours ahead at any hour.
        atMidday(app);
        backend.area(stubs.backend.MarketArea.class).calendar.schedule.add(new stubs.backend.MarketCalendar.Indicator(
                90, "GB", "GBP", "BoE Gov Speaks", java.time.LocalDate.now().getDayOfWeek(), 23, 59, 3, null, null, "", "GBPUSD"));
        com.brilaria.xtrendlite.app.SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        android.app.Activity page = show(lastStarted(app, com.brilaria.xtrendlite.moudle.product.activity.ProductActivity.class), "product");
        assertTrue(runUntil(() -> page.findViewById(R.id.rl_economic).isShown()));
        tap(page.findViewById(R.id.rl_economic));
        assertTrue(runUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "BoE Gov Speaks") != null));
        Dialog releases = ShadowDialog.getLatestDialog();
        Dialog detail = detailOf(releases, "BoE Gov Speaks");
        tap(detail.findViewById(R.id.iv_reminder));
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.wv_time), 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "30".equals(reminderMinutes("BoE Gov Speaks"))));
        tap(detail.findViewById(R.id.iv_close));
        thirtyToTen(detailOf(releases, "BoE Gov Speaks").findViewById(R.id.iv_reminder), "BoE Gov Speaks");
    }

    /** The detail sheet of the release, opened from its row in the product's calendar sheet, once the release has come. */
    private static Dialog detailOf(Dialog releases, String title) throws Exception {
        tap(findText(releases.getWindow().getDecorView(), title));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != releases && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** The bell's wheel opens on the saved 30 minutes and is dragged to 10 and saved; opened again it shows 10, and an untouched Save keeps 10. */
    private static void thirtyToTen(View bell, String title) throws Exception {
        tap(bell);
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wv_time);
        assertTrue(wheel.getSelectedItem(), wheel.getSelectedItem().contains("30"));
        drag(wheel, -2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> "10".equals(reminderMinutes(title))));
        tap(bell);
        String reopened = ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_time)).getSelectedItem();
        assertTrue(title + " reopens at " + reopened, reopened.contains("10"));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts));
        assertEquals("10", reminderMinutes(title));
    }

    /** A finger drags the wheel the given rows (40 dp each) up (down when negative); drawn frame by frame, as the display does, it settles on its row. */
    private static void drag(WheelView wheel, int rowsUp) throws InterruptedException {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, rows = rowsUp * 40 * wheel.getResources().getDisplayMetrics().density;
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(start, start + i * 100, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y - rows * Math.min(i, 4) / 4, 0));
        }
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, x, y - rows, 0));
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(wheel.getRootView().getWidth(), wheel.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            wheel.getRootView().draw(new android.graphics.Canvas(frame));
            runFor(16);
        }
    }

    /** The reminder button of the GDP row. */
    private static View reminderOf(View list) {
        View row = findText(list, "GDP m/m");
        while (row.findViewById(R.id.calendar_reminders) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.calendar_reminders);
    }

    /** The minutes of the device calendar's reminder of the event with this title, or null when there is no such event. */
    private static String reminderMinutes(String title) {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor event = resolver.query(CalendarContract.Events.CONTENT_URI, new String[] {CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ?", new String[] {title}, null)) {
            if (!event.moveToFirst()) {
                return null;
            }
            try (Cursor reminder = resolver.query(CalendarContract.Reminders.CONTENT_URI, new String[] {CalendarContract.Reminders.MINUTES},
                    CalendarContract.Reminders.EVENT_ID + " = ?", new String[] {event.getString(0)}, null)) {
                assertEquals(1, reminder.getCount());
                reminder.moveToFirst();
                return reminder.getString(0);
            }
        }
    }
}
