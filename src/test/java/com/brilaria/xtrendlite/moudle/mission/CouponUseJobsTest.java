package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.click.DebouncedClickListener;
import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionJobsTest;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletDetailAct;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.OptionArea;
import stubs.backend.RewardsArea;
import stubs.backend.TradingBook;

/** R7: a coupon (the wallet's credit) chosen on the order screen or the Quick tab pays the trade and is then listed as used. */
public class CouponUseJobsTest extends AppTestBase {

    @Test
    public void r7_theCreditChosenOnTheOrderScreenPaysTheTradeAndIsListedAsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.trader("couponuse1@mail.example");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        RewardsArea.credit(rewards, new BigDecimal("50"), "Sign-in day 1");

        Activity order = com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.orderScreen(app, "coupon-order");
        android.widget.ImageView creditTick = order.findViewById(R.id.check_usequan);
        android.graphics.drawable.Drawable.ConstantState unticked = creditTick.getDrawable().getCurrent().getConstantState();
        tap(order.findViewById(R.id.line_check_usequan));
        assertTrue("the credit row shows it is chosen", creditTick.getDrawable().getCurrent().getConstantState() != unticked);
        ((EditText) order.findViewById(R.id.et_trade_edit)).setText("0.02");
        tap(order.findViewById(R.id.btn_submit));
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        assertTrue("the position opens", runUntil(() -> !book.positions.isEmpty()));
        BigDecimal margin = book.positions.get(0).margin;
        assertEquals("the credit paid the margin", 0, new BigDecimal("50").subtract(margin).compareTo(rewards.credit));
        // the order's notice shows and closes itself (what it offers next stands on the screen under it) before the user goes on
        assertTrue("the notice shows", runUntil(() -> openNotice() != null));
        assertTrue("the notice goes", runUntil(() -> openNotice() == null));

        SchemeRouter.openScheme(order, "bkfxgo://walletDetail");
        runFor(500);
        List<Intent> started = startedActivities(app);
        Activity detail = show(started.get(started.size() - 1), "coupon-used");
        assertEquals(MyWalletDetailAct.class, detail.getClass());
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).getTabView());
        assertTrue("listed as used", runUntil(() -> inWindow(detail, textWith(detail.getWindow().getDecorView(), "EURUSD"))));
        assertShown(textWith(detail.getWindow().getDecorView(), "EURUSD"));
    }

    @Test
    public void r7_theCreditChosenOnTheQuickTabPaysTheOptionAndIsListedAsUsed() throws Exception {
        BackendState.Account account = logIn("couponuse2@mail.example", "quick-trade-2026");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        RewardsArea.credit(rewards, new BigDecimal("50"), "Sign-in day 1");
        QuickTradeFragment quick = OptionJobsTest.quickTab();
        tap(quick.requireView().findViewById(R.id.tb_credit_account));
        assertTrue("the credit account can trade", runUntil(() -> quick.requireView().findViewById(R.id.optiontrade_buy).isShown()));
        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        // The first credit order shows the credit terms; once confirmed, the order goes.
        tapInDialog("Confirm");
        Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        OptionArea.OptionBook book = account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
        assertTrue("the stand-in holds the order", runUntil(() -> book.open.size() == 1));
        OptionArea.Order order = book.open.get(0);
        assertTrue("paid with the credit", order.credit);
        assertEquals(0, new BigDecimal("50").subtract(order.amount).compareTo(rewards.credit));
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance));

        SchemeRouter.openScheme(quick.requireActivity(), "bkfxgo://walletDetail");
        runFor(500);
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity detail = show(started.get(started.size() - 1), "coupon-option-used");
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).getTabView());
        assertTrue("listed as used", runUntil(() -> inWindow(detail, textWith(detail.getWindow().getDecorView(), order.contract))));
        assertShown(textWith(detail.getWindow().getDecorView(), order.contract));
    }

    /**
     * Draws the screen as a frame does (the pager's scroll to the tapped tab's page moves on each frame drawn, and Robolectric
     * draws none), and tells whether the view has come into the window.
     */
    private static boolean inWindow(Activity screen, android.view.View view) {
        android.view.View root = screen.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        return view != null && at[0] + view.getWidth() / 2 >= 0 && at[0] + view.getWidth() / 2 < root.getWidth();
    }

    /** The open-position notice while it shows; null otherwise. */
    private static android.app.Dialog openNotice() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_create_position) != null).findFirst().orElse(null);
    }

    /** The first TextView that shows under the view and whose text holds the given one. */
    private static android.widget.TextView textWith(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = textWith(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
