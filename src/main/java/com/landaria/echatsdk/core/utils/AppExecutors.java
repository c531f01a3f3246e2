/*
 * Backs networkIO with one fixed pool of three threads made once per process. Every AppExecutors
 * instance hands out that same pool, so more than three tasks wait in its queue.
 */
package com.landaria.echatsdk.core.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors of the SDK's background work.
 */
public class AppExecutors {

    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(3);

    private final Executor networkIO;

    public AppExecutors() {
        this.networkIO = NETWORK_IO;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
