package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlin.jvm.internal.Ref

// Stores the stored value, or keeps the default, and accepts the first snapshot.
suspend fun readDoubleValueLambda(prefs: Preferences, resultValue: Ref.DoubleRef, key: String): Boolean {
    // A missing key yields null, so the caller's preset default stays in the Ref.
    resultValue.element = prefs[doublePreferencesKey(key)] ?: resultValue.element
    return true
}
