/*
 * Callback for choosing an item by position, or for cancelling the choice.
 */
package app.listener2;

public interface SelectionListener {
    void onSelect(int pos);

    void onCancel();
}
