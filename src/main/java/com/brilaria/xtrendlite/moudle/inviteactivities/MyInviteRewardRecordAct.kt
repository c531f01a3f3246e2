/*
 * Shows the user's invite reward records: a titled page with a tab strip bound to a ViewPager of
 * record fragments. onCreate inflates the binding, sets the title and a back icon tinted for night
 * or day mode, creates the FriendsViewModel, and then builds the pager and tabs. Tab selection and
 * page selection are cross-wired: selecting a tab restyles its text and moves the pager, and each
 * page change logs an analytics event. Other members update the dream and credit values, run the
 * invite-limit check through the view model, or react to a limit model by its type.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.binding.InviteMyRewardRecordBinding
import app.theme.NightModeHelper
import com.google.android.material.tabs.TabLayout
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.InvitePagerAdapter
import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import invite.model.InviteFriendModels.InviteFriendNumLimitModel
import invite2.InviteHelper

class MyInviteRewardRecordAct : BaseActivity(), View.OnClickListener  {
    /**
     * Null until onCreate inflates it. Every later access uses a safe call, so the calls before
     * inflation do nothing.
     */
    var binding: InviteMyRewardRecordBinding? = null
    /**
     * setupViewPager fills this list, and its size also becomes the pager's offscreen page limit.
     */
    val fragments: MutableList<BaseFragment> = ArrayList()
    private lateinit var viewModel: FriendsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteMyRewardRecordBinding.inflate(
            this@MyInviteRewardRecordAct.getLayoutInflater()
        )
        setContentView2(binding?.root)
        // The title uses the same color resource that onTabUnselected applies to unselected tab
        // text.
        setTitleTextWithColor(
            getString(R.string.s36_57),
            ContextCompat.getColor(
                this,
                R.color.color_252C58_or_F2F4F7
            )
        )
        // In night mode the back arrow is tinted white, otherwise gray.
        if (NightModeHelper.isNightModeActive(this)) {
            setGobackIcon(
                ImageUtils.tintDrawableResWithColorRes(
                    this,
                    R.drawable.ic_keyboard_arrow_left, com.landaria.echatsdk.R.color.white
                )
            )
        } else {
            setGobackIcon(
                ImageUtils.tintDrawableResWithColorRes(
                    this,
                    R.drawable.ic_keyboard_arrow_left,
                    R.color.color_9498A3
                )
            )
        }

        // Must be set before observeViewModel is called, because the property is lateinit.
        viewModel = ViewModelProviders.of(this).get(FriendsViewModel::class.java)

        setupViewPager()

        AnalyticsUtils.logEvent2(this, "invite_my_reward_show")
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    private fun setupViewPager() {
        fragments.add(InviteRewardRecordFragment.newInstance(0))
        // Tabs are bound to the pager before the adapter exists; the tab entries come from the
        // adapter once it is set. The custom-view loop below therefore runs only after setAdapter.
        binding?.tabReward?.setupWithViewPager(binding?.rewardList)
        val adapter = InvitePagerAdapter(this.getSupportFragmentManager(), this)
        adapter.setFragments(fragments)
        binding?.rewardList?.setOffscreenPageLimit(fragments.size)
        binding?.rewardList?.setAdapter(adapter)
        // Posted so that the jump to page 0 runs after the pager has been laid out with its new
        // adapter.
        binding?.rewardList?.post(Runnable { resetPagerToFirst(this@MyInviteRewardRecordAct) })
        binding?.rewardList?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions 0, 1 and 2 each log a distinct event; any other position logs nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> AnalyticsUtils.logEvent2(
                        this@MyInviteRewardRecordAct,
                        "invite_my_reward_all"
                    )

                    1 -> AnalyticsUtils.logEvent2(
                        this@MyInviteRewardRecordAct,
                        "invite_my_reward_dream"
                    )

                    2 -> AnalyticsUtils.logEvent2(
                        this@MyInviteRewardRecordAct,
                        "invite_my_reward_credit"
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Holds three titles indexed by tab position. If the adapter reports more than three
        // pages, listTab.get throws IndexOutOfBoundsException.
        val listTab = listOf<String>(
            resources.getString(R.string.s14_17),
            resources.getString(R.string.s40_118),
            resources.getString(R.string.s10_83),
        )
        val count = adapter.getCount()

        for (i in 0..<count) {
            val tab: TabLayout.Tab? = binding?.tabReward?.getTabAt(i)
            if (tab != null) {
                // 确保为 Tab 设置自定义布局
                tab.setCustomView(R.layout.invite_tab_item)
                val customView = tab.getCustomView()
                val textView = if (customView != null
                ) customView.findViewById<TextView?>(R.id.tab_text)
                else null

                // The first tab is styled as selected by hand, because the listener registered
                // below is not yet attached for the initial selection.
                if (i == 0) {
                    textView?.setSelected(true)
                    textView?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
                }

                // 设置 Tab 标题
                textView?.setText(listTab.get(i))
            }
        }

        binding?.tabReward?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView: TextView? = tab.getCustomView()
                    ?.findViewById<TextView?>(R.id.tab_text)
                textView?.setSelected(true)
                textView?.setTextColor(
                    resources.getColor(
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                // Keeps the pager on the same index as the tapped tab.
                binding?.rewardList?.setCurrentItem(tab.getPosition())
            }


            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView: TextView? = tab.getCustomView()
                    ?.findViewById<TextView?>(R.id.tab_text)
                textView?.setSelected(false)
                textView?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onBackAction() {
        super.onBackAction()
        AnalyticsUtils.logEvent2(this, "invite_my_reward_back")
    }

    /**
     * Runs the invite-limit check with a callback that does nothing, so only the check's own side
     * effects take place.
     */
    fun observeViewModel() {
        InviteHelper.checkInviteLimit(
            this,
            viewModel
        ) { }
    }

    /**
     * Shows dream as plain digits. Credit gets a "$" prefix unless it already has one: "12.5"
     * becomes "$12.5", while "$3" stays "$3".
     */
    fun updateCredit(dream: Int, credit: String) {
        binding?.dreamValue?.setText(dream.toString())
        if (credit.startsWith("$"))
            binding?.creditValue?.setText(credit)
        else binding?.creditValue?.setText("$" + credit)
    }

    /**
     * Branches on the model's type. type3 or type4 opens a dialog whose first handler only
     * dismisses it and whose second dismisses it and then opens btnUrl. type5 shows body as a
     * toast, type6 opens the bind-email dialog, and any other type opens the share placard.
     */
    private fun handleRewardClick(inviteFriendNumLimitModel: InviteFriendNumLimitModel) {
        val type: Int = inviteFriendNumLimitModel.type
        val typeModel: InviteFriendNumLimitModel.Companion = InviteFriendNumLimitModel
        if (type == typeModel.type3 || type == typeModel.type4) {
            DialogUtils.showModuleDialog(
                this, inviteFriendNumLimitModel.body,
                inviteFriendNumLimitModel.btnDes,
                { dialog, v ->
                    dismissDialog(
                        dialog, v
                    )
                },
                { dialog, v ->
                    dialog.dismiss()
                    SchemeRouter.openScheme(this@MyInviteRewardRecordAct, inviteFriendNumLimitModel.btnUrl)
                })
        } else if (type == typeModel.type5) {
            DialogUtils.showDefaultToast(this, inviteFriendNumLimitModel.body)
        } else if (type == typeModel.type6) {
            DialogUtils.showBindEmailDialog(
                this, null, null,
                null,
                { msg -> this.onMessageReceived(msg) })
        } else {
            openSharePlacard()
        }
    }

    /**
     * Always returns false without reading msg.
     */
    private fun onMessageReceived(msg: Message?): Boolean {
        return false
    }

    private fun dismissDialog(dialog: DialogInterface, view: View?) {
        dialog.dismiss()
    }

    private fun openSharePlacard() {
        SharePlacardMainAct.start(this@MyInviteRewardRecordAct)
    }

    companion object {
        fun launch(context: Context) {
            val i = Intent()
            i.setClass(context, MyInviteRewardRecordAct::class.java)
            context.startActivity(i)
        }

        /**
         * Lives in the companion object, so it takes the activity explicitly. It does nothing if
         * the binding is still null.
         */
        private fun resetPagerToFirst(activity: MyInviteRewardRecordAct) {
            activity.binding?.rewardList?.setCurrentItem(0)
        }
    }
}
