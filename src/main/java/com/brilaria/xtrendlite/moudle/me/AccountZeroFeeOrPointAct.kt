/*
 * Shows a page where the user picks one of two account types or closes the account, sends the
 * choice through AccountZeroVm.updateAccount and reacts to the reply that arrives on
 * updateAccountFlow. start writes the launch parameters as intent extras, and initView reads them
 * back into fields. initType decides how the page behaves: in open mode a pick is sent at once,
 * while in revise mode the user must confirm it first. It also decides whether close and back send
 * type "3" or simply leave the page. In open mode a successful reply shows a dialog; dismissing it
 * either starts the contact-binding flow or goes home.
 */
package com.brilaria.xtrendlite.moudle.me

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import app.binding.AccountTypeZeroFeeOrPointBinding
import app.model3.AccountUpdateObj
import app.model3.AccountZeroObj
import app.model3.BindRequest
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil.ContactWayCallback
import com.brilaria.xtrendlite.moudle.me.vm.AccountZeroVm
import com.brilaria.xtrendlite.moudle.upgraderecharge.util.RechargeDialogs
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils

class AccountZeroFeeOrPointAct : BaseActivity() {
    private lateinit var binding: AccountTypeZeroFeeOrPointBinding

    /**
     * Filled from the "accountZeroObj" extra and supplies the caution text and both rule texts;
     * when it is null the alert falls back to a default string and the rule links only log.
     */
    var accountZeroInfo: AccountZeroObj? = null

    // 初始化的事件类型 0:开户 1:改账户类型
    var initType: Int? = INIT_TYPE_OPEN

    // 第一次进入【账户设置】的类型
    var accSignType: String = "1"

    /**
     * Stays null until observeAccountStatus runs, and every use goes through ?., so any request
     * made before then is skipped without an error.
     */
    var viewModel: AccountZeroVm? = null

