/*
 * Binds layout_order_merge_item_body to public fields. Its LinearLayout root contains a
 * FrameLayout, several ImageViews, two inner LinearLayouts, an RVNestHorizontalScrollView and a
 * TextView. inflate creates the view tree, and bind resolves each child by id in a fixed order.
 * bind throws a NullPointerException naming the first absent id. llOrderTopLayout is the root
 * itself, so it is the same view as getRoot().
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderMergeItemBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHoldOpt;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivHoldClose;

  @NonNull
  public final ImageView ivNextItem;

  @NonNull
  public final LinearLayout layoutIcon;

  /**
   * Typed ImageView, so the view with id ll_hold_close must be an ImageView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView llHoldClose;

  @NonNull
  public final LinearLayout llOrderTopLayout;

  @NonNull
  public final LinearLayout llRightScroll;

  /**
   * The view with id right_nest_hsv must be an RVNestHorizontalScrollView; this binding only
   * stores the reference and configures nothing on it.
   */
  @NonNull
  public final RVNestHorizontalScrollView rightNestHsv;

  @NonNull
  public final TextView tvCowName;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees every argument is
   * non-null.
   */
  private OrderMergeItemBodyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOpt, @NonNull ImageView imgQuan, @NonNull ImageView ivEntrust,
      @NonNull ImageView ivHoldClose, @NonNull ImageView ivNextItem,
      @NonNull LinearLayout layoutIcon, @NonNull ImageView llHoldClose,
      @NonNull LinearLayout llOrderTopLayout, @NonNull LinearLayout llRightScroll,
      @NonNull RVNestHorizontalScrollView rightNestHsv, @NonNull TextView tvCowName) {
    this.rootView = rootView;
    this.flHoldOpt = flHoldOpt;
    this.imgQuan = imgQuan;
    this.ivEntrust = ivEntrust;
    this.ivHoldClose = ivHoldClose;
    this.ivNextItem = ivNextItem;
    this.layoutIcon = layoutIcon;
    this.llHoldClose = llHoldClose;
    this.llOrderTopLayout = llOrderTopLayout;
    this.llRightScroll = llRightScroll;
    this.rightNestHsv = rightNestHsv;
    this.tvCowName = tvCowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMergeItemBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderMergeItemBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent. parent still supplies LayoutParams, and when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_order_merge_item_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMergeItemBodyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each search, so after a break it identifies the failed
    // lookup for the message below.
    missingId: {
      id = R.id.fl_hold_opt;
      FrameLayout flHoldOpt = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOpt == null) {
        break missingId;
      }

      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_hold_close;
      ImageView ivHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldClose == null) {
        break missingId;
      }

      id = R.id.iv_next_item;
      ImageView ivNextItem = ViewBindings.findChildViewById(rootView, id);
      if (ivNextItem == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.ll_hold_close;
      ImageView llHoldClose = ViewBindings.findChildViewById(rootView, id);
      if (llHoldClose == null) {
        break missingId;
      }

      // Assigned from rootView instead of searched, because findChildViewById skips the root. A
      // root that is not a LinearLayout throws ClassCastException here, after the first seven
      // lookups have already succeeded.
      LinearLayout llOrderTopLayout = (LinearLayout) rootView;

      id = R.id.ll_right_scroll;
      LinearLayout llRightScroll = ViewBindings.findChildViewById(rootView, id);
      if (llRightScroll == null) {
        break missingId;
      }

      id = R.id.right_nest_hsv;
      RVNestHorizontalScrollView rightNestHsv = ViewBindings.findChildViewById(rootView, id);
      if (rightNestHsv == null) {
        break missingId;
      }

      id = R.id.tv_cow_name;
      TextView tvCowName = ViewBindings.findChildViewById(rootView, id);
      if (tvCowName == null) {
        break missingId;
      }

      // Reached only when all ten searched views were found. The root is passed twice, as rootView
      // and as llOrderTopLayout.
      return new OrderMergeItemBodyBinding((LinearLayout) rootView, flHoldOpt, imgQuan, ivEntrust,
          ivHoldClose, ivNextItem, layoutIcon, llHoldClose, llOrderTopLayout, llRightScroll,
          rightNestHsv, tvCowName);
    }
    // The resource name of the id left over from the failed lookup becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
