/*
 * Predicate for readSetString that copies one stored string set into the holder.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlin.jvm.internal.Ref

internal fun readSetStringCollector(prefs: Preferences, key: String, resultValue: Ref.ObjectRef<Set<String>>, defaultValue: Set<String>): Boolean {
    // An absent key overwrites the holder with defaultValue, not its prior value.
    resultValue.element = prefs[stringSetPreferencesKey(key)] ?: defaultValue
    return true
}
