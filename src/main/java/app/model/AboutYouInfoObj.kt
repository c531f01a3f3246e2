package app.model

import java.io.Serializable

/**
 * 关于你实体
 */
data class AboutYouInfoObj(
    val aboutYouStatus: Int, //关于你提交的状态
    val birth: String, //生日
    val city: String, //所在城市
    val contactTelCode: String, //联系人电话区号
    val contactTelNum: String, //联系电号码
    val countryId: Long, //国家id
    val countryName: String, //国家名称
    val economicStatus: Int, //经济状况
    val email: String, //用户的邮箱
    val emailActive: Int, //邮箱是否激活
    val eurCitizen: Int, //欧盟公民
    val eurTaxId: String, //欧盟公民身份的纳税人识别
    val firstName: String, //用户名字
    val middleName: String, //用户姓名中间名
    val fullAddress: String, //所在地址
    val lastName: String, //用户姓
    val nationalityId: Long, //国籍id
    val nationalityName: String, //国籍名称
    val nowDate: Long, //现在的时间
    val official: Int,
    val officialText: String,
    val passportStatus: Int, //护照状态
    val proofStatus: Int,
    val questionStatus: Int, //问题的状态
    val rechargeStatus: Int, //充值状态
    val status: Int, //状态
    val usCitizen: Int, //美国公民
    val usTaxId: String, //美国公民身份的纳税人识别
    val voucherProfitStatus: Int,
    val zipCode: String, //邮政编号
    val extra: AboutYouInfoextraObj?,
    val gender: Int, //性别
    var topMessage: String?, //顶部提示

    val credit: String,

    val ayAbandonType: String?,

    val mobileStatus: String? = null, //手机绑定状态，"1" 已绑定
) : Serializable {
    companion object {
        @JvmField val TYPE_ONE = 1
        @JvmField val TYPE_ZERO = 0

        @JvmField val LEVEL_ONE = 1
        @JvmField val LEVEL_ZERO = 0

        /**
         * These codes are strings, not Ints, so they only match string values; comparing them with
         * the Int constants above never succeeds.
         */
        @JvmField val CODE_ONE = "1"
        @JvmField val CODE_TWO = "2"

        @JvmField val FLAG_SET = 1 //已设置
        @JvmField val FLAG_UNSET = 0 //未设置
    }

}
