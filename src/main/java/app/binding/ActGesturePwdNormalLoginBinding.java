/*
 * Binds the views of the act_gesturepwd_normallogin layout to typed final fields. The root is a
 * LinearLayout holding a submit button, a password field inside a TextInputLayout, a round head
 * image and four text views. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each child by id and only then calls the private constructor, so a binding object
 * exists only when every field is non-null. A layout missing any of these ids yields a
 * NullPointerException naming that id instead of a partly filled object.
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
import com.brilaria.xtrendlite.view.RoundImageView;

public final class ActGesturePwdNormalLoginBinding implements ViewBinding {
  /**
   * Kept private and final, and exposed through getRoot, which narrows the ViewBinding return type
   * from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final RoundImageView ivHeadImg;

  @NonNull
  public final TextView textLoginMsg;

  @NonNull
  public final TextView textLoginSubtitle;

  @NonNull
  public final TextView textLoginTitle;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextInputLayout tilPassword;

  private ActGesturePwdNormalLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull TextInputEditText etPassword,
      @NonNull RoundImageView ivHeadImg, @NonNull TextView textLoginMsg,
      @NonNull TextView textLoginSubtitle, @NonNull TextView textLoginTitle,
      @NonNull TextView textMore, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.ivHeadImg = ivHeadImg;
    this.textLoginMsg = textLoginMsg;
    this.textLoginSubtitle = textLoginSubtitle;
    this.textLoginTitle = textLoginTitle;
    this.textMore = textMore;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGesturePwdNormalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the layout file alone and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGesturePwdNormalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand afterwards, while
    // the parent still supplies layout params. When attachToParent is true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_gesturepwd_normallogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGesturePwdNormalLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The lookups run in this fixed order and the first null ends the block, so only the first
      // missing id is reported even when several are absent.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      RoundImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.text_login_msg;
      TextView textLoginMsg = ViewBindings.findChildViewById(rootView, id);
      if (textLoginMsg == null) {
        break missingId;
      }

      id = R.id.text_login_subtitle;
      TextView textLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.text_login_title;
      TextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ActGesturePwdNormalLoginBinding((LinearLayout) rootView, btnSubmit, etPassword,
          ivHeadImg, textLoginMsg, textLoginSubtitle, textLoginTitle, textMore, tilPassword);
    }
    // This is reached only by a break. getResourceName turns the int id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
