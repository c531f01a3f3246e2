/*
 * Delivers OptionalEvent messages to registered ProductWsListener objects. dispatchProductEvent
 * filters by visibility and by obsType, while broadcastProductEvent sends to all. Both skip a null
 * event and null listeners, and both walk the inherited observers from the last index to the
 * first.
 */
package ws.observer;

import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.obs.ObserverRegistry;

public class ProductWsObservable extends ObserverRegistry<ProductWsListener> {

    private static final String TAG = "WSLru-Socket-observable";

    public void dispatchProductEvent(OptionalEvent optionalEvent) {
        if (optionalEvent == null) {
            return;
        }

        // 从后往前遍历
        for (int i = observers.size() - 1; i >= 0; i--) {
            ProductWsListener observer = observers.get(i);
            if (observer != null) {
                // Delivery needs a non-null response and a visible listener. A hold listener then
                // gets the event only if the hold list is non-empty, and any other listener only
                // if the subscription list is. Example: empty holds and two subscriptions reach
                // subscribers only.
                if (observer != null &&
                        optionalEvent.getNettyResponse() != null &&
                        observer.getViewStatus() == ProductWsListener.STATUS_VISIBLE) {

                    // 1 持仓
                    if (ProductWsListener.TYPE_HOLD == observer.getObsType()) {
                        if (optionalEvent.getNettyResponse().getHoldList() != null
                                && !optionalEvent.getNettyResponse().getHoldList().isEmpty()) {
                            observer.onProductEvent(optionalEvent);
                        }
                    } else {
                        // 0 订阅
                        if (optionalEvent.getNettyResponse().getSubsList() != null
                                && !optionalEvent.getNettyResponse().getSubsList().isEmpty()) {
                            observer.onProductEvent(optionalEvent);
                        }
                    }
                }
            }
        }
    }

    public void broadcastProductEvent(OptionalEvent optionalEvent) {
        if (optionalEvent == null) {
            return;
        }

        // No visibility or type check here, so hidden listeners also receive the event, as do
        // events with a null response.
        for (int i = observers.size() - 1; i >= 0; i--) {
            ProductWsListener observer = observers.get(i);
            if (observer != null) {
                observer.onProductEvent(optionalEvent);
            }
        }
    }
}
