package com.brilaria.xtrendlite.netty.util;

/**
 * Process-wide static fields that hold Java defaults (0, false, null) until assigned.
 */
public class SocketSettings {
    public static int retryCount;
    public static boolean isDebug;
    public static boolean isReconnecting;
    public static long reconnectDelay;
    public static String userId;
    public static String userToken;
    public static int maxRetry;
    public static boolean isConnected;
    public static long heartbeatInterval;
    public static String serverHost;
    public static String serverPath;

    /** The market socket's outage report: whether one is open, since when, its status and networks. */
    public static boolean failureReported;
    public static long failureStartNanos;
    public static int connStatus;
    public static String failureNetworkType;
    public static String lastNetworkType;
    /** Set when the market socket moved to another connection, so recovery is reported as a switch. */
    public static boolean clientSwitched;
}
