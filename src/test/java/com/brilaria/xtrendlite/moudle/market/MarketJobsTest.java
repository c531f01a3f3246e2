package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.holdorder.utils.MarginRateManager;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.moudle.market.fragment.HomeMarketAiFragment;
import com.brilaria.xtrendlite.moudle.market.fragment.HomeMarketProductFragment;
import com.brilaria.xtrendlite.moudle.product.activity.OptionEditActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.MarketArea;

/** The market's jobs, each from where the app starts it, against the backend stand-in. */
public class MarketJobsTest extends AppTestBase {

    @org.junit.After
    public void leaveQuoteSocket() throws Exception {
        QuoteStreamJobsTest.freshQuoteSocket();
        runFor(100);
    }

    /** The main screen loads the oss host's trade symbols and product rates over HTTPS; they hold the stand-in's products. */
    @Test
    public void referenceDataHoldsTheStandInsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("reference@mail.example", "market-data-2026");
        List<Intent> started = launchAndRunSplash(app);
        show(started.get(started.size() - 1), "market-reference");
        runUntil(() -> !MarginRateManager.getInstance().getRate("BTCUSD").isEmpty() && !HoldOrderTimeManager.getInstance().getTypeId("BTCUSD").isEmpty());
        for (BackendState.Product product : backend.state().products) {
            assertEquals(product.code, product.type, HoldOrderTimeManager.getInstance().getTypeId(product.code));
            assertFalse(product.code + " is open", HoldOrderTimeManager.getInstance().isInCloseWindow(product.code));
            assertEquals(7, HoldOrderTimeManager.getInstance().getOpenTimes(product.code).size());
            BigDecimal rate = new BigDecimal(MarginRateManager.getInstance().getRate(product.code));
            BigDecimal bid = product.bid();
            assertTrue(product.code + " rate " + rate + " near " + bid,
                    rate.subtract(bid).abs().compareTo(bid.multiply(new BigDecimal("0.01"))) < 0);
        }
        // The market closes, which changes the trade symbols file: the next start of the main screen loads its close windows.
        try {
            synchronized (backend.state()) {
                backend.state().tradeStatus = 1;
                for (BackendState.Product product : backend.state().products) {
                    product.updateTime = System.currentTimeMillis() + 2000;
                }
            }
            started = launchAndRunSplash(app);
            show(started.get(started.size() - 1), "market-reference-closed");
            assertTrue("the changed file's close windows apply", runUntil(() -> HoldOrderTimeManager.getInstance().isInCloseWindow("BTCUSD")));
        } finally {
            backend.state().tradeStatus = 0;
        }
    }

    /** The stand-in's account of the last marketTab. */
    static BackendState.Account account;

    /** The main screen of a new logged-in user, with its Markets tab open (launcher, then the tab button). */
    static MainActivity marketTab(String name) throws Exception {
        // The quote socket and the start-up config that an earlier class left point at its stand-in (stopped, another port): start afresh.
        QuoteStreamJobsTest.freshQuoteSocket();
        freshStartupConfig();
        account = logIn(name + "@mail.example", "market-list-2026");
        return ChartJobsTest.openMainTab(R.id.tab_quotations);
    }

    /** Runs the main looper until the view shows all the texts (at most 30 s of real time); returns what it shows. */
    static String waitForTexts(View root, String... texts) throws Exception {
        String shown = "";
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            runFor(100);
            shown = textsOf(root);
            boolean all = true;
            for (String text : texts) {
                all &= shown.contains(text);
            }
            if (all) {
                return shown;
            }
        }
        throw new AssertionError("no " + java.util.Arrays.toString(texts) + " in\n" + shown);
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        assertTrue(runUntil(condition));
    }

    /** The view of the Markets tab's page of the product type ("100" the watchlist), once it has one. */
    static View page(androidx.fragment.app.FragmentManager fragments, String type) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if ((fragment instanceof HomeMarketProductFragment || fragment instanceof HomeMarketAiFragment || fragment instanceof com.brilaria.xtrendlite.moudle.market.fragment.HomeMarketHoldListFragment) && type.equals(fragment.requireArguments().getString("productType")) && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = page(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text where it shows (the tap reaches whatever listens there). */
    static void tapText(View root, String text) throws Exception {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in\n" + textsOf(root));
        }
        tap(found);
    }

    /** The row of the list that shows the text. */
    static View row(View list, String text) {
        View row = findText(list, text);
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The Markets tab lists the watchlist at the stand-in's prices, which move with the quote socket's pushes. */
    @Test
    public void marketListShowsTheWatchlistWithLivePrices() throws Exception {
        MainActivity main = marketTab("list");
        BackendState.Product euro = backend.state().findProduct("EURUSD");
        waitFor(() -> page(main.getSupportFragmentManager(), "100") != null && row(page(main.getSupportFragmentManager(), "100"), "EURUSD") != null);
        View row = row(page(main.getSupportFragmentManager(), "100"), "EURUSD");
        // No banner was offered: the rows start just under the sub-types, with no empty header above them.
        assertTrue(top(row) - top(page(main.getSupportFragmentManager(), "100")) < 200);
        assertFalse(page(main.getSupportFragmentManager(), "100").findViewById(R.id.ll_optional_view_empty).isShown());
        // The row's change is the price's change since the last close (the list's margin, as the quote push gives it).
        android.widget.TextView change = row.findViewById(R.id.tv_opt_margin);
        waitFor(() -> change.getText().length() > 0);
        assertShown(change);
        assertTrue(change.getText() + " is the change", new BigDecimal(change.getText().toString().replace("+", "")).abs().compareTo(new BigDecimal("0.05")) < 0);
        // It stands at the row's start, clear of the sell bar (which holds the sell price under its label).
        int[] at = new int[2], bar = new int[2];
        change.getLocationInWindow(at);
        row.findViewById(R.id.ll_sell_bg).getLocationInWindow(bar);
        assertTrue(at[0] + change.getWidth() <= bar[0]);
        // The spread in points: EURUSD's ask is above its bid.
        waitFor(() -> !"0".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_price_diff)).getText()));
        java.util.function.Supplier<List<String>> prices = () -> java.util.Arrays.stream(textsOf(row).split("\n")).map(String::trim)
                .filter(line -> line.matches("\\d+\\.\\d{4,}")).collect(java.util.stream.Collectors.toList());
        waitFor(() -> prices.get().stream().anyMatch(line -> new BigDecimal(line).subtract(euro.bid()).abs().compareTo(new BigDecimal("0.005")) < 0));
        waitFor(() -> backend.area(MarketArea.class).quoteServer().subscribedCodes().contains("EURUSD"));
        // The credit banner over the list has its link's word.
        waitFor(() -> main.findViewById(R.id.ll_credit_2_layout).isShown());
        assertShown(findText(main.findViewById(R.id.ll_credit_2_layout), "Use"));
        // Every row on screen moves, as in the JVM's first start, where no HTTP poll has left its page codes in the cache.
        freshValue(com.brilaria.xtrendlite.netty.util.OptionalQuoteCache.getInstance(), "subsList", null);
        for (String code : new String[] {"EURUSD", "GBPUSD", "XAUUSD", "USOIL"}) {
            View moving = row(page(main.getSupportFragmentManager(), "100"), code);
            String before = textsOf(moving);
            waitFor(() -> !textsOf(moving).equals(before));
        }
    }

    /** The Markets tab's holdings tab lists the product the user holds a position in, at the stand-in's price. */
    @Test
    public void holdingsTabListsTheHeldProduct() throws Exception {
        MainActivity main = marketTab("hold");
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "deposit");
        com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("USOIL", "0.01", 2);
        com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("GBPUSD", "0.01", 1);
        waitForTexts(main.getWindow().getDecorView(), "Holdings");
        tapText(main.getWindow().getDecorView(), "Holdings");
        frames(main);
        waitFor(() -> page(main.getSupportFragmentManager(), "105") != null && row(page(main.getSupportFragmentManager(), "105"), "USOIL") != null);
        runFor(1000);
        String shown = textsOf(page(main.getSupportFragmentManager(), "105"));
        assertFalse(shown, shown.contains("EURUSD"));
        // One row per held product, each once.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row(page(main.getSupportFragmentManager(), "105"), "USOIL").getParent();
        assertEquals(shown, 2, ((com.brilaria.xtrendlite.moudle.market.adapter.TradeListAdapter) list.getAdapter()).getContentItemCount());
        // A tap on the row opens its product.
        tapText(page(main.getSupportFragmentManager(), "105"), "USOIL");
        List<Intent> started = startedActivities(main.getApplication());
        assertEquals("USOIL", started.get(started.size() - 1).getStringExtra("code"));
    }

    /** With no position held, the holdings tab shows its empty state, not a blank list. */
    @Test
    public void holdingsTabWithNoPositionShowsItsEmptyState() throws Exception {
        MainActivity main = marketTab("hold-none");
        waitForTexts(main.getWindow().getDecorView(), "Holdings");
        tapText(main.getWindow().getDecorView(), "Holdings");
        frames(main);
        waitFor(() -> page(main.getSupportFragmentManager(), "105") != null
                && findText(page(main.getSupportFragmentManager(), "105"), "All") != null);
        runFor(1000);
        assertShown(page(main.getSupportFragmentManager(), "105").findViewById(R.id.ll_optional_view_empty));
    }

    /** The AI tab shows the stand-in's moves; a sub-type shows the robot's list in its order, and looking at it turns its red dot off for the user. */
    @Test
    public void aiTabShowsMovesAndTheRobotsLists() throws Exception {
        MainActivity main = marketTab("ai");
        waitForTexts(main.getWindow().getDecorView(), "AI");
        tapText(main.getWindow().getDecorView(), "AI");
        frames(main);
        waitFor(() -> page(main.getSupportFragmentManager(), "103") != null && textsOf(page(main.getSupportFragmentManager(), "103")).contains("Crude Oil"));
        View ai = page(main.getSupportFragmentManager(), "103");
        assertTrue(textsOf(ai), textsOf(ai).matches("(?s).*[+-]\\d+\\.\\d\\d%.*"));
        tapText(ai, "Widest range");
        waitFor(() -> backend.area(MarketArea.class).staredAiTypes(account).contains("1"));
        // The widest day range first: BTCUSD's (high - low) / last close is the stand-in's largest.
        waitFor(() -> !textsOf(ai).contains("1 min") && textsOf(ai).contains("BTCUSD"));
        assertShown(findText(ai, "BTCUSD"));
        // Each row shows its ranking figure (the day's change) beside its label, the sell and buy prices in their bars.
        View btc = row(ai, "BTCUSD");
        android.widget.TextView figure = btc.findViewById(R.id.tv_ai_top);
        assertTrue(figure.getText() + " is the change", figure.getText().toString().matches("[+-]\\d+\\.\\d+%?"));
        assertShown(figure);
        assertShown(btc.findViewById(R.id.tv_ai_bottom));
        assertShown(btc.findViewById(R.id.selling_rate));
        assertShown(btc.findViewById(R.id.buying_rate));
        // "3" ranks by the lots the users traded and shows them: the user's 0.05 EURUSD comes first.
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "deposit");
        com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("EURUSD", "0.05", 2);
        tapText(ai, "Most traded");
        waitFor(() -> row(ai, "EURUSD") != null && "0.05".equals(((android.widget.TextView) row(ai, "EURUSD").findViewById(R.id.tv_ai_top)).getText().toString()));
        // "4" lists the products on a streak, each row with its count of up or down days.
        android.view.ViewGroup list = (android.view.ViewGroup) row(ai, "EURUSD").getParent();
        tapText(ai, "Streaks");
        List<View> streaks = new java.util.ArrayList<>();
        waitFor(() -> {
            streaks.clear();
            int rows = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                rows += list.getChildAt(i).findViewById(R.id.tv_ai_top) != null ? 1 : 0;
                for (int id : new int[] {R.id.tv_ai_ups_day, R.id.tv_ai_down_day}) {
                    View streak = list.getChildAt(i).findViewById(id);
                    if (streak != null && streak.isShown() && ((android.widget.TextView) streak).getText().toString().matches(".*\\b[1-9]\\d*")) {
                        streaks.add(streak);
                    }
                }
            }
            return rows > 0 && streaks.size() == rows;
        });
        assertShown(streaks.get(0));
        // Each row's streak runs the way its day change shows, both counted from the same last close. The quote pushes move
        // the shown change on, so one within 0.1% of none may have crossed it since the list's answer.
        for (View streak : streaks) {
            View shown = (View) streak.getParent();
            while (shown.findViewById(R.id.tv_ai_top) == null) {
                shown = (View) shown.getParent();
            }
            String change = ((android.widget.TextView) shown.findViewById(R.id.tv_ai_top)).getText().toString();
            if (Math.abs(Double.parseDouble(change.replace("%", ""))) >= 0.1) {
                assertEquals(change + " beside " + ((android.widget.TextView) streak).getText(), change.startsWith("-"), streak.getId() == R.id.tv_ai_down_day);
            }
        }
    }

    /** The watchlist editor removes two products, the product manager adds one back; the Markets tab's watchlist shows the result. */
    @Test
    public void watchlistEditsShowOnTheWatchlistTab() throws Exception {
        // A tall screen, where the watchlist's rows all fit below the list's banner.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        MainActivity main = marketTab("watch");
        waitFor(() -> page(main.getSupportFragmentManager(), "100") != null && textsOf(page(main.getSupportFragmentManager(), "100")).contains("GBPUSD"));
        waitFor(() -> new OptionalDao(main).getOptionals().stream().anyMatch(optional -> "GBPUSD".equals(optional.getProductCode())));
        OptionEditActivity.Companion.start(main);
        List<Intent> started = startedActivities(main.getApplication());
        Activity edit = Robolectric.buildActivity(OptionEditActivity.class, started.get(started.size() - 1)).setup().get();
        runFor(300);
        // "All" checks every row at its first tap and clears them at the next.
        androidx.recyclerview.widget.RecyclerView edits = edit.findViewById(R.id.rv_edit_optionals);
        assertTrue("the editor lists rows", edits.getChildCount() > 0);
        for (boolean all : new boolean[] {true, false}) {
            tap(edit.findViewById(R.id.ll_option_check_all));
            runFor(300);
            for (int i = 0; i < edits.getChildCount(); i++) {
                assertEquals(all, edits.getChildAt(i).findViewById(R.id.iv_option_check).isSelected());
            }
        }
        for (String code : new String[] {"EURUSD", "XAUUSD"}) {
            View row = findText(edit.findViewById(R.id.rv_edit_optionals), code);
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            tap(row.findViewById(R.id.ll_optional_check));
        }
        // A chosen row's check differs from the others'; each row has its sized drag handle, which the header names.
        View chosen = row(edit.findViewById(R.id.rv_edit_optionals), "XAUUSD"), other = row(edit.findViewById(R.id.rv_edit_optionals), "GBPUSD");
        assertFalse(((android.widget.ImageView) chosen.findViewById(R.id.iv_option_check)).getDrawable().getCurrent().getConstantState()
                == ((android.widget.ImageView) other.findViewById(R.id.iv_option_check)).getDrawable().getCurrent().getConstantState());
        assertShown(other.findViewById(R.id.iv_option_edit));
        assertShown(edit.findViewById(R.id.tv_label_order));
        tap(edit.findViewById(R.id.tv_del_optional));
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.s5_55));
        tapText(edit.getWindow().getDecorView(), edit.getString(com.netease.nim.uikit.R.string.s1_12));
        waitFor(() -> !textsOf(page(main.getSupportFragmentManager(), "100")).contains("XAUUSD"));

        // The add button that the list's footer draws under the listed products: a finger on its word opens the product manager.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) row(page(main.getSupportFragmentManager(), "100"), "GBPUSD").getParent();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        rows.draw(new android.graphics.Canvas(drawn));
        int[] word = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = rows.getChildAt(rows.getChildCount() - 1).getBottom(); y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (android.graphics.Color.blue(drawn.getPixel(x, y)) - android.graphics.Color.red(drawn.getPixel(x, y)) > 120) {
                    word = new int[] {Math.min(word[0], x), Math.min(word[1], y), Math.max(word[2], x), Math.max(word[3], y)};
                }
            }
        }
        assertTrue("the footer shows the add button's word", word[2] >= 0);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            rows.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50 * action, action, at[0] + (word[0] + word[2]) / 2f, at[1] + (word[1] + word[3]) / 2f, 0));
        }
        runFor(300);
        started = startedActivities(main.getApplication());
        assertEquals(ProductManagerActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        // The product manager's Commodities tab offers the removed gold; a tap adds it back, the back arrow leaves.
        Activity manager = Robolectric.buildActivity(ProductManagerActivity.class, started.get(started.size() - 1)).setup().get();
        android.widget.AdapterView<?> grid = manager.findViewById(R.id.otherGridView);
        waitFor(() -> findText(manager.findViewById(R.id.recycleView), "Commodities") != null);
        tapText(manager.findViewById(R.id.recycleView), "Commodities");
        waitFor(() -> findText(grid, "+  XAUUSD") != null);
        tap(findText(grid, "+  XAUUSD"));
        assertTrue(findText(grid, "XAUUSD").isShown());
        // The "added" note over the screen goes away by itself.
        android.app.Dialog added = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !added.isShowing());
        tap(manager.findViewById(R.id.gobackView));
        assertTrue(manager.isFinishing());
        String shown = waitForTexts(page(main.getSupportFragmentManager(), "100"), "GBPUSD", "XAUUSD");
        assertFalse(shown, shown.contains("EURUSD"));

        // Top, from a row's long-press menu, puts its product first.
        startedActivities(main.getApplication());
        longPress(row(page(main.getSupportFragmentManager(), "100"), "BTCUSD"));
        // The finger held on the row (on its Buy/Sell) opens the menu only: lifting it opens no trade screen.
        assertEquals("no screen opens", 0, startedActivities(main.getApplication()).size());
        View top = inWindows(R.id.ll_market_popup_top);
        assertTrue("the row's menu offers Top", top != null);
        tap(top);
        waitFor(() -> {
            String listed = textsOf(page(main.getSupportFragmentManager(), "100"));
            return listed.contains("BTCUSD") && listed.indexOf("BTCUSD") < listed.indexOf("XAUUSD");
        });
    }

    /** Draws the screen frame by frame for a second, as the display does: a pager's page change scrolls to the page as it is drawn. */
    static void frames(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            root.draw(new android.graphics.Canvas(bitmap));
            runFor(16);
        }
    }

    /** Holds a finger on the view's centre past the long-press time, through the window's root, as tap does. */
    static void longPress(View view) throws Exception {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            runFor(android.view.ViewConfiguration.getLongPressTimeout() + 200);
        }
    }

    /** The shown view of the id in any open window (a popup's). */
    static View inWindows(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : new java.util.ArrayList<>((List<?>) views.get(global.getMethod("getInstance").invoke(null)))) {
            View found = ((View) root).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** The Markets tab's search lists the products whose name holds the keyword; a keyword that matches none shows the empty state. */
    @Test
    public void searchFindsProductsByKeyword() throws Exception {
        MainActivity main = marketTab("search");
        waitFor(() -> main.findViewById(R.id.iv_search) != null);
        tap(main.findViewById(R.id.iv_search));
        List<Intent> started = startedActivities(main.getApplication());
        ProductSearchAct search = Robolectric.buildActivity(ProductSearchAct.class, started.get(started.size() - 1)).setup().get();
        waitFor(() -> search.exchanges != null && !search.exchanges.isEmpty());
        View results = search.findViewById(R.id.rv_search_result);
        search.searchInput.setText("usd");
        String shown = waitForTexts(results, "EURUSD", "XAUUSD", "BTCUSD");
        assertFalse(shown, shown.contains("USOIL"));
        assertShown(findText(results, "XAUUSD"));
        // A result's watchlist icon stands beside its name, on its row.
        View name = findText(results, "XAUUSD"), icon = ((View) name.getParent()).findViewById(R.id.iv_option_add_or_remove);
        assertShown(icon);
        assertTrue(top(icon) < bottom(name) && bottom(icon) > top(name) && icon.getLeft() >= name.getRight());
        search.searchInput.setText("nothing-like-this");
        runFor(200);
        assertFalse(results.isShown());
        assertShown(search.findViewById(R.id.tv_empty));
        tap(search.findViewById(R.id.tv_search_cancel));
        assertTrue(search.isFinishing());
    }

    /** bkfxgo://ableTradeDialog opens the quick sheet with the products whose margin the balance covers; a pick opens the product. On the option screen it opens at the side; a Buy opens the order form. */
    @Test
    public void quickSheetListsWhatTheBalanceCanTrade() throws Exception {
        MainActivity main = marketTab("sheet");
        backend.state().addFund(account, "deposit", new BigDecimal("800"), "deposit");
        SchemeRouter.open(main, "bkfxgo://ableTradeDialog?sourceType=1");
        runFor(500);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("\u5efa\u4ed3");
        View root = sheet.getDialog().getWindow().getDecorView();
        assertTrue("the sheet is drawn on its own background, not on the dimmed screen", sheet.requireView().getBackground() != null);
        String shown = waitForTexts(root, "USOIL", "800");
        assertFalse(shown, shown.contains("XAUUSD") || shown.contains("EURUSD"));
        tapText(root, "USOIL");
        List<Intent> started = startedActivities(main.getApplication());
        Intent product = started.get(started.size() - 1);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("USOIL", product.getStringExtra("code"));
        // Its close button closes it. On the option screen (the Quick tab's rotate button) the sheet opens at the side; a row's Buy opens the order form.
        tap(root.findViewById(R.id.iv_close));
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_quick));
        runFor(1000);
        tap(main.findViewById(R.id.iv_rotate_screen));
        started = startedActivities(main.getApplication());
        androidx.fragment.app.FragmentActivity screen = (androidx.fragment.app.FragmentActivity) show(started.get(started.size() - 1), "option-sheet-screen");
        SchemeRouter.open(screen, "bkfxgo://ableTradeDialog?sourceType=1");
        runFor(500);
        View side = screen.getSupportFragmentManager().findFragmentById(R.id.fl_right_content).requireView();
        shown = waitForTexts(side, "USOIL", "800");
        assertFalse(shown, shown.contains("XAUUSD") || shown.contains("EURUSD"));
        tap(row(side, "USOIL").findViewById(R.id.ll_buy_bg));
        started = startedActivities(main.getApplication());
        Intent order = started.get(started.size() - 1);
        assertEquals(com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct.class.getName(), order.getComponent().getClassName());
        assertEquals("USOIL", order.getStringExtra("code"));
        assertEquals("2", order.getStringExtra("typeBuy"));
    }

    /** bkfxgo://stockDetail opens the product page, which shows the product at the stand-in's current price and its trading time's full name. */
    @Test
    public void productPageShowsTheMovingQuote() throws Exception {
        MainActivity main = marketTab("product");
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        List<Intent> started = startedActivities(main.getApplication());
        Activity page = Robolectric.buildActivity(ProductActivity.class, started.get(started.size() - 1)).setup().get();
        BigDecimal bid = backend.state().findProduct("GBPUSD").bid();
        waitFor(() -> {
            for (String line : textsOf(page.getWindow().getDecorView()).split("\n")) {
                if (line.trim().matches("\\d+\\.\\d{4,}") && new BigDecimal(line.trim()).subtract(bid).abs().compareTo(new BigDecimal("0.02")) < 0) {
                    return true;
                }
            }
            return false;
        });
        waitFor(() -> "British Pound / US Dollar".equals(((android.widget.TextView) page.findViewById(R.id.tv_full_name)).getText().toString()));
        assertShown(page.findViewById(R.id.tv_full_name));
        // The foot's count of positions stands under its label.
        assertEquals("Positions", ((android.widget.TextView) ((android.view.ViewGroup) page.findViewById(R.id.tv_tradeclose).getParent()).getChildAt(0)).getText().toString());
        // The day's open, high, low and previous close each stand beside their label.
        int[][] figures = {{R.id.tv_open_lable, R.id.tv_open}, {R.id.tv_high_lable, R.id.tv_high}, {R.id.tv_low_lable, R.id.tv_low}, {R.id.tv_closed_lable, R.id.tv_closed}};
        for (int[] figure : figures) {
            waitFor(() -> ((android.widget.TextView) page.findViewById(figure[1])).getText().toString().matches("\\d+\\.\\d+"));
            assertShown(page.findViewById(figure[0]));
            assertShown(page.findViewById(figure[1]));
            assertFalse(((android.widget.TextView) page.findViewById(figure[0])).getText().toString().isEmpty());
        }
    }

    /** The product page's third tab (details) shows the product's introduction, as the stand-in describes the product. */
    @Test
    public void productDetailsTabShowsTheIntroduction() throws Exception {
        MainActivity main = marketTab("intro");
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        List<Intent> started = startedActivities(main.getApplication());
        Activity page = Robolectric.buildActivity(ProductActivity.class, started.get(started.size() - 1)).setup().get();
        com.brilaria.xtrendlite.view.widget.TabLayout tabs = page.findViewById(R.id.tl_product_type);
        waitFor(() -> tabs.getTabCount() == 3);
        // The tab row scrolls to its selected tab as it is drawn; a touch while it still scrolls only stops it.
        frames(page);
        tap(tabs.getTabAt(2).getTabView());
        frames(page);
        waitFor(() -> findText(page.findViewById(R.id.ll_forex_info), "British Pound") != null);
        assertShown(findText(page.findViewById(R.id.ll_forex_info), "British Pound"));
        assertShown(findText(page.findViewById(R.id.ll_forex_info), "Base currency"));
        // Each of its figures stands beside its label, on the label's line.
        View label = findText(page.findViewById(R.id.ll_forex_info), "Base currency"), value = findText(page.findViewById(R.id.ll_forex_info), "British Pound");
        assertTrue("British Pound stands beside Base currency", top(value) < bottom(label) && top(label) < bottom(value));
        // The zero-spread offer is readable on its tinted card.
        assertReadable((android.widget.TextView) findText(page.findViewById(R.id.ll_get_zero_point), "Get zero spread"), page.findViewById(R.id.ll_get_zero_point));
        // The trading hours' heading stands only over its hours (the stand-in's terms give none).
        assertFalse(page.findViewById(R.id.tv_trade_time_title).isShown() && ((android.widget.TextView) page.findViewById(R.id.tv_trade_time)).getText().length() == 0);
    }
}
