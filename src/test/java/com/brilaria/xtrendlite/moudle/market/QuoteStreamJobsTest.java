package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.rynatsa.xtrendlite.R;

import org.junit.Test;

import stubs.backend.MarketArea;
import stubs.backend.MarketQuoteServer;

/** The live quote stream from the product page, against the stand-in's quote socket. */
public class QuoteStreamJobsTest extends AppTestBase {

    /** The product page subscribes its product on the quote socket; the quotes the stand-in pushes as the price moves reach the cache and the page. */
    @Test
    public void pushedQuotesReachTheProductPage() throws Exception {
        // The quote socket and the start-up config outlive each test's app (an earlier class's point at its stopped stand-in): start afresh.
        freshQuoteSocket();
        freshStartupConfig();
        OptionalQuoteCache cache = OptionalQuoteCache.getInstance();
        MainActivity main = ChartJobsTest.mainTab("stream", R.id.tab_quotations);
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=GBPUSD");
        Activity page = ChartJobsTest.lastStarted(main);
        MarketQuoteServer quotes = backend.area(MarketArea.class).quoteServer();
        assertTrue(runUntil(() -> quotes.subscribedCodes().contains("GBPUSD") && cache.getOptional("GBPUSD") != null));
        long subscribed = System.currentTimeMillis();
        // A pushed quote newer than the subscription, at a price other than the one shown before it, shows on the page.
        String before = cache.getOptional("GBPUSD").getSellone();
        assertTrue(runUntil(() -> {
            Optional pushed = cache.getOptional("GBPUSD");
            return pushed.getTime() > subscribed && !pushed.getSellone().equals(before)
                    && textsOf(page.getWindow().getDecorView()).contains(pushed.getSellone());
        }));
        leave(page, main);
    }

    /**
     * Leaves the screens (paused, stopped, destroyed, as the app's user leaving them), which takes their quote listeners
     * with them, and the quote socket, which the next class's app opens afresh: nothing of this test's app gets the next one's quotes.
     */
    static void leave(Activity... screens) throws Exception {
        // the socket first, and what it posted run, while the screens can still take it
        freshQuoteSocket();
        runFor(100);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity screen : screens) {
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
        }
    }

    /** Closes the quote socket and drops the manager: the next getInstance opens one afresh, at the running stand-in. */
    static void freshQuoteSocket() throws Exception {
        MarketSocketManager.getInstance().close();
        freshValue(MarketSocketManager.class, "instance", null);
    }
}
