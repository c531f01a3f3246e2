/*
 * Carries candle data and chart state: a type code, a page name, a cycle position and an Optional
 * from this app's entity package, not java.util.Optional.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;

import java.io.Serializable;
import java.util.List;

public class KLineEvent implements Serializable {

    /**
     * tape starts at 0, which matches none of these constants until setTape is called.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    private List<KCandleObj> kCandleObjs ;
    private int tape = 0;
    private String viewPage;
    private int cyclePos;
    private Optional mOptional;

    public int getCyclePos() {
        return cyclePos;
    }

    public int getTape() {
        return tape;
    }

    public String getViewPage() {
        return viewPage;
    }

    public List<KCandleObj> getKCandleObjs() {
        return kCandleObjs;
    }

    public Optional getMOptional() {
        return mOptional;
    }

    public void setCyclePos(int cyclePos) {
        this.cyclePos = cyclePos;
    }

    public void setTape(int tape) {
        this.tape = tape;
    }

    /**
     * setViewPage and setKCandleObjs return this so they can be chained; the other setters return
     * void and end a chain.
     */
    public KLineEvent setViewPage(String viewPage) {
        this.viewPage = viewPage;
        return this;
    }

    public KLineEvent setKCandleObjs(List<KCandleObj> kCandleObjs) {
        this.kCandleObjs = kCandleObjs;
        return this;
    }

    public void setMOptional(Optional mOptional) {
        this.mOptional = mOptional;
    }
}
