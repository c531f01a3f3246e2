package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * The large-trade cashback offer: id, type (1 credit, else cash), amount and the time left (ms).
 */
public class LargeScaleTradeInfo implements Serializable {
    private long id;
    private int type;
    private String amount;
    private long countdownMillis;
    private long remainTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public long getCountdownMillis() {
        return countdownMillis;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
