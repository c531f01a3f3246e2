/*
 * Fetches and updates bank card authentication data over HTTP and hands each response to the UI
 * through LiveData. Each request builds a string parameter map, calls HttpClient.submit with a
 * fixed path, and posts the whole HttpResponse to its own LiveData, which its getter creates
 * lazily. Card number, account and picture values pass through StringUtils2.encode before sending.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.BackCardStatus
import app.model.CardDetail
import app.model.PreVerifyDate
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2
import java.util.HashMap

/**
 * 银行卡认证 view model
 */
class CardAuthViewModel : ViewModel() {

    /**
     * 银行卡信息更新结果
     */
    private var updateLiveData: MutableLiveData<HttpResponse<PreVerifyDate>>? = null

    /**
     * Creates the LiveData on first call and returns that same instance afterwards, so observers
     * and the response callback share it when both go through this getter.
     */
    fun getUpdateLiveData(): MutableLiveData<HttpResponse<PreVerifyDate>>? {
        updateLiveData = updateLiveData ?: MutableLiveData()
        return updateLiveData
    }

    private var showLiveData: MutableLiveData<HttpResponse<BackCardStatus>>? = null

    fun getShowLiveData(): MutableLiveData<HttpResponse<BackCardStatus>>? {
        showLiveData = showLiveData ?: MutableLiveData()
        return showLiveData
    }

    private var detailLiveData: MutableLiveData<HttpResponse<CardDetail>>? = null

    fun getDetailLiveData(): MutableLiveData<HttpResponse<CardDetail>>? {
        detailLiveData = detailLiveData ?: MutableLiveData()
        return detailLiveData
    }

    /**
     * 获取银行卡信息详情
     */
    fun loadCardDetail(cardNumber: String) {
        // The card number is sent encoded under the key cardNumber.
        val rpm = HashMap<String, String>(
            mapOf(
                "cardNumber" to StringUtils2.encode(cardNumber),
            )
        )

        HttpClient.submit(
            "/user/pay/auth/get/cc/detail",
            rpm,
            object : ApiCallback<CardDetail>() {
                override fun onResponse(dto: HttpResponse<CardDetail>) {
                    // postValue lets the callback deliver from a background thread; if several
                    // values arrive before the main thread runs, observers see only the latest.
                    getDetailLiveData()?.postValue(dto)
                }

            })
    }

    /**
     * 获取是否显示银行卡
     */
    fun loadCardShow() {
        // No parameters are sent, but an empty map is still passed to submit.
        val rpm = HashMap<String, String>(
            mapOf()
        )

        HttpClient.submit(
            "/user/pay/auth/my/home/cc/show",
            rpm,
            object : ApiCallback<BackCardStatus>() {
                override fun onResponse(dto: HttpResponse<BackCardStatus>) {
                    getShowLiveData()?.postValue(dto)
                }

            })
    }

    /**
     * 更新银行卡信息
     */
    fun updateCard(
        cardType: Int,
        account: String?,
        frontPic: String?,
        backPic: String?,
        type: Int
    ) {
        // cardType and type are sent as decimal strings; the three text values are encoded first.
        val rpm = HashMap<String, String>(
            mapOf(
                "cardType" to cardType.toString(),
                "account" to StringUtils2.encode(account),
                "frontPic" to StringUtils2.encode(frontPic),
                "backPic" to StringUtils2.encode(backPic),
                "type" to type.toString()
            )
        )

        HttpClient.submit(
            "/user/pay/auth/update",
            rpm,
            object : ApiCallback<PreVerifyDate>() {
                // This callback accepts a nullable response, so observers can receive null.
                override fun onResponse(dto: HttpResponse<PreVerifyDate>?) {
                    getUpdateLiveData()?.postValue(dto)
                }

            })
    }
}
