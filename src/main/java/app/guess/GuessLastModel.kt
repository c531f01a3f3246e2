package app.guess

import java.io.Serializable

data class GuessLastModel (

    var direction: Int,        //涨跌预测方向: 1涨 2跌
    var quizResult: Int,  //预测结果: 0平局 1赢 2输
    var sendAmount: String,        //下注金额
    var quizAmount: String       //回报金额

) : Serializable {
    companion object GuessLastModelConstants{

        val directionUp = 1 //做涨
        val directionDown = 2   //做跌

        /**
         * Value 0 is named resultNone here, while GuessHistoryObj names the same code resultDraw.
         */
        val resultNone = 0 //无预测
        val resultWin = 1   //赢
        val resultLoss = 2  //输
    }
}
