/*
 * Sends log calls through a single log method that shares one static Config. log checks the
 * switches and level filters, builds the tag, with an optional caller thread and file:line, and
 * formats each content object into one body. It then sends that body to each enabled sink. Logcat
 * output is split into chunks, file lines are appended in order on a single background thread, and
 * broadcasts carry level, tag and body as extras. Config setters return the Config, so calls can
 * be chained on getConfig().
 */
package com.landaria.echatsdk.core.utils;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's log: prints to logcat, and where the config says so also appends to a log file and
 * sends each line to the other processes as a LOG_MESSAGE broadcast.
 */
public final class LogUtils {

    public static final int V = Log.VERBOSE;
    public static final int D = Log.DEBUG;
    public static final int I = Log.INFO;
    public static final int W = Log.WARN;
    public static final int E = Log.ERROR;
    public static final int A = Log.ASSERT;

    /**
     * Indexed by level minus V, so Log.ERROR maps to index 4, 'E'.
     */
    private static final char[] LEVELS = {'V', 'D', 'I', 'W', 'E', 'A'};
    private static final String LINE_SEP = System.getProperty("line.separator");
    /**
     * Bodies longer than this are split across several logcat entries; for example 7000 characters
     * print as 3000, 3000 and 1000.
     */
    private static final int MAX_LEN = 3000;
    private static final Config CONFIG = new Config();
    /**
     * One worker thread writes the log file, so lines are appended in the order they were logged
     * and the calling thread never waits for disk I/O.
     */
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Insertion order matters: formatObject uses the first registered type that the object is an
     * instance of.
     */
    private static final Map<Class<?>, IFormatter> FORMATTERS = new LinkedHashMap<>();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(V, CONFIG.globalTag, contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(V, tag, contents);
    }

