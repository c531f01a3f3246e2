/*
 * Serves data for the market screen. Each request method runs its fetch inside
 * withContext(dispatchers) and, back on the main thread, stores the HttpResponse in one LiveData
 * field that the UI observes. Two coroutine scopes exist side by side: the four three-tab list
 * methods launch in viewModelScope, and the other request methods launch in scope, which runs on
 * Dispatchers.Main over the SupervisorJob that onCleared cancels. The requestMarketProduct*
 * methods only pass their arguments on to the list methods, so that work ends up in
 * viewModelScope. Each LiveData keeps only the latest response, and one of them is fed by two
 * endpoints.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.viewModelScope
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.banner.TradeBottomBannerObj
import app.banner.TradeHomeData
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.entity.AiAbnormalObj
import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
class HomeMarketVM : ViewModel() {

    /**
     * Fetches the AI product list for a product type and subtype and publishes it to
     * threeTabProductList; only these two keys are sent.
     */
    fun requestMarketThreeTabAIProductList(productType: String, subType: String) {
        viewModelScope.launch {
            val parms: HashMap<String, String> = HashMap()
            parms["productType"] = productType
            parms["subType"] = "" + subType

            // The request runs on dispatchers; the result is assigned only after withContext
            // returns, back in viewModelScope's context.
            threeTabProductList.value = withContext(dispatchers) {
                MarketThreeTabAIProductListRequest(parms)
            }
        }
    }

    /**
     * Loads one page of the hold list and publishes it to threeTabProductListRefresh, kept apart
     * from the load field that the other two paged list methods share. The page size is fixed at
     * 20 here, while those methods take it from the caller.
     */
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
            // The parameter map holds only strings, so "" + sortType turns the Int into its
            // decimal text; for example 2 becomes "2".
            parms["sortType"] = "" + sortType
            parms["page"] = page
            parms["pageSize"] = "20"
            // The source key is added only when StringUtils2.isEmpty reports it non-empty;
            // otherwise the key is left out of the map rather than sent blank.
            if (!StringUtils2.isEmpty(source)) {
                parms["source"] = source
            }

            threeTabProductListRefresh.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/hold/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }

    /**
     * Loads a page of the all list with a page size given by the caller; this request never adds a
     * source key.
     */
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

            threeTabProductListLoad.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/all/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }

    /**
     * Loads a page of the optional list with the same parameters as the all-list request, plus
     * source when it is non-empty.
     */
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
            // threeTabProductListLoad, so observers cannot tell which endpoint answered, and
            // whichever response arrives last wins.
            threeTabProductListLoad.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/optional/list",
                    parms,
                    ThreeTabProductList::class.java,
                )
            }
        }
    }

    /**
     * Parent job of scope: with a SupervisorJob, a failing child coroutine does not cancel its
     * siblings or the job itself, and cancelling the job stops every coroutine launched in scope.
     */
    val job: CompletableJob = SupervisorJob()

    /**
     * A single shared TaskDispatcher2 instance, used as the coroutine context for every
     * withContext call in this class.
     */
    val dispatchers: TaskDispatcher2 = TaskDispatcher2.Companion.getInstance()

    /**
     * Dispatchers.Main keeps the setValue calls below on the main thread, as LiveData requires; a
     * fetch leaves the main thread only inside its withContext block.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)


    /**
     * Each LiveData field is created lazily on first access, either by an observer or by the first
     * result stored in it. The default lazy delegate is synchronized, so each field is created
     * only once.
     */
    val threeTab: MutableLiveData<HttpResponse<ThreeTabObj>> by lazy { MutableLiveData() }

    /**
     * Receives results from both the all-list request and the optional-list request.
     */
    val threeTabProductListLoad: ResponseLiveData<HttpResponse<ThreeTabProductList>> by lazy { ResponseLiveData() }

    val threeTabProductListRefresh:ResponseLiveData<HttpResponse<ThreeTabProductList>> by lazy { ResponseLiveData() }

    val optionalStareEvents: ResponseLiveData<HttpResponse<TradeHomeData>> by lazy { ResponseLiveData() }

    val threeTabProductList: MutableLiveData<HttpResponse<ThreeTabProductList>> by lazy { MutableLiveData() }

    val tradeProduct: MutableLiveData<HttpResponse<TradeProduct>> by lazy { MutableLiveData() }

    val saveOneOptionResult: ResponseLiveData<HttpResponse<String>> by lazy { ResponseLiveData() }

    val deleteOptionResult: ResponseLiveData<HttpResponse<String>> by lazy { ResponseLiveData() }

    val optionalStareResult: MutableLiveData<HttpResponse<String>> by lazy { MutableLiveData() }

    val aiAbnormal: MutableLiveData<HttpResponse<AiAbnormalObj>> by lazy { MutableLiveData() }

    val bottomBanner:MutableLiveData<HttpResponse<TradeBottomBannerObj>> by lazy { MutableLiveData() }

    val closeBanner:MutableLiveData<HttpResponse<TradeBottomBannerObj>> by lazy { MutableLiveData() }

    //闭市提醒

    val marketClosedReminder:MutableLiveData<HttpResponse<MarketClosedReminderObj>> by lazy { MutableLiveData() }

    val tradeSpeed:MutableLiveData<HttpResponse<DanmuObj>> by lazy { MutableLiveData() }

    /**
     * Cancelling job ends the coroutines in scope. The framework cancels viewModelScope
     * separately, so the list requests need no handling here.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Runs MarketOptionalStareRequest on dispatchers and stores its response in
     * optionalStareResult.
     */
    fun requestMarketOptionalStare(
        subType: String
    ) {
        scope.launch {
            optionalStareResult.setValue(
                withContext(dispatchers) { MarketOptionalStareRequest(subType) }
            )
        }
    }

    fun requestTradeProduct(code: String) {
        scope.launch {
            // The loader fetches on dispatchers and publishes the result to tradeProduct.
            MarketProductInfoLoader(code)
        }
    }

    /**
     * Fetches the tab data on dispatchers and publishes it to threeTab.
     */
    fun requestMarketThreeTab() {
        scope.launch {
            threeTab.setValue(
                withContext(dispatchers) { MarketThreeTabRequest() }
            )
        }
    }

    /**
     * Launches in scope only to call a method that launches again in viewModelScope. The outer
     * coroutine therefore ends at once, and cancelling job does not stop the fetch. The same holds
     * for the three methods below.
     */
    fun requestMarketProducts(productType: String, subType: String) {
        scope.launch {
            requestMarketThreeTabAIProductList(productType, subType)
        }
    }

    /**
     * pageCount is passed on as the sortType argument.
     */
    fun requestMarketProductPage(productType: String, subType: String, pageCount: Int, page :String, source :String) {
        scope.launch {
            requestMarketThreeTabHoldLis(productType, subType, pageCount, page, source)
        }
    }

    fun requestMarketProductPageSize(productType: String, subType: String, pageCount: Int, page :String, pageSize :String) {
        scope.launch {
            requestMarketThreeTabOtherProductList(productType, subType, pageCount, page, pageSize)
        }
    }

    fun requestMarketProductPageSource(productType: String, subType: String, pageCount: Int, page :String, pageSize :String, source :String) {
        scope.launch {
            requestMarketThreeTabProductList(productType, subType, pageCount, page, pageSize, source)
        }
    }

    /**
     * ProductOptionAddRequest returns a value that is then invoked with the withContext block's
     * CoroutineScope. The speed and banner requests below use the same two-step call.
     */
    fun requestSaveOneOptionList(products: String, type: String) {
        scope.launch {
            saveOneOptionResult.setValue(
                withContext(dispatchers) { ProductOptionAddRequest(products, type)(this) }
            )
        }
    }

    /**
     * 获取当前用户在 交易面板超速交易
     */

    fun requestUserTradeSpeed() {
        scope.launch {
            tradeSpeed.setValue(
                withContext(dispatchers) { UserTradeSpeedRequest()(this) }
            )
        }

    }

    /**
     * Sends the banner type and call type on dispatchers and stores the response in closeBanner.
     */
    fun notifyServiceCloseBanner(bannerType:String, callType: String) {
        scope.launch {
            closeBanner.setValue(
                withContext(dispatchers) { CloseBannerRequest(bannerType, callType)(this) }
            )
        }
    }

    /**
     * callType may be null and is passed on unchanged.
     */
    fun requestBottomBanner(callType:String?) {
        scope.launch {
            bottomBanner.setValue(
                withContext(dispatchers) { BottomBannerRequest(callType)(this) }
            )
        }
    }

    /**
     * Unlike the other methods that use scope, this call is not wrapped in withContext, so it
     * starts on the Main dispatcher. Its return value is not stored in any field of this class.
     */
    fun requestMarketProductList(
        userSpan: String?,
        productType: String,
        page:String,
        pageSize:String,
        nextTime: String?,
        forwardTime: String?
    ) {
        scope.launch {
            CanTradeMarketListRequest(userSpan, productType, page, pageSize, nextTime, forwardTime)
        }
    }

    /**
     * The products string is sent as given, and the response goes to deleteOptionResult.
     */
    fun requestDeleteOptionList(products: String) {
        scope.launch {
            deleteOptionResult.setValue(
                withContext(dispatchers) { DeleteOptionListRequest(products) }
            )
        }
    }

    /**
     * lastUpdateTime and pageLastTime are nullable and passed on as they are; each response
     * replaces whatever aiAbnormal held before.
     */
    fun requestMarketAiAbnormal(productType: String, isOptional: String, lastUpdateTime : String? , pageLastTime: String?) {
        scope.launch {
            aiAbnormal.setValue(
                withContext(dispatchers) { MarketAiAbnormalRequest(productType, isOptional, lastUpdateTime, pageLastTime) }
            )
        }
    }
    /**
     * 闭市提醒
     */

    fun requestMarketClosedReminder(productType: String?, subType: String?) {
        // Both arguments may be null and are passed on unchanged; the response goes to
        // marketClosedReminder.
        scope.launch {
            marketClosedReminder.setValue(
                withContext(dispatchers) { MarketClosedReminderRequest(productType, subType) }
            )
        }
    }

    companion object {
        /**
         * Inside the companion object, javaClass refers to the companion's own class, so TAG is
         * the class name ending in "$Companion", not the name of the outer view model.
         */
        private val TAG: String? = javaClass.name
        fun getTag(): String? {
            return TAG
        }
    }
}
