package callback;

/**
 * Market information handed to ProductSelectFragment with its market code; the fragment only
 * keeps it for the screen that opened it.
 */
public interface PendingCallback {
}
