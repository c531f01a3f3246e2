/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.belrario.mobile.datastatistics.utils;

public class EmptyUtils {
    public EmptyUtils() {
    }
}
