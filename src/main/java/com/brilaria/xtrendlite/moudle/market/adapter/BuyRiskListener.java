/*
 * Handles the confirm button of the risk dialog that ProductAdapter shows on a restricted buy tap.
 * It logs risk_prompt_pop_get_but_click with the clicked view's context, then dismisses the dialog
 * without forwarding any buy.
 */
package com.brilaria.xtrendlite.moudle.market.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class BuyRiskListener implements DialogModule.DialogClickListener {


    final ProductAdapter adapter;

    BuyRiskListener (final ProductAdapter _ref){
        adapter = _ref;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, View v) {
        AnalyticsUtils.logEvent2(v.getContext(),"risk_prompt_pop_get_but_click");
        dialogInterface.dismiss();
    }
}
