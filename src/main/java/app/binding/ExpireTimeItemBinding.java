/*
 * Binds the item_expire_time_layout layout, a LinearLayout root with a single AppCompatTextView
 * title, so callers reach the title through tvExpireTitle instead of looking it up themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;

public final class ExpireTimeItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvExpireTitle;

  private ExpireTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvExpireTitle) {
    this.rootView = rootView;
    this.tvExpireTitle = tvExpireTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpireTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the returned view is this layout's root even when
    // a parent is supplied. The parent then gets it through addView, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_expire_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpireTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_expire_title;
      AppCompatTextView tvExpireTitle =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTitle == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other type fails
      // with a ClassCastException rather than the missing-view error.
      return new ExpireTimeItemBinding((LinearLayout) rootView, tvExpireTitle);
    }
    // Reached only when the single lookup returns null, so id here always equals
    // R.id.tv_expire_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
