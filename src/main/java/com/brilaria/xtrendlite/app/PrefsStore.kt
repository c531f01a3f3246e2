package com.brilaria.xtrendlite.app

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value settings kept in one SharedPreferences file. Values are written with the type they
 * have (Boolean, Int, Long, Float, String, Set of String; Double as its text) and read back by the
 * type of the default passed in; a missing key or a value of another type gives the default.
 */
open class PrefsStore(private val fileName: String) {

    private val sp: SharedPreferences
        get() = MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /** Stores the value under the key; null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putString(key, value.toString())
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored value read as the type of the default, or the default. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        val prefs = sp
        if (!prefs.contains(key)) return default
        val stored = prefs.all[key] ?: return default
        return try {
            when (default) {
                is Boolean -> (stored as? Boolean ?: stored.toString().toBooleanStrictOrNull() ?: default) as T
                is Int -> ((stored as? Number)?.toInt() ?: stored.toString().toIntOrNull() ?: default) as T
                is Long -> ((stored as? Number)?.toLong() ?: stored.toString().toLongOrNull() ?: default) as T
                is Float -> ((stored as? Number)?.toFloat() ?: stored.toString().toFloatOrNull() ?: default) as T
                is Double -> ((stored as? Number)?.toDouble() ?: stored.toString().toDoubleOrNull() ?: default) as T
                is String -> stored.toString() as T
                is Set<*> -> (stored as? Set<*> ?: default) as T
                null -> stored as T
                else -> default
            }
        } catch (e: ClassCastException) {
            default
        }
    }

    fun getString(key: String, default: String): String = get(key, default)

    fun putString(key: String, value: String?) = put(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = get(key, default)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun getInt(key: String, default: Int): Int = get(key, default)

    fun putInt(key: String, value: Int) = put(key, value)

    fun getLong(key: String, default: Long): Long = get(key, default)

    fun putLong(key: String, value: Long) = put(key, value)

    /** The stored value read as the type of the default, or the default. */
    fun <T> getValue(key: String, default: T): T = get(key, default)

    fun putValue(key: String, value: Any?) = put(key, value)

    fun setPrefsStore(key: String, value: Any?) = put(key, value)

    fun contains(key: String): Boolean = sp.contains(key)

    fun remove(key: String) = put(key, null)

    companion object {
        /**
         * The app's settings store: AppPrefs's file. Not AppPrefs itself: when AppPrefs loads
         * first, this class initialises inside it and would read AppPrefs as null.
         */
        @JvmField
        val store: PrefsStore = PrefsStore("app_prefs")
    }
}
