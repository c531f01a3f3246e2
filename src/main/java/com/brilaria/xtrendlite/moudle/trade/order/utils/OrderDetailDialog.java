/*
 * Shows a bottom-anchored dialog with the details of one held trade order and links its buttons to
 * other screens. showDetail is the entry point. It records whether the caller is a
 * ProductActivity, inflates the layout and stores the order. Then bindViews looks up the views,
 * fills the fields that do not move with price and installs click handlers before the dialog is
 * shown. Near its end, bindViews calls setOrder, which posts updateDetails to the Activity's UI
 * thread to refresh the profit, stop settings and close-price fields; callers can call setOrder
 * again later with a newer order. The view fields are assigned only inside bindViews, so
 * updateDetails depends on bindViews having run first.
 */
package com.brilaria.xtrendlite.moudle.trade.order.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.act.ProductTradeSampleAct;
import com.brilaria.xtrendlite.moudle.trade.act.StockSplitDividendAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeDeferredAct;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ScreenUtil2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeSplitItemObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import app.trade.order.TradeOrderListener;

/**
 * Instances come only from showDetail, because the constructor is private.
 */
public class OrderDetailDialog extends BaseDialog2 {

    public static final int DEFAULT_MODE = 1;

    private TextView priceCloseView, levelLabelView;
    private TextView stockMoreView, splitCountBeforeView, splitCountAfterView;
    private TextView splitTypeView, splitTimeView, splitNumView;
    private TextView splitTypeTitleView, splitNumTitleView, splitCountAfterTitleView;
    private TextView profitLossView, profitView, leverView, productNameView;
    private TextView couponLossView;
    private AppTextView creditTipsView;
    private TextView deferredView;
    private TextView totalMoneyView, simpleTradeButton, tradeCloseButton;
    private TextView slTypeView;
    /**
     * Set by showDetail and replaced by setOrder; onConsultClick reads it when opening the chat.
     */
    public TradeOrder order;
    public long orderId;
    /**
     * The constructor's context; supplies resources and, when it is an Activity, the UI thread
     * that setOrder posts to.
     */
    private Context context;
    /**
     * Static, so it is shared by every dialog; each showDetail call overwrites it, and bindViews
     * reads it to disable the product link.
     */
    private static boolean fromProductPage;
    private LinearLayout bottomSubmitLayout, stockDetailLayout;
    private TintLinearLayout creditBannerLayout;

    private LinearLayout showFeeLayout;
    private View consultServiceLayout;

    /**
     * Private so that construction goes through showDetail, which also sets the content view that
     * bindViews needs.
     */
    private OrderDetailDialog(@NonNull Context context) {
        super(context, true, false);
        this.context = context;
    }

    /**
     * Rewrites the fields that depend on the order's live state: stop texts, deferral text,
     * reference price, the signed total and the close button label.
     */
    private void updateDetails(TradeOrder order) {
        profitView.setText(order.getStopProfitDetailStr(this.context));
        profitLossView.setText(order.getStopLossDetailStr(this.context));
        // The deferral text is chosen only by whether getIsDeferred equals "1"; any other value,
        // including null, takes the second string.
        deferredView.setText("1".equals(order.getIsDeferred()) ? R.string.s7_15 : R.string.s7_32);
        String s = order.getBuy();
        // The reference price is the buy price unless the type is "2", which uses the sell price;
        // the same string also labels the close button below.
        if ("2".equals(order.getType())) {
            s = order.getSell();
        }
        priceCloseView.setText(s);
        double leftOrTotal;
        // In net mode the fee-inclusive amount is shown, otherwise the real-time profit or loss,
        // rounded to two decimals in both cases.
        String finalProfit = DecimalUtils.roundStringScaled(
                TradeSettingVM.Companion.isNetMode() ? order.getPlFeeAmount() : order.getRealTimeProfitLoss()
                , 2);
        String temp = CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, NumberUtils.defaultIfEmpty(finalProfit, "0"));
        try {
            // The parse is used only for the sign. A parse failure counts as 0, so the value is
            // shown with a "+" prefix.
            leftOrTotal = Double.parseDouble(NumberUtils.defaultIfEmpty(finalProfit, "0"));
        } catch (Exception e) {
            leftOrTotal = 0;
            e.printStackTrace();
        }

