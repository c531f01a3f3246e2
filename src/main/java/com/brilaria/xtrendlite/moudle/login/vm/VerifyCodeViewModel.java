/*
 * Sends and checks the email and SMS verification codes used to confirm a login's device, and
 * submits the device-id update. Each method builds a parameter map, submits it, and posts the raw
 * HttpResponse to its own LiveData holder, which is created on first use. Every outcome, failures
 * included, reaches observers unchanged. The class keeps no state between calls beyond these
 * holders. Most text fields are sent as empty strings when null, while the captcha values are
 * passed exactly as given.
 */
package com.brilaria.xtrendlite.moudle.login.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import app.model2.Marker;
import app.model2.VoiceReply;
import app.model2.VoiceResult;

public class VerifyCodeViewModel extends ViewModel {
    private MutableLiveData<HttpResponse<VoiceReply>> mailSendResult;
    private MutableLiveData<HttpResponse<Marker>> mailVerifyResult;
    /**
     * Two SMS send holders exist because sendSmsCode and sendSmsCodeWithType call the same
     * endpoint but parse different response types.
     */
    private MutableLiveData<HttpResponse<VoiceReply>> smsSendResult;
    private MutableLiveData<HttpResponse<Marker>> smsVerifyResult;
    private MutableLiveData<HttpResponse<Marker>> deviceUpdateResult;
    private MutableLiveData<HttpResponse<VoiceResult>> smsSendV2Result;

    /**
     * 设备id邮件校验
     */
    public void verifyMailCode(String uuid, String email, String code) {
        // Null arguments become empty strings, so the request always carries all three keys.
        Map<String, String> params = new HashMap<>();
        params.put("email", StringUtils2.nullToEmpty(email));
        params.put("code", StringUtils2.nullToEmpty(code));
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        HttpClient.submit("/user/info/check/mail/deviceId/code", params, new ApiCallback<Marker>() {
            @Override
            public void onResponse(HttpResponse<Marker> response) {
                getMailVerifyResult().postValue(response);
            }
        });
    }

    /**
     * 设备id手机校验
     */
    public void verifySmsCode(String uuid, String telCode, String phone, String validate, String captchaId, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("telCode", StringUtils2.nullToEmpty(telCode));
        params.put("username", StringUtils2.nullToEmpty(phone));
        // signToken and captchaId are passed unchanged and may be null, unlike the other fields
        // here.
        params.put("signToken", validate);
        params.put("captchaId", captchaId);
        params.put("code", StringUtils2.nullToEmpty(code));
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        HttpClient.submit("/user/info/check/regist/sms", params, new ApiCallback<Marker>() {
            @Override
            public void onResponse(HttpResponse<Marker> response) {
                getSmsVerifyResult().postValue(response);
            }
        });

    }
    /**
     * 设备id邮箱验证码校验
     */
    public MutableLiveData<HttpResponse<Marker>> getMailVerifyResult() {
        // Created on first access, so the posting callback and the observing screen share one
        // instance.
        if (mailVerifyResult == null) {
            mailVerifyResult = new MutableLiveData<>();
        }
        return mailVerifyResult;
    }
    /**
     * 设备id手机验证码校验
     */
    public MutableLiveData<HttpResponse<Marker>> getSmsVerifyResult() {
        if (smsVerifyResult == null) {
            smsVerifyResult = new MutableLiveData<>();
        }
        return smsVerifyResult;
    }

    /**
     *设备id更新
     */
    public MutableLiveData<HttpResponse<Marker>> getDeviceUpdateResult() {
        if (deviceUpdateResult == null) {
            deviceUpdateResult = new MutableLiveData<>();
        }
        return deviceUpdateResult;
    }

    /**
     * 设备id邮箱验证码发送校验结果
     */
    public MutableLiveData<HttpResponse<VoiceReply>> getMailSendResult() {
        if (mailSendResult == null) {
            mailSendResult = new MutableLiveData<>();
        }
        return mailSendResult;
    }

