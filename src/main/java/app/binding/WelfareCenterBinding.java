/*
 * Turns the dialog_welfare_center layout into a holder of its root LinearLayout, ivClose, llDots
 * and the ViewPager vp. inflate creates the tree without letting the inflater attach it and passes
 * it to bind. bind finds the three children by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.landaria.echatsdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelfareCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ViewPager vp;

  private WelfareCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDots, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDots = llDots;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static WelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_welfare_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareCenterBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // iv_close comes from the imported R class and the other ids from the fully qualified one.
      // id is set before each lookup, so a break leaves the missing id in it.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_dots;
      LinearLayout llDots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.vp;
      // The cast means that a view with id vp which is not a ViewPager throws ClassCastException
      // rather than the missing-view exception.
      ViewPager vp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new WelfareCenterBinding((LinearLayout) rootView, ivClose, llDots, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
