/*
 * Wraps the password-creation layout, holding its LinearLayout root and four child views after
 * checking that each one is present. Callers either inflate the layout with inflate, which always
 * passes the result to bind, or hand an already inflated view straight to bind. bind either
 * returns an instance with every field set or throws, so holders can use the fields without null
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

public final class ActCreatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvRegisterTitleText;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of the
   * arguments is null.
   */
  private ActCreatePwdBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvRegisterTitleText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.tilPassword = tilPassword;
    this.tvRegisterTitleText = tvRegisterTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCreatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCreatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build layout
    // params for the root from it. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    @NonNull View root = inflater.inflate(R.layout.act_create_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCreatePwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and the first null one breaks out of the block. Only the
    // earliest missing view is reported, and reaching the return means all four were found.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_title_text;
      TextView tvRegisterTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitleText == null) {
        break missingId;
      }

      return new ActCreatePwdBinding((LinearLayout) rootView, btnSubmit, etPassword, tilPassword,
          tvRegisterTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
