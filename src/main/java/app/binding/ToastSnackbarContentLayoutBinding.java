/*
 * Wraps a layout whose root is a ToastSnackbarBaseLayout and which binds no child views, so bind
 * only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.snackbar.ToastSnackbarBaseLayout;

import androidx.viewbinding.ViewBinding;

public final class ToastSnackbarContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ToastSnackbarBaseLayout rootView;

  private ToastSnackbarContentLayoutBinding(@NonNull ToastSnackbarBaseLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ToastSnackbarBaseLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSnackbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSnackbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_snackbar_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSnackbarContentLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only null guard. It throws before the cast,
    // so a null root never reaches the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ToastSnackbarContentLayoutBinding((ToastSnackbarBaseLayout) rootView);
  }
}
