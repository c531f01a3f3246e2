/*
 * Background task for the local-database history path. doInBackground runs a ChatHistoryCallable
 * inside a database transaction and then broadcasts the unread change. The callbacks hand the
 * outcome to the owning bridge, and every outcome sends HANDLE_FORWARD_CHAT_MESSAGE true.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;

public class ChatHistoryTask extends ThreadUtils.Task<String> {
    public final ChatHistoryBridge bridge;
    public final Long mid;
    public final String visitorId;
    public final Long companyId;
    public final int selectCount;

    @Override
    public String doInBackground() throws Throwable {
        // The unread broadcast is sent only after runInTransaction returns, so it always follows
        // the transaction. If the transaction throws, the broadcast is skipped and onFail runs.
        String res = EChatCore.getInstance().getEChatDatabase().runInTransaction(new ChatHistoryCallable(this));
        bridge.sendUnreadChange(companyId);
        return res;
    }

    @Override
    public void onCancel() {
        // Cancel and failure call the page's forwardHistoryMessage with null, rather than the
        // error object the roam path sends.
        bridge.callJSFunction("forwardHistoryMessage", null);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
    }

    @Override
    public void onFail(Throwable throwable) {
        LogUtils.eTag("EChat_Bridge", throwable);
        bridge.callJSFunction("forwardHistoryMessage", null);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
    }

    @Override
    public void onSuccess(String result) {
        bridge.callJSFunction(result);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
    }

    public ChatHistoryTask(ChatHistoryBridge bridge, Long mid, String visitorId, Long companyId, int selectCount) {
        this.bridge = bridge;
        this.mid = mid;
        this.visitorId = visitorId;
        this.companyId = companyId;
        this.selectCount = selectCount;
    }
}
