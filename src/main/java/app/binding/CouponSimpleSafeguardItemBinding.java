/*
 * Holds typed references to the seven children of one inflated row: a button, an icon, four text
 * views and a splitter view. The root is a TintRelativeLayout, which is also the type getRoot
 * returns. The two inflate overloads create the view tree and delegate to bind. bind resolves the
 * children in a fixed order and passes them all to the private constructor. Every field is final
 * and is set once, so an instance always refers to the views it was bound with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class CouponSimpleSafeguardItemBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout root;

  @NonNull
  public final AppButton useButton;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponTypeText;

  @NonNull
  public final TextView effectiveTimeText;

  @NonNull
  public final TextView safeguardAmountText;

  @NonNull
  public final AppTextView safeguardText;

  /**
   * Typed as a plain View, so any view class under the view_split id satisfies the lookup.
   */
  @NonNull
  public final View splitView;

  private CouponSimpleSafeguardItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnCouponUse, @NonNull ImageView ivCouponIcon,
      @NonNull TextView tvCouponTypeTxt, @NonNull TextView tvEffectiveTime,
      @NonNull TextView tvSafeguardAmount, @NonNull AppTextView tvSafeguardTxt,
      @NonNull View viewSplit) {
    this.root = rootView;
    this.useButton = btnCouponUse;
    this.couponIcon = ivCouponIcon;
    this.couponTypeText = tvCouponTypeTxt;
    this.effectiveTimeText = tvEffectiveTime;
    this.safeguardAmountText = tvSafeguardAmount;
    this.safeguardText = tvSafeguardTxt;
    this.splitView = viewSplit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CouponSimpleSafeguardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach. The row is returned detached, and
    // its root layout_ attributes have no container to become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSimpleSafeguardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the LayoutParams here. The actual add happens below and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_coupon_simple_safeguard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSimpleSafeguardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run from btn_coupon_use to view_split. The first null jumps past the constructor, so
    // a layout lacking both tv_effective_time and view_split reports only tv_effective_time.
    missingId: {
      id = R.id.btn_coupon_use;
      AppButton btnCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponUse == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type_txt;
      TextView tvCouponTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTypeTxt == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_safeguard_amount;
      TextView tvSafeguardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeguardAmount == null) {
        break missingId;
      }

      id = R.id.tv_safeguard_txt;
      AppTextView tvSafeguardTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeguardTxt == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root is cast to TintRelativeLayout, so binding a view whose root is another type
      // throws ClassCastException even when every child id is present.
      return new CouponSimpleSafeguardItemBinding((TintRelativeLayout) rootView, btnCouponUse,
          ivCouponIcon, tvCouponTypeTxt, tvEffectiveTime, tvSafeguardAmount, tvSafeguardTxt,
          viewSplit);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
