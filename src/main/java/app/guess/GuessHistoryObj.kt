package app.guess

import java.io.Serializable

data class GuessHistoryObj (

    var quizDate: String,   //日期
    var productName: String, //产品名称
    var amount: String,     //金额
    var direction: Int,     //涨跌预测方向: 0无预测  1涨 2跌
    var result: Int,    //预测结果: 0平局 1赢 2输
    var status: Int,    //状态: 1未结算  2已结算
    var period: String,     //期数
    var startPrice: String, //期初价格
    var endPrice: String,   //期末价格
    var quizAmount: String    //实际预测额
) : Serializable {
    companion object GuessHistoryConstants{

        /**
         * Only this class defines direction 0; the other guess classes name only 1 and 2.
         */
        val directionNone = 0   //无预测
        val directionUp = 1 //做涨
        val directionDown = 2   //做跌

        /**
         * Only the pending status has a named constant; settled is 2.
         */
        val statusPending = 1 //未结算

        val resultDraw = 0 //平局
        val resultWin = 1   //赢
        val resultLoss = 2  //输
    }

}
