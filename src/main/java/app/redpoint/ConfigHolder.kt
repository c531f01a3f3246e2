package app.redpoint

import java.io.Serializable

/**
 * Red point list of /user/red/point/list/v2: item red points and tab-level red points. The
 * companion holds the red point codes, tab types and statuses that the app and server share.
 */
data class ConfigHolder(
    var redPointObjs: List<RedPointObj>? = null,
    var redPointTabObjs: List<RedPointTabObj>? = null
) : Serializable {

    companion object {
        /** Status of an entry whose red point is hidden; also the status when no entry exists. */
        private const val STATUS_HIDDEN = 0

        /** Status of an entry whose red point shows. */
        private const val STATUS_VISIBLE = 1

        fun getDefaultStatus(): Int = STATUS_HIDDEN

        fun getVisibleStatus(): Int = STATUS_VISIBLE

        /** Status of a mission entry whose red point is still to be acted on. */
        val doneStatus: Int = STATUS_VISIBLE

        /** Tab type of the main and quick trade pages' red point list. */
        fun getRedDotParam(): Int = 1

        /** Tab type of the personal settings page's red point list. */
        fun getRedPointKey(): Int = 2

        // Item red point codes.
        fun getMainTabOptionalKey(): Int = 101
        fun getProDetailTopRightKey(): Int = 201
        fun getProDetailEnlargeKey(): Int = 202
        fun getProDetailSetNoticeKey(): Int = 203
        fun getProDetailSetThemeKey(): Int = 204
        fun getProDetailIntroductionKey(): Int = 205
        fun getCreditDepositRedPointId(): Int = 301
        fun getCreditClaimRedPointId(): Int = 302

        // Mission red point codes.
        val typeF: Int = 401
        val typeW: Int = 402
        val typeH: Int = 403
        val typeK: Int = 404
        fun getSignTotalDays(): Int = 501
        fun getSignPointCount(): Int = 502
        fun getSignCreditCount(): Int = 503
        fun getSignLimit(): Int = 504
        fun getSignBonus(): Int = 505
        fun getSignResetHours(): Int = 506
        fun getSignInterval(): Int = 507
        fun getSignMaxStreak(): Int = 508
        fun getTaskLimit(): Int = 601
        fun getTaskTotal(): Int = 602
        fun getTaskBonus(): Int = 603
        fun getTaskReset(): Int = 604
        fun getTaskInterval(): Int = 605
        fun getTaskMaxStreak(): Int = 606
    }
}
