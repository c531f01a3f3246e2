/*
 * Wraps the novice_trade_pop layout, a LinearLayout root holding an ImageView and an AppTextView.
 * bind builds the binding only after finding both children, and both inflate overloads end in
 * bind, which otherwise throws naming whichever child it could not find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/** View binding for the novice_trade_pop layout. */
public final class NovicePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView angleImage;

  @NonNull
  public final AppTextView popMessage;

  /**
   * Parameter names follow the layout ids img_angle and tv_pop_msg while the fields use other
   * names; bind passes the views by position, so argument order must match.
   */
  private NovicePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAngle,
      @NonNull AppTextView tvPopMsg) {
    this.rootView = rootView;
    this.angleImage = imgAngle;
    this.popMessage = tvPopMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovicePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; when attachment is requested
    // it goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.novice_trade_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovicePopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    // Lookups run img_angle, then tv_pop_msg, so if both are absent the message names img_angle.
    missingId: {
      id = R.id.img_angle;
      ImageView angleImage = ViewBindings.findChildViewById(rootView, id);
      if (angleImage == null) {
        break missingId;
      }

      id = R.id.tv_pop_msg;
      AppTextView popMessage = ViewBindings.findChildViewById(rootView, id);
      if (popMessage == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout, even when both children
      // were found.
      return new NovicePopBinding((LinearLayout) rootView, angleImage, popMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
