/*
 * Keeps one shared receiver that passes logout broadcasts on to registered listeners. The listener
 * set is changed only inside runnables posted through ThreadUtils.runOnUiThread. The receiver
 * registers itself with the app context when the set goes from empty to one entry and unregisters
 * when it goes back to empty. sendLogoutBroadcast builds the matching intent, and onReceive checks
 * its extras before notifying each listener.
 */
package com.landaria.echatsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.landaria.echatsdk.core.ICore;
import com.landaria.echatsdk.core.utils.BroadcastUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class UserStatusReceiver extends BroadcastReceiver {

    /**
     * Being a set, re-adding the same listener does not change its size, which keeps the
     * size-based register and unregister checks balanced.
     */
    public Set<ICore.OnUserStatusChangedListener> listeners = new HashSet<>();

    /**
     * INSTANCE is created when InstanceHolder is first loaded, so the same receiver object is used
     * for both registration and unregistration.
     */
    public static class InstanceHolder {
        public static final UserStatusReceiver INSTANCE = new UserStatusReceiver();

        public static UserStatusReceiver getInstance() {
            return INSTANCE;
        }
    }

    public static UserStatusReceiver getInstance() {
        return InstanceHolder.getInstance();
    }


    public void registerListener(final ICore.OnUserStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int currentSize = listeners.size();
                listeners.add(listener);
                // Registers only on the empty-to-one change; adding a second listener (size 1 to
                // 2) or re-adding an existing one (1 to 1) does not register again.
                if (currentSize == 0 && listeners.size() == 1) {
                    IntentFilter intentFilter = new IntentFilter("com.landaria.sdk.action_user_change");
                    BroadcastUtils.registerReceiver(Utils.getApp(), InstanceHolder.getInstance(), intentFilter);
                }
            }
        });
    }

    public void unregisterListener(final ICore.OnUserStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int currentSize = listeners.size();
                listeners.remove(listener);
                // Unregisters only on the one-to-empty change; removing a listener that is not in
                // the set leaves the size at 1 and keeps the receiver registered.
                if (currentSize == 1 && listeners.size() == 0) {
                    Utils.getApp().unregisterReceiver(InstanceHolder.getInstance());
                }
            }
        });
    }


    /**
     * Reads the set directly, so a listener whose registerListener runnable has not run yet may
     * still report false.
     */
    public boolean hasListener(final ICore.OnUserStatusChangedListener listener) {
        if (listener == null) {
            return false;
        }
        return listeners.contains(listener);
    }


    @Override
    public void onReceive(Context context, final Intent intent) {
        if (!"com.landaria.sdk.action_user_change".equals(intent.getAction())) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only logout intents are acted on; anything else sent with this action is
                // ignored.
                boolean logout = intent.getBooleanExtra("logout", false);
                if (logout) {
                    String uid = intent.getStringExtra("uid");
                    String metaData = intent.getStringExtra("metaData");
                    String message = intent.getStringExtra("msg");
                    // uid and metaData must both be non-empty, while msg may be null.
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(metaData)) {
                        return;
                    }
                    for (ICore.OnUserStatusChangedListener listener : listeners) {
                        listener.logout(uid, metaData, message);
                    }
                }
            }
        });
    }


    public static void sendLogoutBroadcast(String uid, String metaData, String msg) {
        Intent intent = new Intent("com.landaria.sdk.action_user_change");
        intent.putExtra("logout", true);
        intent.putExtra("uid", uid);
        intent.putExtra("metaData", metaData);
        intent.putExtra("msg", msg);
        // Limiting the intent to this app's package keeps delivery within the app's own receivers.
        intent.setPackage(Utils.getApp().getPackageName());
        Utils.getApp().sendBroadcast(intent);
    }

}
