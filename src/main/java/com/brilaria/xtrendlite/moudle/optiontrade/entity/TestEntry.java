/*
 * Serializable pair of an image string and a canTest flag. The flag is false until set, and the
 * image stays null until set.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class TestEntry implements Serializable {

    private String image;
    private boolean canTest;

    public String getImage() {
        return image;
    }

    public boolean isCanTest() {
        return canTest;
    }

    public void setCanTest(boolean canTest) {
        this.canTest = canTest;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
