/*
 * Pairs a tab tag with its label view and fragment; the companion constants name the tag strings
 * and tab ids.
 */
package app.credit

import com.common.lib.language.AppTextView
import com.brilaria.xtrendlite.base.BaseFragment
import java.io.Serializable

data class MyWalletTabObj(
    var tag: String,
    var tagId: AppTextView,
    var fragment: BaseFragment
) : Serializable {
    companion object {
        const val NOVICE_TAG = "novice"
        const val LIMIT_TAG = "limit"
        const val DEPOSIT_TAG = "deposit"
        const val GENERAL_TAG = "general"

        /**
         * Tab ids are digit strings, not integers.
         */
        const val TAB_ID_0 = "0"
        const val TAB_ID_1 = "1"
        const val TAB_ID_2 = "2"
    }
}
