/*
 * Lazily builds one fixed-size pool per priority for IO work and for CPU work, plus one cached
 * pool and a single scheduler thread. That scheduler thread handles both delayed starts and task
 * timeouts. Every submission goes through execute, which records the task in TASK_POOL_MAP so the
 * same task cannot be queued twice while it is registered. Task.run moves its state forward with
 * atomic compare-and-set steps and posts the outcome callback to the main thread through HANDLER.
 * The callback then calls onDone, which drops the registration and stops any pending timeout.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link Task}s on the SDK's thread pools (IO, CPU, cached or a given executor) and hands
 * their results back on the main thread.
 */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Read once at class load, and used to size the IO and CPU pools.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Keyed by thread priority; a pool is created the first time its priority is asked for.
     */
    private static final Map<Integer, ExecutorService> IO_POOLS = new ConcurrentHashMap<>();
    private static final Map<Integer, ExecutorService> CPU_POOLS = new ConcurrentHashMap<>();
    private static volatile ExecutorService sCachedPool;
    /**
     * A single thread serves every delayed start and every timeout, so a slow runnable here holds
     * up all the others.
     */
    private static final ScheduledExecutorService DELAY_POOL =
            Executors.newScheduledThreadPool(1, new NamedThreadFactory("delay", Thread.NORM_PRIORITY));
    /**
     * A task stays here from submission until onDone runs on the main thread after its outcome.
     */
    private static final Map<Task<?>, ExecutorService> TASK_POOL_MAP = new ConcurrentHashMap<>();

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inside this call; from any other thread it
        // is queued behind pending main-thread messages.
        if (isMainThread()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /**
     * An IO pool: 2 * CPU + 1 threads of the given priority, created once per priority.
     */
    public static ExecutorService getIoPool(int priority) {
        ExecutorService pool = IO_POOLS.get(priority);
        if (pool == null) {
            // The second lookup inside the lock keeps two racing callers from each building a pool
            // for the same priority.
            synchronized (IO_POOLS) {
                pool = IO_POOLS.get(priority);
                if (pool == null) {
                    // On 8 cores this gives 17 threads. Core and maximum sizes are equal and the
                    // queue is unbounded, so extra work waits instead of adding threads.
                    int size = 2 * CPU_COUNT + 1;
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("io", priority));
                    // Idle threads exit after 30 seconds, so an unused pool costs no threads.
                    executor.allowCoreThreadTimeOut(true);
                    pool = executor;
                    IO_POOLS.put(priority, pool);
                }
            }
        }
        return pool;
    }

    public static ExecutorService getCpuPool(int priority) {
        ExecutorService pool = CPU_POOLS.get(priority);
        if (pool == null) {
            synchronized (CPU_POOLS) {
                pool = CPU_POOLS.get(priority);
                if (pool == null) {
                    // On 8 cores this gives 9 threads, fewer than the IO pool, since CPU-bound
                    // work gains little from extra threads.
                    int size = CPU_COUNT + 1;
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("cpu", priority));
                    executor.allowCoreThreadTimeOut(true);
                    pool = executor;
                    CPU_POOLS.put(priority, pool);
                }
            }
        }
        return pool;
    }

    public static ExecutorService getCachedPool() {
        // The field is volatile, so this unlocked first check sees a fully built pool once another
        // thread has published it.
        if (sCachedPool == null) {
            synchronized (ThreadUtils.class) {
                if (sCachedPool == null) {
                    // A cached pool adds a thread whenever none is idle, so its thread count has
                    // no cap.
                    sCachedPool = Executors.newCachedThreadPool(new NamedThreadFactory("cached", Thread.NORM_PRIORITY));
                }
            }
        }
        return sCachedPool;
    }

    public static <T> void executeByIo(Task<T> task) {
        execute(getIoPool(Thread.NORM_PRIORITY), task);
    }

    public static <T> void executeByIo(Task<T> task, int priority) {
        execute(getIoPool(priority), task);
    }

    public static <T> void executeByIoWithDelay(Task<T> task, long delay, TimeUnit unit) {
        executeWithDelay(getIoPool(Thread.NORM_PRIORITY), task, delay, unit);
    }

    public static <T> void executeByCpu(Task<T> task) {
        execute(getCpuPool(Thread.NORM_PRIORITY), task);
    }

    public static <T> void executeByCpu(Task<T> task, int priority) {
        execute(getCpuPool(priority), task);
    }

    public static <T> void executeByCached(Task<T> task) {
        execute(getCachedPool(), task);
    }

    public static <T> void executeByCachedWithDelay(Task<T> task, long delay, TimeUnit unit) {
        executeWithDelay(getCachedPool(), task, delay, unit);
    }

    public static <T> void executeByCustom(ExecutorService pool, Task<T> task) {
        execute(pool, task);
    }

    /**
     * A null task is ignored; otherwise the running thread is interrupted as well.
     */
    public static void cancel(Task<?> task) {
        if (task != null) {
            task.cancel();
        }
    }

    private static <T> void execute(ExecutorService pool, Task<T> task) {
        if (task == null) {
            return;
        }
        // The check and the put happen under one lock, so two threads submitting the same task at
        // once cannot both get through.
        synchronized (TASK_POOL_MAP) {
            if (TASK_POOL_MAP.get(task) != null) {
                Log.e(TAG, "Task can only be executed once.");
                return;
            }
            TASK_POOL_MAP.put(task, pool);
        }
        // Submission happens outside the lock, so a busy pool does not block other submissions.
        pool.execute(task);
    }

    private static <T> void executeWithDelay(final ExecutorService pool, final Task<T> task, long delay, TimeUnit unit) {
        if (task == null) {
            return;
        }
        // The delay runs before the task is registered. A task cancelled during the wait is never
        // handed to the pool and never enters TASK_POOL_MAP.
        DELAY_POOL.schedule(new Runnable() {
            @Override
            public void run() {
                if (!task.isCanceled()) {
                    execute(pool, task);
                }
            }
        }, delay, unit);
    }

    /**
     * A unit of background work: doInBackground runs on the pool, the outcome is delivered on the
     * main thread to onSuccess, onFail or onCancel.
     */
    public abstract static class Task<T> implements Runnable {
        /**
         * The state moves from NEW to RUNNING, then to COMPLETING, EXCEPTIONAL or CANCELLED. Every
         * value above RUNNING counts as done.
         */
        private static final int NEW = 0;
        private static final int RUNNING = 1;
        private static final int COMPLETING = 2;
        private static final int CANCELLED = 3;
        private static final int EXCEPTIONAL = 4;

        private final AtomicInteger state = new AtomicInteger(NEW);
        /**
         * Set when run starts, so cancel and timeout know which thread to interrupt; it stays null
         * for a task that never ran.
         */
        private volatile Thread runner;
        private volatile long timeoutMillis;
        private volatile OnTimeoutListener timeoutListener;
        private java.util.concurrent.ScheduledFuture<?> timeoutFuture;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            // Only the caller that moves the state from NEW runs the work. A task cancelled before
            // it started returns here without running.
            if (!state.compareAndSet(NEW, RUNNING)) {
                return;
            }
            runner = Thread.currentThread();
            // The timer starts when the work begins, not when the task is submitted. Both a
            // listener and a positive time are needed.
            if (timeoutListener != null && timeoutMillis > 0) {
                timeoutFuture = DELAY_POOL.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDone() && timeoutListener != null) {
                            timeout();
                        }
                    }
                }, timeoutMillis, TimeUnit.MILLISECONDS);
            }
            try {
                final T result = doInBackground();
                // When cancel or timeout has already moved the state away from RUNNING, the result
                // is dropped and onSuccess is not posted.
                if (!state.compareAndSet(RUNNING, COMPLETING)) {
                    return;
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                        onDone();
                    }
                });
            } catch (InterruptedException ignore) {
                state.compareAndSet(CANCELLED, CANCELLED);
            } catch (final Throwable throwable) {
                // A failure is reported only while still RUNNING, so an error thrown after a
                // cancel does not also reach onFail.
                if (!state.compareAndSet(RUNNING, EXCEPTIONAL)) {
                    return;
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        onFail(throwable);
                        onDone();
                    }
                });
            }
        }

        public void cancel() {
            cancel(true);
        }

        public void cancel(boolean mayInterruptIfRunning) {
            synchronized (state) {
                // A task that is completing, has failed or is already cancelled is left as it is.
                // A NEW task can be cancelled, and its later run then does nothing.
                if (state.get() > RUNNING) {
                    return;
                }
                state.set(CANCELLED);
            }
            if (mayInterruptIfRunning && runner != null) {
                runner.interrupt();
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    onCancel();
                    onDone();
                }
            });
        }

        /**
         * When the work has not finished after timeoutMillis it is interrupted and the listener is
         * told on the main thread.
         */
        public Task<T> setTimeout(long timeoutMillis, OnTimeoutListener listener) {
            // Takes effect only when set before run begins, since run reads both values once at
            // the start.
            this.timeoutMillis = timeoutMillis;
            this.timeoutListener = listener;
            return this;
        }

        private void timeout() {
            // Works like cancel, but always interrupts and reports through the listener instead of
            // onCancel.
            synchronized (state) {
                if (state.get() > RUNNING) {
                    return;
                }
                state.set(CANCELLED);
            }
            if (runner != null) {
                runner.interrupt();
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    timeoutListener.onTimeout();
                    onDone();
                }
            });
        }

        public interface OnTimeoutListener {
            void onTimeout();
        }

        public boolean isCanceled() {
            return state.get() == CANCELLED;
        }

        public boolean isDone() {
            return state.get() > RUNNING;
        }

        /**
         * Runs on the main thread after the outcome callback. cancel(false) stops a pending timer
         * without interrupting the scheduler thread.
         */
        protected void onDone() {
            TASK_POOL_MAP.remove(this);
            if (timeoutFuture != null) {
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        }

        private void deliver(Runnable runnable) {
            // Every outcome goes through the main-thread handler, so callbacks never run on the
            // pool thread.
            HANDLER.post(runnable);
        }
    }

    /**
     * A task whose cancel and failure are only logged.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e(TAG, "onFail: ", t);
        }
    }

    static final class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each pool gets its own number, as in
         * "echat-io-pool-2-thread-3".
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        NamedThreadFactory(String prefix, int priority) {
            this.namePrefix = "echat-" + prefix + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // Non-daemon threads keep the process alive while they run work.
            t.setDaemon(false);
            // The priority is clamped to Thread.MIN_PRIORITY..Thread.MAX_PRIORITY, so an
            // out-of-range value such as 0 or 20 does not make setPriority throw.
            t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
            return t;
        }
    }
}
