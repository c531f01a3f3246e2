/*
 * Holds one fixed integer resource id for the app name string.
 */
package app.config2;

public final class AppResourceIds {
    private AppResourceIds() {}

    public static final class StringIds {
        private StringIds() {}

        public static final int app_name = 2131820621;
    }
}
