package com.brilaria.xtrendlite.tools.popupwindow.lib;

import android.content.Context;

/**
 * The plain bubble popup: configure it with the chained setters of {@link BubblePopup}
 * ({@code view}, {@code arrow}, {@code bgColor}, {@code radius}, ...) and call
 * {@link #show(android.view.View)}.
 */
public class BasePopup extends BubblePopup<BasePopup> {

    /**
     * @param width  width of the content view: pixels or a LayoutParams constant
     * @param height height of the content view: pixels or a LayoutParams constant
     */
    public BasePopup(Context context, int width, int height) {
        super(context, width, height);
    }
}
