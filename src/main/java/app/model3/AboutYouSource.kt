/*
 * Holds one mutable source tag in a serializable data class, with companion string constants that
 * each begin with "ay_" and can be assigned to it.
 */
package app.model3

import java.io.Serializable

data class AboutYouSource (

    var source: String

) : Serializable {
    companion object {
        /**
         * These are compile-time constants only; the source property takes any string, not just
         * these values.
         */
        const val SOURCE_ME = "ay_me"
        const val SOURCE_INDIA_DIALOG = "ay_India_dialog" //印度弹窗
        const val SOURCE_LESS5_DIALOG = "ay_less5_dialog"//小于5的弹窗
        const val SOURCE_MORE5_DIALOG = "ay_more5_dialog"//大于5的弹窗
        const val SOURCE_RETAIN_MORE5_DIALOG = "ay_retain_more5_dialog"
        const val SOURCE_RETAIN_DIALOG = "ay_retain_dialog"
        const val SOURCE_DEPOSITPAGE = "ay_depositpage"//充值页面
        const val SOURCE_ME_ACCOUNTPAGE = "ay_me_accountpage"
        const val SOURCE_REGISTER = "ay_register"//注册页面
    }

    override fun toString(): String {
        return "AboutYouSource(source=$source)"
    }
}
