/*
 * Sends new-user guide progress to the server as string maps through HttpClient.submit, each with
 * its own callback. The two save methods share one endpoint, and only the status variant updates
 * the stored user afterwards. reportGuideStep uses a separate endpoint.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import com.brilaria.xtrendlite.net.http.HttpClient

/**
 * 新手任务-引导步骤接口
 */
object GuideStepApi {
    const val FROM_NEW_STEP = "fromNewStep"
    // 账户选择类型
    const val ACCOUNT_SELECT_TYPE = "accountSelectType"
    // 类型：1
    const val TYPE_ONE = "1"
    /**
     * Same value as TYPE_ONE ("1"), so comparing against either gives the same result.
     */
    const val TYPE_ONE_ALT = TYPE_ONE
    const val GUIDE_MSG_TIPS = "guide_msg_tips"

    /**
     * 新手引导状态保存
     * @param stepProtocol 引导步骤协议值
     * @param guideType 账户标识
     */
    fun saveGuideStep(stepProtocol: String?, guideType: String?) {
        val params = HashMap<String, String>()
        // A null argument adds no key at all, so the server receives no stepProtocol field rather
        // than an empty one.
        stepProtocol?.let {
            params["stepProtocol"] = it
        }
        guideType?.let {
            params["guideType"] = it
        }
        // GuideStepSaveCallback does nothing with the result, so this call has no local effect.
        HttpClient.submit("/app/option/exchange/trade/lite/guide/step/save", params, GuideStepSaveCallback())
    }

    /**
     * 新手引导状态保存
     * @param stepProtocol 引导步骤协议值
     * @param guideType 账户标识
     * @param status 引导状态
     */
    fun saveGuideStatus(stepProtocol: String?, guideType: String?, status: Int) {
        val params = HashMap<String, String>()
        stepProtocol?.let {
            params["stepProtocol"] = it
        }
        guideType?.let {
            params["guideType"] = it
        }
        // Unlike saveGuideStep, this always sends guideStatus, as a decimal string (for example 1
        // becomes "1").
        params["guideStatus"] = status.toString()
        // The status is passed on so the callback can update the stored user once the request
        // completes.
        HttpClient.submit("/app/option/exchange/trade/lite/guide/step/save", params, GuideStatusSaveCallback(status))
    }

    /**
     * 新手引导状态上报
     * @param guideStep 引导步骤协议
     */
    fun reportGuideStep(guideStep: String?) {
        val params = HashMap<String, String>()
        guideStep?.let {
            params["guideStep"] = it
        }
        // A null guideStep sends an empty map. The result is ignored by GuideStepReportCallback.
        HttpClient.submit("/user/novice/flow/guide/step/report", params, GuideStepReportCallback())
    }
}
