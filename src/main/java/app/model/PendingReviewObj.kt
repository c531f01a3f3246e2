/*
 * Bundles four integer status codes, four optional content strings and an optional funds source
 * into one immutable, Java-serializable value.
 */
package app.model

import java.io.Serializable

data class PendingReviewObj(val aboutYouStatus: Int,
                            val tradingExpStatus: Int,
                            val economicStatus: Int,
                            val cardUploadStatus: Int,
                            val initContent: String?,
                            val epContent: String?,
                            val poiContent: String?,
                            val notFinishContent: String?,
                            val fundsSource: FundsSource?) : Serializable {

    /**
     * Named codes for the four Int status fields; nothing here checks them, so any Int is
     * accepted.
     */
    companion object {
        const val STATUS_PARTIAL = 1
        const val STATUS_COMPLETE = 2
    }
}
