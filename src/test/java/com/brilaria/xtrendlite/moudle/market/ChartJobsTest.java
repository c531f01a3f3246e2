package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductIndexManageAct;
import com.brilaria.xtrendlite.moudle.product.activity.ProductLandscapeActivity;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The chart's and the calendar's jobs, each from where the app starts it, against the backend stand-in. */
public class ChartJobsTest extends AppTestBase {

    @org.junit.After
    public void leaveQuoteSocket() throws Exception {
        QuoteStreamJobsTest.freshQuoteSocket();
        runFor(100);
    }

    /** The main screen of a new logged-in user with the given bottom tab tapped. */
    static MainActivity mainTab(String name, int tab) throws Exception {
        logIn(name + "@mail.example", "chart-jobs-2026");
        return openMainTab(tab);
    }

    /** The logged-in user's main screen, from the launcher, with the given bottom tab tapped. */
    public static MainActivity openMainTab(int tab) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(started.size() - 1).setClass(app, MainActivity.class)).setup().get();
        runFor(2000);
        tap(main.findViewById(R.id.home_radiogroup).findViewById(tab));
        return main;
    }

    /** The calendar tab lists a weekday's releases (the stand-in's Monday: UK GDP); a Sunday, with none, shows the empty state. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void calendarListsTheDaysReleasesAndAnEmptyDay() throws Exception {
        MainActivity main = mainTab("calendar", R.id.tab_econom_calenda);
        runFor(500);
        // A new user's tip over the calendar says what it tells of and has its close word.
        View tip = main.findViewById(R.id.ll_calender_top_msg);
        assertShown(tip.findViewById(R.id.tv_tip_title));
        assertShown(tip.findViewById(R.id.tv_tips_close));
        // Fold the calendar to its week (Sunday first, then Monday) and tap Monday.
        tap(main.findViewById(R.id.tv_pack_up));
        ViewGroup week = (ViewGroup) ((com.necer.calendar.NCalendar) main.findViewById(R.id.ec_calendar)).getWeekCalendar();
        tap(week.getChildAt(1));
        // Each day stands under its weekday's name: the Monday tapped under Mon.
        View mon = findText(main.getWindow().getDecorView(), "Mon");
        assertTrue("Monday's column has its weekday's name", mon != null);
        assertShown(mon);
        int[] name = new int[2], day = new int[2];
        mon.getLocationInWindow(name);
        week.getChildAt(1).getLocationInWindow(day);
        assertEquals(day[0] + week.getChildAt(1).getWidth() / 2f, name[0] + mon.getWidth() / 2f, week.getChildAt(1).getWidth() / 2f);
        View list = main.findViewById(R.id.rv_forum_economics);
        View empty = main.findViewById(R.id.ll_economics_empty);
        assertTrue(runUntil(() -> textsOf(list).contains("GDP m/m") && textsOf(list).contains("German Ifo Business Climate")));
        assertEquals(View.GONE, empty.getVisibility());
        assertShown(findText(list, "GDP m/m"));
        // Monday's release has passed: its title stands below its time, not over it.
        View title = findText(list, "GDP m/m");
        assertTrue(topOf(title) >= topOf(((View) title.getParent()).findViewById(R.id.tv_time)) + ((View) title.getParent()).findViewById(R.id.tv_time).getHeight());
        // Its flag shows a plain mark where the stand-in gives no image.
        assertTrue(((View) title.getParent()).findViewById(R.id.iv_national_icon).getBackground() != null);
        // The release's own page shows its title and values, and its past releases each value beside its label, on one line.
        tap(findText(list, "GDP m/m"));
        Activity event = lastStarted(main);
        View detail = event.getWindow().getDecorView();
        assertTrue(runUntil(() -> textsOf(detail).contains("GDP m/m") && detail.findViewById(R.id.tv_forecast).isShown()));
        assertShown(detail.findViewById(R.id.tv_forecast));
        assertPastReleases(detail);
        tap(event.findViewById(R.id.gobackView));
        // The filter: low importance off, then OK, keeps the high GDP and drops the low Ifo; Reset, then OK, brings it back.
        android.app.Dialog filter = filterDialog(main);
        tap(filter.findViewById(R.id.iv_level_low));
        assertFalse(filter.findViewById(R.id.iv_level_low).isSelected());
        tap(filter.findViewById(R.id.tv_dlg_btn_first));
        assertTrue(runUntil(() -> textsOf(list).contains("GDP m/m") && !textsOf(list).contains("German Ifo Business Climate")));
        filter = filterDialog(main);
        tap(filter.findViewById(R.id.tv_dlg_btn_second));
        tap(filter.findViewById(R.id.tv_dlg_btn_first));
        assertTrue(runUntil(() -> textsOf(list).contains("German Ifo Business Climate")));
        tap(week.getChildAt(0));
        assertTrue(runUntil(() -> empty.isShown() && !textsOf(list).contains("GDP m/m")));
        runFor(1000);
        assertShown(empty);
        assertEquals(main.getString(R.string.s19_30), textsOf(empty).trim());
        // Inside a product: the chart's calendar entry lists GBPUSD's releases; a release's sheet shows its past values, and no "No data".
        // The entry shows only on a day with a GBPUSD release, so the schedule gets one today, whatever the day the test runs.
        // It is midday there and on the device whatever the hour the test runs, so today is the same day all through.
        atMidday(main);
        backend.area(stubs.backend.MarketArea.class).calendar.schedule.add(new stubs.backend.MarketCalendar.Indicator(
                90, "GB", "GBP", "BoE Gov Speaks", java.time.LocalDate.now().getDayOfWeek(), 23, 59, 3, null, null, "", "GBPUSD"));
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        Activity page = lastStarted(main);
        assertTrue(runUntil(() -> page.findViewById(R.id.rl_economic).isShown()));
        assertTrue(((android.widget.ImageView) page.findViewById(R.id.tab_layout_icon)).getDrawable() != null);
        tap(page.findViewById(R.id.rl_economic));
        // The sheet lists today's releases; GBPUSD's GDP comes on Mondays, so the sheet is pointed at this week's Monday, as the calendar tab was.
        assertTrue(runUntil(() -> economicSheet(((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()) != null));
        com.brilaria.xtrendlite.entity.EconomicFilterObj all = new com.brilaria.xtrendlite.entity.EconomicFilterObj();
        all.setEconomicType("1");
        all.setImportant("1,2,3");
        economicSheet(((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager())
                .setQuery(java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)).toString(), all);
        assertTrue(runUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GDP m/m") != null));
        // The release's row holds no empty tip bubble (the sheet's adapter fills none).
        View release = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GDP m/m");
        assertFalse(((View) release.getParent()).findViewById(R.id.card_bubble).isShown() || ((View) release.getParent()).findViewById(R.id.card_bubble_one).isShown());
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GDP m/m"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(runUntil(() -> sheet.findViewById(R.id.recycler_view) != null && sheet.findViewById(R.id.tv_pre) != null && sheet.findViewById(R.id.tv_pre).isShown()));
        assertPastReleases(sheet);
        assertFalse(sheet.findViewById(R.id.ll_empty).isShown());
    }

    private static com.brilaria.xtrendlite.moudle.product.dialog.ProductEconomicDialog economicSheet(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof com.brilaria.xtrendlite.moudle.product.dialog.ProductEconomicDialog) {
                return (com.brilaria.xtrendlite.moudle.product.dialog.ProductEconomicDialog) fragment;
            }
            com.brilaria.xtrendlite.moudle.product.dialog.ProductEconomicDialog inner = economicSheet(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first past release under root shows its actual, forecast and previous values on one line, each under its label. */
    static void assertPastReleases(View root) throws Exception {
        // (the screen's own head has a tv_pre too: the row is found from its date, once the past releases have come)
        assertTrue(runUntil(() -> root.findViewById(R.id.tv_date) != null && root.findViewById(R.id.tv_date).isShown()));
        View row = root.findViewById(R.id.tv_date);
        while (row.findViewById(R.id.tv_pre) == null) {
            row = (View) row.getParent();
        }
        for (String label : new String[] {"Actual", "Forecast", "Previous"}) {
            assertShown(findText(row, label));
        }
        for (int id : new int[] {R.id.tv_today, R.id.tv_forecast, R.id.tv_pre}) {
            assertShown(row.findViewById(id));
            assertEquals(topOf(row.findViewById(R.id.tv_today)), topOf(row.findViewById(id)));
            assertTrue(topOf(row.findViewById(id)) > topOf(findText(row, "Actual")));
        }
    }

    static int topOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The calendar's filter dialog, opened from its filter button. */
    static android.app.Dialog filterDialog(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.fl_filter));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_level_low) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** The screen the app started last, built and shown. */
    static Activity lastStarted(Activity from) throws Exception {
        List<Intent> started = startedActivities(from.getApplication());
        return build(started.get(started.size() - 1));
    }

    static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The product page of code (bkfxgo://stockDetail), then its chart's full-screen button once the quote is there. */
    static Activity landscapeChart(String user, String code) throws Exception {
        MainActivity main = mainTab(user, R.id.tab_quotations);
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=" + code);
        Activity page = lastStarted(main);
        List<Intent> landscape = new java.util.ArrayList<>();
        assertTrue(runUntil(() -> page.findViewById(R.id.iv_fullscreen).isShown()));
        for (long end = System.nanoTime() + 30_000_000_000L; landscape.isEmpty() && System.nanoTime() < end; ) {
            tap(page.findViewById(R.id.iv_fullscreen));
            for (Intent intent : startedActivities(page.getApplication())) {
                if (ProductLandscapeActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    landscape.add(intent);
                }
            }
        }
        assertFalse("the full-screen chart opens", landscape.isEmpty());
        return build(landscape.get(0));
    }

    /** The product page's full-screen chart opens on the product at the stand-in's current price, its quote's figures labelled. */
    @Test
    @Config(qualifiers = "w891dp-h411dp")
    public void landscapeChartShowsTheProductAtItsPrice() throws Exception {
        Activity land = landscapeChart("landscape", "EURUSD");
        assertEquals("EURUSD", ((android.widget.TextView) land.findViewById(R.id.tv_title_land)).getText().toString());
        assertShown(land.findViewById(R.id.tv_title_land));
        assertShown(land.findViewById(R.id.tv_sell_land));
        for (String label : new String[] {"Open", "High", "Low", "Prev. close"}) {
            assertShown(findText(land.getWindow().getDecorView(), label));
        }
        BigDecimal bid = backend.state().findProduct("EURUSD").bid();
        String sell = ((android.widget.TextView) land.findViewById(R.id.tv_sell_land)).getText().toString();
        assertTrue(sell, new BigDecimal(sell).subtract(bid).abs().compareTo(new BigDecimal("0.02")) < 0);
        // The chart's price tag at its newest candle reads a price, as soon as the candles are in.
        com.brilaria.xtrendlite.kchart.candle.KLineView chart = chartOf(land);
        assertTrue(runUntil(() -> chart.getTimeLongByKIndex(0) > 0));
        List<String> drawn = new java.util.ArrayList<>();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        assertFalse(drawn.toString(), drawn.isEmpty() || drawn.contains("null"));
    }

    /** The chart's indicator settings list the user's set; a removed indicator stays removed when the screen opens again. */
    @Test
    @Config(qualifiers = "w891dp-h411dp")
    public void indicatorSetKeepsARemoval() throws Exception {
        Activity land = landscapeChart("indicators", "XAUUSD");
        tap(land.findViewById(R.id.iv_land_setting));
        Activity manage = lastStarted(land);
        assertEquals(ProductIndexManageAct.class, manage.getClass());
        View root = manage.getWindow().getDecorView();
        assertTrue(runUntil(() -> textsOf(root).contains("KDJ") && textsOf(root).contains("BOLL")));
        View row = findText(root, "KDJ");
        while (row.findViewById(R.id.iv_index_delete) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.iv_index_delete));
        runFor(300);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        tap(findText(confirm.getWindow().getDecorView(), manage.getString(R.string.s1_58)));
        runFor(1000);
        Activity again = Robolectric.buildActivity(ProductIndexManageAct.class, new Intent(manage, ProductIndexManageAct.class)).setup().get();
        View shown = again.getWindow().getDecorView();
        assertTrue(runUntil(() -> textsOf(shown).contains("MACD") && textsOf(shown).contains("BOLL")));
        assertFalse(textsOf(shown).contains("KDJ"));
        // The title bar's back arrow leaves the screen.
        tap(again.findViewById(R.id.gobackView));
        assertTrue(again.isFinishing());
    }

    /** The product page's signals page shows the stand-in's signal for the product, its pivot near the price. */
    @Test
    public void productPageShowsTheProductsSignal() throws Exception {
        MainActivity main = mainTab("signals", R.id.tab_quotations);
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        Activity page = lastStarted(main);
        String label = page.getString(R.string.s5_411, "");
        assertTrue(runUntil(() -> page.findViewById(R.id.tv_signals_point) != null
                && ((android.widget.TextView) page.findViewById(R.id.tv_signals_point)).getText().toString().startsWith(label)));
        View point = page.findViewById(R.id.tv_signals_point);
        point.requestRectangleOnScreen(new android.graphics.Rect(0, 0, point.getWidth(), point.getHeight()), true);
        runFor(100);
        assertShown(point);
        BigDecimal pivot = new BigDecimal(((android.widget.TextView) page.findViewById(R.id.tv_signals_point)).getText().toString().substring(label.length()));
        BigDecimal bid = backend.state().findProduct("GBPUSD").bid();
        assertTrue(pivot + " near " + bid, pivot.subtract(bid).abs().compareTo(bid.multiply(new BigDecimal("0.01"))) < 0);
    }

    /** In the product's trade opportunities (the signals page's "more"), a like counts for the user and stays when the list opens again. */
    @Test
    public void likedOpportunityStaysLiked() throws Exception {
        MainActivity main = mainTab("opportunities", R.id.tab_quotations);
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=USOIL");
        Activity page = lastStarted(main);
        assertTrue(runUntil(() -> page.findViewById(R.id.tv_more_trade).isShown()));
        // "More" may lie below the fold of the product page, as a user would find it, so the page is scrolled to it.
        View more = page.findViewById(R.id.tv_more_trade);
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
        runFor(100);
        tap(more);
        List<Intent> started = startedActivities(page.getApplication());
        Intent opportunities = started.get(started.size() - 1);
        Activity list = build(opportunities);
        assertEquals(list.getString(R.string.s27_251), ((android.widget.TextView) list.findViewById(R.id.title_tv)).getText().toString());
        assertShown(list.findViewById(R.id.title_tv));
        assertTrue(runUntil(() -> list.findViewById(R.id.ll_praise) != null && list.findViewById(R.id.ll_praise).isShown()));
        assertEquals("0", ((android.widget.TextView) list.findViewById(R.id.tv_praise)).getText().toString());
        tap(list.findViewById(R.id.ll_praise));
        runFor(1000);
        Activity again = build(opportunities);
        assertTrue(runUntil(() -> again.findViewById(R.id.tv_praise) != null
                && "1".contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_praise)).getText())));
        assertTrue(again.findViewById(R.id.iv_praise).isSelected());
        // The liked star differs from an unliked one.
        assertFalse(((android.widget.ImageView) again.findViewById(R.id.iv_praise)).getDrawable().getCurrent().getConstantState()
                == again.getDrawable(android.R.drawable.star_off).getConstantState());
        assertShown(again.findViewById(R.id.tv_praise));
        // Subscribing to the signal shows a notice, which its OK closes; unsubscribed and subscribed again, its close image does; with
        // notifications off, its line that opens their settings.
        for (int closer : new int[] {R.id.line_ok, R.id.iv_close, R.id.line_open_notification}) {
            if (closer == R.id.line_open_notification) {
                org.robolectric.Shadows.shadowOf(again.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
            }
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            tap(again.findViewById(R.id.line_homeinformation_subscribe));
            assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.text_success_tips_1) != null));
            android.app.Dialog notice = ShadowDialog.getLatestDialog();
            assertShown(notice.findViewById(R.id.text_success_tips_1));
            if (closer != R.id.iv_close) {
                android.widget.TextView words = notice.findViewById(closer);
                assertTrue("the line has words", words.length() > 0);
                assertReadable(words);
            }
            tap(notice.findViewById(closer));
            assertFalse(notice.isShowing());
            if (closer != R.id.line_open_notification) {
                tap(again.findViewById(R.id.line_homeinformation_subscribe));
                assertTrue(runUntil(() -> again.getString(R.string.s22_64).contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_homeinformation_subscribe)).getText())));
            }
        }
        List<Intent> settings = startedActivities(again.getApplication());
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.get(settings.size() - 1).getAction());
        tap(again.findViewById(R.id.gobackView));
        assertTrue(again.isFinishing());
    }

    /** A line drawn on the full-screen chart (line tool, then a tap at each end) is kept by the stand-in and shown again when the chart reopens. */
    @Test
    @Config(qualifiers = "w891dp-h411dp")
    public void drawnLineIsKeptAndShownAgain() throws Exception {
        Activity land = landscapeChart("drawing", "XAUUSD");
        com.brilaria.xtrendlite.kchart.candle.KLineView chart = chartOf(land);
        assertTrue(runUntil(() -> chart.getTimeLongByKIndex(0) > 0));
        runFor(1000);
        tap(land.findViewById(R.id.iv_kline_tool));
        androidx.recyclerview.widget.RecyclerView tools = land.findViewById(R.id.rv_kline_target_tool);
        assertTrue(runUntil(() -> tools.getAdapter() != null));
        assertTrue(runUntil(() -> tools.getChildCount() > 0));
        tap(tools.getChildAt(0));
        // A finger's touch at each end, on the chart where it shows (drawn, as the display does), through the window's root.
        MarketJobsTest.frames(land);
        assertShown(chart);
        int[] origin = new int[2];
        chart.getLocationInWindow(origin);
        for (float[] at : new float[][]{{0.3f, 0.3f}, {0.6f, 0.2f}}) {
            long now = android.os.SystemClock.uptimeMillis();
            float x = origin[0] + chart.getWidth() * at[0], y = origin[1] + chart.getHeight() * at[1];
            chart.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            chart.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            runFor(500);
        }
        com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil drawings = com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil.getInstance();
        runFor(2000);
        drawings.setmCallbacks(new java.util.LinkedList<>());
        com.brilaria.xtrendlite.kchart.candle.KLineView again = chartOf(build(land.getIntent()));
        assertTrue(runUntil(() -> !drawings.getCallbacks().isEmpty() && drawings.getCallbacks().getFirst().getDrawDao().getDrawType() == 31
                && drawings.getCallbacks().getFirst().getDrawDao().getPointsTouch().size() == 2));
        // Its first end shows at the candle tapped, 30% across the chart (a candle or two later if one has opened since).
        long first = drawings.getCallbacks().getFirst().getDrawDao().getPointsTouch().get(0).getTimeIndex();
        runUntil(() -> Math.abs(again.getEventXByTime(first) - again.getWidth() * 0.3f) < again.getWidth() * 0.05f);
        assertEquals(again.getWidth() * 0.3f, again.getEventXByTime(first), again.getWidth() * 0.05f);
        drawings.setmCallbacks(new java.util.LinkedList<>());
    }

    static com.brilaria.xtrendlite.kchart.candle.KLineView chartOf(Activity land) throws Exception {
        assertTrue(runUntil(() -> ((androidx.fragment.app.FragmentActivity) land).getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.brilaria.xtrendlite.kchart.fragment.KLineFragment));
        return ((com.brilaria.xtrendlite.kchart.fragment.KLineFragment) ((androidx.fragment.app.FragmentActivity) land)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getkLineView();
    }
}


