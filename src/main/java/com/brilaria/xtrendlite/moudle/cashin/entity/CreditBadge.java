/*
 * Serializable holder for a credit amount shown as text and an icon string for the recharge page.
 * Both fields are package-private, so same-package code can read them without the accessors.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 *     creditAmount: 代币数量(文案)
 *     icon: 充值页面的icon(图片)
 */
public class CreditBadge implements Serializable {
    String creditAmount;
    String icon;

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getIcon() {
        return icon;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
