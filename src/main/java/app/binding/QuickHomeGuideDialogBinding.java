/*
 * Binds the dlg_quick_home_guide layout: a FrameLayout root holding a head LinearLayout, a reward
 * ConstraintLayout, a submit AppButton, a close image, a reward background image and five text
 * views. inflate creates the layout and delegates to bind. bind looks up the ten children in the
 * order written and constructs the binding only after every lookup succeeds. The public fields are
 * final and non-null, so code holding a binding can use any of them without null checks.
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

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class QuickHomeGuideDialogBinding implements androidx.viewbinding.ViewBinding {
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
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument was found in the layout.
   */
  private QuickHomeGuideDialogBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull ImageView ivDlgClose, @NonNull ImageView ivRewardBg,
      @NonNull LinearLayout layoutHead, @NonNull ConstraintLayout layoutReward,
      @NonNull TextView tvGuideTitle, @NonNull TextView tvRewardDesc, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvRewardType, @NonNull TextView tvRewardVal) {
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
    return rootView;
  }

  @NonNull
  public static QuickHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to produce layout
    // parameters from. The view also stays unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that the returned view is the dialog
    // layout's root and not the parent. The parent is then attached by hand only when asked, and
    // it must be non-null in that case.
    View root = inflater.inflate(R.layout.dlg_quick_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickHomeGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups follow, and a missing view at any step skips the rest. For example, with
    // btn_submit present and iv_dlg_close absent, the other eight lookups never run and the error
    // names iv_dlg_close.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = (AppButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_bg;
      ImageView ivRewardBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRewardBg == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      // The view is cast to ConstraintLayout; a view of another type under this ID fails with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutReward = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      TextView tvRewardDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      TextView tvRewardType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRewardType == null) {
        break missingId;
      }

      id = R.id.tv_reward_val;
      TextView tvRewardVal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRewardVal == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; calling bind on any other root type fails here,
      // after all ten lookups have succeeded.
      return new QuickHomeGuideDialogBinding((FrameLayout) rootView, btnSubmit, ivDlgClose,
          ivRewardBg, layoutHead, layoutReward, tvGuideTitle, tvRewardDesc, tvRewardTitle,
          tvRewardType, tvRewardVal);
    }
    // Resources.getResourceName converts the integer ID into its full package:type/entry name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