        // An order ID of 0 hides the total and also skips the stop-type and close-button updates
        // below.
        if (order.getOrderId() == 0) {
            totalMoneyView.setVisibility(View.GONE);
        } else {
            int color = 0;
            // For a negative result such as "-12.50", every minus is stripped from the formatted
            // text and one "-" is put in front. When getIsJuan is "1", the total instead shows "+"
            // zero in the up colour and the loss moves to the coupon line.
            if (leftOrTotal < 0) {
                totalMoneyView.setVisibility(View.VISIBLE);
                color = context.getResources().getColor(R.color.trade_down);
                if ("1".equals(order.getIsJuan())) {
                    color = context.getResources().getColor(R.color.trade_up);
                    couponLossView.setVisibility(View.VISIBLE);
                    totalMoneyView.setText("+" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, "0"));
                    couponLossView.setText("-" + temp.replace("-", ""));
                } else {
                    couponLossView.setVisibility(View.GONE);
                    totalMoneyView.setText("-" + temp.replace("-", ""));
                }
            } else {
                // Zero and positive results both take this branch, so 0 shows as "+" followed by
                // the formatted zero amount.
                couponLossView.setVisibility(View.GONE);
                totalMoneyView.setVisibility(View.VISIBLE);
                color = context.getResources().getColor(R.color.trade_up);
                totalMoneyView.setText("+" + temp);
            }
            totalMoneyView.setTextColor(color);

