/*
 * Binds the layout_mywallet_content_item_2 layout, holding five AppTextViews, a LinearLayout, a
 * TintRelativeLayout and a plain View in public final fields. The inflate overloads create the
 * tree and pass its root to bind. bind must find all eight children below that root before it
 * builds the object. The first child it cannot find stops the search and raises a
 * NullPointerException naming that id. The root RelativeLayout is kept private and returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class MyWalletContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCreditZxClaim;

  @NonNull
  public final LinearLayout llCreditZxMoney;

  @NonNull
  public final TintRelativeLayout rlWalletB;

  @NonNull
  public final AppTextView tvCreditZxCon;

  @NonNull
  public final AppTextView tvCreditZxMoney;

  @NonNull
  public final AppTextView tvCreditZxTime;

  @NonNull
  public final AppTextView tvCreditZxTit;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing.
   */
  @NonNull
  public final View viewUsable;

  /**
   * Private, so instances only come from bind, which has checked every argument for null first.
   */
  private MyWalletContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnCreditZxClaim, @NonNull LinearLayout llCreditZxMoney,
      @NonNull TintRelativeLayout rlWalletB, @NonNull AppTextView tvCreditZxCon,
      @NonNull AppTextView tvCreditZxMoney, @NonNull AppTextView tvCreditZxTime,
      @NonNull AppTextView tvCreditZxTit, @NonNull View viewUsable) {
    this.rootView = rootView;
    this.btnCreditZxClaim = btnCreditZxClaim;
    this.llCreditZxMoney = llCreditZxMoney;
    this.rlWalletB = rlWalletB;
    this.tvCreditZxCon = tvCreditZxCon;
    this.tvCreditZxMoney = tvCreditZxMoney;
    this.tvCreditZxTime = tvCreditZxTime;
    this.tvCreditZxTit = tvCreditZxTit;
    this.viewUsable = viewUsable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root. When attachToParent is true
    // the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_mywallet_content_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletContentItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eight lookups run in field order and each null breaks out here. If both tv_credit_zx_time
    // and tv_credit_zx_tit are absent, the error names only tv_credit_zx_time.
    missingId: {
      id = R.id.btn_credit_zx_claim;
      // findChildViewById takes its return type from the assignment, so each typed variable
      // carries a cast. A view of the wrong class under an id fails here with ClassCastException,
      // not with the missing-view error.
      AppTextView btnCreditZxClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditZxClaim == null) {
        break missingId;
      }

      id = R.id.ll_credit_zx_money;
      LinearLayout llCreditZxMoney = ViewBindings.findChildViewById(rootView, id);
      if (llCreditZxMoney == null) {
        break missingId;
      }

      id = R.id.rl_wallet_b;
      TintRelativeLayout rlWalletB = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletB == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_con;
      AppTextView tvCreditZxCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxCon == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_money;
      AppTextView tvCreditZxMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxMoney == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_time;
      AppTextView tvCreditZxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTime == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_tit;
      AppTextView tvCreditZxTit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTit == null) {
        break missingId;
      }

      id = R.id.view_usable;
      View viewUsable = ViewBindings.findChildViewById(rootView, id);
      if (viewUsable == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight children are found.
      return new MyWalletContentItemBinding((RelativeLayout) rootView, btnCreditZxClaim,
          llCreditZxMoney, rlWalletB, tvCreditZxCon, tvCreditZxMoney, tvCreditZxTime, tvCreditZxTit,
          viewUsable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
