/*
 * Binds a simple cash-in layout whose FrameLayout root holds a back image, a right-side image and
 * text, a title and a white-shield text. Unlike the other views, backLayout is the root itself, so
 * the binding holds the same FrameLayout in both root and backLayout. bind checks five child ids
 * in order and throws with the name of the first missing one; the inflate overloads only create
 * the tree and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class SimpleCashinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * This is the same object that getRoot returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TintImageView backImage;

  @NonNull
  public final ImageView actionBarRightImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppTextView actionBarRightText;

  @NonNull
  public final AppTextView whiteShieldText;

  private SimpleCashinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull TintImageView backImage, @NonNull ImageView actionBarRightImage,
      @NonNull AppCompatTextView titleText, @NonNull AppTextView actionBarRightText,
      @NonNull AppTextView whiteShieldText) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.backImage = backImage;
    this.actionBarRightImage = actionBarRightImage;
    this.titleText = titleText;
    this.actionBarRightText = actionBarRightText;
    this.whiteShieldText = whiteShieldText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleCashinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup or null check is needed because the root is the view itself. The cast runs
      // before any child lookup, so a non-FrameLayout root throws ClassCastException before a
      // missing child could be reported.
      FrameLayout backLayout = (FrameLayout) rootView;

      // The back image uses the gobackView id, so a missing back image is reported under that
      // name.
      TintImageView backImage = ViewBindings.findChildViewById(rootView, R.id.gobackView);
      if (backImage == null) {
        id = R.id.gobackView;
        break missingId;
      }

      ImageView actionBarRightImage = ViewBindings.findChildViewById(rootView, R.id.iv_action_bar_right);
      if (actionBarRightImage == null) {
        id = R.id.iv_action_bar_right;
        break missingId;
      }

      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleText == null) {
        id = R.id.title_tv;
        break missingId;
      }

      AppTextView actionBarRightText = ViewBindings.findChildViewById(rootView, R.id.tv_action_bar_right);
      if (actionBarRightText == null) {
        id = R.id.tv_action_bar_right;
        break missingId;
      }

      AppTextView whiteShieldText = ViewBindings.findChildViewById(rootView, R.id.tv_white_shield);
      if (whiteShieldText == null) {
        id = R.id.tv_white_shield;
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same instance, which is
      // passed as both rootView and backLayout.
      return new SimpleCashinBinding((FrameLayout) rootView, backLayout, backImage,
          actionBarRightImage, titleText, actionBarRightText, whiteShieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_layout_simple_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
