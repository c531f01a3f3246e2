/*
 * Six notice fragments are shown in a pager with a tab strip; the start and startWithEntry helpers
 * open it with an "entry" extra that picks the first page. onCreate builds the pages, titles and
 * tip actions once. onResume decides the push tip on every return to the screen from the system's
 * notification setting and the tipClosed flag.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.binding.NoticeCenterBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter
import com.brilaria.xtrendlite.moudle.notice.frag.ActivityNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.frag.AnnouncementNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.frag.EmailNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.frag.QuotationNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.frag.SystemNoticeFragment
import com.brilaria.xtrendlite.moudle.notice.frag.TradeNoticeFragment

/**
 * The notification centre: one page per kind of notice. The "entry" extra picks the first page,
 * as the notifications* schemes of SchemeRouter set it: 0 market, 1 trades, 2 announcements,
 * 3 activities, 4 mail, 5 messages. While the system blocks the app's notifications a tip at the
 * top leads to the push settings.
 */
class NoticeCenterAct : BaseActivity() {

    /**
     * The values are the page indexes, in the order of the fragments and titles built in onCreate.
     */
    companion object {
        const val ENTRY_MARKET = 0
        const val ENTRY_TRADES = 1
        const val ENTRY_ANNOUNCEMENTS = 2
        const val ENTRY_ACTIVITIES = 3
        const val ENTRY_MAIL = 4
        const val ENTRY_MESSAGES = 5

        @JvmStatic
        fun start(context: Context) {
            // Opens the market page, page 0.
            startWithEntry(context, ENTRY_MARKET)
        }

        @JvmStatic
        fun startWithEntry(context: Context, entry: Int) {
            val intent = Intent(context, NoticeCenterAct::class.java)
            // onCreate reads this "entry" extra back, with the market page as its default.
            intent.putExtra("entry", entry)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate; onResume uses safe calls on it.
     */
    private var binding: NoticeCenterBinding? = null
    /**
     * Kept only in this instance, so a newly created activity shows the tip again while
     * notifications stay off.
     */
    private var tipClosed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NoticeCenterBinding.inflate(layoutInflater)
        this.binding = binding
        setContentViewWithStatusBar(binding.root, true)
        setTitleText(getString(R.string.notice_center_title))

        val fragments = arrayListOf<Fragment>(
            QuotationNoticeFragment(),
            TradeNoticeFragment(),
            AnnouncementNoticeFragment(),
            ActivityNoticeFragment(),
            EmailNoticeFragment(),
            SystemNoticeFragment()
        )
        val adapter = NoticePagerAdapter(supportFragmentManager, fragments)
        adapter.titles = arrayOf(
            getString(R.string.notice_center_tab_market),
            getString(R.string.notice_center_tab_trades),
            getString(R.string.notice_center_tab_announcements),
            getString(R.string.notice_center_tab_activities),
            getString(R.string.notice_center_tab_mail),
            getString(R.string.notice_center_tab_messages)
        )
        // A limit equal to the page count keeps all six pages in memory, so moving between tabs
        // does not rebuild them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter
        // Bound after the adapter is set, so the tab strip can read the adapter's titles.
        binding.tabLayout.setViewPager(binding.viewPager)
        val entry = intent.getIntExtra("entry", ENTRY_MARKET)
        // Out-of-range values are clamped: 9 opens page 5, messages, and -1 opens page 0, market.
        binding.viewPager.currentItem = entry.coerceIn(0, fragments.size - 1)

        binding.tvTipsTitle.text = getString(R.string.notice_center_push_off)
        binding.tvTipsMore.setOnClickListener { NoticePushSettingAct.start(this) }
        binding.ivTipsClose.setOnClickListener {
            // Remembered so that the next onResume does not show the tip again.
            tipClosed = true
            binding.llTopMsg.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so coming back from the settings with notifications turned on
        // hides the tip.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding?.llTopMsg?.visibility = if (enabled || tipClosed) View.GONE else View.VISIBLE
    }
}
