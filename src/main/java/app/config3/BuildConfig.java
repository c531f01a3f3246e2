package app.config3;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_NAME = "com.common.lib";
    public static final String BUILD_TYPE = "release";
}
