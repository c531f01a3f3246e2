package app.click;

/**
 * What each type value means, and what sourceObject holds, is set by whoever fires the event.
 */
public interface EventCallback {
    /**
     * @param type The type of the event.
     * @param sourceObject The object passed with the event.
     */
    void onEvent(int type, Object sourceObject);
}
