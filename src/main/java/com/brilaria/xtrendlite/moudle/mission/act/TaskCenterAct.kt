/*
 * Hosts a task center whose pages (sign-in, novice, limited-time and major tasks) sit in a
 * ViewPager2 with a tab strip, all driven by MissionViewModel. onCreate reads the intent extras,
 * builds the views, starts observing the view model and asks for the tab list; each centerTabs
 * reply goes into setupTabs, which rebuilds fragments, adapter, tab mediator, page callback and
 * red dots, then picks the page to show. Page changes go through selectPage, which records
 * currentFragment and tells every fragment whether it is visible. EventBus events either query a
 * gift purchase result, which the buySuccess observer turns into a dialog, or reload the tabs. The
 * back action may first show a retention dialog, chosen by the current fragment.
 */
package com.brilaria.xtrendlite.moudle.mission.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.AppLayoutCommonTitle4Binding
import app.binding.TaskCenterBinding
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.adapter.MissionPagerAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTabItem
import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHeadObj
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLimitFragment
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskMajorFrag
import com.brilaria.xtrendlite.moudle.mission.fragment.NewbieTaskFragment
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskSignInFragment
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.product.event.GiftPackageEvent
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.view.viewpager2.TabLayoutMediator
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import fendaria.TradeCategory

/**
 * Registered on EventBus from onCreate to onDestroy; its own onClick only records the click with
 * ClickTracker.
 */
class TaskCenterAct : BaseActivity(), View.OnClickListener {

    private lateinit var binding: TaskCenterBinding
    private lateinit var titleBinding: AppLayoutCommonTitle4Binding

    /**
     * Set only by selectPage to the fragment at the selected pager position, so it stays null
     * until the first page is selected; the back action, the purchase dialogs, the record button
     * and onResume all read it.
     */
    var currentFragment: BaseFragment? = null

    /**
     * The four extras are kept as raw strings from onCreate; isTaskParam and showCreditParam act
     * only when equal to "1", and tabParam is used as a key into tabPositions.
     */
    var isTaskParam : String? = null
    var giftModuleParam : String? = null
    var showCreditParam : String? = null
    var tabParam : String? = null

    /**
     * Kept between setupTabs calls: the novice, limited and major fragments are reused with an
     * updated tabIdx, while the sign-in fragment is replaced with a new instance on every setup.
     */
    private var signInFragment: TaskSignInFragment? = null
    private var noviceFragment: NewbieTaskFragment? = null
    private var majorFragment: TaskMajorFrag? = null
    private var limitFragment: TaskLimitFragment? = null

    private var pagerAdapter: MissionPagerAdapter? = null
    /**
     * Both are held so the next setupTabs can unregister and detach them before building new ones;
     * otherwise one page change would run selectPage once per setup.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null
    var context: Context = this
    /**
     * fragments and tabItems are filled together, so index i in both refers to the same fragment
     * and to pager position i.
     */
    private var fragments: MutableList<BaseFragment> = ArrayList()

    var tabItems : MutableList<MissionTabItem> = ArrayList()

    /**
     * Maps a tab's tabValue (1 to 4) to its red-dot flag; only the string "1" shows the dot, and a
     * missing key counts as hidden.
     */
    var tabStates :MutableMap<Int, String> =  mutableMapOf()

    /**
     * Maps "sign", "new", "limit" or "major" to the tab's index, so the "tab" extra can name a
     * page.
     */
    var tabPositions :MutableMap<String, Int> =  mutableMapOf()

    // 延迟初始化ViewModel
    private val viewModel: MissionViewModel by lazy {
        ViewModelProvider(this)[MissionViewModel::class.java]
    }

    /**
     * Stays -1 until a setup meets a tab with tabValue 1; setupTabs never resets it.
     */
    var signInPos = -1

    /**
     * Index of the first tab with tabValue 2, 3 or 4; it is set only while still -1, so later
     * setups keep the index found first.
     */
    var firstTaskPos = -1

