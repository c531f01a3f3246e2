package app.reminder;

import java.io.Serializable;

/**
 * A system notice, mostly about withdrawals: type, withdrawal id, order number, amount and pay system type, texts and link.
 */
public class CashOutMessage implements Serializable {
    /** The notice's own id; the newest one seen is kept as the last id for the unread counts. */
    private long id;
    private int type;
    private String title;
    private String content;
    private String remark;
    private String url;
    private long cashOutId;
    private String cashOutOrderNum;
    private String cashOutAmount;
    private int systemType;
    private long createTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public long getCashOutId() {
        return cashOutId;
    }

    public String getCashOutOrderNum() {
        return cashOutOrderNum;
    }

    public String getCashOutAmount() {
        return cashOutAmount;
    }

    public int getSystemType() {
        return systemType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
