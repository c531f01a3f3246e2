package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** The opportunity screen's chart shows the product's candles; its share button gets the stand-in's link of the product's signal and opens the share sheet. */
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
        // One row of periods; the signal's figures stand beside their labels; its time of writing reads as a date.
        assertTrue(chance.findViewById(R.id.rv_portrait_chart_cycle).isShown() && !chance.findViewById(R.id.landRecycleViewCycle).isShown());
        TextView pivot = chance.findViewById(R.id.tv_signal_pivot), margin = chance.findViewById(R.id.tv_signals_deposit);
        assertTrue(runUntil(() -> pivot.length() > 0 && margin.isShown() && margin.length() > 0));
        for (TextView value : new TextView[] {pivot, chance.findViewById(R.id.tv_signal_trade_strategy), margin, chance.findViewById(R.id.ed_signals_new_lever)}) {
            View label = ((ViewGroup) value.getParent()).getChildAt(0);
            label = label != value ? label : ((ViewGroup) value.getParent().getParent()).getChildAt(0);
            value.requestRectangleOnScreen(new android.graphics.Rect(0, 0, value.getWidth(), value.getHeight()), true);
            runFor(100);
            assertShown(label);
            assertShown(value);
            int[] at = new int[2], of = new int[2];
            label.getLocationInWindow(at);
            value.getLocationInWindow(of);
            assertTrue(top(label) < bottom(value) && top(value) < bottom(label) && at[0] + label.getWidth() <= of[0]);
        }
        assertTrue(((TextView) chance.findViewById(R.id.tv_signal_edit_time)).getText().toString().matches(".*\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d.*"));
        // The key point opens its figures, and More the lot sizes; each sheet closes by its close image.
        for (int opener : new int[] {R.id.tv_signals_point, R.id.tv_signals_new_lot_more}) {
            tap(chance.findViewById(opener));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing() && ((TextView) sheet.findViewById(R.id.tv_title)).length() > 0);
            tap(sheet.findViewById(R.id.iv_close_dismiss));
            assertTrue(!sheet.isShowing());
        }
        tap(chance.findViewById(R.id.iv_action_bar_right));
        assertTrue(runUntil(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.line_sharefb) != null && sheet.findViewById(R.id.line_sharefb).isShown();
        }));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sharecancle));
        QuoteStreamJobsTest.leave(chance, main);
    }
}
