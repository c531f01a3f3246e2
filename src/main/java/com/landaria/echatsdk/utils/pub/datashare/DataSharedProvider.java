/*
 * Serves other processes through ContentProvider.call. A caller names a method and passes
 * arguments in a Bundle. The provider runs that method against the EChatCore, connection, language
 * and database singletons of its own process, and returns the results in a new Bundle.
 * EChatDataSharedHelper builds the matching calls, so both sides must agree on method names and
 * Bundle keys. The query, insert, update, delete and getType operations are inert.
 */
package com.landaria.echatsdk.utils.pub.datashare;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.model.VisEvt;
import com.landaria.echatsdk.core.ICore;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.EChatDatabase;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.sdk.pro.LanguageResolver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DataSharedProvider extends ContentProvider {

    private static final String TAG = "EChat_DS";

    @Nullable
    @Override
    public Bundle call(@NonNull final String method, @Nullable String arg, @Nullable Bundle extras) {
        Bundle data = new Bundle();

        if (DebugConfig.isDebug()) {
            Log.i(TAG, String.format("method:%s, arg:%s, extras:%s", method, arg, extras != null ? extras.toString() : null));
        }
        if ("ChatParam".equals(method)) {
            data.putParcelable("B_ChatParam", EChatCore.getInstance().getChatParamConfig());
        } else if ("closeConnection".equals(method)) {
            // Aborts and destroys the connection only when it is active; the reply is true either
            // way.
            if(EChatConnectFacade.SingletonHolder.getInstance().isActive()){
                EChatConnectFacade.SingletonHolder.getInstance().abort2().destroy2();
            }
            data.putBoolean(method, true);
        } else if ("clear_all".equals(method)) {
            EChatCore.getInstance().clearAll();
            data.putBoolean(method, true);
        } else if ("orientation".equals(method)) {
            EChatCore.getInstance().getOrientation();
            data.putInt("B_orientation", EChatCore.getInstance().getOrientation());
        } else if ("refreshVisitorid".equals(method)) {
            if (extras != null) {
                // A missing B_VisitorId key gives null, which is passed on to saveVisitorId with
                // false as its second argument.
                String arg1 = extras.getString("B_VisitorId", null);
                EChatCore.getInstance().saveVisitorId(arg1, false);
            } else {
                data.putBoolean(method, false);
            }
        } else if ("refreshEncryptVID".equals(method)) {
            if (extras != null) {
                String arg1 = extras.getString("B_EncryptVID", null);
                EChatCore.getInstance().saveEncryptVid(arg1, false);
            } else {
                data.putBoolean(method, false);
            }
        } else if ("all_unread_count".equals(method)) {
            // Without extras the unread sum is not queried and 0 is returned.
            EChatDatabase database = EChatDatabase.getInstance(getContext());
            int count = 0;
            if (extras != null) {
                String arg1 = extras.getString("B_VisitorId", null);
                count = database.getChatDao().getUnreadSum(arg1);
            }
            data.putInt("B_all_unread_count", count);
        } else if ("unread_count".equals(method)) {
            if (extras != null) {
                // A missing company id defaults to 0 before the unread lookup.
                long id = extras.getLong("B_unread_companyid", 0);
                data.putInt("B_unread_count", EChatCore.getInstance().getUnreadCount(id));
            } else {
                data.putInt("B_unread_count", 0);
            }
        } else if ("nonNotificationVibrate".equals(method)) {
            if (extras != null) {
                boolean b = extras.getBoolean("B_VIBRATE");
                EChatCore.getInstance().setNonNotificationVibrate(b);
                data.putBoolean(method, true);
            } else {
                data.putBoolean(method, false);
            }
        } else if ("goto_other_route".equals(method)) {
            if (extras != null) {
                String echatTag = extras.getString("B_echattag");
                // Blocks the caller's thread until the callback counts down or 1 second passes.
                // objs carries success and message out of the anonymous callback. The timeout
                // result of await is not checked; if objs[0] is still null, no answer arrived, and
                // the reply is false with "get status error".
                final CountDownLatch latch = new CountDownLatch(1);
                final Object[] objs = new Object[2];
                EChatCore.getInstance().callbackOnUiThread2(echatTag, new ICore.StatusCallback() {
                    @Override
                    public void onStatus(boolean success, String message) {
                        objs[0] = success;
                        objs[1] = message;
                        latch.countDown();
                    }
                });
                try {
                    latch.await(1, TimeUnit.SECONDS);
                    if(objs[0] != null){
                        data.putBoolean("B_result", (Boolean) objs[0]);
                        data.putString("B_msg", (String) objs[1]);
                    }else{
                        data.putBoolean("B_result", false);
                        data.putString("B_msg", "get status error");
                    }
                } catch (InterruptedException e) {
                    data.putBoolean("B_result", false);
                    data.putString("B_msg", "get status delay error");
                }
            } else {
                data.putBoolean("B_result", false);
                data.putString("B_msg", "Provider error");
            }
        } else if ("goto_login".equals(method)) {
            if (extras != null) {
                String uid = extras.getString("B_uid");
                // The B_metadata extra is passed as userLogin's second argument, here named
                // virtualUid.
                String virtualUid = extras.getString("B_metadata");
                final CountDownLatch latch = new CountDownLatch(1);
                final Object[] objs = new Object[2];
                EChatCore.getInstance().userLogin(uid, virtualUid, new ICore.StatusCallback() {
                    @Override
                    public void onStatus(boolean success, String message) {
                        objs[0] = success;
                        objs[1] = message;
                        latch.countDown();
                    }
                });
                try {
                    // Same latch pattern as goto_other_route, waiting up to 5 seconds; no answer
                    // by then gives false with "login error".
                    latch.await(5, TimeUnit.SECONDS);
                    if(objs[0] != null){
                        data.putBoolean("B_result", (Boolean) objs[0]);
                        data.putString("B_msg", (String) objs[1]);
                    }else{
                        data.putBoolean("B_result", false);
                        data.putString("B_msg", "login error");
                    }
                } catch (InterruptedException e) {
                    data.putBoolean("B_result", false);
                    data.putString("B_msg", "login delay error");
                }
            } else {
                data.putBoolean("B_result", false);
                data.putString("B_msg", "Provider error");
            }
        } else if ("method_lan".equals(method)) {
            if (extras != null) {
                String lan = extras.getString("b_lan", null);
                // A missing or empty language is refused and leaves LanguageResolver unchanged.
                if (TextUtils.isEmpty(lan)) {
                    data.putBoolean(method, false);
                } else {
                    LanguageResolver.getInstance().setLanguage(lan);
                    data.putBoolean(method, true);
                }
            } else {
                data.putBoolean(method, false);
            }
        } else if ("refreshPushInfo".equals(method)) {
            if (extras != null) {
                String value = extras.getString("B_PushInfo", null);
                // Any exception from setPushInfo is logged and reported as false instead of
                // reaching the calling process.
                try {
                    EChatCore.getInstance().setPushInfo(value);
                    data.putBoolean(method, true);
                } catch (Exception e) {
                    Log.e(TAG, "call: ", e);
                    data.putBoolean(method, false);
                }
            } else {
                data.putBoolean(method, false);
            }
        }else if ("isConnection".equals(method)) {
            data.putBoolean(method, EChatConnectFacade.SingletonHolder.getInstance().isActive());
        } else if ("sendMessage".equals(method) || "sendVisEvt".equals(method)) {
            if (extras != null) {
                // The send runs asynchronously in this process; its outcome is only logged.
                ICore.StatusCallback logResult = new ICore.StatusCallback() {
                    @Override
                    public void onStatus(boolean result, String msg) {
                        Log.i(TAG, "call " + method + ": " + result + ", " + msg);
                    }
                };
                // The boxed Long is null when the key is absent, so a caller that omits the
                // company id reaches EChatCore with null.
                Long companyId = extras.containsKey("B_companyId") ? extras.getLong("B_companyId") : null;
                if ("sendMessage".equals(method)) {
                    EChatCore.getInstance().sendTextMessage(companyId, extras.getString("B_content"), logResult);
                } else {
                    // The class loader must be set before reading the Parcelable; without it,
                    // unmarshalling VisEvt from a Bundle built in another process can fail with
                    // ClassNotFoundException.
                    extras.setClassLoader(VisEvt.class.getClassLoader());
                    EChatCore.getInstance().sendVisEvt(companyId, (VisEvt) extras.getParcelable("B_VisEvt"), logResult);
                }
                // True means only that the send was started; its outcome reaches logResult later.
                data.putBoolean(method, true);
            } else {
                data.putBoolean(method, false);
            }
        }
        return data;
    }

    @Override
    public boolean onCreate() {
        try {
            // Utils is initialised here so Utils.getApp works in this process, since a provider's
            // onCreate runs before Application.onCreate. A failure is logged, and the provider
            // still reports itself created.
            Utils.init((Application) getContext().getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "onCreate init Utils error", e);
        }
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Row operations are not served; every request goes through call.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
