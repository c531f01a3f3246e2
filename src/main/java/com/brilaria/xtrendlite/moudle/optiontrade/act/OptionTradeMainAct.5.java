package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.KlineIndexAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import app.click.DebouncedClickListener;
import app.listener2.TradeViewControl;
import app.prefs.LogUtil2;
import stockindex.StockIndexData;
import cyvaro.OptionUpdateCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Option-trading screen. It handles its own view clicks, receives option updates and acts as a
 * TradeViewControl.
 */
public class OptionTradeMainAct extends BaseActivity
        implements View.OnClickListener,
        OptionUpdateCallback,
        TradeViewControl {

    public static final String TAB_MARKET = "MARKET";
    public static final String TAB_TASK = "TASK";
    public static final String TAB_ACTIVITY = "ACTIVITY";
    public static String defaultUserType = "1";
    TextView currentProductName;
    TextView sellPriceText;
    TextView amountHintText;
    View childContentView;
    public ImageView holdArrowImage;
    TextView creditTipText;
    View productNotSupportView;
    View fragHeadView;
    View productClosedView;
    TextView supportMsgText;
    View kLineView;
    TextView tradeTimeText;
    private View notLoginView;
    TextView tabTitleText;
    private View accountView;
    TextView recordText;
    RecyclerView cycleRecyclerView;
    private AppButton loginButton;
    RadioGroup tabGroup;
    RecyclerView stockIndexRecyclerView;
    private AppButton signButton;
    TextView tabLargeText;
    CycleAdapter2 cycleAdapter;
    private ConstraintLayout demoAccountLayout;
    RadioButton quickTabButton;
    KlineIndexAdapter indexAdapter;
    private View demoLockView;
    RedRadioButton historyTabButton;
    View insufficientAddView;
    private RelativeLayout creditAccountLayout;
    View leftMenuFrame;
    RedRadioButton taskTabButton;
    View insufficientRechargeView;
    private RelativeLayout realAccountLayout;
    ImageView backQuickImage;
    View creditGetView;
    private FrameLayout rechargeFrame;
    ScrollView mainScroll;
    TextView creditGetText;
    private ImageView demoCheckImage;
    View buySellView;
    TextView moreText;
    private ImageView creditCheckImage;
    TextView creditKnowText;
    private ImageView realCheckImage;
    Optional currentOptional;
    private TextView demoTitleText;
    TradeProduct currentProduct;
    private TextView creditTitleText;
    private TextView realTitleText;
    private TextView demoBalanceText;
    OptionTradeViewModel optionTradeViewModel;
    private TextView creditBalanceText;
    private TextView realBalanceText;
    private MsgTipBubbleLayout tipBubble;
    private TextView rechargeText;
    View splitAnchorView;
    OptionTradeLevelsSelectView levelsSelectView;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeCreateSuccView createSuccessView;
    ScrollView leftMenuScroll;
    private TintLinearLayout containerLayout;
    OptionTradeAmoutSelectView amountSelectView;
    private TextView exchangeTipsText;
    OptionTradeManager optionTradeManager;
    View handClickAnimView;
    private String errorMsg;
    RedRadioButton activityTabButton;
    RadioButton qaTabButton;
    private DragLayoutAutoSide dragLayout;
    View spslInfoView;
    View createOrderView;
    TextView spslTitleText;
    TextView stopProfitPointText;
    private LinearLayout creditGuideLayout;
    TextView stopProfitPriceText;
    private ImageView userRedDotImage;
    TextView stopLossPointText;
    HttpResponse<ShowFlag> holdListRequest;
    private Timer timer;
    TextView stopLossPriceText;
    private MarqueeForeverTextView authTipText;
    private UserInfo userInfo;
    View userHeadLayout;
    View amountBarView;
    private LinearLayout authGuideLayout;
    View userHeadView;
    TextView orderAmountText;
    private ImageView authGuideCloseImage;
    ImageView userHeadImage;
    TextView balanceErrText;
    private View contentView;
    View showMoreProductView;
    View buyView;
    View currentProductView;
    TextView buyPriceText;
    ImageView currentProductImage;
    View sellView;
    String logTag = OptionTradeMainAct.class.getSimpleName();
    Context context = this;
    String cycleCode = "11";
    int cycleSelectPos = 0;
    int userType = 0;
    private int lastSelectedPosition = -1;
    private final String pageTag;
    boolean fromHomeQuick;
    DebouncedClickListener tradeClickListener;

    /**
     * Binds all views and wires their listeners. optionTradeManager, optionTradeViewModel,
     * tradeClickListener and fromHomeQuick must be set before this runs, since they are read here.
     */
    private void findViews() {
        leftMenuScroll = (ScrollView) findViewById(R.id.line_left_menu);
        leftMenuFrame = findViewById(R.id.frame_left_menu);
        backQuickImage = (ImageView) findViewById(R.id.iv_back_quick);
        mainScroll = (ScrollView) findViewById(R.id.scv_right_create);
        buySellView = findViewById(R.id.rl_buy_sell);
        tipBubble = (MsgTipBubbleLayout) findViewById(R.id.guide_buy_bubble);
        expandOrderInfoView = (OptionTradeExpandOrderInfoView) findViewById(R.id.optionTradeExpandOrderInfoView);
        createSuccessView = (OptionTradeCreateSuccView) findViewById(R.id.optionTradeCreateSuccView);
        amountSelectView = (OptionTradeAmoutSelectView) findViewById(R.id.optionTradeAmoutSelectView);
        splitAnchorView = findViewById(R.id.view_spilt_stop_loss_or_profit);
        levelsSelectView = (OptionTradeLevelsSelectView) findViewById(R.id.optionTradeLevelsSelectView);
        // userType is read at this moment; it is 0 from the field initializer unless it was set
        // before findViews runs, and applyUserType does not call this again.
        levelsSelectView.setView_spilt_anchor(splitAnchorView, false, userType);

        handClickAnimView = findViewById(R.id.hand_click_animation_buy);
        amountBarView = findViewById(R.id.line_option_selectamount);
        amountBarView.setOnClickListener(this);
        dragLayout = (DragLayoutAutoSide) findViewById(R.id.drag_layout);

        // The left menu frame, the back-to-quick button and the bubble offset only apply when the
        // screen was opened from the home quick entry.
        if (fromHomeQuick) {
            leftMenuFrame.setVisibility(View.VISIBLE);
            // The empty listener still makes the left menu clickable, so taps on it are consumed
            // and do not reach the views behind it.
            leftMenuFrame.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {}
            });
            backQuickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.d_2.i(view);
                    // Back from the quick entry returns through finishWithResult rather than a
                    // plain finish.
                    finishWithResult();
                }
            });
            // Posted so it runs after layout, when sellView has a measured height; before layout
            // getHeight() returns 0. It also runs after findViews has finished, so sellView
            // (assigned further down) is set by then.
            tipBubble.post(new Runnable() {
                @Override
                public void run() {
                    // place the bubble just above the sell button
                    RelativeLayout.LayoutParams buySellParams = (RelativeLayout.LayoutParams) tipBubble.getLayoutParams();
                    // The bubble sits 17dp above the top of the sell button. For example, a 120px
                    // button on a density-3 screen (17dp = 51px) gives a bottom margin of 171px.
                    buySellParams.bottomMargin = sellView.getHeight() + getResources().getDimensionPixelOffset(R.dimen.margin_17dp);
                    tipBubble.setLayoutParams(buySellParams);
                }
            });
        }

        // The saved position is restored before the drag listener is attached, so any move the
        // restore causes is not written back as a new position.
        restoreDragPosition();
        dragLayout.setDragViewListener(new DragLayoutAutoSide.DragViewListener() {
            @Override
            public void onPositionChanged(int lastDragX, int lastDragY) {
                // Stored as "x,y", e.g. "120,640"; restoreDragPosition has to read this same
                // format under the same key.
                String msg = lastDragX + "," + lastDragY;
                LogUtil2.debug(logTag, "推拽最后保存位置：" + msg);
                AppPrefs.store.put("key_save_last_drag_option_path", msg);
            }
        });

        dragLayout.setCancelLis(new DragLayoutAutoSide.CancelListener() {
            @Override
            public void onCancel(int x, String textInside) {}
        });

        amountSelectView.setView_spilt_anchor(amountBarView);
        amountSelectView.setOnItemClick((object, view, position) -> onItemSelected(object, view, position));

        userHeadLayout = findViewById(R.id.layout_user_head);
        userHeadView = findViewById(R.id.rl_user_head);
        userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
        userHeadLayout.setOnClickListener(this);

        showMoreProductView = findViewById(R.id.line_optiontrade_showmore_product);
        showMoreProductView.setOnClickListener(this);

        currentProductView = findViewById(R.id.line_current_product);
        currentProductView.setOnClickListener(this);

        currentProductImage = (ImageView) findViewById(R.id.img_current_product);
        currentProductName = (TextView) findViewById(R.id.text_current_proname);

        amountHintText = (TextView) findViewById(R.id.text_current_proordernum);
        holdArrowImage = (ImageView) findViewById(R.id.image_arrow);

        containerLayout = (TintLinearLayout) findViewById(R.id.ll_exchange_real_account);
        exchangeTipsText = (TextView) findViewById(R.id.tv_exchange_tips);
        notLoginView = findViewById(R.id.layout_not_login);

        loginButton = (AppButton) findViewById(R.id.btn_login);
        signButton = (AppButton) findViewById(R.id.btn_sign);

        accountView = findViewById(R.id.layout_account);
        demoAccountLayout = (ConstraintLayout) findViewById(R.id.layout_account_demo);
        demoLockView = findViewById(R.id.frag_demo_lock);

        creditAccountLayout = (RelativeLayout) findViewById(R.id.layout_account_credit);
        realAccountLayout = (RelativeLayout) findViewById(R.id.layout_account_real);

        rechargeFrame = (FrameLayout) findViewById(R.id.frame_recharge);
        demoCheckImage = (ImageView) findViewById(R.id.iv_demo_check);
        creditCheckImage = (ImageView) findViewById(R.id.iv_credit_check);
        realCheckImage = (ImageView) findViewById(R.id.iv_real_check);
        demoTitleText = (TextView) findViewById(R.id.tv_demo_title);
        creditTitleText = (TextView) findViewById(R.id.tv_credit_title);

        realTitleText = (TextView) findViewById(R.id.tv_real_title);
        demoBalanceText = (TextView) findViewById(R.id.tv_demo_balance);
        creditBalanceText = (TextView) findViewById(R.id.tv_credit_balance);

        realBalanceText = (TextView) findViewById(R.id.tv_real_balance);

        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        creditGuideLayout = (LinearLayout) findViewById(R.id.line_credit_guide);
        userRedDotImage = (ImageView) findViewById(R.id.iv_user_red);

        fragHeadView = findViewById(R.id.layout_frag_head);
        kLineView = findViewById(R.id.layout_k_line);
        tabTitleText = (TextView) findViewById(R.id.tv_tab_title);
        recordText = (TextView) findViewById(R.id.tv_record);

        creditTitleText.setOnClickListener(this);
        demoAccountLayout.setOnClickListener(this);
        creditAccountLayout.setOnClickListener(this);
        realAccountLayout.setOnClickListener(this);
        childContentView = findViewById(R.id.line_child_content);
        tabLargeText = (TextView) findViewById(R.id.tv_tab_large);
        tabLargeText.setOnClickListener(this);
        tabGroup = (RadioGroup) findViewById(R.id.rg_optiontrade);
        quickTabButton = (RadioButton) findViewById(R.id.optiontrade_tab_quick);
        historyTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_history);
        taskTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_task);
        activityTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_activity);

        qaTabButton = (RadioButton) findViewById(R.id.optiontrade_tab_qa);

        authTipText = (MarqueeForeverTextView) findViewById(R.id.tv_guide_authentication);
        authGuideLayout = (LinearLayout) findViewById(R.id.rl_guide_authentication);
        authGuideCloseImage = (ImageView) findViewById(R.id.iv_guide_authentication_close);

        authGuideCloseImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (userInfo != null) {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the
                    // stored "yyyy-MM-dd" string reads the same way everywhere.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.ENGLISH);
                    String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    // The close date is kept per user id. With no userInfo the guide is hidden but
                    // nothing is stored, so it can show again.
                    AppPrefs.store.put("key_user_risk_tip_content_close_time" + userInfo.getUserId(),
                            time);
                }
                authGuideLayout.setVisibility(View.GONE);
            }
        });

        contentView = findViewById(R.id.rl_content);
        contentView.setOnClickListener(this);

        tabGroup.setOnCheckedChangeListener((radioGroup, i) -> onTabChecked(radioGroup, i));

        createOrderView = findViewById(R.id.line_create_order);
        creditTipText = (TextView) findViewById(R.id.tv_credit_tip);

        spslInfoView = findViewById(R.id.line_spsl_info);
        spslInfoView.setOnClickListener(this);
        spslTitleText = (TextView) findViewById(R.id.tv_spsl_title);
        spslTitleText.setOnClickListener(this);
        stopProfitPointText = (TextView) findViewById(R.id.tv_sp_point);
        stopProfitPriceText = (TextView) findViewById(R.id.tv_sp_price);
        stopLossPointText = (TextView) findViewById(R.id.tv_sl_point);
        stopLossPriceText = (TextView) findViewById(R.id.tv_sl_price);
        orderAmountText = (TextView) findViewById(R.id.text_order_amount);
        balanceErrText = (TextView) findViewById(R.id.tv_balance_err);

        buyView = findViewById(R.id.optiontrade_buy);
        // tradeClickListener must already be assigned before findViews runs, or these views get a
        // null listener and do nothing on tap. Buy, sell, both insufficient-amount views and
        // credit-get share this one debounced listener.
        buyView.setOnClickListener(tradeClickListener);
        insufficientAddView = findViewById(R.id.ll_amount_insufficient_add);
        insufficientAddView.setOnClickListener(tradeClickListener);
        insufficientRechargeView = findViewById(R.id.ll_amount_insufficient_recharge);
        insufficientRechargeView.setOnClickListener(tradeClickListener);
        creditGetView = findViewById(R.id.ll_amount_credit_get);
        creditGetText = (TextView) findViewById(R.id.tv_credit_get);
        creditGetView.setOnClickListener(tradeClickListener);
        moreText = (TextView) findViewById(R.id.tv_more);
        creditKnowText = (TextView) findViewById(R.id.tv_credit_know);
        // The "more" label is the s6_125 string with ">" appended.
        moreText.setText(getResources().getString(R.string.s6_125) + ">");
        moreText.setOnClickListener(this);
        creditKnowText.setOnClickListener(this);
        buyPriceText = (TextView) findViewById(R.id.text_orderbuy_price);
        sellView = findViewById(R.id.optiontrade_sell);
        sellView.setOnClickListener(tradeClickListener);
        sellPriceText = (TextView) findViewById(R.id.text_ordersell_price);
        productClosedView = findViewById(R.id.line_product_closed);
        tradeTimeText = (TextView) findViewById(R.id.text_trade_time);
        productNotSupportView = findViewById(R.id.line_product_not_support);
        supportMsgText = (TextView) findViewById(R.id.tv_support_msg);

        cycleRecyclerView = (RecyclerView) findViewById(R.id.recycleview_cycle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cycleRecyclerView.setLayoutManager(manager);
        cycleAdapter = new CycleAdapter2(BakSourceConfig.CYCLES, message -> onCycleMessage(message));
        cycleRecyclerView.setAdapter(cycleAdapter);

        stockIndexRecyclerView = (RecyclerView) findViewById(R.id.rv_stock_index);
        stockIndexRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The index list comes from StockIndexData when the views are bound; later changes to it
        // only show if the adapter is refreshed.
        List list = StockIndexData.getIndexList();
        indexAdapter = new KlineIndexAdapter(list, this::onIndexSelected);
        stockIndexRecyclerView.setAdapter(indexAdapter);

        // Chart, hold list, socket subscription, product header and contract loads only start when
        // a current product exists. Account and notice (407, 408) load either way.
        TradeProduct product = optionTradeManager.getCurrentProduct();
        currentProduct = product;
        if (product != null) {
            currentOptional = product.getOptional4OptionTrade();
            // cycleCode starts as "11" and must match the cycle at cycleSelectPos, so the chart
            // and the highlighted cycle agree.
            replaceFragment(createChartFragment(cycleCode, true));
            View headLayout = userHeadLayout;
            if (headLayout != null) {
                // Hold orders are refreshed 800 ms after the views are bound. If userHeadLayout is
                // null, neither refresh nor hold-list request happens here.
                headLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHoldOrders(false);
                        LogUtil2.debug(logTag, "app/option/exchange/trade/hold/list >>> 1");
                        HoldPositionManager.getInstance().requestHoldList("");
                    }
                }, 800L);
            }
            // The cycle selection is only pushed to the adapter when a product exists. Otherwise
            // the adapter keeps whatever it starts with.
            cycleAdapter.setSelectPos(cycleSelectPos);
            // The market socket subscription uses the product's option-trade Optional, the same
            // object kept in currentOptional.
            MarketSocketManager.getInstance().subscribe(currentOptional);
            Glide.with(this).load(currentProduct.getIcon()).into(currentProductImage);
            currentProductName.setText(currentProduct.getName());
            refreshProductInfo();
            refreshTradeState(true, false);
            optionTradeViewModel.loadContract(currentProduct.getContract());
            optionTradeViewModel.loadContractDetail(currentProduct.getContract());
        }
        optionTradeViewModel.loadAccount();
        optionTradeViewModel.loadNotice();
    }

    /**
     * Changing the account type persists it, recolors the balance hint, updates backgrounds and
     * refreshes type-dependent views. The same type passed again does nothing.
     */
    private void applyUserType(int type) {
        if (userType != type) {
            userType = type;
            // The key carries the user id, so each user keeps their own last account type.
            AppPrefs.store.put("key_user_option_last_user_type" + TradeHelper.getUserId4(context), userType);
            amountHintText.setTextColor(ContextCompat.getColor(context, getBalanceColorRes()));
            updateStateBackground();
            refreshUserType(true);
            TradeProduct product = currentProduct;
            // The trade state is refreshed only when a product is current and its trade mode is
            // non-null and non-empty. TextUtils.isEmpty covers both null and "".
            if (product != null && !TextUtils.isEmpty(product.getTradeMode())) {
                refreshTradeState(false, false);
            }
        }
    }
}
