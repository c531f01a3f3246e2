/*
 * Gives typed access to the profile_component_input layout: a FrameLayout root containing a
 * TextInputEditText and a TextInputLayout, each resolved by id. Both inflate overloads end in
 * bind, which throws naming whichever of et or til it finds absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

/** View binding for the profile_component_input layout. */
public final class ProfileComponentInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Parameter names match the layout ids et and til; the fields use longer names and are assigned
   * by position.
   */
  private ProfileComponentInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText et, @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.editText = et;
    this.inputLayout = til;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileComponentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileComponentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root itself; attaching with a null parent
    // would throw in addView.
    View root = inflater.inflate(R.layout.profile_component_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileComponentInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    missingId: {
      id = R.id.et;
      // The search covers all views beneath rootView, so the edit text is found even when it sits
      // inside the TextInputLayout.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a wrong root type throws
      // ClassCastException only once both children have been found.
      return new ProfileComponentInputBinding((FrameLayout) rootView, editText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
