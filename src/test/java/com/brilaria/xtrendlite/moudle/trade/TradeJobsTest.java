package com.brilaria.xtrendlite.moudle.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.TradingBook;

public class TradeJobsTest extends AppTestBase {

    /** T1: Markets → a product → buy: the order screen opens a position at the current price. */
    @Test
    public void opensPositionFromProductPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("t1@mail.example", "trade-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "test deposit");

        ProductActivity.startWithBundle(app, "EURUSD", null);
        List<Intent> started = startedActivities(app);
        Activity product = show(started.get(started.size() - 1), "trade-product");
        product.findViewById(R.id.tv_buyUp).performClick();
        runFor(500);
        started = startedActivities(app);
        Activity order = show(started.get(started.size() - 1), "trade-create");
        EditText lot = order.findViewById(R.id.et_trade_edit);
        lot.setText("0.1");
        order.findViewById(R.id.btn_submit).performClick();
        runFor(3000);
        printTexts(order.getWindow().getDecorView());

        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        assertEquals(1, book.positions.size());
        assertEquals(2, book.positions.get(0).type);
        assertEquals(0, new BigDecimal("0.1").compareTo(book.positions.get(0).lots));
        assertTrue(order.isFinishing());
    }
}
