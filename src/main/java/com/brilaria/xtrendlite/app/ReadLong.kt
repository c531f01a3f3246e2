package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Takes the first snapshot of the store; the predicate always accepts it.
internal suspend fun readLong(key: String, resultValue: Ref.LongRef): Preferences {
    // The value comes back through resultValue; a missing key leaves its prior element untouched.
    return getDataStoreSingleton().data.first { prefs ->
        readLongCollector(prefs, key, resultValue)
    }
}
