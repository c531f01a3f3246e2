/*
 * Builds the parameters for the purchase-success dialog query and makes one blocking request,
 * returning the parsed gift success info.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * @description :查询购买成功弹窗信息
 */
fun queryBuySuccessCall(giftRecordId: String?): HttpResponse<GiftDetailSuccessInfo> {
    val map = mutableMapOf<String, String>()
    // The key is added only when StringUtils2 reports the id as non-empty; otherwise an empty map
    // is sent.
    if (StringUtils2.isNotEmpty(giftRecordId)) {
        // The elvis fallback turns the nullable id into a String for the map's value type.
        map["giftRecordId"] = giftRecordId ?: ""
    }
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/successDialog",
        map,
        GiftDetailSuccessInfo::class.java
    )
}
