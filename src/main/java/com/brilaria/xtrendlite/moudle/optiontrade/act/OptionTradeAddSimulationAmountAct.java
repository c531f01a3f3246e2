/*
 * A screen for topping up a simulation balance. onCreate reads the currency and the passed-in
 * balance, builds the views, then observes the view model and requests the allowed amount range.
 * Input comes only from an in-app keypad grid and quick-amount chips, because the system keyboard
 * is suppressed. Each text change rechecks the deposit button and the limit tip through
 * updateDepositHint. Deposit sends the typed text to the view model, and the screen finishes on a
 * successful result. initView must run before observeViewModel, because the result callbacks use
 * the adapter and views.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;

import com.common.lib.language.AppTextView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.AmountChooseAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AmountRange;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.keyboard.AmountKeyboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 模拟账户充值
 */
public class OptionTradeAddSimulationAmountAct extends BaseActivity {

    //货币种类
    String currencyCode;
    //余额
    private String balance;


    /**
     * The typed amount is read from this field as raw text and sent as the deposit amount.
     */
    private EditText amountInput;
    //金额键盘
    private AmountKeyboardView amountKeyboard;
    private GridView keyboardGrid;
    /**
     * For each keypad position, the map's "name" entry is the text inserted into the amount field.
     */
    private ArrayList<Map<String, String>> keyboardItems;
    //金额选择
    private RecyclerView moneyChooseList;
    private AmountChooseAdapter amountAdapter;

    /**
     * Null until the range loads. While it is null, updateDepositHint returns early, so any
     * non-empty text leaves the button enabled.
     */
    private AmountRange simulationAmountInfo;

    private AppTextView depositButton;
    private TextView tipText;
    private View dividerLine;
    private TextView symbolText;
    private OptionTradeViewModel viewModel;

    /**
     * The observers are registered before loadSimBalance starts the request, so its result goes to
     * onAmountLoaded.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);
        viewModel.getAddSimBalanceResult().observe(this, this::onDepositResult);
        viewModel.getSimBalance().observe(this, this::onAmountLoaded);
        viewModel.loadSimBalance();
    }

    private void initView() {
        amountInput = (EditText) findViewById(R.id.et_amount);
        depositButton = (AppTextView) findViewById(R.id.tv_deposit);
        tipText = (TextView) findViewById(R.id.tv_tip);
        symbolText = (TextView) findViewById(R.id.tv_symbol);
        dividerLine = findViewById(R.id.view_line);
        amountKeyboard = (AmountKeyboardView) findViewById(R.id.keyboard_view);
        moneyChooseList = (RecyclerView) findViewById(R.id.rv_money_choose);

        keyboardGrid = amountKeyboard.getKeyboardGrid();
        // Keypad taps go to itemClickListener, which edits the field at the cursor.
        keyboardGrid.setOnItemClickListener(itemClickListener);

        disableSoftInput(amountInput);
        keyboardItems = amountKeyboard.getKeyboardItems();

        amountAdapter = new AmountChooseAdapter(this, new ArrayList<>());

        // Quick amounts are laid out three per row; the adapter starts empty and is filled by
        // onAmountLoaded.
        moneyChooseList.setLayoutManager(new GridLayoutManager(this, 3));
        moneyChooseList.setAdapter(amountAdapter);

        amountAdapter.setClickListener(this::onQuickAmountSelected);

        symbolText.setText(currencyCode);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty amount first enables the button, then the limit check may disable it
                // again. An empty amount disables the button and resets the tip and divider.
                if (!StringUtils2.isEmpty(s.toString())) {
                    depositButton.setBackgroundTintList(R.color.color_527DFF);
                    depositButton.setEnabled(true);
                    updateDepositHint(s.toString());
                } else {
                    depositButton.setBackgroundTintList(R.color.color_527dff_20);
                    depositButton.setEnabled(false);
                    tipText.setVisibility(View.GONE);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.color_33426C));
                }
            }
        });

        depositButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsTracker.logEvent2(OptionTradeAddSimulationAmountAct.this, "topup_btn_topup_page_demo_qucik");
                // The raw field text is sent without parsing or the limit check; the button's
                // enabled state is the only gate shown.
                viewModel.addSimBalance(amountInput.getText().toString());

            }
        });
    }

    /**
     * A failed result leaves the screen open; this callback does nothing else.
     */
    private void onDepositResult(HttpResponse response) {
        if (response.isSuccess()) {
            finish();
        }
    }


    private void onAmountLoaded(HttpResponse response) {
        if (response.isSuccess()) {
            // The response data is cast to AmountRange, and its amount list feeds the quick-amount
            // chips.
            simulationAmountInfo = (AmountRange) response.getData();
            List<Integer> quickAmountModels = simulationAmountInfo.getAmountList();
            amountAdapter.setData(quickAmountModels);
        }
    }


    private void onQuickAmountSelected(String amount) {
        amountInput.setText(amount);
        amountInput.setSelection(amountInput.getText().length());
        // The event name embeds the chosen amount, for example click_500_topup_page_demo_qucik for
        // 500.
        AnalyticsTracker.logEvent2(this, "click_" + amount + "_topup_page_demo_qucik");
    }

