/*
 * Reads one double from the first emitted Preferences snapshot into resultValue.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

suspend fun readDoubleLambda(key: String, resultValue: Ref.DoubleRef): Preferences {
    // Suspends until a snapshot arrives; an absent key keeps resultValue's preset default, and
    // that snapshot is returned.
    return getDataStoreSingleton().data.first { prefs ->
        readDoubleValueLambda(prefs, resultValue, key)
    }
}
