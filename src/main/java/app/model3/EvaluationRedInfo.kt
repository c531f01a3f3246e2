package app.model3

import java.io.Serializable

/**
 * Unlike ifHaveRed, ifHaveEmail is an Int, so it may hold more than two states.
 */
data class EvaluationRedInfo(
    /*
     * true 有红点，false 无红点
     */
   var ifHaveRed:Boolean,
   var ifHaveEmail:Int,// 邮箱验证状态
) : Serializable
