/*
 * Serializable holder for an action entry: a numeric id, a description and a type. The TYPE_
 * constants give the values 1 to 3, but setType accepts any int and stores it unchecked.
 */
package model;

import java.io.Serializable;

public class ActionItem implements Serializable {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private long id;
    private String desc;
    private int type;

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
