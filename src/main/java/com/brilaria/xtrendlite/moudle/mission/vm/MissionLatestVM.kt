/*
 * A view model that loads pages of finished-task records and publishes each response into
 * bannerUiState. The state starts as IdleResult and becomes SuccessResult or ErrorResult depending
 * on the response, while request failures are logged and sent as a LoadState error.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.eight.moudle.mission.vm.base.BaseViewModel
import com.brilaria.eight.moudle.mission.vm.base.LoadState
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskHisRecordObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.prefs.LogUtil2

class MissionLatestVM : BaseViewModel<MviState, MviSingleUiState>() {


    override fun createInitialState(): MviState {

        return MviState(ResultState.IdleResult)
    }

    fun loadBannerData(page: Int) {
        // Every parameter is sent as a string, so page 3 is sent as "3", with a fixed page size of
        // 20 and a type of 15.
        requestDataWithFlow(true, {

            val map = HashMap<String, String?>()
            map["page"] = "" + page
            map["pageSize"] = "20"
            map["type"] = "15"

            HttpClient.fetchListSync<HttpResponse<List<MissionTaskHisRecordObj>>>(
                "/app/sign/new/select/task/finish/record", map,
                MissionTaskHisRecordObj::class.java
            )
        }, { data ->
            updateUiState {
                // A response that arrives but reports failure is stored as ErrorResult, not sent
                // as a LoadState error.
                it.copy(bannerUiState = if (data.isSuccess()) ResultState.SuccessResult(data) else ResultState.ErrorResult(data))
            }
        }, { errorMsg, errorCode ->
            LogUtil2.error(
                "MissionLatestVM",
                "errorMsg=$errorMsg= errorCode=$errorCode"
            )
            sendLoadState(LoadState.ErrorState(errorMsg, errorCode))
        })
    }
}
