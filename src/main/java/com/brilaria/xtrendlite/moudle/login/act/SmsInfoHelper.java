package com.brilaria.xtrendlite.moudle.login.act;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.model2.SmsCodeRequest;

/**
 * 助手类，用于解析、查找、修剪 SmsCodeRequest 列表
 */
public final class SmsInfoHelper {
    private Gson gson = new Gson();
    private final int maxCount = 500;

    public SmsInfoHelper(RegisterFragment signupFrag) {
        this.signupFrag = signupFrag;
    }

    private RegisterFragment signupFrag;

    /**
     * 从 JSON 中解析并返回 List<SmsCodeRequest>
     */
    public List<SmsCodeRequest> parseSmsInfoList(String json) {
        Type type = new TypeToken<List<SmsCodeRequest>>() {
        }.getType();
        // Must not be called after release(), which nulls gson; malformed JSON throws from Gson.
        return gson.fromJson(json, type);
    }

    public void release() {
        if (gson != null) {
            gson = null;
        }
    }

    /**
     * 在列表中按手机号（telCode + phone）查找 SmsCodeRequest
     *
     * @param phone       完整手机号（telCode + phone）
     * @param sendSmsInfo 待查找的列表
     */
    public SmsCodeRequest findSmsInfo(String phone, List<SmsCodeRequest> sendSmsInfo) {
        if (ListUtils.isEmpty(sendSmsInfo) || TextUtils.isEmpty(phone)) {
            return null;
        }
        for (SmsCodeRequest req : sendSmsInfo) {
            // The key joins telCode and phone with no separator, e.g. "44" + "7700" = "447700";
            // the first match wins.
            String key = StringUtils2.nullToEmpty(req.getTelCode()) + StringUtils2.nullToEmpty(req.getPhone());
            if (TextUtils.equals(phone, key)) {
                return req;
            }
        }
        return null;
    }

    /**
     * 修剪列表：当列表长度超过 maxCount 时，只保留最后 300 条
     */
    public List<SmsCodeRequest> trimSmsInfoList(List<SmsCodeRequest> sendSmsInfo) {
        // The input must not be null. For example, 600 entries become a new 300-entry list with
        // the first 300 dropped; 500 or fewer return the same list.
        if (sendSmsInfo.size() > maxCount) {
            return new ArrayList<>(sendSmsInfo.subList(sendSmsInfo.size() - 300, sendSmsInfo.size()));
        }
        return sendSmsInfo;
    }

}
