/*
 * Sends analytics events to Firebase Analytics, Facebook App Events and AppsFlyer, and sets the
 * Crashlytics user id. Most public entry points forward to logEvent2, which logs a Firebase event
 * with no parameters. The label and page variants build a one-entry Bundle and go through
 * logEventWithBundle. The Firebase helpers drop names that StringUtils2 reports as empty and trim
 * the rest before logging. The lifecycle and page-tracking hooks with no statements record
 * nothing.
 */
package com.brilaria.xtrendlite.tools;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class AnalyticsUtils {
    public static void setUserId(String uuid) {
        // When StringUtils2 reports the id as empty, the call returns before reaching Crashlytics,
        // so any id set earlier stays in place.
        if (StringUtils2.isEmpty(uuid)) {
            return;
        }
        FirebaseCrashlytics.getInstance().setUserId(uuid);
    }

    public static void onUserChanged(String uuid) {
    }

    public static void onPageTracked(String pageName) {
    }

    public static void onAppStart(Context context) {
    }

    public static void onAppStop(Context context) {
    }

    public static void onSessionEvent(Context context, String eventName) {
    }

    /**
     * Same as setUserId, including its empty-id check.
     */
    public static void setUserId2(String uuid) {
        setUserId(uuid);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * Logs the event with no parameters through logEvent2, which applies the empty-name and trim
     * rules.
     */
    public static void onEvent(Context context, String eventName) {
        logEvent2(context, eventName);
    }

    /** The event with its label as the "label" parameter. */
    public static void onEvent(Context context, String eventName, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        // If eventName is empty, logEventWithBundle returns early and the label is never logged.
        logEventWithBundle(context, eventName, bundle);
    }

    /** An event on a page: the page name as event, the action as its "action" parameter. */
    public static void onPageEvent(Context context, String pageName, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        // Example: pageName "home" and action "tap" log Firebase event "home" with parameter
        // action=tap.
        logEventWithBundle(context, pageName, bundle);
    }

    /**
     * logEvent, logEvent3, trackEvent and track all forward unchanged to logEvent2, so they log
     * the same Firebase event.
     */
    public static void logEvent(Context context, String eventName) {
        logEvent2(context, eventName);
    }

    public static void logEvent3(Context context, String eventName) {
        logEvent2(context, eventName);
    }

    public static void trackEvent(Context context, String eventName) {
        logEvent2(context, eventName);
    }

    public static void track(Context context, String eventName) {
        logEvent2(context, eventName);
    }

    // --google tracing

    public static void logEvent2(Context context, String eventName) {
        // Names that StringUtils2 reports as empty are dropped. The rest are trimmed, so " deposit
        // " and "deposit" log as the same event.
        if (StringUtils2.isEmpty(eventName)) {
            return;
        }
        eventName = eventName.trim();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // An empty Bundle is passed, so the event carries no parameters.
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void logEventWithBundle(Context context, String eventName,
                                          Bundle bundle) {
        // Same empty check and trim as logEvent2, but the caller's bundle is handed to Firebase as
        // given.
        if (StringUtils2.isEmpty(eventName)) {
            return;
        }
        eventName = eventName.trim();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void logEventWithSuffix(Context context, String eventName,
                                          String suffix) {
        if (StringUtils2.isEmpty(eventName)) {
            return;
        }
        eventName = eventName != null ? eventName.trim() : eventName;
        // The trimmed name and suffix are joined with "_": "open" and " vip " log "open_vip". A
        // null suffix joins as the text "null", giving "open_null".
        suffix = suffix != null ? suffix.trim() : suffix;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName + "_" + suffix, new Bundle());
    }


    public static void logFacebookEvent(Context context, String eventName) {
        // Any exception from creating the logger or logging is printed and swallowed, so a
        // Facebook failure does not reach the caller.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEventFaceBookByDeposit(Context context) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle parameters = new Bundle();
            // The "tp" parameter is added only when UserInfoDao returns a stored user. Otherwise
            // the purchase is logged with empty parameters.
            UserInfo userInfo = new UserInfoDao(context).getUser();
            if (userInfo != null) {
                parameters.putString("tp", userInfo.getUserId());
            }
            // Always records a purchase of amount 1 in USD, the currency of Locale.US, whatever
            // the actual deposit was.
            logger.logPurchase(
                    new BigDecimal(1),
                    Currency.getInstance(Locale.US), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    // --appsflyer tracing
    public static void logAppsFlyerEvent(Context context, String eventName) {
        // Logs to AppsFlyer with no event values. Unlike the Firebase helpers, there is no empty
        // check or trim, and no exception handling.
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }

    public static void logAppsFlyerAppEvent(Context context, String eventName) {
        //  app event----
        eventName = "app_" + eventName;
        //  appsflyer
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }

}
