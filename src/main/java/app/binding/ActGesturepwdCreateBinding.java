/*
 * Binds the gesture-password creation layout. It inflates act_gesturepwd_create, finds three child
 * views by id and keeps them in final fields, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which is the only place an instance is built, since the
 * constructor is private. bind either returns an object with every field set or throws, so each
 * public field is non-null once the object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.gesture.view.GesturePassWord;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActGesturepwdCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GesturePassWord gesturePwd;

  @NonNull
  public final GridView gvPwdImg;

  @NonNull
  public final TextView textGesturepwdCreatetips;

  private ActGesturepwdCreateBinding(@NonNull LinearLayout rootView,
      @NonNull GesturePassWord gesturePwd, @NonNull GridView gvPwdImg,
      @NonNull TextView textGesturepwdCreatetips) {
    this.rootView = rootView;
    this.gesturePwd = gesturePwd;
    this.gvPwdImg = gvPwdImg;
    this.textGesturepwdCreatetips = textGesturepwdCreatetips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGesturepwdCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGesturepwdCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // params. Attaching is done by the separate addView below, which keeps one code path for both
    // cases.
    View root = inflater.inflate(R.layout.act_gesturepwd_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGesturepwdCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is absent, the break leaves id
    // naming exactly that view for the code after the block. Lookups run in field order and stop
    // at the first missing one.
    missingId: {
      id = R.id.gesture_pwd;
      GesturePassWord gesturePwd = ViewBindings.findChildViewById(rootView, id);
      if (gesturePwd == null) {
        break missingId;
      }

      id = R.id.gv_pwd_img;
      GridView gvPwdImg = ViewBindings.findChildViewById(rootView, id);
      if (gvPwdImg == null) {
        break missingId;
      }

      id = R.id.text_gesturepwd_createtips;
      TextView textGesturepwdCreatetips = ViewBindings.findChildViewById(rootView, id);
      if (textGesturepwdCreatetips == null) {
        break missingId;
      }

      return new ActGesturepwdCreateBinding((LinearLayout) rootView, gesturePwd, gvPwdImg,
          textGesturepwdCreatetips);
    }
    // This is reached only through a break. getResourceName turns the int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
