/*
 * Shows a web page in a bottom sheet dialog over an activity with no layout of its own, and closes
 * the activity when the sheet is dismissed. start puts a URL, a js parameter and a company id into
 * the intent; initData copies them into a BrowserViewModel; doBusiness loads the URL once
 * asynchronous SDK init finishes. Lifecycle, key and activity-result events reach the dialog's
 * AgentWeb only after isDialogReady confirms it exists. A non-exported receiver passes matching
 * broadcast messages into the page as JavaScript calls.
 */
package com.landaria.echatsdk.ui.browser.half;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWebConfig;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.AppUtils;

import com.landaria.echatsdk.sdk.pro.ChatSnapshot;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.SdkConfigErrorTip;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;
import com.landaria.echatsdk.ui.browser.normal.BrowserViewModel;
import com.landaria.echatsdk.ui.browser.widget.EChatWebviewBottomSheetDialog;

@SuppressWarnings("all")
public class WebViewBottomDialogActivity extends BaseActivity implements ChatSnapshot {

    public static final String LOG_TAG = "EChat_BR";

    public EChatWebviewBottomSheetDialog dialog;

    public String browserUrl;

    public BrowserViewModel viewModel;

    public ForwardReceiver receiver;

    public OnePaces.Config initConfig;

    @Override
    public int bindLayout() {
        // Returning 0 sets no content layout; the visible UI is entirely the bottom sheet dialog.
        return 0;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The view model outlives configuration changes, so when the bundle has no URL the one
        // stored earlier is reused: a first launch with a URL stores it, and a later recreation
        // with no URL loads that same address.
        viewModel = ViewModelProviders.of(this).get(BrowserViewModel.class);

        browserUrl = savedInstanceState.getString("extra_browser_url");
        if (!TextUtils.isEmpty(browserUrl)) {
            viewModel.url.setValue(browserUrl);
        } else {
            browserUrl = viewModel.url.getValue();
        }

        // Missing extras default to 0 for both the js parameter and the company id.
        int fromType = savedInstanceState.getInt("extra_browser_js_params", 0);
        viewModel.jsParams.setValue(fromType);
        long companyId = savedInstanceState.getLong("extra_browser_companyid", 0);
        viewModel.companyId.setValue(companyId);

        try {
            initConfig = savedInstanceState.getParcelable("echat_init_config");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void doBusiness() {
        // The URL is loaded only inside the init callback, using the dialog built in initView.
        OnePacesInitializer.initAsync(getApplication(), initConfig, new Runnable() {
            @Override
            public void run() {
                final WebViewBottomDialogActivity activity = WebViewBottomDialogActivity.this;
                dialog.loadUrl(browserUrl);
                if (!EChatCore.getInstance().isInitialized() && AppUtils.isAppDebug()) {
                    helper.showExitDialog(activity);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape touches the sheet, setting its behavior state to 3; portrait
        // changes leave the sheet as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (dialog != null) {
                dialog.getBehavior().setState(3);
            }
        }
    }

    @Override
    public void finish() {
        // Any transition a caller requests is replaced by 0 and 0, so closing the activity shows
        // no animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void onDebouncingClick(@NonNull View view) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
        dialog = new EChatWebviewBottomSheetDialog(this, R.style.BottomSheetEdit);
        // Dismissing the sheet finishes the activity, so no empty activity is left behind the
        // closed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

        if (DebugConfig.isLogEnabled()) {
            AgentWebConfig.debug();
        }

        // The receiver is registered as not exported and is unregistered in onDestroy.
        receiver = new ForwardReceiver();
        IntentFilter intentFilter = new IntentFilter("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 gets an unspecified orientation; every other version uses the orientation
        // configured in the core.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(EChatCore.getInstance().getOrientation());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the web view exists and the dialog supplies a result
        // handler; otherwise they are dropped.
        if (!isDialogReady() || dialog.getActivityResultHandler() == null) {
            return;
        }
        dialog.getActivityResultHandler().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isDialogReady()) {
            dialog.getAgentWeb().destroy();
        }
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a video player gets the first chance; NoClassDefFoundError is caught
        // so the screen keeps working when the video library is absent at run time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (JZVideoPlayer.backPress()) {
                    return true;
                }
            } catch (Exception | NoClassDefFoundError ignored) {
            }
        }
        // Next the web view may consume the key, and only if it does not is the default activity
        // handling used.
        if (isDialogReady() && dialog.getAgentWeb().handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pausing releases every playing video, then pauses the web view's lifecycle.
            JZVideoPlayer.releaseAllVideos();
        } catch (NoClassDefFoundError ignored) {
        }
        if (isDialogReady()) {
            dialog.getAgentWeb().getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDialogReady()) {
            dialog.getAgentWeb().getWebLifeCycle().onResume();
        }
    }

    public static void start(Context context, String browserUrl, int fromType, long companyId) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewBottomDialogActivity.class);
            intent.putExtra("extra_browser_url", browserUrl);
            intent.putExtra("extra_browser_js_params", fromType);
            intent.putExtra("extra_browser_companyid", companyId);
            ServiceBootManager.putInitConfig(intent);
            context.startActivity(intent);
        }
    }

    /**
     * Dialog and AgentWeb must both exist; every web call in the lifecycle methods checks this
     * first.
     */
    public final boolean isDialogReady() {
        return dialog != null && dialog.getAgentWeb() != null;
    }

    @Override
    public int getStatus() {
        // Reports the js parameter from the intent; the stored Integer is unboxed here, so
        // viewModel must have been created by initData.
        return viewModel.jsParams.getValue();
    }

    public void callJsConnect(String message) {
        if (dialog != null && dialog.getAgentWeb() != null) {
            // Invokes the page function callEchatJsConnect with the message as its argument, doing
            // nothing if the web view is not ready.
            dialog.getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJsConnect", message);
        }
    }

    @Override
    public long getLastTimestamp() {
        // Returns the company id held in the view model, or 0 when the view model has not been
        // created yet.
        return viewModel != null ? viewModel.companyId.getValue() : 0;
    }

    @Override
    public int getCompanyCount() {
        return 2;
    }

    public SdkConfigErrorTip helper = new SdkConfigErrorTip();

    public class ForwardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts whose package extra differs from this app's package name are logged and
            // ignored; for the forward action, an empty or missing message is dropped rather than
            // sent to the page.
            String pkg = intent.getStringExtra("extra_sdk_package_name");
            if (!context.getPackageName().equals(pkg)) {
                Log.w(LOG_TAG, "PackageName different, not work");
                return;
            }
            String action = intent.getAction();
            if ("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT".equals(action)) {
                String message = intent.getStringExtra("extra_subscription_message");
                if (!TextUtils.isEmpty(message)) {
                    callJsConnect(message);
                }
            }
        }
    }
}
