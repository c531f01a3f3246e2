/*
 * Binds the item_order_dynamic_title layout: inflate builds the tree, and bind resolves five
 * children by id and reuses the root LinearLayout for headTitleLayout. The lookups follow the
 * order of the id assignments, so when several views are missing only the first is reported. The
 * error carries that id's resource name.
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

public final class OrderDynamicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout holdOptFrame;

  @NonNull
  public final RVNestHorizontalScrollView rightTitleScroll;

  @NonNull
  public final ImageView nextItemIcon;

  @NonNull
  public final LinearLayout headTitleLayout;

  @NonNull
  public final LinearLayout rightScrollLayout;

  @NonNull
  public final TextView productNameText;

  private OrderDynamicTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOpt, @NonNull RVNestHorizontalScrollView hsRightTitle,
      @NonNull ImageView ivNextItem, @NonNull LinearLayout layoutHeadTitle,
      @NonNull LinearLayout rightScroll, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.holdOptFrame = flHoldOpt;
    this.rightTitleScroll = hsRightTitle;
    this.nextItemIcon = ivNextItem;
    this.headTitleLayout = layoutHeadTitle;
    this.rightScrollLayout = rightScroll;
    this.productNameText = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDynamicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDynamicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, and the attach happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_dynamic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDynamicTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_hold_opt;
      FrameLayout holdOptFrame = ViewBindings.findChildViewById(rootView, id);
      if (holdOptFrame == null) {
        break missingId;
      }

      id = R.id.hs_right_title;
      // The generic lookup types the found view as RVNestHorizontalScrollView, so a view of
      // another class under this id throws ClassCastException.
      RVNestHorizontalScrollView rightTitleScroll = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleScroll == null) {
        break missingId;
      }

      id = R.id.iv_next_item;
      ImageView nextItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextItemIcon == null) {
        break missingId;
      }

      // headTitleLayout is the root, not a child, so it and the private rootView are the same
      // object. A root that is not a LinearLayout throws ClassCastException here, after three
      // lookups have already passed.
      LinearLayout headTitleLayout = (LinearLayout) rootView;

      // For example, with fl_hold_opt, hs_right_title and iv_next_item present but right_scroll
      // missing, id becomes R.id.right_scroll. The break skips the remaining lookup, so the
      // message names right_scroll even if tv_product_name is missing too.
      id = R.id.right_scroll;
      LinearLayout rightScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightScrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // The arguments are positional and follow the constructor order. Reordering either side
      // would silently swap views of the same type, such as the two LinearLayouts.
      return new OrderDynamicTitleBinding((LinearLayout) rootView, holdOptFrame, rightTitleScroll,
          nextItemIcon, headTitleLayout, rightScrollLayout, productNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
