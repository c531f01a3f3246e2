/*
 * Account-binding screen state: one lazily created MutableLiveData per server request, each filled
 * from an HttpClient.submit callback. A request method builds a String map of form fields, submits
 * it to a fixed endpoint and posts the whole HttpResponse to its own holder. A screen observes a
 * getter, then calls the matching request method. A later response for the same request replaces
 * the earlier value, and no two request methods write to the same holder.
 */
package com.brilaria.xtrendlite.moudle.me.bind.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.BindLoginPwdObj;
import account.CheckEmailObj;
import account.LinkEmailSendCodeObj;
import account.ThirdWayObj;
import app.model2.VoiceMessage;
import crypto.PasswordEncryptor;

public class AccountBindViewModel extends ViewModel {

    /**
     * All twelve holders start null and are created by their getters on first use, so code should
     * go through the getters rather than the fields.
     */
    private MutableLiveData<HttpResponse<LinkEmailSendCodeObj>> linkEmailCode;
    private MutableLiveData<HttpResponse<String>> linkEmailUpdate;
    private MutableLiveData<HttpResponse<CheckEmailObj>> checkEmail;
    private MutableLiveData<HttpResponse<VoiceMessage>> bindEmail;
    private MutableLiveData<HttpResponse<CheckEmailObj>> checkMobile;
    private MutableLiveData<HttpResponse<VoiceMessage>> bindEmailWithPhone;
    private MutableLiveData<HttpResponse<BindLoginPwdObj>> contactWay;
    private MutableLiveData<HttpResponse<Boolean>> checkPwd;
    private MutableLiveData<HttpResponse<VoiceMessage>> sendRegistSms;
    private MutableLiveData<HttpResponse<List<ThirdWayObj>>> thirdWayList;
    private MutableLiveData<HttpResponse<List<ThirdWayObj>>> thirdWayBind;
    private MutableLiveData<HttpResponse<List<ThirdWayObj>>> thirdWayUnbind;


    public void requestBindEmail(String email){
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        // Uses the same endpoint as requestBindEmailWithPhone but posts to bindEmail, so observers
        // of the email-only flow never receive the phone flow's responses.
        HttpClient.submit("/user/info/bind/email", map, new ApiCallback<VoiceMessage>() {
            @Override
            public void onResponse(HttpResponse<VoiceMessage> response) {
                getBindEmail().postValue(response);
            }
        });
    }
    public void requestCheckEmail(String email){
        Map<String, String> map= new HashMap<>();
        // The email goes under the "username" key, the same key requestCheckMobile uses for the
        // mobile number.
        map.put("username",email);
        HttpClient.submit("/user/info/check/email", map,
                new ApiCallback<CheckEmailObj>() {
                    @Override
                    public void onResponse(HttpResponse<CheckEmailObj> response) {
                        getCheckEmail().postValue(response);
                    }
                });
    }

    /**
     * Same endpoint as requestBindEmail, with telCode and phone sent alongside the email; the
     * result goes to bindEmailWithPhone.
     */
    public void requestBindEmailWithPhone(String telCode,String phone,String email){
        Map<String,String> map = new HashMap<>();
        map.put("email", email);
        map.put("telCode", telCode);
        map.put("phone", phone);
        HttpClient.submit("/user/info/bind/email", map, new ApiCallback<VoiceMessage>() {
            @Override
            public void onResponse(HttpResponse<VoiceMessage> response) {
                getBindEmailWithPhone().postValue(response);
            }
        });
    }
    public void requestCheckMobile(String telCode,String mobileNum){
        Map<String, String> map= new HashMap<>();
        map.put("telCode",telCode);
        map.put("username",mobileNum);
        HttpClient.submit("/user/info/check/mobile", map,
                new ApiCallback<CheckEmailObj>() {
                    @Override
                    public void onResponse(HttpResponse<CheckEmailObj> response) {
                        getCheckMobile().postValue(response);
                    }
                });
    }

