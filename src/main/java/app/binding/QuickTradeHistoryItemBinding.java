/*
 * Binds one quick-trade history row, rooted in a TintLinearLayout, to ten typed child views: three
 * images, five text views and two layouts. inflate produces the row, and bind finds the children
 * by id in a fixed order. It constructs the binding only if none is missing and otherwise throws
 * with the name of the first missing id. All fields are final and are assigned once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class QuickTradeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout infoView01;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivTypeBuy;

  /**
   * A child LinearLayout with the root_view id. It is a different view from the outer root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootViewLayout;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSafeMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeBuy;

  /**
   * The parameter names cross over the field names. rootView_ is the outer root and is stored in
   * rootView, while the parameter called rootView is the inner root_view child and is stored in
   * rootViewLayout. Keep the argument order in bind in step with this.
   */
  private QuickTradeHistoryItemBinding(@NonNull TintLinearLayout rootView_,
      @NonNull LinearLayout infoView01, @NonNull ImageView ivCredit, @NonNull ImageView ivProduct,
      @NonNull ImageView ivTypeBuy, @NonNull LinearLayout rootView,
      @NonNull TextView tvMakeMoney, @NonNull TextView tvProduct, @NonNull TextView tvSafeMsg,
      @NonNull TextView tvTime, @NonNull TextView tvTypeBuy) {
    this.rootView = rootView_;
    this.infoView01 = infoView01;
    this.ivCredit = ivCredit;
    this.ivProduct = ivProduct;
    this.ivTypeBuy = ivTypeBuy;
    this.rootViewLayout = rootView;
    this.tvMakeMoney = tvMakeMoney;
    this.tvProduct = tvProduct;
    this.tvSafeMsg = tvSafeMsg;
    this.tvTime = tvTime;
    this.tvTypeBuy = tvTypeBuy;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the row root. The parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_quick_trade_history, parent, false);
    // Attaching calls addView on parent directly, so attachToParent set to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from infoView01 to tv_typeBuy. id is updated before each one, so a break leaves
    // it holding the id that just came back null.
    missingId: {
      id = R.id.infoView01;
      LinearLayout infoView01 = ViewBindings.findChildViewById(rootView, id);
      if (infoView01 == null) {
        break missingId;
      }

      id = R.id.iv_credit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_typeBuy;
      ImageView ivTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBuy == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so rootViewLayout
      // is the inner child with this id and never the outer root.
      id = R.id.root_view;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_makeMoney;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_safe_msg;
      TextView tvSafeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_typeBuy;
      TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBuy == null) {
        break missingId;
      }

      // The cast needs a TintLinearLayout root. rootViewLayout goes into the sixth slot, where the
      // constructor expects the inner layout.
      return new QuickTradeHistoryItemBinding((TintLinearLayout) rootView, infoView01, ivCredit,
          ivProduct, ivTypeBuy, rootViewLayout, tvMakeMoney, tvProduct, tvSafeMsg, tvTime,
          tvTypeBuy);
    }
    // Reached only after a break. For example, a row lacking tv_safe_msg reports that name even if
    // tv_time is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
