/*
 * Hosts a multi-page profile flow in one activity. Launch extras become fields, and each page is a
 * fragment created from an entry number and given those fields as arguments. fragmentClasses maps
 * entry numbers to fragment classes. showEntry creates the fragment, and showFragment puts it in
 * the container and on the back stack under its class name, skipping classes already stacked. Back
 * and finish pop that stack one page at a time and close the activity only from the last page,
 * unless finishActivitySuper is called directly. The companion's launchers build the starting
 * intent, either directly or after the server reports a completion status, which picks the entry.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ActProfile3Binding
import app.model.PendingReviewObj
import app.prefs.LogUtil2
import com.common.lib.pick.dialog.DialogInfo
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.me.profile.fragment.BaseProfileFragment
import com.brilaria.xtrendlite.moudle.profile.fragment.AboutYouFrag
import com.brilaria.xtrendlite.moudle.profile.fragment.AccountFrag
import com.brilaria.xtrendlite.moudle.profile.fragment.TradingExperienceFragment
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import java.io.Serializable

class ProfileAct3 : BaseActivity() {
    /**
     * Maps an entry number to a fragment class, or to an instance, since showEntry accepts either.
     * initFragmentMap fills it. Entries with no value, such as 2 or 5, show nothing.
     */
    private val fragmentClasses = SparseArray<Any>()
    var binding: ActProfile3Binding? = null
    var noviceCashUrl: String? = null
    var sourceOfEntry: String? = null
    var rechargeAmount: String? = null
    var continueRecharge: String? = null
    var packageId: String? = null
    var ifToFillAY: String? = null
    var currency: String? = null
    var accountSelectType: String? = null
    /**
     * Starts at -1, the same default that readExtras and showFragment use when no mobileStatus is
     * given.
     */
    var mobileStatus: Int? = -1
    var clickRechargeStatus = 0
    var editFlag: Boolean? = null
    var rechargeGuide: String? = null
    var credit: String? = null
    var rechargeType: String? = null
    var taskCredit: String? = null
    var fromNewStep: String? = null
    var sourcePage: String? = null
    var bubble: String? = null
    var amount: String? = null
    var url: String? = null

    /**
     * Holds shared state that fragments read and write through setProfileInfo and getProfileInfo.
     * It lasts only as long as this activity instance.
     */
    var pendingReview: PendingReviewObj? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActProfile3Binding.inflate(
            layoutInflater
        )

        // The binding must exist before its root becomes the content view, and popFragmentOrFinish
        // later reads its backLayout.
        setContentViewWithStatusBar(binding?.root, true)
        initView()
        // Extras are read before showEntry because showFragment copies these fields into the
        // fragment arguments. Reading them later would give the first page nulls.
        readExtras(intent)
        LogUtil2.logError(
            "ProfileAct3",
            ("sourcePage=" + sourcePage + " editFlag=" + editFlag) +
                    "sourceOfEntry=" + sourceOfEntry + "=" + "fromNewStep=" + fromNewStep + "=rechargeGuide=" + rechargeGuide + ";" + "accountSelectType=" + accountSelectType
        )
        // The map must be filled before showEntry, otherwise get returns null and the container
        // stays empty. Entry defaults to 0, which shows AboutYouFrag.
        initFragmentMap()
        showEntry(intent.getIntExtra("entry", 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes showFragment read bundlePro and reUpload from the new intent, and the
        // fields are read again so the fragment arguments follow the new extras.
        setIntent(intent)
        readExtras(intent)
        showEntry(intent.getIntExtra("entry", 0))
    }

    /**
     * Each of these fields is overwritten, so an extra missing from a later intent clears the
     * value an earlier intent set rather than keeping it. The extra pigUrl lands in url, and
     * recharge_guide lands in rechargeGuide.
     */
    private fun readExtras(intent: Intent) {
        sourcePage = intent.getStringExtra("sourcePage")
        credit = intent.getStringExtra("credit")
        rechargeType = intent.getStringExtra("rechargeType")
        taskCredit = intent.getStringExtra("taskCredit")
        bubble = intent.getStringExtra("bubble")
        amount = intent.getStringExtra("amount")
        url = intent.getStringExtra("pigUrl")
        rechargeAmount = intent.getStringExtra("rechargeAmount")
        continueRecharge = intent.getStringExtra("continueRecharge")
        packageId = intent.getStringExtra("packageId")
        currency = intent.getStringExtra("currency")
        mobileStatus = intent.getIntExtra("mobileStatus", -1)
        editFlag = intent.getBooleanExtra("editFlag", false)
        sourceOfEntry = intent.getStringExtra("sourceOfEntry")
        noviceCashUrl = intent.getStringExtra("noviceCashUrl")
        ifToFillAY = intent.getStringExtra("ifToFillAY")
        clickRechargeStatus = intent.getIntExtra("clickRechargeStatus", 0)
        fromNewStep = intent.getStringExtra("fromNewStep")
        accountSelectType = intent.getStringExtra("accountSelectType")
        rechargeGuide = intent.getStringExtra("recharge_guide")
    }

    private fun initView() {
        setTitleText(getString(R.string.s16_5))
    }

    private fun initFragmentMap() {
        // Entries 0 and 1 both map to AboutYouFrag. Because showFragment skips classes already on
        // the back stack, opening one of them while the other is stacked leaves the screen
        // unchanged.
        fragmentClasses.put(ENTRY_TYPE_0, AboutYouFrag::class.java)
        fragmentClasses.put(ENTRY_TYPE_1, AboutYouFrag::class.java)
        fragmentClasses.put(ENTRY_TYPE_3, AccountFrag::class.java)
        fragmentClasses.put(ENTRY_TYPE_4, TradingExperienceFragment::class.java)
    }

    private fun checkFirstFragment() {
        var baseProfileFragment: Fragment? = null
        if (supportFragmentManager.fragments.isNotEmpty()) {
            baseProfileFragment = supportFragmentManager.fragments[0]
        }
    }

    // entry 对应的是 fragment 实例或 fragment 类，类需先实例化
    fun showEntry(entry: Int) {
        // SparseArray.get returns null for an unregistered entry, which matches neither branch, so
        // nothing is shown.
        val target = fragmentClasses.get(entry)
        if (target is BaseFragment) {
            showFragment(target)
        } else if (target is Class<*>) {
            // Class.newInstance needs a public no-argument constructor, and it makes a fresh
            // instance on each call.
            val fragment = target.newInstance()
            showFragment(fragment as BaseFragment)
        }
    }

    private fun showFragment(fragment: BaseFragment) {
        //首先查看stack中是否存在该fragment，若存在，则退出方法。
        val primaryStackCount = supportFragmentManager.backStackEntryCount
        // Back stack entry names are class names (see addToBackStack below), so a match means a
        // page of the same class is already stacked. No transaction runs in that case, and the new
        // instance and its arguments are discarded.
        var index = 0
        while (index < primaryStackCount) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(index)
            LogUtil2.debug(
                "Log",
                "上个栈内名字" + backStackEntry.name + "和当前传入fragment名字" + fragment.javaClass.name
            )
            if (backStackEntry.name == fragment.javaClass.name) {
                return
            }
            index++
        }
        // A new Bundle is built on each call, so each fragment receives the field values current
        // at that moment.
        val bundle = Bundle()
        val bundle2 = intent.getBundleExtra("bundlePro")
        if (bundle2 != null) {
            bundle.putBundle("bundlePro", bundle2)
        }
        bundle.putString("sourcePage", sourcePage)
        bundle.putString("credit", credit)
        bundle.putString("rechargeType", rechargeType)
        bundle.putString("taskCredit", taskCredit)
        // Example: amount "100" with bubble "x" puts bubble 1, amount and url. With amount null,
        // none of bubble, amount or url is put, whatever bubble holds.
        if (amount != null) {
            if (StringUtils2.isNotEmpty(bubble)) {
                bundle.putInt("bubble", 1)
            } else {
                bundle.putInt("bubble", 0)
            }
            bundle.putString("amount", amount)
            bundle.putString("url", url)
        }
        if (noviceCashUrl != null) {
            bundle.putString("noviceCashUrl", noviceCashUrl)
        }
        bundle.putString("rechargeAmount", rechargeAmount)
        bundle.putString("continueRecharge", continueRecharge)
        bundle.putString("packageId", packageId)
        bundle.putString("currency", currency)
        // putInt takes a non-null Int, so a null field falls back to -1.
        bundle.putInt("mobileStatus", mobileStatus ?: -1)
        bundle.putInt("clickRechargeStatus", clickRechargeStatus)
        if (sourceOfEntry != null) {
            bundle.putString("sourceOfEntry", sourceOfEntry)
        }
        bundle.putString("ifToFillAY", ifToFillAY)
        // accountSelectType reaches the fragment only in a new-user context, that is, when
        // fromNewStep is non-null.
        if (fromNewStep != null) {
            bundle.putString("fromNewStep", fromNewStep)
            if (accountSelectType != null) {
                bundle.putString("accountSelectType", accountSelectType)
            }
        }
        if (rechargeGuide != null) {
            bundle.putString("recharge_guide", rechargeGuide)
        }
        // Read from the current intent rather than from a field. After onNewIntent, this is the
        // new intent.
        bundle.putString("reUpload", intent.getStringExtra("reUpload"))

        // Arguments are set before the transaction is committed, so the fragment has them from its
        // first lifecycle callback.
        fragment.arguments = bundle
        // replace removes the container's current fragment. The back stack entry, named after the
        // class, lets the check above find this page later and lets popBackStack bring back the
        // former page with the reverse animations.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.card_flip_right_in,
                R.anim.card_flip_left_out,
                R.anim.card_flip_left_in,
                R.anim.card_flip_right_out
            )
            .replace(
                com.netease.nim.uikit.R.id.container, fragment
            )
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    // 当前 fragment 允许返回时才回退
    fun handleBackPress() {
        // Only the fragment in the container is asked; other attached fragments do not affect back
        // handling.
        val container = supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.container)
        // A BaseProfileFragment whose supportsBackPress returns false keeps the page. The back
        // request, and any finish() call that led here, then does nothing.
        if (container is BaseProfileFragment) {
            if (container.supportsBackPress()) {
                popFragmentOrFinish()
            }
        } else {
            popFragmentOrFinish()
        }
    }

    /**
     * Any finish() call, including one from a fragment, goes through the page stack. With at least
     * one stacked page it steps back once, or closes from the only page, instead of closing the
     * activity outright.
     */
    override fun finish() {
        if (supportFragmentManager.backStackEntryCount >= 1) {
            checkFirstFragment()
            handleBackPress()
        } else {
            super.finish()
        }
    }

    /**
     * Closes the activity through the platform finish, skipping the override above and its
     * back-stack handling.
     */
    fun finishActivitySuper() {
        super.finish()
    }

    fun popFragmentOrFinish() {
        // Example: with three stacked pages, the top one is popped and two remain. With one page
        // the activity closes, so the container is never emptied by a pop.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            // Handler() without a looper binds to the calling thread's looper, here the main
            // thread where back and finish run.
            val handler = Handler()
            // After 500 ms, once the pop has had time to take effect, the title bar background and
            // back icon are reset to their default resources.
            handler.postDelayed({
                var profileFrag: Any? = supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.container)

                LogUtil2.error("ProfileAct3", "others")
                if (binding?.backLayout!=null && binding?.backLayout?.backLayout!=null){
                    binding?.backLayout?.backLayout!!.setBackgroundColor(
                        resources.getColor(
                            com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                        )
                    )
                }
                if (binding?.backLayout!=null && binding?.backLayout?.gobackView!=null) {
                    binding!!.backLayout!!.gobackView!!.setImageResource(R.drawable.ic_keyboard_arrow_left)
                }
            }, 500)
        } else {
            finishActivitySuper()

        }
    }

    // 结果转发给所有 fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentManager = supportFragmentManager
        // Every attached fragment receives every result, whatever its request code, so each
        // fragment must check requestCode itself.
        for (fragment in fragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Tab indexes are entry types: the fragment registered for the entry is shown.
     */
    fun selectTab(tabType: Int) {
        showEntry(tabType)
    }

    /**
     * Shows the profile page after the one in the container (about you, then documents, then
     * trading experience). After the last page, or from a page outside that order, the flow is
     * left.
     */
    fun goNextPage() {
        val current = supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.container)
        // Entry 1 stands for AboutYouFrag here. Entry 0 maps to the same class, so a page opened
        // from entry 0 also moves on to entry 3.
        val order = intArrayOf(ENTRY_TYPE_1, ENTRY_TYPE_3, ENTRY_TYPE_4)
        // Compares the class registered for each entry with the container fragment's class. An
        // empty container gives null, so no entry matches and index is -1.
        val index = order.indexOfFirst { fragmentClasses.get(it) == current?.javaClass }
        // Example: AboutYouFrag gives index 0 and shows entry 3 (AccountFrag).
        // TradingExperienceFragment gives index 2; 3 is not below the size 3, so the activity
        // closes.
        if (index >= 0 && index + 1 < order.size) {
            showEntry(order[index + 1])
        } else {
            finishActivitySuper()
        }
    }

    fun setProfileInfo(obj: PendingReviewObj) {
        pendingReview = obj
    }

    fun getProfileInfo(): PendingReviewObj? {
        return pendingReview
    }

    /**
     * The title bar has a single line, so the subtitle takes the title's place in the given colour.
     */
    fun setSubtitleText(title: String?, color: Int) {
        setTitleTextWithColor(title, color)
    }

    /**
     * Leaves the profile flow, whatever the fragment back stack holds.
     */
    fun resetProfile() {
        finishActivitySuper()
    }

    /**
     * Puts a new instance of the fragment in the container in place of its back stack entry, so its
     * view, its view model and its lists are built anew and its data is requested again. Only
     * tempSubmitFlag and a dropped new-user context (fromNewStep) carry over, so back still passes
     * after a submit or leave made before.
     */
    fun refreshProfile() {
        // With no BaseFragment in the container, nothing happens.
        val fragment = supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.container) as? BaseFragment ?: return
        val fresh = fragment.javaClass.newInstance()
        if (fragment is AboutYouFrag) {
            (fresh as AboutYouFrag).tempSubmitFlag = fragment.tempSubmitFlag
            // A new-user context that the page dropped before the refresh stays dropped.
            if (fragment.fromNewStep == null) fromNewStep = null
        }
        // The page is popped first so its class name leaves the back stack; otherwise showFragment
        // would find it and not show the fresh instance. popBackStackImmediate runs the pop
        // synchronously, so it completes before that check.
        supportFragmentManager.popBackStackImmediate()
        showFragment(fresh)
    }

    fun isFromNewStep(): Boolean {
        // Only the exact string "1" counts; null or any other value gives false.
        return fromNewStep == FROM_NEW_STEP_FLAG_ON
    }

    /**
     * Forwards a click to the view with id tv_cancle inside the clicked view's parent, so both
     * views run the same handler. If no such view is found, the click does nothing.
     */
    fun onClick(view: View) {
        var cancleView: View? =
            (view.parent as ViewGroup).findViewById<View>(R.id.tv_cancle)
        if (cancleView != null) {
            cancleView.callOnClick()
        }
    }

    companion object {
        const val COMPLETE_STATUS_POR: String = "6"
        const val ENTRY_TYPE_0: Int = 0
        const val ENTRY_TYPE_1: Int = 1
        const val ENTRY_TYPE_2: Int = 2
        const val ENTRY_TYPE_3: Int = 3
        const val ENTRY_TYPE_4: Int = 4
        const val ENTRY_TYPE_5: Int = 5
        const val ENTRY_TYPE_6: Int = 6
        const val ENTRY_TYPE_7: Int = 7
        const val ENTRY_TYPE_101: Int = 101
        const val ENTRY_TYPE_102: Int = 102
        const val ENTRY_TYPE_103: Int = 103
        const val ENTRY_TYPE_104: Int = 104
        const val ENTRY_TYPE_105: Int = 105
        const val ENTRY_TYPE_106: Int = 106
        const val ENTRY_TYPE_107: Int = 107
        const val ENTRY_TYPE_108: Int = 108
        const val ENTRY_TYPE_109: Int = 109
        const val SUB_TYPE_0: Int = 0
        const val SUB_TYPE_1: Int = 1
        const val SUB_TYPE_3: Int = 3
        const val SUB_TYPE_4: Int = 4
        const val SUB_TYPE_5: Int = 5
        const val STATUS_ONE: Int = 1
        const val BIND_PAGE: String = "bindPage"
        const val IMPROVE_CONTACT_SOURCE_TYPE: String = "improve_contact_source_type"
        const val RECHARGE_PAGE: String = "rechargePage"
        const val RECEIVE_PROFIT: String = "receiveProfit"
        const val TRADE_PAGE: String = "tradePage"
        const val OTHER_PAGE: String = "otherPage"
        const val CASHOUT_PAGE: String = "cashoutPage"
        const val ME_PAGE: String = "mePage"
        const val IB_APPLY: String = "ibApply"
        const val FIRST_LUXURY_DIALOG: String = "firstLuxuryDialog"
        const val REGISTER: String = "register"
        const val CLOSE_AFTER_RECHARGE: String = "closeAfterRecharge"
        const val CLOSE_AFTER_TRADE: String = "closeAfterTrade"
        const val RECHARGE_AFTER_AB: String = "rechargeAfterAB"
        const val TASK_LOTTERY_TICKET: String = "taskLotteryTicket"
        const val SIGN_DREAM_NUMBER: String = "signDreamNumber"
        const val NOVICE_DREAM_NUMBER: String =
            "noviceDreamNumber"
        const val RECALL_DREAM: String = "recallDream"
        const val INDEX_ICON: String = "indexIcon"
        const val RECHARGE_GIFT_PACK: String = "rechargeGiftPack"
        const val RECHARGE_GUIDE_SCREEN_CREDIT: String = "rechargeGuideScreenCredit"
        const val HOME_NEW_TASK: String = "home_newtask"
        const val HOME_GUIDE: String = "home_guide"
        const val HOME_BACK_TASK: String = "home_backtask"
        const val H5_CREDIT_INTRODUCE_DEPOSIT: String = "h5_credit_introduce_deposit"
        const val RECHARGE_GUIDE: String = "recharge_guide"
        const val OPTION_NOT_RECHARGE: String = "option_not_recharge"
        const val FROM_NEW_STEP_FLAG_ON: String = "1"
        const val FLAG_VALUE_2: String = "2"
        const val DEFAULT_ENTRY_TYPE: Int = 4

        /**
         * Returns the backing map itself, so callers read the same instance that
         * CompleteStatusCallback uses.
         */
        val entryMap: HashMap<Int, Int>
            get() = ENTRY_MAP

        private val ENTRY_MAP: HashMap<Int, Int> = HashMap<Int, Int>()

        /**
         * Maps the completion status from the server to an entry: 5→0, 1→1, 2→3, 3→4. Example:
         * status 2 opens entry 3, AccountFrag; status 4 has no mapping.
         */
        init {
            ENTRY_MAP.put(5, ENTRY_TYPE_0)
            ENTRY_MAP.put(ENTRY_TYPE_1, ENTRY_TYPE_1)
            ENTRY_MAP.put(ENTRY_TYPE_2, ENTRY_TYPE_3)
            ENTRY_MAP.put(ENTRY_TYPE_3, ENTRY_TYPE_4)
        }


        /**
         * Opens with no extras, so entry is read as 0 and AboutYouFrag shows.
         */
        fun startProfile(context: Context) {
            val intent = Intent().apply {
                setClass(context, ProfileAct3::class.java)
            }
            context.startActivity(intent)
        }

        /**
         * Sets the novice cash URL and source page INDEX_ICON. showFragment passes noviceCashUrl
         * on only when it is set, so here it reaches the first page at entry 0.
         */
        fun openNoviceCash(context: Context, noviceCashUrl: String) {
            val intent = Intent().apply {
                setClass(context, ProfileAct3::class.java)
                putExtra("noviceCashUrl", noviceCashUrl)
                putExtra("sourcePage", INDEX_ICON)
            }
            context.startActivity(intent)
        }


        /**
         * Same as openNoviceCash, plus a click recharge status, which otherwise defaults to 0.
         */
        fun openNoviceCashWithStatus(
            context: Context,
            noviceCashUrl: String,
            clickRechargeStatus: Int
        ) {
            val intent = Intent().apply {
                setClass(context, ProfileAct3::class.java)
                putExtra("noviceCashUrl", noviceCashUrl)
                putExtra("sourcePage", INDEX_ICON)
                putExtra("clickRechargeStatus", clickRechargeStatus)
            }
            context.startActivity(intent)
        }

        /**
         * Opens at entry 0 directly, not sticky, with empty sourcePage, credit and rechargeType.
         */
        @JvmStatic
        fun openWithStep(context: Context?, step: Int) {
            openProfilePage(context, step, false, 0, "", "", "", null)
        }

        /**
         * Asks the server for the completion status first. The page opened is picked from the
         * status the server returns, the credit sent on is empty, and no callback runs.
         */
        @JvmStatic
        fun openWithCompleteCheck(context: Context?, step: Int, sourcePage: String?, sticky: Boolean) {
            checkCompleteStatus(context, sourcePage, "", sticky, null)
        }

        @JvmStatic
        fun openWithStatusPage(context: Context?, sourcePage: String?, sticky: Boolean) {
            openWithCompleteCheck(context, STATUS_ONE, sourcePage, sticky)
        }

        @JvmStatic
        fun openWithPage(context: Context?, sourcePage: String?) {
            openWithCompleteCheck(context, STATUS_ONE, sourcePage, false)
        }

        @JvmStatic
        fun openWithStepOnly(context: Context?, step: Int) {
            openWithCompleteCheck(context, step, null, false)
        }

        @JvmStatic
        fun openWithEntryPage(context: Context?, step: Int, sourcePage: String?) {
            openWithCompleteCheck(context, step, sourcePage, false)
        }

        /**
         * A non-empty credit reaches the opened page as the sourceOfEntry extra.
         */
        @JvmStatic
        fun openWithPageCredit(context: Context?, sourcePage: String?, credit: String?) {
            checkCompleteStatus(context, sourcePage, credit, false, null)
        }

        /**
         * slug travels as credit, so a non-empty slug becomes sourceOfEntry. The callback runs
         * once the response has been handled.
         */
        @JvmStatic
        fun openWithCallback(
            context: Context?,
            page: String?,
            slug: String?,
            callback: Handler.Callback?
        ) {
            checkCompleteStatus(context, page, slug, false, callback)
        }

        /**
         * 查询资料完成状态，根据结果跳转
         * @param context
         * @param page
         * @param credit
         * @param callback
         */
        @JvmStatic
        fun checkCompleteStatus(
            context: Context?,
            page: String?,
            credit: String?,
            sticky: Boolean,
            callback: Handler.Callback?
        ) {
            // A null context does nothing: no request is sent, no loading shows, and the callback
            // never runs.
            if (context != null) {
                val signedParam = HashMap<String, String>()
                // Only sourcePage is sent, as an empty string when page is null.
                signedParam["sourcePage"] = page ?: ""
                // The loading shown here is dismissed in CompleteStatusCallback, but only when a
                // response arrives while the activity is still valid.
                FormViewUtils.findBaseActivity(context)?.showLoadingDelayed()
                val callbackObject =
                    CompleteStatusCallback(context, page, credit, sticky, callback)
                HttpClient.submit("/user/profile/complete/status/v2", signedParam, callbackObject)
            }
        }

        @JvmStatic
        fun openWithStatus(context: Context?, step: Int, sticky: Boolean) {
            openProfilePage(context, step, sticky, 0, "", "", "", null)
        }

        @JvmStatic
        fun openWithEntry(context: Context?, entry: Int, sourcePage: String?) {
            openProfilePage(context, 0, false, entry, sourcePage, "", "", null)
        }

        @JvmStatic
        fun openWithSourceOnly(context: Context?, sourcePage: String?) {
            openWithSource(context, 0, sourcePage, "", "")
        }

        @JvmStatic
        fun openWithEntryOnly(context: Context?, entryType: Int) {
            openWithEntryBundle(context, entryType, "", null)
        }

        @JvmStatic
        fun openWithEntryBundle(
            context: Context?,
            entry: Int,
            sourcePage: String?,
            bundle: Bundle?
        ) {
            openProfilePage(context, 0, false, entry, sourcePage, "", "", bundle)
        }

        @JvmStatic
        fun openWithSource(
            context: Context?,
            entry: Int,
            page: String?,
            bundlePro: String?,
            credit: String?
        ) {
            openProfilePage(context, 0, false, entry, page, "", "", null)
        }

        @JvmStatic
        fun openWithStatusEntry(context: Context?, step: Int, sticky: Boolean, entry: Int) {
            openProfilePage(context, step, sticky, entry, "", "", "", null)
        }

        /**
         * Starts this activity directly, without a server call. The extras are entry and
         * sourcePage, with bundlePro under credit and intent under rechargeType. The bundle's
         * extras are added last, so its keys override any of these.
         */
        @JvmStatic
        fun openProfilePage(
            context: Context?,
            step: Int,
            sticky: Boolean,
            entry: Int,
            sourcePage: String?,
            bundlePro: String?,
            intent: String?,
            bundle: Bundle?
        ) {
            if (context != null) {
                val signedParam = ErrorHandler.getSignedParams(context, null)!!
                signedParam["status"] = if (sticky) "1" else "0"
                signedParam["step"] = step.toString()
                signedParam["isNativeVersion"] = "0"
                signedParam["entry"] = entry.toString()



                val intent2 = Intent(
                    context,
                    resolveTargetClass(entry, sourcePage)
                )

                intent2.putExtra("entry", entry)
                intent2.putExtra("sourcePage", sourcePage)
                intent2.putExtra("credit", bundlePro)
                intent2.putExtra("rechargeType", intent)

                if (bundle != null) {
                    intent2.putExtras(bundle)
                }
                context.startActivity(intent2)
            }
        }

        /**
         * Opens at entry 0 with an empty source page.
         */
        @JvmStatic
        fun openDefault(context: Context?) {
            openWithSource(context, 0, "", "", "")
        }

        @JvmStatic
        fun redirect(context: Context?, intentOld: Intent, sourcePage: String?) {
            redirectWithSource(context, intentOld, sourcePage, "", "", "")
        }

        /**
         * Passes an empty Bundle, so only the named extras are added.
         */
        @JvmStatic
        fun redirectWithSource(
            context: Context?,
            intentOld: Intent,
            sourcePage: String?,
            bundle: String?,
            bundlePro: String?,
            credit: String?
        ) {
            redirectWithIntentFull(context, intentOld, sourcePage, bundle, bundlePro, credit, Bundle())
        }

        /**
         * Carries only entry and recharge_guide over from intentOld. The bundle is merged last, so
         * its keys override those two.
         */
        @JvmStatic
        fun redirectWithIntent(
            context: Context?,
            intentOld: Intent,
            sourcePage: String?,
            bundle: Bundle?
        ) {
            if (context != null) {
                val signedParam = ErrorHandler.getSignedParams(context, null)!!
                signedParam["status"] = "0"
                signedParam["step"] = "0"
                signedParam["isNativeVersion"] = "0"
                signedParam["entry"] = intentOld.getIntExtra("entry", 0).toString()
                val intent2 = Intent(
                    context,
                    resolveTargetClass(intentOld.getIntExtra("entry", 0), sourcePage)
                )

                intent2.putExtra("entry", intentOld.getIntExtra("entry", 0))
                intent2.putExtra("recharge_guide", intentOld.getStringExtra("recharge_guide"))
                if (bundle != null) {
                    intent2.putExtras(bundle)
                }
                context.startActivity(intent2)
            }
        }

        /**
         * Keeps entry from intentOld. The bundle argument becomes the credit extra, bundlePro
         * becomes rechargeType, and intent becomes taskCredit. bundle1 is merged last and
         * overrides same-named keys.
         */
        @JvmStatic
        fun redirectWithIntentFull(
            context: Context?,
            intentOld: Intent,
            sourcePage: String?,
            bundle: String?,
            bundlePro: String?,
            intent: String?,
            bundle1: Bundle?
        ) {
            if (context != null) {
                val signedParam = ErrorHandler.getSignedParams(context, null)!!
                signedParam["status"] = "0"
                signedParam["step"] = "0"
                signedParam["isNativeVersion"] = "0"
                signedParam["entry"] = intentOld.getIntExtra("entry", 0).toString()
                val intent2 = Intent(
                    context,
                    resolveTargetClass(intentOld.getIntExtra("entry", 0), sourcePage)
                )

                intent2.putExtra("entry", intentOld.getIntExtra("entry", 0))
                intent2.putExtra("sourcePage", sourcePage)
                intent2.putExtra("credit", bundle)
                intent2.putExtra("rechargeType", bundlePro)
                intent2.putExtra("taskCredit", intent)
                if (bundle1 != null) {
                    intent2.putExtras(bundle1)
                }
                context.startActivity(intent2)
            }
        }

        /**
         * Every entry and source page resolves to ProfileAct3.
         */
        private fun resolveTargetClass(entry: Int, sourcePage: String?): Class<*> {
            return ProfileAct3::class.java
        }

        /**
         * Handles the completion status response. It keeps the caller's context, which is used to
         * start the next screen and, when sticky, is closed.
         */
        private class CompleteStatusCallback
            (
            private val context: Context, private val page: String?, private val credit: String?,
            private val sticky: Boolean, private val callback: Handler.Callback?
        ) : ApiCallback<Int?>() {
            // If no BaseActivity is found from the context, or it is no longer valid, the response
            // is dropped: loading is not dismissed and the callback is not called.
            override fun onResponse(response: HttpResponse<Int?>) {
                val activity = FormViewUtils.findBaseActivity(
                    context
                ) ?: return
                if (!ActivityUtils2.isActivityValid(activity)) {
                    return
                }
                activity.dismissLoading2()
                if (response.isSuccess) {
                    // The data is compared as text, so null data becomes "null" and never matches.
                    if ((COMPLETE_STATUS_POR == ("${response.data}"))) {
                        val bundle = Bundle()
                        bundle.putString("sourcePage", RECHARGE_PAGE)
                        bundle.putString("cardType", AccountPorCompletedAct.defaultCardType)
                        AccountPorCompletedAct.start(activity, bundle)
                    } else {
                        val intent: Intent = Intent(
                            context,
                            resolveTargetClass(response.data ?: 0, page)
                        )

                        intent.putExtra("sourcePage", page)
                        if (response.data != null) {
                            // An unmapped status stores a null extra, which getIntExtra in
                            // onCreate reads as 0, so AboutYouFrag shows.
                            intent.putExtra("entry", entryMap[response.data] as Serializable?)
                        }
                        if (StringUtils2.isNotEmpty(credit)) {
                            intent.putExtra("sourceOfEntry", credit)
                        }

                        // Example: page CASHOUT_PAGE with data 0 opens the cashout scheme route
                        // instead of the profile. With null data, entry becomes ENTRY_TYPE_5 and
                        // the profile opens.
                        val entry =
                            if (response.data != null) response.data else ENTRY_TYPE_5
                        if (CASHOUT_PAGE == page && entry == SUB_TYPE_0) {
                            val fundsHostIntent = SchemeRouter.parseSchemeIntent(
                                context,
                                "bkfxgo://cashout"
                            )
                            context.startActivity(fundsHostIntent)
                        } else {
                            context.startActivity(intent)
                        }
                        // sticky closes the calling screen after the next one starts; the cast
                        // requires the context to be an Activity.
                        if (sticky) {
                            (context as Activity).finish()
                        }
                    }
                } else {
                    // The error toast shows only on the main thread; on another thread the error
                    // is not shown.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        DialogUtils.showDefaultToast(context, response.errorInfo)
                    }
                }
                // The callback receives an empty Message after success and failure alike, so it
                // can tell only that the check ended.
                if (callback != null) {
                    val msg = Message.obtain()
                    callback.handleMessage(msg)
                }
            }
        }

        /**
         * The picker's result returns to the caller's onActivityResult under requestCode. When the
         * caller is this activity, it is forwarded to every fragment. perEntity is added only when
         * non-null.
         */
        @JvmStatic
        fun startPickPdf(context: Activity, requestCode: Int, perEntity: DialogInfo?) {
            val intent = Intent(context, PickPdfAct::class.java)
            if (perEntity != null) {
                intent.putExtra("perEntity", perEntity)
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivityForResult(intent, requestCode)
        }
    }

}
