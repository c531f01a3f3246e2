/*
 * Reads one float from the first emitted Preferences snapshot into resultValue.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

suspend fun readFloatLambda(key: String, resultValue: Ref.FloatRef): Preferences {
    // Suspends until a snapshot arrives; an absent key keeps resultValue's preset default, and
    // that snapshot is returned.
    return getDataStoreSingleton().data.first { prefs ->
        readFloatValueLambda(prefs, resultValue, key)
    }
}
