/*
 * Base for receivers of product OptionalEvent messages. It carries a tag, an obsType that chooses
 * between hold and subscription data, and a viewStatus that
 * ProductWsObservable.dispatchProductEvent checks before delivery.
 */
package ws.observer;

import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;

public abstract class ProductWsListener {

    public static final int TYPE_SUBSCRIBE = 0; // 订阅websocket消息
    public static final int TYPE_HOLD = 1; // 持仓websocket消息

    public static final int STATUS_VISIBLE = 0;
    public static final int STATUS_HIDDEN = 1;

    private boolean pending;

    // TAG
    private String tag;

    // websocket消息类型， 0为订阅列表，1为持仓列表，
    private int obsType = 0;

    //observer viewStatus，0: 可见，1: 无感
    private int viewStatus = 0;



    /**
     * Hidden listeners are skipped by dispatchProductEvent but still reached by
     * broadcastProductEvent.
     */
    public void setVisible(boolean visible) {
        if(visible) {
            viewStatus = STATUS_VISIBLE;
        } else {
            viewStatus = STATUS_HIDDEN;
        }
    }

    public ProductWsListener(String tag) {
        this.tag = tag;
    }

    /**
     * dispatchProductEvent treats any obsType other than TYPE_HOLD as a subscription listener.
     */
    public ProductWsListener(String tag, int obsType) {
        this.tag = tag;
        this.obsType = obsType;
    }


    public int getObsType() {
        return obsType;
    }

    public String getTag() {
        return tag;
    }


    public abstract void onProductEvent(OptionalEvent productEvent);

    public void setObsType(int obsType) {
        this.obsType = obsType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * Accepts any int, but only STATUS_VISIBLE (0) allows delivery, so a value such as 5 hides the
     * listener just as STATUS_HIDDEN does.
     */
    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }
}
