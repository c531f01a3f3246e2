/*
 * Sets a boolean entry named key in this MutablePreferences, replacing any earlier value.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal suspend fun MutablePreferences.saveSyncBooleanLambda(key: String, value: Boolean) {
    this[booleanPreferencesKey(key)] = value
}
