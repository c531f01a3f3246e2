/*
 * Stand-in for the chat library's server (com.landaria.echatsdk), which can't be had: its HTTP API
 * under /chatapi (answers in the library's Result envelope: errorCode 0 for success, errorMsg,
 * result) and, through ChatBayeux, its CometD channel. It keeps the apps that validated (app id ->
 * company), the visitors (anonymousId -> metaData, encryptVId, visitorId, push binding) and each
 * visitor's chat: messages and the unread count of the agent's replies.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatArea extends Area {

    /** errorCode of a refused call: the library only tells 0 (success) from any other code. */
    static final int REFUSED = 1;
    /** The largest file a visitor may upload (bytes). */
    static final long MAX_FILE_SIZE = 20L << 20;

    /** One visitor of the chat service. */
    public static final class Visitor {
        public final String visitorId;
        public final String encryptVId;
        public String anonymousId;
        public String metaData;
        public String pushInfo;
        /** The chat's messages, oldest first: each has "from" ("visitor" or "agent") and "msg". */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** Agent messages the visitor has not read. */
        public int unread;
        /** How often the visitor connected (CometD handshakes). */
        public int handshakes;
        long talkId;

        Visitor(String visitorId) {
            this.visitorId = visitorId;
            this.encryptVId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private final Map<String, Long> companies = new LinkedHashMap<>();
    private final Map<String, String> secrets = new LinkedHashMap<>();
    private final List<Visitor> visitors = new ArrayList<>();
    ChatBayeux bayeux;

    @Override
    protected void register(Routes r) {
        r.json("/chatapi/sdkValidate", call -> {
            Long company = company(call);
            if (company == null) {
                return refused("unknown app");
            }
            Map<String, Object> verified = new LinkedHashMap<>();
            verified.put("companyId", company);
            verified.put("companyVersionType", 0);
            verified.put("sdkHtmlUrl", "");
            return result(verified);
        });
        r.json("/chatapi/sdkUserBindRelation", call -> {
            if (company(call) == null || call.param("anonymousId", "").isEmpty()) {
                return refused("anonymousId and the app are required");
            }
            synchronized (this) {
                Visitor visitor = find(v -> call.param("anonymousId").equals(v.anonymousId));
                if (visitor == null) {
                    visitor = find(v -> v.anonymousId == null && v.encryptVId.equals(call.param("encryptVId")));
                }
                if (visitor == null) {
                    visitor = newVisitor();
                }
                visitor.anonymousId = call.param("anonymousId");
                visitor.metaData = call.param("metaData");
                Map<String, Object> bound = new LinkedHashMap<>();
                bound.put("encryptVId", visitor.encryptVId);
                bound.put("pushInfo", visitor.pushInfo == null ? "" : visitor.pushInfo);
                return result(bound);
            }
        });
        r.json("/chatapi/sdkruauce", call -> {
            synchronized (this) {
                Visitor visitor = company(call) == null ? null : find(v -> call.param("anonymousId", "").equals(v.anonymousId));
                if (visitor == null) {
                    return refused("no such visitor");
                }
                visitor.metaData = call.param("metaData");
                return result(null);
            }
        });
        r.json("/chatapi/sdkbindpush", call -> {
            synchronized (this) {
                Visitor visitor = company(call) == null ? null : byMetaData(call.param("metaData"));
                if (visitor == null) {
                    return refused("no visitor with this metaData");
                }
                visitor.pushInfo = call.param("pushInfo");
                return result(null);
            }
        });
        // The upload target of a visitor's file (its caller reads "successful" and result.formMap / uploadHttpsUrl).
        r.json("/chatapi/sdkguctf", call -> {
            Visitor visitor = company(call) == null ? null : byMetaData(call.param("metaData"));
            if (visitor == null) {
                visitor = find(v -> v.encryptVId.equals(call.param("encryptVId")));
            }
            if (visitor == null) {
                return refused("no such visitor");
            }
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("key", "visitor/" + visitor.visitorId + "/" + call.param("fileType", "0") + "/" + state.nextId());
            form.put("token", UUID.randomUUID().toString());
            Map<String, Object> target = new LinkedHashMap<>();
            target.put("uploadHttpsUrl", backend.baseUrl() + "/chatapi/upload");
            target.put("formMap", form);
            target.put("maxFileSize", MAX_FILE_SIZE);
            Map<String, Object> answer = result(target);
            answer.put("successful", true);
            return answer;
        });
        r.json("/chatapi/sdkLogout/1.0", call -> {
            synchronized (this) {
                Visitor visitor = company(call) == null ? null : byMetaData(call.param("metaData"));
                if (visitor == null) {
                    visitor = find(v -> v.encryptVId.equals(call.param("encryptVId")));
                }
                if (visitor == null) {
                    return refused("no such visitor");
                }
                if (call.param("pushInfo", "").equals(visitor.pushInfo)) {
                    visitor.pushInfo = null;
                }
                return result(null);
            }
        });
    }

    @Override
    protected void start() throws java.io.IOException {
        bayeux = new ChatBayeux(this);
        bayeux.start();
        for (int waited = 0; bayeux.getPort() == 0 && waited < 5000; waited += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
        }
    }

    @Override
    protected void stop() {
        try {
            bayeux.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The chat host (EChatCustoms' host): the CometD channel listens there, at /cometd. */
    public String hostUrl() {
        return "http://127.0.0.1:" + bayeux.getPort();
    }

    /** The company of the request's app: the first call of an app id registers it with its secret; a wrong secret gets none. */
    private synchronized Long company(Call call) {
        String appId = call.param("appId", "");
        String secret = call.param("appSecret", "");
        if (appId.isEmpty() || secret.isEmpty() || !secret.equals(secrets.getOrDefault(appId, secret))) {
            return null;
        }
        if (!companies.containsKey(appId)) {
            companies.put(appId, 1000 + state.nextId());
            secrets.put(appId, secret);
        }
        return companies.get(appId);
    }

    public synchronized Long company(String appId) {
        return companies.get(appId);
    }

    public interface Match {
        boolean test(Visitor visitor);
    }

    public synchronized Visitor find(Match match) {
        for (Visitor visitor : visitors) {
            if (match.test(visitor)) {
                return visitor;
            }
        }
        return null;
    }

    synchronized Visitor newVisitor() {
        Visitor visitor = new Visitor(String.valueOf(state.nextId()));
        visitors.add(visitor);
        return visitor;
    }

    private Visitor byMetaData(String metaData) {
        return metaData == null || metaData.isEmpty() ? null : find(v -> metaData.equals(v.metaData));
    }

    /** The visitor that logged in with the host app's user id; null when none did. */
    public Visitor visitor(String anonymousId) {
        return find(v -> anonymousId.equals(v.anonymousId));
    }

    static Map<String, Object> result(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errorCode", 0);
        envelope.put("errorMsg", "");
        envelope.put("result", data);
        return envelope;
    }

    static Map<String, Object> refused(String why) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errorCode", REFUSED);
        envelope.put("errorMsg", why);
        return envelope;
    }
}
