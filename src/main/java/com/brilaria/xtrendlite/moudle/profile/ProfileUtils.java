/*
 * Declares an empty public class with no declared fields, constructors or methods.
 */
package com.brilaria.xtrendlite.moudle.profile;

public class ProfileUtils {
}
