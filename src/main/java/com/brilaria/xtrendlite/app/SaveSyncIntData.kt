/*
 * Sets an Int under key in this mutable snapshot, replacing any earlier value.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal fun MutablePreferences.saveSyncIntData(key: String, value: Int) {
    this[intPreferencesKey(key)] = value
}
