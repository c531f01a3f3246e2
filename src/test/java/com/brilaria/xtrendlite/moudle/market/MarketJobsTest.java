package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.MarginRateManager;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;

/** The market's jobs, each from where the app starts it, against the backend stand-in. */
public class MarketJobsTest extends AppTestBase {

    /** S7: the main screen loads the oss host's trade symbols and product rates over HTTPS; they hold the stand-in's products. */
    @Test
    public void referenceDataHoldsTheStandInsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("reference@mail.example", "market-data-2026");
        List<Intent> started = launchAndRunSplash(app);
        show(started.get(started.size() - 1), "market-reference");
        for (int i = 0; i < 100 && (MarginRateManager.getInstance().getRate("BTCUSD").isEmpty() || HoldOrderTimeManager.getInstance().getTypeId("BTCUSD").isEmpty()); i++) {
            runFor(100);
        }
        for (BackendState.Product product : backend.state().products) {
            assertEquals(product.code, product.type, HoldOrderTimeManager.getInstance().getTypeId(product.code));
            assertFalse(product.code + " is open", HoldOrderTimeManager.getInstance().isInCloseWindow(product.code));
            assertEquals(7, HoldOrderTimeManager.getInstance().getOpenTimes(product.code).size());
            BigDecimal rate = new BigDecimal(MarginRateManager.getInstance().getRate(product.code));
            BigDecimal bid = product.bid();
            assertTrue(product.code + " rate " + rate + " near " + bid,
                    rate.subtract(bid).abs().compareTo(bid.multiply(new BigDecimal("0.01"))) < 0);
        }
    }
}
