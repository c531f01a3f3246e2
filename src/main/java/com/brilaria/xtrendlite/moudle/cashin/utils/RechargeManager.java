/*
 * Holds one process-wide recharge order and runs the recharge request. applyParams stores the
 * order fields in the singleton, and buildBundle later turns them into a Bundle that carries a
 * continueRecharge scheme URL. handleSchemeUrl parses such a URL back into requestRecharge, which
 * posts to the recharge endpoint and, on the main-thread reply, opens the limit-amount flow,
 * routes to a profile screen or opens the recharge web page. In the limit-amount flow without
 * explicit rates, requestRecharge reads the stored fields back through buildBundle, so applyParams
 * must have run first. All of this state lives in plain fields of the single instance.
 */
package com.brilaria.xtrendlite.moudle.cashin.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import util.url.UrlUtils2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeManager{
    /**
     * Order fields filled by applyParams. amount, methodId, currency, methodCurrency and
     * rechargeSource are required by both applyParams and buildBundle; the others are optional and
     * may be null.
     */
    private String currency;
    private String methodCurrency;
    private String methodId;
    private String amount;
    private String packageId;
    private String rechargeCurrency;
    private String rechargeCurrencyAmount;
    private String rechargeSymbol;
    private String rechargeToRate;
    private String rechargeSource;
    /**
     * Last BaseActivity found on top by requestRecharge. It is kept across calls, so it can still
     * point to an earlier screen.
     */
    private BaseActivity activity = null;

    // 构造 bundle 参数
    public Bundle buildBundle() {
        // Returns null unless all five required fields are set, either by a successful applyParams
        // or by the matching setters, so callers must handle null.
        if(StringUtils2.isEmpty(amount) || StringUtils2.isEmpty(methodId) ||StringUtils2.isEmpty(currency) ||
                StringUtils2.isEmpty(methodCurrency) || StringUtils2.isEmpty(rechargeSource)){
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("currency", getCurrency());
        bundle.putString("rechargeAmount", getAmount());
        bundle.putString("sourcePage", getRechargeSource());

        // paramsMap becomes the query of the continueRecharge URL. methodId goes out under the key
        // payType, which is the key handleSchemeUrl reads, so the URL can be fed back into
        // requestRecharge. The symbol and rate keys are not included, so a resumed request takes
        // the stored-parameter branch of the limit-amount flow.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("amount", getAmount());
        paramsMap.put("currency", getCurrency());
        paramsMap.put("payType", getMethodId());
        paramsMap.put("methodCurrency", getMethodCurrency());
        paramsMap.put("rechargeSource", getRechargeSource());
        // packageId is optional and is added to both the bundle and the URL only when it is
        // present.
        if (!StringUtils2.isEmpty(packageId)) {
            bundle.putString("packageId", getPackageId());
            paramsMap.put("packageId", getPackageId());
        }
        /// 统一将转化成u的汇率参数也暂存下
        bundle.putString("rechargeCurrencyAmount", getRechargeCurrencyAmount());
        bundle.putString("rechargeSymbol", getRechargeSymbol());
        bundle.putString("rechargeToRate", getRechargeToRate());
        bundle.putString("rechargeCurrency", getRechargeCurrency());

        String action = "exampleapp://continueRecharge";
        String scheme = UrlUtils2.appendParams(action, paramsMap);
        // The scheme is stored only when the helper returns a non-empty string.
        if (StringUtils2.isNotEmpty(scheme)) {
            bundle.putString("continueRecharge", scheme);
        }

        return bundle;
    }

    /**
     * Only amount, currency, payType, methodCurrency, rechargeSource and packageId go to the
     * server. symbol, paySymbol, cashRate and payRate are used only locally, to fill RechargeInfo
     * in the limit-amount flow.
     */
    public void requestRecharge(String amount, String currency, String payType, String methodCurrency, String rechargeSource,
                                String packageId, String symbol, String paySymbol, String cashRate, String payRate) {
        Activity topActivity = BaseActivity.getTopValidActivity();
        if(topActivity == null){
            return;
        }
        // If the top activity is not a BaseActivity, the previously captured activity stays in
        // place. The null check below stops the call only when no BaseActivity was ever captured.
        if (topActivity instanceof BaseActivity) {
            this.activity = (BaseActivity) topActivity;
        }
        if(activity == null){
            return;
        }

        // payType is sent as methodId. methodCurrency is sent only together with a non-empty
        // currency, and versionNo is always "5".
        Map<String, String> args = new HashMap<>();
        args.put("amount", amount);
        args.put("methodId", String.valueOf(payType));
        if(!StringUtils2.isEmpty(currency)){
            args.put("currency", currency);
            if(!StringUtils2.isEmpty(methodCurrency)){
                args.put("methodCurrency", methodCurrency);
            }
        }
        args.put("versionNo", String.valueOf(5));
        if(StringUtils2.isNotEmpty(rechargeSource)){
            args.put("rechargeSource", rechargeSource);
        }

        if(StringUtils2.isNotEmpty(packageId)){
            args.put("packageId", packageId);
        }

        // shouldInMainThread returns true so that onResponse can show toasts and start activities
        // directly.
        HttpClient.submit("/app/whwp/exchange/recharge/pay/h5/v2", args, new ApiCallback<RechargeInfo>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<RechargeInfo> res) {
                // The top activity is read again because screens may change while the request is
                // in flight. If the new top activity is not a BaseActivity, the one captured at
                // request time is used.
                Activity topActivity = BaseActivity.getTopValidActivity();
                if(topActivity != null && topActivity instanceof BaseActivity) {
                    activity = (BaseActivity) topActivity;
                }
                if (res == null) {
                    activity.showToastRes(R.string.s19_41);
                    return;
                }
                // A successful reply with data splits in two: the limit-amount flow goes to
                // DepositErrorHandler, and the normal flow opens a profile screen or the recharge
                // web page.
                if (res.isSuccess() && res.getData() != null) {
                    RechargeInfo rechargeInfo = res.getData();
                    if(rechargeInfo.isLimitAmount()){
                        ///1. 传入了币种符号和汇率时，按传入参数计算
                        if(StringUtils2.isNotEmpty(symbol) && StringUtils2.isNotEmpty(paySymbol) &&
                                StringUtils2.isNotEmpty(cashRate) && StringUtils2.isNotEmpty(payRate)){
                            String toAmount = amount;
                            rechargeInfo.setToCurrency(currency);
                            rechargeInfo.setToCurrencySymbol(symbol);
                            rechargeInfo.setToAmount(toAmount);
                            rechargeInfo.setRechargeCurrencySymbol(paySymbol);
                            String usd = null;
                            if(!currency.equals(methodCurrency)){
                                String rechargeCurrencyAmount = null;
                                /// USD：充值金额 = 金额 / 支付汇率
                                if("USD".equals(currency)){
                                    rechargeCurrencyAmount = DecimalUtils.divideStringsScale5(amount, NumberUtils.defaultIfEmpty(payRate, "0"));
                                    rechargeCurrencyAmount = DecimalUtils.roundStringScaled(rechargeCurrencyAmount, 2);
                                    rechargeCurrencyAmount = DecimalUtils.trimTrailingZeros(rechargeCurrencyAmount);
                                }
                                else{/// 非USD：充值金额 = 金额 * 兑换汇率
                                    rechargeCurrencyAmount = DecimalUtils.multiplyToEngineeringString(amount, NumberUtils.defaultIfEmpty(cashRate, "0"));
                                    rechargeCurrencyAmount = DecimalUtils.roundStringScaled(rechargeCurrencyAmount, 2);
                                    rechargeCurrencyAmount = DecimalUtils.trimTrailingZeros(rechargeCurrencyAmount);
                                }
                                usd = rechargeCurrencyAmount;
                                rechargeInfo.setRechargeCurrencyAmount(rechargeCurrencyAmount);
                            }else{///币种相同时不需兑换，充值金额即为传入金额
                                usd = amount;
                                rechargeInfo.setRechargeRate(cashRate);
                            }
                            // Both branches end with rechargeCurrencyAmount equal to usd and
                            // rechargeRate equal to payRate. usd is the converted amount, or the
                            // original amount when the two currencies match.
                            rechargeInfo.setRechargeCurrencyAmount(usd);
                            rechargeInfo.setRechargeCurrency(methodCurrency);
                            rechargeInfo.setRechargeRate(payRate);
                        }else{///2. 否则使用本地暂存的参数
                            rechargeInfo.setToCurrency(currency);
                            /// 美元金额数值设置为充值金额，用于计算
                            rechargeInfo.setToAmount(amount);
                            rechargeInfo.setToCurrencySymbol(TextUtils.isEmpty(symbol) ? rechargeInfo.getCurrencySymbol() : symbol);
                            /// 使用本地暂存的充值参数进行赋值
                            Bundle bundle = RechargeManager.getInstance().buildBundle();
                            if(bundle != null && bundle.containsKey("rechargeCurrency")){
                                rechargeInfo.setRechargeCurrencySymbol(bundle.getString("rechargeSymbol"));
                                rechargeInfo.setRechargeCurrencyAmount(bundle.getString("rechargeCurrencyAmount"));
                                rechargeInfo.setRechargeCurrency(bundle.getString("rechargeCurrency"));
                                rechargeInfo.setRechargeRate(bundle.getString("rechargeToRate"));
                            }
                        }

                        /// 3. 预定额度，进入另外的逻辑
                        DepositErrorHandler.INSTANCE.handleErrorResponse(rechargeInfo.getCode(), rechargeInfo.getMessage(), rechargeInfo.getUrl(),
                            rechargeInfo.getTransferWindowTip(), rechargeInfo.getTransferBannerTip(),
                            rechargeInfo.getCallback(),rechargeInfo, null, null, null);
                    }else{///正常逻辑
                        // A profile-scheme URL becomes an Intent marked with recharge_guide=1, and
                        // a null Intent ends the flow without any message. Any other URL opens
                        // RechargeWebAct with the transfer tips and callback from the reply.
                        if (SchemeRouter.isProfileScheme(activity, rechargeInfo.getUrl())) {
                            Intent intent = SchemeRouter.parseSchemeIntent(activity, rechargeInfo.getUrl());
                            if (intent == null) {
                                return;
                            }
                            intent.putExtra("recharge_guide", "1");
                            if (TextUtils.isEmpty(rechargeSource)){
                                ProfileAct3.redirect(activity, intent, rechargeSource);
                            }else{
                                // Reached only with a non-empty rechargeSource, so sourcePage
                                // carries that value.
                                Bundle bundle = new Bundle();
                                bundle.putString("packageId", packageId);
                                bundle.putString("currency", currency);
                                bundle.putString("rechargeAmount", amount);
                                bundle.putString("sourcePage", rechargeSource);
                                ProfileAct3.redirectWithIntent(activity, intent, rechargeSource, bundle);
                            }
                        } else {
                            RechargeWebAct.startRechargeSimple(activity, res.getData().getUrl(), rechargeInfo.getTransferWindowTip(),
                                    rechargeInfo.getTransferBannerTip(), res.getData().getCallback(), null, null);
                        }
                    }
                }
                else if("30055".equals(res.getErrorCode())){
                    // Error code 30055 shows the server message with two actions: one only
                    // dismisses the dialog, and the other opens the chat from the current activity
                    // and then dismisses.
                    DialogHelper.showMessageDialogWithStrings(activity, res.getErrorInfo(),
                            (dialog, which) -> dismissDialog(dialog, which), (dialog, which) -> dismissAndOpenEchat(dialog, which));
                }
                else {
                    // Token errors are handled first and end processing. Otherwise
                    // DepositErrorHandler gets the code and message, and the message is shown as a
                    // toast only if that handler returns false.
                    if(ErrorHandler.handleTokenError(activity, res.getErrorCode(), res.getErrorInfo())){
                        return;
                    }
                    if(!DepositErrorHandler.INSTANCE.handleErrorResponse(res.getErrorCode(), res.getErrorInfo(),
                            null,null,null,null,
                            null,null, null, null)){
                        activity.showToast(res.getErrorInfo());
                    }
                }
            }

            private static void dismissDialog(DialogInterface dialog, View which) {
                dialog.dismiss();
            }

            // Uses the activity field as it is when the button is pressed, not as it was when the
            // dialog opened.
            private void dismissAndOpenEchat(DialogInterface dialog, View which) {
                EchatHelper.getInstance().openEchatFromCurrent(activity);
                dialog.dismiss();
            }
        });
    }

    /**
     * Empty URLs are ignored. Keys missing from the query reach requestRecharge as null; for
     * example, a missing rechargeSource in the profile-scheme case leads to the redirect without a
     * bundle.
     */
    public void handleSchemeUrl(String schemeUrl) {
        if(StringUtils2.isEmpty(schemeUrl)){
            return;
        }
        Map<String, String> params =  UrlUtils2.parseQueryParams(schemeUrl);
        if(params != null){
            requestRecharge(params.get("amount"), params.get("currency"), params.get("payType"),
                    params.get("methodCurrency"), params.get("rechargeSource"), params.get("packageId"),
                    params.get("symbol"), params.get("paySymbol"), params.get("cashRate"),
                    params.get("payRate"));
        }
    }

    /**
     * Stores the order only when amount, methodId, currency, methodCurrency and rechargeSource are
     * all non-empty; otherwise it returns and keeps every earlier value. Once stored, packageId
     * and the four conversion values overwrite the earlier ones even when absent, which sets them
     * to null.
     */
    public void applyParams(Map<String, String> params) {
        if(params != null){
            String amount = params.get("amount");
            String methodId = params.get("methodId");
            String currency = params.get("currency");
            String methodCurrency = params.get("methodCurrency");
            String packageId = params.get("packageId");
            String rechargeSource = params.get("rechargeSource");

            String rechargeCurrencyAmount = params.get("rechargeCurrencyAmount");
            String rechargeSymbol = params.get("rechargeSymbol");
            String rechargeToRate = params.get("rechargeToRate");
            String rechargeCurrency = params.get("rechargeCurrency");

            if(StringUtils2.isEmpty(amount) || StringUtils2.isEmpty(methodId) ||StringUtils2.isEmpty(currency) ||
                StringUtils2.isEmpty(methodCurrency) || StringUtils2.isEmpty(rechargeSource)){
                return;
            }
            /// 将参数设置到本地
            setAmount(amount);
            setCurrency(currency);
            setMethodId(methodId);
            setMethodCurrency(methodCurrency);
            setPackageId(packageId);

            setRechargeCurrency(rechargeCurrency);
            setRechargeCurrencyAmount(rechargeCurrencyAmount);
            setRechargeSymbol(rechargeSymbol);
            setRechargeToRate(rechargeToRate);
            setRechargeSource(rechargeSource);
        }
    }

    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private RechargeManager() {
    }

    public static RechargeManager getInstance() {
        return RechargeManager.SingletonHolder.instance;
    }

    /**
     * The holder class creates the instance once, on the first getInstance call, through class
     * initialization. The fields themselves are not synchronized.
     */
    private static class SingletonHolder {
        private static final RechargeManager instance = new RechargeManager();
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Each setter returns this for chaining and stores the value as given, including null or
     * empty.
     */
    public RechargeManager setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public RechargeManager setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getMethodCurrency() {
        return methodCurrency;
    }

    public RechargeManager setMethodCurrency(String methodCurrency) {
        this.methodCurrency = methodCurrency;
        return this;
    }

    public String getMethodId() {
        return methodId;
    }

    public RechargeManager setMethodId(String methodId) {
        this.methodId = methodId;
        return this;
    }

    public String getPackageId() {
        return packageId;
    }

    public RechargeManager setPackageId(String packageId) {
        this.packageId = packageId;
        return this;
    }

    public String getRechargeCurrency() {
        return rechargeCurrency;
    }

    public RechargeManager setRechargeCurrency(String rechargeCurrency) {
        this.rechargeCurrency = rechargeCurrency;
        return this;
    }

    public String getRechargeCurrencyAmount() {
        return rechargeCurrencyAmount;
    }

    public RechargeManager setRechargeCurrencyAmount(String rechargeCurrencyAmount) {
        this.rechargeCurrencyAmount = rechargeCurrencyAmount;
        return this;
    }

    public String getRechargeSource() {
        return rechargeSource;
    }

    public RechargeManager setRechargeSource(String rechargeSource) {
        this.rechargeSource = rechargeSource;
        return this;
    }

    public String getRechargeSymbol() {
        return rechargeSymbol;
    }

    public RechargeManager setRechargeSymbol(String rechargeSymbol) {
        this.rechargeSymbol = rechargeSymbol;
        return this;
    }

    public String getRechargeToRate() {
        return rechargeToRate;
    }

    public RechargeManager setRechargeToRate(String rechargeToRate) {
        this.rechargeToRate = rechargeToRate;
        return this;
    }
}
