/*
 * Shows the ID-card upload step of account verification and submits it, alongside an SMS-code
 * countdown and reject-reason translation helpers. onCreateView inflates the binding and gets the
 * activity-scoped ProfileV2VM. onViewCreated then observes the upload-info and submit results,
 * wires the submit button and starts the first load from the fragment arguments. A successful
 * submit passes the server's showPorPop value to porDialogCallback, which finishes the activity or
 * moves on to AccountPorCompletedAct. The countdown works by CountdownHandler reposting one
 * message per second; it shares countdownSeconds and the binding with requestSmsCode and
 * resetCountdown.
 */
package com.brilaria.xtrendlite.moudle.profile.fragment

import account.AccountVerifyInfo
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ProfileAccountBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.me.profile.fragment.BaseProfileFragment
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadV3View
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.prefs.LogUtil2

class AccountFrag : BaseProfileFragment() {

    private val logTag: String = "AccountFrag"

    /**
     * Assigned in onCreateView, so it must run before onViewCreated or any click that reads it.
     */
    private lateinit var viewModel: ProfileV2VM

    /**
     * Remaining seconds; each handler tick lowers it by one, and requestSmsCode sets it back to
     * 60.
     */
    var countdownSeconds: Int = 60

    // message id of the countdown tick
    val countdownWhat: Int = 1001

    private var startupConfig: StartupConfigObj? = null

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment.
     */
    private val countdownHandler = CountdownHandler()

    var binding: ProfileAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProfileAccountBinding.inflate(inflater, container, false)
        // Scoped to the host activity, so every caller using the same activity and class shares
        // this instance and its state.
        viewModel = ViewModelProvider(requireActivity())[ProfileV2VM::class.java]
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if the binding is null, so nothing is observed or wired.
        val b = binding ?: return
        // The ID card's sides on file are shown back; each side uploads itself when picked.
        viewModel.profileUploadInfoState.observe(viewLifecycleOwner) { response ->
            val info = response.data ?: return@observe
            if (info.cardPic1.isNotEmpty()) b.flIdCardFront.setUrl(ImgUploadV3View.TYPE_IMAGE, info.cardPic1, info.cardPic1Name, ImgUploadV3View.STATUS_NONE)
            if (info.cardPic2.isNotEmpty()) b.flIdCardBack.setUrl(ImgUploadV3View.TYPE_IMAGE, info.cardPic2, info.cardPic2Name, ImgUploadV3View.STATUS_NONE)
        }
        viewModel.submitProfileUploadState.observe(viewLifecycleOwner) { response ->
            val verify = response.data
            // A success flag with null data is treated as a failure and shows errorInfo.
            if (!response.isSuccess || verify == null) {
                showCusToast(response.errorInfo)
                return@observe
            }
            // The formatted date goes in a Ref so the returned lambda reads it when the dialog
            // choice arrives.
            val preVerifyDate = Ref.ObjectRef<String>()
            preVerifyDate.element = DateUtils.formatDate(requireContext(), verify.preVerifyDate)
            porDialogCallback(preVerifyDate)(verify.showPorPop)
        }
        b.btnSubmit.setOnClickListener {
            // A side with no uploaded image sends an empty string rather than leaving out its key.
            viewModel.submitProfileUpload(mapOf("cardType" to "1", "cardPic1" to b.flIdCardFront.imageUrl.orEmpty(), "cardPic2" to b.flIdCardBack.imageUrl.orEmpty()))
        }
        viewModel.loadProfileUploadInfo(arguments?.getString("sourcePage"), arguments?.getString("credit"),
            arguments?.getString("rechargeType"), arguments?.getString("taskCredit"), "1")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ProfileAct3 hands every result to its fragments; the side that opened the picker takes it.
        binding?.flIdCardFront?.handleActivityResult(requestCode, resultCode, data)
        binding?.flIdCardBack?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops further ticks and re-enables the button; the button text and countdownSeconds stay as
     * they were.
     */
    fun resetCountdown() {
        countdownHandler.removeMessages(countdownWhat)
        binding?.btnGetCode?.isEnabled = true
    }

    @SuppressLint("HandlerLeak")
    inner class CountdownHandler : Handler() {

        override fun handleMessage(msg: Message) {
            // Returning here without reposting ends the tick chain once the activity is gone.
            if (!ActivityUtils2.isAlive(activity)) {
                return
            }
            if (msg.what == countdownWhat) {
                // The first tick runs right away, so the button reads 59s at once and about 60
                // ticks bring the count to 0.
                countdownSeconds--
                if (countdownSeconds <= 0) {
                    resetCountdown()
                } else {
                    binding?.btnGetCode?.isEnabled = false
                    binding?.btnGetCode?.text = countdownSeconds.toString() + "s"
                    // Example: codeCountdown 20 hides the customer-service text once the count
                    // reaches 40, about 20 ticks in; -1 hides it on the first tick.
                    if (startupConfig != null) {
                        if (startupConfig!!.codeCountdown == -1) {
                            binding?.tvCustomerService?.visibility = View.GONE
                        } else if (countdownSeconds <= 60 - startupConfig!!.codeCountdown) {
                            binding?.tvCustomerService?.visibility = View.GONE
                        }
                    } else if (countdownSeconds <= 20) {
                        binding?.tvCustomerService?.visibility = View.GONE
                    }
                    // Each tick schedules the next one; this is the only place the chain keeps
                    // going.
                    sendEmptyMessageDelayed(countdownWhat, 1000L)
                }
            }
        }
    }

