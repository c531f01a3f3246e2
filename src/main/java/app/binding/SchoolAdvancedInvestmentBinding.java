/*
 * Binds the layout_school_advanced_investment layout, a LinearLayout root, to the
 * SwipeRecyclerView found by recyclerView. inflate builds the tree and passes its root to bind,
 * which either returns the binding or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class SchoolAdvancedInvestmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is recyclerView, the same as the field name, unlike the prefixed ids in the other
   * bindings.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  private SchoolAdvancedInvestmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolAdvancedInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolAdvancedInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root, and parent only supplies layout params.
    // Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_school_advanced_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolAdvancedInvestmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The view must be a SwipeRecyclerView; a view of another type under this id fails with a
      // ClassCastException.
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type fails only once the child has
      // been found.
      return new SchoolAdvancedInvestmentBinding((LinearLayout) rootView, recyclerView);
    }
    // recyclerView is the only id this method looks up, so it is the only one this message can
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
