/*
 * Stand-in for the app's backend, which can't be had: the statistics library's report server (page, click, push, product and app-list reports).
 * Each report is kept under its user: the account that its dtoken names, else the install's uuid that it carries.
 */
package stubs.backend;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatisticsArea extends Area {

    /** The smallest transparent GIF: what a tracking pixel answers. */
    private static final byte[] PIXEL = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    private final Map<String, List<Map<String, String>>> reports = new java.util.HashMap<>();

    @Override
    protected void register(Routes r) {
        for (String gif : new String[]{"/1.gif", "/2.gif", "/4.gif", "/5.gif"}) {
            r.raw(gif, call -> {
                keep(call);
                call.send(200, "image/gif", PIXEL);
            });
        }
        r.json("/a7.do", call -> {
            keep(call);
            return ok(JsonParser.parseString(call.param("appInfo", "[]")).getAsJsonArray().size());
        });
    }

    private synchronized void keep(Call call) {
        Map<String, String> report = new LinkedHashMap<>(call.params);
        report.put("path", call.path);
        reports.computeIfAbsent(userOf(call.params), key -> new ArrayList<>()).add(report);
    }

    private String userOf(Map<String, String> params) {
        BackendState.Account account = state.findByToken(params.get("dtoken"));
        return account != null ? account.uuid : params.getOrDefault("uuid", "");
    }

    /** The reports kept for the user (an account's uuid, or an install's uuid), oldest first. */
    public synchronized List<Map<String, String>> reports(String user) {
        List<Map<String, String>> kept = reports.get(user);
        return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
    }
}
