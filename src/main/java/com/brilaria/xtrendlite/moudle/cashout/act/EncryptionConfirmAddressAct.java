/*
 * Lists one row per address returned for the given ids, collects what the user types, and submits
 * the addresses for confirmation. launch passes the ids and a dialog flag. onCreate registers with
 * EventBus, gets the view model, builds the list and button, then attaches two observers and
 * starts loading. Each CashOutResultEvent stores a row's text in selectedAddressMap and re-checks
 * whether submit may be enabled. Submit turns the map into id/url pairs for submitWithdrawals, and
 * the result observer either marks a rejected row or shows a toast and finishes. Tracking calls
 * throughout tell the one-row case apart from the many-row case.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;

import com.common.lib.language.AppButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.adapter.ConfirmAddressAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.AddressItemHolder;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankCurrencyInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankLinkStatus;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankUrlInfo;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CurrencyInputData;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutOtherEvent;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutResultEvent;
import com.brilaria.xtrendlite.moudle.cashout.util.CashoutTracker;
import com.brilaria.xtrendlite.moudle.cashout.vm.EncryptedBankViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地址确认
 */
public class EncryptionConfirmAddressAct extends BaseActivity {

    /**
     * Both keys are written by launch. The id array is read in initArguments, and the flag is read
     * by both observers.
     */
    public static final String EXTRA_BANK_IDS      = "bank_ids";
    public static final String EXTRA_IS_SHOW_DIALOG      = "is_show_dialog";

    /**
     * Compared by equals with BankLinkStatus.getStatus() in the withdrawal result observer.
     */
    public static String STATUS_REJECTED = "2";
    public static String STATUS_PENDING = "1";
    public static String STATUS_PASSED = "0";

    /**
     * Compared without case against the first row's currency to choose which tracking event to
     * send.
     */
    private static final String COIN_BTC = "btc";
    private static final String COIN_ETH = "eth";
    private static final String COIN_USDT = "usdt";

    /**
     * adapter
     */
    ConfirmAddressAdapter adapter;
    /**
     * vm
     */
    EncryptedBankViewModel viewModel;
    /**
     * UI
     */
    RecyclerView  recyclerView;
    AppButton     submitButton;
    View rootView;

    /**
     * Keyed by address id. A second result for the same address replaces the earlier entry, so
     * rows that share a currency are kept apart.
     */
    private Map<String, CurrencyInputData> selectedAddressMap = new HashMap<>();
    /**
     * Starts empty and is replaced by the intent's id array, which is then passed to
     * loadEncryptedBanks.
     */
    private String[] bankIds = new String[0];
    /**
     * Rebuilt from scratch on every submit click.
     */
    private List<BankUrlInfo>  addressItems = new ArrayList<>();


    private void initArguments() {
        // The check keeps registration to a single time; onDestroy unregisters the same way.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        viewModel = ViewModelProviders.of(this).get(EncryptedBankViewModel.class);

        if (getIntent() != null) {
            bankIds = getIntent().getStringArrayExtra(EXTRA_BANK_IDS);
        }
    }

