/*
 * Shows an unpaid recharge order as a full-width bottom dialog with its amount, bonus credit, an
 * expiry countdown and a list of payment methods to choose from, and resubmits that order when the
 * user pays. onCreate reads the funds currency and inflates the layout. initView then finds the
 * views and calls bindData, which fills the texts, starts the countdown and picks the first
 * method. requestRecharge builds the request from the order, the selected method's matching
 * channel and the conversion figures that fillRechargeInfo stores in rechargeInfo. It then either
 * opens a web payment page or passes the reply to DepositErrorHandler. The countdown timer is
 * shared state that dismiss cancels.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Pair;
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

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import app.click.DebouncedClickListener;
import app.model3.BindRequest;

import com.netease.nim.uikit.R;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.adapter.PayMethodSimpleListAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTexts;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencyType;
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager;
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

/**
 * Bottom sheet bound to one RechargeOrder. The order, the method list and the web-page settings
 * all come through the first constructor and are first used when onCreate builds the view.
 */
public class UnpaidRechargeDialog extends BaseDialog2 {
    private ImageView closeButton;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private View countDownLayout;
    private AppCompatButton payButton;
    private TextView amountText;
    private TextView creditAmountText;
    private TextView creditMsgText;
    private RecyclerView payTypeListView;
    private CountDownTimer countDownTimer;
    private PayMethodSimpleListAdapter payTypeAdapter;
    private FrameLayout rootLayout;
    private View bodyLayout;
    /**
     * Funds currency from AppSettings, set in onCreate and null until then. requestRecharge
     * compares it with the order's currency to decide which amount and currency to send.
     */
    private String currency;
    private Context context;
    /**
     * Method the user will pay with. bindData sets it to the first list item, and list taps or
     * selectRecommendedPayType replace it. It stays null while the list is empty.
     */
    private RechargeTypeItem selectedPayType;
    /**
     * Order being resumed. Its id is sent as retryId, and a null order makes bindData dismiss the
     * dialog at once.
     */
    private RechargeOrder unpaidOrder;
    private List<RechargeTypeItem> payTypeList;
    private List<String> resultUrls; //支付结束跳转页面列表
    /**
     * Passed unchanged to RechargeWebAct when the reply asks for web payment.
     */
    private int webviewJsMode;
    private RechargeTexts rechargeInfo;//本位币多币种相关信息,汇率金额等
    /**
     * Passed unchanged to RechargeWebAct on the web payment path.
     */
    private int stayStatus;
    private int pageSource = 0; //页面来源
    /**
     * SOURCE_POPUP and SOURCE_TAB each record today's date under their own key when shown, while
     * SOURCE_UNPAID only adds an extra analytics event on close.
     */
    public static final int SOURCE_POPUP = 1;
    public static final int SOURCE_UNPAID = 2;
    public static final int SOURCE_TAB = 3;

    /**
     * Delegates to the themed constructor with the translucent no-title style, then keeps the
     * data. Nothing is inflated until onCreate.
     */
    public UnpaidRechargeDialog(Context context, int pageSourceType, RechargeOrder unpaidOrder, List<RechargeTypeItem> payTypeList, List<String> resultUrls, int webviewJsMode, int stayStatus) {
        this(context, R.style.dialog_Translucent_NoTitle);
        this.context = context;
        this.unpaidOrder = unpaidOrder;
        this.payTypeList = payTypeList;
        this.resultUrls = resultUrls;
        this.webviewJsMode = webviewJsMode;
        this.stayStatus = stayStatus;
        pageSource = pageSourceType;
    }

