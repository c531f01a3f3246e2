package com.ta.utdid2.a;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.utdid.SecureValueCallback;

/**
 * Stand-in for the UTDID SDK's secure-value call (com.ta.utdid2, not served by any registry here): the value for a
 * key is bound to the device, an HMAC-SHA256 of the key and the device id under the secret. {@code b} works it out
 * at once; {@code c} works it out on its own thread and hands it to the callback, or null when it can't.
 */
public final class a_2 {
    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public String b(String key, String secret, String deviceId) {
        if (key == null || secret == null || secret.isEmpty() || deviceId == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] value = mac.doFinal((key + "|" + deviceId).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(value, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public void c(String key, String secret, String deviceId, SecureValueCallback callback) {
        new Thread(() -> callback.onResult(b(key, secret, deviceId)), "utdid-secure-value").start();
    }
}
