/*
 * Drives the wire-transfer withdrawal form: the user types or fills an amount, picks a saved bank
 * card, and the fragment validates it, previews the fee and submits it through WithdrawViewModel.
 * Submitting is a chain of asynchronous steps: the submit button requests a stay frame, and the
 * stay-frame observer may show retention dialogs or call submitWithdraw. submitWithdraw builds
 * requestParams and asks for a split plan, handleSplitOrder confirms that plan,
 * verifyPasswordAndWithdraw sends it, and handleWithdrawResult routes the outcome. Fields such as
 * totalBalance, minAmount, maxAmount, the fee settings, requestParams, splitOrderInfo and
 * withdrawDetail carry state between these callbacks, so each step depends on an earlier response
 * having arrived. A MarginNoticeEvent subscription shows or hides a margin notice banner.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutOrderSplitDetailAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutResultDisAct;
import com.brilaria.xtrendlite.moudle.cashout.adapter.BankCardAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutPopup;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutSplitItem;
import com.brilaria.xtrendlite.moudle.cashout.event.MarginNoticeEvent;
import com.brilaria.xtrendlite.moudle.cashout.listener.WithdrawCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutConfirmDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutHelper;
import com.brilaria.xtrendlite.moudle.cashout.util.LimitExplainDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.SelectMethodDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.ThirdPartyDepositDialogs;
import com.brilaria.xtrendlite.moudle.cashout.view.CashInQaView;
import com.brilaria.xtrendlite.moudle.cashout.vm.AccountLiveViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.WithdrawViewModel;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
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
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import app.click.ClickThrottle;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import platform.device.DeviceUtils2;
import crypto.PasswordEncryptor;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Implements View.OnClickListener so that one onClick method handles the get-all, submit,
 * add-card, limit, e-wallet, quick-modify and retain-tips views, dispatching by view id.
 */
public class CashOutWireTransferFrag extends BaseFragment implements View.OnClickListener {
    /**
     * Value sent as the payType request parameter; submitWithdraw puts the bank value into every
     * request it builds.
     */
    public final static String PAY_TYPE_BANK = "1";
    public final static String PAY_TYPE_EWALLET = "2";

    /**
     * Request code for CashOutOrderSplitDetailAct; onActivityResult continues to password
     * verification only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_WITHDRAW = 0xb;
    View rootView;
    public View tipsLayout;
    public TextView retainTipsText;
    public TextView quickModifyText;
    TextView inputTipsText;
    TextView allCashOutTipsText;
    TextView dollarText;
    TextView cashOutAmountText;
    TextView arrivalAmountText;
    TextView cashOutTimeText;
    TextView bankCardText;
    TextView totalMoneyText;
    EditText amountInput;
    View clearInputButton;
    ListView bankListView;//银行卡列表
    BankCardAdapter bankAdapter;//银行列表adapter
    View addNewCardLayout;//添加新卡
    TextView addNewCardText;
    LinearLayout qaLayout;//提现qa
    public View inputMoneyLayout;
    View feeDetailLayout;//提现详细信息
    private View submitButton;
    private View getAllButton;
    private View noticePercentLayout;
    private View splitPromptLayout;
    private View closeNoticeButton;
    /**
     * Host activity, cast from getContext in onCreateView; its mInfo, card_balance, viewPager and
     * loading methods are used throughout, and the cast fails in any other host.
     */
    CashOutAct cashOutAct;
    /**
     * Log tag, and also the prefix of the per-day preference key that is combined with the
     * formatted current date and the user id for the retention tips.
     */
    private String tag = "CashOutWireTransferFrag";
    /**
     * Free margin as returned by CurrencyUtil.formatBalance; it may contain commas, which every
     * parse strips first. It stays empty until the first balance arrives, and the text watcher
     * skips validation while it is empty.
     */
    String totalBalance = "";
    /**
     * Minimum amount from the cash-out info response, kept as text; checkAmount and submitWithdraw
     * parse it.
     */
    String minAmount = "";
    /**
     * One-shot flag: it is set when get-all is pressed before the balance is known, and
     * handleTradeInfo clears it when it fills the input after the balance arrives.
     */
    boolean autoFillAmount = false;
    WithdrawViewModel cashOutViewModel;
    private AccountLiveViewModel tradeViewModel;
    private TextView rateText, ewalletCashOutText, limitExplainText;
    /**
     * True from sendWithdrawRequest until handleWithdrawResult; verifyPasswordAndWithdraw does
     * nothing while it is set, which blocks a second request while one is in flight.
     */
    boolean submitting = false;
    /**
     * Filled in handleCashOutInfo: cashOutRateText holds the minimum fee text, cardLimitText the
     * method ids, cardHint the birth date, bankCode the first name, bankBranch the last name and
     * maxAmount the maximum amount.
     */
    private String cashOutRateText, cardLimitText, cardHint, bankBranch, maxAmount, bankCode;
    /**
     * Filled in handleCashOutInfo: cardNumber holds the beneficiary name, cardName the beneficiary
     * address and cardNotice the cash-out explanation, and all three go to SelectMethodDialog.
     * feeTip and limitTip start as string resources and are replaced by server text.
     */
    String cardNumber, cardName, cardNotice, feeTip, limitTip;
    /**
     * Fee type from the server: 1 means feeAmount is a fraction of the amount and 2 means a fixed
     * fee; for any other value updateArrivalAmount leaves the preview labels as they are.
     */
    private int cashOutMode;//手续费模式
    /**
     * Holds either the fraction or the fixed fee, depending on cashOutMode.
     */
    private double feeAmount;//手续费
    /**
     * Copy of the server card list, kept in step with what the adapter shows.
     */
    List<CashoutOrderInfo.BankAccountInfo> cardList = new ArrayList<>();
    private CashoutOrderInfo cashOutInfo;
    /**
     * Country list passed together with cardLimitText to SelectMethodDialog.showMethodsFor when a
     * card is added.
     */
    private List<CashoutOrderInfo.CountryInfo> cardKind;

    /**
     * 保存请求参数
     */
    private Map<String, String> requestParams;
    /**
     * Amount as plain double text, so 150.5 becomes "150.5"; after a successful withdrawal it is
     * passed to the result screen.
     */
    private String submitAmount = "";
    private String submitCardLabel = "";
    /**
     * Split plan from the last loadSplitList response; sendWithdrawRequest copies its fee-reduce
     * count into the request, and handleWithdrawResult hands the plan to the result popup.
     */
    private CashoutFeeResult splitOrderInfo;
    /**
     * Last stay-frame response; its coefficient fields drive the quick-modify button, and the tips
     * dialog logs its analytics point names.
     */
    private CashOutSelectStayFrame withdrawDetail;
    /**
     * 0 after the get-all button and 1 after the submit button; it is passed to loadStayFrame, and
     * the stay-frame observer checks it to decide whether to show the all-cash-out hint.
     */
    private int submitMode;
    /**
     * When true, the stay-frame observer does not fall through to submitWithdraw, so a frame
     * requested by get-all or by an amount close to the balance only shows tips.
     */
    private boolean amountAdjusted = false;//金额是否被调节
    /**
     * Second argument to loadStayFrame: 1 only when the per-day preference read in onClick returns
     * -1, and 0 otherwise.
     */
    private int withdrawMode;
    /**
     * Holds the last dialog created by showWithdrawNoticeDialog.
     */
    private Dialog promptDialog;
    /**
     * Set only during the synchronous fill in the get-all handler, so that checkAmount skips its
     * near-balance stay-frame request for that fill.
     */
    private boolean isWithdrawingAll = false;
    /**
     * Logged-in user, read in onCreateView; its id is part of the preference keys used by the
     * stay-frame dialogs.
     */
    private UserInfo userInfo;
    /**
     * Host callback, set in onAttach when the activity implements WithdrawCallback; it receives
     * the minimum amount and the balance as they load.
     */
    private WithdrawCallback cashOutListener;
    /**
     * Password dialog handed back by showPasswordDialog, kept so that handleWithdrawResult can
     * close it once a response arrives.
     */
    private Dialog passwordDialog;

    /**
     * Analytics event names chosen by showWithdrawNoticeDialog and read by its dialog callbacks at
     * click time, so a later call to that method changes what an already open dialog logs.
     */
    String symbolEventId = "", withdrawAllEventId = "", leaveEventId = "", closeEventId = "";

