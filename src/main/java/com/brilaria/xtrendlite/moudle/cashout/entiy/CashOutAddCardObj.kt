package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

/**
 *@description：出金--添加表单字段 Obj
 */
data class CashOutAddCardObj(

    var title: String, // 卡类型名称
    var value: String, //用户 输入值
    var name: String, // 表达项 步骤2，3 代替 Value 回传
    var isRequired: Int, // 是否必填：0-否，1-是，2-选填
    var type: Int, // 需要渲染 的显示项  0 ： 渲染表单项 1：渲染卡列表 2：银行支行选择
    var bankFileds: List<BankField>?, // 表单项
    var placeHolder: String, // 提示语
    var remark: String, // 备注
    var isCanUpdate: Int, // 是否允许更新该卡
    var cardLimitSize: Int, //卡列表显示限制：等于 cardLimitSize 时，显示展开更多按钮
    var fastLimitInput: Int, //卡列表下 快捷键展示提示空格分割  （降序排列，越大越靠前）
    var selectPosIndex: Int, //默认选中卡索引值
    var checkBoxTitle: String, //CheckBox 提示语
    var bankBranchJsonFile: String?, // 银行支行数据 json
    var bankBranchLastModifyTime:Long, // json 最更新时间
    var isUpdate:Boolean?,
    var showInputName:String?
):Serializable{

    companion object{
        /** 0 ： 不显示 */
        const val TYPE_NONE = 0
        /** 渲染卡列表 */
        const val TYPE_CARD = 2
        /** 1：渲染表单项 */
        const val TYPE_INPUT = 1
        /** 2：银行支行项  */
        const val TYPE_BANK = 2

        /** 是否必填：0-否 */
        const val FLAG_NO = 0
        /** 是否必填：1-是 */
        const val FLAG_YES = 1
        /** 是否必填：2-选填 */
        const val FLAG_OPTIONAL = 2

        /** 选填--OR  1 */
        const val FLAG_DEFAULT = 1

        /** 默认不选中 */
        const val TYPE_SELECT = 1
    }


    //本地 用来辅助表单展示，不在构造参数中
    var editType:Int = 0

    /**
     * Replaces the generated toString: it prints editType, which the generated one skips because
     * it is not a constructor property, and leaves out the other fields. equals, hashCode and copy
     * still ignore editType, so two objects differing only in editType compare equal.
     */
    override fun toString(): String {
        return "CashOutAddCardObj(title='$title', value='$value', name='$name', type=$type, bankFileds=$bankFileds, editType=$editType)"
    }

}
