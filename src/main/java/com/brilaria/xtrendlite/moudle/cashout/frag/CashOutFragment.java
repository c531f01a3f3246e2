package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddEWalletAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutOrderSplitDetailAct;
import com.brilaria.xtrendlite.moudle.cashout.adapter.CreditCardMethodAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSuccessInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutRefreshEvent;
import com.brilaria.xtrendlite.moudle.cashout.listener.WithdrawCallback;
import com.brilaria.xtrendlite.moudle.cashout.util.CashOutConfirmDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.LimitExplainDialog;
import com.brilaria.xtrendlite.moudle.cashout.view.CashInQaView;
import com.brilaria.xtrendlite.moudle.cashout.vm.AccountLiveViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import app.binding.FootCashoutBinding;
import app.binding.FragCashOutBankCardBinding;
import app.binding.HeadCashoutBinding;
import app.binding.SubmitCashoutBinding;
import crypto.PasswordEncryptor;
import de.greenrobot.event.EventBus;
import platform.device.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * E-wallet and credit-card withdrawal tab of CashOutAct (cash-out type 2). The amount can be taken
 * from several of the user's cards at once (CreditCardMethodAdapter keeps the selection). A submit
 * asks for the split of the amount over the cards, shows it for confirmation, asks for the trade
 * password where one is needed and then sends the withdrawal.
 */
public class CashOutFragment extends CashOutBaseFragment implements View.OnClickListener {
    /** Pay type of this page in the split and withdrawal requests. */
    public static final String PAY_TYPE_CARD = "2";

    // Views the card adapter and the host reach directly.
    public TextView tvInputTips;
    public View lineInputMoney;
    public TextView tvDollar;
    public EditText edInputMoney;
    public View btnSubmit;
    public View textAddNewWallet;

