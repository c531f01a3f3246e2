/*
 * Supplies per-key visuals for a NumberKeyboard. The done key (code Keyboard.KEYCODE_DONE) gets
 * the confirm background, 18dp white text and the default typeface. Every other key gets the plain
 * key background and 22dp bold text in the color_252c58_or_d7dadf colour.
 */
package com.brilaria.xtrendlite.moudle.cashin.keyboard

import android.content.Context
import com.brilaria.xtrendlite.view.badge.DensityUtils
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R

class CashInSimpleKeyBoardStyle(var mCxt: Context) : NumberKeyboard.KeyStyle {

    /**
     * Every getter decides from codes[0] alone, so each key must carry at least one code.
     */
    override fun getIcon(key: Keyboard.Key): Drawable? {
        if (key.codes[0] == Keyboard.KEYCODE_DONE){
            return ContextCompat.getDrawable(mCxt, R.drawable.bg_cashin_comfirm_key)
        }
        return ContextCompat.getDrawable(mCxt, R.drawable.bg_cashin_key)
    }

    override fun getTextSize(key: Keyboard.Key): Float {
        // Sizes are given in dp and turned into pixels through DensityUtils.dp2px with this
        // context.
        return if (key.codes[0] == Keyboard.KEYCODE_DONE)  DensityUtils.dp2px(mCxt, 18f).toFloat() else DensityUtils.dp2px(mCxt, 22f).toFloat()
    }

    override fun getTextColor(key: Keyboard.Key): Int {
        return if (key.codes[0] == Keyboard.KEYCODE_DONE) ContextCompat.getColor(mCxt, R.color.color_FFFFFF) else ContextCompat.getColor(mCxt, R.color.color_252c58_or_d7dadf)
    }

    override fun getTypeface(key: Keyboard.Key): Typeface {
        return  if (key.codes[0] == Keyboard.KEYCODE_DONE) Typeface.DEFAULT  else Typeface.DEFAULT_BOLD
    }

    /**
     * Returns null for every key, so this style adds no label of its own.
     */
    override fun getLabel(key: Keyboard.Key?): CharSequence? {
        return null
    }

}
