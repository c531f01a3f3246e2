/*
 * Binds the R.layout.invite_friends_layout tree, whose root is a NestedScrollView. It exposes
 * eighteen fields: two image views and a plain view, three relative layouts, a linear layout, a
 * recycler view and nine text views. bind looks up each child by id in field order and jumps to
 * one failure path at the first one missing. Both inflate methods inflate the layout and pass its
 * root to bind. The scrollView field is not looked up: it is the root itself, so it and getRoot
 * return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteFriendsLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View imgInviteMsg;

  @NonNull
  public final ImageView ivMoneyImg;

  @NonNull
  public final ImageView ivMyRewardRecord;

  @NonNull
  public final LinearLayout llLibRule;

  /**
   * The RecyclerView found under recycle_cards. This binding only stores it, so adapter and layout
   * manager setup happen elsewhere.
   */
  @NonNull
  public final RecyclerView recycleCards;

  @NonNull
  public final RelativeLayout rlLibBeInvitedRecords;

  @NonNull
  public final RelativeLayout rlLibInvite;

  @NonNull
  public final RelativeLayout rlLibInviteRecords;

  /**
   * Same object as rootView. bind casts the root into this slot instead of searching for a
   * scroll_view child, so there is no lookup that could fail for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppTextView tvBeInvitedTitle;

  @NonNull
  public final AppTextView tvCreditTitle;

  @NonNull
  public final AppTextView tvCreditVal;

  @NonNull
  public final AppTextView tvDreamNum;

  @NonNull
  public final AppTextView tvDreamTitle;

  /**
   * The only plain TextView among the text fields; the others are AppTextView. So tv_invite_title
   * only needs to be a TextView, while the rest must be AppTextView or a subclass.
   */
  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final AppTextView tvInviteTitle1;

  @NonNull
  public final AppTextView tvInviteTitleSub;

  @NonNull
  public final AppTextView tvTopDes;

  private InviteFriendsLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View imgInviteMsg,
      @NonNull ImageView ivMoneyImg, @NonNull ImageView ivMyRewardRecord,
      @NonNull LinearLayout llLibRule, @NonNull RecyclerView recycleCards,
      @NonNull RelativeLayout rlLibBeInvitedRecords, @NonNull RelativeLayout rlLibInvite,
      @NonNull RelativeLayout rlLibInviteRecords, @NonNull NestedScrollView scrollView,
      @NonNull AppTextView tvBeInvitedTitle, @NonNull AppTextView tvCreditTitle,
      @NonNull AppTextView tvCreditVal, @NonNull AppTextView tvDreamNum,
      @NonNull AppTextView tvDreamTitle, @NonNull TextView tvInviteTitle,
      @NonNull AppTextView tvInviteTitle1, @NonNull AppTextView tvInviteTitleSub,
      @NonNull AppTextView tvTopDes) {
    this.rootView = rootView;
    this.imgInviteMsg = imgInviteMsg;
    this.ivMoneyImg = ivMoneyImg;
    this.ivMyRewardRecord = ivMyRewardRecord;
    this.llLibRule = llLibRule;
    this.recycleCards = recycleCards;
    this.rlLibBeInvitedRecords = rlLibBeInvitedRecords;
    this.rlLibInvite = rlLibInvite;
    this.rlLibInviteRecords = rlLibInviteRecords;
    this.scrollView = scrollView;
    this.tvBeInvitedTitle = tvBeInvitedTitle;
    this.tvCreditTitle = tvCreditTitle;
    this.tvCreditVal = tvCreditVal;
    this.tvDreamNum = tvDreamNum;
    this.tvDreamTitle = tvDreamTitle;
    this.tvInviteTitle = tvInviteTitle;
    this.tvInviteTitle1 = tvInviteTitle1;
    this.tvInviteTitleSub = tvInviteTitleSub;
    this.tvTopDes = tvTopDes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static InviteFriendsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null records its id and breaks here, skipping the constructor. For
    // example, with tv_credit_val and tv_top_des both absent, only tv_credit_val is reported,
    // since checks stop at the first gap.
    missingId: {
      View imgInviteMsg = ViewBindings.findChildViewById(rootView, R.id.img_invite_msg);
      if (imgInviteMsg == null) {
        id = R.id.img_invite_msg;
        break missingId;
      }
      ImageView ivMoneyImg = ViewBindings.findChildViewById(rootView, R.id.iv_money_img);
      if (ivMoneyImg == null) {
        id = R.id.iv_money_img;
        break missingId;
      }
      ImageView ivMyRewardRecord = ViewBindings.findChildViewById(rootView, R.id.iv_my_reward_record);
      if (ivMyRewardRecord == null) {
        id = R.id.iv_my_reward_record;
        break missingId;
      }
      LinearLayout llLibRule = ViewBindings.findChildViewById(rootView, R.id.ll_lib_rule);
      if (llLibRule == null) {
        id = R.id.ll_lib_rule;
        break missingId;
      }
      RecyclerView recycleCards = ViewBindings.findChildViewById(rootView, R.id.recycle_cards);
      if (recycleCards == null) {
        id = R.id.recycle_cards;
        break missingId;
      }
      RelativeLayout rlLibBeInvitedRecords = ViewBindings.findChildViewById(rootView, R.id.rl_lib_be_invited_records);
      if (rlLibBeInvitedRecords == null) {
        id = R.id.rl_lib_be_invited_records;
        break missingId;
      }
      RelativeLayout rlLibInvite = ViewBindings.findChildViewById(rootView, R.id.rl_lib_invite);
      if (rlLibInvite == null) {
        id = R.id.rl_lib_invite;
        break missingId;
      }
      RelativeLayout rlLibInviteRecords = ViewBindings.findChildViewById(rootView, R.id.rl_lib_invite_records);
      if (rlLibInviteRecords == null) {
        id = R.id.rl_lib_invite_records;
        break missingId;
      }
      // The root is used directly rather than searched for among its children. The cast fails with
      // ClassCastException when the root is not a NestedScrollView, before any of the text view
      // lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;
      // Lookups resume after the root cast. From here to the end, all of them except
      // tv_invite_title expect AppTextView.
      AppTextView tvBeInvitedTitle = ViewBindings.findChildViewById(rootView, R.id.tv_be_invited_title);
      if (tvBeInvitedTitle == null) {
        id = R.id.tv_be_invited_title;
        break missingId;
      }
      AppTextView tvCreditTitle = ViewBindings.findChildViewById(rootView, R.id.tv_credit_title);
      if (tvCreditTitle == null) {
        id = R.id.tv_credit_title;
        break missingId;
      }
      AppTextView tvCreditVal = ViewBindings.findChildViewById(rootView, R.id.tv_credit_val);
      if (tvCreditVal == null) {
        id = R.id.tv_credit_val;
        break missingId;
      }
      AppTextView tvDreamNum = ViewBindings.findChildViewById(rootView, R.id.tv_dream_num);
      if (tvDreamNum == null) {
        id = R.id.tv_dream_num;
        break missingId;
      }
      AppTextView tvDreamTitle = ViewBindings.findChildViewById(rootView, R.id.tv_dream_title);
      if (tvDreamTitle == null) {
        id = R.id.tv_dream_title;
        break missingId;
      }
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        id = R.id.tv_invite_title;
        break missingId;
      }
      AppTextView tvInviteTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title_1);
      if (tvInviteTitle1 == null) {
        id = R.id.tv_invite_title_1;
        break missingId;
      }
      AppTextView tvInviteTitleSub = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title_sub);
      if (tvInviteTitleSub == null) {
        id = R.id.tv_invite_title_sub;
        break missingId;
      }
      AppTextView tvTopDes = ViewBindings.findChildViewById(rootView, R.id.tv_top_des);
      if (tvTopDes == null) {
        id = R.id.tv_top_des;
        break missingId;
      }
      // rootView is cast again for the root field, so the rootView and scrollView fields end up
      // holding the same instance.
      return new InviteFriendsLayoutBinding((NestedScrollView) rootView, imgInviteMsg, ivMoneyImg,
          ivMyRewardRecord, llLibRule, recycleCards, rlLibBeInvitedRecords, rlLibInvite,
          rlLibInviteRecords, scrollView, tvBeInvitedTitle, tvCreditTitle, tvCreditVal,
          tvDreamNum, tvDreamTitle, tvInviteTitle, tvInviteTitle1, tvInviteTitleSub, tvTopDes);
    }
    // Reached only by a break. It converts the recorded id into its resource name so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InviteFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. It does not attach, and attaching is
    // done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invite_friends_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
