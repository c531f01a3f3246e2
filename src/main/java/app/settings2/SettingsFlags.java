/*
 * Plain mutable holder of two boolean flags and an integer mode.
 */
package app.settings2;

public class SettingsFlags {
    public boolean active;
    public boolean enabled;
    public int mode;
}
