/*
 * Wraps an inflated footer view tree in a typed holder. inflate builds the tree and passes its
 * root to bind, which looks up no children and only wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class FooterPinxuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast to LinearLayout for
   * both constructor arguments.
   */
  @NonNull
  public final LinearLayout promoLayout;

  private FooterPinxuanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPromo) {
    this.rootView = rootView;
    this.promoLayout = llPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPinxuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPinxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below does the
    // attaching, and it throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.layout_footer_pinxuan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPinxuanBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayout, this cast throws ClassCastException.
    LinearLayout llPromo = (LinearLayout) rootView;

    return new FooterPinxuanBinding((LinearLayout) rootView, llPromo);
  }
}