    public static void d(Object... contents) {
        log(D, CONFIG.globalTag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(D, tag, contents);
    }

    public static void i(Object... contents) {
        log(I, CONFIG.globalTag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(I, tag, contents);
    }

    public static void w(Object... contents) {
        log(W, CONFIG.globalTag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(W, tag, contents);
    }

    public static void e(Object... contents) {
        log(E, CONFIG.globalTag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(E, tag, contents);
    }

    /**
     * Level filters apply separately per sink: a message passes if either the console or the file
     * filter allows it. Each sink is then checked on its own, while the broadcast is sent at every
     * level whenever its switch is on.
     */
    public static void log(int type, String tag, Object... contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        // Out-of-range levels are clamped into V..A, so 99 logs as A and 0 as V; this also keeps
        // the LEVELS index in range.
        int level = Math.max(V, Math.min(A, type));
        if (level < CONFIG.consoleFilter && level < CONFIG.fileFilter) {
            return;
        }
        String finalTag = processTag(tag);
        String body = processBody(contents);
        if (CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            print2Console(level, finalTag, body);
        }
        if (CONFIG.log2FileSwitch && level >= CONFIG.fileFilter) {
            print2File(level, finalTag, body);
        }
        if (CONFIG.log2BroadcastSwitch) {
            print2Broadcast(level, finalTag, body);
        }
    }

    public static String getFileDirPath() {
        return CONFIG.getDir();
    }

    public static String getFileNamePrefix() {
        return CONFIG.filePrefix;
    }

    public static String getCurrentLogFilePath() {
        // One file per day, named prefix_yyyy_MM_dd plus the extension inside the log folder; with
        // the defaults the name starts with "util_".
        String date = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        return CONFIG.getDir() + CONFIG.filePrefix + "_" + date + CONFIG.fileExtension;
    }

    private static String processTag(String tag) {
        // A blank tag, or single-tag mode, falls back to the global tag, and to "EChat" when that
        // is empty.
        if (CONFIG.singleTagSwitch || tag == null || tag.trim().isEmpty()) {
            return CONFIG.globalTag == null || CONFIG.globalTag.isEmpty() ? "EChat" : CONFIG.globalTag;
        }
        if (CONFIG.logHeadSwitch) {
            // The first stack frame outside LogUtils is the caller of the public log method, which
            // puts the caller's file and line into the tag.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            for (StackTraceElement element : stack) {
                if (!LogUtils.class.getName().equals(element.getClassName())) {
                    return tag + " [" + Thread.currentThread().getName() + ", " + element.getFileName()
                            + ":" + element.getLineNumber() + "]";
                }
            }
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static String formatObject(Object object) {
        if (object == null) {
            return "null";
        }
        for (Map.Entry<Class<?>, IFormatter> entry : FORMATTERS.entrySet()) {
            if (entry.getKey().isInstance(object)) {
                return entry.getValue().format(object);
            }
        }
        if (object instanceof Throwable) {
            StringWriter writer = new StringWriter();
            ((Throwable) object).printStackTrace(new PrintWriter(writer));
            return writer.toString();
        }
        // Arrays would otherwise print as a type and hash code; deepToString also expands nested
        // Object arrays.
        if (object.getClass().isArray()) {
            if (object instanceof Object[]) {
                return java.util.Arrays.deepToString((Object[]) object);
            }
            if (object instanceof int[]) return java.util.Arrays.toString((int[]) object);
            if (object instanceof long[]) return java.util.Arrays.toString((long[]) object);
            if (object instanceof byte[]) return java.util.Arrays.toString((byte[]) object);
            if (object instanceof boolean[]) return java.util.Arrays.toString((boolean[]) object);
            if (object instanceof double[]) return java.util.Arrays.toString((double[]) object);
            if (object instanceof float[]) return java.util.Arrays.toString((float[]) object);
            if (object instanceof char[]) return java.util.Arrays.toString((char[]) object);
            if (object instanceof short[]) return java.util.Arrays.toString((short[]) object);
        }
        return object.toString();
    }

    private static String processBody(Object... contents) {
        // Reached when null is passed as the whole varargs array; a single null element goes
        // through formatObject instead.
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return formatObject(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            // With borderSwitch on, each argument gets its own line; otherwise the arguments are
            // joined by spaces.
            if (i > 0) {
                sb.append(CONFIG.borderSwitch ? LINE_SEP : " ");
            }
            sb.append(formatObject(contents[i]));
        }
        return sb.toString();
    }

    private static void print2Console(int type, String tag, String msg) {
        int len = msg.length();
        if (len <= MAX_LEN) {
            Log.println(type, tag, msg);
            return;
        }
        for (int index = 0; index < len; index += MAX_LEN) {
            Log.println(type, tag, msg.substring(index, Math.min(len, index + MAX_LEN)));
        }
    }

    private static void print2File(final int type, final String tag, final String msg) {
        // The timestamp and file path are taken on the calling thread, so a line queued before
        // midnight goes to that day's file even if it is written later.
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        final String path = getCurrentLogFilePath();
        FILE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                File parent = file.getParentFile();
                // If the log folder cannot be created, the line is dropped without a report.
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    return;
                }
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(time + " " + LEVELS[type - V] + "/" + tag + ": " + msg + LINE_SEP);
                } catch (IOException e) {
                    Log.e("LogUtils", "log to " + path + " failed", e);
                }
            }
        });
    }

    private static void print2Broadcast(int type, String tag, String msg) {
        try {
            android.app.Application app = Utils.getApp();
            Intent intent = new Intent("com.landaria.echatsdk.action.LOG_MESSAGE");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(app.getPackageName());
            intent.putExtra("extra_log_type", type);
            intent.putExtra("extra_log_tag", tag);
            intent.putExtra("extra_log_content", msg);
            app.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("LogUtils", "log broadcast failed", e);
        }
    }

    /**
     * The type argument of the implementing class decides which logged objects this formatter
     * handles; see formatterType.
     */
    public interface IFormatter<T> {
        String format(T t);
    }