            // The stop-type label is repeated here so a refreshed order picks up a changed type; a
            // type matching none of the three constants keeps the earlier text.
            if (order.getSlType() == OrderDialogObj.SL_TYPE_PRICE) {
                slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_70));
            } else if (order.getSlType() == OrderDialogObj.SL_TYPE_AMOUNT) {
                slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_71));
            } else if (order.getSlType() == OrderDialogObj.SL_TYPE_RATIO) {
                slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_72));
            }
            tradeCloseButton.setText(context.getResources().getString(R.string.s7_16) + "@" + s);
        }
    }

    /**
     * A null order returns at once, leaving every view field unassigned. Position and listener are
     * captured only by the close button's handler.
     */
    private void bindViews(TradeOrder order, int position, TradeOrderListener listener) {
        if (order == null)
            return;
        // This local shadows the context field; both refer to dialog contexts and are used
        // interchangeably below.
        final Context context = getContext();
        findViewById(R.id.gobackView).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_night_commission_desc).setOnClickListener(this::onOvernightFeeClick);

        TextView tvTitle = findViewById(com.netease.nim.uikit.R.id.tv_title);
        TextView tvType = findViewById(R.id.tv_type);
        ImageView imgEntrust = findViewById(R.id.iv_entrust);

        View layoutGotoService = findViewById(R.id.layout_goto_service);
        ImageView imgService = findViewById(R.id.iv_service);
        TextView tvConsultService = findViewById(R.id.tv_consult_service);

        TextView tvFullName = findViewById(R.id.tv_opt_full_name);
        TextView textView = findViewById(R.id.tv_copy_desc);
        TextView tvCopyCowLab = findViewById(R.id.tv_copy_cow_lab);
        TextView tvCopyCow = findViewById(R.id.tv_copy_cow);
        View ivDeferred = findViewById(R.id.iv_deferred);
        View ivProfitLoss = findViewById(R.id.iv_profitLoss);
        View ivProfit = findViewById(R.id.iv_profit);
        ImageView imgQuan = findViewById(R.id.imgQuan);
        // With an empty full name the view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(order.getFullName())) {
            tvFullName.setText(order.getFullName());
            tvFullName.setVisibility(View.VISIBLE);
        }
        // The copy section is hidden only when both the cow user name and the setting ID are
        // empty. Otherwise it is shown and the deferral icon is hidden.
        if (TextUtils.isEmpty(order.getCowUserName()) && TextUtils.isEmpty(order.getSettingId())) {
            textView.setVisibility(View.GONE);
            tvCopyCowLab.setText("");
            tvCopyCow.setText("");
        } else {
            textView.setVisibility(View.VISIBLE);
            tvCopyCowLab.setText(getContext().getString(R.string.s30_223));
            tvCopyCow.setText(order.getCowUserName());
            ivDeferred.setVisibility(View.GONE);
        }
        layoutGotoService.setOnClickListener(v -> onConsultClick(context, v));
        TextView priceCreateView = findViewById(R.id.tv_priceCreate);
        TextView timeCreateView = findViewById(R.id.tv_timeCreate);
        priceCloseView = findViewById(R.id.tv_priceClose);
        profitView = findViewById(R.id.tv_profit);
        slTypeView = findViewById(R.id.text_sltype);
        // Initial stop-type label. updateDetails sets it again for orders with a non-zero ID.
        if (order.getSlType() == OrderDialogObj.SL_TYPE_PRICE) {
            slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_70));
        } else if (order.getSlType() == OrderDialogObj.SL_TYPE_AMOUNT) {
            slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_71));
        } else if (order.getSlType() == OrderDialogObj.SL_TYPE_RATIO) {
            slTypeView.setText(context.getResources().getString(R.string.s7_11) + "-" + context.getResources().getString(R.string.s7_72));
        }
        productNameView = findViewById(R.id.tv_product);
        levelLabelView = findViewById(R.id.tv_level_lab);
        profitLossView = findViewById(R.id.tv_profitLoss);
        deferredView = findViewById(R.id.tv_deferred);
        totalMoneyView = findViewById(R.id.tv_totalMoney);
        couponLossView = findViewById(R.id.tv_coupon_loss);
        TextView feeView = findViewById(R.id.tv_fee);
        TextView marginView = findViewById(R.id.tv_margin);
        TextView idView = findViewById(R.id.tv_id);
        TextView costView = findViewById(R.id.tv_cost);
        View ivShowFee = findViewById(R.id.tv_showFee);
        TextView overnightTextView = findViewById(R.id.text_overnight);
        TextView overnightView = findViewById(R.id.tv_overnight);
        stockDetailLayout = findViewById(R.id.ll_stock_detail);
        creditBannerLayout = findViewById(R.id.ll_credit_banner);
        creditTipsView = findViewById(R.id.tv_credit_tips);
        splitCountBeforeView = findViewById(R.id.tv_stock_split_count_before);
        splitCountAfterView = findViewById(R.id.tv_stock_split_count_after);
        splitTypeView = findViewById(R.id.tv_stock_split_type);
        splitTypeTitleView = findViewById(R.id.tv_stock_split_type_title);
        splitTimeView = findViewById(R.id.tv_stock_split_time);
        splitNumView = findViewById(R.id.tv_stock_split_num);
        stockMoreView = findViewById(R.id.tv_stock_more);
        splitNumTitleView = findViewById(R.id.tv_stock_split_num_title);
        splitCountAfterTitleView = findViewById(R.id.tv_stock_split_count_after_title);
        simpleTradeButton = findViewById(R.id.btn_trade_simple);
        bottomSubmitLayout = findViewById(R.id.rl_bottom_submit_layout);
        consultServiceLayout = findViewById(R.id.layout_consult_service);
        tradeCloseButton = findViewById(R.id.tv_trade_close);
        leverView = findViewById(R.id.tv_lever);
        showFeeLayout = findViewById(R.id.ll_showFee);

        //设置平仓按钮样式
        if (!HoldOrderTimeManager.getInstance().isActive()) {
            if (HoldOrderTimeManager.getInstance().isInCloseWindow(order.getCode())) {
                tradeCloseButton.setBackground(
                        ContextCompat.getDrawable(this.context, R.drawable.btn_submit_select_4c3d56ff_4c327fff));
                tradeCloseButton.setTextColor(ContextCompat.getColor(this.context, R.color.white_50));
            } else {
                tradeCloseButton.setBackground(
                        ContextCompat.getDrawable(this.context, com.netease.nim.uikit.R.drawable.btn_submit_select_3d56ff_327fff));
                tradeCloseButton.setTextColor(ContextCompat.getColor(this.context, R.color.white_no_theme));
            }
        }

        overnightTextView.setText(getContext().getString(R.string.s7_14) + "(" + getContext().getString(R.string.s7_59) + ")");
        // The overnight value is the order's day count as plain text.
        overnightView.setText(String.valueOf(order.getDays()));

        TextView tvDeferredFee = findViewById(R.id.tv_deferredFee);
        // Guarded so a layout without this view is skipped.
        if (tvDeferredFee != null) {
            tvDeferredFee.setText(StringUtils2.formatString(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), DecimalUtils.formatAmount(order.getDeferred())).trim());
        }
        // Self orders whose getIsJuan is "1" show the currency icon and the credit banner with the
        // reward text when present. Other self orders show the copy icon when getIsShowHorn or
        // getIsSelf == 1 holds, and then choose the entrust icon from the copy relationship.
        if (order.isSelfOrder()) {
            if ("1".equals(order.getIsJuan())) {
                imgQuan.setVisibility(View.VISIBLE);
                imgEntrust.setVisibility(View.GONE);
                creditBannerLayout = findViewById(R.id.ll_credit_banner);
                creditBannerLayout.setVisibility(View.VISIBLE);
                if (StringUtils2.isNotEmpty(order.getRewardGoldText())) {
                    creditTipsView.setText(order.getRewardGoldText());
                }
                // Voucher type 2 also removes the background and padding of the three stop and
                // deferral fields; both branches set the same icon.
                if (order.getVoucherType() == 2) {
                    imgQuan.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    profitLossView.setBackground(null);
                    profitLossView.setPadding(0, 0, 0, 0);
                    profitView.setBackground(null);
                    profitView.setPadding(0, 0, 0, 0);
                    deferredView.setBackground(null);
                    deferredView.setPadding(0, 0, 0, 0);
                } else {
                    imgQuan.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                }
            } else {
                creditBannerLayout.setVisibility(View.GONE);
                if (order.isShowHorn() || order.getIsSelf() == 1) {
                    imgQuan.setVisibility(View.VISIBLE);
                    imgQuan.setImageResource(R.drawable.entrust_ic_pub_copy);
                } else {
                    imgQuan.setVisibility(View.GONE);
                }
                //普通持仓：如果存在复制关系，显示复制图标
                if (order.getCopyId() > 0) {
                    imgEntrust.setVisibility(View.VISIBLE);
                    if (order.isCloseRel() || order.isOverdueStatus()) {
                        imgEntrust.setImageResource(R.drawable.entrust_ic_copy_gray);
                    } else {
                        imgEntrust.setImageResource(R.drawable.entrust_ic_copy);
                    }
                } else {
                    if (order.getIsEntrust() == 1) {
                        imgEntrust.setVisibility(View.VISIBLE);
                        imgEntrust.setImageResource(R.drawable.ic_entrust);
                    } else {
                        imgEntrust.setVisibility(View.GONE);
                    }
                }
            }
        } else {//其他情况，隐藏
            imgQuan.setVisibility(View.GONE);
            imgEntrust.setVisibility(View.GONE);
        }

        // Only type "1" recolours the type label; other types keep the layout colour.
        if ("1".equals(order.getType())) {
            tvType.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
        }
        if (priceCreateView != null) {
            priceCreateView.setText(order.getCreatePrice());
        }
        if (timeCreateView != null) {
            // Free shares show a fixed string in place of the creation time.
            if (order.isFreeShares()) {
                timeCreateView.setText(BaseActivity.getTopActivity().getString(R.string.s7_102));
            } else {
                timeCreateView.setText(DateUtils.formatDateTime(context, order.getCreateTime()));
            }
        }
        if (leverView != null) {
            leverView.setText("1" + ":" + order.getLever());
        }
        productNameView.setText(NumberUtils.defaultIfEmpty(order.getProductName(), ""));
        // The lever label and the type name are set only when a lever value exists; the lever text
        // is always built as "1:" plus the lever.
        if (!TextUtils.isEmpty(order.getLever())) {
            levelLabelView.setText(context.getString(R.string.s6_522));
            leverView.setText("1:" + order.getLever());
            tvType.setText(order.getTypeName());
        }
        tvTitle.setText(order.getOrderNumber() + leverView.getResources().getString(R.string.s6_545) + " (" + order.getNewTradeWightString() + ")");
        // Opened from a product page, the product name loses its drawables and is disabled, so the
        // click listener set next does not fire.
        if (fromProductPage) {
            productNameView.setCompoundDrawables(null, null, null, null);
            productNameView.setEnabled(false);
        }
        productNameView.setOnClickListener(v -> onProductClick(order, v));

        // Called only after all view fields are assigned, so the posted updateDetails finds them.
        setOrder(order);

        if (marginView != null) {
            // Margin values starting with "-" are formatted as they are; other values go through
            // formatAmount first.
            if (StringUtils2.nullToEmpty(order.getBuyMoney()).startsWith("-")) {
                marginView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.context, order.getBuyMoney()));
            } else {
                marginView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.context, DecimalUtils.formatAmount(order.getBuyMoney())));
            }
        }
        if (feeView != null) {
            feeView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.context, DecimalUtils.trimTrailingZeros(order.getFee())));
        }
        if (idView != null) {
            idView.setText(order.getOrderNum());
        }
        if (costView != null) {
            try {
                // Cost is margin plus fee. If either value fails to parse, the cost view keeps its
                // previous text and the stack trace is printed.
                double cost = DecimalUtils.add2(Double.parseDouble(order.getBuyMoney()), Double.parseDouble(order.getFee()));
                costView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.context, String.valueOf(cost)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (showFeeLayout != null)
            showFeeLayout.setOnClickListener(v -> onSplitClick(order, v));

        // Only the first split is shown in detail. The "more" link appears when there are two or
        // more splits, and with no splits the whole section is hidden.
        if (ListUtils.isNotEmpty(order.getSplits())) {
            stockDetailLayout.setVisibility(View.VISIBLE);
            TradeSplitItemObj splits = order.getSplits().get(0);
            // A null first entry leaves the split fields untouched while the section stays
            // visible.
            if (splits != null) {
                splitCountBeforeView.setText(splits.getShares());
                splitCountAfterView.setText(splits.getExShares());
                // Types 1 and 2 each set their own type text and three titles. Any other type
                // blanks only the type text and keeps the titles.
                if (splits.getType() == 1) {
                    splitTypeView.setText(getContext().getResources().getString(R.string.s5_229));
                    splitTypeTitleView.setText(getContext().getResources().getString(R.string.s5_238));
                    splitNumTitleView.setText(getContext().getResources().getString(R.string.s5_231));
                    splitCountAfterTitleView.setText(getContext().getResources().getString(R.string.s5_228));
                } else if (splits.getType() == 2) {
                    splitTypeView.setText(getContext().getResources().getString(R.string.s5_230));
                    splitTypeTitleView.setText(getContext().getResources().getString(R.string.s5_239));
                    splitNumTitleView.setText(getContext().getResources().getString(R.string.s5_232));
                    splitCountAfterTitleView.setText(getContext().getResources().getString(R.string.s5_242));
                } else {
                    splitTypeView.setText("");
                }
                splitTimeView.setText(DateUtils.formatDate(splits.getDateTime()));
                splitNumView.setText(splits.getRatioDesc());
            }

            if (order.getSplits().size() > 1) {
                stockMoreView.setVisibility(View.VISIBLE);
            } else {
                stockMoreView.setVisibility(View.GONE);
            }
        } else {
            stockDetailLayout.setVisibility(View.GONE);
        }

        // Opens the full split and dividend list for the order.
        stockMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                StockSplitDividendAct.start2(getContext(), order);
            }
        });

        simpleTradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Passes this dialog along with the order to the trade screen, then logs the
                // event.
                ProductTradeSampleAct.startWithDialog(getContext(), order, OrderDetailDialog.this);
                AnalyticsUtils.logEvent2(v.getContext(), "click_transaction_detail");
            }
        });
        tradeCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Forwards the order and its list position to the listener; with no listener the
                // click is only logged.
                if (listener != null)
                    listener.onOrderSelected(order, position);
                AnalyticsUtils.logEvent2(v.getContext(), "click_close_btn_detail");
            }
        });
        creditBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Opens the credit explanation page with an empty title.
                WebActivity.startWithUrl(context, "", ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
            }
        });

        //对于不是自己的持仓，不显示此按钮
        if (!order.isSelfOrder()) {
            bottomSubmitLayout.setVisibility(View.GONE);
            consultServiceLayout.setVisibility(View.GONE);
            if (ivProfitLoss != null)
                ivProfitLoss.setVisibility(View.GONE);
            if (ivProfit != null)
                ivProfit.setVisibility(View.GONE);
            if (ivDeferred != null)
                ivDeferred.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the product only when the order has a code and checkLogin returns true.
     */
    private void onProductClick(TradeOrder order, View v) { //打开品种
        if (!TextUtils.isEmpty(order.getCode())) {
            if (ActivityUtils2.checkLogin(context)) {
                AnalyticsUtils.logEvent2(context, "order_detail_trading_click");
                ProductActivity.start(context, order.getCode());
            }
        }
    }

    //隔夜费弹窗
    private void onOvernightFeeClick(View v) {
        String title = v.getContext().getResources().getString(R.string.s7_18);
        AnalyticsUtils.logEvent2(getContext(), "detail_order_overnight_fee_click");
        WebActivity.startWithUrl(v.getContext(), title, ApiConfig.URL_OVERNIGHT_COMMISSIONS_PAGE);
    }

    /**
     * Logs the event before dismissing the dialog.
     */
    private void onCloseClick(View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "click_close_detail_layer");
        dismiss();
    }

    /**
     * Replaces the order. When the context is an Activity, updateDetails is posted to its UI
     * thread, which runs at once if already there; any other context updates only the field.
     */
    public void setOrder(TradeOrder order) {
        this.order = order;
        if (this.context != null && this.context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(() -> updateDetails(order));
        }
    }

    /**
     * Static and stateless; it reaches the screen through the clicked view's context.
     */
    private static void onSplitClick(TradeOrder order, View view) {
        TradeDeferredAct.start(view.getContext(), String.valueOf(order.getOrderId()));
    }

    /**
     * The context parameter is used only for logging. The chat opens on the top activity, cast to
     * BaseActivity, with the dialog's current order field.
     */
    private void onConsultClick(Context context, View v) {
        AnalyticsUtils.logEvent2(context, "trading_Consult_click");
        EchatHelper.getInstance().openEchatWithOrder((BaseActivity) BaseActivity.getTopActivity(), "", order);
    }

    /**
     * The content view must be set before bindViews, whose findViewById calls need the inflated
     * layout. The dialog is bottom-anchored with the screen width minus a dimension resource, and
     * it is returned so the caller can refresh it through setOrder.
     */
    public static OrderDetailDialog showDetail(Context context, TradeOrder order, int itemPos, TradeOrderListener listener) {
        if (context instanceof ProductActivity) {
            fromProductPage = true;
        } else {
            fromProductPage = false;
        }
        OrderDetailDialog orderDetailDialog = new OrderDetailDialog(context);
        orderDetailDialog.setContentView(R.layout.dialog_trade_hold_detail_v2);
        orderDetailDialog.order = order;
        orderDetailDialog.bindViews(order, itemPos, listener);
        orderDetailDialog.showMatchWidth(Gravity.BOTTOM, ScreenUtil2.getScreenWidth() - orderDetailDialog.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_96dp));
        orderDetailDialog.show();
        AnalyticsUtils.logEvent2(context, "show_trading_detail_layer");
        return orderDetailDialog;
    }

    /**
     * Only defers to the superclass; all binding happens in showDetail before show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
