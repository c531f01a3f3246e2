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
    public void o1_aQuickTradeIsPlacedOnTheQuickTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("quick1@mail.example", "quick-trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "test deposit");
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "option-quick-tab");
        QuickTradeFragment quick = find((FragmentActivity) main, QuickTradeFragment.class);
        assertNotNull("the Quick tab shows", quick);
        runFor(3000);
        printTexts(quick.requireView());

        quick.requireView().findViewById(R.id.optiontrade_buy).performClick();
        runFor(3000);
        printTexts(quick.requireView());
        assertEquals("the stand-in holds the order", 1, book(account).open.size());
        assertEquals(0, new BigDecimal("490").compareTo(account.balance));
    }

    private static OptionArea.OptionBook book(BackendState.Account account) {
        return account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
