package remind;

import java.io.Serializable;

/**
 * A price / opportunity reminder push (send types 111-113): the product (exchange, code, contract
 * code), the reminder type and the rate that triggered it.
 */
public class RemindNotice implements Serializable {
    private String excode;
    private String code;
    private String contractCode;
    private int remindType;
    private int rate;

    public String getExcode() {
        return excode;
    }

    public String getCode() {
        return code;
    }

    public String getContractCode() {
        return contractCode;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getRate() {
        return rate;
    }
}
