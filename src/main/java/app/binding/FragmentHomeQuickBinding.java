/*
 * Binds the views of the fragment_home_quick layout into one object with a typed, public final
 * field per view, so callers look each view up once instead of calling findViewById repeatedly.
 * Control runs from inflate(inflater) to the three-argument inflate and then to bind, and bind can
 * also be called directly on a view that is already inflated. bind finds every required id in a
 * fixed order below the root. On the first id that is absent it throws a NullPointerException
 * naming that id. Otherwise it passes every view to the private constructor. The FrameLayout root
 * is held twice, as rootView for getRoot and as layoutRoot, and the rl_head view is wrapped in its
 * own QuickTopTaskMessageBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.textview.LinearLayoutRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so the only way to get an instance is bind or one of the inflate overloads that end in
 * bind.
 */
public final class FragmentHomeQuickBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts the view it is given to FrameLayout, so
   * a root of any other type fails with ClassCastException, either at the layoutRoot cast or at
   * the constructor call.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Each field annotated NonNull holds a view that bind found. A null lookup makes bind throw
   * before the constructor runs, so no built instance carries a null field. The annotation alone
   * checks nothing at runtime.
   */
  @androidx.annotation.NonNull
  public final AppButton btnGotoLever;

  /**
   * Same AppButton type as btnGotoLever. The two are adjacent parameters of the constructor, so
   * their order there is the only thing that keeps them apart.
   */
  @androidx.annotation.NonNull
  public final AppButton btnSign;

  /**
   * One of three ConstraintLayout fields, with fragBottom and rlRecharge. Each is found by its own
   * id: ctl_product, frag_bottom and rl_recharge.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout ctlProduct;

  /**
   * Shares the TintLinearLayout type with lineOptionSelectamount and rlGuideAuthentication. They
   * are told apart only by the ids error_option_selectamount, line_option_selectamount and
   * rl_guide_authentication.
   */
  @androidx.annotation.NonNull
  public final TintLinearLayout errorOptionSelectamount;

  @androidx.annotation.NonNull
  public final FrameLayout flItemMenuTri;

  @androidx.annotation.NonNull
  public final ConstraintLayout fragBottom;

  @androidx.annotation.NonNull
  public final LinearLayout fragChartContainer;

  /**
   * guideBuyBubble and lineCreditGuide are both MsgTipBubbleLayout, looked up by guide_buy_bubble
   * and line_credit_guide respectively.
   */
  @androidx.annotation.NonNull
  public final MsgTipBubbleLayout guideBuyBubble;

  /**
   * The only Lottie animation view in this binding. If the view under hand_click_animation_buy is
   * of another class, the typed assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LottieAnimationView handClickAnimationBuy;

  /**
   * hsvMenuItem and layoutAccount are both CustomHorizontalScrollView, found under hsv_menu_item
   * and layout_account.
   */
  @androidx.annotation.NonNull
  public final CustomHorizontalScrollView hsvMenuItem;

  /**
   * The first of the ImageView fields in declaration order. Most of them have iv_ ids, but
   * rdRecharge and triMenu are ImageViews too, under rd_recharge and tri_menu.
   */
  @androidx.annotation.NonNull
  public final ImageView imgCurrentProduct;

  @androidx.annotation.NonNull
  public final ImageView ivCreditIcon;

  @androidx.annotation.NonNull
  public final ImageView ivGuideAuthenticationClose;

  @androidx.annotation.NonNull
  public final ImageView ivHistoryIcon;

  @androidx.annotation.NonNull
  public final ImageView ivOrderIcon;

  @androidx.annotation.NonNull
  public final ImageView ivRechargeIcon;

  @androidx.annotation.NonNull
  public final ImageView ivRotateScreen;

  @androidx.annotation.NonNull
  public final CustomHorizontalScrollView layoutAccount;

  @androidx.annotation.NonNull
  public final LinearLayout layoutAccountOrder;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutBalanceErr;

  @androidx.annotation.NonNull
  public final LinearLayout layoutBuyMenu;

  @androidx.annotation.NonNull
  public final LinearLayout layoutBuyShell;

  @androidx.annotation.NonNull
  public final LinearLayout layoutCashBalanceErr;

  @androidx.annotation.NonNull
  public final FrameLayout layoutCreatePanel;

  /**
   * layoutCycle is a LinearLayout under layout_cycle. The RecyclerView is a separate field,
   * recycleviewCycle, under recycleview_cycle.
   */
  @androidx.annotation.NonNull
  public final LinearLayout layoutCycle;

  @androidx.annotation.NonNull
  public final LinearLayout layoutMenucontainer;

  @androidx.annotation.NonNull
  public final LinearLayout layoutNotSupport;

  @androidx.annotation.NonNull
  public final LinearLayout layoutOptionCreate;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutProductClose;

  /**
   * Holds the same object as rootView. bind assigns it by casting the root rather than by an id
   * lookup, so it never triggers the missing-view error.
   */
  @androidx.annotation.NonNull
  public final FrameLayout layoutRoot;

  @androidx.annotation.NonNull
  public final LinearLayout layoutSpsl;

  @androidx.annotation.NonNull
  public final MsgTipBubbleLayout lineCreditGuide;

  @androidx.annotation.NonNull
  public final TintLinearLayout lineOptionSelectamount;

  /**
   * One of three LinearLayoutRoundClick fields, with optiontradeBuy and optiontradeSell, under
   * ll_amount_credit_get, optiontrade_buy and optiontrade_sell.
   */
  @androidx.annotation.NonNull
  public final LinearLayoutRoundClick llAmountCreditGet;

  /**
   * The only RCRelativeLayout here, found under ll_amount_insufficient_add. It is separate from
   * the plain RelativeLayout fields.
   */
  @androidx.annotation.NonNull
  public final RCRelativeLayout llAmountInsufficientAdd;

  @androidx.annotation.NonNull
  public final FrameLayout llExchangeRealAccount;

  /**
   * The layout ids of this view and optionTradeExpandOrderInfoView are written in camel case, so
   * R.id.optionTradeCreateSuccView matches the field name exactly.
   */
  @androidx.annotation.NonNull
  public final QuickTradeCreateSuccView optionTradeCreateSuccView;

  @androidx.annotation.NonNull
  public final QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView;

  @androidx.annotation.NonNull
  public final LinearLayoutRoundClick optiontradeBuy;

  @androidx.annotation.NonNull
  public final LinearLayoutRoundClick optiontradeSell;

  /**
   * An ImageView despite its rd_ id prefix. The field type, not the id, decides what bind casts
   * to.
   */
  @androidx.annotation.NonNull
  public final ImageView rdRecharge;

  /**
   * bind only locates the RecyclerView. Nothing in this class sets an adapter or a layout manager
   * on it.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recycleviewCycle;

  @androidx.annotation.NonNull
  public final RelativeLayout rlAccountBalance;

  @androidx.annotation.NonNull
  public final RelativeLayout rlCreditMidBack;

  @androidx.annotation.NonNull
  public final TintLinearLayout rlGuideAuthentication;

  /**
   * A nested binding object, not a View. bind finds rl_head as a plain View and passes it to
   * QuickTopTaskMessageBinding.bind, so the views inside it are reached through this object rather
   * than through fields of this class.
   */
  @androidx.annotation.NonNull
  public final QuickTopTaskMessageBinding rlHead;

  @androidx.annotation.NonNull
  public final RelativeLayout rlHistory;

  @androidx.annotation.NonNull
  public final RelativeLayout rlOrder;

  @androidx.annotation.NonNull
  public final ConstraintLayout rlRecharge;

  /**
   * Typed as plain View, so any view class under skeleton_view satisfies bind. Callers get only
   * View methods unless they cast.
   */
  @androidx.annotation.NonNull
  public final View skeletonView;

  /**
   * tbCashAccount, tbCreditAccount and tbDemoAccount are all UnderLineTextView, found under
   * tb_cash_account, tb_credit_account and tb_demo_account.
   */
  @androidx.annotation.NonNull
  public final UnderLineTextView tbCashAccount;

  @androidx.annotation.NonNull
  public final UnderLineTextView tbCreditAccount;

  @androidx.annotation.NonNull
  public final UnderLineTextView tbDemoAccount;

  /**
   * Four TextViews under the text_order_ ids follow: amount, amount error, buy price and sell
   * price.
   */
  @androidx.annotation.NonNull
  public final TextView textOrderAmount;

  @androidx.annotation.NonNull
  public final TextView textOrderAmountError;

  @androidx.annotation.NonNull
  public final TextView textOrderbuyPrice;

  @androidx.annotation.NonNull
  public final TextView textOrdersellPrice;

  @androidx.annotation.NonNull
  public final ImageView triMenu;

  @androidx.annotation.NonNull
  public final TextView tvAccountBalance;

  @androidx.annotation.NonNull
  public final TextView tvAccountType;

  @androidx.annotation.NonNull
  public final TextView tvAddSim;

  @androidx.annotation.NonNull
  public final TextView tvBalanceErr;

  @androidx.annotation.NonNull
  public final TextView tvCashRecharge;

  @androidx.annotation.NonNull
  public final TextView tvCreditBalanceMsg;

  /**
   * tvCreditGet and tvStockIndex are AppTextView rather than plain TextView, so the views under
   * tv_credit_get and tv_stock_index must be of that class or a subclass.
   */
  @androidx.annotation.NonNull
  public final AppTextView tvCreditGet;

  @androidx.annotation.NonNull
  public final TextView tvExchangeTips;

  /**
   * The only MarqueeForeverTextView, found under tv_guide_authentication.
   */
  @androidx.annotation.NonNull
  public final MarqueeForeverTextView tvGuideAuthentication;

  @androidx.annotation.NonNull
  public final TextView tvNotLoginTitle;

  @androidx.annotation.NonNull
  public final TextView tvNotSupport;

  @androidx.annotation.NonNull
  public final TextView tvProductClose;

  @androidx.annotation.NonNull
  public final TextView tvProductCloseMsg;

  @androidx.annotation.NonNull
  public final TextView tvProductClosed;

  @androidx.annotation.NonNull
  public final TextView tvProductMp;

  @androidx.annotation.NonNull
  public final TextView tvProductName;

  @androidx.annotation.NonNull
  public final TextView tvProductPrice;

  @androidx.annotation.NonNull
  public final TextView tvProductTradeTime;

  /**
   * Six TextViews follow in two parallel triples, tv_sl_point/price/title and
   * tv_sp_point/price/title. All are TextView, so swapping a matching pair in the constructor call
   * would still compile and bind the wrong views.
   */
  @androidx.annotation.NonNull
  public final TextView tvSlPoint;

  @androidx.annotation.NonNull
  public final TextView tvSlPrice;

  @androidx.annotation.NonNull
  public final TextView tvSlTitle;

  @androidx.annotation.NonNull
  public final TextView tvSpPoint;

  @androidx.annotation.NonNull
  public final TextView tvSpPrice;

  @androidx.annotation.NonNull
  public final TextView tvSpTitle;

  @androidx.annotation.NonNull
  public final AppTextView tvStockIndex;

  /**
   * Plain View under v_split_account, the last id that bind checks. If only this id is absent,
   * every earlier lookup succeeds and the error still names v_split_account.
   */
  @androidx.annotation.NonNull
  public final View vSplitAccount;

  /**
   * Takes one argument per field, in field order. About forty parameters share the TextView type
   * and several others share ImageView or LinearLayout, so the compiler cannot catch two
   * same-typed arguments in the wrong positions. The call in bind must list them in exactly this
   * order.
   */
  private FragmentHomeQuickBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppButton btnGotoLever, @androidx.annotation.NonNull AppButton btnSign,
      @androidx.annotation.NonNull ConstraintLayout ctlProduct,
      @androidx.annotation.NonNull TintLinearLayout errorOptionSelectamount,
      @androidx.annotation.NonNull FrameLayout flItemMenuTri,
      @androidx.annotation.NonNull ConstraintLayout fragBottom,
      @androidx.annotation.NonNull LinearLayout fragChartContainer,
      @androidx.annotation.NonNull MsgTipBubbleLayout guideBuyBubble,
      @androidx.annotation.NonNull LottieAnimationView handClickAnimationBuy,
      @androidx.annotation.NonNull CustomHorizontalScrollView hsvMenuItem,
      @androidx.annotation.NonNull ImageView imgCurrentProduct, @androidx.annotation.NonNull ImageView ivCreditIcon,
      @androidx.annotation.NonNull ImageView ivGuideAuthenticationClose,
      @androidx.annotation.NonNull ImageView ivHistoryIcon, @androidx.annotation.NonNull ImageView ivOrderIcon,
      @androidx.annotation.NonNull ImageView ivRechargeIcon, @androidx.annotation.NonNull ImageView ivRotateScreen,
      @androidx.annotation.NonNull CustomHorizontalScrollView layoutAccount,
      @androidx.annotation.NonNull LinearLayout layoutAccountOrder,
      @androidx.annotation.NonNull RelativeLayout layoutBalanceErr,
      @androidx.annotation.NonNull LinearLayout layoutBuyMenu,
      @androidx.annotation.NonNull LinearLayout layoutBuyShell,
      @androidx.annotation.NonNull LinearLayout layoutCashBalanceErr,
      @androidx.annotation.NonNull FrameLayout layoutCreatePanel,
      @androidx.annotation.NonNull LinearLayout layoutCycle,
      @androidx.annotation.NonNull LinearLayout layoutMenucontainer,
      @androidx.annotation.NonNull LinearLayout layoutNotSupport,
      @androidx.annotation.NonNull LinearLayout layoutOptionCreate,
      @androidx.annotation.NonNull RelativeLayout layoutProductClose,
      @androidx.annotation.NonNull FrameLayout layoutRoot,
      @androidx.annotation.NonNull LinearLayout layoutSpsl,
      @androidx.annotation.NonNull MsgTipBubbleLayout lineCreditGuide,
      @androidx.annotation.NonNull TintLinearLayout lineOptionSelectamount,
      @androidx.annotation.NonNull LinearLayoutRoundClick llAmountCreditGet,
      @androidx.annotation.NonNull RCRelativeLayout llAmountInsufficientAdd,
      @androidx.annotation.NonNull FrameLayout llExchangeRealAccount,
      @androidx.annotation.NonNull QuickTradeCreateSuccView optionTradeCreateSuccView,
      @androidx.annotation.NonNull QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView,
      @androidx.annotation.NonNull LinearLayoutRoundClick optiontradeBuy,
      @androidx.annotation.NonNull LinearLayoutRoundClick optiontradeSell,
      @androidx.annotation.NonNull ImageView rdRecharge,
      @androidx.annotation.NonNull RecyclerView recycleviewCycle,
      @androidx.annotation.NonNull RelativeLayout rlAccountBalance,
      @androidx.annotation.NonNull RelativeLayout rlCreditMidBack,
      @androidx.annotation.NonNull TintLinearLayout rlGuideAuthentication,
      @androidx.annotation.NonNull QuickTopTaskMessageBinding rlHead,
      @androidx.annotation.NonNull RelativeLayout rlHistory, @androidx.annotation.NonNull RelativeLayout rlOrder,
      @androidx.annotation.NonNull ConstraintLayout rlRecharge, @androidx.annotation.NonNull View skeletonView,
      @androidx.annotation.NonNull UnderLineTextView tbCashAccount,
      @androidx.annotation.NonNull UnderLineTextView tbCreditAccount,
      @androidx.annotation.NonNull UnderLineTextView tbDemoAccount,
      @androidx.annotation.NonNull TextView textOrderAmount,
      @androidx.annotation.NonNull TextView textOrderAmountError,
      @androidx.annotation.NonNull TextView textOrderbuyPrice,
      @androidx.annotation.NonNull TextView textOrdersellPrice, @androidx.annotation.NonNull ImageView triMenu,
      @androidx.annotation.NonNull TextView tvAccountBalance, @androidx.annotation.NonNull TextView tvAccountType,
      @androidx.annotation.NonNull TextView tvAddSim, @androidx.annotation.NonNull TextView tvBalanceErr,
      @androidx.annotation.NonNull TextView tvCashRecharge,
      @androidx.annotation.NonNull TextView tvCreditBalanceMsg,
      @androidx.annotation.NonNull AppTextView tvCreditGet,
      @androidx.annotation.NonNull TextView tvExchangeTips,
      @androidx.annotation.NonNull MarqueeForeverTextView tvGuideAuthentication,
      @androidx.annotation.NonNull TextView tvNotLoginTitle,
      @androidx.annotation.NonNull TextView tvNotSupport,
      @androidx.annotation.NonNull TextView tvProductClose,
      @androidx.annotation.NonNull TextView tvProductCloseMsg,
      @androidx.annotation.NonNull TextView tvProductClosed,
      @androidx.annotation.NonNull TextView tvProductMp,
      @androidx.annotation.NonNull TextView tvProductName,
      @androidx.annotation.NonNull TextView tvProductPrice,
      @androidx.annotation.NonNull TextView tvProductTradeTime,
      @androidx.annotation.NonNull TextView tvSlPoint, @androidx.annotation.NonNull TextView tvSlPrice,
      @androidx.annotation.NonNull TextView tvSlTitle, @androidx.annotation.NonNull TextView tvSpPoint,
      @androidx.annotation.NonNull TextView tvSpPrice, @androidx.annotation.NonNull TextView tvSpTitle,
      @androidx.annotation.NonNull AppTextView tvStockIndex,
      @androidx.annotation.NonNull View vSplitAccount) {
    // Stores each reference as given, with no checks. bind has already rejected nulls and cast
    // each view to its field type before calling.
    this.rootView = rootView;
    this.btnGotoLever = btnGotoLever;
    this.btnSign = btnSign;
    this.ctlProduct = ctlProduct;
    this.errorOptionSelectamount = errorOptionSelectamount;
    this.flItemMenuTri = flItemMenuTri;
    this.fragBottom = fragBottom;
    this.fragChartContainer = fragChartContainer;
    this.guideBuyBubble = guideBuyBubble;
    this.handClickAnimationBuy = handClickAnimationBuy;
    this.hsvMenuItem = hsvMenuItem;
    this.imgCurrentProduct = imgCurrentProduct;
    this.ivCreditIcon = ivCreditIcon;
    this.ivGuideAuthenticationClose = ivGuideAuthenticationClose;
    this.ivHistoryIcon = ivHistoryIcon;
    this.ivOrderIcon = ivOrderIcon;
    this.ivRechargeIcon = ivRechargeIcon;
    this.ivRotateScreen = ivRotateScreen;
    this.layoutAccount = layoutAccount;
    this.layoutAccountOrder = layoutAccountOrder;
    this.layoutBalanceErr = layoutBalanceErr;
    this.layoutBuyMenu = layoutBuyMenu;
    this.layoutBuyShell = layoutBuyShell;
    this.layoutCashBalanceErr = layoutCashBalanceErr;
    this.layoutCreatePanel = layoutCreatePanel;
    this.layoutCycle = layoutCycle;
    this.layoutMenucontainer = layoutMenucontainer;
    this.layoutNotSupport = layoutNotSupport;
    this.layoutOptionCreate = layoutOptionCreate;
    this.layoutProductClose = layoutProductClose;
    // The same instance as rootView is assigned here, because bind passes the cast root for both
    // parameters.
    this.layoutRoot = layoutRoot;
    this.layoutSpsl = layoutSpsl;
    this.lineCreditGuide = lineCreditGuide;
    this.lineOptionSelectamount = lineOptionSelectamount;
    this.llAmountCreditGet = llAmountCreditGet;
    this.llAmountInsufficientAdd = llAmountInsufficientAdd;
    this.llExchangeRealAccount = llExchangeRealAccount;
    this.optionTradeCreateSuccView = optionTradeCreateSuccView;
    this.optionTradeExpandOrderInfoView = optionTradeExpandOrderInfoView;
    this.optiontradeBuy = optiontradeBuy;
    this.optiontradeSell = optiontradeSell;
    this.rdRecharge = rdRecharge;
    this.recycleviewCycle = recycleviewCycle;
    this.rlAccountBalance = rlAccountBalance;
    this.rlCreditMidBack = rlCreditMidBack;
    this.rlGuideAuthentication = rlGuideAuthentication;
    // Stores the nested binding that bind built from the rl_head view, not the raw view.
    this.rlHead = rlHead;
    this.rlHistory = rlHistory;
    this.rlOrder = rlOrder;
    this.rlRecharge = rlRecharge;
    this.skeletonView = skeletonView;
    this.tbCashAccount = tbCashAccount;
    this.tbCreditAccount = tbCreditAccount;
    this.tbDemoAccount = tbDemoAccount;
    this.textOrderAmount = textOrderAmount;
    this.textOrderAmountError = textOrderAmountError;
    this.textOrderbuyPrice = textOrderbuyPrice;
    this.textOrdersellPrice = textOrdersellPrice;
    this.triMenu = triMenu;
    this.tvAccountBalance = tvAccountBalance;
    this.tvAccountType = tvAccountType;
    this.tvAddSim = tvAddSim;
    this.tvBalanceErr = tvBalanceErr;
    this.tvCashRecharge = tvCashRecharge;
    this.tvCreditBalanceMsg = tvCreditBalanceMsg;
    this.tvCreditGet = tvCreditGet;
    this.tvExchangeTips = tvExchangeTips;
    this.tvGuideAuthentication = tvGuideAuthentication;
    this.tvNotLoginTitle = tvNotLoginTitle;
    this.tvNotSupport = tvNotSupport;
    this.tvProductClose = tvProductClose;
    this.tvProductCloseMsg = tvProductCloseMsg;
    this.tvProductClosed = tvProductClosed;
    this.tvProductMp = tvProductMp;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTradeTime = tvProductTradeTime;
    this.tvSlPoint = tvSlPoint;
    this.tvSlPrice = tvSlPrice;
    this.tvSlTitle = tvSlTitle;
    this.tvSpPoint = tvSpPoint;
    this.tvSpPrice = tvSpPrice;
    this.tvSpTitle = tvSpTitle;
    this.tvStockIndex = tvStockIndex;
    this.vSplitAccount = vSplitAccount;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // The same object as layoutRoot.
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from XML are not turned into LayoutParams and
   * nothing is attached. The caller must add getRoot() to a hierarchy itself.
   */
  @androidx.annotation.NonNull
  public static FragmentHomeQuickBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing false means parent is never used here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home_quick under an optional parent, optionally attaches the root, then
   * binds it. If attachToParent is true, parent must be non-null.
   */
  @androidx.annotation.NonNull
  public static FragmentHomeQuickBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than parent.
    // Parent is still passed so LayoutParams are built for it.
    View root = inflater.inflate(R.layout.fragment_home_quick, parent, false);
    // Attaching by hand keeps root as the view to bind. With attachToParent true and parent null,
    // the addView call below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the root is already in
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Finds each required view under rootView in the fixed order below and returns a binding that
   * holds them all. It throws on the first failure.
   */
  @androidx.annotation.NonNull
  public static FragmentHomeQuickBinding bind(@androidx.annotation.NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // A break from this labeled block skips the return and falls through to the error at the end.
    // Only the first missing id in this order is reported. For example, if btn_sign and
    // tv_sp_title are both absent, the message names btn_sign.
    missingId: {
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself. It returns null when rootView is not a ViewGroup, in which case this
      // first lookup fails and the error names btn_goto_lever.
      id = R.id.btn_goto_lever;
      // The generic return type is inferred from the variable. A view of an incompatible class
      // under this id throws ClassCastException here instead of taking the missing-id path. With
      // duplicate ids, the first match in child order wins.
      AppButton btnGotoLever = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoLever == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      AppButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.ctl_product;
      ConstraintLayout ctlProduct = ViewBindings.findChildViewById(rootView, id);
      if (ctlProduct == null) {
        break missingId;
      }

      id = R.id.error_option_selectamount;
      TintLinearLayout errorOptionSelectamount = ViewBindings.findChildViewById(rootView, id);
      if (errorOptionSelectamount == null) {
        break missingId;
      }

      id = R.id.fl_item_menu_tri;
      FrameLayout flItemMenuTri = ViewBindings.findChildViewById(rootView, id);
      if (flItemMenuTri == null) {
        break missingId;
      }

      id = R.id.frag_bottom;
      ConstraintLayout fragBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragBottom == null) {
        break missingId;
      }

      id = R.id.frag_chart_container;
      LinearLayout fragChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragChartContainer == null) {
        break missingId;
      }

      id = R.id.guide_buy_bubble;
      MsgTipBubbleLayout guideBuyBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBuyBubble == null) {
        break missingId;
      }

      id = R.id.hand_click_animation_buy;
      LottieAnimationView handClickAnimationBuy = ViewBindings.findChildViewById(rootView, id);
      if (handClickAnimationBuy == null) {
        break missingId;
      }

      id = R.id.hsv_menu_item;
      CustomHorizontalScrollView hsvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (hsvMenuItem == null) {
        break missingId;
      }

      id = R.id.img_current_product;
      ImageView imgCurrentProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentProduct == null) {
        break missingId;
      }

      id = R.id.iv_credit_icon;
      ImageView ivCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide_authentication_close;
      ImageView ivGuideAuthenticationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAuthenticationClose == null) {
        break missingId;
      }

      id = R.id.iv_history_icon;
      ImageView ivHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_icon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.iv_recharge_icon;
      ImageView ivRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeIcon == null) {
        break missingId;
      }

      id = R.id.iv_rotate_screen;
      ImageView ivRotateScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateScreen == null) {
        break missingId;
      }

      id = R.id.layout_account;
      CustomHorizontalScrollView layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_account_order;
      LinearLayout layoutAccountOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountOrder == null) {
        break missingId;
      }

      id = R.id.layout_balance_err;
      RelativeLayout layoutBalanceErr = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceErr == null) {
        break missingId;
      }

      id = R.id.layout_buy_menu;
      LinearLayout layoutBuyMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyMenu == null) {
        break missingId;
      }

      id = R.id.layout_buy_shell;
      LinearLayout layoutBuyShell = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyShell == null) {
        break missingId;
      }

      id = R.id.layout_cash_balance_err;
      LinearLayout layoutCashBalanceErr = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashBalanceErr == null) {
        break missingId;
      }

      id = R.id.layout_create_panel;
      FrameLayout layoutCreatePanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreatePanel == null) {
        break missingId;
      }

      id = R.id.layout_cycle;
      LinearLayout layoutCycle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCycle == null) {
        break missingId;
      }

      id = R.id.layout_menucontainer;
      LinearLayout layoutMenucontainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenucontainer == null) {
        break missingId;
      }

      id = R.id.layout_not_support;
      LinearLayout layoutNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotSupport == null) {
        break missingId;
      }

      id = R.id.layout_option_create;
      LinearLayout layoutOptionCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionCreate == null) {
        break missingId;
      }

      id = R.id.layout_product_close;
      RelativeLayout layoutProductClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductClose == null) {
        break missingId;
      }

      // The root is not reachable through findChildViewById, so it is taken by casting rootView.
      // This cast comes after the first twenty-five lookups, so a non-FrameLayout root fails here
      // only if those views were all found.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.layout_spsl;
      LinearLayout layoutSpsl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpsl == null) {
        break missingId;
      }

      id = R.id.line_credit_guide;
      MsgTipBubbleLayout lineCreditGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineCreditGuide == null) {
        break missingId;
      }

      id = R.id.line_option_selectamount;
      TintLinearLayout lineOptionSelectamount = ViewBindings.findChildViewById(rootView, id);
      if (lineOptionSelectamount == null) {
        break missingId;
      }

      id = R.id.ll_amount_credit_get;
      LinearLayoutRoundClick llAmountCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (llAmountCreditGet == null) {
        break missingId;
      }

      id = R.id.ll_amount_insufficient_add;
      RCRelativeLayout llAmountInsufficientAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAmountInsufficientAdd == null) {
        break missingId;
      }

      id = R.id.ll_exchange_real_account;
      FrameLayout llExchangeRealAccount = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeRealAccount == null) {
        break missingId;
      }

      id = R.id.optionTradeCreateSuccView;
      QuickTradeCreateSuccView optionTradeCreateSuccView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeCreateSuccView == null) {
        break missingId;
      }

      id = R.id.optionTradeExpandOrderInfoView;
      QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeExpandOrderInfoView == null) {
        break missingId;
      }

      id = R.id.optiontrade_buy;
      LinearLayoutRoundClick optiontradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeBuy == null) {
        break missingId;
      }

      id = R.id.optiontrade_sell;
      LinearLayoutRoundClick optiontradeSell = ViewBindings.findChildViewById(rootView, id);
      if (optiontradeSell == null) {
        break missingId;
      }

      id = R.id.rd_recharge;
      ImageView rdRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rdRecharge == null) {
        break missingId;
      }

      id = R.id.recycleview_cycle;
      RecyclerView recycleviewCycle = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewCycle == null) {
        break missingId;
      }

      id = R.id.rl_account_balance;
      RelativeLayout rlAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountBalance == null) {
        break missingId;
      }

      id = R.id.rl_credit_mid_back;
      RelativeLayout rlCreditMidBack = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditMidBack == null) {
        break missingId;
      }

      id = R.id.rl_guide_authentication;
      TintLinearLayout rlGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideAuthentication == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because its fields live in the nested binding created just
      // below.
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs right after the null check, so QuickTopTaskMessageBinding.bind always receives a
      // non-null view. Anything that call throws is outside the missingId handling in this block.
      QuickTopTaskMessageBinding binding_rlHead = QuickTopTaskMessageBinding.bind(rlHead);

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_recharge;
      ConstraintLayout rlRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rlRecharge == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      // No class constraint beyond View, so only absence, not type, can make this lookup fail.
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tb_cash_account;
      UnderLineTextView tbCashAccount = ViewBindings.findChildViewById(rootView, id);
      if (tbCashAccount == null) {
        break missingId;
      }

      id = R.id.tb_credit_account;
      UnderLineTextView tbCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (tbCreditAccount == null) {
        break missingId;
      }

      id = R.id.tb_demo_account;
      UnderLineTextView tbDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tbDemoAccount == null) {
        break missingId;
      }

      id = R.id.text_order_amount;
      TextView textOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmount == null) {
        break missingId;
      }

      id = R.id.text_order_amount_error;
      TextView textOrderAmountError = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmountError == null) {
        break missingId;
      }

      id = R.id.text_orderbuy_price;
      TextView textOrderbuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrderbuyPrice == null) {
        break missingId;
      }

      id = R.id.text_ordersell_price;
      TextView textOrdersellPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersellPrice == null) {
        break missingId;
      }

      id = R.id.tri_menu;
      ImageView triMenu = ViewBindings.findChildViewById(rootView, id);
      if (triMenu == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_add_sim;
      TextView tvAddSim = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSim == null) {
        break missingId;
      }

      id = R.id.tv_balance_err;
      TextView tvBalanceErr = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceErr == null) {
        break missingId;
      }

      id = R.id.tv_cash_recharge;
      TextView tvCashRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRecharge == null) {
        break missingId;
      }

      id = R.id.tv_credit_balance_msg;
      TextView tvCreditBalanceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalanceMsg == null) {
        break missingId;
      }

      id = R.id.tv_credit_get;
      AppTextView tvCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGet == null) {
        break missingId;
      }

      id = R.id.tv_exchange_tips;
      TextView tvExchangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTips == null) {
        break missingId;
      }

      id = R.id.tv_guide_authentication;
      MarqueeForeverTextView tvGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_not_login_title;
      TextView tvNotLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      TextView tvNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_product_close;
      TextView tvProductClose = ViewBindings.findChildViewById(rootView, id);
      if (tvProductClose == null) {
        break missingId;
      }

      id = R.id.tv_product_close_msg;
      TextView tvProductCloseMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCloseMsg == null) {
        break missingId;
      }

      id = R.id.tv_product_closed;
      TextView tvProductClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvProductClosed == null) {
        break missingId;
      }

      id = R.id.tv_product_mp;
      TextView tvProductMp = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMp == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_trade_time;
      TextView tvProductTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_sl_point;
      TextView tvSlPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPoint == null) {
        break missingId;
      }

      id = R.id.tv_sl_price;
      TextView tvSlPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_title;
      TextView tvSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_sp_point;
      TextView tvSpPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpPoint == null) {
        break missingId;
      }

      id = R.id.tv_sp_price;
      TextView tvSpPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpPrice == null) {
        break missingId;
      }

      id = R.id.tv_sp_title;
      TextView tvSpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_index;
      AppTextView tvStockIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvStockIndex == null) {
        break missingId;
      }

      id = R.id.v_split_account;
      // The last check. Reaching the return below means all required ids were found.
      View vSplitAccount = ViewBindings.findChildViewById(rootView, id);
      if (vSplitAccount == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as layoutRoot, and passes binding_rlHead in
      // place of the raw rl_head view. The argument order must match the constructor's parameter
      // order exactly.
      return new FragmentHomeQuickBinding((FrameLayout) rootView, btnGotoLever, btnSign, ctlProduct,
          errorOptionSelectamount, flItemMenuTri, fragBottom, fragChartContainer, guideBuyBubble,
          handClickAnimationBuy, hsvMenuItem, imgCurrentProduct, ivCreditIcon,
          ivGuideAuthenticationClose, ivHistoryIcon, ivOrderIcon, ivRechargeIcon, ivRotateScreen,
          layoutAccount, layoutAccountOrder, layoutBalanceErr, layoutBuyMenu, layoutBuyShell,
          layoutCashBalanceErr, layoutCreatePanel, layoutCycle, layoutMenucontainer, layoutNotSupport,
          layoutOptionCreate, layoutProductClose, layoutRoot, layoutSpsl, lineCreditGuide,
          lineOptionSelectamount, llAmountCreditGet, llAmountInsufficientAdd,
          llExchangeRealAccount, optionTradeCreateSuccView, optionTradeExpandOrderInfoView,
          optiontradeBuy, optiontradeSell, rdRecharge, recycleviewCycle, rlAccountBalance,
          rlCreditMidBack, rlGuideAuthentication, binding_rlHead, rlHistory, rlOrder, rlRecharge,
          skeletonView, tbCashAccount, tbCreditAccount, tbDemoAccount, textOrderAmount,
          textOrderAmountError, textOrderbuyPrice, textOrdersellPrice, triMenu, tvAccountBalance,
          tvAccountType, tvAddSim, tvBalanceErr, tvCashRecharge, tvCreditBalanceMsg, tvCreditGet,
          tvExchangeTips, tvGuideAuthentication, tvNotLoginTitle, tvNotSupport, tvProductClose,
          tvProductCloseMsg, tvProductClosed, tvProductMp, tvProductName, tvProductPrice,
          tvProductTradeTime, tvSlPoint, tvSlPrice, tvSlTitle, tvSpPoint, tvSpPrice, tvSpTitle,
          tvStockIndex, vSplitAccount);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns the
    // number into its package:type/entry form, so a missing btn_sign gives a message ending in
    // id/btn_sign. An id unknown to these resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to handle
    // it. Code that catches it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
