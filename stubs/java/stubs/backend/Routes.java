/*
 * Stand-in for the app's backend, which can't be had: the table of paths that the areas answer.
 * A path is matched exactly first, then by the longest registered prefix.
 */
package stubs.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class Routes {

    /** A path answered with JSON: the object returned is the body (usually Area.ok / Area.fail). */
    public interface JsonRoute {
        Object answer(Call call) throws Exception;
    }

    /** A path that writes its own answer (files, pages, status codes). */
    public interface RawRoute {
        void answer(Call call) throws Exception;
    }

    private final Map<String, RawRoute> exact = new HashMap<>();
    private final TreeMap<String, RawRoute> prefixes = new TreeMap<>();

    public Routes json(String path, JsonRoute route) {
        return raw(path, call -> call.sendJson(route.answer(call)));
    }

    public Routes raw(String path, RawRoute route) {
        if (exact.put(path, route) != null) {
            throw new IllegalStateException("two areas answer " + path);
        }
        return this;
    }

    public Routes prefix(String prefix, RawRoute route) {
        prefixes.put(prefix, route);
        return this;
    }

    RawRoute find(String path) {
        RawRoute route = exact.get(path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, RawRoute> entry : prefixes.descendingMap().entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
