/*
 * Inflates product_index_default_layout and binds a RecyclerView and a TabLayout beneath its
 * LinearLayout root. inflate delegates to bind, and bind either builds the instance through the
 * private constructor or throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductIndexDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds rv_search_list; the field drops the rv prefix of the id.
   */
  @NonNull
  public final RecyclerView searchList;

  /**
   * Holds tl_search_title as a Material TabLayout; bind casts to that type.
   */
  @NonNull
  public final TabLayout searchTitle;

  private ProductIndexDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchList, @NonNull TabLayout tlSearchTitle) {
    this.rootView = rootView;
    this.searchList = rvSearchList;
    this.searchTitle = tlSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIndexDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name carries a _layout suffix that the class name does not.
    View root = inflater.inflate(R.layout.product_index_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // rv_search_list is checked before tl_search_title; if both are missing, only rv_search_list
      // is named in the error.
      id = R.id.rv_search_list;
      RecyclerView rvSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tl_search_title;
      TabLayout tlSearchTitle = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlSearchTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ProductIndexDefaultBinding((LinearLayout) rootView, rvSearchList, tlSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
