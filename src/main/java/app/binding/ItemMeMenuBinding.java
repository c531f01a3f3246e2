/*
 * Wraps an inflated item_me_menu row and its title text and dot view as typed fields. inflate
 * builds the row and calls bind, which checks both children before constructing the binding and
 * throws, naming the first one missing.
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

/**
 * Binding for item_me_menu, one entry of the "me" tab menu.
 */
public final class ItemMeMenuBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMeMenuTitle;

  @NonNull
  public final View vMeMenuRedDot;

  private ItemMeMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMeMenuTitle,
      @NonNull View vMeMenuRedDot) {
    this.rootView = rootView;
    this.tvMeMenuTitle = tvMeMenuTitle;
    this.vMeMenuRedDot = vMeMenuRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers pass the parent explicitly; with
   * attachToParent false the row is returned unattached, with layout parameters taken from the
   * parent.
   */
  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_me_menu_title;
      TextView tvMeMenuTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeMenuTitle == null) {
        break missingId;
      }

      // vMeMenuRedDot is typed as a plain View, so a view of any kind carrying that id satisfies
      // the check.
      id = R.id.v_me_menu_red_dot;
      View vMeMenuRedDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vMeMenuRedDot == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws.
      return new ItemMeMenuBinding((LinearLayout) rootView, tvMeMenuTitle, vMeMenuRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
