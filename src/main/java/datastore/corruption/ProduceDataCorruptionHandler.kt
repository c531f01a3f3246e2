/*
 * Recovers from a corrupted DataStore read by returning whatever the supplied function builds from
 * the exception; DataStore then uses that value as the replacement data.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class ProduceDataCorruptionHandler<T>(produceNewData: (CorruptionException) -> T) : CorruptionHandler<T> {
    private val newDataProducer: (CorruptionException) -> T = produceNewData

    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return newDataProducer(ex)
    }
}
