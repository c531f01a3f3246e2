/*
 * Binds a ConstraintLayout-rooted layout and its four AppTextView children so callers can fill
 * them directly. Both inflate overloads build the tree and delegate to bind. bind looks up the
 * four ids in order and throws a NullPointerException naming the first one it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMyWalletContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppTextView claimButton;

  @NonNull
  public final AppTextView creditMoneyText;

  @NonNull
  public final AppTextView creditTimeText;

  @NonNull
  public final AppTextView creditTitleText;

  private LayoutMyWalletContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView btnCreditZxClaim, @NonNull AppTextView tvCreditZxMoney,
      @NonNull AppTextView tvCreditZxTime, @NonNull AppTextView tvCreditZxTit) {
    // Stores references only and sets no listeners or text, so filling the views is left to the
    // caller.
    this.root = rootView;
    this.claimButton = btnCreditZxClaim;
    this.creditMoneyText = tvCreditZxMoney;
    this.creditTimeText = tvCreditZxTime;
    this.creditTitleText = tvCreditZxTit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMyWalletContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyWalletContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's own
    // root, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.layout_mywallet_content_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyWalletContentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // All four children are typed as AppTextView, so each assignment also checks the class. A
      // view of another type under one of these ids raises a ClassCastException instead of
      // reaching the missing-view path.
      id = R.id.btn_credit_zx_claim;
      AppTextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_money;
      AppTextView creditMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (creditMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_time;
      AppTextView creditTimeText = ViewBindings.findChildViewById(rootView, id);
      if (creditTimeText == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_tit;
      AppTextView creditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (creditTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new LayoutMyWalletContentItemBinding((ConstraintLayout) rootView, claimButton,
          creditMoneyText, creditTimeText, creditTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
