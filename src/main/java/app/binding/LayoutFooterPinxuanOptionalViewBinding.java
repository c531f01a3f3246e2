/*
 * Wraps layout_footer_pinxuan_optional_view, whose LinearLayout root doubles as the llPromo field
 * and holds the tv_add_product text view. inflate creates the tree and calls bind. bind casts the
 * root, looks up the one child by ID, and returns the binding or throws with that ID's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class LayoutFooterPinxuanOptionalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, the same object returned by getRoot.
   */
  @NonNull
  public final LinearLayout llPromo;

  @NonNull
  public final AppTextView tvAddProduct;

  private LayoutFooterPinxuanOptionalViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPromo, @NonNull AppTextView tvAddProduct) {
    this.rootView = rootView;
    this.llPromo = llPromo;
    this.tvAddProduct = tvAddProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterPinxuanOptionalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterPinxuanOptionalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually after inflating with attach false, so bind always sees the layout
    // root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_footer_pinxuan_optional_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterPinxuanOptionalViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root's own view is obtained
      // by cast; a root of any other type throws ClassCastException here, before any lookup.
      LinearLayout llPromo = (LinearLayout) rootView;

      // tv_add_product is the only child that can be reported as missing.
      id = R.id.tv_add_product;
      AppTextView tvAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProduct == null) {
        break missingId;
      }

      return new LayoutFooterPinxuanOptionalViewBinding((LinearLayout) rootView, llPromo,
          tvAddProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
