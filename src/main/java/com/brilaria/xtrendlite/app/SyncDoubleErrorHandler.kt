package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Passes errors from the preferences flow on to DataStoreUtils.
internal class SyncDoubleErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Preferences>,
        cause: Throwable
    ) {
        // handleError takes the cause first and the collector second, the reverse of invoke.
        DataStoreUtils.handleError(cause, collector)
    }

}
