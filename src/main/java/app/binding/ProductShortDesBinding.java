/*
 * Binds the product short description layout: a FrameLayout container, a text view and a spacer
 * view. bind finds the three children by id and throws at the first missing one. Both inflate
 * overloads route through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 产品简短描述
 */
public final class ProductShortDesBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind fills it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout jkContainer;

  @NonNull
  public final TextView productSource;

  /**
   * Typed as plain View, so any view class under v_space satisfies the lookup.
   */
  @NonNull
  public final View shortSpace;

  private ProductShortDesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout jkContainer, @NonNull TextView productSource,
      @NonNull View shortSpace) {
    this.rootView = rootView;
    this.jkContainer = jkContainer;
    this.productSource = productSource;
    this.shortSpace = shortSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShortDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the root. It is added with addView only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ProductShortDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_short_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fl_jk_con, tv_product_source and v_space in that order. If tv_product_source is absent,
   * id is left on it and the message names it, while v_space is never looked up.
   */
  @NonNull
  public static ProductShortDesBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.fl_jk_con;
      FrameLayout jkContainer = ViewBindings.findChildViewById(rootView, id);
      if (jkContainer == null) {
        break missingId;
      }

      id = R.id.tv_product_source;
      TextView productSource = ViewBindings.findChildViewById(rootView, id);
      if (productSource == null) {
        break missingId;
      }

      id = R.id.v_short_space;
      View shortSpace = ViewBindings.findChildViewById(rootView, id);
      if (shortSpace == null) {
        break missingId;
      }

      return new ProductShortDesBinding((LinearLayout) rootView, jkContainer, productSource,
          shortSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
