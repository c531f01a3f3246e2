/*
 * Binds a RelativeLayout-rooted layout holding a LinearLayout and two AppCompatTextView children,
 * and exposes the root again as rlSubscribe. inflate creates the view tree from the layout in the
 * fully qualified R class, then calls bind. bind resolves the three children by id and throws,
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class ProductManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Same object as rootView; bind assigns it by cast.
   */
  @NonNull
  public final RelativeLayout rlSubscribe;

  @NonNull
  public final AppCompatTextView textItem;

  @NonNull
  public final AppCompatTextView textOptFullName;

  private ProductManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull RelativeLayout rlSubscribe,
      @NonNull AppCompatTextView textItem, @NonNull AppCompatTextView textOptFullName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.rlSubscribe = rlSubscribe;
    this.textItem = textItem;
    this.textOptFullName = textOptFullName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, not from the imported one.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.product_manager_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductManagerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // This id comes from the imported R class, while text_item and text_opt_full_name use the
      // fully qualified one. findChildViewById compares only the int value against views below
      // rootView.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById does not match rootView itself; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlSubscribe = (RelativeLayout) rootView;

      id = com.rynatsa.xtrendlite.R.id.text_item;
      AppCompatTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.text_opt_full_name;
      AppCompatTextView textOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (textOptFullName == null) {
        break missingId;
      }

      return new ProductManagerItemBinding((RelativeLayout) rootView, layoutItem, rlSubscribe,
          textItem, textOptFullName);
    }
    // getResourceName resolves the id through rootView's resources, whichever R class supplied it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