    private fun observeAccountStatus() {
        viewModel = ViewModelProvider(this).get(AccountZeroVm::class.java)
        viewModel?.updateAccountFlow?.observe(this, Observer { result: HttpResponse<AccountUpdateObj?> ->
            dismissLoading2()
            if (result.isSuccess) {
                // Revise mode shows the server's bodyDes as a toast, if it is non-empty,
                // and closes the page. It never shows the open-mode dialogs below.
                if (initType != null && initType == INIT_TYPE_REVISE) {
                    val data = result.data
                    if (!TextUtils.isEmpty(data?.bodyDes)) {
                        showToast(resources.getString(R.string.s44_16, data?.bodyDes))
                    }
                    finish()
                    return@Observer
                } else if (initType != null && initType == INIT_TYPE_OPEN) {
                    // If a successful open-mode reply carries no data, no dialog appears and the
                    // page stays open.
                    result.data?.apply {
                        if ("3" == chooseType) { // 用户给的关闭账户的入参，如果我们返回的内容跟这相等，则表示不是选择零佣金或点差账户，而且想关闭账户
                            AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "show_dialog_close_account")

                            DialogHelper.showNightAwareSimpleDialog(
                                this@AccountZeroFeeOrPointAct, true, resources.getString(R.string.s44_12, bodyDes),
                                resources.getString(R.string.s11_23),
                                DialogClickListener { dialog: DialogInterface?, view: View? ->
                                    AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_know_close_account")
                                    dialog!!.dismiss()
                                    // A reply type of "1" starts contact binding; any other value,
                                    // including null, goes straight home.
                                    if ("1" == type) {
                                        // Both the result callback and the invoke callback call
                                        // exitToHome, so the page closes whichever one the binding
                                        // flow fires.
                                        BindStartUtil.startBindAct(
                                            BindRequest().setSourceType(BindRequest.SOURCE_TYPE_ZERO_FEE).setRemoveBackAndCust(true)
                                                .setCallBack(object : ContactWayCallback {
                                                    override fun onResult(data: LimitContactWayObj) {
                                                        exitToHome()
                                                    }
                                                }).setInvokeCallBack(object : ContactWayCallback {
                                                    override fun onResult(data: LimitContactWayObj) {
                                                        exitToHome()
                                                    }
                                                })
                                        )
                                    } else {
                                        exitToHome()

                                    }
                                })
                        } else { // 如果是正常的选择 坐佣金账户 或 点差账户
                            AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "show_dialog_select_account")
                            DialogHelper.showNightAwareSimpleDialog(
                                this@AccountZeroFeeOrPointAct, true, resources.getString(R.string.s44_12, bodyDes),
                                resources.getString(R.string.s11_23),
                                DialogClickListener { dialog: DialogInterface?, view: View? ->
                                    AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_know_select_account_dia")
                                    dialog!!.dismiss()
                                    if ("1" == type) {
                                        BindStartUtil.startBindAct(
                                            BindRequest().setSourceType(BindRequest.SOURCE_TYPE_ZERO_FEE).setRemoveBackAndCust(true)
                                                .setCallBack(object : ContactWayCallback {
                                                    override fun onResult(data: LimitContactWayObj) {
                                                        exitToHome()
                                                    }
                                                }).setInvokeCallBack(object : ContactWayCallback {
                                                    override fun onResult(data: LimitContactWayObj) {
                                                        exitToHome()
                                                    }
                                                })
                                        )
                                    } else {
                                        exitToHome()

                                    }

                                })
                        }
                    }
                }
            } else {
                // Token errors that the handler takes care of send the user home; any other
                // failure only shows errorInfo, and the user stays on the page to try again.
                if (ErrorHandler.handleTokenError(this@AccountZeroFeeOrPointAct, result.errorCode, result.errorInfo)) {
                    exitToHome()
                    return@Observer
                } else {
                    showToast(result.errorInfo)
                }
            }
        })
    }

    /**
     * In open mode closing is a server request with type "3", and the page leaves only after the
     * reply dialog; in any other mode it goes home at once. The event is logged in both cases.
     */
    private fun onCloseAccountClick(view: View?) {
        if (initType == null || initType != INIT_TYPE_OPEN) {
            exitToHome()
        } else {
            doUpdateAcc("3")
        }
        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_close_account")
    }

    private fun onZeroCommissionClick(view: View?) {
        selectAccountType("2")
        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_0_commition_account")
    }

    private fun initView() {
        // getIntExtra falls back to INIT_TYPE_OPEN when the extra is missing. A value other than 0
        // or 1, for example 2, gets the open title, but picking an account then does nothing and
        // close goes straight home.
        initType = intent?.getIntExtra("initType", INIT_TYPE_OPEN)
        // A missing extra gives null here, which the alert text and the rule links handle.
        accountZeroInfo = intent?.getSerializableExtra("accountZeroObj") as AccountZeroObj?
        accSignType = intent?.getStringExtra("accSignType") ?: "1"

        // Only revise mode gets the s44_2 title; open mode and any unknown value get s44_1.
        if (initType == null || initType != INIT_TYPE_REVISE) {
            setTitleText(resources.getString(R.string.s44_1))
        } else {
            setTitleText(resources.getString(R.string.s44_2))
        }

        // The back arrow is hidden, so the user leaves through the close icon or the system back
        // action, and both follow the initType rules.
        setGobackVisibility(View.INVISIBLE)
        setRightIconRes(
            R.drawable.icon_close_48_252c58_9498a3,
            View.OnClickListener { this@AccountZeroFeeOrPointAct.onCloseAccountClick(it) })
        binding.tvCheckZeroFee.setOnClickListener { onZeroCommissionClick(it) }
        binding.tvCheckZeroPoint.setOnClickListener { onSpreadClick(it) }
        binding.tvFeeRule.setOnClickListener { this@AccountZeroFeeOrPointAct.onCommissionRulesClick(it) }
        binding.tvPointRule.setOnClickListener {
            this@AccountZeroFeeOrPointAct.onSpreadRulesClick(
                it
            )
        }

        // The alert is always shown with a leading "*", using the server's caution text when
        // present and s44_4 otherwise.
        val cautionDes2 = accountZeroInfo?.cautionDes
        if (cautionDes2 != null) {
            binding.tvAlertMsg.setText("*" + cautionDes2)
        } else {
            binding.tvAlertMsg.setText("*" + resources.getString(R.string.s44_4))
        }

    }

    private fun onSpreadClick(view: View?) {
        selectAccountType("1")
        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_0_spread_account")
    }

    private fun onCommissionRulesClick(view: View?) {
        // With no fee rule nothing is shown, but the click is still logged.
        val feeRule2 = accountZeroInfo?.feeRule
        if (feeRule2 != null) {
            RechargeDialogs.showWebDialog(this, "", feeRule2, "show_commition_layer", "click_close_commition_layer")
        }
        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_charging_rules_commition")
    }

    private fun onSpreadRulesClick(view: View?) {
        val spreadRule2 = accountZeroInfo?.spreadRule
        if (spreadRule2 != null) {
            RechargeDialogs.showWebDialog(this, "", spreadRule2, "show_spread_layer", "click_close_spread_layer")
        }
        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_charging_rules_spread")
    }

    /**
     * In open mode, back does not leave the page; it sends close type "3" and waits for the reply
     * dialog, the same as the close icon.
     */
    override fun onBackAction() {
        if (initType == null || initType != INIT_TYPE_OPEN) {
            super.onBackAction()
        } else {
            doUpdateAcc("3")
        }
    }

    /**
     * Besides the base behaviour, this also finishes the activities above the launch one, so no
     * part of this flow stays on the back stack.
     */
    override fun exitToHome() {
        super.exitToHome()
        finishActivitiesAboveLaunch()
    }

    /**
     * choseType is "2" for zero commission and "1" for spread, as passed by the two click
     * handlers. For example, a spread click passes "1", so the dialog text uses s44_5.
     */
    fun selectAccountType(choseType: String) {
        val choseTypeText = if ("2" == choseType) {
            resources.getString(R.string.s44_6)
        } else {
            resources.getString(R.string.s44_5)
        }
        // Open mode sends the choice right away. Revise mode first asks for confirmation. Any
        // other initType falls through and does nothing.
        if (initType == null || initType != INIT_TYPE_OPEN) {
            if (initType != null && initType == INIT_TYPE_REVISE) {
                AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "show_revise_account_dialog")
                DialogHelper.showNightDualButtonDialog(this@AccountZeroFeeOrPointAct,
                    resources.getString(R.string.s44_13, choseTypeText),
                    resources.getString(R.string.s10_61),
                    resources.getString(R.string.s44_14),
                    DialogClickListener { dialog: DialogInterface?, view: View? ->
                        viewModel?.updateAccount(choseType, accSignType)
                        // The request from the confirm dialog is sent without a loading indicator,
                        // and the reply is handled by the revise branch of the observer.
                        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_ok_revise_account")
                        dialog?.dismiss()
                    }, DialogClickListener { dialog: DialogInterface?, view: View? ->
                        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "click_reselect_account_dialog")
                        dialog?.dismiss()
                    })
            }
        } else {
            doUpdateAcc(choseType)
        }
    }

    private fun doUpdateAcc(choseType: String) {
        // The observer dismisses this loading indicator when the reply arrives, whether it
        // succeeds or fails.
        showLoadingDelayed()
        viewModel?.updateAccount(choseType, accSignType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountTypeZeroFeeOrPointBinding.inflate(this.layoutInflater)
        this.setContentView2(binding.root)

        // 获取开户参数
        initView()
        // The observer must be registered in onCreate so that viewModel exists before the user can
        // click anything that sends a request.
        observeAccountStatus()

        AnalyticsUtils.logEvent2(this@AccountZeroFeeOrPointAct, "show_select_account_page")
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the page becomes visible, so the login screen is removed and back cannot
        // return to it.
        finishActivityByClassName(LoginActivityV3::class.java.getName())

    }


    companion object {
        const val INIT_TYPE_OPEN: Int = 0
        const val INIT_TYPE_REVISE: Int = 1

        /**
         * Does nothing if the context is not valid. The extra keys written here must match the
         * ones read in initView, and initType should be one of the two constants.
         */
        @JvmStatic
        fun start(context: Context?, initType: Int = INIT_TYPE_OPEN, accSignType: String = "1", accountZeroObj: AccountZeroObj?) {
            if (!ActivityUtils2.isContextValid(context)) return
            val intent = Intent(context, AccountZeroFeeOrPointAct::class.java)
            intent.putExtra("initType", initType)
            intent.putExtra("accountZeroObj", accountZeroObj)
            intent.putExtra("accSignType", accSignType)
            context?.startActivity(intent)
        }
    }
}
