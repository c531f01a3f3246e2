/*
 * Serializable settings entry that pairs a numeric code with a view id, a name, a value, a
 * description, a checked flag and a type. It only holds data: nothing here links the code to the
 * other fields or checks any of them.
 */
package model;

import java.io.Serializable;

public class ConfigItem implements Serializable {

    /**
     * Known values for code. The numbering jumps from 6 to 11, 13 to 21 and 22 to 31. setCode does
     * not limit code to these values.
     */
    public static final int
            CODE_1 = 1,
            CODE_2 = 2,
            CODE_3 = 3,
            CODE_4 = 4,
            CODE_5 = 5,
            CODE_6 = 6,
            CODE_11 = 11,
            CODE_12 = 12,
            CODE_13 = 13,
            CODE_21 = 21,
            CODE_22 = 22,
            CODE_31 = 31,
            CODE_32 = 32;
    private int code;
    private int viewId;
    private String name;
    private String value;
    private String desc;
    /**
     * Checked state, which is false until setCheck is called.
     */
    private boolean check;
    private int type;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
