/*
 * Holds direct references to the six child views of the gesture-password login layout, plus its
 * LinearLayout root, so callers can reach them without repeated lookups. Callers enter through
 * either inflate overload, which builds the view tree and passes its root to bind. bind can also
 * be called on its own for a tree that is already inflated. bind looks up each required child by
 * ID and either returns a fully populated instance or throws, naming the first ID it could not
 * find.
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
import com.brilaria.xtrendlite.moudle.gesture.view.GesturePassWord;
import com.brilaria.xtrendlite.view.RoundImageView;

/**
 * Instances are immutable. Every field is final and is set once by the private constructor, which
 * only bind calls after all lookups succeed, so no field is ever null.
 */
public final class ActGesturepwdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GesturePassWord gesturePassword;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView moreText;

  private ActGesturepwdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull GesturePassWord gesturePwd, @NonNull RoundImageView ivHeadImg,
      @NonNull TextView textGesturepwdLoginerror, @NonNull TextView textLoginSubtitle,
      @NonNull TextView textLoginTitle, @NonNull TextView textMore) {
    this.root = rootView;
    this.gesturePassword = gesturePwd;
    this.headImage = ivHeadImg;
    this.loginErrorText = textGesturepwdLoginerror;
    this.loginSubtitle = textLoginSubtitle;
    this.loginTitle = textLoginTitle;
    this.moreText = textMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActGesturepwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGesturepwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout params, and the view is added explicitly below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.act_gesturepwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGesturepwdLoginBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id at the first missing view
    // in this order. For example, if iv_head_img is absent, gesture_pwd was already found and the
    // message names iv_head_img.
    missingId: {
      id = R.id.gesture_pwd;
      GesturePassWord gesturePwd = ViewBindings.findChildViewById(rootView, id);
      if (gesturePwd == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      RoundImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.text_gesturepwd_loginerror;
      TextView textGesturepwdLoginerror = ViewBindings.findChildViewById(rootView, id);
      if (textGesturepwdLoginerror == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActGesturepwdLoginBinding((LinearLayout) rootView, gesturePwd, ivHeadImg,
          textGesturepwdLoginerror, textLoginSubtitle, textLoginTitle, textMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