    private void observeData() {
        viewModel.getEncryptedBanks().observe(this, new Observer<HttpResponse<List<BankCurrencyInfo>>>() {
            @Override
            public void onChanged(HttpResponse<List<BankCurrencyInfo>> response) {
                // Loading is dismissed before any check, so a failed or empty response still hides
                // it.
                dismissLoading2();
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                List<BankCurrencyInfo> data = response.getData();
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                // The adapter's list is replaced, not appended to, so a repeated delivery does not
                // duplicate rows.
                adapter.getDataList().clear();
                adapter.getDataList().addAll(data);
                adapter.notifyDataSetChanged();
                // When the page was opened without the dialog flag, the first row's currency picks
                // the tracking event. Currencies other than the three constants record nothing.
                if (!getIntent().getBooleanExtra(EXTRA_IS_SHOW_DIALOG, false)) {
                    BankCurrencyInfo bankCurrencyInfo = data.get(0);
                    if (bankCurrencyInfo == null) {
                        return;
                    }
                    if (COIN_BTC.equalsIgnoreCase(StringUtils2.nullToEmpty(bankCurrencyInfo.getCurrency()))) {
                        CashoutTracker.clickBtcUnconfirm(BaseActivity.getTopActivity());
                    } else if (COIN_ETH.equalsIgnoreCase(StringUtils2.nullToEmpty(bankCurrencyInfo.getCurrency()))) {
                        CashoutTracker.clickEthUnconfirm(BaseActivity.getTopActivity());
                    } else if (COIN_USDT.equalsIgnoreCase(StringUtils2.nullToEmpty(bankCurrencyInfo.getCurrency()))) {
                        CashoutTracker.clickUsdtUnconfirm(BaseActivity.getTopActivity());
                    }
                }
                if (ListUtils.isNotEmpty(adapter.getDataList()) && adapter.getDataList().size() == 1) {
                    CashoutTracker.showConfirmOneAddress(EncryptionConfirmAddressAct.this);
                } else {
                    CashoutTracker.showConfirmMoreAddress(EncryptionConfirmAddressAct.this);
                }
            }
        });

        viewModel.getWithdrawalResults().observe(this, new Observer<HttpResponse<List<BankLinkStatus>>>() {
            @Override
            public void onChanged(HttpResponse<List<BankLinkStatus>> response) {
                // On failure the server's message is shown if the device is online; otherwise a
                // fixed string is shown.
                if (!response.isSuccess()) {
                    if (NetworkTypeUtil.isNetworkConnected(EncryptionConfirmAddressAct.this)) {
                        showToast(StringUtils2.nullToEmpty(response.getErrorInfo()));
                    } else {
                        showToast(getResources().getString(R.string.s11_349));
                    }
                    return;
                }
                boolean isPending = false;
                if (ListUtils.isEmpty(response.getData())) {
                    return;
                }
                // The first rejected entry shows error text and a red line on its row, disables
                // submit and returns without finishing, so later entries are not checked.
                for (int i = 0; i < response.getData().size(); i++) {
                    BankLinkStatus status = response.getData().get(i);
                    if (status == null) {
                        continue;
                    }
                    if (STATUS_REJECTED.equals(status.getStatus())) {
                        AddressItemHolder itemHolder = findItemById(status.getId());
                        if (itemHolder != null && itemHolder.getTvErrorToast() instanceof TextView) {
                            TextView tvError = itemHolder.getTvErrorToast();
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(getString(R.string.s11_346));
                        }
                        if (itemHolder != null && itemHolder.getViewLine() instanceof View){
                            itemHolder.getViewLine().setVisibility(View.VISIBLE);
                            itemHolder.getViewLine().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_F42855));
                        }
                        submitButton.setEnabled(false);
                        return;
                    } else if (STATUS_PENDING.equals(status.getStatus())){
                        isPending = true;
                    }
                }
                if (isPending) {
                    showToast(getString(R.string.s11_354));
                } else {
                    showToastRes(R.string.s11_350);
                }
                // When opened with the dialog flag, a CashOutOtherEvent is posted before
                // finishing.
                if (getIntent().getBooleanExtra(EXTRA_IS_SHOW_DIALOG, false)) {
                    EventBus.getDefault().post(new CashOutOtherEvent());
                }
                finish();
            }
        });
        // Loading starts only after both observers are attached, so the first response has a
        // receiver.
        showLoadingDelayed();
        viewModel.loadEncryptedBanks(bankIds);
    }

    /**
     * 打开地址确认页
     * @param activity 上下文
     * @param bankIds 货币卡id数据
     */
    public static void launch(Activity activity, String[] bankIds, boolean isShowDialog) {
        Intent intent = new Intent(activity, EncryptionConfirmAddressAct.class);
        // A null id array becomes an empty one, so the extra is always present.
        intent.putExtra(EXTRA_BANK_IDS,bankIds == null ? new String[0] : bankIds);
        intent.putExtra(EXTRA_IS_SHOW_DIALOG,isShowDialog);
        activity.startActivity(intent);
    }
    private void initView(){
        recyclerView = findViewById(R.id.rvw_encryption_list);
        submitButton = findViewById(R.id.btn_submit);
        rootView = findViewById(R.id.root_view);
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no stored address the click does nothing.
                if (ListUtils.isEmpty(selectedAddressMap)) {
                    return;
                }
                addressItems = new ArrayList<>();
                for (Map.Entry<String, CurrencyInputData> entry : selectedAddressMap.entrySet()) {
                    CurrencyInputData inputData = entry.getValue();
                    if (inputData == null) {
                        continue;
                    }
                    BankUrlInfo bankUrlInfo = new BankUrlInfo();

                    String inputStr = inputData.getInputText();
                    // A currency prefix and dash are removed without regard to case. For example,
                    // currency "BTC" with input "btc-abc" gives "abc", while input "abc" stays as
                    // it is.
                    if (StringUtils2.nullToEmpty(inputData.getInputText()).toLowerCase().startsWith(StringUtils2.nullToEmpty(inputData.getCurrency()).toLowerCase() + "-")) {
                        inputStr = inputData.getInputText().substring(StringUtils2.nullToEmpty(inputData.getCurrency()).length() + 1);
                    }

                    // The url is currency, a colon, then the input, so the example above becomes
                    // "BTC:abc".
                    bankUrlInfo.setId(inputData.getId())
                            .setBankUrl(StringUtils2.nullToEmpty(inputData.getCurrency()) + ":" + StringUtils2.nullToEmpty(inputStr));
                    addressItems.add(bankUrlInfo);
                }

                viewModel.submitWithdrawals(addressItems);
                if (ListUtils.isNotEmpty(adapter.getDataList()) && adapter.getDataList().size() == 1) {
                    CashoutTracker.clickConfirmBtnOneAddress(BaseActivity.getTopActivity());
                } else {
                    CashoutTracker.clickConfirmBtnMoreAddress(BaseActivity.getTopActivity());
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background hides the soft keyboard.
                ClickTracker.trackClick(v);
                ListUtils.hideKeyboard(EncryptionConfirmAddressAct.this);
            }
        });
        // The adapter starts empty; the banks observer fills it.
        adapter = new ConfirmAddressAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_cash_out_encryption_confirm_address);
        setTitleText(getString(R.string.s11_342));
        StatusBarUtils.applyStatusBar(this);

        // initArguments and initView must run before observeData, because the callbacks use
        // viewModel, bankIds, adapter and submitButton.
        initArguments();
        initView();
        initData();
        observeData();
    }

    @Override
    public void onDestroy() {
        // The back event is tracked for one row or for many rows, based on the rows still in the
        // adapter.
        if (ListUtils.isNotEmpty(adapter.getDataList()) && adapter.getDataList().size() == 1) {
            CashoutTracker.clickBackConfirmOneAddress(MyApplication.instance);
        } else {
            CashoutTracker.clickBackConfirmMoreAddress(MyApplication.instance);
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (selectedAddressMap != null) {
            selectedAddressMap.clear();
            selectedAddressMap = null;
        }
        if (viewModel != null) {
            viewModel = null;
        }
        if (!ListUtils.isEmpty(adapter.getAddressEntries())) {
            adapter.getAddressEntries().clear();
        }
        if (adapter != null) {
            if (!ListUtils.isEmpty(adapter.getDataList())) {
                adapter.getDataList().clear();
            }
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Called by EventBus on the main thread. Submit is enabled only when the map holds at least as
     * many addresses as there are rows, every entry has non-empty text, and no bound row shows
     * its error text. For example, 3 rows with 2 entries keeps it disabled.
     */
    public void onEventMainThread(CashOutResultEvent event) {
        if (event.getData() == null) {
            return;
        }
        BankCurrencyInfo info = event.getData();
        // The key is the id as a string, and the value records the currency, the typed text and
        // the id for the submit click.
        selectedAddressMap.put(String.valueOf(info.getId()), new CurrencyInputData().setCurrency(info.getCurrency()).setInputText(event.getText()).setId(info.getId()));
        int size = selectedAddressMap.size();
        int listSize = adapter.getDataList().size();
        // Fewer stored entries than rows means some row has no text yet, so submit stays disabled.
        boolean isAllMatch = size >= listSize;
        boolean isEnabled = true;
        if (isAllMatch){
            Iterator<Map.Entry<String, CurrencyInputData>> iterator = selectedAddressMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, CurrencyInputData> next = iterator.next();
                CurrencyInputData inputData = next.getValue();
                if (TextUtils.isEmpty(inputData.getInputText())){
                    isAllMatch = false;
                    break;
                }
            }
            if (isAllMatch){
                // Checks every bound row holder the adapter keeps, not only rows tied to map
                // entries.
                Iterator<Map.Entry<Integer, AddressItemHolder>> onEventholderIterator = adapter.getAddressEntries().entrySet().iterator();
                while (onEventholderIterator.hasNext()){
                    Map.Entry<Integer, AddressItemHolder> next = onEventholderIterator.next();
                    AddressItemHolder itemHolder = next.getValue();
                    if (itemHolder != null && itemHolder.getTvErrorToast().getVisibility() == View.VISIBLE){
                        isEnabled = false;
                        break;
                    }
                }
            } else {
                isEnabled = false;
            }
            submitButton.setEnabled(isEnabled);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Searches the adapter's bound holders for a matching address id in a linear scan. Returns
     * null when no bound holder has that id.
     */
    private AddressItemHolder findItemById(long id){
        for(Map.Entry<Integer, AddressItemHolder> entry :adapter.getAddressEntries().entrySet()){
            AddressItemHolder itemHolder = entry.getValue();
            if (itemHolder != null && id == itemHolder.getAddressId()) {
                return itemHolder;
            }
        }
        return null;
    }

    private void initData(){

    }
}
