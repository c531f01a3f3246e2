package com.brilaria.xtrendlite.tools;

/**
 * The drawable tinting helpers, which live in {@link ImageUtils}.
 */
public class DrawableUtils extends ImageUtils {
}
