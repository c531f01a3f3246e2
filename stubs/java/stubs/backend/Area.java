/*
 * Stand-in for the app's backend, which can't be had: one area of it (sign-in, market, trading,
 * deposit ...). An area registers the paths it answers with BackendStandIn and works them out
 * from the request and BackendState; it may add its fields to the start-up config.
 */
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Area {

    protected BackendStandIn backend;
    protected BackendState state;

    final void attach(BackendStandIn backend) {
        this.backend = backend;
        this.state = backend.state();
    }

    /** Adds the paths this area answers. */
    protected abstract void register(Routes routes);

    /** Adds this area's fields to the start-up config (StartupConfigObj); account is null when logged out. */
    protected void startupConfig(Map<String, Object> data, BackendState.Account account) {
    }

    /** Called when the stand-in starts (after every area is registered) and stops: servers of the area's own. */
    protected void start() throws java.io.IOException {
    }

    protected void stop() {
    }

    /** HttpResponse envelope of a successful call. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("errorCode", "");
        envelope.put("errorInfo", "");
        envelope.put("data", data);
        return envelope;
    }

    /** HttpResponse envelope of a refused call. */
    public static Map<String, Object> fail(String errorCode, String errorInfo) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("errorCode", errorCode);
        envelope.put("errorInfo", errorInfo);
        return envelope;
    }

    /** ApiResult envelope (status, success, desc, data), for the callers that parse that one. */
    public static Map<String, Object> result(int status, String desc, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("success", status == 200);
        envelope.put("desc", desc);
        envelope.put("data", data);
        return envelope;
    }
}
