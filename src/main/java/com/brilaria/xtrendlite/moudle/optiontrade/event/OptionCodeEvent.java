/*
 * Wraps one code string, which the public field and the accessors read and write directly.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

public class OptionCodeEvent {
    public String code;

    public OptionCodeEvent(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
