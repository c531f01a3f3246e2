/*
 * Shows wallet credits in a vertical list and sends taps to a product page, a trade dialog or a
 * trade scheme, or to login for visitors. The binding exists between onCreateView and
 * onDestroyView, and initView, run from onViewCreated, builds the adapter and its item listener.
 * setData supplies the list and, once the fragment is added, pushes it to the adapter and switches
 * the empty or visitor panel.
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
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker
import com.brilaria.xtrendlite.moudle.market.util.MarketUtils
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.wallet.adapter.MyWalletAdapter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import navigation.LoginNavigator
import java.util.ArrayList
import java.util.HashMap

class GeneralCreditFragment : BaseFragment() {
    var binding: WalletCommonBinding? = null
    private var creditList: ArrayList<WalletCredit> = arrayListOf()
    private var adapter: MyWalletAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WalletCommonBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        binding?.loginButton?.setOnClickListener {
            onRegisterClick(it)
        }

        binding?.walletList?.let {
            // The adapter stays null when there is no activity; every later adapter call is
            // null-safe, so the list then shows nothing.
            adapter = activity?.let { it1 -> MyWalletAdapter(it1) }
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        adapter?.setItemActionListener(object : MyWalletAdapter.ItemActionListener {
            override fun onDepositClick(data: Any?) {
            }

            override fun onLimitClick(data: Any?) {
                // The limit action opens the routed "ableTradeDialog" page with source type "2"
                // and the order source that MarketUtils gives for code 10.
                val paramMap = HashMap<String, String>()
                paramMap["sourceType"] = "2"
                paramMap["orderSource"] =
                    MarketUtils.getOrderSource(10)
                SchemeRouter.openUrlWithParams(
                    context,
                    "ableTradeDialog",
                    paramMap
                )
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
                    // Precondition: data is a WalletCredit wrapping a MyWalletLimitCreditsObj, or
                    // the casts throw. A single contract such as "ABC" opens ProductActivity for
                    // "ABC", since the split leaves the whole string as element 0.
                    if (this.contracts != null && !this.contracts!!.contains(",")) {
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

                // Every other case falls through to the trade scheme filtered by the credit's
                // typeId.
                val jumpUrl = "bkfxgo://trade?selectTypeId=${((data as WalletCredit).data as MyWalletLimitCreditsObj).typeId}"
                SchemeRouter.openScheme(context, jumpUrl)

            }
        })
    }

    /**
     * A null list keeps the previously stored list, so the call just redraws it.
     */
    fun setData(newList: ArrayList<WalletCredit>?) {
        newList?.let {
            creditList = it
        }
        // Before the fragment is added the list is stored but nothing is drawn.
        if (isDetached || !isAdded) {
            return
        }
        val isVisitor = !UserInfoDao(context).hasUser()
        val isCreditEmpty = ListUtils.isEmpty(creditList)
        adapter?.setHideDescriptionFlag(isVisitor)
        adapter?.submitList(creditList)
        // The empty-list text is set first and the visitor branch then overwrites it. A visitor
        // with no credits sees s42_110 and a visible login button, while a signed-in user with no
        // credits sees s9_148 and no button.
        binding?.emptyCreditLayout?.visibility = if (isCreditEmpty || isVisitor) View.VISIBLE else View.GONE
        if (isCreditEmpty) {
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s9_148)
            binding?.loginButton?.visibility = View.GONE
        }
        if (isVisitor) {
            binding?.loginButton?.visibility = View.VISIBLE
            binding?.loginButton?.text = context?.resources?.getString(R.string.s3_90)
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s42_110)
        } else {
            binding?.loginButton?.visibility = View.GONE
        }

    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
    }

    private fun onRegisterClick(v: View) {
        // Source 12 and the stored preference tag this login as coming from the credit screen, and
        // both are set before navigation.
        RegisterTracker.registerSource = 12
        SpUtils.putString(
            context,
            "key_register_source",
            "login_credit_me_register"
        )
        LoginNavigator.navigateToLogin(context)
    }
}
