/*
 * Carries amounts and counts as strings, a show flag, an H5 address and a list of
 * IncomeProtectionIndexItemModel items in one serializable data class.
 */
package app.model3

import java.io.Serializable

data class SafeGuard(
    var singleAmount: String,
    var status: String,
    var totalAmount: String,
    var totalNumber: String,
    var remainderNumber: String,
    var protectionSumNumber: String,
    var showStatus: Boolean,
    var h5Url: String, // H5地址
    var orderList: MutableList<IncomeProtectionIndexItemModel>?
) : Serializable {
    override fun toString(): String {
        return "SafeGuardObj(singleAmount=$singleAmount, status=$status, totalAmount=$totalAmount, totalNumber=$totalNumber, remainderNumber=$remainderNumber, protectionSumNumber=$protectionSumNumber, showStatus=$showStatus, h5Url=$h5Url, orderList=$orderList)"
    }
}
