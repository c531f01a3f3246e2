/*
 * Builds ARGB bitmaps filled with the colour bg everywhere except one transparent hole, which
 * makes them usable as a mask over other content. All three functions follow the same steps. Each
 * allocates a w×h bitmap and builds a path covering the whole bitmap. It then builds the hole
 * path, subtracts it with Path.op DIFFERENCE and fills what remains. Only the shape of the hole
 * and the use of anti-aliasing differ between them.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

object CutoutBitmaps {

    // Bitmap filled with bg except for a rectangular hole (l, t, r, b)
    fun createRectCutout(
        w: Int, h: Int,
        bg: Int,
        l: Int, t: Int, r: Int, b: Int
    ): Bitmap {
        // ARGB_8888 keeps an alpha channel, and a new bitmap starts fully transparent, so pixels
        // inside the hole that are never drawn stay see-through rather than black.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), h.toFloat())
            lineTo(0f, h.toFloat())
            close()
        }
        val hole = Path().apply {
            moveTo(l.toFloat(), t.toFloat())
            lineTo(r.toFloat(), t.toFloat())
            lineTo(r.toFloat(), b.toFloat())
            lineTo(l.toFloat(), b.toFloat())
            close()
        }
        // DIFFERENCE keeps only the area of the full rectangle not covered by the hole; a hole
        // reaching past (0, 0, w, h) cuts just its overlapping part, and a zero-width hole leaves
        // the bitmap fully filled.
        path.op(hole, Path.Op.DIFFERENCE)

        // A default Paint fills without anti-aliasing; integer edges land on pixel boundaries, so
        // the rectangle needs none.
        c.drawPath(path, Paint().apply { color = bg })
        return bmp
    }

    // Bitmap filled with bg except for an oval hole inside (l, t, r, b)
    fun createOvalCutout(
        w: Int, h: Int,
        bg: Int,
        l: Int, t: Int, r: Int, b: Int
    ): Bitmap {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), h.toFloat())
            lineTo(0f, h.toFloat())
            close()
        }
        val hole = Path().apply {
            addOval(RectF(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat()), Path.Direction.CW)
        }
        path.op(hole, Path.Op.DIFFERENCE)

        // Anti-aliasing smooths the curved oval edge so the hole border blends instead of showing
        // stair steps.
        c.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bg })
        return bmp
    }

    // Bitmap filled with bg except for a rounded-rectangle hole (l, t, r, b) with corner radius
    fun createRoundRectCutout(
        w: Int, h: Int,
        bg: Int,
        l: Int, t: Int, r: Int, b: Int,
        radius: Int
    ): Bitmap {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), h.toFloat())
            lineTo(0f, h.toFloat())
            close()
        }

        val hole = Path().apply {
            val rf = radius.toFloat()
            val lf = l.toFloat()
            val tf = t.toFloat()
            val rf2 = r.toFloat()
            val bf = b.toFloat()

            // The outline starts radius to the left of the top-right corner and uses each corner
            // point as a quadTo control point; for l=0, t=0, r=100, b=50, radius=10 it starts at
            // (90,0), curves to (100,10), runs straight to (100,40), and so on around.
            moveTo(rf2 - rf, tf)
            quadTo(rf2, tf, rf2, tf + rf)
            lineTo(rf2, bf - rf)
            quadTo(rf2, bf, rf2 - rf, bf)
            lineTo(lf + rf, bf)
            quadTo(lf, bf, lf, bf - rf)
            lineTo(lf, tf + rf)
            quadTo(lf, tf, lf + rf, tf)
            close()
        }

        path.op(hole, Path.Op.DIFFERENCE)
        c.drawPath(path, Paint().apply { color = bg })
        return bmp
    }
}
