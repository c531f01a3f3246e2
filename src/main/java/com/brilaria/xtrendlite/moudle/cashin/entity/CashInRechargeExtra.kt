/*
 * Holds one recharge screen's extra settings as a single Serializable value that Java
 * serialization can write whole. Every property comes from the constructor, and the functions and
 * resultUrlList below only return one unchanged.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * equals and hashCode are generated from all eighteen constructor properties, vars included, so
 * changing topText, joinNum or another var changes the hash of an instance already held in a
 * hash-based collection.
 */
data class CashInRechargeExtra(
    val callback: String,
    val resultUrls: List<String>,
    val qas: List<KeyValuePair>,
    val qaUrl: String,
    val stayStatus: Int,
    val webviewJs: Int,
    val paypalAuthDialog: Boolean,
    var topText: String,
    var joinNum: Int,
    var creditEndTime: String,
    var extraCreditEndTime: String,
    val limitCountry: Boolean,
    var rechargeStatus: Int,
    var useSuggest: Boolean,
    val hasPackage: Boolean,
    var webRetainDialog: RechargePage?,
    var whichPic: Int?,
    var showIcon: Int?
) : Serializable {
    companion object {
        /**
         * FLAG_OFF and FLAG_NONE both equal 0, so a value that matches one always matches the
         * other; only FLAG_ONE, 1, differs.
         */
        const val FLAG_ONE: Int = 1
        const val FLAG_OFF: Int = 0
        const val FLAG_NONE: Int = 0
    }
    fun getPaypalAuthDialogFlag(): Boolean {
        return paypalAuthDialog
    }
    fun getQaList(): List<KeyValuePair> {
        return qas
    }
    fun getQaUrlValue(): String {
        return qaUrl
    }
    /**
     * Kotlin compiles this to a JVM getter named getResultUrlList, which returns the list object
     * passed to the constructor.
     */
    val resultUrlList: List<String>
        get() = resultUrls
    fun getStayStatusValue(): Int {
        return stayStatus
    }
    fun getWebviewJsValue(): Int {
        return webviewJs
    }
    fun getTopTextValue(): String {
        return topText
    }
    fun getJoinNumValue(): Int {
        return joinNum
    }
    fun getUseSuggestFlag(): Boolean {
        return useSuggest
    }
    fun getWebRetainDialogRef(): RechargePage? {
        return webRetainDialog
    }
    fun getWhichPicValue(): Int? {
        return whichPic
    }
    fun getShowIconValue(): Int? {
        return showIcon
    }
    fun getRechargeStatusValue(): Int {
        return rechargeStatus
    }
    fun getCallbackText(): String {
        return callback
    }
    fun getCreditEndTimeText(): String {
        return creditEndTime
    }
    fun getExtraCreditEndTimeText(): String {
        return extraCreditEndTime
    }
    fun getHasPackageFlag(): Boolean {
        return hasPackage
    }
    fun getLimitCountryFlag(): Boolean {
        return limitCountry
    }

    /**
     * Replaces the generated toString and prints the prefix CashInRechargeExtraObj instead of the
     * class name.
     */
    override fun toString(): String {
        return "CashInRechargeExtraObj(callback=$callback, resultUrls=$resultUrls, qas=$qas, qaUrl=$qaUrl, stayStatus=$stayStatus, webviewJs=$webviewJs, paypalAuthDialog=$paypalAuthDialog, topText=$topText, joinNum=$joinNum, creditEndTime=$creditEndTime, extraCreditEndTime=$extraCreditEndTime, limitCountry=$limitCountry, rechargeStatus=$rechargeStatus, useSuggest=$useSuggest, hasPackage=$hasPackage, webRetainDialog=$webRetainDialog, whichPic=$whichPic, showIcon=$showIcon)"
    }
}
