/*
 * Binds a LinearLayout screen holding a submit button, an auto-complete text field and a material
 * TextInputLayout. inflate builds it from its layout and passes it to bind. bind finds the three
 * children in that order and throws a NullPointerException naming the first missing id, so a
 * returned binding has all three set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

public final class UpdateEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppCompatAutoCompleteTextView edEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  private UpdateEmailBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull AppCompatAutoCompleteTextView edEmail, @NonNull TextInputLayout tilEmail) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edEmail = edEmail;
    this.tilEmail = tilEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_update_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateEmailBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported by name.
    int id;
    // If btn_submit is present but ed_email is missing, the block ends with id set to ed_email,
    // and til_email is never looked up.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_email;
      // Only the root's children are searched, so a view carrying this id on the root itself would
      // not be found here.
      AppCompatAutoCompleteTextView edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new UpdateEmailBinding((LinearLayout) rootView, btnSubmit, edEmail, tilEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