    /**
     * Only closes the dialog it is attached to.
     */
    class DismissClickListener : DialogModule.OnDialogClickListener {
        override fun onClick(d: DialogInterface, view: View?) {
            d.dismiss()
        }
    }

    /**
     * Every callback is a no-op.
     */
    class EmptyTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // Hides the translate actions and translates the matching audit failure reason
    inner class TranslateClickListener(
        private val isFirstReject: Ref.BooleanRef,
        private val verifyInfo: AccountVerifyInfo,
        private val isSecondReject: Ref.BooleanRef
    ) : View.OnClickListener {
        /**
         * The flags are read at click time, so changes made to the Refs after construction still
         * decide which reason is sent.
         */
        override fun onClick(view: View?) {
            ClickTracker.trackClick(view)
            binding?.llTranslationTxt?.visibility = View.GONE
            // INVISIBLE keeps the label's space, unlike GONE on the translation block.
            binding?.labelTranslation?.visibility = View.INVISIBLE
            AnalyticsUtils.onEvent(activity, "account_verification_translation_btn")
            AnalyticsUtils.onEvent(activity, "account_verification_translation_show")
            TextUtil.translate(
                if (isFirstReject.element) verifyInfo.auditFailReason
                else if (isSecondReject.element) verifyInfo.secondAuditFailReason
                else "",
                TranslateCallback()
            )
        }
    }

    inner class TranslateCallback : Handler.Callback {
        /**
         * A null obj leaves the current reject text unchanged; any other obj replaces it with its
         * toString() value.
         */
        override fun handleMessage(msg: Message): Boolean {
            val obj = msg.obj
            if (obj != null) {
                val text = obj.toString()
                LogUtil2.debug(logTag, "\u67e5\u770b\u5ba1\u6838\u5931\u8d25\u7684\u7ed3\u679c!=" + text)
                binding?.tvRejectReason?.text = text
            }
            return false
        }
    }

    inner class ShowLessClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ClickTracker.trackClick(view)
            binding?.llTranslationTxt?.visibility = View.GONE
            // Undoes TranslateClickListener by bringing the label back while the translated block
            // stays hidden.
            binding?.labelTranslation?.visibility = View.VISIBLE
            AnalyticsUtils.onEvent(activity, "account_verification_less_btn")
        }
    }

    /**
     * Any value other than 0 or 1 does nothing.
     */
    private fun porDialogCallback(preVerifyDate: Ref.ObjectRef<String>): (Int) -> Unit = { which ->
        when (which) {
            // 0 closes the screen without opening the completed page.
            0 -> activity?.finish()
            1 -> {
                val bundle = Bundle()
                bundle.putString("sourcePage", arguments?.getString("sourcePage"))
                bundle.putString("cardType", "1")
                bundle.putString("dialogType", AccountPorCompletedAct.dialogType)
                bundle.putString("preVerifyDate", preVerifyDate.element)
                activity?.let { AccountPorCompletedAct.start(it, bundle) }
                // Finishes after starting the next page, so back navigation skips this screen.
                activity?.finish()
            }
        }
    }

    private fun requestSmsCode(
        telCode: String,
        phone: String,
        machineVerifyType: Int,
        validate: String,
        captchaId: String
    ) {
        // The countdown starts before the request, so the button disables at once; a failed
        // request re-enables it through resetCountdown.
        lifecycleScope.launch {
            countdownSeconds = 60
            // Removes pending ticks before posting a new one, so repeated requests can't run two
            // chains that would subtract twice a second.
            if (countdownHandler.hasMessages(countdownWhat)) {
                countdownHandler.removeMessages(countdownWhat)
            }
            countdownHandler.sendEmptyMessage(countdownWhat)
            val result = viewModel.requestAboutYouRecord(telCode, phone, 1, machineVerifyType, validate, captchaId)
            if (result.isSuccess) {
                // The tips dialog appears only when tips is non-null; help is shown whenever data
                // is present.
                result.data?.tips?.let { tips ->
                    DialogHelper.showNightAwareSimpleDialog(
                        requireActivity(), true, StringUtils2.toDisplayText(tips),
                        getString(R.string.s32_104),
                        object : DialogModule.OnDialogClickListener {
                            override fun onClick(d: DialogInterface, view: View?) {
                                d.dismiss()
                            }
                        })
                }
                result.data?.let { data ->
                    binding?.viewSmsCodeHelp?.showHelp(data.helpInfo)
                }
            } else {
                // Passes errorInfo along with a fallback string resource for the toast.
                showCusToast(NumberUtils.ifEmpty(result.errorInfo, resources.getString(R.string.s1_31)))
                resetCountdown()
            }
        }
    }
}
