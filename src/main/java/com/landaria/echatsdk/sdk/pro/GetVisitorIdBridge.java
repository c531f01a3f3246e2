/*
 * JavaScript bridge action that collects visitor details on an IO thread and sends them as a JSON
 * string to a callback named by the page. handle reads the callback name, and fetchVisitorInfo
 * builds the object from EChatCore data, adding companyId when the activity is a ChatSnapshot. The
 * reply only ever arrives asynchronously, because handle itself returns null.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import org.json.JSONObject;

public class GetVisitorIdBridge extends JsBridge {

	public static final String ACTION_NAME = "getVisitorId";

	public final void fetchVisitorInfo(String callback) {
		// With no callback name there is nowhere to send the result, so no background work is
		// started.
		if (TextUtils.isEmpty(callback)) {
			return;
		}

		ThreadUtils.executeByIo(new ThreadUtils.Task<JSONObject>() {
			@Override
			public JSONObject doInBackground() throws Throwable {
				JSONObject info = new JSONObject();
				try {
					// companyId comes from getLastTimestamp. A failure is caught and logged, so
					// the rest of the info is still sent without that field.
					if (getActivity() instanceof ChatSnapshot) {
						info.putOpt("companyId", ((ChatSnapshot) getActivity()).getLastTimestamp());
					}
				} catch (Exception e) {
					if (DebugConfig.isLogEnabled()) {
						Log.w("EChat_Bridge", "get current companyId error", e);
					}
				}

				// putOpt omits any field whose value is null instead of failing, so the page may
				// receive fewer keys.
				info.putOpt("encryptVID", EChatCore.getInstance().getEncryptVid());
				info.putOpt("visitorId", EChatCore.getInstance().getVisitorId());
				info.putOpt("metaData", EChatCore.getInstance().getMetaData2());
				info.putOpt("myData", EChatCore.getInstance().getMyData2());
				info.putOpt("echatTag", EChatCore.getInstance().getChatParamConfig().getEchatTag());
				return info;
			}

			@Override
			public void onSuccess(JSONObject result) {
				callEChatJs(callback, result.toString());
			}

			@Override
			public void onCancel() {
				if (DebugConfig.isLogEnabled()) {
					Log.w("EChat_Bridge", "[GetVisitorId] get visitor information cancel");
				}
			}

			@Override
			public void onFail(Throwable t) {
				// On failure or cancel the JavaScript callback is never invoked, and the event is
				// only logged.
				if (DebugConfig.isLogEnabled()) {
					Log.w("EChat_Bridge", "[GetVisitorId] get visitor information cancel", t);
				}
			}
		});
	}

	@Override
	public int getType() {
		return 1;
	}

	public GetVisitorIdBridge(Activity activity, AgentWeb agentWeb) {
		super(activity, agentWeb);
	}

	@Override
	public String handle(String params) {
		JSONObject action = JsonUtils.fromJson(params);
		// optString yields an empty string when callback is absent, which fetchVisitorInfo treats
		// as nothing to do.
		String callback = action.optString("callback");
		fetchVisitorInfo(callback);
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
