/*
 * Defines integer codes and serializable holders for funds-source data: keys and records pairing a
 * funds-source code with an id, signature upload paths, and info and detail objects carrying name,
 * amount, type list and per-source pictures. Each nested class implements Serializable, and
 * PicList is the picture entry shared by records, details and FundsSourceObj.
 */
package app.funds

import java.io.Serializable

class FundsSourceConstants {
    companion object {
        const val TYPE_0 = 0;
        const val TYPE_1 = 1;
        /**
         * Shares value 1 with TYPE_1, so comparing against either matches both.
         */
        const val TYPE_1B = 1;
        const val TYPE_2 = 2;
        const val KIND_0=0;
        const val KIND_1=1;
        const val KIND_2=2;
        const val KIND_3=3;
        const val KIND_4=4;
        /**
         * Same -1 as the defaults of updateState, status and id in FundsSourceObj.
         */
        const val KIND_NEGATIVE_ONE=-1;
        const val SAVING_TYPE="saving";
    }


    class FundsSourceKey:Serializable {
        var fundsSource: Int=0
        var id: Int=0
    }

    class FundsSourceRecord:Serializable {
        /**
         * Stays null until set, unlike the non-null list in FundsSourceDetail.
         */
        var picList: List<PicList>?=null
        var id: Int=0
        var fundsSource: Int=0
    }
    data class FundsSourceUpload(
            var pic: String,//上传的签名路径
            var blackPic: String//上传的黑屏签名路径
    ): Serializable

    data class FundsSourceInfo(
            var name: String,//姓名
            var addressType: Int,//地址类型
            var otherAddress: String?,//其他地区
            var rechargeAmount: String,//认缴金额
            var typeList: MutableList<InfoDataTypeList>?,//资金来源/性质
            var sourcelist: List<FundsSourceDetail>?,//资金来源列表
            var status: Int,
            var signaturePicUrl: String,//签名路径
            var blackSignaturePicUrl: String//黑屏签名路径
    ): Serializable

    data class FundsSourceObj(
            var SouceTypeValue: Int,
            var SouceTypeContent: String,
            var isCheck:Boolean=false,
            var isChecked:Boolean=false,
            var updateState:Int=-1,
            var picListData:MutableList<PicList> = ArrayList(), var status:Int=-1,
            var remark: String = "",
            var id: Int=-1,

    ): Serializable {
        /**
         * Declared in the body, so the generated equals, hashCode, copy and toString ignore it.
         */
        var summary:String?="";
    }

    data class InfoDataTypeList(var value: Int, var content: String, var summary: String): Serializable

    data class FundsSourceDetail(var id: Long, var fundsSource: Int, var status: Int, var remark: String,var picList: MutableList<PicList>): Serializable

    data class PicList(var id: Int, var fundsSourceFile: String): Serializable
}
