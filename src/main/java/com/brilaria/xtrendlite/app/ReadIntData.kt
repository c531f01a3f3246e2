package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Takes the first snapshot of the store; the predicate always accepts it.
internal suspend fun readIntData(key: String, resultValue: Ref.IntRef): Preferences {
    // The value comes back through resultValue; a missing key leaves its prior element untouched.
    return getDataStoreSingleton().data.first { prefs ->
        readIntDataCollector(prefs, key, resultValue)
    }
}