    /**
     * Recomputes the fee and arrival previews from the current input. With cashOutMode 1 and
     * feeAmount 0.02, an input of 200 shows a fee of 4 and an arrival of 196.00. With cashOutMode
     * 2 and feeAmount 5, the same input shows cashOutRateText as the fee and 195.00 as the
     * arrival.
     */
    private void updateArrivalAmount() {
        String amount = amountInput.getText().toString();
        double moneyAmount = DecimalUtils.parseDoubleSafe(amount);
        // Empty input resets both labels to dashes; the text watcher relies on this for its empty
        // case.
        if (StringUtils2.isEmpty(amount)) {
            cashOutAmountText.setText(" -");
            arrivalAmountText.setText(getString(R.string.s11_75) + " -");
        } else if (cashOutMode == 1) {//百分比
            double cashOutAmount = DecimalUtils.multiply2(moneyAmount, feeAmount);
            cashOutAmountText.setText(getString(R.string.s11_11) + CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(requireContext(), String.valueOf(cashOutAmount)));
            double arrivalAmount = DecimalUtils.subtract2(moneyAmount, cashOutAmount);
            arrivalAmountText.setText(getString(R.string.s11_75) + DecimalUtils.formatWithPrecision(arrivalAmount, 2));
        } else if (cashOutMode == 2) {
            cashOutAmountText.setText(getString(R.string.s11_11) + cashOutRateText);
            double arrivalAmount = DecimalUtils.subtract2(moneyAmount, feeAmount);
            arrivalAmountText.setText(getString(R.string.s11_75) + DecimalUtils.formatWithPrecision(arrivalAmount, 2));
        }
    }

    /**
     * Re-runs validation after the balance changes, using checkAmount(false, true): this skips the
     * min/max limits and the near-balance stay-frame request, so only the balance and card-balance
     * rules apply. It does nothing while the input is empty, which leaves the submit button
     * disabled as the text watcher set it.
     */
    private void revalidateAmount() {
        if (amountInput != null) {
            String amountStr = amountInput.getText().toString().trim();
            if (StringUtils2.isEmpty(amountStr)) return;
            // The button is enabled first and disabled again on failure, so it ends in whatever
            // state the check decides.
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            if (!checkAmount(false, true)) {
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                inputTipsText.setVisibility(View.VISIBLE);
                dollarText.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                amountInput.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                inputMoneyLayout.setBackgroundResource(R.drawable.bg_cashout_inputerror);
            } else {
                // May shorten the text, which fires the text watcher again with the trimmed value.
                trimDecimalPlaces();
                inputTipsText.setVisibility(View.GONE);
                dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                amountInput.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                updateArrivalAmount();
            }
        }
    }

    /**
     * Handles the account-info load. On success it updates totalBalance and its label, consumes
     * autoFillAmount, reports the balance to the host and revalidates. On failure it tries the
     * token handler, then the withdrawal handler, and falls back to a toast.
     */
    private void handleTradeInfo(HttpResponse info) {
        if (info.isSuccess()) {
            if (info.getData() != null) {
                AccountInfo tradeInfo = (AccountInfo) info.getData();
                // When the response has no data, the previous totalBalance is kept and still
                // passed through formatBalance.
                totalBalance = tradeInfo.getFreeMargin();
            }
            CurrencyUtil currencyUtil = CurrencyUtil.INSTANCE;
            totalBalance = currencyUtil.formatBalance(totalBalance);
            totalMoneyText.setText(currencyUtil.formatAmountWithSecondarySymbol(requireContext(), totalBalance));
            if (autoFillAmount) {
                autoFillAmount = false;
                // Setting the text fires the text watcher, which validates the filled amount; the
                // cursor is then moved to the end.
                amountInput.setText(DecimalUtils.roundDownString(totalBalance, 2));
                amountInput.setSelection(amountInput.getText().length());
            }
            if (cashOutListener != null) {
                // Only the balance argument is filled; the other three are null.
                cashOutListener.submitDetails(null, null, null, totalBalance);
            }
            revalidateAmount();
        } else if (!ErrorHandler.handleTokenError(cashOutAct, info.getErrorCode(), info.getErrorInfo())) {
            if (!ErrorHandler.handleWithdrawError(cashOutAct, info.getErrorCode(), info.getErrorInfo())) {
                showCusToast(info.getErrorInfo());
            }
        }
    }

    /**
     * Applies the cash-out info response. It replaces the cards in the list and the adapter, and
     * shows the list only when cards exist. It copies the limits, fee settings and beneficiary
     * fields into the fields that validation, the preview and the add-card dialog read. It then
     * refreshes the preview and reports the minimum to the host. onResume and reloadCashOutData
     * both trigger this load, so the cards and limits are refreshed each time.
     */
    private void handleCashOutInfo(HttpResponse info) {
        if (info.isSuccess()) {
            if (info.getData() != null) {
                cashOutInfo = (CashoutOrderInfo) info.getData();
                if (((CashoutOrderInfo) info.getData()).getBankInfos() != null && ((CashoutOrderInfo) info.getData()).getBankInfos().size() > 0) {
                    //设置adapter
                    bankListView.setVisibility(View.VISIBLE);
                    // The list and the adapter are cleared before adding, so repeated loads
                    // replace the cards instead of appending duplicates.
                    cardList.clear();
                    cardList.addAll(((CashoutOrderInfo) info.getData()).getBankInfos());
                    bankAdapter.clearBanks();
                    bankAdapter.addBanks(cardList);
                } else {
                    //没有卡片时隐藏listview
                    bankListView.setVisibility(View.GONE);
                }

                // feeTip takes the arrival-time detail and limitTip the expected-charges text.
                feeTip = ((CashoutOrderInfo) info.getData()).getExpArrivalTimeDet();
                limitTip = ((CashoutOrderInfo) info.getData()).getExpComCharges();
                cardNotice = ((CashoutOrderInfo) info.getData()).getCashoutExplain();
                minAmount = ((CashoutOrderInfo) info.getData()).getCashMinAmount();
                // The hint combines the funds currency symbol with the minimum amount; a missing
                // minimum passes through orDefault with an empty default.
                String moneyNum = cashOutAct.getResources().getString(R.string.s10_80, AppSettings.getInstance().
                        getFundsCurrencySymbol(), NumberUtils.orDefault(((CashoutOrderInfo) info.getData()).getCashMinAmount(), ""));
                amountInput.setHint(moneyNum);
                SpannableUtils.with(cashOutTimeText)
                        .append(getResources().getString(R.string.s11_9))
                        .setForegroundColor(ContextCompat.getColor(cashOutAct, R.color.color_9096BB_or_84888E))
                        .append(((CashoutOrderInfo) info.getData()).getArrivalTime())
                        .create();
                cardNumber = ((CashoutOrderInfo) info.getData()).getBeneficiaryName();
                cardName = ((CashoutOrderInfo) info.getData()).getBeneficiaryAddress();
                // The fee mode and fee amount are set before updateArrivalAmount below, which
                // reads them.
                cashOutMode = ((CashoutOrderInfo) info.getData()).getFeeType();
                feeAmount = ((CashoutOrderInfo) info.getData()).getFee();
                cashOutRateText = ((CashoutOrderInfo) info.getData()).getCashMinFee();
                maxAmount = ((CashoutOrderInfo) info.getData()).getCashMaxAmount();
                cardLimitText = ((CashoutOrderInfo) info.getData()).getMethodIds();
                cardKind = ((CashoutOrderInfo) info.getData()).getCountrys();
                cardHint = ((CashoutOrderInfo) info.getData()).getBirth();
                bankCode = ((CashoutOrderInfo) info.getData()).getFirstName();
                bankBranch = ((CashoutOrderInfo) info.getData()).getLastName();
                updateArrivalAmount();
                if (cashOutListener != null) {
                    cashOutListener.submitDetails(null, null, minAmount, null);
                }
            }
        } else if (!ErrorHandler.handleTokenError(cashOutAct, info.getErrorCode(), info.getErrorInfo())) {
            if (!ErrorHandler.handleWithdrawError(cashOutAct, info.getErrorCode(), info.getErrorInfo())) {
                showCusToast(info.getErrorInfo());
            }
        }
    }

