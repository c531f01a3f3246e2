/*
 * Shows a bottom sheet for an unpaid recharge order and lets the user pay it again. The sheet
 * shows the order amount, any cash bonus and credit, a countdown to the order's expiry and a list
 * of pay methods. onCreate inflates the layout and calls initView, which binds views and calls
 * refreshAmountInfo to fill the texts, start the countdown and select the first pay method;
 * recordDisplayTime then stores today's date for the home and tab sources. submitRecharge builds
 * the cash-in request from the order, selectedPayType and the converted amount from
 * buildRechargeCurrencyInfo. It sends the response to the web payment screen, to
 * DepositErrorHandler or to one of several error dialogs. The countdown timer, the selected pay
 * type and the currency info are shared fields that dismiss, refreshPayTypes and the adapter
 * callback also change.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.adapter.PayTypeAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTexts;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2;
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model3.BindRequest;

public class PendingRechargeDialog extends BaseDialog2 {

    /**
     * Values for pageSourceType. recordDisplayTime stores a date only for SOURCE_HOME and
     * SOURCE_TAB, and onCloseClick logs an extra event only for SOURCE_ORDER.
     */
    public static final int SOURCE_HOME=1;
    public static final int SOURCE_ORDER=2;
    public static final int SOURCE_TAB=3;

    private ImageView closeButton;
    private AppCompatButton payButton;
    private TextView amountText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView creditAmountText;
    private TextView creditMsgText;

    private View countDownLayout;
    /**
     * Counts down to the order's expiry. It is null until updateCountDown first shows the
     * countdown, replaced on each later call, and cancelled by dismiss.
     */
    private CountDownTimer countDownTimer;

    private RecyclerView payTypeListView;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Pay method sent with the order. refreshAmountInfo sets it to the first list entry, the
     * adapter listener to the tapped entry and refreshPayTypes to the default entry. With an empty
     * list it is never set, so submitRecharge returns early.
     */
    private RechargeTypeV2 selectedPayType;
    /**
     * Rebuilt on every submit by buildRechargeCurrencyInfo. It is read both when building the
     * request and when filling a limited-amount response.
     */
    private RechargeTexts rechargeCurrencyInfo;

    /**
     * The response callback may replace this with the top valid activity when the original context
     * is no longer valid, and later code keeps using the replacement.
     */
    private Context context;
    private String userId;

    /**
     * webviewJsFlag, stayStatus and resultUrls are used only when passed to
     * RechargeWebAct.startRecharge after a successful response that is not amount-limited.
     */
    private int webviewJsFlag;
    private int stayStatus;
    private RechargeOrder unpaidRecord;
    private List<RechargeTypeV2> payTypes;
    private List<String> resultUrls;

    /**
     * Stays zero unless the full constructor sets it. Zero matches no SOURCE_* constant, so no
     * display date is stored and no extra close event is logged.
     */
    private int pageSourceType = 0;

    /**
     * Only stores the order, pay methods and flags. Views are bound later in onCreate, so this
     * data must be in place before the dialog is shown.
     */
    public PendingRechargeDialog(Context context, int dialogSourceType, RechargeOrder unpaidRecord, List<RechargeTypeV2> payTypes, List<String> resultUrls, int webviewJsFlag, int stayStatus) {
        this(context, R.style.dialog_Translucent_NoTitle);
        this.context = context;
        this.unpaidRecord = unpaidRecord;
        this.payTypes = payTypes;
        this.resultUrls = resultUrls;
        this.webviewJsFlag = webviewJsFlag;
        this.stayStatus = stayStatus;
        this.pageSourceType = dialogSourceType;
    }

    public PendingRechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private FrameLayout rootLayout;
    private View bodyLayout;

    @Override
    public void show() {

        // Spans the full screen width and sits at the bottom of the screen.
        super.showMatchWidth(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void dismiss() {
        // The countdown ends with the dialog, so no tick or expiry reaches a closed one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    private void initView() {

        payTypeListView = (RecyclerView) findViewById(com.rynatsa.xtrendlite.R.id.list_view);
        closeButton = (ImageView) findViewById(com.landaria.echatsdk.R.id.iv_close);
        payButton = (AppCompatButton) findViewById(com.rynatsa.xtrendlite.R.id.btn_pay);
        amountText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_amount);

        countDownLayout = findViewById(com.rynatsa.xtrendlite.R.id.ll_count_down);
        hourText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_hour);
        minuteText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_minute);
        secondText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_second);

        creditAmountText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_amount_credit);
        creditMsgText = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.tv_amount_credit_msg);

        rootLayout = (FrameLayout) findViewById(R.id.fl_dialog_root);
        // A tap on the root frame, outside the body, closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                dismiss();
            }
        });

        bodyLayout = findViewById(com.rynatsa.xtrendlite.R.id.fl_dialog_body);
        // The body gets its own listener, which makes it clickable, so taps inside it are handled
        // by the body rather than by the root listener that dismisses.
        bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            }
        });

        // Needs the amount, countdown and list views bound above. If there is no order it
        // dismisses at once.
        refreshAmountInfo();

        closeButton.setOnClickListener((view)->{

            onCloseClick(view);
        });

        // Pay clicks go through a DebouncedClickListener. Each click it passes on logs two events
        // and then calls submitRecharge.
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {

                AnalyticsUtils.logEvent2(context,"deposit_pending_deposit_deposit");

                AnalyticsUtils.logEvent2(context,"deposit_popup_to_be_paid_deposit");

                submitRecharge();
            }
        };

        payButton.setOnClickListener(debouncedClickListener);

        AnalyticsUtils.logEvent2(context,"show_popup_to_be_paid_deposit");
    }

    /**
     * Returns the first pay type whose isDefault() is 1. Returns null when the list is null or
     * empty, or when no entry is marked default.
     */
    private RechargeTypeV2 getDefaultPayType(){

        if (ListUtils.isNotEmpty(payTypes)) {
            for (final RechargeTypeV2 payType : payTypes) {
                if (payType.isDefault()==1) {
                    return payType;
                }
            }
        }

        return null;
    }

    /**
     * Stores today's date as yyyy-MM-dd under a key that starts with the user id. The home source
     * writes to SpUtils and the tab source to AppPrefs, each with its own key suffix, so each
     * source keeps a separate last-shown day. Other sources store nothing.
     */
    private void recordDisplayTime(){

        if (pageSourceType== PendingRechargeDialog.SOURCE_HOME){

            String userId=TradeHelper.getUserId4(context);
            // SimpleDateFormat uses the default time zone, so the stored value is the device's
            // local calendar day.
            SimpleDateFormat updateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate= updateTimeFormat.format(new Date(System.currentTimeMillis()));
            SpUtils.putString(context,userId+"key_to_be_recharged_dialog_display_time",currentDate);

        }else if (pageSourceType== PendingRechargeDialog.SOURCE_TAB){

            String userId=TradeHelper.getUserId4(context);
            SimpleDateFormat updateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate= updateTimeFormat.format(new Date(System.currentTimeMillis()));
            AppPrefs.PrefsStore.putString(userId+"key_to_be_recharged_dialog_display_time_tab",currentDate);
        }
    }

    /**
     * Logs two close events, plus a third for SOURCE_ORDER, then dismisses, which also cancels the
     * countdown.
     */
    private void onCloseClick(View view){

        AnalyticsUtils.logEvent2(context,"close_pending_deposit_deposit");

        AnalyticsUtils.logEvent2(context,"close_popup_to_be_paid_deposit");

        if (PendingRechargeDialog.SOURCE_HOME==this.pageSourceType){



        }else if  (PendingRechargeDialog.SOURCE_ORDER==this.pageSourceType){

            AnalyticsUtils.logEvent2(context,"click_close_unpaid_fund\n");
        }

        dismiss();
    }

    /**
     * Sends nothing without an order or without a selected pay type (an empty pay method list
     * selects none). selectedPayType comes from the first pay type in refreshAmountInfo or from
     * the default one in refreshPayTypes.
     */
    private void submitRecharge() {

        if (unpaidRecord == null || selectedPayType == null) {
            return;
        }

        // Every parameter is a string. The pay type and order id become text by concatenation with
        // an empty string.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("amount", unpaidRecord.getAmount());
        paramsMap.put("methodId", "" + selectedPayType.getPayType());
        paramsMap.put("currency", unpaidRecord.getCurrency());
        paramsMap.put("retryId", "" + unpaidRecord.getId());

        // methodCurrency is sent only when the pay method has a currency matching the order's
        // currency; otherwise the key is left out.
        CurrencysObj selectionCurrency = selectedPayType.findCurrency(unpaidRecord.getCurrency());
        if (selectionCurrency != null) {

            paramsMap.put("methodCurrency", selectionCurrency.getCurrency());
        }

        // Must run before the rechargeCurrency* parameters are read below. When no currency
        // matches, the field is cleared, so none of them is sent.
        buildRechargeCurrencyInfo();

        String cashAmount = unpaidRecord.getCashAmount();
        String credit = unpaidRecord.getCredit();
        String extraCredit = unpaidRecord.getExtraCredit();
        String packageId = unpaidRecord.getPackageId();

        // Optional order fields are sent only when non-empty, so the request omits the key instead
        // of sending an empty value.
        if (StringUtils2.isNotEmpty(cashAmount)){
            paramsMap.put("cashAmount",cashAmount);
        }

        if (StringUtils2.isNotEmpty(credit)){
            paramsMap.put("credit",credit);
        }

        if (StringUtils2.isNotEmpty(extraCredit)){
            paramsMap.put("extraCredit",extraCredit);
        }

        if (StringUtils2.isNotEmpty(packageId)){
            paramsMap.put("packageId",packageId);
        }

        paramsMap.put("versionNo",String.valueOf(5));

        paramsMap.put("rechargeSource","me_pending_popup");

        if (rechargeCurrencyInfo != null) {
            paramsMap.put("rechargeCurrencyAmount", rechargeCurrencyInfo.getLabel());
            paramsMap.put("rechargeSymbol", rechargeCurrencyInfo.getHint());
            paramsMap.put("rechargeToRate", rechargeCurrencyInfo.getExtra());
            paramsMap.put("rechargeCurrency", rechargeCurrencyInfo.getValue());
        }

        // shouldInMainThread returns true, so the callback runs on the main thread, which the
        // dialog, toast and activity work below needs.
        HttpClient.submit(ApiConfig.getPathByKey(MyApplication.getInstance(), "URL_TRADE_CASH_IN"), paramsMap, new ApiCallback<RechargeInfo>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<RechargeInfo> response) {

                if (response != null) {

                    // The response can arrive after the original context has gone. Switching to
                    // the top valid activity gives the dialogs, toasts and activity starts below a
                    // live host.
                    if (!ActivityUtils2.isContextValid(context)) {
                        context = BaseActivity.getTopValidActivity();
                    }

                    if (response.isSuccess() && response.getData() != null) {

                        RechargeInfo rechargeInfo = response.getData();

                        // Amount-limited branch. The order's target currency and amount, plus the
                        // converted figures, are copied into rechargeInfo before
                        // DepositErrorHandler receives it. If the method has no currency matching
                        // the order, the callback returns here and the dialog stays open.
                        if (rechargeInfo.isLimitAmount()) {

                            CurrencysObj selectionCurrency = selectedPayType.findCurrency(unpaidRecord.getCurrency());

                            if (selectionCurrency == null) {
                                return;
                            }

                            rechargeInfo.setToCurrency(unpaidRecord.getCurrency());
                            rechargeInfo.setToCurrencySymbol(unpaidRecord.getCurrencySymbol());
                            rechargeInfo.setToAmount(unpaidRecord.getAmount());

                            if (rechargeCurrencyInfo != null) {
                                rechargeInfo.setRechargeCurrency(rechargeCurrencyInfo.getValue());
                                rechargeInfo.setRechargeCurrencySymbol(rechargeCurrencyInfo.getHint());
                                rechargeInfo.setRechargeCurrencyAmount(rechargeCurrencyInfo.getLabel());
                                rechargeInfo.setRechargeRate(rechargeCurrencyInfo.getExtra());
                            }

                            rechargeInfo.setRechargeMinAmount("");

                            // the default pay type is passed on unless it is the one already selected
                            RechargeTypeV2 defaultPayType=getDefaultPayType();
                            RechargeTypeV2 newDefaultPayType=null;
                            // Example: if the default and selected types both have pay type 3,
                            // null is passed. If the selected type is 5, the default with type 3
                            // is passed.
                            if (defaultPayType!=null&&!(selectedPayType!=null&&defaultPayType.getPayType()==selectedPayType.getPayType())){

                                newDefaultPayType=defaultPayType;
                            }

                            DepositErrorHandler.INSTANCE.handleErrorResponse(rechargeInfo.getCode(), rechargeInfo.getMessage(), rechargeInfo.getUrl(), "","", rechargeInfo.getCallback(), rechargeInfo, null, null, newDefaultPayType);

                            // With code 80016 this dialog stays open; with any other code it
                            // closes.
                            if (!"80016".equals(rechargeInfo.getCode())) {

                                dismiss();
                            }

                        } else {

                            // Casts context to BaseActivity, opens the payment page with the
                            // server's URL, tips and callback, then closes this dialog.
                            RechargeWebAct.startRecharge((BaseActivity) context, rechargeInfo.getUrl(), rechargeInfo.getTransferWindowTip(), rechargeInfo.getTransferBannerTip(), rechargeInfo.getCallback(), resultUrls, webviewJsFlag, stayStatus,"", null);

                            dismiss();
                        }
                    } else {

                        // ErrorHandler deals with token errors itself, and nothing more runs.
                        // Otherwise the error code decides which UI follows.
                        if (ErrorHandler.handleTokenError(context, response.getErrorCode(), response.getErrorInfo())) {
                            return;
                        }

                        // Code 30055 shows the server message with two buttons: one calls
                        // onCancelDialog, the other calls onContactService.
                        if ("30055".equals(response.getErrorCode())) {

                            DialogHelper.showMessageDialogWithStrings(context, response.getErrorInfo(),(dialog,v)->{

                                onCancelDialog(dialog,v);
                            },(dialog,v)->{

                                onContactService(dialog,v);
                            });

                        } else if ("71004".equals(response.getErrorCode()) || "71005".equals(response.getErrorCode()) || "71008".equals(response.getErrorCode())) {

                            // Codes 71004, 71005 and 71008 show the message with a confirm button
                            // that only closes it. The second listener opens the help page before
                            // closing.
                            String confirmStr = context.getResources().getString(com.rynatsa.xtrendlite.R.string.s13_237);

                            DialogHelper.showContentSingleButtonDialog(context, response.getErrorInfo(), confirmStr, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    dialog.dismiss();
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View v) {
                                    EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) context);

                                    dialog.dismiss();
                                }
                            });

                        } else if ("80069".equals(response.getErrorCode()) || "80067".equals(response.getErrorCode())) {

                            // Codes 80069 and 80067 start the bind screen with the deposit source
                            // type. This dialog is not dismissed.
                            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_TYPE_DEPOSIT));

                        } else {

                            // Any other error code shows the server's message as a toast, but only
                            // when context is a BaseActivity.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showToast(response.getErrorInfo());
                            }
                        }
                    }
                } else {

                    // A null response shows a fixed error string instead of a server message.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showToastRes(com.rynatsa.xtrendlite.R.string.s19_41);
                    }
                }
            }

            // Closes only the message dialog; this pending dialog stays shown.
            private void onCancelDialog(DialogInterface dialog,View v){

                dialog.dismiss();

                AnalyticsUtils.logEvent2(context,"");
            }

            // Opens the chat from the current activity, then closes the message dialog.
            private void onContactService(DialogInterface dialog,View v){

                EchatHelper.getInstance().openEchatFromCurrent((BaseActivity)context);

                dialog.dismiss();

                AnalyticsUtils.logEvent2(context,"");
            }
        });
    }


    /**
     * Builds the amount and rate in the pay method's own currency. If the order currency is the
     * method currency, the rate is "1" and the label is the order amount unchanged. A method with
     * no currency leaves it null.
     */
    private void buildRechargeCurrencyInfo() {
        // Needs non-null selectedPayType and unpaidRecord. Its only caller, submitRecharge, checks
        // both first.
        CurrencysObj selectionCurrency = selectedPayType.findCurrency(unpaidRecord.getCurrency());
        // Cleared first so a value built for an earlier pay method cannot survive when the current
        // method has no matching currency.
        rechargeCurrencyInfo = null;

        if (selectionCurrency != null) {
            rechargeCurrencyInfo = new RechargeTexts();

            // Needs a non-null order currency, or this call throws.
            if (unpaidRecord.getCurrency().equals(selectionCurrency.getCurrency())) {
                rechargeCurrencyInfo.setValue(selectionCurrency.getRateCurrency());
                rechargeCurrencyInfo.setHint(selectionCurrency.getSymbol());
                rechargeCurrencyInfo.setLabel(unpaidRecord.getAmount());
                rechargeCurrencyInfo.setExtra("1");

            } else {

                rechargeCurrencyInfo.setValue(selectionCurrency.getRateCurrency());
                rechargeCurrencyInfo.setHint(selectionCurrency.getSymbol());
                rechargeCurrencyInfo.setExtra(selectionCurrency.getRate());

                // Decimal places default to 2 unless the pay type gives its own point step.
                int pointStep = 2;

                if (selectedPayType.getPointStep() != null) {
                    pointStep = selectedPayType.getPointStep();
                }

                // Converted label = order amount × method rate, then scaled to pointStep places.
                // Example: amount 100 and rate 7.25 give 725, scaled to two places by default. An
                // empty rate is treated as "0", which gives a zero amount.
                String jsStr = DecimalUtils.multiply(unpaidRecord.getAmount(), NumberUtils.defaultIfEmpty(selectionCurrency.getRate(), "0"));

                jsStr = DecimalUtils.setScale(jsStr, pointStep);

                jsStr = DecimalUtils.toPlainString(jsStr);

                rechargeCurrencyInfo.setLabel(jsStr);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from requesting a window without a title is printed and ignored, so setup
        // continues.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        userId = AppSettings.getInstance().getFundsCurrency();

        // The layout must be set before initView looks up views. recordDisplayTime runs after
        // initView, even when refreshAmountInfo has already dismissed for a missing order.
        setContentView(com.rynatsa.xtrendlite.R.layout.dialog_to_be_recharged);

        initView();

        recordDisplayTime();
    }

    /**
     * Switches the selection to the default pay type, refreshes the list and submits at once.
     * Without a default pay type nothing changes and nothing is sent.
     */
    public void refreshPayTypes() {

        RechargeTypeV2 defaultPayType=getDefaultPayType();

        if (defaultPayType!=null){

            selectedPayType = defaultPayType;

            if (payTypeAdapter!=null){

                payTypeAdapter.setListData(payTypes, payTypeListView);
            }

            submitRecharge();
        }
    }

    /**
     * Public and can run again. Each call rewrites the texts, restarts the countdown, resets the
     * selection to the first pay type and builds a new adapter.
     */
    public void refreshAmountInfo() {

        if (unpaidRecord == null) {
            dismiss();
            return;
        }

        // USD amounts show the raw amount string; other currencies go through formatByCurrency. A
        // null order currency would throw here.
        if (unpaidRecord.getCurrency().equals("USD")){

            amountText.setText(unpaidRecord.getCurrencySymbol() + unpaidRecord.getAmount());
        }else {
            amountText.setText(unpaidRecord.getCurrencySymbol() + DecimalUtils.formatByCurrency(unpaidRecord.getCurrency(),unpaidRecord.getAmount()));
        }

        // Total shown credit is cash + credit + extraCredit, with each empty value treated as 0.
        // Example: cash "5", credit "10" and extra "" give 15, shown as "+", the symbol and the
        // formatted 15. A total of 0 or less hides the line.
        String cashAmount = NumberUtils.defaultIfEmpty(unpaidRecord.getCashAmount(), "0");
        String credit = DecimalUtils.add(NumberUtils.defaultIfEmpty(cashAmount, "0"), NumberUtils.defaultIfEmpty(unpaidRecord.getCredit(), "0"));
        credit = NumberUtils.defaultIfEmpty(credit, "0");
        credit = DecimalUtils.add(credit, NumberUtils.defaultIfEmpty(unpaidRecord.getExtraCredit(), "0"));

        if (NumberUtils.toDouble(credit, 0) > 0) {
            creditAmountText.setText("+" + unpaidRecord.getCurrencySymbol() + DecimalUtils.formatByCurrency(unpaidRecord.getCurrency(),DecimalUtils.toPlainString(credit)));
            creditAmountText.setVisibility(View.VISIBLE);
        } else {
            creditAmountText.setVisibility(View.GONE);
        }

        String creditMsgStr = "";
        // Picks one of three templates. Cash and credit both positive shows cash and credit+extra.
        // Only cash positive shows cash. Only credit positive shows credit+extra. Extra credit
        // alone gives no message, and the text stays hidden.
        if ((NumberUtils.toDouble(unpaidRecord.getCashAmount(), 0) > 0) && (NumberUtils.toDouble(unpaidRecord.getCredit(), 0) > 0)) {
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_312, unpaidRecord.getCurrencySymbol() + DecimalUtils.formatByCurrency(unpaidRecord.getCurrency(),DecimalUtils.toPlainString(cashAmount)), unpaidRecord.getCurrencySymbol() + DecimalUtils.formatByCurrency(unpaidRecord.getCurrency(),DecimalUtils.toPlainString(DecimalUtils.add(NumberUtils.defaultIfEmpty(unpaidRecord.getCredit(), "0"), NumberUtils.defaultIfEmpty(unpaidRecord.getExtraCredit(), "0")))));

        } else if ((NumberUtils.toDouble(unpaidRecord.getCashAmount(), 0) > 0)) {
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_304, unpaidRecord.getCurrencySymbol() + DecimalUtils.formatScale(unpaidRecord.getCurrencySymbol(), cashAmount, 2));

        } else if ((NumberUtils.toDouble(unpaidRecord.getCredit(), 0) > 0)) {
            String temCredit = DecimalUtils.add(NumberUtils.defaultIfEmpty(unpaidRecord.getCredit(), "0"), NumberUtils.defaultIfEmpty(unpaidRecord.getExtraCredit(), "0"));
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_371, unpaidRecord.getCurrencySymbol() + DecimalUtils.formatScale(unpaidRecord.getCurrencySymbol(), temCredit, 2));
        }

        if (StringUtils2.isNotEmpty(creditMsgStr)) {
            creditMsgText.setVisibility(View.VISIBLE);
            // Templates go through Html.fromHtml, so any markup in them shows as styled text.
            creditMsgText.setText(Html.fromHtml(creditMsgStr));
        } else {
            creditMsgText.setVisibility(View.GONE);
        }


        // For an expired order the difference is negative, and updateCountDown starts the timer
        // from zero instead.
        long expireTime = unpaidRecord.getExpireTime();
        long nowTime = System.currentTimeMillis();
        long difference = expireTime - nowTime;

        updateCountDown(difference);

        // With an empty list, selectedPayType keeps its earlier value, which is null on the first
        // call.
        if (ListUtils.isNotEmpty(payTypes)) {

            selectedPayType=payTypes.get(0);
        }

        payTypeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeAdapter = new PayTypeAdapter(payTypeListView, payTypes);
        // A tap replaces the selection only when the item is non-null, but the highlighted
        // position moves either way.
        payTypeAdapter.setListener(new PayTypeAdapter.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(RechargeTypeV2 payType, int position) {

                LogUtil2.debug("TAG", ">>>>>> 充值列表 5");

                if (payType != null) {

                    selectedPayType = payType;
                }
                payTypeAdapter.setSelectedPos(position);

                payTypeAdapter.notifyChanged(payTypeListView);

            }
        });

        payTypeListView.setAdapter(payTypeAdapter);
    }

    /**
     * Works in whole seconds. When the first element of the split time is 24 or more, the
     * countdown is hidden and no timer is started, so such an order never closes the dialog on its
     * own.
     */
    public void updateCountDown(long millisInFuture) {
        String[] timeArray = DateUtils.toHourMinuteSecond((int) (millisInFuture / 1000));

        double hour = DecimalUtils.toDouble(timeArray[0]);

        // the countdown is only shown when less than 24 hours remain
        if (hour >= 24) {
            countDownLayout.setVisibility(View.GONE);

        } else {

            countDownLayout.setVisibility(View.VISIBLE);

            long offset = millisInFuture;

            // A negative remainder starts a zero-length timer, which finishes at once and
            // dismisses the dialog.
            if (millisInFuture < 0) {
                offset = 0;
            }

            // The first call creates the timer. Later calls take the else branch and replace it.
            if (countDownTimer == null) {

                countDownTimer = new CountDownTimer(offset, 1000) {
                    @Override
                    public void onTick(long l) {

                        // Each one-second tick writes the remaining hours, minutes and seconds
                        // into the three labels.
                        String[] timeArray = DateUtils.toHourMinuteSecond((int) (l / 1000));

                        hourText.setText(timeArray[0]);
                        minuteText.setText(timeArray[1]);
                        secondText.setText(timeArray[2]);
                    }

                    @Override
                    public void onFinish() {

                        // On expiry the dialog closes; dismiss also cancels this timer.
                        dismiss();
                    }
                };

                countDownTimer.start();

            } else {
                // The labels reset to zeros and the old timer is cancelled first. Only one timer
                // then ticks and calls dismiss, running from the new offset.
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");

                countDownTimer.cancel();
                countDownTimer = null;

                countDownTimer = new CountDownTimer(offset, 1000) {
                    @Override
                    public void onTick(long l) {

                        String[] timeArray = DateUtils.toHourMinuteSecond((int) (l / 1000));

                        hourText.setText(timeArray[0]);
                        minuteText.setText(timeArray[1]);
                        secondText.setText(timeArray[2]);
                    }

                    @Override
                    public void onFinish() {

                        // Expiry of the replacement timer closes the dialog in the same way as the
                        // first timer.
                        dismiss();
                    }
                };

                countDownTimer.start();
            }
        }
    }
}
