/*
 * Binds one product row of the operate dialog layout, rooted in a RelativeLayout, to a trade
 * button, a tinted background layout, two amount TextViews and a tag text view from the shared
 * language library. inflate creates the view tree, using the parent only as a layout-params
 * source, optionally adds it, then delegates to bind. bind resolves the five children and either
 * returns a binding or throws NullPointerException naming the first missing id.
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
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class OperateDialogItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the library AppButton rather than a plain Button, and the lookup result is assigned to
   * this type, so a plain Button with the same id fails with ClassCastException.
   */
  @NonNull
  public final AppButton operateButton;

  @NonNull
  public final TintRelativeLayout bgLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountGiveText;

  @NonNull
  public final AppTextView tagText;

  private OperateDialogItemProductBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnOperateTrade, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvOperateAmount, @NonNull TextView tvOperateAmountGive,
      @NonNull AppTextView tvTag) {
    this.rootView = rootView;
    this.operateButton = btnOperateTrade;
    this.bgLayout = rlOperateBg;
    this.amountText = tvOperateAmount;
    this.amountGiveText = tvOperateAmountGive;
    this.tagText = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent, so the root's layout attributes get no
    // parent to resolve them against.
    View root = inflater.inflate(R.layout.operate_dialog_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_operate_trade;
      AppButton btnOperateTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateTrade == null) {
        break missingId;
      }

      id = R.id.rl_operate_bg;
      TintRelativeLayout rlOperateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlOperateBg == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount;
      TextView tvOperateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmount == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount_give;
      TextView tvOperateAmountGive = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmountGive == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and the TintRelativeLayout found by rl_operate_bg is a
      // separate child view, not the root.
      return new OperateDialogItemProductBinding((RelativeLayout) rootView, btnOperateTrade,
          rlOperateBg, tvOperateAmount, tvOperateAmountGive, tvTag);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, e.g. one
    // ending in id/tv_tag when the tag view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
