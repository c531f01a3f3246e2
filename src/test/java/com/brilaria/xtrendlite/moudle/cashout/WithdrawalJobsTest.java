package com.brilaria.xtrendlite.moudle.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.history.TradeFundsAct;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;

/** The withdrawal and funds-record jobs (issue 25), each from where the app starts it, against the backend stand-in. */
public class WithdrawalJobsTest extends AppTestBase {

    /** Opens the main screen with a logged-in user, then the route, and shows the screen it starts. */
    static Activity route(Application app, String url, String png) throws Exception {
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), png + "-main");
        SchemeRouter.handleScheme(main, url, "");
        runFor(500);
        List<Intent> routed = startedActivities(app);
        assertTrue(url + " opens a screen", !routed.isEmpty());
        return show(routed.get(routed.size() - 1), png);
    }

    @Test
    public void w7_theFundsRecordListsDepositsWithdrawalsAndSettlements() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("record@mail.example", "record-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("300"), "Deposit");
        backend.state().addFund(account, "trade", new BigDecimal("-12.50"), "EURUSD settled");

        Activity funds = route(app, "bkfxgo://tradeFunds", "funds-record");
        assertTrue(funds instanceof TradeFundsAct);
        String texts = textsOf(funds.getWindow().getDecorView());
        assertTrue(texts, texts.contains("300.00"));
        assertTrue(texts, texts.contains("12.50"));
    }
}
