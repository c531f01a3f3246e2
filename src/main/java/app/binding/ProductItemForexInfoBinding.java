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

import t1.c_2;
import t1.d_2;

/**
 * The root must be a LinearLayout. All three child views are required.
 */
public final class ProductItemForexInfoBinding implements c_2 {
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
    // The parent only supplies layout params. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.product_item_forex_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemForexInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // When several views are missing, the first id in this order is the one reported.
    missingId: {
      id = R.id.iv_forex_icon;
      ImageView ivForexIcon = d_2.a(rootView, id);
      if (ivForexIcon == null) {
        break missingId;
      }

      id = R.id.tv_forex_title;
      AppTextView tvForexTitle = d_2.a(rootView, id);
      if (tvForexTitle == null) {
        break missingId;
      }

      id = R.id.tv_forex_value;
      AppTextView tvForexValue = d_2.a(rootView, id);
      if (tvForexValue == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed.
      return new ProductItemForexInfoBinding((LinearLayout) rootView, ivForexIcon, tvForexTitle,
          tvForexValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
