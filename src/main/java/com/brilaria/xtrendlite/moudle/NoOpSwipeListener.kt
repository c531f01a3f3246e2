/*
 * Swipe listener whose onSwiped callback does nothing, so a swipe triggers no extra action.
 */
package com.brilaria.xtrendlite.moudle

import com.brilaria.xtrendlite.view.notification.SwipeNotification

class NoOpSwipeListener internal constructor() : SwipeNotification.SwipeListener {
    override fun onSwiped() {
    }
}
