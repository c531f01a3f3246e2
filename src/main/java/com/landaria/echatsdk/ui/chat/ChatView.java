/*
 * Builds the chat page's AgentWeb inside the R.id.container of ChatActivity, with a
 * WebChromeClient that copies page console output to the log when logging is on. Presenter calls
 * reach the page through callEChatjs, which wraps a function name and a value in JSON. Title, logo
 * and shop-entrance updates go to the activity's title view and do nothing when that view or its
 * parts are absent. The activity forwards menu, key and lifecycle events here, and they are passed
 * on to AgentWeb.
 */
package com.landaria.echatsdk.ui.chat;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.agentweb.AgentWebConfig;
import com.landaria.echatsdk.agentweb.DefaultWebClient;
import com.landaria.echatsdk.agentweb.WebChromeClient;
import com.landaria.echatsdk.core.activity.CommonActivityTitleView;
import com.landaria.echatsdk.core.base.mvp.BaseView;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.ConfigErrorWarning;
import com.landaria.echatsdk.sdk.pro.CustomAgentWebSettings;
import com.landaria.echatsdk.sdk.pro.DebugConfig;

import org.json.JSONObject;

/**
 * The chat page: the web container in R.id.container of the chat screen, the title bar's title,
 * logo and shop entrance, and the close menu.
 */
public class ChatView extends BaseView<ChatView> {

    public final ChatActivity chatActivity;
    public final AgentWeb agentWeb;
    /**
     * One instance shows every configuration warning.
     */
    public final ConfigErrorWarning configWarning = new ConfigErrorWarning();
    /**
     * Created on the first showOpenUrlTitle call and kept; later calls only change its image and
     * visibility.
     */
    public ImageView shopEntrance;

    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (DebugConfig.isLogEnabled()) {
                LogUtils.iTag("EChat_Web", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }
            // Returns super's result, so the default console handling is unchanged.
            return super.onConsoleMessage(consoleMessage);
        }
    };

    public ChatView(ChatActivity activity) {
        super(activity);
        this.chatActivity = activity;
        // The activity's layout must already contain this container, so the constructor must run
        // after setContentView.
        FrameLayout container = activity.findViewById(R.id.container);
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new CustomAgentWebSettings(activity))
                .setWebChromeClient(chromeClient)
                .setMainFrameErrorView(R.layout.echat_agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();
        if (DebugConfig.isLogEnabled()) {
            // AgentWeb's debug mode is turned on only when logging is enabled.
            AgentWebConfig.debug();
        }
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public void loadUrl(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
    }

    /**
     * Sends {"functionName": functionName, "value": value} to the page's callEchatJs.
     */
    public void callEChatjs(String functionName, Object value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", functionName);
            // A null value leaves out the "value" key, so ("close", null) sends
            // {"functionName":"close"}.
            if (value != null) {
                jsonObject.put("value", value);
            }
            // The whole JSON object goes to callEchatJs as a single string argument.
            agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", jsonObject.toString());
        } catch (Exception e) {
            // Errors are logged and not thrown, so a failed call leaves the caller unaffected.
            LogUtils.eTag("EChat_MVP", e);
        }
    }

    public boolean createOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.echat_menu_close, menu);
        return true;
    }

    /**
     * Close finishes the screen; the up button goes back in the page, or closes the screen when
     * the page has no history.
     */
    public boolean handleOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_close) {
            getActivity().finish();
            return true;
        }
        if (itemId == android.R.id.home) {
            // back() returns false when the page has no history to go back to.
            if (!agentWeb.back()) {
                getActivity().finish();
            }
            return true;
        }
        // Returning false lets the activity handle any other item.
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns whether AgentWeb consumed the key.
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    public void setTitle(CharSequence title) {
        CommonActivityTitleView titleView = chatActivity.getTitleView();
        // Without a title view the new title is dropped.
        if (titleView != null) {
            titleView.updateTitle(title);
        }
    }

    /**
     * Shows the company logo (an image url from the page) next to the title; empty hides it.
     */
    public void showWebTitle(String logoUrl) {
        CommonActivityTitleView titleView = chatActivity.getTitleView();
        if (titleView == null || titleView.baseLogoImageview == null) {
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            titleView.baseLogoImageview.setVisibility(View.GONE);
        } else {
            titleView.baseLogoImageview.setVisibility(View.VISIBLE);
            // Glide loads the logo in the background and sets it on the view when it is ready.
            Glide.with(titleView.baseLogoImageview).load(logoUrl).into(titleView.baseLogoImageview);
        }
    }

    /**
     * Shows the shop entrance (an image url from the page) at the end of the title bar; a tap
     * opens the shop page. Empty hides it.
     */
    public void showOpenUrlTitle(String imageUrl) {
        CommonActivityTitleView titleView = chatActivity.getTitleView();
        if (titleView == null || titleView.baseTitleToolbar == null) {
            return;
        }
        if (shopEntrance == null) {
            shopEntrance = new ImageView(getActivity());
            int size = ConvertUtils.dp2px(28);
            // A 28 dp square, pinned to the toolbar's end and centred vertically.
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
            titleView.baseTitleToolbar.addView(shopEntrance, params);
            // A tap is passed to the presenter's shopActionClick.
            shopEntrance.setOnClickListener(v -> getPresenter(ChatPresenter.class).shopActionClick());
        }
        if (TextUtils.isEmpty(imageUrl)) {
            shopEntrance.setVisibility(View.GONE);
        } else {
            shopEntrance.setVisibility(View.VISIBLE);
            Glide.with(shopEntrance).load(imageUrl).into(shopEntrance);
        }
    }

    /**
     * The SDK configuration was refused by the server: a dialog that closes the chat.
     */
    public void showConfigIllegal(String message) {
        configWarning.showWarning(getActivity(), message);
    }

    @Override
    public void onResume() {
        // The page resumes before the base view and pauses before it too.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page is destroyed after the base view's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
