/*
 * Binds the pull-to-load footer, a LinearLayout holding two loading layouts, a content container,
 * a hint text view and a progress bar. inflate builds R.layout.pull_to_load_footer and passes it
 * to bind. bind resolves the five children by id or throws an exception naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.AppPullLoadingLayout;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

public final class PullToLoadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppPullLoadingLayout loadingView;

  /**
   * Found through the id lott_loading_v2, which differs from this field's name; renaming either
   * one needs the matching change in bind.
   */
  @NonNull
  public final AppLoadingLottieLayout loadingLottieView;

  @NonNull
  public final LinearLayout pullToLoadFooterContent;

  @NonNull
  public final TextView pullToLoadFooterHint;

  @NonNull
  public final ProgressBar pullToLoadFooterProgressBar;

  /**
   * Only bind calls this, once all five views have been found, so no field is ever null.
   */
  private PullToLoadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppPullLoadingLayout loadingView, @NonNull AppLoadingLottieLayout lottLoadingV2,
      @NonNull LinearLayout pullToLoadFooterContent, @NonNull TextView pullToLoadFooterHintTextview,
      @NonNull ProgressBar pullToLoadFooterProgressbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.loadingLottieView = lottLoadingV2;
    this.pullToLoadFooterContent = pullToLoadFooterContent;
    this.pullToLoadFooterHint = pullToLoadFooterHintTextview;
    this.pullToLoadFooterProgressBar = pullToLoadFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToLoadFooterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.loadingView;
      AppPullLoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lott_loading_v2;
      AppLoadingLottieLayout lottLoadingV2 = ViewBindings.findChildViewById(rootView, id);
      if (lottLoadingV2 == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_content;
      LinearLayout pullToLoadFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterContent == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_hint_textview;
      TextView pullToLoadFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_progressbar;
      ProgressBar pullToLoadFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the footer root is not a LinearLayout.
      return new PullToLoadFooterBinding((LinearLayout) rootView, loadingView, lottLoadingV2,
          pullToLoadFooterContent, pullToLoadFooterHintTextview, pullToLoadFooterProgressbar);
    }
    // Example: for a footer missing only its progress bar, every earlier check passes and id holds
    // R.id.pull_to_load_footer_progressbar here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, the footer is added as
    // parent's last child, and parent must not be null.
    View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
