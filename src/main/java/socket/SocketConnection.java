package socket;

/**
 * One long-lived quote or hold connection as the socket managers drive it: open it, subscribe the
 * product codes it should push, drop the subscriptions, and close it. Each connection knows its
 * index among the configured endpoints.
 */
public interface SocketConnection {

    /** Opens the connection, or reconnects one that was opened before. */
    void connect();

    /** Tries again to open a connection that dropped. */
    void reconnect();

    /** Closes the connection and stops its timers. */
    void close();

    /** Asks the server to push the given codes (comma separated). */
    void subscribe(String codes);

    /** Asks the server to stop pushing. */
    void unsubscribeAll();

    /** True while the connection is open or still being opened. */
    boolean isRunning();

    /** True while the connection is open and set up. */
    boolean isActive();

    /** True while the underlying socket is open. */
    boolean isConnected();

    /** The endpoint index this connection uses. */
    int getIndex();

    int getSocketIndex();

    void setSocketIndex(int index);
}
