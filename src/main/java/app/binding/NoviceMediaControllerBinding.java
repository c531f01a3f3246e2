/*
 * Binds a playback-controls layout, whose root is a LinearLayout, to typed fields. These are two
 * time labels, a SeekBar, an image button and an image. inflate builds the tree and delegates to
 * bind, which looks up the five children by id. The controller background is not looked up by id;
 * it is the root itself. As a result, the controllerLayout field and getRoot return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoviceMediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ImageButton stopPlayButton;

  @NonNull
  public final ImageView fullScreenImage;

  /**
   * Always the same instance as root, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout controllerLayout;

  private NoviceMediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView controllerCurrentTime, @NonNull TextView controllerEndTime,
      @NonNull SeekBar controllerProgressBar, @NonNull ImageButton controllerStopPlay,
      @NonNull ImageView fullScreenImage, @NonNull LinearLayout llControllerBg) {
    this.root = rootView;
    this.currentTimeText = controllerCurrentTime;
    this.endTimeText = controllerEndTime;
    this.progressBar = controllerProgressBar;
    this.stopPlayButton = controllerStopPlay;
    this.fullScreenImage = fullScreenImage;
    this.controllerLayout = llControllerBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoviceMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the controls come back detached and without LayoutParams
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies LayoutParams here. The view is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_novice_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceMediaControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The lookups check five ids in order, from controller_current_time to full_screen_image. A
    // missing SeekBar, for example, stops binding before the button and image are searched, and
    // the error names controller_progress_bar.
    missingId: {
      id = R.id.controller_current_time;
      TextView controllerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (controllerCurrentTime == null) {
        break missingId;
      }

      id = R.id.controller_end_time;
      TextView controllerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (controllerEndTime == null) {
        break missingId;
      }

      id = R.id.controller_progress_bar;
      SeekBar controllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (controllerProgressBar == null) {
        break missingId;
      }

      id = R.id.controller_stop_play;
      ImageButton controllerStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (controllerStopPlay == null) {
        break missingId;
      }

      id = R.id.full_screen_image;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      // The root view itself is the controller background layout.
      LinearLayout llControllerBg = (LinearLayout) rootView;

      // Both casts require a LinearLayout root; a different root type throws ClassCastException
      // here, not the missing-view exception.
      return new NoviceMediaControllerBinding((LinearLayout) rootView, controllerCurrentTime,
          controllerEndTime, controllerProgressBar, controllerStopPlay, fullScreenImage,
          llControllerBg);
    }
    // getResourceName converts the numeric id left by the failed step into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
