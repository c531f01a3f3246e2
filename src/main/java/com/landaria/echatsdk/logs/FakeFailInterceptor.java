/*
 * Returns a fabricated HTTP 500 for requests whose URL contains "logs/lcd", at most failCount
 * times per URL, then lets later calls for that URL through to the network. Counts live in one map
 * shared by all calls and guarded by a lock. They never reset, so with failCount 2 the first two
 * calls to a URL fail and every later call proceeds. A count of 0 or less turns the fake failures
 * off.
 */
package com.landaria.echatsdk.logs;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FakeFailInterceptor implements Interceptor {
    public static final String TAG = "EChat_FakeFail";
    /**
     * Maps a key derived from the URL to the number of fake failures already returned for it.
     * Entries are never removed.
     */
    private ArrayMap<String, Integer> failCountMap = new ArrayMap<>();
    private final int failCount;

    public FakeFailInterceptor(int count) {
        this.failCount = count;
        if (count <= 0) {
            Log.i(TAG, "disable fake fail");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (failCount > 0) {
            HttpUrl url = request.url();
            // Identical URLs produce the same key, so repeated requests to one URL share one
            // counter.
            String key = Cache.key(url);
            Log.i(TAG, "url -> "+url.toString());
            Log.i(TAG, "key -> "+key);
            if (url.toString().contains("logs/lcd")) {
                // intercept can run on several threads at once, and ArrayMap is not thread-safe,
                // so the read-increment-write below must happen under this lock.
                synchronized (failCountMap) {
                    Integer count = failCountMap.get(key);
                    count = count == null ? 0 : count;
                    // A missing entry counts as 0, so the first matching call fails while
                    // failCount > 0.
                    if (count < failCount) {
                        count++;
                        failCountMap.put(key, count);
                        Log.i(TAG, "fake fail -> " + count);

                        // Built locally and never sent, so callers see a server error without any
                        // network traffic.
                        return new Response.Builder()
                                .code(500)
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .message("Internal Server Error")
                                .body(ResponseBody.create(null, "Simulated failure"))
                                .build();
                    }
                }
            }
        }


        // Reached when fake failures are off, the URL does not match, or the limit for this key
        // has been used up.
        return chain.proceed(request);
    }
}
