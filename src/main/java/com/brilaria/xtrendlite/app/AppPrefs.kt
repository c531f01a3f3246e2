package com.brilaria.xtrendlite.app

/**
 * The app's settings, kept in the "app_prefs" SharedPreferences file. The store is one object;
 * callers reach it under several names (store, instance, prefs, prefsStore, PrefsStore).
 */
object AppPrefs : PrefsStore("app_prefs") {
    @JvmField
    val store: AppPrefs = this

    @JvmField
    val instance: AppPrefs = this

    @JvmField
    val prefs: AppPrefs = this

    @JvmField
    val prefsStore: AppPrefs = this

    @JvmField
    val PrefsStore: AppPrefs = this
}
