package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.jvm.internal.Ref

// Stores the stored value, or keeps the default, and accepts the first snapshot.
suspend fun readBooleanValueLambda(prefs: Preferences, resultValue: Ref.BooleanRef, key: String): Boolean {
    // A missing key yields null, so the caller's preset default stays in the Ref.
    resultValue.element = prefs[booleanPreferencesKey(key)] ?: resultValue.element
    return true
}
