/*
 * Binds the product_index_result_layout, whose root is a ViewPager2ChildContainer, and exposes a
 * nested binding for an included layout plus a RecyclerView. The inflate overloads inflate the
 * layout and delegate to bind. bind finds the include by id, wraps it with
 * EmptyViewPostBinding.bind, then finds the list. It throws with the resource name of the first id
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager2.ViewPager2ChildContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductIndexResultBinding implements ViewBinding {
  @NonNull
  private final ViewPager2ChildContainer root;

  @NonNull
  public final EmptyViewPostBinding inclEmpty;

  /**
   * Filled from the view with id rv_search_pro_top; the field name does not match that id.
   */
  @NonNull
  public final RecyclerView searchProList;

  private ProductIndexResultBinding(@NonNull ViewPager2ChildContainer rootView,
      @NonNull EmptyViewPostBinding inclEmpty, @NonNull RecyclerView rvSearchProTop) {
    this.root = rootView;
    this.inclEmpty = inclEmpty;
    this.searchProList = rvSearchProTop;
  }

  @Override
  @NonNull
  public ViewPager2ChildContainer getRoot() {
    return root;
  }

  @NonNull
  public static ProductIndexResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_index_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.incl_empty;
      View inclEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inclEmpty == null) {
        break missingId;
      }
      // The include is wrapped before the list is searched, so any exception thrown by
      // EmptyViewPostBinding.bind propagates from here and the RecyclerView lookup never runs.
      EmptyViewPostBinding binding_inclEmpty = EmptyViewPostBinding.bind(inclEmpty);

      id = R.id.rv_search_pro_top;
      RecyclerView rvSearchProTop = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchProTop == null) {
        break missingId;
      }

      // Requires the inflated root to be a ViewPager2ChildContainer; any other class makes this
      // cast throw ClassCastException.
      return new ProductIndexResultBinding((ViewPager2ChildContainer) rootView, binding_inclEmpty,
          rvSearchProTop);
    }
    // Reached only through a break. If incl_empty is absent, id is still R.id.incl_empty, so the
    // message names that id even when rv_search_pro_top is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
