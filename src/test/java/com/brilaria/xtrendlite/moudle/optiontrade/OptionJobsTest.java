package com.brilaria.xtrendlite.moudle.optiontrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.OptionArea;

/** The quick (option) trading jobs, from the main screen's Quick tab and from OptionTradeMainAct, against the stand-in. */
public class OptionJobsTest extends AppTestBase {

    @Test
    public void o1_aQuickTradeIsPlacedOnTheQuickTabAndSettlesAtItsEnd() throws Exception {
        BackendState.Account account = logIn("quick1@mail.example", "quick-trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "test deposit");
        QuickTradeFragment quick = quickTab();

        quick.requireView().findViewById(R.id.optiontrade_buy).performClick();
        runFor(2000);
        OptionArea.OptionBook book = book(account);
        assertEquals("the stand-in holds the order", 1, book.open.size());
        OptionArea.Order order = book.open.get(0);
        assertEquals("2", order.type);
        assertEquals(0, new BigDecimal("10").compareTo(order.amount));
        assertEquals(0, new BigDecimal("490").compareTo(account.balance));
        assertEquals(Integer.valueOf(1), account.counters.get("trade"));
        assertTrue("the screen shows the running order and the balance left", textsOf(quick.requireView()).contains("USD490"));

        // The period ends: the stand-in settles the order against the price then and pushes the result.
        OptionArea option = backend.area(OptionArea.class);
        option.periodMillis = 1000;
        try {
            for (int i = 0; i < 40 && !book.open.isEmpty(); i++) {
                runFor(250);
            }
        } finally {
            option.periodMillis = 60_000;
        }
        assertEquals("the order is settled", 1, book.closed.size());
        boolean won = order.closePrice.compareTo(order.createPrice) > 0;
        assertEquals(won, order.profitLoss.signum() > 0);
        assertEquals(0, new BigDecimal(won ? "508.50" : "490").compareTo(account.balance));
        deliverPushes(account);
        runFor(3000);
        printTexts(quick.requireView());
    }

    /** Logs nobody in: the launcher opens the main screen, whose first tab is the Quick tab. */
    private static QuickTradeFragment quickTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "option-quick-tab");
        runFor(2000);
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuickTradeFragment) {
                return (QuickTradeFragment) fragment;
            }
        }
        throw new AssertionError("the Quick tab shows");
    }

    private static OptionArea.OptionBook book(BackendState.Account account) {
        return account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
    }
}
