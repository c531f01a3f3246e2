/*
 * Binds a list of profile status rows of three kinds chosen by each item's getItemType: 1 is an
 * audit row, 2 a tip and any other value a section title. Each kind has its own layout from
 * getItemLayoutId. An audit row shows the title, the description, a red dot and a status icon and
 * colour taken from its AuditList's status and type. It shows a top divider only when the row
 * above is also an audit row. Title rows hide their top spacing at adapter position 1.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.model.ProfileStatusObj;

import java.util.List;

import app.model3.AuditList;

public class ProfileStatusAdapter extends BaseHolderAdapter<ProfileStatusObj, CommonViewHolder> {

    public ProfileStatusAdapter(List<ProfileStatusObj> dataList) {
        super(dataList);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, ProfileStatusObj data) {
        // The view type is the item's own getItemType, so a holder's type always matches its
        // data's kind.
        if(holder.getItemViewType() == 1){
            ImageView ivStatusIcon = (ImageView) holder.get(R.id.iv_status_icon);
            TextView tvStatusTitle = (TextView) holder.get(R.id.tv_status_title);
            TextView tvStatusDesc = (TextView) holder.get(R.id.tv_status_desc);
            ImageView ivStatusRed = (ImageView) holder.get(R.id.iv_status_red);
            ImageView ivStatusRight = (ImageView) holder.get(R.id.iv_status_right);
            View viewTopLine = holder.get(R.id.view_top_line);

            AuditList audit = data.getAuditList();
            // With no audit data the row keeps whatever the recycled holder last showed.
            if(audit == null) return;
            ProfileStatusObj redItem  = null;
            // Looks at the item just above; the divider shows only between two consecutive audit
            // rows.
            int position = holder.getBindingAdapterPosition() - 1;
            boolean hasRedData = false;
            if(ListUtils.isValidIndex(getDataList(), position)){
                redItem = getDataList().get(position);
                hasRedData = redItem != null && redItem.getItemType() == 1;
            }
            if(hasRedData) {
                viewTopLine.setVisibility(View.VISIBLE);
            } else {
                viewTopLine.setVisibility(View.GONE);
            }
            tvStatusTitle.setText(audit.getTitle());
            tvStatusDesc.setText(audit.getDesc());
            // Status 10 shows the success icon and never the red dot; any other status shows an
            // arrow, with the red dot only when getRedDot() is 1.
            if(10 == audit.getStatus()){
                ivStatusRight.setImageResource(R.drawable.profile_icon_status_success);
                ivStatusRed.setVisibility(View.GONE);
            } else {
                ivStatusRight.setImageResource(R.drawable.icon_arrow_right_32_a8adcc);
                if(audit.getRedDot() == 1) {
                    ivStatusRed.setVisibility(View.VISIBLE);
                } else {
                    ivStatusRed.setVisibility(View.GONE);
                }
            }
            // Status 3 gets one description colour, 4, 5 and 6 share the color_f42855 colour, and
            // all other statuses the default.
            if(3 == audit.getStatus()) {
                tvStatusDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_3D56FF_or_327FFF));
            } else if(4 == audit.getStatus() || 6 == audit.getStatus() || 5 == audit.getStatus()) {
                tvStatusDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_f42855));
            } else {
                tvStatusDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_9096BB_or_84888E));
            }

            if(audit.getType() == 1) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_ay);
            } else if(audit.getType() == 2) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_poi);
            } else if(audit.getType() == 3) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_por);
            } else if(audit.getType() == 4) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_fund);
            } else if(audit.getType() == 6) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_cc);
            } else if(audit.getType() == 7) {
                ivStatusIcon.setImageResource(R.drawable.profile_icon_contact_information);
            } else{
                ivStatusIcon.setImageDrawable(null);
            }
        } else if(holder.getItemViewType() == 0){
            TextView tvProfileStatusTitle = (TextView) holder.get(R.id.tv_profile_status_title);
            View viewProfileStatusSpace = holder.get(R.id.view_profile_status_space);

            tvProfileStatusTitle.setText(data.getTitleMsg());

            int position = holder.getBindingAdapterPosition();
            // Position 1 hides the spacer, so a title right after the first row sits without the
            // extra gap.
            if(position == 1) {
                viewProfileStatusSpace.setVisibility(View.GONE);
            } else {
                viewProfileStatusSpace.setVisibility(View.VISIBLE);
            }
        } else if(holder.getItemViewType() == 2) {
        }
    }



    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 uses the content layout, 2 the tip layout and every other type the title layout,
        // matching the branches in bindTheData.
        if(viewType == 1){
            return R.layout.item_profile_status_content;
        } else if(viewType == 2) {
            return R.layout.item_profile_status_tip;
        }else {
            return R.layout.item_profile_status_title;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ProfileStatusObj obj = getDataList().get(position);
        return obj.getItemType();
    }
}
