package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Takes the first snapshot of the store; the predicate always accepts it.
internal suspend fun readSetString(key: String, resultValue: Ref.ObjectRef<Set<String>>, defaultValue: Set<String>): Preferences {
    // The value lands in resultValue; unlike the int and long reads, a missing key yields
    // defaultValue.
    return getDataStoreSingleton().data.first { prefs ->
        readSetStringCollector(prefs, key, resultValue, defaultValue)
    }
}
