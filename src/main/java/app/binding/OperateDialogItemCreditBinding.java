/*
 * Binds the operate_dialog_item_credit layout: a LinearLayout root with four required children, an
 * AppButton, a TintRelativeLayout, a TextView and an AppCompatTextView. Either inflate overload
 * builds the tree and then delegates to bind. bind looks the children up in field order and
 * returns a binding only when all four are found. A missing child stops the search at once and
 * surfaces as a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OperateDialogItemCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnOperateTrade;

  @NonNull
  public final TintRelativeLayout rlOperateBg;

  @NonNull
  public final TextView tvOperateAmount;

  @NonNull
  public final AppCompatTextView tvOperateAmountCredit;

  private OperateDialogItemCreditBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnOperateTrade, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvOperateAmount, @NonNull AppCompatTextView tvOperateAmountCredit) {
    this.rootView = rootView;
    this.btnOperateTrade = btnOperateTrade;
    this.rlOperateBg = rlOperateBg;
    this.tvOperateAmount = tvOperateAmount;
    this.tvOperateAmountCredit = tvOperateAmountCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent, so the caller attaches
   * getRoot() later.
   */
  @NonNull
  public static OperateDialogItemCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operate_dialog_item_credit, parent, false);
    // Attachment is done here rather than by the inflater so that root stays the layout's own root
    // view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemCreditBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_operate_trade;
      AppButton btnOperateTrade = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOperateTrade == null) {
        break missingId;
      }

      id = R.id.rl_operate_bg;
      TintRelativeLayout rlOperateBg = (TintRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOperateBg == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount;
      TextView tvOperateAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmount == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount_credit;
      // Declared as AppCompatTextView, while tv_operate_amount is a plain TextView. The layout's
      // view must be that subtype, or the cast fails.
      AppCompatTextView tvOperateAmountCredit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmountCredit == null) {
        break missingId;
      }

      // All four lookups succeeded. rootView is cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OperateDialogItemCreditBinding((LinearLayout) rootView, btnOperateTrade, rlOperateBg,
          tvOperateAmount, tvOperateAmountCredit);
    }
    // Example: if rl_operate_bg is absent, id holds R.id.rl_operate_bg and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
