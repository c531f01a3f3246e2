/*
 * Declares a contract whose implementers supply a BaseActivity, possibly null.
 */
package app.ui.activity

import com.brilaria.xtrendlite.base.BaseActivity

interface ActivityHolder {
    fun getActivity(): BaseActivity?
    fun release()
    fun refresh()
    fun reset()
}
