package com.brilaria.xtrendlite.moudle.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.theme.NightModeHelper;

import stubs.backend.BackendState;
import stubs.backend.TradingArea;
import stubs.backend.TradingBook;

public class TradeJobsTest extends AppTestBase {

    public static BackendState.Account trader(String email) throws Exception {
        BackendState.Account account = logIn(email, "trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "test deposit");
        // A new user on this app: the previous one's hold socket goes, as at log-out.
        com.brilaria.xtrendlite.netty.wshold.HoldSocketManager.getInstance().close();
        // As in a new app process, the start-up config loader waits for no request and no screen of an
        // earlier test (one left unanswered would keep the splash's load, and with it the hold socket, from starting).
        com.brilaria.xtrendlite.config.StartupConfigManager loader = com.brilaria.xtrendlite.config.StartupConfigManager.getInstance();
        java.lang.reflect.Field loading = loader.getClass().getDeclaredField("redoInit");
        java.lang.reflect.Field waiting = loader.getClass().getDeclaredField("pendingCallbacks");
        loading.setAccessible(true);
        waiting.setAccessible(true);
        loading.set(loader, false);
        ((java.util.Collection<?>) waiting.get(null)).clear();
        return account;
    }

    private static TradingBook book(BackendState.Account account) {
        return account.data(TradingBook.class, TradingBook::new);
    }

    /** Opens a position through the app's own client, as the order screen sends it. */
    public static String openPosition(String code, String lots, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("number", lots);
        params.put("type", String.valueOf(type));
        params.put("lever", "100");
        HttpResponse<OrderResult> result = HttpClient.fetchSync("/app/whwp/exchange/trade/lever/order/create/v2", params, OrderResult.class, null);
        assertTrue("open: " + result.getErrorInfo(), result.isSuccess());
        return result.getData().getOrderId();
    }

    /** From the launcher's main screen, follows a bkfxgo:// link to the screen it names. */
    private static Activity route(Application app, String link, String png) throws Exception {
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), png + "-main");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, link, "");
        runFor(500);
        started = startedActivities(app);
        assertTrue(link + " opens its screen", !started.isEmpty());
        return show(started.get(started.size() - 1), png);
    }

    /** The positions list of the Orders page. */
    private static View positions(Activity main) {
        View view = fragmentView(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(),
                com.brilaria.xtrendlite.moudle.trade.order.frag.TradeOrderHoldFragV2.class);
        assertNotNull("the positions list shows", view);
        return view;
    }

    private static View fragmentView(androidx.fragment.app.FragmentManager manager, Class<?> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            View found = type.isInstance(f) ? f.getView() : fragmentView(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the Orders page's positions (bkfxgo://trade_hold). */
    private static Activity ordersPage(Application app, String png) throws Exception {
        Activity main = route(app, "bkfxgo://trade_hold", png);
        runFor(2000);
        return main;
    }

    /** Markets → a product → buy: the lever picked in the order screen's dialog is kept, and the order opens a position at the current price with it. */
    @Test
    public void opensPositionFromProductPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t1@mail.example");

        Activity order = orderScreen(app, "trade-create");
        assertTrue("the margin stands by its label", runUntil(() -> "Margin".equals(labelOf(order.findViewById(R.id.tv_trade_amount)))));
        tap(order.findViewById(R.id.ll_trade_lever_layout));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1:50"));
        assertTrue("the stand-in keeps the lever", runUntil(() -> Integer.valueOf(50).equals(book(account).levers.get("EURUSD"))));
        EditText lot = order.findViewById(R.id.et_trade_edit);
        lot.setText("0.1");
        // The stop-loss switch opens its dialog; Confirm takes the points it offers.
        tap(order.findViewById(R.id.switch_stop_loss));
        Dialog stop = ShadowDialog.getLatestDialog();
        tap(stop.findViewById(R.id.btn_submit));
        assertTrue("the dialog closes", !stop.isShowing());
        tap(order.findViewById(R.id.btn_submit));
        View[] notice = new View[1];
        assertTrue("the success notice shows", runUntil(() -> (notice[0] = successNotice()) != null));
        assertShown(notice[0]);

        TradingBook.Position pos = book(account).positions.get(0);
        assertEquals(2, pos.type);
        assertEquals(50, pos.lever);
        assertTrue("the stop is kept", pos.stopLoss != null && pos.stopLoss.compareTo(pos.openPrice) < 0);
        assertEquals(0, new BigDecimal("0.1").compareTo(pos.lots));
        // The margin at 1:50: the contract's value (0.1 lot of 100000 euros at the open price) over 50.
        BigDecimal margin = pos.lots.multiply(new BigDecimal("100000")).multiply(pos.openPrice).divide(BigDecimal.valueOf(50));
        assertTrue("margin " + pos.margin + " near " + margin, pos.margin.subtract(margin).abs().compareTo(BigDecimal.ONE) < 0);
        assertTrue("the order screen closes", order.isFinishing());

        // The one-click sheet that follows: the "off" row and OK are kept, and the sheet closes (it can't be cancelled otherwise).
        Dialog[] sheet = new Dialog[1];
        assertTrue("the one-click sheet shows", runUntil(() -> (sheet[0] = oneClickSheet()) != null));
        assertShown(sheet[0].findViewById(R.id.img_close));
        tap(sheet[0].findViewById(R.id.ll_one_un_create_layout));
        tap(sheet[0].findViewById(R.id.submit));
        assertTrue("the stand-in keeps it off", runUntil(() -> "0".equals(book(account).settings.get("oneClick1"))));
        assertTrue("the sheet closes", runUntil(() -> !sheet[0].isShowing()));
    }

    /** The trade settings' one-click sheet, its choice refused (the session ended on another device): the sheet stays open with the reason. */
    @Test
    public void aRefusedOneClickChoiceKeepsTheSheetOpen() throws Exception {
        BackendState.Account account = trader("t1-one-click-refused@mail.example");
        Activity settings = route(RuntimeEnvironment.getApplication(), "bkfxgo://settingTrade", "trade-one-click-refused");
        tap(settings.findViewById(R.id.iv_one_create_img));
        Dialog[] sheet = new Dialog[1];
        assertTrue("the one-click sheet shows", runUntil(() -> (sheet[0] = oneClickSheet()) != null));
        tap(sheet[0].findViewById(R.id.ll_one_un_create_layout));
        // The same user signs in on another device, which ends this session.
        assertNotNull(backend.state().login(account, crypto.PasswordEncryptor.encrypt("trade-2026")));
        tap(sheet[0].findViewById(R.id.submit));
        assertTrue("the reason shows", runUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && "Please log in again.".equals(
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString())));
        assertTrue("the sheet stays open", sheet[0].isShowing());
    }

    /** The one-click open sheet (OneTradeOpenDialog), while it shows. */
    private static Dialog oneClickSheet() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ll_one_un_create_layout) != null) {
                return d;
            }
        }
        return null;
    }

    /** The open-position notice (a dialog that closes itself after a second), while it shows. */
    private static View successNotice() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View text = d.findViewById(R.id.tv_create_position);
            if (text != null && d.isShowing() && text.isShown()) {
                return text;
            }
        }
        return null;
    }

    /** One-click open turned on in the trade settings; the product page's one-click bar buys its lot at once. */
    @Test
    public void oneClickBarOpensPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t2@mail.example");
        Activity settings = route(app, "bkfxgo://settingTrade", "trade-one-click-setting");
        tap(settings.findViewById(R.id.rbtn_one_create_click));
        runFor(200);
        tapInDialog(settings.getString(android.R.string.ok));
        assertTrue("the stand-in keeps it on", runUntil(() -> "1".equals(book(account).settings.get("oneClick1"))));

        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        Activity product = show(started.get(started.size() - 1), "trade-one-click");
        assertTrue("the one-click bar shows", runUntil(() -> product.findViewById(R.id.rl_click_trade).isShown()));
        View lots = product.findViewById(R.id.et_signals_new_lot);
        lots.requestRectangleOnScreen(new android.graphics.Rect(0, 0, lots.getWidth(), lots.getHeight()), true);
        runFor(100);
        assertTrue("the Lots row lies above the bar", lots.isShown() && bottom(lots) <= top(product.findViewById(R.id.rl_click_trade)));
        ((EditText) product.findViewById(R.id.ed_click_lot)).setText("0.05");
        tap(product.findViewById(R.id.cl_click_buy));

        assertTrue("the position opens", runUntil(() -> !book(account).positions.isEmpty()));
        TradingBook.Position pos = book(account).positions.get(0);
        assertEquals(2, pos.type);
        assertEquals(0, new BigDecimal("0.05").compareTo(pos.lots));
    }

    /** Markets → EURUSD → buy: the order screen. */
    public static Activity orderScreen(Application app, String png) throws Exception {
        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        tap(show(started.get(started.size() - 1), png + "-product").findViewById(R.id.tv_buyUp));
        runFor(200);
        started = startedActivities(app);
        return show(started.get(started.size() - 1), png);
    }

    /** 20% of the funds gives their share's lot; an empty lot stops at the screen, a zero lot at the stand-in; one beyond the free margin the stand-in refuses, and the screen offers a deposit. */
    @Test
    public void orderScreenRefusesLotsItCannotOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t1-refused@mail.example");
        Activity order = orderScreen(app, "trade-refused");
        EditText lot = order.findViewById(R.id.et_trade_edit);
        // The empty lot field's hint is the most the funds (1,000) open at 1:100: 0.92, or 0.91 where the price walk has EURUSD above about 1.0870.
        assertTrue(String.valueOf(lot.getHint()), String.valueOf(lot.getHint()).matches(".* 0\\.9[12]"));
        // The lot choice: 20% of the funds (1,000) is 200, which covers 0.18 lot at 1:100 (a hundredth takes about 10.8).
        tap(order.findViewById(R.id.tv_trade_lot));
        runFor(500);
        Dialog lots = ShadowDialog.getLatestDialog();
        tap(findText(lots.getWindow().getDecorView(), "20%"));
        runFor(500);
        assertEquals("0.18", lot.getText().toString());
        if (lots.isShowing()) {
            tap(lots.findViewById(R.id.iv_guide_close));
        }
        for (String text : new String[] {"", "0"}) {
            org.robolectric.shadows.ShadowToast.reset();
            lot.setText(text);
            Thread.sleep(1100); // the button takes one tap a second, on the real clock
            tap(order.findViewById(R.id.btn_submit));
            assertTrue("the screen refuses '" + text + "'", runUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        }
        lot.setText("40");
        Thread.sleep(1100);
        tap(order.findViewById(R.id.btn_submit));
        assertTrue("the deposit offer shows", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("free margin")));
        assertTrue(book(account).positions.isEmpty());
    }

    /** A user who may publish copies: once the margin shown (with its currency sign) reaches 40, the order screen's copy switch turns on, and the user's own taps on it are kept. */
    @Test
    public void copySwitchFollowsTheMarginShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t1-copy@mail.example");
        book(account).copyPublisher = true;
        Activity order = orderScreen(app, "trade-copy");
        android.widget.CompoundButton copy = order.findViewById(R.id.cb_copy);
        assertTrue("the copy row shows", runUntil(copy::isShown));
        EditText lot = order.findViewById(R.id.et_trade_edit);
        // 0.1 lot of EURUSD at 1:100 takes about 108 of margin.
        lot.setText("0.1");
        TextView margin = order.findViewById(R.id.tv_trade_amount);
        assertTrue("the margin shows with its sign", runUntil(() -> margin.getText().toString().startsWith("$")));
        assertTrue("the switch turns on", runUntil(copy::isChecked));
        tap(copy);
        runFor(200);
        assertTrue("the user turns it off", !copy.isChecked());
        tap(copy);
        runFor(200);
        assertTrue("and on again", copy.isChecked());
    }

    /** The order screen's lever help opens the raised-margin periods; the bell subscribes to one's notice. */
    @Test
    public void raisedMarginNoticeSubscribed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t12@mail.example");
        tap(orderScreen(app, "trade-lever").findViewById(R.id.tv_trade_lever_help));
        List<Intent> started = startedActivities(app);
        Activity periods = show(started.get(started.size() - 1), "trade-lever-periods");
        assertTrue("the period shows", runUntil(() -> textsOf(periods.getWindow().getDecorView()).contains("1:50")));
        assertShown(periods.findViewById(R.id.title_tv));
        assertEquals("Period", labelOf(periods.findViewById(R.id.tv_adjust_time)));
        tap(periods.findViewById(R.id.iv_notice_status));

        assertTrue("the notice is kept", runUntil(() -> !book(account).hmrNotices.isEmpty()));
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        tap(periods.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves the periods", periods.isFinishing());
    }

    /** Orders → positions shows the open position with its P/L, which moves with the price. */
    @Test
    public void positionsShowWithMovingProfitLoss() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t5@mail.example");
        openPosition("XAUUSD", "0.2", 1);

        Activity main = ordersPage(app, "trade-positions");
        assertTrue("the position shows", runUntil(() -> textsOf(positions(main)).contains("XAUUSD")));
        TextView pl = positions(main).findViewById(R.id.tv_makeMoney);
        assertTrue("its P/L shows: " + pl.getText(), pl.getText().toString().matches("(?s).*\\d.*"));
        assertShown(pl);
        // The summary's floating P/L and the row's stop loss and take profit stand by their labels.
        TextView floating = main.findViewById(R.id.tv_hold_funds);
        assertShown(floating);
        assertTrue(floating.getText().toString(), floating.getText().toString().matches("[-+].*\\d.*"));
        assertTrue(java.util.Arrays.asList(main.getString(R.string.s13_50), main.getString(R.string.s7_127)).contains(labelOf(floating)));
        assertEquals("Stop loss", labelOf(positions(main).findViewById(R.id.tv_zhisun)));
        assertEquals("Take profit", labelOf(positions(main).findViewById(R.id.tv_zhiying)));
        assertEquals("Overnight", labelOf(positions(main).findViewById(R.id.tv_deferred)));
        String first = positionPl();
        assertTrue("P/L moves", runUntil(() -> !first.equals(positionPl())));
    }

    private static String positionPl() {
        HttpResponse<platform.device.TradeOrderAccountInfo> hold = HttpClient.fetchSync("/app/whwp/exchange/trade/holdPosition/list/v4", null,
                platform.device.TradeOrderAccountInfo.class, null);
        return hold.getData().getHoldList().get(0).getRealTimeProfitLoss();
    }

    /** The product page's quick close closes a row picked there; Orders → positions → close one, then the merged rows' "Close all" closes the rest: the positions go, their P/L moves the balance, history gets the trades. */
    @Test
    public void closesPositionFromPositionsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t6@mail.example");
        openPosition("EURUSD", "0.2", 2);
        openPosition("EURUSD", "0.1", 2);
        openPosition("EURUSD", "0.3", 2);
        TradingBook book = book(account);

        // The product page's quick close: a row picked by a finger, then Close.
        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        Activity product = show(started.get(started.size() - 1), "trade-quick-close-product");
        tap(product.findViewById(R.id.ll_trade_close));
        // the sheet shows once the positions' answer is in, later on a busy machine
        assertTrue("the sheet lists the three", runUntil(() -> ShadowDialog.getLatestDialog() != null
                && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(product.getString(R.string.s11_216) + "(3)")));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(((androidx.recyclerview.widget.RecyclerView) sheet.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.rl_order_detail_layout));
        tap(sheet.findViewById(R.id.btn_submit));
        runFor(700);
        tapInDialog(product.getString(R.string.s7_25));
        assertTrue("the close's notice shows", runUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown.isShowing() && findText(shown.getWindow().getDecorView(), product.getString(R.string.s7_34)) != null)));
        assertEquals(2, book.positions.size());
        assertEquals(1, book.closed.size());

        Activity main = ordersPage(app, "trade-close");
        tap(positions(main).findViewById(R.id.btn_submit));
        runFor(700);
        // A loss on the first close asks once more; else the close price is confirmed.
        tapInDialog(main.getString(R.string.s7_99), main.getString(R.string.s7_25));
        assertTrue("the closed row leaves the list", runUntil(() -> textsOf(positions(main)).split("Open price").length == 2));
        assertEquals(1, book.positions.size());
        tap(main.findViewById(R.id.iv_merge_order));
        runFor(1500);
        tap(positions(main).findViewById(R.id.tv_all_close));
        tapInDialog(main.getString(R.string.s7_25));
        assertTrue("the positions leave the list", runUntil(() -> positions(main).findViewById(R.id.tv_all_close) == null));

        assertTrue(book.positions.isEmpty());
        assertEquals(3, book.closed.size());
        assertEquals(0, new BigDecimal("1000").add(book.closed.get(0).profitLoss).add(book.closed.get(1).profitLoss)
                .add(book.closed.get(2).profitLoss).compareTo(account.balance));
    }

    /** bkfxgo://tradeRecord lists the closed trade with its realised P/L; a tap opens its detail. */
    @Test
    public void historyListsClosedTrades() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t9@mail.example");
        Map<String, String> close = new HashMap<>();
        close.put("orderId", openPosition("USOIL", "1", 2));
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/trade/order/close/v3", close, Object.class, null).isSuccess());
        TradingBook.Position closed = book(account).closed.get(0);

        Activity history = route(app, "bkfxgo://tradeRecord", "trade-history");
        runUntil(() -> textsOf(history.getWindow().getDecorView()).contains("USOIL"));
        String texts = textsOf(history.getWindow().getDecorView());
        assertTrue(texts, texts.contains("USOIL"));
        assertShown(history.findViewById(R.id.title_tv));
        android.widget.ListView list = firstList(history.getWindow().getDecorView());
        assertEquals("Close price", labelOf(list.getChildAt(1).findViewById(R.id.tv_closePrice)));
        tap(list.getChildAt(1));
        List<Intent> started = startedActivities(app);
        Activity detail = show(started.get(started.size() - 1), "trade-history-detail");
        assertTrue(runUntil(() -> findText(detail.getWindow().getDecorView(), closed.closePrice.toPlainString()) != null));
        assertEquals("Close price", labelOf(findText(detail.getWindow().getDecorView(), closed.closePrice.toPlainString())));
        // 1 lot of oil: 1000 barrels.
        assertShown(containing(detail.getWindow().getDecorView(), "1000bbl"));
        assertEquals("Close type", labelOf(findText(detail.getWindow().getDecorView(), "Manual close")));
        assertEquals("Order number", labelOf(findText(detail.getWindow().getDecorView(), String.valueOf(closed.id))));
        assertTrue("a trade closed by hand gives no close reason", !detail.findViewById(R.id.cl_closeType_reason).isShown());
        tap(detail.findViewById(R.id.line_closewin));
        assertTrue("the close image closes the detail", detail.isFinishing());
        tap(history.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves the history", history.isFinishing());

        // A buy with most of the free margin; the price falls 1% and the margin level with it: the stand-in stops it out.
        Activity order = orderScreen(app, "trade-stopout-create");
        ((EditText) order.findViewById(R.id.et_trade_edit)).setText("0.8");
        tap(order.findViewById(R.id.btn_submit));
        TradingBook book = book(account);
        assertTrue("the position opens", runUntil(() -> !book.positions.isEmpty() || book.closed.size() == 2));
        BackendState.Product eur = backend.state().findProduct("EURUSD");
        String sell = eur.sell;
        String buy = eur.buy;
        try {
            synchronized (book) {
                eur.sell = new BigDecimal(sell).multiply(new BigDecimal("0.99")).setScale(5, java.math.RoundingMode.HALF_UP).toPlainString();
                eur.buy = new BigDecimal(eur.sell).add(new BigDecimal(buy).subtract(new BigDecimal(sell))).toPlainString();
            }
            assertTrue("the stand-in stops it out", runUntil(() -> book.closed.size() == 2));
        } finally {
            eur.sell = sell;
            eur.buy = buy;
        }
        TradingBook.Position out = book.closed.get(0);
        assertEquals("4", out.closeType);
        Activity records = route(app, "bkfxgo://tradeRecord", "trade-stopout-history");
        assertTrue("both trades list", runUntil(() -> firstList(records.getWindow().getDecorView()) != null
                && textsOf(records.getWindow().getDecorView()).contains("EURUSD")));
        tap(firstList(records.getWindow().getDecorView()).getChildAt(1));
        started = startedActivities(app);
        Activity outDetail = show(started.get(started.size() - 1), "trade-stopout-detail");
        assertTrue("the close-reason row shows", runUntil(() -> outDetail.findViewById(R.id.cl_closeType_reason).isShown()));
        assertShown(outDetail.findViewById(R.id.tv_closeType_reason));
        tap(outDetail.findViewById(R.id.cl_closeType_reason));
        started = startedActivities(app);
        Activity reason = show(started.get(started.size() - 1), "trade-stopout-reason");
        assertEquals(com.brilaria.xtrendlite.moudle.trade.order.act.LossCloseReasonAct.class, reason.getClass());
        TextView title = reason.findViewById(R.id.title_tv);
        assertTrue("the title bar shows the title", title != null && reason.getString(R.string.s6_610).equals(title.getText().toString()));
        assertShown(title);
        assertReadable(title, reason.getWindow().getDecorView());
        TextView level = reason.findViewById(R.id.tv_loss_margin_scale);
        assertTrue("the margin level shows", runUntil(() -> out.blast.get("marginRate").equals(level.getText().toString())));
        int[] figures = {R.id.tv_loss_use_margin, R.id.tv_loss_net_value, R.id.tv_loss_balance, R.id.tv_loss_pl};
        String[] keys = {"marginAmount", "equity", "balance", "profitLossTotal"};
        for (int i = 0; i < figures.length; i++) {
            TextView figure = reason.findViewById(figures[i]);
            assertEquals(keys[i], 0, new BigDecimal((String) out.blast.get(keys[i])).compareTo(amount(figure)));
            assertShown(figure);
            assertReadable(figure, reason.getWindow().getDecorView());
        }
        // Each figure on a line of its own, beside the word that says which it is; the head's texts above them.
        int[] lined = {R.id.tv_loss_margin_scale, R.id.tv_loss_use_margin, R.id.tv_loss_net_value, R.id.tv_loss_balance, R.id.tv_loss_pl};
        String[] labels = {"Margin level", "Used margin", "Equity", "Balance", "Profit/Loss"};
        for (int i = 0; i < lined.length; i++) {
            View figure = reason.findViewById(lined[i]);
            assertEquals("the figure stands beside its label", labels[i], labelOf(figure));
            TextView label = (TextView) findText(reason.getWindow().getDecorView(), labels[i]);
            assertShown(label);
            assertReadable(label, reason.getWindow().getDecorView());
            for (int j = 0; j < i; j++) {
                View other = reason.findViewById(lined[j]);
                assertTrue(labels[i] + " has a line of its own", top(figure) >= bottom(other) || bottom(figure) <= top(other));
            }
        }
        for (int id : new int[] {R.id.tv_loss_top1, R.id.tv_loss_top2, R.id.tv_loss_cashin, R.id.tv_totalMoney_label}) {
            assertShown(reason.findViewById(id));
            assertReadable((TextView) reason.findViewById(id), reason.getWindow().getDecorView());
            assertTrue("the head's texts stand above its figures", bottom(reason.findViewById(id)) <= top(level));
        }
        assertShown(level);
        assertReadable(level, reason.getWindow().getDecorView());
        View row = ((androidx.recyclerview.widget.RecyclerView) reason.findViewById(R.id.rv_trade_order_list)).getChildAt(0);
        assertTrue("the closed position lists", row != null && String.valueOf(out.id).equals(((TextView) row.findViewById(R.id.tv_hold_order_id)).getText().toString()));
        for (int id : new int[] {R.id.tv_hold_order_id, R.id.tv_hold_product_code, R.id.tv_hold_profit}) {
            assertShown(row.findViewById(id));
            assertReadable((TextView) row.findViewById(id), reason.getWindow().getDecorView());
        }
        // The row's code, id, P/L and lots stand left to right on one line, under the title row's columns.
        View titleRow = reason.findViewById(R.id.hs_right_title);
        View[] cells = {row.findViewById(R.id.tv_hold_product_code), row.findViewById(R.id.tv_hold_order_id),
                row.findViewById(R.id.tv_hold_profit), row.findViewById(R.id.tv_hold_lot)};
        for (int i = 0; i < cells.length; i++) {
            assertShown(cells[i]);
            assertTrue("the row stands under the title row (" + top(cells[i]) + " < " + bottom(titleRow) + ")", top(cells[i]) >= bottom(titleRow));
            assertTrue("the row's values stand on one line (" + top(cells[i]) + " vs " + top(cells[0]) + ")",
                    top(cells[i]) < bottom(cells[0]) && bottom(cells[i]) > top(cells[0]));
            assertTrue("the row's values stand left to right, apart (" + left(cells[i]) + ")",
                    i == 0 || left(cells[i]) >= left(cells[i - 1]) + cells[i - 1].getWidth());
        }
        assertEquals("the P/L stands under its title", left(reason.findViewById(R.id.tv_hold_title_pl)), left(cells[2]));
        tap(reason.findViewById(R.id.gobackView));
        assertTrue("the back arrow closes the stop-out reason", reason.isFinishing());
    }

    /** The order screen's pending tab places a limit order, which fills once the price reaches it. */
    @Test
    public void pendingOrderFillsAtItsPrice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t3@mail.example");
        ProductActivity.startWithBundle(app, "GBPUSD", null);
        List<Intent> started = startedActivities(app);
        tap(show(started.get(started.size() - 1), "trade-product-pending").findViewById(R.id.tv_buyUp));
        runFor(200);
        started = startedActivities(app);
        Activity order = show(started.get(started.size() - 1), "trade-pending");
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) order.findViewById(R.id.tl_trade_cp_title)).getTabAt(1).getTabView());
        runFor(700);
        View tab = pendingTab(order);
        BigDecimal limit = backend.state().findProduct("GBPUSD").ask().subtract(new BigDecimal("0.00001"));
        ((EditText) tab.findViewById(R.id.et_pending_order_price)).setText(limit.toPlainString());
        ((EditText) tab.findViewById(R.id.et_trade_edit)).setText("0.05");
        ((EditText) tab.findViewById(R.id.et_pending_order_diff)).setText("1000");
        // The tab's prices, spread and offset each stand under or after their label.
        int[] values = {R.id.tv_value_sell, R.id.tv_value_buy, R.id.tv_price_diff, R.id.et_pending_order_diff};
        String[] labels = {"Sell", "Buy", "Spread", "Offset (points)"};
        for (int i = 0; i < values.length; i++) {
            assertShown(tab.findViewById(values[i]));
            assertEquals(labels[i], ((TextView) ((android.view.ViewGroup) tab.findViewById(values[i]).getParent()).getChildAt(0)).getText().toString());
        }
        tap(tab.findViewById(R.id.btn_submit));
        runFor(700);

        TradingBook book = book(account);
        assertEquals(1, book.pending.size() + book.pendingDone.size());
        assertTrue("it fills", runUntil(() -> !book.pendingDone.isEmpty())); // the stand-in opens the position, then moves the order to done
        assertEquals(1, book.pendingDone.get(0).status);
        assertEquals(0, limit.compareTo(book.pendingDone.get(0).price));
        assertEquals(book.pendingDone.get(0).positionId, book.positions.get(0).id);
    }

    /** The product page's pending-order path (trade with the pending flag, as its Orders button calls it) opens the order screen on its pending tab. */
    @Test
    public void productPagePendingOrderOpensPendingTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        trader("t14@mail.example");
        ProductActivity.startWithBundle(app, "GBPUSD", null);
        List<Intent> started = startedActivities(app);
        ProductActivity product = (ProductActivity) show(started.get(started.size() - 1), "trade-product-pending-path");
        product.trade(2, true);
        Intent front = lastStarted(app, com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct.class);
        assertEquals("GBPUSD", front.getStringExtra("code"));
        assertShown(pendingTab(show(front, "trade-product-pending-tab")));
    }

    private static View pendingTab(Activity order) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) order).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brilaria.xtrendlite.moudle.trade.fragment.TradePendingOrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("the pending tab shows");
    }

    /** Orders → pending tab lists the order; in list style its detail's modify button edits it (lot and full price kept); the card's cancel button cancels it. */
    @Test
    public void pendingOrdersListedAndCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t4@mail.example");
        Map<String, String> params = new HashMap<>();
        params.put("code", "GBPUSD");
        params.put("number", "0.1");
        params.put("type", "2");
        params.put("price", "1.17902");
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/entrust/create/v6", params, Object.class, null).isSuccess());

        Activity main = ordersPage(app, "trade-pending-list");
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) main.findViewById(R.id.tl_trade_order)).getTabAt(1).getTabView());
        runFor(2700);
        assertShown(containing(main.getWindow().getDecorView(), "1.17902"));
        tap(main.findViewById(R.id.iv_order_style));
        View list = fragmentView(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), com.brilaria.xtrendlite.moudle.trade.order.frag.TradePendingOrderFragV2.class);
        assertTrue("the row shows", runUntil(() -> list.findViewById(R.id.ll_hold_top_layout) != null));
        assertTrue("the row shows its order price (the pending keys that OrderTitleValueShowUtils fills)", runUntil(() -> containing(list, "1.17902") != null));
        assertShown(containing(list, "1.17902"));
        tap(list.findViewById(R.id.ll_hold_top_layout));
        tap(list.findViewById(R.id.tv_detail));
        Dialog detail = ShadowDialog.getLatestDialog();
        tap(detail.findViewById(R.id.btn_order_modify));
        List<Intent> started = startedActivities(app);
        View edit = pendingTab(show(started.get(started.size() - 1), "trade-pending-edit"));
        assertEquals("1.17902", ((EditText) edit.findViewById(R.id.et_pending_order_price)).getText().toString());
        EditText lot = edit.findViewById(R.id.et_trade_edit);
        assertEquals("0.1", lot.getText().toString());
        lot.setText("0.2");
        tap(edit.findViewById(R.id.btn_submit));
        TradingBook book = book(account);
        assertTrue("the stand-in keeps the new lot", runUntil(() -> new BigDecimal("0.2").compareTo(book.pending.get(0).lots) == 0));
        assertEquals(0, new BigDecimal("1.17902").compareTo(book.pending.get(0).price));

        assertTrue("the saved order's detail closes", runUntil(() -> !detail.isShowing()));
        // The notice that the order was changed stands over the list: its close button closes it.
        tapInDialog(main.getString(R.string.s1_14));
        tap(main.findViewById(R.id.iv_order_style));
        runFor(1000);
        // Merged: the product's group holds the same card; Sell opens a sell order, Cancel order cancels.
        tap(main.findViewById(R.id.iv_merge_order));
        runFor(1500);
        tap(list.findViewById(R.id.layout_merge_head));
        runFor(1000);
        tap(list.findViewById(R.id.btn_submit));
        started = startedActivities(app);
        assertEquals(com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        tap(list.findViewById(R.id.btn_undo));
        runFor(200);
        tapInDialog(main.getString(R.string.s29_55));
        assertTrue("the cancelled order leaves the list", runUntil(() -> !textsOf(main.getWindow().getDecorView()).contains("1.17902")));

        assertTrue(book.pending.isEmpty());
        assertEquals(2, book.pendingDone.get(0).status);
    }

    /** The pending-order history lists a filled order; its detail gives the contract's size in the product's unit. */
    @Test
    public void pendingHistoryListsFilledOrders() throws Exception {
        BackendState.Account account = trader("t10@mail.example");
        String price = backend.state().findProduct("EURUSD").bid().toPlainString();
        Map<String, String> params = new HashMap<>();
        params.put("code", "EURUSD");
        params.put("number", "0.1");
        params.put("type", "1");
        params.put("price", price);
        params.put("offset", "100");
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/entrust/create/v6", params, Object.class, null).isSuccess());

        Activity history = show(new Intent(RuntimeEnvironment.getApplication(), com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct.class), "trade-pending-history");
        assertTrue(runUntil(() -> textsOf(history.getWindow().getDecorView()).contains(price)));
        assertEquals("Order price", labelOf(containing(history.getWindow().getDecorView(), price)));
        assertShown(history.findViewById(R.id.title_tv));
        assertEquals(1, book(account).pendingDone.get(0).status);
        tap(containing(history.getWindow().getDecorView(), price));
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity detail = show(started.get(started.size() - 1), "trade-pending-history-detail");
        // 0.1 lot of the pair: 10000 euros.
        assertTrue(runUntil(() -> containing(detail.getWindow().getDecorView(), "10000EUR") != null));
        assertShown(containing(detail.getWindow().getDecorView(), "10000EUR"));
        tap(detail.findViewById(R.id.iv_close));
        assertTrue("the detail closes", detail.isFinishing());
        tap(history.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves the history", history.isFinishing());
    }

    /**
     * With one order more than a page (20), the user loads the next page, opens an order's detail, whose total is its margin
     * plus fee (not its price), and comes back: the history lists each order once.
     */
    @Test
    public void pendingHistoryListsEachOrderOnceAfterDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t10p@mail.example");
        Map<String, String> params = new HashMap<>();
        params.put("code", "GBPUSD");
        params.put("number", "0.1");
        params.put("type", "2");
        params.put("price", "1.17902");
        for (int i = 0; i < 21; i++) {
            assertTrue(HttpClient.fetchSync("/app/whwp/exchange/entrust/create/v6", params, Object.class, null).isSuccess());
        }
        StringBuilder ids = new StringBuilder();
        for (TradingBook.Pending order : book(account).pending) {
            ids.append(ids.length() == 0 ? "" : ",").append(order.id);
        }
        Map<String, String> cancel = new HashMap<>();
        cancel.put("orderIds", ids.toString());
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/entrust/batch/delete", cancel, Object.class, null).isSuccess());

        org.robolectric.android.controller.ActivityController<com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct> controller =
                org.robolectric.Robolectric.buildActivity(com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct.class,
                        new Intent(app, com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct.class)).setup();
        com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct history = controller.get();
        runFor(2000);
        // The cancelled orders' tab.
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) history.findViewById(R.id.tab_entrust)).getTabAt(1).getTabView());
        com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView refresh = history.findViewById(R.id.pull_refresh_list);
        android.widget.ListView list = refresh.getRefreshableView();
        assertTrue("the first page shows", runUntil(() -> pendingIds(list).size() == 20));
        history.onPullUpToRefresh(refresh);
        assertTrue("the next page is added", runUntil(() -> pendingIds(list).size() == 21));

        tap(containing(history.getWindow().getDecorView(), "1.17902"));
        controller.pause().stop();
        Activity detail = show(lastStarted(app, com.brilaria.xtrendlite.moudle.trade.order.act.EntrustDetailAct.class), "trade-pending-history-total");
        TextView total = detail.findViewById(R.id.tv_totalMoney);
        TextView margin = detail.findViewById(R.id.tv_margin);
        assertTrue(runUntil(() -> margin.getText().length() > 0 && total.getText().length() > 0));
        assertEquals("the total is the margin (no fee): " + total.getText(), 0, amountIn(margin).compareTo(amountIn(total)));
        tap(detail.findViewById(R.id.iv_close));
        controller.restart().start().resume();
        runFor(2000);
        List<String> shown = pendingIds(list);
        assertEquals("each order once: " + shown, new java.util.HashSet<>(shown).size(), shown.size());
    }

    /** The amount that ends a text such as "$ 126.8". */
    private static BigDecimal amountIn(TextView text) {
        String[] words = text.getText().toString().trim().split("\\s+");
        return new BigDecimal(words[words.length - 1].replaceAll("[^0-9.]", ""));
    }

    /** The ids of the orders the pending history's list holds, in order. */
    private static List<String> pendingIds(android.widget.ListView list) {
        List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof model.OrderDetail) {
                ids.add(String.valueOf(((model.OrderDetail) list.getItemAtPosition(i)).getOrderId()));
            }
        }
        return ids;
    }

    /** bkfxgo://settingTrade: a switch that is saved reads back as saved; the theme chosen from the product page is kept. */
    @Test
    public void tradeSettingSavesAndReadsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t11@mail.example");
        Activity settings = route(app, "bkfxgo://settingTrade", "trade-settings");
        assertShown(settings.findViewById(R.id.title_tv));
        assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.rbtn_ai_open)).isChecked());
        tap(settings.findViewById(R.id.rbtn_ai_close));
        runFor(1700);

        assertEquals("1", book(account).settings.get("switch1"));
        assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.rbtn_ai_close)).isChecked());

        // The product page's menu → theme: the theme in use is kept for the user, and the theme screen opens.
        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        Activity product = show(started.get(started.size() - 1), "trade-theme-product");
        tap(product.findViewById(R.id.iv_action_bar_right));
        tap(windowView(R.id.line_theme));
        assertTrue("the theme is kept", runUntil(() -> "0".equals(book(account).settings.get("themeColor"))));
        started = startedActivities(app);
        assertEquals(com.brilaria.xtrendlite.moudle.home.NightModeAct.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        tap(product.findViewById(R.id.backLayout));
        assertTrue("the title bar's Back leaves the product page", product.isFinishing());

        // The settings' Night row: the theme is applied and kept as the product page's choice keeps it, and the row shows as chosen.
        tap(settings.findViewById(R.id.ll_night));
        assertTrue("the night theme is kept", runUntil(() -> "1".equals(book(account).settings.get("themeColor"))));
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, NightModeHelper.getNightMode(app));
        // The new theme recreates the screen; the one that shows marks Night.
        assertTrue("Night shows as chosen", windowView(R.id.iv_night).isSelected() && !windowView(R.id.iv_day).isSelected());
    }

    /** The view of the given id in any window that shows (a popup's too). */
    private static View windowView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(global.getMethod("getInstance").invoke(null))) {
            View found = ((View) root).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no window shows the view");
    }

    /** Orders → positions → stop loss: the points entered become the position's stop, which the list shows; the card's overnight switch is kept. */
    @Test
    public void stopLossIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t7@mail.example");
        openPosition("USOIL", "1", 2);

        Activity main = ordersPage(app, "trade-stoploss");
        assertTrue("the position shows", runUntil(() -> positions(main).findViewById(R.id.set_lossView) != null));
        tap(positions(main).findViewById(R.id.set_lossView));
        runFor(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.cb_box_1));
        // 1000 points (1.000) lie beyond the stand-in's price walk (Product.bid: within 0.35% of 78.412, so a buy's loss
        // with the spread stays under 0.59), so the stop can't be crossed and the position closed while the test looks.
        // typed with a decimal, as the points field's decimal keypad lets a user
        ((EditText) dialog.findViewById(R.id.splv_trade_1).findViewById(R.id.et_set_point)).setText("1000.0");
        tap(dialog.findViewById(R.id.btn_submit));

        TradingBook.Position pos = book(account).positions.get(0);
        assertTrue("the stop is stored", runUntil(() -> pos.stopLoss != null));
        assertEquals(0, pos.openPrice.subtract(new BigDecimal("1.000")).compareTo(pos.stopLoss));
        String stop = pos.openPrice.subtract(new BigDecimal("1.000")).toPlainString();
        assertTrue("the list shows it with the product's 3 digits", runUntil(() -> findText(positions(main), stop) != null));

        // Its overnight switch, set from the same card, is kept too.
        tap(positions(main).findViewById(R.id.set_deferredView));
        tapInDialog(main.getString(R.string.s7_15));
        assertTrue("the deferral is stored", runUntil(() -> pos.deferred));
    }

    /** A position whose stop loss the price falls through: the stand-in closes it, the list drops it (hold socket), the P/L notice shows (push). */
    @Test
    public void crossedStopClosesPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t7-crossed@mail.example");
        openPosition("USOIL", "1", 2);
        Activity main = ordersPage(app, "trade-stop-crossed");
        assertTrue("the position shows", runUntil(() -> textsOf(positions(main)).contains("USOIL")));
        TradingBook book = book(account);
        synchronized (book) {
            // The price has fallen through the stop: the stop lies a dollar above the bid it closes at.
            book.positions.get(0).stopLoss = backend.state().findProduct("USOIL").bid().add(BigDecimal.ONE);
        }

        assertTrue("the stand-in closes it", runUntil(() -> !book.closed.isEmpty()));
        assertEquals("3", book.closed.get(0).closeType);
        assertTrue("the list drops it", runUntil(() -> !textsOf(positions(main)).contains("USOIL")));
        deliverPushes(account);
        assertTrue("the stop's notice shows", runUntil(() -> textsOf(main.getWindow().getDecorView()).contains("Stop loss reached")));
    }

    /** Orders → positions → the header's edit cell: the columns reset to all and confirmed are kept for the user. */
    @Test
    public void holdColumnsAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t8@mail.example");
        book(account).headers.put("1", "stopProfit,type,orderNumber"); // the columns the user put in this order before
        Activity main = ordersPage(app, "trade-columns-list");
        tap(main.findViewById(R.id.iv_order_style));   // the column headings head the list style
        assertTrue("the edit cell shows", runUntil(() -> findText(positions(main), main.getString(R.string.s7_123)) != null));
        tap((View) findText(positions(main), main.getString(R.string.s7_123)).getParent());
        List<Intent> started = startedActivities(app);
        Activity titles = show(started.get(started.size() - 1), "trade-columns");
        assertShown(titles.findViewById(R.id.gobackView));
        androidx.recyclerview.widget.RecyclerView rows = titles.findViewById(R.id.rv_title_index);
        assertEquals("the user's order", "Take profit", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_index_name)).getText().toString());
        assertEquals("Side", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_index_name)).getText().toString());
        tap(titles.findViewById(R.id.btn_reset));
        runFor(200);
        assertTrue(textsOf(titles.getWindow().getDecorView()).contains("Leverage"));
        tap(titles.findViewById(R.id.btn_confirm));

        assertTrue("the screen closes once saved", runUntil(titles::isFinishing));
        assertTrue(book(account).headers.get("1").contains("lever"));
    }

    /** Orders → positions → detail → overnight fees: a position held two nights lists them and carries their cost, which its close settles. */
    @Test
    public void deferredNightsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = trader("t13@mail.example");
        openPosition("EURUSD", "0.1", 2);
        TradingBook.Position pos = book(account).positions.get(0);
        pos.openTime -= 2 * 24 * 3600_000L;
        java.time.LocalDate first = java.time.Instant.ofEpochMilli(pos.openTime).atZone(java.time.ZoneOffset.UTC).toLocalDate();
        while (TradingArea.nightFee(backend.state().findProduct("EURUSD"), pos, first).signum() == 0) {
            pos.openTime -= 24 * 3600_000L; // a weekend night charges nothing: start on a weekday
            first = first.minusDays(1);
        }
        String fee = TradingArea.nightFee(backend.state().findProduct("EURUSD"), pos, first).toPlainString();

        Activity main = ordersPage(app, "trade-deferred-list");
        assertTrue("the position shows", runUntil(() -> positions(main).findViewById(R.id.btn_detail) != null));
        tap(positions(main).findViewById(R.id.btn_detail));
        assertTrue("the detail shows", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_showFee) != null));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("the nights held", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(first, java.time.LocalDate.now(java.time.ZoneOffset.UTC))),
                ((TextView) detail.findViewById(R.id.tv_overnight)).getText().toString());
        View takeProfit = detail.findViewById(R.id.tv_profit);
        takeProfit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, takeProfit.getWidth(), takeProfit.getHeight()), true);
        runFor(100);
        assertEquals("the take-profit value stands by its label", "Take profit", labelOf(takeProfit));
        BigDecimal nightsFee = TradingArea.nightsFee(backend.state().findProduct("EURUSD"), pos, System.currentTimeMillis());
        assertTrue("the position carries its nights' cost", nightsFee.signum() > 0);
        tap(detail.findViewById(R.id.ll_showFee));
        TextView deferredFee = detail.findViewById(R.id.tv_deferredFee);
        assertTrue("the row carries the nights' cost", deferredFee.getText().toString()
                .contains(com.brilaria.xtrendlite.trade.utils.DecimalUtils.formatAmount(nightsFee.toPlainString())));
        assertShown(deferredFee);
        List<Intent> started = startedActivities(app);
        Activity nights = show(started.get(started.size() - 1), "trade-deferred");
        String night = java.time.Instant.ofEpochMilli(pos.openTime).atZone(java.time.ZoneOffset.UTC).toLocalDate()
                .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertTrue("the first night shows", runUntil(() -> textsOf(nights.getWindow().getDecorView()).contains(night)));
        assertShown(containing(nights.getWindow().getDecorView(), fee));
        assertShown(nights.findViewById(R.id.title_tv));
        tap(nights.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves the fees", nights.isFinishing());

        // Its close settles the nights: the balance gets the P/L less their cost.
        if (detail.isShowing()) {
            tap(detail.findViewById(R.id.gobackView));
        }
        BigDecimal before = account.balance;
        // The header counts the nights as the charge the close pays: the equity is the balance and the floating P/L, less them.
        TextView equity = main.findViewById(R.id.tv_totalMoney);
        TextView floating = main.findViewById(R.id.tv_hold_funds);
        assertTrue("the equity counts the nights as a charge", runUntil(() -> amount(equity).subtract(amount(floating)).compareTo(before.subtract(nightsFee)) == 0));
        tap(positions(main).findViewById(R.id.btn_submit));
        runFor(700);
        tapInDialog(main.getString(R.string.s7_99), main.getString(R.string.s7_25));
        assertTrue("it closes", runUntil(() -> !book(account).closed.isEmpty()));
        assertEquals(0, before.add(book(account).closed.get(0).profitLoss).subtract(nightsFee).compareTo(account.balance));
        // A user who reads P/L net of fees (trade settings): the history's summary gives what the balance moved.
        com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM.Companion.setNetMode(true);
        Activity history = route(app, "bkfxgo://tradeRecord", "trade-deferred-history");
        assertTrue("the summary gives the P/L less the nights", runUntil(() -> history.findViewById(R.id.tv_profitLoss_1) != null
                && amount(history.findViewById(R.id.tv_profitLoss_1)).compareTo(account.balance.subtract(before)) == 0));
        assertShown(history.findViewById(R.id.tv_profitLoss_1));
    }

    /** The amount a shown figure reads, its sign first and its number last, e.g. -$ 1,047.40 (0 while it shows none). */
    private static BigDecimal amount(TextView figure) {
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("[\\d,]*\\.?\\d+$").matcher(figure.getText().toString().trim());
        return !number.find() ? BigDecimal.ZERO : new BigDecimal((figure.getText().toString().trim().startsWith("-") ? "-" : "") + number.group().replace(",", ""));
    }

    /** The app's hold socket connects with the start-up config's key; a position opened elsewhere shows at once. */
    @Test
    public void holdSocketPushesNewPositions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        trader("s6@mail.example");
        Activity main = ordersPage(app, "trade-socket");
        com.brilaria.xtrendlite.netty.wshold.HoldSocketManager socket = com.brilaria.xtrendlite.netty.wshold.HoldSocketManager.getInstance();
        boolean active = runUntil(socket::isActive);
        assertTrue("the hold socket is open and signed in (running " + socket.isConnected() + ", open " + socket.isOpen() + ")", active);
        assertEquals(null, positions(main).findViewById(R.id.tv_makeMoney));
        openPosition("GBPUSD", "0.3", 1);
        assertTrue("the pushed position shows", runUntil(() -> textsOf(positions(main)).contains("GBPUSD")));
    }

    /** Orders → positions searched to one product: as its price moves each of its rows keeps its own position. */
    @Test
    public void searchedPositionsKeepTheirRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        trader("t15@mail.example");
        openPosition("EURUSD", "0.1", 1);
        openPosition("XAUUSD", "0.02", 1);
        openPosition("XAUUSD", "0.03", 1);
        Activity main = ordersPage(app, "trade-searched");
        waitUntil("the positions show", () -> textsOf(positions(main)).contains("EURUSD"));
        tap(main.findViewById(R.id.rv_product_search));
        Intent picker = lastStarted(app, com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct.class);
        com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct search = (com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct) show(picker, "trade-searched-pick");
        waitUntil("the products load", () -> search.exchanges != null && !search.exchanges.isEmpty());
        search.searchInput.setText("XAU");
        waitUntil("XAUUSD is found", () -> findText(search.findViewById(R.id.rv_search_result), "XAUUSD") != null);
        tap(findText(search.findViewById(R.id.rv_search_result), "XAUUSD"));
        org.robolectric.Shadows.shadowOf(main).receiveResult(picker, org.robolectric.Shadows.shadowOf(search).getResultCode(), org.robolectric.Shadows.shadowOf(search).getResultIntent());
        runFor(500);
        String shown = textsOf(positions(main));
        assertTrue(shown, shown.contains("\n0.02") && shown.contains("\n0.03") && !shown.contains("EURUSD"));
        waitUntil("the price moves", () -> !textsOf(positions(main)).equals(shown));
        runFor(3000);
        String later = textsOf(positions(main));
        assertTrue(later, later.contains("\n0.02") && later.contains("\n0.03"));
    }

    /** The first TextView under the view that shows a text containing the given one; null when none. */
    private static View containing(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the label that a user reads a value by: the nearest text shown just left of it on its line, else just above it. */
    private static String labelOf(View value) {
        assertShown(value);
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        shownTexts(value.getRootView(), texts);
        android.graphics.Rect v = new android.graphics.Rect();
        value.getGlobalVisibleRect(v);
        TextView best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (TextView t : texts) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (t == value || t.getText().length() == 0 || !t.getGlobalVisibleRect(r)) {
                continue;
            }
            boolean left = r.right <= v.left + 2 && r.centerY() >= v.top && r.centerY() <= v.bottom;
            boolean above = r.bottom <= v.top + 2 && r.left < v.right && r.right > v.left;
            int distance = left ? v.left - r.right : above ? 100_000 + v.top - r.bottom : Integer.MAX_VALUE;
            if (distance < bestDistance) {
                best = t;
                bestDistance = distance;
            }
        }
        return best == null ? null : best.getText().toString();
    }

    private static void shownTexts(View view, java.util.List<TextView> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add((TextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shownTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static android.widget.ListView firstList(View view) {
        if (view instanceof android.widget.ListView && view.isShown()) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
