/*
 * Binds the loss_close_resson_item_layout layout, a LinearLayout root holding nineteen image,
 * layout, scroll and text views, to typed fields. Both inflate overloads end in bind, which is
 * also the entry point for a view tree inflated elsewhere. bind fetches each child by id in a
 * fixed order and stops at the first one that is absent. It then throws a NullPointerException
 * that names that id; otherwise it passes every reference to the private constructor. No state is
 * shared between instances; each binding only holds the references it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

public final class LossCloseReasonItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout root must be that
   * type or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivHoldUpIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCreditTips;

  @NonNull
  public final LinearLayout llHoldTopLayout;

  @NonNull
  public final LinearLayout llRightScroll;

  /**
   * Typed as the custom RVNestHorizontalScrollView, so the view at right_nest_hsv must be that
   * class or a subclass for the lookup's generic return to be assigned without error.
   */
  @NonNull
  public final RVNestHorizontalScrollView rightNestHsv;

  @NonNull
  public final TextView tvHoldChangePoint;

  @NonNull
  public final TextView tvHoldCreatePrice;

  @NonNull
  public final TextView tvHoldDeferred;

  @NonNull
  public final TextView tvHoldLossStop;

  /**
   * The only AppTextView field, so the view at tv_hold_lot must be an AppTextView, not a plain
   * TextView.
   */
  @NonNull
  public final AppTextView tvHoldLot;

  @NonNull
  public final TextView tvHoldOrderId;

  @NonNull
  public final TextView tvHoldProductCode;

  @NonNull
  public final TextView tvHoldProfit;

  @NonNull
  public final TextView tvHoldProfitStop;

  /**
   * Declared as AppCompatTextView, unlike the other text fields typed as plain TextView, so the
   * view at tv_hold_spec must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvHoldSpec;

  /**
   * Private, so instances come only from bind. The parameter order here must match the argument
   * order of the call at the end of bind, since several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private LossCloseReasonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQuan,
      @NonNull ImageView ivEntrust, @NonNull ImageView ivHoldUpIcon, @NonNull ImageView ivVip,
      @NonNull LinearLayout llCreditTips, @NonNull LinearLayout llHoldTopLayout,
      @NonNull LinearLayout llRightScroll, @NonNull RVNestHorizontalScrollView rightNestHsv,
      @NonNull TextView tvHoldChangePoint, @NonNull TextView tvHoldCreatePrice,
      @NonNull TextView tvHoldDeferred, @NonNull TextView tvHoldLossStop,
      @NonNull AppTextView tvHoldLot, @NonNull TextView tvHoldOrderId,
      @NonNull TextView tvHoldProductCode, @NonNull TextView tvHoldProfit,
      @NonNull TextView tvHoldProfitStop, @NonNull AppCompatTextView tvHoldSpec) {
    this.rootView = rootView;
    this.imgQuan = imgQuan;
    this.ivEntrust = ivEntrust;
    this.ivHoldUpIcon = ivHoldUpIcon;
    this.ivVip = ivVip;
    this.llCreditTips = llCreditTips;
    this.llHoldTopLayout = llHoldTopLayout;
    this.llRightScroll = llRightScroll;
    this.rightNestHsv = rightNestHsv;
    this.tvHoldChangePoint = tvHoldChangePoint;
    this.tvHoldCreatePrice = tvHoldCreatePrice;
    this.tvHoldDeferred = tvHoldDeferred;
    this.tvHoldLossStop = tvHoldLossStop;
    this.tvHoldLot = tvHoldLot;
    this.tvHoldOrderId = tvHoldOrderId;
    this.tvHoldProductCode = tvHoldProductCode;
    this.tvHoldProfit = tvHoldProfit;
    this.tvHoldProfitStop = tvHoldProfitStop;
    this.tvHoldSpec = tvHoldSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LossCloseReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LossCloseReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and attaching happens
    // through the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loss_close_resson_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LossCloseReasonItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order, and the first missing id ends the block. If both iv_vip and
    // tv_hold_spec are absent, for example, the exception names iv_vip, because the break happens
    // at the fourth lookup and the later ones never run.
    missingId: {
      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_hold_up_icon;
      ImageView ivHoldUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldUpIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_credit_tips;
      LinearLayout llCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (llCreditTips == null) {
        break missingId;
      }

      id = R.id.ll_hold_top_layout;
      LinearLayout llHoldTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHoldTopLayout == null) {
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

      id = R.id.tv_hold_change_point;
      TextView tvHoldChangePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldChangePoint == null) {
        break missingId;
      }

      id = R.id.tv_hold_create_price;
      TextView tvHoldCreatePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldCreatePrice == null) {
        break missingId;
      }

      id = R.id.tv_hold_deferred;
      TextView tvHoldDeferred = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldDeferred == null) {
        break missingId;
      }

      id = R.id.tv_hold_loss_stop;
      TextView tvHoldLossStop = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldLossStop == null) {
        break missingId;
      }

      id = R.id.tv_hold_lot;
      AppTextView tvHoldLot = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldLot == null) {
        break missingId;
      }

      id = R.id.tv_hold_order_id;
      TextView tvHoldOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldOrderId == null) {
        break missingId;
      }

      id = R.id.tv_hold_product_code;
      TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProductCode == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit;
      TextView tvHoldProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProfit == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit_stop;
      TextView tvHoldProfitStop = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProfitStop == null) {
        break missingId;
      }

      id = R.id.tv_hold_spec;
      AppCompatTextView tvHoldSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldSpec == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new LossCloseReasonItemBinding((LinearLayout) rootView, imgQuan, ivEntrust,
          ivHoldUpIcon, ivVip, llCreditTips, llHoldTopLayout, llRightScroll, rightNestHsv,
          tvHoldChangePoint, tvHoldCreatePrice, tvHoldDeferred, tvHoldLossStop, tvHoldLot,
          tvHoldOrderId, tvHoldProductCode, tvHoldProfit, tvHoldProfitStop, tvHoldSpec);
    }
    // Only a break reaches this point. id still holds the failing lookup, and getResourceName
    // expands it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
