/*
 * Binds the item_product_hrm_level layout, whose root element is itself a RecyclerView, so bind
 * needs no child lookups. bind casts the given root and stores it both as the root and as the
 * recyclerViewDate field, so both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class ProductHrmLevelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewDate;

  private ProductHrmLevelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerviewDate) {
    this.rootView = rootView;
    this.recyclerViewDate = recyclerviewDate;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHrmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductHrmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_hrm_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductHrmLevelBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is on the root itself, and a null root is
    // reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerviewDate = (RecyclerView) rootView;

    return new ProductHrmLevelBinding((RecyclerView) rootView, recyclerviewDate);
  }
}
