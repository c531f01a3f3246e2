/*
 * Turns the item_order_merge_content layout into references to its LinearLayout root and ten child
 * views: a FrameLayout, three ImageViews, two LinearLayouts, a RecyclerView and three TextViews.
 * inflate builds the tree and hands the root to bind. bind looks the views up in field order and
 * stops at the first missing id, throwing with its resource name; otherwise it passes all ten to
 * the private constructor. The binding only holds references and sets no adapter, listener or
 * text, so callers fill the views after obtaining it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemOrderMergeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHoldOpt;

  @NonNull
  public final ImageView ivHoldClose;

  @NonNull
  public final ImageView ivProductStatus;

  @NonNull
  public final ImageView ivProductType;

  @NonNull
  public final LinearLayout layoutHoverHeadTitle;

  @NonNull
  public final LinearLayout layoutMergeHead;

  /**
   * This class attaches no adapter to the list, so rows appear only after a caller sets one.
   */
  @NonNull
  public final RecyclerView recyProductOrder;

  @NonNull
  public final TextView tvAllClose;

  @NonNull
  public final TextView tvHoldProductCode;

  @NonNull
  public final TextView tvHoldProductPl;

  private ItemOrderMergeContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOpt, @NonNull ImageView ivHoldClose,
      @NonNull ImageView ivProductStatus, @NonNull ImageView ivProductType,
      @NonNull LinearLayout layoutHoverHeadTitle, @NonNull LinearLayout layoutMergeHead,
      @NonNull RecyclerView recyProductOrder, @NonNull TextView tvAllClose,
      @NonNull TextView tvHoldProductCode, @NonNull TextView tvHoldProductPl) {
    this.rootView = rootView;
    this.flHoldOpt = flHoldOpt;
    this.ivHoldClose = ivHoldClose;
    this.ivProductStatus = ivProductStatus;
    this.ivProductType = ivProductType;
    this.layoutHoverHeadTitle = layoutHoverHeadTitle;
    this.layoutMergeHead = layoutMergeHead;
    this.recyProductOrder = recyProductOrder;
    this.tvAllClose = tvAllClose;
    this.tvHoldProductCode = tvHoldProductCode;
    this.tvHoldProductPl = tvHoldProductPl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMergeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflater has no parent to build layout params
    // from, so layout attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMergeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_order_merge_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMergeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_hold_opt;
      // fl_hold_opt is the first id checked, so a layout lacking it is reported as missing
      // fl_hold_opt even if later views are also absent.
      FrameLayout flHoldOpt = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOpt == null) {
        break missingId;
      }

      id = R.id.iv_hold_close;
      ImageView ivHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldClose == null) {
        break missingId;
      }

      id = R.id.iv_product_status;
      ImageView ivProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivProductStatus == null) {
        break missingId;
      }

      id = R.id.iv_product_type;
      ImageView ivProductType = ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
        break missingId;
      }

      id = R.id.layout_hover_head_title;
      LinearLayout layoutHoverHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoverHeadTitle == null) {
        break missingId;
      }

      id = R.id.layout_merge_head;
      LinearLayout layoutMergeHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutMergeHead == null) {
        break missingId;
      }

      // The view with id recy_product_order must be a RecyclerView. Another class there fails with
      // ClassCastException at this assignment, not with the missing-view message.
      id = R.id.recy_product_order;
      RecyclerView recyProductOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyProductOrder == null) {
        break missingId;
      }

      id = R.id.tv_all_close;
      TextView tvAllClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClose == null) {
        break missingId;
      }

      id = R.id.tv_hold_product_code;
      TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProductCode == null) {
        break missingId;
      }

      id = R.id.tv_hold_product_pl;
      TextView tvHoldProductPl = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProductPl == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a wrong root class surfaces as
      // ClassCastException here rather than earlier.
      return new ItemOrderMergeContentBinding((LinearLayout) rootView, flHoldOpt, ivHoldClose,
          ivProductStatus, ivProductType, layoutHoverHeadTitle, layoutMergeHead, recyProductOrder,
          tvAllClose, tvHoldProductCode, tvHoldProductPl);
    }
    // For example, if tv_all_close is absent, id holds R.id.tv_all_close and tv_hold_product_code
    // and tv_hold_product_pl are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
