/*
 * Binds the novice live-video fragment layout to twenty-one public fields plus the root. inflate
 * builds the tree from the layout resource, and bind finds each view by id in a fixed order, then
 * passes them all to the private constructor. One entry, incl_contor, is an included layout, so it
 * is wrapped in its own NoviceMediaControllerBinding and stored as that binding rather than as a
 * view. The first id that cannot be found ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RatioFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.danmaku.ijk.media.widget.AndroidMediaController;
import tv.danmaku.ijk.media.widget.IPCVideoView;

public final class FragLiveNoviceBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts its argument to this type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bufferingLayout;

  @NonNull
  public final AndroidMediaController mediaController;

  @NonNull
  public final RelativeLayout controlTitleLayout;

  @NonNull
  public final FrameLayout noviceLiveListLayout;

  /**
   * Holds the nested binding built from the view with id incl_contor, not that view itself.
   */
  @NonNull
  public final NoviceMediaControllerBinding contorInclude;

  @NonNull
  public final AppCompatImageView backClassImage;

  @NonNull
  public final ImageView watchImage;

  @NonNull
  public final LinearLayout playedLineLayout;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final LinearLayout continuePlayLayout;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout restartLayout;

  @NonNull
  public final LinearLayout tradeSimulateLayout;

  @NonNull
  public final LinearLayout watchLiveLayout;

  @NonNull
  public final RatioFrameLayout ratioLayout;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView noviceTopText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView watchText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final IPCVideoView videoView;

  /**
   * Parameter order must match the single call in bind exactly. Most parameters share a type,
   * LinearLayout or TextView, so swapping two of them would compile and bind the wrong views to
   * fields.
   */
  private FragLiveNoviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bufferingPrompt, @NonNull AndroidMediaController controlLayout,
      @NonNull RelativeLayout controlTitleView, @NonNull FrameLayout flNoviceLiveList,
      @NonNull NoviceMediaControllerBinding inclContor, @NonNull AppCompatImageView ivBackClass,
      @NonNull ImageView ivWatch, @NonNull LinearLayout linePlayedu,
      @NonNull LinearLayout llComplete, @NonNull LinearLayout llContinuePlay,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llRestart,
      @NonNull LinearLayout llTradeSimulate, @NonNull LinearLayout llWatchLive,
      @NonNull RatioFrameLayout rfl, @NonNull TextView tvContinue, @NonNull TextView tvNoviceTop,
      @NonNull TextView tvTitle, @NonNull TextView tvWatch, @NonNull ImageView videoCover,
      @NonNull IPCVideoView videoView) {
    this.rootView = rootView;
    this.bufferingLayout = bufferingPrompt;
    this.mediaController = controlLayout;
    this.controlTitleLayout = controlTitleView;
    this.noviceLiveListLayout = flNoviceLiveList;
    this.contorInclude = inclContor;
    this.backClassImage = ivBackClass;
    this.watchImage = ivWatch;
    this.playedLineLayout = linePlayedu;
    this.completeLayout = llComplete;
    this.continuePlayLayout = llContinuePlay;
    this.nextLayout = llNext;
    this.restartLayout = llRestart;
    this.tradeSimulateLayout = llTradeSimulate;
    this.watchLiveLayout = llWatchLive;
    this.ratioLayout = rfl;
    this.continueText = tvContinue;
    this.noviceTopText = tvNoviceTop;
    this.titleText = tvTitle;
    this.watchText = tvWatch;
    this.coverImage = videoCover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's own layout parameters from the layout file are not applied.
   */
  @NonNull
  public static FragLiveNoviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, the inflater never attaches. The view is added here only if
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static FragLiveNoviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_live_novice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLiveNoviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the constructor's parameter order, and each break leaves id at the missing
    // view for the code after the block to report. If, say, ll_next is missing, every lookup
    // before it has succeeded and the error names ll_next.
    missingId: {
      id = R.id.buffering_prompt;
      LinearLayout bufferingPrompt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bufferingPrompt == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      // The cast throws ClassCastException rather than the missing-view error if the view under
      // this id has another type.
      AndroidMediaController controlLayout = (AndroidMediaController) ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.controlTitleView;
      RelativeLayout controlTitleView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlTitleView == null) {
        break missingId;
      }

      id = R.id.fl_novice_live_list;
      FrameLayout flNoviceLiveList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNoviceLiveList == null) {
        break missingId;
      }

      id = R.id.incl_contor;
      // Found as a plain View because it is the root of an included layout; it is then handed to
      // NoviceMediaControllerBinding.bind.
      View inclContor = ViewBindings.findChildViewById(rootView, id);
      if (inclContor == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here, so anything it throws surfaces ahead of
      // them. Its result goes to the constructor unchanged.
      NoviceMediaControllerBinding binding_inclContor = NoviceMediaControllerBinding.bind(inclContor);

      id = R.id.iv_back_class;
      AppCompatImageView ivBackClass = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackClass == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.line_playedu;
      LinearLayout linePlayedu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePlayedu == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout llComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_continue_play;
      LinearLayout llContinuePlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContinuePlay == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout llRestart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_trade_simulate;
      LinearLayout llTradeSimulate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTradeSimulate == null) {
        break missingId;
      }

      id = R.id.ll_watch_live;
      LinearLayout llWatchLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWatchLive == null) {
        break missingId;
      }

      id = R.id.rfl;
      RatioFrameLayout rfl = (RatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rfl == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_novice_top;
      TextView tvNoviceTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceTop == null) {
        break missingId;
      }

      // This id comes from another library's resource class, not the app's own, but the view must
      // still exist inside this layout under that id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_view;
      IPCVideoView videoView = (IPCVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type shows
      // up as ClassCastException rather than a missing-id error.
      return new FragLiveNoviceBinding((LinearLayout) rootView, bufferingPrompt, controlLayout,
          controlTitleView, flNoviceLiveList, binding_inclContor, ivBackClass, ivWatch,
          linePlayedu, llComplete, llContinuePlay, llNext, llRestart, llTradeSimulate,
          llWatchLive, rfl, tvContinue, tvNoviceTop, tvTitle, tvWatch, videoCover, videoView);
    }
    // getResourceName gives the full resource name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
