/*
 * Builds the payload for the page's forwardConfigMessage function and marks the delivered config
 * messages as forwarded. It reads the messages for the task's visitor and company and puts them
 * under value, with functionName set to forwardConfigMessage. It then sets isForward to 1 for
 * those still at 0 and returns the map as JSON. ForwardConfigTask runs it inside a database
 * transaction, so the read and the flag update commit together.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ForwardConfigCallable implements Callable<String> {
    public final ForwardConfigTask task;

    public ForwardConfigCallable(final ForwardConfigTask task) {
        this.task = task;
    }

    @Override
    public String call() throws Exception {
        final ConfigMessageRepository2 repo = EChatCore.getInstance().getExtraRepository();
        final List<ConfigMessage> messages = repo.queryMessages(task.visitorId, task.companyId);
        final Map<String, Object> result = new HashMap<>();
        result.put("functionName", "forwardConfigMessage");
        // An empty query result still puts an empty list under value, so the page always receives
        // an array.
        if(messages.size() > 0) {
            result.put("value", messages);
        } else {
            result.put("value", new ArrayList<>());
        }
        // messages not yet forwarded are marked as forwarded after this call
        final ArrayList<Long> canForwardIds = new ArrayList<>();
        for (ConfigMessage message : messages) {
            // Example: messages with isForward 0, 1, 0 give the echatIds of the first and third,
            // and the one already forwarded is left alone. All the messages are still returned,
            // forwarded or not.
            if(0 == message.getIsForward()) {
                canForwardIds.add((long) message.getEchatId());
            }
        }

        if(!canForwardIds.isEmpty()) {
            final int count = EChatCore.getInstance().getExtraRepository()
                    .updateForwardStatus(1, canForwardIds);
            if(DebugConfig.isLogEnabled()) {
                LogUtils.iTag("EChat_Bridge", "[JSBridge] config message setForward 1, count -> "
                        .concat(String.valueOf(count)));
            }
        } else {
            if(DebugConfig.isLogEnabled()) {
                LogUtils.iTag("EChat_Bridge",
                        "[JSBridge] nothing config message need setForward 1");
            }
        }

        return GsonUtils.toJson(result);
    }
}
