/*
 * Binds the home-guide dialog layout, whose root is a FrameLayout, to ten typed children: a submit
 * button, two images, two containers and five text views. Inflation always goes through bind,
 * which tries the ids in a set order and gives up at the first one it cannot find. It then throws
 * with that id's resource name, so callers get either a complete binding or an exception, never a
 * partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * A view binding for {@code R.layout.dlg_option_home_guide}.
 */
public final class DialogOptionHomeGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; all other views are found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView ivDlgClose;

  @NonNull
  public final ImageView ivRewardBg;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvRewardDesc;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRewardType;

  @NonNull
  public final TextView tvRewardVal;

  /**
   * Reached only from bind, once every view has been found; the constructor does nothing beyond
   * storing the references.
   */
  private DialogOptionHomeGuideBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull ImageView ivDlgClose, @NonNull ImageView ivRewardBg,
      @NonNull LinearLayout layoutHead, @NonNull ConstraintLayout layoutReward,
      @NonNull TextView tvGuideTitle, @NonNull TextView tvRewardDesc,
      @NonNull TextView tvRewardTitle, @NonNull TextView tvRewardType,
      @NonNull TextView tvRewardVal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivDlgClose = ivDlgClose;
    this.ivRewardBg = ivRewardBg;
    this.layoutHead = layoutHead;
    this.layoutReward = layoutReward;
    this.tvGuideTitle = tvGuideTitle;
    this.tvRewardDesc = tvRewardDesc;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardType = tvRewardType;
    this.tvRewardVal = tvRewardVal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Uses a null parent, so the inflated root gets no layout params built from its layout_
   * attributes.
   */
  @NonNull
  public static DialogOptionHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params; because attachToRoot is false,
    // inflate returns the dialog root itself, which bind needs.
    View root = inflater.inflate(R.layout.dlg_option_home_guide, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionHomeGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can report which lookup
    // failed.
    int id;
    // Breaking out skips the return and lands on the throw. For example, if layout_reward is
    // absent, the first four views are found, id stays R.id.layout_reward, and the five text views
    // are never looked up.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_bg;
      ImageView ivRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardBg == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      TextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      TextView tvRewardType = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardType == null) {
        break missingId;
      }

      id = R.id.tv_reward_val;
      TextView tvRewardVal = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardVal == null) {
        break missingId;
      }

      // Runs only after all ten lookups found a view; the cast requires the layout root to be a
      // FrameLayout.
      return new DialogOptionHomeGuideBinding((FrameLayout) rootView, btnSubmit, ivDlgClose,
          ivRewardBg, layoutHead, layoutReward, tvGuideTitle, tvRewardDesc, tvRewardTitle,
          tvRewardType, tvRewardVal);
    }
    // Converts the id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
