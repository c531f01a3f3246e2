/*
 * Holds three Strings, a code, draw data and a draw key, each null until its setter runs, with no
 * checks or conversion applied.
 */
package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;

public class SyncDrawTypeQueryObj implements Serializable {
    private String code ;
    private String drawData ;
    private String drawKey ;

    public String getCode() {
        return code;
    }

    public String getDrawData() {
        return drawData;
    }

    public String getDrawKey() {
        return drawKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setDrawKey(String drawKey) {
        this.drawKey = drawKey;
    }
}
