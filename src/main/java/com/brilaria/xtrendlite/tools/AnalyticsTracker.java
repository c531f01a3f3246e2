package com.brilaria.xtrendlite.tools;

/**
 * The name part of the app reports events under; the events go out through {@link AnalyticsUtils}.
 */
public class AnalyticsTracker extends AnalyticsUtils {
}
