/*
 * Describes a new-user gift table: a name, background image, description, optional link and an
 * optional list of per-currency gifts, each a CurrencyGiftInfo.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class NewUserGiftsModel(
    private var tableName: String,
    private var backgroundImg: String,
    private var desc: String,
    private var link: String?,
    private var gifts: List<CurrencyGiftInfo>?
) : Serializable {

    fun getBackgroundImgText(): String{
        return backgroundImg;
    }
    /**
     * A read-only property paired with the separate setDescText below; the val compiles to
     * getDescText on the JVM with no setter, so the names do not clash.
     */
    val descText: String
        get() = desc

    fun getGiftList(): List<CurrencyGiftInfo>?{
        return gifts
    }

    val linkValue: String?
        get() = link

    fun getTableNameText(): String{
        return tableName
    }

    fun setBackgroundImgText(backgroundImg: String) {
        this.backgroundImg = backgroundImg
    }

    fun setDescText(desc: String) {
        this.desc = desc
    }

    fun setGiftList(gifts: List<CurrencyGiftInfo>?) {
        this.gifts = gifts
    }

    fun setLinkValue(link: String?) {
        this.link = link
    }

    fun setTableNameText(tableName: String) {
        this.tableName = tableName
    }
}
