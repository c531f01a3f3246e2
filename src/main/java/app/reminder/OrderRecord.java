package app.reminder;

import java.io.Serializable;

/**
 * A trade notice: the order (id, type 0 closed, 1 pending, 2..6 other events), its product, result and link.
 */
public class OrderRecord implements Serializable {
    /** The notice's own id; the newest one seen is kept as the last id for the unread counts. */
    private long id;
    private long orderId;
    private int orderType;
    private String excode;
    private String productCode;
    private String productName;
    private String productIcon;
    private String profitLoss;
    private String content;
    private String link;
    private long createTime;

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getExcode() {
        return excode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public long getCreateTime() {
        return createTime;
    }
}
