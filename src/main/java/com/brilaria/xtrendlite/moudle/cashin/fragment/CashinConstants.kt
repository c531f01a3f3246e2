/*
 * Defines integer state codes 101 to 104, an item limit of five and the string key "versionNo" in
 * the companion object of an empty fragment subclass.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import com.brilaria.xtrendlite.base.BaseFragment

class CashinConstants : BaseFragment() {
    companion object {
        const val STATE_101: Int = 101
        const val STATE_102: Int = 102
        const val STATE_103: Int = 103
        const val STATE_104: Int = 104
        const val ITEM_LIMIT: Int = 5
        const val VERSION_NO: String = "versionNo"
    }
}
