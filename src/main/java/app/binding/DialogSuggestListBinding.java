/*
 * Binds the dialog_suggest_list layout, whose root is an RCRelativeLayout, to fields for a close
 * icon, a RecyclerView, a hint text and a divider view. inflate creates the layout and calls bind.
 * bind looks up the four children in order and throws a NullPointerException naming the first one
 * that is absent. Ids come from two R classes: the imported one supplies only iv_close, and the
 * fully qualified application R class supplies the layout and the other ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class DialogSuggestListBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerDataList;

  @NonNull
  public final TextView hintDesc;

  /**
   * Bound from the id view_line and held only as a plain View.
   */
  @NonNull
  public final View divider;

  private DialogSuggestListBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView recyclerDataList,
      @NonNull TextView hintDesc, @NonNull View divider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerDataList = recyclerDataList;
    this.hintDesc = hintDesc;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Names the application R class in full, because the imported R here is a different resource
    // class. Both classes must resolve at build time.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_suggest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close icon, list, hint, divider. The first one missing ends the block with id
    // holding its value.
    missingId: {
      // This id comes from the imported R class, unlike the later ones. getResourceName in the
      // error path still reports it under its own package name.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.recycler_data_list;
      RecyclerView recyclerDataList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDataList == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_hint_desc;
      TextView hintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hintDesc == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the root to be an RCRelativeLayout. No lookup checks the root, so a
      // different root class fails with ClassCastException.
      return new DialogSuggestListBinding((RCRelativeLayout) rootView, closeIcon, recyclerDataList,
          hintDesc, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
