/*
 * Three hooks: a refresh, a new selected index position, and a text message.
 */
package cyvaro;

public interface TradeCallback {
    void onRefresh();

    void onIndexChanged(int position);

    void onMessage(String message);
}
