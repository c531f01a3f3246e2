/*
 * Binds one item of layout_wallet_credit_deposit_item, whose root is a TintRelativeLayout from the
 * shared tint library. It exposes a claim AppButton, a coupon-use ImageView, a credit TextView and
 * three zx text views for content, time and title. inflate builds the tree and passes it to bind,
 * which resolves six ids in fixed order. bind either returns a binding whose fields are all
 * non-null or throws NullPointerException naming the first id it could not find.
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

public final class WalletCreditDepositItemBinding implements ViewBinding {
  /**
   * getRoot returns this field as TintRelativeLayout itself, so callers get that type without
   * casting.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final AppButton claimButton;

  @NonNull
  public final ImageView couponUseImage;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextView zxConText;

  @NonNull
  public final TextView zxTimeText;

  @NonNull
  public final AppTextView zxTitleText;

  private WalletCreditDepositItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull AppButton btnCreditZxClaim, @NonNull ImageView reMywalletCouponuse,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditZxCon, @NonNull TextView tvCreditZxTime,
      @NonNull AppTextView tvCreditZxTit) {
    this.rootView = rootView;
    this.claimButton = btnCreditZxClaim;
    this.couponUseImage = reMywalletCouponuse;
    this.creditText = tvCredit;
    this.zxConText = tvCreditZxCon;
    this.zxTimeText = tvCreditZxTime;
    this.zxTitleText = tvCreditZxTit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCreditDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCreditDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item view itself rather than the parent,
    // while the parent still provides layout params.
    View root = inflater.inflate(R.layout.layout_wallet_credit_deposit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCreditDepositItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_credit_zx_claim;
      AppButton btnCreditZxClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditZxClaim == null) {
        break missingId;
      }

      id = R.id.re_mywallet_couponuse;
      ImageView reMywalletCouponuse = ViewBindings.findChildViewById(rootView, id);
      if (reMywalletCouponuse == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_con;
      TextView tvCreditZxCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxCon == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_time;
      TextView tvCreditZxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTime == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_tit;
      // tv_credit_zx_tit must be an AppTextView, not a plain TextView, because the result is
      // assigned to that library type.
      AppTextView tvCreditZxTit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTit == null) {
        break missingId;
      }

      // The root must be the tint layout type, not a plain RelativeLayout, or this cast throws
      // ClassCastException.
      return new WalletCreditDepositItemBinding((TintRelativeLayout) rootView, btnCreditZxClaim,
          reMywalletCouponuse, tvCredit, tvCreditZxCon, tvCreditZxTime, tvCreditZxTit);
    }
    // For example, a layout missing only re_mywallet_couponuse breaks right after the claim button
    // lookup, with id set to that ImageView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
