package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.content.Context;

import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.rynatsa.xtrendlite.R;

/**
 * Lets the user turn the deferral of a held order on or off. The order's product is the title and
 * its present state the message; the first button keeps the order deferred ("1"), the second
 * stops the deferral ("0"), and the chosen flag goes to the callback.
 */
public class StopDeferredDialog {

    public static final String DEFERRED_ON = "1";
    public static final String DEFERRED_OFF = "0";

    public interface DeferredCallback {
        void onDeferred(String flag);
    }

    private final Context context;
    private DeferredCallback callback;

    public StopDeferredDialog(Context context) {
        this.context = context;
    }

    public void setCallback(DeferredCallback callback) {
        this.callback = callback;
    }

    public void showWithOrder(TradeOrder order) {
        if (context == null || order == null) {
            return;
        }
        String state = context.getString(DEFERRED_ON.equals(order.getIsDeferred()) ? R.string.s7_15 : R.string.s7_32);
        DialogHelper.showDualButtonDialog(context, order.getProductName(), state,
                context.getString(R.string.s7_15), context.getString(R.string.s7_32),
                (dialog, view) -> {
                    dialog.dismiss();
                    report(DEFERRED_ON);
                },
                (dialog, view) -> {
                    dialog.dismiss();
                    report(DEFERRED_OFF);
                });
    }

    private void report(String flag) {
        if (callback != null) {
            callback.onDeferred(flag);
        }
    }
}
