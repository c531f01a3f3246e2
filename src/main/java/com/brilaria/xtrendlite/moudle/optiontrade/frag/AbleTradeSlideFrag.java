/*
 * Lists trade products by category tab in a fragment that show places into the activity's
 * fl_right_content container, and opens the pending-order screen when a row's buy or sell button
 * is tapped. onViewCreated reads the arguments, wires the views and binds the view model; onResume
 * then asks pagingHolder for the first page. Every page response goes through one LiveData
 * observer in initBind. That observer builds the tabs on the first response, switches the empty,
 * no-network and tip views, and subscribes the visible product codes on the market socket. Socket
 * quotes and EventBus events then patch or reload rows, and dismiss or onDestroy clear the socket
 * subscriptions.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import app.click.EventCallback;
import app.banner.TitleItem;
import app.banner.TradeHomeData;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.market.adapter.MarketTabAdapter;
import com.brilaria.xtrendlite.moudle.market.adapter.TradeListAdapter;
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper;
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener;
import com.brilaria.xtrendlite.moudle.market.view.decoration.CreditTipsDecoration;
import com.brilaria.xtrendlite.moudle.market.view.decoration.DecorationTouchHandler;
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.holder.PageLoader;
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;
import com.brilaria.xtrendlite.event.NetworkEvent;
import de.greenrobot.event.EventBus;
import fendaria.TradeCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as its own click listener for the close and empty-view buttons, and as the pull-to-refresh
 * listener, where pulling down reloads page one and pulling up asks for the next page.
 */
