package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductNoticeDialogFragment;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;

/** The price alerts, from the product page's bell, against the backend stand-in. */
public class AlertJobsTest extends AppTestBase {

    @org.junit.After
    public void leaveQuoteSocket() throws Exception {
        QuoteStreamJobsTest.freshQuoteSocket();
        runFor(100);
    }

    /** An alert set on the product page is listed, deleted, and one the moving price reaches is pushed (sendType 2). */
    @Test
    public void priceAlertIsListedDeletedAndPushedWhenReached() throws Exception {
        MainActivity main = MarketJobsTest.marketTab("alerts");
        BackendState.Account account = MarketJobsTest.account;
        SchemeRouter.open(main, "bkfxgo://stockDetail?excode=XTREND&code=EURUSD");
        List<Intent> started = startedActivities(main.getApplication());
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, started.get(started.size() - 1)).setup().get();
        tap(page.findViewById(R.id.iv_hold_reminder));
        assertTrue("the alert list opens", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_pn) != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog list = ShadowDialog.getLatestDialog();

        // An alert far below the price: it stays, and the bell's list shows it.
        BigDecimal euro = backend.state().findProduct("EURUSD").bid();
        addAlert(page, list, euro.multiply(new BigDecimal("0.9")).setScale(5, java.math.RoundingMode.HALF_UP).toPlainString());
        View rows = list.findViewById(R.id.list_pn);
        assertTrue("the list shows it", runUntil(() -> rows.isShown() && textsOf(rows).contains("EURUSD")));
        assertShown(findText(rows, "EURUSD"));
        // My alerts, from the list's manage button, lists it too and is left by its back arrow.
        tap(list.findViewById(R.id.text_pn_right));
        List<Intent> mineStarted = startedActivities(main.getApplication());
        android.app.Activity mine = show(mineStarted.get(mineStarted.size() - 1), "my-alerts");
        assertTrue("My alerts lists it", runUntil(() -> textsOf(mine.findViewById(R.id.vp2_list)).contains("EURUSD")));
        tap(mine.findViewById(R.id.gobackView));
        assertTrue(mine.isFinishing());

        tap(rows.findViewById(R.id.iv_del));
        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.s5_113));
        tap(confirm);
        assertTrue("the list is empty", runUntil(() -> list.findViewById(R.id.line_pn_empty).isShown() && !rows.isShown()));

        // An alert at the price the stand-in's moving price has in 10 s: it goes off then and is pushed.
        addAlert(page, list, backend.state().findProduct("EURUSD").bid(System.currentTimeMillis() + 10_000).toPlainString());
        assertTrue("it goes off", runUntil(() -> !account.pushes.isEmpty()));
        assertTrue(account.pushes.get(0).get("data").contains("\"sendType\":2"));
        // The list, still open over the page, is closed by its close button.
        tap(list.findViewById(R.id.gobackView));
        deliverPushes(account);
        assertTrue("the app shows it", runUntil(() -> textsOf(page.getWindow().getDecorView()).contains("EURUSD price alert")));
        // The notice, a card at the top, opens the product's page when tapped.
        startedActivities(page.getApplication());
        tap(findText(page.getWindow().getDecorView(), "EURUSD price alert"));
        List<Intent> opened = startedActivities(page.getApplication());
        assertTrue(!opened.isEmpty() && ProductActivity.class.getName().equals(opened.get(0).getComponent().getClassName())
                && "EURUSD".equals(opened.get(0).getStringExtra("code")));
    }

    /** The list's add button, then the price tab of the alert dialog: the price typed in and saved. */
    private static void addAlert(ProductActivity page, Dialog list, String price) throws Exception {
        tap(list.findViewById(R.id.btn_add_pn));
        java.util.function.Supplier<ProductNoticeDialogFragment> shown = () -> (ProductNoticeDialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(runUntil(() -> shown.get() != null && shown.get().getDialog() != null && shown.get().getDialog().findViewById(R.id.edit_pnedit_price) != null));
        Dialog add = shown.get().requireDialog();
        ((TextView) add.findViewById(R.id.edit_pnedit_price)).setText(price);
        tap(add.findViewById(R.id.btn_save));
        assertTrue("the dialog closes once saved", runUntil(() -> !add.isShowing()));
    }
}

