/*
 * Serializable list of per-code switch entries tagged with one integer code type.
 */
package app.reminder

import java.io.Serializable

/**
 * 某一类型下的各项目开关集合
 */
data class RemindCodeSwitchListInfoModel(var codeType: Int, var codeList: List<RemindCodeSwitchInfoModel>) : Serializable {
    companion object {
        /**
         * The type values are not in channel order: push is 3, between SMS and email.
         */
        const val CODE_TYPE_SMS = 2//短信小类
        const val CODE_TYPE_EMAIL = 4//邮箱小类
        const val CODE_TYPE_PUSH = 3//APP 通知小类

        const val CODE_TYPE_PHONE = 5//电话小类
        const val CODE_TYPE_WECHAT = 6//微信小类
    }
}