public class AbleTradeSlideFrag extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private static final String TAG = AbleTradeSlideFrag.class.getSimpleName();
    /**
     * Defaults to "1" but is overwritten from the "sourceType" argument in onViewCreated, and
     * becomes null if the bundle lacks that key. A null value fails every "1" and "2" check and so
     * takes the else branches. It picks the empty-view texts, the balance label format, the credit
     * flag passed to the order screen and the analytics event names.
     */
    private String sourceType = "1";
    private View rootView;
    private View leftView;
    private View contentRootView;
    private RecyclerView marketThreeRecycler;
    private PullToRefreshRecyclerView pullRefreshRecyclerView;
    private RecyclerView recyclerView;
    private TradeListAdapter productAdapter;
    private MarketTabAdapter sourceTabAdapter;
    private HomeMarketVM marketViewModel;
    private RelativeLayout emptyRootView;
    private RelativeLayout noNetworkRoot;
    private ImageView emptyImage;
    private AppTextView emptyTips;
    private AppButton emptyButton;
    private TextView canTradeDesc;
    private TextView noNetworkDesc;
    private ImageView noNetworkImage;
    /**
     * Created in initBind. Its load callback turns page and size into strings for the view model
     * request. isFirstPage tells the observer whether to replace the list or append to it.
     */
    private PageLoader pagingHolder;
    private ImageView closeImage;

    /**
     * The category filter sent with every page request. It stays empty until the first successful
     * response picks a tab or the user taps one. That empty value is also what lets the observer
     * build the tabs only once.
     */
    private String selectedType = "";
    /**
     * Type of the tab the server marked as selected. The bubble search compares it with
     * selectedType, so the bubble can still appear after a tab change as long as the user is back
     * on this tab.
     */
    private String defaultSelectedCode;
    /**
     * Stays false until a successful response gets past the zero-balance early return. While it is
     * false, the observer sets the tab highlight, lets the bubble search ignore the tab match, and
     * saves the raised bubble count.
     */
    private boolean hasShown = false;
    private TradeListPresenter quickTradeHelper;
    /**
     * The voucherId, orderSource and canTradeProduct arguments are normalised from blank to "" in
     * onViewCreated. startTrade later turns a blank orderSource into "1".
     */
    private String voucherId;
    private String orderSource;
    private String guideShowNew;
    private String canTradeProduct;
    /**
     * Draws a tip bubble above one product row. It is switched on or off only from the first-page
     * branch of the observer and from the bubble's close handler.
     */
    private CreditTipsDecoration tipsDecoration;
    /**
     * Per-user count read from AppPrefs in onViewCreated. The bubble is shown only while it is
     * below 3. The saved value is raised only on the first successful load, and the field itself
     * is never raised, so a new count applies the next time the view is created.
     */
    private int tipShowCount;
    /**
     * Set once the user closes the bubble, and never reset, so no later page load in this fragment
     * shows it again.
     */
    private boolean userClosedTips;
    private AppLoadingLottieLayout loadingLayout;

    /**
     * Does nothing when the activity is no longer alive. commitAllowingStateLoss lets the replace
     * go through even after the activity has saved its state, at the cost of losing the
     * transaction if that state is later restored.
     */
    public static void show(BaseActivity activity, Bundle bundle) {
        if (!(ActivityUtils2.isActivityAlive(activity))) {
            return;
        }
        AbleTradeSlideFrag listDialogFragment = new AbleTradeSlideFrag();
        listDialogFragment.setArguments(bundle);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_right_content, listDialogFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Reached from startTrade when TradeHelper.isAllowed returns false. It returns early while
     * quickTradeHelper holds data or the host activity is gone.
     */
    private void handleBuyFallback(TradeProduct tradeProduct, int buySell) {
        if (quickTradeHelper != null && quickTradeHelper.hasData()) {
            return;
        }
        if (!(ActivityUtils2.isActivityAlive((BaseActivity) getActivity()))) {
            return;
        }
        if (null != tradeProduct) {
            if ("2".equals(sourceType)) {
            } else {

            }
        }
    }

    /**
     * Must run before initBind, because the observer and the tab callback use the views and
     * adapters set up here. rootView has to be set already by onCreateView.
     */
    private void initViews() {
        leftView = rootView.findViewById(R.id.v_left);
        contentRootView = rootView.findViewById(R.id.root_view);
        marketThreeRecycler = rootView.findViewById(R.id.rv_market_three);
        pullRefreshRecyclerView = rootView.findViewById(R.id.pull_refresh_rv);
        emptyRootView = rootView.findViewById(R.id.empty_root_view);
        emptyTips = rootView.findViewById(R.id.text_empty_tips);
        canTradeDesc = rootView.findViewById(R.id.tv_can_trade_desc);
        noNetworkRoot = rootView.findViewById(R.id.rl_no_network_bg);
        noNetworkDesc = rootView.findViewById(R.id.tv_no_network_desc);
        noNetworkImage = rootView.findViewById(R.id.iv_bg_no_network);
        emptyImage = rootView.findViewById(R.id.img_empty_source);
        closeImage = rootView.findViewById(com.landaria.echatsdk.R.id.iv_close);
        emptyButton = rootView.findViewById(R.id.btn_empty);
        loadingLayout = rootView.findViewById(R.id.lott_loading);
        // Tapping outside the panel content closes the fragment.
        leftView.setOnClickListener(view -> {
            onLeftViewClick(view);
        });
        // The root content view is routed to onClick, where its id matches neither branch. Only
        // the click tracking runs there.
        contentRootView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        noNetworkRoot.setBackgroundColor(getResources().getColor(R.color.color_25282F));
        emptyRootView.setBackgroundColor(getResources().getColor(R.color.color_25282F));
        emptyTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_D7DADF));
        noNetworkDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.color_D7DADF));
        emptyButton.setBackground(ImageUtils.getTintedDrawable(getContext(), com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_0D5DE4));
        noNetworkImage.setImageResource(R.drawable.common_bg_no_network_n);
        emptyImage.setImageResource(R.drawable.empty_data4_article);
        pullRefreshRecyclerView.setPullLoadEnabled(true);
        pullRefreshRecyclerView.setPullRefreshEnabled(true);
        pullRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullRefreshRecyclerView.getRefreshableView();
        ViewUtils2.initRefreshView(pullRefreshRecyclerView);
        //设置分割线
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(getContext(), 3);
        dividerItemDecoration2.setDrawable(new SizedColorDrawable(getResources().getColor(R.color.color_2c2f36), 2));
        recyclerView.addItemDecoration(dividerItemDecoration2);
        // Added after the divider decoration, so it draws on top of the divider lines.
        tipsDecoration = new CreditTipsDecoration(0, 0, true);
        recyclerView.addItemDecoration(tipsDecoration);
        recyclerView.addOnItemTouchListener(new DecorationTouchHandler(recyclerView) {
            // Hides the bubble and calls notifyItemChanged(0) so the list redraws and the
            // decoration repaints without the tip. The userClosedTips flag keeps later page loads
            // from showing the bubble again.
            @Override
            public void onCloseClicked() {
                LogUtil2.debug(TAG, "点击气泡关闭事件");
                tipsDecoration.setShowTip(false);
                productAdapter.notifyItemChanged(0);
                userClosedTips = true;
            }
        });
        productAdapter = new TradeListAdapter(getContext(), true);
        productAdapter.setEmptyView(emptyRootView);
        LinearLayoutManager rvManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(productAdapter);
        addScrollListener(recyclerView, rvManager);
        productAdapter.setListener(new TradeListAdapter.TradeListListener() {
            @Override
            public void onDetailClick(TradeProduct optional) {
                if (null != optional) {
                    ProductActivity.start(getContext(), optional.getExcode(), optional.getContract());
                }
            }

            // Buy passes trade type 2 and sell passes 1 to startTrade, which forwards the value
            // unchanged to the order screen.
            @Override
            public void onBuyClick(TradeProduct optional) {
                //买
                startTrade(optional, 2);
            }

            @Override
            public void onSellClick(TradeProduct optional) {
                //卖
                startTrade(optional, 1);
            }

            @Override
            public void onInfoClick(TradeProduct optional) {
                showTimeDialog(optional);
            }

            @Override
            public void onItemLongClick(int position, View v, TradeProduct obj) {

            }
        });
        sourceTabAdapter = new MarketTabAdapter(new ArrayList<>(), true);
        marketThreeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        marketThreeRecycler.setAdapter(sourceTabAdapter);
        sourceTabAdapter.setClickListener(new EventCallback() {
            // Switching a tab reloads from page one with the new selectedType and shows the
            // loading animation until the observer stops it. Each known type code logs its own
            // analytics event, and any other code logs nothing.
            @Override
            public void onEvent(int pos, Object obj) {
                if (obj instanceof TitleItem) {
                    selectedType = ((TitleItem) obj).getType();
                    pagingHolder.loadPage(true);
                    loadingLayout.setVisibility(View.VISIBLE);
                    if ("0".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_all");
                    } else if ("2".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_forex");
                    } else if ("4".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_com");
                    } else if ("5".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_indices");
                    } else if ("3".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_cry");
                    } else if ("7".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_hk");
                    } else if ("8".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_eur");
                    } else if ("9".equals(selectedType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_us");
                    }
                }
            }
        });
    }

    /**
     * Runs once from onViewCreated with the argument value. When sourceType is not "1" and
     * ModuleSwitch.isShowTask() is false, the button is hidden, which is why onClick can skip
     * routing in that case.
     */
    private void updateEmptyView(String sourceType) {
        if ("1".equals(sourceType)) {
            //去充值
            emptyTips.setText(getResources().getString(R.string.s9_214));
            emptyButton.setText(getResources().getString(R.string.s10_9));
        } else {
            //做任务
            if (ModuleSwitch.isShowTask()) {
                emptyTips.setText(getResources().getString(R.string.s6_120));
                emptyButton.setText(getResources().getString(R.string.s6_121));
            } else {
                emptyTips.setText(getResources().getString(R.string.s6_650));
                emptyButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after initViews, because the observer writes to views and adapters created there.
     * pagingHolder is built before marketViewModel is assigned. That is fine because load only
     * reads the field when a page is requested, and the first request comes from onResume.
     */
    private void initBind() {
        // Forwards socket product events to onOptionalUpdate for as long as this fragment's
        // lifecycle is active.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("行情弹框") {
            @Override
            public void onProductEvent(OptionalEvent stringOptionalPair) {
                onOptionalUpdate(stringOptionalPair);
            }

        });
        pagingHolder = new PageLoader() {
            @Override
            public void load(int page, int pageSize) {
                //分页
                marketViewModel.requestMarketProductList(sourceType, selectedType, page + "", pageSize + "", voucherId, canTradeProduct);
            }
        };
        pagingHolder.setPageSize(20);
        marketViewModel = new ViewModelProvider(this).get(HomeMarketVM.class);
        // Handles success and failure for every page. Both refresh indicators and the loading
        // animation are stopped first, whatever the outcome.
        marketViewModel.getOptionalStareEvents().observe(getViewLifecycleOwner(), response -> {
            pullRefreshRecyclerView.onPullDownRefreshComplete();
            pullRefreshRecyclerView.onPullUpRefreshComplete();
            pullRefreshRecyclerView.setLastUpdatedLabel();
            loadingLayout.setStopAnimViewGone();
            if (response.isSuccess() && response.getData() != null) {
                //请求成功
                noNetworkRoot.setVisibility(View.GONE);
                TradeHomeData tradeHomeData = response.getData();
                // Runs only on the first response that arrives while no tab is chosen and the tab
                // list is empty. Once refreshData fills the tabs, later responses skip this block,
                // including the zero-balance check below.
                if (StringUtils2.isEmpty(selectedType) && sourceTabAdapter != null && sourceTabAdapter.getItemCount() == 0) {
                    List<TitleItem> headList = tradeHomeData.getTitleList();
                    Collections.sort(headList);
                    int selectedIndex = 0;
                    if (ListUtils.isNotEmpty(headList)) {
                        // Every selected item overwrites selectedType, but with sourceType "2" on
                        // the first show the loop stops at the first selected item and highlights
                        // it. Example: sorted tabs [A, B*, C*] give selectedType B at index 1 for
                        // "2". For any other sourceType they give selectedType C with the
                        // highlight left at index 0.
                        for (int i = 0; i < headList.size(); i++) {
                            TitleItem item = headList.get(i);
                            if (item.isSelect()) {
                                defaultSelectedCode = item.getType();
                                selectedType = defaultSelectedCode;
                            }
                            LogUtil2.debug(TAG, "=hasShow=" + hasShown + "=sourceType=" + sourceType);
                            if (!hasShown && item.isSelect() && "2".equals(sourceType)) {
                                //第一次进来需要选中现球
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    if (!hasShown) {
                        sourceTabAdapter.setSelectPos(selectedIndex);
                    }
                    sourceTabAdapter.refreshData(headList);
                    // The balance string is parsed with 0.0 as the default. A zero balance shows
                    // the empty view and returns before the product list, the label and hasShown
                    // are touched.
                    double total = NumberUtils.parseDouble(ListUtils.toNumberString(tradeHomeData.getBalance()), 0.0);
                    if (total == 0) {
                        //无额度展示引导页
                        loadingLayout.setStopAnimViewGone();
                        emptyRootView.setVisibility(View.VISIBLE);
                        AnalyticsUtils.logEvent2(getContext(), "show_credit_trade0_pop");
                        return;
                    } else {
                        emptyRootView.setVisibility(View.GONE);
                    }
                }
                // The raw balance string fills the label; "2" and every other sourceType use
                // different format strings.
                String credit = tradeHomeData.getBalance();
                if ("2".equals(sourceType)) {
                    canTradeDesc.setText(String.format(getResources().getString(R.string.s9_240), credit));
                } else {
                    canTradeDesc.setText(String.format(getResources().getString(R.string.s9_213), credit));
                }
                List<TradeProduct> tradeItems = tradeHomeData.getProductList();
                if (ListUtils.isNotEmpty(tradeItems)) {
                    // A first-page response replaces the adapter contents, and any later page is
                    // appended.
                    if (pagingHolder != null && pagingHolder.isFirstPage()) {
                        productAdapter.updateProducts(tradeItems, true);
                        if (ListUtils.hasNoData(tradeItems)) {
                            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_no_date");
                        }
                    } else {
                        productAdapter.updateProducts(tradeItems, false);
                    }
                    // The 200 ms delay gives the list time to lay out the new rows, so
                    // getVisibleCodes reads current visible positions. Codes are only added here.
                    // Clearing them is left to dismiss and onDestroy.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //只增加订阅, 取消订阅为用户离开交易页操作
                            String codes = getVisibleCodes();
                            if (StringUtils2.isNotEmpty(codes)) {
                                MarketSocketManager.getInstance().subscribeCodes(codes);
                            }
                        }
                    }, 200);
                    // Passing true tells the pager the page brought data. The else branch below
                    // passes false for an empty page.
                    if (pagingHolder != null) {
                        pagingHolder.finishLoad(true);
                    }
                    // The bubble targets the first product on page one that is not tradable and
                    // has isClosed "1", while the user is on the default tab or on the very first
                    // load. Example: rows [open, closed, closed] put the tip at index 1. With no
                    // match, showIndex stays -1 and the tip is hidden.
                    if (pagingHolder != null && pagingHolder.isFirstPage()) {
                        int showIndex = -1;
                        for (int i = 0; i < tradeItems.size(); i++) {
                            TradeProduct info = tradeItems.get(i);
                            if (((StringUtils2.isNotEmpty(selectedType) && selectedType.equals(defaultSelectedCode)) || !hasShown) && !info.isTradeStatus() && "1".equals(info.getIsClosed())) {
                                showIndex = i;
                                break;
                            }
                        }
                        // A blank bubble text from the server falls back to a local string.
                        String tips = tradeHomeData.getBubbleInfo();
                        if (StringUtils2.isBlank(tips)) {
                            tips = getResources().getString(R.string.s6_600);
                        }
                        LogUtil2.debug(TAG, "=showCount=" + tipShowCount);
                        if (showIndex == -1) {
                            tipsDecoration.setShowTip(false);
                            productAdapter.notifyItemChanged(0);
                            //不需要展示
                        } else if (tradeHomeData.isShowBubble() && tipShowCount < 3 && !userClosedTips) {
                            tipsDecoration.setShowTip(true);
                            tipsDecoration.setTip(showIndex, tips);
                            productAdapter.notifyItemChanged(0);
                            // The count is saved only on the first load, so tab switches and
                            // refreshes within one visit count as one showing.
                            if (!hasShown) {
                                int index = tipShowCount + 1;
                                LogUtil2.debug(TAG, "=showCount save=" + index);
                                AppPrefs.instance.putInt("key_trade_use_tips" + UserInfoDao.getUserId(), index);
                            }
                        }
                    }
                } else {
                    if (pagingHolder != null) {
                        pagingHolder.finishLoad(false);
                    }
                }
                if (!hasShown) {
                    hasShown = true;
                }
            } else {
                // A failed first page shows the no-network view for a session-invalid error code
                // and the empty view for any other error, then clears the list. A failed later
                // page appends nothing. Both cases end paging and show the server's error text.
                if (pagingHolder != null && pagingHolder.isFirstPage()) {
                    if (ErrorHandler.isSessionInvalid(response.getErrorCode())) {
                        noNetworkRoot.setVisibility(View.VISIBLE);
                    } else {
                        emptyRootView.setVisibility(View.VISIBLE);
                    }
                    productAdapter.updateProducts(new ArrayList<>(), true);
                    loadingLayout.setStopAnimViewGone();
                } else {
                    productAdapter.updateProducts(new ArrayList<>(), false);
                }
                if (pagingHolder != null) {
                    pagingHolder.finishLoad(false);
                }
                DialogUtils.showDefaultToast(getContext(), response.getErrorInfo());
            }

        });
    }

    /**
     * onLoadMore is left empty because pulling up drives paging. The listener only re-subscribes
     * the visible codes when scrolling stops, and only if the adapter has content rows.
     */
    public void addScrollListener(RecyclerView rv_market_product, LinearLayoutManager rvManager) {
        rv_market_product.addOnScrollListener(new EndlessScrollListener(rvManager) {
            @Override
            public void onLoadMore(int page) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (productAdapter != null && productAdapter.getContentItemCount() > 0) {
                        //只增加订阅, 取消订阅为用户离开交易页操作
                        String codes = getVisibleCodes();
                        if (StringUtils2.isNotEmpty(codes)) {
                            MarketSocketManager.getInstance().subscribeCodes(codes);
                        }
                    }
                }
            }
        });
    }


    private void initData() {

    }

    private void initExtra() {
    }

    /**
     * 功能描述：左视图点击
     */
    private void onLeftViewClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        dismiss();
    }

    /**
     * Returns early for a null product, a detached fragment, a logged-out user (after the
     * token-expired handling) or when MarketListHelper.isOptionalEnabled returns true. With a
     * risk-tip dialog due, the order screen opens only from the dialog callback, which also marks
     * the dialog as shown and reports it.
     */
    public void startTrade(TradeProduct product, Integer tradeType) {
        if (null == product) {
            return;
        }
        if (!(isAdded() && !isDetached() && getActivity() != null)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (!TradeHelper.isLoggedIn((BaseActivity) getActivity())) {
            //未登录
            DialogUtils.handleTokenExpired((BaseActivity) getActivity(), null, null, null, null);
            return;
        }
        if (MarketListHelper.INSTANCE.isOptionalEnabled((BaseActivity) getActivity(), product)) {
            return;
        }
        // onViewCreated turns a missing orderSource into "", so that empty value reaches this line
        // and becomes "1".
        if (StringUtils2.isBlank(orderSource)) {
            orderSource = "1";
        }
        if (RiskTipsHelper.shouldShowRiskTips(activity)) {
            RiskTipsHelper.showTextDialog(activity, new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (TradeHelper.isAllowed(activity)) {
                        // The credit flag for the order screen is true only when sourceType is
                        // "2". The same rule is repeated in the branch without a dialog.
                        boolean isCreditBuy = "2".equals(sourceType);
                        TradeCreatePendingAct.startWithCredit(activity, product.getContract(), tradeType, orderSource, isCreditBuy);
                    } else {
                        handleBuyFallback(product, tradeType);
                    }
                    RiskTipsHelper.markDialogShown(activity);
                    RiskTipsHelper.reportPopup(12, activity, msg);
                    return false;
                }
            });
        } else {
            if (TradeHelper.isAllowed(activity)) {
                boolean isCreditBuy = "2".equals(sourceType);
                TradeCreatePendingAct.startWithCredit(activity, product.getContract(), tradeType, orderSource, isCreditBuy);
            } else {
                handleBuyFallback(product, tradeType);
            }
        }
    }

    /**
     * Returns the socket code string for rows on screen, or "" before the views exist. When the
     * whole list is visible it uses every product. Otherwise the last position is clamped to the
     * list end and only valid indices are kept. Example: 30 products with positions 5 to 12
     * visible give the codes of 8 products. The cast assumes the LinearLayoutManager set in
     * initViews.
     */
    public String getVisibleCodes() {
        if (recyclerView == null || productAdapter == null) {
            return "";
        }
        LinearLayoutManager rvManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = rvManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = rvManager.findLastVisibleItemPosition();
        List<TradeProduct> products = productAdapter.getItems();
        List<TradeProduct> tempList;
        if (products != null) {
            if (firstVisibleItemPosition == 0 && lastVisibleItemPosition >= products.size() - 1) {
                return MarketSocketUtil.buildTradeProductCodes(products);
            }
            if (lastVisibleItemPosition > (products.size() - 1)) {
                lastVisibleItemPosition = products.size() - 1;
            }
            tempList = new ArrayList<>();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if (ListUtils.isValidIndex(products, i)) {
                    tempList.add(products.get(i));
                }
            }
            return MarketSocketUtil.buildTradeProductCodes(tempList);
        }
        return "";
    }

    //展示交易时间弹框
    public void showTimeDialog(TradeProduct optional) {
        if (!(isAdded() && !isDetached() && getActivity() != null)) {
            return;
        }
        if (null == optional) {
            return;
        }
        String name = optional.getName();
        String endTime = optional.getShowEndTime();
        String startTime = optional.getShowStartTime();
        List<TradeTimeConfig> timeConfigs = optional.getTimes();
        DialogHelper.showDefaultTitleSingleButtonDialog(getContext(),
                getResources().getString(R.string.s11_210),
                getResources().getString(R.string.s9_184, name, ProductTradeTimeUtils.INSTANCE.formatTimeSpan(getContext(), startTime, endTime, timeConfigs, "~")),
                getResources().getString(R.string.s11_23), true, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (pagingHolder != null) {
            pagingHolder.loadPage(true);
        }
    }

    /**
     * With guideShowNew "1", the three AppSettings guide values are reset before closing. Socket
     * codes are cleared only while the context is alive. requireActivity throws if the fragment is
     * already detached.
     */
    public void dismiss() {
        if ("1".equals(guideShowNew)) {
            //关闭引导
            AppSettings.getInstance().setCurrentType(-1);
            AppSettings.getInstance().setAboutYouStatus(false);
            AppSettings.getInstance().setSelectCreditTradeDialog(false);
        }
        if (ActivityUtils2.isContextAlive(getContext())) {
            MarketSocketManager.getInstance().clearCodes();
        }
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (pagingHolder != null) {
            pagingHolder.loadPage(false);
        }
    }

    /**
     * The close button logs one of three events: one when the empty view is visible, otherwise one
     * per sourceType. It then dismisses. The empty-view button routes by sourceType and always
     * logs the same event, even when no route is opened.
     */
    @Override
    public void onClick(View v) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == com.landaria.echatsdk.R.id.iv_close) {
            //0现球无额度时，点关闭上报
            if (emptyRootView.getVisibility() == View.VISIBLE) {
                AnalyticsUtils.logEvent2(getContext(), "close_credit_trade0_pop");
            } else {
                if ("2".equals(sourceType)) {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_select_sympol_2");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_select_sympol_3");
                }
            }
            dismiss();
        } else if (id == R.id.btn_empty) {
            //充值
            if ("1".equals(sourceType)) {
                SchemeRouter.open(getContext(), "bkfxgo://cashin?appLocalCashIn=1");
            } else {
                //做任务
                if (ModuleSwitch.isShowTask()) {
                    SchemeRouter.open(getContext(), "checkInTab");
                }
            }
            AnalyticsUtils.logEvent2(getContext(), "click_credit_trade0_pop");
        }
    }

    /**
     * Uses the view from BaseFragment when it returns one and inflates the fragment's own layout
     * otherwise. The result is stored in rootView, which initViews reads.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_market_dialog_fragment_op, container, false);
        }
        return rootView;
    }

    /**
     * Undoes the EventBus registration made in onViewCreated and clears the socket codes again in
     * case dismiss was never called. Any exception is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            MarketSocketManager.getInstance().clearCodes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread. It refreshes the visible rows from position 1 on
     * and skips the refresh when the last visible row is at most 1. Example: visible rows 0 to 6
     * give start 1 and count 5. While a layout is in progress the notify is posted, since
     * RecyclerView rejects adapter notifications during layout.
     */
    public void onEventMainThread(final NetworkEvent message) {
        if (!(isAdded() && !isDetached() && getActivity() != null)) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (last <= 1) {
                return;
            }
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        productAdapter.notifyItemRangeChanged(Math.max(first, 1), Math.max(1, last - first - 1));
                    }
                });
            } else {
                productAdapter.notifyItemRangeChanged(Math.max(first, 1), Math.max(1, last - first - 1));
            }
        }
    }

    /**
     * Every resume reloads page one. This makes the first request, and it also refreshes the list
     * after returning from the order screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pagingHolder != null) {
            pagingHolder.loadPage(true);
        }
    }

    /**
     * The arguments are read before the init calls, because initBind's loader and updateEmptyView
     * use the values. EventBus is registered only once, even if the view is created again.
     * tipShowCount is read here, before onResume starts the first load that the bubble logic
     * depends on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            sourceType = bundle.getString("sourceType");
            voucherId = bundle.getString("voucherId");
            if (StringUtils2.isBlank(voucherId)) {
                voucherId = "";
            }
            orderSource = bundle.getString("orderSource");
            if (StringUtils2.isBlank(orderSource)) {
                orderSource = "";
            }
            guideShowNew = bundle.getString("guideShowNew");
            canTradeProduct = bundle.getString("canTradeProduct");
            if (StringUtils2.isBlank(canTradeProduct)) {
                canTradeProduct = "";
            }
            LogUtil2.debug(TAG, "guideShowNew=" + guideShowNew + "=canTradeProduct=" + canTradeProduct);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if ("2".equals(sourceType)) {
            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_layer_2");
        } else {
            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_layer_3");
        }
        initViews();
        initBind();
        initData();
        initExtra();
        updateEmptyView(sourceType);
        tipShowCount = AppPrefs.instance.getInt("key_trade_use_tips" + UserInfoDao.getUserId(), 0);
    }

    /**
     * A gift record of the trade category reloads page one 3 seconds later. The Handler binds to
     * the main looper, because EventBus calls this method on the main thread.
     */
    public void onEventMainThread(GiftRecordEvent event) {
        if (null == event) {
            return;
        }
        if (event.getCategory() == TradeCategory.TRADE.getCategory()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pagingHolder != null) {
                        pagingHolder.loadPage(true);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Socket events can arrive off the UI thread, so the work is moved onto it. Connect and
     * extra-time messages are ignored. For "qp", each subscribed tag with a cached quote updates
     * quickTradeHelper when its title equals the product code. The row is found by the code tag
     * plus "0", for example "ABC" becomes "ABC0". Its buy, sell, margin and mp are copied in, and
     * set pushes the change to the bound row.
     */
    public void onOptionalUpdate(final OptionalEvent optional) {
        if (null == optional) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NettyResponse<Optional> nettyResponse = optional.getNettyResponse();
                if (nettyResponse == null) {
                    return;
                }
                String type = nettyResponse.getType();
                if ("connect".equals(type) || "TYPE_NORES_EXTRATIME".equals(type)) {
                } else if ("qp".equals(type)) {
                    CopyOnWriteArrayList<String> subsList = nettyResponse.getSubsList();
                    if (subsList != null) {
                        for (String tag : subsList) {
                            Optional info = OptionalQuoteCache.getInstance().getOptional(tag);
                            if (info != null) {
                                if (quickTradeHelper != null && quickTradeHelper.hasData() && StringUtils2.isNotEmpty(quickTradeHelper.getTitle()) && info.getProductCode().equals(quickTradeHelper.getTitle())) {
                                    quickTradeHelper.setOptionalData(info);
                                }
                                if (productAdapter != null) {
                                    OptionalObservable<TradeProduct> observable = productAdapter.getObservableByTag(info.getCodeTag() + "0");
                                    if (observable != null) {
                                        TradeProduct product = observable.get();
                                        product.setBuy(info.getBuyone());
                                        product.setSell(info.getSellone());
                                        product.setMargin(info.getMargin());
                                        product.setMp(info.getMp());
                                        observable.set(product);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
