/*
 * Sets a Double under key in this mutable snapshot, replacing any earlier value.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal fun MutablePreferences.saveSyncDoubleData(key: String, value: Double) {
    this[doublePreferencesKey(key)] = value
}
