/*
 * Wraps one mutable source string, read and replaced through its getter and setter, and lists the
 * fixed source strings it can carry as compile-time constants.
 */
package app.model3

import java.io.Serializable

data class FullyVerifiedSource(private var source: String) : Serializable {  //fv 是fullyverified 的简写
    fun getSourceText(): String {
        return source
    }
    /**
     * Since equals and hashCode follow the current source, calling this changes both.
     */
    fun setSourceText(source: String) {
        this.source = source
    }

    companion object {
        const val depositLess500Source = "fv_deposit_less500"

        const val depositMore500Source = "fv_deposit_more500"

        /** 任务中心 */
        const val taskCenterSource = "fv_task_center"

        /** 我的页面 */
        const val meSource = "fv_me"

        /** 我的账户页面 */
        const val meAccountPageSource = "fv_me_accountpage"
    }
}
