/*
 * Binds a layout made of a FrameLayout root and one AppCompatImageView child. inflate builds the
 * tree, may add it to a parent, and hands it to bind, which finds the image or throws with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewpagerPlacardContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView placardContentImage;

  private ItemViewpagerPlacardContentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPlacardContent) {
    this.root = rootView;
    this.placardContentImage = ivPlacardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemViewpagerPlacardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerPlacardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only informs layout params here. With attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_viewpager_placard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerPlacardContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_placard_content;
      AppCompatImageView placardContentImage = ViewBindings.findChildViewById(rootView, id);
      if (placardContentImage == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a FrameLayout.
      return new ItemViewpagerPlacardContentBinding((FrameLayout) rootView, placardContentImage);
    }
    // Reached only when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
