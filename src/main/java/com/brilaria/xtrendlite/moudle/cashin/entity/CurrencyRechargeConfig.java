/*
 * Adds recharge packages and pay methods to the currency code, name and symbol inherited from
 * CurrencyInfo.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the superclass is already serializable, its three fields are written along with the two
 * lists declared here.
 */
public class CurrencyRechargeConfig extends CurrencyInfo implements Serializable {

    private List<RechargePackage> packages;
    private List<PayMethod> payTypes;

    public List<RechargePackage> getPackages() {
        return packages;
    }

    public List<PayMethod> getPayTypes() {
        return payTypes;
    }

    public void setPackages(List<RechargePackage> packages) {
        this.packages = packages;
    }

    public void setPayTypes(List<PayMethod> payTypes) {
        this.payTypes = payTypes;
    }

}