    /**
     * The balance travels as the "balance" extra read in onCreate. When it is absent, it is null,
     * and the limit check uses the 0 fallback.
     */
    public static void start(Context context,String balanceStr) {
        Intent intent = new Intent(context, OptionTradeAddSimulationAmountAct.class);
        intent.putExtra("balance", balanceStr);
        context.startActivity(intent);
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsTracker.logEvent2(this, "back_icon_topup_page_demo_qucik");
    }

    @SuppressLint("StringFormatInvalid")
    public void updateDepositHint(String amountString) {

        if (simulationAmountInfo == null){
            return;
        }

        String minAmount = String.valueOf(simulationAmountInfo.getMinAmount());
        String maxAmount = String.valueOf(simulationAmountInfo.getMaxAmount());

        /**
         * maxAmount 不是0且大于最大额度的时
         * maxAmount 0是默认值，没有上限
         * 不足：根据最小余额不足
         * 超过：根据最大余额不足
         */
        depositButton.setEnabled(true);
         // Typed amount plus current balance is compared with the minimum, with 0 passed as the
         // parse fallback for both. For example, balance 200 plus typed 100 gives 300, which is
         // below a minimum of 500, so the tip shows and the button is disabled.
         if (NumberUtils.parseDouble(amountString, 0d) + NumberUtils.parseDouble(balance, 0d) < simulationAmountInfo.getMinAmount()) {
             depositButton.setEnabled(false);
             tipText.setText(getString(R.string.s6_474));
             tipText.setVisibility(View.VISIBLE);
             dividerLine.setBackgroundColor(getResources().getColor(R.color.color_ff4164));
            depositButton.setBackgroundTintList(R.color.color_527dff_20);
            depositButton.setEnabled(false);
        } else {
            tipText.setVisibility(View.GONE);
            // A maximum of 0 or less skips the upper check. For example, with a maximum of 10000,
            // balance 9500 plus typed 600 gives 10100, which shows the maximum tip.
            if (simulationAmountInfo.getMaxAmount() > 0) {
                if (NumberUtils.parseDouble(amountString, 0d) + NumberUtils.parseDouble(balance, 0d) > simulationAmountInfo.getMaxAmount()) {
                    depositButton.setEnabled(false);
                    tipText.setText(getString(R.string.s6_475, CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, maxAmount)));
                    tipText.setVisibility(View.VISIBLE);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.color_ff4164));
                    depositButton.setBackgroundTintList(R.color.color_527dff_20);
                    depositButton.setEnabled(false);
                } else {
                    tipText.setVisibility(View.GONE);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.color_33426C));
                }
            } else {
                tipText.setVisibility(View.GONE);
                dividerLine.setBackgroundColor(getResources().getColor(R.color.color_33426C));
            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Currency and balance are read before initView, because the currency symbol text is set
        // there.
        setContentViewWithStatusBarRes(R.layout.act_add_simulation_amount, true);
        setTitleText(getString(R.string.s6_472));

        currencyCode = AppSettings.getInstance().getCurrency();
        balance = getIntent().getStringExtra("balance");

        AnalyticsTracker.logEvent2(this, "view_topup_page_demo_qucik");

        initView();
        observeViewModel();
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            ClickTracker.trackItemClick(adapterView, view, position);

            // Positions 0 to 10 insert their item's text, and 9 and 10 are ignored while the field
            // is empty. Position 11 deletes, and any higher position does nothing.
            if (position < 11) {
                String contentStr = amountInput.getText().toString().trim();
                if (position == 9 || position == 10) {
                    if (StringUtils2.isEmpty(contentStr)) {
                        return;
                    }
                }

                int start = amountInput.getSelectionStart();
                int end = amountInput.getSelectionEnd();
                Editable text = amountInput.getEditableText();
                // With no selection, text goes in at the cursor, or is appended when the cursor is
                // at the end or unset.
                if ((end - start) == 0) {
                    if (start >= 0 && start < text.length()) {
                        text.insert(start, keyboardItems.get(position).get("name"));
                    } else {
                        text.append(keyboardItems.get(position).get("name"));
                    }
                } else{
                    // A selected range is replaced by the tapped item's text.
                    text.replace(start, end, keyboardItems.get(position).get("name"));
                }
            } else if (position == 11) {
                int start = amountInput.getSelectionStart();
                int end = amountInput.getSelectionEnd();
                Editable text = amountInput.getEditableText();
                // Deletes the character before the cursor, or the selected range; with the cursor
                // at 0 and no selection, nothing is deleted.
                if (start >= 1 && (end - start) == 0) {
                    text.delete(start - 1, start);
                } else if ((end - start) > 0) {
                    text.delete(start, end);
                }
            }

        }
    };

    /**
     * Keeps the system keyboard from opening on focus, so the field is edited only through the
     * in-app keypad.
     */
    public void disableSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }


}
