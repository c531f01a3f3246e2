/*
 * Builds and submits a market order for one product, keeping the lot field, estimated margin,
 * lever label and stop-profit/stop-loss labels in step with the latest prices and the chosen pay
 * mode. onViewCreated reads the arguments, then calls initViews, initBind and applyTradeDetail;
 * applyTradeDetail takes the product and account bundle from the parent TradeCreatePendingAct,
 * restores the lot and sets up the pay mode. Cash balance or credit vouchers is held in
 * isCreditMode, which changes the lot limits, the lever list, the margin available for lot
 * suggestions and the copy switch. Submission runs from onOpenOrderClick through TradeSubmitParams
 * and OrderSuccessDialogManager back into submitOrder and TradeV2VM, whose result initBind
 * observes. Novice-guide bubbles are shown from NoviceGuideObj flags, recorded through
 * NoviceGuideBubbleVm, and the save results are written back into that guide object.
 */
package com.brilaria.xtrendlite.moudle.trade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.google.gson.Gson;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.DensityUtils;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener;
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntStringListener;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.moudle.ping.utils.PingManager;
import com.brilaria.xtrendlite.moudle.trade.act.ProductLevelAdjustAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.LeverDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeLotSettingDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.OptionGroup;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.moudle.trade.entity.SelectOption;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeSubmitParams;
import com.brilaria.xtrendlite.moudle.trade.event.LeverRefreshEvent;
import com.brilaria.xtrendlite.moudle.trade.event.MaxLeverageEvent;
import com.brilaria.xtrendlite.moudle.trade.event.TradeRateEvent;
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.utils.PositionTypeSync;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeInfoDialog;
import com.brilaria.xtrendlite.moudle.trade.view.SelectShipSpaceLayout;
import com.brilaria.xtrendlite.moudle.trade.view.SelectionPulseDrawable;
import com.brilaria.xtrendlite.moudle.trade.vm.HrmLevelVM;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSharedViewModel;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeV2VM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeLotPutRuleObj;
import com.brilaria.xtrendlite.trade.entity.TradePositionItemObj;
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;
import com.brilaria.xtrendlite.trade.entity.TradeQueryProductLeversObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.trade.utils.WalletVoucherDialog;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextViewV3;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import callbacks2.DismissListener;
import callbacks2.OrderCreateCallback;
import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import de.greenrobot.event.EventBus;
import event2.VoucherSelectEvent;
import app.model3.CreditTips;
import app.model3.NoviceGuideObj;
import app.credit.MyWalletLimitCreditsObj;
import app.credit.MyWalletNormalCreditObj;
import app.credit.VoucherSelectObj;
import app.credit.WalletCredit;
import app.credit.CreditInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 创建订单的页面
 */
