/*
 * Gives typed access to the views of the funds_item_souce_v2 row layout. inflate builds the tree
 * and passes it to bind, which looks up nine children by id in a fixed order and stops at the
 * first one absent, throwing with that id's resource name. When every lookup succeeds it builds
 * the holder through the private constructor, so an instance never has an unset field. The
 * background field is not looked up; it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Declared as TextView, so the view found under iv_funds_del must be a TextView or subclass, or
   * the generic lookup's cast throws ClassCastException in bind.
   */
  @NonNull
  public final TextView ivFundsDel;

  @NonNull
  public final ImageView ivFundsUpdate;

  /**
   * Same object as root, so changing its background, padding or visibility affects the whole row.
   */
  @NonNull
  public final RelativeLayout rlFundsBg;

  @NonNull
  public final RelativeLayout rltItemTab;

  @NonNull
  public final AppTextView tvFundOtherMsg;

  @NonNull
  public final AppButton tvFundsEdit;

  @NonNull
  public final AppTextView tvItemMsg;

  @NonNull
  public final AppTextView tvItemTab;

  @NonNull
  public final AppTextView tvItemTip;

  @NonNull
  public final View viewLineMargin;

  private FundsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivFundsDel,
      @NonNull ImageView ivFundsUpdate, @NonNull RelativeLayout rlFundsBg,
      @NonNull RelativeLayout rltItemTab, @NonNull AppTextView tvFundOtherMsg,
      @NonNull AppButton tvFundsEdit, @NonNull AppTextView tvItemMsg, @NonNull AppTextView tvItemTab,
      @NonNull AppTextView tvItemTip, @NonNull View viewLineMargin) {
    this.root = rootView;
    this.ivFundsDel = ivFundsDel;
    this.ivFundsUpdate = ivFundsUpdate;
    this.rlFundsBg = rlFundsBg;
    this.rltItemTab = rltItemTab;
    this.tvFundOtherMsg = tvFundOtherMsg;
    this.tvFundsEdit = tvFundsEdit;
    this.tvItemMsg = tvItemMsg;
    this.tvItemTab = tvItemTab;
    this.tvItemTip = tvItemTip;
    this.viewLineMargin = viewLineMargin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FundsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false matters: with true, LayoutInflater returns the parent
    // instead of the new view, and bind would search the wrong tree. The parent still supplies
    // layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.funds_item_souce_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_funds_del;
      TextView ivFundsDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFundsDel == null) {
        break missingId;
      }

      id = R.id.iv_funds_update;
      ImageView ivFundsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivFundsUpdate == null) {
        break missingId;
      }

      // No lookup happens for the background, so id keeps the previous value. That is harmless
      // because the next step sets id again before any break.
      RelativeLayout rlFundsBg = (RelativeLayout) rootView;

      id = R.id.rlt_item_tab;
      RelativeLayout rltItemTab = ViewBindings.findChildViewById(rootView, id);
      if (rltItemTab == null) {
        break missingId;
      }

      id = R.id.tv_fund_other_msg;
      AppTextView tvFundOtherMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFundOtherMsg == null) {
        break missingId;
      }

      // Resource ids match exactly as declared, including the capital letter in tv_funds_Edit, and
      // the found view must be an AppButton.
      id = R.id.tv_funds_Edit;
      AppButton tvFundsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsEdit == null) {
        break missingId;
      }

      id = R.id.tv_item_msg;
      AppTextView tvItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMsg == null) {
        break missingId;
      }

      id = R.id.tv_item_tab;
      AppTextView tvItemTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTab == null) {
        break missingId;
      }

      id = R.id.tv_item_tip;
      AppTextView tvItemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTip == null) {
        break missingId;
      }

      id = R.id.view_line_margin;
      View viewLineMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMargin == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rlFundsBg, which is why both fields
      // refer to one view.
      return new FundsItemBinding((RelativeLayout) rootView, ivFundsDel, ivFundsUpdate, rlFundsBg,
          rltItemTab, tvFundOtherMsg, tvFundsEdit, tvItemMsg, tvItemTab, tvItemTip,
          viewLineMargin);
    }
    // getResourceName returns the "package:type/entry" form. For example, if tv_item_tip is
    // absent, the message ends with "<package>:id/tv_item_tip", and viewLineMargin is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
