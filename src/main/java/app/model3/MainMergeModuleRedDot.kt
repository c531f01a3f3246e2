/*
 * Bundles three nullable parts of the home page merge load, each a separate type read and replaced
 * through its own get/set pair.
 */
package app.model3

import app.banner.TradeEntranceFlags
import app.redpoint.ConfigHolder
import app.reminder.UnreadCounts
import java.io.Serializable

/**
 * 主页合并加载数据
 * */
data class MainMergeModuleRedDot(
        private var messageCenterCount: UnreadCounts?,//消息中心数量

        private var userRedPoint: ConfigHolder?,

        private var indexRedDot: TradeEntranceFlags?
) : Serializable {
    /**
     * Any of the three getters may return null, so callers check each part on its own.
     */
    fun getMessageCenterCountValue(): UnreadCounts? {
        return messageCenterCount
    }
    fun getUserRedPointValue(): ConfigHolder? {
        return userRedPoint
    }
    fun getIndexRedDotValue(): TradeEntranceFlags? {
        return indexRedDot
    }
    /**
     * Replacing one part leaves the other two untouched.
     */
    fun setIndexRedDotValue(indexRedDot: TradeEntranceFlags?) {
        this.indexRedDot = indexRedDot
    }
    fun setMessageCenterCountValue(messageCenterCount: UnreadCounts?) {
        this.messageCenterCount = messageCenterCount
    }
    fun setUserRedPointValue(userRedPoint: ConfigHolder?) {
        this.userRedPoint = userRedPoint
    }
}
