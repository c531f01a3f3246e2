/*
 * ViewModel exposing two LiveData streams for the current visitor from the chat repository: the
 * chat list and the unread count. Both are created in the constructor; the getters recreate one
 * only if it is null, and rebindObservers replaces both.
 */
package com.landaria.echatsdk.ui.box;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.sdk.pro.ChatDao2;

import java.util.List;

public class BoxViewModel extends ViewModel {

    public final ChatDao2 chatManager;
    public LiveData<List<Chat>> chatsLiveData;
    public LiveData<Integer> unreadLiveData;

    public BoxViewModel() {
        chatManager = EChatCore.getInstance().getChatRecordRepository();
        chatsLiveData = chatManager.observeChatsByVisitor(EChatCore.getInstance().getVisitorId());
        unreadLiveData = chatManager.observeUnreadCount(EChatCore.getInstance().getVisitorId());
    }

    public LiveData<List<Chat>> getChats() {
        if (chatsLiveData == null) {
            chatsLiveData = chatManager.observeChatsByVisitor(EChatCore.getInstance().getVisitorId());
        }
        return chatsLiveData;
    }

    public LiveData<Integer> getUnreadCount() {
        if (unreadLiveData == null) {
            unreadLiveData = chatManager.observeUnreadCount(EChatCore.getInstance().getVisitorId());
        }
        return unreadLiveData;
    }

    public void rebindObservers(LifecycleOwner owner) {
        // Detaches this owner's observers from the old streams and builds new ones for the visitor
        // id now current; callers must observe the getters again, since the new streams carry no
        // observers.
        chatsLiveData.removeObservers(owner);
        unreadLiveData.removeObservers(owner);
        chatsLiveData = chatManager.observeChatsByVisitor(EChatCore.getInstance().getVisitorId());
        unreadLiveData = chatManager.observeUnreadCount(EChatCore.getInstance().getVisitorId());
    }
}
