package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Passes errors from the preferences flow on to DataStoreUtils.
internal class SyncFloatErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Preferences>,
        cause: Throwable
    ) {
        // Delegates with the cause first, and the shared handler treats every value type alike.
        DataStoreUtils.handleError(cause, collector)
    }

}
