/*
 * One option inside an OptionGroup: a label, a value, a type string and two flags. The other flag
 * and type are set independently, so other=true with type "1" can be stored. Keeping them in step,
 * as the note on other asks, is up to the caller.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/* 选项组参数 */
public class SelectOption implements Serializable {

    /**
     * Only "1" and "3" are named; no constant exists for "2".
     */
    public static final String OPTION_TYPE_1 = "1";  // 选项类型 - 默认
    public static final String OPTION_TYPE_3 = "3";  // 选项类型 - 其他（输入框）

    private String label;
    private String type;    // 选项类型
    private String value;
    private boolean other;  // 是否是输入框，也对应的是type=3
    private boolean select;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean getOther() {
        return other;
    }

    public boolean getSelect() {
        return select;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
