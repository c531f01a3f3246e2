/*
 * Renders the horizontal strip of task cards for one invited friend. bindTheData first looks up
 * the row's views into shared fields with bindViews, then fills them with bindStatus. That order
 * matters, because bindStatus writes through those fields. The card's level status chooses the
 * status text, the tick icon and the background color.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import invite.InviteSummary;

import java.util.List;

public class InviteTaskAdapter extends BaseHolderAdapter<InviteSummary.InvitedFriend.InviteTabCard, CommonViewHolder> {

  private int selectIndex = 0;
  private TextView taskTitle;
  private TextView awardText;
  private TextView statusText;
  private TextView awardHint;
  private ImageView statusIcon;
  private RCRelativeLayout rootView;
  private View bgView;
  /**
   * Taken once from the topmost activity when the adapter is built; every string, color and
   * drawable lookup goes through it.
   */
  private final Activity activity;
  /**
   * Level status values compared against InviteTabCard.getLevelStatus in bindStatus.
   */
  public static final int STATUS_PENDING = 1;
  public static final int STATUS_DONE = 2;
  public static final int STATUS_REWARDED = 3;
  private int type;

  public InviteTaskAdapter(List<InviteSummary.InvitedFriend.InviteTabCard> data) {
    super(data);
    activity = BaseActivity.getTopActivity();
  }

  @Override
  protected void bindTheData(CommonViewHolder holder, InviteSummary.InvitedFriend.InviteTabCard data) {

    // Chained through the returned adapter, so bindViews always sets the fields before bindStatus
    // reads them.
    bindViews(holder, data).bindStatus(holder, data);

  }

  private InviteTaskAdapter bindStatus(CommonViewHolder holder, InviteSummary.InvitedFriend.InviteTabCard taskCard) {
    // A null card still returns the adapter, so the chain in bindTheData completes without
    // touching the views.
    if (taskCard == null) {
      return this;
    }
    int status = taskCard.getLevelStatus();
    // Each known status sets the text, the icon visibility and the background together. A status
    // other than 1, 2 or 3 leaves all three as this reused row last had them.
    switch (status) {
      case STATUS_PENDING:
        statusText.setText(activity.getResources().getString(R.string.s36_92));
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift between
        // statuses.
        statusIcon.setVisibility(View.INVISIBLE);
        bgView.setBackgroundColor(activity.getResources().getColor(R.color.color_EBF6FF_or_CC22345E));
        break;
      case STATUS_DONE:
        statusText.setText(activity.getResources().getString(R.string.s36_93));
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.common_icon_green_tick));
        bgView.setBackgroundColor(activity.getResources().getColor(R.color.color_F7F7F8_or_25282F));
        break;
      case STATUS_REWARDED:
        statusText.setText(activity.getResources().getString(R.string.s36_94));
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.common_icon_red_tick));
        bgView.setBackgroundColor(activity.getResources().getColor(R.color.color_F7F7F8_or_25282F));
        break;
    }

    taskTitle.setText(StringUtils2.nullToEmpty(taskCard.getTaskDes()));
    awardText.setText(StringUtils2.nullToEmpty(taskCard.getMyGetDes()));
    return this;
  }

  private InviteTaskAdapter bindViews(CommonViewHolder holder, InviteSummary.InvitedFriend.InviteTabCard data) {
    // Marks the holder as recyclable again in case anything turned recycling off for it.
    holder.setIsRecyclable(true);
    taskTitle = (TextView) holder.get(R.id.iv_level_status_text);
    awardText = (TextView) holder.get(R.id.tv_award);
    statusText = (TextView) holder.get(R.id.tv_level_status_hint);
    awardHint = (TextView) holder.get(R.id.tv_award_hint);
    statusIcon = (ImageView) holder.get(R.id.iv_level_status);
    rootView = (RCRelativeLayout) holder.get(R.id.root_view);
    bgView = holder.get(R.id.view_bg);
    return this;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_my_invite_user_task;
  }

  public InviteTaskAdapter setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
    return this;
  }

  public InviteTaskAdapter setType(int type) {
    this.type = type;
    return this;
  }

}
