/*
 * Shows the user's task bounty summary: amounts pending activation, claimable, received and
 * expired, a list of bounty items, and a claim button. Index data arrives two ways: through the
 * view model's index LiveData, and through setDataValue from outside. Both paths fill the same
 * views and may show a suspend notice once per user and welfare id. A successful claim shows a
 * toast, waits two seconds to show a credit dialog, and queries the index again. GiftRecordEvents
 * for two categories make the host WaitClaimedBountyActivity reload; the EventBus registration
 * made in onViewCreated lasts until onDestroy.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCommonBountyBinding
import app.bounty.BountyIndex
import app.bounty.RegularBountyIndexItemObj
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.claimedbounty.BountyItemClickListener
import com.brilaria.xtrendlite.moudle.claimedbounty.WaitClaimedBountyActivity
import com.brilaria.xtrendlite.moudle.claimedbounty.adapter.CommonTaskBountyAdapter
import com.brilaria.xtrendlite.moudle.claimedbounty.util.ActivatedLayerDialog
import com.brilaria.xtrendlite.moudle.claimedbounty.vm.BountyClaimVM
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.home.util.ReceiveCreditDialog
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import de.greenrobot.event.EventBus
import fendaria.TradeCategory
import com.rynatsa.xtrendlite.R
import androidx.core.content.ContextCompat
import com.netease.nim.uikit.R as UikitR

/**
 * description   领取到通过任务获取的奖励
 */

class CommonBountyFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onAttach from getActivity(). Later code casts it to WaitClaimedBountyActivity, so the
     * fragment must be hosted by that activity.
     */
    private var activity: BaseActivity? = null
    /**
     * Scoped to this fragment and created on first access, which is in observeViewModel.
     */
    private val viewModel: BountyClaimVM by lazy {
        ViewModelProviders.of(this).get(BountyClaimVM::class.java)
    }
    /**
     * Set only by a successful claim and cleared by scheduleDelayedAlert once the alert is posted,
     * so each claim schedules at most one alert.
     */
    var pending: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses ?., so callbacks
     * that arrive after the view is gone do nothing.
     */
    var binding: FragmentCommonBountyBinding? = null
    private var adapter: CommonTaskBountyAdapter? = null
    /**
     * The latest index from either data path. onClick reads claimedAmount and buttonLink from it.
     */
    private var data: BountyIndex? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The "as BaseActivity?" cast lets null through but throws ClassCastException for any
        // other activity type.
        this.activity = getActivity() as BaseActivity?

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = FragmentCommonBountyBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeViewModel so the adapter exists when an index result reaches
        // adapter?.setData; if it were missing, the list update would be skipped silently.
        initRecyclerView()
        observeViewModel()
        AnalyticsUtils.logEvent2(getActivity(), "show_to__be_activted")
        try {
            // onViewCreated can run again for the same instance when the view is recreated, and
            // the instance is still registered until onDestroy, so a second register call is
            // avoided.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil2.debug(TAG, "生命周期  CommonBountyFragment onDestroy  ")
        try {
            // Events that arrive after onDestroyView but before this point still reach
            // onEventMainThread, which uses the activity field rather than binding.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * A nested, not inner, class: it keeps only the activity it is given, not the fragment. It
     * dismisses the dialog, then logs the click.
     */
    class SuspendDialogClickListener(private val activity: BaseActivity) :
        DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface?, view: View?) {
            dialog?.dismiss()

            AnalyticsUtils.logEvent2(activity, "click_know_suspend")
        }
    }
    /**
     * The index observer renders the same views as showDataView. The claim observer starts the
     * delayed alert and the index refresh.
     */
    private fun observeViewModel() {
        viewModel.indexLiveData.observe(viewLifecycleOwner) {
            // On failure, handleTokenError gets first chance at the error; the toast appears only
            // if it returns false.
            if (it.isSuccess) {
                val data = it?.data
                if (data != null) {
                    this.data = data

                    // A null currency symbol makes the following !! throw NullPointerException.
                    val currencySymbol = AppSettings.getInstance().getCurrencySymbol()
                    binding?.tvTotalActivateCash?.setText(
                        CurrencyUtil.formatSignedAmount(
                            currencySymbol!!,
                            DecimalUtils.formatAmountFixed2(data.pendingActiveAmount)
                        )
                    )
                    binding?.tvWaitBounty?.setText(
                        CurrencyUtil.formatSignedAmount(
                            currencySymbol!!,
                            DecimalUtils.formatAmountFixed2(data.claimedAmount)
                        )
                    )
                    binding?.tvGetBounty?.setText(
                        CurrencyUtil.formatSignedAmount(
                            currencySymbol!!,
                            DecimalUtils.formatAmountFixed2(data.receivedAmount)
                        )
                    )
                    binding?.tvExpireBounty?.setText(
                        CurrencyUtil.formatSignedAmount(
                            currencySymbol!!,
                            DecimalUtils.formatAmountFixed2(data.expiredAmount)
                        )
                    )
                    binding?.btnGet?.setText(
                        resources.getString(
                            R.string.s13_366,
                            CurrencyUtil.formatSignedAmount(
                                currencySymbol!!,
                                DecimalUtils.formatAmountFixed2(data.claimedAmount)
                            )
                        )
                    )
                    binding?.tvBountyTipsTitle?.setText(data.moreTitle)
                    binding?.btnBountyDeposit?.setText(data.buttonName)
                    if (TextUtils.isEmpty(data.buttonName)) {
                        binding?.btnBountyDeposit?.visibility = View.GONE
                    } else {
                        binding?.btnBountyDeposit?.visibility = View.VISIBLE

                    }
                    // Writes to the shared data object: a non-blank specialWelfareId forces the
                    // flag to true. Nothing here sets it back to false, so a flag already true
                    // from the server stays true.
                    if (data.specialWelfareId?.isNotBlank() == true) {
                        data.specialWelfareFlag = true
                    }
                    // Special welfare shows the private-custom block, built from three strings
                    // joined by newlines, and hides the more-explain block; otherwise the reverse.
                    if (data.specialWelfareFlag) {
                        binding?.llPrivateCustom?.visibility=View.VISIBLE

                        binding?.tvPrivateCustom?.text =
                            resources.getString(R.string.s13_380) + "\n" +
                            resources.getString(R.string.s13_381) + "\n" +
                            resources.getString(R.string.s13_382)
                        binding?.llMoreExplain?.visibility=View.GONE
                    } else {

                        binding?.llPrivateCustom?.visibility=View.GONE
                        binding?.llMoreExplain?.visibility=View.VISIBLE
                    }
                    binding?.tvBountyTips?.setText(data.moreDesc)
                    val bountyItems = data.itemList
                    // If itemList is null the adapter keeps its old rows. Tips show when the flag
                    // is set or the pending amount parses to 0.0. Example: pendingActiveAmount
                    // null becomes "0", then 0.0, so tips show; "12.50" hides them unless the flag
                    // is set.
                    bountyItems?.let { it1 ->
                        val showActivationTips = data.specialWelfareFlag||DecimalUtils.parseNumericOrZero(
                            NumberUtils.orDefault( data?.pendingActiveAmount, "0")
                        ) == 0.0
                        adapter?.setData(it1,showActivationTips)
                        //是否显示激活任务 提示
                    }
                    val userId = UserInfoDao.getCurrentUserId()
                    // Key example: user 42 and welfare "w7" give "key_common_bounty_pause42w7". A
                    // null welfare id is written into the template as "null".
                    val needShowOnce = AppPrefs.getBoolean(
                        "key_common_bounty_pause${userId}${data.specialWelfareId}",
                        false
                    )
                    activity?.let { act ->
                        val isWaitClaimedBountyActivity = act as WaitClaimedBountyActivity
                        if (data.specialWelfareFlag) {
                            val currentItem =
                                isWaitClaimedBountyActivity.viewPager!!.currentItem
                            // Shown only on the first pager page and only if the key is unset. The
                            // key is stored as soon as the dialog shows, so this user and welfare
                            // id never see it again.
                            if (currentItem == 0 && !needShowOnce) {
                                // Unlike showDataView, this path logs no show event, and its
                                // button only dismisses the dialog.
                                DialogHelper.showStyledCenteredDialog(
                                    act, 2, 0,
                                    resources.getString(R.string.s13_378),
                                    resources.getString(R.string.s13_379),
                                    resources.getString(R.string.s1_55), false,
                                    DialogModule.DialogClickListener { dialog, _ -> dialog.dismiss() }
                                )

                                AppPrefs.putBoolean(
                                    "key_common_bounty_pause${UserInfoDao.getCurrentUserId()}${data.specialWelfareId}",
                                    true
                                )
                            }
                        }
                    }


                }
            } else {
                if (!ErrorHandler.handleTokenError(
                        getActivity(), it.errorCode, it.errorInfo
                    )
                ) {
                    showCusToast(it.errorInfo)

                }
            }
        }
        viewModel.bountyLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // An absent balance becomes "", and showDelayedAlert then shows no dialog.
                val string = it?.data?.balance ?: ""
                showCusToast(resources.getString(R.string.s13_367))
                // pending is set here and cleared at once by scheduleDelayedAlert. The re-query
                // returns through indexLiveData, which redraws the amounts.
                pending = true
                scheduleDelayedAlert(string)
                viewModel.queryBountyIndexObj()

            } else {
                if (!ErrorHandler.handleTokenError(
                        getActivity(), it.errorCode, it.errorInfo
                    )
                ) {
                    showCusToast(it.errorInfo)

                }
            }
        }
    }


    /**
     * Does nothing unless a claim set pending. The no-argument Handler posts to the calling
     * thread's Looper; this fragment calls it from a LiveData observer, which runs on the main
     * thread. The runnable calls the companion function and passes this fragment in, and the host
     * check happens when it runs.
     */
    fun scheduleDelayedAlert(extraembedValue: String?=null) {
        if (pending) {
            // 延迟2秒显示
            Handler().postDelayed(
                { showDelayedAlert(this,extraembedValue) }, 2000
            )
            pending = false
        }
    }
    /**
     * Nothing is set up when activity is null: no adapter, divider or click listeners.
     */
    private fun initRecyclerView() {
        activity?.let {
            adapter = CommonTaskBountyAdapter(it)
            val linearLayoutManager =
                LinearLayoutManager(
                    it,
                    RecyclerView.VERTICAL,
                    false
                )
            binding?.rvCommonTask?.layoutManager = linearLayoutManager
            val mDividerItemDecoration =
                DividerItemDecoration(it, RecyclerView.VERTICAL)
            // Each gap between rows is a solid drawable, margin_24dp high, in the uikit theme
            // color.
            mDividerItemDecoration.setDrawable(
                SizedColorDrawable(
                    ContextCompat.getColor(
                        it, UikitR.color.color_FFFFFF_or_1A1A1A
                    ), resources.getDimensionPixelOffset(R.dimen.margin_24dp)
                )
            )
            binding?.rvCommonTask?.addItemDecoration(mDividerItemDecoration)
            binding?.rvCommonTask?.adapter = adapter
            adapter?.setListener(object : BountyItemClickListener {
                // Casts the clicked item to RegularBountyIndexItemObj; any other type, or null,
                // throws. The analytics event and scheme routing happen only when link is
                // non-null.
                override fun onItemClick(data: Any?, position: Int) {
                    (data as RegularBountyIndexItemObj).let {
                        var link = it.link
                        if (link != null) {
                            AnalyticsUtils.logEvent2(activity, "click_trade_value")
                            SchemeRouter.openScheme(activity, link)

                        }
                    }

                }

            })
            // All three views share this fragment's onClick, which tells them apart by view id.
            binding?.llBountyIntro?.setOnClickListener(this)
            binding?.btnGet?.setOnClickListener(this)
            binding?.btnBountyDeposit?.setOnClickListener(this)

        }

    }


    /**
     * Public way to push index data from outside. Calls made while the fragment is detached or not
     * added are dropped before the data field changes.
     */
    fun setDataValue(regularBountyIndexObj: BountyIndex?) {
        LogUtil2.error(
            TAG,
            "setDataValue=== " + Gson().toJson(regularBountyIndexObj)
        )
        if (isDetached || !isAdded) {
            return
        }
        data = regularBountyIndexObj
        showDataView(data)
    }


    /**
     * Same rendering as the index observer. Here, though, the suspend dialog logs a show event and
     * uses SuspendDialogClickListener, which logs the click.
     */
    private fun showDataView(data: BountyIndex?) {
        if (data != null) {
            LogUtil2.error(TAG, "showDataView===")
            val currencySymbol =
                AppSettings.getInstance().getCurrencySymbol()
            binding?.tvTotalActivateCash?.setText(
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!, DecimalUtils.formatAmountFixed2(data.pendingActiveAmount)
                )
            )
            binding?.tvWaitBounty?.setText(
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!, DecimalUtils.formatAmountFixed2(data.claimedAmount)
                )
            )
            binding?.tvGetBounty?.setText(
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!, DecimalUtils.formatAmountFixed2(data.receivedAmount)
                )
            )
            binding?.tvExpireBounty?.setText(
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!, DecimalUtils.formatAmountFixed2(data.expiredAmount)
                )
            )
            binding?.btnGet?.setText(
                resources.getString(
                    R.string.s13_366, CurrencyUtil.formatSignedAmount(
                        currencySymbol!!, DecimalUtils.formatAmountFixed2(data.claimedAmount)
                    )
                )
            )
            binding?.tvBountyTipsTitle?.setText(data.moreTitle)
            binding?.btnBountyDeposit?.setText(data.buttonName)
            if (TextUtils.isEmpty(data.buttonName)) {
                binding?.btnBountyDeposit?.visibility = View.GONE
            } else {
                binding?.btnBountyDeposit?.visibility = View.VISIBLE

            }
            if (data.specialWelfareId?.isNotBlank() == true) {
                data.specialWelfareFlag = true
            }
            if (data.specialWelfareFlag) {
                binding?.llPrivateCustom?.visibility=View.VISIBLE

                binding?.tvPrivateCustom?.text =
                    resources.getString(R.string.s13_380) + "\n" +
                    resources.getString(R.string.s13_381) + "\n" +
                    resources.getString(R.string.s13_382)
                binding?.llMoreExplain?.visibility=View.GONE
            } else {

                binding?.llPrivateCustom?.visibility=View.GONE
                binding?.llMoreExplain?.visibility=View.VISIBLE
            }
            binding?.tvBountyTips?.setText(data.moreDesc)
            val bountyItems = data.itemList
            // Same rule as the observer: tips show when the flag is set or the pending amount is
            // zero, and a null itemList leaves the list as it is.
            bountyItems?.let { it1 ->
                val showActivationTips = data.specialWelfareFlag|| DecimalUtils.parseNumericOrZero(
                    NumberUtils.orDefault( data?.pendingActiveAmount, "0")
                ) == 0.0
                adapter?.setData(it1,showActivationTips)
                //是否显示激活任务 提示
            }

            // the suspend notice is shown once per user and welfare id
            val userId = UserInfoDao.getCurrentUserId()
            val needShowOnce = AppPrefs.getBoolean(
                "key_common_bounty_pause${userId}${data.specialWelfareId}",
                false
            )
            activity?.let { act ->
                val isWaitClaimedBountyActivity = act as WaitClaimedBountyActivity
                if (data.specialWelfareFlag) {
                    val currentItem =
                        isWaitClaimedBountyActivity.viewPager!!.currentItem
                    // Shown only on the first pager page and only while the per-user, per-welfare
                    // key is unset. The key is written straight after showing.
                    if (currentItem == 0 && !needShowOnce) {
                        val tag = "show_common_suspend_dialog"
                        AnalyticsUtils.logEvent2(act, tag)

                        DialogHelper.showStyledCenteredDialog(
                            act, 2, 0,
                            resources.getString(R.string.s13_378),
                            resources.getString(R.string.s13_379),
                            resources.getString(R.string.s1_55), false,
                            SuspendDialogClickListener(act)
                        )

                        AppPrefs.putBoolean(
                            "key_common_bounty_pause${UserInfoDao.getCurrentUserId()}${data.specialWelfareId}",
                            true
                        )
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the view hierarchy. From here on, every binding?. call does nothing until
        // onCreateView runs again.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread.
     * Two categories ask the host to reload; all others are ignored. If activity is null, the cast
     * throws.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        LogUtil2.error(TAG, "event=" + Gson().toJson(event))
        if (event == null) return
        val category = event.getCategory()
        if (category != null && category == TradeCategory.REFRESH_ACTIVATED_BONUS.category) {
            LogUtil2.error(TAG, "event RECHARGE=" + Gson().toJson(event))
            (activity as WaitClaimedBountyActivity).scheduleLoad()


        } else if (category != null && category == TradeCategory.TRADE.category) {
            LogUtil2.error(TAG, "event TRADE=" + Gson().toJson(event))
            (activity as WaitClaimedBountyActivity).scheduleLoad()
        }
    }


    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        // The intro row logs two events, then opens the activated-layer dialog.
        if (view?.id == R.id.ll_bounty_intro) {
            activity?.let {
                AnalyticsUtils.logEvent2(it, "click_qa_activted")
                AnalyticsUtils.logEvent2(it, "show_actived_layer")
                ActivatedLayerDialog(it).show()
            }


        } else if (view?.id == R.id.btn_get) {
            AnalyticsUtils.logEvent2(getActivity(), "click_get_cash_btn")
            // Taps are ignored until index data has arrived.
            if (data != null) {
                val num = DecimalUtils.parseNumericOrZero(
                    NumberUtils.orDefault(
                        data?.claimedAmount, "0"
                    )
                )
                // Claims only when the claimable amount is at least 1. "0.80" parses to 0.8 and
                // shows the s13_368 toast with the currency symbol and 1; "1.00" calls bountyGet.
                // A null amount becomes "0" and also shows the toast.
                if (num >= 1) {
                    viewModel.bountyGet()
                } else {
                    showCusToast(
                        resources.getString(
                            R.string.s13_368,
                            AppSettings.getInstance().getCurrencySymbol(),
                            1
                        )
                    )
                }


            }


        } else if (view?.id == R.id.btn_bounty_deposit) {
            val btnRechargeUrl = data?.rechargeAgreement
            activity?.let {
                AnalyticsUtils.logEvent2(it, "click_deposit_actived")
                // Routes buttonLink through SchemeRouter, even when data or the link is null.
                SchemeRouter.openScheme(it, data?.buttonLink)
            }
        }
    }
    companion object {
        /**
         * The function is static, so the fragment is passed in. The guard checks the fragment's
         * current host activity, not the cached activity field.
         */
        private fun showDelayedAlert(bountyObj: CommonBountyFragment, sentValue: String?) {
            val activity = bountyObj.getActivity()

            if (activity == null || activity.isFinishing) {
                return
            }
            // Built before the emptiness check, with the claimed balance as its value, empty other
            // text, and the cash wallet type.
            val receiveCreditDialog = ReceiveCreditDialog(
                bountyObj.requireActivity(),
                sentValue, "",
                "",
                ReceiveCreditDialog.walletTypeCash
            )
            val value = sentValue ?: ""
            // The dialog is shown only for a non-empty balance, so a claim result without a
            // balance shows only the earlier toast.
            if (value.isNotEmpty()) {
                receiveCreditDialog.showDialog()
            }
        }
    }

}
