/*
 * Carries the data for a dialog: a flow bit field, type, mode, limit, optional payload models, and
 * text, link and logo fields. Every property has a default, so an instance can start empty.
 */
package app.model2

import java.io.Serializable
import util.BitFlags

data class NoviceRegister(
        var flowNum: Int = 0, // 流程位標誌
        var dialogType: Int = 0, // 彈窗類型
        var moneyType: Int = 0, // 模式
        var limit: Int = 0,
        var twoOrThreeCreditDialog: Credit2Or3CashModel? = null,
        var rechargeDialog: List<DepositGiftModel>? = null, // 存送彈窗
        var rechargeDialogV2:DepositGiftModelV2?=null,//存送彈窗V2
        var subTitle: String? = null, // 二级标题
        var btnContent: String? = null, // 按钮文案
        var linkUrl: String? = null, // 链接url
        var third: Boolean = false, // 第三种情况是否展示
        var dialogLogo: String? = "", // 活动logo
        var dialogLogoDesc: String? = "") // logo浮标
    : Serializable {
    
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_SINGLE = 1
        
        /**
         * The default is TYPE_SINGLE, value 1, the same value as TYPE_ONE.
         */
        const val TYPE_DEFAULT = TYPE_SINGLE
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        
    }
    
    /**
     * flowNum is cut to a Byte first, so only its low 8 bits reach each check; e.g. 260 becomes 4.
     */
    fun hasFlag4(): Boolean = BitFlags.masked(
            flowNum.toByte(), 4
    ) == 4
    
    fun hasFlag8(): Boolean = BitFlags.masked(
            flowNum.toByte(), 8
    ) == 8
    
    fun hasFlag2(): Boolean = BitFlags.masked(
            flowNum.toByte(), 2
    ) == 2
    
    fun hasFlag1(): Boolean = BitFlags.masked(
            flowNum.toByte(), 1
    ) == 1
    
}
