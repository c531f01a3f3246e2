/*
 * Predicate for readIntData that copies one stored Int into the holder.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.jvm.internal.Ref

internal fun readIntDataCollector(prefs: Preferences, key: String, resultValue: Ref.IntRef): Boolean {
    // An absent key keeps the holder's existing value as the default.
    resultValue.element = prefs[intPreferencesKey(key)] ?: resultValue.element
    return true
}
