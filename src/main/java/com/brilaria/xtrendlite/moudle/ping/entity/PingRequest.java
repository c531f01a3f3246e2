package com.brilaria.xtrendlite.moudle.ping.entity;

/**
 * One network check: ping the host count times, giving up after timeoutSeconds; the ping output is
 * collected in the buffer and read back through getResult.
 */
public class PingRequest {

    private final String host;
    private final int count;
    private final int timeoutSeconds;
    private final StringBuffer resultBuffer;

    public PingRequest(String host, int count, int timeoutSeconds, StringBuffer resultBuffer) {
        this.host = host;
        this.count = count;
        this.timeoutSeconds = timeoutSeconds;
        this.resultBuffer = resultBuffer != null ? resultBuffer : new StringBuffer();
    }

    public String getHost() {
        return host;
    }

    public int getCount() {
        return count;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /** Where the executor writes the ping output. */
    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public String getResult() {
        return resultBuffer.toString();
    }
}
