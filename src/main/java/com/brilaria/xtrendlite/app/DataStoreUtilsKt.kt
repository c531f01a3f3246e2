/*
 * Gives the app one Preferences DataStore, taken from the application instance, behind a top-level
 * accessor so callers share it.
 */
package com.brilaria.xtrendlite.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preference_settings_latest")

/**
 * DataStore Singleton
 */
private val dataStore = MyApplication.getInstance().dataStore
/**
 * Returns the store captured once, when this file's top-level properties are first initialized.
 */
fun getDataStoreSingleton(): DataStore<Preferences> {
    return dataStore
}
