/*
 * Shows the user's fund records as a paged pull-to-refresh list, filtered by a time range chosen
 * in an action bar popup and by a status tab. Every load goes through
 * HistoryViewModel.loadFundList with pageNo, selectListType and selectStatus, and
 * handleRecordResult fills the header totals and the adapter when the fund list LiveData changes.
 * Tapping a record opens a notice dialog, a pending recharge dialog fetched through
 * loadUnpaidInfo, or a detail dialog. A fundsId extra opens one record's detail after the first
 * page arrives, and EventBus events close or refresh the open pending dialog.
 */
package com.brilaria.xtrendlite.moudle.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.dialog.PendingRechargeDialog;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashin.event.CashInChangePayTypeEvent;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord;
import com.brilaria.xtrendlite.moudle.cashout.entiy.FundListObj;
import com.brilaria.xtrendlite.moudle.history.adapter.FundsRecordAdapter;
import com.brilaria.xtrendlite.moudle.history.util.TradeFundDetailDialog;
import com.brilaria.xtrendlite.moudle.history.util.TradeFundNoticeDialog;
import com.brilaria.xtrendlite.moudle.history.vm.HistoryViewModel;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;

import app.prefs.LogUtil2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 资金记录
 */
public class TradeFundsAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private static final String TAG12 = "TradeFundsAct";

    /**
     * The minimum gap in milliseconds between two handled list taps; onItemClick ignores a tap
     * that comes within 1000 ms of the last handled one.
     */
    public static final int CLICK_INTERVAL = 1000;

    public PullToRefreshListView refreshListView;
    private ListView listView;

    FundsRecordAdapter adapter;

    View emptyView;


    private ImageView emptyImage;

    /**
     * The time of the last handled tap, compared against CLICK_INTERVAL; it starts at 0, so the
     * first tap always passes.
     */
    private long lastClickTime = 0;
    /**
     * The record id from the launching intent. handleRecordResult opens its detail on the first
     * successful first-page load and then sets it to null, so later reloads do not open it again.
     */
    private String fundsId;

    HistoryViewModel viewModel;

    /**
     * The current page, counted from 1. A pull-up increments it before the request, and a failed
     * load steps it back.
     */
    int pageNo = 1;
    /**
     * The time range sent with every list request, 0 to 3 as set by onFilterSelected; onResume
     * reloads with it.
     */
    int selectListType = 0;

    /**
     * The boolean extra key that startSelectToBePaid writes and initView reads; both use this
     * constant, so they always match.
     */
    public static final String EXTRA_SELECT_TO_BE_PAID = " SELECT_TO_BE_PAID";

    //头部
    private TextView depositAmountView;
    private TextView withdrawalAmountView;

    private TextView actionBarRightView;
    private PendingRechargeDialog unpaidDialog;

    private TextView allTab, toBePaidTab, successTab, processingTab, failedTab;

    /**
     * The time range highlighted in the popup, reused when a status tab reloads the list.
     * onFilterSelected sets it together with selectListType, so the two hold the same value after
     * any popup choice.
     */
    private int selectedFilterType = 0;
    /**
     * The record whose pending recharge info was last requested from onItemClick.
     */
    private CashoutRecord pendingItem;
    /**
     * The status sent with each list request: -1 for all, 9 for to be paid, 0 for processing, 1
     * for success and 2 for failed, matching the tabs in onClick and initView.
     */
    public int selectStatus = -1; // 默认是全部

    /**
     * Starts a fresh first-page load for the given time range with the current status; because
     * pageNo is 1, handleRecordResult then clears the adapter.
     */
    private void reloadList(int type) {
        selectListType = type;
        pageNo = 1;
        viewModel.loadFundList(pageNo, selectListType, selectStatus);
    }

    /**
     * The right action bar text opens the time filter popup. Both arrow drawables are loaded once
     * here and handed on, so the popup can show the open arrow while it is up and restore the
     * closed one on dismiss.
     */
    private void initActionBar() {
        this.setTitleText(getResources().getString(R.string.s8_94));
        actionBarRightView = findViewById(R.id.tv_action_bar_right);
        actionBarRightView.setVisibility(View.VISIBLE);
        actionBarRightView.setText(getString(R.string.s14_17));
        actionBarRightView.setTextColor(getResources().getColor(R.color.color_2C384A_or_F2F4F7));
        Drawable closeDrawable =
                getResources().getDrawable(R.drawable.record_ic_time_select_close);
        Drawable openDrawable =
                getResources().getDrawable(R.drawable.record_ic_time_select_open);
        actionBarRightView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5dp));
        actionBarRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null);
        actionBarRightView.setOnClickListener(view -> showTimeFilterPopup(openDrawable, closeDrawable, view));
    }

    private void observeViewModel() {
        // This must run before onResume calls reloadList and before any listener that uses
        // viewModel fires.
        viewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        viewModel.getFundList().observe(this, response -> {
            handleRecordResult(response);
        });

        viewModel.getUnpaidInfo().observe(this, new Observer<HttpResponse<RechargeOrder>>() {
            @Override
            public void onChanged(HttpResponse<RechargeOrder> rechargeOrderHttpResponse) {
                // A successful response with data opens the pending recharge dialog and keeps it
                // in unpaidDialog, so the EventBus handlers can close or refresh it; otherwise the
                // error text is shown. In both cases this dismisses the loading indicator that
                // onItemClick started.
                if (rechargeOrderHttpResponse.isSuccess() && rechargeOrderHttpResponse.getData() != null) {
                    AnalyticsUtils.logEvent2(TradeFundsAct.this, "show_unpaid_fund_record");
                    unpaidDialog = new PendingRechargeDialog(TradeFundsAct.this, 2, rechargeOrderHttpResponse.getData(),
                            rechargeOrderHttpResponse.getData().getList(), rechargeOrderHttpResponse.getData().getResultUrls(), 0, 0);
                    unpaidDialog.show();
                } else {
                    showToast(rechargeOrderHttpResponse.getErrorInfo());
                }
                dismissLoading2();

            }
        });

        viewModel.getFundDetail().observe(this, new Observer<HttpResponse<CashoutRecord>>() {
            @Override
            public void onChanged(HttpResponse<CashoutRecord> cashoutRecordHttpResponse) {
                // This detail comes from loadFundDetail, which runs when the fundsId record is not
                // on the first page; a failure only shows the error text.
                if (cashoutRecordHttpResponse.isSuccess() && cashoutRecordHttpResponse.getData() != null) {
                    new TradeFundDetailDialog(TradeFundsAct.this, cashoutRecordHttpResponse.getData()).show(R.style.dialog_trade_ani);
                } else {
                    showToast(cashoutRecordHttpResponse.getErrorInfo());
                }
            }
        });
    }

    /**
     * Applies a time range from the popup: it stores the range, reloads page 1, logs the choice
     * and sets the action bar label. For example, 2 logs month_funds and shows the month label,
     * while a value outside 0 to 3 still reloads but leaves the label unchanged. It returns null
     * as the Unit result that the popup callback expects.
     */
    private Unit onFilterSelected(View anchor, Integer i) {
        selectedFilterType = i;
        reloadList(i);
        switch (i) {
            case 0:
                AnalyticsUtils.logEvent2(anchor.getContext(),"all_funds");
                actionBarRightView.setText(getString(R.string.s14_17));
                break;

            case 1:
                AnalyticsUtils.logEvent2(anchor.getContext(),"week_funds");
                actionBarRightView.setText(getString(R.string.s8_95));
                break;

            case 2:
                AnalyticsUtils.logEvent2(anchor.getContext(),"month_funds");
                actionBarRightView.setText(getString(R.string.s8_96));
                break;

            case 3:
                AnalyticsUtils.logEvent2(anchor.getContext(),"day_funds");
                actionBarRightView.setText(getString(R.string.s25_135));
                break;
        }
        return null;
    }

    private void initView() {
        initActionBar();
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullRefreshEnabled(true);
        // With both directions enabled, a pull-down calls onPullDownToRefresh and a pull-up calls
        // onPullUpToRefresh for the next page.
        refreshListView.setPullLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        listView.setDivider(getResources().getDrawable(R.color.color_F9FAFD_or_1A1A1A));
        listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.margin_10dp));

        // The adapter starts empty and gets its records through handleRecordResult.
        adapter = new FundsRecordAdapter(this, 0, new ArrayList<>());
        listView.setAdapter(adapter);
        depositAmountView = findViewById(R.id.tv_deposit_amount);
        withdrawalAmountView = findViewById(R.id.tv_withdrawal_amount);
        fundsTotalLine = findViewById(R.id.line_funds_total);

        allTab = findViewById(R.id.tv_all);
        toBePaidTab = findViewById(R.id.tv_to_be_paid);
        successTab = findViewById(R.id.tv_success);
        processingTab = findViewById(R.id.tv_processing);
        failedTab = findViewById(R.id.tv_failed);



        emptyView = findViewById(R.id.emptyView);
        emptyView.setBackgroundColor(getResources().getColor(R.color.color_F9FAFD_or_1A1A1A));
        emptyImage = emptyView.findViewById(R.id.img_emptysource);
        TextView emptytips = emptyView.findViewById(R.id.text_emptytips);
        TextView btn = emptyView.findViewById(R.id.text_button);
        emptyImage.setImageResource(R.drawable.group_img_no_empty_article);
        btn.setVisibility(View.VISIBLE);
        emptytips.setText(getString(R.string.s19_30));

        allTab.setOnClickListener(this);
        toBePaidTab.setOnClickListener(this);
        successTab.setOnClickListener(this);
        processingTab.setOnClickListener(this);
        failedTab.setOnClickListener(this);

        // The empty view's button goes to onClick, where text_button opens the cash-in screen.
        btn.setOnClickListener(this);

        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        // The selectStatus extra arrives as a string. A missing value or a non-number throws
        // NumberFormatException and leaves selectStatus unchanged, which is -1 on a fresh screen.
        if (getIntent().hasExtra("selectStatus")) {
            try {
                selectStatus = Integer.valueOf(getIntent().getStringExtra("selectStatus"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The to-be-paid flag takes priority over the selectStatus extra. Otherwise the matching
        // tab is selected, and any other value, such as 5, is reset to -1 with the All tab
        // selected.
        if (getIntent().getBooleanExtra(EXTRA_SELECT_TO_BE_PAID, false)) {
            selectStatus = 9;
            toBePaidTab.setSelected(true);
        } else if (selectStatus == 9) {
            toBePaidTab.setSelected(true);
        } else if (selectStatus == 0) {
            processingTab.setSelected(true);
        } else if (selectStatus == 1) {
            successTab.setSelected(true);
        } else if (selectStatus == 2) {
            failedTab.setSelected(true);
        } else {
            selectStatus = -1;
            allTab.setSelected(true);
        }
    }

    private void showTimeFilterPopup(Drawable openDrawable, Drawable closeDrawable, View actionBarRightView) {
        // Shows the open arrow while the popup is up. A selection calls onFilterSelected with the
        // chosen index, and the dismiss callback calls resetTimeIcon to restore the closed arrow.
        this.actionBarRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, openDrawable, null);
        HistoryTypeSelectUtil.INSTANCE.showFourOptionPopup(this, actionBarRightView, selectedFilterType, i -> onFilterSelected(actionBarRightView, i), () -> resetTimeIcon(closeDrawable));
    }

    private void handleRecordResult(HttpResponse response) {
        // Success needs a non-null body, which is then treated as a FundListObj.
        if (response.isSuccess() && response.getData() != null) {
            this.emptyView.setVisibility(View.GONE);
            // Only the first page replaces the list and the header totals; later pages just add
            // records.
            if (pageNo == 1) {
                adapter.clear();
                depositAmountView.setText("+ " + CurrencyUtil.INSTANCE.concatWithSecondarySymbol(DecimalUtils.formatAmount((((FundListObj) response.getData()).getDepositAmount()))));
                withdrawalAmountView.setText("- " + CurrencyUtil.INSTANCE.concatWithSecondarySymbol(DecimalUtils.formatAmount((((FundListObj) response.getData()).getWithdrawalAmount()))));
                // The totals line is hidden only for the to-be-paid status.
                if (selectStatus == 9) {
                    fundsTotalLine.setVisibility(View.GONE);
                } else {
                    fundsTotalLine.setVisibility(View.VISIBLE);
                }
                // If the target record is on the first page, its detail opens at once; otherwise
                // it is fetched by id and shown by the fund detail observer.
                if (StringUtils2.isNotEmpty(fundsId) && ListUtils.isNotEmpty(((FundListObj) response.getData()).getRecords())) {
                    boolean hasOpened = false;
                    for (int i = 0; i < ((FundListObj) response.getData()).getRecords().size(); i++) {
                        CashoutRecord record = ((FundListObj) response.getData()).getRecords().get(i);
                        if (record.getId().equals(fundsId)) {
                            hasOpened = true;
                            new TradeFundDetailDialog(this, record).show(R.style.dialog_trade_ani);
                            break;
                        }
                    }
                    if (!hasOpened) {
                        viewModel.loadFundDetail(fundsId);
                    }
                    fundsId = null;
                }
            }
            // A null or empty first page shows the empty view over the cleared list, while an
            // empty later page adds nothing and keeps the current rows.
            if (((FundListObj) response.getData()).getRecords() != null && ((FundListObj) response.getData()).getRecords().size() > 0) {
                adapter.addItems(((FundListObj) response.getData()).getRecords(),false);
            } else if (pageNo == 1) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Token errors are left to ErrorHandler; other failures show the server message or a
            // default text.
            if (!ErrorHandler.handleTokenError(this, response.getErrorCode(), response.getErrorInfo())) {
                showToast(NumberUtils.valueOrDefault(response.getErrorInfo(), getString(R.string.s19_41)));
            }
            // Stepping back keeps pageNo in line with what was actually loaded. For example, a
            // failed pull-up to page 3 returns pageNo to 2, so the next pull-up asks for page 3
            // again.
            if (pageNo > 1) {
                --pageNo;
            }
        }
        // Both indicators are completed on every result, success or failure, whichever direction
        // started the load.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
    }

    /**
     * The totals line in the header, assigned in initView and toggled by status in
     * handleRecordResult.
     */
    View fundsTotalLine;



    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // A tap closer than CLICK_INTERVAL to the last handled tap is dropped, so a quick double
        // tap opens only one dialog.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = curTime;
            CashoutRecord cashoutRecord = adapter.getItem(position);
            // Types 14 and 15 show a notice dialog. Type 1 with status 0 and an expire time is an
            // unpaid recharge: its info is loaded first, and the unpaid info observer then shows
            // the pending dialog.
            if (cashoutRecord.getType() == 14 || cashoutRecord.getType() == 15) {
                new TradeFundNoticeDialog(this, cashoutRecord).show();
            }else if (cashoutRecord.getType() == 1 && cashoutRecord.getStatus() == 0 &&
                    !TextUtils.isEmpty(cashoutRecord.getExpireTime())) {
                // 未付款记录
                pendingItem = cashoutRecord;
                showLoadingDelayed();
                viewModel.loadUnpaidInfo(pendingItem.getId());

            } else {
                // Type 1 with status 0 but no expire time falls through to the plain detail dialog
                // and is tracked as a processing card; type 1 with status 2 is tracked as a failed
                // card.
                boolean isOutOfTimeProcess = cashoutRecord.getType() == 1 && cashoutRecord.getStatus() == 0 &&
                        TextUtils.isEmpty(cashoutRecord.getExpireTime());
                if (isOutOfTimeProcess) {
                    AnalyticsUtils.logEvent2(view.getContext(), "click_card_process_fund");
                }else if (cashoutRecord.getType() == 1 && cashoutRecord.getStatus() == 2) {
                    AnalyticsUtils.logEvent2(view.getContext(), "click_card_fail_fund");
                }
                AnalyticsUtils.logEvent2(view.getContext(),"detail_funds");
                // 弹出详情
                new TradeFundDetailDialog(this, cashoutRecord).show(R.style.dialog_trade_ani);
                if (isOutOfTimeProcess) {
                    AnalyticsUtils.logEvent2(view.getContext(), "show_process_detail_layer_fund");
                }else  if (cashoutRecord.getType() == 1 && cashoutRecord.getStatus() == 2) {
                    AnalyticsUtils.logEvent2(view.getContext(), "show_fail_detail_layer_fund");
                }
            }
        }

    }


    /**
     * Opens with no extras, so initView selects the All tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TradeFundsAct.class));
    }

    /**
     * 进入页面选中待付款
     */
    public static void startSelectToBePaid(Context context, boolean selectToBePaid) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity; with
        // selectToBePaid false, the screen opens on the All tab.
        Intent intent = new Intent(context, TradeFundsAct.class);
        intent.putExtra(EXTRA_SELECT_TO_BE_PAID, selectToBePaid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Exactly one tab ends up selected: the one whose id is passed in.
     */
    private void updateTabSelection(int id) {
        allTab.setSelected(id == R.id.tv_all);
        toBePaidTab.setSelected(id == R.id.tv_to_be_paid);
        processingTab.setSelected(id == R.id.tv_processing);
        successTab.setSelected(id == R.id.tv_success);
        failedTab.setSelected(id == R.id.tv_failed);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts at page 1 with the current filters, so handleRecordResult
        // replaces the list.
        pageNo = 1;
        viewModel.loadFundList(pageNo, selectListType, selectStatus);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is incremented before the request, and handleRecordResult undoes this if the
        // request fails.
        ++pageNo;
        viewModel.loadFundList(pageNo, selectListType, selectStatus);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        // Each status tab returns early when its status is already active, so tapping the selected
        // tab does not reload. Otherwise it logs the tap, sets the status, moves the selection and
        // reloads page 1 with the current time range.
        switch (v.getId()) {
            case R.id.tv_all: {
                if (selectStatus == -1) {
                    return;
                }
                AnalyticsUtils.logEvent2(v.getContext(),"me_funds_all_deposit");
                selectStatus = -1;
                updateTabSelection(v.getId());
                reloadList(selectedFilterType);
            }
            break;

            case R.id.tv_to_be_paid: {
                if (selectStatus == 9) {
                    return;
                }
                AnalyticsUtils.logEvent2(v.getContext(),"me_funds_unpaid_deposit");
                selectStatus = 9;
                updateTabSelection(v.getId());
                reloadList(selectedFilterType);
            }
            break;

            case R.id.tv_processing: {
                if (selectStatus == 0) {
                    return;
                }
                AnalyticsUtils.logEvent2(v.getContext(),"me_funds_processing_deposit");
                selectStatus = 0;
                updateTabSelection(v.getId());
                reloadList(selectedFilterType);
            }
            break;

            case R.id.tv_success: {
                if (selectStatus == 1) {
                    return;
                }
                AnalyticsUtils.logEvent2(v.getContext(),"me_funds_success_deposit");
                selectStatus = 1;
                updateTabSelection(v.getId());
                reloadList(selectedFilterType);
            }
            break;

            case R.id.tv_failed: {
                if (selectStatus == 2) {
                    return;
                }
                AnalyticsUtils.logEvent2(v.getContext(),"me_funds_failed_deposit");
                selectStatus = 2;
                updateTabSelection(v.getId());
                reloadList(selectedFilterType);
            }
            break;

            case R.id.text_button: {
                CashInAct.launchCashIn(this, "funds_record");
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.activity_trade_funds, true);
        // Registration is skipped when the activity is already registered, and onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This is read before the first load in onResume, so handleRecordResult sees it on the
        // first page result.
        fundsId = getIntent().getStringExtra("fundsId");
        LogUtil2.error(TAG12, "onCreate fundsId  =" + fundsId);
        // viewModel is created here, before initView wires the listeners that use it.
        observeViewModel();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is only printed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(UpdateTypeEvent event) {
        // Update types 21 and 12 close the pending recharge dialog if one has been shown.
        if ("21".equals(event.getUpdateType()) || "12".equals(event.getUpdateType())) {
            if (unpaidDialog != null) {
                unpaidDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first list load happens here and repeats on each return to the screen from the
        // first page with the current filters.
        reloadList(selectListType);
    }

    public void onEventMainThread(CashInChangePayTypeEvent event) {
        // A non-empty pay type calls refreshPayTypes on the last shown pending dialog, if there is
        // one.
        if (StringUtils2.isNotEmpty(event.getPayType())) {
            if (unpaidDialog != null) {
                unpaidDialog.refreshPayTypes();
            }
        }
    }

    /**
     * The dismiss callback of the time popup, which puts back the closed arrow; it returns null as
     * its Unit result.
     */
    private Unit resetTimeIcon(Drawable closeDrawable) {
        actionBarRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null);
        return null;
    }
}
