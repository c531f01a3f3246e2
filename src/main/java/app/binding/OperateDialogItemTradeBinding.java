/*
 * Binds the operate_dialog_item_trade layout, a RelativeLayout root, to six child views: an
 * AppButton, a TintRelativeLayout, an AppTextView and three TextViews. Both inflate overloads
 * build the tree and call bind. bind looks the children up in a fixed order and creates the
 * binding through the private constructor, or throws an exception naming the first id it cannot
 * find. Fields are final, so one binding serves one inflated tree.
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

public final class OperateDialogItemTradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the prefix of their ids: operateButton comes from btn_operate_trade,
   * operateBg from rl_operate_bg and tag from tv_tag.
   */
  @NonNull
  public final AppButton operateButton;

  @NonNull
  public final TintRelativeLayout operateBg;

  @NonNull
  public final TextView operateAmount;

  /**
   * Found by tv_operate_amount_give, looked up right after tv_operate_amount.
   */
  @NonNull
  public final TextView operateAmountGive;

  @NonNull
  public final AppTextView tag;

  @NonNull
  public final TextView tips;

  /**
   * Parameters follow bind's lookup order. Three of them share the TextView type, so swapping
   * those three would compile but would attach the wrong views.
   */
  private OperateDialogItemTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnOperateTrade, @NonNull TintRelativeLayout rlOperateBg,
      @NonNull TextView tvOperateAmount, @NonNull TextView tvOperateAmountGive,
      @NonNull AppTextView tvTag, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.operateButton = btnOperateTrade;
    this.operateBg = rlOperateBg;
    this.operateAmount = tvOperateAmount;
    this.operateAmountGive = tvOperateAmountGive;
    this.tag = tvTag;
    this.tips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView below, so inflate always returns the new root, and
    // bind expects that root.
    View root = inflater.inflate(R.layout.operate_dialog_item_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemTradeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_operate_trade;
      // The found view is assigned to the AppButton type; a view of another type under this id
      // fails with a ClassCastException, not the missing-id error.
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
      // The found view must be an AppTextView. A plain TextView under tv_tag would pass the null
      // check and then fail with a ClassCastException at this assignment.
      AppTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast and the constructor run only after all six lookups have succeeded.
      return new OperateDialogItemTradeBinding((RelativeLayout) rootView, btnOperateTrade,
          rlOperateBg, tvOperateAmount, tvOperateAmountGive, tvTag, tvTips);
    }
    // Example: if only tv_tips is missing, the five views found before it are discarded, and the
    // message ends with the resource name of tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
