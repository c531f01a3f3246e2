package app.reminder;

import java.io.Serializable;

/**
 * A quotation (price reminder) notice: product name and symbol, the message and when it was sent.
 */
public class RedeemCode implements Serializable {
    /** The notice's own id; the newest one seen is kept as the last id for the unread counts. */
    private long id;
    private String name;
    private String symbol;
    private String content;
    private long createTime;

    public long getId() {
        return id;
    }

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
