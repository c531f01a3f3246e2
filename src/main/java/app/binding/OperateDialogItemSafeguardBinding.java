/*
 * Binds a layout whose root is a RelativeLayout to five typed child views: an AppButton, a
 * TintRelativeLayout and three TextViews. Callers get an instance through inflate, which builds
 * the tree and delegates to bind, or call bind directly on a root that is already inflated. bind
 * checks each child in field order and fails on the first one absent. The private constructor then
 * stores the root and the five children for read-only access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

/**
 * Instances only hold views: every public field is final and set once by the private constructor.
 */
public final class OperateDialogItemSafeguardBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnCouponLook;

  /**
   * Found by ID among the root's descendants, so it is a separate view from the RelativeLayout
   * root returned by getRoot.
   */
  @NonNull
  public final TintRelativeLayout rlOperateBg;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvLimitAmount;

  @NonNull
  public final TextView tvLimitTit;

  private OperateDialogItemSafeguardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnCouponLook, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvCouponType, @NonNull TextView tvLimitAmount,
      @NonNull TextView tvLimitTit) {
    this.rootView = rootView;
    this.btnCouponLook = btnCouponLook;
    this.rlOperateBg = rlOperateBg;
    this.tvCouponType = tvCouponType;
    this.tvLimitAmount = tvLimitAmount;
    this.tvLimitTit = tvLimitTit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogItemSafeguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemSafeguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater therefore returns the
    // layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.operate_dialog_item_safeguard, parent, false);
    if (attachToParent) {
      // Manual attach. A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemSafeguardBinding bind(@NonNull View rootView) {
    int id;
    // Each check below assigns id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.btn_coupon_look;
      AppButton btnCouponLook = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponLook == null) {
        break missingId;
      }

      id = R.id.rl_operate_bg;
      TintRelativeLayout rlOperateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlOperateBg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_limit_amount;
      TextView tvLimitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitAmount == null) {
        break missingId;
      }

      id = R.id.tv_limit_tit;
      TextView tvLimitTit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException, but only after all five lookups pass.
      return new OperateDialogItemSafeguardBinding((RelativeLayout) rootView, btnCouponLook,
          rlOperateBg, tvCouponType, tvLimitAmount, tvLimitTit);
    }
    // id holds the last ID assigned before the break. For example, when only the limit-amount
    // TextView is missing, the message names tv_limit_amount, even though btn_coupon_look and the
    // views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
