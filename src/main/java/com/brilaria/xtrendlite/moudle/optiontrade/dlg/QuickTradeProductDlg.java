/*
 * A bottom-anchored, full-screen dialog fragment lists the option products the user can trade and
 * lets them pick one: the pick is posted on the event bus as a ProductSelectEvent and the dialog
 * closes. onViewCreated registers with the event bus, then runs initViews, which reads the
 * arguments, wires views and listeners and ends with setupProductList. That method fills the
 * product list from OptionTradeManager, counts open orders per product, subscribes the quote codes
 * and binds the adapter. initBind then attaches a lifecycle observer whose quote events reach
 * onOptionalEvent. In guide mode, product picks, the close button, back and outside taps are
 * ignored, and the user instead advances or skips through GuideListener.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.airbnb.lottie.LottieAnimationView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.TradeProductAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshProductOrderNumEvent;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import app.click.DebouncedClickListener;
import de.greenrobot.event.EventBus;
import app.theme.NightModeHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 快捷交易 选择品种
 */
public class QuickTradeProductDlg extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = QuickTradeProductDlg.class.getSimpleName();
    /**
     * Created only in setupProductList, so refreshProducts and onEventMainThread check it for null
     * before use.
     */
    private TradeProductAdapter productAdapter;
    /**
     * 产品list
     */
    List<TradeProduct> productList = new ArrayList<>();
    private int listMode = 1;

    private View contentView;
    private LinearLayoutManager layoutManager;
    ImageView closeButton;
    private View guideView;
    private LinearLayout guideArea;
    ImageView signGuideImage;
    private View guideClickView;
    View guideClickLeft, guideClickRight;
    private MsgTipBubbleLayout guideBubble;


    private View productListLayout, allView, topSpace;
    private RecyclerView productRecycler;
    Activity mActivity;
    View titleHeadView;
    LottieAnimationView animationView;
    private View nextStepButton;
    private View lightShadeView;
    /**
     * Set true only in initViews when the sourceType argument equals "guide"; never reset
     * afterwards.
     */
    private boolean isGuideMode = false;
    /**
     * When true, the skip image is made invisible and guide taps log their own analytics event
     * instead of the style-dependent ones.
     */
    private boolean hideGuideClose = false;
    GuideListener guideListener;
    String sourceType = null;
    /**
     * Taken from QuickModeRouter.isMainMode in initViews; in this class it only chooses which
     * analytics event name is logged.
     */
    boolean isNewStyle ;

    /**
     * @param sourceType       触发入口类型 "guide"
     */
    public static QuickTradeProductDlg newInstance(String sourceType, boolean hideGuideClose, GuideListener guideListener) {
        QuickTradeProductDlg dlg = new QuickTradeProductDlg();
        Bundle args = new Bundle();
        args.putString("sourceType", sourceType);
        args.putBoolean("hideGuideClose", hideGuideClose);
        dlg.setArguments(args);
        dlg.setGuideListener(guideListener);
        return dlg;
    }


    // 设置产品列表
    private void setupProductList() {
        allView.setBackgroundColor(mActivity.getResources().getColor(R.color.halfBlackTransparent));
        productList = OptionTradeManager.getInstance().getProductList();
        if (ListUtils.isNotEmpty(productList)) {
            if (ListUtils.isNotEmpty(OptionTradeManager.getInstance().getAllOrders())) {
                for (TradeProduct product : productList) {
                    int orderNum = 0;
                    for (OptionTradeOrder order : OptionTradeManager.getInstance().getAllOrders()) {
                        if (product.getContract().equals(order.getContract())) {
                            orderNum++;
                        }
                    }
                    LogUtil2.logError(TAG, "productList dlg: " + "product:" + product.getContract());
                    product.setOrderCount(orderNum);
                }
            }
        }
        // 订阅用户对应的行情
        MarketSocketManager.getInstance().subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));
        // The empty listener makes the root view consume taps, so touching it does nothing; only
        // topSpace closes the dialog.
        allView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

            }
        });
        // The adapter starts empty and receives the real list through setItems once the decoration
        // and layout manager are attached.
        productAdapter = new TradeProductAdapter(mActivity, new ArrayList<TradeProduct>(), true);
        productRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration2 decor = new DividerItemDecoration2(getContext(), 3);
        // Each divider is drawn as a 1-pixel line in the given color.
        decor.setDrawable(new SizedColorDrawable(getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E), 1));
        productRecycler.addItemDecoration(decor);
        productRecycler.setAdapter(productAdapter);
        productAdapter.setItems(productList);
        // A null item is ignored. In guide mode the list is display-only, so only the normal mode
        // posts the selection and closes.
        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                TradeProduct data = (TradeProduct) object;
                if (null == data) {
                    return;
                }
                if (isGuideMode) {
                    return;
                }
                //发消息给parent更新界面
                EventBus.getDefault().post(new ProductSelectEvent(data));
                //关闭界面
                dismiss();
            }
        });


        // Grows the panel from half size to full over 200 ms, pivoting on its top-left corner
        // because both pivot values are 0.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1.0f, 0f, 0f);
        scaleAnimation.setDuration(200);
        productListLayout.startAnimation(scaleAnimation);

        if (isGuideMode) { // 设置引导样式
            // Posted so the title head has been laid out and its height is real. The guide area is
            // set to title height + 4 × 80dp + 20dp + 4px. For example, with a 150px title at
            // density 3, that is 150 + 960 + 60 + 4 = 1174px.
            titleHeadView.post(new Runnable() {
                @Override
                public void run() {
                    int titleHeadHeight = titleHeadView.getHeight();
                    ViewGroup.LayoutParams layoutParam = guideArea.getLayoutParams();
                    layoutParam.height = titleHeadHeight + (getResources().getDimensionPixelOffset(R.dimen.margin_80dp) * 4)
                            + getResources().getDimensionPixelOffset(R.dimen.margin_20dp)
                            + 4;
                    guideArea.setLayoutParams(layoutParam);
                }
            });

        }
    }


    /**
     * Mirrors what DialogFragment.show does by setting its private mDismissed flag to false and
     * mShownByMe to true, so later dismissal bookkeeping treats this as a shown dialog. If either
     * field cannot be found or set, the stack trace is printed and the fragment is still added.
     */
    private void showAsFragment(FragmentManager manager, String tag) {

        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();

    }

    /**
     * Used by the back-key handler so back closes the dialog only outside guide mode.
     */
    private void dismissIfNotGuide() {
        if (!isGuideMode) {
            dismiss();
        }
    }

    /**
     * Arguments are read first because the guide styling below and setupProductList both branch on
     * isGuideMode at setup time.
     */
    private void initViews() {
        if (getArguments() != null) {
            sourceType = getArguments().getString("sourceType");
            if ("guide".equals(sourceType)) {
                isGuideMode = true;
            }
            hideGuideClose = getArguments().getBoolean("hideGuideClose");
        }
        isNewStyle =  QuickModeRouter.isMainMode();
        mActivity = getActivity();
        allView = contentView.findViewById(R.id.rl_all);
        productListLayout = contentView.findViewById(R.id.ll_product_list);
        topSpace = contentView.findViewById(R.id.dlg_top_space);
        productRecycler = contentView.findViewById(R.id.recycler_view_product);
        titleHeadView = contentView.findViewById(R.id.layout_title_head);
        layoutManager = new LinearLayoutManager(mActivity);
        closeButton = contentView.findViewById(R.id.iv_quick_products_close);

        guideView = contentView.findViewById(R.id.ctl_guide);
        guideArea = contentView.findViewById(R.id.guide_area);
        signGuideImage = contentView.findViewById(R.id.iv_sign_guide);
        lightShadeView = contentView.findViewById(R.id.guide_light_shade);
        guideClickView = contentView.findViewById(R.id.guide_click_view_3);
        animationView = contentView.findViewById(R.id.animation_view);

        nextStepButton = contentView.findViewById(R.id.btn_next_step_3);
        guideClickLeft = contentView.findViewById(R.id.guide_click_left);
        guideClickRight = contentView.findViewById(R.id.guide_click_right);
        guideBubble = contentView.findViewById(R.id.guide_bubble_3);
        // The next-step button stays hidden until the delayed runnable further down reveals it in
        // guide mode.
        nextStepButton.setVisibility(View.GONE);
        // The guide overlay swallows taps so they do not reach the product list underneath.
        guideView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                /**
                 * 吃掉点击事件
                 */
            }
        });
        // Logs an event chosen first by hideGuideClose, then by isNewStyle. It then dismisses and
        // only after that tells the listener to advance.
        guideClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(hideGuideClose){
                    AnalyticsUtils.logEvent2(getContext(),"A8_qubig3_click" );
                }else if(isNewStyle){
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_click_1" );
                }else{
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_click_2" );
                }

                dismiss();
                if (guideListener != null) {
                    guideListener.onGuideNext();
                }

            }
        });
        // Follows the same order as guideClickView, dismissing before onGuideNext, but logs the
        // next-button event names.
        nextStepButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(hideGuideClose){
                    AnalyticsUtils.logEvent2(getContext(),"A8_qubig3_click" );
                }else  if(isNewStyle){
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_next_click_1" );
                }else{
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_next_click_2" );
                }
                dismiss();
                if (guideListener != null) {
                    guideListener.onGuideNext();
                }
            }
        });

        //空白处
        topSpace.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!isGuideMode) {
                    dismiss();
                }
            }
        });

        // Skipping only notifies the listener and logs; the dialog does not dismiss itself here.
        signGuideImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(isNewStyle){
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_skip_click_1" );
                }else{
                    AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_skip_click_2" );
                }
                if (guideListener != null) {
                    guideListener.onGuideSkip();
                }
            }
        });
        // In night mode the top space and side strips get a black_50 backdrop. In day mode the
        // strips are transparent and the light shade is shown instead, and onStart also removes
        // the window dim.
        if (isGuideMode) {
            if (NightModeHelper.isNightModeActive(getContext())) {
                topSpace.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));
                guideClickLeft.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));
                guideClickRight.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));
            } else {
                guideClickLeft.setBackgroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
                guideClickRight.setBackgroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
                lightShadeView.setVisibility(View.VISIBLE);
            }
            // An empty translation makes the bubble INVISIBLE, so it keeps its layout space while
            // showing nothing.
            String bubbleText = LanguageMapManager.getInstance().getText("B-a-3-1");
            if (StringUtils2.isEmpty(bubbleText)) {
                guideBubble.setVisibility(View.INVISIBLE);
            } else {
                guideBubble.setVisibility(View.VISIBLE);
                guideBubble.setMsgTitleText(bubbleText);
            }
            // Five seconds after setup, logs the next-button impression and reveals the button as
            // a second way to advance.
            guideBubble.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isNewStyle){
                        AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_next_show_1" );
                    }else{
                        AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_next_show_2" );
                    }
                    nextStepButton.setVisibility(View.VISIBLE);
                }
            }, 5000);

            guideView.setVisibility(View.VISIBLE);
            if (hideGuideClose) {
                signGuideImage.setVisibility(View.INVISIBLE);
            } else {
                signGuideImage.setVisibility(View.VISIBLE);
            }

            // A title tap is routed to onBubbleClick, which dismisses, logs only when
            // hideGuideClose is set, then advances. The "more" and close callbacks do nothing.
            guideBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                @Override
                public void onTitleClick(View v) {
                    onBubbleClick(v);
                }


                @Override
                public void onMoreClick(View v) {

                }

                @Override
                public void onBubbleClick(View v) {
                    dismiss();
                    if(hideGuideClose){
                        AnalyticsUtils.logEvent2(getContext(),"A8_qubig3_click" );
                    }
                    if(guideListener != null){
                        guideListener.onGuideNext();
                    }
                }

                @Override
                public void onCloseClick(View v) {

                }
            });
            // Starts the guide animation only if it is not already running, so it does not
            // restart.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }

        }


        // The close button is handled by this fragment's onClick, where guide mode is also
        // checked.
        closeButton.setOnClickListener(QuickTradeProductDlg.this);
        // Runs after every view and flag above is ready, since it uses the recycler, title head
        // and guide area.
        setupProductList();
        // Impression logging priority: normal mode first, then guide mode with hideGuideClose,
        // then guide mode split by isNewStyle.
        if (!isGuideMode) {
            AnalyticsUtils.logEvent2(getContext(), "show_more_symbol_layer");
        }else if(hideGuideClose){
            AnalyticsUtils.logEvent2(getContext(),"A8_qubig3_show" );
        }
        else if (isNewStyle){
            AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_show_1" );
        }else{
            AnalyticsUtils.logEvent2(getContext(),"new_quis_page3_show_2" );
        }
    }

    /**
     * 订阅产品的最新行情
     */
    public void onOptionalEvent(final OptionalEvent event) {
        if (isHidden()) {
            return;
        }
        Log.v(TAG, "onEvent");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == event) {
                    return;
                }
                NettyResponse<Optional> response = event.getNettyResponse();
                if (null == response) {
                    return;
                }
                if ("connect".equals(response.getType())) {
                    Log.v(TAG, "onEvent TYPE_CONNECT");
                    // 订阅用户对应的行情
                    MarketSocketManager.getInstance().subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));
                } else if ("qp".equals(response.getType())) {
                    Log.v(TAG, "onEvent TYPE_CONNECT TYPE_QP");
                    CopyOnWriteArrayList<String> subsList = response.getSubsList();
                    if (subsList != null) {
                        for (String codeTag : subsList) {
                            // 拿到最新的行情
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(codeTag);
                            if (optional != null) {
                                if (productAdapter != null) {
                                    OptionalObservable<TradeProduct> observable = productAdapter.getObservable(optional.getCodeTag());
                                    if (observable == null) {
                                        continue;
                                    }
                                    // Copies buy, sell, margin and mp onto the bound product.
                                    // Setting it back on the observable lets the row watching that
                                    // code refresh, and codes with no observable are skipped.
                                    TradeProduct tradeProduct = observable.get();
                                    tradeProduct.setBuy(optional.getBuyone());
                                    tradeProduct.setSell(optional.getSellone());
                                    tradeProduct.setMargin(optional.getMargin());
                                    tradeProduct.setMp(optional.getMp());
                                    observable.set(tradeProduct);
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Skips the add if this fragment is already attached or no manager is given, so the same
     * instance is never added twice.
     */
    public void showIfNotAdded(FragmentManager fm, String tag) {
        if (!isAdded() && fm != null) {
            showAsFragment(fm, tag);
        }
    }

    /**
     * Repeats the load, count and subscribe steps of setupProductList, but only once the adapter
     * exists, and pushes the new list into it.
     */
    public void refreshProducts() {
        if (productAdapter != null) {
            productList = OptionTradeManager.getInstance().getProductList();
            if (ListUtils.isNotEmpty(productList)) {
                if (ListUtils.isNotEmpty(OptionTradeManager.getInstance().getAllOrders())) {
                    for (TradeProduct product : productList) {
                        int orderNum = 0;
                        for (OptionTradeOrder order : OptionTradeManager.getInstance().getAllOrders()) {
                            if (product.getContract().equals(order.getContract())) {
                                orderNum++;
                            }
                        }
                        product.setOrderCount(orderNum);
                    }
                }
            }
            MarketSocketManager.getInstance().subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));
            productAdapter.setItems(productList);
        }
    }


    @Override
    public void onClick(View view) {
        // The click is reported to the tracker before any mode check, so it is recorded even when
        // guide mode ignores it.
        ClickTracker.trackClick(view);
        switch (view.getId()) {
            case R.id.iv_quick_products_close:
                if (isGuideMode) {
                    return;
                }
                AnalyticsUtils.logEvent2(getContext(), "click_close_more_symbol");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog is built, for the no-title translucent style
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Uses a view from the base class if it supplies one; otherwise inflates the product-list
        // layout without attaching it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_quick_trade_product, container, false);
        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so any failure here is only printed and does not break
        // destruction.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread. Unlike setupProductList, this
     * recount runs even when there are no orders, so every count drops to 0 in that case. For
     * example, product A with orders A, B gets a count of 1.
     */
    public void onEventMainThread(RefreshProductOrderNumEvent event) {
        for (TradeProduct product : productList) {
            int orderNum = 0;
            for (OptionTradeOrder order : OptionTradeManager.getInstance().getAllOrders()) {
                if (product.getContract().equals(order.getContract())) {
                    orderNum++;
                }
            }
            product.setOrderCount(orderNum);
        }
        if (productAdapter != null) {
            productAdapter.setItems(productList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning true on the back key's release stops the dialog's own back handling, so in
        // guide mode pressing back does nothing. Other keys, and the press itself, pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissIfNotGuide();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // In guide mode in day mode, the window dim is set to 0 so the screen behind stays
        // undimmed; night mode keeps the dim.
        if (isGuideMode) {
            if (!NightModeHelper.isNightModeActive(getContext())) {
                // 去掉遮罩层
                if (getDialog() != null) {
                    getDialog().getWindow().setDimAmount(0);
                }
            }
        }

        // Window parameters are reapplied on every start.
        setWindowParams();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The check avoids registering twice, since onViewCreated can run again for a new view
        // while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initBind();
    }



    /**
     * Reports false when no dialog exists yet, for example before the fragment has been shown.
     */
    public boolean isDialogShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        } else {
            return false;
        }
    }

    /**
     * Requests a full-screen window at the bottom with the trade animation, and keeps the soft
     * keyboard from resizing or panning the content.
     */
    public void setWindowParams() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_trade_ani);
            window.setGravity(Gravity.BOTTOM);
        }
    }


    /**
     * The observer is tied to this fragment's lifecycle. The string label is passed unchanged, and
     * every product event it receives is forwarded to onOptionalEvent.
     */
    private void initBind() {
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("快捷持仓") {
            @Override
            public void onProductEvent(OptionalEvent event) {
                //数据更新方法触发入口
                onOptionalEvent(event);
            }
        });
    }

    /**
     * onGuideNext is called after the dialog has dismissed itself, while onGuideSkip is called
     * with the dialog still open.
     */
    public interface GuideListener {
        void onGuideNext();

        void onGuideSkip();
    }


    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
}
