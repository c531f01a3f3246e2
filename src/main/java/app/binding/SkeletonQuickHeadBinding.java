/*
 * Binds the skeletion_quick_frag_head layout, a LinearLayout root with three TextViews for a
 * product icon, a product name and a right-hand slot. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent, and passes it to bind. bind resolves each
 * ske_ id in order or throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SkeletonQuickHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at ske_product_icon must be a TextView or a subclass of it, since the lookup result
   * is assigned to that type.
   */
  @NonNull
  public final TextView productIconText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView rightText;

  private SkeletonQuickHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView skeProductIcon,
      @NonNull TextView skeProductName, @NonNull TextView skeRight) {
    this.rootView = rootView;
    this.productIconText = skeProductIcon;
    this.productNameText = skeProductName;
    this.rightText = skeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonQuickHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonQuickHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used as spelled in resources. attachToRoot stays false so bind receives
    // this view, not the parent.
    View root = inflater.inflate(R.layout.skeletion_quick_frag_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonQuickHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ske_product_icon;
      TextView skeProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (skeProductIcon == null) {
        break missingId;
      }

      id = R.id.ske_product_name;
      TextView skeProductName = ViewBindings.findChildViewById(rootView, id);
      if (skeProductName == null) {
        break missingId;
      }

      id = R.id.ske_right;
      TextView skeRight = ViewBindings.findChildViewById(rootView, id);
      if (skeRight == null) {
        break missingId;
      }

      return new SkeletonQuickHeadBinding((LinearLayout) rootView, skeProductIcon, skeProductName,
          skeRight);
    }
    // id still holds the last value assigned, e.g. R.id.ske_right when the first two lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
