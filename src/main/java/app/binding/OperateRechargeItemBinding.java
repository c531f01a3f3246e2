/*
 * Binds the operate_dialog_item_recharge layout, whose root is a RelativeLayout, to a button, a
 * tinted background container and three text views. The inflate overloads create the layout and
 * hand its root to bind. bind resolves each child in order and constructs the object only when all
 * five are present. If one is missing, it throws an exception naming that id.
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

public final class OperateRechargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the common library's AppButton, so a plain Button under this id would fail the implicit
   * cast in bind.
   */
  @NonNull
  public final AppButton btnOperateTrade;

  @NonNull
  public final TintRelativeLayout rlOperateBg;

  @NonNull
  public final TextView tvOperateAmount;

  @NonNull
  public final TextView tvOperateAmountGive;

  @NonNull
  public final AppTextView tvTag;

  /**
   * Private constructor; bind is the single source of instances and supplies only non-null views.
   */
  private OperateRechargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnOperateTrade, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvOperateAmount, @NonNull TextView tvOperateAmountGive,
      @NonNull AppTextView tvTag) {
    this.rootView = rootView;
    this.btnOperateTrade = btnOperateTrade;
    this.rlOperateBg = rlOperateBg;
    this.tvOperateAmount = tvOperateAmount;
    this.tvOperateAmountGive = tvOperateAmountGive;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the returned view as this layout's root,
    // whether or not it is attached next. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.operate_dialog_item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block with id still set, so the reported view
    // is the first absent one in this order.
    missingId: {
      id = R.id.btn_operate_trade;
      // Looks through the root's descendants only; the root's own id does not count.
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

      // The cast requires the layout root to be a RelativeLayout, which holds for views produced
      // by inflate here.
      return new OperateRechargeItemBinding((RelativeLayout) rootView, btnOperateTrade, rlOperateBg,
          tvOperateAmount, tvOperateAmountGive, tvTag);
    }
    // For example, when only tv_tag is missing, the four earlier lookups succeed and the message
    // carries tv_tag's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
