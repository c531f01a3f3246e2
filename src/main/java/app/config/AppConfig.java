/*
 * Holds two mutable static settings shared app-wide: a debug switch and a default tag string.
 */
package app.config;

public class AppConfig
{
    public static boolean DEBUG = false;
    public static String DEFAULT_TAG = "janedoe";
}
