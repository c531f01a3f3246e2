/*
 * Serializable record of one credit use, holding contract code, price, remark, buy type, profit or
 * loss and used amount as strings, and the use time as a long.
 */
package app.credit;

import java.io.Serializable;

public class CreditUsageRecord implements Serializable {
    /**
     * Price and amount strings must be parsed before arithmetic, and each is null until set.
     */
    private String contactCode, productPrice, remark, buyType, pl,
            usedAmount;
    private long useTime;

    public String getBuyType() {
        return buyType;
    }

    public String getContactCode() {
        return contactCode;
    }

    /**
     * The field pl is reached only through getProfitLoss and setProfitLoss, so the accessor name
     * differs from the field name.
     */
    public String getProfitLoss() {
        return pl;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getRemark() {
        return remark;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setProfitLoss(String pl) {
        this.pl = pl;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }
}
