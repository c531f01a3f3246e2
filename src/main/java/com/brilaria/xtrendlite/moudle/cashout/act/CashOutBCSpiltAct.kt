/*
 * Runs a withdrawal whose amount is split across bank cards. It reads a split description and a
 * partly filled request map from the launching intent, then shows an existing-card fragment or an
 * add-new-card fragment under two selectable tabs. From the existing tab, submit merges the
 * currency and the list's parameters into the shared request and sends it with insertCredit. From
 * the add-new tab, the fragment's form goes to insertBankCard, and the returned card id is added
 * to the same request before insertCredit. A successful insert shows a dialog, posts
 * CashOutRefreshEvent and returns home.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActCashoutBcSpiltBinding
import com.netease.nim.uikit.R as UikitR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.cashout.adapter.BankListAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltAddCardResObj
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltObj
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutSuccessInfo
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutRefreshEvent
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutBcSpiltAddFragment
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutBcSpiltExistFragment
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import de.greenrobot.event.EventBus
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brilaria.xtrendlite.net.http.HttpResponse
import platform.device.DeviceUtils2
import crypto.PasswordEncryptor

/**
 * cash out by BC split amount
 */
class CashOutBCSpiltAct : BaseActivity(), View.OnClickListener {
    val TAG = CashOutBCSpiltAct::class.java.simpleName
    lateinit var binding: ActCashoutBcSpiltBinding
    lateinit var cashOutBCSpiltObj: CashOutBCSpiltObj
    /**
     * Withdrawal parameters handed in by the caller. Every submit path adds keys to this one map
     * (currency, list params, wireCardId, password), and the map is never cleared, so keys from an
     * earlier attempt remain.
     */
    lateinit var request: HashMap<String, String>
    /**
     * Held so that lambdas passed to dialogs and error handlers can use the activity as their
     * context.
     */
    var baseActivity: BaseActivity = this

    /**
     * Tab clicks recreate these fragments, so each field holds the latest instance of its kind,
     * and submit reads its state from it.
     */
    lateinit var cashOutBCSpiltExistFrag: CashOutBcSpiltExistFragment
    lateinit var cashOutBCSpiltAddNewFrag: CashOutBcSpiltAddFragment

    lateinit var cashOutCreditCardVM: CashOutViewModel
    lateinit var cashOutCurrencyAdapter: BankListAdapter

