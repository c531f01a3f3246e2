/*
 * Wraps the layout_coupon_recharge_item view tree in a binding whose fields give typed access to
 * its seven child views. Either inflate overload creates the tree and passes its root to bind, and
 * bind can also be called on a view that was inflated elsewhere. The root is cast to
 * TintRelativeLayout, so the layout's top element must be that type. Each child is looked up by
 * id, and the first one not found is reported by resource name in a NullPointerException.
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

public final class CouponRechargeItemBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final AppButton btnCouponClaim;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final ImageView reCouponUse;

  @NonNull
  public final TextView tvCouponCon;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final AppTextView tvRechargeTit;

  private CouponRechargeItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnCouponClaim, @NonNull ImageView ivCouponIcon,
      @NonNull ImageView reCouponUse, @NonNull TextView tvCouponCon, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCredit, @NonNull AppTextView tvRechargeTit) {
    this.rootView = rootView;
    this.btnCouponClaim = btnCouponClaim;
    this.ivCouponIcon = ivCouponIcon;
    this.reCouponUse = reCouponUse;
    this.tvCouponCon = tvCouponCon;
    this.tvCouponTime = tvCouponTime;
    this.tvCredit = tvCredit;
    this.tvRechargeTit = tvRechargeTit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here but false for attach gives the root layout params sized for that
    // parent without adding it. The add happens below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_coupon_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponRechargeItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. For example, if tv_coupon_time is absent, id holds
    // R.id.tv_coupon_time at the break and the message names that resource, even though the three
    // views checked before it were found.
    missingId: {
      id = R.id.btn_coupon_claim;
      AppButton btnCouponClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponClaim == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.re_coupon_use;
      ImageView reCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (reCouponUse == null) {
        break missingId;
      }

      id = R.id.tv_coupon_con;
      TextView tvCouponCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tit;
      AppTextView tvRechargeTit = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTit == null) {
        break missingId;
      }

      return new CouponRechargeItemBinding((TintRelativeLayout) rootView, btnCouponClaim,
          ivCouponIcon, reCouponUse, tvCouponCon, tvCouponTime, tvCredit, tvRechargeTit);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