public class TradeCreateFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rootView;
    /**
     * Every credit the wallet offers this product, built by setWalletInfo; submitOrder sends these
     * voucher ids when the user has not picked a selection.
     */
    VoucherSelectObj walletVouchers;
    private RelativeLayout copyLayout;
    /**
     * The user's own voucher choice, delivered by VoucherSelectEvent; when set, its total replaces
     * walletAmount as the credit funds in every margin and affordability check.
     */
    private VoucherSelectObj selectedVouchers;
    private LinearLayout voucherOrderLayout;
    /**
     * Credit amount from the account info, used as credit funds while no vouchers are selected;
     * updateBalanceTexts rounds it in place to two decimals.
     */
    private String walletAmount;
    private ImageView topAngleIcon;
    private String balanceAmount;
    private LinearLayout leverLayout;
    /**
     * Account data from the trade bundle; while null, order submission stops early and
     * checkQuickGuide defers itself through pendingQuickGuide.
     */
    private AccountInfo accountInfo;
    private LinearLayout setLossLayout; //止损区域
    private TradeV2VM createOrderViewModel;
    private LinearLayout setProfitLayout; //止盈区域
    private TradeSharedViewModel sharedViewModel;
    private LinearLayout walletLayout; //点击余额切换钱包按钮
    private HrmLevelVM leverViewModel;
    private ImageView quanCheckIcon;
    private ImageView cashCheckIcon;
    private Switch copySwitch;
    private String chatRoomId;
    private Switch stopLossSwitch; //止损开关
    /**
     * Point distances (stopProfitPoint, stopLossPoint) are what submitOrder sends; the matching
     * prices are only shown. The *PointValid flags decide which of the pair is recomputed when the
     * quote moves.
     */
    public String stopProfitPoint;
    public String stopLossPoint;
    public String stopProfitPrice;
    public String stopLossPrice;
    /**
     * Kept so the credit-order observer in initBind can attach the server response to the same
     * request that was submitted.
     */
    private TradeSubmitParams createOrderRequest;
    private String accountType;
    private PlDialog plDialog;
    private View fragmentView;
    /**
     * Set when the user closes or opens the credit note, so updateCreditNoteVisibility keeps it
     * hidden; reset when the lot text moves away from lastLotText or a new lever is picked.
     */
    private boolean hideCreditTips;
    private EditText lotEdit;
    /**
     * Pay mode asked for by the arguments or by the user's last pay-mode tap; it chooses which
     * lever list to use, while isCreditMode is the mode actually applied to the screen.
     */
    private boolean useCredit;
    private LinearLayout contentLayout;
    /**
     * Position ratio, number and fast number are cached per user and product in AppPrefs;
     * submitOrder refills any blank one from there and sends them with the order.
     */
    private String positionRatio;
    private TextView tradeNumberText;
    private String positionNumber;
    private TextView tradeLotText;
    private String positionFastNumber;
    private TextView sellValueText;
    /**
     * Recommendation items of the product's positions model, reassigned each time a pay mode is
     * selected, so their enabled and selected flags follow the current mode.
     */
    private List<TradePositionItemObj> spaceItems;
    private TextView buyValueText;
    private TextView priceDiffText; //价差
    /**
     * Lot-restore strategy read from prefs by loadPositionType; refreshLot and applyTradeDetail
     * branch on its values "1" to "5" and fall back to a default branch for anything else.
     */
    private String positionType;
    private TextView leverText;
    private TextView amountText; //预计使用框
    private InputMethodManager inputMethodManager;
    private TextView quanCountText; //券数
    private Switch takeProfitSwitch; //止盈开关
    /**
     * Set just before the lot text is changed by code, so afterTextChanged saves the lot instead
     * of treating the change as manual typing; the watcher clears it again.
     */
    private boolean isRecommendInput;
    private TextView balanceText;
    private AppTextView creditUnavailableTipsText;
    /**
     * True once the lot came from a recommendation rather than typing; while true, selectCashMode
     * does not push the typed lot into the recommendation layout.
     */
    private boolean lotServiceSynced;
    private TextView rechargeText;
    private LinearLayout creditUnavailableTips;
    private TextView editErrorText;
    private TintImageView tipsCloseIcon;
    private TextView voucherOrderMsgText;
    private TextView allowCopyText;
    private SelectShipSpaceLayout shipSpaceLayout;
    private MsgTipBubbleLayout leverTipsBubble;
    private TextView voucherOrderText;
    /**
     * Host activity, cast in onAttach; used for lever syncing, bubble masks and locking product
     * switching while an order is in flight.
     */
    private TradeCreatePendingAct parentAct;
    NoviceGuideObj noviceGuide;
    private TextView stopLossTitle; //止损标题
    private NoviceGuideBubbleVm bubbleViewModel;
    private TextView stopProfitTitle; //止盈标题
    private String productCode;
    private MsgTipBubbleLayout topWeakBubble;
    private TextView leverHelpText;
    private MsgTipBubbleLayout bottomWeakBubble;
    private TextView cryptoTagText; //加密货币标记
    private TradeProduct tradeProduct; //产品信息
    private MsgTipBubbleLayout leverBubble;
    private CustomPrefixTextViewV3 stopLossValueText; //止损文本
    private TradeProduct productCopy;
    private MsgTipBubbleLayout payBubble;
    private CustomPrefixTextViewV3 takeProfitValueText; //止盈文本
    private MsgTipBubbleLayout rechargeBubble;
    private Button submitButton;
    private TradeProductMarginFormulaObj marginFormula;
    private ConstraintLayout guideLayout;
    private RelativeLayout upView;
    private TradeProductMarginFormulaLiteObj liteMarginFormula;
    private MsgTipBubbleLayout guideBubble;
    private RelativeLayout downView;
    private List<PopupListObj.PopupObj> popupObjs;
    private View guideClickView;
    private RelativeLayout cashCheckLine;
    private LottieAnimationView guideAnimation;
    private int buyType = 2; //1-卖出，2-买入
    private String selectedLeverText = "";
    private TradeProductSpec productSpec = null;
    private boolean isCreditMode = false; //是否使用信用
    /**
     * Set to 1 once initPayMode has applied the pay mode for the first time.
     */
    public int payModeInitState = 0;
    /**
     * Set to 1 by the submit flow's onFrameUpgrade callback and sent as the "ayFrameFlag" order
     * parameter.
     */
    public int ayFrameFlag = 0;
    private String sourcePage = "";
    private String orderSource = "";
    /**
     * True only when the wallet info's active flag equals CreditInfo.FLAG_YES.
     */
    boolean hasWalletInfo = true;
    /**
     * While true, the stored point distance is authoritative and the shown price is recomputed
     * from it on each quote; while false, the stored price stays and the point is recomputed
     * instead.
     */
    boolean takeProfitPointValid = true;
    boolean stopLossPointValid = true;
    /**
     * Lever values for each pay mode without the "1:" prefix, e.g. "100"; leverText shows the one
     * that belongs to the current mode.
     */
    private String creditLever = "";
    private String cashLever = "";
    /**
     * Lot text when the user last opened the credit explanation; typing something else lets the
     * credit note show again.
     */
    private String lastLotText = "";
    /**
     * Lot put rules from the positions model, filled lazily on first need and passed to the lot
     * calculation for percentage choices.
     */
    List<TradeLotPutRuleObj> ruleList = null;
    private String lotMode = "1";
    /**
     * Largest lot the current funds allow, as last computed by updateMarginLot; the buy/sell tab
     * switch rebuilds the hint from it without recalculating.
     */
    private String hintLot = "0.00";
    /**
     * True when the newest max cash lever also appears in the credit lever list, so the lever tip
     * may stay visible in credit mode.
     */
    boolean showLeverTipFlag = false;
    /**
     * Set when checkQuickGuide ran before account data existed; applyTradeDetail runs the check
     * again once data arrives.
     */
    boolean pendingQuickGuide = false;
    private TradeRateEvent lotChangeData = null;
    /**
     * Results of the last stop-price check; while false with the switch on, order submission is
     * refused and the label is red.
     */
    private boolean takeProfitAffordable = true;
    private boolean stopLossAffordable = true;

    /**
     * Shows the credit note when the credit wallet covers the estimated amount, the user has not
     * hidden it, and CreditTips allows another showing. The estimate is read back from amountText
     * with the currency symbol stripped; e.g. a wallet of "50" and an amount of "$42.10" gives 50
     * >= 42.10, so the note appears and the recharge bubble is hidden to make room.
     */
    private void updateCreditNoteVisibility() {
        BigDecimal walletBigDecimal = new BigDecimal(NumberUtils.stringOrDefault(walletAmount, "0"));
        String totalOrder = amountText.getText().toString().replace(AppSettings.getInstance().getCurrencySymbol(), "");
        BigDecimal totalOrderDecimal = BigDecimal.valueOf(NumberUtils.toDoubleOrDefault(totalOrder, 0.0));
        LogUtil2.error(TAG, "computeCheckWallet show hideCreditTips=" + hideCreditTips + ";totalPrice=" + totalOrderDecimal.toEngineeringString() + ";wallet=" + walletBigDecimal.toEngineeringString());
        if (walletBigDecimal.compareTo(totalOrderDecimal) >= 0 && !hideCreditTips && CreditTips.INSTANCE.shouldShowCreditTips()) {
            voucherOrderLayout.setVisibility(View.VISIBLE);
            hideRechargeBubble();
            topAngleIcon.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(getActivity(), "show_leverage_open_credit_note");
        } else {
            voucherOrderLayout.setVisibility(View.GONE);
            topAngleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the work so leverHelpText has been laid out: the bubble's bottom margin becomes the
     * help text's height plus its bottom plus a 32dp dimension, placing it above the help text.
     * Tapping the bubble or its title clicks the lever layout, which opens the lever dialog;
     * "C-b-1" is recorded as shown as soon as the bubble appears.
     */
    private void showLeverBubble(String bubbleText) {
        if (noviceGuide != null && leverHelpText != null) {
            hideRechargeBubble();
            leverHelpText.post(new Runnable() {
                @Override
                public void run() {
                    // 气泡放在杠杆说明文字上方
                    ViewGroup.LayoutParams layoutParams = leverBubble.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = leverHelpText.getHeight()
                                + leverHelpText.getBottom()
                                + getResources().getDimensionPixelOffset(R.dimen.margin_32dp);
                        leverBubble.setLayoutParams(layoutParams);
                    }
                    leverBubble.setVisibility(View.VISIBLE);
                    leverBubble.setMsgTitleText(bubbleText);
                    leverBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("C-b-1-b"));
                    leverBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                        @Override
                        public void onBubbleClick(View view) {
                            if (noviceGuide.getFlowType() == 1) {
                                AnalyticsUtils.logEvent2(getContext(), "A8_stlever_click");
                            } else {
                                AnalyticsUtils.logEvent2(getContext(), "new_marm_pos_leverbob1_click");
                            }
                            leverLayout.performClick();
                        }

                        @Override
                        public void onTitleClick(View view) {
                            onBubbleClick(view);
                        }

                        @Override
                        public void onMoreClick(View view) {
                        }

                        @Override
                        public void onCloseClick(View view) {
                            dismissBubble("C-b-1", leverBubble);
                        }
                    });
                    if (noviceGuide.getFlowType() == 1) {
                        AnalyticsUtils.logEvent2(getContext(), "A8_stlever_show");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "new_marm_pos_leverbob1_show");
                    }
                    if (bubbleViewModel != null) {
                        bubbleViewModel.saveNoviceBubble("C-b-1");
                    }
                }
            });
        }
    }

    /**
     * Writes the estimated margin for the typed lot into amountText. The Lite formula wins when
     * both formulas exist. A trailing dot is padded, so "0." becomes "0.0" before parsing, and the
     * lever label "1:100" becomes "100". Nothing changes without a product or a formula.
     */
    private void updateEstimatedAmount() {
        //预计使用
        if (tradeProduct == null) return;
        if (marginFormula == null && liteMarginFormula == null) return;

        String lot = lotEdit.getText().toString();
        if (lot.endsWith(".")) {
            lot += "0";
        }
        String shipSpace = leverText.getText().toString();
        if (!TextUtils.isEmpty(shipSpace)) {
            shipSpace = shipSpace.replace("1:", "");
        }
        String productWeight = "0";
        if (productSpec != null) {
            productWeight = productSpec.getWeight();
        }
        String currentPrice = NumberUtils.stringOrDefault(sellValueText.getText().toString(), "0");
        String wantPrice = NumberUtils.stringOrDefault(buyValueText.getText().toString(), "0");
        if (liteMarginFormula != null) {
            String estimateBalance = TradeFormulaCalc.calcLiteMarginPrice(productCode, buyType,
                    lot, shipSpace, productWeight, currentPrice,
                    wantPrice, liteMarginFormula, "建仓Lite");
            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(estimateBalance));
        } else if (marginFormula != null) {
            String estimateBalance = TradeFormulaCalc.calcMarginPrice(buyType,
                    lot, shipSpace, productWeight, currentPrice,
                    wantPrice, marginFormula, "建仓");
            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(estimateBalance));
        }
    }

    /**
     * Waits two seconds before checking the recharge bubble, giving other guide bubbles the chance
     * to appear first; canShowRechargeTip refuses while any of them is visible.
     */
    private void scheduleBubbleCheck() {
        if (noviceGuide != null && leverBubble != null) {
            leverBubble.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRechargeBubble();
                }
            }, 2000L);
        }
    }

    /**
     * Same range checks as validateLot but without touching the UI: empty text or missing
     * spec/product is invalid. In credit mode the credit range is checked first (max falls back to
     * 0.5), then the spec range applies in both modes. E.g. with credit max 0.5 and spec max 10, a
     * lot of 1 is invalid in credit mode and valid in cash mode.
     */
    private boolean isLotValid() {
        String inputLot = lotEdit.getText().toString();
        if (TextUtils.isEmpty(inputLot)) {
            return false;
        }
        if (productSpec != null && tradeProduct != null) {
            double inputValue = NumberUtils.toDoubleOrDefault(inputLot, 0.0);
            String reMaxLot = "" + productSpec.getMaxSl();
            String reMinLot = productSpec.getMinSl();
            if (isCreditMode) {
                double creditMaxLot = NumberUtils.toDoubleOrDefault(tradeProduct.getMaxCreditNumber(), 0.5);
                String creditMinLot = "" + tradeProduct.getMinCreditNumber();
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) > creditMaxLot) {
                    return false;
                }
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) < NumberUtils.toDoubleOrDefault(creditMinLot, 0.0)) {
                    return false;
                }
            }
            if (inputValue < NumberUtils.toDoubleOrDefault(reMinLot, 0.0)) {
                return false;
            }
            return !(inputValue > NumberUtils.toDoubleOrDefault(reMaxLot, 0.0));
        }
        return false;
    }

    //检测是否可以显示充值气泡
    private void showRechargeBubble() {
        if (noviceGuide != null) {
            boolean shown = noviceGuide.isBubbleShown("C-b-3");
            String bubbleText = LanguageMapManager.getInstance().getText("C-b-3");
            if (!shown && StringUtils2.isNotEmpty(bubbleText) && canShowRechargeTip()) {
                rechargeBubble.setVisibility(View.VISIBLE);
                rechargeBubble.setMsgTitleText(bubbleText);
                rechargeBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("C-b-3-b"));
                rechargeBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                    @Override
                    public void onBubbleClick(View view) {
                        onCloseClick(view);
                        hideRechargeBubble();
                    }

                    @Override
                    public void onCloseClick(View view) {
                        dismissBubble("C-b-3", rechargeBubble);
                        CashInAct.launchCashIn(getContext(), "");
                        hideRechargeBubble();
                    }

                    @Override
                    public void onTitleClick(View view) {
                        onCloseClick(view);
                    }

                    @Override
                    public void onMoreClick(View view) {
                    }
                });
                if (parentAct != null) {
                    parentAct.showBubbleMask();
                }
            }
        } else {
            //如果关闭气泡，不同用户有了差异化处理
            boolean shown = AppPrefs.store.get("key_user_recharge_bubble_show_status"
                    + TradeHelper.getUserId(getContext()), Boolean.FALSE).booleanValue();
            String bubbleText = LanguageMapManager.getInstance().getText("C-b-3");
            if (!shown && StringUtils2.isNotEmpty(bubbleText) && canShowRechargeTip()) {
                rechargeBubble.setVisibility(View.VISIBLE);
                rechargeBubble.setMsgTitleText(bubbleText);
                rechargeBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("C-b-3-b"));
                rechargeBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                    @Override
                    public void onBubbleClick(View view) {
                        onCloseClick(view);
                        hideRechargeBubble();
                    }

                    @Override
                    public void onCloseClick(View view) {
                        AppPrefs.store.put("key_user_recharge_bubble_show_status"
                                + TradeHelper.getUserId(getContext()), Boolean.TRUE);
                        CashInAct.launchCashIn(getContext(), "");
                        hideRechargeBubble();
                    }

                    @Override
                    public void onTitleClick(View view) {
                        onCloseClick(view);
                    }

                    @Override
                    public void onMoreClick(View view) {
                    }
                });
                if (parentAct != null) {
                    parentAct.showBubbleMask();
                }
            }
        }
    }

    /**
     * The comma-joined list of saved-lot keys lives under "key_all_save_last_edit_lot" plus the
     * user id; each listed key is blanked, then the list itself. Returns true only when a
     * non-empty list was cleared; any exception is logged and reported as false.
     */
    private boolean clearSavedLots() {
        try {
            String allKeys = AppPrefs.store.get("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
            if (StringUtils2.isNotEmpty(allKeys)) {
                for (String key : Arrays.asList(allKeys.split(","))) {
                    AppPrefs.store.put(key, "");
                }
                AppPrefs.store.put("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtil2.error(TAG, "重置本地保存的所有品种的手数异常!!!!!");
            return false;
        }
    }

    /**
     * Records the bubble key through the view model and hides the view if it is showing; with a
     * null view only the key is recorded, and without a view model nothing happens at all.
     */
    private void dismissBubble(String bubbleKey, View bubbleView) {
        NoviceGuideBubbleVm bubbleViewModel = this.bubbleViewModel;
        if (bubbleViewModel != null) {
            bubbleViewModel.saveNoviceBubble(bubbleKey);
            if (bubbleView != null && bubbleView.getVisibility() == View.VISIBLE) {
                bubbleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the lot hint from the typed lot: contract amount = lot × weight × 100 plus the unit,
     * then the value figure = yk × lot × 100 plus its unit, highlighted in the buy or sell color.
     * E.g. lot 0.05 with weight 0.1 gives 0.05 × 0.1 × 100 = 0.5 units. A trailing dot is padded
     * first, and nothing is shown without a spec.
     */
    private void updateLotHint() {
        StringBuilder lotHintContent = new StringBuilder();
        if (productSpec != null) {
            String lot = NumberUtils.textOrDefault(lotEdit.getText(), "0");
            if (lot.endsWith(".")) {
                lot = lot + "0";
            }
            //张数 = 输入的手数 * weight * 100
            String tradeNumber = DecimalUtils.formatAmount(NumberUtils.textOrDefault(DecimalUtils.multiply(DecimalUtils.multiply(lot,
                    NumberUtils.textOrDefault(productSpec.getWeight(), "0")), "100"), "0")) + tradeProduct.getUnit();
            lotHintContent.append(getResources().getString(R.string.s6_524) + " " + tradeNumber);
            if (tradeProduct != null) {
                String finalTradeLot = DecimalUtils.formatAmount(DecimalUtils.multiply(DecimalUtils.multiply(productSpec.getYk(),
                        lot), "100")) + tradeProduct.getYkUnit();
                String lotMsg = lotHintContent.append("  " + getResources().getString(R.string.s6_14, finalTradeLot)).toString();
                TextView numberText = tradeNumberText;
                Resources resources;
                int colorRes;
                if (buyType == 2) {
                    resources = getResources();
                    colorRes = R.color.color_opt_gt;
                } else {
                    resources = getResources();
                    colorRes = R.color.color_opt_lt;
                }
                TextViewUtils.highlightText(numberText, lotMsg, finalTradeLot, resources.getColor(colorRes));
            } else {
                tradeNumberText.setText(lotHintContent.toString());
            }
        }
    }

    /**
     * Same hint as updateLotHint but for a fixed lot of 0.01, used when the field is blank or
     * zero; the estimated amount shows "- -" because no valid lot exists.
     */
    private void updateLotHintForDefault() {
        StringBuilder lotHintContent = new StringBuilder();
        TradeProductSpec productSpec = this.productSpec;
        if (productSpec != null) {
            String tradeNumber = DecimalUtils.formatAmount(NumberUtils.textOrDefault(DecimalUtils.multiply(DecimalUtils.multiply("0.01",
                    NumberUtils.textOrDefault(productSpec.getWeight(), "0")), "100"), "0")) + tradeProduct.getUnit();
            lotHintContent.append(getResources().getString(R.string.s6_524) + " " + tradeNumber);
            if (tradeProduct != null) {
                String finalTradeLot = DecimalUtils.formatAmount(DecimalUtils.multiply(DecimalUtils.multiply(this.productSpec.getYk(),
                        "0.01"), "100")) + tradeProduct.getYkUnit();
                String lotMsg = lotHintContent.append("  " + getResources().getString(R.string.s6_14, finalTradeLot)).toString();
                TextView numberText = tradeNumberText;
                Resources resources;
                int colorRes;
                if (buyType == 2) {
                    resources = getResources();
                    colorRes = R.color.color_opt_gt;
                } else {
                    resources = getResources();
                    colorRes = R.color.color_opt_lt;
                }
                TextViewUtils.highlightText(numberText, lotMsg, finalTradeLot, resources.getColor(colorRes));
            } else {
                tradeNumberText.setText(lotHintContent.toString());
            }
            amountText.setText("- -");
        }
    }

    /**
     * Outside flow type 1, for account kinds 1 and 3, saves a "tradeCreateEntrust" scheme URL with
     * code, side and strong flag as the guide's resume point; flow type 1 reports an empty step
     * instead.
     */
    private void notifyGuideStep() {
        if (noviceGuide.getFlowType() != 1 && (TradeHelper.getAccountKind(getContext()) == 1
                || TradeHelper.getAccountKind(getContext()) == 3)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", productCode);
            params.put("typeBuy", "" + buyType);
            params.put("strong", "1"); //1-强引导
            String keyCode = SchemeRouter.buildSchemeUrl("tradeCreateEntrust", params);
            GuideStepApi.INSTANCE.saveGuideStatus(keyCode, null, 1);
        } else if (noviceGuide.getFlowType() == 1) {
            GuideStepApi.INSTANCE.reportGuideStep("");
        }
    }

    /**
     * Picks the pay mode for the quick guide: credit only when the balance falls short of the
     * estimated amount and the credit funds exceed it. E.g. balance 20, credit 100, amount 35
     * gives credit mode; balance 50 gives cash mode. A per-user pref then records that the quick
     * choice was made.
     */
    private void checkQuickGuide() {
        AccountInfo accountInfo = this.accountInfo;
        if (accountInfo == null) {
            //账户信息未到，等数据回来后再处理
            pendingQuickGuide = true;
            return;
        }
        pendingQuickGuide = false;
        String balance = accountInfo != null ? DecimalUtils.formatDecimal(accountInfo.getBalance(), 2) : "0";
        VoucherSelectObj vouchers = selectedVouchers;
        String creditAmount = vouchers == null ? DecimalUtils.formatDecimal(NumberUtils.textOrDefault(walletAmount, "0"), 2)
                : DecimalUtils.formatDecimal(vouchers.getTotalAmount(), 2);
        String totalAmount = amountText.getText().toString();
        if (StringUtils2.isNotEmpty(totalAmount)) {
            totalAmount = totalAmount.replace(AppSettings.getInstance().getCurrencySymbol(), "");
        }
        if (NumberUtils.toDoubleOrDefault(balance, 0.0) < NumberUtils.toDoubleOrDefault(totalAmount, 0.0)
                && NumberUtils.toDoubleOrDefault(creditAmount, 0.0) > NumberUtils.toDoubleOrDefault(totalAmount, 0.0)) {
            selectCreditMode(true);
        } else {
            selectCashMode(true);
        }
        AppPrefs.store.put("key_user_level_guide_quick" + TradeHelper.getUserId(getContext()), 1);
    }

    /**
     * Number of trailing price digits that lie below one point: decimal count of the buy price
     * minus the decimal count of calculatePoint × pointStep, both as DecimalUtils reports them.
     * Zero without a product, and setPriceText shrinks only when the result is positive.
     */
    private int getPointOffset(TradeProduct tradeProduct) {
        if (tradeProduct != null) {
            double onePointValue = DecimalUtils.multiplyDecimal(tradeProduct.getCalculatePoint(),
                    tradeProduct.getPointStep()).doubleValue();
            return DecimalUtils.decimalCount(tradeProduct.getBuy())
                    - DecimalUtils.decimalCountOf(onePointValue);
        }
        return 0;
    }

    /**
     * Runs the pre-submit checks in order and stops at the first failure: a shown lot error, an
     * empty lot, an unaffordable enabled stop, missing product or account, unreceived popups in
     * credit mode, a closed product, then the level-guide leverage check. Only after all pass is a
     * TradeSubmitParams built and handed to OrderSuccessDialogManager, whose callbacks later call
     * submitOrder.
     */
    private void onOpenOrderClick() {
        AnalyticsUtils.logEvent2(getContext(), "click_open_btn_order");
        // A tap on the order button also ends the strong guide step, so its bubble key is recorded
        // and the overlay removed.
        if (guideLayout.getVisibility() == View.VISIBLE) {
            dismissBubble("A-a-3-1", guideBubble);
            guideLayout.setVisibility(View.GONE);
        }
        TextView errorText = editErrorText;
        if (errorText != null && errorText.getVisibility() == View.VISIBLE) {
            showCusToast(editErrorText.getText().toString());
            return;
        }
        if (TextUtils.isEmpty(lotEdit.getText().toString())) {
            showCusToast(getResources().getString(R.string.s6_529));
            return;
        }
        Switch takeProfitSwitch = this.takeProfitSwitch;
        if (takeProfitSwitch != null && takeProfitSwitch.isChecked() && !takeProfitAffordable) {
            showCusToast(getResources().getString(R.string.s6_535));
            return;
        }
        Switch stopLossSwitch = this.stopLossSwitch;
        if (stopLossSwitch != null && stopLossSwitch.isChecked() && !stopLossAffordable) {
            showCusToast(getResources().getString(R.string.s6_535));
            return;
        }
        if (tradeProduct == null) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        // Walks the popups from last to first; each unreceived one opens its claim dialog and
        // cancels this order. The list is then cleared, so the next tap is not blocked again.
        if (isCreditMode) {
            List<PopupListObj.PopupObj> popupObjs = this.popupObjs;
            if (popupObjs != null) {
                int size;
                int length = size = popupObjs.size();
                boolean hasReward = false;
                for (; size > 0; size--) {
                    PopupListObj.PopupObj item = this.popupObjs.get(size - 1);
                    if (!item.isReceive()) {
                        //存在未领取的会弹领取弹窗，此次开仓取消
                        PopupDialogUtils.showUnreceivedPopup(parentAct, item, size, length);
                        hasReward = true;
                    }
                }
                if (hasReward) {
                    this.popupObjs = null;
                    return;
                }
            }
        }
        if ("2".equals(tradeProduct.getIsClosed())) {
            showCusToast(getResources().getString(R.string.s5_378));
            return;
        }
        if (tradeProduct != null) {
            NoviceGuideObj noviceGuide = this.noviceGuide;
            // For level-guide type "1" (flow type 1 or a non-zero account kind) the leverage
            // status decides: -1 with "C-4-1" not yet shown records that key and opens the cash-in
            // page with a top-up message; 5 means a guide bubble has just been shown, so the order
            // waits for the user.
            if (noviceGuide != null && "1".equals(noviceGuide.getLevelGuideType())
                    && (this.noviceGuide.getFlowType() == 1 || TradeHelper.getAccountKind(getContext()) != 0)) {
                int checkValue = checkLeverageStatus();
                NoviceGuideObj guide = this.noviceGuide;
                boolean cb1Status = guide != null ? guide.isBubbleShown("C-4-1") : false;
                if (checkValue == -1 && !cb1Status) {
                    //资金不足，跳转到充值页面
                    dismissBubble("C-4-1", null);
                    String url = "bkfxgo://cashin?showRechargeTab=0&discounts= 1&toastMsg="
                            + getResources().getString(R.string.s6_210);
                    SchemeRouter.openScheme(getContext(), url);
                    return;
                }
                if (checkValue == 5) {
                    return;
                }
            }
            String submitPrice = sellValueText.getText().toString();
            // The create price is the buy quote for a buy order and the sell quote for a sell
            // order; copying is requested only while the copy row is visible and switched on.
            String createPrice = buyType == 2 ? buyValueText.getText().toString() : submitPrice;
            boolean canCopy = copySwitch.isChecked() && copyLayout.getVisibility() == View.VISIBLE;
            dismissBubble("A-b-3-2", this.bottomWeakBubble);
            showNetLoadingProgressDialog();
            createOrderRequest = new TradeSubmitParams().setActivity(parentAct).setSourcePage(sourcePage).setTradeProduct(tradeProduct)
                    .setUserAccountInfo(accountInfo).setQuan(this.isCreditMode).setPending(false).setTypeBuy(buyType)
                    .setCreatePrice(createPrice).setBtnSubmit(submitButton).setCanCopy(canCopy).setCreateImp(new OrderCreateCallback() {
                @Override
                public void onAskPrice(TradeOrderRecord record) {
                    submitOrder(record);
                }

                @Override
                public void onPriceChanged() {
                    refreshOrderButton();
                }

                @Override
                public void onFinish() {
                    hideNetLoadingProgressDialog();
                }

                @Override
                public void onFrameUpgrade() {
                    ayFrameFlag = 1;
                }
            });
            OrderSuccessDialogManager.getInstance().checkOrderBeforeMsg(createOrderRequest);
        }
    }

    /**
     * Minimum lot from the spec, with "0.02" when there is no spec or no minimum.
     */
    private String getMinLot() {
        TradeProductSpec productSpec = this.productSpec;
        if (productSpec != null) {
            return NumberUtils.textOrDefault(productSpec.getMinSl(), "0.02");
        }
        return "0.02";
    }

    //按宽度缩小字号，最小到6
    private float measureTextSize(String content, int width) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float textSize = 16.0F;
        paint.setTextSize(DensityUtils.sp2px(16.0F));
        for (float measureText = paint.measureText(content); measureText > width; measureText = paint.measureText(content)) {
            textSize -= 1.0F;
            if (textSize < 6.0F) {
                break;
            }
            paint.setTextSize(DensityUtils.sp2px(textSize));
        }
        return textSize;
    }

    /**
     * Validates the stored levers against fresh server lists. A cash or credit lever missing from
     * its list falls back to the item flagged "1" as default (null if none) and is reported to the
     * parent with "0" for cash or "1" for credit. The maximum cash lever is broadcast as a
     * MaxLeverageEvent, and both maximums go to the parent under per-product, per-user keys. Lever
     * strings are parsed with Integer.parseInt, so a non-integer lever throws
     * NumberFormatException.
     */
    private void applyLevers(List<TradeProductLeversObj> cashLeversObjs, List<TradeProductLeversObj> creditLeversObjs) {
        String defaultCreditLever = null;
        String defaultCashLever = null;
        int maxCashLever = 0;
        int cashLeverFound = 0;
        for (TradeProductLeversObj obj : cashLeversObjs) {
            String lever = obj.getLever();
            if (StringUtils2.isNotEmpty(cashLever) && cashLever.equals(lever)) {
                cashLeverFound = 1;
            }
            if ("1".equals(obj.getIsDefault())) {
                defaultCashLever = obj.getLever();
            }
            maxCashLever = Math.max(maxCashLever, Integer.parseInt(lever));
        }
        int maxCreditLever = 0;
        int creditLeverFound = 0;
        for (TradeProductLeversObj obj : creditLeversObjs) {
            String lever = obj.getLever();
            if (StringUtils2.isNotEmpty(creditLever) && creditLever.equals(lever)) {
                creditLeverFound = 1;
            }
            if ("1".equals(obj.getIsDefault())) {
                defaultCreditLever = obj.getLever();
            }
            maxCreditLever = Math.max(maxCreditLever, Integer.parseInt(lever));
        }
        TradeProduct tradeProduct = this.tradeProduct;
        if (tradeProduct != null) {
            if (cashLeverFound == 0) {
                cashLever = defaultCashLever;
                tradeProduct.setLever(defaultCashLever);
                TradeCreatePendingAct act = parentAct;
                if (act != null) {
                    act.submitLever(cashLever, "0");
                }
            }
            if (creditLeverFound == 0) {
                creditLever = defaultCreditLever;
                this.tradeProduct.setCreditLever(defaultCreditLever);
                TradeCreatePendingAct act = parentAct;
                if (act != null) {
                    act.submitLever(creditLever, "1");
                }
            }
            this.tradeProduct.setCashLevers(cashLeversObjs);
            this.tradeProduct.setCreditLevers(creditLeversObjs);
        }
        refreshLeverText(false);
        TradeCreatePendingAct act = parentAct;
        if (act != null) {
            act.updateProductAndLever(this.tradeProduct, cashLever);
        }
        String maxCash = String.valueOf(maxCashLever);
        String.valueOf(maxCreditLever);
        EventBus.getDefault().post(new MaxLeverageEvent(maxCash));
        if (parentAct != null) {
            String cashKey = "key_all_save_user_product_lever_" + this.tradeProduct.getTypeId() + "_" + UserInfoDao.getCurrentUserId() + "_newMaxCashLever";
            String creditKey = "key_all_save_user_product_lever_" + this.tradeProduct.getTypeId() + "_" + UserInfoDao.getCurrentUserId() + "_newMaxCreditLever";
            String productId = ListUtils.isNotEmpty(this.tradeProduct.getSpecs()) ? this.tradeProduct.getSpecs().get(0).getProductId() : "";
            parentAct.saveLeverAndRequestBubble(cashKey, creditKey, this.tradeProduct.getContract(), productId, String.valueOf(maxCashLever), String.valueOf(maxCreditLever));
        }
    }

    /**
     * Besides hiding the bubble, resets the parent's mask state to 0 so the dim overlay shown with
     * it goes away.
     */
    private void hideRechargeBubble() {
        LinearLayout rechargeBubble = this.rechargeBubble;
        if (rechargeBubble != null && rechargeBubble.getVisibility() == View.VISIBLE) {
            this.rechargeBubble.setVisibility(View.GONE);
            TradeCreatePendingAct act = parentAct;
            if (act != null) {
                act.setBubbleMaskState(0);
            }
        }
    }

    /**
     * Fills only blank position fields from prefs, so values set during this session win over the
     * cache.
     */
    private void restoreCachedPositions() {
        if (StringUtils2.isEmpty(positionRatio)) {
            positionRatio = AppPrefs.store.get("KEY_POSITION_RATIO" + UserInfoDao.getCurrentUserId() + productCode, "");
        }
        if (StringUtils2.isEmpty(positionNumber)) {
            positionNumber = AppPrefs.store.get("KEY_POSITION_NUMBER" + UserInfoDao.getCurrentUserId() + productCode, "");
        }
        if (StringUtils2.isEmpty(positionFastNumber)) {
            positionFastNumber = AppPrefs.store.get("KEY_POSITION_FAST_NUMBER" + UserInfoDao.getCurrentUserId() + productCode, "");
        }
    }

    /**
     * Binds every view from the inflated layout and installs all listeners; it must run after
     * onCreateView set fragmentView and before initBind or applyTradeDetail touch any view.
     */
    private void initViews() {
        lotEdit = (EditText) fragmentView.findViewById(R.id.et_trade_edit);
        tradeNumberText = (TextView) fragmentView.findViewById(R.id.tv_trade_number);
        tradeLotText = (TextView) fragmentView.findViewById(R.id.tv_trade_lot);
        sellValueText = (TextView) fragmentView.findViewById(R.id.tv_value_sell);
        buyValueText = (TextView) fragmentView.findViewById(R.id.tv_value_buy);
        priceDiffText = (TextView) fragmentView.findViewById(R.id.tv_price_diff);
        guideLayout = (ConstraintLayout) fragmentView.findViewById(R.id.layout_guide);
        guideBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.guide_bubble_lever_step3);
        guideClickView = fragmentView.findViewById(R.id.guide_click_lever_step3);
        guideAnimation = (LottieAnimationView) fragmentView.findViewById(R.id.animation_view);
        upView = (RelativeLayout) fragmentView.findViewById(R.id.upView);
        downView = (RelativeLayout) fragmentView.findViewById(R.id.downView);
        leverLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_trade_lever_layout);
        leverText = (TextView) fragmentView.findViewById(R.id.tv_trade_lever);
        amountText = (TextView) fragmentView.findViewById(R.id.tv_trade_amount);
        cashCheckLine = (RelativeLayout) fragmentView.findViewById(R.id.line_check_usecasher);
        quanCountText = (TextView) fragmentView.findViewById(R.id.tv_quanCount);
        balanceText = (TextView) fragmentView.findViewById(R.id.tv_balance);
        editErrorText = (TextView) fragmentView.findViewById(R.id.tv_trade_edit_error);
        submitButton = (Button) fragmentView.findViewById(R.id.btn_submit);
        quanCheckIcon = (ImageView) fragmentView.findViewById(R.id.check_usequan);
        cashCheckIcon = (ImageView) fragmentView.findViewById(R.id.check_usecasher);
        rootView = (RelativeLayout) fragmentView.findViewById(R.id.line_check_usequan);
        copySwitch = (Switch) fragmentView.findViewById(R.id.cb_copy);
        copyLayout = (RelativeLayout) fragmentView.findViewById(R.id.ll_copy);
        stopLossSwitch = (Switch) fragmentView.findViewById(R.id.switch_stop_loss);
        takeProfitSwitch = (Switch) fragmentView.findViewById(R.id.switch_take_profit);
        stopLossValueText = (CustomPrefixTextViewV3) fragmentView.findViewById(R.id.tv_trade_stop_loss_value);
        takeProfitValueText = (CustomPrefixTextViewV3) fragmentView.findViewById(R.id.tv_trade_take_profit_value);
        setLossLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_set_loss);
        setProfitLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_set_profit);
        walletLayout = (LinearLayout) fragmentView.findViewById(R.id.line_check_wallet);
        rechargeText = (TextView) fragmentView.findViewById(R.id.tv_product_create_recharge);
        stopLossTitle = (TextView) fragmentView.findViewById(R.id.tv_stop_loss_title);
        stopProfitTitle = (TextView) fragmentView.findViewById(R.id.tv_stop_profit_title);
        leverHelpText = (TextView) fragmentView.findViewById(R.id.tv_trade_lever_help);
        cryptoTagText = (TextView) fragmentView.findViewById(R.id.tv_cryptocurrency);
        voucherOrderLayout = (LinearLayout) fragmentView.findViewById(R.id.rl_voucher_order_show);
        topAngleIcon = (ImageView) fragmentView.findViewById(R.id.img_top_angle1);
        voucherOrderText = (TextView) fragmentView.findViewById(R.id.tv_voucher_order_show);
        allowCopyText = (TextView) fragmentView.findViewById(R.id.tv_allow_copy);
        creditUnavailableTips = (LinearLayout) fragmentView.findViewById(R.id.ll_credit_not_available_tips);
        tipsCloseIcon = (TintImageView) fragmentView.findViewById(R.id.iv_tips_close);
        creditUnavailableTips.setOnClickListener(this);
        tipsCloseIcon.setOnClickListener(this);
        creditUnavailableTipsText = (AppTextView) fragmentView.findViewById(R.id.tv_not_available);
        voucherOrderMsgText = (TextView) fragmentView.findViewById(R.id.tv_voucher_order_msg);
        voucherOrderMsgText.setText(getString(R.string.s42_187, CurrencyUtil.INSTANCE.concatWithCurrentSymbol("1")));
        voucherOrderText.setText(getResources().getString(R.string.s2_33) + ">");
        shipSpaceLayout = (SelectShipSpaceLayout) fragmentView.findViewById(R.id.ll_select_ship_space);
        leverTipsBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.ll_lever_tips);
        topWeakBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.weak_bubble_top_lever_step3);
        bottomWeakBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.weak_bubble_bottom_lever_step3);
        leverBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.create_lever_bubble);
        payBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.create_pay_bubble);
        rechargeBubble = (MsgTipBubbleLayout) fragmentView.findViewById(R.id.create_recharge_bubble);
        // The help label gets a 16-size text span followed by a help icon; tapping it opens the
        // lever adjustment page through onClick.
        leverHelpText.setOnClickListener(this);
        Drawable help = ContextCompat.getDrawable(getContext(), R.drawable.ic_help_28);
        if (help != null) {
            SpannableUtils.with(leverHelpText).append(getString(R.string.s6_522)).size(16).image(help, 2).apply();
        }
        // Closing the lever tip clears showLeverTipFlag and tells the parent to stop the lever
        // bubble, passing "1".
        leverTipsBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onCloseClick(View view) {
                leverTipsBubble.setVisibility(View.GONE);
                showLeverTipFlag = false;
                AnalyticsUtils.logEvent2(view.getContext(), "click_know_leverage_revise");
                if (parentAct != null) {
                    parentAct.applyLeverBubble(Boolean.FALSE, null, null, "1");
                }
            }

            @Override
            public void onBubbleClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMoreClick(View view) {
            }
        });
        applyBackgrounds();
        // Each user toggle goes through updateCopySwitch with clickSet true, so the choice is kept
        // only while the estimated amount is at least 40 and cash mode is active.
        copySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackClick(buttonView);
                AnalyticsUtils.logEvent2(getContext(), "click_switch_copy_open");
                updateCopySwitch(true, isChecked);
            }
        });
        stopLossSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackClick(buttonView);
                AnalyticsUtils.logEvent2(getContext(), "click_stop_loss_off");
                // Without a spec no stop can be priced, so the toggle is reverted. Turning the
                // switch on clicks the stop-loss row, which opens the stop dialog through onClick
                // and onStopLossClick.
                if (productSpec == null) {
                    stopLossSwitch.setChecked(!isChecked);
                    return;
                }
                if (isChecked) {
                    stopLossValueText.setVisibility(View.VISIBLE);
                    setLossLayout.callOnClick();
                } else {
                    stopLossValueText.setVisibility(View.GONE);
                }
            }
        });
        takeProfitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackClick(buttonView);
                AnalyticsUtils.logEvent2(getContext(), "click_take_profit_off");
                // Turning take-profit on clicks its row, which opens the stop dialog through
                // onTakeProfitClick; turning it off only hides the value.
                if (isChecked) {
                    takeProfitValueText.setVisibility(View.VISIBLE);
                    setProfitLayout.callOnClick();
                } else {
                    takeProfitValueText.setVisibility(View.GONE);
                }
            }
        });
        lotEdit.setOnClickListener(this::onLotEditClick);
        lotEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //非最后一次编辑记录需要把恢复信息置为false
                if (!StringUtils2.isNotEmpty(lastLotText) || !lastLotText.equals(editable.toString())) {
                    hideCreditTips = false;
                }
                LogUtil2.error(TAG, "afterTextChanged hideCreditTips=" + hideCreditTips + "et_trade_edit.focus="
                        + lotEdit.hasFocus());
                // Every edit re-validates the lot, resets the copy switch, resizes the text and
                // recomputes the max-lot hint, in that order, so the hint always matches the
                // current mode and lever.
                validateLot(lotEdit.hasFocus());
                updateCopySwitch(false, false);
                adjustLotTextSize(lotEdit);
                updateMarginLot();
                // A change made by code from a recommendation is saved only when it is in range,
                // then the flag is cleared so the next edit counts as typing.
                if (isRecommendInput) {
                    LogUtil2.error(TAG, "点击推荐栏走这里");
                    String modityLot = lotEdit.getText().toString();
                    if (isLotValid()) {
                        saveLotEdit(productCode, modityLot);
                    }
                    isRecommendInput = false;
                    lotServiceSynced = true;
                } else if (lotEdit.hasFocus()) {
                    AppPrefs.store.put(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                    lotServiceSynced = false;
                    TradeRateEvent tradeRateEvent = new TradeRateEvent();
                    tradeRateEvent.setLotValue(lotEdit.getText().toString());
                    tradeRateEvent.setType("0"); //手工输入
                    tradeRateEvent.setValue(lotEdit.getText().toString());
                    tradeRateEvent.setPosition("1");
                    tradeRateEvent.setOldRateValue("");
                    ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Resets the error background before each change; validateLot puts it back when
                // the new text is out of range.
                lotEdit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_edittext_login));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        lotEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtil2.error(TAG, "hasFocus=" + hasFocus);
                if (hasFocus) {
                    dismissBubble("A-b-3-1", topWeakBubble);
                }
                String modityLot = lotEdit.getText().toString();
                // Leaving the field saves a valid lot, so the next visit restores it.
                if (StringUtils2.isNotEmpty(modityLot) && !hasFocus && isLotValid()) {
                    saveLotEdit(productCode, modityLot);
                }
            }
        });
        // Filters are installed after the listeners; setFilters replaces any filters set in the
        // layout.
        setupLotFilter();
        tradeLotText.setOnClickListener(this);
        leverLayout.setOnClickListener(this);
        downView.setOnClickListener(this);
        upView.setOnClickListener(this);
        cashCheckLine.setOnClickListener(this);
        rootView.setOnClickListener(this);
        //点击开仓按钮
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onOpenOrderClick();
            }
        });
        setLossLayout.setOnClickListener(this);
        setProfitLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        stopLossTitle.setOnClickListener(this);
        stopProfitTitle.setOnClickListener(this);
        voucherOrderLayout.setOnClickListener(this);
        allowCopyText.setOnClickListener(this);
        // When the keyboard closes, focus is dropped and the lot re-checked with error messages.
        // While it is open, an empty lot or one below the spec minimum has its error styling
        // cleared, so the user is not scolded mid-typing.
        KeyboardUtils.addSoftInputListener(getActivity().getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //软键盘隐藏
                if (height <= 0 && lotEdit != null) {
                    lotEdit.clearFocus();
                    checkLotOnKeyboardHide();
                } else {
                    String inputLot = lotEdit.getText().toString();
                    if (TextUtils.isEmpty(inputLot)) {
                        resetLotError();
                        return;
                    }
                    if (productSpec == null) {
                        return;
                    }
                    if (NumberUtils.toDoubleOrDefault(inputLot, 0.0)
                            < NumberUtils.toDoubleOrDefault(productSpec.getMinSl(), 0.0)) {
                        resetLotError();
                    }
                }
            }
        });
    }

    /**
     * Any other bubble or the credit note on screen blocks the recharge bubble, as does a guide
     * recharge status of 1 or, for account kind 0, a stored recharge flag. With no recharge bubble
     * view, every check is skipped and true is returned.
     */
    private boolean canShowRechargeTip() {
        if (rechargeBubble != null) {
            if (payBubble.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (guideBubble.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (leverBubble.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (voucherOrderLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (topWeakBubble.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (bottomWeakBubble.getVisibility() == View.VISIBLE) {
                return false;
            }
            NoviceGuideObj noviceGuide = this.noviceGuide;
            if (noviceGuide != null && noviceGuide.getRechargeStatus() == 1) {
                return false;
            }
            if (TradeHelper.getAccountKind(getContext()) == 0
                    && AppPrefs.store.get("key_user_recharge_status"
                    + TradeHelper.getUserId(getContext()), Boolean.FALSE).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Type 0 refreshes both stop labels without switching off an unaffordable stop.
     */
    private void refreshStopLabels() {
        refreshTakeProfit(0);
        refreshStopLoss(0);
    }

    /**
     * Type id "3" shows the crypto tag; any other id hides it.
     */
    private void updateCryptoTag(String codeTypeId) {
        if (cryptoTagText != null) {
            if ("3".equals(codeTypeId)) {
                cryptoTagText.setVisibility(View.VISIBLE);
            } else {
                cryptoTagText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the recommendation row only when the shared positions carry items; a null positions
     * object leaves the row as it was.
     */
    private void updateSpaceList(TradePositionsObj tradePositionsModel) {
        if (tradePositionsModel != null) {
            List<TradePositionItemObj> itemList = tradePositionsModel.getItemList();
            if (shipSpaceLayout != null) {
                if (ListUtils.isNotEmpty(itemList)) {
                    shipSpaceLayout.setVisibility(View.VISIBLE);
                    shipSpaceLayout.setDataEmpty(itemList);
                } else {
                    shipSpaceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores a cash lever pushed through the shared view model; the label, validation and copy
     * switch change only while cash mode is active, so a credit screen keeps its own lever.
     */
    private void applyCashLever(String lever) {
        cashLever = lever;
        if (!isCreditMode) {
            leverText.setText("1:" + cashLever);
            validateLot(true);
            updateCopySwitch(false, false);
        }
    }

    /**
     * A type "1" (budget) item stores its value as the last clicked ratio; a fixed-lot item clears
     * it. The lot is applied before the event is dispatched, so the event carries the lot the item
     * produced.
     */
    private void onSpaceClick(TradePositionsObj positionsModel, TradePositionItemObj spacePosition, int position) {
        AnalyticsUtils.logEvent2(getActivity(), "click_market_order_full_" + position);
        LogUtil2.error(TAG, "当前选中的space===" + spacePosition.getValue());
        isRecommendInput = true;
        String type;
        if ("1".equals(spacePosition.getType())) {
            type = spacePosition.getValue();
        } else {
            type = "";
        }
        AppPrefs.store.put(LotSettingManager.getInstance().getLastClickRateKey(productCode), type);
        saveSpacePosition(spacePosition);
        applySpaceLot(spacePosition, positionsModel.getRuleList());
        shipSpaceLayout.setSelectedPosition(position);
        TradeRateEvent tradeRateEvent = new TradeRateEvent();
        tradeRateEvent.setLotValue(lotEdit.getText().toString());
        tradeRateEvent.setType(spacePosition.getType()); //1预算 0张数
        tradeRateEvent.setValue(spacePosition.getValue());
        tradeRateEvent.setPosition("1");
        tradeRateEvent.setOldRateValue(type);
        ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
    }

    /**
     * Same steps as onSpaceClick; it is installed by selectCreditMode, whose items above the
     * credit maximum are already disabled.
     */
    private void onCreditSpaceClick(TradePositionsObj positionsModel, TradePositionItemObj spacePosition, int position) {
        AnalyticsUtils.logEvent2(getActivity(), "click_market_order_full_" + position);
        LogUtil2.error(TAG, "当前选中的space===" + spacePosition.getValue());
        isRecommendInput = true;
        String type;
        if ("1".equals(spacePosition.getType())) {
            type = spacePosition.getValue();
        } else {
            type = "";
        }
        AppPrefs.store.put(LotSettingManager.getInstance().getLastClickRateKey(productCode), type);
        saveSpacePosition(spacePosition);
        applySpaceLot(spacePosition, positionsModel.getRuleList());
        shipSpaceLayout.setSelectedPosition(position);
        TradeRateEvent tradeRateEvent = new TradeRateEvent();
        tradeRateEvent.setLotValue(lotEdit.getText().toString());
        tradeRateEvent.setType(spacePosition.getType()); //1预算 0张数
        tradeRateEvent.setValue(spacePosition.getValue());
        tradeRateEvent.setPosition("1");
        tradeRateEvent.setOldRateValue(type);
        ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
    }

    /**
     * Arguments read in onViewCreated include "code", "chatRoomId", "sourcePage", "orderSource",
     * "typeBuy", "useCredit" and "noviceGuideObj".
     */
    public static TradeCreateFragment newInstance(Bundle tradeBundle) {
        TradeCreateFragment fragment = new TradeCreateFragment();
        fragment.setArguments(tradeBundle);
        return fragment;
    }

    /**
     * Puts back the normal background, hides the error text and restores the normal lot color.
     */
    private void resetLotError() {
        lotEdit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edittext_login));
        editErrorText.setVisibility(View.GONE);
        lotEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3D56FF_or_327FFF));
    }

    /**
     * Runs only while the fragment is attached, because it reads resources. Same ranges as
     * validateLot, but an empty lot shows an error here and a valid lot only clears the styling.
     */
    private void checkLotOnKeyboardHide() {
        if (isAdded() && !isDetached() && getActivity() != null) {
            String inputLot = lotEdit.getText().toString();
            if (TextUtils.isEmpty(inputLot)) {
                showLotError(getResources().getString(R.string.s6_529));
                return;
            }
            if (productSpec == null) {
                return;
            }
            double inputValue = NumberUtils.toDoubleOrDefault(inputLot, 0.0);
            tradeLotText.setText(getResources().getString(R.string.s6_545));
            String reMaxLot = "" + productSpec.getMaxSl();
            String reMinLot = productSpec.getMinSl();
            if (isCreditMode) {
                double creditMaxLot = NumberUtils.toDoubleOrDefault(tradeProduct.getMaxCreditNumber(), 0.5);
                String creditMinLot = "" + tradeProduct.getMinCreditNumber();
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) > creditMaxLot) {
                    showLotError(getResources().getString(R.string.s6_531, "" + creditMaxLot));
                    return;
                }
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) < NumberUtils.toDoubleOrDefault(creditMinLot, 0.0)) {
                    showLotError(getResources().getString(R.string.s6_528, creditMinLot));
                    return;
                }
            }
            if (inputValue < NumberUtils.toDoubleOrDefault(reMinLot, 0.0)) {
                showLotError(getResources().getString(R.string.s6_528, reMinLot));
                return;
            }
            if (inputValue > NumberUtils.toDoubleOrDefault(reMaxLot, 0.0)) {
                showLotError(getResources().getString(R.string.s6_544, reMaxLot));
                return;
            }
            resetLotError();
            return;
        }
        AnalyticsUtils.logEvent2(MyApplication.getInstance(), "TradeCreateFragment isDetached()");
        LogUtil2.logError(TAG, "检查Fragment是否已经分离");
    }

    /**
     * Restarts a one-second pulse on both direction buttons when they already carry pulse
     * drawables; otherwise the drawables are built first.
     */
    private void refreshPulseAnimation() {
        if (upView.getBackground() instanceof SelectionPulseDrawable) {
            ((SelectionPulseDrawable) upView.getBackground()).startAnimation(1000);
            ((SelectionPulseDrawable) downView.getBackground()).startAnimation(1000);
        } else {
            applyBackgrounds();
        }
    }

    /**
     * Wires three fragment-scoped view models and one shared with the activity; observers use the
     * view lifecycle, so they stop when the view is destroyed.
     */
    private void initBind() {
        (createOrderViewModel = new ViewModelProvider(this).get(TradeV2VM.class)).getCreditOrderLiveData()
                .observe(getViewLifecycleOwner(), new Observer<HttpResponse<OrderResult>>() {
            @Override
            public void onChanged(HttpResponse<OrderResult> response) {
                hideNetLoadingProgressDialog();
                // The response is attached to the pending request, tagged 1, then dispatched.
                // Error code "80825" shows a lever notice and reloads the lever list; every other
                // result goes to the result dialog. Success also advances guide stage 0 to 1 for
                // level-guide type "1".
                if (createOrderRequest != null) {
                    createOrderRequest.setCreateResponse(response);
                    createOrderRequest.setPostTag(1);
                    if (response.isSuccess()) {
                        NoviceGuideObj guide = noviceGuide;
                        if (guide != null && "1".equals(guide.getLevelGuideType())) {
                            if (noviceGuide.getGuideStage() == 0) {
                                noviceGuide.setGuideStage(1);
                            }
                            applyNoviceGuide(noviceGuide);
                        }
                    }
                    if (!response.isSuccess() && "80825".equals(response.getErrorCode())) {
                        //该杠杆不支持，提示后刷新杠杆列表
                        DialogHelper.showStyledSimpleDialog(requireContext(), 2, response.getErrorInfo(),
                                getResources().getString(R.string.s6_309), new DialogModule.OnButtonClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                AnalyticsUtils.logEvent2(requireContext(), "click_know_leverage_not_support");
                            }
                        });
                        if (leverViewModel != null && productSpec != null) {
                            leverViewModel.queryProductLeversData(productCode, productSpec.getProductId());
                        }
                        AnalyticsUtils.logEvent2(requireContext(), "show_leverage_not_support");
                    } else {
                        OrderSuccessDialogManager.getInstance().onTradeOrderResult(createOrderRequest, new DismissListener() {
                            @Override
                            public void onDismiss() {
                                // Closing the result dialog may offer the one-tap create
                                // prompt, except after a one-click order.
                                if (!createOrderRequest.isOneClickTrade()) {
                                    OrderSuccessDialogManager.getInstance().countOneTapCreate(true);
                                }
                            }
                        });
                    }
                    // Product switching was locked in submitOrder; it is unlocked for any result,
                    // and the lot used is saved for next time.
                    if (ActivityUtils2.isAlive(parentAct)) {
                        parentAct.unlockProductSwitch();
                    }
                    if (lotEdit != null) {
                        String lot = lotEdit.getText().toString();
                        if (!TextUtils.isEmpty(lot)) {
                            saveLotEdit(productCode, lot);
                        }
                    }
                }
            }
        });
        (leverViewModel = new ViewModelProvider(this).get(HrmLevelVM.class)).getProductLeversState()
                .observe(getViewLifecycleOwner(), new Observer<HttpResponse<TradeQueryProductLeversObj>>() {
            // Successful lever queries go through applyLevers, which re-checks the stored levers
            // against the new lists.
            @Override
            public void onChanged(HttpResponse<TradeQueryProductLeversObj> response) {
                if (!isAdded() && isDetached()) {
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    List<TradeProductLeversObj> cashLevers = response.getData().getCashLevers();
                    List<TradeProductLeversObj> creditLevers = response.getData().getCreditLevers();
                    applyLevers(cashLevers, creditLevers);
                }
            }
        });
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TradeSharedViewModel.class);
        (bubbleViewModel = new ViewModelProvider(this).get(NoviceGuideBubbleVm.class)).getSaveResult()
                .observe(getViewLifecycleOwner(), new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                // The save result echoes the bubble key; its prefix chooses which guide map
                // records it: "C" extra bubbles (which then schedules the recharge check), "A-b"
                // weak guide, "A-a" strong guide.
                if (stringHttpResponse.isSuccess() && stringHttpResponse.getData() != null) {
                    String data = stringHttpResponse.getData();
                    if (StringUtils2.isNotEmpty(data) && noviceGuide != null) {
                        if (data.startsWith("C")) {
                            noviceGuide.getExtraBubble().put(data, Boolean.TRUE);
                            scheduleBubbleCheck();
                        } else if (data.startsWith("A-b")) {
                            noviceGuide.getLeverWeakGuide().put(data, Boolean.TRUE);
                        } else if (data.startsWith("A-a")) {
                            noviceGuide.getLeverStrongGuide().put(data, Boolean.TRUE);
                        }
                    }
                }
            }
        });
        sharedViewModel.getTabLiveData().observe(getViewLifecycleOwner(), typeId -> updateCryptoTag(typeId));
        sharedViewModel.getPositionLiveData().observe(getViewLifecycleOwner(), positions -> updateSpaceList(positions));
        sharedViewModel.getOrderTypeLiveData().observe(getViewLifecycleOwner(), lever -> applyCashLever(lever));
    }

    /**
     * Saves the lot in up to three places: the product setting when its type is "2", the per-type
     * keys through saveLotByType, and for position type "1" also the plain per-product key, whose
     * name is then added to the key list once.
     */
    private void saveLotEdit(String code, String lotNum) {
        if (StringUtils2.isEmpty(lotNum)) {
            LogUtil2.error(TAG, "不能为空");
            return;
        }
        positionType = loadPositionType();
        Map<String, String> setting = LotSettingManager.getInstance().getProductSetting(code);
        if (setting != null && !setting.isEmpty()) {
            String type = setting.get("type");
            if ("2".equals(type)) {
                LotSettingManager.getInstance().saveProductSetting(type, code, lotNum);
            }
        }
        saveLotByType(code, lotNum);
        if ("1".equals(positionType)) {
            AppPrefs prefs = AppPrefs.store;
            String allKeys = prefs.get("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
            SpUtils.putString(getContext(), "key_save_last_edit_lot_" + code, lotNum);
            // Wrapping both sides in commas makes the contains test match whole keys only, so a
            // key for product "A1" is not taken as present because "A10" is.
            if (!(allKeys + ",").contains(",key_save_last_edit_lot_" + code + ",")) {
                String newKeys = allKeys + ",key_save_last_edit_lot_" + code;
                prefs.put("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), newKeys);
            }
            String savedLot = SpUtils.getString(getContext(), "key_save_last_edit_lot_" + code);
            LogUtil2.error(TAG, "记录当前缓存的品种手数=" + savedLot);
        }
    }

    /**
     * Saves the lot under both the multi-type and other-type keys for this user and product, then
     * adds each key name to the comma-joined list that clearSavedLots walks.
     */
    private void saveLotByType(String code, String lotNum) {
        AppPrefs prefs = AppPrefs.store;
        prefs.put("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code, lotNum);
        prefs.put("key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code, lotNum);
        String allKeys = prefs.get("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
        if (!(allKeys + ",").contains(",key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code + ",")) {
            allKeys = allKeys + ",key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code;
        }
        String newKeys = !(allKeys + ",").contains(",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code + ",")
                ? allKeys + ",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code : allKeys;
        prefs.put("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), newKeys);
        String savedLot = prefs.get("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code, "");
        LogUtil2.error(TAG, "记录当前缓存的品种手数=" + savedLot);
    }

    /**
     * Type "1" items store their value as the ratio; any other type stores it as the fast number,
     * each cached per user and product.
     */
    private void saveSpacePosition(TradePositionItemObj space) {
        if ("1".equals(space.getType())) {
            positionRatio = space.getValue();
            AppPrefs.store.put("KEY_POSITION_RATIO" + UserInfoDao.getCurrentUserId() + productCode, positionRatio);
        } else {
            positionFastNumber = space.getValue();
            AppPrefs.store.put("KEY_POSITION_FAST_NUMBER" + UserInfoDao.getCurrentUserId() + productCode, positionFastNumber);
        }
    }

    /**
     * The selected direction gets its trade color and pulse color; the other gets the neutral
     * pair. Both drawables wrap the same tinted rounded background.
     */
    private void applyBackgrounds() {
        Drawable originalDrawable = ImageUtils.tintDrawableResWithColorRes(getContext(), R.drawable.white_round_4dp, com.landaria.echatsdk.R.color.white);
        if (upView.isSelected()) {
            upView.setBackground(new SelectionPulseDrawable(new Drawable[]{originalDrawable},
                    getContext().getResources().getColor(R.color.color_opt_gt),
                    getContext().getResources().getColor(R.color.trade_up_anim)));
            downView.setBackground(new SelectionPulseDrawable(new Drawable[]{originalDrawable},
                    getContext().getResources().getColor(R.color.color_F2F3F9_or_25282F),
                    getContext().getResources().getColor(R.color.color_D4D6E0_or_0F0F0F)));
        } else {
            downView.setBackground(new SelectionPulseDrawable(new Drawable[]{originalDrawable},
                    getContext().getResources().getColor(R.color.trade_down),
                    getContext().getResources().getColor(R.color.trade_down_anim)));
            upView.setBackground(new SelectionPulseDrawable(new Drawable[]{originalDrawable},
                    getContext().getResources().getColor(R.color.color_F2F3F9_or_25282F),
                    getContext().getResources().getColor(R.color.color_D4D6E0_or_0F0F0F)));
        }
    }

    //价格末尾的点位部分用小字号显示
    private void setPriceText(TextView priceText, String priceValue, TradeProduct tradeProduct) {
        if (priceText != null && priceValue != null) {
            int pointLength = getPointOffset(tradeProduct);
            if (pointLength > 0) {
                int splitIndex = priceValue.length() - pointLength;
                int textSize = (int) (priceText.getTextSize() * 0.75);
                SpannableUtils.with(priceText).append(priceValue.substring(0, splitIndex)).append(priceValue.substring(splitIndex)).absoluteSize(textSize).apply();
            } else {
                priceText.setText(priceValue);
            }
        }
    }

    // 返回值：0-余额充足，1-需切换支付方式，-1-资金不足，3-需调整杠杆，2/4-气泡已显示，5-刚显示气泡
    private int checkLeverageStatus() {
        AccountInfo accountInfo = this.accountInfo;
        String balance;
        if (accountInfo != null) {
            balance = DecimalUtils.formatDecimal(accountInfo.getBalance(), 2);
        } else {
            balance = "0";
        }
        VoucherSelectObj vouchers = selectedVouchers;
        String creditAmount;
        if (vouchers == null) {
            creditAmount = DecimalUtils.formatDecimal(NumberUtils.textOrDefault(walletAmount, "0"), 2);
        } else {
            creditAmount = DecimalUtils.formatDecimal(vouchers.getTotalAmount(), 2);
        }
        String totalAmount = amountText.getText().toString();
        if (StringUtils2.isNotEmpty(totalAmount)) {
            totalAmount = totalAmount.replace(AppSettings.getInstance().getCurrencySymbol(), "");
        }
        boolean isCreditMode = this.isCreditMode;
        int status = 0;
        int maxLever = -1;
        if (isCreditMode) {
            if (!(NumberUtils.toDoubleOrDefault(creditAmount, 0.0) > NumberUtils.toDoubleOrDefault(totalAmount, 0.0))) {
                if (!(NumberUtils.toDoubleOrDefault(balance, 0.0) > NumberUtils.toDoubleOrDefault(totalAmount, 0.0))) {
                    status = -1;
                } else {
                    status = 1;
                }
            }
        } else if (!(NumberUtils.toDoubleOrDefault(balance, 0.0) > NumberUtils.toDoubleOrDefault(totalAmount, 0.0))) {
            if (!(NumberUtils.toDoubleOrDefault(creditAmount, 0.0) > NumberUtils.toDoubleOrDefault(totalAmount, 0.0))) {
                status = -1;
            } else {
                status = 1;
            }
        }
        if (status == 0) {
            return status;
        }
        if (status == 1) {
            LinearLayout payBubble = this.payBubble;
            if (payBubble != null && payBubble.getVisibility() == View.VISIBLE) {
                return 2;
            }
            NoviceGuideObj noviceGuide = this.noviceGuide;
            if (noviceGuide != null) {
                boolean payShown = noviceGuide.isBubbleShown("C-b-2");
                boolean leverShown = this.noviceGuide.isBubbleShown("C-b-1");
                String bubbleText = LanguageMapManager.getInstance().getText("C-b-2");
                if (!payShown && !leverShown && StringUtils2.isNotEmpty(bubbleText)) {
                    showChangeBubble(bubbleText);
                    return 5;
                }
            }
            return status;
        }
        TradeProduct tradeProduct = this.tradeProduct;
        if (tradeProduct != null) {
            List<TradeProductLeversObj> levers;
            if (useCredit) {
                levers = tradeProduct.getCreditLevers();
            } else {
                levers = tradeProduct.getCashLevers();
            }
            if (ListUtils.isNotEmpty(levers)) {
                String defaultLever = null;
                maxLever = -1;
                for (TradeProductLeversObj obj : levers) {
                    if ("1".equals(obj.getIsDefault())) {
                        defaultLever = obj.getLever();
                    }
                    if (maxLever == -1) {
                        maxLever = Integer.parseInt(obj.getLever());
                        continue;
                    }
                    maxLever = Math.max(maxLever, Integer.parseInt(obj.getLever()));
                }
                if (this.isCreditMode && StringUtils2.isNotEmpty(defaultLever)) {
                    maxLever = Integer.parseInt(defaultLever);
                }
            }
        }
        // E.g. in cash mode with a balance of 30, a lot needing 60 at the current lever but 15 at
        // the maximum lever gives 3, because 30 > 15.
        if (maxLever > 0) {
            String needMargin = calcLeverLot(lotEdit.getText().toString(), String.valueOf(maxLever));
            if (this.isCreditMode ? NumberUtils.toDoubleOrDefault(creditAmount, 0.0) > NumberUtils.toDoubleOrDefault(needMargin, 0.0)
                    : NumberUtils.toDoubleOrDefault(balance, 0.0) > NumberUtils.toDoubleOrDefault(needMargin, 0.0)) {
                status = 3;
            }
        }
        if (status == 3) {
            LinearLayout leverBubble = this.leverBubble;
            if (leverBubble != null && leverBubble.getVisibility() == View.VISIBLE) {
                return 4;
            }
            NoviceGuideObj noviceGuide = this.noviceGuide;
            if (noviceGuide != null) {
                boolean leverShown = noviceGuide.isBubbleShown("C-b-1");
                boolean payShown = this.noviceGuide.isBubbleShown("C-b-2");
                String bubbleText = LanguageMapManager.getInstance().getText("C-b-1");
                if (!leverShown && !payShown && StringUtils2.isNotEmpty(bubbleText)) {
                    showLeverBubble(bubbleText);
                    return 5;
                }
            }
        }
        return status;
    }

    /**
     * Filled text uses bold 24sp; an empty field sizes its hint down to the field width with
     * normal weight.
     */
    private void adjustLotTextSize(EditText editText) {
        if (editText != null) {
            if (editText.getText() != null && StringUtils2.isNotEmpty(editText.getText().toString())) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
                editText.setTypeface(null, Typeface.BOLD);
            } else if (editText.getHint() != null) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, measureTextSize(editText.getHint().toString(), editText.getWidth()));
                editText.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    //按指定杠杆计算所需保证金
    private String calcLeverLot(String editLot, String currLever) {
        if (tradeProduct == null) {
            return null;
        }
        if (this.marginFormula == null && this.liteMarginFormula == null) {
            return null;
        }
        TradeProductSpec productSpec = this.productSpec;
        String weight;
        if (productSpec != null) {
            weight = productSpec.getWeight();
        } else {
            weight = "0";
        }
        String currentPrice = NumberUtils.stringOrDefault(sellValueText.getText().toString(), "0");
        String wantPrice = NumberUtils.stringOrDefault(buyValueText.getText().toString(), "0");
        TradeProductMarginFormulaLiteObj liteMarginFormula = this.liteMarginFormula;
        if (liteMarginFormula != null) {
            return TradeFormulaCalc.calcLiteMarginPrice(productCode, buyType, editLot, currLever, weight, currentPrice, wantPrice, liteMarginFormula, "建仓Lite");
        }
        TradeProductMarginFormulaObj marginFormula = this.marginFormula;
        if (marginFormula != null) {
            return TradeFormulaCalc.calcMarginPrice(buyType, editLot, currLever, weight, currentPrice, wantPrice, marginFormula, "建仓");
        }
        return null;
    }

    // 根据当前选择的方式刷新止损值
    private void refreshStopLoss(int type) {
        Switch stopLossSwitch = this.stopLossSwitch;
        if (stopLossSwitch != null && stopLossSwitch.isChecked()) {
            String currentPrice = sellValueText.getText().toString();
            String tradePrice = buyType == 2 ? buyValueText.getText().toString() : currentPrice;
            if (stopLossPointValid) {
                boolean affordable = stopLossAffordable = OrderSuccessDialogManager.getInstance().isStopPriceValid(stopLossPoint, isCreditMode, 1, tradeProduct, productSpec);
                stopLossPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(tradePrice, stopLossPoint, buyType, 1, tradeProduct);
                SpannableUtils.with(stopLossValueText).append(stopLossValueText.getPrefix()).append(stopLossPrice)
                        .color(affordable ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)
                        : ContextCompat.getColor(getContext(), R.color.color_f42855)).apply();
            } else {
                String newStopPoint = OrderSuccessDialogManager.getInstance().calculateStopPrice(tradePrice, stopLossPrice, buyType, 1, tradeProduct);
                boolean affordable;
                if ("0".equals(NumberUtils.textOrDefault(newStopPoint, "0"))) {
                    affordable = false;
                } else {
                    affordable = OrderSuccessDialogManager.getInstance().isStopPriceValid(newStopPoint, isCreditMode, 1, tradeProduct, productSpec);
                }
                stopLossAffordable = affordable;
                if (affordable) {
                    stopLossPoint = newStopPoint;
                }
                SpannableUtils.with(stopLossValueText).append(stopLossValueText.getPrefix()).append(stopLossPrice)
                        .color(affordable ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)
                        : ContextCompat.getColor(getContext(), R.color.color_f42855)).apply();
            }
            if (type == 1 && !stopLossAffordable) {
                this.stopLossSwitch.setChecked(false);
            }
        }
    }

    // 根据当前选择的方式刷新止盈值
    private void refreshTakeProfit(int type) {
        Switch takeProfitSwitch = this.takeProfitSwitch;
        if (takeProfitSwitch != null && takeProfitSwitch.isChecked()) {
            String currentPrice = sellValueText.getText().toString();
            String tradePrice = buyType == 2 ? buyValueText.getText().toString() : currentPrice;
            if (takeProfitPointValid) {
                boolean affordable = takeProfitAffordable = OrderSuccessDialogManager.getInstance().isStopPriceValid(stopProfitPoint, isCreditMode, 0, tradeProduct, productSpec);
                stopProfitPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(tradePrice, stopProfitPoint, buyType, 0, tradeProduct);
                SpannableUtils.with(takeProfitValueText).append(takeProfitValueText.getPrefix()).append(stopProfitPrice)
                        .color(affordable ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)
                        : ContextCompat.getColor(getContext(), R.color.color_f42855)).apply();
            } else {
                String newStopPoint = OrderSuccessDialogManager.getInstance().calculateStopPrice(tradePrice, stopProfitPrice, buyType, 0, tradeProduct);
                boolean affordable;
                if ("0".equals(NumberUtils.textOrDefault(newStopPoint, "0"))) {
                    affordable = false;
                } else {
                    affordable = OrderSuccessDialogManager.getInstance().isStopPriceValid(newStopPoint, isCreditMode, 0, tradeProduct, productSpec);
                }
                takeProfitAffordable = affordable;
                if (affordable) {
                    stopProfitPoint = newStopPoint;
                }
                SpannableUtils.with(takeProfitValueText).append(takeProfitValueText.getPrefix()).append(stopProfitPrice)
                        .color(affordable ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)
                        : ContextCompat.getColor(getContext(), R.color.color_f42855)).apply();
            }
            if (type == 1 && !takeProfitAffordable) {
                this.takeProfitSwitch.setChecked(false);
            }
        }
    }

    /**
     * Tapping the pay bubble or its title flips the pay mode; "C-b-2" is recorded as shown as soon
     * as it appears.
     */
    private void showChangeBubble(String changeBubbleTxt) {
        if (noviceGuide != null) {
            hideRechargeBubble();
            payBubble.setVisibility(View.VISIBLE);
            payBubble.setMsgTitleText(changeBubbleTxt);
            payBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("C-b-2-b"));
            payBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                @Override
                public void onBubbleClick(View view) {
                    if (noviceGuide.getFlowType() == 1) {
                        AnalyticsUtils.logEvent2(getContext(), "A8_stpay_click");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "new_marm_pos_paybob1_click");
                    }
                    if (isCreditMode) {
                        selectCashMode(false);
                    } else {
                        selectCreditMode(false);
                    }
                }

                @Override
                public void onTitleClick(View view) {
                    onBubbleClick(view);
                }

                @Override
                public void onMoreClick(View view) {
                }

                @Override
                public void onCloseClick(View view) {
                    dismissBubble("C-b-2", payBubble);
                }
            });
            if (noviceGuide.getFlowType() == 1) {
                AnalyticsUtils.logEvent2(getContext(), "A8_stpay_show");
            } else {
                AnalyticsUtils.logEvent2(getContext(), "new_marm_pos_paybob1_show");
            }
            NoviceGuideBubbleVm bubbleViewModel = this.bubbleViewModel;
            if (bubbleViewModel != null) {
                bubbleViewModel.saveNoviceBubble("C-b-2");
            }
        }
    }

    /**
     * Computes the largest lot the available funds allow at the current lever and shows it in the
     * lot hint. Credit mode clamps only to the credit range (max falls back to 0.5); cash mode
     * clamps only to the spec range. E.g. credit mode with 0.8 computed and a credit max of 0.5
     * shows 0.5.
     */
    public void updateMarginLot() {
        if (tradeProduct == null) {
            return;
        }
        if (marginFormula == null && liteMarginFormula == null) {
            return;
        }
        AccountInfo accountInfo = this.accountInfo;
        if (accountInfo == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        String availableMargin;
        if (isCreditMode) {
            VoucherSelectObj vouchers = selectedVouchers;
            availableMargin = vouchers == null ? DecimalUtils.roundStringScaled(walletAmount, 2)
                    : DecimalUtils.roundStringScaled(vouchers.getTotalAmount(), 2);
        } else {
            availableMargin = DecimalUtils.roundStringScaled(accountInfo.getBalance(), 2);
        }
        LogUtil2.error(TAG, "availableMargin:" + availableMargin + "shipSpace:=  marginPrice：" + availableMargin);
        String leverValue = leverText.getText().toString();
        String shipSpace = !TextUtils.isEmpty(leverValue) ? leverValue.replace("1:", "") : leverValue;
        TradeProductSpec productSpec = this.productSpec;
        String productWeight = productSpec != null ? productSpec.getWeight() : "0";
        String currentPrice = NumberUtils.textOrDefault(sellValueText.getText().toString(), "0");
        String wantPrice = NumberUtils.textOrDefault(buyValueText.getText().toString(), "0");
        //可开的最大手数
        String inputLot = TradeFormulaCalc.calcBuyLot(productCode, buyType, availableMargin, shipSpace, productWeight, currentPrice, wantPrice, marginFormula, liteMarginFormula, "建仓", null);
        LogUtil2.error(TAG, "editLot =" + inputLot);
        hintLot = inputLot;
        String reMaxLot = "" + this.productSpec.getMaxSl();
        String reMinLot = this.productSpec.getMinSl();
        double inputValue = NumberUtils.toDoubleOrDefault(inputLot, 0.0);
        if (isCreditMode) {
            double creditMaxLot = NumberUtils.toDoubleOrDefault(tradeProduct.getMaxCreditNumber(), 0.5);
            String creditMinLot = "" + tradeProduct.getMinCreditNumber();
            if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) > creditMaxLot) {
                inputLot = "" + creditMaxLot;
                hintLot = inputLot;
            } else if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) < NumberUtils.toDoubleOrDefault(creditMinLot, 0.0)) {
                hintLot = creditMinLot;
                inputLot = creditMinLot;
            }
        } else if (inputValue < NumberUtils.toDoubleOrDefault(reMinLot, 0.0)) {
            hintLot = reMinLot;
            inputLot = reMinLot;
        } else if (inputValue > NumberUtils.toDoubleOrDefault(reMaxLot, 0.0)) {
            hintLot = reMaxLot;
            inputLot = reMaxLot;
        }
        LogUtil2.error(TAG, "得到当前最大可购买手数=" + inputValue);
        String sellHint = getResources().getString(R.string.s6_608, inputLot);
        String hintStr = buyType == 2 ? getResources().getString(R.string.s6_607, inputLot) : sellHint;
        lotEdit.setHint(hintStr);
        adjustLotTextSize(lotEdit);
    }

    /**
     * Error state: red background and text, the message shown, and the estimated amount replaced
     * by "- -".
     */
    public void showLotError(String errorInfo) {
        lotEdit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_line_edit_error));
        editErrorText.setVisibility(View.VISIBLE);
        editErrorText.setText(errorInfo);
        amountText.setText("- -");
        lotEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f42855));
    }

    /**
     * Blank or zero input falls back to the default 0.01 hint. Otherwise the credit range (credit
     * mode only) and then the spec range are checked; the first failure shows its message and
     * stops, and only a lot in range refreshes the hint, the estimated amount and the credit note,
     * in that order.
     */
    public void validateLot(boolean hasSaveLot) {
        if (tradeProduct == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        String inputLot = lotEdit.getText().toString();
        if (!StringUtils2.isBlank(inputLot) && NumberUtils.toDoubleOrDefault(inputLot, 0.0) != 0.0) {
            double inputValue = NumberUtils.toDoubleOrDefault(inputLot, 0.0);
            tradeLotText.setText(getResources().getString(R.string.s6_545));
            String reMaxLot = "" + productSpec.getMaxSl();
            String reMinLot = productSpec.getMinSl();
            if (isCreditMode) {
                double creditMaxLot = NumberUtils.toDoubleOrDefault(tradeProduct.getMaxCreditNumber(), 0.5);
                String creditMinLot = "" + tradeProduct.getMinCreditNumber();
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) > creditMaxLot) {
                    showLotError(getResources().getString(R.string.s6_531, "" + creditMaxLot));
                    return;
                }
                if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) < NumberUtils.toDoubleOrDefault(creditMinLot, 0.0)) {
                    showLotError(getResources().getString(R.string.s6_528, creditMinLot));
                    return;
                }
            }
            if (inputValue < NumberUtils.toDoubleOrDefault(reMinLot, 0.0)) {
                showLotError(getResources().getString(R.string.s6_528, reMinLot));
                return;
            }
            if (inputValue > NumberUtils.toDoubleOrDefault(reMaxLot, 0.0)) {
                showLotError(getResources().getString(R.string.s6_544, reMaxLot));
                return;
            }
            resetLotError();
            updateLotHint();
            updateEstimatedAmount();
            updateCreditNoteVisibility();
            return;
        }
        updateLotHintForDefault();
    }

    /**
     * The flag is set before setText so the text watcher saves the lot instead of dispatching a
     * manual-input event. The item equal in value and type to the event is marked selected; -1
     * clears the selection when none matches.
     */
    public void applyChangeData(TradeRateEvent changeDataObj) {
        isRecommendInput = true;
        lotChangeData = changeDataObj;
        LogUtil2.error(TAG, "changeDataObj ==" + new Gson().toJson(changeDataObj));
        lotEdit.setText(changeDataObj.getLotValue());
        boolean hasItems = ListUtils.isNotEmpty(spaceItems);
        int position = -1;
        if (hasItems) {
            for (int i = 0; i < spaceItems.size(); i++) {
                TradePositionItemObj item = spaceItems.get(i);
                if (DecimalUtils.toDouble(item.getValue())
                        == DecimalUtils.toDouble(changeDataObj.getValue())
                        && item.getType().equals(changeDataObj.getType())) {
                    item.setSelected(true);
                    position = i;
                } else {
                    item.setSelected(false);
                }
            }
        }
        lotServiceSynced = false;
        shipSpaceLayout.setServiceInit(false);
        shipSpaceLayout.setSelectedPosition(position);
    }

    /**
     * Switches to buy (2), restyles both buttons and the submit background, then rebuilds the hint
     * from the stored hintLot without a new calculation.
     */
    public void selectQuickTab() {
        if (isAdded() && !isDetached() && getActivity() != null) {
            downView.setSelected(false);
            upView.setSelected(true);
            applyBackgrounds();
            buyType = 2;
            validateLot(false);
            submitButton.setBackgroundResource(R.drawable.qucik_trade_submit);
            refreshOrderButton();
            updateCopySwitch(false, false);
            String sellHint = getResources().getString(R.string.s6_608, hintLot);
            String hintStr = buyType == 2 ? getResources().getString(R.string.s6_607, hintLot) : sellHint;
            lotEdit.setHint(hintStr);
            adjustLotTextSize(lotEdit);
        }
    }

    /**
     * Gathers the usable credits: the normal credit when its amount is above 0, plus each limit
     * credit that reports itself enabled for this product's contract.
     */
    public void setWalletInfo(CreditInfo myWalletInfoObj) {
        if (myWalletInfoObj != null) {
            List list = new ArrayList<>();
            hasWalletInfo = CreditInfo.FLAG_YES.equals(myWalletInfoObj.getActive());
            MyWalletNormalCreditObj normalCredit = myWalletInfoObj.getNormalCredit();
            if (normalCredit != null && DecimalUtils.toDouble(normalCredit.getAmount()) > 0.0) {
                WalletCredit credit = new WalletCredit(normalCredit);
                credit.setAmount(normalCredit.getAmount());
                list.add(credit);
            }
            if (myWalletInfoObj.getLimitCredits() != null) {
                for (MyWalletLimitCreditsObj limitCredit : myWalletInfoObj.getLimitCredits()) {
                    WalletCredit credit = new WalletCredit(limitCredit, true, tradeProduct.getContract());
                    if (credit.isEnabled()) {
                        list.add(credit);
                    }
                }
            }
            walletVouchers = new VoucherSelectObj(false, "", list);
            LogUtil2.debug(TAG, "获取卷 的信息结果：" + walletVouchers);
        }
    }

    /**
     * Switches to sell (1); same steps as selectQuickTab with the sell styling and hint.
     */
    public void selectRegularTab() {
        if (isAdded() && !isDetached() && getActivity() != null) {
            downView.setSelected(true);
            upView.setSelected(false);
            applyBackgrounds();
            buyType = 1;
            validateLot(false);
            submitButton.setBackgroundResource(R.drawable.qucik_trade_submit_green);
            refreshOrderButton();
            updateCopySwitch(false, false);
            String sellHint = getResources().getString(R.string.s6_608, hintLot);
            String hintStr = buyType == 2 ? getResources().getString(R.string.s6_607, hintLot) : sellHint;
            lotEdit.setHint(hintStr);
            adjustLotTextSize(lotEdit);
        }
    }

    /**
     * Opens the stop dialog with the trade side, lot, point size and limits; one point is
     * calculatePoint × pointStep, e.g. 10 × 0.00001 gives 0.0001. Needs both spec and product.
     */
    public void showPlDialog(String title, int setType, boolean validPoint, String defaultPoint, String defaultPrice,
            PlDialog.PlCallback plCallBack) {
        if (this.productSpec == null) {
            return;
        }
        if (tradeProduct == null) {
            return;
        }
        String buyPrice = sellValueText.getText().toString();
        String sellPrice = sellValueText.getText().toString();
        if (buyType == 2) {
            sellPrice = buyValueText.getText().toString();
            buyPrice = buyValueText.getText().toString();
        }
        TradeProductSpec productSpec = this.productSpec;
        String oneDiff = "";
        String ykUnit;
        String yk;
        if (productSpec != null && tradeProduct != null) {
            yk = productSpec.getYk();
            ykUnit = tradeProduct.getYkUnit();
            oneDiff = DecimalUtils.multiplyDecimal(tradeProduct.getCalculatePoint(), tradeProduct.getPointStep()).toEngineeringString();
        } else {
            yk = "";
            ykUnit = "";
        }
        String lot = NumberUtils.textOrDefault(lotEdit.getText(), "0");
        (plDialog = new PlDialog(getContext())).setTitleText(title);
        plDialog.setCallback(plCallBack);
        TradeOrderParams2 tradeOrderParams = new TradeOrderParams2().setOneDiff(oneDiff).setYk(yk)
                .setYkUnit(ykUnit).setLot(lot).setTradePrice(sellPrice).setOptBuySell(buyPrice).setVailPoint(validPoint).setSetPoint(defaultPoint).setSetPrice(defaultPrice).setSetType(setType)
                .setMinStopProfit(tradeProduct.getMinStopProfit()).setMinStopLoss(tradeProduct.getMinStopLoss())
                .setVoucherMaxStopProfit(DecimalUtils.toDouble(this.productSpec.getVoucherMaxStopProfit()))
                .setVoucherMaxStopLoss(DecimalUtils.toDouble(this.productSpec.getVoucherMaxStopLoss())).setUseVoucher(quanCheckIcon.isSelected()).setTypeBuy(buyType)
                .setMMaxPointList(this.productSpec.getStopPlRange()).setCode(productCode).setPlFormula(tradeProduct.getPlFormula());
        plDialog.setType("create");
        plDialog.showWithParams(tradeOrderParams);
    }

    /**
     * Shows the strong guide unless the hand was already tapped and the lever bubble was shown or
     * has no text. "A-a-3-1-h" is recorded every time the overlay is shown, so the next call finds
     * it and shows the overlay without the hand animation.
     */
    public void applyNoviceGuide(NoviceGuideObj noviceGuideObj) {
        noviceGuide = noviceGuideObj;
        if (guideLayout == null) {
            return;
        }
        if (ModuleSwitch.finishBubbleGuideStatus()) {
            guideLayout.setVisibility(View.GONE);
        } else {
            boolean guideClickHideStatus = noviceGuideObj.isBubbleShown("A-a-3-1-h"); //小手是否已点击
            boolean leverGuideHideStatus = noviceGuideObj.isBubbleShown("A-a-3-1");
            String defaultValue = LanguageMapManager.getInstance().getText("A-a-3-1");
            if (guideClickHideStatus && (leverGuideHideStatus || !StringUtils2.isNotEmpty(defaultValue))) {
                AnalyticsUtils.logEvent2(getContext(), "new_mars_page3_hand_dis");
                guideLayout.setVisibility(View.GONE);
            } else {
                guideLayout.setVisibility(View.VISIBLE);
                if (guideClickHideStatus) {
                    this.guideAnimation.cancelAnimation();
                    this.guideAnimation.setVisibility(View.GONE);
                    guideClickView.setVisibility(View.INVISIBLE);
                    AnalyticsUtils.logEvent2(getContext(), "new_mars_page3_hand_dis");
                } else {
                    guideClickView.setVisibility(View.VISIBLE);
                    if (!this.guideAnimation.isAnimating()) {
                        this.guideAnimation.playAnimation();
                    }
                    checkQuickGuide();
                    AnalyticsUtils.logEvent2(getContext(), "new_mars_page3_hand_show");
                }
                if (!leverGuideHideStatus && StringUtils2.isNotEmpty(defaultValue)) {
                    hideRechargeBubble();
                    guideBubble.setVisibility(View.VISIBLE);
                    String content;
                    if (noviceGuideObj.getNewGuide() != null) {
                        content = noviceGuideObj.getNewGuide().getTitle();
                    } else {
                        content = null;
                    }
                    if (StringUtils2.isNotEmpty(content)) {
                        guideBubble.setMsgTitleText(content);
                    } else {
                        guideBubble.setMsgTitleText(defaultValue);
                    }
                    guideBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                        @Override
                        public void onBubbleClick(View view) {
                            AnalyticsUtils.logEvent2(getContext(), "new_mars_page3_ordbob1_click");
                            dismissBubble("A-a-3-1", guideBubble);
                        }

                        @Override
                        public void onTitleClick(View view) {
                            onBubbleClick(view);
                        }

                        @Override
                        public void onMoreClick(View view) {
                        }

                        @Override
                        public void onCloseClick(View view) {
                        }
                    });
                }
                dismissBubble("A-a-3-1-h", null);
                notifyGuideStep();
                if (noviceGuideObj.getFlowType() == 1) {
                    AnalyticsUtils.logEvent2(getContext(), "A8_stbig3_show");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "new_mars_page3_show");
                }
            }
        }
    }

    /**
     * For account kind 0 the dismissal goes to the per-user pref; other kinds record "C-b-3"
     * through the view model.
     */
    public void dismissRechargeBubble() {
        if (isAdded() && !isDetached()) {
            LinearLayout rechargeBubble = this.rechargeBubble;
            if (rechargeBubble != null && rechargeBubble.getVisibility() == View.VISIBLE) {
                this.rechargeBubble.setVisibility(View.GONE);
                if (TradeHelper.getAccountKind(getContext()) == 0) {
                    AppPrefs.store.put("key_user_recharge_bubble_show_status"
                            + TradeHelper.getUserId(getContext()), Boolean.TRUE);
                } else {
                    dismissBubble("C-b-3", this.rechargeBubble);
                }
            }
        }
    }

    /**
     * Applies the pay mode asked for in the arguments as a default selection, so bubbles are left
     * alone, then refreshes the lever label without a toast.
     */
    public void initPayMode() {
        if (useCredit) {
            selectCreditMode(true);
            refreshLeverText(false);
        } else {
            selectCashMode(true);
            refreshLeverText(false);
        }
        payModeInitState = 1;
    }

    /**
     * Weak guide bubbles above and below the lot area. The top one is posted until lotEdit is laid
     * out, and its tap opens the keyboard 300ms after the bubble closes.
     */
    public void applyLeverBubbles(NoviceGuideObj noviceGuideObj) {
        noviceGuide = noviceGuideObj;
        if (noviceGuideObj != null && topWeakBubble != null) {
            if (ModuleSwitch.finishBubbleGuideStatus()) {
                topWeakBubble.setVisibility(View.GONE);
                bottomWeakBubble.setVisibility(View.GONE);
            } else {
                boolean topStatus = noviceGuideObj.isBubbleShown("A-b-3-1");
                String topText = LanguageMapManager.getInstance().getText("A-b-3-1");
                if (!topStatus && StringUtils2.isNotEmpty(topText)) {
                    lotEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            topWeakBubble.setVisibility(View.VISIBLE);
                            topWeakBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("A-b-3-1-b"));
                            topWeakBubble.setTipMsgTitle(topText);
                            topWeakBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                                @Override
                                public void onBubbleClick(View view) {
                                    AnalyticsUtils.logEvent2(getContext(), "new_marw_pos_leverbob1_click");
                                    dismissBubble("A-b-3-1", topWeakBubble);
                                    lotEdit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.showKeyboard(lotEdit);
                                        }
                                    }, 300L);
                                }

                                @Override
                                public void onTitleClick(View view) {
                                    onBubbleClick(view);
                                }

                                @Override
                                public void onMoreClick(View view) {
                                }

                                @Override
                                public void onCloseClick(View view) {
                                    dismissBubble("A-b-3-1", topWeakBubble);
                                }
                            });
                            AnalyticsUtils.logEvent2(getContext(), "new_marw_pos_leverbob1_show");
                        }
                    });
                } else {
                    topWeakBubble.setVisibility(View.GONE);
                }
                boolean bottomStatus = noviceGuideObj.isBubbleShown("A-b-3-2");
                String bottomText = LanguageMapManager.getInstance().getText("A-b-3-2");
                if (!bottomStatus && StringUtils2.isNotEmpty(bottomText)) {
                    bottomWeakBubble.setVisibility(View.VISIBLE);
                    bottomWeakBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("A-b-3-2-b"));
                    bottomWeakBubble.setTipMsgTitle(bottomText);
                    bottomWeakBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                        @Override
                        public void onBubbleClick(View view) {
                            AnalyticsUtils.logEvent2(getContext(), "new_marw_pos_orderbob1_click");
                            dismissBubble("A-b-3-2", bottomWeakBubble);
                        }

                        @Override
                        public void onTitleClick(View view) {
                            onBubbleClick(view);
                        }

                        @Override
                        public void onMoreClick(View view) {
                        }

                        @Override
                        public void onCloseClick(View view) {
                            dismissBubble("A-b-3-2", bottomWeakBubble);
                        }
                    });
                    AnalyticsUtils.logEvent2(getContext(), "new_marw_pos_orderbob1_show");
                } else {
                    bottomWeakBubble.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Level-guide type "1" shows the strong guide only when isStartGuide is true; other types get
     * the weak bubbles. The recharge check is scheduled in both cases.
     */
    public void startNoviceGuide(NoviceGuideObj noviceGuideObj, boolean isStartGuide) {
        if (noviceGuideObj != null) {
            noviceGuide = noviceGuideObj;
            if ("1".equals(noviceGuideObj.getLevelGuideType())) {
                if (isStartGuide) {
                    applyNoviceGuide(noviceGuideObj);
                }
            } else {
                applyLeverBubbles(noviceGuideObj);
            }
            scheduleBubbleCheck();
        }
    }

    /**
     * Spread in points = (buy − sell) / (calculatePoint × pointStep); e.g. 1.2346 − 1.2344 =
     * 0.0002, divided by 0.0001 gives 2. Falls back to the product's own prices when either quote
     * is empty.
     */
    public void refreshPriceText(String buy, String sell) {
        if (tradeProduct != null && priceDiffText != null) {
            String diffPrice = DecimalUtils.formatDiff(DecimalUtils.divide(!TextUtils.isEmpty(buy)
                    && !TextUtils.isEmpty(sell) ? DecimalUtils.subtract(buy, sell)
                    : DecimalUtils.subtract(tradeProduct.getBuy(), tradeProduct.getSell()),
                    DecimalUtils.multiplyDecimal(tradeProduct.getCalculatePoint(), tradeProduct.getPointStep())
                    .toEngineeringString()));
            priceDiffText.setText(diffPrice);
        }
    }

    /**
     * Product levers win, then levers already held; only when both are blank does the default
     * flagged "1" apply. Both levers take their default from the single list that useCredit
     * selects.
     */
    public void loadLeverDefaults() {
        TradeProduct tradeProduct = this.tradeProduct;
        if (tradeProduct != null) {
            List<TradeProductLeversObj> leverLists;
            if (useCredit) {
                leverLists = tradeProduct.getCreditLevers();
            } else {
                leverLists = tradeProduct.getCashLevers();
            }
            if (ListUtils.isNotEmpty(leverLists)) {
                String defaultLever = "";
                for (TradeProductLeversObj itemObj : leverLists) {
                    if ("1".equals(itemObj.getIsDefault())) {
                        defaultLever = itemObj.getLever();
                    }
                }
                if (StringUtils2.isNotEmpty(this.tradeProduct.getCreditLever())) {
                    creditLever = this.tradeProduct.getCreditLever();
                } else if (StringUtils2.isEmpty(creditLever)) {
                    creditLever = defaultLever;
                }
                if (StringUtils2.isNotEmpty(this.tradeProduct.getLever())) {
                    cashLever = this.tradeProduct.getLever();
                } else if (StringUtils2.isEmpty(cashLever)) {
                    cashLever = defaultLever;
                }
            }
        }
    }

    /**
     * isDefault is true for programmatic selection; only a user tap dismisses the pay bubble and
     * brings back a lever tip hidden as INVISIBLE. All items become clickable again, and the typed
     * lot goes to the layout only while it did not come from a recommendation.
     */
    void selectCashMode(boolean isDefault) {
        cashCheckIcon.setSelected(true);
        quanCheckIcon.setSelected(false);
        isCreditMode = false;
        if (!isDefault && payBubble.getVisibility() == View.VISIBLE) {
            dismissBubble("C-b-2", payBubble);
        }
        if (!isDefault && leverTipsBubble.getVisibility() == View.INVISIBLE) {
            leverTipsBubble.setVisibility(View.VISIBLE);
        }
        TradeProduct tradeProduct = this.tradeProduct;
        if (tradeProduct == null) {
            return;
        }
        TradePositionsObj positionsModel = tradeProduct.getPositionsModel();
        if (positionsModel != null) {
            if (ListUtils.isNotEmpty(this.spaceItems = positionsModel.getItemList())) {
                for (TradePositionItemObj item : this.spaceItems) {
                    item.setCannotClick(false);
                }
            }
            List<TradePositionItemObj> spaceItems = this.spaceItems;
            if (spaceItems != null && !spaceItems.isEmpty()) {
                shipSpaceLayout.setVisibility(View.VISIBLE);
                shipSpaceLayout.setData(this.spaceItems);
                if (!lotServiceSynced) {
                    shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                }
                shipSpaceLayout.setSelectClickListener((item, position) -> onSpaceClick(positionsModel, item, position));
            } else {
                shipSpaceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fixed-lot items (type "0") above the credit maximum become unclickable; e.g. with a max of
     * 0.5 an item of 1 is disabled. The lever tip is hidden as INVISIBLE unless it also applies to
     * credit, so selectCashMode can bring it back. The max-lot hint is then recomputed for credit
     * funds.
     */
    void selectCreditMode(boolean isDefault) {
        cashCheckIcon.setSelected(false);
        quanCheckIcon.setSelected(true);
        isCreditMode = true;
        if (!isDefault && payBubble.getVisibility() == View.VISIBLE) {
            dismissBubble("C-b-2", payBubble);
        }
        if (!isDefault && leverTipsBubble.getVisibility() == View.VISIBLE && !showLeverTipFlag) {
            leverTipsBubble.setVisibility(View.INVISIBLE);
        }
        TradeProduct tradeProduct = this.tradeProduct;
        if (tradeProduct == null) {
            return;
        }
        TradePositionsObj positionsModel = tradeProduct.getPositionsModel();
        if (positionsModel != null) {
            this.spaceItems = positionsModel.getItemList();
            double creditMaxLot = NumberUtils.toDoubleOrDefault(this.tradeProduct.getMaxCreditNumber(), 0.5);
            if (ListUtils.isNotEmpty(this.spaceItems)) {
                for (TradePositionItemObj item : this.spaceItems) {
                    //超出信用最大手数的固定手数不可点击
                    if ("0".equals(item.getType()) && creditMaxLot < NumberUtils.toDoubleOrDefault(item.getValue(), 0.0)) {
                        item.setCannotClick(true);
                        continue;
                    }
                    item.setCannotClick(false);
                }
            }
            List<TradePositionItemObj> spaceItems = this.spaceItems;
            if (spaceItems != null && spaceItems.size() > 0) {
                shipSpaceLayout.setVisibility(View.VISIBLE);
                shipSpaceLayout.setData(this.spaceItems);
                shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                shipSpaceLayout.setSelectClickListener((item, position) -> onCreditSpaceClick(positionsModel, item, position));
            } else {
                shipSpaceLayout.setVisibility(View.GONE);
            }
        }
        updateMarginLot();
    }

    /**
     * Callers pass true only when the mode really changed, so the toast names the new lever only
     * on a switch. A blank lever is first filled by loadLeverDefaults, and the max-lot hint is
     * recomputed at the end.
     */
    public void refreshLeverText(boolean showToast) {
        if (isCreditMode) {
            if (StringUtils2.isNotEmpty(creditLever)) {
                leverText.setText("1:" + creditLever);
            } else if (tradeProduct != null) {
                loadLeverDefaults();
                leverText.setText("1:" + creditLever);
            }
            if (showToast && StringUtils2.isNotEmpty(creditLever)) {
                showCusToast(getResources().getString(R.string.s6_592, " 1:" + creditLever));
            }
        } else {
            if (StringUtils2.isNotEmpty(cashLever)) {
                leverText.setText("1:" + cashLever);
            } else if (tradeProduct != null) {
                loadLeverDefaults();
                leverText.setText("1:" + cashLever);
            }
            if (showToast && StringUtils2.isNotEmpty(cashLever)) {
                showCusToast(getResources().getString(R.string.s6_593, " 1:" + cashLever));
            }
        }
        updateMarginLot();
    }

    /**
     * Order matters: the quotes are written first because the order button, spread, validation and
     * stop labels all read them back from the price views; an open stop dialog then gets the trade
     * price of the current side.
     */
    public void onPriceChanged(Optional optional) {
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (optional == null) {
                return;
            }
            setPriceText(sellValueText, optional.getSellone(), tradeProduct);
            setPriceText(buyValueText, optional.getBuyone(), tradeProduct);
            refreshPulseAnimation();
            refreshOrderButton();
            refreshPriceText(optional.getBuyone(), optional.getSellone());
            validateLot(false);
            refreshStopLabels();
            if (plDialog != null && plDialog.isShowing()) {
                String tradePrice = sellValueText.getText().toString();
                String editPrice = buyType == 2 ? buyValueText.getText().toString() : tradePrice;
                plDialog.updatePrice(editPrice);
            }
        }
    }

    /**
     * A null formula is ignored, so the previous formula stays; validation reruns with the new
     * one.
     */
    public void setMarginFormula(TradeProductMarginFormulaObj mf) {
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (mf == null) {
                return;
            }
            marginFormula = mf;
            validateLot(false);
        }
    }

    /**
     * The Lite formula takes priority over the full formula wherever both are consulted.
     */
    public void setLiteMarginFormula(TradeProductMarginFormulaLiteObj liteMf) {
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (liteMf == null) {
                return;
            }
            liteMarginFormula = liteMf;
            validateLot(false);
        }
    }

    /**
     * The tip names the new max cash lever. In credit mode it is visible only if that lever is
     * also a credit lever, otherwise it is INVISIBLE so switching back to cash can reveal it; cash
     * mode always shows it.
     */
    public void showLeverTips(boolean isShow, String newMaxCashLever, String newMaxCreditLever) {
        if (isAdded() && !isDetached()) {
            MsgTipBubbleLayout leverTipsBubble = this.leverTipsBubble;
            if (leverTipsBubble != null) {
                if (isShow) {
                    leverTipsBubble.setMsgTitleText(getResources().getString(R.string.s6_700, "1:" + newMaxCashLever));
                    List<TradeProductLeversObj> creditLevers = tradeProduct.getCreditLevers();
                    if (ListUtils.isNotEmpty(creditLevers)) {
                        for (TradeProductLeversObj lever : creditLevers) {
                            if (newMaxCashLever.equals(lever.getLever())) {
                                showLeverTipFlag = true;
                                break;
                            }
                        }
                    }
                    if (isCreditMode) {
                        if (showLeverTipFlag) {
                            this.leverTipsBubble.setVisibility(View.VISIBLE);
                        } else {
                            this.leverTipsBubble.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        this.leverTipsBubble.setVisibility(View.VISIBLE);
                    }
                    hideRechargeBubble();
                } else {
                    showLeverTipFlag = false;
                    leverTipsBubble.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * "1" sets the credit lever and "0" the cash lever; the label changes only when the lever
     * belongs to the current mode, and other values are ignored.
     */
    public void setLeverFromPosition(String setQuan, String lever) {
        if ("1".equals(setQuan)) {
            creditLever = lever;
            if (isCreditMode) {
                leverText.setText("1:" + creditLever);
            }
        } else if ("0".equals(setQuan)) {
            cashLever = lever;
            if (!isCreditMode) {
                leverText.setText("1:" + cashLever);
            }
        }
    }

    /**
     * Restores the lot each time the page resumes. A pending change from the activity wins; then a
     * saved product setting (type "3" re-applies a percentage, others set the value directly);
     * otherwise the positionType branch chooses the source. Clear status wipes the saved lots
     * afterwards, and the max-lot hint is refreshed last.
     */
    public void refreshLot() {
        LogUtil2.error(TAG, "判断逻辑  refreshLot 22222");
        if (((TradeCreatePendingAct) getActivity()).lastChangeData != null) {
            applyChangeData(((TradeCreatePendingAct) getActivity()).lastChangeData);
            return;
        }
        if (lotEdit != null && tradeProduct != null) {
            String lastEditLot = SpUtils.getString(getContext(), "key_save_last_edit_lot_" + productCode);
            AppPrefs prefs = AppPrefs.store;
            String oldRateValue = prefs.get(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
            LogUtil2.error(TAG, "oldRateValue =" + oldRateValue);
            positionType = loadPositionType();
            TradePositionsObj positionsModel = tradeProduct.getPositionsModel();
            // Rules are loaded once; later calls keep the first list.
            if (positionsModel != null && ListUtils.isEmpty(ruleList)) {
                ruleList = positionsModel.getRuleList();
            }
            Map<String, String> setting = LotSettingManager.getInstance().getProductSetting(productCode);
            int selectedIndex = -1;
            int index = 0;
            if (setting != null && !setting.isEmpty() && positionsModel != null) {
                String settingType = setting.get("type");
                String settingValue = setting.get(settingType);
                String more = setting.get("more");
                if ("3".equals(settingType)) {
                    TradePositionItemObj spaceItem = new TradePositionItemObj();
                    spaceItem.setType("1");
                    spaceItem.setValue(settingValue);
                    // A percentage setting is turned into a lot through the usual budget path; a
                    // pending "more" flag also saves that lot under the per-type keys, then clears
                    // the flag.
                    applyLotWithTips(spaceItem, ruleList, true, "2");
                    String lot = lotEdit.getText().toString().trim();
                    LogUtil2.error(TAG, "productCode" + productCode + "还是用老key=" + lot);
                    if ("1".equals(more)) {
                        saveLotByType(productCode, lot);
                        LotSettingManager.getInstance().clearMore("3", productCode);
                    }
                    List<TradePositionItemObj> itemList = positionsModel.getItemList();
                    int matchIndex;
                    if (ListUtils.isNotEmpty(itemList)) {
                        matchIndex = -1;
                        for (int i = 0; i < itemList.size(); i++) {
                            TradePositionItemObj item = itemList.get(i);
                            if (DecimalUtils.toDouble(item.getValue())
                                    == DecimalUtils.toDouble(settingValue) && "1".equals(item.getType())) {
                                item.setSelected(true);
                                matchIndex = i;
                            } else {
                                item.setSelected(false);
                            }
                        }
                    } else {
                        matchIndex = -1;
                    }
                    if (matchIndex != -1) {
                        shipSpaceLayout.setData(itemList);
                    }
                } else if (StringUtils2.isNotEmpty(settingValue)) {
                    lotEdit.setText(settingValue);
                    List<TradePositionItemObj> itemList = positionsModel.getItemList();
                    int matchIndex;
                    if (ListUtils.isNotEmpty(itemList)) {
                        matchIndex = -1;
                        for (int i = 0; i < itemList.size(); i++) {
                            TradePositionItemObj item = itemList.get(i);
                            if (item.getValue().equals(settingValue) && "0".equals(item.getType())) {
                                item.setSelected(true);
                                matchIndex = i;
                            } else {
                                item.setSelected(false);
                            }
                        }
                    } else {
                        matchIndex = -1;
                    }
                    if (matchIndex != -1) {
                        shipSpaceLayout.setData(itemList);
                        shipSpaceLayout.setServiceInit(true);
                        shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                    }
                }
            } else {
                // Type "1" restores the last lot typed for this product unless a clear is pending,
                // then the server's default number, then the minimum lot.
                if ("1".equals(positionType)) {
                    if (!TextUtils.isEmpty(lastEditLot) && !isClearStatus(positionsModel)) {
                        lotEdit.setText(lastEditLot);
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(lastEditLot);
                    } else if (tradeProduct != null && positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                        lotEdit.setText(positionsModel.getDefaultNumber());
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(positionsModel.getDefaultNumber());
                    } else {
                        lotEdit.setText(getMinLot());
                    }
                } else if ("2".equals(positionType)) {
                    String lot = lotEdit.getText().toString().trim();
                    if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                        lotEdit.setText(lot);
                        shipSpaceLayout.setServiceInit(true);
                        shipSpaceLayout.setInputLot(lot);
                    } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                        for (TradePositionItemObj item : positionsModel.getItemList()) {
                            if (item.isSelected()) {
                                shipSpaceLayout.setServiceInit(true);
                                shipSpaceLayout.setSelectedPosition(index);
                                applyLotWithTips(item, positionsModel.getRuleList(), true, "3");
                                break;
                            }
                            index++;
                        }
                    } else {
                        lotEdit.setText(getMinLot());
                    }
                } else if ("3".equals(positionType)) {
                    String lot = prefs.get("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + productCode, "");
                    if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                        if (StringUtils2.isNotEmpty(oldRateValue)) {
                            if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                    TradePositionItemObj item = positionsModel.getItemList().get(i);
                                    if ("1".equals(item.getType()) && oldRateValue.equals(item.getValue())) {
                                        item.setSelected(true);
                                        shipSpaceLayout.setServiceInit(true);
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "9");
                                        selectedIndex = i;
                                    } else {
                                        item.setSelected(false);
                                    }
                                }
                                shipSpaceLayout.setSelectedPosition(selectedIndex);
                            }
                        } else {
                            lotEdit.setText(lot);
                            shipSpaceLayout.setServiceInit(false);
                            shipSpaceLayout.setInputLot(lot);
                        }
                    } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                        lotEdit.setText(positionsModel.getDefaultNumber());
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(positionsModel.getDefaultNumber());
                    } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                        for (TradePositionItemObj item : positionsModel.getItemList()) {
                            if (item.isSelected()) {
                                shipSpaceLayout.setServiceInit(true);
                                shipSpaceLayout.setSelectedPosition(index);
                                applyLotWithTips(item, positionsModel.getRuleList(), true, "4");
                                break;
                            }
                            index++;
                        }
                    }
                } else if ("4".equals(positionType)) {
                    String lot = lotEdit.getText().toString().trim();
                    if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                        lotEdit.setText(lot);
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(lot);
                    }
                } else if ("5".equals(positionType)) {
                    String lot = lotEdit.getText().toString().trim();
                    if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                        lotEdit.setText(lot);
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(lot);
                    } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                        for (TradePositionItemObj item : positionsModel.getItemList()) {
                            if (item.isSelected()) {
                                shipSpaceLayout.setServiceInit(true);
                                shipSpaceLayout.setSelectedPosition(index);
                                applyLotWithTips(item, positionsModel.getRuleList(), true, "5");
                                break;
                            }
                            index++;
                        }
                    } else {
                        lotEdit.setText(getMinLot());
                    }
                } else {
                    String lot = lotEdit.getText().toString().trim();
                    if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                        if (StringUtils2.isNotEmpty(oldRateValue)) {
                            if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                    TradePositionItemObj item = positionsModel.getItemList().get(i);
                                    if ("1".equals(item.getType()) && oldRateValue.equals(item.getValue())) {
                                        item.setSelected(true);
                                        shipSpaceLayout.setServiceInit(true);
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "9");
                                        selectedIndex = i;
                                    } else {
                                        item.setSelected(false);
                                    }
                                }
                                shipSpaceLayout.setSelectedPosition(selectedIndex);
                            }
                        } else {
                            lotEdit.setText(lot);
                            shipSpaceLayout.setServiceInit(false);
                            shipSpaceLayout.setInputLot(lot);
                        }
                    } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                        for (TradePositionItemObj item : positionsModel.getItemList()) {
                            if (item.isSelected()) {
                                shipSpaceLayout.setServiceInit(true);
                                shipSpaceLayout.setSelectedPosition(index);
                                if ("1".equals(item.getType())) {
                                    AppPrefs.store.put(LotSettingManager.getInstance()
                                            .getLastClickRateKey(productCode), item.getValue());
                                }
                                applyLotWithTips(item, positionsModel.getRuleList(), true, "6");
                                break;
                            }
                            index++;
                        }
                    } else {
                        lotEdit.setText(getMinLot());
                    }
                }
                // A pending clear wipes every saved lot; the server is told and the status reset
                // to "0" either way, and the server's position type is stored only when something
                // was actually cleared.
                if (isClearStatus(positionsModel)) {
                    if (clearSavedLots()) {
                        positionsModel.setClearStatus("0");
                        PositionTypeSync.clearPositionTypeOnServer();
                        if (StringUtils2.isNotEmpty(positionsModel.getPositionType())) {
                            AppPrefs.store.put("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(),
                                    positionsModel.getPositionType());
                        }
                    } else {
                        positionsModel.setClearStatus("0");
                        PositionTypeSync.clearPositionTypeOnServer();
                    }
                }
            }
            updateMarginLot();
        }
    }

    /**
     * Label shape is "<open text>@<price>", using the buy quote for buy orders and the sell quote
     * for sell orders.
     */
    public void refreshOrderButton() {
        String sellPrice = sellValueText.getText().toString();
        String submitPrice = buyType == 2 ? buyValueText.getText().toString() : sellPrice;
        submitButton.setText(getResources().getString(R.string.s6_36) + "@" + submitPrice);
    }

    /**
     * Builds the order parameters from the current screen state and sends them through the view
     * model. An enabled stop that is not affordable aborts the send.
     */
    public void submitOrder(TradeOrderRecord askPriceObj) {
        if (tradeProduct == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("productId", "" + productSpec.getProductId());
        params.put("code", "" + tradeProduct.getContract());
        params.put("number", lotEdit.getText().toString());
        params.put("type", "" + buyType);
        Switch takeProfitSwitch = this.takeProfitSwitch;
        if (takeProfitSwitch != null && takeProfitSwitch.isChecked()) {
            if (!takeProfitAffordable) {
                return;
            }
            params.put("stopProfit", stopProfitPoint);
        } else {
            params.put("stopProfit", "");
        }
        Switch stopLossSwitch = this.stopLossSwitch;
        if (stopLossSwitch != null && stopLossSwitch.isChecked()) {
            if (!stopLossAffordable) {
                return;
            }
            params.put("stopLoss", stopLossPoint);
        } else {
            params.put("stopLoss", "");
        }
        params.put("deferred", "1");
        String isJuan; //0-否，1-是
        // Voucher ids are joined with a trailing comma, e.g. "12,34,"; the selection is used when
        // present, otherwise every wallet credit.
        if (isCreditMode) {
            //信用模式需要上传券id
            StringBuilder walletIds = new StringBuilder();
            VoucherSelectObj vouchers = selectedVouchers;
            if (vouchers == null) {
                VoucherSelectObj allVouchers = walletVouchers;
                if (allVouchers != null && allVouchers.getVouchers() != null && walletVouchers.getVouchers().size() > 0) {
                    for (WalletCredit credit : walletVouchers.getVouchers()) {
                        walletIds.append(credit.getVoucherId());
                        walletIds.append(",");
                    }
                }
            } else if (vouchers.getVouchers() != null && selectedVouchers.getVouchers().size() > 0) {
                for (WalletCredit credit : selectedVouchers.getVouchers()) {
                    walletIds.append(credit.getVoucherId());
                    walletIds.append(",");
                }
            }
            String voucherIds = walletIds.toString();
            if (StringUtils2.isNotEmpty(voucherIds)) {
                params.put("voucherIds", voucherIds);
            }
            isJuan = "1";
        } else {
            isJuan = "0";
        }
        params.put("isJuan", "" + isJuan);
        params.put("couponId", "" + productSpec.getCouponId());
        if (StringUtils2.isNotEmpty(chatRoomId)) {
            params.put("chatRoomId", chatRoomId);
        }
        if (copySwitch.isChecked() && copyLayout.getVisibility() == View.VISIBLE) {
            params.put("copyId", "0");
            params.put("copyIsSelf", "1");
        }
        if (StringUtils2.isNotEmpty(orderSource)) {
            LogUtil2.error(TAG, "如果有传进来的，直接修改相应的=" + orderSource);
            params.put("orderSource", orderSource);
        }
        // The ping starts with the parameters gathered so far, before the frame flag, lever and
        // position fields are added.
        PingManager.getInstance(getContext()).startPing(getContext(), PingRecord.openAction, params.toString());
        params.put("ayFrameFlag", String.valueOf(ayFrameFlag));
        // Product switching stays locked until the order result arrives in initBind.
        if (ActivityUtils2.isAlive(parentAct)) {
            parentAct.lockProductSwitch();
        }
        String lever = leverText.getText().toString();
        if (!TextUtils.isEmpty(lever)) {
            params.put("lever", lever.replace("1:", ""));
        }
        restoreCachedPositions();
        if (StringUtils2.isNotEmpty(positionRatio)) {
            params.put("positionRatio", positionRatio);
        }
        if (StringUtils2.isNotEmpty(positionNumber)) {
            params.put("positionNumber", positionNumber);
        }
        if (StringUtils2.isNotEmpty(positionFastNumber)) {
            params.put("positionFastNumber", positionFastNumber);
        }
        createOrderViewModel.requestCreditOrder(params);
    }

    /**
     * The cast assumes the host is a TradeCreatePendingAct; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentAct = (TradeCreatePendingAct) activity;
    }

    /**
     * One handler for every clickable view bound in initViews, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            // Side changes go through the parent, which calls back into selectRegularTab or
            // selectQuickTab; the stop labels are then recomputed for the new side.
            case R.id.downView:
                if (parentAct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_sell_open_order");
                    parentAct.syncTradeTypeBuy(1);
                    refreshStopLabels();
                }
                break;
            // While the pay bubble is up, the close tap is ignored; otherwise the note is hidden
            // and CreditTips counts another dismissal.
            case R.id.iv_tips_close: {
                LinearLayout payBubble = this.payBubble;
                if (payBubble != null && payBubble.getVisibility() == View.VISIBLE) {
                    return;
                }
                AnalyticsUtils.logEvent2(getActivity(), "close_leverage_open_credit_note");
                hideCreditTips = true;
                voucherOrderLayout.setVisibility(View.GONE);
                topAngleIcon.setVisibility(View.GONE);
                CreditTips.INSTANCE.increaseCreditTipCount();
                break;
            }
            // Switching to cash: oldCredit is true only when leaving credit mode, so the lever
            // toast appears only on an actual switch.
            case R.id.line_check_usecasher: {
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_avaliable");
                boolean oldCredit = this.isCreditMode;
                useCredit = false;
                selectCashMode(false);
                refreshLeverText(oldCredit);
                validateLot(false);
                updateCopySwitch(false, false);
                refreshStopLabels();
                break;
            }
            // Switching to credit passes type 1 to both stop refreshes, so a stop that credit
            // cannot afford is switched off.
            case R.id.line_check_usequan: {
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_credit_edit");
                boolean oldCredit = !this.isCreditMode;
                useCredit = true;
                selectCreditMode(false);
                refreshLeverText(oldCredit);
                validateLot(false);
                updateCopySwitch(false, false);
                refreshTakeProfit(1);
                refreshStopLoss(1);
                break;
            }
            case R.id.line_check_wallet:
                if (this.tradeProduct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_deposit_credit_arrow");
                    new WalletVoucherDialog(getActivity(), this.tradeProduct.getContract(), selectedVouchers).setSource("leverage_my");
                    boolean oldCredit = !this.isCreditMode;
                    selectCreditMode(false);
                    refreshLeverText(oldCredit);
                }
                break;
            case R.id.ll_credit_not_available_tips:
                AnalyticsUtils.logEvent2(getActivity(), "click_open_mycreidt_unable");
                new WalletVoucherDialog(getActivity(), this.tradeProduct.getContract(), selectedVouchers, false);
                break;
            case R.id.ll_set_loss:
                if (stopLossValueText.getVisibility() == View.VISIBLE) {
                    onStopLossClick();
                }
                break;
            case R.id.ll_set_profit:
                if (this.takeProfitValueText.getVisibility() == View.VISIBLE) {
                    onTakeProfitClick();
                }
                break;
            // The lever list follows useCredit. A chosen lever is stored for the current mode,
            // reported to the parent ("1" credit, "0" cash), shown, and re-validated; it also lets
            // the credit note appear again.
            case R.id.ll_trade_lever_layout:
                if (this.tradeProduct != null) {
                    if (leverBubble.getVisibility() == View.VISIBLE) {
                        dismissBubble("C-b-1", leverBubble);
                    }
                    AnalyticsUtils.logEvent2(getContext(), "click_lever_qa_open");
                    List<TradeProductLeversObj> leverLists;
                    if (useCredit) {
                        leverLists = this.tradeProduct.getCreditLevers();
                    } else {
                        leverLists = this.tradeProduct.getCashLevers();
                    }
                    if (ListUtils.isNotEmpty(leverLists)) {
                        LeverDialog leverDialog = new LeverDialog(getActivity());
                        String currentLever = leverText.getText().toString();
                        if (!TextUtils.isEmpty(currentLever)) {
                            currentLever = currentLever.replace("1:", "");
                        }
                        LogUtil2.error(TAG, "currLever=" + currentLever);
                        leverDialog.setLevers(leverLists, currentLever, this.isCreditMode);
                        leverDialog.setLeverSelectListener(new LeverDialog.LeverSelectListener() {
                            @Override
                            public void onLeverSelected(int position) {
                                AnalyticsUtils.logEvent2(getContext(), "click_open_market_leverage");
                                TradeProductLeversObj lever = leverLists.get(position);
                                selectedLeverText = lever.getLever();
                                if (isCreditMode) {
                                    creditLever = selectedLeverText;
                                } else {
                                    cashLever = selectedLeverText;
                                }
                                if (parentAct != null) {
                                    parentAct.submitLever(selectedLeverText, isCreditMode ? "1" : "0");
                                }
                                hideCreditTips = false;
                                leverText.setText("1:" + selectedLeverText);
                                validateLot(true);
                                updateCopySwitch(false, false);
                            }
                        });
                        leverDialog.setClickKey("click_customer_lever_open");
                        leverDialog.show();
                        AnalyticsUtils.logEvent2(getContext(), "show_lever_layer_open");
                    }
                }
                break;
            // Records the lot at this moment so the note stays hidden until the lot changes, then
            // opens the credit explanation page.
            case R.id.rl_voucher_order_show: {
                LinearLayout payBubble = this.payBubble;
                if (payBubble != null && payBubble.getVisibility() == View.VISIBLE) {
                    return;
                }
                hideCreditTips = true;
                lastLotText = lotEdit.getText().toString();
                voucherOrderLayout.setVisibility(View.GONE);
                topAngleIcon.setVisibility(View.GONE);
                CreditTips.INSTANCE.increaseCreditTipCount();
                WebActivity.startWithUrl(v.getContext(), v.getResources().getString(R.string.s9_1),
                        ApiConfig.URL_WHAT_IS_CREDIT_PAGE);
                AnalyticsUtils.logEvent2(v.getContext(), "creat_order_credit_layer_more_btn");
                AnalyticsUtils.logEvent2(v.getContext(), "more_leverage_open_credit_note");
                break;
            }
            case R.id.tv_allow_copy:
                AnalyticsUtils.logEvent2(v.getContext(), "click_qa_copy_open");
                SchemeRouter.handleScheme(getActivity(), ApiConfig.URL_COPY_RULE_PAGE, null);
                break;
            case R.id.tv_product_create_recharge:
                AnalyticsUtils.logEvent2(getContext(), "click_payment_deposit");
                dismissBubble("C-b-3", rechargeBubble);
                CashInAct.launchCashIn(getActivity(), "open");
                break;
            case R.id.tv_stop_loss_title:
                AnalyticsUtils.logEvent2(v.getContext(), "click_stop_loss_qa");
                new TradeInfoDialog(getContext(), v.getContext().getString(R.string.s6_19),
                        v.getContext().getString(R.string.s6_341)).show();
                break;
            case R.id.tv_stop_profit_title:
                AnalyticsUtils.logEvent2(v.getContext(), "click_take_profit_qa");
                new TradeInfoDialog(getContext(), v.getContext().getString(R.string.s6_20),
                        v.getContext().getString(R.string.s6_342)).show();
                break;
            case R.id.tv_trade_lever_help:
                if (productSpec != null) {
                    ProductLevelAdjustAct.start(v.getContext(), productCode, productSpec.getProductId());
                }
                break;
            // Opens the lot setting dialog. Type "1" picks a fixed lot and may mark the matching
            // fixed item, type "3" applies a percentage and saves it as the product setting, type
            // "2" keeps the typed lot; each clears the activity's last change and dispatches the
            // new lot to it.
            case R.id.tv_trade_lot:
                //点击可以切换标准手/自定义手/百分比
                if (this.tradeProduct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_select_choose_open");
                    List<String> productMinLots = this.tradeProduct.getMinNumbers();
                    String inputLot = lotEdit.getText().toString();
                    TradeProduct tradeProduct = this.tradeProduct;
                    if (tradeProduct != null && tradeProduct.getPositionsModel() != null && ListUtils.isEmpty(ruleList)) {
                        ruleList = this.tradeProduct.getPositionsModel().getRuleList();
                    }
                    TradeLotSettingDialog lotSettingDialog = TradeLotSettingDialog.Companion.newInstanceWithArgs(true, true, 80, productMinLots, inputLot, productCode, productCopy.getPositionsModel(), productSpec);
                    lotSettingDialog.setItemClickListener(new ObjectIntObjectListener() {
                        @Override
                        public void onItemChanged(Object o, int groupPosition, Object obj) {
                            hideCreditTips = false;
                            OptionGroup optionGroup = (OptionGroup) o;
                            ((TradeCreatePendingAct) getActivity()).lastChangeData = null;
                            if ("1".equals(optionGroup.getType())) {
                                //标准手
                                if (ListUtils.isNotEmpty(optionGroup.getList())) {
                                    for (SelectOption groupOption : optionGroup.getList()) {
                                        if (groupOption.getSelect() && StringUtils2.isNotEmpty(groupOption.getValue())) {
                                            String lotValue = groupOption.getValue();
                                            lotEdit.setText(lotValue);
                                            lotEdit.setSelection(lotValue.length());
                                            shipSpaceLayout.setServiceInit(false);
                                            shipSpaceLayout.setInputLot(lotValue);
                                            lotEdit.getText().toString();
                                            saveLotEdit(productCode, lotValue);
                                            if (groupPosition == -1) {
                                                List<TradePositionItemObj> items = spaceItems;
                                                int startIndex;
                                                if (ListUtils.isNotEmpty(items)) {
                                                    startIndex = -1;
                                                    for (int i = 0; i < items.size(); i++) {
                                                        TradePositionItemObj item = items.get(i);
                                                        if (item.getValue().equals(groupOption.getValue())
                                                                && "0".equals(item.getType())) {
                                                            item.setSelected(true);
                                                            startIndex = i;
                                                        } else {
                                                            item.setSelected(false);
                                                        }
                                                    }
                                                } else {
                                                    startIndex = -1;
                                                }
                                                shipSpaceLayout.setSelectedPosition(startIndex);
                                            }
                                            TradeRateEvent tradeRateEvent = new TradeRateEvent();
                                            tradeRateEvent.setLotValue(lotEdit.getText().toString());
                                            tradeRateEvent.setType("0");
                                            tradeRateEvent.setValue(lotValue);
                                            tradeRateEvent.setPosition("1");
                                            tradeRateEvent.setOldRateValue("");
                                            ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
                                        }
                                    }
                                }
                            } else if ("3".equals(optionGroup.getType())) {
                                //百分比
                                shipSpaceLayout.setServiceInit(false);
                                if (ListUtils.isNotEmpty(optionGroup.getList())) {
                                    for (SelectOption groupOption : optionGroup.getList()) {
                                        if (groupOption.getSelect()) {
                                            List<TradePositionItemObj> items = spaceItems;
                                            int startIndex;
                                            if (ListUtils.isNotEmpty(items)) {
                                                startIndex = -1;
                                                for (int i = 0; i < items.size(); i++) {
                                                    TradePositionItemObj item = items.get(i);
                                                    if (DecimalUtils.toDouble(item.getValue())
                                                            == DecimalUtils.toDouble(groupOption.getValue())
                                                            && "1".equals(item.getType())) {
                                                        item.setSelected(true);
                                                        startIndex = i;
                                                    } else {
                                                        item.setSelected(false);
                                                    }
                                                }
                                            } else {
                                                startIndex = -1;
                                            }
                                            shipSpaceLayout.setSelectedPosition(startIndex);
                                            TradePositionItemObj spaceItem = new TradePositionItemObj();
                                            spaceItem.setType("1");
                                            spaceItem.setValue(groupOption.getValue());
                                            applyLotWithTips(spaceItem, ruleList, false, "1");
                                            String lotValue = groupOption.getValue();
                                            LotSettingManager.getInstance().saveProductSetting("3", productCode, lotValue);
                                            String editLotValue = lotEdit.getText().toString();
                                            saveLotEdit(productCode, editLotValue);
                                            lotSettingDialog.setLotTypeAndValue("3", lotValue);
                                            TradeRateEvent tradeRateEvent = new TradeRateEvent();
                                            tradeRateEvent.setLotValue(lotEdit.getText().toString());
                                            tradeRateEvent.setType("1");
                                            tradeRateEvent.setValue(groupOption.getValue());
                                            tradeRateEvent.setPosition("1");
                                            tradeRateEvent.setOldRateValue("");
                                            ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
                                        }
                                    }
                                }
                            } else if ("2".equals(optionGroup.getType())) {
                                //自定义手
                                String lotValue = lotEdit.getText().toString();
                                lotEdit.setText(lotValue);
                                lotEdit.setSelection(lotValue.length());
                                shipSpaceLayout.setServiceInit(false);
                                shipSpaceLayout.setInputLot(lotValue);
                                saveLotEdit(productCode, lotValue);
                                TradeRateEvent tradeRateEvent = new TradeRateEvent();
                                tradeRateEvent.setLotValue(lotEdit.getText().toString());
                                tradeRateEvent.setType("0");
                                tradeRateEvent.setValue(lotEdit.getText().toString());
                                tradeRateEvent.setPosition("1");
                                tradeRateEvent.setOldRateValue("");
                                ((TradeCreatePendingAct) getActivity()).dispatchChangeData(tradeRateEvent);
                            }
                        }
                    });
                    lotSettingDialog.setItemLotClickListener(new ObjectIntStringListener() {
                        @Override
                        public void onStringChanged(Object o, int groupPosition, String fromType) {
                            LogUtil2.error(TAG, "当前选中的obj =" + new Gson().toJson(o) + "=pos=" + groupPosition
                                    + "=type=" + fromType);
                            OptionGroup optionGroup = (OptionGroup) o;
                            if (!"1".equals(optionGroup.getType()) && !"2".equals(optionGroup.getType())) {
                                "3".equals(optionGroup.getType());
                            }
                        }
                    });
                    lotSettingDialog.setEditView(lotEdit);
                    lotSettingDialog.setListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AnalyticsUtils.logEvent2(getContext(), "click_close_lot_layer");
                        }
                    });
                    lotSettingDialog.show(getChildFragmentManager(), "logSettingDialog");
                    AnalyticsUtils.logEvent2(getContext(), "show_lot_layer_open");
                }
                break;
            case R.id.upView:
                if (parentAct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_buy_open_order");
                    parentAct.syncTradeTypeBuy(2);
                    refreshStopLabels();
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus registration happens in onViewCreated, so registration and this unregistration span
     * the fragment rather than its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For level-guide type "1" the guide model is saved when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NoviceGuideObj noviceGuide = this.noviceGuide;
        if (noviceGuide != null && "1".equals(noviceGuide.getLevelGuideType())) {
            NoviceGuideStore.INSTANCE.saveGuideModel(getContext(), 1);
        }
    }

    //更新了对应的可以使用的电子券信息
    public void onEventMainThread(VoucherSelectEvent event) {
        if (event != null) {
            VoucherSelectObj voucherSelectObj = event.voucherObj;
            if (voucherSelectObj != null && voucherSelectObj.getVouchers() != null) {
                String totalAmount = DecimalUtils.formatDecimal((selectedVouchers = event.voucherObj).getTotalAmount(), 2);
                quanCountText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(totalAmount));
            }
        }
    }

    /**
     * Runs after onViewCreated on first display, so the lot restore also follows
     * applyTradeDetail's own restore.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLot();
    }

    /**
     * Reads the arguments (typeBuy defaults to 2, useCredit to false), then builds views, data and
     * bindings before applying the activity's trade detail, because that step needs the views and
     * view models. Without a guide, account kind 0 still gets the delayed recharge check.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            productCode = args.getString("code");
            chatRoomId = args.getString("chatRoomId");
            sourcePage = args.getString("sourcePage");
            orderSource = args.getString("orderSource");
            buyType = NumberUtils.toIntOrDefault(args.getString("typeBuy"), 2); //不传默认是2
            useCredit = args.getBoolean("useCredit", false);
            this.noviceGuide = (NoviceGuideObj) args.getSerializable("noviceGuideObj");
            LogUtil2.debug(TAG, "参数 建仓 typeBuy:" + buyType + "=useCredit=" + useCredit);
        }
        initViews();
        initData();
        initBind();
        LogUtil2.error(TAG, "==getTradeCreateDetailObj==" + new Gson().toJson(parentAct.getTradeCreateDetail()));
        applyTradeDetail(parentAct.getTradeCreateDetail());
        NoviceGuideObj noviceGuide = this.noviceGuide;
        if (noviceGuide != null) {
            // With level-guide type "1", the strong guide starts only after "A-a-2-1" has been
            // shown; other types always start.
            boolean firstGuide = !"1".equals(noviceGuide.getLevelGuideType()) || this.noviceGuide.isBubbleShown("A-a-2-1");
            startNoviceGuide(this.noviceGuide, firstGuide);
        } else if (TradeHelper.getAccountKind(getContext()) == 0) {
            LinearLayout leverBubble = this.leverBubble;
            if (leverBubble != null) {
                leverBubble.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeBubble();
                    }
                }, 2000L);
            }
        }
        TradeCreatePendingAct act = parentAct;
        if (act != null) {
            act.syncTradeTypeBuy(buyType);
        }
    }

    /**
     * Limits input to a decimal amount of at most six characters, e.g. "100.25".
     */
    public void setupLotFilter() {
        DecimalAmountInputFilter filter = new DecimalAmountInputFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
        lotEdit.setFilters(new InputFilter[]{filter, lengthFilter});
    }

    /**
     * When the switch is off, the first tap only turns it on; the switch's listener then clicks
     * the row again, which opens the dialog. A point of "0" from the dialog clears the stop, and
     * cancelling with no stored point switches it off.
     */
    public void onStopLossClick() {
        if (productSpec == null) {
            return;
        }
        if (!stopLossSwitch.isChecked()) {
            stopLossSwitch.setChecked(true);
            return;
        }
        showPlDialog(getResources().getString(R.string.s29_27), 1, stopLossPointValid, stopLossPoint, stopLossPrice, new PlDialog.PlCallback() {
            @Override
            public void onPlSet(boolean setSuccess, boolean vailPoint, String price, String point) {
                if (setSuccess) {
                    stopLossPointValid = vailPoint;
                    stopLossPrice = price;
                    if ("0".equals(NumberUtils.textOrDefault(point, "0"))) {
                        stopLossPoint = null;
                        stopLossSwitch.setChecked(false);
                    } else {
                        SpannableUtils.with(stopLossValueText).append(stopLossValueText.getPrefix()).append(price)
                                .color(ContextCompat.getColor(getContext(),
                                R.color.color_252C58_or_F2F4F7)).apply();
                        stopLossPoint = point;
                    }
                } else if (TextUtils.isEmpty(stopLossPoint)) {
                    stopLossSwitch.setChecked(false);
                }
            }
        });
    }

    /**
     * Same flow as onStopLossClick for take-profit, with set type 0.
     */
    public void onTakeProfitClick() {
        if (productSpec == null) {
            return;
        }
        if (!takeProfitSwitch.isChecked()) {
            takeProfitSwitch.setChecked(true);
            return;
        }
        showPlDialog(getResources().getString(R.string.s29_28), 0, takeProfitPointValid, stopProfitPoint, stopProfitPrice, new PlDialog.PlCallback() {
            @Override
            public void onPlSet(boolean setSuccess, boolean vailPoint, String price, String point) {
                if (setSuccess) {
                    takeProfitPointValid = vailPoint;
                    stopProfitPrice = price;
                    if ("0".equals(NumberUtils.textOrDefault(point, "0"))) {
                        stopProfitPoint = null;
                        takeProfitSwitch.setChecked(false);
                    } else {
                        SpannableUtils.with(takeProfitValueText).append(takeProfitValueText.getPrefix()).append(price)
                                .color(ContextCompat.getColor(getContext(),
                                R.color.color_252C58_or_F2F4F7)).apply();
                        stopProfitPoint = point;
                    }
                } else if (TextUtils.isEmpty(stopProfitPoint)) {
                    takeProfitSwitch.setChecked(false);
                }
            }
        });
    }

    /**
     * Takes the product and account bundle and rebuilds the whole screen. A deep copy of the
     * product goes to the lot setting dialog, falling back to the same object if copying fails.
     * The lot is restored only when the activity holds no pending change: an existing lot just
     * re-marks its fixed item, otherwise the product setting or positionType chooses the source.
     * The pay mode, balances and validation follow.
     */
    public void applyTradeDetail(TradeDataBundle tradeCreateDetailObj) {
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (tradeCreateDetailObj == null) {
                return;
            }
            TradeProduct product = this.tradeProduct = tradeCreateDetailObj.getProduct();
            try {
                productCopy = ListUtils.deepCopy(product);
            } catch (Exception e) {
                productCopy = this.tradeProduct;
            }
            TradeProduct tradeProduct = this.tradeProduct;
            if (tradeProduct != null) {
                refreshPriceText(tradeProduct.getBuy(), this.tradeProduct.getSell());
                marginFormula = this.tradeProduct.getMarginFormula();
                liteMarginFormula = this.tradeProduct.getLiteMarginFormula();
                if (this.tradeProduct.getPositionsModel() != null && ListUtils.isEmpty(ruleList)) {
                    ruleList = this.tradeProduct.getPositionsModel().getRuleList();
                }
                AccountInfo info = tradeCreateDetailObj.getUser();
                accountInfo = info;
                if (info != null) {
                    balanceAmount = info.getBalance();
                    walletAmount = accountInfo.getCreditAmount();
                    accountType = accountInfo.getAccountType();
                    if (accountInfo.getCanPubCopy() >= 1) {
                        copyLayout.setVisibility(View.VISIBLE);
                    } else {
                        copyLayout.setVisibility(View.GONE);
                    }
                    String unavailableAmount = accountInfo.getUnavailableCreditAmount();
                    // The unavailable credit amount inside the message is colored; the span covers
                    // exactly the formatted amount found by indexOf.
                    if (StringUtils2.isNotEmpty(unavailableAmount) && DecimalUtils.toDouble(unavailableAmount) > 0.0) {
                        //不可用电子券金额高亮显示
                        String amountText = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(unavailableAmount);
                        String tips = getString(R.string.s6_601, amountText);
                        int indexOf = tips.indexOf(amountText);
                        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF9400)), indexOf,
                                amountText.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        creditUnavailableTipsText.setText(builder);
                        creditUnavailableTips.setVisibility(View.VISIBLE);
                        AnalyticsUtils.logEvent2(getActivity(), "show_open_mycreidt_unable");
                    } else {
                        creditUnavailableTips.setVisibility(View.GONE);
                    }
                } else {
                    creditUnavailableTips.setVisibility(View.GONE);
                }
                if ("3".equals(this.tradeProduct.getTypeId())) {
                    cryptoTagText.setVisibility(View.VISIBLE);
                } else {
                    cryptoTagText.setVisibility(View.GONE);
                }
                PopupListObj popupList = tradeCreateDetailObj.getUserPopup();
                if (popupList != null) {
                    popupObjs = popupList.getList();
                }
                CreditInfo walletInfo = tradeCreateDetailObj.getWallet();
                List<TradeProductSpec> specs = this.tradeProduct.getSpecs();
                if (ListUtils.isNotEmpty(specs)) {
                    productSpec = specs.get(0);
                }
                if (TextUtils.isEmpty(sellValueText.getText().toString())) {
                    setPriceText(sellValueText, this.tradeProduct.getSell(), this.tradeProduct);
                }
                if (TextUtils.isEmpty(buyValueText.getText().toString())) {
                    setPriceText(buyValueText, this.tradeProduct.getBuy(), this.tradeProduct);
                }
                loadLeverDefaults();
                if (isCreditMode) {
                    if (StringUtils2.isNotEmpty(creditLever)) {
                        leverText.setText("1:" + creditLever);
                    }
                } else if (StringUtils2.isNotEmpty(cashLever)) {
                    leverText.setText("1:" + cashLever);
                }
                String userPositionType = loadPositionType();
                TradePositionsObj positionsModel = this.tradeProduct.getPositionsModel();
                AppPrefs prefs = AppPrefs.store;
                String oldRateValue = prefs.get(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
                LogUtil2.error(TAG, "oldRateValue =" + oldRateValue);
                Map<String, String> setting = LotSettingManager.getInstance().getProductSetting(productCode);
                String testLot = lotEdit.getText().toString();
                LogUtil2.error(TAG, "testLot===" + testLot);
                boolean hasLot = StringUtils2.isNotEmpty(testLot);
                int selectedIndex = -1;
                // A lot already in the field keeps its value; only the fixed item equal to it is
                // marked selected.
                if (hasLot && ((TradeCreatePendingAct) getActivity()).getChangeData() == null) {
                    if (positionsModel != null) {
                        List<TradePositionItemObj> itemList = positionsModel.getItemList();
                        int matchIndex;
                        if (ListUtils.isNotEmpty(itemList)) {
                            matchIndex = -1;
                            for (int i = 0; i < itemList.size(); i++) {
                                TradePositionItemObj item = itemList.get(i);
                                if (DecimalUtils.toDouble(item.getValue())
                                        == DecimalUtils.toDouble(testLot) && "0".equals(item.getType())) {
                                    item.setSelected(true);
                                    matchIndex = i;
                                } else {
                                    item.setSelected(false);
                                }
                            }
                        } else {
                            matchIndex = -1;
                        }
                        if (matchIndex != -1) {
                            shipSpaceLayout.setData(itemList);
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                        }
                    }
                } else if (((TradeCreatePendingAct) getActivity()).getChangeData() == null) {
                    if (setting != null && !setting.isEmpty()) {
                        String settingType = setting.get("type");
                        String settingValue = setting.get(settingType);
                        String more = setting.get("more");
                        if ("3".equals(settingType)) {
                            TradePositionItemObj spaceItem = new TradePositionItemObj();
                            spaceItem.setType("1");
                            spaceItem.setValue(settingValue);
                            applyLotWithTips(spaceItem, ruleList, true, "7");
                            String lot = lotEdit.getText().toString().trim();
                            LogUtil2.error(TAG, "productCode" + productCode + "还是用老key=" + lot);
                            if ("1".equals(more)) {
                                saveLotByType(productCode, lot);
                                LotSettingManager.getInstance().clearMore("3", productCode);
                            }
                            if (positionsModel != null) {
                                List<TradePositionItemObj> itemList = positionsModel.getItemList();
                                if (ListUtils.isNotEmpty(itemList)) {
                                    int matchIndex = -1;
                                    for (int i = 0; i < itemList.size(); i++) {
                                        TradePositionItemObj item = itemList.get(i);
                                        if (DecimalUtils.toDouble(item.getValue())
                                                == DecimalUtils.toDouble(settingValue)
                                                && "1".equals(item.getType())) {
                                            item.setSelected(true);
                                            matchIndex = i;
                                        } else {
                                            item.setSelected(false);
                                        }
                                    }
                                    if (matchIndex != -1) {
                                        lotServiceSynced = true;
                                        shipSpaceLayout.setData(itemList);
                                    }
                                }
                            }
                        } else if (StringUtils2.isNotEmpty(settingValue)) {
                            lotEdit.setText(settingValue);
                            if (positionsModel != null) {
                                List<TradePositionItemObj> itemList = positionsModel.getItemList();
                                if (ListUtils.isNotEmpty(itemList)) {
                                    int matchIndex = -1;
                                    for (int i = 0; i < itemList.size(); i++) {
                                        TradePositionItemObj item = itemList.get(i);
                                        if (item.getValue().equals(settingValue) && "0".equals(item.getType())) {
                                            item.setSelected(true);
                                            matchIndex = i;
                                        } else {
                                            item.setSelected(false);
                                        }
                                    }
                                    if (matchIndex != -1) {
                                        shipSpaceLayout.setData(itemList);
                                        shipSpaceLayout.setServiceInit(true);
                                        shipSpaceLayout.setInputLot(lotEdit.getText().toString());
                                    }
                                }
                            }
                        }
                    } else {
                        if ("1".equals(userPositionType)) {
                            String lastEditLot = SpUtils.getString(getContext(), "key_save_last_edit_lot_" + productCode);
                            if (!TextUtils.isEmpty(lastEditLot) && !isClearStatus(positionsModel)) {
                                lotEdit.setText(lastEditLot);
                            } else if (this.tradeProduct != null && positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                                lotEdit.setText(positionsModel.getDefaultNumber());
                            } else {
                                lotEdit.setText(getMinLot());
                            }
                        } else if ("2".equals(userPositionType)) {
                            String lot = lotEdit.getText().toString().trim();
                            if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                                lotEdit.setText(lot);
                            } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj item : positionsModel.getItemList()) {
                                    if (item.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "8");
                                        break;
                                    }
                                }
                            } else {
                                lotEdit.setText(getMinLot());
                            }
                        } else if ("3".equals(userPositionType)) {
                            String lot = prefs.get("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + productCode, "");
                            if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                                if (StringUtils2.isNotEmpty(oldRateValue)) {
                                    if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                        for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                            TradePositionItemObj item = positionsModel.getItemList().get(i);
                                            if ("1".equals(item.getType()) && oldRateValue.equals(item.getValue())) {
                                                item.setSelected(true);
                                                shipSpaceLayout.setServiceInit(true);
                                                applyLotWithTips(item, positionsModel.getRuleList(), true, "9");
                                                selectedIndex = i;
                                            } else {
                                                item.setSelected(false);
                                            }
                                        }
                                        shipSpaceLayout.setSelectedPosition(selectedIndex);
                                    }
                                } else {
                                    lotEdit.setText(lot);
                                }
                            } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                                lotEdit.setText(positionsModel.getDefaultNumber());
                            } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj item : positionsModel.getItemList()) {
                                    if (item.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "9");
                                        break;
                                    }
                                }
                            }
                        } else if ("4".equals(userPositionType)) {
                            String lot = lotEdit.getText().toString().trim();
                            if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                                lotEdit.setText(lot);
                            } else {
                                //没有手数时弹出键盘让用户输入
                                lotEdit.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        lotEdit.setFocusable(true);
                                        lotEdit.setFocusableInTouchMode(true);
                                        lotEdit.requestFocus();
                                        inputMethodManager = (InputMethodManager) lotEdit.getContext()
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.showSoftInput(lotEdit, InputMethodManager.SHOW_FORCED);
                                    }
                                }, 100L);
                            }
                        } else if ("5".equals(userPositionType)) {
                            String lot = lotEdit.getText().toString().trim();
                            if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                                lotEdit.setText(lot);
                            } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj item : positionsModel.getItemList()) {
                                    if (item.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "10");
                                        break;
                                    }
                                }
                            } else {
                                lotEdit.setText(getMinLot());
                            }
                        } else {
                            String lot = lotEdit.getText().toString().trim();
                            if (!StringUtils2.isEmpty(lot) && !isClearStatus(positionsModel)) {
                                if (StringUtils2.isNotEmpty(oldRateValue)) {
                                    if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                        for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                            TradePositionItemObj item = positionsModel.getItemList().get(i);
                                            if ("1".equals(item.getType()) && oldRateValue.equals(item.getValue())) {
                                                item.setSelected(true);
                                                shipSpaceLayout.setServiceInit(true);
                                                applyLotWithTips(item, positionsModel.getRuleList(), true, "9");
                                                selectedIndex = i;
                                            } else {
                                                item.setSelected(false);
                                            }
                                        }
                                        shipSpaceLayout.setSelectedPosition(selectedIndex);
                                    }
                                } else {
                                    lotEdit.setText(lot);
                                }
                            } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj item : positionsModel.getItemList()) {
                                    if (item.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        if ("1".equals(item.getType())) {
                                            AppPrefs.store.put(LotSettingManager.getInstance()
                                                    .getLastClickRateKey(productCode), item.getValue());
                                        }
                                        applyLotWithTips(item, positionsModel.getRuleList(), true, "11");
                                        break;
                                    }
                                }
                            } else {
                                lotEdit.setText(getMinLot());
                            }
                        }
                        if (isClearStatus(positionsModel)) {
                            if (clearSavedLots()) {
                                positionsModel.setClearStatus("0");
                                PositionTypeSync.clearPositionTypeOnServer();
                                if (StringUtils2.isNotEmpty(positionsModel.getPositionType())) {
                                    AppPrefs.store.put("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(),
                                            positionsModel.getPositionType());
                                }
                            } else {
                                positionsModel.setClearStatus("0");
                                PositionTypeSync.clearPositionTypeOnServer();
                            }
                        }
                    }
                }
                setWalletInfo(walletInfo);
                TradeCreatePendingAct act = parentAct;
                if (act != null) {
                    act.syncTradeTypeBuy(buyType);
                }
                initPayMode();
                updateBalanceTexts();
                validateLot(false);
            }
            // A quick-guide check that ran before account data existed runs now.
            if (pendingQuickGuide) {
                checkQuickGuide();
            }
        }
    }

    public void updateBalanceTexts() {
        VoucherSelectObj vouchers = selectedVouchers;
        if (vouchers == null) {
            // Rounds walletAmount to two decimals in place (without grouping, as later reads take
            // it as a number), and shows it formatted.
            walletAmount = DecimalUtils.roundStringScaled(walletAmount, 2);
            String amount = DecimalUtils.formatDecimal(walletAmount, 2);
            quanCountText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(amount));
        } else {
            String amount = DecimalUtils.formatDecimal(vouchers.getTotalAmount(), 2);
            quanCountText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(amount));
        }
        AccountInfo accountInfo = this.accountInfo;
        if (accountInfo != null && balanceText != null) {
            String balance = AmountFormatter.formatWithSymbol(DecimalUtils.formatDecimal(accountInfo.getBalance(), 2),
                    AppSettings.getInstance().getCurrencySymbol(), false);
            balanceText.setText(balance);
        }
    }

    /**
     * Type "1" items are budget ratios: margin = available funds × ratio, e.g. 200 × 0.25 = 50,
     * converted to a lot at the current lever with the put rules. Other items carry the lot
     * itself. The result is clamped like updateMarginLot, with a toast when showTips is set;
     * saveCash also caches the computed number.
     */
    public void applyLotFromSpace(TradePositionItemObj itemObj, List<TradeLotPutRuleObj> ruleList, boolean showTips, boolean saveCash,
            String tag) {
        String weightValue;
        if ("1".equals(itemObj.getType())) {
            weightValue = itemObj.getValue();
            positionRatio = itemObj.getValue();
        } else {
            weightValue = null;
        }
        if (tradeProduct == null) {
            return;
        }
        if (marginFormula == null && liteMarginFormula == null) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        String inputLot;
        if ("1".equals(itemObj.getType())) {
            //按可用资金比例推算手数
            String availableMargin;
            if (isCreditMode) {
                VoucherSelectObj vouchers = selectedVouchers;
                if (vouchers == null) {
                    availableMargin = DecimalUtils.roundStringScaled(walletAmount, 2);
                } else {
                    availableMargin = DecimalUtils.roundStringScaled(vouchers.getTotalAmount(), 2);
                }
            } else {
                availableMargin = DecimalUtils.roundStringScaled(accountInfo.getBalance(), 2);
            }
            String marginPrice = DecimalUtils.multiply(availableMargin, weightValue);
            LogUtil2.error(TAG, "availableMargin:" + availableMargin + "shipSpace:" + weightValue + "  marginPrice：" + marginPrice);
            String leverValue = leverText.getText().toString();
            String shipSpace = !TextUtils.isEmpty(leverValue) ? leverValue.replace("1:", "") : leverValue;
            TradeProductSpec productSpec = this.productSpec;
            String productWeight = productSpec != null ? productSpec.getWeight() : "0";
            String currentPrice = NumberUtils.textOrDefault(sellValueText.getText().toString(), "0");
            String wantPrice = NumberUtils.textOrDefault(buyValueText.getText().toString(), "0");
            inputLot = TradeFormulaCalc.calcBuyLot(productCode, buyType, marginPrice, shipSpace, productWeight, currentPrice, wantPrice, marginFormula, liteMarginFormula, "建仓", ruleList);
            positionNumber = inputLot;
            if (saveCash) {
                AppPrefs.store.put("KEY_POSITION_NUMBER" + UserInfoDao.getCurrentUserId() + productCode, positionNumber);
            }
        } else {
            inputLot = itemObj.getValue();
        }
        String reMaxLot = "" + this.productSpec.getMaxSl();
        String reMinLot = this.productSpec.getMinSl();
        double inputValue = NumberUtils.toDoubleOrDefault(inputLot, 0.0);
        if (isCreditMode) {
            double creditMaxLot = NumberUtils.toDoubleOrDefault(tradeProduct.getMaxCreditNumber(), 0.5);
            String creditMinLot = "" + tradeProduct.getMinCreditNumber();
            if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) > creditMaxLot) {
                if (showTips) {
                    showCusToast(getResources().getString(R.string.s6_531, "" + creditMaxLot));
                }
                inputLot = "" + creditMaxLot;
            } else if (NumberUtils.toDoubleOrDefault(inputLot, 0.0) < NumberUtils.toDoubleOrDefault(creditMinLot, 0.0)) {
                if (showTips) {
                    showCusToast(getResources().getString(R.string.s6_528, creditMinLot));
                }
                inputLot = creditMinLot;
            }
        } else if (inputValue < NumberUtils.toDoubleOrDefault(reMinLot, 0.0)) {
            if (showTips) {
                showCusToast(getResources().getString(R.string.s6_528, reMinLot));
            }
            inputLot = reMinLot;
        } else if (inputValue > NumberUtils.toDoubleOrDefault(reMaxLot, 0.0)) {
            if (showTips) {
                showCusToast(getResources().getString(R.string.s6_544, reMaxLot));
            }
            inputLot = reMaxLot;
        }
        lotEdit.setText(inputLot);
        lotEdit.setSelection(inputLot.length());
    }

    //预计使用金额达到40时自动打开复制订单开关，信用模式下关闭
    public void updateCopySwitch(boolean clickSet, boolean isChecked) {
        TextView amountText = this.amountText;
        if (amountText != null) {
            String totalAmount = amountText.getText().toString().replace(AppSettings.getInstance().getCurrencySymbol(), "");
            if (copyLayout.getVisibility() == View.VISIBLE) {
                if (isCreditMode) {
                    copySwitch.setChecked(false);
                } else if (NumberUtils.toDoubleOrDefault(totalAmount, 0.0) >= 40.0) {
                    if (clickSet) {
                        copySwitch.setChecked(isChecked);
                    } else {
                        copySwitch.setChecked(true);
                    }
                } else {
                    copySwitch.setChecked(false);
                }
            }
        }
    }

    /**
     * Reloads the lever lists; applyLevers then re-checks the stored levers against them.
     */
    public void onEventMainThread(LeverRefreshEvent leverRefreshEvent) {
        HrmLevelVM leverViewModel = this.leverViewModel;
        if (leverViewModel != null) {
            TradeProductSpec productSpec = this.productSpec;
            if (productSpec != null) {
                leverViewModel.queryProductLeversData(productCode, productSpec.getProductId());
            }
        }
    }

    /**
     * True only when the positions model carries clear status "1".
     */
    private boolean isClearStatus(TradePositionsObj positionsModel) {
        return positionsModel != null && "1".equals(positionsModel.getClearStatus());
    }

    private void refreshPosition() {
    }

    private void onLotEditClick(View view) {
        ClickTracker.trackClick(view);
        AnalyticsUtils.logEvent2(getContext(), "click_lot_edit_open_order");
    }

    private void initData() {
    }

    /**
     * Reads the stored type and also keeps it in positionType.
     */
    public String loadPositionType() {
        return positionType = AppPrefs.store.get("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragmentView = inflater.inflate(R.layout.frag_trade_create_layout, null);
    }

    /**
     * saveCash false: a recommendation tap does not overwrite the cached position number.
     */
    public void applySpaceLot(TradePositionItemObj itemObj, List<TradeLotPutRuleObj> ruleList) {
        applyLotFromSpace(itemObj, ruleList, true, false, "");
    }

    /**
     * saveCash true: restores and setting changes also cache the computed position number.
     */
    public void applyLotWithTips(TradePositionItemObj itemObj, List<TradeLotPutRuleObj> ruleList, boolean showTips, String tag) {
        applyLotFromSpace(itemObj, ruleList, showTips, true, tag);
    }
}
