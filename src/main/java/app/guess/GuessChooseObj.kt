/*
 * Serializable guess choice holding the amount as text, a direction code and a product code.
 */
package app.guess

import java.io.Serializable

data class GuessChooseObj (

    var amount: String,    //amount
    var direction: Int,     //涨跌预测方向
    var productCode: String  //产品代码

) : Serializable {
    /**
     * Codes that direction takes: 1 means up, 2 means down.
     */
    companion object GuessChooseConstants{

        val directionUp = 1 //做涨
        val directionDown = 2   //做跌

    }
}
