package com.landaria.echatsdk.core.utils;

/**
 * Null checks of the SDK's arguments.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * Throws when any of the given objects is null.
     */
    public static void requireNonNulls(Object... objects) {
        if (objects == null) {
            throw new NullPointerException();
        }
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }
    }
}
