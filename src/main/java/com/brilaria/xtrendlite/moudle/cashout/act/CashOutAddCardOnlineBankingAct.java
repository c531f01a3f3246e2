/*
 * Collects online-banking withdrawal details and saves them as a bank card. The name, birth date,
 * country list and explanation scheme arrive as Intent extras written by start and read in
 * onCreate. onCreate must read them before initView runs, because initView takes countries.get(0)
 * and the pre-fill values. The selected country's number and bank-code patterns decide what submit
 * accepts and whether the bank-code field is shown. The country can be changed through
 * SelectCountry4CashOutAct, whose result comes back in onActivityResult. Valid input is posted to
 * the card-insert endpoint, and success returns to home.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.http.StringNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;
import app.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class CashOutAddCardOnlineBankingAct extends BaseActivity {


    /**
     * The extra keys written here must match those read in onCreate. The country list is passed as
     * a Serializable extra, and an empty list makes onCreate call exitToHome without building the
     * view.
     */
    public static void start(Context context, String firstName, String lastName, String birth, ArrayList<CashoutOrderInfo.CountryInfo> countrys, String cashoutExplain) {
        Intent intent = new Intent(context, CashOutAddCardOnlineBankingAct.class);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("birth", birth);
        intent.putExtra("countrys", countrys);
        intent.putExtra("cashoutExplain", cashoutExplain);
        context.startActivity(intent);
    }

    CashOutAddCardInputView firstNameInput;
    CashOutAddCardInputView lastNameInput;
    CashOutAddCardInputView birthInput;
    CashOutAddCardInputView bankCardInput;
    CashOutAddCardInputView bankCodeInput;
    View selectMethodLine;
    TextView methodText;
    Button submitButton;
    ArrayList<CashoutOrderInfo.CountryInfo> countries;
    /**
     * The request code given to the country picker; onActivityResult checks for this same value,
     * so the two must stay equal.
     */
    int requestCodeSelectCountry = 9;
    /**
     * The country that drives validation. initView sets it to the first list entry, and a picker
     * result replaces it.
     */
    CashoutOrderInfo.CountryInfo selectedCountry;
    private String firstName;
    private String lastName;
    private String birth;
    /**
     * The scheme string that SchemeRouter opens when the error tips of either the card field or
     * the bank-code field are tapped.
     */
    private String cashoutExplain;


    private void initView() {
        setTitleTextWithColor(getResources().getString(R.string.s11_156), ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_252C58));
        addBackLayoutView(R.layout.include_btn_help_4icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EchatHelper.getInstance().openHelpWebPageAlt(CashOutAddCardOnlineBankingAct.this);
            }
        });

        firstNameInput = findViewById(R.id.cardinput_firstname);
        lastNameInput = findViewById(R.id.cardinput_lastname);
        birthInput = findViewById(R.id.cardinput_birth);
        bankCardInput = findViewById(R.id.cardinput_beneficiary_bankAccount);
        selectMethodLine = findViewById(R.id.line_selectmethod);
        methodText = findViewById(R.id.edit_input_method);
        // onCreate has already returned early on an empty list, so index 0 exists here.
        selectedCountry = countries.get(0);
        methodText.setText(selectedCountry.getCountryName());
        bankCodeInput = findViewById(R.id.cardinput_bankcode);
        // An empty bank-code pattern means the field is hidden. submit validates and sends
        // bankBranch only while this field is visible.
        if(StringUtils2.isEmpty(selectedCountry.getBankCodePattern()))
        {
            bankCodeInput.setVisibility(View.GONE);
        }
        else {
            bankCodeInput.setVisibility(View.VISIBLE);
        }
        bankCardInput.setOnTextInputErrorTipsListener(view -> showBankCardTips(view));

        bankCodeInput.setOnTextInputErrorTipsListener(view -> showBranchTips(view));
        selectMethodLine.setOnClickListener(view -> onSelectMethodClick(view));

        // A non-blank value is shown and made read-only, while a null or blank value leaves the
        // field editable. submit reads none of these three fields, so they only affect what is
        // displayed.
        if(!StringUtils2.isBlank(firstName)) {
            firstNameInput.setEditInput(firstName);
            firstNameInput.disableInput();
        }

        if(!StringUtils2.isBlank(lastName)) {
            lastNameInput.setEditInput(lastName);
            lastNameInput.disableInput();
        }
        if(!StringUtils2.isBlank(birth)) {
            birthInput.setEditInput(birth);
            birthInput.disableInput();
        }

        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The event is logged before validation, so it is recorded even when submit stops
                // on an input error.
                AnalyticsUtils.logEvent2(v.getContext(), "submit_add_online_banking_details_bank_transfer_withdraw_request");
                submit();
            }
        });
    }

    /**
     * Returns false for an empty value. Otherwise matches() requires the whole string to fit the
     * pattern, not just part of it. For example, the pattern \d{10} accepts 0123456789 but rejects
     * 012345678X and any 11-digit value. The pattern is compiled on every call.
     */
    boolean isValidValue(String patternStr, String value)
    {
        if(StringUtils2.isEmpty(value))
        {
            return false;
        }
        Pattern pattern = Pattern.compile(patternStr);
        if (pattern.matcher(value).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 点击提交
     */
    public void submit() {

        HashMap<String, String> map = new HashMap<>();

        // The selected country's id is sent under the key bankName.
        map.put("bankName", selectedCountry.getCountryId());

        String s = bankCardInput.getInputText();
        // The card number is checked before the bank code, so only the first failing field shows
        // its error. The method returns before any request is sent.
        if(!isValidValue(selectedCountry.getNumberPattern(), s))
        {
            bankCardInput.showErrorWithTips(getString(R.string.s11_251));
            return;
        }
        map.put("bankCard", s);

        // Visibility is the record of whether the current country needs a bank code. initView and
        // onActivityResult both set it from getBankCodePattern.
        if(bankCodeInput.getVisibility() == View.VISIBLE) {
            String s1 = bankCodeInput.getInputText();
            if(!isValidValue(selectedCountry.getBankCodePattern(), s1))
            {
                bankCodeInput.showErrorWithTips(getString(R.string.s11_251));
                return;
            }
            map.put("bankBranch", s1);
        }

        // Every submission from this screen sends methodId "5".
        map.put("methodId", "5");

        HttpClientHelper.postWithDialog(this, "/app/whwp/exchange/cashOut/bank/card/insert/v2", map, null, new StringNetCallback(this) {

            @Override
            public void onError(String resultCode, String resultMsg) {
                // The token handler gets the error first, then the withdraw handler. The server
                // message is toasted only when neither handler returns true; the empty branches
                // leave the handling to them.
                if (ErrorHandler.handleTokenError(CashOutAddCardOnlineBankingAct.this, resultCode, resultMsg)) {
                }else if (ErrorHandler.handleWithdrawError(CashOutAddCardOnlineBankingAct.this, resultCode, resultMsg)) {

                } else {
                    showToast(resultMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                showToast(getString(R.string.s8_25));
                // On success the flow goes to home through exitToHome instead of finishing back to
                // the previous screen.
                exitToHome();
            }
        }, false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code leaves the current country unchanged.
        if (requestCode == requestCodeSelectCountry && resultCode == Activity.RESULT_OK) {
            CashoutOrderInfo.CountryInfo selectCountry = (CashoutOrderInfo.CountryInfo) data.getSerializableExtra("object");

            selectedCountry = selectCountry;
            // The label and bank-code visibility are refreshed only when the returned country is
            // non-null.
            if(selectedCountry != null)
            {
                methodText.setText(selectedCountry.getCountryName());
                if(StringUtils2.isEmpty(selectedCountry.getBankCodePattern()))
                {
                    bankCodeInput.setVisibility(View.GONE);
                }
                else {
                    bankCodeInput.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_cashout_addcard_onlinebanking, true);
        this.firstName = getIntent().getStringExtra("firstName");
        this.lastName = getIntent().getStringExtra("lastName");
        this.birth = getIntent().getStringExtra("birth");
        // The list is cast from the raw Serializable extra to ArrayList.
        this.countries = (ArrayList)getIntent().getSerializableExtra("countrys");
        this.cashoutExplain = getIntent().getStringExtra("cashoutExplain");
        // With no countries there is nothing to default to, so the screen exits. The return skips
        // initView, which would otherwise call countries.get(0).
        if(this.countries.isEmpty()){
            exitToHome();
            return;
        }
        initView();
    }

    /**
     * Both tips handlers open the same cashoutExplain scheme.
     */
    private void showBankCardTips(View view) {
        SchemeRouter.handleScheme(this, cashoutExplain, "");
    }

    private void showBranchTips(View view) {
        SchemeRouter.handleScheme(this, cashoutExplain, "");

    }

    private void onSelectMethodClick(View view) {
        // Passes the full country list and requestCodeSelectCountry. The chosen country comes back
        // under the key "object" in onActivityResult.
        SelectCountry4CashOutAct.Launcher.start(this, requestCodeSelectCountry, "", countries);
    }
}
