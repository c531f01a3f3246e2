/*
 * Pairs encrypted bytes with the initialization vector required to decrypt them.
 */
package app.biometric

data class CiphertextWrapper(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
)
