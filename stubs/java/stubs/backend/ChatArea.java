/*
 * Stand-in for the chat library's server (com.landaria.echatsdk), which can't be had: its HTTP API
 * under /chatapi (answers in the library's Result envelope: errorCode 0 for success, errorMsg,
 * result) and, through ChatBayeux, its CometD channel. It keeps the apps that validated (app id ->
 * company), the visitors (anonymousId -> metaData, encryptVId, visitorId, push binding) and each
 * visitor's chat: messages and the unread count of the agent's replies. Files a visitor uploads
 * (images of the chat, log archives) go to the upload target sdkguctf issues (/chatapi/upload, a
 * multipart form with the issued key and token) and are kept per visitor; an image is then
 * confirmed in the chat (mt 865), a log archive related to the visitor by /chatapi/sdkrelatelog.
 * It is also the library's log server (/logupload/sys/oss/logs/...), keeping each device's logs.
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
        /** The files the visitor uploaded, by the key sdkguctf issued. */
        public final Map<String, Upload> files = new LinkedHashMap<>();
        long talkId;

        Visitor(String visitorId) {
            this.visitorId = visitorId;
            this.encryptVId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** A file's upload target as sdkguctf issued it, and the file once uploaded there. */
    public static final class Upload {
        final Visitor visitor;
        final String token;
        final String fileType;
        final String clientFileId;
        final String companyId;
        public String fileName;
        public byte[] bytes;
        /** A log archive the visitor related to itself (sdkrelatelog). */
        public boolean related;

        Upload(Visitor visitor, String token, Call call) {
            this.visitor = visitor;
            this.token = token;
            this.fileType = call.param("fileType", "0");
            this.clientFileId = call.param("clientFileId", "");
            this.companyId = call.param("companyId", "0");
        }
    }

    /** fileType of an image of the chat (the library sends its image type as 4) and of a log archive. */
    static final String IMAGE = "4";
    static final String LOG_ARCHIVE = "5";

    /** A log the library's LogManager uploaded: its kind (lcd, alo, lc), its logInfo and its file, if any. */
    public static final class Log {
        public final String kind;
        public final Map<?, ?> info;
        public final byte[] file;

        Log(String kind, Map<?, ?> info, byte[] file) {
            this.kind = kind;
            this.info = info;
            this.file = file;
        }
    }

    /** The logs each device uploaded, oldest first, by the deviceId of their logInfo. */
    public final Map<String, List<Log>> logs = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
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
            String key = "visitor/" + visitor.visitorId + "/" + call.param("fileType", "0") + "/" + state.nextId();
            form.put("key", key);
            form.put("token", UUID.randomUUID().toString());
            synchronized (this) {
                uploads.put(key, new Upload(visitor, (String) form.get("token"), call));
            }
            Map<String, Object> target = new LinkedHashMap<>();
            target.put("uploadHttpsUrl", backend.baseUrl() + "/chatapi/upload");
            target.put("formMap", form);
            target.put("maxFileSize", MAX_FILE_SIZE);
            Map<String, Object> answer = result(target);
            answer.put("successful", true);
            return answer;
        });
        // The upload target: the file goes with the key and token sdkguctf issued for it.
        r.raw("/chatapi/upload", call -> {
            Map<String, Object> form = multipart(call);
            Upload upload;
            synchronized (this) {
                upload = uploads.get(String.valueOf(form.get("key")));
                if (upload == null || !upload.token.equals(form.get("token")) || !(form.get("file") instanceof byte[])) {
                    call.send(401, "application/json", "{\"error\":\"no such upload\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return;
                }
                upload.fileName = String.valueOf(form.get("x:filename"));
                upload.bytes = (byte[]) form.get("file");
                upload.visitor.files.put(String.valueOf(form.get("key")), upload);
            }
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("errcode", 0);
            stored.put("key", form.get("key"));
            stored.put("fileUrl", fileUrl(String.valueOf(form.get("key"))));
            stored.put("isUsed", false);
            call.sendJson(stored);
            if (IMAGE.equals(upload.fileType)) {
                confirmImage(String.valueOf(form.get("key")), upload);
            }
        });
        // Relates an uploaded log archive (the body is the upload's answer) to the visitor that uploaded it.
        r.raw("/chatapi/sdkrelatelog", call -> {
            Map<String, Object> answer = refused("no such log");
            synchronized (this) {
                Visitor visitor = company(call) == null ? null : byMetaData(call.param("metaData"));
                if (visitor == null) {
                    visitor = find(v -> v.encryptVId.equals(call.param("encryptVId")));
                }
                Upload upload = null;
                try {
                    upload = uploads.get(new com.google.gson.JsonParser().parse(call.bodyText()).getAsJsonObject().get("key").getAsString());
                } catch (RuntimeException unreadable) {
                    // no key: refused
                }
                if (upload != null && upload.visitor == visitor && upload.bytes != null && LOG_ARCHIVE.equals(upload.fileType)) {
                    upload.related = true;
                    answer = result(null);
                    answer.put("successful", true);
                }
            }
            call.sendJson(answer);
        });
        registerLogs(r);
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

    /**
     * The library's own log server (LogManager's log host): the device's public log (lcd), its
     * normal logs (alo) and its crashes (lc, with the crash file or its zip), each a multipart form
     * with logInfo (JSON). Kept per device, as the library identifies them; answered with code 0.
     */
    private void registerLogs(Routes r) {
        for (String kind : new String[] {"lcd", "alo", "lc"}) {
            r.json("/logupload/sys/oss/logs/" + kind, call -> {
                Map<String, Object> form = multipart(call);
                Map<String, Object> answer = new LinkedHashMap<>();
                Map<?, ?> info = null;
                try {
                    info = new com.google.gson.Gson().fromJson(String.valueOf(form.get("logInfo")), Map.class);
                } catch (RuntimeException unreadable) {
                    // no logInfo: refused
                }
                if (info == null || !(info.get("deviceId") instanceof String)) {
                    answer.put("code", REFUSED);
                    answer.put("msg", "logInfo with a deviceId is required");
                    return answer;
                }
                synchronized (this) {
                    logs.computeIfAbsent((String) info.get("deviceId"), device -> new ArrayList<>())
                            .add(new Log(kind, info, (byte[]) (form.get("file") instanceof byte[] ? form.get("file") : null)));
                }
                answer.put("code", 0);
                answer.put("msg", "");
                return answer;
            });
        }
    }

    private String fileUrl(String key) {
        return backend.baseUrl() + "/chatapi/file/" + key;
    }

    /** The image is a message of the visitor's chat: the chat (mt 865) confirms it with its address and size. */
    private void confirmImage(String key, Upload upload) {
        Map<String, Object> confirmed = new LinkedHashMap<>();
        synchronized (this) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("from", "visitor");
            message.put("msg", "");
            message.put("file", key);
            message.put("tm", System.currentTimeMillis());
            upload.visitor.messages.add(message);
            confirmed.put("mid", upload.visitor.messages.size());
        }
        confirmed.put("companyId", Long.valueOf(upload.companyId));
        confirmed.put("clientFileId", upload.clientFileId);
        confirmed.put("fileIdentity", key);
        confirmed.put("fileName", upload.fileName);
        for (String size : new String[] {"source", "big", "small"}) {
            confirmed.put(size + "Img", fileUrl(key));
            confirmed.put(size + "Lenth", upload.bytes.length);
        }
        bayeux.push(upload.visitor, "865", confirmed);
    }

    /** The fields of a multipart form: text, or the bytes of a file part. */
    static Map<String, Object> multipart(Call call) {
        Map<String, Object> fields = new LinkedHashMap<>();
        String type = String.valueOf(call.header("Content-Type"));
        if (!type.contains("boundary=")) {
            return fields;
        }
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = "\r\n" + new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("\\bname=\"([^\"]*)\"");
        for (int at = body.indexOf(boundary); at >= 0 && !body.startsWith("--", at + boundary.length()); ) {
            int head = body.indexOf("\r\n\r\n", at + boundary.length());
            int next = body.indexOf(boundary, head);
            if (head < 0 || next < 0) {
                break;
            }
            String headers = body.substring(at + boundary.length(), head);
            byte[] value = body.substring(head + 4, next).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher named = name.matcher(headers);
            if (named.find()) {
                fields.put(named.group(1), headers.contains("filename=") ? value : new String(value, java.nio.charset.StandardCharsets.UTF_8));
            }
            at = next;
        }
        return fields;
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
