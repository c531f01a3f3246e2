/*
 * Callback receiving an untyped result, and separately a state change with a purchase-success
 * flag.
 */
package app.listener2;

public interface ResultCallback {
    void onResult(Object o);

    void onStateChanged(int state, boolean buySuccess);
}
