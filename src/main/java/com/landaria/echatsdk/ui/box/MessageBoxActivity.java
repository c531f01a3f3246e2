/*
 * Hosts the message box screen. start builds the launching intent from optional caller extras plus
 * the SDK init config, and initData reads the chat tag and a parcelable init config back out of
 * the bundle. initView creates the BoxView, and doBusiness runs asynchronous SDK initialization
 * whose callback attaches a BoxPresenter to that view. Menu, configuration and saved-state
 * callbacks are all forwarded to the BoxView or its adapter.
 */
package com.landaria.echatsdk.ui.box;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.SdkConfigErrorTip;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;

@SuppressWarnings("unused")
public class MessageBoxActivity extends BaseActivity {

    public static final String LOG_TAG = "EChat_UI";

    public BoxView boxView;
    public String echatTag;

    public OnePaces.Config initConfig;
    public SdkConfigErrorTip helper = new SdkConfigErrorTip();

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The bundle is null-checked despite the annotation, and each read has its own try, so a
        // failing read leaves only that field null; a null initConfig is then passed as is to
        // initAsync.
        if (savedInstanceState != null) {
            try {
                echatTag = savedInstanceState.getString("echatTag");
            } catch (Exception ignored) {
            }
            try {
                initConfig = savedInstanceState.getParcelable("echat_init_config");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.echat_activity_box;
    }

    @Override
    public void doBusiness() {
        // Once init completes, the callback clears the chat tag, route entrance id and visitor
        // event, and stops the communication service before attaching the presenter to the view.
        OnePacesInitializer.initAsync(getApplication(), initConfig, new Runnable() {
            @Override
            public void run() {
                final MessageBoxActivity activity = MessageBoxActivity.this;
                EChatCore.getInstance().getChatParamConfig().setEchatTag("");
                EChatCore.getInstance().getChatParamConfig().setRouteEntranceId(0);
                EChatCore.getInstance().getChatParamConfig().setVisEvt(null);
                EChatCore.getInstance().stopCommunicationService(activity);
                boxView.addPresenter(new BoxPresenter());

                // The exit dialog only appears in debuggable apps, and only when the core still
                // reports itself uninitialized after init has run.
                if (!EChatCore.getInstance().isInitialized() && AppUtils.isAppDebug()) {
                    helper.showExitDialog(activity);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boxView.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Adapter state is restored and saved through boxView, so these calls need initView to
        // have created it.
        boxView.getAdapter().restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boxView.getAdapter().saveState(outState);
    }

    @Override
    public String getTAG() {
        return LOG_TAG;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
        boxView = new BoxView(this);
    }

    @Override
    public void onDebouncingClick(@NonNull View view) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The box view gets the first chance at each menu callback; the null check covers menu
        // callbacks that arrive before the view exists, which then fall back to the default
        // handling.
        if (boxView != null && boxView.prepareOptionsMenu(menu)) {
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (boxView != null && boxView.createOptionsMenu(menu)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button always closes the screen, before the box view sees the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (boxView != null && boxView.optionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Caller extras are copied only when a bundle is given; the SDK init config is added to the
     * intent in every case.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, MessageBoxActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ServiceBootManager.putInitConfig(intent);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation and destruction are logged under the box UI lifecycle action.
        LogManager.getInstance().v(LogAction.BOX_UI_LIFE, new LogContent("onCreate"));
    }

    @Override
    public void onDestroy() {
        LogManager.getInstance().v(LogAction.BOX_UI_LIFE, new LogContent("onDestroy"));
        super.onDestroy();
    }
}
