/*
 * Reads one boolean from the first emitted Preferences snapshot into resultValue.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

suspend fun readBooleanLambda(key: String, resultValue: Ref.BooleanRef): Preferences {
    // Suspends until a snapshot arrives; an absent key keeps resultValue's preset default, and
    // that snapshot is returned.
    return getDataStoreSingleton().data.first { prefs ->
        readBooleanValueLambda(prefs, resultValue, key)
    }
}