    private HeadCashoutBinding head;
    private FragCashOutBankCardBinding cards;
    private View getAllButton;
    private View clearInputButton;
    private CashOutAct cashOutAct;
    private WithdrawCallback cashOutListener;
    private CashOutViewModel creditModel;
    private String availableBalance = "";
    private Map<String, String> requestParams;
    private CashoutFeeResult splitOrderInfo;
    private Dialog passwordDialog;
    /** True from the withdrawal request until its answer; a second submit is ignored meanwhile. */
    private boolean submitting = false;
    /** True while the split asked for belongs to a submit (and not to a fee refresh). */
    private boolean splitForSubmit = false;
    /** True while the split detail screen is open; its result comes back under REQUEST_CODE_WIRE. */
    private boolean awaitingSplitConfirm = false;
    /** False while the host keeps submit and withdraw-all disabled (e.g. a blocked account). */
    private boolean buttonsEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof WithdrawCallback) {
            cashOutListener = (WithdrawCallback) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a CashOutAct; the cast fails otherwise.
        cashOutAct = (CashOutAct) getContext();
        NestedScrollView scrollView = new NestedScrollView(inflater.getContext());
        scrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Amount header, the cards, the submit button and the footer, from top to bottom.
        head = HeadCashoutBinding.inflate(inflater, content);
        cards = FragCashOutBankCardBinding.inflate(inflater, content, true);
        SubmitCashoutBinding submit = SubmitCashoutBinding.inflate(inflater, content, true);
        LinearLayout footHolder = new LinearLayout(inflater.getContext());
        footHolder.setOrientation(LinearLayout.VERTICAL);
        content.addView(footHolder);
        FootCashoutBinding foot = FootCashoutBinding.inflate(inflater, footHolder);

        tvInputTips = head.tvInputTips;
        lineInputMoney = head.lineInputMoney;
        tvDollar = head.tvDollar;
        edInputMoney = head.edInputMoney;
        getAllButton = head.btGetall;
        clearInputButton = head.etClearCashout;
        btnSubmit = submit.btnSubmit;
        textAddNewWallet = cards.textAddNewwallet;

        tvDollar.setText(AppSettings.getInstance().getFundsCurrencySymbol());
        cardListAdapter = new CreditCardMethodAdapter(cashOutAct, this, 0, new ArrayList<>());
        cards.listBank.setAdapter(cardListAdapter);
        cards.textAddNewcard.setVisibility(View.GONE);
        cards.viewSpiltLine.setVisibility(View.GONE);
        getAllButton.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        textAddNewWallet.setOnClickListener(this);
        cards.textLimitExplain.setOnClickListener(this);
        clearInputButton.setOnClickListener(v -> edInputMoney.setText(""));
        SpanTextUtils.setPlainHtmlLinks(foot.textChatWithus, getResources().getString(R.string.s11_76),
                R.color.app_btn_bgcolor_v3, "", msg -> {
                    AnalyticsUtils.logEvent2(cashOutAct, "chat_withdraw");
                    return false;
                }, "bkfxgo://customerService");
        edInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged();
            }
        });
        btnSubmit.setEnabled(false);
        initQa();
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base binds the fee views and the multi-card fee callback (type_tag 2).
        super.onViewCreated(view, savedInstanceState);
        observeViewModels();
        creditModel.requestCreditList();
    }

    private void initQa() {
        if (cashOutAct.mInfo != null && ListUtils.isNotEmpty(cashOutAct.mInfo.getCcQa())) {
            CashInQaView qaView = new CashInQaView(cashOutAct, cashOutAct.mInfo.getCcQa(), cashOutAct.mInfo.getQaUrl());
            cards.lineQa.removeAllViews();
            cards.lineQa.addView(qaView);
        }
    }

    private void observeViewModels() {
        // The account data is shared with the host and the other tabs.
        AccountLiveViewModel accountModel = new ViewModelProvider(requireActivity()).get(AccountLiveViewModel.class);
        accountModel.getAccountLiveData().observe(getViewLifecycleOwner(), accountInfo -> {
            if (accountInfo != null) {
                availableBalance = CurrencyUtil.INSTANCE.formatBalance(accountInfo.getFreeMargin());
                head.tvTotalMoney.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireActivity(), availableBalance));
                checkAmountOnly();
            }
        });
        // The same instance the base uses for the fee requests (both are scoped to this fragment).
        creditModel = ViewModelProviders.of(this).get(CashOutViewModel.class);
        creditModel.getCreditList().observe(getViewLifecycleOwner(), this::onCreditListLoaded);
        creditModel.getSplitList().observe(getViewLifecycleOwner(), this::onSplitLoaded);
        creditModel.getCreditInsert().observe(getViewLifecycleOwner(), this::onWithdrawResult);
    }

    private void onCreditListLoaded(HttpResponse<CashoutMethod> response) {
        if (response == null) {
            return;
        }
        if (!response.isSuccess() || response.getData() == null) {
            if (!ErrorHandler.handleTokenError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
                showCusToast(response.getErrorInfo());
            }
            return;
        }
        cashOutInfo = response.getData();
        // The host sorts the cards into its e-wallet/card list and its wire list.
        cashOutAct.cardList.clear();
        cashOutAct.wireList.clear();
        if (cashOutListener != null) {
            cashOutListener.showAddresses(cashOutInfo.getBankInfo());
            cashOutListener.submitDetails(cashOutInfo.getCashMinAmount(), String.valueOf(cashOutAct.card_balance), null, null);
        }
        cardListAdapter.setItems(new ArrayList<>(cashOutAct.cardList));
        boolean noCards = cashOutAct.cardList.isEmpty();
        cards.textEmptyBanks.setVisibility(noCards ? View.VISIBLE : View.GONE);
        // A new wallet can be added while the server allows it and no card was picked elsewhere.
        textAddNewWallet.setVisibility(cashOutInfo.getCanAddEwallet() == 1 && cashOutAct.useCardAccount ? View.VISIBLE : View.GONE);
        // The first card with a balance is picked at the start.
        for (int i = 0; i < cashOutAct.cardList.size(); i++) {
            if (NumberUtils.parseDouble(cashOutAct.cardList.get(i).getBalance(), 0.0) > 0) {
                cardListAdapter.toggleSelection(i, true);
                break;
            }
        }
        checkAmountOnly();
    }

    private void onAmountChanged() {
        String text = edInputMoney.getText().toString();
        if (".".equals(text)) {
            edInputMoney.setText("0.");
            edInputMoney.setSelection(edInputMoney.getText().length());
            return;
        }
        clearInputButton.setVisibility(StringUtils2.isEmpty(text) ? View.GONE : View.VISIBLE);
        trimDecimalPlaces();
        checkAmountOnly();
        refreshDelayed();
    }

    /** Cuts the amount to two decimals without rounding: "12.345" becomes "12.34". */
    private void trimDecimalPlaces() {
        String amount = edInputMoney.getText().toString().trim();
        int point = amount.indexOf('.');
        if (point != -1 && amount.length() - (point + 1) > 2) {
            amount = amount.substring(0, point + 3);
            edInputMoney.setText(amount);
            edInputMoney.setSelection(amount.length());
        }
    }

    private double inputAmount() {
        return NumberUtils.parseDouble(edInputMoney.getText().toString().trim().replaceAll(",", ""), 0.0);
    }

    /**
     * Checks the amount against the limits and the selected cards and shows the outcome in the
     * input line and the submit button; no request is made.
     */
    public void checkAmountOnly() {
        if (edInputMoney == null) {
            return;
        }
        if (StringUtils2.isEmpty(edInputMoney.getText().toString())) {
            showInputState(null);
            btnSubmit.setEnabled(false);
            getAllButton.setEnabled(buttonsEnabled);
            return;
        }
        if (validateInput()) {
            // The selected cards must cover the amount as well.
            cardListAdapter.updateAmount(inputAmount());
        }
    }

    /** Shows the tip in the error colours, or the normal input line when tip is null. */
    private void showInputState(@Nullable String tip) {
        int color = getResources().getColor(tip == null ? R.color.color_252C58_or_F2F4F7 : R.color.app_errortips);
        tvInputTips.setVisibility(tip == null ? View.GONE : View.VISIBLE);
        if (tip != null) {
            tvInputTips.setText(tip);
        }
        lineInputMoney.setBackgroundResource(tip == null ? R.drawable.bg_cashin_moneyinput : R.drawable.bg_cashout_inputerror);
        tvDollar.setTextColor(color);
        edInputMoney.setTextColor(color);
    }

    /**
     * The amount must be positive, within the server's limits and the free balance.
     */
    @Override
    public boolean validateInput() {
        double amount = inputAmount();
        String symbol = AppSettings.getInstance().getFundsCurrencySymbol();
        if (amount <= 0) {
            showInputState(getString(R.string.s11_28));
            btnSubmit.setEnabled(false);
            return false;
        }
        if (cashOutInfo != null) {
            double min = NumberUtils.parseDouble(cashOutInfo.getCashMinAmount(), 0.0);
            double max = NumberUtils.parseDouble(cashOutInfo.getCashMaxAmount(), 0.0);
            if (min > 0 && amount < min) {
                showInputState(getString(R.string.s11_127, symbol, cashOutInfo.getCashMinAmount()));
                btnSubmit.setEnabled(false);
                return false;
            }
            if (max > 0 && amount > max) {
                showInputState(getString(R.string.s11_29));
                btnSubmit.setEnabled(false);
                return false;
            }
        }
        if (StringUtils2.isNotEmpty(availableBalance)
                && amount > NumberUtils.parseDouble(availableBalance.replaceAll(",", ""), 0.0)) {
            showInputState(getString(R.string.s11_123));
            btnSubmit.setEnabled(false);
            return false;
        }
        showInputState(null);
        btnSubmit.setEnabled(buttonsEnabled);
        btnSubmit.setClickable(buttonsEnabled);
        return true;
    }

    /** Shows the notice that the amount is split over several cards. */
    public void setSubmitVisible(boolean visible) {
        if (cards != null) {
            cards.viewSpiltLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Disables (or enables again) submit and withdraw-all, e.g. while the account is blocked. */
    public void setButtonsEnabled(boolean enabled) {
        buttonsEnabled = enabled;
        if (btnSubmit == null) {
            return;
        }
        btnSubmit.setEnabled(enabled);
        btnSubmit.setClickable(enabled);
        getAllButton.setEnabled(enabled);
        getAllButton.setClickable(enabled);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_getall) {
            AnalyticsUtils.logEvent2(v.getContext(), "withdraw_all_credit_card_withdraw");
            if (StringUtils2.isNotEmpty(availableBalance)) {
                edInputMoney.setText(DecimalUtils.trimTrailingZeros(DecimalUtils.roundDownString(availableBalance, 2)));
                edInputMoney.setSelection(edInputMoney.getText().length());
            }
        } else if (id == R.id.btn_submit) {
            submitWithdraw();
        } else if (id == R.id.text_add_newwallet) {
            AnalyticsUtils.logEvent2(v.getContext(), "add_ewallet_credit_card_withdraw");
            if (cashOutInfo != null && cashOutInfo.getEwallet() != null) {
                CashOutAddEWalletAct.Launcher.start(cashOutAct, new ArrayList<>(cashOutInfo.getEwallet()),
                        CashOutAct.REQUEST_CODE_WIRE, cashOutInfo.getPayPalMethodId());
            }
        } else if (id == R.id.text_limit_explain) {
            new LimitExplainDialog(cashOutAct, null);
            AnalyticsUtils.logEvent2(v.getContext(), "notes_on_withdrawal_limit_credit_card_withdraw");
        }
    }

    /**
     * Checks the amount, a stored user and the selected cards, then asks for the split of the
     * amount over the cards; onSplitLoaded continues.
     */
    private void submitWithdraw() {
        if (submitting || !buttonsEnabled) {
            return;
        }
        if (!validateInput()) {
            showCusToast(tvInputTips.getText().toString());
            return;
        }
        UserInfoDao userInfoDao = new UserInfoDao(cashOutAct);
        if (!userInfoDao.hasUser()) {
            showCusToast(R.string.s11_74);
            return;
        }
        List<CashoutMethod.CashoutBankCard> selected = cardListAdapter.getSelectedItems();
        if (ListUtils.isEmpty(selected)) {
            showCusToast(getString(R.string.s11_329));
            return;
        }
        double amount = inputAmount();
        if (cardListAdapter.getSelectedTotal() < amount) {
            showCusToast(getString(R.string.s11_273));
            return;
        }
        AnalyticsUtils.logEvent2(cashOutAct, "submit_credit_card_withdraw");
        requestParams = ErrorHandler.getCommonParams(cashOutAct);
        requestParams.put("uuid", userInfoDao.getUser().getUserId());
        requestParams.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
        // Several cards go out as two comma lists in the same order.
        StringBuilder cardIds = new StringBuilder();
        StringBuilder methodIds = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            if (i > 0) {
                cardIds.append(',');
                methodIds.append(',');
            }
            cardIds.append(selected.get(i).getCardId());
            methodIds.append(selected.get(i).getMethodId());
        }
        requestParams.put("cardIds", cardIds.toString());
        if (selected.size() > 1) {
            requestParams.put("methodIds", methodIds.toString());
        } else {
            requestParams.put("cardNum", selected.get(0).getBankCard());
            requestParams.put("methodId", selected.get(0).getMethodId());
        }
        requestParams.put("payType", PAY_TYPE_CARD);
        splitForSubmit = true;
        creditModel.requestSplitList(requestParams);
    }

    private void onSplitLoaded(HttpResponse<CashoutFeeResult> response) {
        // Fee refreshes on focus loss use the same request; only a submit goes on from here.
        if (!splitForSubmit || response == null) {
            return;
        }
        splitForSubmit = false;
        if (!response.isSuccess() || response.getData() == null) {
            if (!ErrorHandler.handleWithdrawErrorCode(cashOutAct, response.getErrorCode())
                    && !ErrorHandler.handleWithdrawError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
                showCusToast(response.getErrorInfo());
            }
            return;
        }
        splitOrderInfo = response.getData();
        // A single order is confirmed in a dialog; a split one on its detail screen, whose
        // RESULT_OK comes back through onActivityResult.
        if (splitOrderInfo.isSingleFlag() || ListUtils.isEmpty(splitOrderInfo.getSplitList())) {
            CashOutConfirmDialog.Companion.showDialog(getActivity(), splitOrderInfo, () -> {
                verifyPasswordAndWithdraw();
                return kotlin.Unit.INSTANCE;
            }, dialog -> {
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            });
        } else {
            awaitingSplitConfirm = true;
            CashOutOrderSplitDetailAct.launch(requireActivity(), splitOrderInfo, true, CashOutAct.REQUEST_CODE_WIRE);
        }
    }

    /**
     * Asks for the trade password where the device needs one, then sends the withdrawal.
     */
    public void verifyPasswordAndWithdraw() {
        if (submitting || requestParams == null) {
            return;
        }
        if (DeviceUtils2.isTradePasswordRequired(cashOutAct)) {
            DialogUtils.showTradePasswordWithHint(cashOutAct, (dialog, input) -> {
                passwordDialog = dialog;
                try {
                    requestParams.put("password", PasswordEncryptor.encrypt(input));
                    sendWithdrawRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            sendWithdrawRequest();
        }
    }

    private void sendWithdrawRequest() {
        if (splitOrderInfo != null) {
            requestParams.put("cashFeeReduceRemaindTimes", String.valueOf(splitOrderInfo.getCashFeeReduceRemaindTimes()));
        }
        if (ActivityUtils2.isActivityValid(cashOutAct)) {
            cashOutAct.showLoading2(getString(R.string.s19_54));
        }
        submitting = true;
        creditModel.insertCredit(requestParams);
    }

    private void onWithdrawResult(HttpResponse<CashOutSuccessInfo> response) {
        if (response == null) {
            return;
        }
        submitting = false;
        if (ActivityUtils2.isActivityValid(cashOutAct)) {
            cashOutAct.dismissLoading2();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        if (response.isSuccess() && response.getData() != null) {
            AnalyticsUtils.logEvent2(cashOutAct, "success_credit_card_withdraw");
            DialogUtils.showTitleContentDialog(cashOutAct, getString(R.string.s11_79), response.getData().getMessage(),
                    getString(R.string.s11_82), msg -> {
                        // The other pages reload after the withdrawal.
                        EventBus.getDefault().post(new CashOutRefreshEvent());
                        cashOutAct.exitToHome();
                        return false;
                    });
        } else if (!ErrorHandler.handleWithdrawError(cashOutAct, response.getErrorCode(), response.getErrorInfo())
                && !ErrorHandler.handleTokenError(cashOutAct, response.getErrorCode(), response.getErrorInfo())) {
            showCusToast(response.getErrorInfo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CashOutAct.REQUEST_CODE_WIRE) {
            return;
        }
        if (awaitingSplitConfirm) {
            awaitingSplitConfirm = false;
            // The split detail screen was confirmed.
            if (resultCode == Activity.RESULT_OK) {
                verifyPasswordAndWithdraw();
            }
        } else if (creditModel != null) {
            // A wallet was added or edited: the cards are loaded again.
            new Handler().post(() -> creditModel.requestCreditList());
        }
    }
}
