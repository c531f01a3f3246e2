/*
 * Binds the layout_cashin_simple_pay layout, whose root is a NestedScrollView, to its pay-list
 * RecyclerView and its tv_more text view. Both inflate overloads build the view tree and end in
 * bind, which can also be called on an already inflated view. bind either returns a binding whose
 * fields are all non-null or throws, so callers never need to null-check the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashinSimplePayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final RecyclerView rvPayList;

  @NonNull
  public final TextView tvMore;

  private CashinSimplePayBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView rootScrollView, @NonNull RecyclerView rvPayList,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rootScrollView = rootScrollView;
    this.rvPayList = rvPayList;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CashinSimplePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinSimplePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so the parent can
    // supply layout params while bind still receives the inflated root; parent must be non-null
    // whenever attachToParent is true, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_cashin_simple_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashinSimplePayBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      // The root itself becomes rootScrollView, so getRoot() and rootScrollView return the same
      // object. A root of any other type fails here with a ClassCastException before either child
      // is looked up.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.rv_pay_list;
      RecyclerView rvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new CashinSimplePayBinding((NestedScrollView) rootView, rootScrollView, rvPayList,
          tvMore);
    }
    // For example, if rv_pay_list is found but tv_more is not, id still holds R.id.tv_more, and
    // the message ends with its full resource name in package:id/tv_more form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
