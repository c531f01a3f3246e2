/*
 * Masks contact details for display: an email keeps at most its first three local characters, then
 * "****@" and the domain, and a "+code-number" phone keeps its code and at most three leading
 * digits.
 */
package com.brilaria.xtrendlite.moudle.me.util

class MeUtils {
    companion object{
        fun maskEmail(email: String):String{
            // Needs an "@": without one, parts[1] throws. Text after a second "@" is dropped.
            val parts = email.split("@".toRegex()).toTypedArray()
            var result =
                if (parts[0].length<=3)
                    parts[0] +"****@"+parts[1]
                else
                    parts[0].substring(0..2) +"****@"+parts[1]
            return result
        }
        /**
         * 隐藏手机号中间的数字
         * @param mobileStr 已经包含-的：+XX-手机号
         * @return 隐藏后的手机号
         */
        fun maskMobile(mobileStr: String):String{
            val parts = mobileStr.split("-".toRegex()).toTypedArray()
            var result  = parts[1]
            // Example: "+86-13812345678" becomes "+86-138****5678", and "+1-12345" becomes
            // "+1-123****".
            if (result.length>7) {
                 result = parts[0]+"-"+result.substring(0,3)+"****"+result.substring(7)
            }
            else {
                if (parts[1].length<=7 ){
                    if (parts[1].length>3)//手机号大于3位，隐藏后四位
                    result = parts[0]+"-"+result.substring(0,3)+"****"
                   else
                        result = parts[0]+"-"+result
                }
            }
            return result
        }
    }

}
