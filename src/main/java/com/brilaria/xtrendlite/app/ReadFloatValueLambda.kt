package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlin.jvm.internal.Ref

// Stores the stored value, or keeps the default, and accepts the first snapshot.
suspend fun readFloatValueLambda(prefs: Preferences, resultValue: Ref.FloatRef, key: String): Boolean {
    // A missing key yields null, so the caller's preset default stays in the Ref.
    resultValue.element = prefs[floatPreferencesKey(key)] ?: resultValue.element
    return true
}
