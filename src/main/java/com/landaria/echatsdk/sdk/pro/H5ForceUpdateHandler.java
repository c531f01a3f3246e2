/*
 * Handles a pushed CometD message that may order the app to refresh its H5 resources. The Message
 * overload forwards the data map to the map overload, which reads the version and the force flag
 * and starts an update only when both checks pass. The update's outcome is only logged.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.utils.privacy.H5ResAutoUpdateUtils;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class H5ForceUpdateHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Messages without data, or whose data does not form a map, are dropped without action.
        if (message.getData() != null && message.getDataAsMap() != null) {
            onMessage(channel, message.getDataAsMap());
        }
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> data) {
        String version = toText(data.get("sdkHtmlVersion"));
        int forceUpdate = toInt(data.get("forceUpdate"));

        // Both conditions are required. For example, forceUpdate 1 with a version that is not
        // newer than the local one does nothing, and a newer version with forceUpdate 0 also does
        // nothing.
        if (forceUpdate == 1 && H5ResAutoUpdateUtils.isNewerThanLocal(version)) {
            H5ResAutoUpdateUtils.getInstance(Utils.getApp().getApplicationContext())
                    .update(new H5ResAutoUpdateUtils.AutoUpdateCallBack() {
                        @Override
                        public void failed() {
                            LogUtils.iTag("EChat_CM", "mt = 11002, no update/failed");
                        }

                        @Override
                        public void noUpdate() {
                            LogUtils.iTag("EChat_CM", "mt = 11002, no update");
                        }

                        @Override
                        public void ok() {
                            LogUtils.iTag("EChat_CM", "mt = 11002, update h5 res successful");
                        }
                    });

        }
    }

}
