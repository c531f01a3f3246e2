/*
 * Holds two PayPal account URL strings, one for a file and one for an image. Each is set and read
 * on its own, and neither is checked for format.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PayPalAccount implements Serializable {
    private String payPalAccountFileUrl;
    private String payPalAccountImageUrl;

    public String getPayPalAccountFileUrl() {
        return payPalAccountFileUrl;
    }

    public String getPayPalAccountImageUrl() {
        return payPalAccountImageUrl;
    }

    public void setPayPalAccountFileUrl(String fileUrl) {
        payPalAccountFileUrl = fileUrl;
    }

    public void setPayPalAccountImageUrl(String imageUrl) {
        payPalAccountImageUrl = imageUrl;
    }
}
