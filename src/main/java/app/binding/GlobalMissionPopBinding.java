/*
 * Binds the layout_global_mission_pop layout to typed references for its image and text views,
 * rooted at a LinearLayout. Both inflate overloads lead into bind, which looks each child up by
 * id. It either returns a finished binding or throws, naming the first id it could not find.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GlobalMissionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAngle;

  @NonNull
  public final AppCompatTextView textMissionTips;

  private GlobalMissionPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAngle,
      @NonNull AppCompatTextView textMissionTips) {
    this.rootView = rootView;
    this.imgAngle = imgAngle;
    this.textMissionTips = textMissionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMissionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater turns none of the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMissionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A given parent only supplies LayoutParams, and
    // addView attaches afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_global_mission_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMissionPopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labeled block therefore
    // leaves id holding the first view that was not found.
    missingId: {
      id = R.id.img_angle;
      ImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      id = R.id.text_mission_tips;
      AppCompatTextView textMissionTips = ViewBindings.findChildViewById(rootView, id);
      if (textMissionTips == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new GlobalMissionPopBinding((LinearLayout) rootView, imgAngle, textMissionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
