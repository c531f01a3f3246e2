/*
 * Wraps the profile radio button layout, whose root is itself the RadioButton, so the binding
 * holds only that one view. The inflate overloads create it and pass it to bind, which just checks
 * for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;

public final class ProfileRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ProfileRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_component_radio_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups are made, because the layout's only bound view is its root.
   */
  @NonNull
  public static ProfileRadioButtonBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time. This explicit check makes a null
    // argument fail with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails here with a ClassCastException.
    return new ProfileRadioButtonBinding((RadioButton) rootView);
  }
}
