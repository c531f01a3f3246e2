/*
 * Keeps each user's locally stored position type in step with the server. When a new type differs
 * from the stored one, the saved lot edits for every product listed under an index key are
 * blanked. If anything was blanked, the server is also asked to clear its position type. Three
 * entry points share these compare, clear and store steps: saving a given object, fetching from
 * the server, and fetching only when logged in. Every preference key is suffixed with the current
 * user id, so each user's values are kept apart.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.PrefsStore;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.startup.UserPositionTypeObj;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.prefs.LogUtil2;

public class PositionTypeSync {

    private static final String TAG = "a";

    /**
     * Reads the index entry, a comma-separated list of other preference keys, and blanks each
     * listed key and then the index itself. Returns true only when the index was non-blank. It
     * returns false when the index was blank or when any step threw, and in the throwing case the
     * error is logged.
     */
    private static boolean clearLocalLotEdits() {
        try {
            String spHint = PrefsStore.store.getString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
            if (StringUtils2.isNotBlank(spHint)) {
                List<String> spHintList = Arrays.asList(spHint.split(","));
                for (String spHintStr : spHintList) {
                    // Each segment of the index is itself a preference key holding one product's
                    // last edited lot.
                    PrefsStore.store.putString(spHintStr, "");
                }
                PrefsStore.store.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "重置本地保存的所有品种的手数异常!!!!!");
            return false;
        }
    }

    /**
     * Sends nothing when there is no user. Otherwise it posts an empty parameter map and ignores
     * the response.
     */
    public static void clearPositionTypeOnServer() {
        if (UserInfoDao.getInstance().hasUser()) {
            Map<String, String> params = new HashMap<>();
            HttpClient.submit("/app/whwp/exchange/trade/clear/position/type", params, new ApiCallback<Objects>() {
                @Override
                public void onResponse(HttpResponse<Objects> response) {
                }
            });
        }
    }

    /**
     * A null object returns at once and leaves the stored type untouched.
     */
    public static void saveUserPositionType(UserPositionTypeObj userPositionTypeObj) {
        if (userPositionTypeObj == null) {
            return;
        }
        PrefsStore prefsStore = PrefsStore.store;
        String userPositionType = prefsStore.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "");
        // The server type passes through NumberUtils.orDefault with an empty default before it is
        // compared. For example, stored "1" and new "2" trigger the local clear, while stored "2"
        // and new "2" skip it.
        if (!NumberUtils.orDefault(userPositionTypeObj.getType(), "").equals(userPositionType)) {
            boolean clearLoTData = clearLocalLotEdits();
            // The server clear runs only when local lot data was actually present. With a blank
            // index, nothing is sent to the server, but the new type is still stored below.
            if (clearLoTData) {
                clearPositionTypeOnServer();
            }
        }
        // Written every time, even when unchanged, so the next comparison is made against this
        // value.
        prefsStore.putString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), NumberUtils.orDefault(userPositionTypeObj.getType(), ""));
    }

    public static void fetchUserPositionType() {
        Map<String, String> params = new HashMap<>();
        // Same compare, clear and store steps as saveUserPositionType, run on the server's answer.
        HttpClient.submit("/app/whwp/exchange/trade/user/position/type", params, new ApiCallback<UserPositionTypeObj>() {
            @Override
            public void onResponse(HttpResponse<UserPositionTypeObj> response) {
                UserPositionTypeObj userPositionTypeObj = response.getData();
                // A failed response or missing data leaves the stored type and lot edits as they
                // were.
                if (!response.isSuccess()) {
                    return;
                }
                if (userPositionTypeObj == null) {
                    return;
                }
                PrefsStore prefsStore = PrefsStore.store;
                String userPositionType = prefsStore.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "");
                if (!NumberUtils.orDefault(userPositionTypeObj.getType(), "").equals(userPositionType)) {
                    boolean clearLoTData = clearLocalLotEdits();
                    if (clearLoTData) {
                        clearPositionTypeOnServer();
                    }
                }
                prefsStore.putString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), NumberUtils.orDefault(userPositionTypeObj.getType(), ""));
            }
        });
    }

    public static void fetchUserPositionTypeIfLoggedIn() {
        // Runs the same request and handling as fetchUserPositionType, but only when TradeHelper
        // reports a logged-in session. Otherwise no request is sent.
        if (TradeHelper.isLoggedIn(MyApplication.getInstance())) {
            Map<String, String> params = new HashMap<>();
            HttpClient.submit("/app/whwp/exchange/trade/user/position/type", params, new ApiCallback<UserPositionTypeObj>() {
                @Override
                public void onResponse(HttpResponse<UserPositionTypeObj> response) {
                    UserPositionTypeObj userPositionTypeObj = response.getData();
                    if (!response.isSuccess()) {
                        return;
                    }
                    if (userPositionTypeObj == null) {
                        return;
                    }
                    PrefsStore prefsStore = PrefsStore.store;
                    String userPositionType = prefsStore.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "");
                    if (!NumberUtils.orDefault(userPositionTypeObj.getType(), "").equals(userPositionType)) {
                        boolean clearLoTData = clearLocalLotEdits();
                        if (clearLoTData) {
                            clearPositionTypeOnServer();
                        }
                    }
                    prefsStore.putString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), NumberUtils.orDefault(userPositionTypeObj.getType(), ""));
                }
            });
        }
    }
}
