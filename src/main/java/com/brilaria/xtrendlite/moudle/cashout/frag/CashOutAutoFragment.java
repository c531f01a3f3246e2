/*
 * Runs an automatic cash-out form in which the user enters an amount, picks a saved bank card and
 * submits a withdrawal. onCreateView reads the type and countryId arguments, attaches LiveData
 * observers and binds views; onResume then loads the user's cards, and account info fills the
 * available balance. Each edit of the amount runs checkAmountValid and refreshes the fee and
 * arrival display. The submit and get-all buttons request a stay frame, whose observer may show
 * retention dialogs before submitWithdraw builds requestParams and requests the split list.
 * onSplitOrderChecked leads to requestPasswordAndSubmit, and the transfer result launches the
 * result screen or handles error codes.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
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
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardAutoListAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutOrderSplitDetailAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutResultDisAct;
import com.brilaria.xtrendlite.moudle.cashout.adapter.WireTransferCardAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSelectStayFrame;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutTypeObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutWireResObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutPopup;
import com.brilaria.xtrendlite.moudle.cashout.event.MarginNoticeEvent;
import com.brilaria.xtrendlite.moudle.cashout.listener.WithdrawCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.AddressSelectDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutConfirmDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutHelper;
import com.brilaria.xtrendlite.moudle.cashout.util.LimitExplainDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.ThirdPartyDepositDialogs;
import com.brilaria.xtrendlite.moudle.cashout.view.CashInQaView;
import com.brilaria.xtrendlite.moudle.cashout.vm.AccountLiveViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel;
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
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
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
 * Every click listener set in initView is this fragment, and onClick dispatches on view id. Server
 * results come back through LiveData observers registered in initViewModels. Fields such as
 * requestParams, splitOrderInfo, actionType and autoSubmit carry state from one step of the
 * withdrawal chain to the next.
 */
public class CashOutAutoFragment extends CashOutBaseFragment implements View.OnClickListener {
    /**  拆单 */
    public static final int REQUEST_CODE_SPLIT_ORDER = 87654;
    /**
     * Captured in the password input callback so onWithdrawResult can dismiss it once the server
     * answers. It is left open when the error code is "404".
     */
    private Dialog passwordDialog;
    private AccountLiveViewModel tradeInfoModel;
    /**
     * Holds the server's card list; it is cleared and refilled on every successful card load
     * before being handed to the adapter.
     */
    List<CashoutDetail.BankBranchInfo> bankCardList = new ArrayList<>();
    View rootView;
    View addNewCardLine;
    TextView dollarText;
    TextView totalMoneyText;
    public TextView quickModifyText;
    public TextView retainTipsText;
    TextView inputTipsText;
    public View tipsLayout;
    TextView bankCardText;
    TextView cashOutFeeText;
    TextView leftBracketText2;
    TextView rightBracketText2;
    ListView bankListView;
    CashOutAct cashOutActivity;
    TextView feeTipsText;
    EditText moneyInput;
    View clearButton;
    List<CashoutDetail.BankType> bankTypes;
    /**
     * Server minimum kept as a string and empty until card info loads. In checkAmountValid,
     * parsing stops at the first failure, so every limit parsed after it keeps its default.
     */
    String minAmount = "";
    private String maxAmount;
    private double feeRate;
    /**
     * Fee type from the server. In refreshArrivalAmount, 1 takes the delayed callback path and 2
     * subtracts feeRate locally; any other value leaves the fee and arrival views unchanged.
     */
    private int inputMode;
    TextView originalPriceText2;
    TextView arrivalAmountText2;
    TextView cashOutTimeText;
    /**
     * Free-margin string after CurrencyUtil.formatBalance. It may contain commas, so every parse
     * strips them first. It stays empty until account info arrives, and the text watcher skips
     * validation while it is empty.
     */
    String availableBalance = "";
    /** 交易记录信息 */
    AccountInfo tradeInfo;
    private String feeTipsContent;
    private Map<String, String> requestParams;
    /**
     * 0 when the amount is within 1 of the balance (or get-all was tapped), 1 otherwise. It is
     * sent to loadStayFrame, and the stay-frame observer shows the all-cash-out tip only while it
     * is 0.
     */
    private int actionType;
    /**
     * Sent with get-all stay-frame requests. It is 1 only when today's per-user preference key
     * reads -1.
     */
    private int feeReduceFlag;

    /**
     * Last successful stay-frame response. The quick-modify click reads its coefficient fields and
     * the dialog callbacks read its analytics point names.
     */
    private CashOutSelectStayFrame withdrawInfo;
    IndiaCashOutViewModel cashOutInfoModel;
    CashOutViewModel2 withdrawModel;
    String cashOutNoteOne;
    String cashOutNoteTwo;
    String cashOutNoteThree;
    /**
     * Set when "all" is tapped before the balance is known. It is cleared once the next
     * account-info success refills the input.
     */
    boolean fillAllOnLoad = false;
    /**
     * Set in doSubmitWithdraw and cleared when the transfer result arrives. While it is set,
     * requestPasswordAndSubmit returns at once, so a second transfer cannot be started.
     */
    boolean submitting = false;
    private View submitButton;
    private String tag = "CashOutAutoFragment";
    private Dialog withdrawDialog;
    private View getAllButton;
    private View splitOrderPromptLine;
    /**
     * Result of loadSplitList, overwritten on every successful check. Its remaining fee-reduce
     * count is added to the transfer params, and it is passed to the result screen.
     */
    private CashoutFeeResult splitOrderInfo;
    /**
     * Bank type remembered when add-card fields are requested; onAddCardListLoaded forwards it to
     * the add-card list screen.
     */
    Long selectedBankTypeId;
    View feeInfoDetailLine;
    private View noticePercentLine;
    private TextView rateText, limitExplainText;
    LinearLayout qaLayout;
    public CashOutViewModel cashOutExtraModel;
    private UserInfo userInfo;
    private TextView bottomMessageText, allCashOutTipsText;
    private WithdrawCallback cashOutListener;
    /**
     * True when the server's isNeedSplit is 1. It turns on the card_balance checks in
     * checkAmountValid.
     */
    private boolean hasMinLimit;
    private View closeNoticeButton;
    /**
     * Set by get-all and by the withdraw-all branch of checkAmountValid, and cleared only by the
     * submit button. While it is true, a stay-frame response with no retention content does not
     * submit by itself.
     */
    private boolean autoSubmit = false;
    /**
     * True from a get-all tap until the next text change, so the refresh triggered by the
     * filled-in amount uses the fee callback.
     */
    private boolean getAllPending = false;
    /**
     * Card whose modify action was tapped. onAddCardFormLoaded copies its account, bank and branch
     * into the edit form.
     */
    private CashoutDetail.BankBranchInfo selectedCard2;
    /**
     * True only inside the get-all click handler. It stops checkAmountValid from sending its own
     * stay-frame request while get-all sends one.
     */
    private boolean inGetAll = false;

