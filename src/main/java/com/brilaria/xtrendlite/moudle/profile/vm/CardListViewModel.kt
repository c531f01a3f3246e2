/*
 * Loads the user's bank card list with one request whose type parameter is fixed at "3", and
 * exposes the response through the eagerly created cards LiveData.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.BankCard
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import java.util.HashMap

/**
 * 银行卡列表
 */
class CardListViewModel: ViewModel() {
    val cards = MutableLiveData<HttpResponse<List<BankCard>>>()

    /**
     * 加载银行卡列表
     */
    fun loadCards() {
        val rpm = HashMap<String, String>(
            mapOf(
                "type" to "3",
            )
        )
        HttpClient.submit(
            "/user/pay/auth/my/home/cc/all",
            rpm,
            object : ApiCallback<List<BankCard>>() {
                // The response, possibly null, is posted unchanged, and each call replaces the
                // previous value.
                override fun onResponse(dto: HttpResponse<List<BankCard>>?) {
                    cards.postValue(dto)
                }

            })

    }

}
