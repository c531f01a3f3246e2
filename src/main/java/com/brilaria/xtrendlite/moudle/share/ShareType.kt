/*
 * Integer codes for share kinds. CLOSEORDER's code goes out as shareOrderType in the Facebook
 * share requests, and INVITEFRIENDS's code picks the success-dialog event. No kind uses 7, so
 * INVITEIB is 8.
 */
package com.brilaria.xtrendlite.moudle.share

enum class ShareType(val type : Int) {

     /**
      * 创建订单
      */
     CREATEORDER(1),
     /**
      * 平仓
      */
     CLOSEORDER(2),
     /**
      * banner
      */
     BANNER(3),
     /**
      * 公告
      */
     ADVERTOBJ(4),
     /**
      * 交易明细
      */
     TRADESTATEMENT(5),
     /**
      * 邀请好友
      */
     INVITEFRIENDS(6),
     /**
      * 加入ib
      */
     INVITEIB(8),

     /**
      * 奥运会
      */
     OLYMPICGAMES(9),

     /**
      * 世界杯
      */
     WORLDCUP(10),

     /**
      * 交易信号
      */
     TRADE_SIGNAL(11)

}
