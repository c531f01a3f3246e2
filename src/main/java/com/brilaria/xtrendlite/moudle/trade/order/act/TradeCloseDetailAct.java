/*
 * Shows the details of one closed trade order in a full-width window anchored to the bottom of the
 * screen, and closes it with a slide-out-to-bottom animation. onCreate reads the launch extras and
 * caches views in initView. It then binds either the order passed in the intent or one fetched
 * from the history-detail endpoint, and finally wires click handlers. The fields order, orderId
 * and cowStatus are shared by all steps, and initView must run before bindOrder and bindListeners
 * because both use the views it caches. Click handlers read the order field when tapped, so they
 * still see an order that arrives asynchronously after they were attached.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.share.utils.FacebookShareHelper;
import com.brilaria.xtrendlite.moudle.trade.act.ProductTradeSampleAct;
import com.brilaria.xtrendlite.moudle.trade.act.StockSplitDividendAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeDeferredAct;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeSplitItemObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.HashMap;

/**
 * Every handler reads the order field when it is tapped rather than capturing it, so a late
 * network load is still picked up.
 */
public class TradeCloseDetailAct extends BaseActivity {
    private TextView splitSharesBeforeView;
    private TextView splitSharesAfterView;
    private TextView splitTypeView;
    private TextView splitTimeView;
    private TextView splitNumView;
    private TextView moreView;
    private TextView splitTypeTitleView;
    private TextView splitNumTitleView;
    private TextView splitSharesAfterTitleView;
    private TextView tradeSimpleButton;
    private TextView safeMsgView;
    private TextView closeReasonView;
    private ImageView reasonIconView;
    private ConstraintLayout closeReasonLayout;
    /**
     * Assigned here but not read anywhere in this class.
     */
    public int viewMode = 1;
    /**
     * Lets anonymous listener classes pass the activity as a Context without qualifying this.
     */
    TradeCloseDetailAct self = this;
    public final static int FLAG_ENABLED = 1;// 可以使用
    public final static int FLAG_DISABLED = 0;//禁止使用
    public final static String TAG = "TradeCloseDetailAct";
    private LinearLayout stockDetailLayout;
    private LinearLayout bottomButtonLayout;
    private TintLinearLayout creditBannerLayout;
    private TintLinearLayout consultLayout;

