/*
 * Describes a labelled group of options: a type string naming its layout, the list of SelectOption
 * entries and a selected flag for the group itself. The type constants are strings, so matching
 * needs equals.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;
import java.util.List;

/* 选项组参数 */
public class OptionGroup implements Serializable {

    public static final String GROUP_TYPE_1 = "1";  // 默认类型
    public static final String GROUP_TYPE_2 = "2";  // 两边对齐类型
    public static final String GROUP_TYPE_3 = "3";  // 单选类型
    /**
     * Still a usable compile-time constant; the annotation only makes each use of it raise a
     * deprecation warning.
     */
    @Deprecated
    public static final String GROUP_TYPE_4 = "4";  // 其它类型：只有一个其它可选择（全英文输入框）

    private String label;
    private String type;
    private List<SelectOption> list;
    /**
     * The group's own flag is separate from each SelectOption's select flag; setting one leaves
     * the others unchanged.
     */
    private boolean select;

    public String getLabel() {
        return label;
    }

    public List<SelectOption> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public boolean getSelect() {
        return select;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<SelectOption> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }
}
