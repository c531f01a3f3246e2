/*
 * Keeps one MarqueeView2 in a public static field so other code can reach it through the getter
 * and setter without passing it around.
 */
package com.belrario.mobile.datastatistics.utils;

import com.belrario.mobile.datastatistics.marquee.MarqueeView2;

public class MarqueeHolder {

    public static MarqueeView2 marquee;

    public static MarqueeView2 getMarquee() {
        return marquee;
    }

    public static void setMarquee(MarqueeView2 marquee) {
        MarqueeHolder.marquee = marquee;
    }
}
