/*
 * Relays a notification tap into the chat screen without showing any UI of its own. onCreate reads
 * a company id from the launching intent, cancels that company's notification, opens its chat and
 * finishes. When the id is missing or zero, it shows a toast and finishes instead.
 */
package com.landaria.echatsdk.ui.notificationGoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.utils.pub.notification.EChatNotificationManager;

public class NotificationGotoActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {

    }

    @Override
    public void initData(@NonNull Bundle extras) {

    }

    @Override
    public void onDebouncingClick(@NonNull View view) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extra = intent.getExtras();
            // Bundle.getLong returns 0 when the key is absent or holds a non-long value. An id
            // stored as an int, e.g. 42, therefore reads as 0 here and is recovered by getInt
            // below.
            Long companyIdLong = extra.getLong("activity_extra_companyid");
            if (companyIdLong == 0) {
                companyIdLong = Long.valueOf(extra.getInt("activity_extra_companyid"));
            }

            if (companyIdLong == 0) {
                // no companyId
                ToastUtils.showLong(R.string.echat_open_chat_from_notification);
                finish();
                return;
            }

            // cancel notification
            EChatNotificationManager.getInstance(companyIdLong.intValue()).cancel();

            // open chat page
            EChatCore.getInstance().openChat(this, companyIdLong, null, null);
        }

        // finish this
        finish();
    }
}
