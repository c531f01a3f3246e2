package com.brilaria.xtrendlite.moudle.optiontrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickTradeHistoryAct;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.ActivityTabFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeWebFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionAmountUtils;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeCloseDialog;
import app.click.DebouncedClickListener;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendState;
import stubs.backend.OptionArea;
import stubs.backend.RewardsArea;

/** The quick (option) trading jobs, from the main screen's Quick tab and from OptionTradeMainAct, against the stand-in. */
public class OptionJobsTest extends AppTestBase {

    @Test
    public void aQuickTradeIsPlacedOnTheQuickTabAndSettlesAtItsEnd() throws Exception {
        BackendState.Account account = logIn("quick1@mail.example", "quick-trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "test deposit");
        backend.state().count(account, "trade");
        QuickTradeFragment quick = quickTab();
        // The payout's rate and amount stand on the take-profit row (tv_sl_point holds the amount won), the stake lost on the stop-loss row.
        View amountWon = quick.requireView().findViewById(R.id.tv_sl_point);
        View takeProfit = quick.requireView().findViewById(R.id.tv_sp_title);
        assertShown(amountWon);
        assertTrue("the amount won stands by the take-profit label", (top(amountWon) + bottom(amountWon)) / 2 > top(takeProfit) && (top(amountWon) + bottom(amountWon)) / 2 < bottom(takeProfit));
        // The Up button's white price reads on its green.
        TextView up = quick.requireView().findViewById(R.id.text_orderbuy_price);
        assertReadable(up, (View) up.getParent());

        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        OptionArea.OptionBook book = book(account);
        assertTrue("the stand-in holds the order", runUntil(() -> book.open.size() == 1));
        OptionArea.Order order = book.open.get(0);
        assertEquals("2", order.type);
        assertEquals(0, new BigDecimal("10").compareTo(order.amount));
        assertEquals(0, new BigDecimal("490").compareTo(account.balance));
        assertEquals(Integer.valueOf(2), account.counters.get("trade"));
        assertTrue("the screen counts the running order", runUntil(() -> findText(quick.requireView(), quick.getString(R.string.s6_284) + "(1)") != null));
        assertShown(findText(quick.requireView(), quick.getString(R.string.s6_284) + "(1)"));

        // The period ends: the stand-in settles the order against the price then and pushes the result.
        settleAll(account);
        assertEquals("the order is settled", 1, book.closed.size());
        boolean won = order.closePrice.compareTo(order.createPrice) > 0;
        assertEquals(won, order.profitLoss.signum() > 0);
        assertEquals(0, new BigDecimal(won ? "508.50" : "490").compareTo(account.balance));
        assertTrue("the result is pushed", account.pushes.get(0).get("data").contains("\"sendType\":68"));
        deliverPushes(account);
        runFor(1000);
        // The settled order's result shows its profit or loss; its close image closes it.
        assertTrue("the result shows", runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_profit_or_loss) != null)));
        android.app.Dialog result = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_profit_or_loss) != null).findFirst().get();
        assertShown(result.findViewById(R.id.tv_profit_or_loss));
        assertShown(result.findViewById(R.id.tv_confirm));
        assertReadable(result.findViewById(R.id.tv_confirm));
        tap(result.findViewById(R.id.iv_close));
        assertTrue("the result closes", !result.isShowing());
        // The tab's balance follows the order and its settling.
        TextView balance = quick.requireView().findViewById(R.id.tv_account_balance);
        assertTrue(balance.getText().toString(), runUntil(() -> account.balance.compareTo(new BigDecimal("0" + balance.getText().toString().replaceAll("[^0-9.]", ""))) == 0));
        // The message button takes its own tap, with the floating task icon (the novice task's credit waits) shown apart from it.
        assertTrue("the task icon shows", runUntil(() -> quick.requireActivity().findViewById(R.id.smallView2).isShown()));
        tap(quick.requireView().findViewById(R.id.btn_msg_center));
        assertEquals(NoticeCenterAct.class.getName(), shadowOf(quick.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // The icon (its amount and countdown on its image) covers no control of a tab that shows it: Quick, Markets, its Orders page, Me.
        Activity main = quick.requireActivity();
        com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("EURUSD", "0.01", 2);   // the Orders page lists a held position
        View icon = main.findViewById(R.id.smallView2);
        for (String tab : new String[] {"Quick", "Markets", "Orders", "Me"}) {
            tap(findText(main.findViewById(tab.equals("Orders") ? R.id.tab_menu : R.id.home_radiogroup), tab));
            runFor(2000);
            View root = main.getWindow().getDecorView();
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));   // a frame moves the pager to Orders
            runFor(300);
            assertTrue("the task icon shows on " + tab, icon.isShown());
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            View under = tappableUnder(icon.getRootView(), new Rect(at[0], top(icon), at[0] + icon.getWidth(), bottom(icon)));
            assertTrue(tab + ": the task icon covers " + under + (under == null ? "" : " in " + under.getParent()), under == null);
        }
    }

    /** The first shown view under the rect that takes a tap (the floating icon's aside), or null. */
    private static View tappableUnder(View view, Rect rect) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || view.getId() == R.id.drag_layout) {
            return null;
        } else if (view.isClickable() && Rect.intersects(rect, new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View under = tappableUnder(((ViewGroup) view).getChildAt(i), rect);
            if (under != null) {
                return under;
            }
        }
        return null;
    }

    @Test
    public void aQuickTradeIsPlacedOnTheOptionScreen() throws Exception {
        BackendState.Account account = logIn("quick2@mail.example", "quick-trade-2026");
        QuickTradeFragment quick = quickTab();
        // The Quick tab's rotate button opens the option screen, where the demo account places a sell order.
        tap(quick.requireView().findViewById(R.id.iv_rotate_screen));
        Activity screen = show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-screen");
        assertTrue(screen instanceof OptionTradeMainAct);
        // As on a phone, the main screen under it is stopped; it comes back when the option screen ends.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(quick.requireActivity());
        instrumentation.callActivityOnStop(quick.requireActivity());
        runFor(2000);
        // The real account holds nothing: its sell is refused by the "balance too low" dialog, which reads on its night background and closes by its button.
        tap(screen.findViewById(R.id.optiontrade_sell));
        assertTrue("the balance is too low", runUntil(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.s6_694)) != null));
        android.app.Dialog low = ShadowDialog.getLatestDialog();
        assertReadable((TextView) findText(low.getWindow().getDecorView(), screen.getString(R.string.s6_694)), low.findViewById(R.id.dialog_layout_bg));
        assertReadable((TextView) findText(low.getWindow().getDecorView(), screen.getString(R.string.s10_9)));
        assertTrue("the dialog closes", tapInDialog(screen.getString(R.string.s6_122)) == low && !low.isShowing());
        Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);   // the next order is a second later: the screen drops a trade tap within a second of the last
        tap(screen.findViewById(R.id.layout_account_demo));
        runFor(500);
        // The amount bar opens the amounts; the second ($20) is chosen.
        tap(screen.findViewById(R.id.line_option_selectamount));
        androidx.recyclerview.widget.RecyclerView amounts = screen.findViewById(R.id.recycler_amount);
        assertTrue("the amounts show", runUntil(() -> amounts.isShown() && amounts.getChildCount() > 1));
        tap(amounts.getChildAt(1));
        // The payout rows say which figures are the win and which the loss.
        assertEquals(screen.getString(R.string.s6_20), ((TextView) ((ViewGroup) screen.findViewById(R.id.tv_sp_point).getParent()).getChildAt(0)).getText().toString());
        tap(screen.findViewById(R.id.optiontrade_sell));
        OptionArea.OptionBook book = book(account);
        assertTrue("the stand-in holds the order", runUntil(() -> book.open.size() == 1));
        assertTrue("a demo order, down", book.open.get(0).demo && "1".equals(book.open.get(0).type));
        assertEquals(0, new BigDecimal("20").compareTo(book.open.get(0).amount));
        assertEquals(0, new BigDecimal("9980").compareTo(book.demoBalance));
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance));
        String price = book.open.get(0).createPrice.toPlainString();
        assertTrue("the screen shows the order", runUntil(() -> findText(screen.getWindow().getDecorView(), price) != null));
        assertShown(findText(screen.getWindow().getDecorView(), price));
        // The order settles and its result shows on the option screen; once closed, a second order's result follows.
        java.util.function.Supplier<android.app.Dialog> result = () -> OptionTradeCloseDialog.dialogList.stream().map(d -> d.dialog).filter(android.app.Dialog::isShowing).reduce((under, over) -> over).orElse(null);   // the top one
        for (int n = 1; n <= 2; n++) {
            if (n == 2) {
                tap(screen.findViewById(R.id.optiontrade_sell));
                assertTrue("the stand-in holds order 2", runUntil(() -> book.open.size() == 1));
            }
            settleAll(account);
            deliverPushes(account);
            assertTrue("order " + n + "'s result shows on the option screen", runUntil(() -> result.get() != null));
            android.app.Dialog shown = result.get();
            tap(shown.findViewById(R.id.iv_close));
            assertFalse("the result closes", shown.isShowing());
        }
        assertEquals(2, book.closed.size());
        // Three orders ($10, $20, $50) settle while the stand-in holds its "show" answers, so their list answers come first: each result shows once.
        OptionArea option = backend.area(OptionArea.class);
        option.showHold = new java.util.concurrent.CountDownLatch(1);
        try {
            for (int n = 0; n < 3; n++) {
                Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
                tap(screen.findViewById(R.id.line_option_selectamount));
                assertTrue("the amounts show", runUntil(() -> amounts.isShown() && amounts.getChildCount() > 2));
                tap(amounts.getChildAt(n));
                tap(screen.findViewById(R.id.optiontrade_sell));
                assertTrue("the stand-in holds order " + (n + 3), runUntil(() -> book.open.size() == 1));
                settleAll(account);
                runFor(2000);
            }
        } finally {
            option.showHold.countDown();
        }
        runFor(3000);   // the results come one on another; each is closed from the top
        List<String> results = new java.util.ArrayList<>();
        for (int n = 0; n < 3; n++) {
            assertTrue("a result shows (shown: " + results + ")", runUntil(() -> result.get() != null));
            results.add(((TextView) result.get().findViewById(R.id.tv_service_fee)).getText().toString());   // its amount
            tap(result.get().findViewById(R.id.iv_close));
        }
        runFor(3000);
        assertTrue("each result shows once: " + results, result.get() == null && new java.util.HashSet<>(results).size() == 3);
        // The title bar names the screen; its back leaves it for the Quick tab.
        assertShown(findText(screen.getWindow().getDecorView(), screen.getString(R.string.quick_label_title)));
        tap(screen.findViewById(R.id.iv_back_quick));
        assertTrue("the back leaves the option screen", screen.isFinishing());
        instrumentation.callActivityOnStart(quick.requireActivity());
        instrumentation.callActivityOnResume(quick.requireActivity());
        // With $20 of credit, the option screen's credit label reads the wallet's credit, before and after a $10 credit order.
        RewardsArea.credit(RewardsArea.rewards(account), new BigDecimal("20"), "Sign-in day 1");
        tap(quick.requireView().findViewById(R.id.iv_rotate_screen));
        Activity again = show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-screen-credit");
        TextView credit = again.findViewById(R.id.tv_credit_balance);
        for (int n = 0; n < 2; n++) {
            if (n == 1) {
                tap(again.findViewById(R.id.layout_account_credit));
                tap(again.findViewById(R.id.line_option_selectamount));
                androidx.recyclerview.widget.RecyclerView choices = again.findViewById(R.id.recycler_amount);
                assertTrue("the amounts show", runUntil(() -> choices.isShown() && choices.getChildCount() > 1));
                tap(choices.getChildAt(0));
                Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
                tap(again.findViewById(R.id.optiontrade_sell));
                tapInDialog(again.getString(R.string.s1_55));   // the credit's terms come first
                Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
                tap(again.findViewById(R.id.optiontrade_sell));
                assertTrue("a credit order", runUntil(() -> book.open.size() == 1 && book.open.get(0).credit));
            }
            runFor(5000);
            assertEquals(credit.getText().toString(), 0, RewardsArea.rewards(account).credit.compareTo(new BigDecimal(credit.getText().toString().replaceAll("[^0-9.]", ""))));
        }
        assertEquals(0, new BigDecimal("10").compareTo(RewardsArea.rewards(account).credit));
    }

    @Test
    public void theDemoBalanceIsToppedUp() throws Exception {
        BackendState.Account account = logIn("quick4@mail.example", "quick-trade-2026");
        // The demo balance has run down below the amount of a trade: the demo account offers a top-up.
        book(account).demoBalance = new BigDecimal("5");
        QuickTradeFragment quick = quickTab();
        tap(quick.requireView().findViewById(R.id.tb_demo_account));
        assertTrue("the demo account offers a top-up", runUntil(() -> quick.requireView().findViewById(R.id.tv_add_sim).isShown()));
        tap(quick.requireView().findViewById(R.id.tv_add_sim));
        Activity add = show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-add-demo");
        // The screen has a title bar with a way back.
        assertShown(add.findViewById(R.id.title_tv));
        assertShown(add.findViewById(R.id.gobackView));
        // The preset amounts are buttons a finger can take.
        androidx.recyclerview.widget.RecyclerView presets = add.findViewById(R.id.rv_money_choose);
        assertTrue("the preset amounts show", runUntil(() -> presets.getChildCount() > 0));
        assertTrue("a preset amount is a button", presets.getChildAt(0).findViewById(R.id.btn_text).getHeight() >= 40 * add.getResources().getDisplayMetrics().density);
        // An empty amount is refused by the screen.
        tap(add.findViewById(R.id.tv_deposit));
        runFor(1000);
        assertEquals(add.getString(R.string.s10_419), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, new BigDecimal("5").compareTo(book(account).demoBalance));

        ((TextView) add.findViewById(R.id.et_amount)).setText("1000");
        Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
        tap(add.findViewById(R.id.tv_deposit));
        runUntil(add::isFinishing);
        assertEquals(0, new BigDecimal("1005").compareTo(book(account).demoBalance));
        assertTrue("the screen closes with the update", add.isFinishing());
    }

    @Test
    public void aRunningTradeIsListedAndClosedEarly() throws Exception {
        BackendState.Account account = logIn("quick3@mail.example", "quick-trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("100"), "test deposit");
        QuickTradeFragment quick = quickTab();
        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        assertTrue("the stand-in holds the order", runUntil(() -> book(account).open.size() == 1));
        OptionArea.Order order = book(account).open.get(0);
        // The app's answer shows the order's card above the Orders button, which moves it down: the button is tapped once the card has filled in.
        assertTrue("the screen confirms the order", runUntil(() -> quick.requireView().findViewById(R.id.optionTradeCreateSuccView).isShown()));
        runFor(1000);

        tap(quick.requireView().findViewById(R.id.rl_order));
        assertTrue("the running list holds the order", runUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order.createPrice.toPlainString()) != null));
        android.app.Dialog running = ShadowDialog.getLatestDialog();
        assertShown(findText(running.getWindow().getDecorView(), order.createPrice.toPlainString()));
        // The row's close button opens once the order has run 30 s; it shows the order, whose close asks the stand-in to settle it at the price now.
        runFor(30_000);
        assertTrue("the row's close button opens", runUntil(() -> running.findViewById(R.id.tv_opt_close).isEnabled()));
        // Its running profit or loss, scaled by how far the price went toward the order's stop prices, stays within the order's amount.
        String figure = ((TextView) running.findViewById(R.id.text_order_spprice)).getText().toString();
        assertTrue(figure, new BigDecimal(figure.replaceAll("[^0-9.-]", "")).abs().compareTo(order.amount) <= 0);
        tap(running.findViewById(R.id.tv_opt_close));
        assertTrue("the order's sheet shows", runUntil(() -> ShadowDialog.getLatestDialog() != running));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the sheet's close button opens", runUntil(() -> sheet.findViewById(R.id.tv_opt_close).isEnabled()));
        tap(sheet.findViewById(R.id.tv_opt_close));
        assertTrue("the order is closed", runUntil(() -> book(account).open.isEmpty()));
        assertEquals(1, order.closeType);
        // The close books what the row shows at the close price (the app's rule), not the full win or loss of a trade run to its end.
        OptionTradeOrder shown = new OptionTradeOrder();
        BigDecimal move = order.createPrice.multiply(backend.area(OptionArea.class).band).setScale(order.createPrice.scale(), java.math.RoundingMode.HALF_UP);
        shown.setBuyType(order.type);
        shown.setAmount("10.00");
        shown.setFee("1.50");
        shown.setCreatePrice(order.createPrice.toPlainString());
        shown.setStopProfitPrice(order.createPrice.add(move).toPlainString());
        shown.setStopLossPrice(order.createPrice.subtract(move).toPlainString());
        BigDecimal booked = new BigDecimal(OptionAmountUtils.calcProfitText(shown, order.closePrice.toPlainString())).setScale(2, java.math.RoundingMode.HALF_UP);
        assertEquals(0, booked.compareTo(order.profitLoss));
        assertEquals(0, new BigDecimal("100").add(booked).compareTo(account.balance));
    }

    @Test
    public void settledTradesShowInTheHistory() throws Exception {
        BackendState.Account account = logIn("quick5@mail.example", "quick-trade-2026");
        QuickTradeFragment quick = quickTab();
        Map<String, String> params = new HashMap<>();
        params.put("contract", "GBPUSD");
        params.put("amount", "20");
        params.put("type", "1");
        params.put("simulation", "0");
        assertEquals("30018", HttpClient.fetchSync("/app/option/exchange/trade/order/create/v2", params, OptionTradeOrder.class, null).getErrorCode());
        backend.state().addFund(account, "deposit", new BigDecimal("100"), "test deposit");
        assertTrue(HttpClient.fetchSync("/app/option/exchange/trade/order/create/v2", params, OptionTradeOrder.class, null).isSuccess());
        params.put("simulation", "1");
        params.put("amount", "10");
        assertTrue("a demo order too", HttpClient.fetchSync("/app/option/exchange/trade/order/create/v2", params, OptionTradeOrder.class, null).isSuccess());
        settleAll(account);

        tap(quick.requireView().findViewById(R.id.rl_history));
        Activity history = show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-history");
        assertTrue(history instanceof QuickTradeHistoryAct);
        OptionArea.Order order = book(account).closed.stream().filter(o -> !o.demo).findFirst().get();
        java.util.function.Function<OptionArea.Order, String> signed = o -> (o.profitLoss.signum() > 0 ? "+" : "") + o.profitLoss.setScale(2).toPlainString();
        // The history's totals, at the head of its list: one settled order and its profit or loss.
        assertTrue(runUntil(() -> history.findViewById(R.id.tv_ordercount_1) != null
                && "1".contentEquals(((TextView) history.findViewById(R.id.tv_ordercount_1)).getText())));
        assertShown(history.findViewById(R.id.tv_ordercount_1));
        TextView profitLoss = history.findViewById(R.id.tv_profitLoss_1);
        assertEquals(signed.apply(order), profitLoss.getText().toString());
        assertShown(profitLoss);
        // A row opens the order's detail, its result by its figures; the close image closes it.
        tap(history.findViewById(R.id.infoView01));
        assertTrue(runUntil(() -> ((FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("detail") != null));
        android.app.Dialog detail = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("detail")).getDialog();
        TextView result = detail.findViewById(R.id.tv_totalMoney);
        assertTrue(result.getText().toString(), result.getText().toString().endsWith(order.profitLoss.abs().setScale(2).toPlainString()));
        assertShown(result);
        assertShown(detail.findViewById(R.id.tv_position_building_price));
        tap(detail.findViewById(R.id.line_closewin));
        assertTrue("the detail closes", !detail.isShowing());
        // The title bar names the screen; its back arrow leaves it.
        assertEquals(history.getString(R.string.s8_6), ((TextView) history.findViewById(R.id.title_tv)).getText().toString());
        tap(history.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves the history", history.isFinishing());
        // The option screen's History tab: the real account's totals and the account buttons stand on the screen; Demo shows the demo order's.
        tap(quick.requireView().findViewById(R.id.iv_rotate_screen));
        FragmentActivity screen = (FragmentActivity) show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-screen-history");
        // The results of the two settled orders show on it first (the demo's over the real's); the user closes them.
        assertTrue("both results show", runUntil(() -> OptionTradeCloseDialog.dialogList.size() == 2));
        tap(OptionTradeCloseDialog.dialogList.get(1).dialog.findViewById(R.id.iv_close));
        tap(OptionTradeCloseDialog.dialogList.get(0).dialog.findViewById(R.id.iv_close));
        // A credit trade first shows the credit terms, which read on their night background; Got it closes them.
        tap(screen.findViewById(R.id.layout_account_credit));
        tap(screen.findViewById(R.id.optiontrade_sell));
        assertTrue("the credit terms show", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_credit_tips) != null));
        android.app.Dialog terms = ShadowDialog.getLatestDialog();
        assertReadable(terms.findViewById(R.id.tv_credit_tips), terms.findViewById(R.id.dialog_layout_bg));
        assertTrue("Got it closes them", tapInDialog(screen.getString(R.string.s1_55)) == terms && !terms.isShowing());
        tap(screen.findViewById(R.id.optiontrade_tab_history));
        assertTrue(runUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_HIS") != null));
        View tab = screen.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_HIS").requireView();
        TextView count = tab.findViewById(R.id.tv_number);
        assertTrue(runUntil(() -> "1".contentEquals(count.getText()) && findText(tab, signed.apply(order)) != null));
        assertShown(count);
        assertEquals(R.id.tv_profit_or_loss, findText(tab, signed.apply(order)).getId());
        assertShown(findText(tab, signed.apply(order)));
        tap(tab.findViewById(R.id.rb_simulation));
        OptionArea.Order demo = book(account).closed.stream().filter(o -> o.demo).findFirst().get();
        assertTrue("Demo shows the demo order's total", runUntil(() -> findText(tab, signed.apply(demo)) != null));
        // Credit holds no order: its empty state stands in place of the count, P/L and list.
        tap(tab.findViewById(R.id.rb_credit));
        assertTrue("no count, P/L or list", runUntil(() -> !count.isShown() && !tab.findViewById(R.id.tv_profit_or_loss).isShown() && !tab.findViewById(R.id.pull_to_refresh_recyclerView).isShown()));
        assertShown(tab.findViewById(R.id.rl_empty));
        assertShown(tab.findViewById(R.id.text_emptytips));
        // The Quick tab brings the trade screen back: its sell button stands on the screen again.
        tap(screen.findViewById(R.id.optiontrade_tab_quick));
        assertShown(screen.findViewById(R.id.optiontrade_sell));
    }

    @Test
    public void campaignTabsOpenTheirPages() throws Exception {
        BackendState.Account account = logIn("quick6@mail.example", "quick-trade-2026");
        QuickTradeFragment quick = quickTab();
        tap(quick.requireView().findViewById(R.id.iv_rotate_screen));
        FragmentActivity screen = (FragmentActivity) show(shadowOf(quick.requireActivity()).getNextStartedActivity(), "option-screen-campaigns");
        tap(screen.findViewById(R.id.optiontrade_tab_activity));
        OptionTradeWebFragment page = null;
        for (long end = System.nanoTime() + 30_000_000_000L; page == null && System.nanoTime() < end; ) {
            runFor(250);
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ActivityTabFragment) {
                    for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                        page = tab instanceof OptionTradeWebFragment ? (OptionTradeWebFragment) tab : page;
                    }
                }
            }
        }
        runFor(500);
        assertNotNull("the campaign tab opens its page", page);
        // The chosen tab shows in its own colour.
        assertTrue(((TextView) screen.findViewById(R.id.optiontrade_tab_activity)).getCurrentTextColor() != ((TextView) screen.findViewById(R.id.optiontrade_tab_quick)).getCurrentTextColor());
        android.webkit.WebView web = page.requireView().findViewById(R.id.webview);
        // The page shows in the tab's pane (Robolectric's WebView measures itself at 0x0: its pane stands for it).
        assertShown(page.requireView().findViewById(R.id.ll_web));
        // The page's URL is the stand-in's; once loaded the page is handed the user (the WebView's last load).
        TabItem tab = (TabItem) page.requireArguments().getSerializable("TabItemObj");
        assertEquals(backend.baseUrl() + "/activity/novice/tasks.html", tab.getUrl());
        assertFalse("the user is handed to the page once it has loaded, not before", shadowOf(web).getLastLoadedUrl().startsWith("javascript:getUserInfo"));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // as the WebView reports the load
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getUserInfo('" + account.uuid + "'"));
        // A link on the page to another of its own pages loads in the tab; one to another site opens a web page of its own.
        startedActivities(RuntimeEnvironment.getApplication());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.baseUrl() + "/activity/novice/rules.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://partner.example/offer.html"));
        Intent offer = lastStarted(RuntimeEnvironment.getApplication(), com.brilaria.xtrendlite.moudle.outterapp.WebActivity.class);
        assertEquals("https://partner.example/offer.html", offer.getStringExtra("url"));
    }

    /** The launcher opens the main screen for the stored login; its first tab is the Quick tab. */
    public static QuickTradeFragment quickTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "option-quick-tab");
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuickTradeFragment) {
                TextView amount = fragment.requireView().findViewById(R.id.text_order_amount);
                assertTrue("the products and their amounts load", runUntil(() -> amount.getText().length() > 0));
                // A new user's credit tip says what it is; its Got it closes it.
                View tip = fragment.requireView().findViewById(R.id.line_credit_guide);
                assertEquals(fragment.getString(R.string.quick_label_credit_tip), ((TextView) tip.findViewById(R.id.tv_tip_title)).getText().toString());
                tap(tip.findViewById(R.id.tv_tips_close));
                assertFalse("the tip closes", tip.isShown());
                return (QuickTradeFragment) fragment;
            }
        }
        throw new AssertionError("the Quick tab shows");
    }

    /** Ends the period of every running order: the stand-in settles them against the price at their end. */
    private static void settleAll(BackendState.Account account) throws InterruptedException {
        OptionArea option = backend.area(OptionArea.class);
        option.periodMillis = 1000;
        try {
            runUntil(() -> book(account).open.isEmpty());
        } finally {
            option.periodMillis = 60_000;
        }
    }

    private static OptionArea.OptionBook book(BackendState.Account account) {
        return account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
    }
}
