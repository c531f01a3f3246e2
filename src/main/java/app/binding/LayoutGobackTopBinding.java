/*
 * Wraps a TintLinearLayout root and the TintImageView under it from R.layout.layout_goback_top.
 * inflate produces the root, and bind resolves the child and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class LayoutGobackTopBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintImageView ivGobackTop;

  /**
   * Refers to the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final TintLinearLayout lineGobackTop;

  private LayoutGobackTopBinding(@NonNull TintLinearLayout rootView,
      @NonNull TintImageView ivGobackTop, @NonNull TintLinearLayout lineGobackTop) {
    this.rootView = rootView;
    this.ivGobackTop = ivGobackTop;
    this.lineGobackTop = lineGobackTop;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGobackTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the image needs a lookup; lineGobackTop is taken from the root directly below.
      id = R.id.iv_goback_top;
      TintImageView ivGobackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGobackTop == null) {
        break missingId;
      }

      // Casting rootView instead of searching for it makes lineGobackTop and getRoot() return one
      // view, so changes through either affect the whole layout.
      TintLinearLayout lineGobackTop = (TintLinearLayout) rootView;

      return new LayoutGobackTopBinding((TintLinearLayout) rootView, ivGobackTop, lineGobackTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGobackTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGobackTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_goback_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
