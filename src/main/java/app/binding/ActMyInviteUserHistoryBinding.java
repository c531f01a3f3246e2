/*
 * Binds the act_my_invite_user_history layout into one object with a typed, final field for each
 * view. Callers either inflate the layout through an inflate method or pass an already inflated
 * root to bind. Both paths end in bind, which looks up seventeen views by id in a fixed order and
 * hands them to the private constructor. bind is the only place an instance is created, so every
 * field refers to a view that was found. A missing view stops binding with a NullPointerException
 * that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;

public final class ActMyInviteUserHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView amountUserIcon;

  @NonNull
  public final AppCompatImageView dreamUserIcon;

  @NonNull
  public final AppCompatImageView inviteUserIcon;

  /**
   * Bound to the view with id rlt_invite_friends.
   */
  @NonNull
  public final ConstraintLayout inviteFriendsLayout;

  /**
   * Bound to id tlay_task; tlayLine comes from view_tlay_line.
   */
  @NonNull
  public final TabLayout taskTabs;

  @NonNull
  public final AppCompatTextView amountUser;

  @NonNull
  public final AppCompatTextView amountUserTitle;

  @NonNull
  public final AppCompatTextView dreamUserTitleCount;

  @NonNull
  public final TextView inviteDreamCount;

  @NonNull
  public final AppCompatTextView inviteFriends;

  @NonNull
  public final TextView inviteUserCount;

  @NonNull
  public final AppCompatTextView inviteUserTitleCount;

  @NonNull
  public final View headLine;

  /**
   * Holds the CommonTitleBinding built from the view with id view_title, not that view itself.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final View titleLine;

  @NonNull
  public final View tlayLine;

  /**
   * Bound to id vp_task.
   */
  @NonNull
  public final ViewPager taskPager;

  /**
   * Parameter names follow the view ids while the fields use shorter names; the assignments below
   * are the only place the two are matched.
   */
  private ActMyInviteUserHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAmountUserIcon, @NonNull AppCompatImageView ivDreamUserIcon,
      @NonNull AppCompatImageView ivInviteUserIcon,
      @NonNull ConstraintLayout rltInviteFriends, @NonNull TabLayout tlayTask,
      @NonNull AppCompatTextView tvAmountUser, @NonNull AppCompatTextView tvAmountUserTitle,
      @NonNull AppCompatTextView tvDreamUserTitleCount, @NonNull TextView tvInviteDreamCount,
      @NonNull AppCompatTextView tvInviteFriends, @NonNull TextView tvInviteUserCount,
      @NonNull AppCompatTextView tvInviteUserTitleCount, @NonNull View viewHeadLine,
      @NonNull CommonTitleBinding viewTitle, @NonNull View viewTitleLine,
      @NonNull View viewTlayLine, @NonNull ViewPager vpTask) {
    this.rootView = rootView;
    this.amountUserIcon = ivAmountUserIcon;
    this.dreamUserIcon = ivDreamUserIcon;
    this.inviteUserIcon = ivInviteUserIcon;
    this.inviteFriendsLayout = rltInviteFriends;
    this.taskTabs = tlayTask;
    this.amountUser = tvAmountUser;
    this.amountUserTitle = tvAmountUserTitle;
    this.dreamUserTitleCount = tvDreamUserTitleCount;
    this.inviteDreamCount = tvInviteDreamCount;
    this.inviteFriends = tvInviteFriends;
    this.inviteUserCount = tvInviteUserCount;
    this.inviteUserTitleCount = tvInviteUserTitleCount;
    this.headLine = viewHeadLine;
    this.title = viewTitle;
    this.titleLine = viewTitleLine;
    this.tlayLine = viewTlayLine;
    this.taskPager = vpTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyInviteUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyInviteUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root, which is what bind needs. Attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.act_my_invite_user_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyInviteUserHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    // id is set before each lookup, and a null result breaks out of the block, so afterwards id
    // names the first view that was not found. For example, if tlay_task is absent, the four
    // earlier lookups succeed, id equals R.id.tlay_task, and the error names that resource. Views
    // after the failing one are never searched.
    missingId: {
      id = R.id.iv_amount_user_icon;
      AppCompatImageView ivAmountUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_dream_user_icon;
      AppCompatImageView ivDreamUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDreamUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_invite_user_icon;
      AppCompatImageView ivInviteUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteUserIcon == null) {
        break missingId;
      }

      id = R.id.rlt_invite_friends;
      ConstraintLayout rltInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (rltInviteFriends == null) {
        break missingId;
      }

      id = R.id.tlay_task;
      TabLayout tlayTask = ViewBindings.findChildViewById(rootView, id);
      if (tlayTask == null) {
        break missingId;
      }

      id = R.id.tv_amount_user;
      AppCompatTextView tvAmountUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUser == null) {
        break missingId;
      }

      id = R.id.tv_amount_user_title;
      AppCompatTextView tvAmountUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_dream_user_title_count;
      AppCompatTextView tvDreamUserTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamUserTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_invite_dream_count;
      TextView tvInviteDreamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDreamCount == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends;
      AppCompatTextView tvInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      id = R.id.tv_invite_user_count;
      TextView tvInviteUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserCount == null) {
        break missingId;
      }

      id = R.id.tv_invite_user_title_count;
      AppCompatTextView tvInviteUserTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserTitleCount == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The nested binding is built right after view_title is found and before the last three
      // lookups.
      CommonTitleBinding binding_viewTitle = CommonTitleBinding.bind(viewTitle);

      id = R.id.view_title_line;
      View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleLine == null) {
        break missingId;
      }

      id = R.id.view_tlay_line;
      View viewTlayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTlayLine == null) {
        break missingId;
      }

      id = R.id.vp_task;
      ViewPager vpTask = ViewBindings.findChildViewById(rootView, id);
      if (vpTask == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned a view.
      return new ActMyInviteUserHistoryBinding((ConstraintLayout) rootView, ivAmountUserIcon,
          ivDreamUserIcon, ivInviteUserIcon, rltInviteFriends, tlayTask, tvAmountUser,
          tvAmountUserTitle, tvDreamUserTitleCount, tvInviteDreamCount, tvInviteFriends,
          tvInviteUserCount, tvInviteUserTitleCount, viewHeadLine, binding_viewTitle, viewTitleLine,
          viewTlayLine, vpTask);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
