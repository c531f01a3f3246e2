/*
 * Shows a picker of payment channels for a deposit of a given amount and currency, then submits
 * the deposit through the chosen channel. Each constructor stores the request values, builds the
 * dialog, shows a loading state and fetches the channel list. Only a non-empty list fills the
 * RecyclerView with the first channel selected and shows the dialog. Continue posts the deposit.
 * The response is handed to DepositErrorHandler for limit or failure codes, routed through
 * SchemeRouter for a profile scheme URL, or opened in RechargeWebAct. The instance stays
 * registered on EventBus until release() runs, either directly or through a ConfigEvent. The
 * context is cast to BaseActivity throughout, so it must be one.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.adapter.PayTypeAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeChannel;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager;
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import com.brilaria.xtrendlite.event.ConfigEvent;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.service.TradeHelper;

import de.greenrobot.event.EventBus;

import app.prefs.LogUtil2;
import util.url.UrlUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashInMethodDialog {

    /**
     * Built in initDialog before any request is sent, because both network callbacks dismiss or
     * show it.
     */
    TrackedDialog payDialog;
    private RecyclerView methodList;
    ImageView closeButton;
    Button continueButton;
    /**
     * Set from the channel response, and only when it is non-empty, which setupMethodList depends
     * on.
     */
    List<RechargeTypeV2> payMethods;
    // 通道币种符号
    String responseField1;
    // 通道汇率
    String responseField2;
    String responseField3;
    String responseField4;
    String responseField5;
    String responseField6;
    String responseField7;
    PayTypeAdapter methodAdapter;
    /**
     * A dialog supplied from outside through setCashInDialog; it is dismissed when the web deposit
     * page opens.
     */
    Dialog cashInDialog;
    /**
     * Above this many channels, the list is limited to the height of this many rows and scrolls.
     */
    int maxVisibleItems = 4;
    /**
     * setupMethodList sets this to the first channel and the adapter listener updates it.
     * submitRecharge reads it to get the method ID.
     */
    private RechargeTypeV2 selectedPayMethod = null;

    // 充值页面源
    String pageSource;
    // 银行卡ID
    String cardId;
    // 通道币种
    private String selectedMethodCurrency;
    // 通道ID
    private String selectedMethodId;
    // 通道币种符号
    private String selectedMethodName;
    // 通道汇率
    private String selectedMethodCurrencyName;
    // 充值跳转页面回调地址
    String callbackUrl;
    /**
     * Comes from the channel response or from setResultUrls, and is passed on to RechargeWebAct.
     */
    List<String> resultUrls;
    Context context;
    // 充值套餐ID
    String packageId;
    // 户充值金额
    String amount;
    // 充值币种
    String currency;
    //充值入口
    String rechargeSource;
    /**
     * When true, the dialog uses dark styling and a fixed, nearly full-height size instead of 90%
     * width with wrapped height.
     */
    private boolean optionTrade;

    /**
     * pageSource and cardId stay null here. initDialog runs before the request so that the views
     * exist when the response arrives.
     */
    public CashInMethodDialog(Context context, String packageId, String amount,
                              String currency, String rechargeSource, boolean optionTrade) {
        this.context = context;
        this.packageId = packageId;
        this.amount = amount;
        this.currency = currency;
        this.rechargeSource = rechargeSource;
        this.optionTrade = optionTrade;
        this.pageSource = null;
        this.cardId = null;
        initDialog();
        ((BaseActivity) this.context).showLoadingDelayed();
        requestPayMethods();
    }

    private void initDialog() {
        // The check avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        payDialog = new TrackedDialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        payDialog.setContentView(R.layout.dlg_recharge_choosepay_method);
        // Back and outside taps do not close the picker. It closes only through the close button,
        // the submit outcomes, or release.
        payDialog.setCancelable(false);
        Window payDialogWindow = payDialog.getWindow();
        WindowManager.LayoutParams payDialogWindowL = payDialogWindow.getAttributes();
        //获取屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int windowsWidth = dm.widthPixels;
        // For option trade the size is a fixed 327dp wide and the screen height minus 80dp tall.
        // Otherwise it is 90% of the screen width, for example 1080px gives 972px, with wrapped
        // height.
        if (optionTrade) {
            optionTrade = true;
            int windowsHeight = dm.heightPixels;
            payDialogWindowL.width = context.getResources().getDimensionPixelOffset(R.dimen.margin_327dp);
            payDialogWindowL.height = windowsHeight - context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp);
        } else {
            payDialogWindowL.width = (int) (windowsWidth * 0.9f);
            payDialogWindowL.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        payDialogWindow.setAttributes(payDialogWindowL);

        View rootView = payDialog.findViewById(R.id.root_view);
        TextView payTitle = payDialog.findViewById(R.id.tv_pay_title);
        closeButton = (ImageView) payDialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
        methodList = (RecyclerView) payDialog.findViewById(R.id.rv_list);
        continueButton = (Button) payDialog.findViewById(R.id.btn_continue);

        // Option trade gets a dark background, light title, grey close icon and a tinted continue
        // button. Other modes tint only the button.
        if (optionTrade) {
            rootView.setBackgroundResource(R.drawable.round_6dp_night);
            payTitle.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF));
            closeButton.setImageResource(R.drawable.icon_close_48_9498a3);
            continueButton.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_0D5DE4));
        } else {
            continueButton.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp
                , R.color.color_3D56FF_or_0D5DE4));
        }

        closeButton.setOnClickListener(this::onCloseClick);

        continueButton.setOnClickListener(this::onContinueClick);
        // The opening event is logged only for the wallet entry point. The close and continue
        // handlers pick their event names from rechargeSource in the same way.
        if ("myWallet".equals(rechargeSource)) {
            AnalyticsUtils.logEvent2(context, "select_payment_deposit_my_wallet");
        }

        payDialog.setOnDismissListener(CashInMethodDialog::onDismissListener);
        payDialog.setOnShowListener(CashInMethodDialog::onShowListener);
    }

    private static void onShowListener(DialogInterface dialog) {
    }

    private static void onDismissListener(DialogInterface dialog) {
    }

    /**
     * The dismiss happens first, then one analytics event is chosen by rechargeSource.
     */
    private void onCloseClick(View v) {
        payDialog.dismiss();
        if ("option_not_recharge".equals(rechargeSource)) {
            AnalyticsUtils.logEvent2(context, "close_method_deposit_give_demo_money");
        } else if ("myWallet".equals(rechargeSource)) {
            AnalyticsUtils.logEvent2(context, "close_payment_deposit_my_wallet");
        } else {
            AnalyticsUtils.logEvent2(context, "close_dialog_payment_method_deposit");
        }
    }

    private void onContinueClick(View v) {
        // The submit starts before the event is logged. Its result arrives later, on the main
        // thread.
        submitRecharge();
        if ("option_not_recharge".equals(rechargeSource)) {
            AnalyticsUtils.logEvent2(context, "deposit_method_deposit_give_demo_money");
        } else if ("myWallet".equals(rechargeSource)) {
            AnalyticsUtils.logEvent2(context, "continue_payment_deposit_my_wallet");
        } else {
            AnalyticsUtils.logEvent2(context, "continue_dialog_payment_method_deposit");
        }
    }

    private void requestPayMethods() {
        Map<String, String> params = new HashMap<>();
        params.put("versionNo", String.valueOf(5));
        // When no currency was given, the account's funds currency is stored back into the field.
        // submitRecharge and the conversion logic then use the same currency.
        if (StringUtils2.isEmpty(currency)) {
            currency = AppSettings.getInstance().getFundsCurrency();
        }
        params.put("currency", currency);
        HttpClient.submit("/app/whwp/exchange/recharge/recharge/types/v3", params, new ApiCallback<RechargeChannel>() {
            @Override
            public void onResponse(HttpResponse<RechargeChannel> response) {
                ((BaseActivity) context).dismissLoading2();
                if (response.isSuccess()) {
                    RechargeChannel item = response.getData();
                    if (item != null && item.getList() != null && !item.getList().isEmpty()) {
                        // The channel rate, currency symbol and minimum amount are kept.
                        // responseField1, the symbol, later becomes the target symbol on a limit
                        // response.
                        responseField2 = item.getRate();
                        responseField1 = item.getCurrencySymbol();
                        responseField7 = item.getMinAmount();
                        payMethods = item.getList();
                        callbackUrl = item.getCallback();
                        resultUrls = item.getResultUrls();
                        // The list is filled before the dialog is shown, so it opens with the
                        // first channel already selected.
                        setupMethodList();
                        showDialog();
                    }
                } else {
                    ((BaseActivity) context).showToast(response.getErrorInfo());
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                // The callback runs on the main thread because it touches views and shows dialogs.
                return true;
            }
        });
    }

    /**
     * This undoes the EventBus registration from initDialog and closes the picker.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    public void dismissCashInDialog() {
        if (cashInDialog != null && cashInDialog.isShowing()) {
            cashInDialog.dismiss();
        }
    }

    /**
     * If TradeHelper refuses, the picker and loading are closed, DialogUtils.checkLoginToken runs,
     * and nothing is sent.
     */
    public void submitRecharge() {
        ((BaseActivity) context).showLoadingDelayed();
        if (!TradeHelper.isAllowed(((BaseActivity) context))) {
            payDialog.dismiss();
            ((BaseActivity) context).dismissLoading2();
            DialogUtils.checkLoginToken(((BaseActivity) context), null, null, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        // This relies on setupMethodList having chosen a channel, which happens only after a
        // non-empty channel response.
        selectedMethodId = String.valueOf(selectedPayMethod.getPayType());
        params.put("methodId", selectedMethodId);
        if (!StringUtils2.isEmpty(currency)) {
            params.put("currency", currency);
            // methodCurrency is sent only when the chosen channel lists the deposit currency.
            CurrencysObj selectedObj = selectedPayMethod.findCurrency(currency);
            if (selectedObj != null) {
                selectedMethodCurrency = selectedObj.getCurrency();
                params.put("methodCurrency", selectedMethodCurrency);
            }
        }
        params.put("versionNo", String.valueOf(5));
        if (StringUtils2.isNotEmpty(rechargeSource)) {
            params.put("rechargeSource", rechargeSource);
        }
        if (StringUtils2.isNotEmpty(packageId)) {
            params.put("packageId", packageId);
        }
        if (StringUtils2.isNotEmpty(cardId)) {
            params.put("cardId", cardId);
        }
        // RechargeManager receives the finished map just before it is sent.
        RechargeManager.getInstance().applyParams(params);
        HttpClient.submit(ApiConfig.getPathByKey(context, "URL_TRADE_CASH_IN"), params, new ApiCallback<RechargeInfo>() {
            @Override
            public void onResponse(HttpResponse<RechargeInfo> response) {
                ((BaseActivity) context).dismissLoading2();
                // A null response closes the picker and shows a generic message.
                if (response == null) {
                    if (payDialog != null) payDialog.dismiss();
                    ((BaseActivity) context).showToastRes(R.string.s19_41);
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    RechargeInfo item = response.getData();
                    // For a limit result, the item is filled with the target currency, symbol and
                    // amount, plus the channel's currency and rate, before DepositErrorHandler
                    // gets it.
                    if (item.isLimitAmount()) {
                        item.setToCurrency(currency);
                        item.setToCurrencySymbol(responseField1);
                        item.setToAmount(amount);
                        if (selectedPayMethod != null) {
                            CurrencysObj support = selectedPayMethod.findCurrency(currency);
                            if (support != null) {
                                selectedMethodName = support.getSymbol();
                                selectedMethodCurrencyName = support.getRate();
                                item.setRechargeCurrencySymbol(support.getSymbol());
                                //修改充值币种精度
                                int step = selectedPayMethod.getPointStep() != null ? selectedPayMethod.getPointStep() : 2;
                                String botoken;
                                if (!currency.equals(support.getCurrency())) {
                                    // For a different channel currency, the amount and the channel
                                    // rate go through divideStringsScale5, then roundStringScaled
                                    // to step places, then trimTrailingZeros. An empty rate
                                    // becomes "0".
                                    botoken = DecimalUtils.trimTrailingZeros(DecimalUtils.roundStringScaled(DecimalUtils.divideStringsScale5(amount, NumberUtils.defaultIfEmpty(support.getRate(), "0")), step));
                                    item.setRechargeCurrencyAmount(botoken);
                                } else {
                                    // When the channel uses the deposit currency, the amount
                                    // passes unchanged.
                                    botoken = amount;
                                    item.setRechargeRate("1");
                                }
                                item.setRechargeCurrencyAmount(botoken);
                                item.setRechargeCurrency(support.getCurrency());
                                // The rate is set again here: "1" for the same currency, otherwise
                                // the channel's rate.
                                item.setRechargeRate(currency.equals(support.getCurrency()) ? "1" : support.getRate());
                            }
                        }
                        LogUtil2.debug("Log", "充值数据：" + item);
                        DepositErrorHandler.INSTANCE.handleErrorResponse(item.getCode(), item.getMessage(), item.getUrl(), item.getTransferWindowTip(), item.getTransferBannerTip(), item.getCallback(), item, null, null, null);
                        // With code 80016 the picker stays open. Every other code closes it.
                        if (!"80016".equals(item.getCode())) {
                            if (payDialog != null) payDialog.dismiss();
                        }
                    } else if (SchemeRouter.isProfileScheme(context, item.getUrl())) {
                        if (closeOnSuccess && payDialog != null) {
                            payDialog.dismiss();
                        }
                        Intent intent = SchemeRouter.parseSchemeIntent(context, item.getUrl());
                        if (intent == null) {
                            return;
                        }
                        intent.putExtra("recharge_guide", "1");
                        // A given pageSource takes priority. Otherwise, if RechargeManager
                        // supplies a bundle, the URL's own rechargeSource is used, falling back to
                        // this dialog's. Without a bundle, the redirect uses "rechargePage" and
                        // the amount level.
                        if (!TextUtils.isEmpty(pageSource)) {
                            ProfileAct3.redirect(context, intent, pageSource);
                        } else {
                            String rss = UrlUtils2.parseQueryParams(item.getUrl()).get("rechargeSource");
                            Bundle bundle = RechargeManager.getInstance().buildBundle();
                            if (bundle != null) {
                                if (StringUtils2.isNotEmpty(rss)) {
                                    ProfileAct3.redirectWithIntent(context, intent, rss, bundle);
                                } else {
                                    ProfileAct3.redirectWithIntent(context, intent, rechargeSource, bundle);
                                }
                            } else {
                                ProfileAct3.redirectWithSource(context, intent, "rechargePage", "", getRechargeLevel(), "");
                            }
                        }
                    } else {
                        // On the normal path both dialogs close and the returned URL opens in
                        // RechargeWebAct, along with the tips, the callback, resultUrls and the
                        // amount level.
                        if (payDialog != null) payDialog.dismiss();
                        dismissCashInDialog();
                        RechargeWebAct.startRechargeSimple(((BaseActivity) context), response.getData().getUrl(), item.getTransferWindowTip(), item.getTransferBannerTip(), response.getData().getCallback(), resultUrls, getRechargeLevel());
                    }
                } else if ("30055".equals(response.getErrorCode())) {
                    DialogHelper.showMessageDialogWithStrings(context, response.getErrorInfo(),
                            (dialog, which) -> {
                                dialog.dismiss();
                                AnalyticsUtils.logEvent2(context, "");
                            },
                            (dialog, which) -> {
                                EchatHelper.getInstance().openEchatFromCurrent(((BaseActivity) context));
                                dialog.dismiss();
                                AnalyticsUtils.logEvent2(context, "");
                            }
                    );
                } else {
                    // Other failures close the picker. The token-error handler runs first, then
                    // DepositErrorHandler. If neither handles the error, the message is toasted
                    // and an OptionTradeMainAct is handed this dialog.
                    if (payDialog != null) payDialog.dismiss();
                    if (!ErrorHandler.handleTokenError((BaseActivity) context, response.getErrorCode(), response.getErrorInfo())) {
                        if (!DepositErrorHandler.INSTANCE.handleErrorResponse(response.getErrorCode(),
                                response.getErrorInfo(), null, null, null, null, null, null, null, null)) {
                            if (context instanceof OptionTradeMainAct) {
                                OptionTradeMainAct m = (OptionTradeMainAct) context;
                                m.setCashInDialog(CashInMethodDialog.this);
                            }
                            ((BaseActivity) context).showToast(response.getErrorInfo());
                        }
                    }
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    /**
     * The level depends on the amount. For example, "60" gives "1", "25000" gives "2", and "30" or
     * an empty amount (read as 0) gives "". A non-numeric amount throws NumberFormatException.
     */
    private String getRechargeLevel() {
        double amountInt = Double.parseDouble(NumberUtils.defaultIfEmpty(amount, "0"));
        String rechargeLevel = "";
        if (amountInt >= 50 && amountInt <= 20000) {
            rechargeLevel = "1";
        } else if (amountInt > 20000) {
            rechargeLevel = "2";
        }
        return rechargeLevel;
    }

    /**
     * payMethods must hold at least one channel, since the first one is selected by default.
     */
    public void setupMethodList() {
        methodList.setLayoutManager(new LinearLayoutManager(context));
        methodAdapter = new PayTypeAdapter(methodList, new ArrayList<>(), optionTrade);
        methodAdapter.setCashCurr(currency);
        // 默认选中第一个支付方式
        selectedPayMethod = payMethods.get(0);

        // Index 0 matches the default selectedPayMethod, so the highlight and the submitted
        // channel agree.
        methodAdapter.setListDataAndSelect(payMethods, 0, methodList);
        methodAdapter.setListener(new PayTypeAdapter.OnPayTypeSelectListener() {

            @Override
            public void onPayTypeSelected(RechargeTypeV2 pay, int rightPos) {
                LogUtil2.debug("TAG", ">>>>>> 充值列表 2");
                selectedPayMethod = pay;
                methodAdapter.setSelectedPos(rightPos);
                methodAdapter.notifyChanged(methodList);
            }
        });
        methodList.setAdapter(methodAdapter);

        // 在View布局完成后调整高度
        methodList.post(new Runnable() {
            @Override
            public void run() {
                if (payMethods.size() <= maxVisibleItems) return;

                View firstChild = methodList.getChildAt(0);
                if (firstChild == null) return;

                int itemHeight = firstChild.getHeight();
                int maxHeight = itemHeight * maxVisibleItems;

                ViewGroup.LayoutParams params = methodList.getLayoutParams();
                params.height = maxHeight;
                methodList.setLayoutParams(params);
            }
        });
    }

    /**
     * In OptionTradeMainAct the window is shown while not focusable, the system UI is hidden, and
     * then focus is allowed again.
     */
    public void showDialog() {
        if (this.context instanceof OptionTradeMainAct) {
            WindowUtils.setNotFocusable(payDialog.getWindow());
            payDialog.show();
            WindowUtils.hideSystemUi(payDialog.getWindow());
            WindowUtils.clearNotFocusable(payDialog.getWindow());
        } else {
            payDialog.show();
        }
    }

    /**
     * This variant also stores pageSource, which takes priority when redirecting to a profile
     * scheme.
     */
    public CashInMethodDialog(Context context, String packageId, String amount,
                              String currency, String rechargeSource, String pageSource, boolean optionTrade) {
        this.context = context;
        this.packageId = packageId;
        this.amount = amount;
        this.currency = currency;
        this.rechargeSource = rechargeSource;
        this.pageSource = pageSource;
        this.optionTrade = optionTrade;
        this.cardId = null;
        initDialog();
        ((BaseActivity) this.context).showLoadingDelayed();
        requestPayMethods();
    }

    /**
     * Here cardId comes before rechargeSource in the parameter list. It is sent only when
     * non-empty.
     */
    public CashInMethodDialog(Context context, String packageId, String amount,
                              String currency, String cardId, String rechargeSource, String pageSource, boolean optionTrade) {
        this.context = context;
        this.packageId = packageId;
        this.amount = amount;
        this.currency = currency;
        this.rechargeSource = rechargeSource;
        this.pageSource = pageSource;
        this.cardId = cardId;
        this.optionTrade = optionTrade;
        initDialog();
        ((BaseActivity) this.context).showLoadingDelayed();
        requestPayMethods();
    }

    /**
     * Delivered on the main thread by EventBus. A config change closes the picker and ends the
     * registration.
     */
    public void onEventMainThread(ConfigEvent item) {
        release();
    }

    /**
     * A later channel response replaces this value.
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * This is false unless set, and it is read only on the profile-scheme path.
     */
    boolean closeOnSuccess;

    public void setCloseOnSuccess(boolean close) {
        this.closeOnSuccess = close;
    }

    /**
     * This dialog is dismissed by dismissCashInDialog, which the web-page path calls.
     */
    public void setCashInDialog(Dialog dialog4CashInDlg) {
        this.cashInDialog = dialog4CashInDlg;
    }

    /**
     * A later channel response replaces these, and they are passed to RechargeWebAct.
     */
    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }
}
