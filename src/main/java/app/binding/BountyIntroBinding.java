/*
 * Binds the views of the bounty intro layout into typed final fields, so callers reach them
 * without repeated lookups. Callers get an instance from either inflate overload, which both end
 * in bind, or by calling bind on a view already inflated from that layout. bind looks up fifteen
 * required children by id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. So an instance exists only when every one of them was found. The
 * instance holds nothing beyond these references, and the root is exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RatioFrameLayout;

import tv.danmaku.ijk.media.widget.IPCVideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 赏金介绍
 */
public final class BountyIntroBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The same object is also published as rootCompat, and getRoot
   * returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppTextView btnGo;

  @NonNull
  public final LinearLayout bufferingPrompt;

  @NonNull
  public final ImageView guideClose;

  @NonNull
  public final LinearLayout creditDescLayout;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final LinearLayout restartLayout;

  @NonNull
  public final RatioFrameLayout ratioFrame;

  /**
   * Not a child lookup: bind fills it by casting the root view, so it is the same instance as
   * rootView, made public.
   */
  @NonNull
  public final LinearLayoutCompat rootCompat;

  @NonNull
  public final AppTextView creditHas;

  @NonNull
  public final AppTextView creditTitle;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView restart;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final View space;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final IPCVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private BountyIntroBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppTextView btnGo,
      @NonNull LinearLayout bufferingPrompt, @NonNull ImageView guideClose,
      @NonNull LinearLayout creditDescLayout, @NonNull LinearLayout completeLayout,
      @NonNull LinearLayout restartLayout, @NonNull RatioFrameLayout ratioFrame,
      @NonNull LinearLayoutCompat rootCompat, @NonNull AppTextView creditHas,
      @NonNull AppTextView creditTitle, @NonNull TextView guideTitle, @NonNull TextView restart,
      @NonNull TextView subTitle, @NonNull View space, @NonNull ImageView videoCover,
      @NonNull IPCVideoView videoView) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.bufferingPrompt = bufferingPrompt;
    this.guideClose = guideClose;
    this.creditDescLayout = creditDescLayout;
    this.completeLayout = completeLayout;
    this.restartLayout = restartLayout;
    this.ratioFrame = ratioFrame;
    this.rootCompat = rootCompat;
    this.creditHas = creditHas;
    this.creditTitle = creditTitle;
    this.guideTitle = guideTitle;
    this.restart = restart;
    this.subTitle = subTitle;
    this.space = space;
    this.videoCover = videoCover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; use the three-argument overload when the parent is known.
   */
  @NonNull
  public static BountyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for that container;
   * attachToRoot is always false, and attaching is done separately with addView. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BountyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bounty_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants, not the root itself. The root must be a
   * LinearLayoutCompat, or the casts below throw ClassCastException.
   */
  @NonNull
  public static BountyIntroBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was not
      // found. The order of these steps decides which missing view is reported when several are
      // absent.
      id = R.id.btn_go;
      AppTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.buffering_prompt;
      LinearLayout bufferingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (bufferingPrompt == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView guideClose = ViewBindings.findChildViewById(rootView, id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.layout_credit_desc;
      LinearLayout creditDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout restartLayout = ViewBindings.findChildViewById(rootView, id);
      if (restartLayout == null) {
        break missingId;
      }

      id = R.id.rfl;
      RatioFrameLayout ratioFrame = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrame == null) {
        break missingId;
      }

      // Cast rather than looked up, since this view is the root. A root of another type throws
      // ClassCastException here, after the seven lookups above but before the later ones run.
      LinearLayoutCompat rootCompat = (LinearLayoutCompat) rootView;

      id = R.id.tv_credit_has;
      AppTextView creditHas = ViewBindings.findChildViewById(rootView, id);
      if (creditHas == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      AppTextView creditTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_view;
      IPCVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast a second time for
      // the private rootView field.
      return new BountyIntroBinding((LinearLayoutCompat) rootView, btnGo, bufferingPrompt,
          guideClose, creditDescLayout, completeLayout, restartLayout, ratioFrame, rootCompat,
          creditHas, creditTitle, guideTitle, restart, subTitle, space, videoCover, videoView);
    }
    // Turns the numeric id into its full resource name, such as <package>:id/video_view when only
    // the last lookup fails, so the exception names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a missing view ends binding before any instance is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
