/*
 * Binds a task list-item layout: one RelativeLayout and six AppTextViews under a LinearLayout
 * root. inflate creates the item from invite_task_item, optionally adds it to a parent, and passes
 * it to bind. bind checks each id in declaration order and returns the binding only when all seven
 * are found; otherwise it throws NullPointerException naming the first missing one. The fields are
 * final, so each binding stays tied to the one item view it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class InviteTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLevelNum;

  @NonNull
  public final AppTextView tvInviteFriend;

  @NonNull
  public final AppTextView tvTaskDetails;

  @NonNull
  public final AppTextView tvTaskFriendReward;

  @NonNull
  public final AppTextView tvTaskLevel;

  @NonNull
  public final AppTextView tvTaskName;

  @NonNull
  public final AppTextView tvTaskSelfReward;

  /**
   * Stores references only; bind has already verified that every argument is non-null.
   */
  private InviteTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlLevelNum, @NonNull AppTextView tvInviteFriend,
      @NonNull AppTextView tvTaskDetails, @NonNull AppTextView tvTaskFriendReward,
      @NonNull AppTextView tvTaskLevel, @NonNull AppTextView tvTaskName,
      @NonNull AppTextView tvTaskSelfReward) {
    this.rootView = rootView;
    this.rlLevelNum = rlLevelNum;
    this.tvInviteFriend = tvInviteFriend;
    this.tvTaskDetails = tvTaskDetails;
    this.tvTaskFriendReward = tvTaskFriendReward;
    this.tvTaskLevel = tvTaskLevel;
    this.tvTaskName = tvTaskName;
    this.tvTaskSelfReward = tvTaskSelfReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's layout params are not resolved against a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root instead of the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.invite_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still set to the failing lookup, so the first missing
    // view in order is the one reported.
    missingId: {
      id = R.id.rl_level_num;
      RelativeLayout rlLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (rlLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      AppTextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_task_details;
      AppTextView tvTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetails == null) {
        break missingId;
      }

      id = R.id.tv_task_friend_reward;
      AppTextView tvTaskFriendReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFriendReward == null) {
        break missingId;
      }

      id = R.id.tv_task_level;
      AppTextView tvTaskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLevel == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_self_reward;
      AppTextView tvTaskSelfReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSelfReward == null) {
        break missingId;
      }

      // The root is cast here, after all lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new InviteTaskItemBinding((LinearLayout) rootView, rlLevelNum, tvInviteFriend,
          tvTaskDetails, tvTaskFriendReward, tvTaskLevel, tvTaskName, tvTaskSelfReward);
    }
    // getResourceName supplies the readable name, and throws Resources.NotFoundException for an id
    // these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
