/*
 * Shows a product's trading conditions: spread, leverage, lots, volume, margin formula,
 * commissions, overnight fees and trading hours. It also shows a buy/sell holding ratio bar and an
 * optional spread upgrade banner. onViewCreated reads the newInstance arguments, binds views,
 * registers with EventBus and sets up a ProductViewModel. The view model's fee detail and spread
 * upgrade data drive bindTradeCost and onUpgradeResponse, and onResume requests whichever of the
 * two is still missing. The host pushes data in through setProduct, updateBuyPrice,
 * updateTradeCost, updateProductTime and the code setters, most of which only store values until
 * the fragment is added. With isProductAct set, an introduction child fragment takes the place of
 * the ratio bar.
 */
package com.brilaria.xtrendlite.moudle.trade.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.base.FragmentHelper;
import com.brilaria.xtrendlite.base.FragmentProvider;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.entity.OrderSpeed;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.fragment.ParentScrollFragment;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductIntroductionFragment;
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView;
import com.brilaria.xtrendlite.moudle.product.view.ScrollableNestedScrollView;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.moudle.trade.act.ProductLevelAdjustAct;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeCostDetail;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeCostShowObj;
import com.brilaria.xtrendlite.moudle.trade.event.MaxLeverageEvent;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import de.greenrobot.event.EventBus;
import app.prefs.LogUtil2;

