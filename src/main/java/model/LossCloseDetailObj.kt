package model

import java.io.Serializable

/**
 * 一键强平相关的 model
 * **/
data class LossCloseDetailObj(val marginAmount : String,val equity: String,val balance: String,val profitLossTotal: String,val marginRate: String,var itemList : List<LossCloseDetailHoldObj>?) :Serializable {
}