    /**
     * Chooses how to confirm the split plan. When every non-null item has cashout type "1" or "2"
     * and method id 10, and there are at least two items, CashOutSplitDialog is built with a click
     * that goes on to password verification. An item of type "1" with method 10 keeps the flag,
     * while an item of type "3" clears it. Otherwise a single-order plan goes to
     * CashOutConfirmDialog and any other plan opens CashOutOrderSplitDetailAct.
     */
    private void handleSplitOrder(HttpResponse response) {
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                splitOrderInfo = (CashoutFeeResult) response.getData();
                // 仅当没有任何非空拆单项命中下面的条件时才为true
                boolean isBankAndFaster = true;
                // An empty or null list leaves the flag true, but the size check below still sends
                // such a plan down the other path.
                if (ListUtils.isNotEmpty(splitOrderInfo.getSplitList())) {
                    for (int i = 0; i < splitOrderInfo.getSplitList().size(); i++) {
                        CashoutSplitItem item = splitOrderInfo.getSplitList().get(i);
                        if (item != null) {
                            if ((!"1".equals(item.getCashoutType()) && !"2".equals(item.getCashoutType())) || 10 != item.getMethodId()) {
                                isBankAndFaster = false;
                                break;
                            }
                        }
                    }
                }

                if (isBankAndFaster && ListUtils.isNotEmpty(splitOrderInfo.getSplitList()) && splitOrderInfo.getSplitList().size() >= 2) {
                    new CashOutSplitDialog(cashOutAct, (CashoutFeeResult) response.getData(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            verifyPasswordAndWithdraw();
                        }
                    });
                } else {
                    // isSingleFlag selects the inline confirmation: its confirm action continues
                    // to password verification and its cancel action only closes the dialog.
                    if (splitOrderInfo.isSingleFlag()) {
                        CashOutConfirmDialog.Companion.showDialog(getActivity(), splitOrderInfo, this::onPasswordConfirm, CashOutWireTransferFrag::dismissDialog);
                    } else {
                        // The detail screen reports back through onActivityResult with
                        // REQUEST_CODE_WITHDRAW.
                        CashOutOrderSplitDetailAct.launch(requireActivity(), splitOrderInfo, true, REQUEST_CODE_WITHDRAW);
                    }
                }
            } else {
                // Failures go first to the withdrawal error-code handler, then to the error
                // handler with the message, and finally to a toast.
                if (!ErrorHandler.handleWithdrawErrorCode(cashOutAct, response.getErrorCode())) {
                    if (!ErrorHandler.handleWithdrawError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
                        showCusToast(response.getErrorInfo());
                    }
                }
            }
        }
    }

    private static void onTipsClick(DialogModule.WTextView textView) {

    }

    /**
     * Adapts verifyPasswordAndWithdraw to the Unit-returning function type that
     * CashOutConfirmDialog takes.
     */
    private Unit onPasswordConfirm() {
        verifyPasswordAndWithdraw();
        return null;
    }

    /**
     * Cancel action for CashOutConfirmDialog: it only dismisses the dialog, so requestParams stays
     * as built for another attempt.
     */
    private static Unit dismissDialog(Dialog dialog) {
        dialog.dismiss();
        return null;
    }

    /**
     * Upload action of the two-button dialog: it opens the scheme named por through SchemeRouter,
     * logs the tap and closes the dialog.
     */
    private void onUploadPorClick(DialogInterface dialog, View view) {
        SchemeRouter.openScheme(cashOutAct, "por");
        AnalyticsUtils.logEvent2(cashOutAct, "upload_dialog_por_identification_withdraw");
        dialog.dismiss();
    }

    /**
     * Logs the later choice and closes the dialog without navigating.
     */
    private void onLaterPorClick(DialogInterface dialog, View view) {
        AnalyticsUtils.logEvent2(cashOutAct, "later_dialog_por_identification_withdraw");
        dialog.dismiss();
    }

    /**
     * OK action of the single-button dialog: it logs and closes.
     */
    private void onOkPorClick(DialogInterface dialog, View view) {
        AnalyticsUtils.logEvent2(cashOutAct, "ok_dialog_por_identification_withdraw");
        dialog.dismiss();
    }

    /**
     * Same as onUploadPorClick but logs the rejected-case event.
     */
    private void onUploadAgainRejectedClick(DialogInterface dialog, View view) {
        SchemeRouter.openScheme(cashOutAct, "por");
        AnalyticsUtils.logEvent2(cashOutAct, "upload_again_dialog_por_identification_rejected_withdraw");
        dialog.dismiss();
    }

    /**
     * Logs the later choice for the rejected case and closes the dialog.
     */
    private void onLaterRejectedClick(DialogInterface dialog, View view) {
        AnalyticsUtils.logEvent2(cashOutAct, "later_dialog_por_identification_rejected_withdraw");
        dialog.dismiss();
    }

    /**
     * Handles the final withdraw response. It clears the loading indicator and the submitting flag
     * and closes the password dialog. It then opens the result screen or shows the dialog tied to
     * the error code. Codes without a dedicated branch go to the token handler, then the
     * withdrawal handler, and finally a toast.
     */
    private void handleWithdrawResult(HttpResponse response) {
        cashOutAct.dismissLoading2();
        submitting = false;
        if (response != null) {
            // For error code "404" the password dialog stays open; any other response closes it
            // when it is still showing and its context is valid.
            if (!"404".equals(response.getErrorCode())) {
                if (passwordDialog != null && passwordDialog.isShowing() && ActivityUtils2.isContextValid(passwordDialog.getContext())) {
                    passwordDialog.dismiss();
                }
            }
            if (response.isSuccess()) {
                CashOutWireResObj data = (CashOutWireResObj) response.getData();
                //构造提现结果
                LogUtil2.error(tag, "电汇取现===" + new Gson().toJson(response));
                // The popup takes the response body and buttons when present; a response without
                // data still opens the result screen, with only the split fields set.
                CashoutPopup popup = new CashoutPopup();
                if (data != null && data.getBody() != null) {
                    popup.setSubTitle(data.getBody().getMsgText());
                    popup.setRemark(data.getBody().getRemarkText());
                    popup.setBussinessEnv(1);
                    popup.setBody(data.getBody());
                    popup.setButtons(data.getButtons());
                }
                if (data != null) {
                    popup.setAuto(data.getAuto());
                    popup.setFundsRecordIds(data.getFundsRecordIds());
                }
                // With a split plan the popup uses the outer layer; setSofort is false when the
                // plan has split items and true when it has none.
                if (splitOrderInfo != null) {
                    popup.setUseOuterLayer(true);
                    popup.setSplitCashoutDialogObj(splitOrderInfo);
                    if (ListUtils.isNotEmpty(splitOrderInfo.getSplitList())) {
                        popup.setSofort(false);
                    } else {
                        popup.setSofort(true);
                    }
                }
                // submitAmount is the amount saved by submitWithdraw, so the result screen shows
                // what was requested rather than the current input.
                CashOutResultDisAct.Launcher.launchWithCashOut(cashOutAct, submitAmount, "", popup, splitOrderInfo, cashOutAct.mInfo.getH5Icon(), cashOutAct.mInfo.getLinkUrl(), 1);
            } else {
                // Deposit offer: confirm opens CashInAct with the source "cashout" and logs the
                // tap, while cancel only logs.
                if (response.getErrorCode().equals("70035")) {
                    Dialog dialog = DialogUtils.createConfirmDialog(getActivity(), getResources().getString(R.string.s11_114), response.getErrorInfo(),
                            getResources().getString(R.string.s11_117), getResources().getString(R.string.s11_116), new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm(Object object) {
                                    LogUtil2.debug("Log", "点击了 充值");
                                    AnalyticsUtils.logEvent2(cashOutAct, "deposit_dialog_deposit_activity_withdraw");
                                    CashInAct.launchCashIn(cashOutAct, "cashout");
                                }

                                @Override
                                public void onCancel() {
                                    LogUtil2.debug("Log", "点击了 稍后");
                                    AnalyticsUtils.logEvent2(cashOutAct, "later_dialog_deposit_activity_withdraw");
                                }
                            });
                    if (dialog != null) {
                        dialog.show();
                    }
                } else if ("80030".equals(response.getErrorCode())) {
                    // The cast requires the host to be a BaseActivity.
                    ThirdPartyDepositDialogs.showThirdPartyDepositPopup((BaseActivity) getActivity(), response.getErrorInfo());
                } else if ("20002".equals(response.getErrorCode())) {
                    // The first listener retries verifyPasswordAndWithdraw with the same
                    // requestParams, and the next password input replaces the earlier one; the
                    // second listener opens the password reset screen.
                    DialogHelper.showNightDualButtonDialogWithIcons(cashOutAct, true, cashOutAct.getString(R.string.s11_168),
                            cashOutAct.getString(R.string.s11_170), cashOutAct.getString(R.string.s11_169),
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View view) {
                                    verifyPasswordAndWithdraw();
                                    dialog.dismiss();
                                }
                            }, new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View view) {
                                    ResetPwdIndexAct.launchDefault(cashOutAct, false);
                                    dialog.dismiss();
                                }
                            });
                } else if ("80026".equals(response.getErrorCode()) || "80027".equals(response.getErrorCode())
                        || "80028".equals(response.getErrorCode())) {
                    // The three codes share one branch. 80026 and 80028 show an upload-or-later
                    // dialog, each with its own upload text and events. 80027 shows a single OK
                    // dialog that stays open when the user taps outside it.
                    if ("80026".equals(response.getErrorCode())) {
                        DialogHelper.showHeaderContentDualButtonDialog(cashOutAct, null, response.getErrorInfo(),
                                cashOutAct.getResources().getString(R.string.s32_223),
                                cashOutAct.getResources().getString(R.string.s6_122),
                                (dialog, view) -> onUploadPorClick(dialog, view),
                                (dialog, view) -> onLaterPorClick(dialog, view));

                    } else if ("80027".equals(response.getErrorCode())) {
                        DialogModule dialog = new DialogModule.Builder(cashOutAct, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                                .setBackground(com.netease.nim.uikit.R.drawable.white_round_6dp)
                                .setCancelable(true)
                                .setMargin(32, 40)
                                .setPadding(16)
                                .setContent(response.getErrorInfo(), 18, ContextCompat.getColor(cashOutAct, com.netease.nim.uikit.R.color.color_030303),  24, 0, 24, 0, CashOutWireTransferFrag::onTipsClick)
                                .addPositiveButton(getResources().getString(R.string.s1_14), 16, ContextCompat.getColor(cashOutAct, R.color.white_no_theme), 0, (dialog1, view) -> onOkPorClick(dialog1, view))
                                .setOutsideCancelable(false)
                                .build();
                        DialogUtils.setWindowWidth350(dialog.getWindow());
                        dialog.show();
                    } else if ("80028".equals(response.getErrorCode())) {
                        DialogHelper.showHeaderContentDualButtonDialog(cashOutAct, null, response.getErrorInfo(),
                                cashOutAct.getResources().getString(R.string.s13_54),
                                cashOutAct.getResources().getString(R.string.s6_122),
                                (dialog, view) -> onUploadAgainRejectedClick(dialog, view),
                                (dialog, view) -> onLaterRejectedClick(dialog, view));

                    }
                } else if ("30018".equals(response.getErrorCode()) || "70038".equals(response.getErrorCode())) {
                    // These codes show the message and reload both the cash-out info and the
                    // balance, so the form shows fresh limits and funds.
                    showCusToast(response.getErrorInfo());
                    reloadCashOutData();
                } else {
                    if (!ErrorHandler.handleTokenError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
                        if (!ErrorHandler.handleWithdrawError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
                            showCusToast(response.getErrorInfo());
                        }
                    }
                }
            }
        }
    }

    //清空输入框
    private void onClearInput(View v) {
        // Clearing the text fires the watcher's empty branch; the tips, split prompt and card
        // controls are also reset here, because checkAmount may have disabled the cards.
        amountInput.setText("");
        tipsLayout.setVisibility(View.GONE);
        setSplitPromptVisible(false);
        addNewCardLayout.setEnabled(true);
        addNewCardText.setEnabled(true);
        bankAdapter.setEnabled(true);
    }

    /**
     * Binds the views, installs the click listeners and the amount text watcher, and fills the
     * static texts. It reads cashOutAct, so it runs after the cast in onCreateView.
     */
    private void initView(View v) {
        rootView = v.findViewById(R.id.rootView);
        tipsLayout = v.findViewById(R.id.ll_tips);
        retainTipsText = (TextView) v.findViewById(R.id.tv_retain_tips);
        quickModifyText = (TextView) v.findViewById(R.id.tv_quick_modify);
        inputTipsText = (TextView) v.findViewById(R.id.tv_input_tips);
        dollarText = (TextView) v.findViewById(R.id.tv_dollar);
        cashOutAmountText = (TextView) v.findViewById(R.id.tv_cashout_jn);
        arrivalAmountText = (TextView) v.findViewById(R.id.tv_arrival_amount);
        cashOutTimeText = (TextView) v.findViewById(R.id.tv_cashouttime_jn);
        bankCardText = (TextView) v.findViewById(R.id.tv_bank_card);
        totalMoneyText = (TextView) v.findViewById(R.id.tv_totalMoney);
        amountInput = (EditText) v.findViewById(R.id.ed_inputMoney);
        clearInputButton = v.findViewById(R.id.et_clear_cashout);
        bankListView = (ListView) v.findViewById(R.id.list_bank);
        qaLayout = (LinearLayout) v.findViewById(R.id.line_qa);
        inputMoneyLayout = v.findViewById(R.id.line_input_money);
        //银行卡列表
        bankAdapter = new BankCardAdapter(getContext(), 0, new ArrayList<>());
        bankListView.setAdapter(bankAdapter);
        addNewCardLayout = v.findViewById(R.id.line_add_newcard);
        addNewCardLayout.setOnClickListener(this);
        addNewCardText = (TextView) v.findViewById(R.id.text_add_newcard);
        addNewCardText.setText("+ " + getString(R.string.s11_73));
        //提现详细信息
        feeDetailLayout = v.findViewById(R.id.line_feeinfo_detail);
        allCashOutTipsText = (TextView) v.findViewById(R.id.tv_all_cashout_tips);
        feeDetailLayout.setVisibility(View.GONE);
        //提现
        submitButton = v.findViewById(R.id.btn_submit);
        noticePercentLayout = v.findViewById(R.id.rel_notice_percent);
        splitPromptLayout = v.findViewById(R.id.line_split_order_prompt);
        rateText = (TextView) v.findViewById(R.id.text_show_rate);
        ewalletCashOutText = (TextView) v.findViewById(R.id.tv_ewallet_cashout);
        ewalletCashOutText.setOnClickListener(this);
        limitExplainText = (TextView) v.findViewById(R.id.text_limit_explain);
        limitExplainText.setOnClickListener(this);
        closeNoticeButton = v.findViewById(R.id.img_close_notice);
        // Closing posts a hide event instead of hiding the view directly, so every registered
        // subscriber hides its notice.
        closeNoticeButton.setOnClickListener(CashOutWireTransferFrag::onCloseNoticeClick);
        getAllButton = v.findViewById(R.id.bt_getall);//提取全部
        // Turns the chat text into a link to the customer-service scheme and logs an analytics
        // event when it is tapped.
        SpanTextUtils.setPlainHtmlLinks((TextView) v.findViewById(R.id.text_chat_withus),
                getResources().getString(R.string.s11_76), R.color.app_btn_bgcolor_v3, "",
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        AnalyticsUtils.logEvent2(cashOutAct, "chat_withdraw");
                        return false;
                    }
                }, "bkfxgo://customerService");
        quickModifyText.setOnClickListener(this);
        retainTipsText.setOnClickListener(this);
        getAllButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 输入框监听
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addNewCardLayout.setEnabled(true);
                addNewCardText.setEnabled(true);
                bankAdapter.setEnabled(true);
                // Empty input hides the clear button, resets the preview and the error styling,
                // enables get-all, disables submit and switches to the smaller empty-state text
                // size.
                if (StringUtils2.isEmpty(amountInput.getText().toString())) {
                    clearInputButton.setVisibility(View.GONE);
                    updateArrivalAmount();
                    inputTipsText.setVisibility(View.GONE);
                    dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    inputMoneyLayout.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                    getAllButton.setClickable(true);
                    getAllButton.setEnabled(true);
                    submitButton.setClickable(false);
                    submitButton.setEnabled(false);
                    allCashOutTipsText.setVisibility(View.GONE);
                    amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cash_out_input_money_empty_text_size));
                    amountInput.getPaint().setFakeBoldText(false);
                } else {
                    // A lone dot becomes "0."; setText re-enters this watcher with "0.", so this
                    // pass returns early and the nested pass does the work.
                    if (".".equals(amountInput.getText().toString())) {//只输入.时补成0.
                        amountInput.setText("0.");
                        amountInput.setSelection(amountInput.getText().length());
                        return;
                    }

                    amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cash_out_input_money_text_size));
                    amountInput.getPaint().setFakeBoldText(true);
                    clearInputButton.setVisibility(View.VISIBLE);

                    // Submit starts enabled for any non-empty input and is turned off below only
                    // when validation runs and fails.
                    submitButton.setClickable(true);
                    submitButton.setEnabled(true);

                    if (!StringUtils2.isEmpty(totalBalance)) {
                        // isAmountValid applies the balance, limit, near-balance and card-balance
                        // rules, and writes the message of the rule that fails.
                        if (!isAmountValid()) {

                            inputTipsText.setVisibility(View.VISIBLE);
                            dollarText.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            amountInput.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            inputMoneyLayout.setBackgroundResource(R.drawable.bg_cashout_inputerror);
                            submitButton.setClickable(false);
                            submitButton.setEnabled(false);
                            // On failure the retention tips are hidden and both previews are set
                            // to dashes.
                            tipsLayout.setVisibility(View.GONE);
                            arrivalAmountText.setText(" -");
                            cashOutAmountText.setText(" -");

                        } else {

                            trimDecimalPlaces();
                            inputMoneyLayout.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                            inputTipsText.setVisibility(View.GONE);
                            dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                            amountInput.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                            updateArrivalAmount();
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearInputButton.setOnClickListener(this::onClearInput);

        // The Q&A view is added only when the host info has questions; removeAllViews runs first,
        // so a recreated view never holds two copies.
        if (cashOutAct.mInfo != null && cashOutAct.mInfo.getWtQa() != null && cashOutAct.mInfo.getWtQa().size() > 0) {
            CashInQaView cashInQaView = new CashInQaView(cashOutAct, cashOutAct.mInfo.getWtQa(), cashOutAct.mInfo.getQaUrl());
            qaLayout.removeAllViews();
            qaLayout.addView(cashInQaView);
        }
        dollarText.setText(AppSettings.getInstance().getFundsCurrencySymbol());
    }

    /**
     * Full check used while typing: limits are on and the near-balance stay-frame request is
     * enabled.
     */
    boolean isAmountValid() {
        return checkAmount(true, false);
    }

    /**
     * Checks the input against the balance, the optional min and max limits and the card balance.
     * On the first failure it writes that rule's message into inputTipsText and returns false.
     * limitCheck turns on the min/max rule. When percentage is false, the near-balance branch
     * runs: it marks the amount as adjusted and requests a stay frame when less than 1 would
     * remain. Every call first hides the split prompt and re-enables the cards.
     */
    boolean checkAmount(boolean limitCheck, boolean percentage) {
        double moneyNum = 0, amount = 0, max = 0, min = 0;
        try {
            String numStr = amountInput.getText().toString().trim();
            if (StringUtils2.isEmpty(numStr)) {
                return false;
            }
            // Values not reached before a parse failure stay 0. Commas are stripped from each
            // string, so "1,250.00" parses as 1250.
            moneyNum = Double.parseDouble(numStr.replaceAll(",", ""));
            amount = Double.parseDouble(totalBalance.replaceAll(",", ""));
            max = Double.parseDouble(maxAmount.replaceAll(",", ""));
            min = Double.parseDouble(minAmount.replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSplitPromptVisible(false);
        bankAdapter.setEnabled(true);
        // Example: a balance of 500 with an input of 500.01 fails here.
        if (moneyNum > amount) {//金额超过可用余额
            inputTipsText.setText(R.string.s11_25);
            return false;
        }

        if (!percentage) {
            // Example: a balance of 500 with an input of 499.5 leaves 0.5, so a stay frame is
            // requested with mode 0 and get-all is disabled. During a get-all fill this branch is
            // skipped.
            if (amount - moneyNum < 1 && !isWithdrawingAll) {
                amountAdjusted = true;
                withdrawMode = 0;
                // The response reaches the stay-frame observer; because amountAdjusted is now
                // true, it shows tips instead of submitting.
                cashOutViewModel.loadStayFrame(submitMode, 0);
                getAllButton.setClickable(false);
                getAllButton.setEnabled(false);
            } else {
                getAllButton.setClickable(true);
                getAllButton.setEnabled(true);
                tipsLayout.setVisibility(View.GONE);
                allCashOutTipsText.setVisibility(View.GONE);
            }
        }

        if (limitCheck) {
            // max and min are checked only when limitCheck is true, and an amount equal to either
            // limit passes.
            if (moneyNum > max) {
                inputTipsText.setText(R.string.s11_26);
                return false;
            } else if (moneyNum < min) {
                inputTipsText.setText(getString(R.string.s11_127, AppSettings.getInstance().getFundsCurrencySymbol(), minAmount));
                return false;
            }
        }

        double cardBalance = cashOutAct.card_balance;

        // Card-balance rule: with card_balance 300, an input of 350 is only 50 above it, so the
        // check fails and the card list and add-card controls are disabled. An input of 450 is 150
        // above it and passes. A card balance of 0 or less skips the rule.
        if (cardBalance > 0 && moneyNum - cardBalance < 100) {//与卡余额的差额不足100时不可提交
            inputTipsText.setText(getString(R.string.s11_262));
            bankAdapter.setEnabled(false);
            addNewCardLayout.setEnabled(false);
            addNewCardText.setEnabled(false);
            return false;
        }

        // The split prompt is shown only when a positive card balance is exceeded by at least 100,
        // which is the same condition that let the check pass above.
        setSplitPromptVisible((moneyNum - cardBalance >= 100) && (cardBalance > 0));

        return true;
    }

    /**
     * Fills the input with the whole balance. Without a balance it sets autoFillAmount and loads
     * the account info, so the fill happens later in handleTradeInfo; otherwise it fills at once
     * through roundDownString and trimTrailingZeros.
     */
    void fillAllAmount() {
        if (StringUtils2.isEmpty(totalBalance)) {
            autoFillAmount = true;
            cashOutViewModel.loadAccountInfo();
        } else {
            amountInput.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundDownString(totalBalance, 2)));
            amountInput.setSelection(amountInput.getText().length());
        }
    }

    /**
     * For "12.3456" the dot is at index 2 and four digits follow, so the text becomes substring(0,
     * 5) = "12.34" with the cursor at the end; "12.3" and "12" stay unchanged.
     */
    void trimDecimalPlaces() {//输入金额小数点3位或以上，抛弃3位以后的数值
        String repText = amountInput.getText().toString().trim();
        int index = repText.indexOf(".");
        if (index != -1) {
            String after = repText
                    .substring(repText.indexOf(".") + 1, repText.length());
            if (after.length() > 2) {
                after = repText.substring(0, index + 3);
                amountInput.setText(after);
                amountInput.setSelection(after.length());
            }
        }
    }

    /**
     * Only disables: false turns off submit and get-all once the view exists, and true does
     * nothing. The buttons come back through the text watcher and validation.
     */
    public void setSubmitEnabled(boolean isEnable) {
        if (!isEnable) {
            if (submitButton != null) {
                submitButton.setClickable(false);
                getAllButton.setClickable(false);
                submitButton.setEnabled(false);
                getAllButton.setEnabled(false);
            }
        }
    }


    /**
     * Sends requestParams, first asking for the trade password when the device setting requires
     * one. The encrypted password goes into the same map under "password", so a retry replaces it.
     * The method does nothing while a request is in flight. requestParams is built by
     * submitWithdraw, which runs earlier in the chain.
     */
    public void verifyPasswordAndWithdraw() {
        if (!submitting) {
            if (DeviceUtils2.isTradePasswordRequired(cashOutAct)) {
                DialogUtils.showPasswordDialog(cashOutAct, null, new DialogUtils.InputCallback() {
                    @Override
                    public void onInput(Dialog dialog, String input) {
                        // Kept so that handleWithdrawResult can close this dialog after the
                        // response.
                        passwordDialog = dialog;
                        try {
                            requestParams.put("password", PasswordEncryptor.encrypt(input));
                            sendWithdrawRequest(requestParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
            } else {
                sendWithdrawRequest(requestParams);
            }
        }
    }

    /**
     * Registers every observer against the view lifecycle owner, so they stop with the view and
     * are registered again when the view is recreated. Both view models are scoped to the
     * activity, so loads triggered by anything else in that activity also reach these handlers.
     */
    public void observeViewModels() {
        // Live account updates only refresh the balance label and report the balance to the host;
        // unlike handleTradeInfo, they do not revalidate the input.
        tradeViewModel = new ViewModelProvider(requireActivity()).get(AccountLiveViewModel.class);
        tradeViewModel
                .getAccountLiveData()
                .observe(getViewLifecycleOwner(), new Observer<AccountInfo>() {
                    @Override
                    public void onChanged(AccountInfo tradeInfoData) {
                        if (tradeInfoData != null) {
                            CurrencyUtil currencyUtil = CurrencyUtil.INSTANCE;
                            totalBalance = currencyUtil.formatBalance(tradeInfoData.getFreeMargin());
                            totalMoneyText.setText(currencyUtil.formatAmountWithSecondarySymbol(requireContext(), totalBalance));
                            if (cashOutListener != null) {
                                cashOutListener.submitDetails(null, null, null, totalBalance);
                            }
                        }
                    }
                });

        // Each load has its own handler: account info, cash-out info, withdraw result, split plan
        // and stay frame.
        cashOutViewModel = ViewModelProviders.of(getActivity()).get(WithdrawViewModel.class);
        cashOutViewModel.getAccountInfo().observe(getViewLifecycleOwner(), this::handleTradeInfo);
        cashOutViewModel.getCashOutBanks().observe(getViewLifecycleOwner(), this::handleCashOutInfo);
        //提现
        cashOutViewModel.getWireInsert().observe(getViewLifecycleOwner(), this::handleWithdrawResult);
        //拆单
        cashOutViewModel.getSplitList().observe(getViewLifecycleOwner(), response -> handleSplitOrder(response));
        // Decides what a stay frame leads to. A non-empty title rate fills the tips, logs the show
        // point and records today's key; it also shows the retention dialog unless ClickThrottle
        // reports a call within 2000 ms. A print rate alone only fills the tips. Otherwise types 1
        // and 2 show a dialog per user until its preference key is set, and then submit directly.
        // Any other type submits only when amountAdjusted is false, as after the submit button.
        cashOutViewModel.getStayFrame().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CashOutSelectStayFrame>>() {
            @Override
            public void onChanged(HttpResponse<CashOutSelectStayFrame> response) {
                if (response.isSuccess() && response.getData() != null) {
                    withdrawDetail = response.getData();
                    // Get-all only: the all-cash-out hint appears when the frame has neither rate
                    // and no input error is showing.
                    if (submitMode == 0) {//全部取出
                        if (StringUtils2.isNotEmpty(withdrawDetail.getTitleRate()) || StringUtils2.isNotEmpty(withdrawDetail.getPrintRate()) || inputTipsText.getVisibility() == View.VISIBLE) {
                            allCashOutTipsText.setVisibility(View.GONE);
                        } else {
                            allCashOutTipsText.setVisibility(View.VISIBLE);
                            allCashOutTipsText.setText(R.string.s11_123);
                        }
                    }
                    if (StringUtils2.isNotEmpty(withdrawDetail.getTitleRate())) {
                        if (StringUtils2.isNotEmpty(withdrawDetail.getPrintRate())) {
                            // The retain text changes only when a print rate is present; otherwise
                            // the previous text stays.
                            retainTipsText.setText(getString(R.string.s11_300, withdrawDetail.getPrintRate()));
                        }
                        tipsLayout.setVisibility(View.VISIBLE);
                        if (cashOutAct.mInfo != null) {
                            // Profit-loss status 1 uses a fixed quick-modify label; other statuses
                            // put the print rate into it.
                            if (cashOutAct.mInfo.getProfitLossStatus() == 1) {
                                quickModifyText.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyText.setText(getString(R.string.s11_296, withdrawDetail.getPrintRate()));
                            }
                        }

                        //埋点
                        if (StringUtils2.isNotEmpty(withdrawDetail.getShowPoint())) {
                            AnalyticsUtils.logEvent2(cashOutAct, withdrawDetail.getShowPoint());
                        }
                        // When the throttle check reports a recent call, the dialog is skipped,
                        // but the tips layout and today's key are still set.
                        if (!ClickThrottle.isThrottled(2000L)) {
                            Dialog tipsDialog = DialogUtils.createCashOutDialog(getActivity(),
                                    getResources().getString(R.string.s11_294, withdrawDetail.getTitleRate()),
                                    (StringUtils2.isNotEmpty(withdrawDetail.getTitleRate())),
                                    null, withdrawDetail.getContent(), getResources().getString(R.string.s11_8),
                                    getResources().getString(R.string.s11_296, withdrawDetail.getRightRate()),
                                    true, new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public void onConfirm(Object object) {
                                            // Confirm applies the quick modify to the amount by
                                            // clicking that button.
                                            quickModifyText.performClick();
                                            AnalyticsUtils.logEvent2(cashOutAct, withdrawDetail.getLeavePoint());
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Cancel records today's key, revalidates (which may
                                            // request another frame when the amount is close to
                                            // the balance) and keeps the tips visible.
                                            if (null != userInfo) {
                                                SpUtils.putInt(cashOutAct, tag + DateUtils.formatDate(System.currentTimeMillis()) + userInfo.getUserId(), 1);
                                            }

                                            isAmountValid();
                                            tipsLayout.setVisibility(View.VISIBLE);
                                            AnalyticsUtils.logEvent2(cashOutAct, withdrawDetail.getAllCashOutPoint());
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(@NonNull Message msg) {
                                            // The product link opens ProductActivity with the host
                                            // info's product code.
                                            ProductActivity.start(getActivity(), cashOutAct.mInfo.getProductCode());
                                            return false;
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(@NonNull Message msg) {
                                            AnalyticsUtils.logEvent2(cashOutAct, withdrawDetail.getClosePoint());
                                            return false;
                                        }
                                    });
                            if (tipsDialog != null) {
                                tipsDialog.show();
                            }
                        }
                        // Written each time a title rate arrives, after the dialog decision; the
                        // get-all handler reads this same key to choose its mode.
                        SpUtils.putInt(cashOutAct, tag + DateUtils.formatDate(System.currentTimeMillis()) + userInfo.getUserId(), 1);

                    } else if (StringUtils2.isNotEmpty(withdrawDetail.getPrintRate())) {
                        if (StringUtils2.isNotEmpty(withdrawDetail.getPrintRate())) {
                            retainTipsText.setText(getString(R.string.s11_300, withdrawDetail.getPrintRate()));
                        }
                        tipsLayout.setVisibility(View.VISIBLE);
                        if (cashOutAct.mInfo != null) {
                            if (cashOutAct.mInfo.getProfitLossStatus() == 1) {
                                quickModifyText.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyText.setText(getString(R.string.s11_296, withdrawDetail.getPrintRate()));
                            }
                        }
                    } else {
                        // Type 1: the process dialog is shown once per user, under a preference
                        // key written right after it is shown; later frames go straight to
                        // submitWithdraw.
                        if (1 == withdrawDetail.getType()) {
                            if (SpUtils.getInt(cashOutAct, "key_dialog_withdraw_process" + userInfo.getUserId()) > 0) {
                                //已经展示过了 直接提交
                                LogUtil2.error(tag, "当天已经展示过了 直接过掉 btn_submit !!!!!!!");
                                submitWithdraw();
                            } else {
                                AnalyticsUtils.logEvent2(cashOutAct, "dialog_doing_withdraw");
                                DialogHelper.showDualButtonDialog(getActivity(), NumberUtils.orDefault(withdrawDetail.getTitle(), cashOutAct.getResources().getString(R.string.s11_317)),
                                        cashOutAct.getResources().getString(R.string.s11_318),
                                        cashOutAct.getResources().getString(R.string.s11_319),
                                        cashOutAct.getResources().getString(R.string.s11_117), new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                dialog.dismiss();
                                                LogUtil2.error(tag, "继续提现按钮点击!!!!!!!");
                                                submitWithdraw();
                                                AnalyticsUtils.logEvent2(cashOutAct, "continue_dialog_doing_withdraw");
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                dialog.dismiss();
                                                AnalyticsUtils.logEvent2(cashOutAct, "later_dialog_doing_withdraw");
                                            }
                                        });

                                // Written as soon as the dialog is shown, whichever button is
                                // pressed later.
                                SpUtils.putInt(cashOutAct, "key_dialog_withdraw_process" + userInfo.getUserId(), 1);

                            }
                        } else if (2 == withdrawDetail.getType()) {
                            if (SpUtils.getInt(cashOutAct, "key_dialog_withdraw_analysts" + userInfo.getUserId()) > 0) {
                                submitWithdraw();
                            } else {
                                AnalyticsUtils.logEvent2(cashOutAct, "dialog_telegram_withdraw");
                                DialogHelper.showNightAwareDualButtonDialog(getActivity(),true, withdrawDetail.getTitle(),
                                        cashOutAct.getString(R.string.s11_321),
                                        cashOutAct.getString(R.string.s11_319),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                dialog.dismiss();
                                                AnalyticsUtils.logEvent2(cashOutAct, "close_dialog_telegram_withdraw");

                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                if (StringUtils2.isNotEmpty(withdrawDetail.getButtonUrl())) {
                                                    SpUtils.putInt(cashOutAct, "key_dialog_withdraw_analysts" + userInfo.getUserId(), 1);
                                                    // URLs with the app's own scheme are routed inside
                                                    // the app; any other URL is opened with an
                                                    // ACTION_VIEW intent.
                                                    if(withdrawDetail.getButtonUrl().startsWith("bkfxgo://")) {
                                                        SchemeRouter.openScheme(cashOutAct, withdrawDetail.getButtonUrl());
                                                    }else{
                                                        AnalyticsUtils.logEvent2(cashOutAct, "add_dialog_telegram_withdraw");
                                                        Uri uri = Uri.parse(withdrawDetail.getButtonUrl());
                                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                                        startActivity(it);
                                                    }

                                                }
                                                dialog.dismiss();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View view) {
                                                submitWithdraw();
                                                AnalyticsUtils.logEvent2(cashOutAct, "all_dialog_telegram_withdraw");
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else if (!amountAdjusted) {
                            submitWithdraw();
                        }
                    }
                } else {
                    // Errors are shown as a toast except for code "99999", which stays silent.
                    if (!"99999".equals(response.getErrorCode())) {
                        showCusToast(response.getErrorInfo());
                    }
                }

            }
        });
    }

    /**
     * Reloads the cash-out info on every resume, so new cards and changed limits appear. It relies
     * on observeViewModels having set cashOutViewModel in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        cashOutViewModel.loadCashOutBanks();
    }

    /**
     * Toggles the split prompt; checkAmount hides it before validating and shows it only in the
     * card-balance case.
     */
    public void setSplitPromptVisible(boolean visible) {
        if (visible) {
            splitPromptLayout.setVisibility(View.VISIBLE);
        } else {
            splitPromptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes both the cash-out info and the balance; each response goes to its own observer.
     */
    public void reloadCashOutData() {
        cashOutViewModel.loadCashOutBanks();
        cashOutViewModel.loadAccountInfo();
    }

    /**
     * Builds the withdraw notice dialog from the host info; profit-loss status 1 and other
     * statuses use different messages and event names. When the balance is between 30 and 100,
     * both excluded, the texts show the currency symbol with 10 instead of 10% and the leave event
     * changes. A balance of 50 takes that branch, while 30 or 100 does not. Without host info no
     * dialog is built.
     */
    @SuppressLint("StringFormatInvalid")
    public void showWithdrawNoticeDialog() {
        if (cashOutAct.mInfo == null) {
            return;
        }
        // totalBalance has to hold a number at this point; commas are removed before parsing.
        double memNum = Double.parseDouble(totalBalance.replaceAll(",", ""));
        String okButtonText;
        String title;
        String message;
        if (cashOutAct.mInfo.getProfitLossStatus() == 1) {
            title = getResources().getString(R.string.s11_294, "10%");
            okButtonText = getResources().getString(R.string.s11_296, "10%");
            message = getResources().getString(R.string.s11_295, cashOutAct.mInfo.getProductName(), AppSettings.getInstance().getFundsCurrencySymbol(), "10%");
            closeEventId = "close_withdraw_dialog_1_wire_transfer";
            leaveEventId = "leave_2_withdraw_dialog_1_wire_transfer";
            withdrawAllEventId = "withdrawall_withdraw_dialog_1_wire_transfer";
            symbolEventId = "symbol_withdraw_dialog_01_wire_transfer";
            if (memNum > 30 && memNum < 100) {
                title = getResources().getString(R.string.s11_294, AppSettings.getInstance().getFundsCurrencySymbol() + " " + "10");
                okButtonText = getResources().getString(R.string.s11_296, AppSettings.getInstance().getFundsCurrencySymbol() + " " + "10");
                message = getResources().getString(R.string.s11_295, cashOutAct.mInfo.getProductName(),
                        AppSettings.getInstance().getFundsCurrencySymbol(),
                        AppSettings.getInstance().getFundsCurrencySymbol() + " " + "10");
                leaveEventId = "leave_1_withdraw_dialog_1_wire_transfer";
            }
            AnalyticsUtils.logEvent2(cashOutAct, "view_withdraw_dialog_1_wire_transfer");
        } else {
            title = getResources().getString(R.string.s11_294, "10%");
            message = getResources().getString(R.string.s11_298, cashOutAct.mInfo.getProductName(),
                    AppSettings.getInstance().getFundsCurrencySymbol() + " " + cashOutAct.mInfo.getAvgAmount(), "10%");
            okButtonText = getResources().getString(R.string.s11_296, "10%");
            closeEventId = "close_withdraw_dialog_2_wire_transfer";
            leaveEventId = "leave_2_withdraw_dialog_2_wire_transfer";
            withdrawAllEventId = "withdrawall_withdraw_dialog_2_wire_transfer";
            symbolEventId = "symbol_withdraw_dialog_02_wire_transfer";
            if (memNum > 30 && memNum < 100) {
                title = getResources().getString(R.string.s11_294, AppSettings.getInstance().getFundsCurrencySymbol() + "10");
                message = getResources().getString(R.string.s11_298, cashOutAct.mInfo.getProductName(),
                        AppSettings.getInstance().getFundsCurrencySymbol() + cashOutAct.mInfo.getAvgAmount(),
                        AppSettings.getInstance().getFundsCurrencySymbol() + " " + "10");
                okButtonText = getResources().getString(R.string.s11_296, AppSettings.getInstance().getFundsCurrencySymbol() + " " + "10");
                leaveEventId = "leave_1_withdraw_dialog_2_wire_transfer";
            }
            AnalyticsUtils.logEvent2(cashOutAct, "view_withdraw_dialog_2_wire_transfer");
        }
        // Confirm clicks quick modify and logs the leave event, cancel logs the withdraw-all
        // event, the product link opens ProductActivity, and closing logs the close event.
        Dialog tipsDialog = DialogUtils.createMsgDialog(getActivity(), title,
                !StringUtils2.isEmpty(title), null, message,
                getResources().getString(R.string.s11_8), okButtonText,
                true, new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm(Object object) {
                        quickModifyText.performClick();
                        AnalyticsUtils.logEvent2(cashOutAct, leaveEventId);
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsUtils.logEvent2(cashOutAct, withdrawAllEventId);
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        ProductActivity.start(getActivity(), cashOutAct.mInfo.getProductCode());
                        AnalyticsUtils.logEvent2(cashOutAct, symbolEventId);
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        AnalyticsUtils.logEvent2(cashOutAct, closeEventId);
                        return false;
                    }
                });
        promptDialog = tipsDialog;
        if (promptDialog != null) {
            promptDialog.show();
        }
    }

    /**
     * Adds the split plan's fee-reduce count, shows the loading indicator while the activity is
     * valid, sets submitting and calls insertWire. The map is changed in place, so the count stays
     * in requestParams for retries. A null map does nothing.
     */
    void sendWithdrawRequest(final Map<String, String> params) {
        if (params != null) {
            //填充拆单信息
            if (splitOrderInfo != null) {
                params.put("cashFeeReduceRemaindTimes", "" + splitOrderInfo.getCashFeeReduceRemaindTimes());
            }
            if (ActivityUtils2.isActivityValid(cashOutAct)) {
                cashOutAct.showLoading2(getString(R.string.s19_54));
            }
            submitting = true;
            cashOutViewModel.insertWire(params);
        }
    }


    /**
     * Final client-side check before the split request. It rejects zero, negative or unparsable
     * amounts and amounts under minAmount, the latter with a dialog that can clear the input. It
     * also rejects amounts failing checkAmount with limits, a missing user and no selected card.
     * It then fills requestParams with the user, amount, card and method, and asks for a split
     * plan, which handleSplitOrder receives.
     */
    void submitWithdraw() {
        double num = 0;
        try {
            // An unparsable amount leaves num at 0, which fails the next check.
            num = Double.parseDouble(amountInput.getText().toString().trim().replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (num <= 0) {
            showCusToast(R.string.s11_28);
            return;
        }

        // Example: with minAmount "50" an input of 30 shows the minimum dialog, and its callback
        // empties the input.
        if (StringUtils2.isNotEmpty(minAmount) && num < Double.parseDouble(minAmount)) {
            DialogUtils.createNegPosDialog(((Activity) getContext()),
                    getString(R.string.s11_127, AppSettings.getInstance().getFundsCurrencySymbol(), minAmount), null,
                    getString(R.string.s11_82), false, null, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            amountInput.setText("");
                            return false;
                        }
                    });
            return;
        }
        // percentage true keeps this check from requesting another stay frame.
        if (!checkAmount(true, true)) {
            showCusToast(R.string.s11_29);
            return;
        }

        UserInfoDao userInfoDao = new UserInfoDao(cashOutAct);
        if (!userInfoDao.hasUser()) {
            showCusToast(R.string.s11_74);
            return;
        }

        CashoutOrderInfo.BankAccountInfo selectedBankCard = null;
        try {
            // An exception from the adapter is handled the same way as no selection.
            selectedBankCard = bankAdapter.getSelectedBank();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (selectedBankCard == null) {
            showCusToast(getString(R.string.s11_329));
            return;
        }

        AnalyticsUtils.logEvent2(cashOutAct, "modify_withdraw");

        requestParams = ErrorHandler.getCommonParams(cashOutAct);
        requestParams.put("uuid", userInfoDao.getUser().getUserId());
        // The request carries formatAmountFromDouble's text, while submitAmount keeps the raw
        // double text for the result screen.
        requestParams.put("amount", DecimalUtils.formatAmountFromDouble(num));
        submitAmount = "" + num;
        requestParams.put("cardIds", selectedBankCard.getId());
        submitCardLabel = selectedBankCard.getBankName() + "(" + selectedBankCard.getBankAccount() + ")";
        requestParams.put("cardNum", "" + selectedBankCard.getBankAccount());
        requestParams.put("methodId", selectedBankCard.getMethodId());
        requestParams.put("payType", PAY_TYPE_BANK);
        //拆单
        cashOutViewModel.loadSplitList(requestParams);

    }

    /**
     * Return path from CashOutOrderSplitDetailAct: an OK result for REQUEST_CODE_WITHDRAW
     * continues to password verification with the saved requestParams, and any other result leaves
     * the withdrawal unsent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WITHDRAW) {
            verifyPasswordAndWithdraw();
        }
    }

    /**
     * Both get-all and submit go through loadStayFrame. Get-all sets amountAdjusted, so the
     * observer only shows tips; submit clears it, so the observer can call submitWithdraw.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_getall) {//全部取出
            amountAdjusted = true;
            // isWithdrawingAll wraps fillAllAmount so that the watcher's validation does not
            // request its own stay frame. It is cleared right after, so a fill delayed until the
            // balance loads runs without it.
            isWithdrawingAll = true;
            fillAllAmount();
            submitMode = 0;
            // The key uses an empty user id when no user is stored.
            UserInfo user = UserInfoDao.getInstance().getUser();
            String onlyUserId = "";
            if (null != user && StringUtils2.isNotEmpty(user.getUserId())) {
                onlyUserId = user.getUserId();
            }
            int times = SpUtils.getInt(cashOutAct, tag + DateUtils.formatDate(System.currentTimeMillis()) + onlyUserId);
            LogUtil2.error(tag, "times=" + times);
            // withdrawMode is 1 only when today's stored value for this user reads -1.
            if (times == -1) {
                withdrawMode = 1;
            } else {
                withdrawMode = 0;
            }
            cashOutViewModel.loadStayFrame(submitMode, withdrawMode);
            isWithdrawingAll = false;
            getAllButton.setClickable(false);
            getAllButton.setEnabled(false);
            AnalyticsUtils.logEvent2(v.getContext(), "withdraw_all_wire_transfer_withdraw");
        } else if (v.getId() == R.id.btn_submit) {//提现
            // A card has to be selected before any stay frame is requested.
            if (null == bankAdapter || bankAdapter.getSelectedBank() == null) {
                showCusToast(getString(R.string.s11_329));
                return;
            }

            amountAdjusted = false;
            submitMode = 1;

            withdrawMode = 0;
            cashOutViewModel.loadStayFrame(1, 0);

        } else if (v.getId() == R.id.line_add_newcard) {//添加新卡
            AnalyticsUtils.logEvent2(v.getContext(), "add_wire_transfer_withdraw");
            // The add-card dialog gets the beneficiary and personal fields from the last cash-out
            // info response; before that response arrives, they are null.
            SelectMethodDialog selectMethodDialog = new SelectMethodDialog((BaseActivity) v.getContext());
            selectMethodDialog.setBeneficiaryName(cardNumber);
            selectMethodDialog.setBeneficiaryAddress(cardName);
            selectMethodDialog.setBirthDate(cardHint);
            selectMethodDialog.setFirstName(bankCode);
            selectMethodDialog.setLastName(bankBranch);
            selectMethodDialog.setCashoutExplain(cardNotice);
            selectMethodDialog.showMethodsFor(cardLimitText, cardKind);
        } else if (v.getId() == R.id.text_limit_explain) {
            new LimitExplainDialog(cashOutAct, null);
            AnalyticsUtils.logEvent2(v.getContext(), "notes_on_withdrawal_limit_credit_card_withdraw");
        } else if (v.getId() == R.id.tv_ewallet_cashout) {//ewallet page
            ((CashOutAct) getActivity()).viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_quick_modify) {
            // Quick modify: with coefficient type "1", a balance of 1000 and a coefficient of 0.9
            // give the input formatMoney of 900. With type "2" the balance minus 2 is used, so
            // 1000 becomes 998. Any other type leaves the input unchanged but still hides the
            // tips.
            double money = Double.parseDouble(totalBalance.replaceAll(",", ""));
            tipsLayout.setVisibility(View.GONE);
            if ("1".equals(withdrawDetail.getCoefficientType())) {
                amountInput.setText(DecimalUtils.formatMoney(money * Double.parseDouble(withdrawDetail.getCoefficient())));
            } else if ("2".equals(withdrawDetail.getCoefficientType())) {
                amountInput.setText(DecimalUtils.formatMoney(money - 2));
            }
            if (cashOutAct.mInfo != null) {
                if (cashOutAct.mInfo.getProfitLossStatus() == 1) {
                    AnalyticsUtils.logEvent2(v.getContext(), "modify_withdraw_note_1_wire_transfer");
                } else {
                    AnalyticsUtils.logEvent2(v.getContext(), "modify_withdraw_note_2_wire_transfer");
                }
            }
        } else if (v.getId() == R.id.tv_retain_tips) {
            // Only profit-loss status 0 opens the product page from the retain tips.
            if (cashOutAct.mInfo != null && cashOutAct.mInfo.getProfitLossStatus() == 0) {
                ProductActivity.start(getActivity(), cashOutAct.mInfo.getProductCode());
                AnalyticsUtils.logEvent2(v.getContext(), "symobl_withdraw_note_2_wire_transfer");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement WithdrawCallback, and every
        // call site checks for that.
        if (context instanceof WithdrawCallback) {
            cashOutListener = (WithdrawCallback) context;
        }
    }

    /**
     * Sets cashOutAct and userInfo first, because observeViewModels and initView both use the
     * activity. Observers are registered before the views are bound; LiveData delivers only once
     * the view lifecycle has started, by which time the views exist. The tips get default texts,
     * and the EventBus registration is guarded so a recreated view does not register twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        cashOutAct = (CashOutAct) getContext();
        userInfo = new UserInfoDao(cashOutAct).getUser();
        View v = LayoutInflater.from(cashOutAct).inflate(R.layout.frag_cash_out_wire_transfer, container, false);
        observeViewModels();
        initView(v);
        limitTip = getString(R.string.s11_21);
        feeTip = getString(R.string.s11_22);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CashOutHelper.Companion.updateHeaderMargin(v, this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the fragment itself is destroyed, matching the guarded
        // registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. It either
     * shows the notice with the margin ratio inserted into the HTML string or hides it, and it
     * ignores events that arrive before initView has bound the layout.
     */
    public void onEventMainThread(MarginNoticeEvent event) {
        if (noticePercentLayout == null) {
            return;
        }

        if (event.shouldShowNotice) {

            noticePercentLayout.setVisibility(View.VISIBLE);

            Spanned sp = Html.fromHtml(getContext().getResources().getString(R.string.s11_149, event.marginRatio), null, new SpanStyleTagHandler());
            rateText.setText(sp);
        } else {
            noticePercentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static so it can serve as a method reference; it posts a hide event with an empty ratio.
     */
    private static void onCloseNoticeClick(View view) {
        EventBus.getDefault().post(new MarginNoticeEvent(false, ""));
    }


}