    /**
     * Amount string saved when params are built and shown on the result screen after a successful
     * transfer.
     */
    private String submitAmount = "";
    private String selectedCardLabel = "";
    public View inputLine;
    /**
     * The host must be a CashOutAct, because the context is cast to it. View models are wired
     * before the views are bound. LiveData delivers nothing until the view lifecycle starts, so
     * every observer finds its views set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cashOutActivity = (CashOutAct) getContext();

        View rootView = LayoutInflater.from(cashOutActivity).inflate(R.layout.frag_cash_out_auto, container, false);

        userInfo = new UserInfoDao(cashOutActivity).getUser();
        Bundle arguments = getArguments();
        if (null != arguments) {
            payType = arguments.getInt("type");
            countryId = arguments.getInt("countryId");
        }
        LogUtil2.debug(tag, "提现信息 ，type：" + payType + " - countryId:" +countryId);

        initViewModels();

        initView(rootView);

        initData();

        // Placeholder notes; onCashOutInfoLoaded replaces them with the server's values.
        cashOutNoteTwo = getString(R.string.s11_21);
        cashOutNoteOne = getString(R.string.s11_22);
        // The guard avoids registering twice if the view is created again. The fragment stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CashOutHelper.Companion.updateHeaderMargin(rootView, this);

        return rootView;
    }

    /**
     * Written by showWithdrawConfirmDialog before it builds the dialog and read later by that
     * dialog's callbacks, which can only reach them as fields.
     */
    String symbolTrackEvent = "", withdrawAllTrackEvent = "", leaveTrackEvent = "", closeTrackEvent = "";
    /**
     * Rechecks the typed amount once the balance is known. Empty input returns early and leaves
     * the button as it is. The button is enabled before the check because refreshArrivalAmount
     * shows dashes whenever the button is disabled. checkAmountValid(false, true) skips the
     * min/max limits and the stay-frame request.
     */
    private void updateSubmitState() {
        if (moneyInput != null) {
            if (StringUtils2.isEmpty(moneyInput.getText().toString().trim()))
                return;
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            if (!checkAmountValid(false, true)) {
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                inputTipsText.setVisibility(View.VISIBLE);
                dollarText.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                moneyInput.setTextColor(getContext().getResources().getColor(R.color.app_errortips));

                inputLine.setBackgroundResource(R.drawable.bg_cashout_inputerror);
            } else {
                // Trims extra decimals before the arrival amount is computed. The trim's setText
                // runs the text watcher again.
                limitDecimalPlaces();
                inputLine.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                inputTipsText.setVisibility(View.GONE);
                dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                moneyInput.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                refreshArrivalAmount(true);
            }
        }
    }

