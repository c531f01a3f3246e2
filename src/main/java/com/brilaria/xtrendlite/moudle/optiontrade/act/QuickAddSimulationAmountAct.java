/*
 * Runs a screen where the user adds funds to a demo (simulation) account by typing an amount or
 * tapping a preset. onCreate builds the views in initView, then initData observes the view model,
 * shows a loading skeleton and requests the account's limits and presets. That response hides the
 * skeleton, focuses the keyboard and fills the preset grid. Every text change goes through
 * checkAmount, which checks the amount plus the current balance against the limits and shows a red
 * tip when it is out of range. The deposit button submits only when no tip is showing, and a
 * successful top-up returns RESULT_OK to the caller and closes the screen.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;

import com.common.lib.language.AppTextView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AmountRange;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.textinput.AmountTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class QuickAddSimulationAmountAct extends BaseActivity {
    /**
     * Supplies both the limits request (getSimBalance) and the top-up request
     * (getAddSimBalanceResult), each as an observable result.
     */
    private com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel viewModel;
    /**
     * Package-private so KeyboardShowRunnable can reach it through its host reference.
     */
    EditText amountInput;
    /**
     * Stays null until the limits response succeeds; checkAmount does nothing before then.
     */
    private AmountRange demoAccountInfo;
    private View lineView;
    private View skeletonView;
    private RecyclerView moneyRecycler;
    private TextView tipView;
    /**
     * Current demo balance passed in through the "balance" extra by start; it may be null, and
     * checkAmount passes 0.0 as the fallback when parsing it.
     */
    private String balance;
    private AppTextView depositButton;
    private TextView symbolView;
    String symbol;
    private SkeletonScreen skeleton;

    private com.brilaria.xtrendlite.moudle.optiontrade.adapter.AmountChooseAdapter moneyAdapter;

    private void initData() {
        this.viewModel = ViewModelProviders.of(this)
                .get(com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel.class);

        // A successful top-up hands back an Intent with "update" = 1 so the caller can tell the
        // balance changed; a failed response leaves the screen open.
        this.viewModel.getAddSimBalanceResult().observe(this, response -> {
            if (response.isSuccess()) {
                Intent result = new Intent();
                result.putExtra("update", 1);

                // On API 26 and above, drops any URI read or write grant flags from the result
                // Intent before it is returned.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    result.removeFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |  // 移除读权限
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION  // 移除写权限
                    );
                }

                setResult(RESULT_OK, result);
                finish();
            }
        });

        // Runs for failures too, so the skeleton is always hidden and the keyboard still opens;
        // only a success fills the presets.
        this.viewModel.getSimBalance().observe(this, response -> {
            if (this.skeleton != null) {
                this.skeleton.hide();
            }

            // Waits 200 ms so the layout has settled before the keyboard is requested for the
            // input.
            this.amountInput.postDelayed(new KeyboardShowRunnable(this), 200L);
            if (response.isSuccess()) {
                this.demoAccountInfo = response.getData();
                List<Integer> list = this.demoAccountInfo.getAmountList();
                this.moneyAdapter.setData(list);
            }
        });

        // Builds the skeleton once over skeletonView and reuses it on later calls.
        if (this.skeleton == null) {
            this.skeleton = Skeleton.bind(this.skeletonView)
                    .load(R.layout.skeletion_quick_add_simulation)
                    .shimmer(false)
                    .duration(1000)
                    .show();
        } else {
            this.skeleton.show();
        }
        // Must come after both observers are registered so the response is delivered to them.
        this.viewModel.loadSimBalance();
    }

    /**
     * Setting the text fires the text watchers, so a tapped preset is validated exactly like typed
     * input.
     */
    private void fillAmount(String amount) {
        this.amountInput.setText(amount);
        // Puts the cursor after the inserted text so further typing appends to it.
        this.amountInput.setSelection(this.amountInput.getText().length());
        AnalyticsTracker.logEvent2(this, "click_" + amount + "_demo_account");
    }

    private void initView() {
        this.symbol = AppSettings.getInstance().getCurrencySymbol();
        this.balance = getIntent().getStringExtra("balance");
        setTitleText(getString(R.string.s6_734));
        this.amountInput = findViewById(R.id.et_amount);
        this.depositButton = findViewById(R.id.tv_deposit);
        this.tipView = findViewById(R.id.tv_tip);
        this.symbolView = findViewById(R.id.tv_symbol);
        this.lineView = findViewById(R.id.view_line);
        this.moneyRecycler = findViewById(R.id.rv_money_choose);
        this.skeletonView = findViewById(R.id.skeleton_view);
        // Starts empty; initData replaces the list when the limits response arrives.
        this.moneyAdapter = new com.brilaria.xtrendlite.moudle.optiontrade.adapter.AmountChooseAdapter(this, new ArrayList(), true);
        // Shows the presets three per row.
        this.moneyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.moneyRecycler.setAdapter(this.moneyAdapter);
        this.moneyAdapter.setClickListener(amount -> {
            this.fillAmount(amount);
        });
        this.symbolView.setText(this.symbol);
        // Registered before the validation watcher, so it sees each change first.
        AmountTextWatcher amountTextWatcher = new AmountTextWatcher(this.amountInput);
        this.amountInput.addTextChangedListener(amountTextWatcher);
        this.amountInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // An empty field clears the tip instead of being checked, so removing all input
                // clears the error.
                if (!StringUtils2.isEmpty(s.toString())) {
                    QuickAddSimulationAmountAct.this.checkAmount(s.toString());
                } else {
                    QuickAddSimulationAmountAct.this.tipView.setVisibility(View.GONE);
                }

            }
        });
        this.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // While a tip is showing, the underline keeps its error color whatever the focus
                // state.
                if (QuickAddSimulationAmountAct.this.tipView.getVisibility() != View.VISIBLE) {
                    if (hasFocus) {
                        AnalyticsTracker.logEvent2(v.getContext(), "click_box_demo_account");
                        QuickAddSimulationAmountAct.this.lineView.setBackgroundColor(
                                QuickAddSimulationAmountAct.this.getResources().getColor(R.color.color_3D56FF_or_0D5DE4));
                    } else {
                        QuickAddSimulationAmountAct.this.lineView.setBackgroundColor(
                                QuickAddSimulationAmountAct.this.getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E));
                    }
                }

            }
        });

        // Removes focus when the keyboard closes (height 0 or less), which lets the focus listener
        // switch the underline back to its idle color.
        KeyboardUtils.addSoftInputListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height <= 0 && amountInput != null) {
                    amountInput.clearFocus();
                }
            }
        });

        this.depositButton.setOnClickListener(new DebouncedClickListener() {
            public void onDebouncedClick(View v) {
                // A visible tip blocks submission and shows its message as a toast instead.
                if (QuickAddSimulationAmountAct.this.tipView.getVisibility() == View.VISIBLE) {
                    QuickAddSimulationAmountAct.this.showToast(QuickAddSimulationAmountAct.this.tipView.getText().toString());
                } else {
                    String amount = QuickAddSimulationAmountAct.this.amountInput.getText().toString();
                    if (StringUtils2.isBlank(amount)) {
                        QuickAddSimulationAmountAct.this.showToast(QuickAddSimulationAmountAct.this.getResources().getString(R.string.s10_419));
                    } else if (NumberUtils.parseDouble(amount, 0.0) > 0.0) {
                        QuickAddSimulationAmountAct.this.viewModel.addSimBalance(amount);
                    }
                }

                // Logged on every click, whether or not a request was sent.
                AnalyticsTracker.logEvent2(QuickAddSimulationAmountAct.this, "topup_btn_topup_page_demo_qucik");
            }
        });
        AnalyticsTracker.logEvent2(this, "show_add_demo_account");
    }

    /**
     * Launches the screen with the current balance; this call does not request a result.
     */
    public static void start(Context activity, String balance) {
        Intent intent = new Intent(activity, QuickAddSimulationAmountAct.class);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    /**
     * Rejects when amount plus balance is below the minimum, otherwise when a positive maximum is
     * exceeded. Example: min 1000, max 50000, balance "48000", input "3000" gives 51000, so the
     * maximum tip is shown with the symbol and 50000. Input "500" with balance "0" gives 500,
     * below 1000, so the minimum tip is shown. A maximum of 0 or less means no upper limit.
     */
    @SuppressLint({"StringFormatInvalid"})
    public void checkAmount(String amount) {
        if(demoAccountInfo == null) {
            return;
        }
        String minStr = String.valueOf(this.demoAccountInfo.getMinAmount());
        String maxStr = String.valueOf(this.demoAccountInfo.getMaxAmount());
        if (NumberUtils.parseDouble(amount, 0.0) + NumberUtils.parseDouble(this.balance, 0.0) < (double)this.demoAccountInfo.getMinAmount()) {
            this.tipView.setText(getString(R.string.s6_474));
            this.tipView.setVisibility(View.VISIBLE);
            this.lineView.setBackgroundColor(this.getResources().getColor(R.color.color_F42855));
        } else {
            this.tipView.setVisibility(View.GONE);
            if (this.demoAccountInfo.getMaxAmount() > 0
                    && NumberUtils.parseDouble(amount, 0.0) + NumberUtils.parseDouble(this.balance, 0.0) > (double)this.demoAccountInfo.getMaxAmount()) {
                this.tipView.setText(getString(R.string.s6_475,
                        CurrencyUtil.INSTANCE.concatWithSymbol(this.symbol, maxStr)));
                this.tipView.setVisibility(View.VISIBLE);
                this.lineView.setBackgroundColor(this.getResources().getColor(R.color.color_F42855));
            } else {
                this.tipView.setVisibility(View.GONE);
                // With the amount in range, the underline color follows focus, matching the focus
                // listener.
                if (this.amountInput.hasFocus()) {
                    this.lineView.setBackgroundColor(this.getResources().getColor(R.color.color_3D56FF_or_0D5DE4));
                } else {
                    this.lineView.setBackgroundColor(this.getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before initData, because initData uses skeletonView, amountInput and
        // moneyAdapter.
        this.setContentViewWithStatusBarRes(R.layout.act_quick_add_simulation_amount, true);
        this.initView();
        this.initData();
    }

    @Override
    public void onDestroy() {
        // Removes the window listener added in initView before the activity goes away.
        KeyboardUtils.removeSoftInputListener(getWindow());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static nested class so the delayed task holds only this explicit host reference to the
     * activity.
     */
    static class KeyboardShowRunnable implements Runnable {

        final QuickAddSimulationAmountAct host;

        KeyboardShowRunnable(QuickAddSimulationAmountAct quickAddSimulationAmountAct) {
            host = quickAddSimulationAmountAct;
        }

        @Override // java.lang.Runnable
        public void run() {
            KeyboardUtils.showKeyboard(host.amountInput);
        }
    }
}
