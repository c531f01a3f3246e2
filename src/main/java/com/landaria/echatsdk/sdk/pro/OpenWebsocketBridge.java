/*
 * Bridge action that tries to bring the connection up from a background IO task. When the network
 * is up and the facade is not active, it starts the connector's keepConnection. When offline, it
 * reports the current status type and isConnected 0 to the page. handle returns null at once,
 * before the task finishes.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import org.json.JSONObject;

/**
 * 建立Websocket连接桥接
 */
public class OpenWebsocketBridge extends JsBridge {

	public static final String ACTION_NAME = "openWebsocket";

	@Override
	public int getType() {
		return 0;
	}

	public OpenWebsocketBridge(Activity activity, AgentWeb agentWeb) {
		super(activity, agentWeb);
	}

	@Override
	public String handle(String params) {
		if (DebugConfig.isDebug()) {
			LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] OpenWebsocket: ", params));
		}
		executeTask(new ThreadUtils.Task<Object>() {
			@Override
			public Object doInBackground() throws Throwable {
				// When the network is up and the facade is already active, nothing is done and
				// nothing is reported to the page.
				if (NetworkUtils.isConnected()) {
					if (!EChatConnectFacade.SingletonHolder.getInstance().isActive()) {
						EChatConnectFacade.SingletonHolder.getInstance().init2().getConnector().keepConnection();
					}
				} else {
					// Offline sends two events in order: websocketStatus carrying getStatus3's
					// value, then networkStatus carrying isConnected 0.
					int type = EChatConnectFacade.SingletonHolder.getInstance().getStatus3();
					JSONObject status = new JSONObject();
					status.putOpt("type", type);
					sendStatusToJs("websocketStatus", status);

					JSONObject isConnected = new JSONObject();
					isConnected.putOpt("isConnected", 0);
					sendStatusToJs("networkStatus", isConnected);
				}
				return null;
			}

			@Override
			public void onSuccess(Object result) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.eTag("EChat_Bridge", t);
			}
		});
		return null;
	}

	public final void sendStatusToJs(final String event, final JSONObject data) {
		// The task runs on an IO thread, so the JavaScript call is posted to the UI thread.
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callEChatJs(event, data);
			}
		});
	}

	public final <TH extends ThreadUtils.Task> void executeTask(TH task) {
		ThreadUtils.executeByIo(task, 10);
	}
}
