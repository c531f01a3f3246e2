/*
 * Extends the JsBridge WebView setup so that, after the parent applies its settings, an override
 * registered in EChatCustoms can change the WebView's settings directly.
 */
package com.landaria.echatsdk.sdk.pro;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.landaria.echatsdk.agentweb.IAgentWebSettings;
import com.landaria.echatsdk.utils.pub.EChatCustoms;

public class CustomAgentWebSettings extends JsBridgeWebSettings {

    public CustomAgentWebSettings(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The parent's settings go first, so the override sees them and its values win.
        super.toSetting(webView);
        // 允许接入方覆盖 WebView 设置
        if (EChatCustoms.getOverrideSetting() != null) {
            EChatCustoms.getOverrideSetting().override(webView.getSettings());
        }

        // Returns this instance rather than the parent's result, so callers can chain calls.
        return this;
    }
}
