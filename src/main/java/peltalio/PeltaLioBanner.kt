/*
 * Carries a banner's display settings in one immutable, serializable value: image and links, left
 * and right button text, colours and tracking keys, monetary amounts kept as strings, two Long
 * timestamps, and a nested RechargeDialog with its button list. Nothing here parses or checks the
 * values; callers read them as given.
 */
package peltalio

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton
import java.io.Serializable

/**
 * All twenty constructor properties are non-null and have no defaults, so each must be supplied.
 * The generated equals, hashCode and copy use every one of them. Java serialization fails at
 * runtime if body or any element of buttons is not itself Serializable.
 */
data class PeltaLioBanner constructor(
    /**
     * 横幅图片地址
     */
    val bannerImgUrl: String,

    /**
     * 横幅跳转链接
     */
    val bannerLink: String,

    /**
     * 左按钮文案
     */
    val leftBtnText: String,

    /**
     * 左按钮跳转链接
     */
    val leftBtnLink: String,

    /**
     * 右按钮文案
     */
    val rightBtnText: String,

    /**
     * 右按钮跳转链接
     */
    val rightBtnLink: String,

    /**
     * 左按钮背景色
     */
    val leftBgdColor: String,

    /**
     * 左按钮文字颜色
     */
    val leftTextColor: String,

    /**
     * 右按钮背景色
     */
    val rightBgdColor: String,

    /**
     * 右按钮文字颜色
     */
    val rightTextColor: String,

    /**
     * 左按钮埋点标识
     */
    val leftBtnBuriedPoint: String,

    /**
     * 右按钮埋点标识
     */
    val rightBtnBuriedPoint: String,

    /**
     * 代金券可得收益
     */
    val voucherProfitAmount: String,

    /**
     * 存款金额
     */
    val depositAmount: String,

    val limitReceiveAmount: String,

    /**
     * 正常收取金额
     */
    val normalReceiveAmount: String,

    /**
     * 存款结束时间
     */
    val endTime: Long,

    /**
     * 当前时间
     */
    val now: Long,

    val body: RechargeDialog,

    /**
     * 按钮列表
     */
    val buttons: List<RechargeDialogButton>
) : Serializable {

    /**
     * This replaces the generated toString. It will not pick up new properties, so any property
     * added to the constructor must also be added here by hand.
     */
    override fun toString(): String {
        // The output is labelled PeltaLioObj rather than the class name, so logs show that
        // label.
        return "PeltaLioObj(bannerImgUrl=$bannerImgUrl, bannerLink=$bannerLink" +
                ", leftBtnText=$leftBtnText, leftBtnLink=$leftBtnLink" +
                ", rightBtnText=$rightBtnText, rightBtnLink=$rightBtnLink" +
                ", leftBgdColor=$leftBgdColor, leftTextColor=$leftTextColor" +
                ", rightBgdColor=$rightBgdColor, rightTextColor=$rightTextColor" +
                ", leftBtnBuriedPoint=$leftBtnBuriedPoint, rightBtnBuriedPoint=$rightBtnBuriedPoint" +
                ", voucherProfitAmount=$voucherProfitAmount, depositAmount=$depositAmount" +
                ", limitReceiveAmount=$limitReceiveAmount, normalReceiveAmount=$normalReceiveAmount" +
                ", endTime=$endTime, now=$now, body=$body, buttons=$buttons)"
    }
}
