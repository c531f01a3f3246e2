/*
 * Hands out a new shared flow of credit-detail list responses on each invocation.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import app.credit.CreditDetail
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 每次都创建全新的 Flow 实例，互不干扰
 */
object BuySuccessFlowFactory : () -> MutableSharedFlow<HttpResponse<List<CreditDetail>>> {
    override fun invoke(): MutableSharedFlow<HttpResponse<List<CreditDetail>>> {
        // Default arguments give no replay, so a collector that starts late does not see earlier
        // emissions.
        return MutableSharedFlow()
    }
}
