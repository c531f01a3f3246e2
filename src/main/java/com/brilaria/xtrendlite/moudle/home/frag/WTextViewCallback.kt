/*
 * A ViewCallback for DialogModule.WTextView whose configure step leaves the view unchanged.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

class WTextViewCallback : DialogModule.ViewCallback<DialogModule.WTextView> {

    override fun configure(dialogBase: DialogModule.WTextView) {
    }

}
