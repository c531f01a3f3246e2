/*
 * Holds direct references to the views of the frag_economic_trade layout so callers can reach them
 * without repeated id lookups. The two inflate methods turn the layout into a view tree and pass
 * its root to bind. bind finds each required child by id, stops at the first one that is absent,
 * and otherwise hands all of them to the private constructor. Because that constructor is reached
 * only through bind, every public field of a returned object is non-null and lies in the tree
 * returned by getRoot. The object keeps no other state once built.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.textview.LinearLayoutRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * Implements ViewBinding so code written for any binding can take the root through getRoot. Each
 * named view is exposed as a public final field that is set once in the constructor and never
 * reassigned.
 */
public final class EconomicTradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. The same object is
   * also published as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final AppButton btnGotoLever;

  @NonNull
  public final FrameLayout flMoveBubble;

  @NonNull
  public final FrameLayout fragChartContainer;

  @NonNull
  public final ConstraintLayout fragQuickBottom;

  @NonNull
  public final ConstraintLayout fragTrade;

  @NonNull
  public final LottieAnimationView handClickAnimationBuy;

  @NonNull
  public final ImageView imgCurrentProduct;

  @NonNull
  public final ImageView ivDlgClose;

  @NonNull
  public final ImageView ivGuideAuthenticationClose;

  /**
   * Looked up with an id from another package's R class rather than this module's R, so the layout
   * must carry that exact id for this field to be found.
   */
  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBuyMenu;

  @NonNull
  public final LinearLayout layoutBuyShell;

  @NonNull
  public final LinearLayout layoutCashBalanceErr;

  @NonNull
  public final FrameLayout layoutCreatePanel;

  @NonNull
  public final LinearLayout layoutLeverBottom;

  @NonNull
  public final LinearLayout layoutNotSupport;

  @NonNull
  public final LinearLayout layoutOptionCreate;

  @NonNull
  public final RelativeLayout layoutProductClose;

  @NonNull
  public final LinearLayout layoutSpsl;

  @NonNull
  public final LinearLayoutRoundClick leverBuy;

  @NonNull
  public final TextView leverBuyPrice;

  @NonNull
  public final LinearLayoutRoundClick leverSell;

  @NonNull
  public final TextView leverSellPrice;

  @NonNull
  public final TintLinearLayout lineOptionSelectamount;

  /**
   * Not found by id: bind assigns the root view itself here, so mainLayout and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MsgTipBubbleLayout mstbChangeBubble;

  @NonNull
  public final MsgTipBubbleLayout mstbMoveBubble;

  @NonNull
  public final QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView;

  @NonNull
  public final LinearLayoutRoundClick optiontradeBuy;

  @NonNull
  public final LinearLayoutRoundClick optiontradeSell;

  @NonNull
  public final RecyclerView recyCodes;

  @NonNull
  public final TintLinearLayout rlGuideAuthentication;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods.
   */
  @NonNull
  public final View spaceProductK;

  @NonNull
  public final TextView textOrderAmount;

  @NonNull
  public final TextView textOrderbuyPrice;

  @NonNull
  public final TextView textOrdersellPrice;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvCashRecharge;

  @NonNull
  public final MarqueeForeverTextView tvGuideAuthentication;

  @NonNull
  public final TextView tvNotSupport;

  @NonNull
  public final TextView tvProductClose;

  @NonNull
  public final TextView tvProductCloseMsg;

  @NonNull
  public final TextView tvProductClosed;

  @NonNull
  public final TextView tvProductMp;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTradeTime;

  @NonNull
  public final TextView tvSlPoint;

  @NonNull
  public final TextView tvSlPrice;

  @NonNull
  public final TextView tvSlTitle;

  @NonNull
  public final TextView tvSpPoint;

  @NonNull
  public final TextView tvSpPrice;

  @NonNull
  public final TextView tvSpTitle;

  @NonNull
  public final TextView tvTradeMode;

  @NonNull
  public final FrameLayout vSplitMove;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind guarantees
   * that none of these arguments is null.
   */
  private EconomicTradeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomView,
      @NonNull AppButton btnGotoLever, @NonNull FrameLayout flMoveBubble,
      @NonNull FrameLayout fragChartContainer, @NonNull ConstraintLayout fragQuickBottom,
      @NonNull ConstraintLayout fragTrade, @NonNull LottieAnimationView handClickAnimationBuy,
      @NonNull ImageView imgCurrentProduct, @NonNull ImageView ivDlgClose,
      @NonNull ImageView ivGuideAuthenticationClose, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout layoutBuyMenu, @NonNull LinearLayout layoutBuyShell,
      @NonNull LinearLayout layoutCashBalanceErr, @NonNull FrameLayout layoutCreatePanel,
      @NonNull LinearLayout layoutLeverBottom, @NonNull LinearLayout layoutNotSupport,
      @NonNull LinearLayout layoutOptionCreate, @NonNull RelativeLayout layoutProductClose,
      @NonNull LinearLayout layoutSpsl, @NonNull LinearLayoutRoundClick leverBuy,
      @NonNull TextView leverBuyPrice, @NonNull LinearLayoutRoundClick leverSell,
      @NonNull TextView leverSellPrice, @NonNull TintLinearLayout lineOptionSelectamount,
      @NonNull LinearLayout mainLayout, @NonNull MsgTipBubbleLayout mstbChangeBubble,
      @NonNull MsgTipBubbleLayout mstbMoveBubble,
      @NonNull QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView,
      @NonNull LinearLayoutRoundClick optiontradeBuy,
      @NonNull LinearLayoutRoundClick optiontradeSell, @NonNull RecyclerView recyCodes,
      @NonNull TintLinearLayout rlGuideAuthentication, @NonNull View spaceProductK,
      @NonNull TextView textOrderAmount, @NonNull TextView textOrderbuyPrice,
      @NonNull TextView textOrdersellPrice, @NonNull RelativeLayout topView,
      @NonNull TextView tvCashRecharge, @NonNull MarqueeForeverTextView tvGuideAuthentication,
      @NonNull TextView tvNotSupport, @NonNull TextView tvProductClose,
      @NonNull TextView tvProductCloseMsg, @NonNull TextView tvProductClosed,
      @NonNull TextView tvProductMp, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductTradeTime,
      @NonNull TextView tvSlPoint, @NonNull TextView tvSlPrice, @NonNull TextView tvSlTitle,
      @NonNull TextView tvSpPoint, @NonNull TextView tvSpPrice, @NonNull TextView tvSpTitle,
      @NonNull TextView tvTradeMode, @NonNull FrameLayout vSplitMove) {
    // Plain assignments with no checks or copies. The fields share the same view objects as the
    // tree under rootView, so a change made through a field shows in that tree.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnGotoLever = btnGotoLever;
    this.flMoveBubble = flMoveBubble;
    this.fragChartContainer = fragChartContainer;
    this.fragQuickBottom = fragQuickBottom;
    this.fragTrade = fragTrade;
    this.handClickAnimationBuy = handClickAnimationBuy;
    this.imgCurrentProduct = imgCurrentProduct;
    this.ivDlgClose = ivDlgClose;
    this.ivGuideAuthenticationClose = ivGuideAuthenticationClose;
    this.layoutBottom = layoutBottom;
    this.layoutBuyMenu = layoutBuyMenu;
    this.layoutBuyShell = layoutBuyShell;
    this.layoutCashBalanceErr = layoutCashBalanceErr;
    this.layoutCreatePanel = layoutCreatePanel;
    this.layoutLeverBottom = layoutLeverBottom;
    this.layoutNotSupport = layoutNotSupport;
    this.layoutOptionCreate = layoutOptionCreate;
    this.layoutProductClose = layoutProductClose;
    this.layoutSpsl = layoutSpsl;
    this.leverBuy = leverBuy;
    this.leverBuyPrice = leverBuyPrice;
    this.leverSell = leverSell;
    this.leverSellPrice = leverSellPrice;
    this.lineOptionSelectamount = lineOptionSelectamount;
    this.mainLayout = mainLayout;
    this.mstbChangeBubble = mstbChangeBubble;
    this.mstbMoveBubble = mstbMoveBubble;
    this.optionTradeExpandOrderInfoView = optionTradeExpandOrderInfoView;
    this.optiontradeBuy = optiontradeBuy;
    this.optiontradeSell = optiontradeSell;
    this.recyCodes = recyCodes;
    this.rlGuideAuthentication = rlGuideAuthentication;
    this.spaceProductK = spaceProductK;
    this.textOrderAmount = textOrderAmount;
    this.textOrderbuyPrice = textOrderbuyPrice;
    this.textOrdersellPrice = textOrdersellPrice;
    this.topView = topView;
    this.tvCashRecharge = tvCashRecharge;
    this.tvGuideAuthentication = tvGuideAuthentication;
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
    this.tvTradeMode = tvTradeMode;
    this.vSplitMove = vSplitMove;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
   * concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * parameters from and the root is attached nowhere. The caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static EconomicTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout parameters for that container even
   * though attaching is deferred. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static EconomicTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards, so the value handed
    // to bind is the inflated root itself. Inflating with attach set to true would return the
    // parent instead, and bind's LinearLayout cast would then depend on the parent's type.
    View root = inflater.inflate(R.layout.frag_economic_trade, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view has already been
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. The root must also be a LinearLayout:
   * it is cast midway through the lookups, so any other root type fails with ClassCastException
   * once the ids before mainLayout are found.
   */
  @NonNull
  public static EconomicTradeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below, with
    // id still holding the id that failed. Reaching the end of the block means every view was
    // found.
    missingId: {
      // id is reassigned before each lookup, so it always names the view being searched for.
      // Lookups follow the alphabetical order of field names, which decides which id is reported
      // when several are absent. For example, if both top_view and tv_not_support are absent, only
      // top_view appears in the message.
      id = R.id.bottom_view;
      // findChildViewById searches below rootView and returns null when the id is absent rather
      // than throwing, which is what the null checks rely on.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_goto_lever;
      // The lookup returns a generic type, so the cast happens at this assignment. A view of the
      // wrong class under this id throws ClassCastException here instead of producing null, and
      // the missing-view message is then never built.
      AppButton btnGotoLever = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoLever == null) {
        break missingId;
      }

      id = R.id.fl_move_bubble;
      FrameLayout flMoveBubble = ViewBindings.findChildViewById(rootView, id);
      if (flMoveBubble == null) {
        break missingId;
      }

      id = R.id.frag_chart_container;
      FrameLayout fragChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragChartContainer == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom;
      ConstraintLayout fragQuickBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragQuickBottom == null) {
        break missingId;
      }

      id = R.id.frag_trade;
      ConstraintLayout fragTrade = ViewBindings.findChildViewById(rootView, id);
      if (fragTrade == null) {
        break missingId;
      }

      id = R.id.hand_click_animation_buy;
      LottieAnimationView handClickAnimationBuy = ViewBindings.findChildViewById(rootView, id);
      if (handClickAnimationBuy == null) {
        break missingId;
      }

      id = R.id.img_current_product;
      ImageView imgCurrentProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentProduct == null) {
        break missingId;
      }

      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_authentication_close;
      ImageView ivGuideAuthenticationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAuthenticationClose == null) {
        break missingId;
      }

      // If this other package's id is absent from the layout, the lookup fails like any other, and
      // the message reports that package's resource name.
      id = com.netease.nim.uikit.R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      id = R.id.layout_lever_bottom;
      LinearLayout layoutLeverBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeverBottom == null) {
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

      id = R.id.layout_spsl;
      LinearLayout layoutSpsl = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpsl == null) {
        break missingId;
      }

      id = R.id.lever_buy;
      LinearLayoutRoundClick leverBuy = ViewBindings.findChildViewById(rootView, id);
      if (leverBuy == null) {
        break missingId;
      }

      id = R.id.lever_buy_price;
      TextView leverBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (leverBuyPrice == null) {
        break missingId;
      }

      id = R.id.lever_sell;
      LinearLayoutRoundClick leverSell = ViewBindings.findChildViewById(rootView, id);
      if (leverSell == null) {
        break missingId;
      }

      id = R.id.lever_sell_price;
      TextView leverSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (leverSellPrice == null) {
        break missingId;
      }

      id = R.id.line_option_selectamount;
      TintLinearLayout lineOptionSelectamount = ViewBindings.findChildViewById(rootView, id);
      if (lineOptionSelectamount == null) {
        break missingId;
      }

      // Sits here only to keep the alphabetical order. It needs no lookup or null check because
      // the root is already in hand, but the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mstb_change_bubble;
      MsgTipBubbleLayout mstbChangeBubble = ViewBindings.findChildViewById(rootView, id);
      if (mstbChangeBubble == null) {
        break missingId;
      }

      id = R.id.mstb_move_bubble;
      MsgTipBubbleLayout mstbMoveBubble = ViewBindings.findChildViewById(rootView, id);
      if (mstbMoveBubble == null) {
        break missingId;
      }

      // The id name is camelCase and matches the field name exactly, unlike the underscore ids
      // around it. Renaming it in the layout means changing this reference too.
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

      id = R.id.recy_codes;
      RecyclerView recyCodes = ViewBindings.findChildViewById(rootView, id);
      if (recyCodes == null) {
        break missingId;
      }

      id = R.id.rl_guide_authentication;
      TintLinearLayout rlGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideAuthentication == null) {
        break missingId;
      }

      id = R.id.space_product_k;
      View spaceProductK = ViewBindings.findChildViewById(rootView, id);
      if (spaceProductK == null) {
        break missingId;
      }

      id = R.id.text_order_amount;
      TextView textOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmount == null) {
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

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cash_recharge;
      TextView tvCashRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRecharge == null) {
        break missingId;
      }

      id = R.id.tv_guide_authentication;
      MarqueeForeverTextView tvGuideAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAuthentication == null) {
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

      id = R.id.tv_trade_mode;
      TextView tvTradeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMode == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every required view exists and control falls through to the
      // constructor call.
      id = R.id.v_split_move;
      FrameLayout vSplitMove = ViewBindings.findChildViewById(rootView, id);
      if (vSplitMove == null) {
        break missingId;
      }

      // Arguments are positional, and many share the type TextView or LinearLayout, so a
      // reordering would still compile while wiring fields to the wrong views. The order must
      // follow the constructor's parameter list. rootView is cast again here; it is the same
      // object as mainLayout.
      return new EconomicTradeBinding((LinearLayout) rootView, bottomView, btnGotoLever,
          flMoveBubble, fragChartContainer, fragQuickBottom, fragTrade, handClickAnimationBuy,
          imgCurrentProduct, ivDlgClose, ivGuideAuthenticationClose, layoutBottom, layoutBuyMenu,
          layoutBuyShell, layoutCashBalanceErr, layoutCreatePanel, layoutLeverBottom,
          layoutNotSupport, layoutOptionCreate, layoutProductClose, layoutSpsl, leverBuy,
          leverBuyPrice, leverSell, leverSellPrice, lineOptionSelectamount, mainLayout,
          mstbChangeBubble, mstbMoveBubble, optionTradeExpandOrderInfoView, optiontradeBuy,
          optiontradeSell, recyCodes, rlGuideAuthentication, spaceProductK, textOrderAmount,
          textOrderbuyPrice, textOrdersellPrice, topView, tvCashRecharge, tvGuideAuthentication,
          tvNotSupport, tvProductClose, tvProductCloseMsg, tvProductClosed, tvProductMp,
          tvProductName, tvProductPrice, tvProductTradeTime, tvSlPoint, tvSlPrice, tvSlTitle,
          tvSpPoint, tvSpPrice, tvSpTitle, tvTradeMode, vSplitMove);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName turns that
    // int into a full resource name of the form package:type/entry, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. Both
    // inflate methods let this exception pass through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
