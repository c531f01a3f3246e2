/*
 * Shows wallet credits in a vertical list with an optional task hint, and sends credit taps to a
 * product page or to a trade dialog that can carry a voucher id. onCreateView inflates the binding
 * and registers with the greenrobot EventBus, and onDestroyView undoes both. initView, run from
 * onViewCreated, creates the adapter, and onEvent's task-hint code depends on that. setDataValue
 * supplies the list and switches between the list, an empty message and a visitor login prompt.
 */
package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WalletCommonBinding
import app.credit.MyWalletLimitCreditsObj
import app.credit.WalletCredit
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.alibaba.fastjson.JSON
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker
import com.brilaria.xtrendlite.moudle.market.util.MarketUtils
import com.brilaria.xtrendlite.moudle.mission.events.TaskEvent
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.wallet.adapter.MyWalletAdapter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import de.greenrobot.event.EventBus
import navigation.LoginNavigator
import java.util.ArrayList
import java.util.HashMap

class LimitCreditFragment : BaseFragment() {
    var binding: WalletCommonBinding? = null
    private var creditItems: List<WalletCredit>? = null
    private var adapter: MyWalletAdapter? = null
    var taskCode: String? = null
    private var dataList: ArrayList<WalletCredit> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WalletCommonBinding.inflate(layoutInflater, container, false)
        // Registration here is paired with unregister in onDestroyView, so TaskEvents are
        // delivered only while the view exists.
        EventBus.getDefault().register(this)
        return binding?.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        binding?.loginButton?.setOnClickListener {
            onVisitorLoginClick(it)
        }

        // The task code is read from the hosting activity's "task_code" intent extra, which the
        // branch below may overwrite.
        taskCode = activity?.intent?.getStringExtra("task_code")
        LogUtil2.error(TAG, "taskCode = $taskCode")
        creditItems = arrayListOf()
        adapter = activity?.let { MyWalletAdapter(it) }

        binding?.walletList?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this@LimitCreditFragment.adapter
        }
        // A task code ending in "407" shows the task hint once, then is cleared from the intent
        if (taskCode?.endsWith("407") == true) {
            // For example, "T407" calls setTaskHint(true, "T407"), while "T408" or a null code
            // calls setTaskHint(false, "").
            adapter!!.setTaskHint(true, taskCode!!)
            activity?.intent?.putExtra("task_code", "")
            taskCode = null
        } else {
            adapter!!.setTaskHint(false, "")
        }

        adapter!!.setItemActionListener(object : MyWalletAdapter.ItemActionListener {
            override fun onDepositClick(data: Any?) {
            }

            override fun onLimitClick(data: Any?) {
            }

            override fun onVoucherUse(data: Any?) {
            }

            override fun onCreditClick(data: Any?) {
                val userInfoDao = UserInfoDao(context)
                if (!userInfoDao.hasUser()) {
                    LoginNavigator.navigateToLogin(context)
                    return
                }
                AnalyticsUtils.logEvent2(context, "redeemable_use_wallet")
                ((data as WalletCredit).data as MyWalletLimitCreditsObj).apply {
                    // Precondition: data is a WalletCredit holding a MyWalletLimitCreditsObj, or
                    // the casts throw. A product can open only when StringUtils2.isInvestValid
                    // accepts the contracts. A single code opens ProductActivity for that code. A
                    // comma list opens its first entry only if it equals currencyCodes.
                    if (StringUtils2.isInvestValid(this.contracts)) {
                        if (!this.contracts.isNullOrEmpty() && !this.contracts!!.contains(",")) {
                            ProductActivity.start(
                                activity,
                                this.contracts!!.split(",").toTypedArray()[0]
                            )
                            return
                        } else if (MyWalletLimitCreditsObj.currencyCodes == this.contracts) {
                            ProductActivity.start(
                                activity,
                                this.contracts!!.split(",").toTypedArray()[0]
                            )
                            return
                        }
                    }
                }
                // Every other case opens the "ableTradeDialog" page from the activity with source
                // type "2" and the order source for code 10.
                val paramMap = HashMap<String, String>()
                paramMap["sourceType"] = "2"
                // The earlier `data as WalletCredit` cast lets data.data be read directly. A
                // voucherId of 0 or less leaves the key out, while 15 adds voucherId "15".
                if ((data.data as MyWalletLimitCreditsObj).voucherId > 0) {
                    paramMap["voucherId"] = (data.data as MyWalletLimitCreditsObj).voucherId.toString()
                }
                paramMap["orderSource"] =
                    MarketUtils.getOrderSource(10)
                SchemeRouter.openUrlWithParams(
                    activity,
                    "ableTradeDialog",
                    paramMap
                )
            }
        })
    }

    /**
     * EventBus calls this for each posted TaskEvent while the fragment is registered. It repeats
     * initView's hint logic: a code ending in "407" shows the hint and blanks the intent extra,
     * and any other code hides it.
     */
    fun onEvent(obj: TaskEvent) {
        taskCode = obj.taskCode
        if (taskCode?.endsWith("407") == true) {
            adapter!!.setTaskHint(true, taskCode!!)
            activity?.intent?.putExtra("task_code", "")
            taskCode = null
        } else {
            adapter!!.setTaskHint(false, "")
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Skips the log when the list view isn't bound.
        if (binding?.walletList == null) {
            return
        }
        LogUtil2.error(TAG, "isVisible isVisible${isVisible}")
    }

    /**
     * A null list keeps the stored one and redraws it. The list is logged as JSON even when the
     * fragment isn't added, and in that case no view is touched.
     */
    fun setDataValue(newList: ArrayList<WalletCredit>?) {
        newList?.let {
            dataList = it
        }
        LogUtil2.error(TAG, "setDataValue ${JSON.toJSONString(dataList)}")
        if (isDetached || !isAdded) {
            return
        }
        val isVisitor = !UserInfoDao(context).hasUser()
        val isCreditEmpty = ListUtils.isEmpty(dataList)
        adapter?.setHideDescriptionFlag(isVisitor)
        adapter?.submitList(dataList)
        // The visitor branch runs after the empty-list branch and wins. A visitor always gets
        // s42_110 and a visible login button, while a signed-in user with no credits gets s9_75
        // and no button.
        binding?.emptyCreditLayout?.visibility =
            if (isCreditEmpty || isVisitor) View.VISIBLE else View.GONE
        if (isCreditEmpty) {
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s9_75)
            binding?.loginButton?.visibility = View.GONE
        }
        if (isVisitor) {
            binding?.loginButton?.visibility = View.VISIBLE
            binding?.loginButton?.text = context?.resources?.getString(R.string.s3_90)
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s42_110)
            // The visitor prompt event is logged on every setDataValue call that finds no
            // signed-in user.
            AnalyticsUtils.logEvent2(context, "show_login_symbol_credit_visitor")
        } else {
            binding?.loginButton?.visibility = View.GONE
        }
    }

    private fun onVisitorLoginClick(view: View) {
        // Source 10 and the stored preference mark this login as coming from the visitor prompt,
        // and both analytics events fire before navigation.
        RegisterTracker.registerSource = 10
        AnalyticsUtils.logEvent2(context, "click_tab_symbol_credit_visitor")
        AnalyticsUtils.logEvent2(context, "show_login_symbol_credit_visitor")
        SpUtils.putString(
            context,
            "key_register_source",
            "login_credit_me_register"
        )
        LoginNavigator.navigateToLogin(context)
    }
}
