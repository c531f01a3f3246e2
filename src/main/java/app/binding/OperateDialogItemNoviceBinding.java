/*
 * Inflates operate_dialog_item_novice, a RelativeLayout root holding five bound children: an
 * AppButton, a TintRelativeLayout, an AppTextView and two plain TextViews. Both inflate overloads
 * delegate to bind, which looks up each id in order and throws on the first one absent. A
 * completed bind is the only way an instance is built, so all five public fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OperateDialogItemNoviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnOperateTrade;

  @NonNull
  public final TintRelativeLayout rlOperateBg;

  /**
   * A plain TextView, while tvOperateMsg below is an AppTextView; bind casts each view to its
   * declared type, so the layout must use matching classes.
   */
  @NonNull
  public final TextView tvOperateAmount;

  @NonNull
  public final AppTextView tvOperateMsg;

  @NonNull
  public final TextView tvOperateTitle;

  private OperateDialogItemNoviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnOperateTrade, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvOperateAmount, @NonNull AppTextView tvOperateMsg,
      @NonNull TextView tvOperateTitle) {
    this.rootView = rootView;
    this.btnOperateTrade = btnOperateTrade;
    // Unlike the other bindings, field names here mirror the ids (rl_operate_bg becomes
    // rlOperateBg), so the constructor stores each argument under the same name.
    this.rlOperateBg = rlOperateBg;
    this.tvOperateAmount = tvOperateAmount;
    this.tvOperateMsg = tvOperateMsg;
    this.tvOperateTitle = tvOperateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogItemNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is done on the next lines, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.operate_dialog_item_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemNoviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The ids are checked in this order: for example, when both tv_operate_amount and
      // tv_operate_title are absent, the exception names tv_operate_amount, because the block is
      // left before the later id is assigned.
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

      id = R.id.tv_operate_msg;
      AppTextView tvOperateMsg = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperateMsg == null) {
        break missingId;
      }

      id = R.id.tv_operate_title;
      TextView tvOperateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperateTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new OperateDialogItemNoviceBinding((RelativeLayout) rootView, btnOperateTrade,
          rlOperateBg, tvOperateAmount, tvOperateMsg, tvOperateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