    public UnpaidRechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void show() {
        // Shows through BaseDialog2's width-matching helper with bottom gravity instead of the
        // plain Dialog placement.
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

    /**
     * 填充充值金额和汇率信息
     */
    private void fillRechargeInfo(){
        // With no channel, rechargeInfo keeps its previous value. requestRecharge only calls this
        // after finding a channel, so from there a fresh RechargeTexts is always built.
        CurrencyType currencyType = findMatchingChannel(selectedPayType, unpaidOrder.getCurrency());
        if (currencyType!=null){
            // value, hint, label and extra go out as rechargeCurrency, rechargeSymbol,
            // rechargeCurrencyAmount and rechargeToRate in requestRecharge, and are copied onto
            // the reply on the native path.
            rechargeInfo = new RechargeTexts();

            // Same currency needs no conversion, so the label is the order amount as is and the
            // rate is "1".
            if (unpaidOrder.getCurrency().equals(currencyType.getCurrency()) ){
                //brandCurrency等于充值currency
                rechargeInfo.setValue(currencyType.getRateCurrency());
                rechargeInfo.setHint(currencyType.getSymbol());
                rechargeInfo.setLabel(unpaidOrder.getAmount());
                rechargeInfo.setExtra("1");
            }else {
                rechargeInfo.setValue(currencyType.getRateCurrency());
                rechargeInfo.setHint(currencyType.getSymbol());
                rechargeInfo.setExtra(currencyType.getRate());
                // Decimal places come from the method's pointStep, or 2 when it is unset.
                int scale = selectedPayType.getPointStep()!=null?selectedPayType.getPointStep():2;
                // The label is the order amount times the channel rate, set to that scale with
                // trailing zeros dropped. For example, amount 100, rate 7.255 and scale 2 give
                // 725.50, then 725.5. An empty rate counts as 0, giving a label of 0.
                String amount = DecimalUtils.stripTrailingZeros(DecimalUtils.setScale(DecimalUtils.multiply(unpaidOrder.getAmount(), NumberUtils.defaultIfEmpty(currencyType.getRate(), "0")), scale));
                rechargeInfo.setLabel(amount);
            }
        }
    }


    /**
     * 找到匹配的通道信息
     */
    private CurrencyType findMatchingChannel(RechargeTypeItem currPayType, String currency) {
        // A missing method, or a method without channels, has nothing to match.
        if(currPayType == null || !ListUtils.isNotEmpty(currPayType.getCurrencys())) {
            return null;
        }

        CurrencyType matchInfo = null;
        CurrencyType firstInfo = null;
        // Single pass that remembers the first channel supporting payment and stops at the first
        // one that both matches the currency and supports payment. With channels USD (not
        // payable), EUR and THB, asking for THB returns THB and asking for JPY falls back to EUR.
        // If no channel supports payment, the result is null.
        for(CurrencyType channelInfo : currPayType.getCurrencys()) {
            // 只取可用的通道
            if(channelInfo.getSupportPay() && firstInfo == null) {
                firstInfo = channelInfo;
            }

            // 找到对应的币种，并且可用
            if(channelInfo.getCurrency().equals(currency) && channelInfo.getSupportPay()) {
                matchInfo = channelInfo;
                break;
            }
        }

        if(matchInfo == null) {
            matchInfo = firstInfo;
        }

        return matchInfo;
    }


    private void initView() {
        payTypeListView = findViewById(com.rynatsa.xtrendlite.R.id.list_view);
        closeButton = findViewById(com.landaria.echatsdk.R.id.iv_close);
        payButton = findViewById(com.rynatsa.xtrendlite.R.id.btn_pay);
        amountText = findViewById(com.rynatsa.xtrendlite.R.id.tv_amount);

        countDownLayout = findViewById(com.rynatsa.xtrendlite.R.id.ll_count_down);
        hourText = findViewById(com.rynatsa.xtrendlite.R.id.tv_hour);
        minuteText = findViewById(com.rynatsa.xtrendlite.R.id.tv_minute);
        secondText = findViewById(com.rynatsa.xtrendlite.R.id.tv_second);
        creditAmountText = findViewById(com.rynatsa.xtrendlite.R.id.tv_amount_credit);
        creditMsgText = findViewById(com.rynatsa.xtrendlite.R.id.tv_amount_credit_msg);
        rootLayout = findViewById(R.id.fl_dialog_root);
        // Tapping outside the body, on the root, closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                dismiss();
            }
        });

        bodyLayout = findViewById(com.rynatsa.xtrendlite.R.id.fl_dialog_body);
        // Giving the body its own listener makes it clickable, so taps inside it are consumed
        // there and do not reach the root's dismiss handler.
        bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
            }
        });

        // All views must be found before bindData runs, since it writes to them. If it dismisses
        // for a missing order, the listeners below are still attached.
        bindData();

        closeButton.setOnClickListener(this::onCloseClicked);
        // Paying goes through DebouncedClickListener, so the two events and the request run from
        // onDebouncedClick rather than straight from the raw click.
        DebouncedClickListener mClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 埋点事件，待支付资金弹框-充值待支付资金
                AnalyticsUtils.logEvent2(context,"deposit_pending_deposit_deposit");
                AnalyticsUtils.logEvent2(context, "deposit_popup_to_be_paid_deposit");

                requestRecharge();
            }
        };
        payButton.setOnClickListener(mClickListener);
        // 埋点事件，待支付资金弹框-待支付资金弹框展示
        AnalyticsUtils.logEvent2(context, "show_popup_to_be_paid_deposit");
    }


    /**
     * 获取默认的充值方式
     */
    private RechargeTypeItem findDefaultPayType(){
        // Returns the first method flagged recommended, in list order, or null for a null or empty
        // list or when none is flagged. It is only used to name an alternative method in the error
        // dialog.
        if (ListUtils.isNotEmpty(payTypeList)) {
            for (RechargeTypeItem it : payTypeList) {
                if (it.getRecommend()) {
                    return it;
                }
            }
        }
        return null;
    }
    /**
     * Stores today's date as yyyy-MM-dd under a key that starts with the user id; for example,
     * user 42 gives "42key_to_be_recharged_dialog_display_time". The popup source writes through
     * SpUtils, the tab source writes through AppPrefs with a _tab suffix, and any other source
     * writes nothing.
     */
    private void recordDialogDisplay() {
        if (pageSource == SOURCE_POPUP) {
            String userId = TradeHelper.getUserId(context);
            String key = userId + "key_to_be_recharged_dialog_display_time";
            SpUtils.putString(context, key, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        } else if (pageSource == SOURCE_TAB) {
            String userId = TradeHelper.getUserId(context);
            String key = userId + "key_to_be_recharged_dialog_display_time_tab";
            AppPrefs.INSTANCE.setPrefsStore(key, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        }
    }

    /**
     * 关闭弹框
     */
    private void onCloseClicked(View  v){
        // 埋点事件，待支付资金弹框-关闭待支付资金弹框
        AnalyticsUtils.logEvent2(context, "close_pending_deposit_deposit");
        AnalyticsUtils.logEvent2(context, "close_popup_to_be_paid_deposit");
        // 待支付资金,关闭待支付资金弹框按钮点击
        if (SOURCE_POPUP != pageSource) {
            if (SOURCE_UNPAID == pageSource) {
                AnalyticsUtils.logEvent2(context, "click_close_unpaid_fund\n");
            }
        }
        dismiss();
    }

    /**
     * Resubmits the unpaid order by its retryId with the selected method. Nothing is sent without
     * an order. The amount comes from the order, in the order's currency, when that currency
     * equals the funds currency read in onCreate. Otherwise fundsAmount is sent in the funds
     * currency, and the request silently stops if fundsAmount is empty. Nothing is sent either
     * when no method is selected or it has no available channel, as the answer is then dropped.
     */
    private void requestRecharge() {
        // findMatchingChannel returns null for a null method, so passing this guard also means
        // selectedPayType is non-null below.
        if (unpaidOrder == null || findMatchingChannel(selectedPayType, unpaidOrder.getCurrency()) == null) {
            return;

        }
        Map<String, String> params = new HashMap<>();
        params.put("methodId", selectedPayType.getMethodId() + "");
        params.put("retryId", unpaidOrder.getId() + "");

        // Uses the same arguments as the guard, so this channel is not null here and the check
        // below always passes.
        final CurrencyType channelInfo = findMatchingChannel(selectedPayType, unpaidOrder.getCurrency());

        if (channelInfo != null) {
                    if (currency.equals(unpaidOrder.getCurrency())) { //两者相等就是本位币下传交易币的单据直接支付情况
                        params.put("amount", unpaidOrder.getAmount());
                        params.put("currency", unpaidOrder.getCurrency());
                    }else { //否则表示需要交易货币账号币种的单据需要转换到本位币下去支付的情况
                        if (!StringUtils2.isNotEmpty(unpaidOrder.getReceiveAmount())) return;
                        params.put("amount", unpaidOrder.getReceiveAmount());
                        params.put("currency", currency);
                    }
        }
        // Runs after the amount fields with the same method and currency, so the conversion
        // figures match the channel chosen above. They are read when the params are finished and
        // again in the reply.
        fillRechargeInfo();
        // methodCurrency is the channel's own currency, which differs from the order's when
        // findMatchingChannel fell back to the first payable channel.
        params.put("methodCurrency", channelInfo.getCurrency());

        // 添加赠金相关参数
        String cashAmountStr = unpaidOrder.getCashAmount();
        String creditStr = unpaidOrder.getCredit();
        String extraCreditStr = unpaidOrder.getExtraCredit();
        String packageIdStr = unpaidOrder.getPackageId();
        // Each bonus field is sent only when non-empty. Absent ones are left out rather than sent
        // as empty strings.
        if (StringUtils2.isNotEmpty(cashAmountStr)) {
            params.put("cashAmount", cashAmountStr);
        }
        if (StringUtils2.isNotEmpty(creditStr)) {
            params.put("credit", creditStr);
        }
        if (StringUtils2.isNotEmpty(extraCreditStr)) {
            params.put("extraCredit", extraCreditStr);
        }
        if (StringUtils2.isNotEmpty(packageIdStr)) {
            params.put("packageId", packageIdStr);
        }
        int versionNo = 5;
        params.put("versionNo", String.valueOf(versionNo));

        // 添加来源参数
        params.put("rechargeSource", "me_pending_popup");
        // Always set at this point, since fillRechargeInfo has just run with a matching channel.
        if (rechargeInfo != null){
            params.put("rechargeCurrencyAmount", rechargeInfo.getLabel());
            params.put("rechargeSymbol", rechargeInfo.getHint());
            params.put("rechargeToRate", rechargeInfo.getExtra());
            params.put("rechargeCurrency", rechargeInfo.getValue());
        }

        // Runs after every field is in the map, so whatever RechargeManager does with the request
        // sees it complete.
        RechargeManager.getInstance().applyParams(params);

        // Posts to the cash-in path looked up by key. The callback runs on the main thread because
        // it touches views and shows dialogs.
        HttpClient.submit(ApiConfig.getPathByKey(MyApplication.getInstance(), "URL_TRADE_CASH_IN"),
                params, new ApiCallback<RechargeInfo>() {
                    @Override
                    public void onResponse(HttpResponse<RechargeInfo> response) {
                        if (response != null) {
                            // If the context has died while the request was in flight, later
                            // dialogs and pages use the top valid activity instead. This replaces
                            // the dialog's stored context for good.
                            if(!ActivityUtils2.isActivityAlive(context)) {
                                context = BaseActivity.getTopValidActivity();
                            }
                            if (response.isSuccess() && response.getData() != null) {
                                RechargeInfo rechargeInfo = response.getData();
                                // Saved before either branch, so the order id and banner tip are
                                // kept whichever payment path follows.
                                AppSettings.getInstance().setPayOrderInfo(new Pair<>(rechargeInfo.getId(), rechargeInfo.getTransferBannerTip()));

                                //原生支付
                                if (response.getData().isLimitAmount()){
                                    if (findMatchingChannel(selectedPayType,unpaidOrder.getCurrency())==null){
                                        // 没有匹配的可用通道时不处理
                                        return;
                                    }
                                    // Fills the reply with the order's own currency, symbol and
                                    // amount, plus the conversion figures that were sent, so the
                                    // handler gets both the order side and the paid side.
                                    rechargeInfo.setToCurrency(unpaidOrder.getCurrency());
                                    rechargeInfo.setToCurrencySymbol(unpaidOrder.getCurrencySymbol());
                                    rechargeInfo.setToAmount(unpaidOrder.getAmount());
                                    if (UnpaidRechargeDialog.this.rechargeInfo!=null){
                                        rechargeInfo.setRechargeCurrency(UnpaidRechargeDialog.this.rechargeInfo.getValue());
                                        rechargeInfo.setRechargeCurrencySymbol(UnpaidRechargeDialog.this.rechargeInfo.getHint());
                                        rechargeInfo.setRechargeCurrencyAmount(UnpaidRechargeDialog.this.rechargeInfo.getLabel());
                                        rechargeInfo.setRechargeRate(UnpaidRechargeDialog.this.rechargeInfo.getExtra());
                                    }

                                    rechargeInfo.setRechargeMinAmount("");


                                    // Offers the recommended method as an alternative only when it
                                    // is not the one just used. If both the recommended and
                                    // selected method ids are 7, no name is passed; if the
                                    // selected id is 3, the recommended method's name is passed.
                                    RechargeTypeItem defaultPayType = findDefaultPayType();
                                    if (defaultPayType!=null&&selectedPayType!=null&&defaultPayType.getMethodId().equals(selectedPayType.getMethodId())){
                                        defaultPayType = null;
                                    }
                                    String defaultPayChannelName = defaultPayType!=null?defaultPayType.getPayName():null;
                                    DepositErrorHandler.INSTANCE.showErrorDialog(rechargeInfo.getCode(),rechargeInfo.getMessage(),rechargeInfo.getUrl(),"","",rechargeInfo.getCallback(),rechargeInfo,null,null,defaultPayChannelName,"3");
                                    // For code 80016, this dialog stays open behind the handler's
                                    // dialog, and any other code closes it.
                                    if (!"80016".equals(rechargeInfo.getCode())){
                                        dismiss();
                                    }

                                }else { //h5支付处理
                                    // Web path: the cast needs the context to be a BaseActivity.
                                    // The dialog closes once the page has been started.
                                    RechargeWebAct.startRecharge((BaseActivity) context,
                                            rechargeInfo.getUrl(),
                                            rechargeInfo.getTransferWindowTip(),
                                            rechargeInfo.getTransferBannerTip(),
                                            rechargeInfo.getCallback(),
                                            resultUrls,   //设置关闭返回页面
                                            webviewJsMode,//设置支付时webview js模式
                                            stayStatus,
                                            "",
                                            null
                                    );
                                    dismiss();
                                }

                            } else {
                                // Token errors are fully handled by ErrorHandler, so nothing else
                                // is shown.
                                if (ErrorHandler.handleTokenError(context, response.getErrorCode(), response.getErrorInfo())) {
                                    return;
                                } else if("30055".equals(response.getErrorCode())) {
                                    // Two-button message whose second button opens the help page
                                    // before closing.
                                    DialogHelper.showMessageDialogWithStrings(context, response.getErrorInfo(), (d, v) -> {
                                        d.dismiss();

                                        AnalyticsUtils.logEvent2(context, "");
                                    }, (d, v) -> {
                                        EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) context);
                                        d.dismiss();

                                        AnalyticsUtils.logEvent2(context, "");
                                    });
                                } else if ("71004".equals(response.getErrorCode())
                                        || "71005".equals(response.getErrorCode())
                                        || "71008".equals(response.getErrorCode())) {
                                    //弹窗
                                    DialogHelper.showContentSingleButtonDialog(
                                            context,
                                            response.getErrorInfo(),
                                            context.getResources().getString(com.rynatsa.xtrendlite.R.string.s13_237),
                                            new DialogModule.DialogClickListener() {
                                                // The first listener only closes this message. The
                                                // second one, below, opens the help page first.
                                                @Override
                                                public void onClick(DialogInterface dialog, View v) {
                                                    dialog.dismiss();
                                                }
                                            },
                                            new DialogModule.DialogClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, View v) {
										    		EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) context);
                                                    dialog.dismiss();
                                                }
                                            }
                                    );
                                } else if("80069".equals(response.getErrorCode())
                                        || "80067".equals(response.getErrorCode())) {
                                    // These two codes start the bind flow marked as coming from a
                                    // deposit. This dialog stays open behind it.
                                    BindRequest bindRequest = new BindRequest();
                                    bindRequest.setSourceType(BindRequest.SOURCE_TYPE_DEPOSIT);
                                    BindStartUtil.INSTANCE.startBindAct(bindRequest);
                                } else {
                                    // Other failures only show a toast, and only when the context
                                    // is a BaseActivity.
                                    if(context instanceof BaseActivity) {
                                        ((BaseActivity) context).showToast(response.getErrorInfo());
                                    }
                                }
                            }
                        } else {
                            // A null response gets a generic toast when the context is a
                            // BaseActivity.
                            if(context instanceof BaseActivity) {
                                ((BaseActivity) context).showToast(ErrorHandler.getAppName("81"));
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
     * Public, so a caller can restart the countdown with a new remaining time in milliseconds. The
     * countdown shows only when the hours part is under 24; otherwise the layout is hidden and no
     * timer is started.
     */
    public void updateCountDown(long countDownTime) {
        //获取时分秒
        String[] time = DateUtils.secondsToHms((int) (countDownTime / 1000));
        // Hours come from whole seconds, because the division truncates; for example, 1,999 ms
        // counts as 1 s.
        if (DecimalUtils.parseDouble(time[0])<24){
            countDownLayout.setVisibility(View.VISIBLE);
            // Clamped after the hour check. A negative remainder that passes the check becomes 0,
            // and a CountDownTimer started with 0 calls onFinish at once, which dismisses the
            // dialog.
            countDownTime = countDownTime < 0?0:countDownTime;
            // 开启倒计时
            if (countDownTimer == null) {
                // Ticks once a second, writing hours, minutes and seconds. On finish the dialog
                // dismisses itself, and dismiss also cancels this timer.
                countDownTimer = new CountDownTimer(countDownTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String[] time = DateUtils
                                .secondsToHms((int) (millisUntilFinished / 1000));

                        hourText.setText(time[0]);
                        minuteText.setText(time[1]);
                        secondText.setText(time[2]);
                    }

                    @Override
                    public void onFinish() {
                        dismiss();
                    }
                }.start();
            } else {
                // When a timer already exists, the digits go to 00 and the old timer is cancelled
                // before a new one replaces it, so the old one stops writing these fields.
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                // 重新设置计时器
                countDownTimer.cancel();
                countDownTimer = null;

                countDownTimer = new CountDownTimer(countDownTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String[] time = DateUtils
                                .secondsToHms((int) (millisUntilFinished / 1000));

                        hourText.setText(time[0]);
                        minuteText.setText(time[1]);
                        secondText.setText(time[2]);
                    }

                    @Override
                    public void onFinish() {
                        dismiss();
                    }
                }.start();
            }
        }else {
            // At 24 hours or more, the countdown row is hidden.
            countDownLayout.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrapped so that a failure to request the no-title feature is only logged and creation
        // goes on.
        try {
            // 隐藏标题栏
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Read before initView, because requestRecharge compares the order's currency with it.
        currency = AppSettings.getInstance().getFundsCurrency();
        setContentView(com.rynatsa.xtrendlite.R.layout.dialog_simple_to_be_recharged);
        initView();
        // Runs after initView, so the date is recorded even when bindData has dismissed for a
        // missing order.
        recordDialogDisplay();
    }

    /**
     * Selects the first recommended method, moves the list highlight if the adapter exists, and
     * pays at once without a button tap. With no recommended method, nothing changes.
     * requestRecharge needs the currency set in onCreate, so this must be called after the dialog
     * is created.
     */
    public void selectRecommendedPayType() {
        int pos = 0;
        RechargeTypeItem defaultPayType = null;
        for (int i=0;i<payTypeList.size();i++){
            RechargeTypeItem t = payTypeList.get(i);
            if (t.getRecommend()){
                defaultPayType = t;
                pos = i;
                break;
            }
        }
        if (defaultPayType!=null){
            selectedPayType = defaultPayType;
            if (payTypeAdapter!=null){
                payTypeAdapter.setSelectPos(pos);
                payTypeAdapter.notifyDataSetChanged();
            }
            requestRecharge();
        }
    }

    public void bindData(){
        // A missing order closes the dialog before any view is written.
        if (unpaidOrder==null){
            dismiss();
            return;
        }
        amountText.setText(unpaidOrder.getCurrencySymbol()+DecimalUtils.formatAmountByCurrency(unpaidOrder.getCurrency(), unpaidOrder.getAmount()));


        final String cashAmount = NumberUtils.defaultIfEmpty(unpaidOrder.getCashAmount(), "0");
        // Total bonus is the cash amount plus credit plus extra credit, with empty values counted
        // as 0. For example, cash 10, credit 5 and an empty extra credit give 15, shown as "+",
        // the symbol and 15. A total of zero or less hides the line.
        final String totalCredits = DecimalUtils.add(NumberUtils.defaultIfEmpty(DecimalUtils.add(NumberUtils.defaultIfEmpty(cashAmount, "0"), NumberUtils.defaultIfEmpty(unpaidOrder.getCredit(), "0")), "0"), NumberUtils.defaultIfEmpty(unpaidOrder.getExtraCredit(), "0"));
        if (NumberUtils.toDouble(totalCredits, 0) > 0) {
            creditAmountText.setText("+" + unpaidOrder.getCurrencySymbol()+ DecimalUtils.formatAmountByCurrency(unpaidOrder.getCurrency(),DecimalUtils.formatNumber(totalCredits)));
            creditAmountText.setVisibility(View.VISIBLE);
        } else {
            creditAmountText.setVisibility(View.GONE);
        }

        final String creditMsgStr;
        // Message choice: when both cash and credit are positive, the combined string is used with
        // credit plus extra credit. Cash alone uses the cash string, credit alone uses the credit
        // string with credit plus extra credit, and otherwise there is no message. Extra credit on
        // its own shows nothing.
        if (NumberUtils.toDouble(unpaidOrder.getCashAmount(), 0) > 0 && NumberUtils.toDouble(unpaidOrder.getCredit(), 0) > 0) {
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_312,
                    unpaidOrder.getCurrencySymbol()+DecimalUtils.formatAmountByCurrency(unpaidOrder.getCurrency(),DecimalUtils.stripTrailingZeros(cashAmount)),
                    unpaidOrder.getCurrencySymbol()+ DecimalUtils.formatAmountByCurrency(unpaidOrder.getCurrency(),DecimalUtils.stripTrailingZeros(DecimalUtils.add(NumberUtils.defaultIfEmpty(unpaidOrder.getCredit(), "0"), NumberUtils.defaultIfEmpty(unpaidOrder.getExtraCredit(), "0")))));
        } else if (NumberUtils.toDouble(unpaidOrder.getCashAmount(), 0) > 0) {
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_304, unpaidOrder.getCurrencySymbol()+ DecimalUtils.formatAmountWithScale(unpaidOrder.getCurrencySymbol(), cashAmount,2));
        } else if (NumberUtils.toDouble(unpaidOrder.getCredit(), 0) > 0) {
            String creditMoney = DecimalUtils.add(NumberUtils.defaultIfEmpty(unpaidOrder.getCredit(), "0"), NumberUtils.defaultIfEmpty(unpaidOrder.getExtraCredit(), "0"));
            creditMsgStr = mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s10_371, unpaidOrder.getCurrencySymbol()+ DecimalUtils.formatAmountWithScale(unpaidOrder.getCurrencySymbol(), creditMoney,2));
        } else {
            creditMsgStr = "";
        }
        if (StringUtils2.isNotEmpty(creditMsgStr)) {
            creditMsgText.setVisibility(View.VISIBLE);
            // Rendered as HTML, so markup in the resource strings takes effect.
            creditMsgText.setText(Html.fromHtml(creditMsgStr));
        } else {
            creditMsgText.setVisibility(View.GONE);
        }
         //倒计时更新
        updateCountDown(unpaidOrder.getExpireTime() - System.currentTimeMillis());

        // Defaults to the first method, not the recommended one. List taps and
        // selectRecommendedPayType replace it.
        if (ListUtils.isNotEmpty(payTypeList)) {
            selectedPayType = payTypeList.get(0);
        }
        payTypeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeAdapter = new PayMethodSimpleListAdapter(getContext(), true);
        // A null item keeps the previous method but still moves the highlight to the tapped
        // position.
        payTypeAdapter.setOnItemClickListener(new PayMethodSimpleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RechargeTypeItem itemInfo, int rightCurrencyPos) {
                LogUtil2.debug("TAG", ">>>>>> 充值列表 5");
                if(itemInfo != null) {
                    selectedPayType = itemInfo;
                }

                payTypeAdapter.setSelectPos(rightCurrencyPos);
                payTypeAdapter.notifyChanged(payTypeListView);
            }
        });

        payTypeListView.setAdapter(payTypeAdapter);
        // Items are passed after the adapter is attached, using the same list that selection
        // positions refer to.
        payTypeAdapter.updateItems(payTypeList,true);
    }
}
