/*
 * Holds one reward as plain serializable values: getters for every field, setters only for id,
 * award type, award amount and device token. Amounts, including the deposit condition, are kept as
 * strings, so a caller that compares or adds them has to parse them first.
 */
package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * One reward: type (0, 1, 11 large-trade credit, 12 large-trade cash), name and amount, the deposit it needs, texts, image and the claim identifiers.
 */
public class EveryDayBenefit implements Serializable {
    private long id;
    private int awardType;
    private String awardName;
    private String awardAmount;
    private String conditionAmount;
    private String currencySymbol;
    private String desc;
    private String imageUrl;
    /**
     * One of the four fields with a setter, so a token can be attached after the other values are
     * filled.
     */
    private String deviceToken;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAwardName() {
        return awardName;
    }

    /**
     * A string, not a number, so the text keeps the exact form it arrived in.
     */
    public String getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getConditionAmount() {
        return conditionAmount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
