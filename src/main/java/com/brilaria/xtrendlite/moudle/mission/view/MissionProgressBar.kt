/*
 * A progress bar drawn as two rounded rectangles: a full-width background and a progress part
 * whose width follows progress/max. Colors, corner radius and an optional pattern bitmap come from
 * the MissionProgressBar styleable when the view is inflated, and setBackGroupProgressColor can
 * replace the colors later. On its first draw with a bitmap, onDraw scales that bitmap to the
 * view's height and turns it into a horizontally repeating shader. Without a bitmap, the progress
 * part is filled with progressColor instead.
 */
package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import res.R as AppResources

class MissionProgressBar : ProgressBar {

    /**
     * No attributes are read here, so the radius and both colors stay 0 and no bitmap is set until
     * setBackGroupProgressColor is called.
     */
    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(attrs)
    }

    private var cornerRadius = 0f

    private var backgroundColor = 0

    private var progressColor = 0

    private var progressBitmap: Bitmap? = null

    private val backgroundPaint: Paint = Paint()

    private val progressPaint: Paint = Paint()


    /**
     * Styleable index 0 is read as the background color, 1 as the corner radius in pixels, 2 as
     * the progress color and 3 as the pattern drawable. Each value defaults to 0 when the
     * attribute is missing.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, AppResources.styleable.MissionProgressBar, 0, 0
        )
        cornerRadius =
            attributes.getDimensionPixelSize(1, 0).toFloat()
        backgroundColor = attributes.getColor(
            0,
            0
        )
        progressColor = attributes.getColor(
            2,
            0
        )
        // The drawable is taken before recycle because the TypedArray must not be read after it is
        // recycled. Only a BitmapDrawable supplies a pattern; any other drawable type is ignored.
        var get = attributes.getDrawable(3)
        attributes.recycle()
        if (get is BitmapDrawable) {
            progressBitmap = get.bitmap
        }
        backgroundPaint.setColor(backgroundColor)
        backgroundPaint.isAntiAlias = true
        progressPaint.setAntiAlias(true)
    }


    override fun onDraw(canvas: Canvas) {
        // The shader is built once, on the first draw where the bitmap is present, because a
        // non-null shader skips this branch afterwards. Scaling uses height/bitmapHeight on both
        // axes so the aspect ratio is kept. For example, a 40px-tall view with a 20px bitmap gives
        // a scale of 2.0. REPEAT tiles the bitmap along the bar, and CLAMP stretches its edge rows
        // vertically.
        if (progressBitmap != null && progressPaint.shader == null) {
            // Scale the bitmap to the bar's height and repeat it horizontally
            val matrix = Matrix()
            matrix.postScale(height / progressBitmap!!.height.toFloat(), height / progressBitmap!!.height.toFloat())
            progressBitmap = Bitmap.createBitmap(progressBitmap!!, 0, 0, progressBitmap!!.width, progressBitmap!!.height, matrix, true)
            progressPaint.shader = BitmapShader(
                progressBitmap!!,
                Shader.TileMode.REPEAT,
                Shader.TileMode.CLAMP,
            )
        } else {
            progressPaint.setColor(progressColor)
        }
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        // The same rect is reused with only its right edge moved. For example, width 300 with
        // progress 25 of max 100 gives a right edge of 75.
        rect.right = width * progress.toFloat() / max
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint)
    }

    /**
     * Both arguments are color resource ids. The background paint is updated at once, while
     * progressColor is applied to the paint in onDraw's color branch.
     */
    fun setBackGroupProgressColor(backgroundRes: Int, progressRes: Int) {
        progressColor = ContextCompat.getColor(context, progressRes)
        backgroundColor = ContextCompat.getColor(context, backgroundRes)
        backgroundPaint.setColor(backgroundColor)
    }

}
