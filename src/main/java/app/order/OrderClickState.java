/*
 * Keeps serializable click state for an order list: the clicked position, the first credit show
 * position, a show flag, the ids of clicked orders and the full order id list.
 */
package app.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderClickState implements Serializable {
    private int clickPosition;
    private int firstCreditShowPosition;
    private List<String> clickOrderIds;
    private List<String> orderIds;
    private boolean clickShow;


    public OrderClickState() {
        // clickOrderIds starts as an empty list so its getter returns non-null until a null is
        // set, while orderIds stays null until setOrderIds is called.
        clickOrderIds = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so a caller adding ids changes this object's state.
     */
    public List<String> getClickOrderIds() {
        return clickOrderIds;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public int getFirstCreditShowPosition() {
        return firstCreditShowPosition;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public boolean getClickShow() {
        return clickShow;
    }

    public void setClickOrderIds(List<String> clickOrderIds) {

        // Stores the given reference, not a copy, so later changes to the caller's list show up
        // here.
        this.clickOrderIds = clickOrderIds;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setClickShow(boolean clickShow) {
        this.clickShow = clickShow;
    }

    public void setFirstCreditShowPosition(int firstCreditShowPosition) {
        this.firstCreditShowPosition = firstCreditShowPosition;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

}
