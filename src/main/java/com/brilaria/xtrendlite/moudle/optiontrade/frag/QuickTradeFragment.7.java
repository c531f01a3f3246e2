package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.me.vm.AccountInfoViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeData;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeTracker;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import app.model3.NoviceGuide;
import app.kline.config.KLineParamConfig;
import app.click.DebouncedClickListener;
import cyvaro.OptionUpdateCallback;

/**
 * 快速交易页面
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    private Button actionButton;
    private View selectAmountLineView;
    View exchangeRealAccountLayout;
    private UnderLineTextView buyTab;
    private View portraitInvestView;
    TextView bottomHintText;
    private UnderLineTextView creditAccountTab;
    private TextView amountTextSecond;
    private UnderLineTextView demoAccountTab;
    private TextView notSupportText;
    private RelativeLayout accountBalanceLayout;
    private TextView balanceErrorText;
    View handClickAnimationView;
    private View depositView;
    private TextView creditGetText;
    NoviceGuide creditAccountData;
    private View contentView;
    private View addDemoBalanceView;
    OptionTradeLevelsSelectView levelsSelectView;
    private View emptyView;
    private View amountCreditGetView;
    private ImageView currentProductImage;
    private View investView;
    private TextView guideStepText;
    private TextView amountText;
    CustomHorizontalScrollView chartScrollView;
    private TextView productPriceText;
    private TextView cashRechargeText;
    CustomHorizontalScrollView accountScrollView;
    private TextView productMargin;
    private TextView helpText;
    FrameLayout contentFrame;
    private TextView marketHintText;
    View newcomerGuideView;
    private TextView productTradeTimeText;
    private TextView closedContractText;
    private TextView addDemoAccountView;
    private ImageView arrowImage;
    View amountRowView;
    View chartView;
    TextView buyPriceText;
    TextView sellPriceText;
    TextView profitPercentText;
    TextView hintText;
    TextView lossPercentText;
    TextView balanceText;
    View bottomView;
    View actionView;
    private MsgTipBubbleLayout tipBubbleLayout;
    View rootView;
    TextView creditBalanceMsgText;
    CycleAdapter2 cycleAdapter;
    OptionTradeViewModel optionTradeViewModel;
    private View newcomerBenefitView;
    private AccountInfoViewModel accountInfoViewModel;
    private ImageView closeIcon;
    NoviceGuideBubbleVm accountViewModel;
    private TextView balanceLabel;
    OptionTradeManager optionTradeManager;
    TradeProduct tradeProduct;
    private PopupListObj.PopupObj popupObj;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeOrder bubbleObj;
    private MarqueeForeverTextView marqueeText;
    OptionTradeData optionTradeData;
    private ImageView guideAuthCloseImage;
    private CreditInfo creditInfo;
    private TintLinearLayout riskTipLayout;
    private String cachedValue;
    RecyclerView cycleRecyclerView;
    TextView amountText2;
    private TextView accountBalanceText;
    RefreshTimer autoRefresher;
    int currentType;
    private TextView accountTypeText;
    private RelativeLayout taskLayout;
    private MsgTipBubbleLayout tipBubble;
    private OptionTradeConfig tradeConfig;
    private RelativeLayout bottomLayout;
    private View infoView;
    QuickTradeCreateSuccView createSuccessView;
    private View cashbackEntrance;
    private View balanceErrorLayout;
    private h_2 activityLauncher;
    private View creditMidBackLayout;
    private View creditLayout;
    View balanceView;
    private ImageView arrowView;
    private View depositLayout;
    private ImageView creditIconImage;
    private View cashBalanceErrLayout;
    private UserInfo userInfo;
    private TextView hintText2;
    private View contentView2;
    private ImageView helpIcon;
    private View balanceLayout;
    View anchorView;
    private TextView detailText;
    private TextView closedHintText;
    ImageView arrowIcon;
    /**
     * This is read in initViews to pick the layout parts, so it must be set before that runs.
     */
    boolean hasDeposit = false;
    /**
     * This starts at 0 and is replaced by the per-user saved mode in initViews when a user is
     * known.
     */
    int tradeMode = 0;
    OptionGuideDlgObj balanceInfo;
    ViewGroup guideContainer;
    /**
     * This is the fallback result of shouldShowBuyBubble for account kind 0 when there is no
     * credit data and trading status is not true.
     */
    boolean creditFlag;

    /**
     * This finds every view under rootView, so rootView must already be inflated. hasDeposit must
     * be set before the call, because it decides which optional views are looked up. Listeners are
     * attached last, once every field they may touch has been assigned.
     */
    private void initViews() {
        // The top padding equals the status bar height, and it is applied only when layout_root
        // exists and the host is a BaseActivity. Any other host gets no padding.
        if ((bottomView = rootView.findViewById(R.id.layout_root)) != null
                && getActivity() instanceof BaseActivity) {
            int marginTopHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            bottomView.setPadding(0,marginTopHeight,0,0);
        }
        

    /**************************** 新手奖励 ****************************/
        tipBubbleLayout = rootView.findViewById(R.id.guide_buy_bubble);
        newcomerBenefitView = rootView.findViewById(R.id.layout_newcomer);
        closeIcon = rootView.findViewById(R.id.img_newcomer);
        balanceLabel = rootView.findViewById(R.id.tv_red_newcomer);

        if (hasDeposit) {
            // Posting defers this until after the first layout pass and after initViews has
            // returned. That matters because chartView is only assigned further down in this
            // method, and its height is 0 before layout.
            tipBubbleLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The bubble's bottom margin is set to chartView's height, so the bubble sits
                    // that far above the bottom of its ConstraintLayout.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipBubbleLayout.getLayoutParams();
                    layoutParams.bottomMargin = chartView.getHeight();
                    tipBubbleLayout.setLayoutParams(layoutParams);
                }
            });
        }
        // Only a bubble click is logged. Title, more and close clicks are deliberately ignored.
        tipBubbleLayout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View view) {
                AnalyticsUtils.logEvent2(view.getContext(), "A8_two_bub_click");
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onCloseClick(View view) {

            }
        });


        /**************************** 导航 ****************************/

        anchorView = rootView.findViewById(R.id.v_split_account);
        arrowIcon = rootView.findViewById(R.id.rd_recharge);
        newcomerGuideView = rootView.findViewById(R.id.ctl_product);
        cashbackEntrance = rootView.findViewById(R.id.rl_credit_back);
        creditMidBackLayout = rootView.findViewById(R.id.rl_credit_mid_back);
        arrowView = rootView.findViewById(R.id.img_credit_back);
        creditIconImage = rootView.findViewById(R.id.iv_credit_icon);
        taskLayout = rootView.findViewById(R.id.layout_task_center);
        bottomLayout = rootView.findViewById(R.id.btn_msg_center);
        hintText2 = rootView.findViewById(R.id.tv_red_new);
        detailText = rootView.findViewById(R.id.tv_not_login_title);
        actionButton = rootView.findViewById(R.id.btn_sign);
        buyTab = rootView.findViewById(R.id.tb_cash_account);
        creditAccountTab = rootView.findViewById(R.id.tb_credit_account);
        demoAccountTab = rootView.findViewById(R.id.tb_demo_account);
        accountBalanceLayout = rootView.findViewById(R.id.rl_account_balance);
        chartScrollView = rootView.findViewById(R.id.hsv_menu_item);
        accountScrollView = rootView.findViewById(R.id.layout_account);
        contentFrame = rootView.findViewById(R.id.fl_item_menu_tri);

        createSuccessView = rootView.findViewById(R.id.optionTradeCreateSuccView);
        expandOrderInfoView = rootView.findViewById(R.id.optionTradeExpandOrderInfoView);
        // The expand view is told whether this is the deposit layout before any order data reaches
        // it.
        expandOrderInfoView.setShowModel(hasDeposit);

        actionView = rootView.findViewById(R.id.layout_buy_shell);


        creditBalanceMsgText = rootView.findViewById(R.id.tv_credit_balance_msg);
        balanceView = rootView.findViewById(R.id.skeleton_view);
        depositView = rootView.findViewById(R.id.rl_recharge);
        contentView = rootView.findViewById(R.id.rl_order);

        emptyView = rootView.findViewById(R.id.rl_history);

        accountBalanceText = rootView.findViewById(R.id.tv_account_balance); // 账户资金
        accountTypeText = rootView.findViewById(R.id.tv_account_type); //账户类型

        //信用账户引导气泡
        tipBubble = rootView.findViewById(R.id.line_credit_guide);

        // 当前产品图标
        currentProductImage = rootView.findViewById(R.id.img_current_product);
        // 当前产品名
        guideStepText = rootView.findViewById(R.id.tv_product_name);
        // 当前产品最新价
        productPriceText = rootView.findViewById(R.id.tv_product_price);
        productMargin = rootView.findViewById(R.id.tv_product_mp);
        // 购买金额
        amountText = rootView.findViewById(R.id.text_order_amount);

        helpIcon = rootView.findViewById(R.id.rd_main_topright_msgcenter);

        buyPriceText = rootView.findViewById(R.id.text_orderbuy_price);
        sellPriceText = rootView.findViewById(R.id.text_ordersell_price);

        amountRowView = rootView.findViewById(R.id.optiontrade_buy);
        chartView = rootView.findViewById(R.id.optiontrade_sell);

        arrowImage = rootView.findViewById(R.id.iv_rotate_screen);

        // 不支持期权交易提示
        infoView = rootView.findViewById(R.id.layout_not_support);

        // 账户余额不足
        balanceErrorLayout = rootView.findViewById(R.id.layout_balance_err);

        creditLayout = rootView.findViewById(R.id.layout_option_create);

        depositLayout = rootView.findViewById(R.id.layout_spsl);
        cashBalanceErrLayout = rootView.findViewById(R.id.layout_cash_balance_err);
        //产品已经关闭
        contentView2 = rootView.findViewById(R.id.layout_product_close);
        //产品已经关闭--提示语言
        closedHintText = rootView.findViewById(R.id.tv_product_closed);

        balanceLayout = rootView.findViewById(R.id.layout_create_panel);

        selectAmountLineView = rootView.findViewById(R.id.line_option_selectamount);


        // These two views are looked up only without a deposit. With hasDeposit true they stay
        // null, so any later use must check for null.
        if (!hasDeposit) {
            portraitInvestView = rootView.findViewById(R.id.error_option_selectamount);
            amountTextSecond = rootView.findViewById(R.id.text_order_amount_error);
        }

        notSupportText = rootView.findViewById(R.id.tv_not_support);

        balanceErrorText = rootView.findViewById(R.id.tv_balance_err);

        creditGetText = rootView.findViewById(R.id.tv_credit_get);

        addDemoBalanceView = rootView.findViewById(R.id.ll_amount_insufficient_add);

        amountCreditGetView = rootView.findViewById(R.id.ll_amount_credit_get);

        investView = rootView.findViewById(R.id.btn_goto_lever);

        cashRechargeText = rootView.findViewById(R.id.tv_cash_recharge);

        helpText = rootView.findViewById(R.id.tv_sp_title);

        marketHintText = rootView.findViewById(R.id.tv_sl_title);

        productTradeTimeText = rootView.findViewById(R.id.tv_product_trade_time);
        closedContractText = rootView.findViewById(R.id.tv_product_close_msg);

        addDemoAccountView = rootView.findViewById(R.id.tv_add_sim);

        exchangeRealAccountLayout = rootView.findViewById(R.id.ll_exchange_real_account);

        bottomHintText = rootView.findViewById(R.id.tv_exchange_tips);
        // The label is the string resource with ">" appended.
        addDemoAccountView.setText(getResources().getString(R.string.s6_472) + ">");

