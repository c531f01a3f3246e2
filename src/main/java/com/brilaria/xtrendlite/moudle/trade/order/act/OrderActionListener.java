/*
 * Handles the detail screen's primary button, branching on the activity's enableCancel flag when
 * clicked. When cancelling is allowed, it shows a two-button dialog, passing 32 and 32 as margins.
 * The confirm listener deletes the order; the other listener only dismisses. Otherwise it logs a
 * reorder click and routes to order creation.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.view.View;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

import java.util.HashMap;

import model.OrderDetail;

class OrderActionListener implements View.OnClickListener {
    final EntrustDetailAct detailAct;
    final OrderDetail detail;
    @Override
    public void onClick(final View v) {
        ClickTracker.trackClick(v);
        if (detailAct.enableCancel) {
            AnalyticsUtils.logEvent2(v.getContext(), "click_cancel_order_detail");
            DialogHelper.showDualButtonDialogWithMargins(detailAct, 32, 32, detailAct.getResources().getString(R.string.s29_54), "",
                    detailAct.getResources().getString(R.string.s29_55), detailAct.getResources().getString(R.string.s29_56),
                    new ConfirmCancelListener(this), new DismissListener(this));
        } else {
            AnalyticsUtils.logEvent2(v.getContext(), "click_one_order_history");
            // In tradition mode with an order, it opens tradeCreateEntrust with the order's code
            // and type and currentItem "1"; otherwise it opens the trade scheme URI.
            if(TradeHelper.isTraditionMode(v.getContext()) && detail != null){
                HashMap<String, String> params = new HashMap<>();
                params.put("code", detail.getCode());
                params.put("typeBuy", detail.getType());
                params.put("currentItem", "1");
                SchemeRouter.openUrlWithParams(v.getContext(), "tradeCreateEntrust", params);
            }else {
                detailAct.startActivity(SchemeRouter.parseSchemeIntent(detailAct, "bkfxgo://trade"));
            }
        }
    }

    OrderActionListener(final EntrustDetailAct detailAct, final OrderDetail detail) {
        this.detailAct = detailAct;
        this.detail = detail;
    }

}
