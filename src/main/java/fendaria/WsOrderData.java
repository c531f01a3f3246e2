/*
 * Serializable pair of strings, id and orderType, with getters, setters and a toString that quotes
 * both values.
 */
package fendaria;

import java.io.Serializable;

public class WsOrderData implements Serializable {
    private String id;
    private String orderType;

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * A null field still appears inside the quotes, e.g. an unset id prints as id='null'.
     */
    @Override
    public String toString() {
        return "HoldWsDataType4{" +
                "id='" + id + '\'' +
                ", orderType='" + orderType + '\'' +
                '}';
    }
}
