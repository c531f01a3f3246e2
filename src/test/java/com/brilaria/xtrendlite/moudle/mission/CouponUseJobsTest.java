package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletDetailAct;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.RewardsArea;
import stubs.backend.TradingBook;

/** R7: a coupon (the wallet's credit) chosen on the order screen pays the trade and is then listed as used. */
public class CouponUseJobsTest extends AppTestBase {

    @Test
    public void r7_theCreditChosenOnTheOrderScreenPaysTheTradeAndIsListedAsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.trader("couponuse1@mail.example");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        RewardsArea.credit(rewards, new BigDecimal("50"), "Sign-in day 1");

        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        show(started.get(started.size() - 1), "coupon-product").findViewById(R.id.tv_buyUp).performClick();
        runFor(500);
        started = startedActivities(app);
        Activity order = show(started.get(started.size() - 1), "coupon-order");
        order.findViewById(R.id.line_check_usequan).performClick();
        ((EditText) order.findViewById(R.id.et_trade_edit)).setText("0.02");
        order.findViewById(R.id.btn_submit).performClick();
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        assertTrue("the position opens", runUntil(() -> !book.positions.isEmpty()));
        BigDecimal margin = book.positions.get(0).margin;
        assertEquals("the credit paid the margin", 0, new BigDecimal("50").subtract(margin).compareTo(rewards.credit));

        SchemeRouter.openScheme(order, "bkfxgo://walletDetail");
        runFor(500);
        started = startedActivities(app);
        Activity detail = show(started.get(started.size() - 1), "coupon-used");
        assertEquals(MyWalletDetailAct.class, detail.getClass());
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.hisViewPager)).setCurrentItem(1);
        assertTrue("listed as used", runUntil(() -> textsOf(detail.getWindow().getDecorView()).contains("EURUSD")));
    }
}
