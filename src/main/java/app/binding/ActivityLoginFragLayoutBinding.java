/*
 * Binds the activity_login_frag_layout view tree: email and password inputs with their
 * TextInputLayouts, a submit button, several third-party sign-in rows and icons, and three text
 * views. inflate creates the tree and calls bind. bind performs seventeen id lookups in a fixed
 * order and stops at the first one that finds nothing, throwing a NullPointerException that names
 * that id. The private constructor then stores each found view in a public final field, so callers
 * read every child directly from the binding without their own lookups.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;

public final class ActivityLoginFragLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from btn_facebook but typed as a LinearLayout, so it is a container, and any click
   * listener goes on the whole layout rather than on a Button.
   */
  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * An AppCompatAutoCompleteTextView rather than a plain edit text, so it can show completions if
   * an adapter is set on it.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView emailEdit;

  /**
   * Read text from this field, not from passwordLayout; the layout is bound separately under
   * til_password.
   */
  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final AppCompatImageView appleLoginIcon;

  @NonNull
  public final AppCompatImageView facebookLoginIcon;

  @NonNull
  public final LinearLayout appleAuthLayout;

  @NonNull
  public final LinearLayout googleLoginLayout;

  /**
   * The three lastXxx layouts are independent views with their own ids; this binding does nothing
   * to show or hide them.
   */
  @NonNull
  public final LinearLayout lastAppleLayout;

  @NonNull
  public final LinearLayout lastFbLayout;

  @NonNull
  public final LinearLayout lastGoogleLayout;

  @NonNull
  public final LinearLayout thirdLoginLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Typed as the app's CornerTextView, so the view with id tv_change in the XML must be that class
   * or a subclass.
   */
  @NonNull
  public final CornerTextView changeText;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView titlePasswordText;

  /**
   * Seven of these parameters are LinearLayouts and two are AppCompatImageViews, so swapping two
   * of the same type still compiles; the argument order in bind must match this list exactly.
   */
  private ActivityLoginFragLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFacebook, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatAutoCompleteTextView etEmail, @NonNull TextInputEditText etPassword,
      @NonNull AppCompatImageView ivAppleLoginIcon, @NonNull AppCompatImageView ivFacebookLoginIcon,
      @NonNull LinearLayout llAppleAuth, @NonNull LinearLayout llGoogleLogin,
      @NonNull LinearLayout llLastApple, @NonNull LinearLayout llLastFb,
      @NonNull LinearLayout llLastGoogle, @NonNull LinearLayout llThirdLogin,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull CornerTextView tvChange, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvTitlePassword) {
    this.root = rootView;
    this.facebookButton = btnFacebook;
    this.submitButton = btnSubmit;
    this.emailEdit = etEmail;
    this.passwordEdit = etPassword;
    this.appleLoginIcon = ivAppleLoginIcon;
    this.facebookLoginIcon = ivFacebookLoginIcon;
    this.appleAuthLayout = llAppleAuth;
    this.googleLoginLayout = llGoogleLogin;
    this.lastAppleLayout = llLastApple;
    this.lastFbLayout = llLastFb;
    this.lastGoogleLayout = llLastGoogle;
    this.thirdLoginLayout = llThirdLogin;
    this.emailLayout = tilEmail;
    this.passwordLayout = tilPassword;
    this.changeText = tvChange;
    this.forgetPasswordText = tvForgetPwd;
    this.titlePasswordText = tvTitlePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoginFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here means the inflater gives the root no LayoutParams, and the caller's
    // container applies its own defaults when the view is added.
    View root = inflater.inflate(R.layout.activity_login_frag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFragLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // With seventeen lookups, only the first missing id is ever reported; after fixing it, a
      // second missing view surfaces on the next run.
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
      // The declared type forces a cast inside findChildViewById, so changing this view's class in
      // the XML without changing it here throws ClassCastException.
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_apple_login_icon;
      AppCompatImageView ivAppleLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppleLoginIcon == null) {
        break missingId;
      }

      id = R.id.iv_facebook_login_icon;
      AppCompatImageView ivFacebookLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLoginIcon == null) {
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

      id = R.id.ll_last_apple;
      LinearLayout llLastApple = ViewBindings.findChildViewById(rootView, id);
      if (llLastApple == null) {
        break missingId;
      }

      id = R.id.ll_last_fb;
      LinearLayout llLastFb = ViewBindings.findChildViewById(rootView, id);
      if (llLastFb == null) {
        break missingId;
      }

      id = R.id.ll_last_google;
      LinearLayout llLastGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llLastGoogle == null) {
        break missingId;
      }

      // The lookup searches the whole tree under rootView, so each id must be unique in the layout
      // for the right view to be returned.
      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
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
      CornerTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order field by field, which the compiler
      // cannot check among the same-typed layouts.
      return new ActivityLoginFragLayoutBinding((LinearLayout) rootView, btnFacebook, btnSubmit,
          etEmail, etPassword, ivAppleLoginIcon, ivFacebookLoginIcon, llAppleAuth, llGoogleLogin,
          llLastApple, llLastFb, llLastGoogle, llThirdLogin, tilEmail, tilPassword, tvChange,
          tvForgetPwd, tvTitlePassword);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing tv_forget_pwd
    // produces a message ending in id/tv_forget_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
