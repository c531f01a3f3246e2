/*
 * Predicate for readLong that copies one stored Long into the holder.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.jvm.internal.Ref

internal fun readLongCollector(prefs: Preferences, key: String, resultValue: Ref.LongRef): Boolean {
    // An absent key keeps the holder's existing value as the default.
    resultValue.element = prefs[longPreferencesKey(key)] ?: resultValue.element
    return true
}
