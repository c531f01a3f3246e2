/*
 * Wraps an inflated title-bar view whose root is a RelativeLayout, so callers reach it through
 * getRoot or backLayout. inflate builds the view from its layout resource and hands it to bind,
 * which looks up no children and only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class AppLayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  private AppLayoutCommonTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root layout params
    // from parent; attaching happens on the next lines, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLayoutCommonTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // backLayout is the root view itself, so both fields point at one object, and a root that is
    // not a RelativeLayout fails here with ClassCastException.
    return new AppLayoutCommonTitleBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
