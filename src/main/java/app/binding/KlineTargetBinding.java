/*
 * Wraps the kline_target_layout view tree in a typed holder. inflate builds the tree and passes
 * its root to bind. bind looks up the single required TextView by id and throws
 * NullPointerException if it is absent; otherwise it returns a holder exposing the LinearLayout
 * root and that view.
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

public final class KlineTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabTargetItem;

  private KlineTargetBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTargetItem) {
    this.rootView = rootView;
    this.tabTargetItem = tabTargetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kline_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineTargetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.tab_target_item;
      // findChildViewById returns a generic type, so a view with this id of a type other than
      // TextView throws ClassCastException on this assignment.
      TextView tabTargetItem = ViewBindings.findChildViewById(rootView, id);
      if (tabTargetItem == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new KlineTargetBinding((LinearLayout) rootView, tabTargetItem);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
