package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;

/**
 * Shows one open option order in a bottom dialog: direction, entry price, amount, live
 * profit/loss and, for orders that may be closed by hand, the close button. A tap on close goes
 * to the listener given with the order; the caller closes the order. The live profit/loss follows
 * the sell price handed in with updatePrice.
 */
public class OptionTradeLevelsDialog extends Dialog {

    private final OptionTradeExpandOrderInfoView orderInfoView;
    private OptionTradeOrder order;
    private View.OnClickListener closeListener;

    public OptionTradeLevelsDialog(@NonNull Context context) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        orderInfoView = new OptionTradeExpandOrderInfoView(context);
        setContentView(orderInfoView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * @param order         the order shown
     * @param closeListener told when the close button is tapped
     */
    public void setOrder(OptionTradeOrder order, View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        updateOrder(order);
    }

    /**
     * Shows newer data of the order, keeping the close listener given before.
     */
    public void updateOrder(OptionTradeOrder order) {
        if (order == null) {
            return;
        }
        this.order = order;
        orderInfoView.bindOrder(order, closed -> {
            if (closeListener != null) {
                closeListener.onClick(orderInfoView);
            }
            dismiss();
        });
    }

    /**
     * Recomputes the live profit/loss of the order from the product's current sell price.
     */
    public void updatePrice(String sellPrice) {
        if (order == null || sellPrice == null) {
            return;
        }
        Optional quote = new Optional();
        quote.setProductCode(order.getContract());
        quote.setSellone(sellPrice);
        orderInfoView.updateSpPrice(quote);
    }
}
