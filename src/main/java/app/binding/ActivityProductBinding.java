/*
 * Gives typed, final references to the views of the activity_product layout, so callers reach each
 * one as a field instead of looking it up by id. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each of the 40 required children beneath that root in a
 * fixed order, then passes them all to the private constructor. If any child is absent, bind stops
 * at the first gap and throws a NullPointerException naming that id, so an instance exists only
 * when every child was found. The root must also be a FrameLayout, since bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;
import com.brilaria.xtrendlite.view.textview.ConstraintLayoutRoundClick;
import com.brilaria.xtrendlite.view.textview.TextViewRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * Instances never change after construction: every field is final, and the only constructor is
 * private and called only from bind.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayoutRoundClick clClickBuy;

  @NonNull
  public final ConstraintLayoutRoundClick clClickSell;

  @NonNull
  public final CoordinatorLayout coorlProductLayout;

  @NonNull
  public final EditText edClickLot;

  @NonNull
  public final FrameLayout flClickLot;

  @NonNull
  public final FrameLayout frameFrag;

  @NonNull
  public final AppTextView goWeipanListView;

  /**
   * Despite its prefix, this field is typed as a RelativeLayout, not an ImageView, so image
   * methods are not available on it.
   */
  @NonNull
  public final RelativeLayout ivClickNew;

  @NonNull
  public final ImageView ivPostEdit;

  @NonNull
  public final TintFrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final TintLinearLayout llBottomLine;

  @NonNull
  public final LinearLayout llClickEditBg;

  @NonNull
  public final LinearLayout llClickLayout;

  @NonNull
  public final LinearLayout llClickNewTrade;

  @NonNull
  public final LinearLayout llNormalTrade;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A TintRelativeLayout, although its prefix matches the LinearLayout fields around it.
   */
  @NonNull
  public final TintRelativeLayout llTopPrice;

  @NonNull
  public final LinearLayout llTradeClose;

  @NonNull
  public final RelativeLayout rlClickTrade;

  @NonNull
  public final TintLinearLayout tradeLayout;

  @NonNull
  public final TextViewRoundClick tvBuyDown;

  @NonNull
  public final TextViewRoundClick tvBuyUp;

  @NonNull
  public final TextView tvClickBuy;

  /**
   * Declared only as View, unlike tvClickBuy, so any TextView method needs a cast; the same holds
   * for tvClickBuyPrice1, tvClickSell1 and tvClickSellPrice1.
   */
  @NonNull
  public final View tvClickBuy1;

  @NonNull
  public final TextView tvClickBuyPrice;

  @NonNull
  public final View tvClickBuyPrice1;

  /**
   * Typed as a RelativeLayout even though its prefix matches the TextView fields.
   */
  @NonNull
  public final RelativeLayout tvClickNew;

  @NonNull
  public final TextView tvClickSell;

  @NonNull
  public final View tvClickSell1;

  @NonNull
  public final TextView tvClickSellPrice;

  @NonNull
  public final View tvClickSellPrice1;

  @NonNull
  public final AppTextView tvOrder;

  @NonNull
  public final RiseNumberTextView tvTopLatest;

  @NonNull
  public final AppTextView tvTopRate;

  @NonNull
  public final AppTextView tvTradeclose;

  /**
   * Plain View references, like viewMiddle below; only View methods such as visibility and layout
   * are reachable without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewMiddle;

  @NonNull
  public final MsgTipBubbleLayout weakBubbleLeverStep2;

  /**
   * Stores each reference without checking it, relying on bind to pass only non-null views;
   * parameter order matches field order.
   */
  private ActivityProductBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayoutRoundClick clClickBuy,
      @NonNull ConstraintLayoutRoundClick clClickSell,
      @NonNull CoordinatorLayout coorlProductLayout, @NonNull EditText edClickLot,
      @NonNull FrameLayout flClickLot, @NonNull FrameLayout frameFrag,
      @NonNull AppTextView goWeipanListView, @NonNull RelativeLayout ivClickNew,
      @NonNull ImageView ivPostEdit, @NonNull TintFrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutGuide, @NonNull TintLinearLayout llBottomLine,
      @NonNull LinearLayout llClickEditBg, @NonNull LinearLayout llClickLayout,
      @NonNull LinearLayout llClickNewTrade, @NonNull LinearLayout llNormalTrade,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llTop,
      @NonNull TintRelativeLayout llTopPrice, @NonNull LinearLayout llTradeClose,
      @NonNull RelativeLayout rlClickTrade, @NonNull TintLinearLayout tradeLayout,
      @NonNull TextViewRoundClick tvBuyDown, @NonNull TextViewRoundClick tvBuyUp,
      @NonNull TextView tvClickBuy, @NonNull View tvClickBuy1, @NonNull TextView tvClickBuyPrice,
      @NonNull View tvClickBuyPrice1, @NonNull RelativeLayout tvClickNew,
      @NonNull TextView tvClickSell, @NonNull View tvClickSell1,
      @NonNull TextView tvClickSellPrice, @NonNull View tvClickSellPrice1,
      @NonNull AppTextView tvOrder, @NonNull RiseNumberTextView tvTopLatest,
      @NonNull AppTextView tvTopRate, @NonNull AppTextView tvTradeclose, @NonNull View view1,
      @NonNull View viewMiddle, @NonNull MsgTipBubbleLayout weakBubbleLeverStep2) {
    this.rootView = rootView;
    this.clClickBuy = clClickBuy;
    this.clClickSell = clClickSell;
    this.coorlProductLayout = coorlProductLayout;
    this.edClickLot = edClickLot;
    this.flClickLot = flClickLot;
    this.frameFrag = frameFrag;
    this.goWeipanListView = goWeipanListView;
    this.ivClickNew = ivClickNew;
    this.ivPostEdit = ivPostEdit;
    this.layoutBottom = layoutBottom;
    this.layoutGuide = layoutGuide;
    this.llBottomLine = llBottomLine;
    this.llClickEditBg = llClickEditBg;
    this.llClickLayout = llClickLayout;
    this.llClickNewTrade = llClickNewTrade;
    this.llNormalTrade = llNormalTrade;
    this.llOrder = llOrder;
    this.llTop = llTop;
    this.llTopPrice = llTopPrice;
    this.llTradeClose = llTradeClose;
    this.rlClickTrade = rlClickTrade;
    this.tradeLayout = tradeLayout;
    this.tvBuyDown = tvBuyDown;
    this.tvBuyUp = tvBuyUp;
    this.tvClickBuy = tvClickBuy;
    this.tvClickBuy1 = tvClickBuy1;
    this.tvClickBuyPrice = tvClickBuyPrice;
    this.tvClickBuyPrice1 = tvClickBuyPrice1;
    this.tvClickNew = tvClickNew;
    this.tvClickSell = tvClickSell;
    this.tvClickSell1 = tvClickSell1;
    this.tvClickSellPrice = tvClickSellPrice;
    this.tvClickSellPrice1 = tvClickSellPrice1;
    this.tvOrder = tvOrder;
    this.tvTopLatest = tvTopLatest;
    this.tvTopRate = tvTopRate;
    this.tvTradeclose = tvTradeclose;
    this.view1 = view1;
    this.viewMiddle = viewMiddle;
    this.weakBubbleLeverStep2 = weakBubbleLeverStep2;
  }

  /**
   * The covariant FrameLayout return type lets callers use FrameLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, so the root's own
   * layout_ attributes are not applied, and the caller must attach getRoot to a container itself.
   */
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller wants attaching. The parent is still
    // passed so the root gets layout params built from it. With true, inflate would return the
    // parent instead of the layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout that lacks one of the required ids fails here with the exception from bind, after
    // the tree has already been inflated and possibly attached.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree holds these ids, not only one made by inflate.
   * Because lookups run in a fixed order and stop at the first failure, only one missing id is
   * ever reported, even when several are absent.
   */
  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still set, for the error message below.
    int id;
    // The labeled block lets each failed lookup jump with break past the constructor call to the
    // throw below. Falling through to the end of the block never happens, because the block ends
    // in a return.
    missingId: {
      id = R.id.cl_click_buy;
      // The search covers only the root's descendants, not the root itself. The generic return is
      // cast to the declared type at assignment, so a view with this id but an unrelated class
      // throws ClassCastException rather than yielding null.
      ConstraintLayoutRoundClick clClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (clClickBuy == null) {
        break missingId;
      }

      id = R.id.cl_click_sell;
      ConstraintLayoutRoundClick clClickSell = ViewBindings.findChildViewById(rootView, id);
      if (clClickSell == null) {
        break missingId;
      }

      id = R.id.coorl_product_layout;
      CoordinatorLayout coorlProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (coorlProductLayout == null) {
        break missingId;
      }

      // Worked example: if ed_click_lot is absent, the first three lookups succeed, this one
      // returns null, and the break below leaves id equal to R.id.ed_click_lot. The message then
      // ends with the full name, in the form package:id/ed_click_lot.
      id = R.id.ed_click_lot;
      EditText edClickLot = ViewBindings.findChildViewById(rootView, id);
      if (edClickLot == null) {
        break missingId;
      }

      id = R.id.fl_click_lot;
      FrameLayout flClickLot = ViewBindings.findChildViewById(rootView, id);
      if (flClickLot == null) {
        break missingId;
      }

      id = R.id.frame_frag;
      FrameLayout frameFrag = ViewBindings.findChildViewById(rootView, id);
      if (frameFrag == null) {
        break missingId;
      }

      id = R.id.goWeipanListView;
      AppTextView goWeipanListView = ViewBindings.findChildViewById(rootView, id);
      if (goWeipanListView == null) {
        break missingId;
      }

      id = R.id.iv_click_new;
      RelativeLayout ivClickNew = ViewBindings.findChildViewById(rootView, id);
      if (ivClickNew == null) {
        break missingId;
      }

      id = R.id.iv_post_edit;
      ImageView ivPostEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPostEdit == null) {
        // Each check repeats the same pattern: assign id first, then look up, so a break always
        // carries the id of the lookup that just failed.
        break missingId;
      }

      id = R.id.layoutBottom;
      TintFrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.ll_bottom_line;
      TintLinearLayout llBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLine == null) {
        break missingId;
      }

      id = R.id.ll_click_edit_bg;
      LinearLayout llClickEditBg = ViewBindings.findChildViewById(rootView, id);
      if (llClickEditBg == null) {
        break missingId;
      }

      id = R.id.ll_click_layout;
      LinearLayout llClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (llClickLayout == null) {
        break missingId;
      }

      id = R.id.ll_click_new_trade;
      LinearLayout llClickNewTrade = ViewBindings.findChildViewById(rootView, id);
      if (llClickNewTrade == null) {
        break missingId;
      }

      id = R.id.ll_normal_trade;
      LinearLayout llNormalTrade = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTrade == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_price;
      TintRelativeLayout llTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTopPrice == null) {
        break missingId;
      }

      id = R.id.ll_trade_close;
      LinearLayout llTradeClose = ViewBindings.findChildViewById(rootView, id);
      if (llTradeClose == null) {
        break missingId;
      }

      id = R.id.rl_click_trade;
      RelativeLayout rlClickTrade = ViewBindings.findChildViewById(rootView, id);
      if (rlClickTrade == null) {
        break missingId;
      }

      id = R.id.tradeLayout;
      TintLinearLayout tradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeLayout == null) {
        break missingId;
      }

      // tvBuyDown and tvBuyUp share the same type. A swap of their ids or arguments would still
      // compile, so the ids and the constructor call must stay aligned by name.
      id = R.id.tv_buyDown;
      TextViewRoundClick tvBuyDown = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDown == null) {
        break missingId;
      }

      id = R.id.tv_buyUp;
      TextViewRoundClick tvBuyUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyUp == null) {
        break missingId;
      }

      id = R.id.tv_click_buy;
      TextView tvClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuy == null) {
        break missingId;
      }

      id = R.id.tv_click_buy1;
      View tvClickBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_click_buy_price;
      TextView tvClickBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_click_buy_price1;
      View tvClickBuyPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuyPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_click_new;
      RelativeLayout tvClickNew = ViewBindings.findChildViewById(rootView, id);
      if (tvClickNew == null) {
        break missingId;
      }

      id = R.id.tv_click_sell;
      TextView tvClickSell = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSell == null) {
        break missingId;
      }

      id = R.id.tv_click_sell1;
      View tvClickSell1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSell1 == null) {
        break missingId;
      }

      id = R.id.tv_click_sell_price;
      TextView tvClickSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_click_sell_price1;
      View tvClickSellPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSellPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      AppTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_top_latest;
      RiseNumberTextView tvTopLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLatest == null) {
        break missingId;
      }

      id = R.id.tv_top_rate;
      AppTextView tvTopRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRate == null) {
        break missingId;
      }

      id = R.id.tv_tradeclose;
      AppTextView tvTradeclose = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeclose == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all 40 children are known to be non-null.
      id = R.id.weak_bubble_lever_step2;
      MsgTipBubbleLayout weakBubbleLeverStep2 = ViewBindings.findChildViewById(rootView, id);
      if (weakBubbleLeverStep2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a root of another type throws
      // ClassCastException, not the missing-view error. Arguments must follow the constructor's
      // parameter order exactly. Many neighbours share a type such as LinearLayout or View, so a
      // swap would compile and bind the wrong views.
      return new ActivityProductBinding((FrameLayout) rootView, clClickBuy, clClickSell,
          coorlProductLayout, edClickLot, flClickLot, frameFrag, goWeipanListView, ivClickNew,
          ivPostEdit, layoutBottom, layoutGuide, llBottomLine, llClickEditBg, llClickLayout,
          llClickNewTrade, llNormalTrade, llOrder, llTop, llTopPrice, llTradeClose, rlClickTrade,
          tradeLayout, tvBuyDown, tvBuyUp, tvClickBuy, tvClickBuy1, tvClickBuyPrice,
          tvClickBuyPrice1, tvClickNew, tvClickSell, tvClickSell1, tvClickSellPrice,
          tvClickSellPrice1, tvOrder, tvTopLatest, tvTopRate, tvTradeclose, view1, viewMiddle,
          weakBubbleLeverStep2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, and itself throws Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException even though nothing was dereferenced, so
    // handlers must catch that type to intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
