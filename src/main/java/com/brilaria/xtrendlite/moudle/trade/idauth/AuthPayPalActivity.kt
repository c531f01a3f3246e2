/*
 * Runs the screen that verifies ownership of a PayPal account: the user uploads an image and
 * submits its URL through AuthPayVM. On creation it inflates the binding, registers an
 * image-picking lifecycle observer, wires the views, and requests the account details. These
 * details fill payInfo, which the two subtitle links read later. The upload widget's success
 * callback enables the submit button only once it holds a URL. A successful save shows a dialog
 * whose confirm button closes the screen. Leaving the screen goes through a confirm dialog in
 * which only the cancel choice finishes.
 */
package com.brilaria.xtrendlite.moudle.trade.idauth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.AutoPayPalBinding
import com.common.lib.pick.ImageOnlyLifeObs
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.trade.entity.PayPalAccount
import com.brilaria.xtrendlite.moudle.trade.vm.AuthPayVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.TradeDialogs
import com.brilaria.xtrendlite.tools.textfilter.ColoredClickableSpan

class AuthPayPalActivity : BaseActivity() {
    var binding: AutoPayPalBinding? = null
    var viewModel: AuthPayVM? = null
    /**
     * Stays null until the detail request succeeds, so links tapped earlier get a null URL or do
     * nothing.
     */
    var payInfo: PayPalAccount? = null
    var lifeObserver: ImageOnlyLifeObs? = null

