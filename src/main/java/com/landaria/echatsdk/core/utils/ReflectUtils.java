package com.landaria.echatsdk.core.utils;

import java.lang.reflect.Method;

/**
 * Calls a static method of a class found by name: reflect(name).method(methodName).get().
 */
public final class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Invokes the public method without arguments, statically when there is no object, and wraps
     * the result.
     */
    public ReflectUtils method(String name) {
        try {
            Method method = type.getMethod(name);
            Object result = method.invoke(object);
            return new ReflectUtils(result == null ? Object.class : result.getClass(), result);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
