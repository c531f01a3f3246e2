/*
 * Enum pairing each H5 type with an int code and a message; TYPE_ABOUT is the only constant, with
 * code 1.
 */
package app.h5.model;

public enum H5Type {
    TYPE_ABOUT(1, "关于你");

    private int LocalH5Type;
    private String typeMsg;

    H5Type(int h5Type, String msg) {
        LocalH5Type = h5Type;
        typeMsg = msg;
    }

    public int getLocalH5Type() {
        return LocalH5Type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    /**
     * The setters change the shared enum constant itself, so every user of TYPE_ABOUT sees the new
     * value.
     */
    public H5Type setLocalH5Type(int localH5Type) {
        LocalH5Type = localH5Type;
        return this;
    }

    public H5Type setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
        return this;
    }
}
