package app.model3

import java.io.Serializable

// 保价礼券信息model
data class AppVoucherGuaranteeModel(
        // ---- 保价类型 ----
        // 源id
        var sourceId: String?,
        // 源类型
        var sourceType: String?,
        // 保价类型
        var type: String,
        // ---- 保价信息 ----
        // 到期可获取的优惠券额度
        var amount: String,
        // 赠送的优惠券到期时间
        var expireTime: String,
        // 保价礼券申请时间
        var createTime: String,
        // 保价的详情跳转链接
        var guaranteeUrl: String?
) : Serializable
