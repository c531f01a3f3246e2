/*
 * Binds the single tab_target_item text view inside the LinearLayout root of
 * kline_target_land_layout. inflate builds the views and calls bind, which looks up that one
 * child. It returns the binding, or throws an exception naming tab_target_item if the child is
 * absent.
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

public final class KlineTargetLandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabTargetItem;

  private KlineTargetLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabTargetItem) {
    this.rootView = rootView;
    this.tabTargetItem = tabTargetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineTargetLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller gets a detached root and must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineTargetLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView is called separately, so bind receives the layout
    // root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.kline_target_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineTargetLandLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With one lookup, the only ID that can ever be reported is tab_target_item.
    missingId: {
      id = R.id.tab_target_item;
      TextView tabTargetItem = ViewBindings.findChildViewById(rootView, id);
      if (tabTargetItem == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a LinearLayout.
      return new KlineTargetLandLayoutBinding((LinearLayout) rootView, tabTargetItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
