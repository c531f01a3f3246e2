/*
 * Carries the source string of a list refresh request. The source is given at construction and can
 * be replaced by the setter, and toString prints it quoted for logging.
 */
package com.brilaria.xtrendlite.moudle.market.events;

import java.io.Serializable;

/**
 * 刷新列表
 */
public class RefreshListEvent implements Serializable {

    private String source;  //刷新来源

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RefreshListEvent(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "RefreshListEvent{" +
                "source='" + source + '\'' +
                '}';
    }
}
