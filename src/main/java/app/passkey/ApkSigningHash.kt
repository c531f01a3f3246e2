/*
 * Builds an android:apk-key-hash string for a calling app from the SHA-256 digest of its first
 * signing certificate. The digest is encoded through CredentialEncoding.encodeBase64 as unpadded
 * URL-safe base64.
 */
package app.passkey

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import androidx.credentials.provider.CallingAppInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 呼び出し元アプリの署名証明書ハッシュを生成する。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(Build.VERSION_CODES.P)
internal class ApkSigningHash {
    companion object {
        /**
         * 先頭の署名証明書のSHA-256を `android:apk-key-hash:` 形式でまとめる。
         */
        @Throws(NoSuchAlgorithmException::class)
        fun computeApkKeyHash(info: CallingAppInfo): String {
            // Only the first signer is read, so any other signers do not affect the hash.
            val sig = info.signingInfo.apkContentsSigners[0]
            val cert = sig.toByteArray()
            val fingerprintBytes =
                MessageDigest.getInstance("SHA-256").digest(cert)
            return "android:apk-key-hash:" + CredentialEncoding.encodeBase64(fingerprintBytes)
        }
    }
}
