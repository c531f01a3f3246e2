package connection;

import socket.SocketConnection;

/**
 * Base of a socket connection that runs on a message handler: the three timer messages it posts
 * to itself, and the SocketConnection calls expressed through the few steps each connection
 * implements (start, write codes, stop writing, open state, endpoint index).
 */
public abstract class SocketConnectionBase implements SocketConnection {

    /** Sends a heartbeat and checks that responses still arrive. */
    protected static final int MSG_HEARTBEAT = 1;
    /** Checks whether quotes stopped arriving. */
    protected static final int MSG_TIMEOUT_CHECK = 2;
    /** Tries to reconnect after a failure. */
    protected static final int MSG_RECONNECT = 3;

    /** Reads the configuration of the endpoint and opens the connection. */
    public abstract void initConnect();

    /** Opens the connection the first time, or reconnects it when it is not open. */
    public abstract void start2();

    /** Sends the codes to subscribe. */
    public abstract void writeCodes(String codes);

    /** Sends the request that stops all pushes. */
    public abstract void stopWrite();

    /** Called once the connection is open. */
    public abstract void onConnected();

    public abstract void setIndex(int index);

    /** The status code of the last close, or null when none is known. */
    public abstract Integer getStatusCode();

    public abstract boolean isConnecting();

    public abstract boolean isInited();

    public abstract boolean isOpen();

    @Override
    public void connect() {
        start2();
    }

    @Override
    public void subscribe(String codes) {
        writeCodes(codes);
    }

    @Override
    public void unsubscribeAll() {
        stopWrite();
    }

    @Override
    public boolean isRunning() {
        return isOpen() || isConnecting();
    }

    @Override
    public boolean isActive() {
        return isOpen() && isInited();
    }

    @Override
    public int getSocketIndex() {
        return getIndex();
    }

    @Override
    public void setSocketIndex(int index) {
        setIndex(index);
    }
}
