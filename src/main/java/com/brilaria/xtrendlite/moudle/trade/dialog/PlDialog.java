package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossView;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.binding.TradeDialogProfitLossBinding;

/**
 * Bottom sheet to set the take-profit or the stop-loss of a new order, a pending order or a held
 * order, by point distance or by price, with a SetProfitLossView. Submit reports the point and the
 * price; closing it any other way reports that nothing was set.
 */
public class PlDialog extends Dialog {

    public interface PlCallback {
        /**
         * @param setSuccess true when the user submitted, false when the sheet was closed
         * @param vailPoint  true when the point entered lies within the allowed range, so the point
         *                   (not the price) is what to restore next time
         * @param price      the price entered, null when nothing was set
         * @param point      the point distance entered, null when nothing was set
         */
        void onPlSet(boolean setSuccess, boolean vailPoint, String price, String point);
    }

    private TradeDialogProfitLossBinding binding;
    private PlCallback callback;
    private String title;
    private String type;
    private TradeOrderParams2 params;
    private boolean reported;

    public PlDialog(@NonNull Context context) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    public void setTitleText(String title) {
        this.title = title;
        if (binding != null) {
            binding.titleText.setText(title);
        }
    }

    public void setCallback(PlCallback callback) {
        this.callback = callback;
    }

    /**
     * Where the sheet is opened from, such as "create" or "pending"; handed to the profit/loss view.
     */
    public void setType(String type) {
        this.type = type;
        if (binding != null) {
            binding.profitLossView.setSource(type);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradeDialogProfitLossBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        if (title != null) {
            binding.titleText.setText(title);
        }
        if (type != null) {
            binding.profitLossView.setSource(type);
        }
        binding.profitLossView.setConfirmView(binding.submitButton);
        binding.closeDismissIcon.setOnClickListener(v -> dismiss());
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.dialogRootFrame.setOnClickListener(v -> dismiss());
        binding.submitButton.setOnClickListener(v -> submit());
        // Whatever closes the sheet without a submit reports that nothing was set.
        setOnDismissListener(dialog -> report(false, false, null, null));
    }

    /**
     * Shows the sheet for a new or pending order described by params.
     */
    public void showWithParams(TradeOrderParams2 params) {
        this.params = params;
        show();
        binding.profitLossView.setProfitLossViewData(params);
    }

    /**
     * Shows the sheet for a held order. setType is SetProfitLossView.TYPE_PROFIT (0) for the
     * take-profit and TYPE_LOSS (1) for the stop-loss; the order's current value of that kind is
     * preset.
     */
    public void showWithOrder(TradeOrder order, int setType) {
        double current = setType == SetProfitLossView.TYPE_LOSS ? order.getStopLossPoint() : order.getStopProfitPoint();
        TradeOrderParams2 orderParams = new TradeOrderParams2()
                .setOneDiff(order.getCalPointStep() + "")
                .setYk(order.getYk())
                .setYkUnit(order.getYkUnit())
                .setLot(order.getOrderNumber())
                .setTradePrice(order.getCreatePrice())
                .setOptBuySell(order.getNewPriceFromBuyOrSell())
                .setSetPoint(current != 0 ? current + "" : "0")
                .setSetType(setType)
                .setMinStopLoss(order.getMinStopLoss())
                .setMinStopProfit(order.getMinStopProfit())
                .setVoucherMaxStopProfit(DecimalUtils.parseNumericOrZero(order.getVoucherMaxStopProfit()))
                .setVoucherMaxStopLoss(DecimalUtils.parseNumericOrZero(order.getVoucherMaxStopLoss()))
                .setUseVoucher("1".equals(order.getIsJuan()))
                .setTypeBuy(NumberUtils.toInt(order.getType(), 1))
                .setMMaxPointList(order.getStopPlRange())
                .setCode(order.getCode())
                .setPlFormula(order.getPlFormula());
        showWithParams(orderParams);
    }

    /**
     * Follows a new quote of the order's price while the sheet is open.
     */
    public void updatePrice(String price) {
        if (binding != null && isShowing()) {
            binding.profitLossView.onTradePriceChanged(price);
        }
    }

    private void submit() {
        SetProfitLossView view = binding.profitLossView;
        String point = view.getPointInput();
        String price = view.getPriceInput();
        // While the view shows an input error the sheet stays open.
        if (point == null || price == null || !view.isPriceValid()) {
            return;
        }
        report(true, view.isSpreadValid(point), price, point);
        dismiss();
    }

    private void report(boolean setSuccess, boolean vailPoint, String price, String point) {
        if (reported) {
            return;
        }
        reported = true;
        if (callback != null) {
            callback.onPlSet(setSuccess, vailPoint, price, point);
        }
    }

    @Override
    public void show() {
        reported = false;
        super.show();
    }
}
