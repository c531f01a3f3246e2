package com.landaria.echatsdk.model;

import com.landaria.echatsdk.core.utils.GsonUtils;

/**
 * Base of the SDK's JSON models: parsed from and written to JSON with Gson.
 */
public class BaseModel {

    public static <T> T parseObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GsonUtils.fromJson(json, type);
    }

    public String toJSONString() {
        return GsonUtils.toJson(this);
    }
}
