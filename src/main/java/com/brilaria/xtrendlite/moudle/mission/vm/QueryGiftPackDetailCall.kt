/*
 * Queries the gift pack detail by package id and record id, sending only the ids that are given,
 * and parses the result as SignInDetail.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignInDetail
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * @description :礼包详情
 */
fun queryGiftPackDetailCall(giftPackageId: String?,giftRecordId: String?): HttpResponse<SignInDetail> {
    val map = mutableMapOf<String, String>()
    // Only null skips a key; an empty string is still sent, unlike the non-empty check in
    // queryBuySuccessCall.
    if (giftPackageId != null) {
        map["giftPackageId"] = giftPackageId
    }
    if (giftRecordId != null) {
        map["giftRecordId"] = giftRecordId
    }
    // With both ids null the map is empty.
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/giftPackDetail",
        map,
        SignInDetail::class.java
    )
}
