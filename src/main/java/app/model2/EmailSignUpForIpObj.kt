/*
 * Carries two string switches from the existing comments; the companion constants give their text
 * values, "1" for on and "0" for off.
 */
package app.model2

import java.io.Serializable

//是否隐藏邮箱注册开关，0 - 不隐藏, 1 隐藏
//是否领取赠送注册红包，0 — 不赠送，1 – 赠送，如果同时开启，则只赠送注册红包，不赠送验证红包
data class EmailSignUpForIpObj (
    var isHideEmailRegist: String,
    var isGiveRegVoucher: String
):Serializable{

    companion object {
        const val FLAG_ON = "1"
        const val VOUCHER_ON = "1"
        const val FLAG_OFF = "0"
    }
}