    /**
     * 设备id手机验证码发送结果
     */
    public MutableLiveData<HttpResponse<VoiceReply>> getSmsSendResult() {
        if (smsSendResult == null) {
            smsSendResult = new MutableLiveData<>();
        }
        return smsSendResult;
    }
    /**
     * 设备id手机验证码发送结果
     */
    public MutableLiveData<HttpResponse<VoiceResult>> getSmsSendV2Result() {
        if (smsSendV2Result == null) {
            smsSendV2Result = new MutableLiveData<>();
        }
        return smsSendV2Result;
    }

    /**
     * 设备号更新
     */
    public void updateDeviceId(String uuid, String telCode, String telPhone, String email, String validate, String captchaId) {
        Map<String, String> params = new HashMap<>();
        params.put("telCode", StringUtils2.nullToEmpty(telCode));
        params.put("telPhone", StringUtils2.nullToEmpty(telPhone));
        params.put("email", StringUtils2.nullToEmpty(email));
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        params.put("signToken", validate);
        params.put("captchaId", captchaId);
        // As in the login device check, a device id is added only when getDeviceIdStr returns
        // empty.
        if (TextUtils.isEmpty(StringUtils2.getDeviceIdStr())) {
            params.put("deviceId", StringUtils2.nullToEmpty(StringUtils2.getDeviceIdFromContext(MyApplication.instance)));
        }

        HttpClient.submit("/user/info/login/deviceId/update", params, new ApiCallback<Marker>() {
            @Override
            public void onResponse(HttpResponse<Marker> response) {
                getDeviceUpdateResult().postValue(response);
            }
        });

    }

    //设备id校验邮箱
    public void sendMailCode(String uuid, String email, String validate, String captchaId) {
        Map<String, String> params = new HashMap<>();
        // The captcha token is sent under the validate key here, while the SMS and update requests
        // call it signToken; email is not turned into an empty string when null.
        params.put("email", email);
        params.put("validate", validate);
        params.put("captchaId", captchaId);
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        HttpClient.submit("/user/info/send/mail/deviceId/code", params, new ApiCallback<VoiceReply>() {
            @Override
            public void onResponse(HttpResponse<VoiceReply> response) {
                getMailSendResult().postValue(response);
            }
        });
    }

    //设备id校验手机
    public void sendSmsCode(String uuid, String telCode, String phone, int machineVerifyType, String validate, String captchaId) {
        Map<String, String> params = new HashMap<>();
        params.put("telCode", StringUtils2.nullToEmpty(telCode));
        params.put("username", StringUtils2.nullToEmpty(phone));
        // The verify type is sent as its decimal string; for example, 1 becomes "1".
        params.put("machineVerifyType", "" + machineVerifyType);
        // Type 1 sends only signToken, while any other value, for example 2, also sends captchaId;
        // signToken is set in both branches.
        if (machineVerifyType==1){
            params.put("signToken", validate);
        } else {
            params.put("signToken", validate);
            params.put("captchaId", captchaId);
        }
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        HttpClient.submit("/user/info/send/sms/v5", params, new ApiCallback<VoiceReply>() {
            @Override
            public void onResponse(HttpResponse<VoiceReply> response) {
                getSmsSendResult().postValue(response);
            }
        });
    }

    public void sendSmsCodeWithType(String uuid, String telCode, String phone, int machineVerifyType, String validate, String captchaId,
                                 int type
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("telCode", StringUtils2.nullToEmpty(telCode));
        params.put("username", StringUtils2.nullToEmpty(phone));
        params.put("machineVerifyType", "" + machineVerifyType);
        if (machineVerifyType==1){
            params.put("signToken", validate);
        } else {
            params.put("signToken", validate);
            params.put("captchaId", captchaId);
        }
        params.put("uuid", StringUtils2.nullToEmpty(uuid));
        // The extra type field is the only request difference from sendSmsCode. The reply is
        // parsed as VoiceResult and posted to its own holder, so observers of getSmsSendResult
        // never see it.
        params.put("type", type+"");
        HttpClient.submit("/user/info/send/sms/v5", params, new ApiCallback<VoiceResult>() {
            @Override
            public void onResponse(HttpResponse<VoiceResult> response) {
                getSmsSendV2Result().postValue(response);
            }
        });
    }
}
