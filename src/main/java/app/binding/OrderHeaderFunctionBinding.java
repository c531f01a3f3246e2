/*
 * Builds a typed holder for layout_order_header_function: a ConstraintLayout root plus image,
 * frame, relative, linear and text views found inside it. inflate builds the tree and hands the
 * root to bind. bind resolves thirteen child ids in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. getRoot and layoutFunction both return the root;
 * every other field comes from a lookup by id. If a layout change removes any of these ids, bind
 * fails for every caller; changing the type of the view behind one fails the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class OrderHeaderFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMerge;

  @NonNull
  public final ImageView ivFunctionClose;

  @NonNull
  public final ImageView ivFunctionSeparateClose;

  @NonNull
  public final ImageView ivMergeOrder;

  @NonNull
  public final ImageView ivOrderStyle;

  /**
   * Held as a FrameLayout. The view with id iv_search_del must be a FrameLayout or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivSearchDel;

  /**
   * This is the same object as rootView. bind casts the root for this field instead of looking it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout layoutFunction;

  @NonNull
  public final FrameLayout layoutFunctionBubble;

  @NonNull
  public final FrameLayout layoutFunctionSeparate;

  @NonNull
  public final RelativeLayout layoutOrderFunction;

  @NonNull
  public final LinearLayout layoutStatus;

  /**
   * Held as an AppTextView. The view with id rv_product_search must be of that type, because the
   * assignment in bind enforces it at run time.
   */
  @NonNull
  public final AppTextView rvProductSearch;

  @NonNull
  public final TextView tvMergeMsg;

  @NonNull
  public final TextView tvShowNewCard;

  private OrderHeaderFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMerge, @NonNull ImageView ivFunctionClose,
      @NonNull ImageView ivFunctionSeparateClose, @NonNull ImageView ivMergeOrder,
      @NonNull ImageView ivOrderStyle, @NonNull FrameLayout ivSearchDel,
      @NonNull ConstraintLayout layoutFunction, @NonNull FrameLayout layoutFunctionBubble,
      @NonNull FrameLayout layoutFunctionSeparate, @NonNull RelativeLayout layoutOrderFunction,
      @NonNull LinearLayout layoutStatus, @NonNull AppTextView rvProductSearch,
      @NonNull TextView tvMergeMsg, @NonNull TextView tvShowNewCard) {
    this.rootView = rootView;
    this.iconMerge = iconMerge;
    this.ivFunctionClose = ivFunctionClose;
    this.ivFunctionSeparateClose = ivFunctionSeparateClose;
    this.ivMergeOrder = ivMergeOrder;
    this.ivOrderStyle = ivOrderStyle;
    this.ivSearchDel = ivSearchDel;
    this.layoutFunction = layoutFunction;
    this.layoutFunctionBubble = layoutFunctionBubble;
    this.layoutFunctionSeparate = layoutFunctionSeparate;
    this.layoutOrderFunction = layoutOrderFunction;
    this.layoutStatus = layoutStatus;
    this.rvProductSearch = rvProductSearch;
    this.tvMergeMsg = tvMergeMsg;
    this.tvShowNewCard = tvShowNewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHeaderFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHeaderFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it. attachToRoot stays
    // false so that addView below does the attaching, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_order_header_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHeaderFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before looking it up, so a break leaves id at the view that failed. For
    // example, if layout_status is missing, nine lookups have passed, id equals
    // R.id.layout_status, and rv_product_search and the views after it are never searched.
    missingId: {
      id = R.id.icon_merge;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException on this assignment instead of returning null.
      ImageView iconMerge = ViewBindings.findChildViewById(rootView, id);
      if (iconMerge == null) {
        break missingId;
      }

      id = R.id.iv_function_close;
      ImageView ivFunctionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionClose == null) {
        break missingId;
      }

      id = R.id.iv_function_separate_close;
      ImageView ivFunctionSeparateClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionSeparateClose == null) {
        break missingId;
      }

      id = R.id.iv_merge_order;
      ImageView ivMergeOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivMergeOrder == null) {
        break missingId;
      }

      id = R.id.iv_order_style;
      ImageView ivOrderStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStyle == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      FrameLayout ivSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup, so this step never changes id and cannot reach
      // the missing-view error. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutFunction = (ConstraintLayout) rootView;

      id = R.id.layout_function_bubble;
      FrameLayout layoutFunctionBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionBubble == null) {
        break missingId;
      }

      id = R.id.layout_function_separate;
      FrameLayout layoutFunctionSeparate = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionSeparate == null) {
        break missingId;
      }

      id = R.id.layout_order_function;
      RelativeLayout layoutOrderFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderFunction == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.rv_product_search;
      AppTextView rvProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvProductSearch == null) {
        break missingId;
      }

      id = R.id.tv_merge_msg;
      TextView tvMergeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeMsg == null) {
        break missingId;
      }

      id = R.id.tv_show_new_card;
      TextView tvShowNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNewCard == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The root is passed twice, as
      // rootView and as layoutFunction, and its cast here repeats the one made above.
      return new OrderHeaderFunctionBinding((ConstraintLayout) rootView, iconMerge, ivFunctionClose,
          ivFunctionSeparateClose, ivMergeOrder, ivOrderStyle, ivSearchDel, layoutFunction,
          layoutFunctionBubble, layoutFunctionSeparate, layoutOrderFunction, layoutStatus,
          rvProductSearch, tvMergeMsg, tvShowNewCard);
    }
    // This is reached only through a break. getResourceName expands the saved id into
    // package:type/name, so the exception names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
