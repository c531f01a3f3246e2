/*
 * Shows the limited-gift recharge packages for one currency and reports the chosen package to the
 * parent CashinFragment. onCreateView reads the gift model, last-recharge currency and starting
 * index from the arguments, then initView builds the list and calls updateCurrency. updateCurrency
 * picks the CurrencyGifts matching the current currency, remembers another currency as
 * pendingCurrency, fills the adapter through buildPackageList and pushes the selected deposit and
 * give amounts to the parent. Clicking the unselected-currency label switches to pendingCurrency,
 * and every updateCurrency with a model installs a new countdown timer on the adapter, which
 * onDestroy detaches and cancels.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.cashin.adapter.CashInGiftAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencyGifts;
import com.brilaria.xtrendlite.moudle.cashin.entity.LimitGifts;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargePackage;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 非常规充值（Newbi）
 */
public class SpecialCashinFragment extends BaseFragment {

    public CashInGiftAdapter adapter;
    /**
     * Set to the first package's id whenever buildPackageList fills a list, to the touched item's
     * id by onItemSelected, and cleared when the list is empty.
     */
    private String packageId;
    /**
     * Every distinct currency met in the gift model, added in model order and never cleared;
     * switchCurrency only accepts currencies found here.
     */
    private List<String> currencyList;
    public String currency;
    /**
     * Replaced by a fresh list on each buildPackageList call.
     */
    public List<RechargePackage> packages;
    private LimitGifts giftsModel;
    /**
     * The CurrencyGifts whose currency matches currency; it is not reset between updateCurrency
     * calls, so it keeps its earlier value when no gift matches.
     */
    private CurrencyGifts selectedPackage;

    RecyclerView recyclerView;
    TextView selectedCurrencyText;
    TextView unselectedCurrencyText;
    View currencyLayout;
    /**
     * The last gift currency, in model order, that differs from currency; shown in the switch
     * label and applied by applyPendingCurrency.
     */
    String pendingCurrency = null;
    /**
     * Holds the selected package's deposit amount, not its package id.
     */
    String selectedPackageId = null;
    /**
     * Holds the selected package's give amount.
     */
    String selectedPackageCode = null;

    /**
     * Index of the highlighted package in the adapter's items; starts from the "selectPackIdx"
     * argument and becomes -1 when the list is empty.
     */
    private int selectedPosition = 0;
    /**
     * When non-empty, the parent stores selectedPosition under this key through putTabPosition.
     */
    String extraKey = null;
    CountDownTimerManager timer;

    /**
     * Called at the start of every updateCurrency that has a model, so the adapter gets a new
     * timer before its items are replaced.
     */
    private void bindTimer() {
        timer = CountDownTimerManager.create();
        if (adapter != null) {
            adapter.setCountDownTask(timer);
        }
    }

