/*
 * Binds the layout_pop_toast layout, a LinearLayout root, to the ImageView found by img_angle and
 * the AppCompatTextView found by tv_pop_msg. inflate builds the tree and passes the root to bind,
 * which returns both views or throws an exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class PopToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAngle;

  /**
   * Found by tv_pop_msg; the field name does not match the id.
   */
  @NonNull
  public final AppCompatTextView popMessage;

  private PopToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAngle,
      @NonNull AppCompatTextView tvPopMsg) {
    this.rootView = rootView;
    this.imgAngle = imgAngle;
    this.popMessage = tvPopMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root. A true attachToParent requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_pop_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToastBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_angle;
      // img_angle is checked first, so when both views are missing the message names img_angle.
      ImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      id = R.id.tv_pop_msg;
      // The view must be an AppCompatTextView; a plain TextView under this id fails with a
      // ClassCastException, not the missing-id error.
      AppCompatTextView tvPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMsg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new PopToastBinding((LinearLayout) rootView, imgAngle, tvPopMsg);
    }
    // Reached only when a lookup returned null; id holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
