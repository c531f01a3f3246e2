/*
 * A clickable text span that, when tapped, shows a TitleDescDialog built from the same three
 * string resources that ShowInfoSpan uses.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.text.style.ClickableSpan
import android.view.View
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.me.util.TitleDescDialog

class ShowNoticeSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        TitleDescDialog(widget.context, widget.context.getString(R.string.s6_219),widget.context.getString(R.string.s6_239),widget.context.getString(R.string.s6_585)).show()
    }

}
