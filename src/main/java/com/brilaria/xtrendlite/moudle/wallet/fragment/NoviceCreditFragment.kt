/*
 * Shows the user's wallet credit and voucher items in a vertical list, with a placeholder area for
 * an empty list or a guest user. The view calls setupViews from onViewCreated to wire the login
 * button and adapter, and the adapter's item actions. Other code then pushes data through
 * setCreditItems, which stores the list, hands it to the adapter and shows or hides the
 * placeholder text and login button by emptiness and login state. Tapping a voucher sends guests
 * to login, and opens the voucher's link only when its status is 4. The binding is cleared in
 * onDestroyView, so view updates made after that do nothing.
 */
package com.brilaria.xtrendlite.moudle.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WalletCommonBinding
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker
import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData
import com.brilaria.xtrendlite.moudle.wallet.adapter.MyWalletAdapter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import app.credit.WalletCredit
import navigation.LoginNavigator
import app.prefs.LogUtil2
import app.prefs.SpUtils

class NoviceCreditFragment : BaseFragment() {

    var binding: WalletCommonBinding? = null
    private var adapter: MyWalletAdapter? = null
    /**
     * Holds the last non-null list given to setCreditItems; a null argument makes that call reuse
     * this list.
     */
    private var creditItems: ArrayList<WalletCredit> = ArrayList()
    private var visibleItems: List<WalletCredit>? = null


    private fun setupViews() {
        binding?.loginButton?.setOnClickListener { this.onLoginClick(it) }

        visibleItems = ArrayList()

        // Requires an attached activity: with none, the adapter stays null and the non-null
        // assertion below throws.
        adapter = activity?.let { MyWalletAdapter(it) }
        binding?.walletList?.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The qualified reference is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@NoviceCreditFragment.adapter
        }
        adapter!!.setItemActionListener(object : MyWalletAdapter.ItemActionListener {
            override fun onDepositClick(`data`: Any?) {
            }

            override fun onLimitClick(`data`: Any?) {
            }

            // Guests are sent to login before anything else. After that the payload is cast to
            // WalletCredit and then VoucherItem, so any other data type here throws
            // ClassCastException.
            override fun onVoucherUse(`data`: Any?) {
                if (!UserInfoDao(context).hasUser()) {
                    LoginNavigator.navigateToLogin(context)
                    return
                }
                val creditItem = `data` as WalletCredit
                val voucherItem =
                    creditItem.getData() as TradePageData.VoucherItem
                // Status 1 ignores the tap; only status 4 acts, and any other status also ends
                // with no effect.
                if (voucherItem.status == 1) {
                    return
                }
                if (4 == voucherItem.status) {
                    // Voucher type 1 and type 2 log different analytics events; any other type
                    // logs nothing but still opens the link below.
                    if (1 == voucherItem.voucherType) {
                        AnalyticsUtils.logEvent2(
                            context,
                            "unlock_now_coupon_open_position_to_unlock"
                        )
                    } else if (2 == voucherItem.voucherType) {
                        AnalyticsUtils.logEvent2(
                            context,
                            "unlock_now_coupon_deposit_to_unlock"
                        )

                    }
                    SchemeRouter.startScheme(context, voucherItem.link)
                }
            }

            override fun onCreditClick(`data`: Any?) {
            }
        })


    }

    /**
     * Sets the register source to 9 and stores a register-source string through SpUtils before it
     * opens the login screen, logging both a click and a show event.
     */
    private fun onLoginClick(view: View?) {
        RegisterTracker.registerSource = 9
        AnalyticsUtils.logEvent2(
            context,
            "click_tab_coupon_credit_visitor"
        )
        AnalyticsUtils.logEvent2(
            context,
            "show_login_coupon_credit_visitor"
        )
        SpUtils.putString(
            context,
            "key_register_source",
            "login_credit_me_register"
        )

        LoginNavigator.navigateToLogin(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All later view access goes through binding?., so after onDestroyView nulls it those
        // calls become no-ops.
        binding = WalletCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Returns early while the view or list does not exist; otherwise the visibility change is
        // only logged.
        if (binding?.walletList == null) {
            return
        }
        LogUtil2.debug(TAG, "isVisible isVisible$isVisible")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The whole update is skipped unless the fragment is added and not detached.
     */
    fun setCreditItems(items: ArrayList<WalletCredit>?) {
        if (!isAdded || isDetached) {
            return
        }
        if (items != null) {
            creditItems = items
        }
        val gson = Gson()
        LogUtil2.debug(TAG, "setDataValue " + gson.toJson(creditItems))

        if (isDetached || !isAdded) {
            return
        }
        LogUtil2.debug(TAG, "setDataValue after" + gson.toJson(creditItems))
        val isLoggedIn = UserInfoDao(context).hasUser()

        val empty = ListUtils.isEmpty(creditItems)
        // Guests get item descriptions hidden.
        adapter?.setHideDescriptionFlag(!isLoggedIn)
        adapter?.submitList(creditItems)
        // The placeholder shows when the list is empty or the user is a guest: logged in with 3
        // items hides it, but a guest with 3 items sees it alongside the list.
        binding?.emptyCreditLayout?.visibility = if (empty || !isLoggedIn) View.VISIBLE else View.GONE
        if (empty) {
            binding?.emptyCreditText?.text =
                context?.resources?.getString(R.string.s9_126)
            binding?.loginButton?.visibility = View.GONE
        }

        // This runs after the empty-list branch, so for a guest its text and visible login button
        // replace the empty-state text and hidden button. It also logs a show event on every call.
        if (!isLoggedIn) {
            binding?.loginButton?.visibility = View.VISIBLE
            binding?.loginButton?.text =
                context?.resources?.getString(R.string.s3_90)
            binding?.emptyCreditText?.text =
                context?.resources?.getString(R.string.s42_110)
            AnalyticsUtils.logEvent2(
                context,
                "show_login_coupon_credit_visitor"
            )
        } else {
            binding?.loginButton?.visibility = View.GONE
        }
    }

}
