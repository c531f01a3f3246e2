/*
 * Describes an empty screen either by a numeric type or by an image URL.
 */
package app.share;

import java.io.Serializable;

public class EmptyState implements Serializable {
    public EmptyState(int emptyType) {
        this.emptyType = emptyType;
    }

    /**
     * Sentinel value -1 for when no empty type applies.
     */
    public static final int NO_EMPTY_TYPE = -1;
    private String imgUrl;
    private int emptyType;

    /**
     * Sets emptyType to 0, not NO_EMPTY_TYPE, so an image-based state reads back as type 0.
     */
    public EmptyState(String imgUrl) {
        this.imgUrl = imgUrl;
        this.emptyType = 0;
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
