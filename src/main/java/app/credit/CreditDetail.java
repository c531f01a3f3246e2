/*
 * Serializable credit entry holding status and reward type as ints, begin and end times as longs,
 * and its type and three amounts as strings. Setters accept any value; the constants below are not
 * checked against the fields.
 */
package app.credit;

import java.io.Serializable;

public class CreditDetail implements Serializable {
    /**
     * STATUS_DONE and REWARD_TYPE_ONE are both 1, so a value is meaningful only against the
     * constants of the field it came from.
     */
    public static final int STATUS_PENDING = 0, STATUS_DONE = 1,
            REWARD_TYPE_ONE = 1, REWARD_TYPE_TWO = 2, REWARD_TYPE_THREE = 3, REWARD_TYPE_FOUR = 4;
    private int status, rewardType;
    private long beginTime, endTime;
    /**
     * Amounts are strings, so they must be parsed before arithmetic and read null until set, while
     * the times read 0.
     */
    private String type, amount, availableAmount, expireAmount;

    public String getAmount() {
        return amount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExpireAmount() {
        return expireAmount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpireAmount(String expireAmount) {
        this.expireAmount = expireAmount;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
