/*
 * Describes a button for a share layout as a chain of fluent setters: a layout and button id,
 * integer width and height, a background resource, and float sizes bWidth and bHeight. Each setter
 * returns this, so a whole config can be built in one expression.
 */
package app.share;

import java.io.Serializable;

public final class ButtonConfig implements Serializable{
    //布局id
    private int layoutId;
    //按钮id
    private long id;
    /**
     * Width and height start at 0 unless set.
     */
    private int width;
    private int height;
    private int buttonBgRes;
    /**
     * Unlike width and height, the float sizes default to 88 each, so a config built without
     * setBWidth or setBHeight still reports 88.
     */
    private float bWidth = 88;
    private float bHeight = 88;

    public int getButtonBgRes() {
        return buttonBgRes;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getWidth() {
        return width;
    }

    public float getBHeight() {
        return bHeight;
    }

    public float getBWidth() {
        return bWidth;
    }

    /**
     * Returns this for chaining, like every setter in this class.
     */
    public ButtonConfig setButtonBgRes(int buttonBgRes) {
        this.buttonBgRes = buttonBgRes;
        return this;
    }

    public ButtonConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public ButtonConfig setId(long id) {
        this.id = id;
        return this;
    }

    public ButtonConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public ButtonConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public ButtonConfig setBHeight(float bHeight) {
        this.bHeight = bHeight;
        return this;
    }

    public ButtonConfig setBWidth(float bWidth) {
        this.bWidth = bWidth;
        return this;
    }
}
