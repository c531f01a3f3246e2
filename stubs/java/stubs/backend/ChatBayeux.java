/*
 * Stand-in for the chat library's CometD server, which can't be had: a small Bayeux server over
 * WebSocket (Java-WebSocket) at ChatArea.hostUrl()/cometd. It answers the meta channels
 * (handshake with the library's ext, connect, subscribe to /visitor/<visitorId>, disconnect),
 * accepts the visitor's publishes on /service/visitor/event and acts on their et codes: 160 (a
 * text) is stored in the visitor's chat, acknowledged on /service/visitor/ack and answered by the
 * agent (the stand-in's own reply, made from the text) as a new message of the chat (mt 1), the
 * chat being started first (mt 604) when it wasn't; 110 (a visitor event) is stored; 106 ends the
 * chat (mt 605). After the first connect the visitor gets its ids (mt 600).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ChatBayeux extends WebSocketServer {

    static final String EVENT_CHANNEL = "/service/visitor/event";
    static final String ACK_CHANNEL = "/service/visitor/ack";
    /** bin of an agent's message: a chat message (0x04) for an open chat screen (0x08) with a notification (0x10). */
    static final int BIN_AGENT_MESSAGE = 0x04 | 0x08 | 0x10;

    private static final Gson GSON = new Gson();
    private final ChatArea area;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final String clientId = UUID.randomUUID().toString();
        ChatArea.Visitor visitor;
        Long companyId;
        String subscription;
        boolean connected;
    }

    ChatBayeux(ChatArea area) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.area = area;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        sessions.put(conn, new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session session = sessions.get(conn);
        List<Map<String, Object>> messages = GSON.fromJson(text.trim().startsWith("[") ? text : "[" + text + "]",
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> message : messages) {
            String channel = String.valueOf(message.get("channel"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("channel", channel);
            reply.put("id", message.get("id"));
            reply.put("successful", true);
            reply.put("clientId", session.clientId);
            if ("/meta/handshake".equals(channel)) {
                handshake(session, message.get("ext") instanceof Map ? (Map<?, ?>) message.get("ext") : Collections.emptyMap());
                reply.put("version", "1.0");
                reply.put("supportedConnectionTypes", Collections.singletonList("websocket"));
                reply.put("advice", advice());
                send(conn, reply);
            } else if ("/meta/connect".equals(channel)) {
                reply.put("advice", advice());
                send(conn, reply);
                if (!session.connected) {
                    session.connected = true;
                    Map<String, Object> ids = event("600", session, 0);
                    ids.put("visitorId", session.visitor.visitorId);
                    ids.put("encryptVId", session.visitor.encryptVId);
                    deliver(conn, session, EVENT_CHANNEL, ids);
                }
            } else if ("/meta/subscribe".equals(channel)) {
                session.subscription = String.valueOf(message.get("subscription"));
                reply.put("subscription", session.subscription);
                send(conn, reply);
            } else if (channel.startsWith("/meta/")) {
                send(conn, reply);
            } else {
                send(conn, reply);
                if (message.get("data") instanceof Map) {
                    act(conn, session, (Map<?, ?>) message.get("data"));
                }
            }
        }
    }

    /** The visitor of the handshake's ext: by its metaData (a logged-in user), else its encrypted id, else a new anonymous one. */
    private void handshake(Session session, Map<?, ?> ext) {
        String metaData = text(ext.get("metaData"));
        String encryptVId = text(ext.get("encryptVId"));
        ChatArea.Visitor visitor = metaData.isEmpty() ? null : area.find(v -> metaData.equals(v.metaData));
        if (visitor == null && !encryptVId.isEmpty()) {
            visitor = area.find(v -> encryptVId.equals(v.encryptVId));
        }
        session.visitor = visitor != null ? visitor : area.newVisitor();
        synchronized (area) {
            session.visitor.handshakes++;
        }
        session.companyId = area.company(text(ext.get("appId")));
    }

    private void act(WebSocket conn, Session session, Map<?, ?> data) {
        String et = text(data.get("et"));
        ChatArea.Visitor visitor = session.visitor;
        if ("160".equals(et)) {
            String msg = text(data.get("msg"));
            Map<String, Object> agent;
            boolean started;
            synchronized (area) {
                started = visitor.talkId == 0;
                if (started) {
                    visitor.talkId = area.state.nextId();
                }
                visitor.messages.add(stored("visitor", msg));
                visitor.unread = 0;
                agent = stored("agent", "We got your message: " + msg);
                visitor.messages.add(agent);
                visitor.unread++;
            }
            if (started) {
                deliver(conn, session, EVENT_CHANNEL, event("604", session, 0));
            }
            Map<String, Object> ack = event("160", session, 0);
            ack.put("mid", visitor.messages.size() - 1);
            deliver(conn, session, ACK_CHANNEL, ack);
            Map<String, Object> reply = event("1", session, BIN_AGENT_MESSAGE);
            reply.put("mid", visitor.messages.size());
            reply.put("msg", agent.get("msg"));
            deliver(conn, session, EVENT_CHANNEL, reply);
        } else if ("110".equals(et)) {
            synchronized (area) {
                Map<String, Object> event = stored("visitor", "");
                event.put("visEvt", data.get("visEvt"));
                visitor.messages.add(event);
            }
        } else if ("106".equals(et) && visitor.talkId != 0) {
            deliver(conn, session, EVENT_CHANNEL, event("605", session, 0));
            synchronized (area) {
                visitor.talkId = 0;
            }
        }
    }

    /** Sends a message of the visitor's chat (mt, with its fields) to the visitor where it is connected, the chat started first (mt 604) when it wasn't. */
    void push(ChatArea.Visitor visitor, String mt, Map<String, Object> fields) {
        boolean started;
        synchronized (area) {
            started = visitor.talkId == 0;
            if (started) {
                visitor.talkId = area.state.nextId();
            }
        }
        sessions.forEach((conn, session) -> {
            if (session.visitor == visitor && session.connected) {
                if (started) {
                    deliver(conn, session, EVENT_CHANNEL, event("604", session, 0));
                }
                Map<String, Object> message = event(mt, session, 0);
                message.putAll(fields);
                deliver(conn, session, EVENT_CHANNEL, message);
            }
        });
    }

    private static Map<String, Object> stored(String from, String msg) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("from", from);
        message.put("msg", msg);
        message.put("tm", System.currentTimeMillis());
        return message;
    }

    /** A message of the chat server (BaseMessage's fields) for the session's visitor and company. */
    private static Map<String, Object> event(String mt, Session session, int bin) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("mt", mt);
        event.put("bin", bin);
        event.put("companyId", session.companyId == null ? 0 : session.companyId);
        event.put("talkId", String.valueOf(session.visitor.talkId));
        event.put("talkType", 1);
        event.put("staffId", 1);
        event.put("tm", System.currentTimeMillis());
        return event;
    }

    /** Sends to the visitor: on its own channel once it subscribed to it, else on the channel given. */
    private void deliver(WebSocket conn, Session session, String channel, Map<String, Object> data) {
        Map<String, Object> message = new LinkedHashMap<>();
        boolean own = ("/visitor/" + session.visitor.visitorId).equals(session.subscription) && EVENT_CHANNEL.equals(channel);
        message.put("channel", own ? session.subscription : channel);
        message.put("data", data);
        send(conn, message);
    }

    private static Map<String, Object> advice() {
        Map<String, Object> advice = new LinkedHashMap<>();
        advice.put("reconnect", "retry");
        advice.put("interval", 3000);
        advice.put("timeout", 0);
        return advice;
    }

    private static void send(WebSocket conn, Map<String, Object> message) {
        if (conn.isOpen()) {
            conn.send(GSON.toJson(Collections.singletonList(message)));
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
