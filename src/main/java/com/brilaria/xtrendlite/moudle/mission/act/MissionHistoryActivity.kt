/*
 * Shows a record screen as a tabbed pager of fragments. Callers open it through the companion
 * launchers, which pass the starting tab, the sign flag and the option-task flag as intent extras.
 * onCreate inflates the binding and then runs initView, which reads those extras, builds the
 * fragment list and its titles, links the tab layout to the pager and picks the first page. Each
 * time a page is selected, its fragment reloads its data. The pull-to-refresh callbacks ask
 * MissionLatestVM for data page by page.
 */
package com.brilaria.xtrendlite.moudle.mission.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.MissionHistoryBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.mission.adapter.MissionHistoryAdapter
import com.brilaria.xtrendlite.moudle.mission.fragment.MissionRecordFrag
import com.brilaria.xtrendlite.moudle.mission.fragment.SignInRecordFragment
import com.brilaria.xtrendlite.moudle.mission.vm.MissionLatestVM
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView
import com.brilaria.xtrendlite.view.widget.TabLayout

class MissionHistoryActivity : BaseActivity(),
    PullToRefreshBase.OnRefreshListener<RecyclerView>,
    View.OnClickListener {

    private val tag = MissionHistoryActivity::class.java.simpleName
    var binding: MissionHistoryBinding? = null

    private lateinit var refreshView: PullToRefreshRecyclerView
    private var recyclerView: RecyclerView? = null
    private lateinit var historyAdapter: MissionHistoryAdapter
    private lateinit var emptyView: View
    private lateinit var viewModel: MissionViewModel
    /**
     * Built on first access, so the view model is only obtained once a refresh callback runs.
     */
    private val viewModelLazy by lazy {
        ViewModelProviders.of(this).get(MissionLatestVM::class.java)
    }
    private var isRefreshing = false
    /**
     * One-based page number: a pull down resets it to 1 and each pull up raises it by one before
     * the load.
     */
    private var pageIndex = 1
    private lateinit var pagerAdapter: NoticePagerAdapter

    val fragments: MutableList<Fragment> = mutableListOf()
    var selectTab: Int? = 0
    var optionTask: Boolean? = false
    var hasSign: Boolean? = false

    companion object {
        /**
         * Puts no "optionTask" extra, so initView reads the default false for it.
         */
        fun startActivity(context: Context, hasSign: Boolean, selectTab: Int = 0) {
            val intent = Intent()
            intent.putExtra("selectTab", selectTab)
            intent.putExtra("isHasSign", hasSign)
            intent.setClass(context, MissionHistoryActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivityWithOptionTask(
            context: Context,
            hasSign: Boolean,
            selectTab: Int = 0,
            optionTask: Boolean
        ) {
            val intent = Intent()
            intent.putExtra("selectTab", selectTab)
            intent.putExtra("isHasSign", hasSign)
            intent.putExtra("optionTask", optionTask)
            intent.setClass(context, MissionHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Logs the back event before the base class handles the back action.
     */
    override fun onBackAction() {
        AnalyticsUtils.logEvent2(this, "back_record_task_center")
        super.onBackAction()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        pageIndex = 1
        isRefreshing = true
        viewModelLazy.loadBannerData(pageIndex)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        pageIndex++
        isRefreshing = false
        viewModelLazy.loadBannerData(pageIndex)
    }

    fun initView() {
        // If the intent has no extras, all three values become null; the code below treats a null
        // option flag as false and a null tab as page 0.
        selectTab = intent.extras?.getInt("selectTab", 0)
        optionTask = intent.extras?.getBoolean("optionTask", false)
        hasSign = intent.extras?.getBoolean("isHasSign", false)
        setTitleText(resources.getString(R.string.s13_282))
        binding?.tabLayout?.setIndicatorWidth(
            resources.getDimensionPixelOffset(R.dimen.margin_32dp)
        )
        val pageTitle: MutableList<String> = mutableListOf()
        // The sign-in record page is added only when hasSign is true, and it then takes position
        // 0, which shifts the mission record page to position 1.
        if (hasSign == true) {
            fragments.add(SignInRecordFragment.newInstance(optionTask ?: false))
            pageTitle.add(resources.getString(R.string.s25_306))
        }
        fragments.add(MissionRecordFrag.newInstance(optionTask ?: false))
        pageTitle.add(resources.getString(R.string.s25_307))
        // The pager adapter gets the same list object that onPageSelected indexes into, so page
        // positions and list indexes match.
        pagerAdapter = NoticePagerAdapter(supportFragmentManager, fragments as ArrayList<Fragment>)
        pagerAdapter.setTitles(pageTitle.toTypedArray())
        // Sets the limit to the page count, 1 or 2, so every page stays loaded while the user
        // switches tabs.
        binding?.viewPager?.offscreenPageLimit = pageTitle.size
        binding?.viewPager?.adapter = pagerAdapter
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    AnalyticsUtils.logEvent2(this@MissionHistoryActivity, "")
                } else {
                    AnalyticsUtils.logEvent2(this@MissionHistoryActivity, "")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reloads the fragment at the selected position each time a page is selected, so a
            // revisited tab shows fresh data.
            override fun onPageSelected(position: Int) {
                val fragment = fragments[position]
                if (fragment is SignInRecordFragment) {
                    fragment.reloadFirstPage()
                }else if(fragment is MissionRecordFrag){
                    fragment.reloadData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A requested tab is honoured only when there are at least two pages and the index is
        // below the page count; a negative index is clamped to 0. For example, with hasSign true
        // and selectTab 1 the pager opens on the mission record page, while selectTab 5 or a
        // single page falls back to page 0.
        if (fragments.size > 1 && selectTab != null && selectTab!! < fragments.size) {
            var selTab = selectTab
            if(selectTab!! < 0){
                selTab = 0
            }
            binding?.viewPager?.setCurrentItem(selTab!!)
        } else {
            binding?.viewPager?.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MissionHistoryBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        initView()
    }

    /**
     * Only forwards the clicked view to ClickTracker and does nothing else.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

}
