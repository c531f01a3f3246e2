/*
 * Holds fixed build constants: debugging off, a release build type and the application identifier.
 */
package app.buildinfo;

/**
 * <pre>
 *     desc   : BuildConfig信息
 * </pre>
 */
public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.necer";
    public static final String BUILD_TYPE = "release";
}
