/*
 * Lazily created singleton guarded by a synchronized getter, plus a static helper that serializes
 * a body map to JSON with fastjson under the single key msgBody.
 */
package app.request;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder2 {
    private static RequestBuilder2 instance;

    public synchronized static RequestBuilder2 getInstance() {
        if (null == instance) {
            instance = new RequestBuilder2();
        }
        return instance;
    }

    /**
     * Example: a body of {a=1} yields a map with one entry, msgBody mapped to {"a":1}.
     */
    public static Map<String, String> buildMsgParams(String key, HashMap<String, Object> body) {
        Map<String, String> params = new HashMap<>();
        params.put("msgBody", JSON.toJSONString(body));
        return params;
    }
}