    /**
     * Opens the screen by id only; onCreate then finds no "object" extra and fetches the order
     * from the server.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, TradeCloseDetailAct.class);
        // CLEAR_TOP reuses an existing instance of this screen in the task instead of stacking
        // another copy on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole order, which must be Serializable to go through the intent, so no request
     * is needed. cow is stored as "cowStatus", and a value of 1 hides the protection message and
     * the bottom actions.
     */
    public static void startWithOrder(Context context, TradeOrder order,int cow) {
        Intent intent = new Intent(context, TradeCloseDetailAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("object", order);
        intent.putExtra("cowStatus",cow);
        context.startActivity(intent);
    }

    /**
     * Computes the displayed total for an order. A coupon order (isJuan "1") shows a formatted
     * zero, and any other order shows amount plus fee. For example, amount "10.5" and fee "0.25"
     * add to 10.75, which is formatted to two decimals and trimmed of trailing zeros. Empty values
     * count as "0", and a non-numeric value makes parseDouble throw.
     */
    private void bindAmount(TextView tv_totalMoney, TradeOrder okOrder) {
        if (okOrder == null) {
            return;
        }
        if ("1".equals(okOrder.getIsJuan())) {
            tv_totalMoney.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(self, "0"));
        } else {
            String amount = NumberUtils.defaultIfEmpty(okOrder.getAmount(), "0");
            String fee = NumberUtils.defaultIfEmpty(okOrder.getFee(), "0");
            String amountFinal = DecimalUtils.trimTrailingZeros(DecimalUtils.formatDoubleScaled(
                    DecimalUtils.add2(Double.parseDouble(amount), Double.parseDouble(fee)), 2));
            tv_totalMoney.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(self, amountFinal));
        }

    }

    @Override
    public void finish() {
        // The transition must be overridden after super.finish() for the exit to use the
        // slide-to-bottom animation instead of the default.
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }


    public void onReload() throws Exception {

    }

    TradeOrder order;
    long orderId;

    private int cowStatus = 0;

    /**
     * Must run after initView: moreView, tradeSimpleButton, creditBannerLayout and
     * closeReasonLayout are dereferenced without null checks. The share row is the one view here
     * looked up with a null check.
     */
    void bindListeners() {
        View shareView = findViewById(R.id.line_share);
        if (shareView != null) {
            shareView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    ClickTracker.trackClick(v);
                    // Any exception from analytics or sharing is caught and only printed, so a
                    // failed share never crashes the screen.
                    try {
                        AnalyticsUtils.logEvent2(getApplicationContext(), "share_fund");
                        onShareFund(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        findViewById(R.id.line_closewin).setOnClickListener(this::onCloseHistoryClick);
        findViewById(R.id.btn_facebook).setOnClickListener(this::onShareClick);
        moreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ClickTracker.trackClick(v);
                // Opens the full split/dividend list. The button is made visible in bindOrder only
                // when the order has more than one split.
                StockSplitDividendAct.start2(v.getContext(), order);
            }
        });
        tradeSimpleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Before the asynchronous load finishes the order is still null, so the tap does
                // nothing.
                if (order != null) {
                    ProductTradeSampleAct.start(v.getContext(), order);
                    AnalyticsUtils.logEvent2(v.getContext(), "click_transaaction_history");
                }

            }
        });

        creditBannerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsUtils.logEvent2(self, "click_closed_credit_banner");
                WebActivity.startWithUrl(self, "", ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
            }
        });

        closeReasonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The analytics event below is logged even when no order is loaded yet and nothing
                // opens.
                if (order != null) {
                    LossCloseReasonAct.start(v.getContext(), String.valueOf(order.getOrderId()));
                }
                AnalyticsUtils.logEvent2(v.getContext(), "click_reason_sysmbol_detail");
            }
        });


    }

    private void onCloseHistoryClick(View view) {
        AnalyticsUtils.logEvent2(this.getApplicationContext(), "click_close_detail_history");
        exitToHome();
    }

    /**
     * Only looks up and caches views; content and visibility are decided later in bindOrder.
     */
    private void initView() {
        splitSharesBeforeView = (TextView) findViewById(R.id.tv_stock_split_count_before);
        splitSharesAfterView = (TextView) findViewById(R.id.tv_stock_split_count_after);
        splitTypeView = (TextView) findViewById(R.id.tv_stock_split_type);
        splitTimeView = (TextView) findViewById(R.id.tv_stock_split_time);
        splitNumView = (TextView) findViewById(R.id.tv_stock_split_num);
        moreView = (TextView) findViewById(R.id.tv_stock_more);
        stockDetailLayout = findViewById(R.id.ll_stock_detail);
        creditBannerLayout = findViewById(R.id.ll_credit_banner);

        splitTypeTitleView = (TextView) findViewById(R.id.tv_stock_split_type_title);
        splitNumTitleView = (TextView) findViewById(R.id.tv_stock_split_num_title);
        splitSharesAfterTitleView = (TextView) findViewById(R.id.tv_stock_split_count_after_title);
        tradeSimpleButton = (TextView) findViewById(R.id.btn_trade_simple);

        safeMsgView = findViewById(R.id.tv_safe_msg);

        closeReasonView = findViewById(R.id.tv_closeType_reason);
        closeReasonLayout = findViewById(R.id.cl_closeType_reason);
        reasonIconView = findViewById(R.id.iv_reason);
        consultLayout = findViewById(R.id.layout_consult_service);
        bottomButtonLayout = findViewById(R.id.ll_bottom_btn);


    }

    /**
     * 分享
     */
    private void onShareClick(View view) {
        // A loss is detected by a '-' anywhere in the profit/loss text, so "-3.2" counts as a loss
        // while "0" or an empty value counts as profit.
        boolean lost = false;
        if (order != null && order.getProfitLoss() != null) {
            if (order.getProfitLoss().contains("-")) {
                lost = true;
            }
        }
        if (lost) {
            AnalyticsUtils.logEvent2(view.getContext(), "loss_share_to_facebook_transaction");
        } else {
            AnalyticsUtils.logEvent2(view.getContext(), "profit_share_to_facebook_transaction");
        }

        String productName = "";
        if (order != null) {
            productName = order.getProductName();
        }
        // Uses the orderId field. When the screen was opened with an order object, onCreate has
        // copied the id from that order.
        FacebookShareHelper.fetchAndShareOrder(this, String.valueOf(orderId), productName);
    }

    private void onConsultClick(View view) {
        AnalyticsUtils.logEvent2(this, "trading_history_Consult_click");
        // The empty string is passed through as the second argument; the current order, possibly
        // null, goes along with the chat request.
        EchatHelper.getInstance().openEchatWithOrder(this, "", order);
    }


    private void onOvernightFeeClick(View view) {
        // Opens the commissions web page titled with string s42_45.
        String title = self.getResources().getString(R.string.s42_45);
        WebActivity.startWithUrl(self, title, ApiConfig.URL_COMMISSIONS_PAGE);
    }

    private void onCommissionClick(View view) {
        // Opens the overnight-commissions web page titled with string s7_18.
        String title = self.getResources().getString(R.string.s7_18);
        WebActivity.startWithUrl(self, title, ApiConfig.URL_OVERNIGHT_COMMISSIONS_PAGE);
    }

    //产品
    private void onProductClick(TradeOrder order, View view) {
        // Orders without a product code have nothing to open, so the tap is ignored.
        if (TextUtils.isEmpty(order.getCode())) {
            return;
        }
        AnalyticsUtils.logEvent2(self, "order_detail_trading_history_click");
        ProductActivity.start(self, order.getCode());
    }

    /**
     * Fetches the order by orderId and, on success, stores it in the shared order field before
     * binding it.
     */
    private void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpClientHelper.getWithContextCallback(this
                , "/app/whwp/exchange/trade/history/detail/v2", params, null,
                new ObjectNetCallback<CommonResponse<TradeOrder>>(TradeOrder.class) {

                    @Override
                    public void onError(String code, String msg) {
                        // Token or session errors are left to ErrorHandler; only other errors are
                        // shown as a toast.
                        if (!ErrorHandler.handleTokenError(getActivity(), code, msg)) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResponse<TradeOrder> response) {
                        order = response.getData();
                        // A successful response with no data leaves the screen unbound.
                        if (order != null) {
                            bindOrder(order);
                        }
                    }
                }, true);
    }

    /**
     * Fills every section from the order. The parameter shadows the order field, though callers
     * pass the same object. Views that may be missing from the layout are null-checked, and
     * optional sections are shown only when their data is present.
     */
    void bindOrder(final TradeOrder order) {
        if (order == null)
            return;

        View shareView = findViewById(R.id.line_share);
        TextView tv_product = (TextView) findViewById(R.id.tv_product);
        TextView tvLevelTitle = (TextView) findViewById(R.id.tv_level_title);
        TextView tvLevel = (TextView) findViewById(R.id.tv_level);
        ImageView ivCredit = findViewById(R.id.iv_credit);
        ImageView ivEntrust = findViewById(R.id.iv_entrust);
        findViewById(R.id.layout_goto_service).setOnClickListener(this::onConsultClick);
        TextView tv_title = (TextView) findViewById(com.netease.nim.uikit.R.id.tv_title);
        final TextView tv_type = (TextView) findViewById(R.id.tv_type);
        TextView tv_priceCreate = (TextView) findViewById(R.id.tv_priceCreate);
        TextView tv_timeCreate = (TextView) findViewById(R.id.tv_timeCreate);
        TextView tv_priceClose = (TextView) findViewById(R.id.tv_priceClose);
        TextView tv_timeClose = (TextView) findViewById(R.id.tv_timeClose);
        TextView tv_profit = (TextView) findViewById(R.id.tv_profit);
        TextView tv_profitLoss = (TextView) findViewById(R.id.tv_profitLoss);
        TextView tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        TextView tv_fee = (TextView) findViewById(R.id.tv_fee);

        TextView tv_usequan = (TextView) findViewById(R.id.tv_usequan);
        TextView tv_openType = (TextView) findViewById(R.id.tv_openType);
        TextView tv_closeType = (TextView) findViewById(R.id.tv_closeType);
        TextView tv_margin = (TextView) findViewById(R.id.tv_margin);
        TextView tv_id = (TextView) findViewById(R.id.tv_id);
        TextView text_overnight = (TextView) findViewById(R.id.text_overnight);
        // The overnight label is built as "<s7_14>(<s7_59>)".
        text_overnight.setText(getResources().getString(R.string.s7_14) + "(" + getResources().getString(R.string.s7_59) + ")");
        TextView text_overnightdays = (TextView) findViewById(R.id.text_overnightdays);
        ImageView iv_commission = (ImageView) findViewById(R.id.iv_commission);
        ImageView iv_night_commission = (ImageView) findViewById(R.id.iv_night_commission);
        TextView tvFullName = (TextView) findViewById(R.id.tv_opt_full_name);

        // The full-name line is only ever made visible here, never hidden, so its layout default
        // applies when the name is empty.
        if (!TextUtils.isEmpty(order.getFullName())) {
            tvFullName.setVisibility(View.VISIBLE);
            tvFullName.setText(order.getFullName());
        }

        // cowStatus here still holds the launch value. The copy-status check further down may set
        // it to 1 only after this point, which affects the bottom buttons but not this message.
        if (cowStatus == 1) {
            safeMsgView.setVisibility(View.GONE);

        } else {
            if (!TextUtils.isEmpty(order.getIncomeProtectionMessage())) {
                safeMsgView.setVisibility(View.VISIBLE);
                safeMsgView.setText(order.getIncomeProtectionMessage());
            }
        }

        TextView copyCow = findViewById(R.id.tv_copy_cow);
        if (StringUtils2.isNotEmpty(order.getCowUserName())) {
            copyCow.setVisibility(View.VISIBLE);
            String cowText = getString(R.string.s30_223) + ":" + order.getCowUserName();
            copyCow.setText(cowText);
        }

        iv_commission.setOnClickListener(this::onOvernightFeeClick);
        iv_night_commission.setOnClickListener(this::onCommissionClick);


        // Badge rules: credit purchases (buyMethod 1) show only the currency badge. Other own
        // orders show the copy badge when showHorn or isSelf is 1. The entrust icon is gray for a
        // closed or overdue copy (copyId > 0), colored for an active copy, or the plain entrust
        // icon when isEntrust is 1. Orders that are not the user's own show neither badge.
        if (order.isSelfOrder()) {
            if (order.getBuyMethod() == 1) {
                ivCredit.setVisibility(View.VISIBLE);
                ivCredit.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                ivEntrust.setVisibility(View.GONE);
            } else {
                if (order.isShowHorn() || order.getIsSelf() == 1) {
                    ivCredit.setVisibility(View.VISIBLE);
                    ivCredit.setImageResource(R.drawable.entrust_ic_pub_copy);
                } else {
                    ivCredit.setVisibility(View.GONE);
                }

                if (order.getCopyId() > 0) {
                    ivEntrust.setVisibility(View.VISIBLE);
                    if (order.isCloseRel() || order.isOverdueStatus()) {
                        ivEntrust.setImageResource(R.drawable.entrust_ic_copy_gray);
                    } else {
                        ivEntrust.setImageResource(R.drawable.entrust_ic_copy);
                    }
                } else if (order.getIsEntrust() == 1) {
                    ivEntrust.setVisibility(View.VISIBLE);
                    ivEntrust.setImageResource(R.drawable.ic_entrust);
                } else {
                    ivEntrust.setVisibility(View.GONE);
                }
            }
        } else {
            ivCredit.setVisibility(View.GONE);
            ivEntrust.setVisibility(View.GONE);
        }

        TextView tvDeferredFee = (TextView) findViewById(R.id.tv_deferredFee);
        if (tvDeferredFee != null) {
            String currencySymbol = AppSettings.getInstance().getCurrencySymbol();
            // Fills the s6_42 template with the currency symbol and the deferred fee, trimming
            // surrounding whitespace from the result.
            String discountDeferredFee = StringUtils2.formatString(self, R.string.s6_42, currencySymbol, order.getDeferred());
            tvDeferredFee.setText(discountDeferredFee.trim());
        }

        View showFee = findViewById(R.id.tv_showFee);
        if (showFee != null) {
            showFee.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // Reads the field explicitly, which is the same object bound here.
                    TradeDeferredAct.start(self, "" + TradeCloseDetailAct.this.order.getOrderId());
                    AnalyticsUtils.logEvent2(v.getContext(), "rule_detail_transaction");
                }
            });
        }

        tv_product.setText(NumberUtils.defaultIfEmpty(order.getProductName(), ""));
        // A non-empty leverage value selects the leveraged layout: title "1:<lever>" and a weight
        // string from getNewTradeWightString, with the commission icon hidden. Otherwise the title
        // shows weight plus unit and the product link is disabled.
        if (!TextUtils.isEmpty(order.getLever())) {
            tvLevelTitle.setText(getString(R.string.s6_522));
            tvLevel.setText("1:" + order.getLever());
            tv_type.setText(order.getTypeName());
            tv_title.setText(order.getOrderNumber() + getResources().getString(R.string.s7_4) + " (" + order.getNewTradeWightString() + ")");
            iv_commission.setVisibility(View.GONE);
        } else {
            tvLevelTitle.setText(getString(R.string.s3_21));
            tv_type.setText(order.getTypeName());
            tv_title.setText(order.getOrderNumber() + getResources().getString(R.string.s7_4) + " (" + NumberUtils.defaultIfEmpty(order.getWeight(), "") + NumberUtils.defaultIfEmpty(order.getUnit(), "") + ")");
            tv_product.setCompoundDrawables(null, null, null, null);
            // A disabled view does not deliver clicks, so in this branch the product listener set
            // below has no effect.
            tv_product.setEnabled(false);
            iv_commission.setVisibility(View.VISIBLE);
        }
        tv_product.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onProductClick(order, view);
            }
        });
        // Type "1" gets the color_opt_lt text color; other types keep the layout color.
        if ("1".equals(order.getType())) {
            tv_type.setTextColor(self.getResources().getColor(R.color.color_opt_lt));
        }

        if (tv_priceCreate != null) {
            tv_priceCreate.setText(order.getCreatePrice());
        }

        if (tv_timeCreate != null) {
            tv_timeCreate.setText(DateUtils.formatDateTime(self, order.getCreateTime()));
        }

        if (tv_priceClose != null) {
            // An order with no close price shows the s30_225 placeholder instead of a blank.
            if (TextUtils.isEmpty(order.getClosePrice())) {
                tv_priceClose.setText(self.getString(R.string.s30_225));
            } else {
                tv_priceClose.setText(order.getClosePrice());
            }
        }

        if (tv_timeClose != null && !TextUtils.isEmpty(order.getCloseTime())) {
            tv_timeClose.setText(DateUtils.formatDateTime(self, order.getCloseTime()));
        }
        if (tv_profit != null) {
            tv_profit.setText(order.getStopProfitStr(this));
        }

        if (tv_profitLoss != null) {
            tv_profitLoss.setText(order.getStopLossStr(this));
        }
        // Copy status "2" shows the missed remark in the down color instead of a P/L amount,
        // forces the gray copy badge, and marks the order as copy-trade (cowStatus 1), which hides
        // the bottom actions at the end of this method.
        if ("2".equals(order.getCopyStatus())) {
            if (tv_totalMoney != null) {
                tv_totalMoney.setTextColor(getResources().getColor(R.color.trade_down));
                tv_totalMoney.setText(order.getMissedRemark());
            }
            ivEntrust.setVisibility(View.VISIBLE);
            ivEntrust.setImageResource(R.drawable.entrust_ic_copy_gray);
            cowStatus = 1;
        } else {
            if (tv_totalMoney != null) {
                String plFeetemp;
                // In net mode the figure already includes fees (plFeeAmount); otherwise the raw
                // profit/loss is used.
                if (TradeSettingVM.Companion.isNetMode()) {
                    plFeetemp = order.getPlFeeAmount();
                } else {
                    plFeetemp = order.getProfitLoss();
                }
                String temp = CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, DecimalUtils.trimTrailingZeros(plFeetemp));
                // Wherever the formatter placed a minus sign, it is stripped and one '-' is put at
                // the front; non-negative amounts get a leading '+'.
                boolean t = temp.trim().contains("-");
                if (t) {
                    temp = "-" + temp.replace("-", "");
                } else {
                    temp = "+" + temp;
                }
                tv_totalMoney.setText(temp);
                try {
                    // Color comes from the raw value with thousands separators removed: "1,234.5"
                    // parses to 1234.5 and shows in the up color. Negative values use the down
                    // color, and exactly zero is rewritten as "+0". If parsing fails, the
                    // formatted text stays but the color is left unchanged.
                    double c = Double.parseDouble(NumberUtils.defaultIfEmpty(plFeetemp, "0").replace(",", ""));
                    if (c < 0) {
                        tv_totalMoney.setTextColor(getResources().getColor(R.color.trade_down));
                    } else {
                        tv_totalMoney.setTextColor(getResources().getColor(R.color.trade_up));
                        if (c == 0) {
                            tv_totalMoney.setText("+0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (tv_margin != null && !TextUtils.isEmpty(order.getAmount())) {
            tv_margin.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(self, order.getAmount()));
        }
        if (tv_fee != null) {
            tv_fee.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(self, DecimalUtils.trimTrailingZeros(order.getFee())));
        }
        if (tv_id != null && !TextUtils.isEmpty(order.getOrderNum())) {
            tv_id.setText(order.getOrderNum());
        }

        if (tv_usequan != null) {
            try {
                // -1 means the order has no purchase-method label; any other value is a string
                // resource id.
                int res = order.getBuyMethodRes();
                if (res != -1) {
                    tv_usequan.setText(res);
                }
                // The share row is hidden whenever this label view exists in the layout, whatever
                // the purchase method.
                shareView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The credit banner and its impression event both apply only to credit purchases
        // (buyMethod 1).
        boolean isCredit = order.getBuyMethod() == 1;
        creditBannerLayout.setVisibility(isCredit ? View.VISIBLE : View.GONE);

        if (order.getBuyMethod() == 1) {
            AnalyticsUtils.logEvent2(this, "show_closed_credit_banner");
        }

        tv_openType.setText(order.getOpenType());
        if (tv_closeType != null && !TextUtils.isEmpty(order.getCloseType())) {
            tv_closeType.setText(order.getCloseType());
        }
        text_overnightdays.setText(String.valueOf(order.getDays()));
        // Only the first split is shown inline. Type 1 and type 2 each swap in their own set of
        // labels; any other type blanks the type text and keeps the layout titles.
        if (ListUtils.isNotEmpty(order.getSplits())) {
            stockDetailLayout.setVisibility(View.VISIBLE);
            TradeSplitItemObj obj = order.getSplits().get(0);
            if (obj != null) {
                splitSharesBeforeView.setText(obj.getShares());
                splitSharesAfterView.setText(obj.getExShares());
                if (obj.getType() == 1) {
                    splitTypeView.setText(getResources().getString(R.string.s5_229));
                    splitTypeTitleView.setText(getResources().getString(R.string.s5_238));
                    splitNumTitleView.setText(getResources().getString(R.string.s5_231));
                    splitSharesAfterTitleView.setText(getResources().getString(R.string.s5_228));
                } else if (obj.getType() == 2) {
                    splitTypeView.setText(getResources().getString(R.string.s5_230));
                    splitTypeTitleView.setText(getResources().getString(R.string.s5_239));
                    splitNumTitleView.setText(getResources().getString(R.string.s5_232));
                    splitSharesAfterTitleView.setText(getResources().getString(R.string.s5_242));
                } else {
                    splitTypeView.setText("");
                }
                splitTimeView.setText(DateUtils.formatDate(obj.getDateTime()));
                splitNumView.setText(obj.getRatioDesc());
            }

            if (moreView != null) {
                // With more than one split, the "more" link opens the full list; with exactly one
                // it is hidden.
                if (order.getSplits().size() > 1) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
            }
        } else {
            stockDetailLayout.setVisibility(View.GONE);
        }

        // A forced-liquidation order shows the close-reason row, which opens LossCloseReasonAct,
        // and records that the row was shown.
        if (order.isBlastMark()) {
            closeReasonLayout.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(self, "show_liquidation_reason");
        } else {
            closeReasonLayout.setVisibility(View.GONE);
        }

        // Checked after the copy-status branch above, so a cowStatus set either at launch or
        // during this bind hides the consult and bottom-button areas.
        if (cowStatus == 1) {
            consultLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
        }

    }


    public void onShareFund(boolean isFriend) throws Exception {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook share results come back through this callback, so they are forwarded to the
        // helper's callback manager when one exists.
        super.onActivityResult(requestCode, resultCode, data);
        // Callback Facebook Share
        if (FacebookShareHelper.getCallbackManager() != null) {
            FacebookShareHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "object" extra is present only when launched through startWithOrder. A missing
        // "orderId" defaults to 0.
        order = (TradeOrder) getIntent().getSerializableExtra("object");
        orderId = getIntent().getLongExtra("orderId", 0);
        cowStatus = getIntent().getIntExtra("cowStatus", 0);
        setContentView(R.layout.dialog_trade_detail);//需要设置一个Layout
        // Makes the activity look like a bottom sheet: full screen width, height wrapping its
        // content, and pinned to the bottom of the screen.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        this.setStatusBarColorRes(com.netease.nim.uikit.R.color.transparent);
        setFinishOnTouchOutside(true);//设置点击边缘关闭页面

        // Views must be cached before binding, because bindOrder and bindListeners use these
        // fields directly.
        initView();
        if (order != null) {
            // startWithOrder sends no orderId extra, so the id is taken from the order for later
            // use by sharing.
            orderId = order.getOrderId();
            bindOrder(order);
        } else {
            loadOrderDetail();
        }

        // Listeners are attached even while a fetch is still running; they check the order field
        // when clicked.
        bindListeners();
        AnalyticsUtils.logEvent2(this, "show_detail_layer_history");
    }
}
