/*
 * Offers static helpers. getSigningHash passes to ApkSigningHash only on API 28 and above. The
 * base64 pair shares one flag set, so decodeBase64 reverses encodeBase64.
 */
package app.passkey

import android.os.Build
import android.util.Base64
import androidx.annotation.RestrictTo
import androidx.credentials.provider.CallingAppInfo
import java.security.NoSuchAlgorithmException

/**
 * [CallingAppInfo] の署名ハッシュ取得とbase64urlの符号化ヘルパ。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CredentialEncoding {
    public companion object {
        /**
         * プロバイダ情報から署名ハッシュを取り出す。
         * APIレベル28以上でのみ実装があり、それ以外は空文字を返す。
         */
        @Throws(NoSuchAlgorithmException::class)
        public fun getSigningHash(info: CallingAppInfo): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ApkSigningHash.computeApkKeyHash(info) else ""

        /**
         * base64url(no padding, no wrap)の文字列をバイト列へ変換する。
         */
        public fun decodeBase64(str: String): ByteArray =
            Base64.decode(str, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

        /**
         * バイト列をbase64url(no padding, no wrap)に変換する。
         */
        public fun encodeBase64(data: ByteArray): String =
            Base64.encodeToString(data, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }
}
