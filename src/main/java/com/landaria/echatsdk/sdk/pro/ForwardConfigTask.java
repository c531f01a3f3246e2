/*
 * Background task that runs ForwardConfigCallable inside a database transaction and hands the JSON
 * to the page. On success the JSON is passed as is, since it names forwardConfigMessage itself. On
 * failure or cancellation, forwardConfigMessage is called with null instead. Each outcome then
 * sends HANDLE_FORWARD_CONFIG_MESSAGE with true, closing the false that ConfigMessageBridge sent
 * before queuing.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;

public class ForwardConfigTask extends ThreadUtils.Task<String> {
    public final ConfigMessageBridge bridge;
    public final String visitorId;
    public final long companyId;

    public ForwardConfigTask(final ConfigMessageBridge bridge, final String visitorId, final long id) {
        this.bridge = bridge;
        this.visitorId = visitorId;
        this.companyId = id;
    }

    @Override
    public String doInBackground() throws Throwable {
        // If the callable throws, the transaction is not committed, so no message is marked
        // forwarded.
        return EChatCore.getInstance().getEChatDatabase().runInTransaction(new ForwardConfigCallable(this));
    }

    @Override
    public void onCancel() {
        bridge.callJSFunction("forwardConfigMessage", null);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE, true);
    }

    @Override
    public void onFail(Throwable t) {
        LogUtils.eTag("EChat_Bridge", t);
        bridge.callJSFunction("forwardConfigMessage", null);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE, true);
    }

    @Override
    public void onSuccess(String result) {
        bridge.callJSFunction(result);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE, true);
    }
}
