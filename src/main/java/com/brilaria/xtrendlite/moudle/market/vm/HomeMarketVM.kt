package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.viewModelScope
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMarketVM : MarketVM() {

    fun requestMarketThreeTabAIProductList(productType: String, subType: String) {
        // Each call launches its own coroutine, so overlapping calls can deliver results out of
        // order. Coroutines are cancelled when the ViewModel is cleared, so nothing is posted
        // after that.
        viewModelScope.launch {
            val parms: HashMap<String, String> = HashMap()
            parms["productType"] = productType
            parms["subType"] = "" + subType

            // The request runs on getDispatchers(); the result is assigned only after withContext
            // returns, back in viewModelScope's context.
            getThreeTabProductList().value = withContext(getDispatchers()) {
                marketThreeTabAIProductListRequest(parms)
            }
        }
    }

    fun requestMarketThreeTabHoldLis(
        productType: String,
        subType: String,
        sortType: Int,
        page: String,
        source: String
    ) {
        viewModelScope.launch {
            val parms: HashMap<String, String> = HashMap()
            parms["productType"] = productType
            parms["subType"] = "" + subType
            parms["sortType"] = "" + sortType
            parms["page"] = page
            // Page size is fixed at 20 here, unlike the other list requests.
            parms["pageSize"] = "20"
            // An empty source leaves the key out rather than sending it empty.
            if (!StringUtils2.isEmpty(source)) {
                parms["source"] = source
            }

            getOtherLiveData().value = withContext(getDispatchers()) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/hold/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }

    fun requestMarketThreeTabOtherProductList(
        productType: String,
        subType: String,
        sortType: Int,
        page: String,
        pageSize: String
    ) {
        viewModelScope.launch {
            val parms: HashMap<String, String> = HashMap()
            parms["productType"] = productType
            parms["subType"] = "" + subType
            parms["sortType"] = "" + sortType
            parms["page"] = page
            parms["pageSize"] = pageSize

            getOtherProductListLoad().value = withContext(getDispatchers()) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/all/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }

    fun requestMarketThreeTabProductList(
        productType: String,
        subType: String,
        sortType: Int,
        page: String,
        pageSize: String,
        source: String
    ) {
        viewModelScope.launch {
            val parms: HashMap<String, String> = HashMap()
            parms["productType"] = productType
            parms["subType"] = "" + subType
            parms["sortType"] = "" + sortType
            parms["page"] = page
            parms["pageSize"] = pageSize
            if (!StringUtils2.isEmpty(source)) {
                parms["source"] = source
            }

            // This and requestMarketThreeTabOtherProductList both post to
            // getOtherProductListLoad(), so observers cannot tell which endpoint answered, and
            // whichever response arrives last wins.
            getOtherProductListLoad().value = withContext(getDispatchers()) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/optional/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }
}
