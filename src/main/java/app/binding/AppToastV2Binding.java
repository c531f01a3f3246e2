/*
 * Wraps the app_toast_v2 layout, whose LinearLayout root must contain one AppTextView. inflate
 * produces the tree, and bind checks for that child and builds the holder, or throws
 * NullPointerException naming the missing ID.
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
import com.netease.nim.uikit.R;

public final class AppToastV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvTitle;

  private AppToastV2Binding(@NonNull LinearLayout rootView, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToastV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToastV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, while bind takes tv_title from the
    // imported R. The lookup finds the view only when both resolve to the same ID value.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.app_toast_v2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToastV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after tv_title is found, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new AppToastV2Binding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
