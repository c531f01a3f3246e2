/*
 * Sends Bayeux messages as JSON frames over one OkHttp WebSocket and routes replies back, guarding
 * with one lock both the listeners awaiting replies by message id and the frames queued until the
 * socket opens.
 */
package org.cometd.websocket.client.okhttp;

import org.cometd.bayeux.Message;
import org.cometd.client.transport.ClientTransport;
import org.cometd.client.transport.MessageClientTransport;
import org.cometd.client.transport.TransportListener;

import java.io.EOFException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for CometD's OkHttp WebSocket transport (not served by Maven Central here): carries
 * Bayeux messages over an OkHttp WebSocket to the client's URL. The
 * socket opens on the first send; messages sent before it is open are queued. A reply goes to the
 * listener of the message with the same id; any other incoming message goes to the listener set
 * with setMessageTransportListener. A failed or closed socket fails every message still waiting
 * for its reply.
 */
public class OkHttpWebSocketTransport extends ClientTransport implements MessageClientTransport {
    public static final String NAME = "websocket";
    public static final String PREFIX = "ws";

    private final OkHttpClient okHttpClient;
    private final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    private final List<String> queue = new ArrayList<>();
    private TransportListener messageListener;
    private WebSocket webSocket;
    private boolean open;

    private static final class Exchange {
        final TransportListener listener;
        final Message message;

        Exchange(TransportListener listener, Message message) {
            this.listener = listener;
            this.message = message;
        }
    }

    public OkHttpWebSocketTransport(Map<String, Object> options, OkHttpClient okHttpClient) {
        this(null, options, okHttpClient);
    }

    public OkHttpWebSocketTransport(String url, Map<String, Object> options, OkHttpClient okHttpClient) {
        super(NAME, url, options);
        this.okHttpClient = okHttpClient;
        setOptionPrefix(PREFIX);
    }

    @Override
    public void setMessageTransportListener(TransportListener listener) {
        this.messageListener = listener;
    }

    @Override
    public boolean accept(String version) {
        return true;
    }

    @Override
    public void send(TransportListener listener, List<Message.Mutable> messages) {
        String json = generateJSON(messages);
        WebSocket socket;
        synchronized (this) {
            for (Message.Mutable message : messages) {
                if (message.getId() != null) {
                    // No timer is set on an exchange here, so a reply that never comes leaves it
                    // waiting until the socket fails or closes; CometD's own transports expire
                    // such messages after maxNetworkDelay.
                    exchanges.put(message.getId(), new Exchange(listener, message));
                }
            }
            if (webSocket == null) {
                webSocket = connect();
            }
            socket = open ? webSocket : null;
            if (socket == null) {
                queue.add(json);
            }
        }
        listener.onSending(messages);
        if (socket != null && !socket.send(json)) {
            fail(socket, new EOFException("websocket closed"));
        }
    }

    private WebSocket connect() {
        // OkHttp takes http(s) and ws(s) urls alike for a WebSocket.
        Request request = new Request.Builder().url(getURL()).build();
        return okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                List<String> pending;
                synchronized (OkHttpWebSocketTransport.this) {
                    if (socket != webSocket) {
                        return;
                    }
                    open = true;
                    pending = new ArrayList<>(queue);
                    queue.clear();
                }
                for (String json : pending) {
                    socket.send(json);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                received(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                fail(socket, new EOFException("websocket closed " + code + " " + reason));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                fail(socket, t);
            }
        });
    }

    private void received(String text) {
        List<Message.Mutable> messages;
        try {
            messages = parseMessages(text);
        } catch (ParseException e) {
            fail(webSocket, e);
            return;
        }
        Map<TransportListener, List<Message.Mutable>> replies = new LinkedHashMap<>();
        List<Message.Mutable> others = new ArrayList<>();
        synchronized (this) {
            for (Message.Mutable message : messages) {
                Exchange exchange = message.getId() != null && (message.isMeta() || message.isPublishReply())
                        ? exchanges.remove(message.getId()) : null;
                if (exchange != null) {
                    replies.computeIfAbsent(exchange.listener, l -> new ArrayList<>()).add(message);
                } else {
                    others.add(message);
                }
            }
        }
        for (Map.Entry<TransportListener, List<Message.Mutable>> entry : replies.entrySet()) {
            entry.getKey().onMessages(entry.getValue());
        }
        TransportListener listener = messageListener;
        if (!others.isEmpty() && listener != null) {
            listener.onMessages(others);
        }
    }

    private void fail(WebSocket socket, Throwable failure) {
        List<Exchange> failed;
        synchronized (this) {
            if (socket != null && socket != webSocket) {
                return;
            }
            webSocket = null;
            open = false;
            queue.clear();
            failed = new ArrayList<>(exchanges.values());
            exchanges.clear();
        }
        Map<TransportListener, List<Message>> byListener = new LinkedHashMap<>();
        for (Exchange exchange : failed) {
            byListener.computeIfAbsent(exchange.listener, l -> new ArrayList<>()).add(exchange.message);
        }
        for (Map.Entry<TransportListener, List<Message>> entry : byListener.entrySet()) {
            entry.getKey().onFailure(failure, entry.getValue());
        }
    }

    @Override
    public void abort() {
        WebSocket socket;
        synchronized (this) {
            socket = webSocket;
        }
        if (socket != null) {
            socket.cancel();
        }
        fail(socket, new EOFException("aborted"));
    }

    @Override
    public void terminate() {
        WebSocket socket;
        synchronized (this) {
            socket = webSocket;
        }
        if (socket != null) {
            socket.close(1000, "terminate");
        }
        fail(socket, new EOFException("terminated"));
        super.terminate();
    }
}
