/*
 * Holds one user's document-verification state as a single serializable value. It covers an
 * identity card, a passport and a proof of residence, with a status, failure reason, expiry flag,
 * picture strings and picture-type codes for each. It also carries contact, tax and questionnaire
 * fields and upload and audit timings. Most properties are read-only, but status, the two sub-type
 * selectors, the poi timing fields, reConfirm, ifIndia and verifyModel are vars, so holders can
 * change them in place. A hand-written toString replaces the generated one.
 */
package app.model

import java.io.Serializable

/**
 * Being Serializable lets the whole object go through Java serialization, but that only succeeds
 * if every referenced object (each CardPic in cardPics, picType and verifyModel) is serializable
 * at runtime too; otherwise writing throws NotSerializableException. As a data class, equals,
 * hashCode and copy use all constructor properties, the mutable ones included. Changing a var
 * after the object is stored in a hash-based set or used as a map key changes its hash and breaks
 * later lookups. The Int? type codes can be null, which is a separate case from 0 and must be
 * checked before unboxing.
 */
data class UploadInfo(val aboutYouStatus: Int,
                      val autoVerifyStatus: String?,
                      val creditCardSwitch: Boolean,
                      val cardExire: Int,
                      val cardFailReason: String,
                      val cardPic1: String,
                      val cardPic1Name: String,
                      val cardPic1Type: Int?,//0：未操作 1:成功 2:失败 3:判定中
                      val cardPic2: String,
                      val cardPic2Name: String,
                      val cardPic2Type: Int?,//0：未操作 1:成功 2:失败 3:判定中
                      val cardPics: List<CardPic>,
                      val cardStatus: Int,//0:默认状态 1：成功 2:失败,
                      val cardType: Int?, //印尼 0:不选择，1:KTP 2:GS卡 泰国 1：驾驶本国籍证件，2：领事护照
                      val contactTelCode: String,
                      val contactTelNum: String,
                      val economicStatus: Int,
                      val email: String,
                      val eurCitizen: Int?,//印尼欧盟税务，0：无欧盟国籍、1：拥有欧盟公民身份、2：拥有欧盟永久性居留权和拥有欧盟公民身份、3：拥有欧盟永久性居留权、且没有欧盟公民身份
                      val eurTaxId: String,
                      val imageShowStatus: Int,
                      val passportExire: Int,
                      val passportFailReason: String,
                      val passportPic: String,
                      val passportPicName: String,
                      val passportPicType: Int?,//0：未操作 1:成功 2:失败 3:判定中
                      val passportStatus: Int,//0:默认状态 1：成功 2:失败
                      val proofExire: Int,
                      val proofFailReason: String,
                      val proofPicName: String,
                      val proofPicType: Int?,//0：未操作 1:成功 2:失败 3:判定中
                      val proofResidencePic: String,
                      val proofStatus: Int,//0:默认状态 1：成功 2:失败
                      val questionStatus: Int,
                      var status: Int,
                      val picType: PicTypeObj?,//1->select,2->1 class of multi,3->2 class of multi
                      var cardSubType: Int?,//0 不选择 1身份证或第一页 2背面或第二页
                      var proofSubType: Int?,//0 不选择 1第一页 2第二页
                      val proofResidencePic2: String?,
                      val proofPicName2: String?,
                      val canSubmit: Int,//，当此字段为1时，可以直接调用第四步的【接口】提交本次资料
                      val poiTopMessage: String,
                      val porTopMessage: String,
                      val templateStatus: Int,
                      val templateUrl: String,
                      val urgentStatus: Int,
                      val proofUploadTime: Long,//地址上传时间
                      val proofAuditTime: Long,//地址审核时间
                      val proofAuditHour: String,//地址审核时间（小时）
                      var poiUploadTime: Long,
                      var poiAuditTime: Long,
                      var poiAuditHour: String,
                      var reConfirm: Boolean,
                      var ifIndia: Boolean,
                      var verifyModel: VerifyModel
                      ) : Serializable {

    // Replaces the data-class toString, so the text starts with the label "UploadInfoObj" instead
    // of the class name. Fields only appear if they are listed here by hand, so any property added
    // to the constructor must also be added to this string. Nested values such as cardPics,
    // picType and verifyModel print through their own toString.
    override fun toString(): String {
        // Builds one string from a template per property, in constructor order, separated by ", ".
        // Null values print as the word null. For example, with status = 1 and cardPic1Type =
        // null, the output contains "cardPic1Type=null, " and later "status=1, ". Email, contact
        // number and tax id appear verbatim, so the full text ends up wherever this string is
        // logged.
        return "UploadInfoObj(aboutYouStatus=$aboutYouStatus, " +
                "autoVerifyStatus=$autoVerifyStatus, " +
                "creditCardSwitch=$creditCardSwitch, " +
                "cardExire=$cardExire, " +
                "cardFailReason=$cardFailReason, " +
                "cardPic1=$cardPic1, " +
                "cardPic1Name=$cardPic1Name, " +
                "cardPic1Type=$cardPic1Type, " +
                "cardPic2=$cardPic2, " +
                "cardPic2Name=$cardPic2Name, " +
                "cardPic2Type=$cardPic2Type, " +
                "cardPics=$cardPics, " +
                "cardStatus=$cardStatus, " +
                "cardType=$cardType, " +
                "contactTelCode=$contactTelCode, " +
                "contactTelNum=$contactTelNum, " +
                "economicStatus=$economicStatus, " +
                "email=$email, " +
                "eurCitizen=$eurCitizen, " +
                "eurTaxId=$eurTaxId, " +
                "imageShowStatus=$imageShowStatus, " +
                "passportExire=$passportExire, " +
                "passportFailReason=$passportFailReason, " +
                "passportPic=$passportPic, " +
                "passportPicName=$passportPicName, " +
                "passportPicType=$passportPicType, " +
                "passportStatus=$passportStatus, " +
                "proofExire=$proofExire, " +
                "proofFailReason=$proofFailReason, " +
                "proofPicName=$proofPicName, " +
                "proofPicType=$proofPicType, " +
                "proofResidencePic=$proofResidencePic, " +
                "proofStatus=$proofStatus, " +
                "questionStatus=$questionStatus, " +
                "status=$status, " +
                "picType=$picType, " +
                "cardSubType=$cardSubType, " +
                "proofSubType=$proofSubType, " +
                "proofResidencePic2=$proofResidencePic2, " +
                "proofPicName2=$proofPicName2, " +
                "canSubmit=$canSubmit, " +
                "poiTopMessage=$poiTopMessage, " +
                "porTopMessage=$porTopMessage, " +
                "templateStatus=$templateStatus, " +
                "templateUrl=$templateUrl, " +
                "urgentStatus=$urgentStatus, " +
                "proofUploadTime=$proofUploadTime, " +
                "proofAuditTime=$proofAuditTime, " +
                "proofAuditHour=$proofAuditHour, " +
                "poiUploadTime=$poiUploadTime, " +
                "poiAuditTime=$poiAuditTime, " +
                "poiAuditHour=$poiAuditHour, " +
                "reConfirm=$reConfirm, " +
                "ifIndia=$ifIndia, " +
                "verifyModel=$verifyModel)"
    }
}
