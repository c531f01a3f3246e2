/*
 * A clickable text span that, when tapped, builds a TitleDescDialog from three string resources
 * using the tapped view's context and shows it.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.text.style.ClickableSpan
import android.view.View
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.me.util.TitleDescDialog

class ShowInfoSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        TitleDescDialog(widget.context, widget.context.getString(R.string.s6_219),widget.context.getString(R.string.s6_239),widget.context.getString(R.string.s6_585)).show()
    }

}
