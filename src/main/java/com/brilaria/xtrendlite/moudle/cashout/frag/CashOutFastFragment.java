/*
 * Drives a fast withdrawal screen: it loads saved cards, fee settings and the free balance through
 * activity-scoped view models, checks the typed amount on every keystroke, and walks a submission
 * through several server round trips. Pressing submit requests a stay frame; its observer may show
 * retention tips or prompt dialogs, and otherwise calls submitWithdraw, which validates again and
 * requests a split check. The split answer leads either to a confirmation dialog or to a split
 * detail screen whose OK result returns through onActivityResult, and both paths end in
 * verifyPasswordThenWithdraw, which may collect an encrypted trade password before the transfer is
 * submitted. The withdraw-all button fills the balance and requests the same stay frame in mode 0,
 * with flags that keep it from submitting on its own. withdrawParams, splitOrderInfo, withdrawInfo
 * and the mode and flag fields carry state between these asynchronous steps, so each step relies
 * on the one before it having set them.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardFastListAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutOrderSplitDetailAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutResultDisAct;
import com.brilaria.xtrendlite.moudle.cashout.adapter.WireTransferCardAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutPopup;
import com.brilaria.xtrendlite.moudle.cashout.entiy.FastFeeRule;
import com.brilaria.xtrendlite.moudle.cashout.entiy.FastLimitModel;
import com.brilaria.xtrendlite.moudle.cashout.event.MarginNoticeEvent;
import com.brilaria.xtrendlite.moudle.cashout.listener.WithdrawCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.AddressSelectDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutConfirmDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.ThirdPartyDepositDialogs;
import com.brilaria.xtrendlite.moudle.cashout.view.CashInQaView;
import com.brilaria.xtrendlite.moudle.cashout.vm.AccountLiveViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2;
import com.brilaria.xtrendlite.moudle.cashout.vm.IndiaCashOutViewModel;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.click.ClickThrottle;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import de.greenrobot.event.EventBus;
import crypto.PasswordEncryptor;
import platform.device.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by CashOutAct: onCreateView casts the context to it, and several handlers read
 * its mInfo and card_balance. One onClick dispatches every button by view id.
 */
public class CashOutFastFragment extends CashOutBaseFragment implements View.OnClickListener {

    /**
     * Request code for the split detail screen; onActivityResult matches it together with
     * RESULT_OK before resuming the password and transfer step.
     */
    public static final int REQUEST_SPLIT_ORDER = 87653;

    private String TAG6 = "CashOutFastFragment";

    View rootView;
    View addNewCardLine;
    public TextView retainTipsView;
    public TextView quickModifyButton;
    TextView rightBracketView;
    TextView leftBracketView;
    public View inputMoneyLine;
    public View tipsLayout;
    private AccountLiveViewModel balanceViewModel;
    IndiaCashOutViewModel tradeViewModel;
    CashOutViewModel2 cashOutViewModel;

    String balanceText = "";
    TextView feeTipsView;
    TextView cashOutTimeView;
    TextView feeAmountView;
    TextView arrivalAmountView;
    TextView totalMoneyView;
    EditText amountInput;
    View clearAmountButton;
    TextView originalPriceView;
    String cashOutBtnText;
    String cancelBtnText;
    /**
     * Meaning depends on feeMode: in mode 1 it is multiplied by the amount, in mode 2 it is
     * subtracted from the amount as it stands; filled from the detail response.
     */
    private double feeRate;
    TextView inputTipsView;
    AccountInfo tradeInfo;
    /**
     * Minimum amount string from the detail response; while it is empty, submitWithdraw skips its
     * minimum check.
     */
    String minAmountText = "";
    /**
     * Set by fillMaxAmount when no balance is known yet, so handleTradeInfo fills the amount once
     * the account response arrives and then clears it.
     */
    boolean fillMaxOnLoad = false;
    /**
     * True from submitWithdrawRequest until handleWithdrawResponse; while it is set,
     * verifyPasswordThenWithdraw does nothing, so repeat taps or retries cannot start a second
     * transfer.
     */
    boolean withdrawInProgress = false;
    private String cashMaxAmount;
    View feeInfoDetailView;
    ListView bankListView;
    LinearLayout qaLayout;
    /**
     * Built by submitWithdraw and reused by the password step and the retry listener, so those
     * only work after submitWithdraw has filled it.
     */
    private Map<String, String> withdrawParams;
    /**
     * Kept so handleWithdrawResponse can close the password dialog once the server answers.
     */
    private Dialog passwordDialog;
    TextView bankCardView;
    private TextView bottomMessageView;
    private UserInfo userInfo;
    /**
     * Fee mode from the detail response, listed in handleCashOutInfo; it is 0 before that
     * response, and then updateFeeAndArrival leaves the fee views untouched for a non-empty
     * amount.
     */
    private int feeMode;
    private View submitButton;
    CashOutAct activity;
    /**
     * Latest split check result; it is attached to the result screen, and its remaining fee-reduce
     * count is added to the transfer params.
     */
    private CashoutFeeResult splitOrderInfo;
    // 拆单提示
    private View splitOrderPrompt;
    // 是否需要判断是否拆单，默认不需要
    private boolean isNeedSplit;
    /**
     * Latest stay frame data; the quick-modify click reads its coefficient fields, so that click
     * expects a stay frame to have loaded.
     */
    private CashOutSelectStayFrame withdrawInfo;

    /**
     * 0 for the withdraw-all flow and 1 for the submit button; sent with each stay frame request
     * and read by its observer to decide on the all-cashout tip.
     */
    private int withdrawMode;

    int cashOutType;
    /**
     * Sent with the stay frame request: 1 only when the withdraw-all click finds -1 stored under
     * the daily key, otherwise 0.
     */
    private int retryFlag;
    Long selectedBankId; //选择的银行类型id

    // 是否取全部钱
    private boolean getAllClicked;
    private String cashMinFee;
    List<CashoutDetail.BankBranchInfo> bankTypeList = new ArrayList<>();
    List<CashoutDetail.BankType> bankCardList;
    String bankCardNo;
    TextView dollarSignView;
    TextView allCashOutTipsView;
    private View noticeLayout;
    private TextView rateTextView;
    private TextView limitExplainView;
    private View closeNoticeView;
    /**
     * Amount exactly as sent to the server, kept so the result screen shows the same value.
     */
    private String amountText = "";

    // 取全部相关
    private View withdrawAllButton;
    private WithdrawCallback cashOutListener;


    /**
     * Builds a single-button dialog with a title, start-aligned content and night-mode colours; a
     * pointColor of 0 selects the default grey content colour. Auto-dismiss is off, so the click
     * listener must dismiss the dialog itself, which both callers here do.
     */
    public static void showConfirmDialog(Context context, boolean isNight,
                                         @ColorInt int pointColor, String title, String content,
                                         String btnStr, boolean isBold,
                                         DialogModule.DialogClickListener dialogClickListener) {
        DialogModule dialogModule = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackground(isNight ? com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f : com.netease.nim.uikit.R.drawable.white_round_6dp)
                .setCancelable(true)
                .setContentPadding(32, 24)
                .setTitle(title, 20, ContextCompat.getColor(context, isNight ? R.color.color_252C58_or_F2F4F7 : com.netease.nim.uikit.R.color.color_252C58), 24, 0, 24, 0,
                        new DialogModule.ViewCallback<DialogModule.WTextView>() {
                            @Override
                            public void configure(DialogModule.WTextView wTextView) {
                                if (isBold) {
                                    wTextView.setTypeface(null, Typeface.BOLD);
                                }
                            }
                        })
                .setContent(content, 16, pointColor != 0 ? pointColor :
                        ContextCompat.getColor(context, isNight ? R.color.color_9096BB_or_F2F4F7 : R.color.color_9096BB),
                        Gravity.START, 24, 16, 24, 0,
                        new DialogModule.ViewCallback<DialogModule.WTextView>() {
                            @Override
                            public void configure(DialogModule.WTextView wTextView) {
                                wTextView.setLineSpacing(0f, 1.3f);
                            }
                        })
                .setSingleButton(btnStr, 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, dialogClickListener)
                .setButtonPadding(24, 0, 24, 0)
                .setButtonBottomMargin(32)
                .setAutoDismiss(false)
                .build();
        DialogUtils.setWindowWidth350(dialogModule.getWindow());
        dialogModule.show();
    }

