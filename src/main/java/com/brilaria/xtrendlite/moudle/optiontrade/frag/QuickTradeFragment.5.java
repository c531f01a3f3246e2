package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.me.util.TitleDescDialog;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.UserViewModel;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickAddSimulationAmountAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickTradeHistoryAct;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickHoldDialogFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.SelectAmountListDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.StopProfitLossDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.TradeOptionDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.BalanceInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TradeCycle;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.click.DebouncedClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import navigation.LoginNavigator;
import app.prefs.SpUtils;
import cyvaro.OptionUpdateCallback;

/**
 * Quick-trade screen: binds the account tabs, the product and amount pickers, buy and sell, and
 * the entry points to deposit, history, holdings and messages. tradeMode picks the account: 0
 * real, 1 demo, 2 credit.
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {

    private Button registerButton;
    private View investAmountView;
    private UnderLineTextView realAccountTab; // 真实账户
    private View portraitInvestView;
    private UnderLineTextView creditAccountTab; // 信用账户
    private TextView amountTextSecond;
    private UnderLineTextView demoAccountTab; // 模拟账户
    private TextView spslHintText;
    private View depositView;
    private View holdView;
    private View addDemoBalanceView;
    OptionTradeLevelsSelectView levelsSelectView;
    private View historyView;
    private View getCreditBalanceView;
    private View leverModelView;
    private TextView productNameText;
    private TextView amountText;
    CustomHorizontalScrollView productScrollView;
    private TextView depositText;
    // 账户标签的横向滚动 ScrollView
    CustomHorizontalScrollView accountScrollView;
    private TextView helpText;
    private TextView helpText2;
    QuickHoldDialogFragment holdDialog;
    TradeOptionDialog tradeOptionDialog;
    private TextView addDemoAccountText;
    private ImageView rotationButton;
    View buyView;
    View sellView;
    TextView buyPriceText;
    StopProfitLossDialog spslDialog;
    TextView sellPriceText;
    View emptyLayout;
    View rootView;
    OptionTradeViewModel optionTradeViewModel;
    private MeViewModel meViewModel;
    UserViewModel userViewModel;
    private TextView profitText;
    OptionTradeManager optionTradeManager;
    AccountInfoObj accountInfo;
    TradeProduct tradeProduct;
    private PopupListObj.PopupObj popupObj;
    private MarqueeForeverTextView noticeMarqueeText;
    OptionTradeInfo optionTradeInfo;
    private ImageView riskTipCloseIcon;
    private CreditInfo creditInfo;
    private TintLinearLayout riskTipLayout;
    private Timer refreshTimer;
    TextView balanceText;
    /**
     * Position of the chosen amount in the list last shown by SelectAmountListDialog. It is only
     * meaningful against that same list.
     */
    int selectedAmountIndex;
    private RelativeLayout taskLayout;
    private TextView accountTypeText;
    private MsgTipBubbleLayout creditTipBubble;
    private RelativeLayout messageLayout;
    private View topCashbackView;
    private View guideView;
    private ActivityResultLauncher activityLauncher;
    private View depositCashbackView;
    private ImageView arrowIcon;
    private View spslView;
    private UserInfo userInfo;
    private ImageView productIcon;
    private TextView titleText;
    ImageView closeIcon;
    /**
     * 是否有入金
     */
    boolean hasDeposit = false;
    String selectedAmount = "";
    /**
     * 0 = real, 1 = demo, 2 = credit, matching the values passed to onUserTypeChanged by the three
     * tabs.
     */
    int tradeMode = 0;
    String investValue = "0";
    List<TradeCycle> tradeCycles;
    private List<String> amountOptions;
    BalanceInfo balanceInfo;
    QuickTradeProductDlg productDialog; // 选择产品弹窗
    boolean creditFlag;
    /**
     * Appended to many analytics event names. While it is still null, Java string concatenation
     * produces a name ending in "null".
     */
    String lastAmountKey;

    /**
     * Must run after the views are bound and after hasDeposit is set. The portrait invest listener
     * and the help text branch read hasDeposit only once here, so changing it later neither adds
     * nor removes them.
     */
    private void initListener() {
        productScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Runs on every scroll step, so the arrow state follows the product list's current
                // offset.
                updateScrollArrow();
            }
        });
        accountScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Only a visible bubble is repositioned, so no layout pass is queued while it is
                // hidden.
                if (creditTipBubble != null && creditTipBubble.getVisibility() == View.VISIBLE) {
                    // The offset is read now, not inside the Runnable. The bubble is placed for
                    // the scroll position that fired this event.
                    int scrollX = accountScrollView.getScrollX();
                    creditTipBubble.post(new Runnable() {
                        @Override
                        public void run() {
                            // 气泡跟随信用账户标签的横向滚动位置
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) creditTipBubble.getLayoutParams();
                            // Keeps the bubble over the credit tab as the tabs scroll. For
                            // example, a tab at left 240px with the view scrolled by 100px gives a
                            // margin of 140px.
                            layoutParams.leftMargin = creditAccountTab.getLeft() - scrollX;
                            creditTipBubble.setLayoutParams(layoutParams);
                        }
                    });

                }
            }
        });
        leverModelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_lever_model_closed_" + lastAmountKey);
                if (tradeProduct != null) {
                    ProductActivity.launch(getContext(), tradeProduct.getContract());
                }
            }
        });
        // 顶部任务中心入口
        taskLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TradeHelper.isLoggedIn(getActivity())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_task_quick_0");
                    SpUtils.putString(getActivity(), "key_register_source", "order_gift_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_task_quick_1");
                    SchemeRouter.openScheme(getActivity(), "localTaskCenter");
                }
            }
        });
        // 顶部/底部 返佣引导入口
        topCashbackView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_top_credit_back");
                SchemeRouter.openScheme(getActivity(), ModuleSwitch.getCashbackEntranceUrl());
            }
        });
        depositCashbackView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_credit_back");
                SchemeRouter.openScheme(getActivity(), ModuleSwitch.getCashbackEntranceUrl());
            }
        });
        // 消息入口
        messageLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TradeHelper.isLoggedIn(getActivity())) {
                    // 未登录兜底
                    AnalyticsUtils.logEvent2(getContext(), "click_message_quick_0");
                    SpUtils.putString(getActivity(), "key_register_source", "order_message_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_message_quick_1");
                    // 已登录：进入消息列表
                    NoticeCenterAct.start(v.getContext());
                }
            }
        });
        // 点击切换 TAB
        realAccountTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.d_2.i(v);
            AnalyticsUtils.logEvent2(getContext(), "click_real_tab_quick");
            onUserTypeChanged(0);
        });
        creditAccountTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.d_2.i(v);
            AnalyticsUtils.logEvent2(getContext(), "click_credit_tab_quick");
            onUserTypeChanged(2);
        });
        demoAccountTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.d_2.i(v);
            AnalyticsUtils.logEvent2(getContext(), "click_demo_tab_quick");
            // Index 2 of getCompoundDrawables() is the right-hand drawable. While it is set, the
            // demo tab stays locked: tapping shows the deposit prompt instead of switching. The
            // "show" event is logged even when balanceInfo is null and no dialog appears.
            if (demoAccountTab.getCompoundDrawables()[2] != null && ActivityUtils.isActivityValid(getActivity())) {
                if (balanceInfo != null) {
                    DialogHelper.showNightDualButtonDialog(getActivity(),
                            getString(R.string.s6_658, CurrencyUtil.INSTANCE.concatWithCurrentSymbol(balanceInfo.getDemoLockAmountValue())),
                            getResources().getString(R.string.s10_9),
                            getResources().getString(R.string.s6_122),
                            (dialog, v12) -> {
                                AnalyticsUtils.logEvent2(getContext(), "click_deposit_demo_account");
                                CashInAct.launchCashIn(getContext(), "quick_demo_deposit_new");
                                dialog.dismiss();

                            }, (dialog, v13) -> {
                                AnalyticsUtils.logEvent2(getContext(), "click_ok_demo_account");
                                dialog.dismiss();
                            });
                }
                AnalyticsUtils.logEvent2(getContext(), "show_unlock_demo_account");
            } else {
                onUserTypeChanged(1);
            }
        });
        // 切换产品
        productNameText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_symbol_quick");
                if (optionTradeViewModel != null) {
                    optionTradeViewModel.loadTradeProducts();
                }
                // A new dialog is created on each tap. showIfNotAdded with the "quick" tag keeps a
                // second copy from stacking. The product reload is requested before showing.
                productDialog = QuickTradeProductDlg.newInstance("quick", false, null);
                productDialog.showIfNotAdded(getChildFragmentManager(), "quick");
            }
        });
        // 切换金额
        investAmountView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_invest_quick_" + lastAmountKey);
                if (tradeProduct != null) {
                    // 获取 selectAmts 与默认 index
                    List<String> amounts = tradeMode == 2 ? tradeProduct.getVoucherAmounts() : tradeProduct.getAmounts();
                    int selectAmountIndex = indexOfSelectedAmount(amounts);
                    // 打开 SelectAmountListDialog
                    Bundle args = new Bundle();
                    // putStringArrayList needs an ArrayList, so the list returned by the product
                    // must actually be an ArrayList at run time.
                    args.putStringArrayList("selectAmts", (ArrayList<String>) amounts);
                    args.putInt("selectAmountIndex", selectAmountIndex);
                    args.putString("balance", getCurrentVolume());
                    // isRealAccount is true only for mode 0; accountType carries the full mode for
                    // the dialog.
                    args.putBoolean("isRealAccount", tradeMode == 0);
                    args.putInt("accountType", tradeMode);
                    args.putBoolean("isDisableGt", false);
                    SelectAmountListDialog.show(getChildFragmentManager(), args, new SelectAmountListDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(Object item, View view, int pos) {
                            // A pick updates the field, the manager, the index and both amount
                            // labels, and then refreshes state and profit. Leaving any one out
                            // lets them disagree.
                            selectedAmount = (String) item;
                            optionTradeManager.setSelectedAmount(selectedAmount);
                            selectedAmountIndex = pos;
                            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                            // amountTextSecond may be absent, so it is checked here. The portrait
                            // listener below writes to it without a check.
                            if (amountTextSecond != null) {
                                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                            }
                            refreshTradeState(true, false);
                            if (tradeProduct != null) {
                                // Profit is recomputed from the current sell price so it matches
                                // the new amount.
                                updateProfitDisplay(tradeProduct.getSell(), false);
                            }
                        }

                    });
                }
            }
        });
        // Attached only when there is no deposit at the time this method runs.
        if (!hasDeposit) {
            portraitInvestView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AnalyticsUtils.logEvent2(getContext(), "click_invest_quick_" + lastAmountKey);
                    if (tradeProduct != null) {
                        // 获取 selectAmts 与默认 index
                        List<String> amounts = tradeMode == 2 ? tradeProduct.getVoucherAmounts() : tradeProduct.getAmounts();
                        int selectAmountIndex = indexOfSelectedAmount(amounts);
                        // 打开 SelectAmountListDialog
                        Bundle args = new Bundle();
                        args.putStringArrayList("selectAmts", (ArrayList<String>) amounts);
                        args.putInt("selectAmountIndex", selectAmountIndex);
                        args.putString("balance", getCurrentVolume());
                        args.putBoolean("isRealAccount", tradeMode == 0);
                        args.putInt("accountType", tradeMode);
                        args.putBoolean("isDisableGt", false);
                        SelectAmountListDialog.show(getChildFragmentManager(), args, new SelectAmountListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(Object item, View view, int pos) {
                                selectedAmount = (String) item;
                                optionTradeManager.setSelectedAmount(selectedAmount);
                                selectedAmountIndex = pos;
                                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                refreshTradeState(true, false);
                                if (tradeProduct != null) {
                                    updateProfitDisplay(tradeProduct.getSell(), false);
                                }
                            }

                        });
                    }
                }
            });
        }
        // The ">" is appended in code, not in the string resource.
        depositText.setText(getString(R.string.s6_16) + ">");
        // 上金
        depositText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_real_balance_" + lastAmountKey);
                CashInAct.launchCashIn(getContext(), "quick_real_deposit_1");
            }
        });
        // 引导 buy
        buyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_buy_quick_" + lastAmountKey);
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_buy_guest_qucik");
                    SpUtils.putString(getContext(), "key_register_source", "quick_trade_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    // In credit mode, when popup content exists, the terms are shown first;
                    // otherwise the order confirmation opens directly. true means buy and false
                    // means sell.
                    if (tradeMode == 2 && popupObj != null && StringUtils2.isNotEmpty(popupObj.getContent())) {
                        showCreditTermsPop(true);
                    } else {
                        confirmOrderBeforeMsg(true);
                    }
                }
            }
        });
        // 引导 sell
        sellView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_sell_quick_" + lastAmountKey);
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_sell_guest_qucik");
                    SpUtils.putString(getContext(), "key_register_source", "quick_trade_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    if (tradeMode == 2 && popupObj != null && StringUtils2.isNotEmpty(popupObj.getContent())) {
                        showCreditTermsPop(false);
                    } else {
                        confirmOrderBeforeMsg(false);
                    }
                }
            }
        });

        // 历史
        historyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_history_quick_0");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_history_quick_1");
                    QuickTradeHistoryAct.launch(getContext());
                }
            }
        });
        // 入金
        depositView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_deposit_quick_1");
                    String event = "";
                    // The event tag ends in _2 with a deposit and _1 without. A tradeMode outside
                    // 0–2 passes an empty string.
                    if (hasDeposit) {
                        if (tradeMode == 0) {
                            event = "quick_portrait_real_account_2";
                        } else if (tradeMode == 2) {
                            event = "quick_portrait_credit_account_2";
                        } else if (tradeMode == 1) {
                            event = "quick_portrait_demo_account_2";
                        }
                    } else {
                        if (tradeMode == 0) {
                            event = "quick_portrait_real_account_1";
                        } else if (tradeMode == 2) {
                            event = "quick_portrait_credit_account_1";
                        } else if (tradeMode == 1) {
                            event = "quick_portrait_demo_account_1";
                        }
                    }
                    CashInAct.launchCashIn(getContext(), event);
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_deposit_quick_0");
                    SpUtils.putString(getContext(), "key_register_source", "register_quick_vertical_screen");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                }
            }
        });
        // 游客注册
        registerButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SpUtils.putString(getContext(), "key_register_source", "register_quick_vertical_screen");
                AnalyticsUtils.logEvent2(getContext(), "click_register_quick_visitor");
                LoginNavigator.INSTANCE.navigateToLogin(getContext());
            }
        });
        // 持仓
        holdView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_order_quick_0");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_order_quick_1");
                    // 打开持仓列表
                    Bundle args = new Bundle();
                    args.putInt("accountType", tradeMode);
                    // The first callback moves the screen to the tapped order's product with
                    // source "hold". The second reports order changes back through onOrderChanged.
                    holdDialog = QuickHoldDialogFragment.Companion.show(getChildFragmentManager(), args,
                            new Function1<OptionTradeOrder, Unit>() {
                                @Override
                                public Unit invoke(OptionTradeOrder optionTradeOrder) {
                                    selectOrderProduct(optionTradeOrder, "hold");
                                    // Function1 from Java must return a value; null is returned
                                    // here in place of Unit.
                                    return null;
                                }
                            }, QuickTradeFragment.this::onOrderChanged);
                    holdDialog.showDialog(getChildFragmentManager(), "hold");
                }
            }
        });
        // 引导领取模拟资金
        addDemoBalanceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_add_demo_balance_" + lastAmountKey);
                Intent fIntWord = new Intent(getContext(), QuickAddSimulationAmountAct.class);
                // The current balance goes along as "balance". Launching through activityLauncher
                // routes the result back to this fragment.
                fIntWord.putExtra("balance", getCurrentVolume());
                activityLauncher.launch(fIntWord);
            }
        });
        // 引导领取虚拟资金
        addDemoAccountText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_add_demo_account");
                Intent fIntWord = new Intent(getContext(), QuickAddSimulationAmountAct.class);
                fIntWord.putExtra("balance", getCurrentVolume());
                activityLauncher.launch(fIntWord);
            }
        });
        // 横竖屏跳转
        rotationButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_rotation_btn_" + lastAmountKey);
                Intent intent = new Intent(getContext(), OptionTradeMainAct.class);
                intent.putExtra(OptionTradeMainAct.SOURCE_PAGE_KEY, "homeQuick");
                // creditFlag travels under the "optionGuideShowHand" extra.
                intent.putExtra("optionGuideShowHand", creditFlag);
                activityLauncher.launch(intent);
            }
        });
        // Branch chosen once, when listeners are set up. Setting the highlight to transparent
        // stops the tapped span's background from flashing. Every help span opens the same
        // title/description dialog.
        if (hasDeposit) {
            helpText.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_qa_9096bb_707479_24);
            SpannableUtils.with(helpText).append(getResources().getString(R.string.s6_219)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
        } else {
            helpText.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            helpText2.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.icon_help_28_252c58_9498a3);

            SpannableUtils.with(helpText).append(getResources().getString(R.string.s6_20)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
            SpannableUtils.with(helpText2).append(getResources().getString(R.string.s6_19)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
        }
        creditTipBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMoreClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_more_credit_layer");
                if (creditInfo != null) {
                    // Uses the credit rule URL, with ApiConfig.WhatIsCreditUrl as the fallback.
                    // Nothing opens when creditInfo is null.
                    WebActivity.startWithUrl(v.getContext(), "", NumberUtils.orDefault(creditInfo.getCreditRuleUrl(), ApiConfig.WhatIsCreditUrl));
                }
            }

            @Override
            public void onCloseClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_ok_credit_layer");
                creditTipBubble.setVisibility(View.GONE);
                // The key includes the user id, so dismissing the tip applies only to the
                // signed-in user.
                AppPrefs.store.put("key_quick_credit_tips" + UserInfoDao.getUserId(), Boolean.TRUE);
            }
        });
        getCreditBalanceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_get_credit_balance_" + lastAmountKey);
                // When the task module is off, this falls back to switching to the real account.
                if (ModuleSwitch.isShowTask()) {
                    SchemeRouter.openScheme(getContext(), "mission");
                } else {
                    onUserTypeChanged(0);
                }
            }
        });
        spslView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With a deposit, this toggles the inline levels view and refreshes it only when
                // it becomes visible. Without one, it opens the dialog below.
                if (hasDeposit) {
                    if (levelsSelectView.getVisibility() == View.VISIBLE) {
                        levelsSelectView.setVisibility(View.GONE);
                    } else {
                        levelsSelectView.setVisibility(View.VISIBLE);
                        updateLevelsSelect(false);
                    }
                } else {
                    if (tradeProduct != null) {
                        // 打开止盈止损弹窗
                        Bundle args = new Bundle();
                        spslDialog = StopProfitLossDialog.FACTORY.show(getChildFragmentManager(), args,
                                new StopProfitLossDialog.ItemClickListener() {
                                    @Override
                                    public void onItemClick(@Nullable Object item, @Nullable View view, int pos) {
                                    }
                                },
                                new StopProfitLossDialog.ItemClickListener() {
                                    @Override
                                    public void onItemClick(@Nullable Object item, @Nullable View view, int pos) {
                                    }
                                }
                        );

                        List<PercentPointConfig> spOptions = new ArrayList<>();
                        String returnRate = tradeProduct.getProfitRate();
                        // 止盈：按 profitRate × 100 作为百分比标签
                        spOptions.add(new PercentPointConfig(true, DecimalUtils.multiply(returnRate, "100"), String.valueOf(tradeProduct.getStopProfitPoint())));
                        List<PercentPointConfig> slOptions = new ArrayList<>();
                        // Stop-loss preset is fixed at 100 percent.
                        slOptions.add(new PercentPointConfig(true, "100", String.valueOf(tradeProduct.getStopLossPoint())));

                        // Net payout multiple is 1 + profitRate, so 0.85 gives 1.85. A value that
                        // cannot be parsed becomes 0.0.
                        double netRate = NumberUtils.parseDouble(DecimalUtils.add("1", tradeProduct.getProfitRate()), 0.0);
                        spslDialog.setData(getContext(), spOptions, slOptions, 0, 0, DecimalUtils.toDouble(selectedAmount),

                                netRate, tradeProduct.getStopProfitPoint(),
                                tradeProduct.getStopLossPoint(), spslHintText.getVisibility() == View.VISIBLE);
                        spslDialog.showDialog(getChildFragmentManager(), "spsl");
                    }
                }
            }
        });
        // 风险提示关闭按钮
        riskTipCloseIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (userInfo != null) {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The stored
                    // value has day granularity, per user.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String date = format.format(new Date(System.currentTimeMillis()));
                    AppPrefs.store.put("key_user_risk_tip_content_close_time" + userInfo.getUserId(), date);
                }
                // Hidden even when userInfo is null; in that case no close date is stored.
                riskTipLayout.setVisibility(View.GONE);
            }
        });

        // Runs after every listener above has been set.
        bindClickTracking();
    }

}
