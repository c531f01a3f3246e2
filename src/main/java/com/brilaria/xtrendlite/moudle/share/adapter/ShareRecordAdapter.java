/*
 * Shows invitation records. Each row has the invitee's avatar in a circle, the nickname, a
 * formatted register time, and a status line chosen by the record's limitPopHome value. appendData
 * builds a new list from the rows already held plus a further page and passes it to setListData,
 * so the base adapter receives a fresh list rather than the old one extended.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.DateUtils;

import app.share.ShareMeInviteRecord;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation Record
 *
 */
public class ShareRecordAdapter extends BaseHolderAdapter<ShareMeInviteRecord, CommonViewHolder> {


    public ShareRecordAdapter(List<ShareMeInviteRecord> mDatas) {
        super(mDatas);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, ShareMeInviteRecord info) {
        ImageView shareIcon = holder.get(R.id.iv_shar_record_head);
        TextView shareName = holder.get(R.id.tv_shar_record_name);
        TextView registerTimeText = holder.get(R.id.tv_shar_regis_time);
        TextView getTimeText = holder.get(R.id.tv_shar_get_time);
        if (null != shareIcon) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(shareIcon.getContext())
                    .load(info.getAvatarPic())
                    .apply(requestOptions)
                    .into(shareIcon);
            shareName.setText(info.getNickName());
            // The register time is formatted by DateUtils and inserted into string s38_409 as its
            // format argument.
            registerTimeText.setText(mContext.getResources().getString(
                    R.string.s38_409, DateUtils.formatDate(mContext, info.getRegisterTime())));
            // Values 0 and 2 follow the same rule: a non-zero yetDreamTime is formatted into
            // s38_411, and zero shows s38_410. Value 1 shows s38_429 and value 3 shows s38_430,
            // while any other value leaves the text as it was.
            if (info.getLimitPopHome() == 0) {
                if (info.getYetDreamTime() != 0L) {
                    getTimeText.setText(mContext.getResources().getString(
                            R.string.s38_411, DateUtils.formatDate(mContext, info.getYetDreamTime())));
                } else {
                    getTimeText.setText(mContext.getResources().getString(R.string.s38_410));
                }
            } else if (3 == info.getLimitPopHome()) {
                getTimeText.setText(mContext.getResources().getString(R.string.s38_430));
            } else if (1 == info.getLimitPopHome()) {
                getTimeText.setText(mContext.getResources().getString(R.string.s38_429));
            } else if (2 == info.getLimitPopHome()) {
                if (info.getYetDreamTime() != 0L) {
                    getTimeText.setText(mContext.getResources().getString(
                            R.string.s38_411, DateUtils.formatDate(mContext, info.getYetDreamTime())));
                } else {
                    getTimeText.setText(mContext.getResources().getString(R.string.s38_410));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shar_record_layout;
    }

    /** Adds a further page after the rows shown and refreshes the list. */
    public void appendData(List<ShareMeInviteRecord> data, RecyclerView recyclerView) {
        // A null or empty page returns without touching or refreshing the list.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Copying into a new list leaves both the current list and the caller's page unchanged,
        // and a null current list counts as empty. Example: 20 held rows plus 10 new ones give 30
        // rows passed on.
        List<ShareMeInviteRecord> rows = new ArrayList<>(getDataList() == null ? new ArrayList<>() : getDataList());
        rows.addAll(data);
        setListData(rows, recyclerView);
    }
}
