/*
 * Binds R.layout.tab_layout_title_16_red_task: a TintRelativeLayout root with an ImageView and an
 * UnderLineTextView beneath it. inflate builds the tree and passes it to bind, which resolves both
 * ids in turn. It then builds the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class TabLayoutTitle16RedTaskBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView ivTabLayoutRed;

  /**
   * Bound through the platform id android.R.id.text1 rather than an id of this app, so the layout
   * must give its title view that platform id.
   */
  @NonNull
  public final UnderLineTextView titleText;

  private TabLayoutTitle16RedTaskBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView ivTabLayoutRed, @NonNull UnderLineTextView titleText) {
    this.rootView = rootView;
    this.ivTabLayoutRed = ivTabLayoutRed;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutTitle16RedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutTitle16RedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_title_16_red_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutTitle16RedTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tab_layout_red;
      ImageView ivTabLayoutRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLayoutRed == null) {
        break missingId;
      }

      // Because this is a platform id, a missing title is reported with the name android:id/text1,
      // not a name from the app's own package.
      id = android.R.id.text1;
      UnderLineTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TintRelativeLayout; any other class fails with
      // ClassCastException.
      return new TabLayoutTitle16RedTaskBinding((TintRelativeLayout) rootView, ivTabLayoutRed,
          titleText);
    }
    // Resolves whichever of the two ids failed last into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
