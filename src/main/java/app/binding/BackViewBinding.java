/*
 * Gives a typed handle to a layout whose root is itself the only image view. inflate builds the
 * tree and hands it to bind, which casts the root once and stores it under both rootView and
 * gobackView, so the two fields always name the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

/**
 * Class containing named references to the views found in the "app_layout_backview.xml" layout file.
 */
public final class BackViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView gobackView;

  private BackViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView gobackView) {
    this.rootView = rootView;
    this.gobackView = gobackView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so the parent only supplies layout params;
    // attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_layout_backview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BackViewBinding((AppCompatImageView) rootView, (AppCompatImageView) rootView);
  }
}
