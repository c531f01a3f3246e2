package app.biometric

import android.content.Context
import javax.crypto.Cipher

/**
 * Round trip: createEncryptCipher, encryptString, saveWrapper; later loadWrapper, then
 * createDecryptCipher with the wrapper's initializationVector, then decryptToString with its
 * ciphertext. The same keyName must be used for both directions. The IV must be the one produced
 * by the encrypting cipher, since a different key or IV makes decryption fail. The filename, mode
 * and prefKey given to loadWrapper must match those given to saveWrapper, or nothing is found.
 */
interface CryptoManager {

    /**
     * Method to get a Cipher instance for decryption operations.
     *
     * @param keyName the name of the key to be used for the Cipher. If the key has already been
     * generated, the previous key will be used; otherwise, a new one will be generated.
     * @param initializationVector the initialization vector (IV) necessary for Cipher in decryption.
     *
     * @return the result Cipher.
     */
    fun createDecryptCipher(keyName: String , initializationVector :ByteArray): Cipher


    /**
     * Method to get a Cipher instance for encryption operations.
     *
     * @param keyName the name of the key to be used for the Cipher. If the key has already been
     * generated, the previous key will be used; otherwise, a new one will be generated.
     * @return the result Cipher.
     */
    fun createEncryptCipher(keyName: String) : Cipher


    /**
     * Method to encrypt a String object with a Cipher.
     *
     * @param plaintext the String to be encrypted.
     * @param cipher the Cipher used for encryption.
     * @return the [CiphertextWrapper] object with encrypted data.
     */
    fun encryptString(plaintext: String, cipher: Cipher): CiphertextWrapper


    /**
     * Method to decrypt an array of bytes with a Cipher.
     *
     * @param ciphertext the array of bytes to be decrypted.
     * @param cipher the Cipher used for decryption.
     * @return the decrypted String.
     */
    fun decryptToString(ciphertext: ByteArray, cipher: Cipher): String


    /**
     * Method to store a CiphertextWrapper object into SharedPreferences. The method overwrites
     * previous values.
     *
     * @param ciphertextWrapper the CiphertextWrapper with data, e.g. encrypted bytes and the
     * initialization vector.
     * @param context the Context for retrieving SharedPreferences.
     * @param filename the filename for SharedPreferences.
     * @param mode the operating mode for SharedPreferences.
     * @param prefKey the key for saving the CiphertextWrapper in SharedPreferences.
     */
    fun saveWrapper(
        ciphertextWrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    )


    /**
     * Method to load a CiphertextWrapper object from SharedPreferences.
     *
     * @param context the Context for retrieving SharedPreferences.
     * @param filename the filename for SharedPreferences.
     * @param mode the operating mode for SharedPreferences.
     * @param prefKey the key of the CiphertextWrapper in SharedPreferences.
     * @return the loaded [CiphertextWrapper] object with encrypted data.
     */
    fun loadWrapper(context: Context, filename : String , mode : Int , prefKey : String) : CiphertextWrapper?
}
