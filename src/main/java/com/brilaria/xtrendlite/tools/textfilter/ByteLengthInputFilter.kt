/*
 * Caps an edit field by a byte count in which a char below code 128 counts 1 and any other char
 * counts 2, showing a toast when the cap is passed. For example, with maxBytes 10 and dest "abcd",
 * typing "你好世界" keeps only "你好世".
 */
package com.brilaria.xtrendlite.tools.textfilter

import android.text.InputFilter
import android.text.Spanned

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity

/**
 * 限制输入长度的过滤器
 */
class ByteLengthInputFilter(
    private val context: BaseActivity,
    private val maxBytes: Int  // 最大字节数
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // 计算原有字符串已有字节数
        var destBytes = 0
        var i = 0
        // Counts only the chars outside the range [dstart, dend) that the edit replaces. The loop
        // stops as soon as the count passes maxBytes, so the total may stop short of the whole
        // text.
        while (destBytes <= maxBytes  && i < dest?.length!!) {
            if (i < dstart || i >= dend) destBytes += if (dest[i].code < 128) 1 else 2
            i++
        }

        if (destBytes > maxBytes){
            context.showToast(context.getString(R.string.s13_278))
            // 超过限制
            return dest!!.subSequence(dstart, dend)
        }



        // 计算新增字符串的字节数
        var sourceBytes = 0
        i = 0
        // The loop stops once the running total passes maxBytes, leaving i one char past the last
        // char that fits. In the example, dest gives 4 bytes, four 2-byte chars bring the total to
        // 12, and the loop ends with i = 4.
        while (sourceBytes + destBytes <= maxBytes && i < source?.length!!) {
            sourceBytes += if (source[i].code < 128) 1 else 2
            i++
        }

        // 超过限制
        if (destBytes + sourceBytes > maxBytes) {
            context.showToast(context.getString(R.string.s13_278))
            // Drops the char that pushed the total over the cap: 12 > 10, so subSequence(0, 3)
            // keeps "你好世".
            return source!!.subSequence(0, i - 1)
        }

        // 正常，返回新增字符串
        return source!!.subSequence(0, i)
    }
}
