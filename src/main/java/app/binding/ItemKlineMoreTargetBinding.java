/*
 * Wraps a layout whose LinearLayout root holds one required TextView, and exposes both. The
 * inflate overloads create the view and pass it to bind, which throws with the resource name if
 * the TextView is absent.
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

public final class ItemKlineMoreTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView targetItemText;

  private ItemKlineMoreTargetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabTargetItem) {
    this.root = rootView;
    this.targetItemText = tabTargetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemKlineMoreTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineMoreTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent is used only for layout params. Attaching, when requested, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kline_more_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineMoreTargetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_target_item;
      // The lookup searches rootView's children and their descendants. An id placed on the root
      // itself is not found and leads to the exception below.
      TextView targetItemText = ViewBindings.findChildViewById(rootView, id);
      if (targetItemText == null) {
        break missingId;
      }

      return new ItemKlineMoreTargetBinding((LinearLayout) rootView, targetItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
