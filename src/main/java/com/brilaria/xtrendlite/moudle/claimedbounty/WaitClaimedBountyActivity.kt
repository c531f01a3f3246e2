/*
 * Shows two bounty pages in a tabbed ViewPager and loads one bounty index through BountyClaimVM,
 * handing each successful result to the page currently shown. onCreate reads the launch extras,
 * registers the LiveData observer, builds the fragment list and then wires the pager and tabs;
 * initView must run after initFragments because the adapter reads that list. A load is requested
 * on resume, on every page change, when the personal page reports ready, and two seconds after
 * scheduleLoad. Per-user preference keys, built by appending the current user id, remember whether
 * the second tab's red point and the intro dialog have already been dealt with.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.binding.WaitClaimedBountyBinding
import app.bounty.BountyIndex
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.claimedbounty.fragment.CommonBountyFragment
import com.brilaria.xtrendlite.moudle.claimedbounty.fragment.PersonalBountyFragment
import com.brilaria.xtrendlite.moudle.claimedbounty.util.ActivatedLayerDialog
import com.brilaria.xtrendlite.moudle.claimedbounty.vm.BountyClaimVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.view.widget.TabLayout
import com.rynatsa.xtrendlite.R
import app.prefs.LogUtil2

class WaitClaimedBountyActivity : BaseActivity(), View.OnClickListener {


    val TAG: String = "WaitClaimedBountyActivity"

    /**
     * Lazy, so the ViewModel is fetched on first use; observeData in onCreate is that first use.
     */
    private val viewModel: BountyClaimVM by lazy { ViewModelProviders.of(this).get(BountyClaimVM::class.java) }

    /**
     * List order is page order: index 0 is CommonBountyFragment and index 1 is
     * PersonalBountyFragment, matching the tab texts set in initView.
     */
    private val fragments = mutableListOf<BaseFragment>()
    var viewPager: ViewPager? = null
    var binding: WaitClaimedBountyBinding? = null

    /**
     * When true at startup, the pager opens on page 1 instead of showing the intro dialog;
     * onCreate also sets it whenever specialWelfareId is non-blank.
     */
    var specialWelfareFlag = false
    var specialWelfareId: String? = ""

    // Reloads the bounty index when the delayed message scheduled by scheduleLoad() arrives
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == loadingMessageWhat) {
                viewModel.queryBountyIndexObj()
            }
        }
    }

    /**
     * Drops any reload queued by scheduleLoad so it does not reach the ViewModel after the screen
     * is finishing.
     */
    override fun finish() {
        handler?.removeCallbacksAndMessages(null)
        super.finish()
    }

    /**
     * The message code that scheduleLoad sends and handleMessage matches; it is read only when a
     * message arrives, after construction.
     */
    private var loadingMessageWhat = 1134

    /**
     * Also attaches any fragment not yet added; with i = 1, CommonBountyFragment gets
     * onFragmentVisible(false) and PersonalBountyFragment gets true.
     */
    private fun setFragmentVisible(i: Int) {
        // Only the fragment of the current page is told it is visible
        val size = fragments.size
        for (i2 in 0 until size) {
            val baseFragment: BaseFragment = fragments[i2]
            if (!baseFragment.isAdded) {
                supportFragmentManager.beginTransaction().attach(baseFragment).commit()
            }
            LogUtil2.debug(TAG, "这里需要显示：$i")
            baseFragment.onFragmentVisible(i == i2)
        }
    }

    private var pagerAdapter: FragmentPagerAdapter? = null
    private var bountyIndex: BountyIndex? = null

    companion object {
        /**
         * The bundle becomes intent extras; onCreate reads "specialWelfareId" and
         * "specialWelfareFlag" from it.
         */
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, WaitClaimedBountyActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun initView() {

        setTitleText(resources.getString(R.string.s13_358))

        // The right-hand title text opens the bounty history screen after recording the click.
        setRightTextWithColor(
            resources.getString(R.string.s13_362),
            ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF)
        ) { v: View? ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.trackEvent(this@WaitClaimedBountyActivity,"click_reward_list")
            BountyHistoryAct.start(this@WaitClaimedBountyActivity)
        }
        viewPager = binding?.vp
        // Each selection refreshes visibility and requests a new index, because the observer
        // delivers data only to the page current when the result arrives.
        binding?.vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                LogUtil2.debug(TAG, "onPageSelected =$i")
                setFragmentVisible(i)
                viewModel.queryBountyIndexObj()
            }

            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
        })
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state; the others stop at started.
        pagerAdapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(i: Int): Fragment {
                // An out-of-range position falls back to the first fragment instead of throwing.
                return if (i < fragments.size) {
                    fragments[i]
                } else fragments[0]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        binding?.vp?.adapter = pagerAdapter
        // Two tabs are created before the pager is linked, then positions 0 and 1 get the shared
        // custom layout and their titles.
        binding?.tabLayout?.apply {
            addTab(newTab())
            addTab(newTab())
            setIndicatorWidth(this@WaitClaimedBountyActivity.resources.getDimensionPixelOffset(R.dimen.margin_24dp))
            setupWithViewPager(binding?.vp)
            getTabAt(0)?.setCustomView(R.layout.claimed_bounty_tablayout_item)
            getTabAt(0)?.setText(getString(R.string.s13_360))
            getTabAt(1)?.setCustomView(R.layout.claimed_bounty_tablayout_item)
            getTabAt(1)?.setText(getString(R.string.s13_361))
        }

        // A var because the tab listener looks the view up again when tab 1 is selected.
        var rdOptionalItem = binding?.tabLayout?.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.rd_optional_item)

        // The red point on the second tab stays until the user has opened that tab once
        if (!AppPrefs.getBoolean(
                "key_private_custom_tab_red_point" + UserInfoDao.getCurrentUserId(),
                false
            )
        ) {
            rdOptionalItem?.visibility = View.VISIBLE
        } else {
            rdOptionalItem?.visibility = View.GONE
        }
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Written as an if/else expression, so both branches end in Unit. Selecting tab 1
            // stores the flag that hides the red point on later visits; any other position,
            // including a null tab, shows the intro dialog once per user.
            override fun onTabSelected(tab: TabLayout.Tab?) = if (tab?.position == 1) {

                AppPrefs.putBoolean("key_private_custom_tab_red_point" + UserInfoDao.getCurrentUserId(), true)
                rdOptionalItem = binding?.tabLayout?.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.rd_optional_item)
                rdOptionalItem?.visibility = View.INVISIBLE

                AnalyticsUtils.trackEvent(this@WaitClaimedBountyActivity,"click_common_reward")
                Unit
            } else {

                AnalyticsUtils.trackEvent(this@WaitClaimedBountyActivity,"click_im_tab")
                if (!AppPrefs.getBoolean("key_common_bounty_intro" + UserInfoDao.getCurrentUserId(), false)) {
                    ActivatedLayerDialog(this@WaitClaimedBountyActivity).show()
                    AppPrefs.putBoolean("key_common_bounty_intro" + UserInfoDao.getCurrentUserId(), true)
                }

                Unit
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?){}

        })

        // At startup a special-welfare launch jumps to page 1; otherwise the intro dialog appears
        // only if this user has never seen it, and the flag is saved right after showing it.
        if (specialWelfareFlag) {
            binding?.vp?.currentItem = 1
        } else {
            if (!AppPrefs.getBoolean("key_common_bounty_intro" + UserInfoDao.getCurrentUserId(), false)) {
                ActivatedLayerDialog(this).show()
                AppPrefs.putBoolean("key_common_bounty_intro" + UserInfoDao.getCurrentUserId(), true)
            }

        }
    }

    /**
     * After recreation the FragmentManager may already hold restored instances; reusing them by
     * type avoids keeping two copies of a page, and new instances are created only when none
     * exists.
     */
    private fun initFragments() {
        val restored = supportFragmentManager.fragments
        val commonBountyFragment = restored.filterIsInstance<CommonBountyFragment>().firstOrNull() ?: CommonBountyFragment()
        val personalBountyFragment = restored.filterIsInstance<PersonalBountyFragment>().firstOrNull() ?: PersonalBountyFragment()
        fragments.add(commonBountyFragment)
        fragments.add(personalBountyFragment)
    }

    /**
     * The back action is recorded before the base class handles it.
     */
    override fun onBackAction() {
        AnalyticsUtils.trackEvent(this,"click_cancel_actived")
        super.onBackAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WaitClaimedBountyBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)

        specialWelfareId = intent.getStringExtra("specialWelfareId")
        specialWelfareFlag = intent.getBooleanExtra("specialWelfareFlag", false)



        // A non-blank id overrides the extra flag: id "42" with flag false gives true, while a
        // null or blank id leaves the flag as passed.
        if (!specialWelfareId.isNullOrBlank()) {
            specialWelfareFlag = true
        }
        LogUtil2.debug(TAG, "specialWelfareId == $specialWelfareId == specialWelfareFlag===$specialWelfareFlag")

        // The observer can be registered before the fragments exist, since LiveData delivers only
        // once the activity is at least started, by which time initFragments has filled the list.
        observeData()
        initFragments()
        initView()
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    /**
     * Re-marks the current page visible and reloads, so data is refreshed every time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        binding?.vp?.let {
            setFragmentVisible(it.currentItem)
        }
        viewModel.queryBountyIndexObj()
    }

    private fun observeData() {
        viewModel.indexLiveData.observe(this, object : Observer<HttpResponse<BountyIndex>> {
            override fun onChanged(it: HttpResponse<BountyIndex>) {
                // A success with null data changes nothing; the last stored bountyIndex stays.
                when (it.isSuccess) {
                    true -> {
                        it.data?.let { result ->

                            bountyIndex = result

                            LogUtil2.debug(TAG, "real real =$result")

                            // Only the fragment on the current page receives the new data
                            binding?.vp?.let { vp ->
                                when (val baseFragment = fragments[vp.currentItem]) {
                                    is CommonBountyFragment -> {
                                        baseFragment.setDataValue(bountyIndex)
                                    }
                                    is PersonalBountyFragment -> {
                                        baseFragment.bindData(bountyIndex)
                                    }
                                }
                            }
                        }


                    }
                    else -> {
                        // If the token-error handler reports it dealt with the code, nothing more
                        // happens; any other failure shows errorInfo as a toast.
                        when (ErrorHandler.handleTokenError(
                            this@WaitClaimedBountyActivity,
                            it.errorCode,
                            it.errorInfo
                        )) {
                            true -> {
                                Unit
                            }

                            else -> {
                                showToast(it.errorInfo)
                            }
                        }

                    }
                }

            }

        })
    }


    /**
     * Called by the personal page once its view exists. It gets the index already loaded, or a
     * new load is started whose result reaches the page shown.
     */
    fun onBountyFragmentReady() {
        // Copied to a local so the null check and bindData see the same value; bountyIndex holds
        // the last successful result from the observer.
        val index = bountyIndex
        val personal = fragments.firstOrNull { it is PersonalBountyFragment } as PersonalBountyFragment?
        if (index != null && personal != null) {
            personal.bindData(index)
        } else {
            viewModel.queryBountyIndexObj()
        }
    }

    /**
     * Each call queues another message, so two calls within two seconds cause two loads; finish
     * removes any still pending.
     */
    fun scheduleLoad() {
        handler?.sendEmptyMessageDelayed(loadingMessageWhat, 2000)
    }

}
