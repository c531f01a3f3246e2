/*
 * Shows the option trade order history for the account filter picked in a radio group: real,
 * credit or simulation. Pull-down reloads the list and pull-up loads the next page. Every load
 * goes through OptionTradeViewModel.loadHistoryFirstPage with the page number, accountType and
 * creditType. One observer handles every result, branching on success, on page == 1 and on whether
 * orders came back. A returned page with fewer than 20 orders is treated as the last one: it turns
 * off pull-up and shows an end footer. Non-null first-page data is saved to DataCacheDao under the
 * list path, userId and the request's "simulation" value, and that cache is shown again when a
 * request fails with error code "99999". onResume reloads the list, and an account change resets
 * the filter to real.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.OptionHistoryAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OrderDetailDialog2;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OrderSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;
import app.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二元交易历史记录页面
 */
public class OptionTradeHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    /**
     * The three buttons set the account filter in the radio group listener.
     */
    private RadioGroup radioGroup;
    private RadioButton realRadio;
    private RadioButton creditRadio;
    private RadioButton simulationRadio;
    private View recordsLayout;
    private View emptyView;
    private View rightLayout;
    private ImageView iconImage;
    private TextView nameText;
    private TextView profitText;
    private TextView numberText;
    private TextView priceText;
    private TextView directionText;
    private TextView createTimeText;
    private TextView amountText;
    private TextView feeText;
    private TextView createPriceText;
    private TextView closeMethodText;
    private TextView closePriceText;
    private TextView closeTimeText;
    private TextView testTipsText;
    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView pullRefreshView;
    Activity activity;
    private OptionHistoryAdapter adapter;
    private View rootView;

    OptionTradeViewModel viewModel;
    /**
     * One-based. onPullUpToRefresh increments it before the request, and a failed page after the
     * first steps it back.
     */
    private int page = 1;
    /**
     * 0 for both real and credit, 2 for simulation. The detail dialog's analytics treat every
     * non-zero value as demo.
     */
    private int accountType = 0;
    /**
     * Only the real and credit branches set this. Choosing simulation keeps its last value.
     */
    private int creditType = 0;
    private int unusedCount;
    /**
     * End-of-list footer: attached after a short or empty page, removed with addBottomView(null)
     * after a full page.
     */
    private View footerView;


    /**
     * Needs the views found by initView. The radio listener also needs viewModel, which
     * observeViewModel assigns right after initView.
     */
    private void setupListeners() {
        rootView.setBackground(null);
        // Each filter change starts again at page 1. Example: rb_credit sets accountType 0 and
        // creditType 1, then requests page "1".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_real) {
                accountType = 0;
                creditType = 0;
                AnalyticsUtils.logEvent2(activity, "click_real_history_qucik");
            } else if (checkedId == R.id.rb_credit) {
                accountType = 0;
                creditType = 1;
                AnalyticsUtils.logEvent2(activity, "click_credit_history_qucik");
            } else if (checkedId == R.id.rb_simulation) {
                accountType = 2;
                AnalyticsUtils.logEvent2(activity, "click_demo_history_qucik");
            }
            group.check(checkedId);
            page = 1;
            viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
        });

        adapter = new OptionHistoryAdapter(activity, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View v, int pos) {
                // Rows that are not orders are ignored, such as the footer view.
                if (!(item instanceof OptionTradeOrder)) {
                    return;
                }
                adapter.setSelectPos(pos);
                // The dialog needs a BaseActivity, so the cast fails if the host is another type.
                new OrderDetailDialog2((BaseActivity) activity, (OptionTradeOrder) item).show(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (accountType == 0) {
                            AnalyticsUtils.logEvent2(activity, "close_detail_trading_records_real_account");
                        } else {
                            AnalyticsUtils.logEvent2(activity, "close_detail_trading_records_demo");
                        }
                    }
                });
                if (accountType == 0) {
                    AnalyticsUtils.logEvent2(activity, "detail_trading_records_real_account");
                } else {
                    AnalyticsUtils.logEvent2(activity, "detail_trading_records_demo");
                }
            }
        });

        // A click listener makes the layout clickable, so it consumes taps that would otherwise
        // reach views beneath it.
        recordsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 拦截点击
            }
        });
        pullRefreshView.setOnRefreshListener(this);
        // Pull-up starts enabled; each first-page result then sets it from that page's size.
        pullRefreshView.setPullLoadEnabled(true);
    }

    /**
     * Must run before anything else in onCreateView, because it finds every view and then wires
     * the listeners.
     */
    private void initView(View contentView) {
        activity = getActivity();
        rootView = contentView.findViewById(R.id.rl_all);
        radioGroup = contentView.findViewById(R.id.rg);
        realRadio = contentView.findViewById(R.id.rb_real);
        creditRadio = contentView.findViewById(R.id.rb_credit);
        simulationRadio = contentView.findViewById(R.id.rb_simulation);
        iconImage = contentView.findViewById(R.id.iv_icon);
        nameText = contentView.findViewById(R.id.tv_name);
        profitText = contentView.findViewById(R.id.tv_profit_or_loss);
        numberText = contentView.findViewById(R.id.tv_number);
        priceText = contentView.findViewById(R.id.tv_price);
        directionText = contentView.findViewById(R.id.tv_direction);
        createTimeText = contentView.findViewById(R.id.tv_position_building_time);
        recordsLayout = contentView.findViewById(R.id.rl_transaction_records);
        rightLayout = contentView.findViewById(R.id.ll_transaction_records_right);
        emptyView = contentView.findViewById(R.id.rl_empty);
        pullRefreshView = contentView.findViewById(R.id.pull_to_refresh_recyclerView);

        recyclerView = pullRefreshView.getRefreshableView();

        // Inflated against the list for its layout params but not attached. The adapter adds it as
        // a bottom view only when the list has no more pages.
        footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_load_footer, recyclerView, false);
        TextView textView = (TextView) footerView.findViewById(R.id.pull_to_load_footer_hint_textview);
        AppLoadingLottieLayout loading = footerView.findViewById(R.id.lott_loading_v2);
        // The spinner is hidden, so the footer shows only the hint text.
        loading.setVisibility(View.INVISIBLE);
        textView.setText(getString(R.string.s38_7));
        textView.setTextColor(getResources().getColor(R.color.color_6D778B));
        setupListeners();
        AnalyticsUtils.logEvent2(getContext(), "show_history_qucik");
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);
        // The same observer serves first loads, reloads and pull-up pages. The page field tells
        // them apart, so it must still hold the requested page when the result arrives.
        viewModel.getHistoryOrderData().observe(getViewLifecycleOwner(), response -> {
            OrderSummary historyData = response.getData();
            String simulation = "";
            // The request's "simulation" parameter picks the cache entry. It stays empty when the
            // request map lacks it.
            if (response.getRequestMap() != null && response.getRequestMap().containsKey("simulation")) {
                simulation = response.getRequestMap().get("simulation");
            }
            // 缓存第一页数据
            if (historyData != null && page == 1 && response.getRequestMap() != null &&
                    response.getRequestMap().containsKey("simulation")) {
                // Saved before the success check, so any non-null first-page data is cached.
                // userId is the value refreshIfUserChanged last read.
                DataCacheObj dataCacheObj = new DataCacheObj();
                dataCacheObj.setCacheResponseStr(JsonUtils2.toJson(historyData));
                dataCacheObj.setUrlAddress("/app/option/exchange/trade/history/list/v2");
                dataCacheObj.setType(simulation);
                dataCacheObj.setUserId(userId);
                DataCacheDao.getInstance().save(dataCacheObj);
            }
            if (response.isSuccess()) {
                recordsLayout.setVisibility(View.VISIBLE);
                if (null != response.getData() && null != response.getData().getOrders() &&
                        response.getData().getOrders().size() > 0) {
                    // The first page replaces the list and the summary. Example: 15 orders turns
                    // off pull-up and shows the footer, while exactly 20 keeps pull-up on.
                    if (page == 1) {
                        rightLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        OrderSummary data = response.getData();
                        numberText.setText(data.getOrderCount() + "");
                        // 根据盈亏设置文本颜色
                        if (data.getProfitLoss().contains("+")) {
                            profitText.setTextColor(getResources().getColor(R.color.color_00be7c));
                        } else {
                            profitText.setTextColor(getResources().getColor(R.color.color_FF4063));
                        }
                        profitText.setText(data.getProfitLoss());
                        List<OptionTradeOrder> orders = data.getOrders();
                        adapter.setItems(orders);
                        pullRefreshView.setLastUpdatedLabel();
                        if (orders.size() < 20) {
                            pullRefreshView.setPullLoadEnabled(false);
                            adapter.addBottomView(footerView);
                        } else {
                            pullRefreshView.setPullLoadEnabled(true);
                            adapter.addBottomView(null);
                        }
                        pullRefreshView.onPullDownRefreshComplete();
                        adapter.setSelectPos(0);
                    } else {
                        pullRefreshView.onPullUpRefreshComplete();
                        adapter.addItems(response.getData().getOrders());
                        if (null != response.getData() && response.getData().getOrders().size() >= 20) {
                            pullRefreshView.setPullLoadEnabled(true);
                            adapter.addBottomView(null);
                        } else {
                            pullRefreshView.setPullLoadEnabled(false);
                            adapter.addBottomView(footerView);
                        }
                    }
                } else {
                    // An empty first page hides the summary and shows the empty view. An empty
                    // later page just ends paging.
                    if (page == 1) {
                        rightLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        pullRefreshView.onPullDownRefreshComplete();
                    } else {
                        pullRefreshView.onPullUpRefreshComplete();
                        pullRefreshView.setPullLoadEnabled(false);
                        adapter.addBottomView(footerView);
                    }
                }
            } else {
                // Reverts the increment so the next pull-up asks for the same page again. Example:
                // page 3 fails, so page is set back to 2, and the next pull-up requests 3.
                if (page > 1) {
                    page--;
                    pullRefreshView.onPullUpRefreshComplete();
                } else {
                    pullRefreshView.onPullDownRefreshComplete();
                }
                if ("99999".equals(response.getErrorCode())) {
                    // Read with the same path, userId and simulation value used when saving, so it
                    // only shows the cached first page for this user and filter.
                    DataCacheObj dataCacheObj = DataCacheDao.getInstance().getCache("/app/option/exchange/trade/history/list/v2", userId, simulation, "");
                    if (dataCacheObj != null && !TextUtils.isEmpty(dataCacheObj.getCacheResponseStr())) {
                        OrderSummary order = null;
                        try {
                            // It rebuilds the same first-page UI as a live result. A parse error
                            // is only printed, and a cache with no orders leaves the view
                            // unchanged.
                            order = JsonUtils2.fromJson3(dataCacheObj.getCacheResponseStr(), OrderSummary.class);
                            if (order != null && ListUtils.isNotEmpty(order.getOrders())) {
                                rightLayout.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                numberText.setText(order.getOrderCount() + "");
                                // 根据盈亏设置文本颜色
                                if (order.getProfitLoss().contains("+")) {
                                    profitText.setTextColor(getResources().getColor(R.color.color_00be7c));
                                } else {
                                    profitText.setTextColor(getResources().getColor(R.color.color_FF4063));
                                }
                                profitText.setText(order.getProfitLoss());
                                List<OptionTradeOrder> orders = order.getOrders();
                                adapter.setItems(orders);
                                pullRefreshView.setLastUpdatedLabel();
                                if (orders.size() < 20) {
                                    pullRefreshView.setPullLoadEnabled(false);
                                    adapter.addBottomView(footerView);
                                } else {
                                    pullRefreshView.setPullLoadEnabled(true);
                                    adapter.addBottomView(null);
                                }
                                pullRefreshView.onPullDownRefreshComplete();
                                adapter.setSelectPos(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Other errors hide the summary and show the empty view, whatever the list
                    // holds.
                    rightLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first request uses the defaults: page 1 of the real account.
        viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
    }


    public static OptionTradeHistoryFragment newInstance(Bundle bundle) {
        OptionTradeHistoryFragment fragment = new OptionTradeHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the detail views from one order. Any profit without "-" is shown in green with a "+"
     * added before the formatted amount.
     */
    private void bindOrderItem(OptionTradeOrder order) {
        // 使用Glide加载图片
        Glide.with(getActivity()).load(order.getIcon()).into(iconImage);
        nameText.setText(order.getContractName());
        if (order.getProfitLoss().contains("-")) {
            String reslutMoney = CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getProfitLoss());
            priceText.setText(reslutMoney);
            priceText.setTextColor(getResources().getColor(R.color.color_FF4063));
        } else {
            String reslutMoney = "+" + CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getProfitLoss());
            priceText.setText(reslutMoney);
            priceText.setTextColor(getResources().getColor(R.color.color_00be7c));
        }

        // 根据类型设置方向
        if ("1".equals(order.getBuyType())) {
            directionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.red_triangle_v1), null, null, null);
            directionText.setText(getString(R.string.s3_46));
        } else {
            directionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.green_triangle_v1), null, null, null);
            directionText.setText(getString(R.string.s3_45));
        }
        amountText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getAmount()));
        // Only close types 4 and 5 set a label. Any other value leaves the previous text.
        if (order.getCloseType() == 4) {
            closeMethodText.setText(getString(R.string.s6_216));
        } else if (order.getCloseType() == 5) {
            closeMethodText.setText(getString(R.string.s6_233));
        }
        feeText.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), order.getFee()));
        createPriceText.setText(order.getCreatePrice());
        createTimeText.setText(DateUtils.formatTime(getContext(), order.getCreateTime()));
        closePriceText.setText(order.getClosePrice());
        closeTimeText.setText(DateUtils.formatTime(getContext(), order.getCloseTime()));
        // Only an isTest value of 2 shows the test tip.
        if (order.getIsTest() == 2) {
            testTipsText.setVisibility(View.VISIBLE);
        } else {
            testTipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Both pull handlers share the current filters, so a reload keeps the chosen account tab.
        page = 1;
        viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Incremented before the request. The observer takes the value back on failure.
        page++;
        viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.frag_option_trade_history, container, false);
        initView(contentView);
        observeViewModel();
        // Recorded after the first load, so the first onResume for the same user just reloads page
        // 1.
        lastUserId = TradeHelper.getUserId4(getContext());
        return contentView;
    }

    private String userId;
    private String lastUserId = null;

    @Override
    public void onResume() {
        super.onResume();

        refreshIfUserChanged();
    }


    /**
     * An empty user id does nothing. The same user reloads page 1 with the current filters. A new
     * user resets to page 1 and the real filter: if real is already checked, setChecked would not
     * fire the listener, so the load is made directly; otherwise checking it fires the listener,
     * which resets the types and loads.
     */
    public void refreshIfUserChanged() {
        userId = TradeHelper.getUserId4(getContext());
        if (StringUtils2.isNotEmpty(userId)) {
            if (userId.equals(lastUserId)) {
                page = 1;
                viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
            } else {
                page = 1;
                lastUserId = userId;
                //用户变化，强制让横向接口走起来
                if (realRadio != null) {
                    if (realRadio.isChecked()) {
                        viewModel.loadHistoryFirstPage("" + page, accountType, creditType);
                    } else {
                        realRadio.setChecked(true);
                    }
                }
            }
        }
    }
}
