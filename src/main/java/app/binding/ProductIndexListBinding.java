/*
 * Binds the product_index_list_layout, a FrameLayout root holding one RecyclerView, so callers get
 * the list without a lookup. The inflate overloads create the layout and call bind. bind requires
 * the list child and otherwise throws with its resource name.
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

public final class ProductIndexListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvIndexSearchList;

  private ProductIndexListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvIndexSearchList) {
    // The root is stored privately and returned by getRoot as a FrameLayout.
    this.rootView = rootView;
    this.rvIndexSearchList = rvIndexSearchList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is handled separately, so bind always sees
    // the layout root.
    View root = inflater.inflate(R.layout.product_index_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexListBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the block can only break on rv_index_search_list, so that is the id
    // reported.
    missingId: {
      id = R.id.rv_index_search_list;
      RecyclerView rvIndexSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexSearchList == null) {
        break missingId;
      }

      // The FrameLayout cast holds for roots inflated from this layout; another root type throws
      // ClassCastException.
      return new ProductIndexListBinding((FrameLayout) rootView, rvIndexSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
