/*
 * Carries one index item as five non-null strings, each read and replaced through its own get/set
 * pair; all are kept as text, not numbers.
 */
package app.model3

import java.io.Serializable

data class IncomeProtectionIndexItemModel(
        private var productCode: String,
        private var icon: String,
        private var mp: String,
        private var sell: String,
        private var margin: String) : Serializable {

    fun getIconText(): String{
        return icon
    }
    fun getMarginText(): String{
        return margin
    }
    fun getMpText(): String{
        return mp
    }
    fun getProductCodeText(): String{
        return productCode
    }
    fun getSellText(): String{
        return sell
    }
    fun setIconText(icon: String) {
        this.icon = icon
    }
    fun setMarginText(margin: String) {
        this.margin = margin
    }
    fun setMpText(mp: String) {
        this.mp = mp
    }
    /**
     * Changing the product code also changes equals and hashCode, since the data class compares
     * all five fields.
     */
    fun setProductCodeText(productCode: String) {
        this.productCode = productCode
    }
    fun setSellText(sell: String) {
        this.sell = sell
    }
}
