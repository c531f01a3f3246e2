/*
 * Bundles four unrelated nullable parts of the home page merge load, a credit string, a Boolean
 * flag, an update object and an order object, each with its own get/set pair.
 */
package app.model3

import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj
import java.io.Serializable

/**
 * 主页合并加载数据
 * */
data class MainMergeModuleScattered(
        private var availableCredit: String?,

        private var vipBlack: Boolean?,

        private var versionUpdate: UpdateVersionObj?,

        private var allowTrade: OrderBeforeMsgObj?
) : Serializable {
    /**
     * Credit arrives as text, not a number.
     */
    fun getAvailableCreditValue(): String? {
        return availableCredit
    }
    fun getVersionUpdateValue(): UpdateVersionObj? {
        return versionUpdate
    }
    fun getAllowTradeValue(): OrderBeforeMsgObj? {
        return allowTrade
    }
    /**
     * Returns a nullable Boolean, so null stays distinct from false and callers must handle all
     * three states.
     */
    fun getVipBlackValue(): Boolean? {
        return vipBlack
    }
    fun setAllowTradeValue(allowTrade: OrderBeforeMsgObj?) {
        this.allowTrade = allowTrade
    }
    fun setAvailableCreditValue(availableCredit: String?) {
        this.availableCredit = availableCredit
    }
    fun setVersionUpdateValue(versionUpdate: UpdateVersionObj?) {
        this.versionUpdate = versionUpdate
    }
    fun setVipBlackValue(vipBlack: Boolean?) {
        this.vipBlack = vipBlack
    }
}
