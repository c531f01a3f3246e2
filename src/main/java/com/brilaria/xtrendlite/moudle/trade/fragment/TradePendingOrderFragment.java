package com.brilaria.xtrendlite.moudle.trade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.google.gson.Gson;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.DensityUtils;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.moudle.ping.utils.PingManager;
import com.brilaria.xtrendlite.moudle.trade.act.ProductLevelAdjustAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.LeverDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.PlDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeLotSettingDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.OptionGroup;
import com.brilaria.xtrendlite.moudle.trade.entity.SelectOption;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams2;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeSubmitParams;
import com.brilaria.xtrendlite.moudle.trade.event.EmptyEvent;
import com.brilaria.xtrendlite.moudle.trade.event.TradeRateEvent;
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeInfoDialog;
import com.brilaria.xtrendlite.moudle.trade.view.SelectShipSpaceLayout;
import com.brilaria.xtrendlite.moudle.trade.view.SelectionPulseDrawable;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSharedViewModel;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeV2VM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SafeClickListener;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter;
import com.brilaria.xtrendlite.trade.entity.TradeLotPutRuleObj;
import com.brilaria.xtrendlite.trade.entity.TradePositionItemObj;
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextViewV3;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import app.credit.CreditInfo;
import app.credit.MyWalletLimitCreditsObj;
import app.credit.MyWalletNormalCreditObj;
import app.credit.VoucherSelectObj;
import app.credit.WalletCredit;

import callbacks2.OrderCreateCallback;

import de.greenrobot.event.EventBus;

import model.OrderDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易页的挂单控件
 */
