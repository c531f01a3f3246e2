/*
 * Shows a dialog of payment methods for a given amount and business id, then carries out the
 * method the user picks. Each constructor stores its inputs, builds the dialog, shows a loading
 * indicator and fetches the method list from /pay/dialog/payList. The dialog appears only once
 * that list comes back non-empty. The list mixes entries the code builds itself, with pay-type ids
 * 2221 and 3331, with channel entries supplied by the server. Continue dispatches on selectedPay:
 * 2221 opens the cash-in route, 3331 pays from the account balance (optionally behind a password
 * dialog), and any other entry goes through requestRecharge. channelCode and channelFee, captured
 * while loading, later feed the currency conversion there.
 */
package com.brilaria.xtrendlite.moudle.mission.util;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2;
import com.brilaria.xtrendlite.moudle.cashin.utils.DepositErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity;
import com.brilaria.xtrendlite.moudle.mission.adapter.CopyCowerRechargeTypeRvAdapter;
import com.brilaria.xtrendlite.moudle.mission.entity.RechargeChannelInfo;
import com.brilaria.xtrendlite.moudle.mission.events.MissionUpdateEvent;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.prefs.LogUtil2;
import util.url.UrlUtils2;
import crypto.PasswordEncryptor;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor's work finishes asynchronously, so the public setters below still take effect if
 * the caller uses them right after construction, before the user presses Continue.
 */
public class SignInGiftPayMethodUtil {
    private static final String LOG_TAG = "SignInGiftChoosePayMethodUtil";
    /**
     * Cast to BaseActivity throughout for loading indicators, toasts and UI-thread work, so
     * callers must pass a BaseActivity or the first cast in the constructor throws
     * ClassCastException.
     */
    Context context;

    /**
     * Built once in setupDialog and reused: hideDialog and showDialog only dismiss and re-show
     * this same instance, so the list and the selection survive a password round-trip.
     */
    TrackedDialog payDialog;
    ImageView closeButton;
    private RecyclerView payList;
    private AppCompatTextView tipsText;
    Button continueButton;
    /**
     * Filled only on the first load, in server order; later loads replace just the 3331 entry in
     * place, so positions stay valid for the adapter's selected index.
     */
    List<RechargeTypeV2> payChannels;
    CopyCowerRechargeTypeRvAdapter payAdapter;
    /**
     * Once there are more channels than this, showPayList caps the list height at the combined
     * height of this many rows.
     */
    int maxVisibleItems = 4;
    /**
     * Set to index 0 when the list is shown and updated by the adapter listener; onContinueClick
     * and requestRecharge read it, so Continue relies on showPayList having run.
     */
    private RechargeTypeV2 selectedPay = null;
    /**
     * Holds the password dialog passed to onPasswordConfirmed, so the payWithAccount response can
     * either dismiss it or write the error into it.
     */
    private Dialog confirmDialog;
    private boolean wideLayout = false; // 横屏适配标识
    private String sourcePrefix;//来源前置
    //支付金额
    String amount;
    //充值币种
    String currency;
    //充值来源
    String rechargeSource;
    //购买事件来源
    private String buySource;
    // 任务ID
    String businessId;
    //本次渠道的货币类型
    String channelCode;
    //本次渠道的货币类型名称
    String methodTitle;
    //本次渠道的货币汇率
    String methodCode;
    //本次渠道的手续费
    String channelFee;
    //跳转页面
    String redirectPage;
    //充值方式
    private String methodId;
    //充值渠道币种
    private String methodCurrency;
    // 跳转地址回调
    String callback;
    String payPageTag;
    // 跳转时是否关闭弹窗
    boolean closeOnRecharge;
    //充值流程中的关键地址
    List<String> resultUrls;
    /**
     * Sent as payAmount to both pay-dialog endpoints and compared against the account balance;
     * requestRecharge sends amount instead, which every constructor sets to the same value.
     */
    private String payAmountRaw;//原始支付金额

    /**
     * Defaults to USD and leaves rechargeSource, buySource and sourcePrefix null, so the payList
     * request carries a null rechargeSource and wideLayout stays false. setupDialog must run
     * before loadPayList because the response handler touches the dialog's views.
     */
    public SignInGiftPayMethodUtil(Context context, String payAmount, String businessId) {
        this.context = context;
        this.payAmountRaw = payAmount;
        this.amount = payAmount;
        this.businessId = businessId;
        this.currency = "USD";//默认美元
        setupDialog();
        ((BaseActivity) context).showLoadingDelayed();
        loadPayList(true);
    }