    public void checkPassword(Context context,String password){
        Map<String,String> map = new HashMap<>();
        try {
            // The password is passed through PasswordEncryptor.encrypt before it is put in the
            // map, so the map never holds the typed value.
            map.put("password", PasswordEncryptor.encrypt(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.submit("/user/info/check/pwd", map, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                // postValue can be called from any thread and delivers on the main thread; if
                // several posts arrive before delivery, observers see only the last.
                getCheckPwd().postValue(response);
            }
        });
    }

    /**
     * Each getter creates its holder on first call and returns the same instance afterwards, so an
     * observer registered early receives values posted later by the request method.
     */
    public MutableLiveData<HttpResponse<VoiceMessage>> getBindEmail() {
        if(bindEmail==null){
            bindEmail=new MutableLiveData<>();
        }
        return bindEmail;
    }

    /**
     * Only updateContactWay posts to this holder.
     */
    public MutableLiveData<HttpResponse<BindLoginPwdObj>> getContactWay() {
        if(contactWay==null){
            contactWay=new MutableLiveData<>();
        }
        return contactWay;
    }
    public MutableLiveData<HttpResponse<CheckEmailObj>> getCheckEmail() {
        if(checkEmail==null){
            checkEmail = new MutableLiveData<>();
        }
        return checkEmail;
    }

    public MutableLiveData<HttpResponse<VoiceMessage>> getBindEmailWithPhone() {
        if(bindEmailWithPhone==null){
            bindEmailWithPhone=new MutableLiveData<>();
        }
        return bindEmailWithPhone;
    }

    public MutableLiveData<HttpResponse<CheckEmailObj>> getCheckMobile() {
        if(checkMobile==null){
            checkMobile = new MutableLiveData<>();
        }
        return checkMobile;
    }

    public MutableLiveData<HttpResponse<Boolean>> getCheckPwd() {
        if(checkPwd==null){
            checkPwd = new MutableLiveData<>();
        }
        return checkPwd;
    }
    public MutableLiveData<HttpResponse<LinkEmailSendCodeObj>> getLinkEmailCode() {
        if(linkEmailCode==null){
            linkEmailCode = new MutableLiveData<>();
        }
        return linkEmailCode;
    }
    public MutableLiveData<HttpResponse<String>> getLinkEmailUpdate() {
        if(linkEmailUpdate==null){
            linkEmailUpdate = new MutableLiveData<>();
        }
        return linkEmailUpdate;
    }

    /**
     * Callers must handle the checked Exception this signature declares.
     */
    public void sendRegistSms(Context context,String telCode, String mobileNum, int invite, int machineVerifyType, String signToken, String captchaId) throws Exception{
        // Starts from the map returned by ErrorHandler.getCommonParams and adds the request fields
        // to it.
        Map<String, String> map = ErrorHandler.getCommonParams(context);
        map.put("telCode", telCode);
        map.put("username", mobileNum);
        // The map holds Strings, so the int arguments are sent as their decimal text; invite 1
        // becomes "1".
        map.put("invite", String.valueOf(invite));
        map.put("machineVerifyType", String.valueOf(machineVerifyType));
        map.put("signToken", signToken);
        // captchaId is sent only for verify type 0; with machineVerifyType 1 the map has no
        // captchaId key, while signToken is sent for every type.
        if(machineVerifyType==0){
            map.put("captchaId", captchaId);
        }
        HttpClient.submit("/user/info/send/regist/sms/v3", map,
                new ApiCallback<VoiceMessage>() {
                    @Override
                    public void onResponse(HttpResponse<VoiceMessage> response) {
                        getSendRegistSms().postValue(response);
                    }
                });
    }

    public MutableLiveData<HttpResponse<VoiceMessage>> getSendRegistSms() {
        if(sendRegistSms==null){
            sendRegistSms = new MutableLiveData<>();
        }
        return sendRegistSms;
    }

    /**
     * The list, bind and unbind requests all return List<ThirdWayObj> but post to separate
     * holders, so a bind result is never mistaken for the initial list.
     */
    public MutableLiveData<HttpResponse<List<ThirdWayObj>>> getThirdWayList() {
        if(thirdWayList==null){
            thirdWayList = new MutableLiveData<>();
        }
        return thirdWayList;
    }

    public MutableLiveData<HttpResponse<List<ThirdWayObj>>> getThirdWayBind() {
        if(thirdWayBind==null){
            thirdWayBind = new MutableLiveData<>();
        }
        return thirdWayBind;
    }


    public MutableLiveData<HttpResponse<List<ThirdWayObj>>> getThirdWayUnbind() {
        if(thirdWayUnbind==null){
            thirdWayUnbind = new MutableLiveData<>();
        }
        return thirdWayUnbind;
    }

    /**
     *  绑定
     */
    public void sendLinkEmailCode(String newEmail, String linkEmailType) {
     // newEmail and linkEmailType go out under "email" and "type", the keys updateLinkEmail also
     // uses; the response is posted to linkEmailCode.
     Map<String,String> map = new HashMap<>();
     map.put("email", newEmail);
     map.put("type", linkEmailType);
       HttpClient.submit("/user/info/linkEmail/sendCode", map,
               new ApiCallback<LinkEmailSendCodeObj>() {
                  @Override
                  public void onResponse(HttpResponse<LinkEmailSendCodeObj> response) {
                      getLinkEmailCode().postValue(response);
                  }
              });
    }

    public void updateLinkEmail(String linkEmail, String verifyCode,String linkEmailType) {
        Map<String,String> map = new HashMap<>();
        // Sends the email, the entered code and the type together; the String response is posted
        // to linkEmailUpdate.
        map.put("email", linkEmail);
        map.put("code", verifyCode);
        map.put("type", linkEmailType);
        HttpClient.submit("/user/info/linkEmail/update", map,
                new ApiCallback<String>() {
                    @Override
                    public void onResponse(HttpResponse<String> response) {
                        getLinkEmailUpdate().postValue(response);
                    }
                });
    }

    /**
     * 获取第三方绑定方式
     */
    public void requestThirdWayList() {
        // No fields are sent; the map stays empty.
        Map<String, String> map = new HashMap<>();
        HttpClient.submit("/user/info/get/third/way", map,
                new ApiCallback<List<ThirdWayObj>>() {
                @Override
                public void onResponse(HttpResponse<List<ThirdWayObj>> response) {
                    getThirdWayList().postValue(response);
                }
            });
    }

    /**
     * 绑定第三方
     */
    public void bindThirdWay(String account,String id, String idToken) {
        Map<String,String> map = new HashMap<>();
        // The parameter named account is sent as "type", id as "loginId" and idToken as
        // "accessToken".
        map.put("type", account);
        map.put("loginId", id);
        map.put("accessToken", idToken);
        HttpClient.submit("/user/info/third/way/bind", map,
                new ApiCallback<List<ThirdWayObj>>() {
            @Override
            public void onResponse(HttpResponse<List<ThirdWayObj>> response) {
                    getThirdWayBind().postValue(response);
            }
        });
    }

    /**
     * 解绑第三方
     */
    public void unbindThirdWay(String account) {
        Map<String,String> map = new HashMap<>();
        // Only the type is sent; the returned list is posted to thirdWayUnbind, separate from the
        // bind result.
        map.put("type", account);
        HttpClient.submit("/user/info/third/way/unbind", map,
                new ApiCallback<List<ThirdWayObj>>() {
                    @Override
                    public void onResponse(HttpResponse<List<ThirdWayObj>> response) {
                        getThirdWayUnbind().postValue(response);
                    }
                });
    }

    public void updateContactWay(String sourceType,String contactTelCode, String contactTelNum, String verifyCode, String userEmail, String password) {
        Map<String,String> map= new HashMap<>();
        // The three contact fields pass through StringUtils2.safeString, while email and
        // sourceType are put into the map exactly as given.
        map.put("contactTelCode",StringUtils2.safeString(contactTelCode));
        map.put("contactTelNum", StringUtils2.safeString(contactTelNum));
        map.put("verifiCode", StringUtils2.safeString(verifyCode));
        map.put("email", userEmail);
        map.put("sourceType", sourceType);
        try {
            // The password is encrypted only when StringUtils2.isNotEmpty accepts it; otherwise
            // the given value is put into the map unencrypted.
            map.put("password", StringUtils2.isNotEmpty( password) ? PasswordEncryptor.encrypt(password) : password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.submit("/user/info/update/contact/way", map,
                new ApiCallback<BindLoginPwdObj>() {
                    @Override
                    public void onResponse(HttpResponse<BindLoginPwdObj> response) {
                        getContactWay().postValue(response);
                    }
                });
    }
}
