/*
 * Wraps the invite-reward empty-state layout, a RelativeLayout root holding an image, a
 * LinearLayout container and two AppTextView texts, and exposes those four children as typed
 * fields. The inflate methods inflate the layout and pass it to bind; bind checks all four ids in
 * order and either builds the instance or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ViewInviteRewardEmptyBinding implements ViewBinding {
  /**
   * The RelativeLayout root is not among the four looked-up views; inviteEmptyView is a separate
   * LinearLayout found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEmptySource;

  @NonNull
  public final LinearLayout inviteEmptyView;

  @NonNull
  public final AppTextView textEmptyTips;

  @NonNull
  public final AppTextView tvInviteFriend;

  private ViewInviteRewardEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEmptySource, @NonNull LinearLayout inviteEmptyView,
      @NonNull AppTextView textEmptyTips, @NonNull AppTextView tvInviteFriend) {
    this.rootView = rootView;
    this.imgEmptySource = imgEmptySource;
    this.inviteEmptyView = inviteEmptyView;
    this.textEmptyTips = textEmptyTips;
    this.tvInviteFriend = tvInviteFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteRewardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteRewardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own RelativeLayout root, which bind casts;
    // a true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_invite_reward_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteRewardEmptyBinding bind(@NonNull View rootView) {
    // If img_empty_source and invite_emptyView are found but text_empty_tips is not, id still
    // equals R.id.text_empty_tips at the break and the exception names that view.
    int id;
    missingId: {
      id = R.id.img_empty_source;
      ImageView imgEmptySource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptySource == null) {
        break missingId;
      }

      id = R.id.invite_emptyView;
      LinearLayout inviteEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmptyView == null) {
        break missingId;
      }

      id = R.id.text_empty_tips;
      AppTextView textEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      AppTextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // four children were found.
      return new ViewInviteRewardEmptyBinding((RelativeLayout) rootView, imgEmptySource,
          inviteEmptyView, textEmptyTips, tvInviteFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
