/*
 * Gives callers a new CryptoManagerImpl on every call to create.
 */
package app.biometric

object CryptoManagerFactory {

    fun create(): CryptoManager {
        return CryptoManagerImpl()
    }
}
