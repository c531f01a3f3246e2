/*
 * Maps each channel to an integer code and a suffix string, and getSuffixByType looks up a suffix
 * by its code.
 */
package com.brilaria.xtrendlite.moudle.share

enum class ChannelType(val type : Int,val suffix : String) {
     HOME(1,"home"),
     WALLET(2,"wallet"),
     DEPOSIT(3,"deposit"),
     FORUM(4,"forum"),
     HOLD(5,"hold"),
     COUPON(6,"coupon"),
     AD(7,"ad"),
     TASKCENTER(8,"taskcenter"),
     TRADESTATEMENT(9,""),
     OTHER(10,"other");
     companion object{
          /**
           * Any code not listed, such as 0 or 42, falls through to OTHER's "other", which code 10
           * also returns. Code 9 gets TRADESTATEMENT's empty suffix instead of falling through.
           */
          fun getSuffixByType(type : Int) : String {
               return when(type){
                    HOME.type -> HOME.suffix
                    WALLET.type -> WALLET.suffix
                    DEPOSIT.type -> DEPOSIT.suffix
                    FORUM.type -> FORUM.suffix
                    HOLD.type -> HOLD.suffix
                    COUPON.type -> COUPON.suffix
                    AD.type -> AD.suffix
                    TASKCENTER.type -> TASKCENTER.suffix
                    TRADESTATEMENT.type -> ""
                    else -> OTHER.suffix
               }
          }
     }
}
