/*
 * Holds the LinearLayout root of R.layout.product_item_intro_info and its two AppTextView
 * children. bind finds them after inflation, and they stay fixed for the life of the binding. bind
 * throws, naming the first of the two ids it cannot find, rather than return a partial binding.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProductItemIntroInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvInfoTitle;

  @NonNull
  public final AppTextView tvInfoValue;

  private ProductItemIntroInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvInfoTitle, @NonNull AppTextView tvInfoValue) {
    this.rootView = rootView;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfoValue = tvInfoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemIntroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemIntroInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the layout root; attaching happens just below, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_intro_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemIntroInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_info_title;
      AppTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first failure, so when both ids are missing the message names
      // tv_info_title.
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_value;
      AppTextView tvInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoValue == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout; any other root class fails
      // with ClassCastException.
      return new ProductItemIntroInfoBinding((LinearLayout) rootView, tvInfoTitle, tvInfoValue);
    }
    // Converts the failed id into its package:id/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
