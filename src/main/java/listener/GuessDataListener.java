package listener;

/**
 * Hands data from the guess screen's fragment to whoever hosts it.
 */
public interface GuessDataListener<T> {
    void onDataReceived(T data);
}
