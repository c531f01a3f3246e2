/*
 * Describes a placard to share: integer width and height, float current and maximum sizes, and the
 * path of its file. Every setter returns this, so a config is built by chaining calls. No field
 * has an initializer, so any size not set stays 0 and the path stays null.
 */
package app.share;

import java.io.Serializable;

public class PlacardConfig implements Serializable{
    private int width;
    private int height;
    /**
     * Maximum sizes hold an upper bound separate from bWidth and bHeight; this class stores both
     * and enforces no relation between them.
     */
    private float maxBWidth;
    private float maxBHeight;
    /**
     * Unlike the 88 default in ButtonConfig, these start at 0.
     */
    private float bWidth;
    private float bHeight;
    /**
     * Null until setPlacardPath is called.
     */
    private String placardPath;

    public int getHeight() {
        return height;
    }

    public float getMaxBHeight() {
        return maxBHeight;
    }

    public float getMaxBWidth() {
        return maxBWidth;
    }

    public String getPlacardPath() {
        return placardPath;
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
     * Returns this so calls chain, for example setWidth(720).setHeight(1280).
     */
    public PlacardConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public PlacardConfig setMaxBHeight(float maxBHeight) {
        this.maxBHeight = maxBHeight;
        return this;
    }

    public PlacardConfig setMaxBWidth(float maxBWidth) {
        this.maxBWidth = maxBWidth;
        return this;
    }

    public PlacardConfig setPlacardPath(String placardPath) {
        this.placardPath = placardPath;
        return this;
    }

    public PlacardConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public PlacardConfig setBHeight(float bHeight) {
        this.bHeight = bHeight;
        return this;
    }

    public PlacardConfig setBWidth(float bWidth) {
        this.bWidth = bWidth;
        return this;
    }
}
