/*
 * Shows a bottom dialog that lists tradable products by category tab, loads them page by page
 * through a view model, and keeps the visible rows priced from socket quotes. onViewCreated reads
 * the arguments and registers for bus events, then builds the views before the bindings, because
 * the tab click and refresh callbacks use the page loader that the bindings create. The first page
 * is requested from onResume. Each response flows into one observer, which builds the tab strip on
 * the first load, fills or appends the list, subscribes the visible product codes, and decides
 * whether to draw a tip bubble over the first closed product. Buy and sell taps go through login,
 * product and risk checks before opening the order screen. Dismissing clears the socket
 * subscriptions.
 */
package com.brilaria.xtrendlite.moudle.market.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.market.adapter.MarketTabAdapter;
import com.brilaria.xtrendlite.moudle.market.adapter.TradeListAdapter;
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.market.events.TradeDialogDismissEvent;
import com.brilaria.xtrendlite.moudle.market.events.CloseTradeDialogEvent;
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener;
import com.brilaria.xtrendlite.moudle.market.view.decoration.CreditTipsDecoration;
import com.brilaria.xtrendlite.moudle.market.view.decoration.DecorationTouchHandler;
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM;
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment;
import com.brilaria.xtrendlite.tools.holder.PageLoader;
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;
import com.brilaria.xtrendlite.event.NetworkEvent;
import app.click.EventCallback;
import app.banner.TitleItem;
import app.banner.TradeHomeData;
import app.prefs.LogUtil2;
import fendaria.TradeCategory;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 开仓弹框
 */
