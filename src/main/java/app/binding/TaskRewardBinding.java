/*
 * Binds the task reward item layout's two AppTextView children, rewardName and rewardValue. Either
 * inflate overload ends in bind. bind returns a populated instance or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 任务奖励item
 */
public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView rewardName;

  @NonNull
  public final AppTextView rewardValue;

  private TaskRewardBinding(@NonNull LinearLayout rootView, @NonNull AppTextView rewardName,
      @NonNull AppTextView rewardValue) {
    this.rootView = rootView;
    this.rewardName = rewardName;
    this.rewardValue = rewardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root gets no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_reward_name, then tv_reward_value, among the root's descendants. If only
   * tv_reward_value is missing, id holds it at the break, and getResourceName turns it into the
   * name shown in the message.
   */
  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.tv_reward_name;
      AppTextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      AppTextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; by this point both text views are known to
      // be non-null.
      return new TaskRewardBinding((LinearLayout) rootView, rewardName, rewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
