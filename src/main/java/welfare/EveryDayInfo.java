package welfare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The daily benefit: its rewards, cash and dollar bonus amounts, claim status and the key used to claim; type tells the page that shows it.
 */
public class EveryDayInfo implements Serializable {
    private int type;
    private List<EveryDayBenefit> benefits;
    private String cashAmount;
    private String dollarBonus;
    private int status;
    private String welfareKey;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<EveryDayBenefit> getBenefits() {
        return benefits == null ? new ArrayList<>() : benefits;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getDollarBonus() {
        return dollarBonus;
    }

    public int getStatus() {
        return status;
    }

    public String getWelfareKey() {
        return welfareKey;
    }
}