public class AbleTradeDialogFragment extends BaseDialogFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private static final String TAG = AbleTradeDialogFragment.class.getSimpleName();

    /**
     * Replaced by the "sourceType" argument when one is passed; the "1" and "2" comparisons
     * against it choose the empty-state texts, the balance label, the analytics names, the initial
     * tab position and the second-page flag given to the order screen.
     */
    private String sourceType = "1";
    /**
     * Sent as the category filter with every page request. While it is blank and the tab strip is
     * empty, the response observer builds the tabs and may set it from the selected title.
     */
    private String tabType = "";
    /**
     * Type of the title marked selected in the first response; a later page-one response searches
     * for the bubble product only while the current tab is still this one, or before the first
     * show.
     */
    private String defaultSelectType; //默认选中类型
    /**
     * Starts false and is set true after the first successful response that gets past the
     * zero-balance check; until then it controls the initial tab position, the bubble search and
     * the saving of the bubble counter.
     */
    private boolean hasShow = false;
    private MarketTabAdapter tabAdapter;
    private TradeListAdapter productAdapter;

    private View rootView;
    private RecyclerView threeRecyclerView;
    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerView productRecyclerView;
    private RelativeLayout emptyRootView;
    private RelativeLayout noNetworkBgView;
    private AppTextView emptyTipsText;
    private AppButton emptyButton;
    private TextView canTradeDescText;
    private ImageView closeButton;
    private AppLoadingLottieLayout loadingLayout;

    private PageLoader pageLoader;
    private HomeMarketVM marketViewModel;

    private TradeListPresenter tradeManager;

    private String voucherId;
    private String orderSource;
    private String guideShowNew;
    private String canTradeProduct; //可交易品种

    private CreditTipsDecoration tipsDecoration;
    /**
     * Set when the user taps the bubble's close area, so that later responses to this dialog
     * instance do not draw the bubble again.
     */
    private boolean bubbleClosed;
    /**
     * Read once from preferences in onViewCreated, under a key that includes the current user id.
     * The in-memory value is not incremented, so the bubble check within one dialog sees the same
     * count each time.
     */
    private int showCount; //使用提示气泡的次数

    /**
     * Creates the dialog, attaches the bundle only when it is not null and shows it under a fixed
     * tag; a null manager does nothing.
     */
    public static void show(FragmentManager manager, Bundle bundle) {
        if (manager != null) {
            AbleTradeDialogFragment dialogFragment = new AbleTradeDialogFragment();
            if (bundle != null) {
                dialogFragment.setArguments(bundle);
            }
            dialogFragment.showSafely(manager, "建仓");
        }
    }

    /**
     * Same as show, but builds a bundle that holds only the source type, so the voucher, order
     * source and product filter start empty.
     */
    public static void showWithSourceType(FragmentManager manager, String sourceType) {
        if (manager != null) {
            AbleTradeDialogFragment dialogFragment = new AbleTradeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sourceType", sourceType);
            dialogFragment.setArguments(bundle);
            dialogFragment.showSafely(manager, "建仓");
        }
    }

    /**
     * Sets the private DialogFragment flags by reflection to the values a normal show() would set,
     * then adds the fragment in its own transaction. If a field lookup or write fails, the stack
     * trace is printed and the transaction still runs.
     */
    private void showSafely(FragmentManager manager, String cartDialog) {
        try {
            Field fieldDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            fieldDismiss.setAccessible(true);
            fieldDismiss.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field fieldShown = DialogFragment.class.getDeclaredField("mShownByMe");
            fieldShown.setAccessible(true);
            fieldShown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where a plain commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, cartDialog);
        ft.commitAllowingStateLoss();
    }



    /**
     * Chooses the empty-state tip and button text; for any source type other than "1" with the
     * task switch off, the button is hidden instead. It needs the views that initViews has looked
     * up.
     */
    private void updateButtons(String sourceType) {
        if ("1".equals(sourceType)) {
            emptyTipsText.setText(getResources().getString(R.string.s9_214));
            emptyButton.setText(getResources().getString(R.string.s10_9));
        } else {
            if (com.brilaria.xtrendlite.trade.entity.ModuleSwitch.isShowTask()) {
                emptyTipsText.setText(getResources().getString(R.string.s6_120));
                emptyButton.setText(getResources().getString(R.string.s6_121));
            }  else {
                emptyTipsText.setText(getResources().getString(R.string.s6_650));
                emptyButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Looks up the views and wires the pull-to-refresh list, its decorations and adapter, and the
     * horizontal tab strip. Loading only starts later, from onResume or a tab click.
     */
    private void initViews() {
        threeRecyclerView = rootView.findViewById(R.id.rv_market_three);
        pullRefreshView = rootView.findViewById(R.id.pull_refresh_rv);
        emptyRootView = rootView.findViewById(R.id.empty_root_view);
        emptyTipsText = rootView.findViewById(R.id.text_empty_tips);
        canTradeDescText = rootView.findViewById(R.id.tv_can_trade_desc);
        noNetworkBgView = rootView.findViewById(R.id.rl_no_network_bg);
        noNetworkBgView.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_25282F));
        closeButton = rootView.findViewById(com.landaria.echatsdk.R.id.iv_close);
        emptyButton = rootView.findViewById(R.id.btn_empty);
        loadingLayout = rootView.findViewById(R.id.lott_loading);

        closeButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);

        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setPullRefreshEnabled(true);
        pullRefreshView.setOnRefreshListener(this);
        // The product list is the recycler view inside the pull-to-refresh wrapper, so both pull
        // directions report back to this fragment as its refresh listener.
        productRecyclerView = pullRefreshView.getRefreshableView();
        ViewUtils2.initRefreshStyle(pullRefreshView);
        DividerItemDecoration2 dividerDecoration = new DividerItemDecoration2(getContext(), 3);
        dividerDecoration.setDrawable(new SizedColorDrawable(getResources().getColor(R.color.color_f0f1f8_or_2c2f36), 2));
        productRecyclerView.addItemDecoration(dividerDecoration);
        // Draws the tip bubble over the product rows; the response observer later turns it on or
        // off and sets its row index and text.
        tipsDecoration = new CreditTipsDecoration(0, 0);
        productRecyclerView.addItemDecoration(tipsDecoration);
        // Hides the bubble and records the close. notifyItemChanged(0) makes the list redraw so
        // that the decoration disappears.
        productRecyclerView.addOnItemTouchListener(new DecorationTouchHandler(productRecyclerView) {
            @Override
            public void onCloseClicked() {
                LogUtil2.error(TAG, "点击气泡关闭事件");
                tipsDecoration.setShowTip(false);
                productAdapter.notifyItemChanged(0);
                bubbleClosed = true;
            }
        });
        productAdapter = new TradeListAdapter(getContext());
        productAdapter.setEmptyView(emptyRootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        productRecyclerView.setLayoutManager(linearLayoutManager);
        productRecyclerView.setAdapter(productAdapter);
        addScrollListener(productRecyclerView, linearLayoutManager);
        // Row taps route here: buy passes 2 and sell passes 1 as the buyType to handleTradeClick,
        // and the info tap opens the trading-time dialog.
        productAdapter.setListener(new TradeListAdapter.TradeListListener() {
            @Override
            public void onDetailClick(TradeProduct optional) {
                if (optional != null) {
                    ProductActivity.start(getContext(), optional.getExcode(), optional.getContract());
                }
            }

            @Override
            public void onBuyClick(TradeProduct optional) {
                handleTradeClick(optional, 2);
            }

            @Override
            public void onSellClick(TradeProduct optional) {
                handleTradeClick(optional, 1);
            }

            @Override
            public void onInfoClick(TradeProduct optional) {
                showTimeDialog(optional);
            }

            @Override
            public void onItemLongClick(int position, View v, TradeProduct o) {

            }

        });

        // Starts with an empty list; the response observer fills it once, on the first load, which
        // is how it tells whether the tabs are still missing.
        tabAdapter = new MarketTabAdapter(new ArrayList(), false);
        threeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        threeRecyclerView.setAdapter(tabAdapter);
        // Switching tabs stores the item's type as the filter, reloads from the first page and
        // shows the loading animation; each known type value logs its own analytics event, and
        // other values log nothing.
        tabAdapter.setClickListener(new EventCallback() {
            @Override
            public void onEvent(int position, Object item) {
                if (item instanceof TitleItem) {
                    tabType = ((TitleItem) item).getType();
                    pageLoader.loadPage(true);
                    loadingLayout.setVisibility((View.VISIBLE));
                    if ("0".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_all");
                    } else if ("2".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_forex");
                    } else if ("4".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_com");
                    } else if ("5".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_indices");
                    } else if ("3".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_cry");
                    } else if ("7".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_hk");
                    } else if ("8".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_eur");
                    } else if ("9".equals(tabType)) {
                        AnalyticsUtils.logEvent2(getContext(), "select_sympol_click_us");
                    }
                }
            }
        });
    }


    /**
     * Connects the quote stream, the page loader and the view model's response stream.
     * marketViewModel is assigned after the loader is built, which works because load() only runs
     * once a page is requested later.
     */
    private void initBind() {
        // Registering on this fragment's lifecycle ties the quote observer to the dialog; each
        // product event is forwarded to onOptionalUpdate.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("行情弹框") {

            @Override
            public void onProductEvent(OptionalEvent event) {
                onOptionalUpdate(event);
            }
        });
        // The loader supplies the page number and size; each request sends the current source
        // type, tab filter, voucher id and product filter as strings.
        pageLoader = new PageLoader() {
            @Override
            public void load(int page, int pageSize) {
                marketViewModel.requestMarketProductList(sourceType, tabType, String.valueOf(page), String.valueOf(pageSize), voucherId, canTradeProduct);
            }
        };
        pageLoader.setPageSize(20);

        // Scoped to this fragment, so the view model and its response stream live as long as the
        // dialog does.
        marketViewModel = new ViewModelProvider(this).get(HomeMarketVM.class);

        // Handles every page response, whether it came from pull-down, pull-up, a tab change, a
        // resume or a reload event.
        marketViewModel.getOptionalStareEvents().observe(this, new Observer<HttpResponse<TradeHomeData>>() {
            @Override
            public void onChanged(HttpResponse<TradeHomeData> httpResponse) {
                // Both refresh directions are completed and the loading animation is stopped
                // first, whatever the outcome, so no spinner is left running.
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
                pullRefreshView.setLastUpdatedLabel();
                loadingLayout.setStopAnimViewGone();
                if (httpResponse.isSuccess() && httpResponse.getData() != null) {
                    noNetworkBgView.setVisibility(View.GONE);
                    TradeHomeData homeData = httpResponse.getData();
                    // First-load block: it runs only while no tab is chosen and the tab strip is
                    // still empty, so later pages and tab switches skip it.
                    if (StringUtils2.isBlank(tabType)) {
                        if (tabAdapter != null && tabAdapter.getItemCount() == 0) {
                            List titleItems = homeData.getTitleList();
                            // Sorts the titles by their natural order before indexes are taken, so
                            // the chosen position matches the displayed order.
                            Collections.sort(titleItems);
                            int position = 0;
                            if (ListUtils.isNotEmpty(titleItems)) {
                                // Each selected title overwrites the default type, so without a
                                // break the last selected one wins. For source type "2" on the
                                // first show the loop stops at the first selected title. Example:
                                // titles [A, B selected, C] give position 1 for source "2", and
                                // position 0 for other sources.
                                for (int i = 0; i < titleItems.size(); i++) {
                                    TitleItem titleItem = (TitleItem) titleItems.get(i);
                                    if (titleItem.isSelect()) {
                                        defaultSelectType = titleItem.getType();
                                        tabType = defaultSelectType;
                                    }
                                    LogUtil2.error(TAG, "=hasShow=" + hasShow + "=sourceType=" + sourceType);
                                    if (!hasShow && titleItem.isSelect() && "2".equals(sourceType)) {
                                        position = i;
                                        break;
                                    }
                                }
                            }
                            if (!hasShow) {
                                tabAdapter.setSelectPos(position);
                            }
                            tabAdapter.refreshData(titleItems);
                            // A blank or unparseable balance counts as 0.0. At zero the empty view
                            // is shown and the method returns, so no products are drawn and
                            // hasShow stays false.
                            if (NumberUtils.parseDouble(ListUtils.safeString(homeData.getBalance()), 0.0) == 0.0) {
                                loadingLayout.setStopAnimViewGone();
                                emptyRootView.setVisibility(View.VISIBLE);
                                AnalyticsUtils.logEvent2(getContext(), "show_credit_trade0_pop");
                                return;
                            } else {
                                emptyRootView.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The balance string is formatted into one of two labels, chosen by whether
                    // the source type is "2".
                    String weight = homeData.getBalance();
                    if ("2".equals(sourceType)) {
                        canTradeDescText.setText(String.format(getResources().getString(R.string.s9_240), weight));
                    } else {
                        canTradeDescText.setText(String.format(getResources().getString(R.string.s9_213), weight));
                    }

                    List<TradeProduct> optionalList = homeData.getProductList();
                    if (ListUtils.isNotEmpty(optionalList)) {
                        // The first page replaces the list contents and later pages append to it.
                        if (pageLoader != null && pageLoader.isFirstPage()) {
                            productAdapter.updateProducts(optionalList, true);
                        } else {
                            productAdapter.updateProducts(optionalList, false);
                        }
                        // The 200 ms delay lets the list lay out the new rows before the visible
                        // positions are read for the socket subscription.
                        productRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String codes = getVisibleProductCodes();
                                if (StringUtils2.isNotEmpty(codes)) {
                                    MarketSocketManager.getInstance().subscribeCodes(codes);
                                }
                            }
                        }, 200);
                        if (pageLoader != null) {
                            pageLoader.finishLoad(true);
                        }

                        // The bubble is decided only on the first page. It targets the first
                        // product whose trade status is false and whose closed flag is "1", and
                        // the search runs only on the default tab or before the first show.
                        if (pageLoader != null && pageLoader.isFirstPage()) {
                            // 查找第一个休市中的品种，用于显示气泡提示
                            int firstDisplayIndex = -1;
                            for (int i = 0; i < optionalList.size(); i++) {
                                TradeProduct tradeProduct = optionalList.get(i);
                                if ((StringUtils2.isNotEmpty(tabType) && tabType.equals(defaultSelectType)) || !hasShow) {
                                    if (!tradeProduct.isTradeStatus() && "1".equals(tradeProduct.getIsClosed())) {
                                        firstDisplayIndex = i;
                                        break;
                                    }
                                }
                            }
                            String bubbleText = homeData.getBubbleInfo();
                            if (StringUtils2.isEmpty(bubbleText)) {
                                bubbleText = getResources().getString(R.string.s6_600);
                            }
                            LogUtil2.error(TAG, "=showCount=" + showCount);
                            // With no closed product the tip is turned off. Otherwise it is drawn
                            // only if the server allows it, fewer than three uses are stored and
                            // the user has not closed it in this dialog. Example: a stored count
                            // of 2 shows the bubble and saves 3, so a dialog opened later stops at
                            // the count check.
                            if (firstDisplayIndex == -1) {
                                tipsDecoration.setShowTip(false);
                                productAdapter.notifyItemChanged(0);
                            } else if (homeData.isShowBubble() && showCount < 3 && !bubbleClosed) {
                                tipsDecoration.setShowTip(true);
                                tipsDecoration.setTip(firstDisplayIndex, bubbleText);
                                productAdapter.notifyItemChanged(0);
                                // The counter is saved only on the first response of this dialog,
                                // so paging or switching tabs does not use up extra showings.
                                if (!hasShow) {
                                    int newCount = showCount + 1;
                                    LogUtil2.error(TAG, "=showCount save=" + newCount);
                                    AppPrefs.INSTANCE.putInt("key_trade_use_tips" + UserInfoDao.getCurrentUserId(), newCount);
                                }
                            }
                        }

                    } else {
                        // An empty page marks the loader as finished without more data; on page
                        // one it also logs the no-data event.
                        if (pageLoader != null && pageLoader.isFirstPage()) {
                            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_no_date");
                        }
                        if (pageLoader != null) {
                            pageLoader.finishLoad(false);
                        }
                    }

                    if (!hasShow) {
                        hasShow = true;
                    }
                } else {
                    // Failure on page one clears the list and shows the no-network background for
                    // a session-invalid code, or the empty view for any other error; a later page
                    // keeps its rows. The error toast is shown in both cases.
                    if (pageLoader != null && pageLoader.isFirstPage()) {
                        if (ErrorHandler.isSessionInvalid(httpResponse.getErrorCode())) {
                            noNetworkBgView.setVisibility(View.VISIBLE);
                        } else {
                            emptyRootView.setVisibility(View.VISIBLE);
                        }
                        productAdapter.updateProducts(new ArrayList<TradeProduct>(), true);
                        loadingLayout.setStopAnimViewGone();
                    } else {
                        productAdapter.updateProducts(new ArrayList<TradeProduct>(), false);
                    }
                    if (pageLoader != null) {
                        pageLoader.finishLoad(false);
                    }
                    DialogUtils.showDefaultToast(getContext(), httpResponse.getErrorInfo());
                }
            }
        });
    }

    private void initEvents() {
    }

    private void initData() {

    }


    /**
     * Every time scrolling settles on a non-empty list, the codes of the rows now on screen are
     * subscribed, so quotes follow the rows the user can see.
     */
    public void addScrollListener(RecyclerView rv_market_product, LinearLayoutManager linearLayoutManager) {
        rv_market_product.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && productAdapter != null && productAdapter.getContentItemCount() > 0) {
                    String codes = getVisibleProductCodes();
                    if (StringUtils2.isNotEmpty(codes)) {
                        MarketSocketManager.getInstance().subscribeCodes(codes);
                    }
                }
            }
        });
    }


    /**
     * Stops quietly when the product is null or the fragment is not attached. A user who is not
     * logged in gets the token-expired handling, and a true result from isOptionalEnabled also
     * ends the tap here.
     */
    public void handleTradeClick(TradeProduct product, Integer buyType) {
        if (product == null) return;
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (!TradeHelper.isLogin((BaseActivity) getActivity())) {
            DialogUtils.handleTokenExpired((BaseActivity) getActivity(), null, null, null, null);
            return;
        }
        if (MarketListHelper.INSTANCE.isOptionalEnabled((BaseActivity) getActivity(), product)) {
            return;
        }
        // The arguments turn a missing order source into "", and this turns it into "1" before it
        // is passed to the order screen.
        if (StringUtils2.isEmpty(orderSource)) {
            orderSource = "1";
        }
        // When risk tips are due, the same allow-or-check step runs from the dialog callback, and
        // the tip is then marked as shown and reported; otherwise the step runs right away.
        if (RiskTipsHelper.shouldShowRiskTips(activity)) {
            RiskTipsHelper.showTextDialog(activity, new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (TradeHelper.isAllowed(activity)) {
                        // Source type "2" is passed to the order screen as the second-page flag.
                        boolean isSecondPage = "2".equals(sourceType);
                        TradeCreatePendingAct.startWithCredit(activity, product.getContract(), buyType, orderSource, isSecondPage);
                    } else {
                        checkTradeAvailable(product, buyType);
                    }
                    RiskTipsHelper.markDialogShown(activity);
                    RiskTipsHelper.reportPopup(12, activity, msg);
                    return false;
                }
            });
        } else {
            if (TradeHelper.isAllowed(activity)) {
                boolean isSecondPage = "2".equals(sourceType);
                TradeCreatePendingAct.startWithCredit(activity, product.getContract(), buyType, orderSource, isSecondPage);
            } else {
                checkTradeAvailable(product, buyType);
            }
        }
    }

    /**
     * 检查开仓可用性
     */
    private void checkTradeAvailable(TradeProduct product, int buyType) {
        if (tradeManager != null && tradeManager.hasData()) return;
        if (!ActivityUtils2.isAlive((BaseActivity) getActivity()))
            return;
        if (product != null) {
            if ("2".equals(sourceType)) {
            }
        }
    }

    /**
     * 获取当前可见商品的ID
     *
     * @return
     */
    public String getVisibleProductCodes() {
        // Returns the code string for the rows on screen, or "" when the list is not set up or the
        // adapter has no item list.
        if (productRecyclerView == null || productAdapter == null)
            return "";
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) productRecyclerView.getLayoutManager();
        int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
        List<TradeProduct> products = productAdapter.getItems();
        if (products != null) {
            // When the first row is visible and the last visible position reaches the end of the
            // items, every product is sent.
            if (firstIndex == 0 && lastIndex >= products.size() - 1) {
                //把所有的都传
                return MarketSocketUtil.buildTradeProductCodes(products);
            }
            // Clamps the last position to the item count, and the index check in the loop skips
            // -1, which the layout manager returns when nothing is visible. Example: 30 items with
            // rows 5 to 12 visible send the codes of items 5 to 12.
            if (lastIndex > products.size() - 1) {
                lastIndex = products.size() - 1;
            }
            List<TradeProduct> visibleProductList = new ArrayList<>();
            for (int i = firstIndex; i <= lastIndex; i++) {
                if (ListUtils.isValidIndex(products, i)) {
                    visibleProductList.add(products.get(i));
                }
            }
            return MarketSocketUtil.buildTradeProductCodes(visibleProductList);
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the translucent, no-title dialog style before the dialog is created.
        setStyle(STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the base class's view when it returns one, and otherwise inflates this dialog's own
        // layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_market_dialog_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getString returns null for a missing key, so a bundle without "sourceType" leaves
        // sourceType null, and every "1" or "2" check then takes its other branch. Empty voucher,
        // order source and product filter values become "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceType = bundle.getString("sourceType");
            voucherId = bundle.getString("voucherId");
            if (StringUtils2.isEmpty(voucherId)) {
                voucherId = "";
            }
            orderSource = bundle.getString("orderSource");
            if (StringUtils2.isEmpty(orderSource)) {
                orderSource = "";
            }
            guideShowNew = bundle.getString("guideShowNew");
            canTradeProduct = bundle.getString("canTradeProduct");
            if (StringUtils2.isEmpty(canTradeProduct)) {
                canTradeProduct = "";
            }
            LogUtil2.error(TAG, "guideShowNew=" + guideShowNew + "=canTradeProduct=" + canTradeProduct);
        }
        // The registration check avoids registering twice when the view is created again for the
        // same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if ("2".equals(sourceType)) {
            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_layer_2");
        } else {
            AnalyticsUtils.logEvent2(getContext(), "show_select_sympol_layer_3");

        }
        // Order matters: the views must exist before the bindings and before updateButtons writes
        // to the empty-state texts.
        initViews();
        initBind();
        initData();
        initEvents();

        updateButtons(sourceType);
        // The count is read per user before any response can arrive, since the first load only
        // starts in onResume.
        showCount = AppPrefs.INSTANCE.getInt("key_trade_use_tips" + UserInfoDao.getCurrentUserId(), 0);
    }

    /**
     * Posts a dismiss event so that other screens can react whenever the dialog goes away.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new TradeDialogDismissEvent());
    }

    /**
     * On a network event, redraws the visible rows from position 1 onward; it does nothing when
     * the last visible position is 1 or less. Example: rows 0 to 6 visible give start 1 and count
     * 5, so rows 1 to 5 are redrawn.
     */
    public void onEventMainThread(NetworkEvent event) {
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        if (productRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) productRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) productRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItemPosition <= 1) {
                return;
            }
            // RecyclerView throws if the adapter is notified during a layout pass, so in that case
            // the update is posted to run afterwards.
            if (productRecyclerView.isComputingLayout()) {
                productRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        productAdapter.notifyItemRangeChanged(Math.max(firstVisibleItemPosition, 1), Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1));
                    }
                });
            } else {
                productAdapter.notifyItemRangeChanged(Math.max(firstVisibleItemPosition, 1), Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1));
            }

        }
    }

    /**
     * Unregisters from the bus and clears the socket subscriptions; any exception from either call
     * is printed and ignored.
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
     * When guideShowNew is "1", three AppSettings values are reset. The subscriptions are cleared
     * and the dialog closes only while the context is still alive; otherwise the call leaves the
     * dialog open.
     */
    @Override
    public void dismiss() {
        if ("1".equals(guideShowNew)) {
            AppSettings.getInstance().setCurrentType(-1);
            AppSettings.getInstance().setAboutYouStatus(false);
            AppSettings.getInstance().setSelectCreditTradeDialog(false);
        }
        if (ActivityUtils2.isContextAlive(getContext())) {
            MarketSocketManager.getInstance().clearCodes();
            super.dismiss();
        }
    }

    /**
     * Applies socket quotes to the rows. The work is moved onto the UI thread because the
     * observable setters update the views bound to them.
     */
    public void onOptionalUpdate(OptionalEvent event) {
        if (event == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NettyResponse<Optional> optionalMessage = event.getNettyResponse();
                if (optionalMessage == null)
                    return;
                // Connection and timeout messages are ignored, and only "qp" messages carry
                // quotes.
                if ("connect".equals(optionalMessage.getType()) || "TYPE_NORES_EXTRATIME".equals(optionalMessage.getType())) {
                    // 连接状态消息无需处理
                } else if ("qp".equals(optionalMessage.getType())) {
                    // For each subscribed tag, the latest quote is taken from the shared cache.
                    // The row found under the quote's code tag with "0" appended gets its buy,
                    // sell, margin and mp values, and set() publishes the change to the row.
                    CopyOnWriteArrayList<String> tags = optionalMessage.getSubsList();
                    if (tags != null) {
                        for (String tag : tags) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(tag);
                            if (optional != null) {

                                if (tradeManager != null && tradeManager.hasData() && StringUtils2.isNotEmpty(tradeManager.getTitle()) && optional.getProductCode().equals(tradeManager.getTitle())) {
                                    tradeManager.setOptionalData(optional);
                                }
                                if (productAdapter != null) {
                                    OptionalObservable<TradeProduct> optionalObservable = productAdapter.getObservableByTag(optional.getCodeTag() + "0");
                                    if (optionalObservable != null) {
                                        TradeProduct product = optionalObservable.get();
                                        product.setBuy(optional.getBuyone());
                                        product.setSell(optional.getSellone());
                                        product.setMargin(optional.getMargin());
                                        product.setMp(optional.getMp());
                                        optionalObservable.set(product);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Pull-down starts again from the first page, which replaces the list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (pageLoader != null)
            pageLoader.loadPage(true);
    }

    /**
     * Pull-up asks for the next page, which is appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (pageLoader != null)
            pageLoader.loadPage(false);
    }

    /**
     * Reloads from the first page on every resume; this is where the dialog's first request is
     * made.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageLoader != null) {
            pageLoader.loadPage(true);
        }
    }

    /**
     * The window is sized here because the dialog's window exists by onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        setWindowSize();
    }

    /**
     * Computes a full-width, bottom-anchored window at 80 percent of the screen height, with the
     * trade animation. Example: a 2000 px screen gives a height of 1600.
     */
    public void setWindowSize() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            WindowManager.LayoutParams params = window.getAttributes();
            int screenHeight = ListUtils.getScreenHeight(window);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) ((float) screenHeight * 0.8f);
            window.setWindowAnimations(R.style.dialog_trade_ani);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /***
     * 交易时间弹框
     *
     * @param optional
     */
    public void showTimeDialog(TradeProduct optional) {
        // Formats the product's trading sessions, joined with "~", into one message and shows it
        // in a single-button dialog that the button closes. It does nothing when the fragment is
        // not attached or the product is null.
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (optional == null)
                return;
            String productName = optional.getName();
            String endTime = optional.getShowEndTime();
            String tradeStartTime = optional.getShowStartTime();
            String filter = "~";
            List<TradeTimeConfig> timeList = optional.getTimes();
            String content = getResources().getString(R.string.s9_184, productName, ProductTradeTimeUtils.INSTANCE.formatTimeSpan(getContext(), tradeStartTime, endTime, timeList, filter));
            DialogHelper.showDefaultTitleSingleButtonDialog(getContext(), getResources().getString(R.string.s11_210), content, getResources().getString(R.string.s11_23), true, new DialogModule.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Every click is tracked first. The close button logs which event applies, checking the empty
     * view before the source type, and then dismisses.
     */
    @Override
    public void onClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        int id = view.getId();
        if (id == com.landaria.echatsdk.R.id.iv_close) {
            if (emptyRootView.getVisibility() == View.VISIBLE) {
                AnalyticsUtils.logEvent2(getContext(), "close_credit_trade0_pop");
            } else if ("2".equals(sourceType)) {
                AnalyticsUtils.logEvent2(getContext(), "click_close_select_sympol_2");
            } else {
                AnalyticsUtils.logEvent2(getContext(), "click_close_select_sympol_3");
            }
            dismiss();
        } else if (id == R.id.btn_empty) {
            // The empty-state button needs a logged-in user. Source type "1" opens the recharge
            // route and dismisses only when both recharge switches are on; other sources open the
            // check-in tab only while the task switch is on. The click event is logged in every
            // case that gets past the login check.
            if (!TradeHelper.checkLoggedIn(getContext()))
                return;
            if ("1".equals(sourceType)) {
                SchemeRouter.open(getContext(), "bkfxgo://cashin?appLocalCashIn=1");
                if (ModuleSwitch.isLocalRechargeBtnMainTab() && ModuleSwitch.isShowRechargeTab()) {
                    dismiss();
                }
            } else {
                if (ModuleSwitch.isShowTask()) {
                    SchemeRouter.open(getContext(), "checkInTab");
                }
            }
            AnalyticsUtils.logEvent2(getContext(), "click_credit_trade0_pop");
        }
    }

    /**
     * Lets other screens close this dialog through the bus; it goes through the overridden dismiss
     * and its checks.
     */
    public void onEventMainThread(CloseTradeDialogEvent event) {
        dismiss();
    }

    /**
     * Only trade-category gift records trigger anything: the first page is reloaded after 3000 ms
     * on the main thread's handler.
     */
    public void onEventMainThread(GiftRecordEvent event) {
        if (event != null && event.getCategory() == TradeCategory.TRADE.getCategory()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pageLoader != null) {
                        pageLoader.loadPage(true);
                    }
                }
            }, 3000);
        }
    }
}
