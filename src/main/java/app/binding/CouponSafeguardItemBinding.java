/*
 * Wraps the coupon safeguard item layout so callers reach its seven child views through typed,
 * final fields instead of repeated ID lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind finds every child, and the private constructor only stores what
 * bind found. If any child is absent, bind throws a NullPointerException naming the first absent
 * ID, so a built binding always holds all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponSafeguardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a TintRelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final AppButton useCouponButton;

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

  @NonNull
  public final View splitView;

  /**
   * Private, so bind is the only way to build an instance; the parameters carry layout-ID-style
   * names while the public fields use the names declared above.
   */
  private CouponSafeguardItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnCouponUse, @NonNull ImageView ivCouponIcon,
      @NonNull TextView tvCouponTypeTxt, @NonNull TextView tvEffectiveTime,
      @NonNull TextView tvSafeguardAmount, @NonNull AppTextView tvSafeguardTxt,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.useCouponButton = btnCouponUse;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params reach the root and nothing is attached.
   */
  @NonNull
  public static CouponSafeguardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSafeguardItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because with true the inflater would return the parent, and
    // bind would then search the wrong view; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_coupon_safeguard_item, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSafeguardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the return and leaves id on the child that was not
    // found; e.g. if btn_coupon_use is found but iv_coupon_icon is not, id holds
    // R.id.iv_coupon_icon and that is the ID reported.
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

      // The cast requires the layout root to be a TintRelativeLayout; any other root view throws
      // ClassCastException here, after all children were already found.
      return new CouponSafeguardItemBinding((TintRelativeLayout) rootView, btnCouponUse,
          ivCouponIcon, tvCouponTypeTxt, tvEffectiveTime, tvSafeguardAmount, tvSafeguardTxt,
          viewSplit);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
