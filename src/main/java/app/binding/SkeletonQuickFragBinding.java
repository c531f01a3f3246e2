/*
 * Wraps the skeletion_quick_frag_lf layout, whose root is a LinearLayout with no referenced
 * children. The binding therefore holds only the root. bind needs no lookups and only checks for
 * null.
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

public final class SkeletonQuickFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonQuickFragBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonQuickFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonQuickFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below so the returned view is always the layout root; true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.skeletion_quick_frag_lf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonQuickFragBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new SkeletonQuickFragBinding((LinearLayout) rootView);
  }
}
