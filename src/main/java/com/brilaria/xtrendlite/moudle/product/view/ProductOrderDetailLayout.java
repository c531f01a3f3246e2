/*
 * Shows one open trade order as a card: badges, direction, lot count, prices, open time, floating
 * profit and stop levels, plus buttons that report back through OrderDetailListener. setOrderTrade
 * binds everything from a TradeOrder and styles the submit button by the hold-order time window.
 * bindProfit refreshes only the profit and stop fields, and setRealTimePrice updates the live
 * price. Each of the five action handlers forwards the bound order to the listener when both
 * exist, and logs an analytics event either way. The view tree is inflated in initView from every
 * constructor.
 */
package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public class ProductOrderDetailLayout extends LinearLayout {

    ImageView closeIcon, vipIcon, couponIcon, entrustIcon;
    TextView typeBuyText, buyCountText, titleText, createPriceText,
            sellOneText, makeMoneyText, profitLossText, profitText, orderTimeText;
    LinearLayout profitLossLayout, profitLayout;
    AppButton cancelButton, submitButton;
    TextView cowNameText;
    View orderDetailLayout;
    /**
     * Last order passed to setOrderTrade or bindProfit. While it is null, the order handlers skip
     * the listener but still log, getSellPriceText returns an empty string and setRealTimePrice
     * leaves the text unchanged.
     */
    TradeOrder order;
    /**
     * Single receiver for the card's actions; setListener replaces it, and null turns callbacks
     * off.
     */
    OrderDetailListener listener;
    private StrikeThruTextview couponLossText;

    public ProductOrderDetailLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The close action needs no order, so it reaches the listener even before one is bound; the
     * event is logged whether or not a listener is set.
     */
    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
        AnalyticsTracker.logEvent2(v.getContext(), "close_icon_posn_dtl_kline_dtl_mkt");
    }

    private void onStopLossClick(View v) {
        if (listener != null && order != null) {
            listener.onStopLossClick(order);
        }
        AnalyticsTracker.logEvent2(v.getContext(), "click_sl_posn_dtl_kline_dtl_mkt");
    }

    private void onTakeProfitClick(View v) {
        if (listener != null && order != null) {
            listener.onTakeProfitClick(order);
        }
        AnalyticsTracker.logEvent2(v.getContext(), "click_tp_posn_dtl_kline_dtl_mkt");
    }

    private void onDetailClick(View v) {
        if (listener != null && order != null) {
            listener.onDetailClick(order);
        }
        AnalyticsTracker.logEvent2(v.getContext(), "dtl_btn_posn_dtl_kline_dtl_mkt");
    }

    private void onCancelClick(View v) {
        if (listener != null && order != null) {
            listener.onCancelClick(order);
        }
        AnalyticsTracker.logEvent2(v.getContext(), "close_btn_posn_dtl_kline_dtl_mkt");
    }

    /**
     * Returns the price currently shown, as set by setOrderTrade or setRealTimePrice, but an empty
     * string until an order has been bound.
     */
    public String getSellPriceText() {
        if (order != null) {
            return sellOneText.getText().toString();
        }
        return "";
    }

    /**
     * Inflates the layout into this LinearLayout and caches each child view. Every constructor
     * calls it once; another call would attach a second copy of the layout.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.product_order_detail_layout, this);
        orderDetailLayout = findViewById(R.id.layout_order_detail);
        closeIcon = findViewById(R.id.iv_close);
        vipIcon = findViewById(R.id.iv_is_vip);
        couponIcon = findViewById(R.id.imgQuan);
        entrustIcon = findViewById(R.id.iv_entrust);
        typeBuyText = findViewById(R.id.tv_typeBuy);
        buyCountText = findViewById(R.id.tv_buyCount);
        titleText = findViewById(R.id.tv_title);
        createPriceText = findViewById(R.id.tv_priceCreate);
        sellOneText = findViewById(R.id.tv_sell_one);
        makeMoneyText = findViewById(R.id.tv_makeMoney);
        couponLossText = findViewById(R.id.tv_coupon_loss);
        profitLossText = findViewById(R.id.tv_profitLoss);
        profitText = findViewById(R.id.tv_profit);
        orderTimeText = findViewById(R.id.tv_order_time);
        profitLossLayout = findViewById(R.id.ll_profitLoss);
        profitLayout = findViewById(R.id.ll_profit);
        cancelButton = findViewById(R.id.btn_cancel);
        submitButton = findViewById(R.id.btn_submit);
        cowNameText = findViewById(R.id.tv_cow_name);

        closeIcon.setOnClickListener(v -> onCloseClick(v));
        profitLossLayout.setOnClickListener(v -> onStopLossClick(v));
        profitLayout.setOnClickListener(v -> onTakeProfitClick(v));
        // The cancel button reports onDetailClick and the submit button reports onCancelClick, so
        // listeners get those callbacks for these two buttons.
        cancelButton.setOnClickListener(v -> onDetailClick(v));
        submitButton.setOnClickListener(v -> onCancelClick(v));
        // Registering a listener makes the area clickable, so taps on it stop here instead of
        // falling through to whatever lies behind the card.
        orderDetailLayout.setOnClickListener(ProductOrderDetailLayout::onIgnoredClick);
    }

    /**
     * 绑定收益数据
     */
    public void bindProfit(TradeOrder order) {
        this.order = order;
        // Default to the up color first. Only the loss branches override it, so a reused view
        // never keeps an earlier color on a gain.
        makeMoneyText.setTextColor(getResources().getColor(R.color.trade_up));
        // Net mode shows the amount from getPlFeeAmount, otherwise the real-time figure. The value
        // is rounded to two decimals before the sign test.
        String realTimeProfitLoss = TradeSettingVM.Companion.isNetMode() ? order.getPlFeeAmount() : order.getRealTimeProfitLoss();
        realTimeProfitLoss = DecimalUtils.roundStringScaled(realTimeProfitLoss, 2);

        // A negative coupon order (isJuan "1") shows "+" with zero in the coupon color and moves
        // the actual loss to the strike-through view; for example, -12.50 gives a "+0" amount and
        // a struck text formatted from -12.50. Other losses show the formatted amount in the down
        // color. Zero and gains get a "+" prefix in the up color.
        if (DecimalUtils.parseDoubleSafe(realTimeProfitLoss) < 0) {
            if ("1".equals(order.getIsJuan())) {
                makeMoneyText.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol("0"));
                makeMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_opt_gt));
                couponLossText.setVisibility(VISIBLE);
                couponLossText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
            } else {
                couponLossText.setVisibility(GONE);
                makeMoneyText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
                makeMoneyText.setTextColor(getResources().getColor(R.color.trade_down));
            }
        } else {
            couponLossText.setVisibility(GONE);
            makeMoneyText.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol(NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
        }
        // Missing stop levels become empty text, so values from a previously bound order are
        // cleared.
        profitText.setText(NumberUtils.defaultIfEmpty(order.getStopProfit(), ""));
        profitLossText.setText(NumberUtils.defaultIfEmpty(order.getStopLoss(), ""));
    }

    /**
     * Coupon orders (isJuan "1") show only the currency icon in the coupon slot and hide the VIP
     * and entrust badges. All other orders reuse that slot for a copy badge and decide the entrust
     * and VIP badges separately.
     */
    public void setOrderTrade(TradeOrder order) {
        this.order = order;
        if ("1".equals(order.getIsJuan())) {
            couponIcon.setVisibility(VISIBLE);
            vipIcon.setVisibility(GONE);
            entrustIcon.setVisibility(GONE);
            couponIcon.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
        } else {
            if (order.isShowHorn() || order.getIsSelf() == TradeOrder.IS_SELF_CANABLE) {
                couponIcon.setVisibility(VISIBLE);
                couponIcon.setImageResource(R.drawable.entrust_ic_pub_copy);
            } else {
                couponIcon.setVisibility(GONE);
            }

            // Copy-trade orders (copyId above zero) get a copy badge. It is grayed when the order
            // has a settingId and isCloseRel, or when it is overdue. Other orders show the entrust
            // icon only when isEntrust is 1.
            if (order.getCopyId() > 0) {
                entrustIcon.setVisibility(VISIBLE);
                String settingId = order.getSettingId();
                if ((!TextUtils.isEmpty(settingId) && order.isCloseRel()) || order.isOverdueStatus()) {
                    entrustIcon.setImageResource(R.drawable.entrust_ic_copy_gray);
                } else {
                    entrustIcon.setImageResource(R.drawable.entrust_ic_copy);
                }
            } else {
                if (order.getIsEntrust() == 1) {
                    entrustIcon.setVisibility(VISIBLE);
                    entrustIcon.setImageResource(R.drawable.ic_entrust);
                } else {
                    entrustIcon.setVisibility(GONE);
                }
            }

            // Membership badges appear only for a stored user whose traditional-model flag is
            // nonzero: isVip 1 and 2 pick different images, and any other value hides the badge.
            if (UserInfoDao.getInstance().getUser() != null && UserInfoDao.getInstance().getUser().getIsTraditionModel() != 0) {
                if (1 == order.getIsVip()) {
                    vipIcon.setVisibility(VISIBLE);
                    vipIcon.setImageResource(R.drawable.img_huiyuan);
                } else if (2 == order.getIsVip()) {
                    vipIcon.setVisibility(VISIBLE);
                    vipIcon.setImageResource(R.drawable.icon_4live_week);
                } else {
                    vipIcon.setVisibility(GONE);
                }
            } else {
                vipIcon.setVisibility(GONE);
            }
        }

        cowNameText.setVisibility(GONE);

        String type = NumberUtils.defaultIfEmpty(order.getType(), "");
        typeBuyText.setText(order.getTypeName());
        // Type "2" is colored trade_up, and every other type, including a missing one, trade_down.
        // setRealTimePrice uses the same test to choose between the sell and buy quote.
        int typeColor = "2".equals(type) ? getResources().getColor(R.color.trade_up) : getResources().getColor(R.color.trade_down);
        typeBuyText.setTextColor(typeColor);
        sellOneText.setText(order.getRealTimePrice());
        titleText.setText(NumberUtils.defaultIfEmpty(order.getWeight(), "") + NumberUtils.defaultIfEmpty(order.getUnit(), ""));
        // The lot count is the raw order number followed by a localized unit string.
        buyCountText.setText(order.getOrderNumber() + getResources().getString(R.string.s5_72));
        createPriceText.setText(NumberUtils.defaultIfEmpty(order.getCreatePrice(), ""));

        // A createTime that DateUtils fails to format is only printed, and the time view keeps
        // whatever text it held before.
        try {
            orderTimeText.setText(DateUtils.formatDateTime(getContext(), order.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same profit rules as bindProfit, except that amounts are formatted by formatSignedAmount
        // with the currency symbol from AppSettings instead of formatWithCurrentSymbol.
        makeMoneyText.setTextColor(getResources().getColor(R.color.trade_up));
        String realTimeProfitLoss = TradeSettingVM.Companion.isNetMode() ? order.getPlFeeAmount() : order.getRealTimeProfitLoss();
        realTimeProfitLoss = DecimalUtils.roundStringScaled(realTimeProfitLoss, 2);

        if (DecimalUtils.parseDoubleSafe(realTimeProfitLoss) < 0) {
            if ("1".equals(order.getIsJuan())) {
                makeMoneyText.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), "0"));
                makeMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_opt_gt));
                couponLossText.setVisibility(VISIBLE);
                couponLossText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
            } else {
                couponLossText.setVisibility(GONE);
                makeMoneyText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
                makeMoneyText.setTextColor(getResources().getColor(R.color.trade_down));
            }
        } else {
            couponLossText.setVisibility(GONE);
            makeMoneyText.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), NumberUtils.defaultIfEmpty(realTimeProfitLoss, "0")));
        }
        profitText.setText(NumberUtils.defaultIfEmpty(order.getStopProfit(), ""));
        profitLossText.setText(NumberUtils.defaultIfEmpty(order.getStopLoss(), ""));

        // The submit button is restyled only while the hold-order time manager is inactive: dimmed
        // colors inside the close window for this order's code, normal colors otherwise. While the
        // manager is active, the button keeps its previous style.
        if (!HoldOrderTimeManager.getInstance().isActive()) {
            if (HoldOrderTimeManager.getInstance().isInCloseWindow(order.getCode())) {
                submitButton.setBackgroundTintList(R.color.color_4D3D56FF_or_4D327FFF);
                submitButton.setTextColor(ContextCompat.getColor(submitButton.getContext(), R.color.white_50));
            } else {
                submitButton.setBackgroundTintList(R.color.bg_quick_close);
                submitButton.setTextColor(ContextCompat.getColor(submitButton.getContext(), R.color.white));
            }
        }
    }

    /**
     * Type "2" orders display sellPrice and all others buyPrice. Nothing changes until an order
     * has been bound.
     */
    public void setRealTimePrice(String sellPrice, String buyPrice) {
        if (order != null) {
            if ("2".equals(order.getType())) {
                sellOneText.setText(sellPrice);
            } else {
                sellOneText.setText(buyPrice);
            }
        }
    }

    public ProductOrderDetailLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductOrderDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Consumes clicks on the detail area without further action
    private static void onIgnoredClick(View v) {
    }

    public void setListener(OrderDetailListener listener) {
        this.listener = listener;
    }

    public TradeOrder getOrderTrade() {
        return this.order;
    }

    /**
     * Callbacks for the card's actions; every method except onCloseClick receives the order bound
     * at click time.
     */
    public interface OrderDetailListener {
        void onStopLossClick(TradeOrder order);

        void onCloseClick();

        void onTakeProfitClick(TradeOrder order);

        void onDetailClick(TradeOrder order);

        void onCancelClick(TradeOrder order);
    }
}
