/*
 * Wraps the product_item_forex_info layout, a LinearLayout holding an icon and two text views, in
 * typed fields. Both inflate overloads end in bind, which can also be given a view inflated
 * elsewhere. bind checks the three ids in order and throws for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemForexInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivForexIcon;

  @NonNull
  public final AppTextView tvForexTitle;

  @NonNull
  public final AppTextView tvForexValue;

  private ProductItemForexInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivForexIcon, @NonNull AppTextView tvForexTitle,
      @NonNull AppTextView tvForexValue) {
    this.rootView = rootView;
    this.ivForexIcon = ivForexIcon;
    this.tvForexTitle = tvForexTitle;
    this.tvForexValue = tvForexValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemForexInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemForexInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater hand back this layout's root, which bind needs, while the
    // parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.product_item_forex_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemForexInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_forex_icon;
      ImageView ivForexIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForexIcon == null) {
        break missingId;
      }

      id = R.id.tv_forex_title;
      AppTextView tvForexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForexTitle == null) {
        break missingId;
      }

      id = R.id.tv_forex_value;
      AppTextView tvForexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvForexValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ProductItemForexInfoBinding((LinearLayout) rootView, ivForexIcon, tvForexTitle,
          tvForexValue);
    }
    // id still holds the failed lookup: if tv_forex_title is missing, the message names it and
    // tv_forex_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
