package com.brilaria.xtrendlite.moudle.operateDialog

import java.io.Serializable

/**
 * 运营统一弹窗
 * */
data class OperateTypeDialogData(
    var title: String?,
    var dataList: MutableList<OperateTypeDataList>,
    var bottomRes: String?,
    var bottomLink: String?,
    var key: String?,
    var closeKey: String?,
    var descKey: String?,
    var showKey: String?
) : Serializable