    private void initView(View rootView) {
        this.rootView = rootView.findViewById(R.id.rootView);
        this.tipsLayout = rootView.findViewById(R.id.ll_tips);
        this.retainTipsText =  rootView.findViewById(R.id.tv_retain_tips);
        this.quickModifyText =  rootView.findViewById(R.id.tv_quick_modify);
        this.inputTipsText = (TextView) rootView.findViewById(R.id.tv_input_tips);
        this.dollarText = (TextView) rootView.findViewById(R.id.tv_dollar);

        this.feeTipsText = (TextView) rootView.findViewById(R.id.text_fee_tips);
        this.cashOutFeeText = (TextView) rootView.findViewById(R.id.tv_cashout_jn);
        this.arrivalAmountText2 = (TextView) rootView.findViewById(R.id.tv_arrival_amount);
        this.cashOutTimeText = (TextView) rootView.findViewById(R.id.tv_cashouttime_jn);
        this.bankCardText = (TextView) rootView.findViewById(R.id.tv_bank_card);
        this.totalMoneyText = (TextView) rootView.findViewById(R.id.tv_totalMoney);
        this.moneyInput = (EditText) rootView.findViewById(R.id.ed_inputMoney);
        this.originalPriceText2 = (TextView) rootView.findViewById(R.id.tv_original_price);
        this.clearButton = rootView.findViewById(R.id.et_clear_cashout);
        this.bankListView = (ListView) rootView.findViewById(R.id.list_bank);
        this.rightBracketText2 = (TextView) rootView.findViewById(R.id.tv_right_bracket);
        this.leftBracketText2 = (TextView) rootView.findViewById(R.id.tv_left_bracket);
        this.inputLine =  rootView.findViewById(R.id.line_input_money);
        // Starts empty; onCashOutInfoLoaded fills it with the server's cards.
        cardAdapter = new WireTransferCardAdapter(getContext(), 0, new ArrayList<>());
        bankListView.setAdapter(cardAdapter);
        // Records the tapped card. Only when exactly one bank type exists does it request that
        // type's editable field options. With zero or several types the tap only stores the card.
        cardAdapter.setModifyListener(obj -> {
            selectedCard2 = obj;
            LogUtil2.error(tag, "点击到的 obj =" + new Gson().toJson(obj));
            if (bankTypes != null && !bankTypes.isEmpty()) {
                if (bankTypes.size() == 1) {
                    AnalyticsUtils.logEvent2(getContext(), "tw_card_add_show");
                    CashoutDetail.BankType bankTypesObj = bankTypes.get(0);
                    if (bankTypesObj != null) {
                        startAddCardAlt(bankTypesObj);
                    }
                }
            }
        });
        this.addNewCardLine = rootView.findViewById(R.id.line_add_newcard);
        this.addNewCardLine.setOnClickListener(this);
        this.feeInfoDetailLine = rootView.findViewById(R.id.line_feeinfo_detail);
        this.submitButton = rootView.findViewById(R.id.btn_submit);
        splitOrderPromptLine = rootView.findViewById(R.id.line_split_order_prompt);
        noticePercentLine = rootView.findViewById(R.id.rel_notice_percent);
        rateText = rootView.findViewById(R.id.text_show_rate);
        this.limitExplainText = rootView.findViewById(R.id.text_limit_explain);
        this.bottomMessageText = rootView.findViewById(R.id.tv_bottom_message_sub);
        allCashOutTipsText = rootView.findViewById(R.id.tv_all_cashout_tips);
        limitExplainText.setOnClickListener(this);
        closeNoticeButton = rootView.findViewById(R.id.img_close_notice);
        qaLayout = rootView.findViewById(R.id.line_qa);
        closeNoticeButton.setOnClickListener(o -> onCloseNoticeClicked());
        this.getAllButton = rootView.findViewById(R.id.bt_getall);
        TextView chatFeedback = rootView.findViewById(R.id.text_chat_withus);
        // The message callback only logs an analytics event; the link itself points at the
        // customer-service scheme URI.
        SpanTextUtils.setUnderlinedLinks(
                chatFeedback,
                getResources().getString(R.string.s11_76),
                R.color.app_btn_bgcolor_v3,
                "",
                new Handler.Callback(){
                    @Override
                    public boolean handleMessage(Message msg) {
                        AnalyticsUtils.logEvent2(cashOutActivity, "chat_withdraw");

                        return false;
                    }
                },
                "bkfxgo://customerService");


        getAllButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        quickModifyText.setOnClickListener(this);
        retainTipsText.setOnClickListener(this);
        moneyInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Three cases. Empty input resets styles, disables submit and re-enables get-all. A
            // lone "." becomes "0." and returns early; that setText runs this method again with
            // "0.", which falls to the last branch. Any other text is validated against the
            // limits.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (StringUtils2.isEmpty(moneyInput.getText().toString())) {
                    moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cash_out_input_money_empty_text_size));
                    moneyInput.getPaint().setFakeBoldText(false);
                    refreshArrivalAmount(getAllPending);
                    clearButton.setVisibility(View.GONE);
                    inputTipsText.setVisibility(View.GONE);
                    dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    inputLine.setBackgroundResource(R.drawable.bg_cashin_moneyinput);

                    getAllButton.setClickable(true);
                    getAllButton.setEnabled(true);
                    allCashOutTipsText.setVisibility(View.GONE);
                    submitButton.setClickable(false);
                    submitButton.setEnabled(false);
                } else if (".".equals(moneyInput.getText().toString())) {
                    moneyInput.setText("0.");
                    moneyInput.setSelection(moneyInput.getText().length());
                    return;
                } else {
                    moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cash_out_input_money_text_size));
                    moneyInput.getPaint().setFakeBoldText(true);
                    clearButton.setVisibility(View.VISIBLE);

                    submitButton.setClickable(true);
                    submitButton.setEnabled(true);
                    inputTipsText.setVisibility(View.GONE);
                    // No validation runs until availableBalance is loaded, so the button stays
                    // enabled; updateSubmitState rechecks after onTradeInfoLoaded.
                    if (!StringUtils2.isEmpty(availableBalance)) {
                        if (!isAmountValidForSubmit()) {
                            inputTipsText.setVisibility(View.VISIBLE);
                            dollarText.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            moneyInput.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                            inputLine.setBackgroundResource(R.drawable.bg_cashout_inputerror);
                            submitButton.setClickable(false);
                            submitButton.setEnabled(false);
                            tipsLayout.setVisibility(View.GONE);
                            arrivalAmountText2.setText(" -");
                            cashOutFeeText.setText(" -");
                            // Even invalid input is trimmed to two decimals, so the field never
                            // keeps more than two.
                            clearFeeDisplay();
                            limitDecimalPlaces();
                        } else {
                            limitDecimalPlaces();
                            inputLine.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
                            inputTipsText.setVisibility(View.GONE);
                            dollarText.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                            moneyInput.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                            refreshArrivalAmount(getAllPending);
                        }
                    }
                }
                // Cleared after the first change, so only the text set by get-all counts as a
                // get-all refresh.
                getAllPending = false;
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        clearButton.setOnClickListener(view -> onClearInput());
    }

    /**
     * Adds the Q&A view only when the host's mInfo has entries; removeAllViews keeps it from being
     * added twice.
     */
    private void initData() {
        dollarText.setText(AppSettings.getInstance().getFundsCurrencySymbol());

        if (cashOutActivity.mInfo != null) {
            if (cashOutActivity.mInfo.getCcQa() != null && cashOutActivity.mInfo.getCcQa().size() > 0) {
                CashInQaView qaView = new CashInQaView(cashOutActivity, cashOutActivity.mInfo.getCcQa(), cashOutActivity.mInfo.getQaUrl());
                qaView.setMoreLis(view -> AnalyticsUtils.logEvent2(getActivity(), "click_more_quetion_fast"));

                qaLayout.removeAllViews();
                qaLayout.addView(qaView);
            }
        }
    }

    /**
     * Truncates rather than rounds. For "12.345", point is 2 and three decimals are typed, so
     * point becomes 5 and the text becomes "12.34". The setText runs the text watcher again with
     * the shorter value.
     */
    void limitDecimalPlaces() {
        String amount = moneyInput.getText().toString().trim();
        int point = amount.indexOf(".");
        if (point != -1) {
            int numDecimalsInput = amount.length() - (point + 1);    //输入的小数位的数量
            int limit = 2;
            if (numDecimalsInput > limit) {
                point += (limit + 1);
                amount = amount.substring(0, point);
                moneyInput.setText(amount);
                moneyInput.setSelection(amount.length());
            }
        }
    }

    /**
     * With no balance yet, it only sets the flag and requests account info, and onTradeInfoLoaded
     * fills the field when the result arrives. That path uses roundDownString alone, while this
     * branch also applies trimTrailingZeros.
     */
    void fillAllBalance() {
        if (StringUtils2.isEmpty(availableBalance)) {//还没有余额信息时，重新请求一次
            fillAllOnLoad = true;
            cashOutInfoModel.requestAccountInfo();
        } else {
            moneyInput.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundDownString(availableBalance, 2)));
            moneyInput.setSelection(moneyInput.getText().length());
        }
    }

    /**
     * Dashes are shown when submit is disabled or the field is empty. In mode 1 the work waits
     * until a card detail is loaded and runs after a short delay. It then checks whether the error
     * tip is showing: if so the amounts reset; if not, cashOutCallback runs when withCallback is
     * set, and showNoAmount runs otherwise.
     */
    private void refreshArrivalAmount(boolean withCallback) {
        if (!submitButton.isEnabled()) {
            cashOutFeeText.setText(" -");
            arrivalAmountText2.setText(" -");
            clearFeeDisplay();
            return;
        }
        String amountStr = moneyInput.getText().toString();
        double amount = DecimalUtils.parseDoubleSafe(amountStr);
        if (StringUtils2.isEmpty(amountStr)) {
            cashOutFeeText.setText(" -");
            arrivalAmountText2.setText(" -");
            clearFeeDisplay();
            return;
        }
        if (inputMode == 1) {
            if (null != selectedCard) {
                // 稍后根据输入提示的状态刷新金额显示
                ThreadUtil.runDelayed(() -> {
                    if (inputTipsText.getVisibility() == View.VISIBLE) {
                        resetAmountViews();
                    } else {
                        if (withCallback && cashOutCallback != null) {
                            cashOutCallback.handleMessage(Message.obtain());
                        } else {
                            showNoAmount();
                        }
                    }
                }, 60L);
            }
        } else if (inputMode == 2) {
            // Flat fee. An input of 100 with feeRate 2 gives DecimalUtils.subtract2(100, 2) = 98,
            // formatted to two places as 98.00 with the currency symbol.
            cashOutFeeText.setText(feeTipsContent);
            double receive = DecimalUtils.subtract2(amount, feeRate);
            arrivalAmountText2.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(getContext(), DecimalUtils.formatWithPrecision(receive, 2)));
        }
    }

    private void refreshArrivalAmountNoCallback() {
        refreshArrivalAmount(false);
    }

    /**
     * setText("") runs the text watcher's empty branch, which disables submit. This method also
     * hides the tips and split prompt and re-enables the card list that checkAmountValid may have
     * disabled.
     */
    private void onClearInput() {
        moneyInput.setText("");
        tipsLayout.setVisibility(View.GONE);
        setSplitPromptVisible(false);
        cardAdapter.setEnabled(true);
    }

    /**
     * Selection callback from AddressSelectDialog; a null type is ignored.
     */
    private void onBankTypeChosen(CashoutDetail.BankType type) {
        if (null != type) {
            startAddCard(type);
        }
    }

    /**
     * This fragment is itself registered on the bus, so onEventMainThread receives this event and
     * hides the notice line.
     */
    private void onCloseNoticeClicked() {
        EventBus.getDefault().post(new MarginNoticeEvent(false, ""));
    }

    /**
     * Both results arrive later through the observers; nothing is returned here.
     */
    public void reloadCashOutInfo() {
        withdrawModel.loadUserBanks(payType, countryId);
        cashOutInfoModel.requestAccountInfo();
    }

    /**
     * New-card path: the field list comes back in onAddCardListLoaded, which dismisses the loading
     * dialog whether or not the request succeeded.
     */
    private void startAddCard(CashoutDetail.BankType bankTypesObj) {
        cashOutActivity.showLoading2(getString(R.string.s19_54));
        this.selectedBankTypeId = bankTypesObj.getType();
        withdrawModel.loadBankFields(bankTypesObj.getType(), countryId);
    }

    /**
     * Edit path: it loads field options for the card in selectedCard2, and the response goes to
     * onAddCardFormLoaded.
     */
    private void startAddCardAlt(CashoutDetail.BankType bankTypesObj) {
        cashOutActivity.showLoading2(getString(R.string.s19_54));
        this.selectedBankTypeId = bankTypesObj.getType();
        withdrawModel.loadBankFieldOptions(bankTypesObj.getType(), countryId);
    }

    /**
     * 清除手续费相关的展示视图
     */
    private void clearFeeDisplay() {
        rightBracketText2.setVisibility(View.GONE);
        leftBracketText2.setVisibility(View.GONE);
        originalPriceText2.setVisibility(View.GONE);
        // Masks out only the strike-through bit, so the other paint flags stay set.
        originalPriceText2.setPaintFlags(originalPriceText2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText2.invalidate();
        originalPriceText2.setText(" -");
    }

    /**
     * Only disables. Passing true does nothing, so re-enabling is left to the text watcher and
     * updateSubmitState. The null check covers calls made before initView.
     */
    public void setSubmitEnabled(boolean show) {
        if (!show) {
            if (submitButton != null) {
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                getAllButton.setClickable(false);
                getAllButton.setEnabled(false);

            }
        }
    }

    /**
     * Builds a retention dialog in two variants chosen by profitLossStatus. A balance strictly
     * between 30 and 100 swaps the "10%" wording for the currency symbol plus 10: 50 uses the
     * amount text, while 30 or 100 keep the percent. The leave event also changes to its "leave_1"
     * name in that range.
     */
    @SuppressLint("StringFormatInvalid")
    public void showWithdrawConfirmDialog() {
        if (cashOutActivity.mInfo == null) return;
        String title, message, confirmText;
        // Expects availableBalance to hold a number; commas are removed before parsing.
        double availableNumber = Double.parseDouble(availableBalance.replaceAll(",", ""));
        if (cashOutActivity.mInfo.getProfitLossStatus() == 1) {
            title = getResources().getString(R.string.s11_294, "10%");
            confirmText = getResources().getString(R.string.s11_296, "10%");
            message = getResources().getString(R.string.s11_295, cashOutActivity.mInfo.getProductName(), AppSettings.getInstance().getFundsCurrencySymbol(), "10%");

            closeTrackEvent = "close_withdraw_dialog_1_cc";
            leaveTrackEvent = "leave_2_withdraw_dialog_1_cc";
            withdrawAllTrackEvent = "withdrawall_withdraw_dialog_1_cc";
            symbolTrackEvent = "symbol_withdraw_dialog_01_cc";
            if (availableNumber > 30 && availableNumber < 100) {
                title = getResources().getString(R.string.s11_294, AppSettings.getInstance().getFundsCurrencySymbol() + "10");
                confirmText = getResources().getString(R.string.s11_296, AppSettings.getInstance().getFundsCurrencySymbol() + "10");
                message = getResources().getString(R.string.s11_295, cashOutActivity.mInfo.getProductName(), AppSettings.getInstance().getFundsCurrencySymbol(), AppSettings.getInstance().getFundsCurrencySymbol() + "10");

                leaveTrackEvent = "leave_1_withdraw_dialog_1_cc";
            }
            AnalyticsUtils.logEvent2(cashOutActivity, "view_withdraw_dialog_1_cc");
        } else {
            title = getResources().getString(R.string.s11_294, "10%");
            message = getResources().getString(R.string.s11_298, cashOutActivity.mInfo.getProductName(),
                    AppSettings.getInstance().getFundsCurrencySymbol() + cashOutActivity.mInfo.getAvgAmount(),
                    "10%");
            confirmText = getResources().getString(R.string.s11_296, "10%");

            closeTrackEvent = "close_withdraw_dialog_2_cc";
            leaveTrackEvent = "leave_2_withdraw_dialog_2_cc";
            withdrawAllTrackEvent = "withdrawall_withdraw_dialog_2_cc";
            symbolTrackEvent = "symbol_withdraw_dialog_02_cc";
            if (availableNumber > 30 && availableNumber < 100) {
                title = getResources().getString(R.string.s11_294, AppSettings.getInstance().getFundsCurrencySymbol() + " 10");
                message = getResources().getString(R.string.s11_298, cashOutActivity.mInfo.getProductName(),
                        AppSettings.getInstance().getFundsCurrencySymbol() + cashOutActivity.mInfo.getAvgAmount(),
                        AppSettings.getInstance().getFundsCurrencySymbol() + " 10");
                confirmText = getResources().getString(R.string.s11_296, AppSettings.getInstance().getFundsCurrencySymbol() + " 10");
                leaveTrackEvent = "leave_1_withdraw_dialog_2_cc";
            }
            AnalyticsUtils.logEvent2(cashOutActivity, "view_withdraw_dialog_2_cc");
        }
        // Confirm runs the quick-modify click and logs the leave event. Cancel only logs the
        // withdraw-all event. The first extra callback opens the product page and the second logs
        // the close event.
        withdrawDialog = DialogUtils.createMsgDialog(getActivity(), title, !StringUtils2.isEmpty(title), null, message,
                getResources().getString(R.string.s11_8), confirmText, true, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm(Object params) {
                quickModifyText.performClick();
                AnalyticsUtils.logEvent2(cashOutActivity, leaveTrackEvent);
            }

            @Override
            public void onCancel() {
                AnalyticsUtils.logEvent2(cashOutActivity, withdrawAllTrackEvent);
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                ProductActivity.start(getActivity(), cashOutActivity.mInfo.getProductCode());
                AnalyticsUtils.logEvent2(cashOutActivity, symbolTrackEvent);
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                AnalyticsUtils.logEvent2(cashOutActivity, closeTrackEvent);
                return false;
            }
        });
        if (withdrawDialog != null) {
            withdrawDialog.show();
        }
    }

    public void initViewModels() {
        // This model is scoped to the activity. Its observer and onTradeInfoLoaded both write
        // availableBalance, and whichever arrives last sets it.
        tradeInfoModel = new ViewModelProvider(requireActivity()).get(AccountLiveViewModel.class);
        tradeInfoModel.getAccountLiveData().observe(getViewLifecycleOwner(), accountInfo -> {
            if (accountInfo != null) {
                availableBalance = accountInfo.getFreeMargin();
                availableBalance = CurrencyUtil.INSTANCE.formatBalance(availableBalance);
                totalMoneyText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireActivity(), availableBalance));
                if (cashOutListener != null) {
                    this.cashOutListener.submitDetails(null, null, null, availableBalance);
                }
            }
        });
        // All three models are activity-scoped, so other fragments of the same CashOutAct share
        // their LiveData.
        cashOutInfoModel = ViewModelProviders.of(getActivity()).get(IndiaCashOutViewModel.class);
        withdrawModel = ViewModelProviders.of(getActivity()).get(CashOutViewModel2.class);
        cashOutExtraModel = ViewModelProviders.of(getActivity()).get(CashOutViewModel.class);

        // Observed with the view as owner, like the others, so delivery follows this view's
        // lifecycle.
        withdrawModel.getUserBanks().observe(getViewLifecycleOwner(), this::onCashOutInfoLoaded);

        cashOutInfoModel.getAccountInfo().observe(getViewLifecycleOwner(), this::onTradeInfoLoaded);

        withdrawModel.getTransferInsert().observe(getViewLifecycleOwner(), this::onWithdrawResult);

        withdrawModel.getBankFields().observe(getViewLifecycleOwner(), this::onAddCardListLoaded);

        withdrawModel.getBankFieldOptions().observe(getViewLifecycleOwner(), this::onAddCardFormLoaded);

        withdrawModel.getSplitList().observe(getViewLifecycleOwner(), this::onSplitOrderChecked);

        // Stores the response, then takes one of three paths. With titleRate it shows the
        // retention tips and a dialog. With printRate only, it shows the tips alone. With neither,
        // it submits according to type. Neither rate path calls submitWithdraw; the user continues
        // from the tips or dialog.
        withdrawModel.getStayFrame().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CashOutSelectStayFrame>>() {
            @Override
            public void onChanged(HttpResponse<CashOutSelectStayFrame> cashOutSelectStayFrameHttpResponse) {
                if (cashOutSelectStayFrameHttpResponse.isSuccess() && null != cashOutSelectStayFrameHttpResponse.getData()) {
                    withdrawInfo = cashOutSelectStayFrameHttpResponse.getData();
                    // In withdraw-all mode the all-cash-out tip shows only when there is no
                    // titleRate, no printRate and no input error.
                    if (actionType == 0) {
                        if (StringUtils2.isNotEmpty(withdrawInfo.getTitleRate()) || StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())
                                || inputTipsText.getVisibility() == View.VISIBLE) {
                            allCashOutTipsText.setVisibility(View.GONE);
                        } else {
                            allCashOutTipsText.setVisibility(View.VISIBLE);
                            allCashOutTipsText.setText(R.string.s11_123);
                        }
                    }

                    if (StringUtils2.isNotEmpty(withdrawInfo.getTitleRate())) {
                        // An input error takes priority; no tips or dialog are shown over it.
                        if (inputTipsText.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                            retainTipsText.setText(getString(R.string.s11_300, withdrawInfo.getPrintRate()));
                        }
                        tipsLayout.setVisibility(View.VISIBLE);
                        CashOutTypeObj type = cashOutActivity.mInfo;
                        if (type != null) {
                            if (type.getProfitLossStatus() == 1) {
                                quickModifyText.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyText.setText(getString(R.string.s11_296, withdrawInfo.getPrintRate()));
                            }
                        }

                        if (StringUtils2.isNotEmpty(withdrawInfo.getShowPoint())) {
                            AnalyticsUtils.logEvent2(cashOutActivity,withdrawInfo.getShowPoint());
                        }
                        if (!ClickThrottle.isThrottled(2000L)) {
                            Dialog dialog = DialogUtils.createCashOutDialog(getActivity(), getResources().getString(R.string.s11_294, withdrawInfo.getTitleRate()), StringUtils2.isNotEmpty(withdrawInfo.getTitleRate()), null, withdrawInfo.getContent(),
                                    getResources().getString(R.string.s11_8), getResources().getString(R.string.s11_296, withdrawInfo.getRightRate()), true, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm(Object params) {
                                    quickModifyText.performClick();
                                    AnalyticsUtils.logEvent2(cashOutActivity, withdrawInfo.getAllCashOutPoint());
                                }

                                @Override
                                public void onCancel() {
                                    if (userInfo != null) {
                                        // Writing 1 to the dated per-user key means later get-all
                                        // taps that day read a value other than -1 and send
                                        // feeReduceFlag 0.
                                        SpUtils.putInt(cashOutActivity, tag + DateUtils.formatDate(System.currentTimeMillis()) + userInfo.getUserId(), 1);
                                    }
                                    // Cancelling runs the full validation again so the error tip
                                    // and split prompt match the current amount.
                                    isAmountValidForSubmit();
                                    tipsLayout.setVisibility(View.VISIBLE);
                                    AnalyticsUtils.logEvent2(cashOutActivity, withdrawInfo.getLeavePoint());
                                }

                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message message) {
                                    ProductActivity.start(getActivity(), cashOutActivity.mInfo.getProductCode());
                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(@NonNull Message message) {
                                    AnalyticsUtils.logEvent2(cashOutActivity, withdrawInfo.getClosePoint());
                                    return false;
                                }
                            });
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                        // Marks the day whether or not the dialog was shown.
                        SpUtils.putInt(cashOutActivity, tag + DateUtils.formatDate(System.currentTimeMillis()) + userInfo.getUserId(), 1);

                    } else if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                        if (inputTipsText.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        if (StringUtils2.isNotEmpty(withdrawInfo.getPrintRate())) {
                            retainTipsText.setText(getString(R.string.s11_300, withdrawInfo.getPrintRate()));
                        }
                        tipsLayout.setVisibility(View.VISIBLE);
                        CashOutTypeObj type = cashOutActivity.mInfo;
                        if (type != null) {
                            if (type.getProfitLossStatus() == 1) {
                                quickModifyText.setText(getString(R.string.s11_301));
                            } else {
                                quickModifyText.setText(getString(R.string.s11_296, withdrawInfo.getPrintRate()));
                            }
                        }
                    } else {
                        if (1 == withdrawInfo.getType()) {

                            // The key holds only the user id, with no date, so after the first
                            // showing every later type-1 response submits directly.
                            if (SpUtils.getInt(cashOutActivity, "key_dialog_withdraw_process" + userInfo.getUserId()) > 0) {
                                LogUtil2.error(tag, "当天已经展示过了 直接过掉 btn_submit !!!!!!!");
                                submitWithdraw();
                            } else {
                                AnalyticsUtils.logEvent2(cashOutActivity, "dialog_doing_withdraw");
                                DialogHelper.showDualButtonDialog(getActivity(), NumberUtils.defaultIfEmpty(withdrawInfo.getTitle(), cashOutActivity.getResources().getString(R.string.s11_317)),
                                        cashOutActivity.getResources().getString(R.string.s11_318), cashOutActivity.getResources().getString(R.string.s11_319), cashOutActivity.getResources().getString(R.string.s11_117), new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {

                                                dialog.dismiss();

                                                AnalyticsUtils.logEvent2(cashOutActivity, "continue_dialog_doing_withdraw");
                                                LogUtil2.error(tag, "继续提现按钮点击!!!!!!!");
                                                submitWithdraw();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                AnalyticsUtils.logEvent2(cashOutActivity, "later_dialog_doing_withdraw");

                                                dialog.dismiss();

                                            }
                                        });

                                // The flag is written when the dialog is shown, not when a button
                                // is pressed, so it never appears a second time.
                                SpUtils.putInt(cashOutActivity, "key_dialog_withdraw_process" + userInfo.getUserId(), 1);
                            }
                        } else if (2 == withdrawInfo.getType()) {
                            // Type 2 keeps showing its dialog until the listener that opens a
                            // button URL runs, because only that listener writes the flag. The
                            // close listener only logs; the third listener submits.
                            if (SpUtils.getInt(cashOutActivity, "key_dialog_withdraw_analysts" + userInfo.getUserId()) > 0) {
                                submitWithdraw();
                            } else {
                                AnalyticsUtils.logEvent2(cashOutActivity, "dialog_telegram_withdraw");
                                DialogHelper.showNightAwareDualButtonDialog(getActivity(), true, withdrawInfo.getTitle(),
                                        cashOutActivity.getString(R.string.s11_321), cashOutActivity.getString(R.string.s11_319),
                                        new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                AnalyticsUtils.logEvent2(cashOutActivity, "close_dialog_telegram_withdraw");

                                                dialog.dismiss();
                                            }
                                        }, new DialogModule.DialogClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, View v) {
                                                if (StringUtils2.isNotEmpty(withdrawInfo.getButtonUrl())) {
                                                    SpUtils.putInt(cashOutActivity, "key_dialog_withdraw_analysts" + userInfo.getUserId(), 1);
                                                    // Links with the scheme prefix go to SchemeRouter;
                                                    // any other URL opens through an ACTION_VIEW intent.
                                                    if (withdrawInfo.getButtonUrl().startsWith("bkfxgo://")) {
                                                        SchemeRouter.openScheme(cashOutActivity, withdrawInfo.getButtonUrl());
                                                    } else {
                                                        AnalyticsUtils.logEvent2(cashOutActivity, "add_dialog_telegram_withdraw");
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
                                                submitWithdraw();

                                                AnalyticsUtils.logEvent2(cashOutActivity, "all_dialog_telegram_withdraw");

                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else {
                            // Get-all sets autoSubmit, so its stay-frame response only fills the
                            // field. Only a submit-button response, with autoSubmit cleared,
                            // submits here.
                            if (!autoSubmit) {
                                submitWithdraw();
                            }
                        }
                    }

                } else {
                    // Failures are shown as a toast, except error code "99999", which stays
                    // silent.
                    if (!"99999".equals(cashOutSelectStayFrameHttpResponse.getErrorCode())) {
                        showCusToast(cashOutSelectStayFrameHttpResponse.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * Validates and then builds the request for the split check. An unparsable amount stays 0 and
     * is rejected. An amount below the minimum opens a dialog whose positive action clears the
     * field. checkAmountValid(true, true) applies all limits without another stay-frame request. A
     * logged-in user and a selected card are required. The result goes to onSplitOrderChecked.
     */
    void submitWithdraw() {
        double amount = 0;
        try {
            amount = Double.parseDouble(moneyInput.getText().toString().trim().replaceAll(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (amount <= 0) {
            showCusToast(R.string.s11_28);
            return;
        }
        if (StringUtils2.isNotEmpty(minAmount)) {
            if (amount < Double.parseDouble(minAmount)) {
                String msg = CurrencyUtil.INSTANCE.formatWithSymbolChoice(requireContext(), minAmount, R.string.s11_127, true);
                Handler.Callback cl = msg1 -> {
                    moneyInput.setText("");
                    return false;
                };
                DialogUtils.createNegPosDialog((Activity) getContext(), msg, null, getString(R.string.s11_82), false, null, cl);
                return;
            }
        }
        if (!checkAmountValid(true, true)) {
            showCusToast(R.string.s11_29);
            return;
        }

        UserInfoDao dao = new UserInfoDao(cashOutActivity);
        if (!dao.hasUser()) {
            showCusToast(R.string.s11_74);
            return;
        }
        CashoutDetail.BankBranchInfo bankBranchInfo = null;
        try {
            bankBranchInfo = cardAdapter.getSelectedBank();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsUtils.logEvent2(cashOutActivity, "modify_withdraw");

        // requestParams is rebuilt on each call. requestPasswordAndSubmit later adds the password
        // and doSubmitWithdraw the fee-reduce count, so this must run before either of them.
        requestParams = ErrorHandler.getCommonParams(cashOutActivity);
        requestParams.put("uuid", dao.getUser().getUserId());
        requestParams.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
        submitAmount = DecimalUtils.toPlainNoTrailingZeros(amount);
        if (null != bankBranchInfo) {
            requestParams.put("cardId", bankBranchInfo.getId() + "");
            selectedCardLabel = bankBranchInfo.getBankName() + "(" + bankBranchInfo.getBankAccount() + ")";
            requestParams.put("cardNum", bankBranchInfo.getBankAccount() + "");
        } else {
            showCusToast(getString(R.string.s11_329));
            return;
        }

        requestParams.put("methodId", "0");
        requestParams.put("payType", payType + "");
        requestParams.put("countryId", countryId + "");
        withdrawModel.loadSplitList(requestParams);
    }

    /**
     * Package-private so CashOutRetryListener can call it. It reuses requestParams as built by
     * submitWithdraw and returns at once while a transfer is in flight.
     */
    final void requestPasswordAndSubmit() {
        if (submitting) return;
        if (DeviceUtils2.isTradePasswordRequired(cashOutActivity)) {
            DialogUtils.showTradePasswordWithHint(cashOutActivity, new DialogUtils.InputCallback() {
                @Override
                public void onInput(Dialog dialog, String password) {
                    passwordDialog = dialog;
                    try {
                        // If encrypting throws, the exception is swallowed: nothing is submitted
                        // and the password dialog stays open.
                        requestParams.put("password", PasswordEncryptor.encrypt(password));
                        doSubmitWithdraw(requestParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            doSubmitWithdraw(requestParams);
        }
    }

    void doSubmitWithdraw(final Map<String, String> params) {

        // 当前减免手续费次数
        if(null != splitOrderInfo) {
            // Adds the remaining fee-reduce count from the split check to the transfer params.
            params.put("cashFeeReduceRemaindTimes", splitOrderInfo.getCashFeeReduceRemaindTimes() + "");
        }
        cashOutActivity.showLoading2(getString(R.string.s19_54));
        // Cleared in onWithdrawResult, which also dismisses the loading dialog shown here.
        submitting = true;
        withdrawModel.submitTransfer(params);
    }

    /**
     * top adds the max and min checks. sub set to false allows a stay-frame request when the
     * amount is within 1 of the balance and get-all is not running. The method sets
     * inputTipsText's text but leaves its visibility to the callers, and it resets the split
     * prompt, tips and card list before deciding.
     */
    boolean checkAmountValid(boolean top, boolean sub) {
        double amount = 0, totalMoney = 0, maxLimit = Double.MAX_VALUE, minLimit = 0;
        try {
            String money = moneyInput.getText().toString().trim();
            if (StringUtils2.isEmpty(money))
                return false;
            amount = Double.parseDouble(money.replaceAll(",", ""));
            // If availableBalance is empty this parse throws, totalMoney stays 0, and any positive
            // amount is then reported as exceeding the balance.
            totalMoney = Double.parseDouble(availableBalance.replaceAll(",", ""));
            if (StringUtils2.isNotEmpty(maxAmount))
                maxLimit = Double.parseDouble(maxAmount.replaceAll(",", ""));
            minLimit = Double.parseDouble(minAmount.replaceAll(",", ""));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        setSplitPromptVisible(false);
        tipsLayout.setVisibility(View.GONE);
        cardAdapter.setEnabled(true);

        if (amount > totalMoney) {
            inputTipsText.setText(R.string.s11_25);
            return false;
        } else {
            // With a balance of 100, an input of 99.5 leaves 0.5, so actionType becomes 0 and
            // get-all is disabled. An input of 98 leaves 2, so actionType becomes 1.
            if (totalMoney - amount < 1) {
                actionType = 0;
                getAllButton.setClickable(false);
                getAllButton.setEnabled(false);
            } else {
                actionType = 1;
                getAllButton.setClickable(true);
                getAllButton.setEnabled(true);
                tipsLayout.setVisibility(View.GONE);
                allCashOutTipsText.setVisibility(View.GONE);
            }
        }
        if (top) {
            if (amount > maxLimit) {
                inputTipsText.setText(R.string.s11_26);
                return false;
            }
            if (amount < minLimit) {
                inputTipsText.setText(CurrencyUtil.INSTANCE.formatWithSymbolChoice(requireContext(), minAmount, R.string.s11_127, true));
                return false;
            }
        }
        // Withdraw-all path: it sets autoSubmit so the stay-frame response shows retention content
        // rather than submitting.
        if (!sub && totalMoney - amount < 1 && !inGetAll) {
            autoSubmit = true;
            feeReduceFlag = 0;
            withdrawModel.loadStayFrame(actionType, 0);
        }

        // With a card_balance of 50, an amount of 80 gives a difference of 30, so the split prompt
        // shows and validation continues. An amount of 60 gives 10, which fails below. A
        // card_balance of 0 disables both checks.
        if (hasMinLimit) {
            double cardBalance = cashOutActivity.card_balance;
            setSplitPromptVisible(amount - cardBalance >= 20 && cardBalance > 0);

        } else {
            setSplitPromptVisible(false);
        }

        // Here the card list is also locked until checkAmountValid or onClearInput runs again.
        if (hasMinLimit && cashOutActivity.card_balance > 0 && (amount - cashOutActivity.card_balance < 20)) {
            inputTipsText.setText(getString(R.string.s11_262));
            cardAdapter.setEnabled(false);
            return false;
        }

        return true;
    }

    /**
     * Full limit check that may also send the withdraw-all stay-frame request. It is used by the
     * text watcher and by the retention dialog's cancel.
     */
    boolean isAmountValidForSubmit() {
        return checkAmountValid(true, false);
    }

    /**
     * Only a confirmed split-detail screen continues to the password prompt. A cancelled result
     * leaves requestParams unused.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SPLIT_ORDER) {
            requestPasswordAndSubmit();
        }
    }

    /**
     * Runs after every onResume load, so cards added or edited elsewhere replace the list. It sets
     * the limits, fee type, arrival time and split flag, then refreshes the fee display and passes
     * minAmount to the host. bankTypes changes only when bankInfos is present.
     */
    private void onCashOutInfoLoaded(HttpResponse response) {
        if (response.isSuccess()) {
            selectedCard = (CashoutDetail) response.getData();
            if (null != selectedCard) {
                CashoutDetail.BankInfos bankInfos = selectedCard.getBankInfos();
                if (null != bankInfos) {
                    List<CashoutDetail.BankBranchInfo> bankList = bankInfos.getBankList();
                    if (null != bankList && !bankList.isEmpty()) {
                        bankListView.setVisibility(View.VISIBLE);
                        bankCardList.clear();
                        bankCardList.addAll(bankInfos.getBankList());
                        cardAdapter.clearBanks();
                        cardAdapter.addBanks(bankCardList);
                    } else {
                        bankListView.setVisibility(View.GONE);
                        bankCardList.clear();
                        cardAdapter.clearBanks();
                    }
                    bankTypes = bankInfos.getBankTypes();

                }
                cashOutNoteOne = selectedCard.getExpArrivalTimeDet();
                cashOutNoteTwo = selectedCard.getExpComCharges();
                cashOutNoteThree = selectedCard.getCashoutExplain();
                minAmount = selectedCard.getCashMinAmount();
                moneyInput.setHint(CurrencyUtil.INSTANCE.formatWithSymbolChoice(cashOutActivity, NumberUtils.defaultIfEmpty(selectedCard.getCashMinAmount(), ""), R.string.s10_80, true));
                SpannableUtils.with(cashOutTimeText).append(getResources().getString(R.string.s11_9)).
                        setForegroundColor(ContextCompat.getColor(cashOutActivity, R.color.color_9096BB_or_84888E)).
                        append(selectedCard.getArrivalTime()).create();
                inputMode = selectedCard.getFeeType();
                feeRate = selectedCard.getFee();
                feeTipsContent = selectedCard.getCashMinFee();
                feeTipsText.setText(cashOutActivity.getResources().getString(R.string.s8_14) + feeTipsContent);
                maxAmount = selectedCard.getCashMaxAmount();
                hasMinLimit = selectedCard.getIsNeedSplit() == 1;
                refreshArrivalAmount(true);
                showFeeReduce(rootView, selectedCard.getCashFeeReduceRemaindTimes(), selectedCard.getCashFeeReduceTimes());

                if (null != cashOutListener) {
                    cashOutListener.submitDetails(null, null, minAmount, null);
                }

            }
        } else {
            // Error code "70034" is neither handled nor shown. Other errors go to the withdraw
            // handler, then the token handler, and become a toast only if both decline them.
            if (!"70034".equals(response.getErrorCode()))
                if (!ErrorHandler.handleWithdrawError(cashOutActivity, response.getErrorCode(), response.getErrorInfo()) && !ErrorHandler.handleTokenError(cashOutActivity, response.getErrorCode(), response.getErrorInfo())) {
                    showCusToast(response.getErrorInfo());
                }
        }
    }

    /**
     * Stores the account and balance. If get-all was waiting for the balance, it fills the field
     * now, truncated to two decimals. It makes rootView visible, tells the host the balance, and
     * finally rechecks any amount typed before the balance was known.
     */
    private void onTradeInfoLoaded(HttpResponse response) {
        if (response.isSuccess()) {
            tradeInfo = (AccountInfo) response.getData();
            if (response.getData() != null) {
                availableBalance = ((AccountInfo)response.getData()).getFreeMargin();
            }
            availableBalance = CurrencyUtil.INSTANCE.formatBalance(availableBalance);
            totalMoneyText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(getContext(), availableBalance));
            if (fillAllOnLoad) {
                fillAllOnLoad = false;
                moneyInput.setText(DecimalUtils.roundDownString(availableBalance, 2));
                moneyInput.setSelection(moneyInput.getText().length());
            }
            rootView.setVisibility(View.VISIBLE);
            if (null != this.cashOutListener) {
                this.cashOutListener.submitDetails(null, null, null, availableBalance);
            }
            updateSubmitState();
        } else {

            if (!ErrorHandler.handleWithdrawError(cashOutActivity, response.getErrorCode(), response.getErrorInfo()) && !ErrorHandler.handleTokenError(cashOutActivity, response.getErrorCode(), response.getErrorInfo())) {
                showCusToast(response.getErrorInfo());
            }
        }
    }

    private void onWithdrawResult(HttpResponse response) {
        cashOutActivity.dismissLoading2();
        // Cleared before anything else so that any error path, including retry, can submit again.
        submitting = false;
        if (null != response) {

            // On "404" the password dialog stays open; every other response closes it if its
            // context is still valid.
            if (!"404".equals(response.getErrorCode())) {
                if (this.passwordDialog != null && this.passwordDialog.isShowing()) {
                    if (ActivityUtils2.isContextValid(this.passwordDialog.getContext())) {
                        this.passwordDialog.dismiss();
                    }
                }
            }

            if (response.isSuccess()) {
                CashOutWireResObj wireResObj = (CashOutWireResObj) response.getData();
                LogUtil2.error(tag, "电汇取现===" + new Gson().toJson(response));
                CashoutPopup tipsPopupObject = new CashoutPopup();
                if (null != wireResObj && wireResObj.getBody() != null) {
                    tipsPopupObject.setSubTitle(wireResObj.getBody().getMsgText());
                    tipsPopupObject.setRemark(wireResObj.getBody().getRemarkText());
                    tipsPopupObject.setBussinessEnv(1);
                    tipsPopupObject.setBody(wireResObj.getBody());
                    tipsPopupObject.setButtons(wireResObj.getButtons());
                }

                // A split order wraps the result popup in its outer layer and passes the split
                // info along.
                if (null != splitOrderInfo) {
                    tipsPopupObject.setUseOuterLayer(true);
                    tipsPopupObject.setSplitCashoutDialogObj(splitOrderInfo);
                }

                if (null != cashOutActivity && !cashOutActivity.isFinishing()) {
                    if (null != wireResObj) {
                        tipsPopupObject.setAuto(wireResObj.getAuto());
                        tipsPopupObject.setFundsRecordIds(wireResObj.getFundsRecordIds());
                    }
                    // The fee shown is whatever cashOutFeeText displays at this moment.
                    CashOutResultDisAct.Launcher.launchWithCashOut(cashOutActivity, submitAmount,
                            cashOutFeeText.getText().toString(),
                            tipsPopupObject,
                            splitOrderInfo,
                            cashOutActivity.mInfo.getH5Icon(), cashOutActivity.mInfo.getLinkUrl(), 0);


                }
            } else {
                // Error codes branch: "70035" offers a deposit dialog, "80030" a third-party
                // deposit popup, and "20002" a dialog with the retry and reset-password listeners.
                // "30018" or "70038" show a toast and reload the cards and balance. All others go
                // to the generic handlers.
                if (response.getErrorCode().equals("70035")) {
                    //弹窗提示
                    Dialog dialog = DialogUtils.createConfirmDialog(getActivity(),
                            getResources().getString(R.string.s11_114), response.getErrorInfo(),
                            getResources().getString(R.string.s11_117),
                            getResources().getString(R.string.s11_116),
                            new CashOutDepositListener(this));
                    if (dialog != null) {
                        dialog.show();
                    }
                } else if ("80030".equals(response.getErrorCode())) {
                    ThirdPartyDepositDialogs.showThirdPartyDepositPopup((BaseActivity) getActivity(), response.getErrorInfo());
                } else if ("20002".equals(response.getErrorCode())) {
                    DialogHelper.showNightDualButtonDialogWithIcons(
                            cashOutActivity,
                            true,
                            cashOutActivity.getString(R.string.s11_168),
                            cashOutActivity.getString(R.string.s11_170),
                            cashOutActivity.getString(R.string.s11_169),
                            new CashOutRetryListener(this),
                            new CashOutResetPwdListener(this));
                } else if ("30018".equals(response.getErrorCode()) || "70038".equals(response.getErrorCode())) {
                    showCusToast(response.getErrorInfo());
                    reloadCashOutInfo();//重新掉接口
                } else if (!ErrorHandler.handleWithdrawError(cashOutActivity, response.getErrorCode(), response.getErrorInfo()) && !ErrorHandler.handleTokenError(cashOutActivity, response.getErrorCode(), response.getErrorInfo())) {
                    showCusToast(response.getErrorInfo());
                }
            }
        }
    }

    /**
     * Maps each field's type to an edit mode: type 1 becomes 0 when isCanUpdate is 0 and 1
     * otherwise, type 2 becomes 2, and other types are left as they are. An empty or failed result
     * only dismisses the loading dialog.
     */
    private void onAddCardListLoaded(HttpResponse response) {
        cashOutActivity.dismissLoading2();
        if (response.isSuccess()) {
            List<CashOutAddCardObj> fieldList = (List<CashOutAddCardObj>) response.getData();
            if (null != fieldList && !fieldList.isEmpty()) {
                for (CashOutAddCardObj obj : fieldList) {
                    if (obj.getType() == 1) {
                        if (obj.isCanUpdate() == 0) {
                            obj.setEditType(0);
                        } else {
                            obj.setEditType(1);
                        }

                    } else if (obj.getType() == 2) {
                        obj.setEditType(2);
                    }
                }
                CashOutAddCardAutoListAct.Companion.startActivity(getActivity(), fieldList, selectedBankTypeId, countryId);
            }

        }
    }

    /**
     * Same edit-mode mapping as for new cards, plus the update flag. Fields named bank_account,
     * bank_id and branch_code are filled from selectedCard2, which the modify listener sets before
     * startAddCardAlt is called.
     */
    private void onAddCardFormLoaded(HttpResponse response) {
        cashOutActivity.dismissLoading2();
        if (response.isSuccess()) {
            List<CashOutAddCardObj> fieldList = (List<CashOutAddCardObj>) response.getData();
            if (null != fieldList && !fieldList.isEmpty()) {
                for (CashOutAddCardObj obj : fieldList) {
                    obj.setUpdate(Boolean.TRUE);//是更新操作
                    if (obj.getType() == 1) {
                        if (obj.isCanUpdate() == 0) {
                            obj.setEditType(0);
                        } else {
                            obj.setEditType(1);
                        }
                    } else if (obj.getType() == 2) {
                        obj.setEditType(2);
                    }

                    if ("name".equals(obj.getName())) {
                        obj.setShowInputName(obj.getValue());

                    } else if ("bank_account".equals(obj.getName())) {
                        obj.setShowInputName(selectedCard2.getBankAccount());
                        obj.setValue(selectedCard2.getBankAccount());
                        // The account number is filled in from the card and set to edit mode 0,
                        // the same mode used for fields that cannot be updated.
                        obj.setEditType(0);

                    } else if ("bank_id".equals(obj.getName())) {
                        obj.setShowInputName(selectedCard2.getUpdateBankName());
                        obj.setValue(selectedCard2.getUpdateBankId());
                    } else if ("branch_code".equals(obj.getName())) {
                        obj.setShowInputName(selectedCard2.getBranchName());
                        obj.setValue(selectedCard2.getBranchCode());
                    }
                }

                CashOutAddCardAutoListAct.Companion.startActivityWithEditId(getActivity(), fieldList, "" + selectedCard2.getId());
            }

        }
    }

    /**
     * Three outcomes. With singleFlag, a confirm dialog leads to the password prompt. A non-empty
     * split list opens the split-detail screen, which returns through onActivityResult. Otherwise
     * the flow goes straight to the password prompt. A success with null data stores null and
     * stops there.
     */
    private void onSplitOrderChecked(HttpResponse response) {
        if (response.isSuccess()) {
            CashoutFeeResult feeResult = (CashoutFeeResult) response.getData();
            splitOrderInfo = feeResult;
            if (feeResult != null) {
                if (feeResult.isSingleFlag()) {
                    CashOutConfirmDialog.Companion.showBoldDialog(getActivity(), splitOrderInfo, () -> {
                        requestPasswordAndSubmit();
                        return null;
                    }, dialog -> {
                        dialog.dismiss();
                        return null;
                    }, true);
                } else if (splitOrderInfo.getSplitList() != null && splitOrderInfo.getSplitList().size() > 0) {
                    CashOutOrderSplitDetailAct.launch(requireActivity(), splitOrderInfo, true, REQUEST_CODE_SPLIT_ORDER);
                } else {
                    requestPasswordAndSubmit();
                }
            }
        } else if (!ErrorHandler.handleWithdrawErrorCode(cashOutActivity, response.getErrorCode()) && !ErrorHandler.handleTokenError(cashOutActivity, response.getErrorCode(), response.getErrorInfo())) {
            showCusToast(response.getErrorInfo());
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_getall) {

            // The flags are set before fillAllBalance because its setText runs the text watcher
            // synchronously, and inGetAll must already block checkAmountValid's own stay-frame
            // request.
            getAllPending = true;
            autoSubmit = true;
            inGetAll = true;
            fillAllBalance();

            actionType = 0;
            UserInfo userInfo = UserInfoDao.getInstance().getUser();
            String userId = "";
            if (null != userInfo) {
                if (StringUtils2.isNotEmpty(userInfo.getUserId())) {
                    userId = userInfo.getUserId();
                }
            }

            // Day-and-user key written by the retention dialog. A stored value of -1 gives
            // feeReduceFlag 1; any other value gives 0.
            int times = SpUtils.getInt(cashOutActivity, tag + DateUtils.formatDate(System.currentTimeMillis()) + userId);
            LogUtil2.error(tag, "times=" + times);
            if (times == -1) {
                feeReduceFlag = 1;
            } else {
                feeReduceFlag = 0;
            }
            // Sent even when the balance is still loading and the field is empty.
            withdrawModel.loadStayFrame(actionType, feeReduceFlag);
            inGetAll = false;
            getAllButton.setClickable(false);
            getAllButton.setEnabled(false);
        } else if (view.getId() == R.id.btn_submit) {
            // The submit button only asks for the stay frame with autoSubmit cleared; the
            // stay-frame observer decides whether submitWithdraw runs.
            if (cardAdapter != null && cardAdapter.getSelectedBank() != null) {
                autoSubmit = false;
                actionType = 1;
                feeReduceFlag = 0;
                withdrawModel.loadStayFrame(1, 0);
            } else {
                showCusToast(getString(R.string.s11_329));
            }


        } else if (view.getId() == R.id.line_add_newcard) {
            if (bankTypes != null && !bankTypes.isEmpty()) {
                if (bankTypes.size() == 1) {
                    CashoutDetail.BankType bankTypesObj = bankTypes.get(0);
                    if (bankTypesObj != null) {
                        startAddCard(bankTypesObj);
                    }
                } else {
                    // With several bank types the user picks one in AddressSelectDialog, whose
                    // callback goes through onBankTypeChosen.
                    new AddressSelectDialog(cashOutActivity).show(bankTypes, bankType -> this.onBankTypeChosen(bankType));
                }
            }

        } else if (view.getId() == R.id.text_limit_explain) {
            new LimitExplainDialog(cashOutActivity, null);

            AnalyticsUtils.logEvent2(view.getContext(), "notes_on_withdrawal_limit_credit_card_withdraw");

        } else if (view.getId() == R.id.tv_quick_modify) {
            // Coefficient type "1" multiplies the balance, so 200 with "0.9" gives 180, and an
            // unparsable coefficient counts as 1.00. Type "2" subtracts 2, so 200 gives 198. Other
            // types leave the field unchanged. The setText then runs the text watcher's
            // validation.
            double totalMoney = Double.parseDouble(availableBalance.replaceAll(",", ""));
            tipsLayout.setVisibility(View.GONE);
            if ("1".equals(withdrawInfo.getCoefficientType())) {//比例
                double percent = NumberUtils.parseDouble(withdrawInfo.getCoefficient(), 1.00D);
                moneyInput.setText(DecimalUtils.formatDecimal(totalMoney * percent));
            } else if ("2".equals(withdrawInfo.getCoefficientType())) {
                moneyInput.setText(DecimalUtils.formatDecimal(totalMoney - 2));
            }

            CashOutTypeObj type = cashOutActivity.mInfo;
            if (type != null) {
                if (type.getProfitLossStatus() == 1) {
                    AnalyticsUtils.logEvent2(view.getContext(), "modify_withdraw_note_1_cc");
                } else {
                    AnalyticsUtils.logEvent2(view.getContext(), "modify_withdraw_note_2_cc");
                }
            }

            if (null != currentCallback) {
                currentCallback.handleMessage(Message.obtain());
            }


        } else if (view.getId() == R.id.tv_retain_tips) {

            // Only a profitLossStatus of 0 opens the product page; otherwise the tap does nothing.
            if (cashOutActivity.mInfo != null) {
                if (cashOutActivity.mInfo.getProfitLossStatus() == 0) {
                    ProductActivity.start(getActivity(), cashOutActivity.mInfo.getProductCode());
                    AnalyticsUtils.logEvent2(view.getContext(), "symobl_withdraw_note_2_cc");
                }
            }


        }
    }

    public void setSplitPromptVisible(boolean show) {
        if (show) {
            splitOrderPromptLine.setVisibility(View.VISIBLE);
        } else {
            splitOrderPromptLine.setVisibility(View.GONE);
        }
    }

    /**
     * The host receives balance and minimum updates only if it implements WithdrawCallback;
     * otherwise those notifications are skipped.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof WithdrawCallback) {
            this.cashOutListener = (WithdrawCallback) context;
        }

    }

    /**
     * Shows the notice with event.marginRatio inserted into an HTML string resource;
     * SpanStyleTagHandler handles its custom tags.
     */
    public void onEventMainThread(MarginNoticeEvent event) {
        if (noticePercentLine == null)return;
        if (event.shouldShowNotice) {
            noticePercentLine.setVisibility(View.VISIBLE);
            rateText.setText(Html.fromHtml(getContext().getResources().getString(R.string.s11_149, event.marginRatio), null, new SpanStyleTagHandler()));
        } else {
            noticePercentLine.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the submit button's enabled state, which the text watcher and checkAmountValid keep
     * up to date.
     */
    @Override
    public boolean validateInput() {
        return submitButton.isEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the cards on every resume, so cards added or edited on the add-card screen appear
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        withdrawModel.loadUserBanks(payType, countryId);

    }
}
