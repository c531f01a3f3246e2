package com.brilaria.xtrendlite.moudle.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.h1_2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.utils.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import databinding.AccountPorCompletedBinding
import de.greenrobot.event.EventBus
import java.util.Locale
import app.prefs.LogUtil2
import app.model.UploadInfo
import app.model.VerifyModel

/**
 * Shows the POR progress screen. The title, card type and any dialog depend on the "sourcePage",
 * "cardType" and "dialogType" extras.
 */
class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {
    companion object {
        private val TAG: String = AccountPorCompletedAct::class.java
            .simpleName
        val CARD_TYPE_IB = "IB"
        val CARD_TYPE_DEFAULT = "J"
        val ROLE_AGENT = 2
        val MAX_FILES = 3
        const val STEP_UPLOAD_ID = 2
        const val DEFAULT_STEP = 2
        val DIALOG_TYPE_OTHER = "DIALOG_TYPE_OTHER"
        val DIALOG_TYPE_FIRST_SUCCESS = "DIALOG_TYPE_SUBMIT_TO_POA"
        val DIALOG_TYPE_PRE_VERIFY = "preVerifyDialog"

        val FLAG_DEFAULT = 0
        val FLAG_ONE = 1

        @JvmStatic
        fun start(context: Context) {
            // Defaults to an empty sourcePage and the "J" card type, so neither IB branch in
            // onCreate runs.
            val intent = Intent()
            intent.setClass(
                context,
                AccountPorCompletedAct::class.java
            )
            val bundle = Bundle()
            bundle.putString("sourcePage", "")
            bundle.putString("cardType", CARD_TYPE_DEFAULT)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent()
            intent.setClass(
                context,
                AccountPorCompletedAct::class.java
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountPorCompletedBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)

        // This is the default title. Both IB branches in onCreate replace it.
        setTitleText(getString(R.string.s11_180))
        sourcePage = intent.getStringExtra("sourcePage")
        credit = intent.getStringExtra("credit")
        rechargeType = intent.getStringExtra("rechargeType")
        taskCredit = intent.getStringExtra("taskCredit")
        cardTypeValue = intent.getStringExtra("cardType")
        dialogTypeValue = intent.getStringExtra("dialogType")
        preVerifyDate = intent.getStringExtra("preVerifyDate")
        initView()
        // This must run before the loadProfileUploadInfo calls below, because viewModel is
        // lateinit and reading it earlier throws UninitializedPropertyAccessException.
        initViewModel()

        // The "ibApply" source forces the IB card type whatever extra was passed, and is the only
        // path that forwards the credit, rechargeType and taskCredit extras to the load.
        if ("ibApply" == sourcePage) {
            setTitleText(getString(R.string.s13_232))
            cardTypeValue = CARD_TYPE_IB
            viewModel.loadProfileUploadInfo(
                sourcePage,
                credit,
                rechargeType,
                taskCredit,
                cardTypeValue
            )
        } else if (CARD_TYPE_IB == cardTypeValue) {
            // An IB card type from any other source loads with empty credit, rechargeType and
            // taskCredit, so those extras are ignored here.
            cardTypeValue = CARD_TYPE_IB
            setTitleText(getString(R.string.s32_73))
            viewModel.loadProfileUploadInfo(sourcePage, "", "", "", cardTypeValue)
        } else {
            // Any other card type, including the "J" default from start(), loads no upload info.
            binding?.btnSubmit?.postDelayed({ this.noOp() }, 500)
        }

        // The dialog choice is independent of the card-type branch above. Both buttons log their
        // own event, then dismiss and close this screen.
        if (DIALOG_TYPE_FIRST_SUCCESS == dialogTypeValue) {
            AnalyticsUtils.logEvent2(this, "show_first_poi_success_por")

            val detailMsg: String =
                resources.getString(R.string.s32_480, preVerifyDate)
            AlertDialogFactory.DialogBuilder(this)
                .setIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.dlg_new_ic_small_success
                    )
                )
                .setTitleAndMessage(
                    resources.getString(R.string.s32_378),
                    detailMsg
                )
                .setPositiveButton(
                    DialogAction(resources.getString(R.string.s32_481)).setListener(
                        { dialog, which ->
                            AnalyticsUtils.logEvent2(
                                this@AccountPorCompletedAct,
                                "show_first_poi_success_por_complete"
                            )
                            dialog.dismiss()
                            finish()
                        }
                    )
                )
                .setNegativeButton(
                    DialogAction(resources.getString(R.string.s32_139)).setListener(
                        { dialog, which ->
                            AnalyticsUtils.logEvent2(
                                this@AccountPorCompletedAct,
                                "show_first_poi_success_por_later"
                            )
                            dialog.dismiss()
                            finish()
                        }
                    )
                )
                .show()
        } else if (DIALOG_TYPE_PRE_VERIFY == dialogTypeValue) {
            // The first callback only dismisses and keeps the screen open. The second also
            // finishes the activity.
            DialogHelper.showConfirmDialog(
                this,
                resources.getString(R.string.s11_79), resources
                    .getString(
                        R.string.s32_418,
                        preVerifyDate
                    ),
                resources.getString(R.string.s32_186),
                { dialog, _ ->
                    dialog.dismiss()
                },
                { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            )
        } else if (DIALOG_TYPE_OTHER == dialogTypeValue) {
        }

        // This runs after the branch above, so a sourcePage of "ibApply" already counts as IB here
        // even when the extra held another card type.
        if (DIALOG_TYPE_PRE_VERIFY == dialogTypeValue) {
            if (CARD_TYPE_IB == cardTypeValue) {
                isFirstSuccess = true
            }
        }

        LogUtil2.debug(
            TAG,
            "POI , POR 进度  dialogType:" + dialogTypeValue + "  sourcePage:" + sourcePage + "   cardType" + cardTypeValue
        )
        EventBus.getDefault().s(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from this teardown is printed and swallowed, so onDestroy never throws.
        try {
            EventBus.getDefault().B(this)

            binding?.webviewImageView?.destroy()
            binding?.webview2ImageView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onEventMainThread(loginSuccessEvent: LoginSuccessEvent) {
        if (attachmentUrlValue != null) {
            // Both sides are upper-cased with the same locale, so the check ignores case:
            // "scan.PDF" opens in WebActivity and "scan.jpg" opens in the image viewer.
            if (StringUtils2.fill(attachmentUrlValue).uppercase(Locale.getDefault())
                    .endsWith(".pdf".uppercase(Locale.getDefault()))
            ) {
                WebActivity.startWithUrl(
                    this, null, StringUtils2.fill(
                        attachmentUrlValue
                    )
                )
            } else {
                ImageViewAttachActivity.openImage(this, attachmentUrlValue, false)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun initViewModel() {
        viewModel = h1_2.c(this).a(ProfileV2VM::class.java)
        viewModel.uploadInfoResult.observe(this) { }
        viewModel.verifyResult.observe(this) { }
    }

    var binding: AccountPorCompletedBinding? = null

    var attachmentUrlValue: String = ""

    var count2 = 0
    var cardTypeValue: String? = null
    var dialogTypeValue: String? = null
    var accountInfo: UploadInfo? = null
    var accountInfo2: VerifyModel? = null
    private lateinit var viewModel: ProfileV2VM
    var sourcePage: String? = null
    var credit: String? = null
    var rechargeType: String? = null
    var taskCredit: String? = null
    var isPrimaryChecked = false
    var extraField: String? = null
    var isFirstSuccess: Boolean = false

    var primaryText: String = ""
    var secondaryText: String = ""
    var extraText: String = ""
    var preVerifyDate: String? = null
    var isSecondaryChecked: Boolean = false

    var currentIndex: Int = 0
        private set
    val defaultIndex: Int = 0

    private fun noOp() {
    }
}