    /**
     * Holds the defaults: logging and console on, file and broadcast off, caller head and borders
     * on, both filters at V, prefix "util" and extension ".txt".
     */
    public static final class Config {
        private String dir;
        private String filePrefix = "util";
        private String fileExtension = ".txt";
        private String globalTag = "";
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private boolean log2FileSwitch = false;
        private boolean log2BroadcastSwitch = false;
        private boolean singleTagSwitch = false;
        private boolean logHeadSwitch = true;
        private boolean borderSwitch = true;
        private int consoleFilter = V;
        private int fileFilter = V;

        Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String tag) {
            this.globalTag = tag == null ? "" : tag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setLog2BroadcastSwitch(boolean log2BroadcastSwitch) {
            this.log2BroadcastSwitch = log2BroadcastSwitch;
            return this;
        }

        public Config setDir(String dir) {
            if (dir == null || dir.trim().isEmpty()) {
                this.dir = null;
            } else {
                // A trailing separator is added because getCurrentLogFilePath joins the folder and
                // file name directly.
                this.dir = dir.endsWith(File.separator) ? dir : dir + File.separator;
            }
            return this;
        }

        public Config setDir(File dir) {
            return setDir(dir == null ? null : dir.getAbsolutePath());
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix == null || filePrefix.trim().isEmpty() ? "util" : filePrefix;
            return this;
        }

        public Config setFileExtension(String fileExtension) {
            if (fileExtension == null || fileExtension.isEmpty()) {
                this.fileExtension = ".txt";
            } else {
                // The dot is added when missing, so "log" and ".log" both give ".log".
                this.fileExtension = fileExtension.startsWith(".") ? fileExtension : "." + fileExtension;
            }
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        /**
         * If no handled type can be read, the formatter is silently not added; a later formatter
         * for the same type replaces the earlier one but keeps its position.
         */
        public <T> Config addFormatter(IFormatter<T> formatter) {
            if (formatter != null) {
                Class<?> type = formatterType(formatter);
                if (type != null) {
                    FORMATTERS.put(type, formatter);
                }
            }
            return this;
        }

        public String getDir() {
            if (dir != null) {
                return dir;
            }
            // With no folder set, the default is "log" under the app's external files folder, or
            // under internal storage when external storage is unavailable.
            File base = Utils.getApp().getExternalFilesDir(null);
            if (base == null) {
                base = Utils.getApp().getFilesDir();
            }
            return base.getAbsolutePath() + File.separator + "log" + File.separator;
        }

        public String getFilePrefix() {
            return filePrefix;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }

        /**
         * Only interfaces that the formatter's class implements directly are examined. A class
         * that gets IFormatter through a superclass, implements it raw, or uses a type variable as
         * the argument yields null.
         */
        private static Class<?> formatterType(IFormatter<?> formatter) {
            for (Type type : formatter.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IFormatter.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // A parameterized argument is reduced to its raw class, so
                    // IFormatter<List<String>> handles every List.
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                }
            }
            return null;
        }

        /**
         * Levels print as their letters from LEVELS; a global tag left empty is shown as "null".
         */
        @Override
        public String toString() {
            return "switch: " + logSwitch
                    + LINE_SEP + "console: " + consoleSwitch
                    + LINE_SEP + "tag: " + (globalTag.isEmpty() ? "null" : globalTag)
                    + LINE_SEP + "head: " + logHeadSwitch
                    + LINE_SEP + "file: " + log2FileSwitch
                    + LINE_SEP + "broadcast: " + log2BroadcastSwitch
                    + LINE_SEP + "dir: " + (dir == null ? "default" : dir)
                    + LINE_SEP + "filePrefix: " + filePrefix
                    + LINE_SEP + "border: " + borderSwitch
                    + LINE_SEP + "singleTag: " + singleTagSwitch
                    + LINE_SEP + "consoleFilter: " + LEVELS[consoleFilter - V]
                    + LINE_SEP + "fileFilter: " + LEVELS[fileFilter - V]
                    + LINE_SEP + "formatter: " + FORMATTERS;
        }
    }
}
