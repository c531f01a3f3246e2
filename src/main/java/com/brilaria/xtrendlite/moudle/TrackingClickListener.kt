/*
 * Click listener that reports each click to ClickTracker and does nothing else, so it is useful
 * where only tracking is wanted.
 */
package com.brilaria.xtrendlite.moudle

import android.view.View
import com.belrario.mobile.datastatistics.ClickTracker

class TrackingClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }
}
