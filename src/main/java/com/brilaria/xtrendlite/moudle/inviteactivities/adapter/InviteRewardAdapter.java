/*
 * Shows the user's invite reward records in a recycler list. addRewards appends pages of records
 * to the list it was given, or replaces them on refresh. onBindViewHolder formats each record one
 * of two ways depending on its prize type.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import invite.model.InviteFriendModels;

import java.util.List;

public class InviteRewardAdapter extends BaseRecyclerAdapter {

  /**
   * Held by reference, so addRewards changes the caller's list in place.
   */
  List<InviteFriendModels.InviteMyPrizeRecordListModel> rewards;
  private final Context context;

  public InviteRewardAdapter(Context context, List<InviteFriendModels.InviteMyPrizeRecordListModel> rewardList) {
    this.rewards = rewardList;
    this.context = context;
  }

  public void addRewards(List<InviteFriendModels.InviteMyPrizeRecordListModel> inviteRewardObjList, boolean isRefresh) {
    // An empty or null page returns before clearing, so a refresh that brings no records keeps the
    // rows already shown.
    if (inviteRewardObjList == null || inviteRewardObjList.size() == 0) {
      return;
    }
    if (isRefresh && rewards != null) {
      rewards.clear();
    }
    // With a null backing list nothing is stored and nothing redraws.
    if (rewards != null) {
      rewards.addAll(inviteRewardObjList);
      notifyDataSetChanged();
    }
  }

  @Override
  @SuppressLint("NewApi")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    RewardViewHolder holder1 = (RewardViewHolder) holder;
    InviteFriendModels.InviteMyPrizeRecordListModel rewardList = rewards.get(position);
    holder1.title.setText(rewardList.getContent());
    // Prize type 1 shows points: a single creation time and an amount such as "+50" in the orange
    // color. Any other type shows a "creation -expiry" time range and an amount passed through
    // CurrencyUtil in the blue color.
    if (rewardList.getPrizeType() == 1) {
      String point = "+" + rewardList.getNumber();
      // The times arrive as strings of epoch values; a value that is not a number throws
      // NumberFormatException from Long.parseLong.
      String time = DateUtils.formatDateTime(context, Long.parseLong(rewardList.getCreateTime()));
      holder1.time.setText(String.format("%1$s", time));
      holder1.ticketDesc.setText(context.getResources().getString(R.string.s40_118));
      holder1.ticketNum.setTextColor(context.getResources().getColor(R.color.color_FFA530));
      holder1.ticketNum.setText(point);
    } else {
      holder1.time.setText(String.format("%1$s -%2$s", DateUtils.formatDateTime(context, Long.parseLong(rewardList.getCreateTime())), DateUtils.formatDateTime(context, Long.parseLong(rewardList.getExpireTime()))));
      holder1.ticketDesc.setText(context.getResources().getString(R.string.s9_46));
      holder1.ticketNum.setTextColor(context.getResources().getColor(R.color.color_14CCE0));
      String ticket = "+" + CurrencyUtil.AmountFormatter.formatAmount(rewardList.getNumber());
      holder1.ticketNum.setText(ticket);
    }
  }

  public List<InviteFriendModels.InviteMyPrizeRecordListModel> getRewards() {
    return rewards;
  }

  @Override
  public int getContentItemCount() {

    // A null list counts as zero rows, which matches isEmpty below.
    if (rewards == null) {
      return 0;
    }
    return rewards.size();
  }

  @Override
  public Object getItem(int position) {
    return rewards.get(position);
  }

  public boolean isEmpty() {
    return rewards == null || rewards.size() == 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    return new RewardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_reward_record, parent, false));
  }

  private static class RewardViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView time;
    TextView ticketNum;
    TextView ticketDesc;

    public RewardViewHolder(View itemView) {
      super(itemView);
      // The title id is taken from the uikit library's resource class, while the other ids come
      // from the app's own.
      title = (TextView) itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
      time = (TextView) itemView.findViewById(R.id.tv_time);
      ticketNum = (TextView) itemView.findViewById(R.id.tv_ticket_num);
      ticketDesc = (TextView) itemView.findViewById(R.id.tv_ticket_desc);
    }
  }
}
