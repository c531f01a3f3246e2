/*
 * Draws only the first layer, tinted with a color that pulses from startColor to endColor and
 * back. startAnimation arms the pulse, and each draw either advances it or ends it. While the
 * pulse runs, each draw reads the animator's current color and calls invalidateSelf to ask for the
 * next frame. Once the given duration has passed, or after stop is called, the layer is tinted
 * back to startColor and redrawn once.
 */
package com.brilaria.xtrendlite.moudle.trade.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import com.google.android.material.animation.ArgbEvaluatorCompat

class SelectionPulseDrawable : LayerDrawable {
    var layers: Array<Drawable>
    var startColor: Int
    var endColor: Int
    var defaultColor: Int?

    private var stateReady = 0
    private val stateWaiting = 1
    private val stateStopped = 2

    private var state = stateStopped

    private var animator: ValueAnimator? = null
    private var duration = 0
    private var startTime: Long = 0

    constructor(layers: Array<Drawable>, startColor: Int, endColor: Int) : this(layers, startColor, endColor, null)

    constructor(layers: Array<Drawable>, startColor: Int, endColor: Int, defaultColor: Int?) : super(layers) {
        this.layers = layers
        this.startColor = startColor
        this.endColor = endColor
        this.defaultColor = defaultColor
    }

    override fun draw(canvas: Canvas) {
        var shouldStop = false

        // The first draw after startAnimation records the start time. Later draws end the pulse
        // once the elapsed time divided by duration reaches 1, for example 450 ms elapsed with a
        // duration of 300.
        when (state) {
            stateReady -> {
                startTime = SystemClock.uptimeMillis()
                state = stateWaiting
            }
            stateWaiting -> {
                if (startTime < 0 || (SystemClock.uptimeMillis() - startTime) / duration.toFloat() >= 1f) {
                    shouldStop = true
                }
            }
            else -> {
                shouldStop = true
            }
        }

        val layer0 = layers[0]

        if (shouldStop) {
            state = stateStopped
            layer0.setTint(startColor)
            layer0.draw(canvas)
            return
        }

        // Before the animator exists this falls back to startColor.
        val resultColor = (animator?.animatedValue ?: startColor) as Int

        layer0.setTint(resultColor)
        layer0.draw(canvas)

        if (!shouldStop) {
            invalidateSelf()
        }
    }

    fun stop() {
        state = stateStopped
        invalidateSelf()
    }

    fun startAnimation(duration: Int) {
        // A call made while a pulse is pending or running is ignored. Only a stopped drawable
        // restarts.
        if (state != stateStopped) {
            return
        }

        // This value is used only by draw to decide when to stop. The animator keeps its own
        // timing.
        this.duration = duration
        state = stateReady

        animator = ValueAnimator.ofInt(
            startColor, endColor, endColor, startColor
        ).apply {
            setEvaluator(ArgbEvaluatorCompat.getInstance())
            start()
        }

        invalidateSelf()
    }
}
