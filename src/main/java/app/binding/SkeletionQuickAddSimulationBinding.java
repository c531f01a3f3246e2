/*
 * Wraps the skeletion_quick_add_simulation layout, keeping only its LinearLayout root, because no
 * child views are bound. inflate inflates the layout and delegates to bind, which checks the root
 * for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class SkeletionQuickAddSimulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletionQuickAddSimulationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletionQuickAddSimulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletionQuickAddSimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeletion_quick_add_simulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletionQuickAddSimulationBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; this is the only check,
    // since no children are looked up.
    Objects.requireNonNull(rootView, "rootView");
    // The cast requires a LinearLayout root, or a ClassCastException is thrown.
    return new SkeletionQuickAddSimulationBinding((LinearLayout) rootView);
  }
}
