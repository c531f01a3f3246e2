/*
 * Holds two non-null strings, each read and replaced through its own get/set pair, with no checks
 * on their format.
 */
package app.model3

import java.io.Serializable

data class MeBindInfo(
        private var mobileNum: String,
        private var whatAppsLink: String
) : Serializable {
    /**  用户手机号 */
    fun getMobileNumValue(): String {
        return mobileNum
    }
    fun getWhatAppsLinkValue(): String {
        return whatAppsLink
    }
    /**
     * Takes any string, empty included.
     */
    fun setMobileNumValue(mobileNum: String) {
        this.mobileNum = mobileNum
    }
    fun setWhatAppsLinkValue(whatAppsLink: String) {
        this.whatAppsLink = whatAppsLink
    }
}
