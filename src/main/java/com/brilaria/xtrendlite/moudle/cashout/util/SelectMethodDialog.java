/*
 * Shows a bottom sheet listing payout methods and, on continue, opens the add-card screen that
 * matches the chosen one. Callers create it with the hosting BaseActivity, fill the beneficiary
 * and personal fields through the setters, then call showDefaultMethods or showMethodsFor. Those
 * methods fill the adapter and show the dialog. Tapping a row stores it in selectedMethod. The
 * continue button dismisses the dialog and routes by the method's type, falling back to the first
 * row when nothing was tapped.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardOnlineBankingAct;
import com.brilaria.xtrendlite.moudle.cashout.adapter.SelectMethodAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.PayMethod;
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectMethodDialog {

    Dialog dialog;
    /**
     * Set by showMethodsFor and passed to the online banking screen after a cast to ArrayList.
     */
    List<CashoutOrderInfo.CountryInfo> countries;

    SelectMethodAdapter methodAdapter;
    RecyclerView methodList;
    private TextView continueButton;
    /**
     * Null until a row is tapped; if it is still null, the continue handler uses item 0.
     */
    PayMethod selectedMethod;
    BaseActivity activity;
    String beneficiaryAddress;
    String beneficiaryName;

    public SelectMethodDialog(BaseActivity baseActivity) {
        this.activity = baseActivity;
        dialog = new Dialog(baseActivity, R.style.dialog_trade
        );
        View view = View.inflate(baseActivity, R.layout.dialog_selectm2addcard, null);
        // The content view is set before the window attributes are read and changed.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_trade_ani);
        window.setGravity(Gravity.BOTTOM);
        bindViews(dialog);
    }

    private void bindViews(Dialog dialog) {
        dialog.findViewById(R.id.view_close).setOnClickListener((view) -> dismissDialog(dialog,view));
        continueButton = dialog.findViewById(R.id.tv_continue);
        methodList = dialog.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        methodList.setLayoutManager(layoutManager);
        methodAdapter = new SelectMethodAdapter(activity);
        methodList.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View clickView, int pos) {
                LogUtil2.error("SelectMethod2AddCardUtil", "selectMethod2AddCardAdapter===onItemClick");
                selectedMethod = (PayMethod) item;
                methodAdapter.setSelectedPosition(pos);
            }
        });
        continueButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog closes before routing, so every path below, including an early
                // return, leaves it dismissed.
                dialog.dismiss();
                if (selectedMethod == null) {
                    selectedMethod = (PayMethod) methodAdapter.getItem(0);
                }
                // Type 8 opens the card screen with the beneficiary name and address. The
                // exception is a CashOutAct host whose error code is 80026, which opens the por
                // scheme instead, or 80027 or 80028, which start AccountPorCompletedAct and
                // return.
                if (selectedMethod.getType() == 8) {
                    if (activity instanceof CashOutAct) {
                        String errorCode = ((CashOutAct) activity).getErrorCode();
                        if (StringUtils2.isNotEmpty(errorCode)) {
                            if ("80026".equals(errorCode)) {
                                //跳转por
                                SchemeRouter.openScheme(activity, "por");
                                return;
                            } else if ("80027".equals(errorCode)) {
                                AccountPorCompletedAct.Companion.start(activity);
                                return;
                            } else if ("80028".equals(errorCode)) {
                                AccountPorCompletedAct.Companion.start(activity);
                                return;
                            }
                        }
                    }
                    CashOutAddCardAct.start(activity, beneficiaryName, beneficiaryAddress);
                }
                // Type 5 opens online banking with the names, birth date, countries and explain
                // text from the setters. countries must be an ArrayList or null, or the cast
                // throws. Other types, such as 3 and 4 from showDefaultMethods, only close the
                // dialog.
                if (selectedMethod.getType() == 5) {
                    CashOutAddCardOnlineBankingAct.start(activity, firstName, lastName,
                            birthDate, (ArrayList<CashoutOrderInfo.CountryInfo>) countries, cashoutExplain);
                }
            }
        });
    }

    /**
     * Adds a fixed Bank Account entry of type 3 and a UPI entry of type 4, then shows the dialog.
     * Neither type has a route in the continue handler.
     */
    public void showDefaultMethods() {
        List<PayMethod> payMethods = new ArrayList<>();
        PayMethod payMethod = new PayMethod("Bank Account", 3);
        payMethods.add(payMethod);
        PayMethod payMethod2 = new PayMethod("UPI", 4);
        payMethods.add(payMethod2);
        methodAdapter.addItems(payMethods);
        dialog.show();
    }

    public void showMethodsFor(String supportedMethod, List<CashoutOrderInfo.CountryInfo> countrys) {
        this.countries = countrys;
        // Countries are stored even when this returns early; an empty id string leaves the dialog
        // hidden.
        if (StringUtils2.isEmpty(supportedMethod)) {
            LogUtil2.error("SelectMethod2AddCardUtil", "空");
            return;
        }
        // Ids are matched exactly, so " 5" with a space is ignored. Only 5 and 8 produce rows, in
        // the order given, and a repeated id adds a repeated row. For "8,5,3" the list is type 8
        // followed by type 5.
        String[] methodIds = supportedMethod.split(",");
        List<PayMethod> payMethods = new ArrayList<>();
        for (int i = 0; i < methodIds.length; i++) {
            if ("5".equals(methodIds[i])) {
                PayMethod payMethod = new PayMethod(activity.getString(R.string.s11_237), 5);
                payMethods.add(payMethod);
            }
            if ("8".equals(methodIds[i])) {
                PayMethod payMethod = new PayMethod(activity.getString(R.string.s11_238), 8);
                payMethods.add(payMethod);
            }
        }
        // If no id is recognised, nothing is added and the dialog is not shown.
        if (payMethods.isEmpty()) {
            return;
        }
        methodAdapter.addItems(payMethods);
        dialog.show();
    }

    /**
     * Set by callers before continue is pressed. firstName, lastName, birthDate and cashoutExplain
     * are read by the type 5 route.
     */
    private String firstName;
    private String lastName;
    private String accountName;
    private String phone;
    private String address;
    private String birthDate;
    private String email;
    private String cashoutExplain;

    private static void dismissDialog(Dialog dialog,View view) {
        dialog.dismiss();
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCashoutExplain(String cashoutExplain) {
        this.cashoutExplain = cashoutExplain;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
