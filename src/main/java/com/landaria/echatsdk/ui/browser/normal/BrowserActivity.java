/*
 * Hosts a web page for the chat SDK. The static start method packs a URL, a status int, a company
 * id, a log label and the SDK init config into an Intent, and initData reads them back into fields
 * and a BrowserViewModel. initView creates the BrowserView, which builds the AgentWeb and attaches
 * a BrowserPresenter. doBusiness relies on url from initData and webView from initView, and it
 * loads the page only after the SDK's asynchronous initialization finishes. Lifecycle, key, menu
 * and activity-result callbacks are passed on to the view, to its AgentWeb lifecycle or to the
 * presenter, and SDK events go to a LogUploader.
 */
package com.landaria.echatsdk.ui.browser.normal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.activity.CommonActivity;
import com.landaria.echatsdk.core.activity.CommonActivityTitleView;
import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.sdk.pro.ChatSnapshot;
import com.landaria.echatsdk.sdk.pro.ChatTitleView;
import com.landaria.echatsdk.sdk.pro.EventCallback;
import com.landaria.echatsdk.sdk.pro.LogUploader;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.SdkConfigErrorTip;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;

public class BrowserActivity extends CommonActivity implements ChatSnapshot, EventCallback {
    public static final String LOG_TAG = "EChat_BR";
    public OnePaces.Config config;
    public String url;
    public SdkConfigErrorTip debugHelper = new SdkConfigErrorTip();
    public BrowserView webView;
    public BrowserViewModel viewModel;
    public LogUploader logManager = new LogUploader();

    /**
     * Uses the string resource from bindTitleRes unless it returns -1, in which case the text from
     * bindTitle is used, and an empty text gives no title view at all; as defined here,
     * bindTitleRes returns title_default, so the first branch is taken.
     */
    @Override
    public CommonActivityTitleView bindTitleView() {
        int res = bindTitleRes();
        if (res != -1) {
            return new ChatTitleView(this, res, isSupportScroll());
        } else {
            CharSequence cs = bindTitle();
            return TextUtils.isEmpty(cs) ? null : new ChatTitleView(this, cs, isSupportScroll());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.echat_content;
    }

    @Override
    public void initData(@Nullable Bundle extras) {
        super.initData(extras);
        viewModel = ViewModelProviders.of(this).get(BrowserViewModel.class);
        // This and the reads below need a non-null extras bundle, which start always supplies.
        url = extras.getString("extra_browser_url");
        // A missing or empty URL in the Intent falls back to the one kept in the view model; a
        // non-empty one is stored there for that fallback.
        if (TextUtils.isEmpty(url)) {
            url = viewModel.url.getValue();
        } else {
            viewModel.url.setValue(url);
        }
        // Missing extras default to 0 and 0L, which getStatus and getLastTimestamp then return.
        viewModel.jsParams.setValue(extras.getInt("extra_browser_js_params", 0));
        viewModel.companyId.setValue(extras.getLong("extra_browser_companyid", 0L));
        // Stored in a static field of LogUploader, so the value is shared rather than held per
        // activity; a missing extra stores null.
        LogUploader.lastLabel = extras.getString("extra_browser_log_path");
        // Any failure to read the config is swallowed and leaves config null, and that value is
        // still passed to initAsync below.
        try {
            config = (OnePaces.Config) extras.getParcelable("echat_init_config");
        } catch (Exception e) {
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
        super.initView(savedInstanceState, view);
        webView = new BrowserView(this).addPresenter(new BrowserPresenter());
    }

    @Override
    public void doBusiness() {
        // The URL is loaded only inside the completion callback; in a debug build, if the core is
        // still not initialized at that point, an exit dialog is shown over the page.
        OnePacesInitializer.initAsync(getApplication(), config, new Runnable() {
            @Override
            public void run() {
                BrowserActivity activity = BrowserActivity.this;
                webView.loadUrl(url);
                if (!EChatCore.getInstance().isInitialized() && AppUtils.isAppDebug()) {
                    debugHelper.showExitDialog(activity);
                }
            }
        });
    }

    @Override
    public String getTAG() {
        return LOG_TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter passes results on to its JavaScript bridge.
        webView.getPresenter(BrowserPresenter.class).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (webView.createOptionsMenu(menu))
            return true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.handleKey(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null view or an item the view does not handle falls through to the default handling.
        if (webView == null || !webView.handleMenuItem(item))
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public boolean isSupportScroll() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps AgentWeb's web lifecycle in step with the activity; this is skipped when no
        // AgentWeb exists.
        if (webView.getAgentWeb() != null) {
            webView.getAgentWeb().getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView.getAgentWeb() != null) {
            webView.getAgentWeb().getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The log dialog is reset and the web lifecycle destroyed before super.onDestroy runs.
        logManager.resetDialog();
        if (webView.getAgentWeb() != null) {
            webView.getAgentWeb().getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation comes from the EChatCore singleton rather than from the manifest.
        setRequestedOrientation(EChatCore.getInstance().getOrientation());
    }

    public static void start(Context ctx, String url,
                             int status,
                             long companyId) {
        start(ctx, url, status, companyId, null);
    }

    /**
     * Does nothing when ctx is null. The extra keys must match those read in initData, and
     * ServiceBootManager.putInitConfig adds the init config to the same Intent.
     */
    public static void start(Context ctx, String url,
                             int status,
                             long companyId, String labelPath) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, BrowserActivity.class);
            intent.putExtra("extra_browser_url", url);
            intent.putExtra("extra_browser_js_params", status);
            intent.putExtra("extra_browser_companyid", companyId);
            intent.putExtra("extra_browser_log_path", labelPath);
            ServiceBootManager.putInitConfig(intent);
            ctx.startActivity(intent);
        }
    }

    @Override
    public int bindTitleRes() {
        return R.string.title_default;
    }

    @Override
    public int getStatus() {
        // Unboxes the view-model value, which initData always sets (0 when absent).
        return viewModel.jsParams.getValue();
    }

    @Override
    public long getLastTimestamp() {
        // Returns the stored company id, or 0 before the view model exists.
        return viewModel != null ? viewModel.companyId.getValue() : 0;
    }

    @Override
    public void onEvent(final String type, final String cid, final String dialogId, final Long timestamp) {
        // Events that arrive after the activity is gone are ignored, because uploadLogs is given
        // this activity.
        if (!ActivityUtils.isActivityAlive(BrowserActivity.this)) return;
        logManager.uploadLogs(this, type, cid, dialogId, timestamp);
    }

    @Override
    public int getCompanyCount() {
        return 1;
    }

    @Override
    public void onReset() {
        // The dialog is dismissed only while the activity is still alive.
        if (!ActivityUtils.isActivityAlive(BrowserActivity.this)) return;
        logManager.dismissDialog();
    }
}