    companion object {
        private val TAG = "TaskCenterAct"
        fun getTag(): String {
            return TAG
        }
        fun startTaskCenter(content: Context) {
            val intent = Intent()
            intent.setClass(content, TaskCenterAct::class.java)
            content.startActivity(intent)
        }

        /**
         * Adds a boolean "selectTab" extra, true unless the caller passes false.
         */
        fun startTaskCenterWithTab(content: Context, selectTab: Boolean = true) {
            val intent = Intent()
            intent.setClass(content, TaskCenterAct::class.java)
            intent.putExtra("selectTab", selectTab)
            content.startActivity(intent)
        }
    }

    /**
     * Rebuilds every page from the server tab list and keeps the same kind of tab selected across
     * reloads. Example: if the pager showed a tab with typeTAG 4 and the new list has tabValues
     * [1, 2, 4], then selectIndex becomes 2; sign goes to 0, "new" to 1 with firstTaskPos 1, and
     * "major" to 2.
     */
    private fun setupTabs( tabs: List<TaskCenterHeadObj>) {
        // 清除旧数据
        val typeTag : Int?
        val flag = fragments.isNotEmpty()
        // tabPositions is cleared on every call, and the other three collections only on rebuilds,
        // when they hold data.
        tabPositions.clear()
        if (flag) {
            val item = binding.viewPager2.currentItem
            typeTag = tabItems.getOrNull(item)?.typeTAG
            fragments.clear()
            tabItems.clear()
            tabStates.clear()
        }else {
            typeTag = null
        }

        var selectIndex = -1
        tabs.forEachIndexed { index, tabInfo ->
            if (typeTag != null && typeTag == tabInfo.tabValue) {
                selectIndex = index
            }
            tabStates[tabInfo.tabValue] = tabInfo.isRed
            if (tabInfo.tabValue == 1) {
                tabPositions["sign"] = index
                signInPos = index
                // 签到任务
                signInFragment = TaskSignInFragment.newInstance()
                fragments.add(signInFragment as TaskSignInFragment)
                tabItems.add(MissionTabItem(tabInfo.tabName,
                    signInFragment!!, tabInfo.tabValue, 1L))
            }else if (tabInfo.tabValue == 2) {
                // 新手任务
                tabPositions["new"] = index
                if (firstTaskPos == -1) {
                    firstTaskPos = index
                }
                // Reuses the existing instance and only moves its tabIdx; a new instance is built
                // with the index and tabValue only the first time.
                noviceFragment = noviceFragment?.apply {
                    tabIdx = index
                } ?: NewbieTaskFragment.newInstance(index, tabInfo.tabValue)
                fragments.add(noviceFragment as NewbieTaskFragment)
                tabItems.add(MissionTabItem(tabInfo.tabName,
                    noviceFragment!!, tabInfo.tabValue, 1L))
            }else if (tabInfo.tabValue == 3) {
                // 限时任务
                tabPositions["limit"] = index
                if (firstTaskPos == -1) {
                    firstTaskPos = index
                }
                limitFragment = limitFragment?.apply {
                    tabIdx = index
                } ?: TaskLimitFragment.newInstance( index, tabInfo.tabValue)
                fragments.add(limitFragment as TaskLimitFragment)
                tabItems.add(MissionTabItem(tabInfo.tabName,
                    limitFragment!!, tabInfo.tabValue, 1L))
            }else if (tabInfo.tabValue == 4) {
                // 主要任务
                tabPositions["major"] = index
                if (firstTaskPos == -1) {
                    firstTaskPos = index
                }
                majorFragment = majorFragment?.apply {
                    tabIdx = index
                    // rechargeStatus is a string flag here, and only "1" maps to true.
                    rechargeStatus = tabInfo.rechargeStatus == "1"

                }?: TaskMajorFrag.newInstance( index, tabInfo.tabValue, tabInfo.rechargeStatus == "1")
                fragments.add(majorFragment as TaskMajorFrag)
                tabItems.add(MissionTabItem(tabInfo.tabName,
                    majorFragment!!, tabInfo.tabValue, 1L))
            }
        }
        // The last setup's mediator is detached, as its page callback is.
        tabMediator?.detach()
        // Each tab gets a custom layout holding its title, and its tag is set to typeTAG;
        // updateRedDot skips tabs without a tag.
        val mediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
                tab.setCustomView(R.layout.tab_layout_title_16_red_task).setText(
                    tabItems.get(position).title
                ).tag = tabItems.get(position).typeTAG
            }
        // A fresh adapter is built over the rebuilt list on each setup.
        pagerAdapter = MissionPagerAdapter(this)
        pagerAdapter?.setFragments(fragments)
        pageChangeCallback?.let { binding.viewPager2.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(positon: Int) {
                super.onPageSelected(positon)
                // 切到第一页时上报签到页曝光
                LogUtil2.error(TAG, "onPageSelected =" + positon)
                // The sign-in exposure event depends only on position 0, not on which fragment
                // sits there.
                if (positon == 0) {
                    AnalyticsUtils.logEvent2(context, "task_center_sign_in_page_show")
                }
                selectPage(positon)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback!!)
        // Keeps every page alive off screen; an empty list is skipped because ViewPager2 rejects a
        // limit of 0.
        if (fragments.size > 0) {
            binding.viewPager2.setOffscreenPageLimit(fragments.size)
        }
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        binding.viewPager2.setUserInputEnabled(true)
        binding.viewPager2.setAdapter(pagerAdapter)
        // Tabs exist only after attach, so the red-dot pass below has to follow it, since it looks
        // tabs up by position.
        mediator.attach()
        tabMediator = mediator
        tabItems.forEachIndexed { index, tabItem ->
            // 更新红点状态
            updateRedDot(index, tabItem.typeTAG)
        }
        // Order of choice: the tab kind shown before the reload, then the first task tab when
        // isTask is "1", then the page named by the tab extra (an unknown name gives 0); otherwise
        // the pager is left where the adapter puts it.
        if (selectIndex != -1) {
            binding.viewPager2.setCurrentItem(selectIndex)
        } else {
            if ("1" == isTaskParam) {
                binding.viewPager2.setCurrentItem(firstTaskPos)
            } else {
                if (StringUtils2.isNotEmpty(tabParam)) {
                    val integer = tabPositions.get(tabParam)
                    binding.viewPager2.setCurrentItem(integer?:0)
                }
            }
        }
    }
    //实现展示和隐藏
    private fun selectPage(position: Int) {
        fragments.forEachIndexed { index, baseFragment ->
            if (!baseFragment.isAdded) {
                // Fragments not yet added are attached with an asynchronous commit before being
                // notified.
                supportFragmentManager.beginTransaction().attach(baseFragment).commit()
            }
            LogUtil2.error(TAG, "这里需要显示：" + position)
            if (position == index) {
                currentFragment = baseFragment
                if (baseFragment !is TaskSignInFragment) {
                    AppPrefs.putBoolean(
                        "key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), true
                    )
                    binding.llSignTaskTips.visibility = View.GONE
                }
                baseFragment.onFragmentVisible(true)
            } else {
                baseFragment.onFragmentVisible(false)
            }
        }

    }

