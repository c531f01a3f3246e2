/*
 * Requests one page of the same voucher receive history with the same path and fixed parameters as
 * queryMissionHistoryCall.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import app.credit.CreditDetail
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 *   任务历史记录
 */
fun queryMissionHistoryPageCall(page: Int): HttpResponse<MutableList<CreditDetail>> {
    val hashMap = HashMap<String, String>()
    // Page 2 becomes the string "2".
    hashMap["page"] = page.toString() + ""
    // The fixed size of 20 decides how many entries a full page holds.
    hashMap["pageSize"] = "20"
    hashMap["type"] = "15"
    // The list variant parses the body into CreditDetail entries.
    return HttpClient.fetchListSync(
        "/app/whwp/exchange/user/voucher/receive/history",
        hashMap,
        CreditDetail::class.java
    )
}
