/*
 * Encrypts and decrypts UTF-8 strings with a 256-bit AES/GCM key kept in the Android Keystore, and
 * stores the results as JSON in SharedPreferences. A round trip runs createEncryptCipher,
 * encryptString and saveWrapper, then later loadWrapper, createDecryptCipher with the stored IV,
 * and decryptToString. Both cipher factories look up or generate the key by name, so encryption
 * and decryption must use the same keyName. The key requires user authentication, so the ciphers
 * only finish work after the user authenticates.
 */
package app.biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class CryptoManagerImpl : CryptoManager {

    private val keySize = 256
    private val keystoreProvider = "AndroidKeyStore"
    private val blockMode = KeyProperties.BLOCK_MODE_GCM
    private val padding = KeyProperties.ENCRYPTION_PADDING_NONE
    private val algorithm = KeyProperties.KEY_ALGORITHM_AES

    private fun getOrCreateKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(keystoreProvider).apply {
            // The Android Keystore takes no input stream or password, so load(null) just
            // initializes it before keys are read.
            load(null)
        }

        // If Secretkey was previously created for that keyName, then grab and return it.
        val key = keyStore.getKey(keyName, null) as SecretKey?
        if (key != null) return key

        // if you reach here, then a new SecretKey must be generated for that keyName
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val paramsBuilder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            with(paramsBuilder) {
                setBlockModes(blockMode)
                setEncryptionPaddings(padding)
                setKeySize(keySize)
                // The Keystore refuses to use this key until the user authenticates, so doFinal on
                // these ciphers fails without prior authentication.
                setUserAuthenticationRequired(true)
                // Forbids a caller-chosen IV for encryption, so the Keystore picks a random IV at
                // init, which encryptString reads back.
                setRandomizedEncryptionRequired(true)
            }

            val keyGenParams = paramsBuilder.build()
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                keystoreProvider
            )
            keyGenerator.run {
                init(keyGenParams)
                return generateKey()
            }
        } else {
           TODO("VERSION.SDK_INT < M")
        }
    }

    private fun createCipher(): Cipher {
        // Builds "AES/GCM/NoPadding"; GCM needs no padding because it does not work on whole
        // blocks.
        val transformation = "$algorithm/$blockMode/$padding"
        return Cipher.getInstance(transformation)
    }

    override fun loadWrapper(
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ): CiphertextWrapper? {
        val pref = context.getSharedPreferences(filename, mode)
        val json = pref.getString(prefKey, null)
        // If nothing is stored under prefKey, json is null and Gson returns null.
        return Gson().fromJson(json, CiphertextWrapper::class.java)
    }

    override fun createEncryptCipher(keyName: String): Cipher {
        val cipher = createCipher()
        val secretKey = getOrCreateKey(keyName)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    override fun decryptToString(ciphertext: ByteArray, cipher: Cipher): String {
        val plaintext = cipher.doFinal(ciphertext)
        return String(plaintext, Charset.forName("UTF-8"))
    }

    override fun encryptString(plaintext: String, cipher: Cipher): CiphertextWrapper {
        val plaintextBytes = plaintext.toByteArray(Charset.forName("UTF-8"))
        val ciphertext = cipher.doFinal(plaintextBytes)
        // The IV is not part of doFinal's output but is required to decrypt, so it is kept with
        // the ciphertext.
        val initializationVector = cipher.iv
        return CiphertextWrapper(ciphertext , initializationVector)
    }

    override fun createDecryptCipher(
        keyName: String,
        initializationVector: ByteArray
    ): Cipher {
        val cipher = createCipher()
        val secretKey = getOrCreateKey(keyName)
        // 128 is the GCM tag length in bits; doFinal checks the tag and throws if the ciphertext
        // or IV was changed.
        val ivParams = GCMParameterSpec(128, initializationVector)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams)
        return cipher
    }

    override fun saveWrapper(
        ciphertextWrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ) {
        val json = Gson().toJson(ciphertextWrapper)

        // The value overwrites any earlier one under prefKey, and apply writes it to disk
        // asynchronously.
        context.getSharedPreferences(filename, mode).edit().putString(prefKey, json).apply()
    }
}