    private fun observeData() {
        // 观察大礼包购买结果
        viewModel.buySuccess.observe(this, Observer { response ->
            if (response.isSuccess || !StringUtils2.isNotEmpty(response.errorInfo)) {
                response.data?.let {
                    // The two formatted timestamps make up the "start~end" validity text in the
                    // dialog.
                    var startTime = DateUtils.formatTimestamp(context, it.startTime)
                    var endTime = DateUtils.formatTimestamp(context, it.endTime)
                    (currentFragment as? TaskSignInFragment)?.let { fragment ->
                        fragment.refreshSignData()
                    }
                    //购买成功
                    MissionDialogUtils.showSignGiftBuySuccess(context,
                        resources.getString(R.string.s25_329),
                        resources.getString(R.string.s25_330),
                        resources.getString(R.string.s25_259) + ": " + startTime + "~" + endTime,
                        CurrencyUtil.concatWithCurrentSymbol(it.credit),
                        CurrencyUtil.concatWithCurrentSymbol(it.voucher),
                        it.canSignNow,
                        { dialog, _ ->
                            dialog?.dismiss()
                        },
                        { dialog, _ ->
                            dialog?.dismiss()
                            // When signing is possible now, this callback runs the sign-in page's
                            // sign action; otherwise it opens the reward detail page with the
                            // package and record ids.
                            if (it.canSignNow) {
                                (currentFragment as? TaskSignInFragment)?.let { fragment ->
                                    fragment.clickSignButton()
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("giftPackageId", it.giftPackageId)
                                bundle.putString("giftRecordId", it.giftRecordId)
                                SignInGiftRewardDetailActivity.start(context, bundle)
                            }
                        },
                        { dialog, _ ->
                            dialog?.dismiss()
                            // This callback opens the reward detail page only when signing is
                            // possible now, and just dismisses the dialog otherwise.
                            if (it.canSignNow) {
                                val bundle = Bundle()
                                bundle.putString("giftPackageId", it.giftPackageId)
                                bundle.putString("giftRecordId", it.giftRecordId)
                                SignInGiftRewardDetailActivity.start(context, bundle)
                            }
                        },
                        false
                    )
                }
            } else {
                showToast(response.errorInfo)
            }
        })
        // 观察任务中心tab信息
        viewModel.centerTabs.observe(this, Observer { response ->
            if (response.isSuccess) {
                // 处理成功响应
                response.data?.let {
                    setupTabs(it)
                }
            }else{
                // Only error code "7100000" shows the error and closes the screen; other failures
                // leave the current tabs as they are.
                if ("7100000" == response.errorCode){
                    showToast(response.errorInfo)
                    finish()
                }
            }
        })
    }

    /**
     * Reads the flag for tabValue from tabStates and shows or hides the tab's red-dot view,
     * setting its image to the currency icon when shown. It does nothing when the tab strip has no
     * children, when there is no tab at that position, or when the tab has no tag; any exception
     * is printed and swallowed.
     */
    private fun updateRedDot(position: Int, tabValue: Int) {
        val show = tabStates[tabValue] == "1"
        LogUtil2.debug(
            TAG,
            "展示小红点 pos:" + position + "   show：" + show + "    typeTag:" + tabValue
        )

        if (binding.tabLayout.getChildCount() > 0) {
            try {
                // 获取指定位置的Tab
                val tab = binding.tabLayout.getTabAt(position)
                if (tab != null) {
                    // 获取自定义视图
                    val customView = tab.customView
                    if (tab.tag != null) {
                        val redDot = customView?.findViewById<ImageView?>(R.id.iv_tab_layout_red)

                        if (redDot != null) {
                            if (show) {
                                redDot.setVisibility(View.VISIBLE)
                                LogUtil2.debug(TAG, "展示小红点 pos:" + position + " 展示")
                                redDot.setImageResource(AppSettings.getInstance().getCurrencyIcon())
                            } else {
                                redDot.setVisibility(View.GONE)
                                LogUtil2.debug(TAG, "展示小红点 pos:" + position + "   隐藏")
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Registration is guarded so a second register cannot throw. The binding must be inflated
     * before initView and observeData, which both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AnalyticsUtils.logEvent2(this, "task_center_home_show")
        isTaskParam = intent.getStringExtra("isTask")
        giftModuleParam = intent.getStringExtra("giftModule")
        showCreditParam = intent.getStringExtra("isShowCredit")
        tabParam = intent.getStringExtra("tab")
        LogUtil2.error(
            TAG,
            "=isTask isTask=" + isTaskParam + "=giftModule=" + giftModuleParam + "=isShowCredit=" + showCreditParam
        )
        binding = TaskCenterBinding.inflate(layoutInflater)
        titleBinding = AppLayoutCommonTitle4Binding.bind(binding.backLayout.root)
        setContentView2(binding.root)
        initView()
        observeData()
        // The property initialiser for this flag runs at construction, before onCreate, so this
        // true stands; the first onResume then skips a second tab query right after the one below.
        isSkipResumeRefresh = true // 在onCreate中手动设置，不需要刷新

        // 触发数据加载
        viewModel.queryTaskCenterTab()
        // The credit intro is offered here only when the isShowCredit extra is "1".
        if("1" == showCreditParam) {  CreditIntroHelper.showCreditIntroIfNeeded(this)}
    }


    private fun initView() {
        setTitleText(
            getString(R.string.s25_1)
        )
        //任务记录的
        binding.backLayout.actionBarRightText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            16f
        )
        // Lets the right-hand title text shrink from 16sp down to 6sp in 1sp steps so long strings
        // fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.backLayout.actionBarRightText,
            6,
            16,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        // Opens the history screen, passing whether a sign-in tab exists and 0 when the sign-in
        // page is current or 1 for any other page.
        setRightTextWithColor(
            getString(R.string.s13_282),
            ContextCompat.getColor(this, R.color.color_252C58_or_D7DADF),
            View.OnClickListener { v: View ->
                if (currentFragment is TaskSignInFragment) {
                    AnalyticsUtils.logEvent2(
                        v.getContext(),
                        "task_center_record_sign_click"
                    )
                    MissionHistoryActivity.startActivity(
                        v.getContext(),
                        signInPos != -1,
                        0
                    )
                } else {
                    AnalyticsUtils.logEvent2(
                        v.getContext(),
                        "task_center_record_task_click"
                    )
                    MissionHistoryActivity.startActivity(
                        v.getContext(),
                        signInPos != -1,
                        1
                    )
                }
            })
    }

    /**
     * Before leaving a task page, its unclaimed reward string is parsed, with 0.0 for unparseable
     * text: "12.5" gives 12.5 and shows the retention dialog, "abc" gives 0.0 and goes straight
     * back. Two callbacks re-notify the current fragment as visible, and the third continues with
     * the normal back action.
     */
    override fun onBackAction() {
        //判断是哪个页面
        val fragment = currentFragment
        if (fragment is NewbieTaskFragment || fragment is TaskMajorFrag || fragment is TaskLimitFragment) {
            // 获取当前 fragment 的 credit 值
            val credit = when (fragment) {
                // 如果是新手任务
                is NewbieTaskFragment -> NumberUtils.toDoubleOrDefault(fragment.totalReward, 0.0)
                // 如果是大额任务
                is TaskMajorFrag -> NumberUtils.toDoubleOrDefault(fragment.credit, 0.0)
                // 其他情况（限时任务）
                else -> NumberUtils.toDoubleOrDefault((fragment as TaskLimitFragment).totalAmount, 0.0)
            }
            // 如果可领取信誉大于0，则弹出提示
            if (credit > 0) {
                MissionDialogUtils.showSignCreditRewardDialogDefault(
                    this,
                    resources.getString(R.string.s25_300),
                    credit,
                    "",
                    resources.getString(R.string.s25_365),
                    { _ ->
                        currentFragment?.onFragmentVisible(true)
                    },
                    { v ->
                        AnalyticsUtils.logEvent2(v.getContext(), "retain_pop_task_go_get_click")
                        currentFragment?.onFragmentVisible(true)
                    },
                    { v ->
                        AnalyticsUtils.logEvent2(v.getContext(), "retain_pop_task_back_click")
                        super.onBackAction()
                    })
                AnalyticsUtils.logEvent2(this, "retain_pop_task_show")
            } else {
                super.onBackAction()
            }

        } else if (fragment is TaskSignInFragment) {
            fragment.let {
                var todaySignRecord = it.signInInfoOrNull
                // A non-null detail list shows the retention dialog, even when the list is empty;
                // its exit callback calls finish rather than the base back action.
                if (todaySignRecord?.detailModelList != null) {
                    todaySignRecord?.detailModelList?.let { models ->
                        AnalyticsUtils.logEvent2(context, "sign_retain_pop_value_show")
                        MissionDialogUtils.showSignDetainRewardsDialog(this,
                            resources.getString(R.string.s25_299),
                            models,
                            null,
                            null,
                            {
                                ClickTracker.trackClick(it)
                            },
                            {
                                ClickTracker.trackClick(it)
                                AnalyticsUtils.logEvent2(context, "sign_retain_pop_sign_go_sign_click")
                                (currentFragment as TaskSignInFragment).clickSignButtonAgain()
                            },
                            {
                                ClickTracker.trackClick(it)
                                AnalyticsUtils.logEvent2(context, "retain_pop_sign_back_click")
                                finish()
                            })
                    }
                } else {
                    super.onBackAction()
                }
            }


        } else {
            super.onBackAction()
        }
    }

    fun hideBubble(){
        binding.llSignTaskTips.visibility = View.GONE
    }


    /**
     * Stores the flag as "1" or "0" and repaints the dot right away; position has to be the tab's
     * pager index.
     */
    fun setRedDotShown(
        position: Int,
        tabValue: Int,
        show: Boolean
    ) {
        if (show) {
            tabStates[tabValue] = "1"
        } else {
            tabStates[tabValue] ="0"
        }
        updateRedDot(position, tabValue)
    }

    fun showTaskTips() {
        LogUtil2.error(TAG, "showTaskTips 展示任务中心气泡!!!!")
        scheduleBubble()
    }

    // 添加标志变量，控制是否在onResume->onFragmentVisible
    var isSkipResumeRefresh = false

    /**
     * Moves to the first tab that is not sign-in and returns its index as a string, or null when
     * no such tab exists, for example when the list is empty or holds only the sign-in tab.
     */
    fun selectFirstTaskTab() : String? {
        tabItems.forEachIndexed { index, tabItem ->
            if (tabItem.fragment !is TaskSignInFragment) {
                binding.viewPager2.setCurrentItem(index)
                return index.toString()
            }
        }
        return null
    }

    /**
     * Uses the stored indices, which stay -1 when the matching tab never appeared.
     */
    fun selectTab(signTaskTab : Boolean) {
        if (signTaskTab) {
            binding.viewPager2.setCurrentItem(signInPos)
            signInFragment?.scrollToSignSection()
        } else {
            binding.viewPager2.setCurrentItem(firstTaskPos)
        }
    }

    /**
     * The result comes back through the centerTabs observer, so each refresh runs setupTabs again
     * and keeps the tab kind that was showing.
     */
    fun refreshData() {
        // 触发数据加载
        viewModel.queryTaskCenterTab()
    }


    /**
     * Posting runs the bubble after pending layout, so the tab views have been measured.
     */
    private fun scheduleBubble() {
        binding.tabLayout.post {
            showBubble()
        }
    }

    private fun showBubble() {
        if (ListUtils.isEmpty(fragments)) {
            return
        }
        // The bubble points at the first page that is not sign-in, and it is not shown when there
        // is none.
        val firstTaskFragmentIndex = fragments.indexOfFirst { it !is TaskSignInFragment }
        if (firstTaskFragmentIndex == -1){
            return
        }
        val tab = binding.tabLayout.getTabAt(firstTaskFragmentIndex)
        val customView : View? = tab?.customView
        binding.llSignTaskTips.visibility = View.VISIBLE
        customView?.let {
            // Centres the arrow and the tip box under the tab. Example: tab left 300 and width 200
            // give centre 400, so an arrow 40 wide gets leftMargin 380; a box 300 wide would get
            // 250, but anything below margin_16dp is raised to it.
            it.post {
                val xy = IntArray(2)
                it.getLocationOnScreen(xy)
                val tabCenterX: Int = xy.get(0) + it.getMeasuredWidth() / 2
                val measuredWidth: Int = binding.ivSignTaskTips.getMeasuredWidth() / 2
                val face: Int = tabCenterX - measuredWidth
                val layoutParams =
                    binding.ivSignTaskTips.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = face
                binding.ivSignTaskTips.layoutParams = layoutParams


                val centerX: Int = xy.get(0) + it.getMeasuredWidth() / 2
                val measuredWidth2: Int = binding.llSignNowTipsContent.getMeasuredWidth() / 2
                val marginStart: Int = centerX - measuredWidth2
                val layoutParams3 =
                    binding.llSignNowTipsContent.layoutParams as ViewGroup.MarginLayoutParams
                val dimensionPixelSize: Int =
                    it.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp)
                if (marginStart < dimensionPixelSize) {
                    layoutParams3.leftMargin = dimensionPixelSize
                } else {
                    layoutParams3.leftMargin = marginStart
                }
                binding.llSignNowTipsContent.layoutParams = layoutParams3
            }
        }
        AnalyticsUtils.logEvent2(context, "task_center_bubble2_show")
        // Closing the bubble saves the same per-user preference that selectPage writes, so both
        // paths record that the tips were seen.
        binding.ivCloseTipsSign.setOnClickListener {
            ClickTracker.trackClick(it)
            binding.llSignTaskTips.visibility = View.GONE
            AnalyticsUtils.logEvent2(context, "task_center_bubble2_click")
            AppPrefs.putBoolean(
                "key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), true
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A sign gift purchase releases the sign-in page's buy task, then queries the purchase result
     * when a record id is present; the buySuccess observer shows the outcome.
     */
    fun onEventMainThread(event: GiftPackageEvent?) {
        if (event != null && event.category == TradeCategory.SIGN_GIFT_BUY_SUCCESS.category) {
            val currentFragment = currentFragment
            if (currentFragment is TaskSignInFragment) {
                (currentFragment as TaskSignInFragment).releaseBuyTask()
            }
            if (StringUtils2.isNotEmpty(event.giftRecordId)) {
                //有大礼包记录时查询购买结果
                LogUtil2.error(TAG, "giftRecordId=" + event.giftRecordId)
                viewModel.queryBuySuccess(event.giftRecordId)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to each fragment the activity's manager holds directly, since
        // fragments here do not receive it by themselves.
        supportFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The first resume after onCreate only re-notifies the current fragment; later resumes reload
     * the tabs, and setupTabs then notifies through the page callback.
     */
    override fun onResume() {
        super.onResume()
        // 根据标志决定是否调用onFragmentVisible
        if (isSkipResumeRefresh) {
            // 首次进入，直接调用onFragmentVisible而不刷新数据
            currentFragment?.onFragmentVisible(true)
            // 重置标志
            isSkipResumeRefresh = false
        } else {
            // 正常情况下刷新数据，会在刷新数据接口中触发onFragmentVisible
            refreshData()
        }
        LanguageUtils2.applyLanguage(baseContext)
        //当前没有积分 显示具体积分领取实力 首次积分提示为true的时候显示
        val firstIn =  AppPrefs.getBoolean("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(), false)
        // The credit intro appears only when the per-user first-tips preference is true and no
        // credit has been received.
        if (!CreditIntroHelper.hasReceivedCredit() && firstIn) {
            CreditIntroHelper.showCreditIntroIfNeeded(context)
        }

    }

    /**
     * A recharge record event releases the sign-in page's buy task; other categories and null
     * events are ignored.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        if (event?.let { it.category == TradeCategory.RECHARGE.category } == true) {
            val currentFragment = currentFragment
            if (currentFragment is TaskSignInFragment) {
                (currentFragment as TaskSignInFragment).releaseBuyTask()
            }
        }
    }

    fun onEventMainThread(event: UpdateTypeEvent?) {
        event?.updateType?.let {
            // Only update types "1", "4" and "5" reload the tab list.
            if ("5"  == it || "4" == it || "1" == it) {
                refreshData()
            }
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }




}
