package account

import java.io.Serializable

/**
 * Why the account verification was rejected, the first time and, after a resubmission, the second
 * time.
 */
data class AccountVerifyInfo(
    var auditFailReason: String? = null,
    var secondAuditFailReason: String? = null
) : Serializable
