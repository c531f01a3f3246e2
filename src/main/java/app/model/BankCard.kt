/*
 * Holds one withdrawal account: the full card number, a separate display form, a name and a review
 * status, all assigned together by the constructor and left mutable.
 */
package app.model

import java.io.Serializable

//个人信息体现账号
class BankCard : Constants, Serializable {
    var cardNumber: String//完整的卡号
    var remark: String//名字
    var cardNumberShow: String//显示的卡号
    var status: Int//提现审核状态：1-审核中；2-审核失败

    constructor(cardNumber: String, remark: String, cardNumberShow: String, status: Int) : super() {
        this.cardNumber = cardNumber
        this.remark = remark
        this.cardNumberShow = cardNumberShow
        this.status = status
    }
}
