/*
 * Binds the item_order_pending_content layout, whose LinearLayout root is exposed both through
 * getRoot() and as llPendingItemBg, to eight child views. Among them are a horizontal
 * RVNestHorizontalScrollView, the LinearLayout ll_right_scroll, and the tv_hold_product_code text
 * view. inflate builds the tree and passes the root to bind. bind fills every field in a fixed
 * order, or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

public final class OrderPendingContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHoldOtherInfo;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llHoldClose;

  @NonNull
  public final LinearLayout llHoldTopLayout;

  /**
   * This field holds the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llPendingItemBg;

  @NonNull
  public final LinearLayout llRightScroll;

  @NonNull
  public final RVNestHorizontalScrollView rightNestHsv;

  @NonNull
  public final TextView tvHoldProductCode;

  private OrderPendingContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOtherInfo, @NonNull ImageView imgQuan, @NonNull ImageView ivCopy,
      @NonNull LinearLayout llHoldClose, @NonNull LinearLayout llHoldTopLayout,
      @NonNull LinearLayout llPendingItemBg, @NonNull LinearLayout llRightScroll,
      @NonNull RVNestHorizontalScrollView rightNestHsv, @NonNull TextView tvHoldProductCode) {
    this.rootView = rootView;
    this.flHoldOtherInfo = flHoldOtherInfo;
    this.imgQuan = imgQuan;
    this.ivCopy = ivCopy;
    this.llHoldClose = llHoldClose;
    this.llHoldTopLayout = llHoldTopLayout;
    this.llPendingItemBg = llPendingItemBg;
    this.llRightScroll = llRightScroll;
    this.rightNestHsv = rightNestHsv;
    this.tvHoldProductCode = tvHoldProductCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPendingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPendingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, so parent must
    // be non-null in that case; otherwise the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.item_order_pending_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPendingContentBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      id = R.id.fl_hold_other_info;
      FrameLayout flHoldOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOtherInfo == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and must match the layout exactly; a
      // mismatch ends bind with a message naming imgQuan.
      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_hold_close;
      LinearLayout llHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (llHoldClose == null) {
        break missingId;
      }

      id = R.id.ll_hold_top_layout;
      LinearLayout llHoldTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHoldTopLayout == null) {
        break missingId;
      }

      // The root is cast at this point, after five children have been found. A non-LinearLayout
      // root therefore fails with a ClassCastException here, but a missing fl_hold_other_info,
      // imgQuan, iv_copy, ll_hold_close or ll_hold_top_layout is still reported first.
      LinearLayout llPendingItemBg = (LinearLayout) rootView;

      id = R.id.ll_right_scroll;
      LinearLayout llRightScroll = ViewBindings.findChildViewById(rootView, id);
      if (llRightScroll == null) {
        break missingId;
      }

      id = R.id.right_nest_hsv;
      // The RVNestHorizontalScrollView type is checked only when the result is assigned; a
      // right_nest_hsv of another class fails with a ClassCastException.
      RVNestHorizontalScrollView rightNestHsv = ViewBindings.findChildViewById(rootView, id);
      if (rightNestHsv == null) {
        break missingId;
      }

      id = R.id.tv_hold_product_code;
      TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldProductCode == null) {
        break missingId;
      }

      // rootView is cast a second time, and the constructor receives the root twice, as rootView
      // and as llPendingItemBg.
      return new OrderPendingContentBinding((LinearLayout) rootView, flHoldOtherInfo, imgQuan,
          ivCopy, llHoldClose, llHoldTopLayout, llPendingItemBg, llRightScroll, rightNestHsv,
          tvHoldProductCode);
    }
    // For example, if only tv_hold_product_code is absent, every earlier lookup succeeds, id keeps
    // R.id.tv_hold_product_code, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
