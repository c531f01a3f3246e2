package app.bounty

import java.io.Serializable

/**
 * 列表项Model
 * @param title 标题
 * @param askTradeAmount 买要求购买的数量
 * @param askSendAmount 卖要求贩卖的数量
 * @param tradeAmount 买已经购买的数量
 * @param sendAmount 卖已经贩卖的数量
 * @param taskTradeAmount 已经完成的交易数量
 * @param completedCount 已经完成的任务数量
 * @param nowTradeAmount 当前参与者的购买数量
 * @param nowGetAmount 当前参与者收到的数量
 * @param link 跳转地址
 */
data class RegularBountyIndexItemObj(
    var title: String,
    var askTradeAmount: String,
    var askSendAmount: String,
    var tradeAmount: String,
    var sendAmount: String,
    var taskTradeAmount: String,
    var completedCount: String,
    var nowTradeAmount: String,
    var nowGetAmount: String,
    var link: String) : Serializable