    /**
     * Final client-side gate before the split check: the amount must parse and be positive, meet
     * the minimum, pass checkAmountValid, and a user must be logged in. Only then are the params
     * built and loadSplitList called, whose answer arrives in handleSplitOrderCheck.
     */
    private void submitWithdraw() {
        double amount = 0;
        try {
            // Grouping commas are stripped before parsing, e.g. 1,250.5 becomes 1250.5; a parse
            // failure leaves amount at 0, which the next check rejects with a toast.
            String amountStr = amountInput.getText().toString().trim().replaceAll(",", "");
            amount = Double.parseDouble(amountStr);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (amount <= 0) {
            showCusToast(R.string.s11_28);
            return;
        }
        // Below the minimum, a dialog states the limit and its callback clears the input, e.g.
        // minimum 10 and amount 5 stops here.
        if (StringUtils2.isNotEmpty(minAmountText)) {
            if (amount < Double.parseDouble(minAmountText)) {
                String message = getString(R.string.s11_127, AppSettings.getInstance().getFundsCurrencySymbol(), minAmountText);
                DialogUtils.createNegPosDialog((Activity) getContext(), message, null, getString(R.string.s11_82),
                        false, null, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                amountInput.setText("");
                                return false;
                            }
                        });
                return;
            }
        }
        // isWithdraw true stops checkAmountValid from issuing another stay frame request from
        // inside the submit path.
        if (!checkAmountValid(true, true)) {
            showCusToast(R.string.s11_29);
            return;
        }
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        if (!userInfoDao.hasUser()) {
            //用户未登录了
            showCusToast(R.string.s11_74);
            return;
        }

        CashoutDetail.BankBranchInfo selectedCard = null;
        try {
            // Any adapter failure is swallowed and leaves selectedCard null, which ends in the
            // select-a-card toast below.
            selectedCard = cardAdapter.getSelectedBank();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsUtils.logEvent2(activity, "modify_withdraw");
        // The params map is replaced here on each submission and then extended by the password
        // step and by submitWithdrawRequest.
        withdrawParams = ErrorHandler.getCommonParams(activity);
        withdrawParams.put("uuid", userInfoDao.getUser().getUserId());
        // The same plain string without trailing zeros goes to the server and into amountText for
        // the result screen.
        withdrawParams.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
        amountText = DecimalUtils.toPlainNoTrailingZeros(amount);

        // No request is sent without a selected card; card id, account number, pay type from the
        // arguments and countryId go along with the amount.
        if (selectedCard != null) {
            withdrawParams.put("cardId", selectedCard.getId() + "");
            bankCardDesc = selectedCard.getBankName() + "(" + selectedCard.getBankAccount() + ")";
            withdrawParams.put("cardNum", "" + selectedCard.getBankAccount());
            withdrawParams.put("methodId", "0");
            withdrawParams.put("payType", cashOutType + "");
            withdrawParams.put("countryId", countryId + "");

            cashOutViewModel.loadSplitList(withdrawParams);
        } else {
            showCusToast(getString(R.string.s11_329));
        }

    }

    private String bankCardDesc = "";


    /**
     * When true, the stay frame observer's last branch does not call submitWithdraw. Withdraw-all
     * and a manually typed near-full amount set it; only the submit button clears it.
     */
    private boolean skipAutoSubmit;

    /**
     * True only around the withdraw-all click's own fill and request, so checkAmountValid does not
     * send a second stay frame request while the text watcher reacts to the filled amount.
     */
    private boolean getAllInProgress;