    /**
     * 切换到另一个可用币种
     */
    private void applyPendingCurrency() {
        // Does nothing until updateCurrency has found a second currency; after switching, asks the
        // parent to refresh its currency fragments with the same "2" tag this fragment passes in
        // each of its parent calls.
        if (!TextUtils.isEmpty(pendingCurrency)) {
            updateCurrency(pendingCurrency);
            if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                ((CashinFragment) getParentFragment()).updateCurrencyFragments("2");
            }
        }
    }

    /**
     * Detaches the timer from the adapter before cancelling its tasks; called from onDestroy.
     */
    private void releaseTimer() {
        if (adapter != null) {
            adapter.setCountDownTask(null);
        }
        if (timer != null) {
            timer.cancelAll();
        }
    }

    /**
     * readArguments must run before initView, because initView ends in updateCurrency, which needs
     * giftsModel, currency and selectedPosition already set. The view is inflated without a
     * parent, so the layout root's layout params are not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.frag_cashin_special, null);
        readArguments();
        initView(root);
        AnalyticsTracker.logEvent2(getContext(), "show_limit_gift_deposit");
        return root;
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // The currency comes from the last recharge record when one was passed; otherwise it stays
        // null and updateCurrency adopts the first gift's currency. selectedPosition defaults to
        // 0.
        Bundle bundle = getArguments();
        giftsModel = (LimitGifts) bundle.getSerializable("giftsModel");
        CashInRechargeInfo rechargeInfo = (CashInRechargeInfo) bundle.getSerializable("lastRechargeObj");
        if (rechargeInfo != null) {
            currency = rechargeInfo.getCurrency();
        }
        selectedPosition = bundle.getInt("selectPackIdx", 0);
        extraKey = bundle.getString("key",null);
        LogUtil2.debug(TAG, "货币 2 " + currency);

    }

    public static SpecialCashinFragment newInstance(Bundle bundle) {
        SpecialCashinFragment f = new SpecialCashinFragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    private void initView(View root) {
        currencyLayout = root.findViewById(R.id.ll_cashin_currency);
        selectedCurrencyText = root.findViewById(R.id.text_cashin_currency_select);
        unselectedCurrencyText = root.findViewById(R.id.text_cashin_currency_unselect);
        recyclerView = root.findViewById(R.id.recyclerView_newbi);
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        adapter = new CashInGiftAdapter(getActivity());

        recyclerView.setLayoutManager(ll);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(root.getContext(), 3);
        // A transparent drawable as the divider gives a fixed 16dp gap between items with no
        // visible line.
        decoration.setDrawable(new SizedColorDrawable(root.getContext().getResources().getColor(com.netease.nim.uikit.R.color.transparent), root.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp)));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new CashInGiftAdapter.AdapterClickListener() {

            // A finished countdown makes the parent reload its data with the "countdown" reason.
            @Override
            public void onCountDownFinished() {
                if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                    ((CashinFragment) getParentFragment()).refreshData("countdown");
                }
            }

            // Marks a dialog as shown in the parent and records the item's package id; ignored
            // when the fragment has no activity.
            @Override
            public void onItemSelected(RechargePackage pack, int pos) {

                if (getActivity() != null) {
                    if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                        ((CashinFragment) getParentFragment()).setDialogShown(true, "2");

                    }
                    setPackageId(pack.getPackageId());

                }

            }

            // Sends the item's deposit and give amounts to the parent, then moves the highlight to
            // pos; a null pack still moves the highlight.
            @Override
            public void onItemClick(RechargePackage pack, int pos) {
                if (pack != null) {
                    selectedPackageId = pack.getDepositAmount();
                    selectedPackageCode = pack.getGiveAmount();
                    if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                        CashinFragment fragment = (CashinFragment) getParentFragment();
                        fragment.updateAmountDisplay(selectedPackageId, selectedPackageCode, "2");
                        if (!TextUtils.isEmpty(extraKey)) {
                            CashinFragment fragment1 = (CashinFragment) getParentFragment();
                            fragment1.putTabPosition(extraKey, selectedPosition);
                        }
                    }
                }
                selectedPosition = pos;
                adapter.setSelectPos(selectedPosition);
            }

            @Override
            public void onExpandToggled() {
                if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                    ((CashinFragment) getParentFragment()).scrollToCurrentPage();
                }
            }
        });
        LogUtil2.debug(TAG, "货币 5 " + currency);
        // Passing null keeps the currency read from the arguments, or lets the first gift's
        // currency be used when none was given.
        updateCurrency(null);
        unselectedCurrencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                applyPendingCurrency();
            }
        });
        // Posted so the parent scrolls only after the list has been attached and laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                    ((CashinFragment) getParentFragment()).scrollToCurrentPage();
                }
            }
        });
    }

    /**
     * Ignores empty input, currencies missing from currencyList and the currency already shown.
     * Example: with currencyList [USD, EUR] and currency USD, "EUR" triggers updateCurrency, while
     * "GBP" or "USD" do nothing.
     */
    public void switchCurrency(String currency) {
        if (TextUtils.isEmpty(currency)) {
            return;
        }
        boolean canSwitch = currencyList != null && currencyList.size() > 0 &&
                currencyList.contains(currency) &&
                !currency.equals(this.currency);
        if (canSwitch) {
            updateCurrency(currency);
        }
    }

    /**
     * 刷新币种
     */
    public void updateCurrency(String cn) {
        // Nothing happens without a gift model. A non-empty cn replaces currency; null keeps the
        // current one.
        if (giftsModel != null) {
            bindTimer();
            if (currencyList == null) {
                currencyList = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(cn)) {
                this.currency = cn;
            }
            if (giftsModel.getGifts() != null && giftsModel.getGifts().size() > 0) {
                // One pass picks the matching gift and collects every currency, and the first gift
                // sets currency when none is known yet. Example: gifts [USD, EUR] with currency
                // null give currency USD, selectedPackage the USD gifts and pendingCurrency EUR.
                for (int j = 0; j < giftsModel.getGifts().size(); j++) {
                    CurrencyGifts tmp = giftsModel.getGifts().get(j);
                    if (!TextUtils.isEmpty(currency)) {
                        if (currency.equals(tmp.getCurrency())) {
                            selectedPackage = tmp;
                        } else {
                            pendingCurrency = tmp.getCurrency();
                        }
                    } else {
                        currency = tmp.getCurrency();
                        selectedPackage = tmp;
                    }
                    if (!currencyList.contains(tmp.getCurrency())) {
                        currencyList.add(tmp.getCurrency());
                    }
                }
            }
            if (selectedPackage != null) {
                if (currencyList.size() > 0) {
                    // The switch row is only shown when more than one currency exists.
                    currencyLayout.setVisibility(currencyList.size() > 1 ? View.VISIBLE : View.GONE);
                    selectedCurrencyText.setText(currency);
                    String text = String.format(getResources().getString(R.string.s10_284), pendingCurrency);
                    unselectedCurrencyText.setText(text);
                    // buildPackageList also resets packageId to the first package's id.
                    adapter.setItems(buildPackageList(selectedPackage));

                    if (adapter.getItems() != null && adapter.getItems().size() != 0) {
                        // A stored index outside the list falls back to the adapter's own
                        // selection, and to 0 if that is still past the end. Example:
                        // selectedPosition 5 with 3 items and an adapter selection of 4 gives 0.
                        if (!(selectedPosition >= 0 && selectedPosition < adapter.getItemCount())) {
                            selectedPosition = adapter.getSelectPos();
                            if (selectedPosition >= adapter.getItemCount()) {
                                selectedPosition = 0;
                            }
                        } else {
                            adapter.setSelectPos(selectedPosition);
                        }
                        // The chosen package's amounts are pushed to the parent so its display
                        // matches the highlighted item.
                        RechargePackage pkg = adapter.getItems().get(selectedPosition);
                        if (pkg != null) {
                            selectedPackageId = pkg.getDepositAmount();
                            selectedPackageCode = pkg.getGiveAmount();
                            if (getParentFragment() != null && getParentFragment() instanceof CashinFragment) {
                                ((CashinFragment) getParentFragment()).updateAmountDisplay(selectedPackageId, selectedPackageCode, "2");
                                if (!TextUtils.isEmpty(extraKey)) {
                                    ((CashinFragment) getParentFragment()).putTabPosition(extraKey, selectedPosition);
                                }
                            }
                        }
                    } else {
                        // An empty or missing list leaves nothing selected and clears packageId.
                        selectedPosition = -1;
                        setPackageId(null);
                    }

                }

            } else if (!TextUtils.isEmpty(pendingCurrency)) {
                // When the stored currency has no gifts, adopt pendingCurrency and recurse with
                // it. Example: currency GBP with gifts [USD, EUR] leaves pendingCurrency EUR and
                // no match, so the call recurses with EUR, which then matches and sets
                // pendingCurrency back to USD.
                currency = pendingCurrency;
                pendingCurrency = null;
                updateCurrency(currency);
            }

        }
    }

    /**
     * Only moves the adapter's highlight; selectedPosition, the stored amounts and the parent
     * display stay unchanged.
     */
    public void selectFirstPackage() {
        if (adapter != null) {
            adapter.setSelectPos(0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // Releases the timer before the fragment's own teardown.
        releaseTimer();
        super.onDestroy();
    }

    /**
     * Returns null when the model or its gift list is null, otherwise a new list, possibly empty;
     * in both non-null cases the adapter's currency symbol is set from the model.
     */
    public List<RechargePackage> buildPackageList(CurrencyGifts limitGiftsListModel) {
        packages = new ArrayList<>();
        if (limitGiftsListModel != null && limitGiftsListModel.getGifts() != null) {
            if (limitGiftsListModel.getGifts().size() > 0) {
                for (int i = 0; i < limitGiftsListModel.getGifts().size(); i++) {
                    RechargePackage rp = limitGiftsListModel.getGifts().get(i);
                    // Style type 0 maps to item type 0, any other value to item type 1.
                    if (rp.getStyleType() == 0) {
                        rp.setItemType(0);
                    } else {
                        rp.setItemType(1);
                    }

                    // Records each package's index within the source list.
                    rp.setListPosition(i);
                    packages.add(rp);
                }
                // Only reached with at least one package, so index 0 exists.
                setPackageId(packages.get(0).getPackageId());
                LogUtil2.debug(TAG, "货币 3 " + limitGiftsListModel.getCurrency());

            }
            adapter.setCurrency(limitGiftsListModel.getSymbol());
        } else {
            return null;
        }
        return packages;

    }

    /**
     * 规则
     */
    public String buildDescription(RechargePackage pkg) {
        // Joins non-empty promotion messages, each prefixed with "*", with a line break between
        // entries; the break check uses the raw index, so skipped messages are not counted.
        // Example: messages "a", "", "b" give "*a", a line break, then "*b".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pkg.getItems().size(); i++) {
            RechargePackage.PromoTag promotion = pkg.getItems().get(i);
            if (!StringUtils2.isEmpty(promotion.getMsg())) {
                sb.append("*" + promotion.getMsg());
                if (i != pkg.getItems().size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    public String getCurrency() {
        return currency;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSelectedPackageId() {
        return selectedPackageId;
    }

    public String getSelectedPackageCode() {
        return selectedPackageCode;
    }


    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

}
