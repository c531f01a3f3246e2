/*
 * Binds the product_index_style_fragment layout to a submit button, a RecyclerView and two text
 * views under a LinearLayout root. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves the four children in declaration order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductIndexStyleFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the view at btn_submit must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvIndexValue;

  @NonNull
  public final TextView tvTargetError;

  @NonNull
  public final TextView tvTargetRefresh;

  private ProductIndexStyleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull RecyclerView rvIndexValue,
      @NonNull TextView tvTargetError, @NonNull TextView tvTargetRefresh) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvIndexValue = rvIndexValue;
    this.tvTargetError = tvTargetError;
    this.tvTargetRefresh = tvTargetRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIndexStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only contributes layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_index_style_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexStyleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in the order the fields are declared. A missing btn_submit is reported even
    // if later views are missing too, because the block exits at the first null.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_index_value;
      RecyclerView rvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_target_error;
      TextView tvTargetError = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetError == null) {
        break missingId;
      }

      id = R.id.tv_target_refresh;
      TextView tvTargetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRefresh == null) {
        break missingId;
      }

      return new ProductIndexStyleFragmentBinding((LinearLayout) rootView, btnSubmit, rvIndexValue,
          tvTargetError, tvTargetRefresh);
    }
    // Reached only through a break. The failing id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
