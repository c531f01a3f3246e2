/*
 * Requests one page of voucher receive history, twenty entries at a time, and returns the entries
 * as a mutable CreditDetail list.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import app.credit.CreditDetail
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * @description :电子券兑换记录
 */
fun queryMissionHistoryCall(page: Int): HttpResponse<MutableList<CreditDetail>> {
    val hashMap = HashMap<String, String>()
    // Page 3 becomes the string "3".
    hashMap["page"] = page.toString() + ""
    // Page size is fixed, so callers only choose the page number.
    hashMap["pageSize"] = "20"
    hashMap["type"] = "15"
    // The list variant parses the body as a list of CreditDetail.
    return HttpClient.fetchListSync(
        "/app/whwp/exchange/user/voucher/receive/history",
        hashMap,
        CreditDetail::class.java
    )
}
