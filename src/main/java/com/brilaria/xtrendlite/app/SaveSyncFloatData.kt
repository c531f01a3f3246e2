/*
 * Sets a Float under key in this mutable snapshot, replacing any earlier value.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal fun MutablePreferences.saveSyncFloatData(key: String, value: Float) {
    this[floatPreferencesKey(key)] = value
}
