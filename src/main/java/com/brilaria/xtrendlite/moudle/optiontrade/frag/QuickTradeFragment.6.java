package com.brilaria.xtrendlite.moudle.optiontrade.frag;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import java.util.List;
import cyvaro.OptionUpdateCallback;

public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    TextView balanceText, creditBalanceMsgText;
    private TextView guideStepText;
    private TextView addDemoAccountView;

    View optionsLayout;
    private View cashBalanceErrLayout, cashbackEntrance;
    private View amountCreditGetView;
    View actionView;
    private View creditLayout, balanceLayout, depositLayout;

    private final String cacheKey;
    public static final String homeQuickTag = "homeQuick";

    OptionTradeManager optionTradeManager;
    private TextView productPriceText;
    private TextView productMargin;
    private ImageView currentProductImage;

    boolean hasDeposit = false;
    String selectedAmount = "";
    int tradeMode = 0;
    TradeProduct tradeProduct;
    boolean hasLoaded = false;
    private MsgTipBubbleLayout tipBubbleLayout;
    private TextView balanceErrorText;
    private View balanceErrorLayout;

    String lastAmountKey;
    private TextView creditGetText;
    private View addDemoBalanceView;
    private List<String> amountOptions;

    private OptionTradeLevelsDialog guideDialogHelper;

    boolean hasShownGuide;
    Runnable refreshRunnable;
    Runnable pendingRefresh;
    int refreshCount;

    private List<TradeProduct> requestProductList() {
        // An unsuccessful response yields null rather than an empty list, so callers must check
        // for null.
        HttpResponse<List<TradeProduct>> respond = HttpClient.requestList("/app/option/exchange/trade/product/list", TradeProduct.class);
        if (respond.isSuccess()) {
            return respond.getData();
        }
        return null;
    }


    private void bindProduct() {
        Glide.with(this)
                .load(tradeProduct.getIcon())
                .into(currentProductImage);
        guideStepText.setText(tradeProduct.getName());
        productPriceText.setText(tradeProduct.getSell());
        // A margin that is not numeric leaves the price and margin views with whatever text colour
        // and margin text they already had.
        if (DecimalUtils.isNumeric(tradeProduct.getMargin())) {
            // Zero counts as a rise. With margin "1.5" and mp "0.3" the text is "+1.5    (+0.3)".
            // A negative margin already carries its minus sign, so nothing is prepended.
            if (DecimalUtils.toDouble(tradeProduct.getMargin()) >= 0) {
                // getContext() returns null once the fragment is detached, so this must run only
                // while it is attached.
                productPriceText.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
                productMargin.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
                productMargin.setText("+" + tradeProduct.getMargin() + "    (+" + tradeProduct.getMp() + ")");
            } else {
                productPriceText.setTextColor(getContext().getResources().getColor(R.color.color_F42855));
                productMargin.setTextColor(getContext().getResources().getColor(R.color.color_F42855));
                productMargin.setText(tradeProduct.getMargin() + "    (" + tradeProduct.getMp() + ")");
            }
        }
    }

    private void checkGuide(boolean forced) {
        // Without a login nothing changes, not even the step guide visibility.
        if (!TradeHelper.isLoggedIn(getContext()))
            return;
        // The finished flag is stored per user by appending the user id to the key. Until it is
        // set, every call shows the guide again.
        if (AppPrefs.instance.getBoolean("key_user_option_guide_finish" + TradeHelper.getUserId(getContext()), false)) {
            updateStepGuideVisibility(false, false);
        } else {
            updateStepGuideVisibility(true, false);
            showGuide();
        }
    }

    private void updateBalanceState() {
        // Values that cannot be parsed count as 0, so an empty selectedAmount sends any
        // non-negative balance to showInsufficientState.
        double tradeBalanceValue = NumberUtils.parseDouble(getTradeBalance(), 0);
        double amountValue = NumberUtils.parseDouble(StringUtils2.cleanNumber(selectedAmount), 0);

        // The comparison is strict. A balance of 50 against an amount of 100 takes the first
        // branch, while equal values take the second.
        if (tradeBalanceValue < amountValue) {
            showBalanceState();
        } else {
            showInsufficientState();
        }
        updateStepGuideVisibility(false, false);
    }

    private void updateCashbackEntrance() {
        if (ModuleSwitch.isShowTopCashbackEntrance()){
            cashbackEntrance.setVisibility(View.VISIBLE);
            // The event is logged on every call that shows the entrance, not only the first.
            AnalyticsUtils.logEvent(getContext(), "show_top_credit_back");
        }else {
            cashbackEntrance.setVisibility(View.GONE);
        }
    }

    private void updateBubbleVisibility() {
        // The bubble shows only when both layouts are visible. INVISIBLE rather than GONE keeps
        // its space, so the layout does not shift.
        if (balanceLayout.getVisibility() == View.VISIBLE && creditLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.VISIBLE);
        } else {
            tipBubbleLayout.setVisibility(View.INVISIBLE);
        }
        updateStepGuideVisibility(false, false);
        // The event is logged on every call, whether or not the bubble ended up visible.
        // requireContext() throws if the fragment is detached.
        AnalyticsUtils.logEvent(requireContext(), "A8_two_bub_show");
    }

    private void hideBubble() {
        if (tipBubbleLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Shown when the balance does not cover the selected amount
    private void showBalanceState() {
        // Each branch sets only some of the views, and the rest keep the visibility left by
        // earlier calls, so what ends up on screen depends on what ran before.
        if (tradeMode == 1) {
            addDemoAccountView.setVisibility(View.VISIBLE);
        } else {
            addDemoAccountView.setVisibility(View.GONE);
        }
        if (hasDeposit) {
            balanceErrorText.setVisibility(View.VISIBLE);
            if (tradeMode == 2) {
                depositLayout.setVisibility(View.GONE);
                addDemoBalanceView.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                balanceErrorLayout.setVisibility(View.VISIBLE);
                balanceErrorText.setText(getString(R.string.s6_688));
                // With a deposit, the task texts go to creditBalanceMsgText. In the no-deposit
                // branch below, the same texts go to balanceErrorText instead.
                if (ModuleSwitch.isShowTask()) {
                    creditBalanceMsgText.setText(getString(R.string.s6_655));
                    creditGetText.setText(getString(R.string.s6_656));
                } else {
                    creditBalanceMsgText.setText(getString(R.string.s6_657));
                    creditGetText.setText(getString(R.string.s42_173));
                }
                hideBubble();
            } else if (tradeMode == 1) {
                balanceErrorLayout.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                addDemoBalanceView.setVisibility(View.VISIBLE);
                balanceErrorText.setText(getString(R.string.s6_210));
                hideBubble();
            } else {
                balanceErrorLayout.setVisibility(View.GONE);
                addDemoBalanceView.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                updateGuideBubble("32");
                TextViewUtils.applyColorLinks(balanceErrorText, getString(R.string.s6_751),
                        R.color.color_3D56FF_or_0D5DE4, false, message -> {
                            // A null lastAmountKey is appended to the event name as the text
                            // "null".
                            AnalyticsUtils.logEvent(getContext(), "click_deposit_real_balance_" + lastAmountKey);
                            CashInAct.start(getContext(), "quick_real_deposit_2");
                            return false;
                        });
            }
        } else {
            balanceErrorText.setVisibility(View.VISIBLE);
            if (tradeMode == 2 || tradeMode == 1) {
                balanceErrorLayout.setVisibility(View.VISIBLE);
                // depositLayout and actionView are not touched on this path and keep their earlier
                // visibility.
                creditLayout.setVisibility(View.GONE);
                hideBubble();
                if (tradeMode == 2) {
                    if (ModuleSwitch.isShowTask()) {
                        AnalyticsUtils.logEvent(getContext(), "show_task_credit_balance0_quick");
                        balanceErrorText.setText(getString(R.string.s6_655));
                        creditGetText.setText(getString(R.string.s6_656));
                    } else {
                        AnalyticsUtils.logEvent(getContext(), "show_notask_credit_balance0_quick");
                        balanceErrorText.setText(getString(R.string.s6_657));
                        creditGetText.setText(getString(R.string.s42_173));
                    }
                    amountCreditGetView.setVisibility(View.VISIBLE);
                    addDemoBalanceView.setVisibility(View.GONE);
                } else {
                    balanceErrorText.setText(getString(R.string.s6_210));
                    addDemoBalanceView.setVisibility(View.VISIBLE);
                    amountCreditGetView.setVisibility(View.GONE);
                }
            } else {
                balanceErrorLayout.setVisibility(View.GONE);
                creditLayout.setVisibility(View.VISIBLE);
                updateGuideBubble("1");
                depositLayout.setVisibility(View.GONE);
                cashBalanceErrLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showInsufficientState() {
        // Here addDemoAccountView is always hidden, while showBalanceState shows it for tradeMode
        // 1.
        addDemoAccountView.setVisibility(View.GONE);
        if (hasDeposit) {
            balanceErrorLayout.setVisibility(View.GONE);
            balanceErrorText.setVisibility(View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);
            addDemoBalanceView.setVisibility(View.GONE);
            updateGuideBubble("3");
        } else {
            // Without a deposit, actionView and addDemoBalanceView are left as they were.
            balanceErrorLayout.setVisibility(View.GONE);
            cashBalanceErrLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            creditLayout.setVisibility(View.VISIBLE);
            updateGuideBubble("2");
        }
    }
}
