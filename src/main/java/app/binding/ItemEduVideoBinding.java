/*
 * Gives typed access to thirteen child views of the item_edu_video layout and to its
 * ConstraintLayout root, so callers need no lookups of their own. Both inflate overloads lead to
 * bind, which looks each view up by ID once. If an ID is not found, bind throws a
 * NullPointerException that names it; otherwise it passes every reference to the private
 * constructor. All fields are final and set only there, so a binding always refers to the one view
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEduVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout channelLayout;

  @NonNull
  public final LinearLayout watchLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final TextView watchText;

  /**
   * Bound from the ID named iv, which is the first ID bind checks.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView timeText;

  /**
   * Bound from iv_praise_like, so the view with that ID must be a LottieAnimationView or a
   * subclass; any other class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView praiseLike;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final AppTextView tvChannel;

  @NonNull
  public final ImageView watch;

  @NonNull
  public final LinearLayout praiseLayout;

  /**
   * Bound from ll_watch_status and cast to AppTextView, so the layout must declare that ID on an
   * AppTextView.
   */
  @NonNull
  public final AppTextView watchStatus;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * references is null.
   */
  private ItemEduVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout channelLayout,
      @NonNull LinearLayout watchLayout, @NonNull ImageView play, @NonNull ImageView praise,
      @NonNull TextView watchText, @NonNull ImageView icon, @NonNull TextView timeText,
      @NonNull LottieAnimationView praiseLike, @NonNull TextView praiseText,
      @NonNull AppTextView tvChannel, @NonNull ImageView watch, @NonNull LinearLayout praiseLayout,
      @NonNull AppTextView watchStatus) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
    this.watchLayout = watchLayout;
    this.play = play;
    this.praise = praise;
    this.watchText = watchText;
    this.icon = icon;
    this.timeText = timeText;
    this.praiseLike = praiseLike;
    this.praiseText = praiseText;
    this.tvChannel = tvChannel;
    this.watch = watch;
    this.praiseLayout = praiseLayout;
    this.watchStatus = watchStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to produce
    // layout parameters, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent's type without adding the view; adding is done separately below.
    View root = inflater.inflate(R.layout.item_edu_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the ID that failed. IDs are checked in alphabetical order of their names, so if
    // iv and iv_play are both absent, only iv is reported.
    missingId: {
      id = R.id.iv;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView praise = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.iv_praise_like;
      LottieAnimationView praiseLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (praiseLike == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView watch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      RelativeLayout channelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout praiseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.ll_watch;
      LinearLayout watchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (watchLayout == null) {
        break missingId;
      }

      id = R.id.ll_watch_status;
      AppTextView watchStatus = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchStatus == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppTextView tvChannel = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView praiseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView watchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root itself is cast to
      // ConstraintLayout here, so a root of any other type throws ClassCastException.
      return new ItemEduVideoBinding((ConstraintLayout) rootView, channelLayout, watchLayout, play,
          praise, watchText, icon, timeText, praiseLike, praiseText, tvChannel, watch, praiseLayout,
          watchStatus);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing iv_watch
    // gives a message ending in id/iv_watch.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so no caller ever holds a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