    /**
     * With isFirstLoad true it builds payChannels and shows the dialog; with false it only
     * refreshes the account-balance entry, which is how a cancelled password prompt calls it.
     */
    private void loadPayList(Boolean isFirstLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("rechargeSource", rechargeSource);
        map.put("payAmount", payAmountRaw);
        map.put("businessId", businessId);

        // shouldInMainThread returning true lets the callback touch views and the adapter
        // directly.
        HttpClient.submit("/pay/dialog/payList", map, new ApiCallback<List<RechargeChannelInfo>>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<List<RechargeChannelInfo>> response) {
                ((BaseActivity) context).dismissLoading2();
                // A successful response with a null or empty list does nothing more, so the dialog
                // never opens and no toast is shown.
                if (response.isSuccess()) {
                    if (ListUtils.isNotEmpty(response.getData())) {
                        if(isFirstLoad){
                            // A fresh list for the first load; showPayList later hands this same
                            // list to the adapter as its data.
                            payChannels = new ArrayList<>();
                            List<RechargeChannelInfo> data = response.getData();
                            for (int i = 0; i < response.getData().size(); i++) {
                                RechargeChannelInfo rechargeChannelInfo = data.get(i);
                                // Pay type "1" becomes one local entry with id 2221 and USD
                                // currency, carrying the server's prompt texts and balance; its
                                // affordability flag is always 0.
                                if("1".equals(rechargeChannelInfo.getPayType())) {
                                    AnalyticsUtils.logEvent2(context, "deposit_pay_copy_fee_pop");
                                    RechargeTypeV2 rechargeTypeV2 = new RechargeTypeV2(
                                            2221,
                                            context.getResources().getString(R.string.s10_9),0,0,"","","","",null,"USD",
                                            0,rechargeChannelInfo.getChannelAccountPrompt(),
                                            rechargeChannelInfo.getRechargePromptDesc(),
                                            rechargeChannelInfo.getAccountBalance(),
                                            0,rechargeChannelInfo.isConfirmPassword()
                                            );
                                    payChannels.add(rechargeTypeV2);
                                }else if("2".equals(rechargeChannelInfo.getPayType())){
                                    AnalyticsUtils.logEvent2(context, "channel_pay_copy_fee_pop");
                                    // Pay type "2" contributes the server's own channel entries,
                                    // each with the group's account prompt copied in so
                                    // bindPayTips can show it per entry. An empty group adds
                                    // nothing and leaves channelCode and channelFee untouched.
                                    if (ListUtils.isNotEmpty(rechargeChannelInfo.getRechargeTypeList())) {
                                        for (int j = 0; j < rechargeChannelInfo.getRechargeTypeList().size(); j++) {
                                            rechargeChannelInfo.getRechargeTypeList().get(j).setChannelAccountPrompt(rechargeChannelInfo.getChannelAccountPrompt());
                                        }
                                        payChannels.addAll(rechargeChannelInfo.getRechargeTypeList());
                                        // Captured for requestRecharge: channelCode becomes the
                                        // target currency symbol, and channelFee the multiplier
                                        // for non-USD conversion. With several non-empty type "2"
                                        // groups, the last one wins.
                                        channelCode = rechargeChannelInfo.getCurrencySymbol();
                                        channelFee = rechargeChannelInfo.getRate();
                                    }
                                }else if("3".equals(rechargeChannelInfo.getPayType())){
                                    AnalyticsUtils.logEvent2(context, "available_pay_copy_fee_pop");
                                    // 1 marks the account entry as unable to pay. For example,
                                    // balance "5" against payAmountRaw "10" gives 5 < 10 and a
                                    // flag of 1, while equal values leave it 0.
                                    int capabilityUnuseful = 0;
                                    if(DecimalUtils.parseNumericOrZero(rechargeChannelInfo.getAccountBalance())
                                            < DecimalUtils.parseNumericOrZero(payAmountRaw)){
                                        capabilityUnuseful = 1;
                                    }
                                    RechargeTypeV2 rechargeTypeV2 = new RechargeTypeV2(
                                            3331,
                                            context.getResources().getString(R.string.s10_424),0,0,"","","","",null,"USD",
                                            0,rechargeChannelInfo.getChannelAccountPrompt(),
                                            rechargeChannelInfo.getRechargePromptDesc(),
                                            rechargeChannelInfo.getAccountBalance(),
                                            capabilityUnuseful,rechargeChannelInfo.isConfirmPassword()
                                    );
                                    payChannels.add(rechargeTypeV2);
                                }
                            }

                            // If no entry was built (every group unknown or empty), the method
                            // returns before showPayList, whose get(0) needs at least one element.
                            if (payChannels.isEmpty()) {
                                return;
                            }
                            // showPayList must come before showDialog so the list and the button
                            // label are filled before the dialog becomes visible.
                            showPayList();
                            showDialog();
                            return;
                        }

                        // 后续的信息更新，不改变支付渠道的位置
                        if(payChannels == null) {
                            // A refresh that arrives before any first load built the list has
                            // nothing to update.
                            return;
                        }

                        // Only type "3" groups are re-read here; other groups in the refreshed
                        // response are ignored, so channel positions do not move.
                        for (int i = 0; i < response.getData().size(); i++) {
                            RechargeChannelInfo rechargeChannelInfo = response.getData().get(i);
                            if("3".equals(rechargeChannelInfo.getPayType())){
                                int capabilityUnuseful = 0;
                                if(DecimalUtils.parseNumericOrZero(rechargeChannelInfo.getAccountBalance())
                                        < DecimalUtils.parseNumericOrZero(payAmountRaw)){
                                    capabilityUnuseful = 1;
                                }

                                // 找到本地账户支付项并更新
                                for(int k = 0;k < payChannels.size();k++) {
                                    // The entry is replaced rather than mutated, rebuilt with the
                                    // same fields as on first load plus the fresh balance and
                                    // flag.
                                    if(payChannels.get(k).getPayType() == 3331) {

                                        RechargeTypeV2 rechargeTypeV2 = new RechargeTypeV2(
                                                3331,
                                                context.getResources().getString(R.string.s10_424), 0, 0, "", "", "", "", null, "USD",
                                                0, rechargeChannelInfo.getChannelAccountPrompt(),
                                                rechargeChannelInfo.getRechargePromptDesc(),
                                                rechargeChannelInfo.getAccountBalance(),
                                                capabilityUnuseful, rechargeChannelInfo.isConfirmPassword()
                                        );
                                        payChannels.set(k, rechargeTypeV2);
                                        // Still affordable: only that row is redrawn and the
                                        // current selection is kept.
                                        if(capabilityUnuseful == 0){
                                            payAdapter.notifyItemChanged(k);
                                            return;
                                        }

                                        // No longer affordable: the selection falls back to index
                                        // 0, and the tips, button label, highlighted row and
                                        // scroll position are reset together. If the account entry
                                        // itself sits at index 0, it stays selected.
                                        selectedPay = payChannels.get(0);
                                        bindPayTips(selectedPay);
                                        payAdapter.setSelectedPos(0);
                                        payList.scrollToPosition(0);
                                        payAdapter.notifyChanged(payList);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ((BaseActivity) context).showToast(response.getErrorInfo());
                }
            }
        });
    }

    /**
     * Pays from the account balance through /pay/dialog/account/pay; callers show the loading
     * indicator first and the response dismisses it. A null or empty passwordStr sends no password
     * field, which is how the no-password path calls it.
     */
    private void payWithAccount(String passwordStr) {
        Map<String, String> map = new HashMap<>();
        map.put("businessId", businessId);
        map.put("payAmount", payAmountRaw);
        if (StringUtils2.isNotEmpty(rechargeSource)) {
            map.put("rechargeSource", rechargeSource);
        }

        if(StringUtils2.isNotEmpty(passwordStr)) {
            try {
                // If encryption throws, the stack trace is printed and the request still goes out
                // without a password field.
                map.put("password", PasswordEncryptor.encrypt(passwordStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HttpClient.submit("/pay/dialog/account/pay", map, new ApiCallback<Object>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                ((BaseActivity) context).dismissLoading2();
                // On success both dialogs are closed and a MissionUpdateEvent is posted on the
                // default EventBus, so subscribers can refresh mission state.
                if (response.isSuccess()) {
                    LogUtil2.error(LOG_TAG, "本地账户支付成功!");
                    ((BaseActivity) context).showToast(context.getResources().getString(R.string.s30_327));
                    if(confirmDialog != null) {
                        confirmDialog.dismiss();
                    }

                    if(payDialog != null) {
                        payDialog.dismiss();
                    }

                    EventBus.getDefault().post(new MissionUpdateEvent());
                } else {
                    LogUtil2.error(LOG_TAG, "本地账户支付失败!=" + response.getErrorInfo());
                    // A failure while the password dialog is still open keeps the user there: the
                    // server message appears under the field, and the clear icon switches to its
                    // error drawable, but only when it currently has a drawable.
                    if(confirmDialog != null
                            && confirmDialog.isShowing()) {

                        ((BaseActivity)context).runOnUiThread(() -> {
                            TextView errorHint = confirmDialog.findViewById(R.id.tv_pwd_tip);
                            ImageView clearPwdView = confirmDialog.findViewById(DialogUtils.closeIconId);
                            if(errorHint != null) {
                                errorHint.setVisibility(View.VISIBLE);
                                errorHint.setText(response.getErrorInfo());
                            }

                            if(clearPwdView != null
                                    && clearPwdView.getDrawable() != null) {
                                clearPwdView.setImageDrawable(context.getDrawable(R.drawable.ic_clear_pay_password_err));
                            }

                            AnalyticsUtils.logEvent2(context, "sign_keyword_wrong_toast_show");
                        });
                    } else {
                        // With no password dialog open (the no-password path hid the pay dialog),
                        // the pay dialog is shown again so the user can pick another method.
                        showDialog();
                        ((BaseActivity) context).showToast(context.getResources().getString(R.string.s8_26));
                    }
                }
            }
        });
    }

    /**
     * Sets the tips line from the entry's account prompt and picks the Continue label: one string
     * for 3331, another for 2221, and a default for every other channel.
     */
    private void bindPayTips(RechargeTypeV2 rechargeTypeV2) {
        tipsText.setText(rechargeTypeV2.getChannelAccountPrompt());
        String s = context.getResources().getString(R.string.s10_167);
        if(3331 == rechargeTypeV2.getPayType()){
            s = context.getResources().getString(R.string.s30_316);
        }else if(2221 == rechargeTypeV2.getPayType()){
            s = context.getResources().getString(R.string.s10_73);
        }

        continueButton.setText(s);
    }

    /**
     * Same as the first constructor plus rechargeSource and buySource. sourcePrefix becomes the
     * text before the first underscore and prefixes the analytics event names; for example,
     * "sign_in_gift" gives "sign". A source with no underscore leaves sourcePrefix unset.
     */
    public SignInGiftPayMethodUtil(Context context, String payAmount, String businessId
            , String rechargeSource, String buySource) {
        this.context = context;
        this.payAmountRaw = payAmount;
        this.amount = payAmount;
        this.businessId = businessId;
        this.currency = "USD";//默认美元
        this.rechargeSource = rechargeSource;
        this.buySource = buySource;
        LogUtil2.error(LOG_TAG,"buySource =="+buySource);
        if(StringUtils2.isNotEmpty(rechargeSource)) {
            String[] split = rechargeSource.split("_");
            if(split.length > 1) {
                this.sourcePrefix = split[0];
            }
            // The show event is logged only when rechargeSource is non-empty.
            AnalyticsUtils.logEvent2(context, sourcePrefix+"_pay_pop_show");
        }

        setupDialog();
        ((BaseActivity) context).showLoadingDelayed();

        loadPayList(true);
    }

    /**
     * optionTaskEnter switches to the wide layout, takes the currency from AppSettings instead of
     * USD, and prepends "heng_" to sourcePrefix; for example, "sign_in" becomes "heng_sign".
     */
    public SignInGiftPayMethodUtil(Context context, String payAmount, String businessId
            , String rechargeSource, String buySource, boolean optionTaskEnter) {
        this.context = context;
        this.payAmountRaw = payAmount;
        this.amount = payAmount;
        this.businessId = businessId;
        this.currency = AppSettings.getInstance().getCurrency();//当前币种
        this.rechargeSource = rechargeSource;
        this.buySource = buySource;
        // Must be assigned before setupDialog below, which reads it to size and colour the dialog.
        this.wideLayout = optionTaskEnter;//使用横屏适配布局
        LogUtil2.error(LOG_TAG,"buySource =="+buySource);
        if(StringUtils2.isNotEmpty(rechargeSource)) {
            String[] split = rechargeSource.split("_");
            if(split.length > 1) {
                this.sourcePrefix = split[0];
            }

            if(optionTaskEnter){
                this.sourcePrefix = "heng_"+this.sourcePrefix;
            }

            AnalyticsUtils.logEvent2(context, sourcePrefix+"_pay_pop_show");
        }

        setupDialog();
        ((BaseActivity) context).showLoadingDelayed();

        loadPayList(true);
    }

    /**
     * Builds the dialog and binds its views and listeners. The constructors call it before
     * loadPayList, so the view fields are ready when the list callback arrives.
     */
    private void setupDialog() {
        payDialog = new TrackedDialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        payDialog.setContentView(R.layout.dlg_commom_choosepay_method);
        // Not cancelable, so back presses and outside taps do not close it; it closes through the
        // close button, hideDialog or the payment handlers.
        payDialog.setCancelable(false);

        // 设置弹窗宽高
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Wide layout uses a fixed width and a height of the screen minus 80dp; for example, a
        // 1080px-tall screen at density 3 gives 1080 - 240 = 840px.
        if(wideLayout) {
            int screenHeight = displayMetrics.heightPixels;
            // 固定宽度 327dp
            lp.width = context.getResources().getDimensionPixelOffset(R.dimen.margin_327dp);;
            // 高度为屏幕高度减去 80dp
            lp.height = screenHeight - context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp);
        } else {
            // For example, a 1080px-wide screen gives 972px.
            lp.width = (int) (screenWidth * 0.90f); // 使用 90% 的屏幕宽度
            // 高度自适应内容
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The attributes are read, changed and written back; the window takes the new size only
        // after this call.
        window.setAttributes(lp); // 应用修改

        closeButton = payDialog.findViewById(R.id.btn_close);
        payList = payDialog.findViewById(R.id.rv_list);
        continueButton = payDialog.findViewById(R.id.btn_continue);
        tipsText = payDialog.findViewById(R.id.tv_tips_msg);
        // 横屏适配UI
        if(wideLayout) {
            // 设置字体颜色
            TextView tvPayTitle = payDialog.findViewById(R.id.tv_pay_title);
            View vSpaceLine = payDialog.findViewById(R.id.v_space_line);
            View rootView = payDialog.findViewById(R.id.root_view);
            tvPayTitle.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF));
            rootView.setBackgroundResource(R.drawable.bg_round_6dp_25282f);
            vSpaceLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_33363E));

            // The button background is the shared rounded drawable tinted with a colour resource,
            // not a separate drawable.
            continueButton.setBackground(ImageUtils.tintDrawableResWithColorRes(context
                    ,com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_0D5DE4));
            closeButton.setBackgroundResource(R.drawable.icon_close_48_ffffff);
        }

        closeButton.setOnClickListener(v -> onCloseClick(v));
        continueButton.setOnClickListener(v -> onContinueClick(v));
        payDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        payDialog.setOnShowListener(dialog -> onDialogShow(dialog));
    }

    /**
     * Only dismisses and logs; nothing is reset, so the instance keeps its list and selection.
     */
    private void onCloseClick(View v) {
        payDialog.dismiss();
        AnalyticsUtils.logEvent2(context, sourcePrefix+"_pay_pop_close_click");
    }

    /**
     * Callback from the password dialog. The dialog is kept open and stored in confirmDialog so
     * payWithAccount can report an error inside it; the password passes through
     * NumberUtils.orDefault with an empty default.
     */
    private void onPasswordConfirmed(Dialog dialog, String password) {
        AnalyticsUtils.logEvent2(context, "sign_keyword_confirm_click");
        confirmDialog = dialog;
        ((BaseActivity) context).showLoadingDelayed();
        payWithAccount(NumberUtils.orDefault(password, ""));
    }

    /**
     * Cancelling re-fetches the list with isFirstLoad false, so the account entry's balance and
     * affordability are current when the pay dialog reappears.
     */
    private void onPasswordCancelled() {
        loadPayList(false);
        AnalyticsUtils.logEvent2(context, "sign_keyword_cancel_click");
        showDialog();
    }

    /**
     * Dispatches on the selected entry's pay type; selectedPay is set by showPayList, so this is
     * reached only after the list has loaded.
     */
    private void onContinueClick(View v) {
        AnalyticsUtils.logEvent2(context, sourcePrefix+"_pay_pop_button_click");

        // 2221 leaves this dialog open and routes to the cash-in scheme. The source is fixed when
        // the reward detail screen is on top; otherwise it is rechargeSource plus "_deposit_page".
        if(2221 == selectedPay.getPayType()){
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            if(BaseActivity.getTopActivity() instanceof SignInGiftRewardDetailActivity) {
                stringStringHashMap.put("source", "sign_in_buy_detail_deposit_page");
            } else {
                stringStringHashMap.put("source", NumberUtils.orDefault(rechargeSource + "_deposit_page", ""));
            }
            stringStringHashMap.put("appLocalCashIn", "1");
            SchemeRouter.openUrlWithParams(context, "cashin", stringStringHashMap);
        }else if(3331 == selectedPay.getPayType()){
            // 支付密码显示
            if(selectedPay.isConfirmPassword() != null
                    && selectedPay.isConfirmPassword() == 1) {
                // A password is required only when the flag is exactly 1. The pay dialog is hidden
                // while the password dialog is up and comes back through onPasswordCancelled.
                hideDialog();

                AnalyticsUtils.logEvent2(context, "sign_keyword_show");
                DialogUtils.showPasswordDialog((BaseActivity) context
                        , context.getResources().getString(R.string.s25_374)
                        , (dialog, password) -> onPasswordConfirmed(dialog, password)
                        , () -> onPasswordCancelled() );
                return;
            }

            // Without a password the account payment starts at once, and the pay dialog is
            // hidden while it runs.
            hideDialog();
            ((BaseActivity) context).showLoadingDelayed();
            payWithAccount(null);
        }else{
            // Every other pay type is a server channel entry and goes through the cash-in request.
            requestRecharge();
        }
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Read only when the cash-in response routes to the profile scheme; the pay dialog is then
     * dismissed before navigating.
     */
    public void setCloseOnRecharge(boolean closeOnRecharge) {
        this.closeOnRecharge = closeOnRecharge;
    }

    /**
     * Forwarded to RechargeWebAct when the cash-in URL opens in the web flow.
     */
    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }

    /**
     * Requires a non-empty payChannels: it selects index 0, wires the adapter and the selection
     * listener, then caps the list height.
     */
    public void showPayList() {
        AnalyticsUtils.logEvent2(context, "show_pay_copy_fee_pop");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        payList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and gets its data through setListDataWithSelected below, which
        // also marks row 0 to match selectedPay.
        payAdapter = new CopyCowerRechargeTypeRvAdapter(payList, new ArrayList(),wideLayout);
        payAdapter.setCashCurr(currency);
        selectedPay = payChannels.get(0);
        bindPayTips(selectedPay);
        payAdapter.setListDataWithSelected(payChannels, 0, payList);
        payAdapter.setListener(new CopyCowerRechargeTypeRvAdapter.OnPayTypeListener() {
            @Override
            public void onPayTypeSelected(RechargeTypeV2 rechargeType, int rightPos) {
                LogUtil2.debug("TAG",">>>>>> 充值列表 2");
                // The event suffix follows the pay type; for example, choosing 3331 with prefix
                // "sign" logs "sign_pay_pop_choose_accountclick".
                String n = "channel";
                if(rechargeType.getPayType() == 2221) {
                    n = "deposit";
                } else if (rechargeType.getPayType() == 3331) {
                    n = "account";
                }

                AnalyticsUtils.logEvent2(context, sourcePrefix+"_pay_pop_choose_"+n+"click");
                // The selection, the highlighted row and the button label change together, so
                // Continue dispatches the entry the user sees.
                selectedPay = rechargeType;
                payAdapter.setSelectedPos(rightPos);
                payAdapter.notifyChanged(payList);
                bindPayTips(rechargeType);
            }
        });

        payList.setAdapter(payAdapter);

        // 动态调整RecyclerView高度（关键步骤）
        payList.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the RecyclerView has laid out its rows; with four or
                // fewer channels the list keeps its wrap height.
                if(payChannels.size() <= maxVisibleItems) {
                    return;
                }
                // Sums the first maxVisibleItems row heights, skipping rows not yet created; for
                // example, four 150px rows give 600px, so a fifth row appears only by scrolling.
                int height = 0;
                for (int i = 0; i < maxVisibleItems; i++) {
                    // 获取第i个子项的View（注意：这里需确保子项已创建完成）
                    View childView = payList.getChildAt(i);
                    if (childView != null) {
                        // 累加子项高度
                        height += childView.getHeight();
                    }
                }

                // 设置RecyclerView高度（精确控制）
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = payList.getLayoutParams();
                    layoutParams.height = height;
                    payList.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private static void onDialogDismiss(DialogInterface dialog) {
    }

    /**
     * Guarded so repeated calls, such as after a failed account payment, do not show the dialog
     * twice.
     */
    public void showDialog() {
        if (payDialog != null && !payDialog.isShowing()) {
            payDialog.show();
        }
    }

    /**
     * Dismisses without clearing state, so showDialog can bring the same dialog back.
     */
    public void hideDialog() {
        if(payDialog != null) {
            payDialog.dismiss();
        }
    }

    private static void onDialogShow(DialogInterface dialog) {
    }

    /**
     * Requests a cash-in order for the selected channel and opens the returned flow. The loading
     * indicator shown here is dismissed either on the permission-failure path or in the response.
     */
    public void requestRecharge() {
        ((BaseActivity) this.context).showLoadingDelayed();
        // When TradeHelper does not allow it, the dialog closes, the loading indicator is
        // dismissed, and checkLoginToken takes over.
        if (!com.brilaria.xtrendlite.service.TradeHelper.isAllowed((BaseActivity) this.context)) {
            this.payDialog.dismiss();
            ((BaseActivity) this.context).dismissLoading2();
            com.brilaria.xtrendlite.tools.DialogUtils.checkLoginToken((BaseActivity) this.context, null, null, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("amount", this.amount);
        // The channel is identified by its pay type, sent as a decimal string.
        this.methodId = String.valueOf(this.selectedPay.getPayType());
        params.put("methodId", this.methodId);
        if (!StringUtils2.isEmpty(this.currency)) {
            params.put("currency", this.currency);
            // methodCurrency is the selected channel's entry for the current currency, sent only
            // when findCurrency returns one.
            com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj currencysObj = this.selectedPay.findCurrency(this.currency);
            if(currencysObj!=null){
                this.methodCurrency = currencysObj.getCurrency();
                params.put("methodCurrency", this.methodCurrency);
            }
        }
        if (StringUtils2.isNotEmpty(this.businessId)) {
            params.put("businessId", this.businessId);
        }
        params.put("versionNo", String.valueOf(5));
        if (StringUtils2.isNotEmpty(this.rechargeSource)) {
            // Sent with "_method" appended; for example, "sign_in" becomes "sign_in_method".
            params.put("rechargeSource", this.rechargeSource+"_method");
        }

        // RechargeManager receives the params before submission; its buildBundle is read again in
        // the profile-scheme branch below.
        RechargeManager.getInstance().applyParams(params);
        HttpClient.submit(ApiConfig.getPathByKey(this.context, "URL_TRADE_CASH_IN"), params, new ApiCallback<RechargeInfo>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<RechargeInfo> response) {
                ((BaseActivity) SignInGiftPayMethodUtil.this.context).dismissLoading2();
                // A null response gets a generic toast before any field is read.
                if (response == null) {
                    ((BaseActivity) SignInGiftPayMethodUtil.this.context).showToastRes(R.string.s19_41);
                    return;
                }

                if(response.isSuccess()
                        && response.getData() != null) {
                    RechargeInfo info = response.getData();
                    // A limit-amount answer does not navigate. The info gets the target and
                    // channel currency amounts, is handed to DepositErrorHandler, and the method
                    // stops.
                    if(info.isLimitAmount()) {
                        info.setToCurrency(SignInGiftPayMethodUtil.this.currency);
                        info.setToCurrencySymbol(SignInGiftPayMethodUtil.this.channelCode);
                        info.setToAmount(SignInGiftPayMethodUtil.this.amount);

                        if(SignInGiftPayMethodUtil.this.selectedPay != null) {
                            CurrencysObj foundCurrObj = SignInGiftPayMethodUtil.this.selectedPay.findCurrency(
                                    SignInGiftPayMethodUtil.this.currency);

                            if(foundCurrObj != null) {
                                // 添加币种信息以及支持的小数点位数
                                SignInGiftPayMethodUtil.this.methodTitle = foundCurrObj.getSymbol();
                                SignInGiftPayMethodUtil.this.methodCode = foundCurrObj.getRate();

                                info.setRechargeCurrencySymbol(foundCurrObj.getSymbol());
                                // 默认保留2位小数
                                int pointStep = 2;
                                // The channel's own pointStep overrides the default when it is
                                // set.
                                if(SignInGiftPayMethodUtil.this.selectedPay.getPointStep() != null) {
                                    pointStep = SignInGiftPayMethodUtil.this.selectedPay.getPointStep();
                                }

                                String tmpCurrencyAmount;
                                // 当前选择的货币和渠道币种一致的时候就不需要转换了
                                if(!SignInGiftPayMethodUtil.this.currency.equals(foundCurrObj.getCurrency())) {
                                    // 转换币种金额
                                    if("USD".equals(SignInGiftPayMethodUtil.this.currency)) {
                                        // Converting from USD divides the amount by the channel
                                        // currency's rate at scale 5, then rounds to pointStep
                                        // places; for example, 10 at rate 0.5 gives 20.
                                        tmpCurrencyAmount = DecimalUtils.roundStringScaled(
                                                DecimalUtils.divideStringsScale5(
                                                        SignInGiftPayMethodUtil.this.amount, NumberUtils.orDefault(foundCurrObj.getRate(), "0")
                                                ), pointStep);
                                        tmpCurrencyAmount = DecimalUtils.trimTrailingZeros(tmpCurrencyAmount);
                                    } else {
                                        // Converting from any other currency multiplies by
                                        // channelFee from the payList response instead of the
                                        // rate; for example, 100 with channelFee 7.2 gives 720
                                        // before rounding.
                                        tmpCurrencyAmount = DecimalUtils.multiplyToEngineeringString(SignInGiftPayMethodUtil.this.amount
                                                , NumberUtils.orDefault(SignInGiftPayMethodUtil.this.channelFee, "0"));
                                        tmpCurrencyAmount = DecimalUtils.roundStringScaled(tmpCurrencyAmount, pointStep);
                                        tmpCurrencyAmount = DecimalUtils.trimTrailingZeros(tmpCurrencyAmount);
                                    }
                                    info.setRechargeCurrencyAmount(tmpCurrencyAmount);
                                } else {
                                    // 币种和渠道币种一致
                                    tmpCurrencyAmount = SignInGiftPayMethodUtil.this.amount;
                                    info.setRechargeRate(SignInGiftPayMethodUtil.this.channelFee);
                                }

                                info.setRechargeCurrencyAmount(tmpCurrencyAmount);
                                info.setRechargeCurrency(foundCurrObj.getCurrency());
                                info.setRechargeRate(foundCurrObj.getRate());
                            }
                        }

                        LogUtil2.debug("Log","充值数据："+info);
                        DepositErrorHandler.INSTANCE.handleErrorResponse(info.getCode()
                                , info.getMessage(), info.getUrl()
                                , info.getTransferWindowTip(), info.getTransferBannerTip()
                                , info.getCallback(), info, null, null, null);
                        return;
                    }

                    // A profile-scheme URL opens in-app: the URL becomes an Intent tagged with
                    // recharge_guide, and redirectPage, when set, takes priority over the
                    // source-based redirects.
                    if (SchemeRouter.isProfileScheme(context, info.getUrl())) {
                        if(SignInGiftPayMethodUtil.this.closeOnRecharge && SignInGiftPayMethodUtil.this.payDialog != null) {
                            SignInGiftPayMethodUtil.this.payDialog.dismiss();
                        }

                        Intent intent = SchemeRouter.parseSchemeIntent(context, info.getUrl());
                        // A null Intent ends the flow with no message.
                        if (intent == null) {
                            return;
                        }
                        intent.putExtra("recharge_guide", "1");
                        if (!TextUtils.isEmpty(redirectPage)) {
                            ProfileAct3.redirect(context, intent, redirectPage);
                            return;
                        }
                        String paramRechargeSource = UrlUtils2.parseQueryParams(info.getUrl()).get("rechargeSource");
                        // Without a bundle from RechargeManager, the redirect uses the fixed
                        // "rechargePage" source and the amount tier.
                        Bundle ww = RechargeManager.getInstance().buildBundle();
                        if(ww != null)
                        {
                            // URL中的rechargeSource优先级高
                            if (StringUtils2.isNotEmpty(paramRechargeSource)) {
                                ProfileAct3.redirectWithIntent(context, intent, paramRechargeSource, ww);
                            } else {
                                ProfileAct3.redirectWithIntent(context, intent, rechargeSource, ww);
                            }
                        } else {
                            ProfileAct3.redirectWithSource(context, intent, "rechargePage", "", amountTier(), "");
                        }
                    } else {
                        // Any other URL opens the web cash-in screen with the tips, the callback,
                        // resultUrls and the amount tier.
                        RechargeWebAct.startRechargeSimple((BaseActivity) SignInGiftPayMethodUtil.this.context, response.getData().getUrl(), info.getTransferWindowTip(), info.getTransferBannerTip(), response.getData().getCallback(), SignInGiftPayMethodUtil.this.resultUrls, amountTier());
                    }
                } else {
                    // Error code 30055 gets a two-button dialog whose second button opens the chat
                    // through EchatHelper; both buttons dismiss it.
                    if ("30055".equals(response.getErrorCode())) {
                        DialogHelper.showMessageDialogWithStrings(SignInGiftPayMethodUtil.this.context, response.getErrorInfo(), (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                            EchatHelper.getInstance().openEchatFromCurrent((BaseActivity) SignInGiftPayMethodUtil.this.context);
                            dialog.dismiss();
                        });
                    } else if (!ErrorHandler.handleTokenError((BaseActivity) SignInGiftPayMethodUtil.this.context, response.getErrorCode(), response.getErrorInfo())) {
                        // Token errors are handled first, then DepositErrorHandler; the raw
                        // message is toasted only when neither handles the code.
                        if (!DepositErrorHandler.INSTANCE.handleErrorResponse(response.getErrorCode(), response.getErrorInfo(), null, null, null, null, null, null, null, null)) {
                            ((BaseActivity) SignInGiftPayMethodUtil.this.context).showToast(response.getErrorInfo());
                        }
                    }
                }
            }
        });
    }

    /**
     * Buckets amount for the redirect calls: 50 to 20000 inclusive gives "1", above 20000 gives
     * "2", and anything below 50 gives an empty string. For example, "49.99" gives "", "20000"
     * gives "1" and "20000.01" gives "2".
     */
    private String amountTier() {
        double payAmountV = Double.parseDouble(NumberUtils.orDefault(this.amount, "0"));
        if (payAmountV >= 50 && payAmountV <= 20000) {
            return "1";
        } else if (payAmountV > 20000) {
            return "2";
        }
        return "";
    }
}
