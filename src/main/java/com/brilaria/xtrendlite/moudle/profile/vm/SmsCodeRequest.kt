/*
 * Builds the parameter map for the registration SMS request from the caller's phone and captcha
 * values, then fetches it synchronously and returns a VoiceMessage response.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model2.VoiceMessage
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import java.util.HashMap

internal fun smsCodeRequest(
    telCode: String,
    phone: String,
    invite: Int,
    machineVerifyType: Int,
    validate: String,
    captchaId: String,
): HttpResponse<VoiceMessage> {
    val params: HashMap<String, String> = HashMap()
    params["telCode"] = telCode
    // The phone argument is sent under the key username.
    params["username"] = phone
    // sourceId is always the fixed string "10" for this request.
    params["sourceId"] = "10"
    // Int arguments are sent as decimal strings, so an invite of 0 becomes "0".
    params["invite"] = invite.toString()
    params["machineVerifyType"] = machineVerifyType.toString()
    // verify type 1 sends only the sign token; other types also send the captcha id
    if (1 == machineVerifyType) {
        params["signToken"] = validate
    } else {
        params["signToken"] = validate
        // captchaId is added only here, while signToken gets the same value on both branches.
        params["captchaId"] = captchaId
    }
    return HttpClient.fetchSyncWithParams(
        "/user/info/send/regist/sms/v3",
        params,
        VoiceMessage::class.java
    )
}
