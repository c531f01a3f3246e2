/*
 * DiffUtil callback for message box rows: rows match by echatId, and a row is unchanged only when
 * its title, icon, hide and top flags, unread count, last message and update time all agree.
 */
package com.landaria.echatsdk.ui.box;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.base.rv.BaseDiffCallback;
import com.landaria.echatsdk.sdk.pro.ChatItem;

import java.util.List;

public class DiffBoxCallback extends BaseDiffCallback<ChatItem> {

    public DiffBoxCallback(List<ChatItem> newList) {
        super(newList);
    }

    @Override
    public boolean areItemsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
        return oldItem.getChat().getEchatId() == newItem.getChat().getEchatId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
        // Non-empty strings of the old item are compared with equals; an empty or null old value
        // matches only the identical reference, so null against "" counts as changed. For example,
        // an unread count going from 3 to 4 makes this false, so the row is rebound.
        return oldItem.getChat().getEchatId() == newItem.getChat().getEchatId()
                && (TextUtils.isEmpty(oldItem.getChat().getTitle()) ? oldItem.getChat().getTitle() == newItem.getChat().getTitle() : oldItem.getChat().getTitle().equals(newItem.getChat().getTitle()))
                && (TextUtils.isEmpty(oldItem.getChat().getIcon()) ? oldItem.getChat().getIcon() == newItem.getChat().getIcon() : oldItem.getChat().getIcon().equals(newItem.getChat().getIcon()))
                && oldItem.getChat().getHide() == newItem.getChat().getHide()
                && oldItem.getChat().getTop() == newItem.getChat().getTop()
                && oldItem.getChat().getUnreadCount() == newItem.getChat().getUnreadCount()
                && (TextUtils.isEmpty(oldItem.getChat().getLastMessage()) ? oldItem.getChat().getLastMessage() == newItem.getChat().getLastMessage() : oldItem.getChat().getLastMessage().equals(newItem.getChat().getLastMessage()))
                && oldItem.getChat().getUpdateTime() == newItem.getChat().getUpdateTime();
    }

}
