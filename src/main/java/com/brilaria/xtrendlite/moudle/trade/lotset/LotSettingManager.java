/*
 * Keeps per-user lot settings for trading products in app preferences, and sends the
 * recommended-lot choice to the server. Every setting lives under one preference key from
 * getSettingKey: a JSON object that maps each product code to a JSON string, which in turn holds
 * that product's map of fields. Each write method reads the whole blob, parses it, changes one or
 * more product entries, re-serializes everything and writes it back, so a write replaces any
 * stored content it did not carry over. Callers use the single instance from getInstance.
 */
package com.brilaria.xtrendlite.moudle.trade.lotset;

import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.LogUtil2;

public class LotSettingManager {

    /**
     * Log tag used only by the timing logs in batchSaveSetting.
     */
    private static final String TAG = "LotSettingManage";

    //按交易类型清空other_value字段
    public void clearOtherValues(String tradeType, String productCodes) {

        // The blob is keyed per user, so switching the current user switches to a separate
        // settings set.
        String key = getSettingKey();
        String values = AppPrefs.instance.getString(key, "");
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            String json = preference.get(productCodes);
            if (StringUtils2.isNotEmpty(json)) {
                Map<String, String> map = JsonUtils2.parseStringMap(json, String.class);
                // Only trade types "1" and "3" map to an other_value field; any other type still
                // re-serializes and writes back the entry unchanged.
                if ("1".equals(tradeType)) {
                    map.put("other_value1", null);
                } else if ("3".equals(tradeType)) {
                    map.put("other_value2", null);
                }
                preference.put(productCodes, JsonUtils2.toJson(map));

                //保存到内存中去
                String content = JsonUtils2.toJson(preference);
                AppPrefs.instance.putString(key, content);
            }
        }
    }

    public void clearMore(String tradeType, String productCodes) {
        String key = getSettingKey();
        String values = AppPrefs.instance.getString(key, "");
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            // Nothing is written when the product has no stored entry or the blob is empty, so
            // clearing never creates an entry.
            String json = preference.get(productCodes);
            if (StringUtils2.isNotEmpty(json)) {
                Map<String, String> map = JsonUtils2.parseStringMap(json, String.class);
                // The "more" field is cleared only for type "3", matching batchSaveSetting, which
                // sets "more" to "1" only for that type.
                if ("3".equals(tradeType)) {
                    map.put("more", null);
                }
                preference.put(productCodes, JsonUtils2.toJson(map));

                //保存到内存中去
                String content = JsonUtils2.toJson(preference);
                AppPrefs.instance.putString(key, content);
            }
        }
    }

    /**
     * Returns the product's parsed field map, or a new empty map when nothing is stored for it, so
     * callers never get null for a missing product.
     */
    public Map<String, String> getProductSetting(String product) {
        String key = getSettingKey();
        Map<String, String> map = new HashMap<>();
        String values = AppPrefs.instance.getString(key, "");
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            if (preference.containsKey(product)) {
                String json = preference.get(product);
                map = JsonUtils2.parseStringMap(json, String.class);
                return map;
            }
        }
        return map;
    }

    /**
     * Collects the top-level keys of the blob, one per product that has an entry; their order
     * follows the map that the JSON parse returns.
     */
    public List<String> getProductCodes() {
        String key = getSettingKey();
        String values = AppPrefs.instance.getString(key, "");
        List<String> productCodes = new ArrayList<>();
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            for (Map.Entry<String, String> entry : preference.entrySet()) {
                String productCode = entry.getKey();
                productCodes.add(productCode);
            }
        }
        //无论有没有缓存数据，都返回list
        return productCodes;
    }

    /**
     * Stores value under a key named by the type itself and records that type as the current one.
     * For example, type "3" with value "0.5" gives {"type":"3","3":"0.5"}, and values saved
     * earlier under other types stay in the map.
     */
    public void saveProductSetting(String type, String productCodes, String value) {
        String key = getSettingKey();
        String values = AppPrefs.instance.getString(key, "");
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            String json = preference.get(productCodes);
            // An existing entry is merged, so its other fields survive; the two branches below
            // build a fresh entry, and, when no blob exists yet, a fresh blob too.
            if (StringUtils2.isNotEmpty(json)) {
                Map<String, String> map = JsonUtils2.parseStringMap(json, String.class);
                map.put("type", type);
                map.put(type, value);
                preference.put(productCodes, JsonUtils2.toJson(map));

                //保存到内存中去
                String content = JsonUtils2.toJson(preference);
                AppPrefs.instance.putString(key, content);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("type", type);
                map.put(type, value);
                preference.put(productCodes, JsonUtils2.toJson(map));

                //保存到内存中去
                String content = JsonUtils2.toJson(preference);
                AppPrefs.instance.putString(key, content);
            }
        } else {
            Map<String, String> preference = new HashMap<>();
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put(type, value);
            preference.put(productCodes, JsonUtils2.toJson(map));

            //保存到内存中去
            String content = JsonUtils2.toJson(preference);
            AppPrefs.instance.putString(key, content);
        }
    }

    //批量设置手数
    public void batchSaveSetting(String type, String value, List<String> productCodes) {

        // A null or empty list returns before anything is read or written.
        if (ListUtils.isEmpty(productCodes)) {
            return;
        }
        long startTime = System.currentTimeMillis();

        String settingKey = getSettingKey();
        String jsonStr = AppPrefs.instance.getString(settingKey, "");
        // The stored blob is parsed once, all products are updated in memory, and it is written
        // back once, instead of doing one read-write cycle per product as saveProductSetting
        // would.
        if (StringUtils2.isNotEmpty(jsonStr)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(jsonStr, String.class);
            for (int i = 0; i < productCodes.size(); i++) {
                String productCodeA = productCodes.get(i);
                String json = preference.get(productCodeA);
                if (StringUtils2.isNotEmpty(json)) {
                    Map<String, String> map = JsonUtils2.parseStringMap(json, String.class);
                    map.put("type", type);
                    map.put(type, value);
                    //批量修改 重置more字段
                    if ("3".equals(type)) {
                        map.put("more", "1");
                    } else {
                        map.put("more", "");
                    }
                    preference.put(productCodeA, JsonUtils2.toJson(map));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", type);
                    map.put(type, value);
                    //批量修改 重置more字段
                    if ("3".equals(type)) {
                        map.put("more", "1");
                    } else {
                        map.put("more", "");
                    }
                    preference.put(productCodeA, JsonUtils2.toJson(map));
                }
            }
            String content = JsonUtils2.toJson(preference);
            AppPrefs.instance.putString(settingKey, content);
            long endTime = System.currentTimeMillis();
            // Elapsed time is logged at error level in both branches; the message only tells the
            // merge path from the fresh path.
            LogUtil2.error(TAG, "一共花费了多少时间 之前有部分需要替换更新!!!!!=" + (endTime - startTime));

        } else {

            // No blob exists yet, so every listed product gets a fresh entry holding only type,
            // its value and "more".
            Map<String, String> preference = new HashMap<>();

            for (int i = 0; i < productCodes.size(); i++) {
                String productCodeA = productCodes.get(i);
                Map<String, String> map = new HashMap<>();
                map.put("type", type);
                map.put(type, value);
                //批量修改 重置more字段
                if ("3".equals(type)) {
                    map.put("more", "1");
                } else {
                    map.put("more", "");
                }
                preference.put(productCodeA, JsonUtils2.toJson(map));
            }
            String content = JsonUtils2.toJson(preference);
            AppPrefs.instance.putString(settingKey, content);
            long endTime = System.currentTimeMillis();
            LogUtil2.error(TAG, "一共花费了多少时间=" + (endTime - startTime));
        }
    }

    /**
     * Unlike saveProductSetting, this only updates a product that already has an entry. When the
     * blob or the entry is missing it silently does nothing.
     */
    public void saveOtherValue(String type, String productCodes, String value) {
        String key = getSettingKey();
        String values = AppPrefs.instance.getString(key, "");
        if (StringUtils2.isNotEmpty(values)) {
            Map<String, String> preference = JsonUtils2.parseStringMap(values, String.class);
            String json = preference.get(productCodes);
            if (StringUtils2.isNotEmpty(json)) {
                Map<String, String> map = JsonUtils2.parseStringMap(json, String.class);
                map.put("type", type);
                map.put(type, value);
                // Besides the value under its type key, the value is copied into other_value1 for
                // type "1" or other_value2 for type "3", the same fields that clearOtherValues
                // resets to null.
                if ("1".equals(type)) {
                    map.put("other_value1", value);
                } else if ("3".equals(type)) {
                    map.put("other_value2", value);
                }
                preference.put(productCodes, JsonUtils2.toJson(map));

                //保存到内存中去
                String content = JsonUtils2.toJson(preference);
                AppPrefs.instance.putString(key, content);
            }
        }
    }

    //提交推荐手数
    public void submitRecommendLot(String oldType, String newType, String productCode) {

        // An empty newType means there is nothing to submit, so no request is sent; oldType and
        // productCode are sent as given.
        if (StringUtils2.isEmpty(newType)) {
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("oldType", oldType);
        param.put("newType", newType);
        param.put("productCode", productCode);

        // The request goes out asynchronously, and nothing in local preferences is updated from
        // the response.
        HttpClient.submit("/app/whwp/exchange/trade/recommend/lot/save",
                param, new ApiCallback<Object>() {
                    @Override
                    public void onResponse(HttpResponse<Object> result) {

                        result.isSuccess();
                    }
                });

    }


    /**
     * The private constructor leaves getInstance as the only way to obtain the manager.
     */
    private LotSettingManager() {

    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class
     * initialization creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final LotSettingManager INSTANCE = new LotSettingManager();
    }

    public static LotSettingManager getInstance() {
        return LotSettingManager.SingletonHolder.INSTANCE;
    }


    /**
     * Reads a per-user value and falls back to "6" when nothing is stored for the current user.
     */
    public static String getUserPositionType() {
        String positionType = AppPrefs.instance.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), "6");
        return positionType;
    }

    public String getSettingKey() {
        return "key_trade_lot_setting_all" + UserInfoDao.getCurrentUserId();
    }

    /**
     * Concatenates the user id and product code with no separator. For example, user id "42" and
     * product "XAU" give key_trade_lot_old_last_click_rate42XAU.
     */
    public String getLastClickRateKey(String productCode) {
        return "key_trade_lot_old_last_click_rate" + UserInfoDao.getCurrentUserId() + productCode;
    }

}
