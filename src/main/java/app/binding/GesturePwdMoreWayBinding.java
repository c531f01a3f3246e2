/*
 * Binds a dialog layout with a LinearLayout root, exposing eleven child views: six LinearLayout
 * containers and five TextViews. inflate builds the tree and passes its root to bind. bind finds
 * each child by id in declaration order and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException that names the first absent id. All ids come from the
 * app's own R class, so the layout file alone decides whether binding succeeds.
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

import com.rynatsa.xtrendlite.R;

public final class GesturePwdMoreWayBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with a LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineFacebook;

  @NonNull
  public final LinearLayout llApple;

  @NonNull
  public final LinearLayout llFingerPrint;

  @NonNull
  public final LinearLayout llFromGesture;

  @NonNull
  public final LinearLayout llTextGoogle;

  @NonNull
  public final LinearLayout llTextPwd;

  @NonNull
  public final TextView textPwdLogin;

  @NonNull
  public final TextView tvAppleLogin;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvFacebookLogin;

  /**
   * Private; called only from bind, with views that have already passed their null checks.
   */
  private GesturePwdMoreWayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineFacebook, @NonNull LinearLayout llApple,
      @NonNull LinearLayout llFingerPrint, @NonNull LinearLayout llFromGesture,
      @NonNull LinearLayout llTextGoogle, @NonNull LinearLayout llTextPwd,
      @NonNull TextView textPwdLogin, @NonNull TextView tvAppleLogin, @NonNull TextView tvCancle,
      @NonNull TextView tvChangePwd, @NonNull TextView tvFacebookLogin) {
    this.rootView = rootView;
    this.lineFacebook = lineFacebook;
    this.llApple = llApple;
    this.llFingerPrint = llFingerPrint;
    this.llFromGesture = llFromGesture;
    this.llTextGoogle = llTextGoogle;
    this.llTextPwd = llTextPwd;
    this.textPwdLogin = textPwdLogin;
    this.tvAppleLogin = tvAppleLogin;
    this.tvCancle = tvCancle;
    this.tvChangePwd = tvChangePwd;
    this.tvFacebookLogin = tvFacebookLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not turned into layout params at this point.
   */
  @NonNull
  public static GesturePwdMoreWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturePwdMoreWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for that parent
    // type and still return the layout's root, which bind needs to cast.
    View root = inflater.inflate(R.layout.dialog_gesturepwd_moreway, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in order, and whichever is first absent decides the reported id. For
   * example, if ll_apple and tv_cancle are both absent, the error names ll_apple and no later
   * lookup runs.
   */
  @NonNull
  public static GesturePwdMoreWayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.line_facebook;
      LinearLayout lineFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lineFacebook == null) {
        break missingId;
      }

      id = R.id.ll_apple;
      LinearLayout llApple = ViewBindings.findChildViewById(rootView, id);
      if (llApple == null) {
        break missingId;
      }

      id = R.id.ll_finger_print;
      LinearLayout llFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (llFingerPrint == null) {
        break missingId;
      }

      id = R.id.ll_from_gesture;
      LinearLayout llFromGesture = ViewBindings.findChildViewById(rootView, id);
      if (llFromGesture == null) {
        break missingId;
      }

      id = R.id.ll_text_google;
      LinearLayout llTextGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llTextGoogle == null) {
        break missingId;
      }

      id = R.id.ll_text_pwd;
      LinearLayout llTextPwd = ViewBindings.findChildViewById(rootView, id);
      if (llTextPwd == null) {
        break missingId;
      }

      id = R.id.text_pwd_login;
      TextView textPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (textPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_apple_login;
      TextView tvAppleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleLogin == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      TextView tvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_facebook_login;
      TextView tvFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLogin == null) {
        break missingId;
      }

      // Reaching here means all eleven views exist; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException.
      return new GesturePwdMoreWayBinding((LinearLayout) rootView, lineFacebook, llApple,
          llFingerPrint, llFromGesture, llTextGoogle, llTextPwd, textPwdLogin, tvAppleLogin,
          tvCancle, tvChangePwd, tvFacebookLogin);
    }
    // getResourceName returns the package-qualified name, so the message identifies exactly which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
