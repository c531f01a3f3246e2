/*
 * Callback base for receivers of WsHoldEvent, which HoldWsObservable delivers.
 */
package ws.observer;

import fendaria.WsHoldEvent;

public abstract class HoldWsListener {

    public abstract void onHoldWsEvent(WsHoldEvent holdWsEvent);
}