public class TradeProductInfoFragment extends ParentScrollFragment {
    /**
     * Code used for fee detail loads, the introduction child and matching quote updates; set from
     * arguments and by setExcodeCode, updateCode and setProductCode.
     */
    private String productCode;
    private View rootView;
    private ImageView ivShell, ivBuy;
    private TextView tvPointDiff;
    private TextView tvLevel;
    TextView tvProductSource;
    private TextView tvShell, tvBuy;
    private TextView tvTradeLots;
    private TextView tvHoldNum;
    private ImageView ivNightCommission, ivNightCommissionBuy;
    private TextView tvVolume;
    private TextView tvMarginFormula;
    private TextView tvLowCommission;
    private TextView tvNightCommissionBuy;
    private TextView tvNightCommissionShell;
    private TextView tvNightCollectTime;
    private TextView tvNightFee;
    private TextView tvTradeTime;
    private TextView tvTradeTimeTitle;
    private TextView tvNextTradeTimeTitle;
    private TextView tvNextTradeTime;
    private ImageView ivLevel;
    private RelativeLayout llBuyShell;
    private View llGetZeroPoint;
    /**
     * Last cost info bound; while it is null, onResume keeps requesting fee detail.
     */
    private TradeCostShowObj tradeCostInfo;
    /**
     * Set by setProduct; supplies the buy rate, the specs for the leverage screen, the point
     * values for the live spread and the quotation code for the upgrade lookup.
     */
    private TradeProduct product;
    View layoutTradeFancy;
    private View vShortSpace;
    View vsProductShortDes;
    private FrameLayout flJkContainer;
    public static final String INTRODUCE_TAG = "introduce";
    ScrollableNestedScrollView scrollInfo;
    private View layoutTradeInfo;
    /**
     * Exchange code stored alongside productCode by the arguments and the code setters.
     */
    String excode = null;
    private ProductDeliveryTime productDoTime;
    /**
     * Selects the product-screen layout with the introduction fragment over the trade layout with
     * the ratio bar; read from arguments before initViews runs.
     */
    boolean isProductAct = false;
    private View rootUpgradePoint;
    private TextView tvCurrentPoint;
    private TextView tvEnjoyPoint, tvUpgrade;
    /**
     * Last spread upgrade reply; while it is null and a product is set, onResume requests it
     * again.
     */
    private OrderSpeed upgradeInfo;
    private ProductViewModel viewModel;
    /**
     * Needs rootView from onCreateView and parentScrollView from bindParentScrollView, which is
     * handed to the inner scroll view so nested scrolling can pass to the parent.
     */
    private void initViews() {
        tvShell = rootView.findViewById(R.id.tv_shell);
        tvBuy = rootView.findViewById(R.id.tv_buy);
        ivShell = rootView.findViewById(R.id.iv_shell);
        ivBuy = rootView.findViewById(R.id.iv_buy);
        tvPointDiff = rootView.findViewById(R.id.tv_point_diff);
        tvLevel = rootView.findViewById(R.id.tv_level);
        tvTradeLots = rootView.findViewById(R.id.tv_trade_lots);
        tvHoldNum = rootView.findViewById(R.id.tv_hold_num);
        tvVolume = rootView.findViewById(com.netease.nim.uikit.R.id.tv_volume);
        tvMarginFormula = rootView.findViewById(R.id.tv_margin_formula);
        tvLowCommission = rootView.findViewById(R.id.tv_low_commission);
        tvNightCommissionBuy = rootView.findViewById(R.id.tv_night_commission_buy);
        tvNightCommissionShell = rootView.findViewById(R.id.tv_night_commission_shell);
        tvNightCollectTime = rootView.findViewById(R.id.tv_night_collect_time);
        tvNightFee = rootView.findViewById(R.id.tv_night_fee);
        tvTradeTimeTitle = rootView.findViewById(R.id.tv_trade_time_title);
        tvTradeTime = rootView.findViewById(R.id.tv_trade_time);
        tvNextTradeTimeTitle = rootView.findViewById(R.id.tv_next_trade_time_title);
        tvNextTradeTime = rootView.findViewById(R.id.tv_next_trade_time);
        ivNightCommissionBuy = rootView.findViewById(R.id.iv_night_commission_buy);
        ivNightCommission = rootView.findViewById(R.id.iv_night_commission);
        llBuyShell = rootView.findViewById(R.id.ll_buy_shell);
        ivLevel = rootView.findViewById(R.id.iv_level);
        rootUpgradePoint = rootView.findViewById(R.id.root_upgrade_point);
        llGetZeroPoint = rootView.findViewById(R.id.ll_get_zero_point);
        layoutTradeFancy = rootView.findViewById(R.id.layout_trade_fancy);
        vShortSpace = rootView.findViewById(R.id.v_short_space);
        vsProductShortDes = rootView.findViewById(R.id.vs_product_short_des);
        flJkContainer = rootView.findViewById(R.id.fl_jk_con);
        tvProductSource = rootView.findViewById(R.id.tv_product_source);
        scrollInfo = rootView.findViewById(R.id.cnscv_info);
        scrollInfo.setParentNestedScrollView(parentScrollView, true);
        layoutTradeInfo = rootView.findViewById(R.id.layout_trade_info);
        llGetZeroPoint.setBackground(ImageUtils.tintDrawableResWithColorRes(getContext(), com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_FF9400_10));
        llGetZeroPoint.setOnClickListener(view -> onSpreadBannerClick(view));
        ivNightCommission.setOnClickListener(view -> onSellQaClick(view));
        ivNightCommissionBuy.setOnClickListener(view -> onBuyQaClick(view));
        // Taps on the leverage text are forwarded to the icon, so both go through onLevelClick.
        tvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                ivLevel.performClick();
            }
        });
        ivLevel.setOnClickListener(view -> onLevelClick(view));
        // The product-screen variant hides the trade block and short space and loads the
        // introduction fragment. The trade variant shows the ratio bar, which is drawn here only
        // if a product was already set.
        if(isProductAct) {
            vShortSpace.setVisibility(View.GONE);
            layoutTradeFancy.setVisibility(View.GONE);
            vsProductShortDes.setVisibility(View.VISIBLE);
            initIntroFragment();
            AnalyticsUtils.logEvent2(getContext(), "show_trading_condition");
        } else {
            layoutTradeFancy.setVisibility(View.VISIBLE);
            vsProductShortDes.setVisibility(View.GONE);
            updateBuyRatioBar();
        }

        // 初始化点差升级
        rootUpgradePoint = rootView.findViewById(R.id.root_upgrade_point);
        tvCurrentPoint = rootView.findViewById(R.id.tv_current_point);
        tvEnjoyPoint = rootView.findViewById(R.id.tv_enjoy_point);
        tvUpgrade = rootView.findViewById(R.id.tv_upgrade);
        tvUpgrade.setOnClickListener(view -> onUpgradeClick(view));
        // The upgrade banner starts hidden and appears only when onUpgradeResponse gets a reply
        // with a non-zero upgrade flag.
        rootUpgradePoint.setVisibility(View.GONE);
    }

    private void onCustomerClick(DialogInterface dialog, View v) {
        AnalyticsUtils.logEvent2(getContext(), "click_customer_0_spread");
        EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) getActivity());
    }

    private void onCloseClick(DialogInterface dialog, View v) {
        AnalyticsUtils.logEvent2(getContext(), "click_close_0_spread");
        dialog.dismiss();
    }

    private void onSpreadBannerClick(View v){
        AnalyticsUtils.logEvent2(getContext(), "click_0_spread_banner_open");
        // The two dialog callbacks route to onCustomerClick, which opens the help page, and
        // onCloseClick, which dismisses the dialog; each logs its own event.
        DialogHelper.showSingleButtonContentDialog(getActivity(), 0, 0, getResources().getString(R.string.s13_237),
                getResources().getString(R.string.s6_533), (dialog, v1) -> onCustomerClick(dialog, v1),
                (dialog, v1) -> onCloseClick(dialog, v1));
        AnalyticsUtils.logEvent2(getContext(), "show__0_spread_dialog");
    }

    /**
     * The sell and buy info icons open the same overnight commission page; only the logged event
     * name differs.
     */
    private void onSellQaClick(View view) {
        AnalyticsUtils.logEvent2(getActivity(), "click_sell_qa_open_detail");
        String title = getActivity().getResources().getString(R.string.s7_18);
        WebActivity.startWithUrl(getActivity(), title, ApiConfig.URL_OVERNIGHT_COMMISSIONS_PAGE);
    }


    private void onBuyQaClick(View view) {
        AnalyticsUtils.logEvent2(getActivity(), "click_buy_qa_open_detail");
        String title = getActivity().getResources().getString(R.string.s7_18);
        WebActivity.startWithUrl(getActivity(), title, ApiConfig.URL_OVERNIGHT_COMMISSIONS_PAGE);
    }

    private void onLevelClick(View v) {
        // The leverage screen needs the first spec's product id, so the tap does nothing until a
        // product with at least one spec is set.
        if (product == null || !ListUtils.isNotEmpty(product.getSpecs())) return;
        ProductLevelAdjustAct.start(getContext(), productCode, product.getSpecs().get(0).getProductId());
    }

    private void onUpgradeClick(View v) {
        AnalyticsUtils.logEvent2(getContext(), "click_upgrade_btn_detail");
        WebActivity.startWithSourceType(getContext(), "", ApiConfig.URL_SPREAD_UP_PAGE, "upgrade_spread");
    }

    /**
     * Values go into the arguments bundle so they survive recreation; they are read back in
     * onViewCreated.
     */
    public static TradeProductInfoFragment newInstance(String excode, String code,boolean isProductAct) {
        Bundle bundle = new Bundle();
        TradeProductInfoFragment fragment = new TradeProductInfoFragment();
        bundle.putString("excode", excode);
        bundle.putString("code", code);
        bundle.putBoolean("isProductAct", isProductAct);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are added
        // again each time the view is created.
        viewModel.getSpreadUpgrade().observe(getViewLifecycleOwner(), response -> onUpgradeResponse(response));
        viewModel.getFeeDetail().observe(getViewLifecycleOwner(), new Observer<HttpResponse<TradeCostDetail>>() {
            @Override
            public void onChanged(HttpResponse<TradeCostDetail> response) {
                // Failed or empty fee replies leave tradeCostInfo unchanged, so a null value lets
                // the next onResume try again.
                if (response.isSuccess() && response.getData() != null) {
                    tradeCostInfo = response.getData().toTradeCostInfo();
                    bindTradeCost(tradeCostInfo);
                }
            }

        });
    }

    /**
     * A failed reply changes nothing; a successful reply with no data or an upgrade value of 0
     * hides the banner.
     */
    private void onUpgradeResponse(HttpResponse response) {
        if (response.isSuccess()) {
            upgradeInfo =(OrderSpeed) response.getData();
            if (upgradeInfo == null || upgradeInfo.getUpgrade() == 0) {
                rootUpgradePoint.setVisibility(View.GONE);
                return;
            }
            AnalyticsUtils.logEvent2(getContext(), "show_detail_tab_upgrade_banner");
            rootUpgradePoint.setVisibility(View.VISIBLE);
            tvCurrentPoint.setText(getString(R.string.s6_563) + upgradeInfo.getCurrentSpread());
            // Builds one line: a label, the level-two spread in an accent colour, then the
            // discount inserted into an HTML string resource.
            SpannableUtils.with(tvEnjoyPoint)
                    .append(getString(R.string.s6_564)).append(upgradeInfo.getL2Spread()).setForegroundColor(getResources().getColor(R.color.color_3D56FF))
                    .append(Html.fromHtml(getString(R.string.s6_565, upgradeInfo.getDiscount()))).create();
        }
    }

    /**
     * A null cost object hides the whole trade info block. Otherwise the block is shown and the
     * fee and time groups are filled only when their flags are set. When a flag is false, those
     * views keep whatever text they had before.
     */
    private void bindTradeCost(TradeCostShowObj tradeCostObj) {
            if (tradeCostObj != null) {
                layoutTradeInfo.setVisibility(View.VISIBLE);
                if(isProductAct){
                    vShortSpace.setVisibility(View.VISIBLE);
                }
                // Zero-spread products always show "0", whatever the spread value says.
                if (tradeCostObj.getZeroPoint()) tvPointDiff.setText("0");
                else {
                    String spread = tradeCostObj.getSpread();
                    // Whole-number spreads get one decimal place: "3" becomes "3.0", while "0",
                    // "2.5" and empty strings are shown as they are.
                    if (!TextUtils.isEmpty(spread) && !"0".equals(spread) && !spread.contains(".")) {
                        spread = spread + ".0";
                    }
                    tvPointDiff.setText(spread);
                }
                // The zero-spread banner is offered only on tradition products and only to users
                // who do not already have zero spread.
                if (tradeCostObj.isTradition()) {
                    llGetZeroPoint.setVisibility(tradeCostObj.getZeroSpreadUser() ? View.GONE : View.VISIBLE);
                } else {
                    llGetZeroPoint.setVisibility(View.GONE);
                }
                // Shown as a ratio; for example, lever 100 gives "1:100". A later MaxLeverageEvent
                // overwrites this text.
                tvLevel.setText("1:" + tradeCostObj.getLever());
                tvTradeLots.setText(tradeCostObj.getLots());
                tvVolume.setText(tradeCostObj.getVolume());
                tvMarginFormula.setText(tradeCostObj.getMarginCalExpr());
                tvHoldNum.setText(tradeCostObj.getMaxNumber());
                if (tradeCostObj.isHasFee()) {
                    tvLowCommission.setText(tradeCostObj.getSxf());
                    tvNightCommissionBuy.setText(tradeCostObj.getDeferredBuyFee());
                    tvNightCommissionShell.setText(tradeCostObj.getDeferredShellFee());
                    tvNightCollectTime.setText(tradeCostObj.getDeferredCollectTime());
                    if (StringUtils2.isNotEmpty(tradeCostObj.getDeferredDesc())) {
                        tvNightFee.setVisibility(View.VISIBLE);
                        tvNightFee.setText(tradeCostObj.getDeferredDesc());
                    } else tvNightFee.setVisibility(View.GONE);
                }
                if (tradeCostObj.isHasTime()) {
                    // Each title and value pair is hidden together when its time string is empty.
                    tvTradeTimeTitle.setVisibility(TextUtils.isEmpty(tradeCostObj.getTradeTime()) ? View.GONE : View.VISIBLE);
                    tvTradeTime.setVisibility(TextUtils.isEmpty(tradeCostObj.getTradeTime()) ? View.GONE : View.VISIBLE);
                    tvTradeTime.setText(tradeCostObj.getTradeTime());
                    tvNextTradeTimeTitle.setVisibility(TextUtils.isEmpty(tradeCostObj.getNextTradeTime()) ? View.GONE : View.VISIBLE);
                    tvNextTradeTime.setVisibility(TextUtils.isEmpty(tradeCostObj.getNextTradeTime()) ? View.GONE : View.VISIBLE);
                    tvNextTradeTime.setText(tradeCostObj.getNextTradeTime());
                }
            } else {
                layoutTradeInfo.setVisibility(View.GONE);
                if(isProductAct){
                    vShortSpace.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Runs only with a product, the trade layout and bound views. The buy rate is a percentage,
     * with non-numbers treated as 0, and the sell side gets the remainder. The sell image width is
     * scaled to the bar and clamped so each side keeps at least the margin_4dp width.
     */
    private void updateBuyRatioBar() {
        if (product != null && !isProductAct && tvShell!=null) {
            int numberUp = Integer.parseInt(StringUtils2.numberOrZero(product.getBuyRate()));
            String holdingPercentFormat = getResources().getString(R.string.s39_78);
            tvBuy.setText(String.format(holdingPercentFormat, String.valueOf(numberUp)));
            tvShell.setText(String.format(holdingPercentFormat, String.valueOf(100 - numberUp)));
            // The width is 0 before layout; in that case only the texts update and the bar keeps
            // its current size.
            int layoutWidth = llBuyShell.getWidth();
            if (layoutWidth > 0) {
                ViewGroup.LayoutParams layoutParams = ivShell.getLayoutParams();
                // At the extremes, one side is pinned to exactly margin_4dp: 0% buy gives sell the
                // full bar minus margin_4dp, and 100% buy leaves sell only margin_4dp.
                if (numberUp == 0) {
                    layoutParams.width = layoutWidth - getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                } else if (numberUp == 100) {
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                } else {
                    // For example, buy rate 30 on a 300px bar gives (100-30)/100*300 = 210px for
                    // sell, which is then kept between margin_4dp and 300 minus margin_4dp.
                    int widthShell = (int) ((100 - numberUp) / 100d * layoutWidth);
                    if (widthShell > layoutWidth - getResources().getDimensionPixelOffset(R.dimen.margin_4dp)) {
                        widthShell = layoutWidth - getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                    } else if (widthShell < getResources().getDimensionPixelOffset(R.dimen.margin_4dp)) {
                        widthShell = getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
                    }
                    layoutParams.width = widthShell;
                }
                ivShell.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * The child is registered under INTRODUCE_TAG so that setExcodeCode and updateCode can later
     * find it and pass a new code.
     */
    public void initIntroFragment() {
        if (flJkContainer != null) {
            // 使用 FragmentHelper 添加子 Fragment
            FragmentHelper.INSTANCE.addFragment(getChildFragmentManager(),
                    R.id.fl_jk_con, INTRODUCE_TAG, new FragmentProvider() {
                        @Override
                        public BaseFragment getController() {
                            return ProductIntroductionFragment.newInstance(productCode);
                        }
                    });
        }
    }

    public void updateBuyPrice(TradeProduct product, Optional optional) {
        // Only quotes whose product code matches this fragment are used.
        if (optional != null && StringUtils2.isNotEmpty(productCode) && productCode.equals(optional.getProductCode())) {
            if (product == null || tvPointDiff == null) {
                return;
            }
            // Spread in points = (best buy − best sell) / (calculate point × point step), divided
            // at scale 5 and then formatted. For example, buy 1.10020, sell 1.10000, calculate
            // point 1 and step 0.00001 give 0.00020 / 0.00001 = 20.
            String formatStr = DecimalUtils.formatDiff(DecimalUtils.divideStringsScale5(
                    DecimalUtils.subtractToEngineeringString(optional.getBuyone(), optional.getSellone()),
                    DecimalUtils.multiplyStrings(product.getCalculatePoint(), product.getPointStep()).toEngineeringString()));
            tvPointDiff.setText(formatStr);
        }
    }

    public void setExcodeCode(String excodeA, String codeA) {
        LogUtil2.error(TAG, "setExcodeCode excodeA=" + excodeA + ";codeA=" + codeA
                + ";isAdded=" + isAdded() + ";isDetached="
                + isDetached());
        // Empty codes and repeats of the current code are ignored, so a repeated code triggers no
        // reload.
        if (StringUtils2.isNotEmpty(codeA) && !codeA.equals(productCode)) {
            this.excode = excodeA;
            this.productCode = codeA;
            // Before the fragment is added, only the fields are stored and nothing is loaded here.
            if (isAdded() && !isDetached()) {
                // Fee detail is fetched only for logged-in users; the result arrives through the
                // fee detail observer set up in initViewModel.
                if (TradeHelper.isLoggedIn(getContext())) {
                    if (viewModel != null) {
                        viewModel.loadFeeDetail(productCode);
                    }
                }
                Fragment fragment = getChildFragmentManager().findFragmentByTag(INTRODUCE_TAG);
                if (fragment instanceof ProductIntroductionFragment) {
                    ((ProductIntroductionFragment) fragment).setCode(productCode);
                }
            }
        }
    }

    /**
     * Same as setExcodeCode but without the same-code check, so an unchanged code still reloads
     * fee detail and refreshes the child.
     */
    public void updateCode(String excodeA, String productCodeA) {
        if (StringUtils2.isNotEmpty(productCodeA)) {
            this.excode = excodeA;
            this.productCode = productCodeA;
            if (isAdded() && !isDetached()) {
                if (TradeHelper.isLoggedIn(getContext())) {
                    if (viewModel != null) {
                        viewModel.loadFeeDetail(productCode);
                    }
                }
                Fragment fragment = getChildFragmentManager().findFragmentByTag(INTRODUCE_TAG);
                if (fragment instanceof ProductIntroductionFragment) {
                    ((ProductIntroductionFragment) fragment).setCode(productCode);
                }
            }
        }
    }

    /**
     * Values arriving before the fragment is added, or arriving as null, are dropped and not kept.
     */
    public void updateProductTime(ProductDeliveryTime productDoTime) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (productDoTime == null) return;
        this.productDoTime = productDoTime;
        if (tvProductSource != null) {
            // The source line appears only when getLp is non-empty, inserted into a string
            // resource; otherwise it is hidden.
            if (TextUtils.isEmpty(productDoTime.getLp())) {
                tvProductSource.setVisibility(View.GONE);
            } else {
                tvProductSource.setVisibility(View.VISIBLE);
                tvProductSource.setText(getResources().getString(R.string.s5_219, productDoTime.getLp()));
            }
        }
    }

    /**
     * Lets the host supply cost info directly. Storing it also stops onResume from requesting fee
     * detail, and passing null hides the trade info block.
     */
    public void updateTradeCost(TradeCostShowObj obj) {
        if (!isAdded() || isDetached()) {
            return;
        }
        this.tradeCostInfo = obj;
        bindTradeCost(obj);
    }


    /**
     * The product is stored even while detached, so a later view creation or onResume can use it;
     * the ratio bar redraws only while attached to an activity.
     */
    public void setProduct(TradeProduct product) {
        this.product = product;
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        updateBuyRatioBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * событие изменения максимального плечо
     */
    public void onEventMainThread(MaxLeverageEvent event) {
        if (event != null && StringUtils2.isNotEmpty(event.getMaxLever())) {
            String maxLever = event.getMaxLever();
            if (tvLevel != null && StringUtils2.isNotEmpty(maxLever)) {
                tvLevel.setText("1:" + maxLever);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // viewModel stays null until onViewCreated. Fee detail is requested only while none has
        // been stored, and the spread upgrade only while a product is set and no upgrade reply is
        // held.
        if (viewModel != null) {
            if (TradeHelper.isLoggedIn(getActivity()) && StringUtils2.isNotEmpty(productCode)) {
                if (tradeCostInfo == null) {
                    viewModel.loadFeeDetail(productCode);
                }
            }
            if (product != null && upgradeInfo == null) {
                viewModel.loadSpreadUpgrade(product.getQuotationCode());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the bundle written by newInstance; these values replace any code stored by the
        // setters before the view existed.
        excode = getArguments().getString("excode");
        productCode = getArguments().getString("code");
        isProductAct = getArguments().getBoolean("isProductAct");
        // Checked first so the fragment is never subscribed twice when its view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initViews relies on isProductAct, and the observers added in
        // initViewModel write into views bound by initViews.
        initViews();
        initViewModel();
        initData();
    }

    private void initData() {

    }

    /**
     * Sets the code only, without loading fee detail or updating the introduction child.
     */
    public void setProductCode(String product_code) {
        this.productCode = product_code;
    }

    @Override
    public void bindParentScrollView(ParentNestedScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base for every findViewById in initViews.
        rootView = inflater.inflate(R.layout.frag_trade_product_info_layout, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
