/*
 * Single-method callback that delivers one text string to its implementer.
 */
package app.listener2;

public interface TextListener {
    void onText(String text);
}
