package app.reminder;

import java.io.Serializable;

/**
 * A quotation (price reminder) notice: product name and symbol, the message and when it was sent.
 */
public class RedeemCode implements Serializable {
    private String name;
    private String symbol;
    private String content;
    private long createTime;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
