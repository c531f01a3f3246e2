/*
 * Binds a small pop-up message layout with a LinearLayout root to its two children: an angle
 * ImageView and an AppTextView message. inflate creates the tree, and bind looks up img_angle and
 * then tv_pop_msg. It returns a binding only when both exist and otherwise throws with the missing
 * id's name.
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

public final class PopToastAboveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAngle;

  @NonNull
  public final AppTextView tvPopMsg;

  private PopToastAboveBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAngle,
      @NonNull AppTextView tvPopMsg) {
    this.rootView = rootView;
    this.imgAngle = imgAngle;
    this.tvPopMsg = tvPopMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToastAboveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToastAboveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true it is added to the parent by
    // hand, so the parent must not be null.
    View root = inflater.inflate(R.layout.layout_pop_toast_above, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToastAboveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup. If img_angle is found but tv_pop_msg is not, the break leaves
    // id at tv_pop_msg and the thrown message names it. If img_angle is missing, tv_pop_msg is
    // never looked up.
    missingId: {
      id = R.id.img_angle;
      ImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      id = R.id.tv_pop_msg;
      AppTextView tvPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMsg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type returned by getRoot.
      return new PopToastAboveBinding((LinearLayout) rootView, imgAngle, tvPopMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