    /**
     * Updates fee and arrival amount display based on amount and fee mode
     */
    private void updateFeeAndArrival(boolean shouldSubmit) {
        // A visible input error wins over every mode: fee and arrival both read ' -'. Otherwise
        // the result depends on feeMode, and in bracket mode shouldSubmit decides what the delayed
        // step does.
        if (inputTipsView.getVisibility() == View.VISIBLE) {
            feeAmountView.setText(" -");
            arrivalAmountView.setText(" -");
            resetFeeViews();
        } else {
            String amountStr = amountInput.getText().toString();
            double amount = DecimalUtils.parseDoubleSafe(amountStr);
            if (StringUtils2.isEmpty(amountStr)) {
                feeAmountView.setText(" -");
                arrivalAmountView.setText(" -");
                resetFeeViews();
            } else if (feeMode == 1) {
                // Mode 1, percentage: e.g. 1000 at rate 0.015 gives a fee of 15.00 and an arrival
                // of 985.00; the fee is rounded to two places through a string and parsed back,
                // keeping the unrounded value if that parse fails.
                double fee = DecimalUtils.multiply2(amount, feeRate);
                try {
                    fee = Double.parseDouble(DecimalUtils.roundDoubleScaled(fee, 2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Keep original fee value when parsing fails
                }
                feeAmountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), String.valueOf(fee)));
                double arrivalAmount = DecimalUtils.subtract2(amount, fee);
                arrivalAmountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), DecimalUtils.formatWithPrecision(arrivalAmount, 2)));
            } else if (feeMode == 2) {
                // Mode 2, fixed fee: the fee view shows the cashMinFee text and the arrival is
                // amount minus feeRate, e.g. 500 minus 5 shows 495.00.
                feeAmountView.setText(cashMinFee);
                double arrivalAmount = DecimalUtils.subtract2(amount, feeRate);
                arrivalAmountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), DecimalUtils.formatWithPrecision(arrivalAmount, 2)));
            } else if (feeMode == 3) {
                // Mode 3, bracket table: nothing is shown when the detail or its rule list is
                // missing.
                if (defaultCard != null && ListUtils.isNotEmpty(defaultCard.getFastFeeRules())) {
                    try {
                        String fee = "-";
                        // Every rule is checked with no break, so when bounds touch the later rule
                        // wins, e.g. 100 in both 0-100 and 100-500 takes the second rule's fee;
                        // missing bounds count as 0, and no match leaves '-', which blanks the
                        // views.
                        for (FastFeeRule fastFeeRule : defaultCard.getFastFeeRules()) {
                            if (amount >= NumberUtils.toDouble(fastFeeRule.getMinAmount(), 0.0) && amount <= NumberUtils.toDouble(fastFeeRule.getMaxAmount(), 0.0)) {
                                fee = fastFeeRule.getFee();
                            }
                        }
                        String finalFee = fee;
                        if (!finalFee.equals("-")) {
                            feeAmountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), finalFee));
                            double arrivalAmount = DecimalUtils.subtract2(amount, NumberUtils.toDouble(finalFee, 0.0));
                            arrivalAmountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), DecimalUtils.formatWithPrecision(arrivalAmount, 2)));
                            // After 60 ms the error tip is checked again: if it is showing, the
                            // amount views are reset; otherwise bankCardCallback runs when
                            // shouldSubmit is true and a callback is set, else showNoAmount.
                            ThreadUtil.runDelayed(() -> {
                                if (inputTipsView.getVisibility() != View.VISIBLE) {
                                    if (shouldSubmit && bankCardCallback != null) {
                                        bankCardCallback.handleMessage(Message.obtain());
                                    } else {
                                        showNoAmount();
                                    }
                                } else {
                                    resetAmountViews();
                                }
                            }, 60);
                        } else {
                            feeAmountView.setText(" -");
                            arrivalAmountView.setText(" -");
                            resetFeeViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Verify password before withdrawal
     */
    final void verifyPasswordThenWithdraw() {

        // Does nothing while a transfer is in flight, and sends withdrawParams as submitWithdraw
        // left them, so it only makes sense after that method has run.
        if (!withdrawInProgress) {
            // When the device setting requires a trade password, the dialog's input is encrypted
            // into the params before submitting; otherwise the params go as they are.
            if (DeviceUtils2.isTradePasswordRequired(activity)) {
                DialogUtils.showTradePasswordWithHint(activity, new DialogUtils.InputCallback() {
                    @Override
                    public void onInput(Dialog d, String input) {
                        // Remembered so handleWithdrawResponse can close it, except on error code
                        // 404, which leaves it open.
                        passwordDialog = d;
                        try {
                            // If encryption throws, the error is printed and nothing is sent.
                            withdrawParams.put("password", PasswordEncryptor.encrypt(input));
                            submitWithdrawRequest(withdrawParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                submitWithdrawRequest(withdrawParams);
            }
        }
    }

    /**
     * Sets the currency symbol and, when the host carries Q&A items, replaces the Q&A area with
     * one view built from them; with no items the area is left as inflated.
     */
    private void initData() {
        dollarSignView.setText(AppSettings.getInstance().getFundsCurrencySymbol());

        //noinspection ConstantConditions
        if (activity.mInfo != null && activity.mInfo.getDyQa() != null && activity.mInfo.getDyQa().size() > 0) {

            CashInQaView cashInQaView = new CashInQaView(activity, activity.mInfo.getDyQa(), activity.mInfo.getQaUrl());
            cashInQaView.setMoreLis(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.logEvent2(getActivity(), "click_more_quetion_fast");
                }
            });
            // Clearing first means a repeated call does not stack a second Q&A view.
            qaLayout.removeAllViews();
            qaLayout.addView(cashInQaView);
        }
    }

    /**
     * Binds views, points click listeners at this fragment's onClick and installs the amount
     * watcher that drives live validation and fee display; it must run before anything reads the
     * view fields.
     */
    private void initView(View view) {

        rootView = view.findViewById(R.id.rootView);
        tipsLayout = view.findViewById(R.id.ll_tips);
        retainTipsView = view.findViewById(R.id.tv_retain_tips);
        quickModifyButton = view.findViewById(R.id.tv_quick_modify);
        inputTipsView = view.findViewById(R.id.tv_input_tips);
        dollarSignView = view.findViewById(R.id.tv_dollar);
        feeTipsView = view.findViewById(R.id.text_fee_tips);
        feeAmountView = view.findViewById(R.id.tv_cashout_jn);
        arrivalAmountView = view.findViewById(R.id.tv_arrival_amount);

        cashOutTimeView = view.findViewById(R.id.tv_cashouttime_jn);
        bankCardView = view.findViewById(R.id.tv_bank_card);
        totalMoneyView = view.findViewById(R.id.tv_totalMoney);
        amountInput = view.findViewById(R.id.ed_inputMoney);
        clearAmountButton = view.findViewById(R.id.et_clear_cashout);
        originalPriceView = view.findViewById(R.id.tv_original_price);

        bankListView = view.findViewById(R.id.list_bank);
        rightBracketView = view.findViewById(R.id.tv_right_bracket);
        leftBracketView = view.findViewById(R.id.tv_left_bracket);
        // Starts empty; handleCashOutInfo fills it from the detail response.
        cardAdapter = new WireTransferCardAdapter(getContext(), 0, new ArrayList<>());
        bankListView.setAdapter(cardAdapter);

        addNewCardLine = view.findViewById(R.id.line_add_newcard);
        addNewCardLine.setOnClickListener(this);

        feeInfoDetailView = view.findViewById(R.id.line_feeinfo_detail);
        submitButton = view.findViewById(R.id.btn_submit);
        splitOrderPrompt = view.findViewById(R.id.line_split_order_prompt);
        //百分比
        noticeLayout = view.findViewById(R.id.rel_notice_percent);
        rateTextView = view.findViewById(R.id.text_show_rate);
        limitExplainView = view.findViewById(R.id.text_limit_explain);
        limitExplainView.setOnClickListener(this);

        closeNoticeView = view.findViewById(R.id.img_close_notice);
        allCashOutTipsView = view.findViewById(R.id.tv_all_cashout_tips);
        qaLayout = view.findViewById(R.id.line_qa);
        inputMoneyLine = view.findViewById(R.id.line_input_money);
        bottomMessageView = view.findViewById(R.id.tv_bottom_message_sub);
        bottomMessageView.setText(getResources().getString(R.string.s11_141));

        feeTipsView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_help_28), null);
        feeTipsView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_8dp));
        feeTipsView.setOnClickListener(this);
        // Closing posts a hide event that onEventMainThread receives, instead of hiding the notice
        // layout directly.
        closeNoticeView.setOnClickListener(view1 -> postCloseNoticeEvent(view1));

        // 全部提现
        withdrawAllButton = view.findViewById(R.id.bt_getall);

        TextView tips = view.findViewById(R.id.text_chat_withus);
        // Underlines the customer service link, which routes to the app scheme, and logs an
        // analytics event on tap.
        TextViewUtils.setUnderlinedLinks(tips, getResources().getString(R.string.s11_76), R.color.app_btn_bgcolor_v3, "", new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                AnalyticsUtils.logEvent2(activity, "chat_withdraw");
                return false;
            }
        }, "bkfxgo://customerService");
        withdrawAllButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        quickModifyButton.setOnClickListener(this);
        retainTipsView.setOnClickListener(this);


        // Every keystroke revalidates: empty input resets the field and disables submit, a lone
        // '.' becomes '0.', and any other text enables submit and then, once a balance is known,
        // runs isAmountValid to toggle the error state and fee display.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input: smaller hint size, no error tip, withdraw-all enabled again and
                // submit disabled.
                if (StringUtils2.isEmpty(amountInput.getText().toString())) {
                    //重新设置hint的大小
                    amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    updateFeeAndArrival(getAllClicked);
                    clearAmountButton.setVisibility(View.GONE);
                    inputTipsView.setVisibility(View.GONE);
                    dollarSignView.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    inputMoneyLine.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                    withdrawAllButton.setClickable(true);
                    withdrawAllButton.setEnabled(true);
                    allCashOutTipsView.setVisibility(View.GONE);
                    submitButton.setClickable(false);
                    submitButton.setEnabled(false);
                } else if (".".equals(amountInput.getText().toString())) {
                    // Rewriting to '0.' re-enters this watcher with a parseable value; the cursor
                    // is moved to the end so typing continues after the dot.
                    amountInput.setText("0.");
                    amountInput.setSelection(amountInput.getText().length());
                } else {
                    amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    amountInput.getPaint().setFakeBoldText(true);
                    amountInput.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                    clearAmountButton.setVisibility(View.VISIBLE);
                    submitButton.setClickable(true);
                    submitButton.setEnabled(true);

                    // Without a balance nothing is validated, so submit stays enabled for any text
                    // until the account data arrives.
                    if (!StringUtils2.isEmpty(balanceText)) {

                        // An invalid amount disables submit, shows the tip text that
                        // checkAmountValid wrote, hides the retention tips and blanks the fee
                        // views.
                        if (!isAmountValid()) {
                            inputTipsView.setVisibility(View.VISIBLE);
                            dollarSignView.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            amountInput.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            // 金额校验不通过时间，提现按钮不可点击
                            submitButton.setClickable(false);
                            submitButton.setEnabled(false);
                            inputMoneyLine.setBackgroundResource(R.drawable.bg_cashout_inputerror);
                            tipsLayout.setVisibility(View.GONE);
                            arrivalAmountView.setText(" -");
                            feeAmountView.setText(" -");
                            resetFeeViews();
                            // 输入小数的方式
                            limitDecimalPlaces();
                        } else {
                            // limitDecimalPlaces may call setText, which re-enters this watcher;
                            // after truncation the text has at most two decimals, so the nested
                            // call does not truncate again.
                            limitDecimalPlaces();
                            inputMoneyLine.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                            inputTipsView.setVisibility(View.GONE);
                            dollarSignView.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                            amountInput.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));

                            // On the withdraw-all fill getAllClicked is still true here, so
                            // bracket mode then fires bankCardCallback.
                            updateFeeAndArrival(getAllClicked);
                        }

                    }
                    // Cleared after each non-empty change, so only the first change after the
                    // withdraw-all click counts as that click.
                    getAllClicked = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearAmountButton.setOnClickListener(view1 -> onClearAmountClick(view1));
    }

    /**
     * Applies the detail response: saved cards into the adapter, card types for adding, minimum,
     * maximum, fee mode and rate, and the split flag, then recomputes fees with submission allowed
     * and reports the minimum to the host.
     */
    private void handleCashOutInfo(HttpResponse result) {

        if (result.isSuccess()) {
            defaultCard = (CashoutDetail) result.getData();
            if (defaultCard != null) {
                CashoutDetail.BankInfos bankInfos = defaultCard.getBankInfos();
                if (bankInfos != null) {
                    // 已添加的卡
                    List<CashoutDetail.BankBranchInfo> listCard = bankInfos.getBankList();
                    // No saved cards hides the list; the adapter content is replaced only when
                    // cards exist.
                    if (listCard == null || listCard.isEmpty()) {
                        bankListView.setVisibility(View.GONE);
                    } else {
                        bankListView.setVisibility(View.VISIBLE);
                        bankTypeList.clear();
                        bankTypeList.addAll(bankInfos.getBankList());
                        cardAdapter.clearBanks();
                        cardAdapter.addBanks(bankTypeList);
                    }

                    bankCardList = bankInfos.getBankTypes();
                }

                bankCardNo = defaultCard.getCashoutExplain();
                //到账时间
                cashOutBtnText = defaultCard.getExpArrivalTimeDet();
                //手续费
                cancelBtnText = defaultCard.getExpComCharges();
                // This value drives both the input hint and the minimum checks in checkAmountValid
                // and submitWithdraw.
                minAmountText = defaultCard.getCashMinAmount();

                amountInput.setHint(activity.getResources().getString(R.string.s10_80,
                        AppSettings.getInstance().getFundsCurrencySymbol(), NumberUtils.orDefault(defaultCard.getCashMinAmount(), "")));
                SpannableUtils.with(cashOutTimeView).append(getResources().getString(R.string.s11_9)).
                        setForegroundColor(ContextCompat.getColor(activity, R.color.color_9096BB_or_84888E))
                        .append(defaultCard.getArrivalTime())
                        .create();

                //手续费的计算
                feeMode = defaultCard.getFeeType();
//                1.现有模式：按比例
//                2.现有模式：按固定金额
//                3.新模式：按费用区间表----提现可选通道
//                0.费率"-"
                if (feeMode == 1 || 3 == feeMode) {
                    // Only the percentage and bracket modes show the fee detail row.
                    feeInfoDetailView.setVisibility(View.VISIBLE);
                } else {
                    feeInfoDetailView.setVisibility(View.GONE);
                }
                // 手续费为百分比
                feeRate = defaultCard.getFee();
                //手续费的最小值
                cashMinFee = defaultCard.getCashMinFee();
                feeTipsView.setText(activity.getResources().getString(R.string.s8_14));

                cashMaxAmount = defaultCard.getCashMaxAmount();

                // A value of 1 turns on the card-balance split rules in checkAmountValid.
                isNeedSplit = defaultCard.getIsNeedSplit() == 1;
                // Passing true means that in bracket mode a valid amount already in the field
                // fires bankCardCallback after the refresh.
                updateFeeAndArrival(true);
                showFeeReduce(rootView, defaultCard.getCashFeeReduceRemaindTimes(), defaultCard.getCashFeeReduceTimes());

                if (null != cashOutListener) {
                    // The host receives only the minimum here; the other slots are null.
                    cashOutListener.submitDetails(null, null, minAmountText, null);
                }

            }

        } else if (!"70034".equals(result.getErrorCode())
                && !ErrorHandler.handleTokenError(activity, result.getErrorCode(), result.getErrorInfo())
                && !ErrorHandler.handleWithdrawError(activity, result.getErrorCode(), result.getErrorInfo())) {
            // Code 70034 is dropped silently; other failures toast only when neither the token
            // handler nor the withdraw handler claims them.
            showCusToast(result.getErrorInfo());
        }
    }

    /**
     * Applies the account response: the free margin becomes the balance used by validation and by
     * the withdraw-all fill, and the root view is made visible.
     */
    private void handleTradeInfo(HttpResponse result) {
        if (result.isSuccess()) {
            tradeInfo = (AccountInfo) result.getData();

            if (result.getData() != null) {
                balanceText = ((AccountInfo) result.getData()).getFreeMargin();
            }
            // Formatting runs after the null check, so when the data is null the previous balance
            // is formatted again.
            balanceText = CurrencyUtil.INSTANCE.formatBalance(balanceText);
            totalMoneyView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), DecimalUtils.stripZerosIfNumeric(balanceText)));

            // Completes a withdraw-all pressed before the balance existed; the flag is cleared
            // first so later account refreshes do not overwrite the amount.
            if (fillMaxOnLoad) {
                fillMaxOnLoad = false;
                amountInput.setText(DecimalUtils.roundDownString(balanceText, 2));
                amountInput.setSelection(amountInput.getText().length());
            }
            rootView.setVisibility(View.VISIBLE);

            if (null != cashOutListener) {
                cashOutListener.submitDetails(null, null, null, balanceText);
            }
        } else if (!ErrorHandler.handleTokenError(activity, result.getErrorCode(), result.getErrorInfo())
                && !ErrorHandler.handleWithdrawError(activity, result.getErrorCode(), result.getErrorInfo())) {
            showCusToast(result.getErrorInfo());
        }
    }

    /**
     * Ends a transfer: loading and the in-flight flag are cleared before anything else, so every
     * branch, errors included, allows the next attempt.
     */
    private void handleWithdrawResponse(HttpResponse result) {

        activity.dismissLoading2();
        withdrawInProgress = false;
        if (result != null) {
            // Error code 404 keeps the password dialog open; any other answer closes it if it is
            // showing and its context is still alive.
            if (!"404".equals(result.getErrorCode())) {
                if (null != passwordDialog && passwordDialog.isShowing() && ActivityUtils2.isContextAlive(passwordDialog.getContext())) {
                    passwordDialog.dismiss();
                }
            }

            if (!result.isSuccess()) {
                // Some codes get their own UI: 70035 a confirm dialog that can open the cash-in
                // screen, 80030 a third-party deposit popup, 20002 a retry or reset-password
                // dialog, 30018 and 70038 a toast plus a full reload; the rest go through the
                // shared handlers.
                if (result.getErrorCode().equals("70035")) {

                    Dialog deposiDialog = DialogUtils.createConfirmDialog(getActivity(), getResources().getString(R.string.s11_114),
                            result.getErrorInfo(), getResources().getString(R.string.s11_117), getResources().getString(R.string.s11_116), new DepositPromptCallback(this));
                    if (deposiDialog != null) {
                        deposiDialog.show();
                    }
                } else if ("80030".equals(result.getErrorCode())) {
                    ThirdPartyDepositDialogs.showThirdPartyDepositPopup((BaseActivity) getActivity(), result.getErrorInfo());
                } else if ("20002".equals(result.getErrorCode())) {
                    // 此时展示的一个密码重置的弹窗的对话框

                    DialogHelper.showNightDualButtonDialogWithIcons(activity, true,
                            activity.getString(R.string.s11_168), activity.getString(R.string.s11_170),
                            activity.getString(R.string.s11_169), new RetryPasswordClickListener(this), new ResetPasswordClickListener(this));

                } else if ("30018".equals(result.getErrorCode()) || "70038".equals(result.getErrorCode())) {
                    showCusToast(result.getErrorInfo());
                    reloadData();
                } else if (!ErrorHandler.handleTokenError(activity, result.getErrorCode(), result.getErrorInfo())
                        && !ErrorHandler.handleWithdrawError(activity, result.getErrorCode(), result.getErrorInfo())) {
                    showCusToast(result.getErrorInfo());
                }

            } else {
                // On success the response body and buttons fill the popup handed to the result
                // screen, with the split result added when one exists.
                CashOutWireResObj cashOutWireExceptionObj = (CashOutWireResObj) result.getData();
                LogUtil2.error(TAG6, "电汇取现===" + new Gson().toJson(result));
                CashoutPopup cashoutPopup = new CashoutPopup();
                if (cashOutWireExceptionObj != null && cashOutWireExceptionObj.getBody() != null) {
                    cashoutPopup.setSubTitle(cashOutWireExceptionObj.getBody().getMsgText());
                    cashoutPopup.setRemark(cashOutWireExceptionObj.getBody().getRemarkText());
                    cashoutPopup.setBussinessEnv(1);
                    cashoutPopup.setBody(cashOutWireExceptionObj.getBody());
                    cashoutPopup.setButtons(cashOutWireExceptionObj.getButtons());
                }
                if (splitOrderInfo != null) {
                    cashoutPopup.setUseOuterLayer(true);
                    cashoutPopup.setSplitCashoutDialogObj(splitOrderInfo);
                }
                // Stops when the host is gone or finishing, since the result screen is launched
                // from it.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (cashOutWireExceptionObj != null) {
                    cashoutPopup.setAuto(cashOutWireExceptionObj.getAuto());
                    cashoutPopup.setFundsRecordIds(cashOutWireExceptionObj.getFundsRecordIds());
                }
                // The fee text is read from the view as displayed and the amount from amountText,
                // so the result screen mirrors what was on screen when submitting.
                CashOutResultDisAct.Launcher.launchWithCashOut(activity, amountText, feeAmountView.getText().toString(), cashoutPopup, splitOrderInfo, activity.mInfo.getH5Icon(), activity.mInfo.getLinkUrl(), 0);
            }
        }
    }

    /**
     * Opens the card entry list for the chosen bank type: type 1 entries get edit type 1 unless
     * canUpdate is 0, which gives 0, type 2 entries get 2, other types keep theirs; an empty or
     * failed response opens nothing.
     */
    private void handleBankCardList(HttpResponse result) {
        activity.dismissLoading2();
        if (result.isSuccess()) {
            List<CashOutAddCardObj> listData = (List<CashOutAddCardObj>) result.getData();
            if (listData != null && !listData.isEmpty()) {
                for (CashOutAddCardObj cashOutAddCardObj : listData) {
                    if (cashOutAddCardObj.getType() == 1) {
                        if (cashOutAddCardObj.isCanUpdate() == 0) {
                            cashOutAddCardObj.setEditType(0);
                            continue;
                        }
                        cashOutAddCardObj.setEditType(1);
                    } else if (cashOutAddCardObj.getType() == 2) {
                        cashOutAddCardObj.setEditType(2);
                    }
                }
                CashOutAddCardFastListAct.Companion.start(getActivity(), listData, selectedBankId, countryId);
            }
        }
    }

    /**
     * Branches on the split check: a single order shows a confirmation whose confirm continues to
     * the password step, a non-empty split list opens the detail screen, and any other success
     * continues straight to the password step.
     */
    private void handleSplitOrderCheck(HttpResponse result) {

        if (result.isSuccess()) {
            splitOrderInfo = (CashoutFeeResult) result.getData();

            // 不需要拆单
            if (splitOrderInfo != null && splitOrderInfo.isSingleFlag()) {
                // Both lambdas return null to fit the callback's return type; only confirm
                // proceeds, cancel just closes the dialog.
                CashOutConfirmDialog.Companion.showBoldDialog(getActivity(), splitOrderInfo,
                        () -> {
                            verifyPasswordThenWithdraw();
                            return null;
                        }, dialog -> {
                            dialog.dismiss();
                            return null;
                        }, true);

            } else {
                // 拆单
                if (splitOrderInfo != null && splitOrderInfo.getSplitList() != null && splitOrderInfo.getSplitList().size() > 0) {


                    // The split screen's OK result comes back through onActivityResult with
                    // REQUEST_SPLIT_ORDER.
                    CashOutOrderSplitDetailAct.launch(requireActivity(), splitOrderInfo, true, REQUEST_SPLIT_ORDER);
                } else {
                    verifyPasswordThenWithdraw();
                }
            }
        } else if (!ErrorHandler.handleWithdrawErrorCode(activity, result.getErrorCode()) && !ErrorHandler.handleWithdrawError(activity, result.getErrorCode(), result.getErrorInfo())) {
            // Failures toast only when neither withdraw error handler claims the code.
            showCusToast(result.getErrorInfo());
        }
    }

    /***
     * 清楚提现输入的金额
     * @param v
     */
    private void onClearAmountClick(View v) {
        // Clearing the text runs the watcher's empty branch; the retention tips, split prompt and
        // card lock that validation may have set are undone here as well.
        amountInput.setText("");
        tipsLayout.setVisibility(View.GONE);
        // 如果拆单的话，隐藏拆单的一些提示信息
        setSplitPromptVisible(false);
        cardAdapter.setEnabled(true);
    }

    private void selectBankCard(CashoutDetail.BankType bankType) {
        // Shows loading that handleBankCardList dismisses, and records the type id so the list
        // screen receives it.
        activity.showLoading2(getString(R.string.s19_54));
        selectedBankId = bankType.getType();
        cashOutViewModel.loadBankFields(bankType.getType(), countryId);
    }


    void submitWithdrawRequest(final Map<String, String> params) {
        // Adds the fee-reduce count from the last split check when one exists, then marks the
        // transfer in flight; the answer arrives in handleWithdrawResponse.
        if (splitOrderInfo != null) {
            params.put("cashFeeReduceRemaindTimes", splitOrderInfo.getCashFeeReduceRemaindTimes() + "");
        }


        activity.showLoading2(getString(R.string.s19_54));
        withdrawInProgress = true;
        cashOutViewModel.submitTransfer(params);
    }

    /***
     * 检测用户输入的金额是否合法
     * @return true 合法，false 金额不合法
     */
    boolean checkAmountValid(boolean isShowErrorTips, boolean isWithdraw) {
        // Parses amount, balance, maximum and minimum in that order; the first failure stops the
        // rest and leaves the later ones at 0. Empty input is invalid without touching any view,
        // and error text goes to inputTipsView, whose visibility the caller controls.
        double amount = 0;
        double balance = 0;
        double maxAmount = 0;
        double minAmount = 0;
        try {
            String amountStr = amountInput.getText().toString().trim();
            if (StringUtils2.isEmpty(amountStr)) {
                return false;
            }
            amount = Double.parseDouble(amountStr.replaceAll(",", ""));
            balance = Double.parseDouble(balanceText.replaceAll(",", ""));
            maxAmount = Double.parseDouble(cashMaxAmount.replaceAll(",", ""));
            minAmount = Double.parseDouble(minAmountText.replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each check starts from a clean state: retention tips hidden and cards selectable.
        tipsLayout.setVisibility(View.GONE);
        cardAdapter.setEnabled(true);
        if (amount > balance) {
            inputTipsView.setText(R.string.s11_25);
            return false;
        }
        // Withdraw-all is disabled when less than 1 would remain, e.g. balance 100.50 and amount
        // 100 leave 0.50.
        if (balance - amount < 1) {
            withdrawAllButton.setClickable(false);
            withdrawAllButton.setEnabled(false);

        } else {
            withdrawAllButton.setClickable(true);
            withdrawAllButton.setEnabled(true);
            tipsLayout.setVisibility(View.GONE);
            allCashOutTipsView.setVisibility(View.GONE);

        }
        if (amount > balance) {
            inputTipsView.setText(R.string.s11_25);
            return false;
        }
        // Max and min are enforced only when error tips are requested; both callers in this class
        // pass true.
        if (isShowErrorTips) {
            if (amount > maxAmount) {
                inputTipsView.setText(R.string.s11_26);
                return false;
            }
            if (amount < minAmount) {
                String message = getString(R.string.s11_127, AppSettings.getInstance().getFundsCurrencySymbol(), minAmountText);
                inputTipsView.setText(message);
                return false;
            }
        }

        // A near-full amount (less than 1 left) outside the withdraw-all flow and outside
        // submission requests a stay frame with auto-submit off, so a retention prompt can appear
        // without anything being sent.
        if (!isWithdraw && balance - amount < 1 && !getAllInProgress) {
            skipAutoSubmit = true;
            retryFlag = 0;
            cashOutViewModel.loadStayFrame(withdrawMode, retryFlag);
        }
        if (isNeedSplit) {
            // 输入金额与卡余额的差额>=20且卡余额大于0时，显示拆单提示
            double value = amount - activity.card_balance;
            // The prompt shows when the amount exceeds the card balance by 20 or more, e.g. card
            // balance 100 and amount 130 gives 30.
            setSplitPromptVisible(value >= 20d && activity.card_balance > 0d);
        } else {
            setSplitPromptVisible(false);
        }
        if (isNeedSplit && activity.card_balance > 0) {
            double value = amount - activity.card_balance;
            // With a positive card balance any amount below card balance plus 20 is rejected and
            // the cards are locked, e.g. 110 or 50 against a card balance of 100.
            if (value < 20) {
                // 用户的输入金额，与用户余额差额小于20，不允许提现，
                inputTipsView.setText(getString(R.string.s11_262));
                cardAdapter.setEnabled(false);
                return false;
            }
        }
        return true;
    }

    /**
     * Truncates to two decimals without rounding, e.g. 12.345 becomes 12.34 with the cursor at the
     * end; text without a dot, or with two decimals or fewer, is left alone.
     */
    void limitDecimalPlaces() {
        String amountStr = amountInput.getText().toString().trim();
        int index = amountStr.indexOf(".");
        if (index != -1) {
            String afterDot = amountStr.substring(index + 1);
            if (afterDot.length() > 2) {
                amountStr = amountStr.substring(0, index + 3);
                amountInput.setText(amountStr);
                amountInput.setSelection(amountStr.length());
            }
        }

    }

    /**
     * Wires each response to its handler. Every response is observed with the fragment's view
     * lifecycle as owner.
     */
    public void observeViewModels() {
        // These view models are scoped to the activity, so other components of the same activity
        // share the instances; values are delivered only while the view lifecycle is started,
        // which is after initView has bound the views.
        balanceViewModel = new ViewModelProvider(requireActivity()).get(AccountLiveViewModel.class);
        balanceViewModel.getAccountLiveData().observe(getViewLifecycleOwner(), new Observer<AccountInfo>() {
            @Override
            public void onChanged(AccountInfo tradeInfoData) {

                // Live balance updates refresh the balance text and the host, but do not perform
                // the pending withdraw-all fill that handleTradeInfo does.
                if (null != tradeInfoData) {
                    balanceText = tradeInfoData.getFreeMargin();
                    LogUtil2.debug(TAG6, "提现余额 f:" + balanceText);
                    balanceText = CurrencyUtil.INSTANCE.formatBalance(balanceText);
                    totalMoneyView.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(getContext(), balanceText));
                    if (null != cashOutListener) {
                        cashOutListener.submitDetails(null, null, null, balanceText);
                    }
                }
            }
        });
        tradeViewModel = ViewModelProviders.of(getActivity()).get(IndiaCashOutViewModel.class);
        cashOutViewModel = ViewModelProviders.of(getActivity()).get(CashOutViewModel2.class);
        cashOutViewModel.getUserBanks().observe(getViewLifecycleOwner(), result -> handleCashOutInfo(result));

        tradeViewModel.getAccountInfo().observe(getViewLifecycleOwner(), result -> handleTradeInfo(result));
        cashOutViewModel.getTransferInsert().observe(getViewLifecycleOwner(),
                result -> handleWithdrawResponse(result));
        cashOutViewModel.getBankFields().observe(getViewLifecycleOwner(),
                result -> handleBankCardList(result));
        cashOutViewModel.getSplitList().observe(getViewLifecycleOwner(),
                result -> handleSplitOrderCheck(result));

        // The stay frame answer decides what a withdraw-all or submit leads to: with titleRate,
        // retention tips plus a dialog; with printRate alone, tips only; otherwise a type 1 or
        // type 2 prompt, or a direct submitWithdraw unless skipAutoSubmit is set.
        cashOutViewModel.getStayFrame().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CashOutSelectStayFrame>>() {
            @Override
            public void onChanged(HttpResponse<CashOutSelectStayFrame> result) {
                if (result.isSuccess() && result.getData() != null) {
                    withdrawInfo = result.getData();
                    // 取全部金额时的提示
                    if (withdrawMode == 0) {
                        // In withdraw-all mode the all-cashout tip shows only when neither rate
                        // text exists and no input error is visible.
                        if (StringUtils2.isNotEmpty(withdrawInfo.getTitleRate()) || StringUtils2.isNotEmpty(withdrawInfo.getPrintRate()) || inputTipsView.getVisibility() == View.VISIBLE) {
                            allCashOutTipsView.setVisibility(View.GONE);
                        } else {
                            allCashOutTipsView.setVisibility(View.VISIBLE);
                            allCashOutTipsView.setText(R.string.s11_123);
                        }
                    }

                    if (StringUtils2.isNotEmpty(withdrawInfo.getTitleRate())) {
                        // A visible input error suppresses the tips and dialog entirely, including
                        // the daily marker written further down.
                        if (inputTipsView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                            retainTipsView.setText(getString(R.string.s11_300, withdrawInfo.getPrintRate()));
                        }

                        tipsLayout.setVisibility(View.VISIBLE);
                        //noinspection ConstantConditions
                        if (activity.mInfo != null) {
                            // profitLossStatus 1 picks a fixed label; any other status puts
                            // printRate into the label.
                            if (activity.mInfo.getProfitLossStatus() == 1) {
                                quickModifyButton.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyButton.setText(getString(R.string.s11_296, withdrawInfo.getPrintRate()));
                            }
                        }

                        if (StringUtils2.isNotEmpty(withdrawInfo.getShowPoint())) {
                            AnalyticsUtils.logEvent2(activity, withdrawInfo.getShowPoint());
                        }

                        // 此时展示弹窗信息
                        if (!ClickThrottle.isThrottled(2000L)) {
                            // ClickThrottle limits this dialog to once per 2 seconds, while the
                            // daily marker below is written either way.
                            Dialog dialog = DialogUtils.createCashOutDialog(getActivity(),
                                    getResources().getString(R.string.s11_294, withdrawInfo.getTitleRate()),
                                    StringUtils2.isNotEmpty(withdrawInfo.getTitleRate()),
                                    null, withdrawInfo.getContent(),
                                    getResources().getString(R.string.s11_8),
                                    getResources().getString(R.string.s11_296, withdrawInfo.getRightRate()), true, new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public void onConfirm(Object tag) {
                                            // Confirm acts as a tap on quick-modify, which
                                            // rewrites the amount and fires currentCallback.
                                            quickModifyButton.performClick();
                                            AnalyticsUtils.logEvent2(activity, withdrawInfo.getLeavePoint());
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (userInfo != null) {
                                                // Cancel writes the same per-user, per-day marker
                                                // that the withdraw-all click reads back to choose
                                                // retryFlag.
                                                SpUtils.putInt(activity, TAG6 + DateUtils.formatDay(System.currentTimeMillis()) + userInfo.getUserId(), 1);
                                            }
                                            // Revalidates the current amount so the error tip and
                                            // buttons match it after the dialog.
                                            isAmountValid();
                                            tipsLayout.setVisibility(View.VISIBLE);
                                            AnalyticsUtils.logEvent2(activity, withdrawInfo.getAllCashOutPoint());
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(@NonNull Message message) {
                                            ProductActivity.start(getActivity(), activity.mInfo.getProductCode());
                                            return false;
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(@NonNull Message message) {
                                            AnalyticsUtils.logEvent2(activity, withdrawInfo.getClosePoint());
                                            return false;
                                        }
                                    });
                            if (dialog != null) {
                                dialog.show();
                            }
                        }

                        // The key joins the fragment tag, the formatted day and the user id, so
                        // the marker is kept per user and per day.
                        SpUtils.putInt(activity, TAG6 + DateUtils.formatDay(System.currentTimeMillis()) + userInfo.getUserId(), 1);

                    } else if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                        if (inputTipsView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                            retainTipsView.setText(getString(R.string.s11_300, withdrawInfo.getPrintRate()));
                        }

                        tipsLayout.setVisibility(View.VISIBLE);
                        //noinspection ConstantConditions
                        if (activity.mInfo != null) {
                            if (activity.mInfo.getProfitLossStatus() == 1) {
                                quickModifyButton.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyButton.setText(getString(R.string.s11_296, withdrawInfo.getPrintRate()));
                            }
                        }
                    } else {
                        if (1 == withdrawInfo.getType()) {
                            // 此时校验
                            if (SpUtils.getInt(activity, "key_dialog_withdraw_process" + userInfo.getUserId()) > 0) {
                                LogUtil2.error(TAG6, "当天已经展示过了 直接过掉 btn_submit !!!!!!!");
                                // Once the stored flag for this user is positive, the prompt is
                                // skipped and submission goes straight on.
                                submitWithdraw();
                            } else {
                                // 此时进行弹窗展示
                                AnalyticsUtils.logEvent2(activity, "dialog_doing_withdraw");
                                DialogHelper.showDualButtonDialog(getActivity(),
                                        NumberUtils.orDefault(withdrawInfo.getTitle(), activity.getResources().getString(R.string.s11_317)),
                                        activity.getResources().getString(R.string.s11_318),
                                        activity.getResources().getString(R.string.s11_319),
                                        activity.getResources().getString(R.string.s11_117),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                dialog.dismiss();
                                                AnalyticsUtils.logEvent2(activity, "continue_dialog_doing_withdraw");
                                                LogUtil2.error(TAG6, "继续提现按钮点击!!!!!!!");
                                                submitWithdraw();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                AnalyticsUtils.logEvent2(activity, "later_dialog_doing_withdraw");
                                                dialog.dismiss();
                                            }
                                        });
                                // Written as soon as the dialog is shown rather than on a button,
                                // so later attempts skip it whichever button was pressed.
                                SpUtils.putInt(activity, "key_dialog_withdraw_process" + userInfo.getUserId(), 1);
                            }
                        } else if (2 == withdrawInfo.getType()) {
                            // telegram 弹窗
                            if (SpUtils.getInt(activity, "key_dialog_withdraw_analysts" + userInfo.getUserId()) > 0) {
                                // 此时跳过telegram
                                submitWithdraw();
                            } else {
                                // Unlike type 1, this flag is written only when the link button
                                // has a URL, so closing or continuing lets the dialog show again
                                // next time.
                                AnalyticsUtils.logEvent2(activity, "dialog_telegram_withdraw");
                                DialogHelper.showNightAwareDualButtonDialog(getActivity(), true,
                                        withdrawInfo.getTitle(),
                                        activity.getString(R.string.s11_321),
                                        activity.getString(R.string.s11_319),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                AnalyticsUtils.logEvent2(activity, "close_dialog_telegram_withdraw");
                                                dialog.dismiss();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                if (StringUtils2.isNotEmpty(withdrawInfo.getButtonUrl())) {
                                                    SpUtils.putInt(activity, "key_dialog_withdraw_analysts" + userInfo.getUserId(), 1);
                                                    // 拉起telegram的内容
                                                    if (withdrawInfo.getButtonUrl().startsWith("bkfxgo://")) {
                                                        // App scheme links go through the internal router;
                                                        // any other URL is opened with an ACTION_VIEW
                                                        // intent.
                                                        SchemeRouter.openScheme(activity, withdrawInfo.getButtonUrl());
                                                    } else {
                                                        AnalyticsUtils.logEvent2(activity, "add_dialog_telegram_withdraw");
                                                        Uri uri = Uri.parse(withdrawInfo.getButtonUrl());
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        startActivity(intent);
                                                    }

                                                }
                                                dialog.dismiss();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                // The third button goes on with the submission
                                                // without opening the link.
                                                submitWithdraw();
                                                AnalyticsUtils.logEvent2(activity, "all_dialog_telegram_withdraw");
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else if (!skipAutoSubmit) {
                            // Submits directly when no prompt applies and skipAutoSubmit is off,
                            // which is the state the submit button leaves.
                            submitWithdraw();
                        }
                    }
                } else if ("99999".equals(result.getErrorCode())) {

                } else {
                    // Code 99999 is ignored; other failures toast the server message.
                    showCusToast(result.getErrorInfo());
                }
            }
        });
    }

    public void setSplitPromptVisible(boolean isShow) {
        if (isShow) {
            splitOrderPrompt.setVisibility(View.VISIBLE);
        } else {
            splitOrderPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A confirmed split screen resumes at the password step with the params submitWithdraw
            // already built.
            if (requestCode == REQUEST_SPLIT_ORDER) {

                verifyPasswordThenWithdraw();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is used as a WithdrawCallback only when it implements one; otherwise the null
        // checks skip every report.
        if (context instanceof WithdrawCallback) {
            this.cashOutListener = (WithdrawCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_getall) {
            // 提现全部按钮
            AnalyticsUtils.logEvent2(activity, "click_all_withdraw_fast");
            // getAllClicked lets the watcher's fee refresh fire the submit callback,
            // getAllInProgress blocks checkAmountValid's own stay frame request during the fill,
            // and skipAutoSubmit keeps the stay frame answer from submitting.
            getAllClicked = true;
            getAllInProgress = true;
            skipAutoSubmit = true;
            // setText runs the text watcher synchronously, so the fill is validated while the
            // flags above are still set.
            fillMaxAmount();
            withdrawMode = 0;
            int times = 0;
            String userId = "";
            UserInfo user = UserInfoDao.getInstance().getUser();
            if (user != null && StringUtils2.isNotEmpty(user.getUserId())) {
                userId = user.getUserId();
            }

            // With no logged-in user the userId part is empty, so the key still forms from tag and
            // day.
            times = SpUtils.getInt(activity, TAG6 + DateUtils.formatDay(System.currentTimeMillis()) + userId);
            LogUtil2.error(TAG6, "times=" + times);
            if (times == -1) {
                retryFlag = 1;
            } else {
                retryFlag = 0;
            }
            // getAllInProgress is cleared right after the request is issued, so later manual edits
            // can again trigger a stay frame from validation.
            cashOutViewModel.loadStayFrame(withdrawMode, retryFlag);
            getAllInProgress = false;

            // Withdraw-all stays disabled after use until validation or emptying the input enables
            // it again.
            withdrawAllButton.setClickable(false);
            withdrawAllButton.setEnabled(false);

        } else if (v.getId() == R.id.btn_submit) {
            // 提交按钮
            AnalyticsUtils.logEvent2(activity, "click_submit_fast");

            if (cardAdapter != null && cardAdapter.getSelectedBank() != null) {
                //此时判断 提现次数达到3次， 提示用户
                if (null != defaultCard && defaultCard.getFastLimitModel() != null) {
                    // A limit count of 3 or more blocks submission with a toast of the formatted
                    // limit text minus its first two characters; no request is sent.
                    FastLimitModel limitModel = defaultCard.getFastLimitModel();
                    int countValue = limitModel.getCount();
                    if (countValue >= 3) {
                        String resources = getContext().getResources().getString(R.string.s11_338, String.valueOf(countValue));
                        if (resources.length() > 2) {
                            showCusToast(resources.substring(2));
                        }
                        return;
                    }
                }

                // Submit mode with auto-submit allowed and retryFlag 0; the stay frame answer then
                // decides whether submitWithdraw runs.
                skipAutoSubmit = false;
                withdrawMode = 1;
                retryFlag = 0;
                cashOutViewModel.loadStayFrame(withdrawMode, retryFlag);
            } else {
                showCusToast(getString(R.string.s11_329));
            }

        } else if (v.getId() == R.id.line_add_newcard) {
            AnalyticsUtils.logEvent2(activity, "click_add_new_card_fast");
            // 添加新的银行卡的信息
            // 需要弹窗，选择银行卡的类型
            if (bankCardList != null && !bankCardList.isEmpty()) {
                // A single card type is chosen directly; several open a picker, and a null choice
                // is ignored.
                if (bankCardList.size() == 1) {
                    CashoutDetail.BankType bankType = bankCardList.get(0);
                    if (bankType != null) {
                        selectBankCard(bankType);
                    }

                } else {
                    new AddressSelectDialog(activity).show(bankCardList, bankType -> {
                        if (bankType != null) {
                            selectBankCard(bankType);
                        }
                    });
                }
            }

        } else if (v.getId() == R.id.text_limit_explain) {
            AnalyticsUtils.logEvent2(activity, "click_limit_describle_fast");
            if (null != defaultCard && defaultCard.getFastLimitModel() != null) {
                AnalyticsUtils.logEvent2(activity, "show_limit_describle");
                FastLimitModel limitModel = defaultCard.getFastLimitModel();
                // Two lines, built from the limit model's getOnePenMaxAmount and getOneDayMaxCount
                // values.
                StringBuffer stringBuffer = new StringBuffer();
                String oneDayMaxAmount = CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(requireContext(), limitModel.getOnePenMaxAmount());
                stringBuffer.append(getResources().getString(R.string.s11_337,
                        oneDayMaxAmount)).append("\n").append(getResources().getString(R.string.s11_338, limitModel.getOneDayMaxCount()));
                showConfirmDialog(getActivity(), true,
                        ContextCompat.getColor(getActivity(), R.color.color_252C58_or_F2F4F7), getResources().getString(R.string.s11_139),
                        stringBuffer.toString(), getResources().getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.logEvent2(activity, "click_know_limit_describle");
                                dialog.dismiss();
                            }
                        });
            }
        } else if (v.getId() == R.id.tv_quick_modify) {
            // 此时快捷修改
            double balanceAmount = Double.parseDouble(balanceText.replaceAll(",", ""));
            // Quick modify rewrites the amount from the balance: coefficient type 1 multiplies,
            // e.g. 1000 at 0.9 gives 900; type 2 subtracts 2, giving 998; other types leave the
            // text alone. It expects withdrawInfo to have loaded.
            tipsLayout.setVisibility(View.GONE);
            if ("1".equals(withdrawInfo.getCoefficientType())) {
                //系数运算
                balanceAmount = balanceAmount * Double.parseDouble(withdrawInfo.getCoefficient());
                amountInput.setText(DecimalUtils.toAmountString(balanceAmount));
            } else if ("2".equals(withdrawInfo.getCoefficientType())) {
                // 变为扣减
                amountInput.setText(DecimalUtils.toAmountString(balanceAmount - 2));
            }
            // The fee refresh and currentCallback run even when no coefficient type matched.
            updateFeeAndArrival(true);

            if (activity.mInfo != null) {
                if (activity.mInfo.getProfitLossStatus() == 1) {
                    AnalyticsUtils.logEvent2(v.getContext(), "modify_withdraw_note_1_cc");
                } else {
                    AnalyticsUtils.logEvent2(v.getContext(), "modify_withdraw_note_2_cc");
                }
            }

            if (currentCallback != null) {
                currentCallback.handleMessage(Message.obtain());
            }
        } else if (v.getId() == R.id.tv_retain_tips) {
            // 打开产品页面的信息
            if (activity.mInfo != null && activity.mInfo.getProfitLossStatus() == 0) {
                // Only profitLossStatus 0 makes the tip open the product page.
                ProductActivity.start(getActivity(), activity.mInfo.getProductCode());
                AnalyticsUtils.logEvent2(v.getContext(), "symobl_withdraw_note_2_cc");
            }
        } else if (v.getId() == R.id.text_fee_tips) {
            // 快速取现费用规则弹窗展示
            AnalyticsUtils.logEvent2(activity, "click_ques_handing_fast");
            // Rule descriptions are joined one per line; a rule without a description still adds
            // its line break.
            if (null != defaultCard && ListUtils.isNotEmpty(defaultCard.getFastFeeRules())) {
                List<FastFeeRule> fastFeeRules = defaultCard.getFastFeeRules();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < fastFeeRules.size(); i++) {
                    if (i != 0) {
                        stringBuffer.append("\n");
                    }
                    FastFeeRule fastFeeRule = fastFeeRules.get(i);

                    if (StringUtils2.isNotEmpty(fastFeeRule.getFeeDesc())) {
                        stringBuffer.append(fastFeeRule.getFeeDesc());
                    }
                }
                AnalyticsUtils.logEvent2(activity, "show_handing_describle");
                showConfirmDialog(getActivity(), true,
                        ContextCompat.getColor(getActivity(), R.color.color_252C58_or_F2F4F7), getResources().getString(R.string.s11_335),
                        stringBuffer.toString(), getResources().getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.logEvent2(activity, "click_know_handing_dialog");
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is cast to CashOutAct and kept in activity, so hosting this fragment in any
        // other activity fails here.
        View view = LayoutInflater.from((activity = (CashOutAct) getContext())).inflate(R.layout.frag_cash_out_fast,
                container, false);
        userInfo = new UserInfoDao(activity).getUser();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Pay type and country come from the arguments; without arguments both keep their
            // defaults.
            this.cashOutType = arguments.getInt("type");
            countryId = arguments.getInt("countryId");
        }
        LogUtil2.debug(TAG6, "提现信息 ， type：" + cashOutType + " - countryId:" + countryId);
        // 数据依据的初始化
        observeViewModels();
        // Observers are registered just before the views are bound, which works because LiveData
        // delivers nothing until the view lifecycle starts after this method returns.
        initView(view);
        initData();

        // Placeholder texts that handleCashOutInfo replaces with server values.
        cashOutBtnText = getString(R.string.s11_21);
        bankCardNo = getString(R.string.s11_22);
        //注册百分比显示
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids a second registration when the view is created again;
            // unregistering happens only in onDestroy.
            EventBus.getDefault().register(this);
        }
        AnalyticsUtils.logEvent2(activity, "show_fast_withdraw_page");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for notice events, including the one the close button
     * posts; ignored before the views exist.
     */
    public void onEventMainThread(MarginNoticeEvent event) {
        if (noticeLayout == null)
            return;
        if (event.shouldShowNotice) {
            noticeLayout.setVisibility(View.VISIBLE);
            // The ratio is inserted into an HTML string and styled through SpanStyleTagHandler.
            rateTextView.setText(Html.fromHtml(getContext().getResources().getString(R.string.s11_149, event.marginRatio), null, new SpanStyleTagHandler()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Card details are reloaded on every resume, e.g. after returning from the card list
        // screen.
        super.onResume();
        // 提交请求当前存在的银行卡的信息
        cashOutViewModel.loadUserBanks(cashOutType, countryId);
    }

    /**
     * 重新加载提现数据
     */
    public void reloadData() {
        // Reloads both card details and account data; used after error codes 30018 and 70038.
        cashOutViewModel.loadUserBanks(cashOutType, countryId);
        tradeViewModel.requestAccountInfo();
    }


    /**
     * Without a balance it requests account info and defers the fill to handleTradeInfo; with one
     * it fills the rounded balance trimmed of trailing zeros, then caps decimals at two.
     */
    void fillMaxAmount() {
        if (StringUtils2.isEmpty(balanceText)) {
            fillMaxOnLoad = true;
            tradeViewModel.requestAccountInfo();
        } else {
            amountInput.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundDownString(balanceText, 2)));
            amountInput.setSelection(amountInput.getText().length());
            limitDecimalPlaces();
        }
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    /**
     * Only disables: false turns off submit and withdraw-all, true changes nothing; the text
     * watcher turns them back on.
     */
    public void setSubmitEnabled(boolean enable) {
        if (!enable && submitButton != null) {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
            withdrawAllButton.setClickable(false);
            withdrawAllButton.setEnabled(false);
        }
    }

    /**
     * Validation with error texts outside a submission, so a near-full amount can request a stay
     * frame.
     */
    boolean isAmountValid() {
        return checkAmountValid(true, false);
    }

    /**
     * Refreshes fees with shouldSubmit false, so bracket mode's delayed step calls showNoAmount
     * instead of bankCardCallback.
     */
    private void refreshFeeDisplayQuietly() {
        updateFeeAndArrival(false);
    }

    /**
     * Posts a hide notice event, which this fragment's own onEventMainThread handles by hiding the
     * notice layout.
     */
    private static void postCloseNoticeEvent(View view) {
        EventBus.getDefault().post(new MarginNoticeEvent(false, ""));
    }

    /**
     * Hides the original-price and bracket views and removes strike-through by masking out only
     * that paint flag, keeping the others.
     */
    private void resetFeeViews() {
        rightBracketView.setVisibility(View.GONE);
        leftBracketView.setVisibility(View.GONE);
        originalPriceView.setVisibility(View.GONE);
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.invalidate();
        originalPriceView.setText(" -");
    }

}
