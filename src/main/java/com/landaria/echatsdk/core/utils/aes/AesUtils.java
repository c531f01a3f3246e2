/*
 * The constructor checks and decodes the key once. Each encrypt call builds the plaintext by hand,
 * pads it itself and runs AES with the cipher's own padding turned off.
 */
package com.landaria.echatsdk.core.utils.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the visitor's metadata for the server with the app's encoding key (43 characters of
 * Base64, a 32-byte AES key): AES-256-CBC, the key's first 16 bytes as IV, over
 * 16 random bytes + the text's length (4 bytes, big endian) + the text + the app id, padded
 * PKCS#7 to 32-byte blocks; the result in Base64.
 */
public class AesUtils {

    private static final int BLOCK_SIZE = 32;

    private final byte[] aesKey;
    private final String appId;

    public AesUtils(String encodingAesKey, String appId) throws AesException {
        // Only the length is checked here.
        if (encodingAesKey == null || encodingAesKey.length() != 43) {
            throw new AesException(AesException.ILLEGAL_AES_KEY, "encoding key must be 43 characters");
        }
        // The appended "=" completes a 44-character Base64 group, and 44 characters with one pad
        // character decode to 32 bytes.
        this.aesKey = Base64.decode(encodingAesKey + "=", Base64.DEFAULT);
        // A null app id becomes empty, so nothing is appended after the text.
        this.appId = appId == null ? "" : appId;
    }

    public String encrypt(String text) throws AesException {
        try {
            byte[] random = new byte[16];
            // The random first 16 bytes make equal texts encrypt to different results even though
            // the IV is the same every time.
            new SecureRandom().nextBytes(random);
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] appIdBytes = appId.getBytes(StandardCharsets.UTF_8);
            int length = textBytes.length;
            // Big-endian byte order, for example a length of 300 becomes 00 00 01 2C.
            byte[] order = {(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length};

            int plainLength = random.length + order.length + textBytes.length + appIdBytes.length;
            // pad is always between 1 and 32. A plaintext that is already a multiple of 32 gets a
            // whole extra block of 32. For example, a 10-byte text and an 8-byte app id give
            // 16+4+10+8 = 38 bytes, and 38 % 32 = 6, so pad = 26 and the result is 64 bytes.
            int pad = BLOCK_SIZE - plainLength % BLOCK_SIZE;
            byte[] plain = new byte[plainLength + pad];
            int offset = 0;
            System.arraycopy(random, 0, plain, offset, random.length);
            offset += random.length;
            System.arraycopy(order, 0, plain, offset, order.length);
            offset += order.length;
            System.arraycopy(textBytes, 0, plain, offset, textBytes.length);
            offset += textBytes.length;
            System.arraycopy(appIdBytes, 0, plain, offset, appIdBytes.length);
            offset += appIdBytes.length;
            Arrays.fill(plain, offset, plain.length, (byte) pad);

            // NoPadding is used because padding was added above. Any multiple of 32 is also a
            // multiple of AES's 16-byte block.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(aesKey, 0, 16)));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is wrapped, including a null text, which fails at getBytes.
            throw new AesException(AesException.ENCRYPT_AES_ERROR, "encrypt failed", e);
        }
    }
}
