package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2

import app.banner.TradeBottomBannerObj
import app.banner.TradeHomeData

import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.entity.AiAbnormalObj
import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.moudle.market.util.ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeProduct

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMarketVM : ViewModel() {

    /**
     * The scope owns this job, so cancelling it in onCleared ends every coroutine launched here.
     */
    val job: CompletableJob = SupervisorJob()
    val dispatchers: TaskDispatcher2 = TaskDispatcher2.Companion.getInstance()
    /**
     * Main plus a SupervisorJob means every launch below starts on the main thread, and one failed
     * request does not cancel the other requests started from this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Each holder is created by lazy on first access, so a holder the screen never reads is never
     * created.
     */
    val threeTab: j0_2<HttpResponse<ThreeTabObj>> by lazy { j0_2() }
    val threeTabProductListLoad: ResponseLiveData<HttpResponse<ThreeTabProductList>> by lazy { ResponseLiveData() }
    val threeTabProductListRefresh:ResponseLiveData<HttpResponse<ThreeTabProductList>> by lazy { ResponseLiveData() }
    val optionalStareEvents: ResponseLiveData<HttpResponse<TradeHomeData?>> by lazy { ResponseLiveData() }
    val threeTabProductList: j0_2<HttpResponse<ThreeTabProductList>> by lazy { j0_2() }
    val tradeProduct: j0_2<HttpResponse<TradeProduct>> by lazy { j0_2() }
    val saveOneOptionResult: ResponseLiveData<HttpResponse<String>> by lazy { ResponseLiveData() }
    val deleteOptionResult: ResponseLiveData<HttpResponse<String>> by lazy { ResponseLiveData() }
    val optionalStareResult: j0_2<HttpResponse<String?>> by lazy { j0_2() }
    val aiAbnormal: j0_2<HttpResponse<AiAbnormalObj>> by lazy { j0_2() }
    val bottomBanner:j0_2<HttpResponse<TradeBottomBannerObj>> by lazy { j0_2() }
    val closeBanner:j0_2<HttpResponse<TradeBottomBannerObj>> by lazy { j0_2() }

    //闭市提醒
    val marketClosedReminder:j0_2<HttpResponse<MarketClosedReminderObj>> by lazy { j0_2() }

    val tradeSpeed:j0_2<HttpResponse<DanmuObj>> by lazy { j0_2() }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops every request still running in scope, so no r call reaches a
        // holder after the view model is cleared.
        job.cancel()
    }
    fun requestMarketOptionalStare(
        subType: String
    ) {
        scope.launch {
            // The request runs inside withContext on dispatchers, and the suspended launch resumes
            // on Main, so r is always called from the Main context of scope.
            optionalStareResult.r(
                withContext(dispatchers) { MarketOptionalStareRequest(subType) }
            )
        }
    }
    fun requestTradeProduct(code: String) {
        scope.launch {
            // This object is built directly inside launch with no withContext, so its constructor
            // runs on the Main context of scope rather than on dispatchers. It is given this view
            // model as an argument.
            val mMarketProductInfoLoader = MarketProductInfoLoader(code, this@HomeMarketVM)
        }
    }
    fun requestMarketThreeTab() {
        scope.launch {
            threeTab.r(
                withContext(dispatchers) { MarketThreeTabRequest() }
            )
        }
    }
    fun requestMarketProducts(productType: String, subType: String) {
        scope.launch {
            val mThreeTabAiProductListRequest = ThreeTabAiProductListRequest(productType, subType, this@HomeMarketVM)
        }
    }
    fun requestMarketProductPage(productType: String, subType: String, pageCount: Int, page :String, source :String) {
        scope.launch {
            val mHoldListRequest = ThreeTabHoldListRequest(productType, subType, pageCount, page, source, this@HomeMarketVM)
        }
    }
    fun requestMarketProductPageSize(productType: String, subType: String, pageCount: Int, page :String, pageSize :String) {
        scope.launch {
            val mProductListRequest = ThreeTabOtherProductListRequest(productType, subType, pageCount, page, pageSize, this@HomeMarketVM)
        }
    }

    fun requestMarketProductPageSource(productType: String, subType: String, pageCount: Int, page :String, pageSize :String, source :String) {
        scope.launch {
            val mCanTradeRequest = ThreeTabProductListRequest(productType, subType, pageCount, page, pageSize, source, this@HomeMarketVM)
        }
    }

    fun requestSaveOneOptionList(products: String, type: String) {
        scope.launch {
            saveOneOptionResult.r(
                withContext(dispatchers) { ProductOptionAddRequest(products, type) }
            )
        }
    }

    /**
     * 获取当前用户在 交易面板超速交易
     */
    fun requestUserTradeSpeed() {
        scope.launch {
            tradeSpeed.r(
                withContext(dispatchers) { UserTradeSpeedRequest() }
            )
        }

    }
    fun notifyServiceCloseBanner(bannerType:String, callType: String) {
        scope.launch {
            closeBanner.r(
                withContext(dispatchers) { CloseBannerRequest(bannerType, callType) }
            )
        }
    }

    fun requestBottomBanner(callType:String?) {
        scope.launch {
            bottomBanner.r(
                withContext(dispatchers) { BottomBannerRequest(callType) }
            )
        }
    }

    fun requestMarketProductList(
        userSpan: String?,
        productType: String,
        page:String,
        pageSize:String,
        nextTime: String?,
        forwardTime: String?
    ) {
        scope.launch {
            val mCanTradeRequest = CanTradeMarketListRequest(userSpan, productType, page, pageSize, nextTime, forwardTime, this@HomeMarketVM)
        }
    }

    fun requestDeleteOptionList(products: String) {
        scope.launch {
            deleteOptionResult.r(
                withContext(dispatchers) { DeleteOptionListRequest(products) }
            )
        }
    }

    fun requestMarketAiAbnormal(productType: String, isOptional: String, lastUpdateTime : String? , pageLastTime: String?) {
        scope.launch {
            aiAbnormal.r(
                withContext(dispatchers) { MarketAiAbnormalRequest(productType, isOptional, lastUpdateTime, pageLastTime) }
            )
        }
    }
    /**
     * 闭市提醒
     */
    fun requestMarketClosedReminder(productType: String?, subType: String?) {
        scope.launch {
            marketClosedReminder.r(
                withContext(dispatchers) { MarketClosedReminderRequest(productType, subType) }
            )
        }
    }

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, so this tag is that
         * class's name (ending in $Companion), not the name of HomeMarketVM.
         */
        private val TAG: String? = javaClass.name
        fun getTag(): String? {
            return TAG
        }
    }
}