/******************************* 收益info ************************************/

        profitPercentText = rootView.findViewById(R.id.tv_sp_point);
        hintText = rootView.findViewById(R.id.tv_sp_price);

        lossPercentText = rootView.findViewById(R.id.tv_sl_point);
        balanceText = rootView.findViewById(R.id.tv_sl_price);

        handClickAnimationView = rootView.findViewById(R.id.hand_click_animation_buy);

        // levelsSelectView is found only when hasDeposit is true. Otherwise it stays null.
        if (hasDeposit) {
            View spiltAnchorView = rootView.findViewById(R.id.view_spilt_stop_loss_or_profit);
            levelsSelectView = rootView.findViewById(R.id.optionTradeLevelsSelectView);
            // tradeMode here is the field's value before the saved mode is loaded further down, so
            // this call does not see the stored mode.
            levelsSelectView.setView_spilt_anchor(spiltAnchorView, false, tradeMode);
        }

        // guideContainer stays null when the host is not a MainActivity.
        if (getActivity() instanceof MainActivity)
            guideContainer = ((MainActivity) getActivity()).findViewById(R.id.ctl_novice_guide);

        marqueeText = rootView.findViewById(R.id.tv_guide_authentication);
        riskTipLayout = rootView.findViewById(R.id.rl_guide_authentication);
        guideAuthCloseImage = rootView.findViewById(R.id.iv_guide_authentication_close);
        if (bottomLayout != null && userInfo != null) {
            // The key is the prefix plus the user id, for example user 42 reads
            // "key_user_option_last_user_type42". It falls back to 0 when nothing is stored. The
            // tabs are refreshed only when both bottomLayout and userInfo exist.
            tradeMode = com.brilaria.xtrendlite.app.AppPrefs.store.get("key_user_option_last_user_type"
                    + userInfo.getUserId(), 0);
            updateTradeModeTabs();
        }

        cycleRecyclerView = rootView.findViewById(R.id.recycleview_cycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cycleRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares BakSourceConfig.cycles, and cycle selections are reported through
        // handleCycleMessage.
        cycleAdapter = new CycleAdapter2(BakSourceConfig.cycles, true, this::handleCycleMessage);
        cycleRecyclerView.setAdapter(cycleAdapter);

        amountText2 = rootView.findViewById(R.id.tv_stock_index);
        amountText2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        Drawable drawable1 = getResources().getDrawable(R.drawable.stock_select_close);
        Drawable drawable2 = getResources().getDrawable(R.drawable.stock_select_open);

        KLineParamConfig.getMainNormals();

        amountText2.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5dp));

        // The label starts as "SMA" with the closed drawable. On click, the open drawable is
        // passed first and the closed one second to the levels popup.
        amountText2.setText("SMA");
        amountText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);

        amountText2.setOnClickListener(view -> showLevelsPopup(drawable2, drawable1, view));

        initListener();
    }

    /**
     * Nothing happens while the not-supported layout is visible. The bubble is only ever switched
     * from INVISIBLE to VISIBLE, and only when both the create panel and the option-create layout
     * are visible. A GONE bubble stays GONE, and a visible one is never hidden here.
     */
    private void updateGuideBubble(String contractCode) {
        if (infoView.getVisibility() == View.VISIBLE)
            return;

        if (tipBubbleLayout.getVisibility() == View.INVISIBLE
                && balanceLayout.getVisibility() == View.VISIBLE
                && creditLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For account kind 0, the amount counts as insufficient only when balanceInfo exists and its
     * trading status is false. For other kinds, it is insufficient when the trade count is 0 or
     * negative. Null data in either branch returns false.
     */
    private boolean isAmountInsufficient() {

        if (com.brilaria.xtrendlite.service.TradeHelper.getAccountKind(getContext()) == 0) {
            if (balanceInfo != null && !balanceInfo.isOptionTradeStatusValue()) {
                return true;
            }
        } else {
            if (creditAccountData != null) {
                int countValue = creditAccountData.getOptionTradeCountValue();
                if (countValue <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only a closed value of exactly "2" counts as closed. The method shows the dialog and returns
     * true so the caller can stop. Null contract and time fields become empty strings, and the
     * time range reads "start-end".
     */
    private boolean handleClosedProduct() {
        if (tradeProduct != null && "2".equals(tradeProduct.getIsClosed())) {
            String msg = String.format(getString(R.string.s9_184),
                    StringUtils2.nullToEmpty(tradeProduct.getContract()),
                    DateUtils.formatTime(getContext(), StringUtils2.nullToEmpty(tradeProduct.getStartTime())) + "-"
                            + DateUtils.formatTime(getContext(), StringUtils2.nullToEmpty(tradeProduct.getEndTime())));
            DialogHelper.showStyledSingleButtonDialogWithColor(BaseActivity.getTopActivity(),
                    2, getResources().getColor(R.color.color_252C58_or_F2F4F7),
                    getString(R.string.s11_210), msg, getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            OptionTradeTracker.trackKnowClosedDialog(getActivity());
                            dialog.dismiss();
                        }
                    });
            // The show event is logged on every call, right after the dialog is requested. The
            // acknowledgement event is logged only from the button.
            OptionTradeTracker.trackShowClosedDialog(getActivity());
            return true;
        }
        return false;
    }

    /**
     * The credit tip requires a logged-in user and a guide step of -1. Anything else hides it.
     */
    private void updateCreditTips() {
        // 只在登录状态且没有进行中的新手引导时显示信用账户提示
        if (com.brilaria.xtrendlite.service.TradeHelper.isLoggedIn(getContext()) && OptionTradeGuide.currentStep == -1) {
            // The flag is stored per user and defaults to false. This method only reads it, so the
            // bubble keeps showing on each call until something else stores true under this key.
            boolean hasShownTips = com.brilaria.xtrendlite.app.AppPrefs.store.get("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.FALSE);
            if (!hasShownTips) {
                AnalyticsUtils.logEvent2(getContext(), "show_credit_account_layer");
                // The position is set after layout because getLeft and getWidth read 0 before it.
                // For example, a tab at left 200 with width 120 gives leftMargin 200 and a tip
                // margin of 60, which centres the arrow under the tab.
                tipBubble.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipBubble.getLayoutParams();
                        tipBubble.setTipMargin(creditAccountTab.getWidth() / 2);
                        layoutParams.leftMargin = creditAccountTab.getLeft();
                        tipBubble.setLayoutParams(layoutParams);
                    }
                });
                tipBubble.setVisibility(View.VISIBLE);
            } else {
                tipBubble.setVisibility(View.GONE);
            }
        } else {
            tipBubble.setVisibility(View.GONE);
        }
    }

    /**
     * With creditAccountData and flow type 1, a count of 0 shows the bubble. A count of 1 shows it
     * only while the per-user show-again value is empty. Any other count hides it. Other flow
     * types show the bubble for any count of 0 or less. Without creditAccountData, account kind 0
     * hides it when trading status is true and otherwise falls back to creditFlag. Any other kind
     * without data returns false.
     */
    private boolean shouldShowBuyBubble() {
        if (creditAccountData != null) {
            if (creditAccountData.getFlowTypeValue() == 1) {
                if (creditAccountData.getOptionTradeCountValue() == 0) {
                    return true;
                } else if (creditAccountData.getOptionTradeCountValue() == 1 && userInfo != null) {
                    String showAgain = com.brilaria.xtrendlite.app.AppPrefs.store.get(
                            "key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
                    return StringUtils2.isEmpty(showAgain);
                }
            } else {
                if (creditAccountData.getOptionTradeCountValue() <= 0) {
                    return true;
                }
            }
        } else if (com.brilaria.xtrendlite.service.TradeHelper.getAccountKind(getContext()) == 0) {
            if (balanceInfo != null && balanceInfo.isOptionTradeStatusValue()) {
                return false;
            }
            return creditFlag;
        }
        return false;
    }

    /**
     * The show event is logged on every call. The click listener records the popup as shown and
     * then clears popupObj, so a later call passes whatever popupObj holds at that time.
     */
    private void showCreditTermsPop(boolean isBuyReq) {
        AnalyticsUtils.logEvent2(getContext(), "quick_credit_terms_pop_show");
        PopupDialogUtils.showPopupWithListener(getActivity(), popupObj, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopupDialogUtils.recordPopupShown(getActivity(), popupObj);
                popupObj = null;
            }
        });
    }

}
