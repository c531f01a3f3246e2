/*
 * Binds the product index color item layout, exposing its arrow icon, color layout, name text and
 * color view as typed final fields. inflate creates the layout and passes the root to bind. bind
 * resolves all four children by ID and throws a NullPointerException naming the first absent one.
 * A returned binding therefore always holds every view, and getRoot gives the root as a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductIndexColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorArrowIcon;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RCImageView colorView;

  /**
   * Private; bind is the single caller, and parameter names mirror the layout IDs as they stand,
   * such as ivColorArror.
   */
  private ProductIndexColorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColorArror,
      @NonNull LinearLayout llColorLayout, @NonNull AppCompatTextView tvName,
      @NonNull RCImageView viewColor) {
    this.rootView = rootView;
    this.colorArrowIcon = ivColorArror;
    this.colorLayout = llColorLayout;
    this.nameText = tvName;
    this.colorView = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIndexColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this item's root, which bind expects; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_product_index_style_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexColorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // A break leaves this block with id on the lookup that returned null; e.g. if iv_color_arror
    // and ll_color_layout are found but tv_name is not, R.id.tv_name is reported.
    missingId: {
      id = R.id.iv_color_arror;
      ImageView ivColorArror = ViewBindings.findChildViewById(rootView, id);
      if (ivColorArror == null) {
        break missingId;
      }

      id = R.id.ll_color_layout;
      LinearLayout llColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llColorLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_color;
      RCImageView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ProductIndexColorItemBinding((LinearLayout) rootView, ivColorArror, llColorLayout,
          tvName, viewColor);
    }
    // Reached only via a break, turning the missing numeric ID into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
