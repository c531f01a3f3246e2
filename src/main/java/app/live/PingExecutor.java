package app.live;

import com.brilaria.xtrendlite.moudle.ping.entity.PingRequest;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a host with the JDK: resolves it, then checks it count times with
 * InetAddress.isReachable, each attempt limited to the request's timeout.
 */
public final class PingExecutor {

    private PingExecutor() {
    }

    /**
     * Runs the request on the calling thread and writes its result into the request's buffer: the
     * average round trip of the answered attempts in milliseconds, or -1 when the host could not
     * be resolved or never answered. Returns the same request.
     */
    public static PingRequest execute(PingRequest request) {
        int timeoutMs = Math.max(1, request.getTimeoutSeconds()) * 1000;
        int count = Math.max(1, request.getCount());
        long totalMs = 0;
        int answered = 0;
        try {
            InetAddress address = InetAddress.getByName(request.getHost());
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                if (address.isReachable(timeoutMs)) {
                    totalMs += (System.nanoTime() - start) / 1_000_000L;
                    answered++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuffer result = request.getResultBuffer();
        result.setLength(0);
        result.append(answered > 0 ? String.valueOf(totalMs / answered) : "-1");
        return request;
    }
}
