/*
 * Fragment whose factory packs a TabItem into its arguments as a Serializable under the
 * "TabItemObj" key.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag

import android.os.Bundle
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem

class TabItemFrag : BaseFragment() {

    companion object {
        fun newInstance(tabItemObj: TabItem): TabItemFrag {
            val frag = TabItemFrag()
            val b = Bundle()
            // This call compiles only because TabItem is Serializable.
            b.putSerializable("TabItemObj", tabItemObj)
            frag.arguments = b
            return frag
        }
    }

}
