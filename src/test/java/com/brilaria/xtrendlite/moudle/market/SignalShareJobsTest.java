package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.product.activity.TradeChanceAct;
import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.kchart.candle.KLineInitView;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.rynatsa.xtrendlite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a trade opportunity, from its screen, against the backend stand-in. */
public class SignalShareJobsTest extends AppTestBase {

    /** Q11: the opportunity screen's chart shows the product's candles; its share button gets the stand-in's link of the product's signal and opens the share sheet. */
    @Test
    public void shareButtonOpensTheShareSheet() throws Exception {
        MainActivity main = ChartJobsTest.mainTab("share", R.id.tab_quotations);
        TradeChanceAct.launch(main, "EURUSD", null, false);
        Activity chance = ChartJobsTest.lastStarted(main);
        runFor(1000);
        // Its chart loads the product's candles.
        assertTrue(runUntil(() -> {
            androidx.fragment.app.Fragment chart = ((androidx.fragment.app.FragmentActivity) chance).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            View candles = chart == null || chart.getView() == null ? null : chart.getView().findViewById(R.id.klineView);
            candles = candles != null || chart == null || chart.getView() == null ? candles : chart.getView().findViewById(R.id.minuteView);
            return candles instanceof KLineInitView && candles.isShown() && !ListUtils.isEmpty(((KLineInitView) candles).getkCandleObjList());
        }));
        tap(chance.findViewById(R.id.iv_action_bar_right));
        assertTrue(runUntil(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.line_sharefb) != null && sheet.findViewById(R.id.line_sharefb).isShown();
        }));
        ShadowDialog.getLatestDialog().dismiss();
        QuoteStreamJobsTest.leave(chance, main);
    }
}
