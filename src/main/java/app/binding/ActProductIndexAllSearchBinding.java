/*
 * Gives typed access to the five required children of the act_product_index_all_search layout,
 * whose root is a LinearLayout. The inflate overloads build the tree and hand its root to bind.
 * bind looks each ID up among the root's descendants in field order and throws with the first
 * absent ID's resource name, so the private constructor only ever receives non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class ActProductIndexAllSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatEditText etProductSearch;

  @NonNull
  public final FrameLayout flIndexContent;

  @NonNull
  public final TintImageView ivSearchDel;

  @NonNull
  public final TextView tvSearchCancel;

  private ActProductIndexAllSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull AppCompatEditText etProductSearch,
      @NonNull FrameLayout flIndexContent, @NonNull TintImageView ivSearchDel,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.etProductSearch = etProductSearch;
    this.flIndexContent = flIndexContent;
    this.ivSearchDel = ivSearchDel;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductIndexAllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductIndexAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is never attached by the inflater, so bind gets
    // the inflated root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_product_index_all_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductIndexAllSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to that ID, skipping the return and reaching
    // the throw below.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.et_product_search;
      AppCompatEditText etProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (etProductSearch == null) {
        break missingId;
      }

      id = R.id.fl_index_content;
      FrameLayout flIndexContent = ViewBindings.findChildViewById(rootView, id);
      if (flIndexContent == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      TintImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; otherwise this
      // throws ClassCastException after all five lookups have passed.
      return new ActProductIndexAllSearchBinding((LinearLayout) rootView, backLayout,
          etProductSearch, flIndexContent, ivSearchDel, tvSearchCancel);
    }
    // Reports the full resource name of the absent view rather than its bare numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
