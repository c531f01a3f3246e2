package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;

import com.brilaria.xtrendlite.kchart.candle.KLineView;
import app.drawing.callback.DrawTypeCallback;

/**
 * 线段: a straight line between the tapped points, drawn and edited as a
 * {@link DrawCanvasPolylineUtilV2} with maxPoints points (2 for a line).
 */
public class DrawCanvasLineUtilV2 extends DrawCanvasPolylineUtilV2 {

    public DrawCanvasLineUtilV2(Context context, KLineView markerView, int maxPoints,
                                int drawType, int drawTypeStringResId, int drawTypeIconResId,
                                String cycle, DrawTypeCallback listener) {
        super(context, maxPoints, markerView, drawType, drawTypeStringResId, drawTypeIconResId, cycle, listener);
        setName("线段");
    }
}
