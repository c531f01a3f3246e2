/*
 * Hands each non-null WsHoldEvent to every registered non-null HoldWsListener, holding the
 * inherited observers lock for the whole pass.
 */
package ws.observer;

import com.brilaria.xtrendlite.obs.ObserverRegistry;
import fendaria.WsHoldEvent;

public class HoldWsObservable extends ObserverRegistry<HoldWsListener> {

    public void dispatchHoldWsEvent(WsHoldEvent holdWsEvent) {
        if(holdWsEvent == null) {
            return;
        }

        synchronized (observers) {
            // 从后往前遍历
            for (int i = observers.size() - 1; i >= 0; i--) {
                HoldWsListener observer = observers.get(i);
                if (observer != null) {
                    observer.onHoldWsEvent(holdWsEvent);
                }
            }
        }
    }
}
