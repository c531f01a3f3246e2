/*
 * Mutable holder pairing a code String with a show-add flag. The constructor sets both, and the
 * setters can replace either one on its own.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class AddCodeEvent {
    boolean isShowAdd;
    String code;
    public AddCodeEvent(boolean isShowAdd,String code){
        this.isShowAdd=isShowAdd;
        this.code=code;
    }
    public String getCode() {
        return code;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }
}
