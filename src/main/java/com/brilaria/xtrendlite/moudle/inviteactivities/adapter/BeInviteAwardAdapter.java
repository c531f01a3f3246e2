/*
 * Binds one received-reward task per row. bindTheData looks up the row's views into shared fields,
 * fills the texts, then lets the type set by setType pick the layout: type 1 shows an expiry date
 * and a complete button that opens the task's link, while any other type shows only the collected
 * date. The view fields hold whatever row was bound last, so each step has to run after findViews
 * within the same bind.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.view.View;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.click.DebouncedClickListener;
import invite.UserCardInfo;
import invite2.InviteRouter;

import java.util.List;

public class BeInviteAwardAdapter extends BaseHolderAdapter<UserCardInfo.TaskItem, CommonViewHolder> {

  /**
   * Overwritten on every bind with the views of the row being bound; they are only valid during
   * that bind.
   */
  private TextView taskTitle;
  private TextView awardText;
  private TextView expireDate;
  private TextView getDate;
  private View marginView;
  private View lineView;
  private TextView completeButton;
  /**
   * Chooses the row layout and labels: 1 gets the complete button, 3 selects a different
   * collected-date wording, and anything else shows the plain collected-date form.
   */
  private int type;

  public BeInviteAwardAdapter(List<UserCardInfo.TaskItem> data) {
    super(data);
  }

  @Override
  protected void bindTheData(CommonViewHolder holder, UserCardInfo.TaskItem data) {
    findViews(holder);
    bindContent(data);
    updateCompleteButton(data);
  }

  private void bindContent(UserCardInfo.TaskItem data) {
    if (data == null) {
      return;
    }
    // Null descriptions become empty text so a reused row never keeps a previous task's title.
    taskTitle.setText(StringUtils2.nullToEmpty(data.getTaskDes()));
    awardText.setText(StringUtils2.nullToEmpty(data.getMyGetDes()));
    // One formatted time fills both the expiry and the collected-date labels; updateCompleteButton
    // then shows only the one that fits the type.
    String date = DateUtils.formatDateTime(BaseActivity.getTopActivity(), data.getTime());
    expireDate.setText(String.format(BaseActivity.getTopActivity().getResources().getString(R.string.s35_12), date));
    getDate.setText(String.format(BaseActivity.getTopActivity().getResources().getString(type == 3 ? R.string.s36_104 : R.string.s36_105), date));
  }

  private void findViews(CommonViewHolder holder) {
    taskTitle = (TextView) holder.get(R.id.tv_task_title);
    awardText = (TextView) holder.get(R.id.tv_award_text);
    expireDate = (TextView) holder.get(R.id.tv_expire_date);
    getDate = (TextView) holder.get(R.id.tv_get_date);
    marginView = holder.get(R.id.view_margin);
    lineView = holder.get(R.id.view_line);
    completeButton = (TextView) holder.get(R.id.tv_to_complete);
    // Hides the divider on the last row only. For example, with 4 items the row at position 3 has
    // no line and rows 0 to 2 do. Visibility is set both ways because rows are reused.
    if (!ListUtils.isEmpty(getDataList()) && holder.getLayoutPosition() == getDataList().size() - 1) {
      lineView.setVisibility(View.GONE);
    } else {
      lineView.setVisibility(View.VISIBLE);
    }
  }

  private void updateCompleteButton(UserCardInfo.TaskItem task) {
    // Each branch sets the visibility of all four views, because a recycled row may still carry
    // the other layout.
    if (type == 1) {
      completeButton.setVisibility(View.VISIBLE);
      completeButton.setText(BaseActivity.getTopActivity().getResources().getString(R.string.s38_361));
      expireDate.setVisibility(View.VISIBLE);
      marginView.setVisibility(View.VISIBLE);
      getDate.setVisibility(View.GONE);
      // The listener captures this row's task, so each button opens its own task's link.
      completeButton.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          SchemeRouter.openScheme(BaseActivity.getTopActivity(), StringUtils2.nullToEmpty(task.getBtnUrl()));
          // Reads the type field when the button is tapped, not when the row was bound.
          if (type == 1) {
            InviteRouter.onCompleteTaskClick(BaseActivity.getTopActivity());
          }
        }
      });

    } else {
      getDate.setVisibility(View.VISIBLE);
      completeButton.setVisibility(View.GONE);
      expireDate.setVisibility(View.GONE);
      marginView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_my_be_invite_award;
  }

  public BeInviteAwardAdapter setType(int type) {
    this.type = type;
    return this;
  }

}
