/*
 * Fixed integer page codes: 1 to 10 match ChannelType's names and codes, and INVITE and IB are
 * added after them.
 */
package com.brilaria.xtrendlite.moudle.share

enum class PageType(val type : Int) {
     HOME(1),
     WALLET(2),
     DEPOSIT(3),
     FORUM(4),
     HOLD(5),
     COUPON(6),
     AD(7),
     TASKCENTER(8),
     TRADESTATEMENT(9),
     OTHER(10),
     INVITE(11),
     /*加入ib页面*/
     IB(12),
}
