/*
 * Holds typed references to the views of the skin setting layout, found once by id so callers need
 * no lookups of their own. Both inflate methods create the view tree and pass it to bind. bind
 * looks up each required child in a fixed order and builds the binding only if all seven are
 * present; otherwise it throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * Binding for activity_night_mode, the skin setting: the follow-system row with its switch and the
 * manual rows for the light and the dark skin with their check marks.
 */
public final class ActivityNightModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDarkCheck;

  @NonNull
  public final ImageView ivWhiteCheck;

  @NonNull
  public final LinearLayout llDarkSkin;

  @NonNull
  public final LinearLayout llWhiteSkin;

  @NonNull
  public final RelativeLayout rlManualSkin;

  @NonNull
  public final RelativeLayout rlSystemSkin;

  @NonNull
  public final SwitchCompat switchFollowSystem;

  private ActivityNightModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDarkCheck,
      @NonNull ImageView ivWhiteCheck, @NonNull LinearLayout llDarkSkin,
      @NonNull LinearLayout llWhiteSkin, @NonNull RelativeLayout rlManualSkin,
      @NonNull RelativeLayout rlSystemSkin, @NonNull SwitchCompat switchFollowSystem) {
    this.rootView = rootView;
    this.ivDarkCheck = ivDarkCheck;
    this.ivWhiteCheck = ivWhiteCheck;
    this.llDarkSkin = llDarkSkin;
    this.llWhiteSkin = llWhiteSkin;
    this.rlManualSkin = rlManualSkin;
    this.rlSystemSkin = rlSystemSkin;
    this.switchFollowSystem = switchFollowSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no layout params from one and is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent for layout params;
    // attaching is done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and breaks out of the block, id still holds
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_dark_check;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself.
      ImageView ivDarkCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkCheck == null) {
        break missingId;
      }

      id = R.id.iv_white_check;
      ImageView ivWhiteCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteCheck == null) {
        break missingId;
      }

      id = R.id.ll_dark_skin;
      LinearLayout llDarkSkin = ViewBindings.findChildViewById(rootView, id);
      if (llDarkSkin == null) {
        break missingId;
      }

      id = R.id.ll_white_skin;
      LinearLayout llWhiteSkin = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteSkin == null) {
        break missingId;
      }

      id = R.id.rl_manual_skin;
      RelativeLayout rlManualSkin = ViewBindings.findChildViewById(rootView, id);
      if (rlManualSkin == null) {
        break missingId;
      }

      id = R.id.rl_system_skin;
      RelativeLayout rlSystemSkin = ViewBindings.findChildViewById(rootView, id);
      if (rlSystemSkin == null) {
        break missingId;
      }

      id = R.id.switch_follow_system;
      SwitchCompat switchFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowSystem == null) {
        break missingId;
      }

      return new ActivityNightModeBinding((LinearLayout) rootView, ivDarkCheck, ivWhiteCheck,
          llDarkSkin, llWhiteSkin, rlManualSkin, rlSystemSkin, switchFollowSystem);
    }
    // Reached only through a break; the numeric id becomes its resource name in package:id/name
    // form, e.g. a missing switch is reported as …:id/switch_follow_system.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
