/*
 * Binds a layout whose root is a LinearLayout, holding an AppCompatButton and two RecyclerViews,
 * to typed fields. inflate creates the view tree and passes its root to bind. bind requires all
 * three children and throws naming the first missing one; otherwise it returns an immutable holder
 * of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductIndexManageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView rvMainChartIndex;

  @NonNull
  public final RecyclerView rvSubChartIndex;

  private ProductIndexManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull RecyclerView rvMainChartIndex,
      @NonNull RecyclerView rvSubChartIndex) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvMainChartIndex = rvMainChartIndex;
    this.rvSubChartIndex = rvSubChartIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, no LayoutParams are generated and nothing is attached.
   */
  @NonNull
  public static ProductIndexManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.product_index_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: btn_submit, then rv_main_chart_index, then rv_sub_chart_index.
      // With several children missing, only the first in this order appears in the message.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_main_chart_index;
      RecyclerView rvMainChartIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvMainChartIndex == null) {
        break missingId;
      }

      id = R.id.rv_sub_chart_index;
      RecyclerView rvSubChartIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvSubChartIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is checked only after all three children are
      // found.
      return new ProductIndexManageBinding((LinearLayout) rootView, btnSubmit, rvMainChartIndex,
          rvSubChartIndex);
    }
    // Reached only after a break, with id holding the unmatched ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