    companion object {
        fun start(context: Context) {
            val starter: Intent = Intent(context, AuthPayPalActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = AutoPayPalBinding.inflate(getLayoutInflater())
        setContentView2(this.binding?.getRoot())

        // The observer gets the activity's result registry and is added to the lifecycle before
        // the upload widget receives it in initView.
        lifeObserver = ImageOnlyLifeObs(activityResultRegistry)
        lifecycle.addObserver(lifeObserver!!)

        initView()
        initData()
    }

    private fun initView() {
        setTitleText(resources.getString(R.string.s32_385))
        setRightIconDrawable(resources.getDrawable(R.drawable.img_me2_help)) { v: View? -> helperClick(v) }
        binding?.authImgUpload?.setType(3)
        binding?.authImgUpload?.setPrickRightCallback(lifeObserver)
        // The callback may fire for each upload message, so it recomputes the button state every
        // time.
        binding?.authImgUpload?.setSuccessCallback { m: Message -> onImgUploadCallback(m) }
        binding?.submitButton?.setOnClickListener { v: View? -> submit(v) }

        val sb1 = SpannableUtils.of(binding?.paypalSubTitle1).append(resources.getString(R.string.s11_407))

        // A string "X" becomes " [X]", appended after the subtitle text as the clickable word.
        val clickWord1 = String.format(" [%s]", resources.getString(R.string.s11_408))

        sb1.append(clickWord1)
            .setClickableSpan(object : ColoredClickableSpan(
                binding?.paypalSubTitle1,
                ContextCompat.getColor(
                    baseContext,
                    R.color.color_3D56FF_or_327FFF
                ), false
            ) {
                override fun onClick(widget: View) {
                    // The example URL may be null here, in which case the dialog opens without an
                    // image.
                    AuthPayExamplesDialog.start(this@AuthPayPalActivity, payInfo?.payPalAccountImageUrl)
                    AnalyticsTracker.logEvent2(this@AuthPayPalActivity, "example_verifu_ownership")
                }
            }).create()

        val sb2 = SpannableUtils.of(binding?.paypalSubTitle2).append(resources.getString(R.string.s11_409))
        val clickWord2 = String.format(" [%s]", resources.getString(R.string.s11_410))
        sb2.append(clickWord2)
            .setClickableSpan(object : ColoredClickableSpan(
                binding?.paypalSubTitle2,
                ContextCompat.getColor(
                    baseContext,
                    R.color.color_3D56FF_or_327FFF
                ), false
            ) {
                override fun onClick(widget: View) {
                    // A local copy lets the null check hold for the call below.
                    val info = payInfo
                    if (info != null) {
                        SchemeRouter.handleSchemeWithTitle(this@AuthPayPalActivity, info.payPalAccountFileUrl, "  ", "1")
                    }
                }
            }).create()
    }

    private fun initData() {
        viewModel = ViewModelProvider(this).get(AuthPayVM::class.java)
        // Both observers are attached before the detail request is sent, so its result reaches
        // onPayinfoResult.
        viewModel?.saveAuthLiveData?.observe(this) { response: HttpResponse<*> -> onSubmitResult(response) }

        viewModel?.detailLiveData?.observe(this) { response: HttpResponse<*> -> onPayinfoResult(response) }
        viewModel?.requestPaypalDetail()
    }

    private fun onSubmitResult(response: HttpResponse<*>) {
        // The loading indicator is dismissed whether the save succeeded or not. A failure shows
        // nothing more from this method.
        if (response.isSuccess) {
            showSuccessDialog()
        }
        dismissLoading2()
    }

    private fun onPayinfoResult(response: HttpResponse<*>) {
        // Only a successful response with data replaces payInfo, so a failed request keeps the
        // previous value.
        if (response.isSuccess && response?.data != null) {
            payInfo = response?.data as PayPalAccount
        }
    }

    private fun helperClick(view: View?) {
        EchatHelper.getInstance().openHelpWebPageAlt(this)
        AnalyticsTracker.logEvent2(this, "help_verify_ownership")
    }

    private fun onImgUploadCallback(message: Message): Boolean {
        // The button is enabled only while the widget reports a non-null URL. Returning false
        // leaves the message unconsumed.
        if (binding != null && binding!!.authImgUpload.url != null) binding?.submitButton?.setEnabled(true)
        else binding?.submitButton?.setEnabled(false)
        return false
    }

    private fun submit(view: View?) {
        val url = binding?.authImgUpload?.url
        // Without an uploaded URL, tapping submit does nothing: no loading is shown and no request
        // is sent.
        if (url != null) {
            showLoadingDelayed()
            viewModel?.requestSavePaypalAuth(url)
            AnalyticsTracker.logEvent2(this, "sumbit_verify_ownership")
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on so the upload widget can process a picked image.
        binding?.authImgUpload?.onActivityResult(requestCode, resultCode, data)
    }

    fun showSuccessDialog() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.img_homeinformation_subscribesucc)
        val text = resources.getString(R.string.s32_378)
        val subContent = resources.getString(R.string.s32_389)
        val okButtonText = resources.getString(R.string.s32_186)
        // The confirm callback closes the dialog and then this activity.
        TradeDialogs.showTitledDialog(this, drawable, text, subContent, okButtonText) { di, view -> onDialogConfirm(di, view) }
    }

    private fun onDialogConfirm(di: DialogInterface, view: View?) {
        di.dismiss()
        finish()
    }

    /**
     * Overrides the exit path, so leaving asks first and logs which choice the user made.
     */
    override fun exitToHome() {
        AnalyticsTracker.logEvent2(this, "back_verify_ownership")
        val context = resources.getString(R.string.s32_381)
        val subContent = resources.getString(R.string.s32_382)
        val confirmText = resources.getString(R.string.s32_383)
        val cancelText = resources.getString(R.string.s32_384)

        TradeDialogs.showDialogWithCallback(this, context, subContent, confirmText, cancelText, object : DialogUtils.ConfirmCallback {
            // Confirming only logs the choice and keeps the user on the screen.
            override fun onConfirm(o: Any?) {
                AnalyticsTracker.logEvent2(this@AuthPayPalActivity, "continue_dialog_exit_verify_ownership")
            }

            override fun onCancel() {
                AnalyticsTracker.logEvent2(this@AuthPayPalActivity, "exit_dialog_exit_verify_ownership")
                // Cancelling is the choice that actually closes the screen.
                finish()
            }
        })
    }
}
