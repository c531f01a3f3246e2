/*
 * Exposes the LinearLayout root and the single ImageView of a small layout. inflate creates the
 * layout and may attach it to a parent. bind resolves the ImageView or throws, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShareCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView shareCountIcon;

  private ItemShareCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSharCount) {
    this.root = rootView;
    this.shareCountIcon = ivSharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShareCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the explicit addView, which is skipped unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_shar_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_shar_count;
      // There is only one lookup, so a failure here always reports iv_shar_count.
      ImageView shareCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareCountIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException instead of the
      // missing-view message.
      return new ItemShareCountBinding((LinearLayout) rootView, shareCountIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
