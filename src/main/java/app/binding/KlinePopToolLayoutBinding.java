/*
 * Binds the kline_pop_tool_layout layout, a FrameLayout root holding one RecyclerView with id
 * rv_tool_list. inflate creates the tree and calls bind, and bind either wraps the root with that
 * list or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class KlinePopToolLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Exposes the RecyclerView so callers can set its adapter and layout manager. This binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView toolList;

  private KlinePopToolLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvToolList) {
    this.root = rootView;
    this.toolList = rvToolList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static KlinePopToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlinePopToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.kline_pop_tool_layout, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlinePopToolLayoutBinding bind(@NonNull View rootView) {
    // The id is set before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_tool_list;
      // The search covers only views below the root, so the root's own id would not match.
      RecyclerView rvToolList = ViewBindings.findChildViewById(rootView, id);
      if (rvToolList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new KlinePopToolLayoutBinding((FrameLayout) rootView, rvToolList);
    }
    // Reached only when rv_tool_list is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
