/*
 * Backs a settings screen where the user turns price-alert notifications on or off for market
 * symbols, grouped into five tabs with one master switch. bindViewModel asks the view model for
 * the saved settings. Its observer copies each server group into one of five tab lists, rebuilds
 * the shared selectedCodes and allCodes lists, and pushes each list to its fragment. The master
 * switch and updateSymbolSelection both edit selectedCodes and keep the switch in step. exitToHome
 * turns selectedCodes into a status and code string and sends them, but only after the settings
 * have loaded.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.InvitePagerAdapter
import com.brilaria.xtrendlite.moudle.notice.frag.MarketSymbolNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import app.binding.MarketSymbolNoticeSettingBinding
import app.reminder.RemindCodeSwitchInfoModel
import app.reminder.RemindCodeSwitchListModel

class MarketSymbolNoticeSettingAct : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: NoticeSettingVM
    var binding: MarketSymbolNoticeSettingBinding? = null
    /**
     * Holds five fragments in tab order, for codeType 2, 4, 3, 5 and 6; the code reaches them by
     * fixed index 0 to 4.
     */
    val fragments: MutableList<BaseFragment> = ArrayList()
    /**
     * Codes whose item status is RemindCodeSwitchInfoModel.STATUS_OFF, which this screen treats as
     * turned on; it never holds the same code twice through updateSymbolSelection.
     */
    var selectedCodes: MutableList<String> = ArrayList()
    /**
     * Every code loaded from the server across all tabs; exitToHome compares its size with
     * selectedCodes to tell none, all or some.
     */
    var allCodes: MutableList<String> = ArrayList()
    
    /**
     * One list per tab, filled from the server group whose codeType maps to that tab; items are
     * shared with the fragments and changed in place.
     */
    var firstTabItems: MutableList<RemindCodeSwitchInfoModel> = ArrayList()
    var secondTabItems: MutableList<RemindCodeSwitchInfoModel> = ArrayList()
    var thirdTabItems: MutableList<RemindCodeSwitchInfoModel> = ArrayList()
    var fourthTabItems: MutableList<RemindCodeSwitchInfoModel> = ArrayList()
    var fifthTabItems: MutableList<RemindCodeSwitchInfoModel> = ArrayList()

    /**
     * Rebuilds one tab list from a server group and adds its codes to the shared selectedCodes and
     * allCodes lists, which the caller must clear first.
     */
    private fun applyModeToItems(
        source: List<RemindCodeSwitchInfoModel>,
        target: MutableList<RemindCodeSwitchInfoModel>,
        allCodeStatus: Int
    ) {
        target.clear()
        for (item in source) {
            // A whole-list status of OFF or ON overrides every item; any other value, such as
            // partial, keeps each item's own status from the server.
            when (allCodeStatus) {
                RemindCodeSwitchListModel.STATUS_OFF -> {
                    item.status = RemindCodeSwitchInfoModel.STATUS_OFF
                }

                RemindCodeSwitchListModel.STATUS_ON -> {
                    item.status = RemindCodeSwitchInfoModel.STATUS_ON
                }
            }
            if (item.status == RemindCodeSwitchInfoModel.STATUS_OFF) {//开启
                selectedCodes.add(item.code)
            }
            // Every code is counted here, selected or not, so allCodes.size is the total the
            // master switch compares against.
            allCodes.add(item.code)
            target.add(item)
        }
    }

    // 代码修改开关状态时置为true，避免触发开关监听
    var suppressSwitchEvents = false

    // Set once the saved selection has been received from the server.
    private var settingsLoaded = false

    private fun bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(NoticeSettingVM::class.java)
        // Rebuilds all selection state on each successful result; on failure the lists are left
        // unchanged and only a toast is shown.
        viewModel.aiMindSwitch.observe(this) { result ->
            if (result.isSuccess) {
                result.data?.let { data ->
                    suppressSwitchEvents = true
                    // A whole-list status of STATUS_OFF shows the master switch as checked. The
                    // suppress flag stops its listener from clearing and rewriting the lists while
                    // they load.
                    binding?.switchPush?.isChecked = data.allCodeStatus == RemindCodeSwitchListModel.STATUS_OFF
                    suppressSwitchEvents = false
                    selectedCodes.clear()
                    allCodes.clear()
                    // Marks the data as loaded, so exitToHome may now save. An empty or null
                    // codeSwitchList still counts as loaded, and exitToHome then sends STATUS_ON.
                    settingsLoaded = true
                    data.codeSwitchList?.forEach { model ->
                        when (model.codeType) {
                            // Server codeType 2, 4, 3, 5 and 6 map to fragment indices 0, 1, 2, 3
                            // and 4, which matches the order the fragments were added in
                            // setupViews.
                            2 -> {
                                applyModeToItems(model.codeList, firstTabItems, data.allCodeStatus)
                                (fragments[0] as MarketSymbolNoticeFragment).updateList(firstTabItems)
                            }
                            3 -> {
                                applyModeToItems(model.codeList, thirdTabItems, data.allCodeStatus)
                                (fragments[2] as MarketSymbolNoticeFragment).updateList(thirdTabItems)
                            }
                            4 -> {
                                applyModeToItems(model.codeList, secondTabItems, data.allCodeStatus)
                                (fragments[1] as MarketSymbolNoticeFragment).updateList(secondTabItems)
                            }
                            5 -> {
                                applyModeToItems(model.codeList, fourthTabItems, data.allCodeStatus)
                                (fragments[3] as MarketSymbolNoticeFragment).updateList(fourthTabItems)
                            }
                            6 -> {
                                applyModeToItems(model.codeList, fifthTabItems, data.allCodeStatus)
                                (fragments[4] as MarketSymbolNoticeFragment).updateList(fifthTabItems)
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                showToast(result.errorInfo)
            }
        }
        viewModel.setSymbolNoticeResult.observe(this) {
        }
        // Starts the load; results arrive through the aiMindSwitch observer above.
        viewModel.requestAIMindSwitch()
    }

    private fun setupViews() {
        fragments.add(MarketSymbolNoticeFragment.newInstance(2))
        fragments.add(MarketSymbolNoticeFragment.newInstance(4))
        fragments.add(MarketSymbolNoticeFragment.newInstance(3))
        fragments.add(MarketSymbolNoticeFragment.newInstance(5))
        fragments.add(MarketSymbolNoticeFragment.newInstance(6))
        binding?.tabNotice?.setupWithViewPager(binding?.vp2List);
        val adapter = InvitePagerAdapter(supportFragmentManager, this)
        adapter.setFragments(fragments)
        // A limit of 5 keeps every page alive, so updateList on any fragment reaches a live page.
        binding?.vp2List?.offscreenPageLimit = 5
        binding?.vp2List?.adapter = adapter
        // Posted so that selecting page 0 runs after the pager has been laid out.
        binding?.vp2List?.post { binding?.vp2List?.currentItem = 0 }
        binding?.vp2List?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

            }
        })

        // The five names must stay in fragment order, because tabNames[i] is read for each adapter
        // page.
        var tabNames = listOf(resources.getString(R.string.s22_56), resources.getString(R.string.s22_57), resources.getString(R.string.s22_58), resources.getString(R.string.s6_502), resources.getString(R.string.s6_501))
        val tabCount = adapter.count
        for (i in 0 until tabCount) {
            val tab = binding?.tabNotice?.getTabAt(i)
            tab?.apply {
                setCustomView(R.layout.invite_tab_item)
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                // The first tab is styled as selected by hand, since the selection listener is
                // attached only below and does not fire for the tab that starts selected.
                if(i == 0){
                    textView?.isSelected = true
                    textView?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
                }
                textView?.text =tabNames[i]
            }
        }

        binding?.tabNotice?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tab_text)
                textView?.isSelected = false
                textView?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tab_text)
                textView?.isSelected = true
                textView?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
                binding?.vp2List?.setCurrentItem(tab.position)
            }
        })
        // A user toggle of the master switch applies one status to every item in all five tabs and
        // refreshes each fragment.
        binding?.switchPush?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (suppressSwitchEvents) return@setOnCheckedChangeListener
            selectedCodes.clear()
            AnalyticsTracker.logEvent2(this, "click_switch_all_symbol")
            // Checked selects every known code and marks items STATUS_OFF; unchecked leaves
            // selectedCodes empty and marks items STATUS_ON.
            val targetStatus = if (isChecked) {
                selectedCodes.addAll(allCodes)
                RemindCodeSwitchListModel.STATUS_OFF
            } else {
                RemindCodeSwitchListModel.STATUS_ON
            }
            applyStateToList(firstTabItems, targetStatus)
            (fragments[0] as MarketSymbolNoticeFragment).updateList(firstTabItems)
            applyStateToList(secondTabItems, targetStatus)
            (fragments[1] as MarketSymbolNoticeFragment).updateList(secondTabItems)
            applyStateToList(thirdTabItems, targetStatus)
            (fragments[2] as MarketSymbolNoticeFragment).updateList(thirdTabItems)
            applyStateToList(fourthTabItems, targetStatus)
            (fragments[3] as MarketSymbolNoticeFragment).updateList(fourthTabItems)
            applyStateToList(fifthTabItems, targetStatus)
            (fragments[4] as MarketSymbolNoticeFragment).updateList(fifthTabItems)
        }
    }

    /**
     * 开关组件关闭/打开跟随整个代码状态，更新每个tab的状态值，方便SetSymbolNoticeSwitch操作
     * */
    private fun applyStateToList(target: List<RemindCodeSwitchInfoModel>, targetStatus: Int) {
        // Only OFF and ON change items; any other status leaves the list as it is.
        for (item in target) {
            when (targetStatus) {
                RemindCodeSwitchListModel.STATUS_OFF -> item.status = RemindCodeSwitchInfoModel.STATUS_OFF
                RemindCodeSwitchListModel.STATUS_ON -> item.status = RemindCodeSwitchInfoModel.STATUS_ON
            }
        }
    }

    /**
     * Saves the selection when leaving. For example, 2 of 5 codes "A" and "B" selected sends
     * STATUS_PARTIAL with "A,B,", a comma after each code. None selected sends STATUS_ON with an
     * empty string, and all selected sends STATUS_OFF with "ALL_".
     */
    override fun exitToHome() {
        var allCodeStatus: Int
        var diffCodes = ""
        val diffCodesBuilder = StringBuilder()
        when {
            // This test comes first, so with no codes loaded at all the result is STATUS_ON, not
            // the all-selected case.
            selectedCodes.size == 0 -> {
                allCodeStatus = RemindCodeSwitchListModel.STATUS_ON
            }

            selectedCodes.size == allCodes.size -> {
                allCodeStatus = RemindCodeSwitchListModel.STATUS_OFF
                diffCodes = "ALL_"
            }

            else -> {
                allCodeStatus = RemindCodeSwitchListModel.STATUS_PARTIAL
                for (code in selectedCodes) {
                    diffCodesBuilder.append("$code,")
                }
                diffCodes = diffCodesBuilder.toString()
            }
        }
        // Skipped until the server data arrives, so empty lists are never sent as the user's
        // choice.
        if (settingsLoaded) {
            viewModel.requestSetSymbolNoticeSwitchList(diffCodes, allCodeStatus)
        }
        super.exitToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which reads tabNotice, vp2List and switchPush
        // from it.
        binding = MarketSymbolNoticeSettingBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(resources.getString(R.string.s5_178))
        AnalyticsTracker.logEvent2(this,"show_symbol_remind_page")
        // The fragments must be created before bindViewModel, because its observer reaches them by
        // index.
        setupViews()
        bindViewModel()
    }

    /**
     * Adds or removes one code without making duplicates. The master switch is checked only when
     * every code is selected and unchecked when none is; for a partial selection it keeps its
     * current state.
     */
    fun updateSymbolSelection(code: String, checked: Boolean) {
        if (checked && !selectedCodes.contains(code)) {
            selectedCodes.add(code)
        } else if (!checked && selectedCodes.contains(code)) {
            selectedCodes.remove(code)
        }
        if (selectedCodes.size == 0) {
            // Suppressed so the master-switch listener does not reset every tab to match.
            suppressSwitchEvents = true
            binding?.switchPush?.isChecked = false
            suppressSwitchEvents = false
        } else if (selectedCodes.size == allCodes.size) {
            suppressSwitchEvents = true
            binding?.switchPush?.isChecked = true
            suppressSwitchEvents = false
        }
    }

    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
    }

    companion object {
        private val TAG: String = MarketSymbolNoticeSettingAct::class.java.getSimpleName()

        fun getTag(): String {
            return TAG
        }

        /**
         * Opens this screen with an explicit Intent; no extras are passed.
         */
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, MarketSymbolNoticeSettingAct::class.java)
            context.startActivity(intent)
        }
    }
}