public class TradePendingOrderFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Root of the inflated layout; bindViews resolves the view fields from it, so those fields
     * stay null until onViewCreated has run.
     */
    private View rootView;
    private EditText etLot;//手数
    private EditText etPrice;//价格
    private EditText etDiff;//挂单差价

    private TextView tvTradeNumber;//价值与点值描述
    private TextView tvTradeLot;//手数单位提示
    private TextView tvSell;//卖出价
    private TextView tvBuy;//买入价
    private TextView tvPriceDiff; //差价
    private TextView tvLever;//杠杆
    private TextView tvTradeAmount;//预估保证金
    private TextView tvBalance;//可用现金

    private TextView tvLotError;//手数错误提示
    private TextView tvRecharge;//产品去充值
    private TextView tvRangeTips;//范围提示
    private TextView tvPipsError;//差价提示
    private TextView tvAllowCopy;//允许跟单

    private TextView tvStopLossTitle;//止损描述
    private TextView tvStopProfitTitle;//止盈描述

    private TextView tvLeverHelp;//杠杆说明
    private TextView tvLimitPrice;//限价说明
    private TextView tvCryptocurrency;
    private CustomPrefixTextViewV3 tvStopLossValue;//止损
    private CustomPrefixTextViewV3 tvTakeProfitValue;// 止盈

    private Button btnSubmit;//下单

    private RelativeLayout upView;
    private RelativeLayout downView;
    private RelativeLayout lineUseCasher;//可用资金栏

    private RelativeLayout llCopy;//跟单
    private LinearLayout llLever;//杠杆
    private LinearLayout llSetLoss;
    private LinearLayout llSetProfit;
    private LinearLayout llPendingDiff;//挂单差价

    //开关
    private Switch switchCopy;//跟单开关
    private Switch switchStopLoss;//止损开关
    private Switch switchTakeProfit;//止盈开关
    /**
     * Set to -1 to arm a one-shot skip for the stop-loss row: the next row click only resets it to
     * 0 and opens nothing. bindDetail sets it just before switching stop loss on for an edited
     * order, so the row tap that the switch listener simulates is swallowed and no dialog appears.
     */
    private int stopLossIndex;
    /**
     * Same one-shot skip for the take-profit row, armed by bindDetail before it switches take
     * profit on for an edited order.
     */
    private int stopProfitIndex;
    /**
     * Bundle last given to bindDetail; onResume binds from the activity again only while this is
     * still null, and onProductUpdated writes a new product into it.
     */
    private TradeDataBundle detailData;
    private TradeCreatePendingAct pendingAct;
    private int typeBuy = 2; //1:表示卖出  2：表示买入

    /**
     * Product code from the "code" argument; it is part of the per-product lot preference keys and
     * is compared with the margin formula's margin symbol to decide whether the pending price
     * overrides the formula's quotes.
     */
    private String productCode;

    /**
     * Lever number without the "1:" prefix. The margin and lot calculations do not read this
     * field; they strip "1:" from tvLever's text instead, so the label is what they use.
     */
    private String lever = "";

    /**
     * Working product: a deep copy of the bundle's product made in bindDetail, or the bundle
     * object itself if copying fails, and replaced directly by onProductUpdated. Most refresh
     * methods return early while it is null.
     */
    private TradeProduct product;
    private TradeProduct productCopy; //查看仓位使用的副本
    /**
     * Margin formulas taken from the product; where both exist the lite one is used.
     * updateMarginAmount, updateMarginPrice and applyPositionLot may write the pending price into
     * their buy/sell quotes when the margin symbol equals productCode, so those quotes then follow
     * the typed price rather than the market.
     */
    private TradeProductMarginFormulaObj marginFormula;
    private TradeProductMarginFormulaLiteObj liteMarginFormula;

    private TradeProductSpec productSpec = null;//展示手数的时候使用
    public int stopControl = 0;
    private int inputChanged = 0;//1表示价格、差价或杠杆被修改过

    /**
     * Voucher list built by updateWallet from the normal credit, included only when its amount is
     * positive, and the limited credits enabled for this contract.
     */
    VoucherSelectObj walletInfo;
    private String chatRoomId;//聊天室跳转进来的
    private String sourcePage = ""; //来源页面

    private String orderSource = ""; //下单来源

    private AccountInfo accountInfo;//用户账户，包括总资产等的信息

    private TradeV2VM tradeViewModel;
    private TradeSharedViewModel sharedViewModel;

    /**
     * Take profit and stop loss are each held both as a point distance and as an absolute price.
     * profitByPoint and lossByPoint record which one the user set; refreshStopProfit and
     * refreshStopLoss derive the other from the reference price, and submitPendingOrder sends the
     * point values.
     */
    public String stopProfitPoint;
    public String stopLossPoint;
    public String stopProfitPrice;
    public String stopLossPrice;

    private String masterVoucher;//跟单券

    /**
     * Recomputed from the buy quote in bindDetail, from the quote used in fillDefaultPrices and
     * from the sell quote text in updateRangeTips. The price watcher truncates input to this many
     * decimals and updateRangeTips rounds its bounds to it.
     */
    private int priceDecimals = 2;//用来记录价格的小数位数，价格默认设置后面使用

    /**
     * Set by keyListener on the first key event the price field receives and never cleared, so
     * from then on fillPriceIfNeeded leaves the price field alone.
     */
    private boolean priceKeyEdited;//价格输入框是否有按键输入
    /**
     * Pending order being edited, from the "entrustOrder" argument. When set, fillDefaultPrices
     * copies its price and offset, bindDetail copies its lot and stops, and submitPendingOrder
     * sends an update carrying its order id instead of creating an order.
     */
    private OrderDetail entrustOrder;
    private TradeSubmitParams submitParams;//下单成功弹框需要的参数
    boolean profitByPoint = true;//止盈是否按点数设置
    boolean lossByPoint = true;//止损是否按点数设置

    /**
     * Position chip row. The code passes setServiceInit(true) after chip-driven lot changes and
     * false after typed or dialog-entered lots, and mirrors the current lot into it with
     * setInputLot.
     */
    private SelectShipSpaceLayout shipSpaceLayout;
    /**
     * Chip items and lot rules taken from the product's positions model near the end of
     * bindDetail, and left as they were when the model is missing. Items of type "0" carry a lot
     * directly; items of type "1" carry a share of free margin that applyPositionLot converts to a
     * lot.
     */
    List<TradePositionItemObj> positionItems;
    List<TradeLotPutRuleObj> lotRules;
    /**
     * Read from per-user preferences by loadPositionType. restoreLot and bindDetail branch on "1"
     * to "5"; any other value, empty included, takes their default branch.
     */
    private String positionType;//仓位类型
    private String defaultType = "1";

    private InputMethodManager inputMethodManager;
    private boolean fromRecommend;//判断是否是推荐栏点击触发了手数变化
    /**
     * Whether the current lot came from a chip or an event (true) or from typing (false); the lot
     * watcher updates it, and restoreLot's default branch passes it on to shipSpaceLayout.
     */
    private boolean serviceInit = true;

    /**
     * Refreshed by updateMarginPrice and reused by selectBuyMode and selectSellMode to rebuild the
     * lot hint when the direction changes.
     */
    private String maxLotHint = "0.00";//最大可购买手数提示

    private MsgTipBubbleLayout leverTips;
    private MsgTipBubbleLayout rechargeBubble;
    /**
     * Marks the price as user-edited on any key event and returns false, so the EditText still
     * handles the key normally.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            priceKeyEdited = true;
            return false;
        }
    };

    /**
     * Outcome of the latest stop validation. submitOrder and submitPendingOrder stop while the
     * matching switch is on and its flag is false; both start true, so an untouched form can be
     * sent.
     */
    private boolean profitValid = true;//止盈校验
    private boolean lossValid = true;//止损校验

    private TradeRateEvent changeData = null; //保存当前选中的仓位item的信息

    /**
     * 创建实例
     *
     * @param bundle
     * @return
     */
    public static TradePendingOrderFragment newInstance(Bundle bundle) {
        // The bundle is read back in onViewCreated: "code", "chatRoomId", "orderSource",
        // "sourcePage", "typeBuy" as a string (2 when it cannot be parsed) and a serializable
        // "entrustOrder".
        TradePendingOrderFragment f = new TradePendingOrderFragment();
        f.setArguments(bundle);
        return f;
    }


    private void clearLotError() {
        // Restores the lot field's normal background and text colour and hides the error text
        // without checking the value. The soft-keyboard listener uses it so an incomplete value is
        // not flagged while the user is still typing.
        etLot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edittext_login));
        tvLotError.setVisibility(View.GONE);
        etLot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3D56FF_or_327FFF));
    }

    private void validateLotInput() {
        // Runs only while the fragment is attached. An empty lot shows the required-lot message; a
        // missing spec stops with no change. Otherwise the lot must lie within [minSl, maxSl]:
        // with min "0.01" and max 50, "0.005" shows s6_528 with "0.01" and "60" shows s6_544 with
        // "50". Unlike validateAndRefresh it does not refresh the value text or the margin.
        if (isAdded() && !isDetached() && getActivity() != null) {
            if (etLot != null) {
                String lot = etLot.getText().toString();
                if (TextUtils.isEmpty(lot)) {
                    showLotError(getResources().getString(R.string.s6_529));
                    return;
                }
                if (productSpec == null) {
                    return;
                }
                double lotValue = NumberUtils.toDouble(lot, 0.0);
                String max = "" + productSpec.getMaxSl();
                String min = productSpec.getMinSl();
                if (lotValue < NumberUtils.toDouble(min, 0.0)) {
                    showLotError(getResources().getString(R.string.s6_528, min));
                    return;
                }
                if (lotValue > NumberUtils.toDouble(max, 0.0)) {
                    showLotError(getResources().getString(R.string.s6_544, max));
                    return;
                }
                etLot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edittext_login));
                tvLotError.setVisibility(View.GONE);
                etLot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3D56FF_or_327FFF));
            }
        }
    }

    private void refreshPanelBackground() {
        // Once updatePanelStyle has installed pulse drawables, each quote tick only replays their
        // animation on both panels with the argument 1000; otherwise the drawables are created
        // first. The downView cast depends on updatePanelStyle setting both panels in each of its
        // branches.
        if (upView.getBackground() instanceof SelectionPulseDrawable) {
            ((SelectionPulseDrawable) upView.getBackground()).startAnimation(1000);
            ((SelectionPulseDrawable) downView.getBackground()).startAnimation(1000);
        } else {
            updatePanelStyle();
        }
    }

    private boolean isPositionCleared(TradePositionsObj model) {
        // A null model counts as not cleared. A clear status of "1" makes the restore paths ignore
        // a typed or saved lot and fall back to the default number, the chips or the minimum lot.
        return model != null && "1".equals(model.getClearStatus());
    }

    private void initData() {
    }

    private void initBind() {
        // TradeV2VM is scoped to this fragment and the shared view model to the activity. The
        // observers use the view lifecycle, so they stop with the view and are registered again
        // when the view is recreated.
        tradeViewModel = new ViewModelProvider(this).get(TradeV2VM.class);
        tradeViewModel.getPendingOrderLiveData().observe(getViewLifecycleOwner(), pendingRes -> {
            // Results are handled only once submitOrder has built submitParams; the response is
            // stored on it so the dialog manager can read it.
            if (submitParams != null) {
                submitParams.setPendingResponse(pendingRes);
                // Error code "80825" gets its own dialog showing the server message, an EmptyEvent
                // on the EventBus and two analytics events; any other result, success or failure,
                // is handed to OrderSuccessDialogManager.
                if (!pendingRes.isSuccess() && "80825".equals(pendingRes.getErrorCode())) {
                    DialogHelper.showStyledSimpleDialog(requireContext(), 2, pendingRes.getErrorInfo(), getResources().getString(R.string.s6_309), new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, View view) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            AnalyticsUtils.logEvent2(requireContext(), "click_know_leverage_not_support");
                        }
                    });
                    EventBus.getDefault().post(new EmptyEvent());
                    AnalyticsUtils.logEvent2(requireContext(), "show_leverage_not_support");
                } else {
                    OrderSuccessDialogManager.getInstance().onPendingOrderResult(submitParams);
                }
                // Pairs with lockProductSwitch in submitPendingOrder: the product switch is
                // released whatever the result.
                if (ActivityUtils2.isAlive(pendingAct)) {
                    pendingAct.unlockProductSwitch();
                }
                // The lot in the field is saved after each create result, failures included.
                if (etLot != null) {
                    String code = etLot.getText().toString();
                    if (!TextUtils.isEmpty(code)) {
                        saveLastLot(productCode, code);
                    }
                }

            }
        });
        tradeViewModel.getPendingUpdateLiveData().observe(getViewLifecycleOwner(), updateRes -> {
            // Update results for an edited order skip the error-code check and go straight to the
            // dialog manager, then release the product switch like a create result.
            if (submitParams != null) {
                submitParams.setUpdatePendingResponse(updateRes);
                OrderSuccessDialogManager.getInstance().handleOrderSuccessResult(submitParams);
                if (ActivityUtils2.isAlive(pendingAct)) {
                    pendingAct.unlockProductSwitch();
                }
            }
        });

        //获取共享的vm
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TradeSharedViewModel.class);
        // Tab changes published in the activity-scoped view model toggle the crypto label.
        sharedViewModel.getTabLiveData().observe(getViewLifecycleOwner(), this::setCryptoVisibility);
        // The value observed from getOrderTypeLiveData is shown as the lever by onLeverChanged.
        sharedViewModel.getOrderTypeLiveData().observe(getViewLifecycleOwner(), this::onLeverChanged);
    }

    private boolean isLotValid() {
        // Pure check with no UI change. Empty text, or a missing spec or product, gives false;
        // otherwise the lot must lie within [minSl, maxSl], with unparsable text counting as 0.
        // Used before saving a lot, so out-of-range values are not written by those callers.
        String lot = etLot.getText().toString();
        if (TextUtils.isEmpty(lot)) {
            return false;
        }
        if (productSpec != null && product != null) {
            double lotValue = NumberUtils.toDouble(lot, 0.0);
            String max = "" + productSpec.getMaxSl();
            if (lotValue < NumberUtils.toDouble(productSpec.getMinSl(), 0.0)) {
                return false;
            }
            return !(lotValue > NumberUtils.toDouble(max, 0.0));
        }
        return false;
    }

    private void refreshStopSettings() {
        // Take profit is refreshed before stop loss; each does nothing while its switch is off.
        refreshStopProfit();
        refreshStopLoss();
    }

    private void refreshStopLoss() {
        // Recomputes the stop loss against the reference price: the sell quote for sells or the
        // buy quote for buys, replaced by the pending price whenever that field is not empty. Type
        // 1 in the calls below marks a stop loss to OrderSuccessDialogManager, 0 a take profit.
        if (switchStopLoss != null && switchStopLoss.isChecked()) {
            String sellPrice = tvSell.getText().toString();
            String tradePrice = etPrice.getText().toString();
            if (typeBuy == 2) {
                sellPrice = tvBuy.getText().toString();
            }
            if (!TextUtils.isEmpty(tradePrice)) {
                sellPrice = tradePrice;
            }
            // Point mode: the stored point distance is validated and turned into a new absolute
            // price, so the shown stop price moves with the pending price.
            if (lossByPoint) {
                lossValid = OrderSuccessDialogManager.getInstance().isStopPriceValid(stopLossPoint, false, 1, product, productSpec);

                //按点数计算止损价格
                stopLossPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(sellPrice, stopLossPoint, typeBuy, 1, product);
                SpannableUtils.with(tvStopLossValue).append(tvStopLossValue.getPrefix()).append(stopLossPrice).setForegroundColor(lossValid ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7) :
                        ContextCompat.getColor(getContext(), R.color.color_f42855)).create();
            } else {
                //点击了手动设置使用现金计算
                String point = OrderSuccessDialogManager.getInstance().calculateStopPrice(sellPrice, stopLossPrice, typeBuy, 1, product);
                // Price mode: the fixed price is turned back into a point distance. A zero result
                // counts as invalid; a valid one replaces stopLossPoint, while an invalid one
                // keeps the previous point and turns the label red, which blocks submit.
                if ("0".equals((NumberUtils.toStringOrDefault(point, "0")))) {
                    lossValid = false;
                } else {
                    lossValid = OrderSuccessDialogManager.getInstance().isStopPriceValid(point, false, 1, product, productSpec);
                }
                if (lossValid) {
                    stopLossPoint = point; //此时继续使用点位来设置
                }
                SpannableUtils.with(tvStopLossValue).append(tvStopLossValue.getPrefix()).append(stopLossPrice).setForegroundColor(lossValid ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7) :
                        ContextCompat.getColor(getContext(), R.color.color_f42855)).create();
            }


        }
    }

    private void refreshStopProfit() {
        // Mirror of refreshStopLoss for take profit, passing type 0 to OrderSuccessDialogManager;
        // the reference-price and mode rules are the same.
        if (switchTakeProfit != null && switchTakeProfit.isChecked()) {
            String sellPrice = tvSell.getText().toString();
            String tradePrice = etPrice.getText().toString();
            if (typeBuy == 2) {
                sellPrice = tvBuy.getText().toString();
            }
            if (!TextUtils.isEmpty(tradePrice)) {
                sellPrice = tradePrice;
            }

            if (profitByPoint) {
                //按点数计算止盈价格
                profitValid = OrderSuccessDialogManager.getInstance().isStopPriceValid(stopProfitPoint, false, 0, product, productSpec);
                stopProfitPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(sellPrice, stopProfitPoint, typeBuy, 0, product);
                SpannableUtils.with(tvTakeProfitValue).append(tvTakeProfitValue.getPrefix()).append(stopProfitPrice).setForegroundColor(profitValid ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7) :
                        ContextCompat.getColor(getContext(), R.color.color_f42855)).create();
            } else {
                //使用点击的现金值
                String point = OrderSuccessDialogManager.getInstance().calculateStopPrice(sellPrice, stopProfitPrice, typeBuy, 0, product);
                if ("0".equals((NumberUtils.toStringOrDefault(point, "0")))) {
                    profitValid = false;
                } else {
                    profitValid = OrderSuccessDialogManager.getInstance().isStopPriceValid(point, false, 0, product, productSpec);
                }
                if (profitValid) {
                    stopProfitPoint = point; //此时继续使用点位来设置
                }
                SpannableUtils.with(tvTakeProfitValue).append(tvTakeProfitValue.getPrefix()).append(stopProfitPrice).setForegroundColor(profitValid ? ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7) :
                        ContextCompat.getColor(getContext(), R.color.color_f42855)).create();
            }


        }
    }


    private void fillPriceIfNeeded() {
        // Refills the default price only when no key was pressed in the price field, no existing
        // order is being edited and inputChanged is not 1. fillDefaultPrices sets the price and
        // offset text, which runs their watchers and sets inputChanged to 1, so after one fill
        // this does nothing until a direction click in onClick resets inputChanged to 0.
        if (!priceKeyEdited) {
            if (entrustOrder == null) {
                if (inputChanged != 1) {
                    fillDefaultPrices();
                }
            }
        }
    }

    private void fillDefaultPrices() {
        // Fills the price and offset fields. For an edited order they are copied from it;
        // otherwise the price starts 20 ticks away from the live quote, below the buy quote for
        // buys and above the sell quote for sells, and the offset starts at the product's default
        // offset raised to its minimum.
        if (product == null) {
            return;
        }
        if (entrustOrder != null) {
            etPrice.setText(entrustOrder.getEntrustPrice());
            etDiff.setText(entrustOrder.getOffset());
        } else {
            String score = "";
            int sign = 0; // 默认价格偏移的跳数
            // The shown quote text is used when present, otherwise the product's own quote;
            // priceDecimals is then taken from whichever was used.
            if (typeBuy == 2) {
                score = tvBuy.getText().toString();
                if (TextUtils.isEmpty(score)) {
                    score = product.getBuy();
                }
                sign = -20;
            } else {
                score = tvSell.getText().toString();
                if (TextUtils.isEmpty(score)) {
                    score = product.getSell();
                }
                sign = 20;
            }
            double trade = 0;
            // A quote that cannot be parsed leaves trade at 0 and priceDecimals unchanged.
            try {
                trade = Double.parseDouble(score);
                priceDecimals = DecimalUtils.countDecimalPlaces(score);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: buy quote 1.2345 with calPointStep 0.0001 gives 1.2345 - 20 × 0.0001 =
            // 1.2325; a sell quote of 1.2340 gives 1.2360. The double is written in its default
            // string form, and the price watcher then trims extra decimals to priceDecimals.
            double value = DecimalUtils.add2(trade, sign * product.getCalPointStep());
            etPrice.setText(value + "");

            //价格填充后，再填充挂单差价
            double entrustOffset = NumberUtils.toDouble(product.getEntrustOffset(), 0);
            // Example: entrust offset "5" with minimum "10" fills "10"; offset "15" fills "15".
            // Values that cannot be parsed count as 0 in the comparison.
            double entrustMinOffset = NumberUtils.toDouble(product.getEntrustMinOffset(), 0);
            if (entrustOffset < entrustMinOffset) {
                etDiff.setText(product.getEntrustMinOffset());
            } else {
                etDiff.setText(product.getEntrustOffset());
            }
        }
        updateRangeTips();
    }

    private void adjustEditTextSize(EditText editText) {
        // Typed text is shown at 24sp bold; an empty field shows its hint at normal weight, sized
        // by fitTextSize to the field's current width.
        if (editText != null) {
            if (editText.getText() != null && StringUtils2.isNotEmpty(editText.getText().toString())) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                editText.setTypeface(null, Typeface.BOLD);
            } else {
                if (editText.getHint() != null) {
                    float textSize = fitTextSize(editText.getHint().toString(), editText.getWidth());
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    editText.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    //获取当前价格的小数位数
    private int getPricePrecision(TradeProduct product) {
        // Number of trailing quote digits finer than one tick: the decimals of the buy quote minus
        // the digits counted for calculatePoint × pointStep. Zero or less makes setPriceText draw
        // the quote at one size; a null product gives 0.
        if (product != null) {
            double point = DecimalUtils.multiplyStrings(product.getCalculatePoint(), product.getPointStep()).doubleValue();
            int point_s = DecimalUtils.countDecimalPlaces(product.getBuy()) - DecimalUtils.countDecimalDigits(point);
            return point_s;
        }
        return 0;
    }

    private float fitTextSize(String text, int maxWidth) {
        // Starts at 16sp and steps down 1sp at a time, re-measuring with the scaled pixel size,
        // until the text's width is within maxWidth; returns the size in sp.
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        float maxTextSize = 16;//默认初始大小为16sp
        textPaint.setTextSize(DensityUtils.sp2px(maxTextSize));

        float textWidth = textPaint.measureText(text);
        while (textWidth > maxWidth) {
            maxTextSize -= 1;
            textPaint.setTextSize(DensityUtils.sp2px(maxTextSize));
            textWidth = textPaint.measureText(text);
        }
        return maxTextSize;
    }

    private void updatePanelStyle() {
        // Gives the selected direction panel its coloured pulse drawable (buy colours on upView,
        // sell colours on downView) and the other panel the neutral pair, all on the same tinted
        // rounded base.
        Drawable drawable = ImageUtils.tintDrawable(getContext(), R.drawable.white_round_4dp, com.landaria.echatsdk.R.color.white);
        if (upView.isSelected()) {
            upView.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    getContext().getResources().getColor(R.color.color_opt_gt),
                    getContext().getResources().getColor(R.color.trade_up_anim)));
            downView.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    getContext().getResources().getColor(R.color.color_F2F3F9_or_25282F),
                    getContext().getResources().getColor(R.color.color_D4D6E0_or_0F0F0F)));
        } else {
            downView.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    getContext().getResources().getColor(R.color.trade_down),
                    getContext().getResources().getColor(R.color.trade_down_anim)));
            upView.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    getContext().getResources().getColor(R.color.color_F2F3F9_or_25282F),
                    getContext().getResources().getColor(R.color.color_D4D6E0_or_0F0F0F)));
        }
    }

    private void setPriceText(TextView tv, String txtContent, TradeProduct product) {
        // Draws the quote with its last precision characters at 75% of the view's text size.
        // Example: "1.23456" with precision 1 shows "1.2345" at full size and "6" smaller. A null
        // view or text leaves the view unchanged.
        if (tv != null && txtContent != null) {
            int precision = getPricePrecision(product);
            if (precision > 0) {
                //最后几位小数使用较小字号显示
                int splitIndex = txtContent.length() - precision;
                int smallSize = (int) (tv.getTextSize() * 0.75);
                SpannableUtils.with(tv).append(txtContent.substring(0, splitIndex)).append(txtContent.substring(splitIndex)).setFontSize(smallSize).create();
            } else {
                tv.setText(txtContent);
            }
        }
    }

    private void updateMarginAmount() {
        // Estimates the margin for the typed lot at the pending price. A trailing dot is completed
        // ("0." becomes "0.0"), the lever comes from the label ("1:100" gives "100"), a missing
        // spec gives weight "0" and an empty price gives "0". The lite formula is used when
        // present; otherwise the full formula, whose quotes are first overwritten with the pending
        // price when its margin symbol is this product. The result is shown with the current
        // currency symbol.
        if (product == null) {
            return;
        }
        if (this.marginFormula == null && this.liteMarginFormula == null) {
            return;
        }
        String lot = etLot.getText().toString();
        if (lot.endsWith(".")) {
            lot = lot + "0";
        }
        String leverStr = tvLever.getText().toString();
        if (!TextUtils.isEmpty(leverStr)) {
            leverStr = leverStr.replace("1:", "");
        }
        TradeProductSpec spec = productSpec;
        String weight;
        if (spec != null) {
            weight = spec.getWeight();
        } else {
            weight = "0";
        }
        String price = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");
        if (price.endsWith(".")) {
            price = price + "0";
        }
        TradeProductMarginFormulaLiteObj lite = this.liteMarginFormula;
        if (lite != null) {
            String margin = TradeFormulaCalc.calcLiteMarginPrice(productCode, typeBuy, lot, leverStr, weight, price, price, lite, "挂单Lite");
            tvTradeAmount.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(margin));
        } else {
            TradeProductMarginFormulaObj formula = this.marginFormula;
            if (formula != null) {
                String marginSymbol = formula.getMarginSymbol();
                //当前品种和保证金货币一致时，使用挂单价格覆写
                if (!TextUtils.isEmpty(marginSymbol) && marginSymbol.equals(productCode)) {
                    this.marginFormula.setSell(price);
                    this.marginFormula.setBuy(price);
                }
                String margin = TradeFormulaCalc.calcMarginPrice(typeBuy, lot, leverStr, weight, price, price, this.marginFormula, "挂单");
                tvTradeAmount.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(margin));
            }
        }
    }

    private void updateRangeTips() {
        // Shows the range the order covers: the pending price minus and plus offset ×
        // calPointStep, rounded to the decimals of the sell quote. Example: price 1.2000, offset
        // 10, calPointStep 0.0001 gives 1.1990~1.2010. A blank price or offset shows 0.00~0.00; a
        // value that fails to parse counts as 0.
        if (product == null) {
            return;
        }
        String price = etPrice.getText().toString();
        String diff = etDiff.getText().toString();
        if (!StringUtils2.isBlank(price) && !StringUtils2.isBlank(diff)) {
            priceDecimals = DecimalUtils.countDecimalPlaces(tvSell.getText().toString());
            for (int i = 1; i < priceDecimals; i++) {
            }
            double diffValue = 0.0;
            double priceValue = 0.0;
            try {
                priceValue = Double.parseDouble(price);
                diffValue = Double.parseDouble(diff);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TradeProduct current = product;
                if (current != null) {
                    double low = DecimalUtils.subtract(priceValue, current.getCalPointStep() * diffValue);
                    double high = DecimalUtils.add2(priceValue, diffValue * product.getCalPointStep());
                    tvRangeTips.setText(getResources().getString(R.string.s29_5) + KNumberUtil.beautifulDouble(low, priceDecimals) + "~"
                            + KNumberUtil.beautifulDouble(high, priceDecimals));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        tvRangeTips.setText(getResources().getString(R.string.s29_5) + "0.00~0.00");
    }

    private void bindViews() {
        // Resolves the views, installs their listeners and the default panel style. bindDetail and
        // the refresh methods read these fields, many of them without null checks, so this runs
        // first in onViewCreated.
        etLot = rootView.findViewById(R.id.et_trade_edit);
        tvTradeNumber = rootView.findViewById(R.id.tv_trade_number);
        tvTradeLot = rootView.findViewById(R.id.tv_trade_lot);

        tvSell = rootView.findViewById(R.id.tv_value_sell);
        tvBuy = rootView.findViewById(R.id.tv_value_buy);
        tvPriceDiff = rootView.findViewById(R.id.tv_price_diff);

        upView = rootView.findViewById(R.id.upView);
        downView = rootView.findViewById(R.id.downView);
        llLever = rootView.findViewById(R.id.ll_trade_lever_layout);
        tvLever = rootView.findViewById(R.id.tv_trade_lever);//初始化杠杆
        tvTradeAmount = rootView.findViewById(R.id.tv_trade_amount);
        lineUseCasher = rootView.findViewById(R.id.line_check_usecasher);
        tvBalance = rootView.findViewById(R.id.tv_balance);
        tvLotError = rootView.findViewById(R.id.tv_trade_edit_error);//显示手数错误
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        switchCopy = rootView.findViewById(R.id.cb_copy);
        llCopy = rootView.findViewById(R.id.ll_copy);
        switchStopLoss = rootView.findViewById(R.id.switch_stop_loss);
        switchTakeProfit = rootView.findViewById(R.id.switch_take_profit);
        tvStopLossValue = rootView.findViewById(R.id.tv_trade_stop_loss_value);
        tvTakeProfitValue = rootView.findViewById(R.id.tv_trade_take_profit_value);
        llSetLoss = rootView.findViewById(R.id.ll_set_loss);
        llSetProfit = rootView.findViewById(R.id.ll_set_profit);
        etPrice = rootView.findViewById(R.id.et_pending_order_price);
        etDiff = rootView.findViewById(R.id.et_pending_order_diff);
        tvRangeTips = rootView.findViewById(R.id.tv_range_tips);
        tvPipsError = rootView.findViewById(R.id.tv_pips_error);
        tvRecharge = rootView.findViewById(R.id.tv_product_create_recharge);
        llPendingDiff = rootView.findViewById(R.id.ll_pending_order_diff);
        tvStopLossTitle = rootView.findViewById(R.id.tv_stop_loss_title);
        tvStopProfitTitle = rootView.findViewById(R.id.tv_stop_profit_title);
        tvLeverHelp = rootView.findViewById(R.id.tv_trade_lever_help);
        tvLimitPrice = rootView.findViewById(R.id.line_limit_price);
        tvCryptocurrency = rootView.findViewById(R.id.tv_cryptocurrency);
        tvAllowCopy = rootView.findViewById(R.id.tv_allow_copy);

        shipSpaceLayout = rootView.findViewById(R.id.ll_select_ship_space);

        leverTips = rootView.findViewById(R.id.ll_lever_tips);
        rechargeBubble = rootView.findViewById(R.id.create_recharge_bubble);
        // Each tap on the recharge bubble (close, body or title) hides it and opens the cash-in
        // screen; the more action does nothing.
        rechargeBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onCloseClick(View view) {
                hideRechargeBubble();
                CashInAct.launchCashIn(getContext(), "");
                if (pendingAct != null) {
                    hideRechargeBubble();
                }
            }

            @Override
            public void onBubbleClick(View view) {
                onCloseClick(view);
            }

            @Override
            public void onTitleClick(View view) {
                onCloseClick(view);
            }

            @Override
            public void onMoreClick(View view) {

            }
        });

        // Closing the lever tip hides it, logs the click and tells the activity through
        // applyLeverBubble with FALSE and source "2"; other taps on the tip do nothing.
        leverTips.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onCloseClick(View view) {
                leverTips.setVisibility(View.GONE);//关闭
                AnalyticsUtils.logEvent2(view.getContext(), "click_know_leverage_revise");
                if (pendingAct != null) {
                    pendingAct.applyLeverBubble(Boolean.FALSE, null, null, "2");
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
        //设置默认的背景
        updatePanelStyle();
        // User toggles go through updateCopySwitch with cash = true, which keeps the choice only
        // while the estimated margin is at least 40 and otherwise switches copy back off.
        switchCopy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ClickTracker.trackClick(compoundButton);
                AnalyticsUtils.logEvent2(getContext(), "show_take_profit_layer_limit");
                updateCopySwitch(true, isChecked);
            }
        });

        // Turning stop loss on shows its value and simulates a tap on the stop-loss row, which
        // reaches showStopLossDialog through onClick; turning it off only hides the value and
        // keeps the stored stop values, which submit then ignores.
        switchStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ClickTracker.trackClick(compoundButton);

                AnalyticsUtils.logEvent2(getContext(), "click_stop_loss_off_limit");
                if (isChecked) {
                    tvStopLossValue.setVisibility(View.VISIBLE);
                    llSetLoss.callOnClick();
                } else {
                    tvStopLossValue.setVisibility(View.GONE);//关闭
                }
            }
        });
        // Same as the stop-loss switch for take profit, opening the take-profit dialog through a
        // simulated row tap.
        switchTakeProfit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ClickTracker.trackClick(compoundButton);

                AnalyticsUtils.logEvent2(getContext(), "click_take_profit_off_limit");
                if (isChecked) {
                    tvTakeProfitValue.setVisibility(View.VISIBLE);
                    llSetProfit.callOnClick();
                } else {
                    tvTakeProfitValue.setVisibility(View.GONE);//关闭
                }
            }
        });

        etLot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Resets the lot background before each edit; validation in afterTextChanged may
                // set the error style again.
                etLot.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_edittext_login));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each lot change, typed or set by code, re-validates, re-evaluates the copy
                // switch, resizes the text and recomputes the max-lot hint before deciding where
                // the change came from.
                validateAndRefresh(etLot.hasFocus());
                updateCopySwitch(false, false);//显示跟单开关
                adjustEditTextSize(etLot);
                updateMarginPrice();
                // A change flagged by onPositionSelected or applyChangeData is saved when valid
                // and not sent back to the activity, which avoids echoing the activity's own
                // event; the flag is cleared so the next change is judged afresh.
                if (fromRecommend) {
                    LogUtil2.error(TAG, "点击推荐栏走这里");
                    String type = etLot.getText().toString();
                    if (isLotValid()) {
                        saveLastLot(productCode, type);
                    }
                    fromRecommend = false;
                    serviceInit = true;
                } else {
                    // Only focused changes count as typed: the remembered rate for this product is
                    // cleared, the chip row is told the lot is manual, and a type "0"
                    // TradeRateEvent carrying the lot goes to the activity. Changes set by code
                    // while the field is unfocused send no event.
                    if (etLot.hasFocus()) {
                        AppPrefs.INSTANCE.putString(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(etLot.getText().toString());
                        serviceInit = false;

                        TradeRateEvent event = new TradeRateEvent();
                        event.setLotValue(etLot.getText().toString());
                        event.setType("0");
                        event.setValue(etLot.getText().toString());
                        event.setPosition("0");
                        event.setOldRateValue("");
                        TradeCreatePendingAct act = (TradeCreatePendingAct) getActivity();
                        act.dispatchChangeData(event);
                    }
                }
            }
        });
        etLot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Losing focus saves a non-empty lot, but only when isLotValid accepts it.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                LogUtil2.error(TAG, "hasFocus=" + hasFocus);

                //如果是失去焦点的话，则保存一下
                String lotNumber = etLot.getText().toString();
                if (StringUtils2.isNotEmpty(lotNumber) && !hasFocus) {
                    //检查是否可用，如果可用
                    if (isLotValid()) {
                        saveLastLot(productCode, lotNumber);
                    }
                }
            }
        });
        setLotFilter();

        etLot.setOnClickListener(v -> onLotEditClick(v));
        etPrice.setOnClickListener(v -> onPriceEditClick(v));
        etDiff.setOnClickListener(v -> onDiffEditClick(v));


        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any price change, typed or set by code, marks the form as changed, which stops
                // fillPriceIfNeeded from refilling it.
                inputChanged = 1;
                String price = etPrice.getText().toString();
                if (!TextUtils.isEmpty(price)) {
                    // Cuts extra decimals. With priceDecimals 3, "1.23456" (dot at 1) satisfies 1
                    // + 3 < 6 and becomes "1.234"; with priceDecimals 0, "12.5" becomes "12". A
                    // leading dot (index 0) is never cut. Setting the text runs this watcher
                    // again, and that pass finds nothing left to cut.
                    int index = price.indexOf(".");
                    if (index > 0) {
                        if (priceDecimals == 0) {
                            String priceNew = price.substring(0, index);
                            if (!priceNew.equals(price)) {
                                etPrice.setText(priceNew);
                                etPrice.setSelection(etPrice.getText().toString().length());
                            }
                        } else {
                            if (index + priceDecimals < price.length() - 1) {
                                String priceNew = price.substring(0, index + priceDecimals + 1);
                                etPrice.setText(priceNew);
                                etPrice.setSelection(etPrice.getText().toString().length());
                            }
                        }
                    }
                }

                // After a price change the range label, lot checks, copy switch and button text
                // follow the new price; the margin is refreshed through validateAndRefresh when
                // the lot is in range.
                updateRangeTips();
                validateAndRefresh(false);
                updateCopySwitch(false, false);
                updateSubmitText();
            }
        });

        etPrice.setOnKeyListener(keyListener);
        etDiff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Offset changes also mark the form as changed and refresh the range label before
                // the minimum check.
                inputChanged = 1;
                updateRangeTips();

                double curDiff = 0;
                try {
                    curDiff = Double.parseDouble(etDiff.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An offset below the product's minimum shows the pips error and the warning
                // colour. Text that fails to parse counts as 0, so a cleared field shows the error
                // whenever the minimum is positive. submitOrder checks only that the offset is not
                // empty.
                if (product != null) {
                    double min = NumberUtils.toDouble(product.getEntrustMinOffset(), 0);
                    if (curDiff < min) {
                        tvPipsError.setVisibility(View.VISIBLE);
                        etDiff.setTextColor(getResources().getColor(R.color.app_warning_tip));
                    } else {
                        tvPipsError.setVisibility(View.GONE);
                        etDiff.setTextColor(getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    }
                }
            }
        });

        etDiff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Highlights the offset row while the field has focus.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                llPendingDiff.setSelected(hasFocus);
            }
        });
        tvLeverHelp.setOnClickListener(this);
        // The lever help label gets a help icon after a 16-unit space; without the drawable it
        // keeps its layout text.
        Drawable helpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_help_28);
        if (helpDrawable != null) {
            SpannableUtils.with(tvLeverHelp).append(getString(R.string.s6_522)).appendSpace(16).appendImage(helpDrawable, 2).create();
        }
        tvTradeLot.setOnClickListener(this);
        llLever.setOnClickListener(this);
        downView.setOnClickListener(this);
        upView.setOnClickListener(this);
        lineUseCasher.setOnClickListener(this);
        // Submit goes through SafeClickListener, while the other views share this fragment's
        // onClick.
        btnSubmit.setOnClickListener(submitClickListener);
        llSetLoss.setOnClickListener(this);
        llSetProfit.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvStopLossTitle.setOnClickListener(this);
        tvStopProfitTitle.setOnClickListener(this);
        tvLimitPrice.setOnClickListener(this);
        tvAllowCopy.setOnClickListener(this);


        KeyboardUtils.addSoftInputListener(getActivity().getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //折叠键盘或者获取不到系统键盘高度（height为0）时，进行折叠的操作并校验手数大小
                if (height <= 0 && etLot != null) {
                    // Keyboard hidden or height unknown: dropping focus runs the focus listener,
                    // which may save the lot, and the full range check then shows any error.
                    etLot.clearFocus();
                    // 触发一次失焦校验
                    validateLotInput();
                } else {
                    // Keyboard shown: an empty lot or one below the minimum has its error cleared
                    // so partial input is not flagged while typing; a lot above the maximum keeps
                    // its error.
                    String lot = etLot.getText().toString();
                    if (TextUtils.isEmpty(lot)) {
                        clearLotError();
                        return;
                    }
                    if (productSpec == null) {
                        return;
                    }
                    double lotValue = NumberUtils.toDouble(lot, 0);
                    double minLot = NumberUtils.toDouble(productSpec.getMinSl(), 0);
                    if (lotValue < minLot) {
                        clearLotError();
                        return;
                    }

                }

            }

        });


    }

    private void setCryptoVisibility(String typeId) {
        // Type "3" shows the crypto label and any other type hides it, the same rule bindDetail
        // applies to the product's type.
        if (tvCryptocurrency != null) {
            if ("3".equals(typeId)) {
                tvCryptocurrency.setVisibility(View.VISIBLE);
            } else {
                tvCryptocurrency.setVisibility(View.GONE);
            }
        }
    }

    private void onLeverChanged(String newMaxLevers) {
        // Marks the form as changed, shows the lever as "1:" + value and re-validates, which
        // recomputes the margin when the lot is in range; the copy switch is then re-evaluated
        // against that margin.
        inputChanged = 1;
        tvLever.setText("1:" + newMaxLevers);
        validateAndRefresh(true);
        updateCopySwitch(false, false);//显示跟单开关
    }

    private void onPositionSelected(TradePositionItemObj itemObj, int position) {
        // Chip tap: fromRecommend is set before the lot is applied so the lot watcher treats the
        // change as chip-driven. A type "1" chip is remembered as this product's last rate and
        // other types clear it; then a TradeRateEvent with the new lot, the chip's type and value,
        // and the rate for type "1" only is sent to the activity.
        AnalyticsUtils.logEvent2(getActivity(), "click_limit_order_full_" + position);
        fromRecommend = true;
        applyPositionItem(itemObj, lotRules);
        if ("1".equals(itemObj.getType())) {
            AppPrefs.INSTANCE.putString(LotSettingManager.getInstance().getLastClickRateKey(productCode), itemObj.getValue());
        } else {
            AppPrefs.INSTANCE.putString(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
        }

        shipSpaceLayout.setSelectedPosition(position);
        TradeRateEvent event = new TradeRateEvent();
        event.setLotValue(etLot.getText().toString());
        event.setType(itemObj.getType());
        event.setValue(itemObj.getValue());
        event.setPosition("0");
        event.setOldRateValue("1".equals(itemObj.getType()) ? itemObj.getValue() : "");
        TradeCreatePendingAct act = (TradeCreatePendingAct) getActivity();
        act.dispatchChangeData(event);
    }

    public void onLeverUpdated(String leverType, String newMaxLevers) {
        // Only lever type "0" changes the label, and unlike onLeverChanged this neither
        // re-validates nor marks the form as changed.
        if ("0".equals(leverType)) {
            tvLever.setText("1:" + newMaxLevers);
        }

    }

    public void restoreLot() {

        // An event held by the activity takes precedence over saved values: it is applied and
        // nothing else is restored.
        if (((TradeCreatePendingAct) getActivity()).lastChangeData != null) {
            applyChangeData(((TradeCreatePendingAct) getActivity()).lastChangeData);
            return;
        }
        // Otherwise the lot is restored from saved state, chosen first by the per-product setting
        // from LotSettingManager and then by positionType. Each branch writes etLot, which runs
        // the lot watcher, and most also mirror the lot or chosen chip into shipSpaceLayout.
        if (etLot != null && product != null) {
            String saveLastEditLot = SpUtils.getString(getContext(), "key_save_last_edit_lot_" + productCode);
            String oldRateValue = AppPrefs.INSTANCE.getString(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
            LogUtil2.error(TAG, "oldRateValue =" + oldRateValue);
            loadPositionType();
            TradePositionsObj positionsModel = product.getPositionsModel();
            //每次切回来，需要恢复，如果本地有记录上次的单独存储的手数的话，则使用上次的手数，如果没有，则还是用默认的
            Map<String, String> map = LotSettingManager.getInstance().getProductSetting(productCode);
            int selectIndex = -1;
            int itemIndex = 0;
            // A per-product setting wins when the positions model exists; its "type" entry names
            // the key that holds the value.
            if (map != null && !map.isEmpty() && positionsModel != null) {
                String type = map.get("type");
                String value = map.get(type);
                // Setting type "3" stores a margin share: it is converted to a lot through
                // applyPositionLot, saved, and the type "1" chip with the same numeric value is
                // selected; the chips are redrawn only if one matched.
                if ("3".equals(type)) {
                    TradePositionItemObj positionItemObj = new TradePositionItemObj();
                    positionItemObj.setType("1");
                    positionItemObj.setValue(value);
                    applyPositionLot(positionItemObj, lotRules, true);
                    //保存当前的手数
                    String lotValue = etLot.getText().toString().trim();
                    LogUtil2.error(TAG, "productCode" + productCode + "还是用老key=" + lotValue);
                    saveLotByType(productCode, lotValue);
                    List<TradePositionItemObj> list = positionsModel.getItemList();
                    if (ListUtils.isNotEmpty(list)) {
                        int selectPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            TradePositionItemObj bean = list.get(i);
                            if (DecimalUtils.toDouble(bean.getValue()) == DecimalUtils.toDouble(value)
                                    && "1".equals(bean.getType())) {
                                bean.setSelected(true);
                                selectPosition = i;
                            } else {
                                bean.setSelected(false);
                            }
                        }
                        if (selectPosition != -1) {
                            shipSpaceLayout.setData(list);
                        }
                    }
                } else if (StringUtils2.isNotEmpty(value)) {
                    // Other setting types hold a lot directly; the type "0" chip whose value
                    // string equals it is selected. This is a string match, so "0.1" does not
                    // select a chip valued "0.10", unlike the numeric match above.
                    etLot.setText(value);
                    //当前选中的仓位回馈出来
                    List<TradePositionItemObj> list = positionsModel.getItemList();
                    if (ListUtils.isNotEmpty(list)) {
                        int selectPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            TradePositionItemObj bean = list.get(i);
                            if (bean.getValue().equals(value)
                                    && "0".equals(bean.getType())) {
                                bean.setSelected(true);
                                selectPosition = i;
                            } else {
                                bean.setSelected(false);
                            }
                        }
                        if (selectPosition != -1) {
                            shipSpaceLayout.setData(list);
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setInputLot(etLot.getText().toString());
                        }
                    }
                }
            } else if ("1".equals(positionType)) {
                // Position type "1": the lot saved by saveLastLot under this product's key wins,
                // then the model's default number, then the minimum lot.
                if (!TextUtils.isEmpty(saveLastEditLot) && !isPositionCleared(positionsModel)) {
                    etLot.setText(saveLastEditLot);//最后记录的手
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(saveLastEditLot);
                } else if (product != null && positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                    etLot.setText(positionsModel.getDefaultNumber());
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(positionsModel.getDefaultNumber());
                } else {
                    etLot.setText(getMinLot()); //默认则是最低手数
                }
            } else if ("2".equals(positionType)) {
                // Types "2" and "5" keep the lot already in the field, otherwise apply the first
                // selected chip from the model, otherwise fall back to the minimum lot; they
                // differ only in the flag passed to setServiceInit when keeping the lot.
                String editNum = etLot.getText().toString().trim();//当前正在编辑的手数
                if (!StringUtils2.isEmpty(editNum) && !isPositionCleared(positionsModel)) {
                    etLot.setText(editNum);//最后记录的手，不需要做校验了
                    shipSpaceLayout.setServiceInit(true);
                    shipSpaceLayout.setInputLot(editNum);
                } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                    for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                        if (itemObj.isSelected()) {
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setSelectedPosition(itemIndex);
                            applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                            break;
                        }
                        itemIndex++;
                    }
                } else {
                    etLot.setText(getMinLot()); //默认则是最低手数
                }
            } else if ("3".equals(positionType)) {
                //保存的是手数+ 仓位的
                String editNumS = AppPrefs.INSTANCE.getString("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + productCode, "");
                // Type "3" restores from the multi-type key written by saveLotByType. If a rate
                // was last clicked, the matching type "1" chip is re-applied instead of the saved
                // lot; otherwise the saved lot is used. With nothing saved it tries the default
                // number, then the selected chip, and can leave the field as it was.
                if (!StringUtils2.isEmpty(editNumS) && !isPositionCleared(positionsModel)) {
                    if (StringUtils2.isNotEmpty(oldRateValue)) {
                        //当前选中的仓位回馈出来
                        if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                            for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                TradePositionItemObj bean = positionsModel.getItemList().get(i);
                                if ("1".equals(bean.getType()) && oldRateValue.equals(bean.getValue())) {
                                    bean.setSelected(true);
                                    //替换手数，是仓位的时候才去刷新
                                    shipSpaceLayout.setServiceInit(true);
                                    applyPositionLot(bean, positionsModel.getRuleList(), true);
                                    selectIndex = i;
                                } else {
                                    bean.setSelected(false);
                                }
                            }
                            shipSpaceLayout.setSelectedPosition(selectIndex);
                        }
                    } else {
                        etLot.setText(editNumS);//最后记录的手，不需要做校验了
                        shipSpaceLayout.setServiceInit(false);
                        shipSpaceLayout.setInputLot(editNumS);
                    }
                } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                    etLot.setText(positionsModel.getDefaultNumber());
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(positionsModel.getDefaultNumber());
                } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                    for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                        if (itemObj.isSelected()) {
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setSelectedPosition(itemIndex);
                            applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                            break;
                        }
                        itemIndex++;
                    }
                }
            } else if ("4".equals(positionType)) {
                // Type "4" keeps a typed lot; with none it focuses the field and forces the soft
                // keyboard up so the user enters one.
                String editLot = etLot.getText().toString().trim();
                if (!StringUtils2.isEmpty(editLot) && !isPositionCleared(positionsModel)) {
                    etLot.setText(editLot);//最后记录的手，不需要做校验了
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(editLot);
                } else {
                    //直接获取焦点进来，弹出键盘
                    etLot.setFocusable(true);
                    etLot.setFocusableInTouchMode(true);
                    etLot.requestFocus();
                    inputMethodManager = (InputMethodManager) etLot.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etLot, InputMethodManager.SHOW_FORCED);
                }
            } else if ("5".equals(positionType)) {
                String editNum = etLot.getText().toString().trim();//当前正在编辑的手数
                if (!StringUtils2.isEmpty(editNum) && !isPositionCleared(positionsModel)) {
                    etLot.setText(editNum);//最后记录的手，不需要做校验了
                    shipSpaceLayout.setServiceInit(false);
                    shipSpaceLayout.setInputLot(editNum);
                } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                    for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                        if (itemObj.isSelected()) {
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setSelectedPosition(itemIndex);
                            applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                            break;
                        }
                        itemIndex++;
                    }
                } else {
                    etLot.setText(getMinLot()); //默认则是最低手数
                }
            } else {
                //如果手数输入框本身是有数值的则不需要处理，否则这里要处理一下
                String editLot = etLot.getText().toString().trim();
                // Default branch: like type "3", but the lot already in the field is kept instead
                // of a saved one, and the chip fallback also remembers a type "1" chip's value as
                // the last rate.
                if (!StringUtils2.isEmpty(editLot) && !isPositionCleared(positionsModel)) {
                    if (StringUtils2.isNotEmpty(oldRateValue)) {
                        //当前选中的仓位回馈出来
                        if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                            for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                TradePositionItemObj bean = positionsModel.getItemList().get(i);
                                if ("1".equals(bean.getType()) && oldRateValue.equals(bean.getValue())) {
                                    bean.setSelected(true);
                                    //替换手数，是仓位的时候才去刷新
                                    shipSpaceLayout.setServiceInit(true);
                                    applyPositionLot(bean, positionsModel.getRuleList(), true);
                                    selectIndex = i;
                                } else {
                                    bean.setSelected(false);
                                }
                            }
                            shipSpaceLayout.setSelectedPosition(selectIndex);
                        }
                    } else {
                        etLot.setText(editLot);//最后记录的手，不需要做校验了
                        shipSpaceLayout.setServiceInit(serviceInit);
                        shipSpaceLayout.setInputLot(editLot);
                    }
                } else if (positionsModel != null && ListUtils.isNotEmpty(positionsModel.getItemList())) {
                    for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                        if (itemObj.isSelected()) {
                            shipSpaceLayout.setServiceInit(true);
                            shipSpaceLayout.setSelectedPosition(itemIndex);
                            if ("1".equals(itemObj.getType())) {
                                AppPrefs.INSTANCE.putString(LotSettingManager.getInstance().getLastClickRateKey(productCode), itemObj.getValue());
                            }
                            applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                            break;
                        }
                        itemIndex++;
                    }
                } else {
                    etLot.setText(getMinLot()); //默认则是最低手数
                }
            }
            //进来就计算一下保证金
            updateMarginPrice();
        }

    }

    private void saveLastLot(String key, String value) {
        // Empty values are refused. The lot goes into the per-product setting only when that
        // setting's type is "2", then to the two per-user keys in saveLotByType; in position type
        // "1" it is also written under "key_save_last_edit_lot_" + code, which restoreLot and
        // bindDetail read back.
        if (StringUtils2.isEmpty(value)) {
            LogUtil2.error(TAG, "不能为空");
            return;
        }
        // positionType is reloaded first so the type "1" check below uses the current preference.
        loadPositionType();
        Map<String, String> map = LotSettingManager.getInstance().getProductSetting(key);
        if (map != null && !map.isEmpty()) {
            String type = map.get("type");
            //新方法有的话则保存一下当前新输入的数据
            if ("2".equals(type)) {
                LotSettingManager.getInstance().saveProductSetting(type, key, value);
            }
        }
        saveLotByType(key, value);
        String spKey = "key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId();
        String lastSave = AppPrefs.INSTANCE.getString(spKey, "");
        if ("1".equals(positionType)) {//仓位模式保存key属性
            SpUtils.putString(getContext(), "key_save_last_edit_lot_" + key, value);
            String key2 = "key_save_last_edit_lot_" + key;
            // Keys are listed in a comma-joined per-user index. Appending a comma before the test
            // matches whole entries: with ",a,b" stored, ",a,b," contains ",b," so b is not added
            // twice, and a key that is only a prefix of an entry is not mistaken for it.
            if (!(lastSave + ",").contains("," + key2 + ",")) {
                lastSave = lastSave + "," + key2;
                AppPrefs.INSTANCE.putString(spKey, lastSave);
            }
        }
    }

    private void saveLotByType(String code, String lotNum) {
        // Writes the same lot under both the multi-type and other-type keys for this user and
        // product, and adds either key to the per-user index when missing, using the same
        // whole-entry test as saveLastLot. The value is read back only for the log.
        AppPrefs prefs = AppPrefs.INSTANCE;
        prefs.putString("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code, lotNum);
        prefs.putString("key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code, lotNum);
        //记录所有保存过的key
        String allKeys = prefs.getString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
        if (!(allKeys + ",").contains(",key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code + ",")) {
            allKeys = allKeys + ",key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code;
        }
        String newKeys = !(allKeys + ",").contains(",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code + ",")
                ? allKeys + ",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + code : allKeys;
        prefs.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), newKeys);
        String cachedLot = prefs.getString("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + code, "");
        LogUtil2.error(TAG, "记录当前缓存的品种手数=" + cachedLot);
    }

    /**
     * 获取最小手数
     */
    private String getMinLot() {
        if (productSpec != null) {
            // The spec's minimum lot, falling back to "0.02" when there is no spec or NumberUtils
            // gives no usable minimum.
            return NumberUtils.toStringOrDefault(productSpec.getMinSl(), "0.02");//默认一个值
        }
        return "0.02";
    }


    public void setLotFilter() {
        // Lot input passes a decimal-amount filter and a 6-character limit, so "100.25" fits and a
        // seventh character is refused.
        DecimalAmountInputFilter re = new DecimalAmountInputFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
        etLot.setFilters(new InputFilter[]{re, lengthFilter});
    }


    View.OnClickListener submitClickListener = new SafeClickListener() {
        // The submit tap is wrapped by SafeClickListener; the order path starts in submitOrder.
        @Override
        public void onSafeClick(View view) {
            submitOrder();
        }
    };

    /**
     * 提交下单操作
     */
    private void submitOrder() {

        AnalyticsUtils.logEvent2(getContext(), "");

        // Local checks in order, each ending the submit: a visible lot error (its text is
        // toasted), empty price, empty offset (silently), empty lot, an invalid take profit or
        // stop loss while its switch is on, and finally a missing product or account.
        if (tvLotError.getVisibility() == View.VISIBLE) {
            showCusToast(tvLotError.getText().toString());
            return;
        }

        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            showCusToast(getResources().getString(R.string.s29_3));
            return;
        }

        //挂单差价为空时不下单
        if (TextUtils.isEmpty(etDiff.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(etLot.getText().toString())) {
            showCusToast(getResources().getString(R.string.s6_529));
            return;
        }

        //止盈校验，如果存在最小的校验问题则不允许下单
        if (switchTakeProfit != null && switchTakeProfit.isChecked()) {
            if (!profitValid) {
                showCusToast(getResources().getString(R.string.s6_535));
                return;
            }
        }
        //止损校验，如果存在最小的校验问题则不允许下单
        if (switchStopLoss != null && switchStopLoss.isChecked()) {
            if (!lossValid) {
                showCusToast(getResources().getString(R.string.s6_535));
                return;
            }
        }

        if (product == null) {
            return;
        }

        if (accountInfo == null) {
            return;
        }


        if (product != null) {
            // The create price passed on is the live quote for the direction, not the pending
            // price; the pending price is sent in the request built by submitPendingOrder.
            String sellPrice = tvSell.getText().toString();
            if (typeBuy == 2) {
                sellPrice = tvBuy.getText().toString();
            }


            // Copy trading counts only when the switch is on and its row is visible; the same rule
            // adds isCopy in submitPendingOrder.
            boolean isCanShow = switchCopy.isChecked() && llCopy.getVisibility() == View.VISIBLE;//当前用户是否使用了跟单

            // The loading dialog shown here is hidden by onFinish. OrderSuccessDialogManager runs
            // its pre-order checks on submitParams and calls onAskPrice to continue into
            // submitPendingOrder; onPriceChanged refreshes the button text.
            showNetLoadingProgressDialog();
            submitParams = new TradeSubmitParams()
                    .setActivity(pendingAct)
                    .setSourcePage(sourcePage)
                    .setTradeProduct(product)
                    .setUserAccountInfo(accountInfo)
                    .setQuan(false)
                    .setTypeBuy(typeBuy)
                    .setPending(true)
                    .setCreatePrice(sellPrice)
                    .setBtnSubmit(btnSubmit)
                    .setCanCopy(isCanShow)//是否使用了跟单券下单
                    .setMasterVoucher(masterVoucher)//记录跟单券号码
                    .setCreateImp(new OrderCreateCallback() {
                        @Override
                        public void onAskPrice(TradeOrderRecord askPriceObj) {
                            submitPendingOrder(askPriceObj);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onPriceChanged() {
                            updateSubmitText();
                        }

                        @Override
                        public void onFinish() {
                            hideNetLoadingProgressDialog();
                        }
                    });
            //下单前进行校验
            OrderSuccessDialogManager.getInstance().checkOrderBeforeMsg(submitParams);


        }
    }

    public void updateSubmitText() {
        // The button reads the s6_36 label, "@" and the pending price as typed, with an empty
        // price when the field is not bound yet.
        String sellPrice = etPrice != null ? etPrice.getText().toString() : "";
        btnSubmit.setText(getResources().getString(R.string.s6_36) + "@" + sellPrice);
    }

    public void submitPendingOrder(TradeOrderRecord askPriceObj) {
        // Builds the request map. It stops without a product or spec, and again if an enabled stop
        // is invalid; those returns come before the product switch is locked, so nothing is left
        // locked.
        if (product == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("productId", "" + productSpec.getProductId());
        params.put("code", "" + product.getContract());
        params.put("number", etLot.getText().toString());
        params.put("type", "" + typeBuy);
        //如果设置了止盈止损则直接将设置的止盈止损带过去，后台使用设置的数值
        if (switchTakeProfit != null && switchTakeProfit.isChecked()) {
            // An enabled stop sends its point distance; a disabled one sends an empty string.
            if (!profitValid) {
                return;
            }

            params.put("stopProfit", stopProfitPoint);
        } else {
            params.put("stopProfit", "");
        }
        if (switchStopLoss != null && switchStopLoss.isChecked()) {
            if (!lossValid) {
                return;
            }
            params.put("stopLoss", stopLossPoint);
        } else {
            params.put("stopLoss", "");
        }

        params.put("deferred", "1"); //表示挂单
        params.put("isJuan", 0 + "");//表示不使用券

        params.put("couponId", "" + productSpec.getCouponId());
        // chatRoomId and orderSource are sent only when non-empty.
        if (StringUtils2.isNotEmpty(chatRoomId)) {
            params.put("chatRoomId", chatRoomId);
        }
        if (switchCopy.isChecked() && llCopy.getVisibility() == View.VISIBLE) {
            params.put("isCopy", "1");
        }

        if (StringUtils2.isNotEmpty(orderSource)) {
            params.put("orderSource", orderSource);
        }

        //记录埋点
        PingManager.getInstance(getContext()).startPing(getContext(), PingRecord.openAction, params.toString());

        // price, offset and lever are added after the ping was started, so the ping text holds
        // only the earlier keys.
        params.put("price", etPrice.getText().toString());//价格
        params.put("offset", etDiff.getText().toString());

        // Locked here and released by both LiveData observers in initBind once a result arrives.
        if (ActivityUtils2.isAlive(pendingAct)) {
            pendingAct.lockProductSwitch();//防止触发事件切换品种导致还在请求中
        }

        // The lever is sent as the label's number without "1:"; an empty label sends no lever key
        // at all.
        String leverStr = tvLever.getText().toString();
        if (!TextUtils.isEmpty(leverStr)) {
            leverStr = leverStr.replace("1:", "");
            params.put("lever", leverStr);
        }

        //如果有订单id，则去更新
        if (entrustOrder != null) {
            // The update result arrives through getPendingUpdateLiveData, the create result
            // through getPendingOrderLiveData.
            params.put("orderId", entrustOrder.getOrderId() + "");
            tradeViewModel.requestPendingUpdate(params);
        } else {
            //直接下单
            tradeViewModel.requestPendingOrder(params);
        }
    }

    /**
     * 显示止损弹框
     */
    public void showStopLossDialog() {
        // Without a spec nothing happens. If the switch is off it is only switched on: its
        // listener then taps the row, onClick calls back here with the switch on, and the dialog
        // opens once.
        if (productSpec == null) {
            return;
        }
        if (!switchStopLoss.isChecked()) {
            switchStopLoss.setChecked(true);
            return;
        }
        // The dialog gets type 1 (stop loss), the current mode and both stored values, so it
        // reopens on what the user set before.
        showPlDialog(getResources().getString(R.string.s29_27), 1, lossByPoint, stopLossPoint, stopLossPrice, new PlDialog.PlCallback() {
            @Override
            public void onPlSet(boolean setSuccess, boolean validPoint, String price, String point) {
                // On confirm the dialog's validPoint sets the mode and the price is stored. A zero
                // or missing point clears the stop and switches it off; otherwise the label
                // returns to the normal colour and the point is stored. Cancelling while no point
                // exists yet switches stop loss back off.
                if (setSuccess) {
                    lossByPoint = validPoint;
                    stopLossPrice = price;
                    if ("0".equals((NumberUtils.toStringOrDefault(point, "0")))) {
                        stopLossPoint = null;
                        switchStopLoss.setChecked(false);
                    } else {
                        SpannableUtils.with(tvStopLossValue).append(tvStopLossValue.getPrefix()).append(price).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)).create();
                        stopLossPoint = point;
                    }
                } else {
                    if (TextUtils.isEmpty(stopLossPoint)) {
                        switchStopLoss.setChecked(false);
                    }
                }
            }
        });

    }

    /**
     * 显示止盈弹框
     */
    public void showStopProfitDialog() {
        // Mirror of showStopLossDialog for take profit, passing type 0 and the take-profit values.
        if (productSpec == null) {
            return;
        }
        if (!switchTakeProfit.isChecked()) {
            switchTakeProfit.setChecked(true);
            return;
        }
        showPlDialog(getResources().getString(R.string.s29_28), 0, profitByPoint, stopProfitPoint, stopProfitPrice, new PlDialog.PlCallback() {
            @Override
            public void onPlSet(boolean setSuccess, boolean validPoint, String price, String point) {
                if (setSuccess) {
                    profitByPoint = validPoint;
                    stopProfitPrice = price;
                    if ("0".equals((NumberUtils.toStringOrDefault(point, "0")))) {
                        stopProfitPoint = null;
                        switchTakeProfit.setChecked(false);
                    } else {
                        SpannableUtils.with(tvTakeProfitValue).append(tvTakeProfitValue.getPrefix()).append(price).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)).create();

                        stopProfitPoint = point;
                    }
                } else {
                    if (TextUtils.isEmpty(stopProfitPoint)) {
                        switchTakeProfit.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * 交易产品详情数据绑定入口
     */
    public void bindDetail(TradeDataBundle data) {
        // Ignored while detached or with no data. The product, formulas and spec are set before
        // the price and lot steps, which read them, and positionItems and lotRules are taken last.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        if (data == null) return;

        detailData = data;

        TradeProduct dataProduct = product = data.getProduct();
        // Two deep copies are taken: product is edited in place (its formulas receive the pending
        // price), while productCopy feeds the lot dialog. If copying fails, productCopy shares the
        // product object.
        try {
            productCopy = ListUtils.deepCopy(product = ListUtils.deepCopy(dataProduct));
        } catch (Exception e) {
            productCopy = product;
        }
        if (product == null) return;

        // The spread label starts from the product's own quotes until the first quote tick.
        updateDiffText(product.getBuy(), product.getSell());

        // === 保证金公式 ===
        marginFormula = product.getMarginFormula();
        liteMarginFormula = product.getLiteMarginFormula();

        // === 用户信息 & 跟单券 ===
        AccountInfo user = data.getUser();
        accountInfo = user;
        // The copy row appears only for accounts with canPubCopy of 1 or more; with no account the
        // row keeps its current visibility and masterVoucher is unchanged.
        if (user != null) {
            masterVoucher = user.getMasterVoucher();
            if (accountInfo.getCanPubCopy() >= 1) {
                llCopy.setVisibility(View.VISIBLE);
            } else {
                llCopy.setVisibility(View.GONE);
            }
        }

        if ("3".equals(product.getTypeId())) {
            tvCryptocurrency.setVisibility(View.VISIBLE);
        } else {
            tvCryptocurrency.setVisibility(View.GONE);
        }

        data.getUserPopup();

        // === 钱包信息 ===
        CreditInfo wallet = data.getWallet();

        List<TradeProductSpec> spec = product.getSpecs();
        // Only the first spec is used, for lot bounds, weight, point value, coupon id and product
        // id.
        if (ListUtils.isNotEmpty(spec)) {
            productSpec = spec.get(0);
        }
        // Quotes are drawn only while the labels are still empty; later quotes arrive through
        // onPriceUpdate.
        if (TextUtils.isEmpty(tvSell.getText().toString())) {
            // 展示卖出价格
            setPriceText(tvSell, product.getSell(), product);
        }
        if (TextUtils.isEmpty(tvBuy.getText().toString())) {
            // 展示买入价格
            setPriceText(tvBuy, product.getBuy(), product);
        }
        priceDecimals = DecimalUtils.countDecimalPlaces(product.getBuy()); // the price watcher cuts what is filled below to these
        // The default price is filled only before any price, offset or lever change; once a
        // watcher sets inputChanged, a rebind keeps the user's values.
        if (inputChanged == 0) {
            // 页面初始化的时候填充默认的价格
            fillDefaultPrices();
        }

        int selectIndex = -1;
        if (entrustOrder != null) {
            // === 修改挂单 ===
            lever = product.getLever();
            // Editing an order: the product's lever and the order's lot are shown, and each
            // non-zero stop is restored as a point distance with its price worked out from the
            // pending price.
            tvLever.setText("1:" + lever);
            etLot.setText(entrustOrder.getOrderNumber());

            String price = etPrice.getText().toString();

            // A stop of 0 means none was set, so its switch stays as it was.
            if (NumberUtils.toDouble(Double.valueOf(entrustOrder.getStopProfitPoint()), 0.0) != 0.0) {
                stopProfitPoint = NumberUtils.toStringOrDefault(entrustOrder.getStopProfitPoint(), "");
                String tempPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(price, stopProfitPoint, typeBuy, 0, product);
                SpannableUtils.with(tvTakeProfitValue).append(tvTakeProfitValue.getPrefix()).append(tempPrice).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)).create();
                // Swallows the row tap simulated by the switch listener below, so restoring the
                // stop opens no dialog.
                stopProfitIndex = -1;
                switchTakeProfit.setChecked(true);
            }
            if (NumberUtils.toDouble(Double.valueOf(entrustOrder.getStopLossPoint()), 0.0) != 0.0) {
                stopLossPoint = NumberUtils.toStringOrDefault(entrustOrder.getStopLossPoint(), "");
                String tempPrice = OrderSuccessDialogManager.getInstance().calculatePriceWithSpread(price, stopLossPoint, typeBuy, 1, product);
                SpannableUtils.with(tvStopLossValue).append(tvStopLossValue.getPrefix()).append(tempPrice).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7)).create();
                stopLossIndex = -1;
                switchStopLoss.setChecked(true);
            }

        } else {
            // === 恢复手数 ===

            lever = product.getLever();
            // New order: show the product's lever, then restore the lot with roughly the
            // precedence of restoreLot, using the type returned by loadPositionType.
            tvLever.setText("1:" + lever);

            // 得到保存的仓位类型
            String temp = loadPositionType();

            String oldRateValue = AppPrefs.INSTANCE.getString(LotSettingManager.getInstance().getLastClickRateKey(productCode), "");
            LogUtil2.error(TAG, "oldRateValue =" + oldRateValue);
            TradePositionsObj positionsModel = product.getPositionsModel();
            //每次切回来，需要恢复，如果本地有记录上次的单独存储的手数的话，则使用上次的手数，如果没有，则还是用默认的

            Map<String, String> map = LotSettingManager.getInstance().getProductSetting(productCode);
            String value = etLot.getText().toString();
            LogUtil2.error(TAG, "testLot===" + value);
            // A lot already in the field is kept; only the type "0" chip with the same numeric
            // value is selected, and the chips are redrawn only if one matched.
            if (StringUtils2.isNotEmpty(value) && ((TradeCreatePendingAct) getActivity()).getEditPendingData() == null && positionsModel != null) {

                //控制仓位选中
                int selectPosition = -1;
                List<TradePositionItemObj> list = positionsModel.getItemList();
                if (ListUtils.isNotEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        TradePositionItemObj bean = list.get(i);
                        if (DecimalUtils.toDouble(bean.getValue()) == DecimalUtils.toDouble(value)
                                && "0".equals(bean.getType())) {
                            bean.setSelected(true);
                            selectPosition = i;
                        } else {
                            bean.setSelected(false);
                        }
                    }
                }
                if (selectPosition != -1) {
                    shipSpaceLayout.setData(list);
                    shipSpaceLayout.setServiceInit(true);
                    shipSpaceLayout.setInputLot(etLot.getText().toString());
                }
            } else {
                // Empty field: restore from the per-product setting first, then by position type,
                // in the same order as restoreLot; these branches mostly leave shipSpaceLayout's
                // input untouched, and type "4" does not open the keyboard here.
                if (((TradeCreatePendingAct) getActivity()).getEditPendingData() == null && positionsModel != null) {

                    if (map != null && !map.isEmpty()) {

                        String type = map.get("type");
                        String valueStr = map.get(type);
                        if ("3".equals(type)) {
                            TradePositionItemObj positionItemObj = new TradePositionItemObj();
                            positionItemObj.setType("1");
                            positionItemObj.setValue(valueStr);
                            applyPositionLot(positionItemObj, lotRules, true);

                            int selectPosition = -1;
                            List<TradePositionItemObj> list = positionsModel.getItemList();
                            if (ListUtils.isNotEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    TradePositionItemObj bean = list.get(i);
                                    if (DecimalUtils.toDouble(bean.getValue()) == DecimalUtils.toDouble(valueStr)
                                            && "1".equals(bean.getType())) {
                                        bean.setSelected(true);
                                        selectPosition = i;
                                    } else {
                                        bean.setSelected(false);
                                    }
                                }
                            }
                            if (selectPosition != -1) {
                                shipSpaceLayout.setData(list);
                            }
                        } else {
                            if (StringUtils2.isNotEmpty(valueStr)) {
                                etLot.setText(valueStr);
                                //当前选中的仓位回馈出来
                                int selectPosition = -1;
                                List<TradePositionItemObj> list = positionsModel.getItemList();
                                if (ListUtils.isNotEmpty(list)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        TradePositionItemObj bean = list.get(i);
                                        if (bean.getValue().equals(valueStr)
                                                && "0".equals(bean.getType())) {
                                            bean.setSelected(true);
                                            selectPosition = i;
                                        } else {
                                            bean.setSelected(false);
                                        }
                                    }
                                }
                                if (selectPosition != -1) {
                                    shipSpaceLayout.setData(list);
                                    shipSpaceLayout.setServiceInit(true);
                                    shipSpaceLayout.setInputLot(etLot.getText().toString());
                                }
                            }
                        }
                    } else {
                        if ("1".equals(temp)) {
                            String saveLastEditLot = SpUtils.getString(getContext(), "key_save_last_edit_lot_" + productCode);
                            if (!TextUtils.isEmpty(saveLastEditLot) && !isPositionCleared(positionsModel)) {
                                etLot.setText(saveLastEditLot);//最后记录的手
                            } else if (product != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                                etLot.setText(positionsModel.getDefaultNumber());
                            } else {
                                etLot.setText(getMinLot()); //默认则是最低手数
                            }

                        } else if ("2".equals(temp)) {
                            String editNum = etLot.getText().toString().trim();//当前正在编辑的手数
                            if (!StringUtils2.isEmpty(editNum) && !isPositionCleared(positionsModel)) {
                                etLot.setText(editNum);//最后记录的手，不需要做校验了
                            } else if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                                    if (itemObj.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                                        break;
                                    }
                                }
                            } else {
                                etLot.setText(getMinLot()); //默认则是最低手数
                            }

                        } else if ("3".equals(temp)) {
                            //保存的是手数+ 仓位的
                            String editNumS = AppPrefs.INSTANCE.getString("key_save_last_edit_lot_multi_type" + UserInfoDao.getCurrentUserId() + "_" + productCode, "");
                            if (!StringUtils2.isEmpty(editNumS) && !isPositionCleared(positionsModel)) {
                                if (StringUtils2.isNotEmpty(oldRateValue)) {
                                    //当前选中的仓位回馈出来
                                    if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                        for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                            TradePositionItemObj bean = positionsModel.getItemList().get(i);
                                            if ("1".equals(bean.getType()) && oldRateValue.equals(bean.getValue())) {
                                                bean.setSelected(true);
                                                //替换手数，是仓位的时候才去刷新
                                                shipSpaceLayout.setServiceInit(true);
                                                applyPositionLot(bean, positionsModel.getRuleList(), true);
                                                selectIndex = i;
                                            } else {
                                                bean.setSelected(false);
                                            }
                                        }
                                        shipSpaceLayout.setSelectedPosition(selectIndex);
                                    }
                                } else {
                                    etLot.setText(editNumS);//最后记录的手，不需要做校验了
                                }
                            } else if (StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                                etLot.setText(positionsModel.getDefaultNumber());
                            } else if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                                    if (itemObj.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                                        break;
                                    }
                                }
                            }

                        } else if ("4".equals(temp)) {
                            //获取编辑框中的值
                            String editLot = etLot.getText().toString().trim();
                            if (!StringUtils2.isEmpty(editLot) && !isPositionCleared(positionsModel)) {
                                etLot.setText(editLot);//最后记录的手，不需要做校验了
                            } else {
                                etLot.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, 100L);
                            }

                        } else if ("5".equals(temp)) {
                            String editNum = etLot.getText().toString().trim();//当前正在编辑的手数
                            if (!StringUtils2.isEmpty(editNum) && !isPositionCleared(positionsModel)) {
                                etLot.setText(editNum);//最后记录的手，不需要做校验了
                            } else if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                                    if (itemObj.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                                        break;
                                    }
                                }
                            } else {
                                etLot.setText(getMinLot()); //默认则是最低手数
                            }

                        } else {
                            String saveLastEditLot = etLot.getText().toString().trim();
                            if (!StringUtils2.isEmpty(saveLastEditLot) && !isPositionCleared(positionsModel)) {
                                if (StringUtils2.isNotEmpty(oldRateValue)) {
                                    //当前选中的仓位回馈出来
                                    if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                        for (int i = 0; i < positionsModel.getItemList().size(); i++) {
                                            TradePositionItemObj bean = positionsModel.getItemList().get(i);
                                            if ("1".equals(bean.getType()) && oldRateValue.equals(bean.getValue())) {
                                                bean.setSelected(true);
                                                //替换手数，是仓位的时候才去刷新
                                                shipSpaceLayout.setServiceInit(true);
                                                applyPositionLot(bean, positionsModel.getRuleList(), true);
                                                selectIndex = i;
                                            } else {
                                                bean.setSelected(false);
                                            }
                                        }
                                        shipSpaceLayout.setSelectedPosition(selectIndex);
                                    }
                                } else {
                                    etLot.setText(saveLastEditLot);//最后记录的手，不需要做校验了
                                }
                            } else if (ListUtils.isNotEmpty(positionsModel.getItemList())) {
                                for (TradePositionItemObj itemObj : positionsModel.getItemList()) {
                                    if (itemObj.isSelected()) {
                                        shipSpaceLayout.setServiceInit(true);
                                        if ("1".equals(itemObj.getType())) {
                                            AppPrefs.INSTANCE.putString(LotSettingManager.getInstance().getLastClickRateKey(productCode), itemObj.getValue());
                                        }
                                        applyPositionLot(itemObj, positionsModel.getRuleList(), true);
                                        break;
                                    }
                                }
                            } else {
                                etLot.setText(getMinLot()); //默认则是最低手数
                            }

                        }
                    }

                }
            }

        }

        //价格精度
        priceDecimals = DecimalUtils.countDecimalPlaces(product.getBuy());
        // updateWallet filters limited credits by product.getContract, so it runs after product is
        // set.
        updateWallet(wallet);
        //把交易类型传过去
        if (pendingAct != null) {
            // The activity is told the current direction again after binding.
            pendingAct.syncTradeTypeBuy(typeBuy);
        }

        // Balance and validation run after the lot is restored so the value text and margin match
        // it.
        updateBalance();
        validateAndRefresh(false);


        TradePositionsObj tradePositionsObj = product.getPositionsModel();
        // The chip row is shown only when the product has position items; without a positions
        // model the earlier items and rules are kept.
        if (tradePositionsObj != null) {
            positionItems = tradePositionsObj.getItemList();
            lotRules = tradePositionsObj.getRuleList();
        }
        if (positionItems != null && positionItems.size() > 0) {
            shipSpaceLayout.setVisibility(View.VISIBLE);
            shipSpaceLayout.setData(positionItems);//赋值
            shipSpaceLayout.setInputLot(etLot.getText().toString());
            // Chip taps go to onPositionSelected.
            shipSpaceLayout.setSelectClickListener((itemObj, pos) -> onPositionSelected(itemObj, pos));

            // An event held by the activity is applied after the chips are set, so its chip can be
            // selected.
            if (((TradeCreatePendingAct) getActivity()).lastChangeData != null) {
                applyChangeData(((TradeCreatePendingAct) getActivity()).lastChangeData);
            }
        } else {
            shipSpaceLayout.setVisibility(View.GONE);
        }
    }

    public void updateBalance() {
        // Free margin rounded up to 2 decimals, formatted with the app currency symbol; nothing
        // changes without an account or label.
        if (accountInfo != null && tvBalance != null) {
            String showCash = "";
            String maginDemoShow = DecimalUtils.roundUpString(accountInfo.getFreeMargin(), 2);
            showCash = AmountFormatter.format(maginDemoShow, AppSettings.getInstance().getCurrencySymbol(), false);
            tvBalance.setText(showCash);
        }
    }

    public void updateCopySwitch(boolean cash, boolean isChecked) {
        //获取到当前保证金，然后显示隐藏跟单的内容
        if (tvTradeAmount != null) {
            // Reads the margin back from its label with the currency symbol removed. While the
            // copy row is visible, a margin of 40 or more keeps a user toggle (cash = true) or
            // switches copy on for other callers; below 40, including the "- -" placeholder which
            // parses as 0, copy is switched off. Example: "$35.20" gives 35.2 and copy off.
            String keyongCash = tvTradeAmount.getText().toString().replace(AppSettings.getInstance().getCurrencySymbol(), "");
            if (llCopy.getVisibility() == View.VISIBLE) {
                double cash1 = NumberUtils.toDouble(keyongCash, 0);
                if (cash1 >= 40) {
                    if (cash) {
                        switchCopy.setChecked(isChecked);
                    } else {
                        switchCopy.setChecked(true);
                    }
                } else {
                    switchCopy.setChecked(false);
                }
            }
        }
    }

    public void showLotError(String error) {
        // Error style for the lot: error background, red text, the message shown, and the margin
        // replaced by "- -", which also makes updateCopySwitch switch copy off.
        etLot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_line_edit_error));
        tvLotError.setVisibility(View.VISIBLE);
        tvLotError.setText(error);
        tvTradeAmount.setText("- -");
        etLot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f42855));
    }

    public void validateAndRefresh(boolean triggerRefresh) {
        // Central lot refresh, used by the watchers, direction and lever changes and quote ticks.
        // Without product or spec nothing happens. A non-empty, non-zero lot picks the s6_545 unit
        // label above 1 lot and s6_12 otherwise, is range-checked against minSl and maxSl, and
        // when in range has its value text and margin recomputed; out of range it shows the error
        // and stops. An empty, zero or unparsable lot shows the values for 0.01 lot.
        if (product == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }
        String editNum = etLot.getText().toString(); //当前正在编辑的手数
        if (!TextUtils.isEmpty(editNum) && NumberUtils.toDouble(editNum, 0) != 0) {
            double num = NumberUtils.toDouble(editNum, 0);
            if (num > 1) {
                tvTradeLot.setText(getResources().getString(R.string.s6_545));
            } else {
                tvTradeLot.setText(getResources().getString(R.string.s6_12));
            }

            //获取最大最小设置
            String max = "" + productSpec.getMaxSl();
            String min = productSpec.getMinSl();
            if (num < NumberUtils.toDouble(min, 0)) {
                showLotError(getResources().getString(R.string.s6_528, min));
                return;
            } else if (num > NumberUtils.toDouble(max, 0)) {
                showLotError(getResources().getString(R.string.s6_544, max));
                return;
            }
            etLot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edittext_login));
            tvLotError.setVisibility(View.GONE);
            etLot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3D56FF_or_327FFF));
            updateNumberText();


            updateMarginAmount();
            return;
        }
        showUnitNumber();//手数为空或为0时按最小单位展示
    }


    private void updateNumberText() {
        // Value text is lot × weight × 100 followed by the product unit, and the point value is yk
        // × lot × 100 followed by the point-value unit, highlighted in the buy or sell colour.
        // Example: lot 0.5, weight 1 and yk 0.1 give 50 and 5. A trailing dot is completed before
        // multiplying.
        StringBuilder builder = new StringBuilder();
        if (productSpec != null) {
            String numStr = NumberUtils.toStringOrDefault(etLot.getText(), "0");
            if (numStr.endsWith(".")) {
                numStr = numStr + "0";
            }
            String price = DecimalUtils.multiplyToEngineeringString(numStr, NumberUtils.toStringOrDefault(productSpec.getWeight(), "0"));
            // 然后再乘以 100
            price = DecimalUtils.multiplyToEngineeringString(price, "100");
            price = DecimalUtils.trimTrailingZeros(NumberUtils.toStringOrDefault(price, "0"));
            String unitStr = price + product.getUnit();//价值
            builder.append(getResources().getString(R.string.s6_524) + " " + unitStr);
            //如果有点值数据则进行
            if (product != null) {
                String weight2 = DecimalUtils.multiplyToEngineeringString(productSpec.getYk(), numStr);
                String totalProfit = DecimalUtils.multiplyToEngineeringString(weight2, "100");
                String cash = DecimalUtils.trimTrailingZeros(totalProfit) + product.getYkUnit();
                builder.append("  " + getResources().getString(R.string.s6_14, cash));
                SpanTextUtils.highlightText(tvTradeNumber, builder.toString(), cash, typeBuy == 2 ? getResources().getColor(R.color.color_opt_gt)
                        : getResources().getColor(R.color.color_opt_lt));
            } else {
                tvTradeNumber.setText(builder.toString());
            }
        }
    }

    private void showUnitNumber() {
        // Same texts for 0.01 lot, so the value equals weight × 1 and the point value equals yk ×
        // 1 (weight 2 shows 2); the margin shows "- -".
        StringBuilder builder = new StringBuilder();
        TradeProductSpec spec = productSpec;
        if (spec != null) {
            //按0.01手展示价值与点值
            String unitStr = DecimalUtils.trimTrailingZeros(NumberUtils.toStringOrDefault(DecimalUtils.multiplyToEngineeringString(DecimalUtils.multiplyToEngineeringString("0.01",
                    NumberUtils.toStringOrDefault(spec.getWeight(), "0")), "100"), "0")) + product.getUnit();
            builder.append(getResources().getString(R.string.s6_524) + " " + unitStr);
            if (product != null) {
                String cash = DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString(DecimalUtils.multiplyToEngineeringString(productSpec.getYk(),
                        "0.01"), "100")) + product.getYkUnit();
                builder.append("  " + getResources().getString(R.string.s6_14, cash));
                SpanTextUtils.highlightText(tvTradeNumber, builder.toString(), cash, typeBuy == 2 ? getResources().getColor(R.color.color_opt_gt)
                        : getResources().getColor(R.color.color_opt_lt));
            } else {
                tvTradeNumber.setText(builder.toString());
            }
            tvTradeAmount.setText("- -");
        }
    }

    public void updateWallet(CreditInfo creditInfo) {
        // Builds walletInfo from the credit info; a null argument keeps the previous walletInfo.
        // The limited credits are filtered by product's contract, so product must already be set.
        if (creditInfo != null) {
            List<WalletCredit> normalCreditList = new ArrayList<>();
            //获得 普通的抵用券
            MyWalletNormalCreditObj normalCreditObj = creditInfo.getNormalCredit();
            if (normalCreditObj != null && DecimalUtils.toDouble(normalCreditObj.getNormalAmount()) > 0) {
                WalletCredit walletCreditNormal = new WalletCredit(normalCreditObj);
                walletCreditNormal.setAmount(normalCreditObj.getNormalAmount());
                normalCreditList.add(walletCreditNormal);
            }

            //获取 限制抵用券
            if (creditInfo.getLimitCredits() != null) {
                for (MyWalletLimitCreditsObj item : creditInfo.getLimitCredits()) {
                    WalletCredit walletCredit = new WalletCredit(item, true, product.getContract());
                    if (walletCredit.isEnabled()) {
                        normalCreditList.add(walletCredit);
                    }
                }
            }

            walletInfo = new VoucherSelectObj(false, "", normalCreditList);
            LogUtil2.debug(TAG, "获取卷 的信息结果：" + walletInfo);
        }
    }


    public void showPlDialog(String title, int type, boolean vailPoint, String setPoint, String setPrice,
                             PlDialog.PlCallback plCallBack) {
        // Collects what PlDialog needs to convert between stop points and prices: the quote for
        // the direction, the pending price (or that quote when empty), one tick as calculatePoint
        // × pointStep, the point value yk with its unit, the lot, the stored point and price, the
        // mode, and the product's stop limits and formula.
        String opThuBuySell = tvSell.getText().toString();
        String tradePrice = etPrice.getText().toString();
        if (typeBuy == 2) {
            opThuBuySell = tvBuy.getText().toString();
        }
        if (TextUtils.isEmpty(tradePrice)) {
            tradePrice = opThuBuySell;
        }
        String ykUnit = ""; //点值货币
        String yk = ""; //点值
        String oneDiff = ""; //一跳点差
        if (productSpec != null && product != null) {
            yk = productSpec.getYk();
            ykUnit = product.getYkUnit();
            oneDiff = DecimalUtils.multiplyStrings(product.getCalculatePoint(), product.getPointStep()).toEngineeringString();

        }
        String lot = NumberUtils.toStringOrDefault(etLot.getText(), "0");
        PlDialog dialog = new PlDialog(getContext());
        dialog.setTitleText(title);


        dialog.setCallback(plCallBack);
        TradeOrderParams2 orderParams = new TradeOrderParams2()
                .setOneDiff(oneDiff)
                .setYk(yk)
                .setYkUnit(ykUnit)
                .setLot(lot)
                .setTradePrice(tradePrice)
                .setOptBuySell(opThuBuySell)
                .setVailPoint(vailPoint)
                .setSetPoint(setPoint)
                .setSetPrice(setPrice)
                .setSetType(type)
                .setTypeBuy(typeBuy)
                .setMinStopProfit(product.getMinStopProfit())
                .setMinStopLoss(product.getMinStopLoss())
                .setMMaxPointList(productSpec.getStopPlRange())
                .setCode(product.getContract())
                .setPlFormula(product.getPlFormula());

        //挂单使用挂单价格来计算
        dialog.setType("pending");
        dialog.showWithParams(orderParams);
    }


    public void showRechargeBubble() {
        // Shows the recharge bubble while attached; hideRechargeBubble or a tap on the bubble
        // hides it again.
        if (!isAdded() || isDetached()) return;
        if (rechargeBubble != null) {
            rechargeBubble.setVisibility(View.VISIBLE);
        }
    }

    public void applyPositionLot(TradePositionItemObj itemObj, List<TradeLotPutRuleObj> ruleList, boolean isShow) {
        // Turns a chip into a lot and writes it to the field. Type "1" chips carry a share of free
        // margin: free margin rounded up to 2 decimals times the share gives the margin budget
        // (1000 × 0.25 = 250), which TradeFormulaCalc.calcBuyLot turns into a lot at the pending
        // price and current lever using the given rules. Other chips carry the lot itself. Returns
        // with no change if product, both formulas, account or spec is missing.
        String data = null;
        if ("1".equals(itemObj.getType())) {
            data = itemObj.getValue();
        }
        if (product == null) {
            return;
        }
        if (this.marginFormula == null && liteMarginFormula == null) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }

        String editLot;
        if ("1".equals(itemObj.getType())) {
            //可用资金
            String maginDemo = DecimalUtils.roundUpString(accountInfo.getFreeMargin(), 2);
            String marginPrice = DecimalUtils.multiplyToEngineeringString(maginDemo, data);
            LogUtil2.error(TAG, "availableMargin:" + maginDemo + "shipSpace:" + data + "  marginPrice：" + marginPrice);
            String leverStr = tvLever.getText().toString();
            if (!TextUtils.isEmpty(leverStr)) {
                leverStr = leverStr.replace("1:", "");
            }

            String weightStr = "0";
            if (productSpec != null) {
                weightStr = productSpec.getWeight();
            }


            // The full formula takes the pending price as its quotes when its margin symbol is
            // this product, as in updateMarginAmount.
            TradeProductMarginFormulaObj q = this.marginFormula;
            if (q != null) {
                String codeSymol = q.getMarginSymbol();
                String price = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");
                if (price.endsWith(".")) {
                    price = price + "0";
                }
                //如果是当前的品种则使用挂单价格进行覆写
                if (!TextUtils.isEmpty(codeSymol) && codeSymol.equals(productCode)) {
                    this.marginFormula.setBuy(price);
                    this.marginFormula.setSell(price);
                }

            }

            String sellPri1 = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");
            String buyPri1 = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");

            //返回保证金手数
            editLot = TradeFormulaCalc.calcBuyLot(productCode, typeBuy, marginPrice, leverStr, weightStr,
                    sellPri1, buyPri1, this.marginFormula, liteMarginFormula, "挂单", ruleList);
            LogUtil2.error(TAG, "editLot =" + editLot);

        } else {
            editLot = itemObj.getValue();
        }
        // The lot is clamped to [minSl, maxSl], toasting the limit when isShow is true; a computed
        // 0.004 with minimum 0.01 writes "0.01". Writing the text runs the lot watcher, and the
        // caret is moved to the end.
        String max = "" + productSpec.getMaxSl();
        String min = productSpec.getMinSl();
        double curEdit = NumberUtils.toDouble(editLot, 0);
        if (curEdit < NumberUtils.toDouble(min, 0)) {
            if (isShow) {
                showCusToast(getResources().getString(R.string.s6_528, min));
            }
            editLot = min;
        } else if (curEdit > NumberUtils.toDouble(max, 0)) {
            if (isShow) {
                showCusToast(getResources().getString(R.string.s6_544, max));
            }
            editLot = max;
        }
        etLot.setText(editLot);
        etLot.setSelection(editLot.length());

    }

    public void updateMarginPrice() {
        // Computes the largest lot the whole free margin buys at the pending price and shows it as
        // the lot hint, using s6_607 for buys and s6_608 for sells. The value is clamped to
        // [minSl, maxSl] and kept in maxLotHint: a result of 250 with maximum 100 hints 100. The
        // pending price is written into the lite formula's symbol quotes when a lite formula
        // exists, otherwise into the full formula's quotes, when the margin symbol is this
        // product.
        if (product == null) {
            return;
        }
        if (this.marginFormula == null && this.liteMarginFormula == null) {
            return;
        }
        AccountInfo account = this.accountInfo;
        if (account == null) {
            return;
        }
        if (productSpec == null) {
            return;
        }

        String editLot = "0";
        //可用资金
        String maginDemo = DecimalUtils.roundUpString(account.getFreeMargin(), 2);
        LogUtil2.error(TAG, "availableMargin:" + maginDemo + "shipSpace:=  marginPrice：" + maginDemo);
        String leverStr = tvLever.getText().toString();
        if (!TextUtils.isEmpty(leverStr)) {
            leverStr = leverStr.replace("1:", "");
        }

        String weightStr = "0";
        if (productSpec != null) {
            weightStr = productSpec.getWeight();
        }

        String codeSymol = null;
        TradeProductMarginFormulaLiteObj r = this.liteMarginFormula;
        if (r != null) {
            codeSymol = r.getMarginSymbol();
        } else {
            TradeProductMarginFormulaObj q = this.marginFormula;
            if (q != null) {
                codeSymol = q.getMarginSymbol();
            }
        }
        //如果当前品种和保证金货币是一致的则设置给公式
        String price = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");
        if (price.endsWith(".")) {
            price = price + "0";
        }
        if (!TextUtils.isEmpty(codeSymol) && codeSymol.equals(productCode)) {
            TradeProductMarginFormulaLiteObj lite = this.liteMarginFormula;
            if (lite != null) {
                lite.setSymbolBuy1(price);
                this.liteMarginFormula.setSymbolSell1(price);
            } else {
                TradeProductMarginFormulaObj q = this.marginFormula;
                if (q != null) {
                    q.setBuy(price);
                    this.marginFormula.setSell(price);
                }
            }
        }

        String sellPri1 = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");
        String buyPri1 = NumberUtils.toStringOrDefault(etPrice.getText().toString(), "0");

        //返回保证金手数
        editLot = TradeFormulaCalc.calcBuyLot(productCode, typeBuy, maginDemo, leverStr, weightStr,
                sellPri1, buyPri1, this.marginFormula, this.liteMarginFormula, "挂单", null);
        LogUtil2.error(TAG, "editLot =" + editLot);
        maxLotHint = editLot;
        double curEdit = NumberUtils.toDouble(editLot, 0);
        String max = "" + productSpec.getMaxSl();
        String min = productSpec.getMinSl();
        if (curEdit < NumberUtils.toDouble(min, 0)) {
            maxLotHint = min;
            editLot = min;
        } else if (curEdit > NumberUtils.toDouble(max, 0)) {
            maxLotHint = max;
            editLot = max;
        }
        LogUtil2.error(TAG, "得到当前最大可购买手数=" + curEdit);
        String hint = getResources().getString(R.string.s6_608, editLot);
        if (typeBuy == 2) {
            hint = getResources().getString(R.string.s6_607, editLot);
        }
        etLot.setHint(hint);
        adjustEditTextSize(etLot);
    }

    public void onPriceUpdate(Optional optional) {
        // Quote tick path: redraw both quotes, pulse the panels, refresh the button, spread, lot
        // checks and margin, then the stop prices, which follow the new quote only while the
        // pending price is empty.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        if (optional == null) return;

        // 刷新买卖价
        setPriceText(tvSell, optional.getSellone(), product);
        setPriceText(tvBuy, optional.getBuyone(), product);

        // 刷新面板背景
        refreshPanelBackground();

        // 刷新提交按钮文本
        updateSubmitText();

        // 刷新点差
        updateDiffText(optional.getBuyone(), optional.getSellone());

        // 重新校验数据
        validateAndRefresh(false);

        // 刷新止损止盈设置
        refreshStopSettings();
    }

    /**
     * 切换手数回调
     *
     * @param event
     */
    public void applyChangeData(TradeRateEvent event) {
        // Applies a lot change from the activity. fromRecommend is set first so the lot watcher
        // saves the lot without sending it back. Chips are matched by the event's remembered rate
        // against type "1" chips when present, otherwise by numeric value and type; with no match
        // position -1 is selected.
        fromRecommend = true;
        changeData = event;
        LogUtil2.error(TAG, "changeDataObj ==" + new Gson().toJson(event));
        etLot.setText(event.getLotValue());
        if (ListUtils.isNotEmpty(positionItems)) {
            int selectPosition = -1;
            if (StringUtils2.isNotEmpty(event.getOldRateValue())) {
                for (int i = 0; i < positionItems.size(); i++) {
                    TradePositionItemObj bean = positionItems.get(i);
                    if (DecimalUtils.toDouble(event.getOldRateValue()) == DecimalUtils.toDouble(bean.getValue())
                            && "1".equals(bean.getType())) {
                        bean.setSelected(true);
                        selectPosition = i;
                    } else {
                        bean.setSelected(false);
                    }
                }
            } else {
                for (int i = 0; i < positionItems.size(); i++) {
                    TradePositionItemObj bean = positionItems.get(i);
                    if (DecimalUtils.toDouble(bean.getValue()) == DecimalUtils.toDouble(event.getValue())
                            && bean.getType().equals(event.getType())) {
                        bean.setSelected(true);
                        selectPosition = i;
                    } else {
                        bean.setSelected(false);
                    }
                }
            }
            shipSpaceLayout.setSelectedPosition(selectPosition);
        }
    }

    public void onMarginFormulaChanged(TradeProductMarginFormulaObj marginFormulaObj) {
        // A new full formula replaces the current one, dropping any pending-price override written
        // into the old object, and the lot and margin are re-validated.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        if (marginFormulaObj == null) return;
        this.marginFormula = marginFormulaObj;
        validateAndRefresh(false);
    }


    public void selectBuyMode() {
        // Buy direction: selects upView, sets typeBuy to 2, may refill the default price below the
        // buy quote, re-validates, and rebuilds the button and the lot hint from maxLotHint.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        downView.setSelected(false);
        upView.setSelected(true);
        updatePanelStyle();
        typeBuy = 2;
        fillPriceIfNeeded();
        validateAndRefresh(false);
        btnSubmit.setBackgroundResource(R.drawable.qucik_trade_submit);

        updateSubmitText();
        updateCopySwitch(false, false);//显示跟单开关

        String hint = getResources().getString(R.string.s6_608, maxLotHint);
        if (typeBuy == 2) {
            hint = getResources().getString(R.string.s6_607, maxLotHint);
        }
        etLot.setHint(hint);
        adjustEditTextSize(etLot);
    }

    public void onLiteMarginFormulaChanged(TradeProductMarginFormulaLiteObj liteMarginFormulaObj) {
        if (!isAdded() || isDetached() || getActivity() == null) return;
        if (liteMarginFormulaObj == null) return;

        // Lite 版保证金公式变更后同样重新校验
        this.liteMarginFormula = liteMarginFormulaObj;
        validateAndRefresh(false);
    }


    public void selectSellMode() {
        // Sell counterpart of selectBuyMode: downView selected, typeBuy 1, default price above the
        // sell quote, its own submit background and the sell hint wording.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        downView.setSelected(true);
        upView.setSelected(false);
        updatePanelStyle();
        typeBuy = 1;
        fillPriceIfNeeded();
        validateAndRefresh(false);
        btnSubmit.setBackgroundResource(R.drawable.qucik_trade_submit_green);

        updateSubmitText();

        updateCopySwitch(false, false);//显示跟单开关

        String hint = getResources().getString(R.string.s6_608, maxLotHint);
        if (typeBuy == 2) {
            hint = getResources().getString(R.string.s6_607, maxLotHint);
        }
        etLot.setHint(hint);
        adjustEditTextSize(etLot);

    }

    public void onProductUpdated(TradeProduct tradeProduct, String leven) {
        // Replaces product directly, without the deep copy bindDetail takes, and shows the new
        // lever; the formulas, spec and productCopy keep their earlier values.
        this.product = tradeProduct;
        if (this.detailData != null) {
            this.detailData.setProduct(tradeProduct);
        }
        lever = leven;
        tvLever.setText("1:" + lever);
    }

    public void hideRechargeBubble() {
        // Acts only while the bubble is showing: hides it and asks the activity to refresh with
        // source 1.
        if (!isAdded() || isDetached()) return;
        if (rechargeBubble != null && rechargeBubble.getVisibility() == View.VISIBLE) {
            rechargeBubble.setVisibility(View.GONE);
            if (pendingAct != null) {
                pendingAct.refreshFragmentBySource(1);
            }
        }
    }

    public void updateDiffText(String buy, String sell) {
        // Spread in ticks is (buy − sell) / (calculatePoint × pointStep), from the given quotes or
        // from the product's when either is empty. Example: 1.2350 and 1.2345 with a tick of
        // 0.0001 give 5.
        if (product != null && tvPriceDiff != null) {
            //点差 = (买价 - 卖价) / 一跳价格
            String formatted = DecimalUtils.formatDiff(DecimalUtils.divideDefaultScale(!TextUtils.isEmpty(buy)
                    && !TextUtils.isEmpty(sell) ? DecimalUtils.subtractToEngineeringString(buy, sell)
                    : DecimalUtils.subtractToEngineeringString(product.getBuy(), product.getSell()),
                    DecimalUtils.multiplyStrings(product.getCalculatePoint(), product.getPointStep())
                            .toEngineeringString()));
            tvPriceDiff.setText(formatted);
        }
    }

    /**
     * Keeps the host as TradeCreatePendingAct; the cast here and in other methods fails for any
     * other host activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        pendingAct = (TradeCreatePendingAct) activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);

        switch (view.getId()) {
            // Switching from sell to buy resets inputChanged so the default price can be refilled;
            // the activity is told the new direction and the stop prices are recomputed.
            case R.id.upView:
                //切换方向的时候需要重新填充默认价格
                if (downView.isSelected())
                    inputChanged = 0;

                if (pendingAct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_buy_limit_order");
                    pendingAct.syncTradeTypeBuy(2);
                    refreshStopSettings();
                }
                break;
            case R.id.downView:
                //切换方向的时候需要重新填充默认价格
                if (upView.isSelected())
                    inputChanged = 0;
                if (pendingAct != null) {
                    AnalyticsUtils.logEvent2(getContext(), "click_sell_limit_order");
                    pendingAct.syncTradeTypeBuy(1);
                    refreshStopSettings();
                }
                break;

            case R.id.tv_trade_lot: //选择手数弹框
                // Opens the lot dialog with the product's minimum lots, the current lot,
                // productCopy's positions model and the spec.
                if (product != null) {

                    AnalyticsUtils.logEvent2(getContext(), "click_select_choose_limit");

                    List<String> numss = product.getMinNumbers();
                    String minValue = etLot.getText().toString();
                    TradeLotSettingDialog lotDialog = TradeLotSettingDialog.Companion.newInstanceWithArgs(true, true, 80, numss, minValue, productCode, productCopy.getPositionsModel(), productSpec);
                    lotDialog.setItemClickListener(new ObjectIntObjectListener() {
                        @Override
                        public void onItemChanged(Object o, int pos, Object o1) {
                            OptionGroup optionGroup = (OptionGroup) o;
                            //点击的时候直接清理掉,避免干扰
                            ((TradeCreatePendingAct) getActivity()).lastChangeData = null;
                            // Group "1": a picked lot is written, saved and sent to the activity
                            // as a type "0" event. With pos -1 the chips are resynced to the type
                            // "1" chip whose value string equals the pick.
                            if ("1".equals(optionGroup.getType())) {
                                for (SelectOption bean : optionGroup.getList()) {
                                    if (bean.getSelect() && StringUtils2.isNotEmpty(bean.getValue())) {
                                        //获取到当前选中的手数
                                        String curLot = bean.getValue();
                                        etLot.setText(curLot);
                                        etLot.setSelection(curLot.length());
                                        shipSpaceLayout.setServiceInit(false);
                                        shipSpaceLayout.setInputLot(curLot);
                                        etLot.getText().toString();
                                        saveLastLot(productCode, curLot); //保存数据
                                        if (pos == -1) {
                                            int selectPosition = -1;
                                            List<TradePositionItemObj> list = positionItems;
                                            if (ListUtils.isNotEmpty(list)) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    TradePositionItemObj bean1 = list.get(i);
                                                    if (bean1.getValue().equals(bean.getValue())
                                                            && "1".equals(bean1.getType())) {
                                                        bean1.setSelected(true);
                                                        selectPosition = i;
                                                    } else {
                                                        bean1.setSelected(false);
                                                    }
                                                }
                                            }
                                            shipSpaceLayout.setSelectedPosition(selectPosition);

                                        }
                                        TradeRateEvent event = new TradeRateEvent();
                                        event.setLotValue(etLot.getText().toString());
                                        event.setType("0");//因为改变了手数类型
                                        event.setValue(curLot);
                                        event.setPosition("0");
                                        event.setOldRateValue("");
                                        TradeCreatePendingAct act = (TradeCreatePendingAct) getActivity();
                                        act.dispatchChangeData(event);
                                    }
                                }
                            } else if ("3".equals(optionGroup.getType())) {
                                //保存选择的仓位，并且在切换的时候保留该仓位

                                shipSpaceLayout.setServiceInit(false);
                                // Group "3": a picked margin share selects the matching type "1"
                                // chip, is converted to a lot by applyPositionLot without toasts,
                                // saved as setting type "3" and as the lot, reported back to the
                                // dialog, and sent as a type "1" event.
                                for (SelectOption bean : optionGroup.getList()) {
                                    if (bean.getSelect()) {
                                        int selectPosition = -1;
                                        List<TradePositionItemObj> list = positionItems;
                                        shipSpaceLayout.setSelectedPosition(-1);//防止多次赋值导致的取消不掉当前的position
                                        if (ListUtils.isNotEmpty(list)) {
                                            for (int i = 0; i < list.size(); i++) {
                                                TradePositionItemObj bean1 = list.get(i);
                                                if (DecimalUtils.toDouble(bean1.getValue()) == DecimalUtils.toDouble(bean.getValue())
                                                        && "1".equals(bean1.getType())) {
                                                    bean1.setSelected(true);
                                                    shipSpaceLayout.setSelectedPosition(i);
                                                    selectPosition = i;

                                                } else {
                                                    bean1.setSelected(false);
                                                }
                                            }

                                        }

                                        shipSpaceLayout.setSelectedPosition(selectPosition);
                                        if (ListUtils.isNotEmpty(list)) {
                                            shipSpaceLayout.setData(list);
                                        }
                                        //然后进行选中操作,返回选中的手数
                                        TradePositionItemObj positionItemObj = new TradePositionItemObj();
                                        positionItemObj.setType("1");
                                        positionItemObj.setValue(bean.getValue());
                                        //直接将当前选中的手数，应用到界面上
                                        applyPositionLot(positionItemObj, lotRules, false);
                                        String cash = bean.getValue();
                                        LotSettingManager.getInstance().saveProductSetting("3", productCode, cash);
                                        saveLastLot(productCode, etLot.getText().toString());//保存数据
                                        lotDialog.setLotTypeAndValue("3", cash);
                                        TradeRateEvent event = new TradeRateEvent();
                                        event.setLotValue(etLot.getText().toString());
                                        event.setType("1");//因为改变了手数类型
                                        event.setValue(bean.getValue());
                                        event.setPosition("0");
                                        event.setOldRateValue("");
                                        TradeCreatePendingAct act = (TradeCreatePendingAct) getActivity();
                                        act.dispatchChangeData(event);
                                    }
                                }


                            } else if ("2".equals(optionGroup.getType())) {
                                // Group "2": the lot already in the field is set again, mirrored
                                // to the chip row, saved and sent as a type "0" event.
                                String input = etLot.getText().toString();
                                etLot.setText(input);
                                etLot.setSelection(input.length());
                                shipSpaceLayout.setServiceInit(false);
                                shipSpaceLayout.setInputLot(input);
                                saveLastLot(productCode, input); //保存数据

                                TradeRateEvent event = new TradeRateEvent();
                                event.setLotValue(etLot.getText().toString());
                                event.setType("0");//因为改变了手数类型
                                event.setValue(etLot.getText().toString());
                                event.setPosition("0");
                                event.setOldRateValue("");
                                TradeCreatePendingAct act = (TradeCreatePendingAct) getActivity();
                                act.dispatchChangeData(event);

                            }

                        }
                    });
                    lotDialog.setEditView(etLot);
                    lotDialog.setListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AnalyticsUtils.logEvent2(getContext(), "click_close_lot_layer_l");
                        }
                    });
                    lotDialog.show(getChildFragmentManager(), "logSettingDialog");
                    AnalyticsUtils.logEvent2(getContext(), "show_lot_layer_limit");
                }
                break;
            case R.id.line_check_usecasher:
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_avaliable_limit");
                break;

            case R.id.ll_set_loss: //设置止损
                //第一次不做点击
                if (stopLossIndex == -1) {
                    stopLossIndex = 0;
                    return;
                }
                // The dialog opens only while the value label is visible, which the switch
                // listener ties to the switch being on.
                if (tvStopLossValue.getVisibility() == View.VISIBLE) {
                    showStopLossDialog();
                }
                break;
            case R.id.ll_set_profit: //设置止盈
                if (stopProfitIndex == -1) {
                    stopProfitIndex = 0;
                    return;
                }
                if (tvTakeProfitValue.getVisibility() == View.VISIBLE) {
                    showStopProfitDialog();
                }
                break;

            case R.id.tv_stop_loss_title:
                //止损说明弹框
                AnalyticsUtils.logEvent2(view.getContext(), "click_stop_loss_qa_limit");
                new TradeInfoDialog(getContext(), view.getContext().getString(R.string.s6_19), view.getContext().getString(R.string.s6_341)).show();
                break;
            case R.id.tv_stop_profit_title:
                //止盈说明弹框
                AnalyticsUtils.logEvent2(view.getContext(), "click_take_profit_qa_limit");
                new TradeInfoDialog(getContext(), view.getContext().getString(R.string.s6_20), view.getContext().getString(R.string.s6_342)).show();
                break;


            case R.id.line_limit_price:
                AnalyticsUtils.logEvent2(getContext(), "click_qa_price_limit");
                new TradeInfoDialog(getContext(), "", "").show();
                break;
            case R.id.tv_product_create_recharge:
                AnalyticsUtils.logEvent2(getContext(), "click_payment_deposit_limit");
                hideRechargeBubble();
                CashInAct.launchCashIn(getActivity(), "open");
                break;


            case R.id.ll_trade_lever_layout: //杠杆选择

                //获取选择的支持杠杆
                if (product != null) {
                    // Only the product's cash levers are offered, with the one on the label
                    // preselected. A pick marks the form as changed, tells the activity through
                    // submitLever with type "0", updates the label and re-validates.
                    AnalyticsUtils.logEvent2(getContext(), "click_lever_qa_limit");
                    List<TradeProductLeversObj> leversObjList = product.getCashLevers();
                    if (ListUtils.isNotEmpty(leversObjList)) {
                        final LeverDialog dlg = new LeverDialog(getActivity());
                        String leverStr = tvLever.getText().toString();
                        if (!TextUtils.isEmpty(leverStr)) {
                            leverStr = leverStr.replace("1:", "");
                        }
                        dlg.setLevers(leversObjList, leverStr, false);
                        dlg.setLeverSelectListener(new LeverDialog.LeverSelectListener() {
                            @Override
                            public void onLeverSelected(int position) {
                                AnalyticsUtils.logEvent2(getContext(), "click_open_limit_leverage");
                                TradeProductLeversObj leversObj = leversObjList.get(position);
                                lever = leversObj.getLever();
                                inputChanged = 1;
                                if (pendingAct != null) {
                                    pendingAct.submitLever(lever, "0");
                                }
                                tvLever.setText("1:" + leversObj.getLever());
                                validateAndRefresh(true);
                                updateCopySwitch(false, false);//显示跟单开关
                            }

                        });
                        dlg.setClickKey("click_customer_lever_limit");
                        dlg.show();
                        AnalyticsUtils.logEvent2(getContext(), "show_lever_layer_limit");
                    }
                }
                break;
            case R.id.tv_allow_copy://跟单说明
                // The copy rule page is opened through SchemeRouter with the configured URL.
                AnalyticsUtils.logEvent2(getContext(), "click_qa_copy_limit");
                String url = ApiConfig.URL_COPY_RULE_PAGE;
                SchemeRouter.handleScheme(getActivity(), url, null);
                break;
            // The lever help screen opens only once a spec is bound, since it needs the product
            // id.
            case R.id.tv_trade_lever_help:
                //跳转到说明页面
                if (productSpec != null)
                    ProductLevelAdjustAct.start(view.getContext(), productCode, productSpec.getProductId());
                break;
            default:
                break;
        }
    }

    public void showLeverTips(boolean isShow, String newMaxLevers) {
        // Shows the lever tip titled with the new maximum as "1:" + value, or hides it; nothing
        // happens while detached.
        if (!isAdded() || isDetached()) return;
        if (leverTips != null) {
            if (isShow) {
                leverTips.setMsgTitleText(getResources().getString(R.string.s6_700, "1:" + newMaxLevers));
                leverTips.setVisibility(View.VISIBLE);
            } else {
                leverTips.setVisibility(View.GONE);
            }
        }
    }

    private void onLotEditClick(View view) {
        // Taps on the three input fields only record analytics; edits are handled by their
        // watchers.
        ClickTracker.trackClick(view);
        AnalyticsUtils.logEvent2(getContext(), "click_lot_edit_limit");
    }

    private void onPriceEditClick(View view) {
        ClickTracker.trackClick(view);
        AnalyticsUtils.logEvent2(getContext(), "click_set_price_edit_limit");
    }

    private void onDiffEditClick(View view) {
        ClickTracker.trackClick(view);
        AnalyticsUtils.logEvent2(getContext(), "click_set_pip_edit_limit");
    }

    public void applyPositionItem(TradePositionItemObj itemObj, List<TradeLotPutRuleObj> ruleList) {
        // Public entry that applies a chip with limit toasts enabled.
        applyPositionLot(itemObj, ruleList, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not taken from a
        // container.
        rootView = inflater.inflate(R.layout.frag_trade_pending_layout, null);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the views are bound so typeBuy and entrustOrder are known when
        // bindDetail runs with the activity's current bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productCode = bundle.getString("code");
            chatRoomId = bundle.getString("chatRoomId");
            orderSource = bundle.getString("orderSource");
            sourcePage = bundle.getString("sourcePage");
            typeBuy = NumberUtils.toInt(bundle.getString("typeBuy"), 2);
            entrustOrder = (OrderDetail) bundle.getSerializable("entrustOrder");
            LogUtil2.debug(TAG, "参数 挂单 typeBuy:" + typeBuy);
        }
        LogUtil2.debug(TAG, "onViewCreated typeBuy：" + typeBuy);
        //初始化样式
        bindViews();
        //初始化数据
        initData();
        //初始化vm，绑定数据
        initBind();
        bindDetail(pendingAct.getTradeCreateDetail());//拿到数据后给当前的界面赋值

        if (pendingAct != null) {
            pendingAct.syncTradeTypeBuy(typeBuy);
        }

    }

    @Override
    public void onResume() {
        // Each resume restores the lot first (an activity event, otherwise saved preferences),
        // then binds only if no bundle was bound yet.
        super.onResume();

        restoreLot();//切回来之后也要检查一下缓存手数

        if (detailData == null) {
            bindDetail(pendingAct.getTradeCreateDetail());//拿到数据后给当前的界面赋值

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String loadPositionType() {
        // Reads the per-user position type, empty when never set, stores it in positionType and
        // returns it.
        positionType = AppPrefs.INSTANCE.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "");
        return positionType;
    }
}
