/*
 * Wraps the dialog_quick_close_hold_empty layout, whose root is its only bound view. bind casts
 * the root to LinearLayout and stores it as both rootView and viewHoldEmpty, with no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class DialogQuickCloseHoldEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout viewHoldEmpty;

  private DialogQuickCloseHoldEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewHoldEmpty) {
    this.rootView = rootView;
    this.viewHoldEmpty = viewHoldEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickCloseHoldEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickCloseHoldEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. A non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_quick_close_hold_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickCloseHoldEmptyBinding bind(@NonNull View rootView) {
    // This explicit check throws NullPointerException with the message "rootView" before the cast
    // runs. A root of another type throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout viewHoldEmpty = (LinearLayout) rootView;

    return new DialogQuickCloseHoldEmptyBinding((LinearLayout) rootView, viewHoldEmpty);
  }
}
