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

    // Inflates the app's own controller layout, which the controller adds to itself.
    override fun makeControllerView(): View {
        // With attachToRoot false, inflate returns the layout's top view for the caller to add;
        // this controller only supplies the layout params.
        return LayoutInflater.from(context).inflate(
            R.layout.layout_custom_media_controller, this, false
        )
    }

}
