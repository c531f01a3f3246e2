/*
 * Holds typed references to the views of the act_option_trademain layout, so callers reach each
 * child without their own findViewById calls. The inflate overloads turn the layout resource into
 * a view tree and pass its root to bind. bind looks up every required child by ID in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that ID.
 * When every child is found, bind hands them in order to the private constructor, which stores
 * them in final fields, so the binding never changes afterwards. getRoot returns the
 * ConstraintLayout at the top of the tree, which is the same object held in rlContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.NewComerActivityLayout;
import com.brilaria.xtrendlite.view.NoviceRightIconLayout;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.textview.LinearLayoutRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;

/**
 * Instances come only from inflate or bind, because the constructor is private, and each instance
 * stays tied to the one view tree it was built from. Holding a binding keeps every referenced view
 * reachable, so keeping one after its tree is discarded keeps that whole tree in memory.
 */
public final class ActOptionTrademainBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, first for
   * rlContent and again in the constructor call, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the lookup of R.id.btn_login. Like every public field it is final and set once,
   * so if the view in the tree is later replaced, this reference still points to the old view.
   */
  @NonNull
  public final AppButton btnLogin;

  /**
   * Shares the AppButton type with btnLogin, and the constructor takes the two as adjacent
   * parameters, so only their order in the call inside bind keeps each field on its own view.
   */
  @NonNull
  public final AppButton btnSign;

  /**
   * Bound from R.id.cl_right_old_icon_layout. This is a ConstraintLayout somewhere below the root,
   * not the root ConstraintLayout that rootView and rlContent both hold.
   */
  @NonNull
  public final ConstraintLayout clRightOldIconLayout;

  /**
   * Typed as DragLayoutAutoSide, so bind gets past this lookup only if the view under
   * R.id.drag_layout is of that class or a subclass.
   */
  @NonNull
  public final DragLayoutAutoSide dragLayout;

  @NonNull
  public final FrameLayout flRightContent;

  /**
   * Declared as LinearLayout even though the neighbouring frag and frame fields are FrameLayouts.
   * The field type, not the name, decides what bind accepts for R.id.frag_chart_container.
   */
  @NonNull
  public final LinearLayout fragChartContainer;

  @NonNull
  public final FrameLayout fragDemoLock;

  @NonNull
  public final FrameLayout frameLeftMenu;

  @NonNull
  public final FrameLayout frameRecharge;

  @NonNull
  public final MsgTipBubbleLayout guideBuyBubble;

  /**
   * A LottieAnimationView from the Lottie library. The binding only stores the reference and does
   * not start, stop or configure any animation, so that is left to the caller.
   */
  @NonNull
  public final LottieAnimationView handClickAnimationBuy;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imgCurrentProduct;

  @NonNull
  public final ImageView ivBackQuick;

  @NonNull
  public final ImageView ivCouponUse;

  @NonNull
  public final ImageView ivCreditCheck;

  @NonNull
  public final ImageView ivDemoCheck;

  /**
   * Typed as AppCompatImageView rather than ImageView, so a plain ImageView under
   * R.id.iv_gift_package_bg would pass the null check and then fail the cast.
   */
  @NonNull
  public final AppCompatImageView ivGiftPackageBg;

  @NonNull
  public final ImageView ivGuideAuthenticationClose;

  @NonNull
  public final ImageView ivRealCheck;

  /**
   * Bound from R.id.iv_right_bg_2h. Each segment after the first is capitalised, but a segment
   * that starts with a digit, such as 2h, stays as written; iv_right_bg_7d maps the same way to
   * the next field.
   */
  @NonNull
  public final AppCompatImageView ivRightBg2h;

  @NonNull
  public final AppCompatImageView ivRightBg7d;

  /**
   * Stored as RCImageView, so the view under R.id.iv_user_head must be that class or a subclass,
   * not just any ImageView.
   */
  @NonNull
  public final RCImageView ivUserHead;

  @NonNull
  public final ImageView ivUserRed;

  @NonNull
  public final FrameLayout layoutAccount;

  @NonNull
  public final RelativeLayout layoutAccountCredit;

  /**
   * A ConstraintLayout, while its siblings layoutAccountCredit and layoutAccountReal are
   * RelativeLayouts. The three differ in the type bind checks for.
   */
  @NonNull
  public final ConstraintLayout layoutAccountDemo;

  @NonNull
  public final RelativeLayout layoutAccountReal;

  @NonNull
  public final RelativeLayout layoutFragHead;

  /**
   * From R.id.layout_k_line. The one-letter segment k becomes a capital K in the field name.
   */
  @NonNull
  public final LinearLayout layoutKLine;

  @NonNull
  public final LinearLayout layoutNotLogin;

  @NonNull
  public final LinearLayout layoutReal;

  @NonNull
  public final LinearLayout layoutUserHead;

  @NonNull
  public final FrameLayout lineChildContent;

  @NonNull
  public final LinearLayout lineCreateOrder;

  @NonNull
  public final LinearLayout lineCreditGuide;

  @NonNull
  public final LinearLayout lineCurrentProduct;

  /**
   * A ScrollView, although most line-prefixed fields are LinearLayouts. bind checks
   * R.id.line_left_menu against ScrollView, and scvRightCreate is the only other ScrollView.
   */
  @NonNull
  public final ScrollView lineLeftMenu;

  /**
   * One of three TintLinearLayout fields, with llExchangeRealAccount and rlGuideAuthentication.
   * The prefixes differ, but all three must resolve to that class.
   */
  @NonNull
  public final TintLinearLayout lineOptionSelectamount;

  @NonNull
  public final LinearLayout lineOptiontradeShowmoreProduct;

  @NonNull
  public final LinearLayout lineProductClosed;

  @NonNull
  public final LinearLayout lineProductNotSupport;

  @NonNull
  public final LinearLayout lineSpslInfo;

  /**
   * First of three RCRelativeLayout fields bound in consecutive lookups. The constructor receives
   * them next to each other, so their argument order must match the field order.
   */
  @NonNull
  public final RCRelativeLayout llAmountCreditGet;

  @NonNull
  public final RCRelativeLayout llAmountInsufficientAdd;

  @NonNull
  public final RCRelativeLayout llAmountInsufficientRecharge;

  @NonNull
  public final TintLinearLayout llExchangeRealAccount;

  @NonNull
  public final ConstraintLayout llGiftPackage;

  @NonNull
  public final NewComerActivityLayout llNewcomerActivity;

  @NonNull
  public final FrameLayout llRightTopDown;

  /**
   * Its ID is spelled R.id.optionTradeAmoutSelectView in camel case, so the field name equals the
   * ID name. The same holds for the three OptionTrade view fields that follow and for smallView2.
   */
  @NonNull
  public final OptionTradeAmoutSelectView optionTradeAmoutSelectView;

  @NonNull
  public final OptionTradeCreateSuccView optionTradeCreateSuccView;

  @NonNull
  public final OptionTradeExpandOrderInfoView optionTradeExpandOrderInfoView;

  @NonNull
  public final OptionTradeLevelsSelectView optionTradeLevelsSelectView;

  /**
   * optiontradeBuy and optiontradeSell are both LinearLayoutRoundClick and sit side by side in the
   * constructor call. Swapping them there would still compile and would bind each field to the
   * other's view.
   */
  @NonNull
  public final LinearLayoutRoundClick optiontradeBuy;

  @NonNull
  public final LinearLayoutRoundClick optiontradeSell;

  /**
   * The five optiontradeTab fields mix two types. Activity, History and Task require
   * RedRadioButton, while Qa and Quick accept any RadioButton or subclass.
   */
  @NonNull
  public final RedRadioButton optiontradeTabActivity;

  @NonNull
  public final RedRadioButton optiontradeTabHistory;

  @NonNull
  public final RadioButton optiontradeTabQa;

  @NonNull
  public final RadioButton optiontradeTabQuick;

  @NonNull
  public final RedRadioButton optiontradeTabTask;

  @NonNull
  public final RecyclerView recycleviewCycle;

  @NonNull
  public final RelativeLayout relOptiontradeGuide;

  /**
   * Stored as a RadioGroup. The binding records no link between this group and the optiontradeTab
   * buttons; any such relation comes from the layout tree.
   */
  @NonNull
  public final RadioGroup rgOptiontrade;

  @NonNull
  public final RelativeLayout rlBuySell;

  /**
   * Not found by ID. bind casts the root itself, so rlContent and rootView are the same object,
   * and getRoot returns it too.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TintLinearLayout rlGuideAuthentication;

  @NonNull
  public final RelativeLayout rlRight7dContent;

  @NonNull
  public final FrameLayout rlRightLayout2h;

  @NonNull
  public final FrameLayout rlRightLayout7d;

  @NonNull
  public final RelativeLayout rlUserHead;

  /**
   * One of two RecyclerView fields, with recycleviewCycle. Neither gets an adapter or layout
   * manager here, so setting those up is left to the caller.
   */
  @NonNull
  public final RecyclerView rvStockIndex;

  @NonNull
  public final ScrollView scvRightCreate;

  /**
   * Bound from the camel-case ID R.id.smallView2 and typed NoviceRightIconLayout, so the view
   * under that ID must be of that class or a subclass.
   */
  @NonNull
  public final NoviceRightIconLayout smallView2;

  /**
   * This and the following TextView fields are matched as plain TextView, so any TextView subclass
   * carrying the right ID passes bind.
   */
  @NonNull
  public final TextView textCurrentProname;

  @NonNull
  public final TextView textCurrentProordernum;

  @NonNull
  public final TextView textOrderAmount;

  @NonNull
  public final TextView textOrderbuyPrice;

  @NonNull
  public final TextView textOrdersellPrice;

  @NonNull
  public final TextView textTradeTime;

  @NonNull
  public final TextView tvBalanceErr;

  /**
   * Needs AppTextView, unlike the plain TextView fields around it. tvCreditGet is the only other
   * field that needs this class.
   */
  @NonNull
  public final AppTextView tvCouponAmount;

  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final TextView tvCreditDesc;

  @NonNull
  public final AppTextView tvCreditGet;

  @NonNull
  public final TextView tvCreditKnow;

  @NonNull
  public final TextView tvCreditTip;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvDemoBalance;

  @NonNull
  public final TextView tvDemoTitle;

  @NonNull
  public final TextView tvExchangeTips;

  /**
   * Needs MarqueeForeverTextView. A plain TextView with R.id.tv_guide_authentication would fail
   * the cast in bind.
   */
  @NonNull
  public final MarqueeForeverTextView tvGuideAuthentication;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRealBalance;

  @NonNull
  public final TextView tvRealTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRecord;

  /**
   * First of four AppCompatTextView fields, with tvRightContent2h, tvRightDown2h and
   * tvRightDown7d, each of which must resolve to that class.
   */
  @NonNull
  public final AppCompatTextView tvRightBottom7d;

  @NonNull
  public final AppCompatTextView tvRightContent2h;

  @NonNull
  public final AppCompatTextView tvRightDown2h;

  @NonNull
  public final AppCompatTextView tvRightDown7d;

  @NonNull
  public final TextView tvSlPoint;

  @NonNull
  public final TextView tvSlPrice;

  @NonNull
  public final TextView tvSpPoint;

  @NonNull
  public final TextView tvSpPrice;

  @NonNull
  public final TextView tvSpslTitle;

  @NonNull
  public final TextView tvSupportMsg;

  @NonNull
  public final TextView tvSuspensionAmount;

  @NonNull
  public final TextView tvSuspensionDown;

  @NonNull
  public final TextView tvTabLarge;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Declared as plain View, so any view class under R.id.view_spilt_stop_loss_or_profit satisfies
   * bind. Only the absence of that ID can fail this binding.
   */
  @NonNull
  public final View viewSpiltStopLossOrProfit;

  /**
   * Takes every view in the same order as the field declarations and only copies them. It checks
   * nothing, because bind rejects any null first. Many parameters share a type, plain TextView
   * above all, so swapping two arguments of the same type still compiles and binds the fields to
   * the wrong views.
   */
  private ActOptionTrademainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnLogin, @NonNull AppButton btnSign,
      @NonNull ConstraintLayout clRightOldIconLayout, @NonNull DragLayoutAutoSide dragLayout,
      @NonNull FrameLayout flRightContent, @NonNull LinearLayout fragChartContainer,
      @NonNull FrameLayout fragDemoLock, @NonNull FrameLayout frameLeftMenu,
      @NonNull FrameLayout frameRecharge, @NonNull MsgTipBubbleLayout guideBuyBubble,
      @NonNull LottieAnimationView handClickAnimationBuy, @NonNull ImageView imageArrow,
      @NonNull ImageView imgCurrentProduct, @NonNull ImageView ivBackQuick,
      @NonNull ImageView ivCouponUse, @NonNull ImageView ivCreditCheck,
      @NonNull ImageView ivDemoCheck, @NonNull AppCompatImageView ivGiftPackageBg,
      @NonNull ImageView ivGuideAuthenticationClose, @NonNull ImageView ivRealCheck,
      @NonNull AppCompatImageView ivRightBg2h, @NonNull AppCompatImageView ivRightBg7d,
      @NonNull RCImageView ivUserHead, @NonNull ImageView ivUserRed,
      @NonNull FrameLayout layoutAccount, @NonNull RelativeLayout layoutAccountCredit,
      @NonNull ConstraintLayout layoutAccountDemo, @NonNull RelativeLayout layoutAccountReal,
      @NonNull RelativeLayout layoutFragHead, @NonNull LinearLayout layoutKLine,
      @NonNull LinearLayout layoutNotLogin, @NonNull LinearLayout layoutReal,
      @NonNull LinearLayout layoutUserHead, @NonNull FrameLayout lineChildContent,
      @NonNull LinearLayout lineCreateOrder, @NonNull LinearLayout lineCreditGuide,
      @NonNull LinearLayout lineCurrentProduct, @NonNull ScrollView lineLeftMenu,
      @NonNull TintLinearLayout lineOptionSelectamount,
      @NonNull LinearLayout lineOptiontradeShowmoreProduct,
      @NonNull LinearLayout lineProductClosed, @NonNull LinearLayout lineProductNotSupport,
      @NonNull LinearLayout lineSpslInfo, @NonNull RCRelativeLayout llAmountCreditGet,
      @NonNull RCRelativeLayout llAmountInsufficientAdd,
      @NonNull RCRelativeLayout llAmountInsufficientRecharge,
      @NonNull TintLinearLayout llExchangeRealAccount, @NonNull ConstraintLayout llGiftPackage,
      @NonNull NewComerActivityLayout llNewcomerActivity, @NonNull FrameLayout llRightTopDown,
      @NonNull OptionTradeAmoutSelectView optionTradeAmoutSelectView,
      @NonNull OptionTradeCreateSuccView optionTradeCreateSuccView,
      @NonNull OptionTradeExpandOrderInfoView optionTradeExpandOrderInfoView,
      @NonNull OptionTradeLevelsSelectView optionTradeLevelsSelectView,
      @NonNull LinearLayoutRoundClick optiontradeBuy,
      @NonNull LinearLayoutRoundClick optiontradeSell,
      @NonNull RedRadioButton optiontradeTabActivity,
      @NonNull RedRadioButton optiontradeTabHistory, @NonNull RadioButton optiontradeTabQa,
      @NonNull RadioButton optiontradeTabQuick, @NonNull RedRadioButton optiontradeTabTask,
      @NonNull RecyclerView recycleviewCycle, @NonNull RelativeLayout relOptiontradeGuide,
      @NonNull RadioGroup rgOptiontrade, @NonNull RelativeLayout rlBuySell,
      @NonNull ConstraintLayout rlContent, @NonNull TintLinearLayout rlGuideAuthentication,
      @NonNull RelativeLayout rlRight7dContent, @NonNull FrameLayout rlRightLayout2h,
      @NonNull FrameLayout rlRightLayout7d, @NonNull RelativeLayout rlUserHead,
      @NonNull RecyclerView rvStockIndex, @NonNull ScrollView scvRightCreate,
      @NonNull NoviceRightIconLayout smallView2, @NonNull TextView textCurrentProname,
      @NonNull TextView textCurrentProordernum, @NonNull TextView textOrderAmount,
      @NonNull TextView textOrderbuyPrice, @NonNull TextView textOrdersellPrice,
      @NonNull TextView textTradeTime, @NonNull TextView tvBalanceErr,
      @NonNull AppTextView tvCouponAmount, @NonNull TextView tvCreditBalance,
      @NonNull TextView tvCreditDesc, @NonNull AppTextView tvCreditGet,
      @NonNull TextView tvCreditKnow, @NonNull TextView tvCreditTip,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvDemoBalance,
      @NonNull TextView tvDemoTitle, @NonNull TextView tvExchangeTips,
      @NonNull MarqueeForeverTextView tvGuideAuthentication, @NonNull TextView tvMore,
      @NonNull TextView tvRealBalance, @NonNull TextView tvRealTitle,
      @NonNull TextView tvRecharge, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRightBottom7d, @NonNull AppCompatTextView tvRightContent2h,
      @NonNull AppCompatTextView tvRightDown2h, @NonNull AppCompatTextView tvRightDown7d,
      @NonNull TextView tvSlPoint, @NonNull TextView tvSlPrice, @NonNull TextView tvSpPoint,
      @NonNull TextView tvSpPrice, @NonNull TextView tvSpslTitle, @NonNull TextView tvSupportMsg,
      @NonNull TextView tvSuspensionAmount, @NonNull TextView tvSuspensionDown,
      @NonNull TextView tvTabLarge, @NonNull TextView tvTabTitle,
      @NonNull View viewSpiltStopLossOrProfit) {
    // These assignments can run in any order, because each writes a distinct final field and none
    // reads another.
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSign = btnSign;
    this.clRightOldIconLayout = clRightOldIconLayout;
    this.dragLayout = dragLayout;
    this.flRightContent = flRightContent;
    this.fragChartContainer = fragChartContainer;
    this.fragDemoLock = fragDemoLock;
    this.frameLeftMenu = frameLeftMenu;
    this.frameRecharge = frameRecharge;
    this.guideBuyBubble = guideBuyBubble;
    this.handClickAnimationBuy = handClickAnimationBuy;
    this.imageArrow = imageArrow;
    this.imgCurrentProduct = imgCurrentProduct;
    this.ivBackQuick = ivBackQuick;
    this.ivCouponUse = ivCouponUse;
    this.ivCreditCheck = ivCreditCheck;
    this.ivDemoCheck = ivDemoCheck;
    this.ivGiftPackageBg = ivGiftPackageBg;
    this.ivGuideAuthenticationClose = ivGuideAuthenticationClose;
    this.ivRealCheck = ivRealCheck;
    this.ivRightBg2h = ivRightBg2h;
    this.ivRightBg7d = ivRightBg7d;
    this.ivUserHead = ivUserHead;
    this.ivUserRed = ivUserRed;
    this.layoutAccount = layoutAccount;
    this.layoutAccountCredit = layoutAccountCredit;
    this.layoutAccountDemo = layoutAccountDemo;
    this.layoutAccountReal = layoutAccountReal;
    this.layoutFragHead = layoutFragHead;
    this.layoutKLine = layoutKLine;
    this.layoutNotLogin = layoutNotLogin;
    this.layoutReal = layoutReal;
    this.layoutUserHead = layoutUserHead;
    this.lineChildContent = lineChildContent;
    this.lineCreateOrder = lineCreateOrder;
    this.lineCreditGuide = lineCreditGuide;
    this.lineCurrentProduct = lineCurrentProduct;
    this.lineLeftMenu = lineLeftMenu;
    this.lineOptionSelectamount = lineOptionSelectamount;
    this.lineOptiontradeShowmoreProduct = lineOptiontradeShowmoreProduct;
    this.lineProductClosed = lineProductClosed;
    this.lineProductNotSupport = lineProductNotSupport;
    this.lineSpslInfo = lineSpslInfo;
    this.llAmountCreditGet = llAmountCreditGet;
    this.llAmountInsufficientAdd = llAmountInsufficientAdd;
    this.llAmountInsufficientRecharge = llAmountInsufficientRecharge;
    this.llExchangeRealAccount = llExchangeRealAccount;
    this.llGiftPackage = llGiftPackage;
    this.llNewcomerActivity = llNewcomerActivity;
    this.llRightTopDown = llRightTopDown;
    this.optionTradeAmoutSelectView = optionTradeAmoutSelectView;
    this.optionTradeCreateSuccView = optionTradeCreateSuccView;
    this.optionTradeExpandOrderInfoView = optionTradeExpandOrderInfoView;
    this.optionTradeLevelsSelectView = optionTradeLevelsSelectView;
    this.optiontradeBuy = optiontradeBuy;
    this.optiontradeSell = optiontradeSell;
    this.optiontradeTabActivity = optiontradeTabActivity;
    this.optiontradeTabHistory = optiontradeTabHistory;
    this.optiontradeTabQa = optiontradeTabQa;
    this.optiontradeTabQuick = optiontradeTabQuick;
    this.optiontradeTabTask = optiontradeTabTask;
    this.recycleviewCycle = recycleviewCycle;
    this.relOptiontradeGuide = relOptiontradeGuide;
    this.rgOptiontrade = rgOptiontrade;
    this.rlBuySell = rlBuySell;
    this.rlContent = rlContent;
    this.rlGuideAuthentication = rlGuideAuthentication;
    this.rlRight7dContent = rlRight7dContent;
    this.rlRightLayout2h = rlRightLayout2h;
    this.rlRightLayout7d = rlRightLayout7d;
    this.rlUserHead = rlUserHead;
    this.rvStockIndex = rvStockIndex;
    this.scvRightCreate = scvRightCreate;
    this.smallView2 = smallView2;
    this.textCurrentProname = textCurrentProname;
    this.textCurrentProordernum = textCurrentProordernum;
    this.textOrderAmount = textOrderAmount;
    this.textOrderbuyPrice = textOrderbuyPrice;
    this.textOrdersellPrice = textOrdersellPrice;
    this.textTradeTime = textTradeTime;
    this.tvBalanceErr = tvBalanceErr;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCreditBalance = tvCreditBalance;
    this.tvCreditDesc = tvCreditDesc;
    this.tvCreditGet = tvCreditGet;
    this.tvCreditKnow = tvCreditKnow;
    this.tvCreditTip = tvCreditTip;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDemoBalance = tvDemoBalance;
    this.tvDemoTitle = tvDemoTitle;
    this.tvExchangeTips = tvExchangeTips;
    this.tvGuideAuthentication = tvGuideAuthentication;
    this.tvMore = tvMore;
    this.tvRealBalance = tvRealBalance;
    this.tvRealTitle = tvRealTitle;
    this.tvRecharge = tvRecharge;
    this.tvRecord = tvRecord;
    this.tvRightBottom7d = tvRightBottom7d;
    this.tvRightContent2h = tvRightContent2h;
    this.tvRightDown2h = tvRightDown2h;
    this.tvRightDown7d = tvRightDown7d;
    this.tvSlPoint = tvSlPoint;
    this.tvSlPrice = tvSlPrice;
    this.tvSpPoint = tvSpPoint;
    this.tvSpPrice = tvSpPrice;
    this.tvSpslTitle = tvSpslTitle;
    this.tvSupportMsg = tvSupportMsg;
    this.tvSuspensionAmount = tvSuspensionAmount;
    this.tvSuspensionDown = tvSuspensionDown;
    this.tvTabLarge = tvTabLarge;
    this.tvTabTitle = tvTabTitle;
    this.viewSpiltStopLossOrProfit = viewSpiltStopLossOrProfit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup. The result is the same ConstraintLayout held in
    // rlContent.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The layout_ attributes on the layout's root element
   * are therefore not turned into layout parameters; callers that need them must use the
   * three-argument overload with a parent.
   */
  @NonNull
  public static ActOptionTrademainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, parent is
   * dereferenced directly at addView, and a null parent throws there.
   */
  @NonNull
  public static ActOptionTrademainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the inflated layout, and bind needs the
    // layout's own root. parent is still passed so that the root's layout parameters are built for
    // that parent's type.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.act_option_trademain, parent, false);
    // Adding the view by hand after inflation gives the same tree as attaching during inflation,
    // while root still refers to the inflated layout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is absent, bind throws, so a layout edit that removes or renames a
    // required ID shows up at inflation time rather than later as a broken field.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, such as one inflated elsewhere. The view must be a
   * ConstraintLayout with every required ID somewhere beneath it. ViewBindings.findChildViewById
   * searches only the children of rootView, never rootView itself, and returns null for a root
   * that is not a ViewGroup. If an ID occurs more than once, the match in the earliest child
   * subtree wins.
   */
  @NonNull
  public static ActOptionTrademainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name goes into the exception below.
    int id;
    // A labelled block rather than a loop: break jumps past the return straight to the error path,
    // so bind ends only with a complete binding or an exception. The label and the String at the
    // end are both named missingId, but Java keeps labels and variables in separate namespaces, so
    // they do not clash.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed. For
      // example, if btn_login is present but btn_sign is absent, id holds R.id.btn_sign at the
      // break, and no later lookups run.
      id = com.rynatsa.xtrendlite.R.id.btn_login;
      // findChildViewById is generic, so the cast to AppButton happens on this assignment. A view
      // of another class with this ID throws ClassCastException here, not the missing-view error.
      AppButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.btn_sign;
      AppButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.cl_right_old_icon_layout;
      ConstraintLayout clRightOldIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRightOldIconLayout == null) {
        break missingId;
      }

      // Must resolve to DragLayoutAutoSide or a subclass. A different layout class under
      // R.id.drag_layout fails the cast on this assignment.
      id = com.rynatsa.xtrendlite.R.id.drag_layout;
      DragLayoutAutoSide dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_right_content;
      FrameLayout flRightContent = ViewBindings.findChildViewById(rootView, id);
      if (flRightContent == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.frag_chart_container;
      LinearLayout fragChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragChartContainer == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.frag_demo_lock;
      FrameLayout fragDemoLock = ViewBindings.findChildViewById(rootView, id);
      if (fragDemoLock == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.frame_left_menu;
      FrameLayout frameLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftMenu == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.frame_recharge;
      FrameLayout frameRecharge = ViewBindings.findChildViewById(rootView, id);
      if (frameRecharge == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.guide_buy_bubble;
      MsgTipBubbleLayout guideBuyBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBuyBubble == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.hand_click_animation_buy;
      LottieAnimationView handClickAnimationBuy = ViewBindings.findChildViewById(rootView, id);
      if (handClickAnimationBuy == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.img_current_product;
      ImageView imgCurrentProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentProduct == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_back_quick;
      ImageView ivBackQuick = ViewBindings.findChildViewById(rootView, id);
      if (ivBackQuick == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_coupon_use;
      ImageView ivCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponUse == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_credit_check;
      ImageView ivCreditCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCheck == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_demo_check;
      ImageView ivDemoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDemoCheck == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_gift_package_bg;
      AppCompatImageView ivGiftPackageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPackageBg == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_guide_authentication_close;
      ImageView ivGuideAuthenticationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAuthenticationClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_real_check;
      ImageView ivRealCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRealCheck == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_right_bg_2h;
      AppCompatImageView ivRightBg2h = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg2h == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_right_bg_7d;
      AppCompatImageView ivRightBg7d = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg7d == null) {
        break missingId;
      }

      // Needs RCImageView. A plain ImageView under R.id.iv_user_head is found but rejected by the
      // cast, so the error is a ClassCastException instead of the ID message.
      id = com.rynatsa.xtrendlite.R.id.iv_user_head;
      RCImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_user_red;
      ImageView ivUserRed = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRed == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_account;
      FrameLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_account_credit;
      RelativeLayout layoutAccountCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountCredit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_account_demo;
      ConstraintLayout layoutAccountDemo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountDemo == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_account_real;
      RelativeLayout layoutAccountReal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountReal == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_frag_head;
      RelativeLayout layoutFragHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragHead == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_k_line;
      LinearLayout layoutKLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutKLine == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_not_login;
      LinearLayout layoutNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotLogin == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_real;
      LinearLayout layoutReal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReal == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_user_head;
      LinearLayout layoutUserHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_child_content;
      FrameLayout lineChildContent = ViewBindings.findChildViewById(rootView, id);
      if (lineChildContent == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_create_order;
      LinearLayout lineCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (lineCreateOrder == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_credit_guide;
      LinearLayout lineCreditGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineCreditGuide == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_current_product;
      LinearLayout lineCurrentProduct = ViewBindings.findChildViewById(rootView, id);
      if (lineCurrentProduct == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_left_menu;
      ScrollView lineLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineLeftMenu == null) {
        break missingId;
      }

      // Like ll_exchange_real_account and rl_guide_authentication further down, this ID must
      // resolve to a TintLinearLayout, despite the differing prefixes.
      id = com.rynatsa.xtrendlite.R.id.line_option_selectamount;
      TintLinearLayout lineOptionSelectamount = ViewBindings.findChildViewById(rootView, id);
      if (lineOptionSelectamount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_optiontrade_showmore_product;
      LinearLayout lineOptiontradeShowmoreProduct = ViewBindings.findChildViewById(rootView, id);
      if (lineOptiontradeShowmoreProduct == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_product_closed;
      LinearLayout lineProductClosed = ViewBindings.findChildViewById(rootView, id);
      if (lineProductClosed == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_product_not_support;
      LinearLayout lineProductNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (lineProductNotSupport == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.line_spsl_info;
      LinearLayout lineSpslInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineSpslInfo == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_amount_credit_get;
      RCRelativeLayout llAmountCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (llAmountCreditGet == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_add;
      RCRelativeLayout llAmountInsufficientAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAmountInsufficientAdd == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_recharge;
      RCRelativeLayout llAmountInsufficientRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llAmountInsufficientRecharge == null) {
        break missingId;
      }

      // Second of the three TintLinearLayout lookups. If this view were changed to a plain
      // LinearLayout in the layout, the field type here would have to change with it, or bind
      // would throw on the cast.
      id = com.rynatsa.xtrendlite.R.id.ll_exchange_real_account;
      TintLinearLayout llExchangeRealAccount = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeRealAccount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_gift_package;
      ConstraintLayout llGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (llGiftPackage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_newcomer_activity;
      NewComerActivityLayout llNewcomerActivity = ViewBindings.findChildViewById(rootView, id);
      if (llNewcomerActivity == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_right_top_down;
      FrameLayout llRightTopDown = ViewBindings.findChildViewById(rootView, id);
      if (llRightTopDown == null) {
        break missingId;
      }

      // The resource ID is camel case and matches the field name exactly. Renaming it in the
      // layout means changing this R.id reference as well.
      id = com.rynatsa.xtrendlite.R.id.optionTradeAmoutSelectView;
      OptionTradeAmoutSelectView optionTradeAmoutSelectView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeAmoutSelectView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optionTradeCreateSuccView;
      OptionTradeCreateSuccView optionTradeCreateSuccView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeCreateSuccView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optionTradeExpandOrderInfoView;
      OptionTradeExpandOrderInfoView optionTradeExpandOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeExpandOrderInfoView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optionTradeLevelsSelectView;
      OptionTradeLevelsSelectView optionTradeLevelsSelectView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeLevelsSelectView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_buy;
      LinearLayoutRoundClick optiontradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeBuy == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_sell;
      LinearLayoutRoundClick optiontradeSell = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeSell == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_tab_activity;
      RedRadioButton optiontradeTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeTabActivity == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_tab_history;
      RedRadioButton optiontradeTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeTabHistory == null) {
        break missingId;
      }

      // Typed as plain RadioButton, so any RadioButton or subclass with this ID passes. The tab
      // lookups on either side of this one require RedRadioButton.
      id = com.rynatsa.xtrendlite.R.id.optiontrade_tab_qa;
      RadioButton optiontradeTabQa = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeTabQa == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_tab_quick;
      RadioButton optiontradeTabQuick = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeTabQuick == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.optiontrade_tab_task;
      RedRadioButton optiontradeTabTask = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeTabTask == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.recycleview_cycle;
      RecyclerView recycleviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewCycle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rel_optiontrade_guide;
      RelativeLayout relOptiontradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (relOptiontradeGuide == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rg_optiontrade;
      RadioGroup rgOptiontrade = ViewBindings.findChildViewById(rootView, id);
      if (rgOptiontrade == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl_buy_sell;
      RelativeLayout rlBuySell = ViewBindings.findChildViewById(rootView, id);
      if (rlBuySell == null) {
        break missingId;
      }

      // No null check is needed, because this is the argument itself. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the NullPointerException
      // below. It sits in alphabetical order among the lookups, so that failure appears only after
      // every earlier lookup has succeeded.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = com.rynatsa.xtrendlite.R.id.rl_guide_authentication;
      TintLinearLayout rlGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideAuthentication == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl_right_7d_content;
      RelativeLayout rlRight7dContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRight7dContent == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl_right_layout_2h;
      FrameLayout rlRightLayout2h = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout2h == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl_right_layout_7d;
      FrameLayout rlRightLayout7d = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout7d == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rl_user_head;
      RelativeLayout rlUserHead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserHead == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rv_stock_index;
      RecyclerView rvStockIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvStockIndex == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.scv_right_create;
      ScrollView scvRightCreate = ViewBindings.findChildViewById(rootView, id);
      if (scvRightCreate == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.smallView2;
      NoviceRightIconLayout smallView2 = ViewBindings.findChildViewById(rootView, id);
      if (smallView2 == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_current_proname;
      TextView textCurrentProname = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentProname == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_current_proordernum;
      TextView textCurrentProordernum = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentProordernum == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_order_amount;
      TextView textOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_orderbuy_price;
      TextView textOrderbuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrderbuyPrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_ordersell_price;
      TextView textOrdersellPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersellPrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_trade_time;
      TextView textTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (textTradeTime == null) {
        break missingId;
      }

      // Only the first absent view is reported. If both tv_balance_err and tv_tab_title are
      // absent, the break here ends the search; restoring tv_balance_err and binding again then
      // reports tv_tab_title.
      id = com.rynatsa.xtrendlite.R.id.tv_balance_err;
      TextView tvBalanceErr = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceErr == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_coupon_amount;
      AppTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_balance;
      TextView tvCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalance == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_desc;
      TextView tvCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDesc == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_get;
      AppTextView tvCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGet == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_know;
      TextView tvCreditKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditKnow == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_tip;
      TextView tvCreditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTip == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_demo_balance;
      TextView tvDemoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoBalance == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_demo_title;
      TextView tvDemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTitle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_exchange_tips;
      TextView tvExchangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTips == null) {
        break missingId;
      }

      // Needs MarqueeForeverTextView. A plain TextView under this ID passes the null check but
      // fails the cast on assignment, so the caller sees a ClassCastException, not the missing-ID
      // message.
      id = com.rynatsa.xtrendlite.R.id.tv_guide_authentication;
      MarqueeForeverTextView tvGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAuthentication == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_real_balance;
      TextView tvRealBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRealBalance == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_real_title;
      TextView tvRealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTitle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // First of four AppCompatTextView lookups in a row. A view that is a plain TextView but not
      // an AppCompatTextView fails the cast here.
      id = com.rynatsa.xtrendlite.R.id.tv_right_bottom_7d;
      AppCompatTextView tvRightBottom7d = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom7d == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_right_content_2h;
      AppCompatTextView tvRightContent2h = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent2h == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_right_down_2h;
      AppCompatTextView tvRightDown2h = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDown2h == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_right_down_7d;
      AppCompatTextView tvRightDown7d = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDown7d == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_sl_point;
      TextView tvSlPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPoint == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_sl_price;
      TextView tvSlPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_sp_point;
      TextView tvSpPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpPoint == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_sp_price;
      TextView tvSpPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpPrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_spsl_title;
      TextView tvSpslTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpslTitle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_support_msg;
      TextView tvSupportMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportMsg == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_suspension_amount;
      TextView tvSuspensionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspensionAmount == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_suspension_down;
      TextView tvSuspensionDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspensionDown == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_tab_large;
      TextView tvTabLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLarge == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The last lookup. Because the variable is typed View, only the absence of this ID can fail
      // it, never the class of the view.
      id = com.rynatsa.xtrendlite.R.id.view_spilt_stop_loss_or_profit;
      View viewSpiltStopLossOrProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltStopLossOrProfit == null) {
        break missingId;
      }

      // Reached only when every check above has passed. The root is cast again for the first
      // argument, so this argument and rlContent are the same object. The arguments follow the
      // field order exactly, so a new field must go in the same place in both lists.
      return new ActOptionTrademainBinding((ConstraintLayout) rootView, btnLogin, btnSign,
          clRightOldIconLayout, dragLayout, flRightContent, fragChartContainer, fragDemoLock,
          frameLeftMenu, frameRecharge, guideBuyBubble, handClickAnimationBuy, imageArrow,
          imgCurrentProduct, ivBackQuick, ivCouponUse, ivCreditCheck, ivDemoCheck, ivGiftPackageBg,
          ivGuideAuthenticationClose, ivRealCheck, ivRightBg2h, ivRightBg7d, ivUserHead, ivUserRed,
          layoutAccount, layoutAccountCredit, layoutAccountDemo, layoutAccountReal, layoutFragHead,
          layoutKLine, layoutNotLogin, layoutReal, layoutUserHead, lineChildContent,
          lineCreateOrder, lineCreditGuide, lineCurrentProduct, lineLeftMenu, lineOptionSelectamount,
          lineOptiontradeShowmoreProduct, lineProductClosed, lineProductNotSupport, lineSpslInfo,
          llAmountCreditGet, llAmountInsufficientAdd, llAmountInsufficientRecharge,
          llExchangeRealAccount, llGiftPackage, llNewcomerActivity, llRightTopDown,
          optionTradeAmoutSelectView, optionTradeCreateSuccView, optionTradeExpandOrderInfoView,
          optionTradeLevelsSelectView, optiontradeBuy, optiontradeSell, optiontradeTabActivity,
          optiontradeTabHistory, optiontradeTabQa, optiontradeTabQuick, optiontradeTabTask,
          recycleviewCycle, relOptiontradeGuide, rgOptiontrade, rlBuySell, rlContent,
          rlGuideAuthentication, rlRight7dContent, rlRightLayout2h, rlRightLayout7d, rlUserHead,
          rvStockIndex, scvRightCreate, smallView2, textCurrentProname, textCurrentProordernum,
          textOrderAmount, textOrderbuyPrice, textOrdersellPrice, textTradeTime, tvBalanceErr,
          tvCouponAmount, tvCreditBalance, tvCreditDesc, tvCreditGet, tvCreditKnow, tvCreditTip,
          tvCreditTitle, tvDemoBalance, tvDemoTitle, tvExchangeTips, tvGuideAuthentication, tvMore,
          tvRealBalance, tvRealTitle, tvRecharge, tvRecord, tvRightBottom7d, tvRightContent2h,
          tvRightDown2h, tvRightDown7d, tvSlPoint, tvSlPrice, tvSpPoint, tvSpPrice, tvSpslTitle,
          tvSupportMsg, tvSuspensionAmount, tvSuspensionDown, tvTabLarge, tvTabTitle,
          viewSpiltStopLossOrProfit);
    }
    // getResourceName returns the package:type/entry form. For an absent tv_more, for example, the
    // message ends in id/tv_more, which points straight to the layout ID to look for.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A tree without some required ID always ends here with this
    // NullPointerException, so callers binding a tree that may lack these views must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
