/*
 * Shows the deposit credits of a wallet screen and switches between the list, an empty message and
 * a guest login prompt. Data arrives only through setData. It stores the list, then, if the
 * fragment is attached, submits it to MyWalletAdapter and sets the empty and login views.
 * initViews wires the adapter and the login button. Of the item actions, only deposit clicks do
 * anything: they send guests to login and otherwise open the credit's link.
 */
package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker
import com.brilaria.xtrendlite.moudle.wallet.adapter.MyWalletAdapter
import com.brilaria.xtrendlite.moudle.wallet.adapter.MyWalletAdapter.ItemActionListener
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.binding.WalletCommonBinding
import app.credit.MyWalletActivityCreditsObj
import app.credit.WalletCredit
import navigation.LoginNavigator
import app.prefs.LogUtil2
import app.prefs.SpUtils

class DepositFragment : BaseFragment() {
    var binding: WalletCommonBinding? = null

    private var walletAdapter: MyWalletAdapter? = null
    private var dataList: List<WalletCredit>? = null
    private var items: ArrayList<WalletCredit> = ArrayList()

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
        initViews()
    }



    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        // Returns early once the view is destroyed; for a live view it only logs the visibility.
        if (binding == null || binding!!.walletList == null) {
            return
        }
        LogUtil2.error(TAG, "isVisible isVisible$visible")
    }

    private fun initViews() {
        binding?.loginButton?.setOnClickListener { view: View -> this.onVisitorClick(view) }
        dataList = ArrayList()
        walletAdapter = activity?.let { MyWalletAdapter(it) }
        binding?.walletList?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.walletList?.adapter = walletAdapter
        walletAdapter!!.setItemActionListener(object : ItemActionListener {
            override fun onLimitClick(data: Any?) {

            }


            override fun onDepositClick(data: Any?) {
                // The guest check comes before the null check, so a guest is sent to login even
                // for a null item.
                if (!UserInfoDao(context).hasUser()) {
                    LoginNavigator.navigateToLogin(context)
                    return
                }

                if (data == null) return

                AnalyticsUtils.logEvent2(this@DepositFragment.context, "activity_calim_wallet")
                AnalyticsUtils.logEvent2(this@DepositFragment.context, "deposit_credit_my_wallet")
                // Precondition: data is a WalletCredit whose data field is a
                // MyWalletActivityCreditsObj; any other type makes the cast throw.
                val credit = data as WalletCredit
                val credits = credit.data as MyWalletActivityCreditsObj
                // With an empty link nothing opens, though both events are already logged.
                if (!StringUtils2.isEmpty(credits.link)) {
                    SchemeRouter.openSchemeWithSource(
                        activity, credits.link, null, null, "myWallet"
                    )

                }
            }

            override fun onCreditClick(data: Any?) {

            }

            override fun onVoucherUse(data: Any?) {

            }
        })
    }

    private fun onVisitorClick(v: View) {
        // The register source values are stored before navigateToLogin is called.
        RegisterTracker.registerSource = 11
        AnalyticsUtils.logEvent2(context, "click_tab_deposit_credit_visitor")
        AnalyticsUtils.logEvent2(context, "show_login_deposit_credit_visitor")
        SpUtils.putString(context, "key_register_source", "login_credit_me_register")
        LoginNavigator.navigateToLogin(context)
    }

    fun setData(data: ArrayList<WalletCredit>?) {
        // A null argument keeps the previous items, which at first are an empty list.
        if (data != null) {
            this.items = data
        }
        LogUtil2.error(TAG, "setDataValue " + JSON.toJSONString(items))
        // items is updated before this check, so a detached fragment still keeps the latest list
        // but changes no views.
        if (isDetached || !isAdded) {
            return
        }

        val isGuest = !UserInfoDao(context).hasUser()

        val isDataEmpty = ListUtils.isEmpty(items)

        // The adapter is told to hide descriptions for guests before it receives the list.
        walletAdapter?.setHideDescriptionFlag(isGuest)

        walletAdapter?.submitList(items)

        // Example traces. An empty list for a signed-in user shows the layout with text s9_76 and
        // no button. A guest, with or without data, gets the button and text s42_110, which
        // overrides the empty text. A non-empty list for a signed-in user hides both.
        binding?.emptyCreditLayout?.visibility = if (isDataEmpty || isGuest) View.VISIBLE else View.GONE
        if (isDataEmpty) {
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s9_76)
            binding?.loginButton?.visibility = View.GONE
        }


        if (isGuest) {
            binding?.loginButton?.visibility = View.VISIBLE
            binding?.loginButton?.text = context?.resources?.getString(R.string.s3_90)
            binding?.emptyCreditText?.text = context?.resources?.getString(R.string.s42_110)
            // Logged on every setData call made while a guest is shown, not once per screen.
            AnalyticsUtils.logEvent2(context, "show_login_deposit_credit_visitor")
        } else {
            binding?.loginButton?.visibility = View.GONE
        }
    }
}