    /**
     * Replaces whatever sits in frag_container. The transaction is skipped while the activity is
     * finishing or destroyed. A null fragment fails at the !! assertion.
     */
    private fun setFragment(fragment: Fragment?) {
        if (!isFinishing && !isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frag_container, fragment!!)
            transaction.commit()
        }
    }

    /**
     * Registers observers for both network results. onCreate calls it before initView, so the
     * observers exist before any submit can fire.
     */
    fun observeViewModel() {
        cashOutCreditCardVM = ViewModelProviders.of(this).get(CashOutViewModel::class.java)
        // Result of the final withdrawal insert, reached from both tabs.
        cashOutCreditCardVM.getCreditInsert().observe(this) { response: HttpResponse<*>? ->
            if (response != null) {
                if (response.isSuccess && (response.data != null)) {
                    DialogUtils.showTitleContentDialog(baseActivity, getString(R.string.s11_79), (response.data as CashOutSuccessInfo).message, getString(R.string.s11_82)) {
                        EventBus.getDefault().post(CashOutRefreshEvent())
                        exitToHome()
                        false
                    }
                } else {
                    // The error handlers are tried in order and return true when they have dealt
                    // with the code, which is why their branches are empty. Only an error that
                    // neither handler takes reaches the toast.
                    if (ErrorHandler.handleWithdrawError(baseActivity, response.errorCode, response.errorInfo)) {
                    } else if (ErrorHandler.handleTokenError(baseActivity, response.errorCode, response.errorInfo)) {
                    } else {
                        showToast(response.errorInfo)
                    }
                }
            }
        }
        // Result of adding a new card. On success the withdrawal continues with the activity's own
        // request, which now carries the new card id as wireCardId.
        cashOutCreditCardVM.getBankCard().observe(this) { response: HttpResponse<*>? ->
            if (response != null) {
                if (response.isSuccess && (response.data != null)) {
                    // the currency adapter is only initialized while the currency list is shown
                    if (binding.recyclerCurrency.visibility != View.GONE && cashOutCurrencyAdapter != null) request["currency"] = cashOutBCSpiltObj.currencys[cashOutCurrencyAdapter.selectedIndex].name
                    request["wireCardId"] = (response.data as CashOutBCSpiltAddCardResObj).cardId
                    // When a trade password is required, the insert happens only inside the dialog
                    // callback, after the entered text is encrypted. If encryption throws, the
                    // trace is printed and nothing is sent.
                    if (DeviceUtils2.isTradePasswordRequired(baseActivity)) {
                        DialogUtils.showPasswordInputDialog(baseActivity) { message: Message ->
                            try {
                                request["password"] = PasswordEncryptor.encrypt(message.obj as String)
                                cashOutCreditCardVM.insertCredit(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            false
                        }
                    } else {
                        cashOutCreditCardVM.insertCredit(request)
                    }
                } else {
                    if (ErrorHandler.handleTokenError(baseActivity, response.errorCode, response.errorInfo)) {
                    } else {
                        showToast(response.errorInfo)
                    }
                }
            }
        }
    }

    /**
     * Needs cashOutBCSpiltObj already set. It fills the title, the optional currency list and the
     * tabs, and always shows the existing-card fragment first.
     */
    fun initView() {
        setTitleTextWithColor(getString(R.string.s11_5), ContextCompat.getColor(this, UikitR.color.color_252C58))
        // canAddNewBank picks the title text and, below, whether the add-new tab exists.
        if (cashOutBCSpiltObj.canAddNewBank) {
            // overAmount and the app's currency name fill the two format arguments of whichever
            // string canAddNewBank selects.
            binding.textTitleinfo.setText(getString(R.string.s11_78, cashOutBCSpiltObj.overAmount, AppSettings.getInstance().currencyName))
        } else {
            binding.textTitleinfo.setText(getString(R.string.s11_88, cashOutBCSpiltObj.overAmount, AppSettings.getInstance().currencyName))
        }

        // The currency picker appears only for more than one currency. With one or none, the
        // adapter is never created and no currency is written into the request.
        if (cashOutBCSpiltObj.currencys.size > 1) {
            binding.recyclerCurrency.visibility = View.VISIBLE
            binding.recyclerCurrency.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            cashOutCurrencyAdapter = BankListAdapter()
            binding.recyclerCurrency.adapter = cashOutCurrencyAdapter
            cashOutCurrencyAdapter.setData(cashOutBCSpiltObj.currencys)
        } else {
            binding.recyclerCurrency.visibility = View.GONE
        }

        cashOutBCSpiltExistFrag = CashOutBcSpiltExistFragment.newInstance(cashOutBCSpiltObj)
        cashOutBCSpiltAddNewFrag = CashOutBcSpiltAddFragment.newInstance(cashOutBCSpiltObj)
        setFragment(cashOutBCSpiltExistFrag)

        // Without add-new permission, the add tab is hidden and the exist tab's line is turned
        // off, leaving a single selected tab.
        if (cashOutBCSpiltObj.canAddNewBank) {
            binding.itemCashoutBcExist.isSelected = true
            binding.itemCashoutBcAddnew.isSelected = false
        } else {
            binding.itemCashoutBcExist.setIsLineEnable(false)
            binding.itemCashoutBcExist.setIsLineEnableWhileSelected(false)
            binding.itemCashoutBcExist.isSelected = true
            binding.itemCashoutBcAddnew.visibility = View.GONE
        }

        binding.itemCashoutBcExist.setOnClickListener(this)
        binding.itemCashoutBcAddnew.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActCashoutBcSpiltBinding.inflate(layoutInflater)
        setContentView2(binding.root)

        // Both extras are put by start(). A missing or differently typed extra makes these casts
        // throw.
        cashOutBCSpiltObj = intent.getSerializableExtra("cashOutBCSpiltObj") as CashOutBCSpiltObj
        request = intent.getSerializableExtra("request") as HashMap<String, String>
        observeViewModel()
        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_cashout_bc_exist -> {
                binding.itemCashoutBcExist.isSelected = true
                binding.itemCashoutBcAddnew.isSelected = false

                cashOutBCSpiltExistFrag = CashOutBcSpiltExistFragment.newInstance(cashOutBCSpiltObj)
                setFragment(cashOutBCSpiltExistFrag)
            }
            R.id.item_cashout_bc_addnew -> {
                AnalyticsTracker.logEvent2(baseActivity, "add_new_card_withdraw")
                binding.itemCashoutBcExist.isSelected = false
                binding.itemCashoutBcAddnew.isSelected = true

                cashOutBCSpiltAddNewFrag = CashOutBcSpiltAddFragment.newInstance(cashOutBCSpiltObj)
                setFragment(cashOutBCSpiltAddNewFrag)
            }
            R.id.btn_submit -> {
                // The tab selection state decides which submit path runs.
                if (binding.itemCashoutBcExist.isSelected) {
                    // With three currencies and selectedIndex 1, currency becomes
                    // currencys[1].name. The visibility test comes first, so the adapter is not
                    // read when it was never created.
                    if (binding.recyclerCurrency.visibility != View.GONE && cashOutCurrencyAdapter != null) request["currency"] = cashOutBCSpiltObj.currencys[cashOutCurrencyAdapter.selectedIndex].name

                    // Fields chosen in the existing-card list overwrite same-named keys already in
                    // request.
                    request.putAll(cashOutBCSpiltExistFrag.cashOutBCSpiltExistAdapter.params)

                    // Submitting needs either a non-empty walletAccount or a selected card.
                    // Otherwise a toast is shown and nothing is sent.
                    if (StringUtils2.isEmpty(request["walletAccount"]) && !cashOutBCSpiltExistFrag.cashOutBCSpiltExistAdapter.cardSelected) {
                        showToast(resources.getString(R.string.s11_95))
                        return
                    }

                    // Same password path as the bank card observer: with a password required,
                    // insertCredit runs only from the dialog callback.
                    if (DeviceUtils2.isTradePasswordRequired(baseActivity)) {
                        DialogUtils.showPasswordInputDialog(baseActivity) { message: Message ->
                            try {
                                request["password"] = PasswordEncryptor.encrypt(message.obj as String)
                                cashOutCreditCardVM.insertCredit(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            false
                        }
                    } else {
                        cashOutCreditCardVM.insertCredit(request)
                    }
                } else {
                    // This local map shadows the activity's request. Only the new card's form goes
                    // to insertBankCard, and the withdrawal itself is sent later by the bank card
                    // observer.
                    val request: HashMap<String, String> = cashOutBCSpiltAddNewFrag.collectFormData()
                    // When inputValid is false after collecting, no request is made.
                    if (cashOutBCSpiltAddNewFrag.inputValid) {
                        cashOutCreditCardVM.insertBankCard(request)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts both values as serializable extras under the keys onCreate reads back.
         */
        fun start(context: Context, cashOutBCSpiltObj: CashOutBCSpiltObj, request: HashMap<String, String>) {
            val intent = Intent(context, CashOutBCSpiltAct::class.java)
            intent.putExtra("cashOutBCSpiltObj", cashOutBCSpiltObj)
            intent.putExtra("request", request)
            context.startActivity(intent)
        }
    }
}
