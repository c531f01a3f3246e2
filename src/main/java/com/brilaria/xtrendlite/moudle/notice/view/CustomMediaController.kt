package com.brilaria.xtrendlite.moudle.notice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.rynatsa.xtrendlite.R
import tv.danmaku.ijk.media.widget.AndroidMediaController

class CustomMediaController : AndroidMediaController {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, useFastForward: Boolean) : super(context, useFastForward)

    // Inflates the app's own controller layout into this view.
    override fun makeControllerView(): View {
        // With a non-null root, inflate attaches the layout to this controller and returns the
        // controller itself, not the layout's top view.
        return LayoutInflater.from(context).inflate(
            R.layout.layout_custom_media_controller, this
        )
    }

}
