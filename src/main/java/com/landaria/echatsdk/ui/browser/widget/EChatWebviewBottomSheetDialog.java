/*
 * Opens a bottom sheet whose content is a FrameLayout sized to 85% of the screen height, hosting
 * an AgentWeb page with a NoChatJavaScriptBridge registered for page scripts. The constructor
 * builds everything, so loadUrl works as soon as the dialog exists. onCreate then sets the sheet's
 * peek height to the container height, and dismiss shuts the bridge down before the dialog closes.
 */
package com.landaria.echatsdk.ui.browser.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.agentweb.DefaultWebClient;
import com.landaria.echatsdk.sdk.pro.ActivityResultCallback;
import com.landaria.echatsdk.sdk.pro.CustomAgentWebSettings;
import com.landaria.echatsdk.ui.common.NoChatJavaScriptBridge;

/**
 * A bottom sheet holding a web page (the half-screen browser), with the common page bridges
 * ("EchatJsBridge"). The page's activity results go to the bridges through
 * getActivityResultHandler.
 */
public class EChatWebviewBottomSheetDialog extends BottomSheetDialog {

    public final Activity activity;
    public final FrameLayout container;
    public final AgentWeb agentWeb;
    public final NoChatJavaScriptBridge jsBridge;

    public EChatWebviewBottomSheetDialog(@NonNull Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        container = new FrameLayout(activity);
        // For example, a screen 2000 px high gives a 1700 px container.
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85f);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new CustomAgentWebSettings((FragmentActivity) activity))
                .setMainFrameErrorView(R.layout.echat_agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();
        jsBridge = new NoChatJavaScriptBridge(activity, agentWeb);
        // The page reaches the bridge under this name.
        agentWeb.getJsInterfaceHolder().addJavaObject("EchatJsBridge", jsBridge);
        setContentView(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the peek height equal to the container height, the sheet opens at its full 85%
        // height rather than at a partial peek.
        getBehavior().setPeekHeight(container.getLayoutParams().height);
    }

    public void loadUrl(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public ActivityResultCallback getActivityResultHandler() {
        return jsBridge;
    }

    @Override
    public void dismiss() {
        // The bridge is destroyed before the dialog closes, so calls from the page stop with it.
        jsBridge.onDestroy();
        super.dismiss();
    }
}
