/*
 * Single no-argument hook that a click source calls on its listener.
 */
package callbacks;

public interface ClickCallback {
    void onClick();
}
