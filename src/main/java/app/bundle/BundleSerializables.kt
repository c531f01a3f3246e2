/*
 * Reads a typed Serializable from an optional Bundle, choosing the API by SDK level.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import java.io.Serializable

object BundleSerializables {
    inline fun <reified T : Serializable> getSerializable(bundle: Bundle?, key: String): T? {
        return if (bundle == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(key, T::class.java)
        } else {
            // as? turns a type mismatch into null rather than an exception.
            bundle.getSerializable(key) as? T
        }
    }
}
