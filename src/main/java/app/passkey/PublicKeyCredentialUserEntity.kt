/*
 * Holds a user's name, byte-array id and display name. It overrides equals, hashCode and toString
 * so the id array is compared, hashed and printed by content rather than by reference.
 */
package app.passkey

import androidx.annotation.RestrictTo
import java.util.Arrays

/**
 * パスキーに紐づくユーザー情報。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public data class PublicKeyCredentialUserEntity(
    val name: String,
    val id: ByteArray,
    val displayName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicKeyCredentialUserEntity) return false
        if (name != other.name) return false
        // contentEquals compares bytes, whereas the generated data-class check would compare array
        // references.
        if (!id.contentEquals(other.id)) return false
        if (displayName != other.displayName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + id.contentHashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    /**
     * Arrays.toString prints the bytes, for example [1, 2], where the default would print an array
     * reference.
     */
    override fun toString(): String = "PublicKeyCredentialUserEntity(name=$name, id=${Arrays.toString(id)}, displayName=$displayName)"
}
