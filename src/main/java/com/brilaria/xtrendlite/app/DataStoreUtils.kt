/*
 * Wraps a preferences DataStore in typed, string-keyed helpers for Boolean, String, Int, Long and
 * string-set values. Most types get blocking reads and writes, which use runBlocking to wait for
 * the first snapshot or a finished edit, plus Flow reads that emit on each change, and some also
 * get suspend writes. saveBoolean instead launches its edit on a background IO scope and returns
 * at once. Every call reaches the store through getDataStoreSingleton. Reads that apply
 * handleError turn an IOException into empty preferences, so they yield the caller's default
 * instead of failing.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * DataStore-backed preferences repository.
 */
object DataStoreUtils {

    // Runs the writes that callers start without waiting for them (saveBoolean).
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * This is a getter, so getDataStoreSingleton runs on every access rather than once when the
     * object is initialised.
     */
    private val appDataStore get() = getDataStoreSingleton()

    // ================================================================
    // BOOLEAN
    // ================================================================

    fun readBoolean(key: String, default: Boolean = false): Boolean = runBlocking {
        // Blocks the calling thread until the first snapshot arrives; there is no catch here, so a
        // read failure reaches the caller instead of becoming default.
        getDataStoreSingleton().data.map { it[booleanPreferencesKey(key)] ?: default }.first()
    }

    fun readSyncBooleanData(key: String, default: Boolean = false): Flow<Boolean> =
        getDataStoreSingleton().data
            .catch { handleError(it, this) }
            .map { it[booleanPreferencesKey(key)] ?: default }

    fun writeSyncBoolean(key: String, value: Boolean) = runBlocking {
        getDataStoreSingleton().edit { it[booleanPreferencesKey(key)] = value }
    }

    fun saveBoolean(key: String, value: Boolean) {
        // Returns before the edit is persisted, so the write may still be pending afterwards;
        // SupervisorJob keeps one failed write from cancelling the scope's other writes.
        appScope.launch {
            saveBooleanValue(key, value)
        }
    }

    private suspend fun saveBooleanValue(key: String, value: Boolean) {
        appDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    // ================================================================
    // STRING
    // ================================================================

    fun readString(key: String, defaultValue: String = ""): String {
        var resultValue = defaultValue
        runBlocking {
            // The predicate records the value of the first snapshot and accepts it.
            getDataStoreSingleton().data.first {
                resultValue = it[stringPreferencesKey(key)] ?: defaultValue
                true
            }
        }
        return resultValue
    }

    /**
     * Emits again for each new snapshot; with no catch, a read failure ends the flow with the
     * exception.
     */
    fun readSyncString(key: String, default: String = ""): Flow<String> =
        getDataStoreSingleton().data.map { it[stringPreferencesKey(key)] ?: default }

    fun readSyncStringData(key: String, default: String = ""): String = runBlocking {
        // Blocks for the first value; on an IOException, handleError supplies empty preferences,
        // so default is returned.
        appDataStore.data.catch { handleError(it, this) }
            .map { it[stringPreferencesKey(key)] ?: default }
            .first()
    }

    /**
     * Suspends until the edit is persisted, so it must be called from a coroutine.
     */
    suspend fun saveSyncString(key: String, value: String) {
        getDataStoreSingleton().edit { it[stringPreferencesKey(key)] = value }
    }

    // ================================================================
    // INT
    // ================================================================

    fun readInt(key: String, default: Int = 0): Int = runBlocking {
        getDataStoreSingleton().data.map { it[intPreferencesKey(key)] ?: default }.first()
    }

    fun readSyncInt(key: String, default: Int = 0): Flow<Int> =
        getDataStoreSingleton().data.map { it[intPreferencesKey(key)] ?: default }

    /**
     * Blocks the caller until the edit is persisted.
     */
    fun writeSyncInt(key: String, value: Int) = runBlocking {
        getDataStoreSingleton().edit { it[intPreferencesKey(key)] = value }
    }

    // ================================================================
    // LONG
    // ================================================================

    fun readLong(key: String, default: Long = 0L): Long = runBlocking {
        getDataStoreSingleton().data.map { it[longPreferencesKey(key)] ?: default }.first()
    }

    fun readSyncLong(key: String, default: Long = 0L): Flow<Long> =
        getDataStoreSingleton().data.map { it[longPreferencesKey(key)] ?: default }

    /**
     * Same recovery as readSyncStringData: an IOException gives default, for example 0L.
     */
    fun readSyncLongData(key: String, default: Long = 0L): Long = runBlocking {
        appDataStore.data.catch { handleError(it, this) }
            .map { it[longPreferencesKey(key)] ?: default }
            .first()
    }

    suspend fun saveSyncLongData(key: String, value: Long) {
        getDataStoreSingleton().edit { it[longPreferencesKey(key)] = value }
    }

    // ================================================================
    // STRING SET
    // ================================================================

    fun readSetString(key: String, default: Set<String> = emptySet()): Set<String> = runBlocking {
        // default only replaces a missing entry; a stored empty set comes back empty.
        getDataStoreSingleton().data.map { it[stringSetPreferencesKey(key)] ?: default }.first()
    }

    fun readSyncSetString(key: String, default: Set<String> = emptySet()): Flow<Set<String>> =
        getDataStoreSingleton().data.map { it[stringSetPreferencesKey(key)] ?: default }

    fun writeSetString(key: String, value: Set<String>) = runBlocking {
        // Blocking wrapper so callers outside coroutines can use the suspend write.
        writeSyncSetString(key, value)
    }

    suspend fun writeSyncSetString(key: String, value: Set<String>) {
        getDataStoreSingleton().edit { it[stringSetPreferencesKey(key)] = value }
    }

    // ================================================================
    // REMOVE / EXISTS
    // ================================================================

    fun remove(key: String) = runBlocking {
        // Keys are typed, so the same name under different types forms separate entries; removing
        // all five clears the name whatever type it was written with.
        getDataStoreSingleton().edit {
            it.remove(intPreferencesKey(key))
            it.remove(booleanPreferencesKey(key))
            it.remove(stringPreferencesKey(key))
            it.remove(longPreferencesKey(key))
            it.remove(stringSetPreferencesKey(key))
        }
    }

    /** Removes every stored preference; suspends until the edit has been persisted. */
    suspend fun clear() {
        getDataStoreSingleton().edit { it.clear() }
    }

    fun exists(key: String): Boolean = runBlocking {
        // Checks only the Int key, so a name stored only as Boolean, String, Long or a set returns
        // false here.
        getDataStoreSingleton().data.first().contains(intPreferencesKey(key))
    }

    // Recovers from read failures with empty preferences; rethrows anything else.
    internal suspend fun handleError(e: Throwable, collector: FlowCollector<Preferences>) {
        // Only IOException is recovered; the single empty snapshot makes downstream reads produce
        // their defaults, while any other error propagates to the collector.
        if (e is IOException) {
            collector.emit(emptyPreferences())
        } else {
            throw e
        }
    }
}
