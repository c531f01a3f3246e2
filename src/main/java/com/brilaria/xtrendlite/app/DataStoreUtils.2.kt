package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object DataStoreUtils {
    fun saveBoolean(key: String, value: Boolean) {
        // Returns before the write completes, so a readSync call made right after may still see
        // the previous value.
        appScope.launch {
            saveBooleanValue(key, value)
        }
    }

    private suspend fun saveBooleanValue(key: String, value: Boolean) {
        appDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * Blocks the calling thread until the current snapshot arrives; first() then stops collecting.
     */
    fun readSyncLongData(key: String, default: Long = 0L): Long = runBlocking {
        // catch sits before map, so an IOException becomes empty preferences and map yields the
        // default.
        appDataStore.data.catch { emitDefaultOnError(it, this) }
            .map { it[longPreferencesKey(key)] ?: default }
            .first()
    }

    fun readSyncStringData(key: String, default: String = ""): String = runBlocking {
        appDataStore.data.catch { emitDefaultOnError(it, this) }
            .map { it[stringPreferencesKey(key)] ?: default }
            .first()
    }

    fun readSyncSetString(key: String, default: Set<String> = emptySet()): Set<String> = runBlocking {
        appDataStore.data.catch { emitDefaultOnError(it, this) }
            .map { it[stringSetPreferencesKey(key)] ?: default }
            .first()
    }

    // A read failure yields empty preferences so callers fall back to their defaults.
    private suspend fun emitDefaultOnError(e: Throwable, collector: FlowCollector<Preferences>) {
        if (e is IOException) {
            collector.emit(emptyPreferences())
        } else {
            // Errors other than IOException propagate out of runBlocking to the caller.
            throw e
        }
    }
}
