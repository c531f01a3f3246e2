/*
 * Maps one inflated LinearLayout to thirteen typed children: a selection image, four nested
 * LinearLayouts and eight TextViews. Both inflate overloads create the tree and hand it to bind.
 * bind resolves every child by id and constructs the binding only if none is missing. Fields are
 * assigned once in the constructor. Callers therefore read the views through this object for as
 * long as the inflated tree lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class WelfareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final LinearLayout depositCouponLayout;

  @NonNull
  public final LinearLayout largeScaleCouponLayout;

  /**
   * Despite its name, this is a child found by id under the root, not the root itself; getRoot
   * returns the outer layout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout universalCouponLayout;

  @NonNull
  public final TextView couponsTypeText;

  @NonNull
  public final TextView depositAmountText;

  @NonNull
  public final TextView giveAmountText;

  @NonNull
  public final TextView largeScaleAmountText;

  @NonNull
  public final TextView largeScaleCouponText;

  @NonNull
  public final TextView rechargeDesText;

  @NonNull
  public final TextView universalCouponText;

  @NonNull
  public final TextView universalDesText;

  private WelfareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llDepositCoupon, @NonNull LinearLayout llLargeScaleCoupon,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llUniversalCoupon,
      @NonNull TextView tvCouponsType, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvGiveAmount, @NonNull TextView tvLargeScaleAmount,
      @NonNull TextView tvLargeScaleCoupon, @NonNull TextView tvRechargeDes,
      @NonNull TextView tvUniversalCoupon, @NonNull TextView tvUniversalDes) {
    this.root = rootView;
    this.selectImage = ivSelect;
    this.depositCouponLayout = llDepositCoupon;
    this.largeScaleCouponLayout = llLargeScaleCoupon;
    this.rootLayout = llRoot;
    this.universalCouponLayout = llUniversalCoupon;
    this.couponsTypeText = tvCouponsType;
    this.depositAmountText = tvDepositAmount;
    this.giveAmountText = tvGiveAmount;
    this.largeScaleAmountText = tvLargeScaleAmount;
    this.largeScaleCouponText = tvLargeScaleCoupon;
    this.rechargeDesText = tvRechargeDes;
    this.universalCouponText = tvUniversalCoupon;
    this.universalDesText = tvUniversalDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the view detached and without container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams at this point. The addView below runs solely when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_welfare_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Thirteen lookups run in field order, from iv_select to tv_universal_des. A failure, for
    // example at tv_give_amount, drops the seven views already found, skips the remaining five and
    // reports tv_give_amount.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_deposit_coupon;
      LinearLayout llDepositCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llDepositCoupon == null) {
        break missingId;
      }

      id = R.id.ll_large_scale_coupon;
      LinearLayout llLargeScaleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llLargeScaleCoupon == null) {
        break missingId;
      }

      // ll_root is searched among the root's descendants like every other id, so the root view's
      // own id does not satisfy it.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_universal_coupon;
      LinearLayout llUniversalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUniversalCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupons_type;
      TextView tvCouponsType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsType == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_give_amount;
      TextView tvGiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveAmount == null) {
        break missingId;
      }

      id = R.id.tv_large_scale_amount;
      TextView tvLargeScaleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeScaleAmount == null) {
        break missingId;
      }

      id = R.id.tv_large_scale_coupon;
      TextView tvLargeScaleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeScaleCoupon == null) {
        break missingId;
      }

      id = R.id.tv_recharge_des;
      TextView tvRechargeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeDes == null) {
        break missingId;
      }

      id = R.id.tv_universal_coupon;
      TextView tvUniversalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversalCoupon == null) {
        break missingId;
      }

      id = R.id.tv_universal_des;
      TextView tvUniversalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversalDes == null) {
        break missingId;
      }

      // Construction happens only after all thirteen children are found. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new WelfareDialogBinding((LinearLayout) rootView, ivSelect, llDepositCoupon,
          llLargeScaleCoupon, llRoot, llUniversalCoupon, tvCouponsType, tvDepositAmount,
          tvGiveAmount, tvLargeScaleAmount, tvLargeScaleCoupon, tvRechargeDes, tvUniversalCoupon,
          tvUniversalDes);
    }
    // id holds the lookup that failed; getResourceName gives its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
