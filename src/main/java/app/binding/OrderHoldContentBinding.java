/*
 * Binds the order item layout's seventeen child views into typed public fields. Instances come
 * from inflate, which inflates the item layout and then calls bind, or from bind on an already
 * inflated item view. bind checks each id in sequence, and the first one not found aborts with a
 * NullPointerException naming it, so a returned binding never holds a null field. The root is kept
 * private and reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 持仓订单 item
 */
public final class OrderHoldContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHoldOpt;

  @NonNull
  public final FrameLayout flHoldOtherInfo;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivCreditTipsClose;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivHoldClose;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final TintLinearLayout llCreditTips;

  /**
   * Bound from ll_hold_close as an ImageView. It is a separate view from ivHoldClose, which comes
   * from iv_hold_close, and bind requires both.
   */
  @NonNull
  public final ImageView llHoldClose;

  @NonNull
  public final ConstraintLayout llHoldTopLayout;

  @NonNull
  public final LinearLayout llProductCodeIcon;

  @NonNull
  public final LinearLayout llRightScroll;

  /**
   * The view under right_nest_hsv must be an RVNestHorizontalScrollView or a subclass. The generic
   * result of findChildViewById is cast at assignment, so a mismatch throws ClassCastException in
   * bind.
   */
  @NonNull
  public final RVNestHorizontalScrollView rightNestHsv;

  @NonNull
  public final TextView tvCowName;

  @NonNull
  public final TextView tvCreditTipsIcon;

  @NonNull
  public final TextView tvHoldProductCode;

  /**
   * Private; every argument arrives already null-checked by bind, in the same order as the fields
   * are declared.
   */
  private OrderHoldContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOpt, @NonNull FrameLayout flHoldOtherInfo,
      @NonNull ImageView imgQuan, @NonNull ImageView ivCreditTipsClose,
      @NonNull ImageView ivEntrust, @NonNull ImageView ivHoldClose, @NonNull ImageView ivShadow,
      @NonNull LinearLayout layoutIcon, @NonNull TintLinearLayout llCreditTips,
      @NonNull ImageView llHoldClose, @NonNull ConstraintLayout llHoldTopLayout,
      @NonNull LinearLayout llProductCodeIcon, @NonNull LinearLayout llRightScroll,
      @NonNull RVNestHorizontalScrollView rightNestHsv, @NonNull TextView tvCowName,
      @NonNull TextView tvCreditTipsIcon, @NonNull TextView tvHoldProductCode) {
    this.rootView = rootView;
    this.flHoldOpt = flHoldOpt;
    this.flHoldOtherInfo = flHoldOtherInfo;
    this.imgQuan = imgQuan;
    this.ivCreditTipsClose = ivCreditTipsClose;
    this.ivEntrust = ivEntrust;
    this.ivHoldClose = ivHoldClose;
    this.ivShadow = ivShadow;
    this.layoutIcon = layoutIcon;
    this.llCreditTips = llCreditTips;
    this.llHoldClose = llHoldClose;
    this.llHoldTopLayout = llHoldTopLayout;
    this.llProductCodeIcon = llProductCodeIcon;
    this.llRightScroll = llRightScroll;
    this.rightNestHsv = rightNestHsv;
    this.tvCowName = tvCowName;
    this.tvCreditTipsIcon = tvCreditTipsIcon;
    this.tvHoldProductCode = tvHoldProductCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHoldContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params. The item is attached with addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static OrderHoldContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_hold_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seventeen lookups in a fixed order, each against the descendants of rootView. The first
   * missing view stops the sequence, so later ids are never checked.
   */
  @NonNull
  public static OrderHoldContentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the right view.
      // For example, if fl_hold_opt and fl_hold_other_info are found but imgQuan is not, id still
      // holds imgQuan when the break happens.
      id = R.id.fl_hold_opt;
      FrameLayout flHoldOpt = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOpt == null) {
        break missingId;
      }

      id = R.id.fl_hold_other_info;
      FrameLayout flHoldOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOtherInfo == null) {
        break missingId;
      }

      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_credit_tips_close;
      ImageView ivCreditTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditTipsClose == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_hold_close;
      ImageView ivHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldClose == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.ll_credit_tips;
      TintLinearLayout llCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (llCreditTips == null) {
        break missingId;
      }

      id = R.id.ll_hold_close;
      ImageView llHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (llHoldClose == null) {
        break missingId;
      }

      id = R.id.ll_hold_top_layout;
      ConstraintLayout llHoldTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHoldTopLayout == null) {
        break missingId;
      }

      id = R.id.ll_product_code_icon;
      LinearLayout llProductCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (llProductCodeIcon == null) {
        break missingId;
      }

      id = R.id.ll_right_scroll;
      LinearLayout llRightScroll = ViewBindings.findChildViewById(rootView, id);
      if (llRightScroll == null) {
        break missingId;
      }

      id = R.id.right_nest_hsv;
      RVNestHorizontalScrollView rightNestHsv = ViewBindings.findChildViewById(rootView, id);
      if (rightNestHsv == null) {
        break missingId;
      }

      id = R.id.tv_cow_name;
      TextView tvCowName = ViewBindings.findChildViewById(rootView, id);
      if (tvCowName == null) {
        break missingId;
      }

      id = R.id.tv_credit_tips_icon;
      TextView tvCreditTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_hold_product_code;
      TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProductCode == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view exception.
      return new OrderHoldContentBinding((LinearLayout) rootView, flHoldOpt, flHoldOtherInfo,
          imgQuan, ivCreditTipsClose, ivEntrust, ivHoldClose, ivShadow, layoutIcon, llCreditTips,
          llHoldClose, llHoldTopLayout, llProductCodeIcon, llRightScroll, rightNestHsv, tvCowName,
          tvCreditTipsIcon, tvHoldProductCode);
    }
    // Builds the message from the full package:type/name form of the id left by the break, so the
    // error points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
