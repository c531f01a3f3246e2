/*
 * Shows a list of per-symbol notice switches for one notice type and forwards each switch change
 * to the hosting MarketSymbolNoticeSettingAct. The type comes from the "noticeType" argument set
 * by newInstance. The list instance in symbolNotices is created once and handed to the adapter in
 * setupViews. updateList refills that same instance. While a refresh runs, ignoringCallback blocks
 * switch callbacks, so only user changes reach the activity.
 */
package com.brilaria.xtrendlite.moudle.notice.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.notice.activity.MarketSymbolNoticeSettingAct
import com.brilaria.xtrendlite.moudle.notice.adapter.MarketNoticeSwitchAdapter
import app.reminder.RemindCodeSwitchInfoModel

class MarketSymbolNoticeFragment : BaseFragment() {

    companion object {
        const val TYPE_FOREX = 2
        const val TYPE_COMMODITY = 4
        const val TYPE_CRYPTO = 3
        const val TYPE_INDICES = 5
        const val TYPE_SHARES = 6

        /**
         * Packs the type under the "noticeType" key, which onCreate reads back. Any int is
         * accepted, and there is no check against the TYPE_ constants.
         */
        fun newInstance(noticeType: Int): MarketSymbolNoticeFragment {
            val fragment = MarketSymbolNoticeFragment()
            val args = Bundle()
            args.putInt("noticeType", noticeType)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var adapter: MarketNoticeSwitchAdapter
    var noticeType = TYPE_FOREX
    var symbolNotices: MutableList<RemindCodeSwitchInfoModel> = mutableListOf()
    /**
     * Is true only between the first and last lines of updateList. The switch listener drops every
     * callback while it is set.
     */
    var ignoringCallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the saved state has "isHidden" set to true, this commits a hide transaction so the
        // re-created fragment stays hidden.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isHidden")) {
            requireFragmentManager().beginTransaction().hide(this).commit()
        }
        // Without arguments, noticeType keeps its TYPE_FOREX default of 2.
        if (arguments != null) {
            noticeType = requireArguments().getInt("noticeType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil2.logError(TAG, "onCreateView")
        val view = inflater.inflate(R.layout.frag_notice_switch, null)
        setupViews(view)
        return view
    }

    fun setupViews(view: View) {
        val emptyView = view.findViewById<View>(R.id.notice_emptyView)
        adapter = MarketNoticeSwitchAdapter()
        adapter.setEmptyView(emptyView)
        adapter.updateData(symbolNotices, true)

        // 设置列表中开关切换的回调，刷新列表期间忽略
        adapter.setSwitchListener { code, checked ->
            if (!ignoringCallback) {
                (activity as? MarketSymbolNoticeSettingAct)?.updateSymbolSelection(code!!, checked)
            }
        }

        val recycler = view.findViewById<RecyclerView>(R.id.rv_market_notice_list)
        recycler.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        recycler.adapter = adapter
    }


    /**
     * 更新列表数据
     */
    fun updateList(mList: List<RemindCodeSwitchInfoModel>) {
        // Must run after onCreateView, because adapter is lateinit and reading it earlier throws.
        // The list is cleared and refilled in place rather than replaced, so the instance the
        // adapter was first given stays current.
        ignoringCallback = true
        symbolNotices.clear()
        symbolNotices.addAll(mList)
        adapter.updateData(symbolNotices, true)
        ignoringCallback = false
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
