/*
 * Lists the friends the user invited. Each row shows profile data, a nested horizontal
 * InviteTaskAdapter of the friend's task cards, and a detail section that the row click expands or
 * collapses. The expanded flag and the icon live on each data item, while selectIndex records the
 * last row tapped. A redraw collapses every other row. An expanded row with a pending card (level
 * status 1) also shows a send-message hint. The type from setType picks which InviteRouter hook a
 * tap reports to, and it is passed on to the nested adapter and the detail dialog.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.inviteactivities.dialog.InviteDetailDialog;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.ImageLoadRetry;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import app.click.DebouncedClickListener;
import invite.InviteSummary;
import invite2.InviteRouter;

import java.util.ArrayList;
import java.util.List;

public class MyInviteUserAdapter extends BaseHolderAdapter<InviteSummary.InvitedFriend, CommonViewHolder> {

  /**
   * Starts at -1 so no row is selected until the first tap.
   */
  private int selectIndex = -1;

  /**
   * Captured from the topmost activity at construction and used for resources and router calls.
   */
  private final Activity activity;

  /**
   * Like the other view fields, reassigned on each bind to the row being bound.
   */
  private RecyclerView taskList;
  private ImageView checkedIcon;
  private View rootView;
  private ImageView logo;
  private TextView userName;
  private TextView registerDate;
  private TextView completeCount;
  private RCRelativeLayout sendMessageButton;
  private LinearLayoutCompat detailLayout;
  private TextView serialNumber;
  private ConstraintLayout sendMessageLump;
  private TextView sendMessageHint;
  private int type;
  private final int smallLimit = 10;
  private final int largeLimit = 100;

  public MyInviteUserAdapter(List<InviteSummary.InvitedFriend> data) {
    super(data);
    activity = BaseActivity.getTopActivity();
  }

  @Override
  protected void bindTheData(CommonViewHolder holder, InviteSummary.InvitedFriend data) {

    bindViews(holder, data).bindUserInfo(data);

    // The hint block is hidden on every bind; only the selected, expanded row with a pending card
    // turns it back on below.
    if (sendMessageLump.getVisibility() == View.VISIBLE) {
      sendMessageLump.setVisibility(View.GONE);
    }

    // The expanded state lives on the data item, so it survives recycling. The row click toggles
    // it and redraws through notifyDataSetChanged; binding only renders it. Every other row is
    // collapsed, so at most one row is open.
    if (selectIndex == holder.getLayoutPosition()) {

      // The selected row shows the detail state its last tap set
      if (data.getVisible() != View.VISIBLE) {
        data.setImageBg(R.drawable.common_icon_details_close);
      } else {
        data.setImageBg(R.drawable.common_icon_details_open);
        // Stops at the first pending card, so the hint and the type 1 report happen at most once
        // per bind.
        if (!ListUtils.isEmpty(data.getCardTabModels())) {
          for (int i = 0; i < data.getCardTabModels().size(); i++) {
            InviteSummary.InvitedFriend.InviteTabCard card = data.getCardTabModels().get(i);
            if (card != null && card.getLevelStatus() == 1) {
              sendMessageLump.setVisibility(View.VISIBLE);
              sendMessageHint.setText(String.format(activity.getResources().getString(R.string.s36_95), StringUtils2.nullToEmpty(data.getPersonName())));
              if (type == 1) {
                InviteRouter.onSendMessageShown(activity);
              }
              break;
            }
          }
        }
      }
    } else {
      // Forcing unselected rows closed is what makes a tap on a new row open it. For example, with
      // row 1 open, tapping row 2 sets selectIndex to 2 and flips row 2 from GONE to VISIBLE; the
      // redraw then collapses row 1.
      data.setVisible(View.GONE).setImageBg(R.drawable.common_icon_details_close);
    }
    detailLayout.setVisibility(data.getVisible() == View.VISIBLE ? View.VISIBLE : View.GONE);
    checkedIcon.setBackground(activity.getResources().getDrawable(data.getImageBg()));

    rootView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The position is read at tap time, not captured at bind, so the index stays correct after
        // items move.
        setSelectIndex(holder.getLayoutPosition());
        // Tapping the row that is already selected just flips its state, so a second tap closes
        // it.
        data.setVisible(data.getVisible() == View.VISIBLE ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
        // Types 1, 2 and 3 each report to their own hook; any other type reports nothing.
        if (type == 3) {
          InviteRouter.onUserItemClickTypeThree(BaseActivity.getTopActivity());
        } else if (type == 1) {
          InviteRouter.onUserItemClick(BaseActivity.getTopActivity());
        } else if (type == 2) {
          InviteRouter.onUserItemClickTypeTwo(BaseActivity.getTopActivity());
        }
      }
    });
  }

  private MyInviteUserAdapter bindViews(CommonViewHolder holder, final InviteSummary.InvitedFriend invitedFriend) {
    taskList = (RecyclerView) holder.get(R.id.rv_task_list);
    checkedIcon = (ImageView) holder.get(R.id.iv_is_checked);
    rootView = holder.get(R.id.root_view);
    logo = (ImageView) holder.get(R.id.iv_user_logo);
    userName = (TextView) holder.get(R.id.tv_user_name);
    registerDate = (TextView) holder.get(R.id.tv_user_register_date);
    completeCount = (TextView) holder.get(R.id.tv_user_complete_count);
    sendMessageButton = (RCRelativeLayout) holder.get(R.id.rlt_send_message);
    detailLayout = (LinearLayoutCompat) holder.get(R.id.ll_invite_detail);
    serialNumber = (TextView) holder.get(R.id.tv_serial_number);
    sendMessageLump = (ConstraintLayout) holder.get(R.id.ll_send_message_lump);
    sendMessageHint = (TextView) holder.get(R.id.tv_send_message_hint);
    // The listener captures this row's friend, so the dialog always opens for the tapped person;
    // type 1 also reports the click first.
    sendMessageButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        if (type == 1) {
          InviteRouter.onSendMessageClick(activity);
        }
        new InviteDetailDialog(BaseActivity.getTopActivity(), invitedFriend).setType(type).show();
      }
    });
    return this;
  }


  private MyInviteUserAdapter bindUserInfo(InviteSummary.InvitedFriend data) {

    userName.setText(StringUtils2.nullToEmpty(data.getPersonName()));
    // A missing avatar URL is passed as an empty string, not as null.
    ImageLoadRetry.getInstance().loadFile(BaseActivity.getTopActivity(), StringUtils2.nullToEmpty(data.getAvatarPic()), logo);
    registerDate.setText(activity.getResources().getString(R.string.s30_80, DateUtils.formatDate(activity, data.getRegisterTime())));
    // The label and the count are joined directly, with no format string.
    completeCount.setText(activity.getResources().getString(R.string.s36_91) + String.valueOf(data.getTaskMinCount()));
    serialNumber.setText(String.format(activity.getResources().getString(R.string.s36_90), String.valueOf(data.getSerialNumber())));
    // A new layout manager and task adapter are made on every bind, so the nested list always
    // shows this friend's cards and a null card list shows as empty.
    LinearLayoutManager manager = new LinearLayoutManager(BaseActivity.getTopActivity(), LinearLayoutManager.HORIZONTAL, false);
    taskList.setLayoutManager(manager);
    InviteTaskAdapter adapter = new InviteTaskAdapter(ListUtils.isEmpty(data.getCardTabModels()) ? new ArrayList<>() : data.getCardTabModels()).setType(type);
    taskList.setAdapter(adapter);

    return this;
  }

  public MyInviteUserAdapter setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
    return this;
  }

  public MyInviteUserAdapter setType(int type) {
    this.type = type;
    return this;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_my_invite_user;
  }
}
