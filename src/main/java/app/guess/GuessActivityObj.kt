/*
 * Holds the state of one guessing round for a product, including the pool, the up and down bet
 * ratios, the user's bet and direction, the round's timing, its config and task lists, and the
 * previous round's result. Being a Serializable data class, it can be passed whole, and it gets
 * value equality and copy over every constructor property.
 */
package app.guess

import java.io.Serializable

/**
 * Java serialization succeeds only if GuessConfigObj, GuessTaskObj and GuessLastModel are
 * serializable too. Amounts, ratios and prices are Strings, so callers must parse them before
 * doing arithmetic.
 */
data class GuessActivityObj(
        ///产品编号
        var productCode: String,
        ///奖池总额
        var prizePoolAmount : String,

        ///竞猜状态
        var status:Int,
        ///上涨占比（小数）
        var leftBetRatio:String,
        ///右侧占比（小数）
        var rightBetRatio:String,

        ///下注金额
        var betAmount:String,
        ///竞猜方向(1：涨，2跌）
        var direction:Int,
        ///可赠送功夫值
        var sendAmount:String,
        ///下轮开始时间
        var nextCircleTime:String,
        ///竞猜结束时间
        var circleDeadlineTime:String,
        ///配置列表
        var configList:MutableList<GuessConfigObj>,
        ///连胜次数
        var winningStreakCount:String,
        ///任务列表
        var taskList:MutableList<GuessTaskObj>,
        ///规则url
        var ruleUrl:String,
        ///是否显示
        var showStatus:Boolean,
        ///产品名称
        var productName:String,
        ///公布时间
        var announcementTime:String,
        ///截止时间（显示文字）
        var deadlineCountdown:String,
        ///期数
        var period:String,
        ///是否参与竞猜
        var participateStatus: Boolean,
        ///竞猜开始时间
        var startTime:String,
        ///开始点位
        var startPrice:String,
        ///结束点位
        var endPrice:String,
        ///最近一次的竞猜信息
        var lastModel:GuessLastModel,
        ///上一轮竞猜结果金额（正为赢，负为输，0为平）
        var resultAmount:String
):Serializable
{
        companion object {
                /**
                 * The two String codes sit beside the Int values, so compare each against a field
                 * of the same type.
                 */
                val zeroCode = "0"
                val oneCode = "1"
                val oneValue:Int = 1
                val twoValue:Int = 2
                val threeValue:Int = 3
                /**
                 * These alternative names equal oneValue and twoValue, so a comparison gives the
                 * same result whichever name is used.
                 */
                val oneAltValue:Int = 1
                val twoAltValue:Int = 2
        }
}
