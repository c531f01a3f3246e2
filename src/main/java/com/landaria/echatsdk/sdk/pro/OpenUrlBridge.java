/*
 * Bridge action that opens a URL requested by the page. tel: and mailto: links go to system
 * intents. Other URLs may first be offered to the host's OpenUrlLoader and otherwise open in an
 * SDK screen chosen by openType. handle always returns null.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.ui.browser.half.WebViewBottomDialogActivity;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;
import com.landaria.echatsdk.utils.pub.EChatCustoms;

import org.json.JSONObject;

public class OpenUrlBridge extends JsBridge {

	public static final String ACTION_NAME = "openUrl";

	@Override
	public int getType() {
		return 0;
	}

	public OpenUrlBridge(Activity activity, AgentWeb agentWeb) {
		super(activity, agentWeb);
	}

	@Override
	public String handle(String params) {
		// Empty params, or a missing or empty url, end the call with no action.
		if (TextUtils.isEmpty(params)) {
			return null;
		}

		JSONObject action = JsonUtils.fromJson(params);
		String url = action.optString("url");
		String openType = action.optString("openType");
		int registerBridge = action.optInt("registerBridge", 0);
		int isCanOtherHandle = action.optInt("isCanOtherHandle", 0);

		if (TextUtils.isEmpty(url)) {
			return null;
		}

		if (url.startsWith("tel:")) {
			// replaceAll strips every "tel:" and callPhone adds one prefix back, so "tel:123"
			// becomes "123" and then "tel:123" again.
			callPhone(url.replaceAll("tel:", ""));
		} else if (url.startsWith("mailto:")) {
			sendMail(url);
		} else {
			// Internal opening is the default. The loader is asked only when isCanOtherHandle is 1
			// and a loader is registered, and a true result from it suppresses internal opening.
			// If the loader throws, the flag stays true and the SDK still opens the URL.
			boolean canUserInternalJump = true;
			if (isCanOtherHandle == 1 && EChatSDK.getOpenUrlLoader() != null) {
				try {
					canUserInternalJump = !EChatSDK.getOpenUrlLoader().openUrl(getActivity(), url);
				} catch (Exception e) {
					LogUtils.eTag("EChat_Bridge", e);
				}
			}

			if (canUserInternalJump) {
				// Stays 0 when the activity is not a ChatSnapshot.
				long companyId = 0L;
				if (getActivity() instanceof ChatSnapshot) {
					companyId = ((ChatSnapshot) getActivity()).getLastTimestamp();
				}

				// coverChat opens BrowserActivity with LogUploader.lastLabel, default opens
				// through LanguagePrefs with the primary colours and the internal-webview setting,
				// and half opens a bottom dialog. Any other or empty openType opens nothing.
				if ("coverChat".equals(openType)) {
					BrowserActivity.start(getActivity(), url, registerBridge, companyId, LogUploader.lastLabel);
				} else if ("default".equals(openType)) {
					LanguagePrefs.openUrl(getActivity(), url,
							ContextCompat.getColor(getActivity(), R.color.echatColorPrimary),
							ContextCompat.getColor(getActivity(), R.color.echatColorPrimaryDark), registerBridge,
							companyId, EChatCustoms.isUseInternalActivityWebView());
				} else if ("half".equals(openType)) {
					WebViewBottomDialogActivity.start(getActivity(), url, registerBridge, companyId);
				}
			}
		}
		return null;
	}

	public final void callPhone(String phoneNumber) {
		try {
			// ACTION_VIEW on a tel: URI shows the dialer without placing the call. Errors such as
			// no matching app are caught and logged.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
			getActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtils.eTag("EChat_Bridge", e);
		}
	}

	public final void sendMail(String mailUrl) {
		try {
			// ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail. Errors
			// are logged.
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse(mailUrl));
			getActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtils.eTag("EChat_Bridge", e);
		}
	}

}
