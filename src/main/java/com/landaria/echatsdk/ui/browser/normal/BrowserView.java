/*
 * Builds and owns the AgentWeb that shows the page inside the activity's container layout, and
 * implements the view side of the browser contract. The constructor sets up AgentWeb with custom
 * settings, an error page, strict security and a chrome client. That client logs console output
 * and sends page titles to the activity's title view. Back-key and menu handling go first to the
 * video player and the close action, then to AgentWeb's own navigation.
 */
package com.landaria.echatsdk.ui.browser.normal;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.agentweb.AgentWebConfig;
import com.landaria.echatsdk.agentweb.DefaultWebClient;
import com.landaria.echatsdk.agentweb.IAgentWebSettings;
import com.landaria.echatsdk.agentweb.WebChromeClient;
import com.landaria.echatsdk.core.base.mvp.BaseView;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.CustomAgentWebSettings;
import com.landaria.echatsdk.sdk.pro.DebugConfig;

import org.json.JSONObject;

public class BrowserView extends BaseView<BrowserView> implements BrowserContract.View2 {
    /**
     * Each console message is logged with its line and source, and each received page title
     * replaces the activity title.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.iTag("EChat_Web", consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            BrowserView.this.setTitle(title);
        }
    };
    public AgentWeb agentWeb;
    public final LinearLayout container;

    public BrowserView(FragmentActivity ctx) {
        super(ctx);
        // The container is looked up in the activity's current layout, so the content view must
        // already be set when this constructor runs.
        container = ctx.findViewById(R.id.container);
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(createWebSettings())
                .setWebChromeClient(chromeClient)
                .setMainFrameErrorView(R.layout.echat_agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();
        // AgentWeb's debug mode is turned on only when SDK logging is enabled.
        if (DebugConfig.isLogEnabled()) {
            AgentWebConfig.debug();
        }
    }

    public final IAgentWebSettings createWebSettings() {
        return new CustomAgentWebSettings(getActivity());
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        // On back, JZVideoPlayer may consume the press first; the catch also covers the player
        // class being absent at runtime, and in that case the key goes to AgentWeb.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            try {
                if (JZVideoPlayer.backPress()) {
                    return true;
                }
            } catch (Exception | NoClassDefFoundError e) {

            }
        }
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public boolean createOptionsMenu(Menu menu) {
        // Always returns true, so the close menu is always shown.
        getActivity().getMenuInflater().inflate(R.menu.echat_menu_close, menu);
        return true;
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_close) {
            getActivity().finish();
            return true;
        }
        // Home navigates back in the page, and the result of agentWeb.back decides whether the
        // activity's default handling runs.
        if (itemId == android.R.id.home) {
            return agentWeb.back();
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        if (agentWeb != null) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases all videos on pause, and tolerates the player class being absent.
            JZVideoPlayer.releaseAllVideos();
        } catch (NoClassDefFoundError e) {
        }
    }

    /**
     * The cast requires the hosting activity to be a BrowserActivity.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((BrowserActivity) getActivity()).getTitleView().updateTitle(title);
    }

    @Override
    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    /**
     * Uses the same JSON shape as the presenter's callEChatJs, but errors are logged instead of
     * swallowed.
     */
    @Override
    public void callEChatJs(String functionName, Object messageObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", functionName);
            if (messageObject != null)
                jsonObject.put("value", messageObject);
            if (agentWeb != null)
                agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", jsonObject.toString());
        } catch (Exception e) {
            LogUtils.eTag("EChat_MVP", e);
        }
    }

}
