/*
 * Wraps one integer option-share value, set at construction and changeable later.
 */
package app.share;

import java.io.Serializable;

public class ShareOptionState implements Serializable {
    public ShareOptionState(int isOptShare) {
        this.isOptShare = isOptShare;
    }

    /**
     * An int rather than a boolean, so values other than 0 and 1 are possible.
     */
    private int isOptShare;

    public int getIsOptShare() {
        return isOptShare;
    }

    public void setIsOptShare(int isOptShare) {
        this.isOptShare = isOptShare;
    }
}
