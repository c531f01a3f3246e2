/*
 * Binds a layout with a LinearLayout root that holds two text-entry fields wrapped in
 * TextInputLayouts, a button, three LinearLayout rows and several text views. inflate builds the
 * tree without attaching it, optionally adds it to the parent, and then defers to bind. bind
 * resolves the fifteen child views one by one in declaration order. It either returns a binding
 * that holds all of them or throws for the first ID it could not find, so a partial binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;

/**
 * Class containing named references to the views found in the "activity_login_signup_v3.xml" layout file.
 */
public final class LoginSignupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the view it was given, after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * etEmail is an AppCompatAutoCompleteTextView and etPassword a TextInputEditText. The layout
   * must declare matching classes, or the generic lookup's assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout llAppleAuth;

  @NonNull
  public final LinearLayout llGoogleLogin;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final CornerTextView tvChange;

  @NonNull
  public final TextView tvEs;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvRegTip;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitlePassword;

  private LoginSignupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFacebook,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatAutoCompleteTextView etEmail,
      @NonNull TextInputEditText etPassword, @NonNull LinearLayout llAppleAuth,
      @NonNull LinearLayout llGoogleLogin, @NonNull LinearLayout llRule,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull CornerTextView tvChange, @NonNull TextView tvEs, @NonNull TextView tvPwdTip,
      @NonNull TextView tvRegTip, @NonNull TextView tvRule, @NonNull TextView tvTitlePassword) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llAppleAuth = llAppleAuth;
    this.llGoogleLogin = llGoogleLogin;
    this.llRule = llRule;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvChange = tvChange;
    this.tvEs = tvEs;
    this.tvPwdTip = tvPwdTip;
    this.tvRegTip = tvRegTip;
    this.tvRule = tvRule;
    this.tvTitlePassword = tvTitlePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root's XML layout attributes are not turned into
    // layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it generate layout params without attaching the view. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login_signup_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSignupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and going
    // straight to the error path. id is set before each search, so it always names the view that
    // was not found. For example, if btn_facebook and btn_submit are present but et_email is
    // absent, evaluation stops at the third lookup and the message names et_email.
    missingId: {
      id = R.id.btn_facebook;
      LinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatAutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_apple_auth;
      LinearLayout llAppleAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAppleAuth == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      LinearLayout llGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_change;
      // CornerTextView is a project view class; the layout must inflate that class or a subclass
      // for this assignment to succeed.
      CornerTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_es;
      TextView tvEs = ViewBindings.findChildViewById(rootView, id);
      if (tvEs == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_reg_tip;
      TextView tvRegTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegTip == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast throws
      // ClassCastException if bind was handed a view that is not a LinearLayout.
      return new LoginSignupBinding((LinearLayout) rootView, btnFacebook, btnSubmit, etEmail,
          etPassword, llAppleAuth, llGoogleLogin, llRule, tilEmail, tilPassword, tvChange, tvEs,
          tvPwdTip, tvRegTip, tvRule, tvTitlePassword);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
