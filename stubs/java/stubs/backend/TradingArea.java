/*
 * Stand-in for the app's backend, which can't be had: CFD trading: positions, pending orders, closes, history, trade settings and the hold socket.
 */
package stubs.backend;

public class TradingArea extends Area {

    @Override
    protected void register(Routes r) {
    }
}
