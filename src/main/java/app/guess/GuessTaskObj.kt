package app.guess

import java.io.Serializable

data class GuessTaskObj (

    var id: String,     //任务id
    var sendAmount: String,    //活动金额
    var name: String,        //产品名
    var status: Int //状态: 0待完成 1已完成 2未完成

) : Serializable {
    companion object GuessTaskConstants{

        /**
         * These are const val, so callers get the values inlined at compile time.
         */
        const val statusPending = 0   //待完成
        const val statusDone = 1   //已完成
        const val statusFailed = 2  //未完成
    }
}
