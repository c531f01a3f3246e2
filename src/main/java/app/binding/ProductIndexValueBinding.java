/*
 * Gives typed access to the views of the product index value layout: a submit button, a
 * RecyclerView and two status text views under a LinearLayout root. Both inflate overloads produce
 * the view tree and pass it to bind. bind resolves every child by id before calling the private
 * constructor. A single missing child aborts construction with a NullPointerException that names
 * its resource.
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

public final class ProductIndexValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView rvIndexValue;

  @NonNull
  public final TextView tvTargetError;

  @NonNull
  public final TextView tvTargetRefresh;

  private ProductIndexValueBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull RecyclerView rvIndexValue, @NonNull TextView tvTargetError,
      @NonNull TextView tvTargetRefresh) {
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
  public static ProductIndexValueBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The assignment casts the result to AppCompatButton. A plain Button under this id would
      // throw a ClassCastException rather than break out of the block.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv_index_value;
      // The RecyclerView is only located here. Setting its adapter and layout manager is left to
      // the caller.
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

      // The cast assumes a LinearLayout root element. The constructor just stores the
      // already-checked references.
      return new ProductIndexValueBinding((LinearLayout) rootView, btnSubmit, rvIndexValue,
          tvTargetError, tvTargetRefresh);
    }
    // For example, if tv_target_error is absent, btn_submit and rv_index_value were found and id
    // is R.id.tv_target_error. That id's full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductIndexValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are generated for the root, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root joins the parent solely through the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_index_value_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
