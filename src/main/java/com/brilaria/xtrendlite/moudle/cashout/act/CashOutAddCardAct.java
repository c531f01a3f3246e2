/*
 * Screen for adding a bank card for withdrawal. Beneficiary name and address arrive as intent
 * extras set by start() and, when non-empty, are prefilled and locked. onCreate reads the extras,
 * initView finds the views and wires the submit button, then setupInputs attaches watchers, which
 * need the views already assigned. Watchers toggle each bank field's clear icon and enable submit
 * only when all four bank fields hold trimmed text. submit checks all six fields in order, posts
 * them with a dialog, and on success shows a toast and exits to home.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.click.DebouncedClickListener;
import app.click.SimpleTextWatcher;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashout.entiy.ClearableInput;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.http.StringNetCallback;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CashOutAddCardAct extends BaseActivity {
    /**
     * Read from the intent in onCreate; when null or empty the name field is left editable.
     */
    String beneficiaryName;   //受益人姓名
    String beneficiaryAddress; //受益人地址
    CashOutAddCardInputView nameInput;
    CashOutAddCardInputView addressInput;
    CashOutAddCardInputView bankNameInput;
    CashOutAddCardInputView bankAddressInput;
    CashOutAddCardInputView bankAccountInput;
    CashOutAddCardInputView swiftCodeInput;
    Button submitButton;
    ImageView rightActionIcon;
    ImageView helpIcon;

    /**
     * Pairs each of the four bank fields with its clear icon so the focus listener can walk them
     * all.
     */
    private final List<ClearableInput> fieldHolders = new ArrayList<>();

    /**
     * Covers only the four bank fields, not name or address. Example: name blank with all bank
     * fields filled enables the button, and submit then shows the name error.
     */
    private boolean allFieldsFilled() {
        return StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(bankNameInput.getEditText()))
                && StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(bankAddressInput.getEditText()))
                && StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(bankAccountInput.getEditText()))
                && StringUtils2.isNotEmpty(KeyboardUtil.getTrimmedText(swiftCodeInput.getEditText()));
    }

    private void setupInputs() {
        // One watcher per bank field; each toggles its own icon and also recomputes the submit
        // button's enabled state.
        ClearIconWatcher bankNameWatcher=new ClearIconWatcher(bankNameInput.getClearIcon());
        ClearIconWatcher bankAddressWatcher=new ClearIconWatcher(bankAddressInput.getClearIcon());
        ClearIconWatcher bankAccountWatcher=new ClearIconWatcher(bankAccountInput.getClearIcon());
        ClearIconWatcher swiftCodeWatcher=new ClearIconWatcher(swiftCodeInput.getClearIcon());

        bankNameInput.getEditText().addTextChangedListener(bankNameWatcher);
        bankAddressInput.getEditText().addTextChangedListener(bankAddressWatcher);
        bankAccountInput.getEditText().addTextChangedListener(bankAccountWatcher);
        swiftCodeInput.getEditText().addTextChangedListener(swiftCodeWatcher);
        fieldHolders.add(new ClearableInput().setClearIconView(bankNameInput.getClearIcon()).setInputEditText(bankNameInput.getEditText()));
        fieldHolders.add(new ClearableInput().setClearIconView(bankAddressInput.getClearIcon()).setInputEditText(bankAddressInput.getEditText()));
        fieldHolders.add(new ClearableInput().setClearIconView(bankAccountInput.getClearIcon()).setInputEditText(bankAccountInput.getEditText()));
        fieldHolders.add(new ClearableInput().setClearIconView(swiftCodeInput.getClearIcon()).setInputEditText(swiftCodeInput.getEditText()));

        for(ClearableInput clearableInput:fieldHolders){
            if(clearableInput.getInputEditText()==null) continue;
            // Every field gets the same listener, which re-evaluates all four fields rather than
            // just the one whose focus changed.
            clearableInput.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    for(ClearableInput clearableInput:fieldHolders){
                        if(clearableInput==null) continue;

                        // A field without focus always hides its icon, so only the focused field
                        // can show one.
                        if(!clearableInput.getInputEditText().hasFocus()){
                            clearableInput.getClearIconView().setVisibility(View.GONE);
                        }else {
                            // Uses trimmed text, while the watcher uses raw text. Example: typing
                            // "  " shows the icon, but refocusing that field hides it.
                            if(!TextUtils.isEmpty(KeyboardUtil.getTrimmedText(clearableInput.getInputEditText()))){
                                clearableInput.getClearIconView().setVisibility(View.VISIBLE);
                            }else {
                                clearableInput.getClearIconView().setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

    }

    public static void start(Context context,String beneficiaryName, String beneficiaryAddress) {
        Intent intent = new Intent(context, CashOutAddCardAct.class);
        intent.putExtra("beneficiaryName", beneficiaryName);
        intent.putExtra("beneficiaryAddress", beneficiaryAddress);
        context.startActivity(intent);
    }

    private void initView() {
        setTitleText(getResources().getString(R.string.s11_73));

        addBackLayoutView(R.layout.include_btn_help_4icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                EchatHelper.getInstance().openHelpWebPageAlt(CashOutAddCardAct.this);

            }
        });

        nameInput = findViewById(R.id.cardinput_beneficiary_name);
        addressInput = findViewById(R.id.cardinput_beneficiary_address);
        bankNameInput = findViewById(R.id.cardinput_bank_name);
        bankAddressInput = findViewById(R.id.cardinput_bank_address);
        bankAccountInput = findViewById(R.id.cardinput_bank_account);
        swiftCodeInput = findViewById(R.id.cardinput_swift_code);
        rightActionIcon =findViewById(R.id.iv_action_bar_right);
        helpIcon =findViewById(R.id.iv_help);


        // The name field is not given click-to-focus.
        addressInput.setClickToFocus();
        bankNameInput.setClickToFocus();
        bankAddressInput.setClickToFocus();
        bankAccountInput.setClickToFocus();
        swiftCodeInput.setClickToFocus();

        // Opens the keyboard on the account field only if it isn't already showing.
        EditText editText = bankAccountInput.getEditText();
        if (editText != null) {
            if(!KeyboardUtils.isKeyboardVisible(this)){
                KeyboardUtils.showKeyboard(editText);
            }
        }

        // A prefilled value also disables the field, so the user can't change it.
        if (!StringUtils2.isEmpty(beneficiaryName)) {
            nameInput.setEditInput(beneficiaryName);
            nameInput.disableInput();
        }
        if (!StringUtils2.isEmpty(beneficiaryAddress)) {
            addressInput.setEditInput(beneficiaryAddress);
            addressInput.disableInput();
            // With the address prefilled, focus moves to the bank name as the first editable
            // field.
            bankNameInput.requestFocus();
            bankNameInput.setSelected(true);
        }
        submitButton =findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submit();
            }
        });



    }

    /**
     * Checks run top to bottom; the first blank field shows its error and submission stops, so
     * only one error appears at a time.
     */
    public void submit() {
        if (StringUtils2.isBlank(nameInput.getInputText())) {
            nameInput.showErrorRes(R.string.s11_30);
            return;
        }

        if (StringUtils2.isBlank(addressInput.getInputText())) {
            addressInput.showErrorRes(R.string.s11_31);
            return;
        }

        if (StringUtils2.isBlank(bankNameInput.getInputText())) {
            bankNameInput.showErrorRes(R.string.s11_32);
            return;
        }

        if (StringUtils2.isBlank(bankAddressInput.getInputText())) {
            bankAddressInput.showErrorRes(R.string.s11_33);
            return;
        }

        if (StringUtils2.isBlank(bankAccountInput.getInputText())) {
            bankAccountInput.showErrorRes(R.string.s11_34);
            return;
        }

        if (StringUtils2.isBlank(swiftCodeInput.getInputText())) {
            swiftCodeInput.showErrorRes(R.string.s11_35);
            return;
        }

        // Key mapping: the SWIFT code goes under bankBranch, the beneficiary address under
        // province, and the bank address under city; methodId is always "8".
        HashMap params = new HashMap<>();
        params.put("bankName", bankNameInput.getInputText());
        params.put("bankCard", bankAccountInput.getInputText());
        params.put("bankBranch", swiftCodeInput.getInputText());
        params.put("province", addressInput.getInputText());
        params.put("city", bankAddressInput.getInputText());
        params.put("realName", nameInput.getInputText());
        params.put("methodId", "8");

        HttpClientHelper.postWithDialog(this, "/app/whwp/exchange/cashOut/bank/card/insert/v2", params, null, new StringNetCallback(CashOutAddCardAct.this) {
            @Override
            public void onError(String code, String msg) {
                // Errors go first to the token handler, then to the withdraw handler; the raw
                // message is toasted only if both return false.
                if (!ErrorHandler.handleTokenError(CashOutAddCardAct.this, code, msg)) {
                    if (!ErrorHandler.handleWithdrawError(CashOutAddCardAct.this, code, msg)) {
                        showToast(msg);
                    }
                }

            }

            @Override
            public void onSuccess(String result) {
                // On success a toast is shown, then exitToHome leaves the screen.
                showToast(getString(R.string.s11_331));
                //成功
                exitToHome();
            }

        },false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithStatusBarRes(R.layout.act_cashout_addcard, false);

        StatusBarUtils.initStatusBar(this);

        // The extras must be read before initView, which uses them to prefill and lock fields.
        beneficiaryName = getIntent().getStringExtra("beneficiaryName");
        beneficiaryAddress = getIntent().getStringExtra("beneficiaryAddress");
        initView();
        // Must run after initView, since it reads the input views assigned there.
        setupInputs();
    }

    /**
     * Text watcher that shows or hides one clear icon and refreshes the submit button's enabled
     * state on each change.
     */
    private class ClearIconWatcher extends SimpleTextWatcher {
        private final View clearIcon;

        public ClearIconWatcher(View clearIconTv){
            this.clearIcon=clearIconTv;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke in any bank field, so the button always tracks the current
            // four-field state.
            if (submitButton != null) {
                submitButton.setEnabled(allFieldsFilled());
            }

            // Raw text is used here, so whitespace alone counts as content for the icon.
            if(TextUtils.isEmpty(s)){
                clearIcon.setVisibility(View.GONE);
            }else {
                clearIcon.setVisibility(View.VISIBLE);
            }

        }
    }



}
