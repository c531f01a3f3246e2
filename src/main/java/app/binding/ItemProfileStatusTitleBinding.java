/*
 * Binds the item_profile_status_title layout, a LinearLayout root that holds a title TextView and
 * a spacer view, both required. inflate creates the tree, and bind resolves the two IDs. If either
 * is missing, bind throws a NullPointerException naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileStatusTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so bind needs no cast here and accepts any view class that carries this
   * ID.
   */
  @NonNull
  public final View space;

  private ItemProfileStatusTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull View space) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileStatusTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStatusTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_status_title, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileStatusTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break leaves the failing ID there for the
    // message below.
    missingId: {
      id = R.id.tv_profile_status_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_profile_status_space;
      // No cast is applied, so the only way this step fails is a missing ID.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException instead
      // of the missing-view error.
      return new ItemProfileStatusTitleBinding((LinearLayout) rootView, titleText, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
