package com.brilaria.xtrendlite.moudle.profile

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import databinding.AccountPorCompletedBinding
import app.model.UploadInfo
import app.model.VerifyModel
import app.prefs.LogUtil2
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.d_2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil
import com.brilaria.xtrendlite.tools.ThreadUtil
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.webview.PdfWebView
import java.util.Locale

class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {

    companion object {

        private val TAG40 = AccountPorCompletedAct::class.java.simpleName

        const val STEP_UPLOAD_ID = 2
        const val STEP_UPLOAD_PHOTO = 3
        const val STEP_CONFIRM = 4
        const val STEP_DONE = 5
        private const val MAX_FILES = 8

        private const val TYPE_NONE = 0
        const val TYPE_PERSONAL = 1

        const val ROLE_DEFAULT = 0
        const val ROLE_OWNER = 1
        const val ROLE_AGENT = 2
        const val ROLE_BROKER = 3

        const val LEVEL_NONE = 0
        const val LEVEL_BASIC = 1
        const val LEVEL_FULL = 2

        const val MAX_RETRY = 6
        const val DEFAULT_PAGE = 1

        private const val ACTION_SUBMIT = "submit"
        const val MODE_FIRST = 1
        private const val ACTION_SUBMIT_TO_POR = "submit_to_POR"

        private const val CARD_TYPE_IB = "1"

        private const val FLAG_ONE = 1

        private const val FLAG_DEFAULT = 1
        private const val DIALOG_TYPE_OTHER = "normal"

        private const val STATE_SUBMITTED = "2"

        const val TYPE_NONE_SET = 0
        const val DEFAULT_TYPE = 2

        const val PDF_SUFFIX = ".pdf"

    }

    private var count: Int = 0
    private var accountInfo: UploadInfo? = null

    private var cardType: String? = "1"
    private var accountInfo2: VerifyModel? = null
    private var bankName: String = ""
    private var bankCard: String = ""
    private var attachmentUrl = ""

    private var editMode: Boolean = false
    private var dialogType:String? = ""
    private var pendingTip: String? = null

    private var translateOnToggle: Boolean = true // true: the toggle translates the audit remark, false: it restores the original text
    private var reUploadType: Int = 1
    private var auditRemark: String = ""

    private var guideRequired:Boolean = false

    var binding: AccountPorCompletedBinding? = null

    private lateinit var viewModel: ProfileV2VM
    private var isLoading: Boolean = false

    private var applyType: String? = null
    private var applyNo: String? = null
    private var accountNumber: String? = null
    private var pendingPorName: String? = null
    private var email: String? = null

    private val fixedValue = 1

    private fun onKnowAuditClicked(act: AccountPorCompletedAct,dialog: DialogInterface,view: View) {
        dialog.dismiss()
        // Only card type "1" logs the dialog acknowledgement event; the dialog is dismissed for
        // every type.
        if(act.cardType == CARD_TYPE_IB){
            AnalyticsUtils.logEvent2(act,"click_know_audit_poi_dialog")
        }
    }

    private fun bindTranslationState(accountInfo: UploadInfo?, state: String?) {
        // With no account info nothing is shown, hidden or wired up.
        accountInfo?.let { account ->
            val isPassportRefuse = account.passportStatus == 3 && StringUtils2.isValid(account.passportFailReason)
            val isPoiRefuse = account.cardStatus2 == 3 && StringUtils2.isValid(account.cardFailReason2)
            //提交POR，审核失败
            val isFailProSubmit = state == STATE_SUBMITTED && StringUtils2.isValid(account.proofFailReason)

            binding?.tvRejectReason?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    d_2.i(v)
                    binding?.llTranslationTxt?.visibility = View.VISIBLE
                    binding?.tvRejectReason?.visibility = View.INVISIBLE

                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_translation_btn")
                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_translation_show")
                    // The POI reason wins over the passport reason when both are refused; if
                    // neither applies, an empty string is sent to translation.
                    var tt =
                        if(isPoiRefuse){
                            account.cardFailReason2
                        }else if(isPassportRefuse){
                            account.passportFailReason
                        }else{
                            ""
                        }
                    // A failed POR submission takes precedence: its proof reason replaces any POI
                    // or passport reason chosen above.
                    tt= if(isFailProSubmit){
                        account.proofFailReason
                    }else{
                        tt
                    }

                    TextUtil.translate(tt,AuditFailureCallback(this@AccountPorCompletedAct))
                }
            })

            if(isPassportRefuse || isPoiRefuse || isFailProSubmit){
                binding?.llRejectReason?.visibility = View.VISIBLE

                // Expiry flag 1 or 2 on either document swaps the label to the expiry text and
                // hides the translate button.
                if(
                    account.cardExire2 == 1
                    || account.passportExire == 1
                ){
                    binding?.labelRejectReason?.text = resources.getString(R.string.s6_381)
                    binding?.tvRejectReason?.visibility = View.INVISIBLE
                }else if(account.cardExire2 == 2 || account.passportExire == 2 ){
                    binding?.labelRejectReason?.text = resources.getString(R.string.s6_381)
                    binding?.tvRejectReason?.visibility = View.INVISIBLE

                }else {
                    binding?.labelRejectReason?.text = resources.getString(R.string.s10_138)
                    binding?.tvRejectReason?.visibility = View.VISIBLE

                }

                //显示翻译按钮，英文下隐藏
                var languge = LanguageUtils2.getCacheLC(BaseActivity.getTopActivity())
                // "zh-TW" is kept whole; any other tag is cut to its first part, e.g. "pt-BR"
                // becomes "pt". An invalid cached value skips the split.
                if(StringUtils2.isValid(languge) && languge!= "zh-TW"){
                    val languages: List<String> = languge!!.split("-".toRegex())
                    languge = languages[0]
                }
                LogUtil2.error(TAG40,"当前语言是=:"+languge)
                // English hides both the translate button and the translated text; every other
                // language shows the translation at once.
                if(languge.startsWith("en")){
                    binding?.tvRejectReason?.visibility = View.INVISIBLE
                    binding?.llTranslationTxt?.visibility = View.GONE

                }else{
                    //默认显示翻译
                    binding?.tvRejectReason?.performClick()
                }

            }else{
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
            }

            binding?.tvCloseTranslation?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    d_2.i(v)
                    binding?.llTranslationTxt?.visibility = View.GONE
                    binding?.tvRejectReason?.visibility = View.VISIBLE
                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_less_btn")
                }
            })
        }

    }

    private fun onFirstLinkClicked(act: AccountPorCompletedAct, view: View) {

        // Only a non-blank String tag opens the web page; any other tag is ignored.
        if (view.getTag() is String && StringUtils2.isValid((view.getTag().toString()))) {

            WebActivity.startWithUrl(
                act,
                null,
                StringUtils2.fill(view.getTag().toString())
            )
        }
    }

    private fun onSecondLinkClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() is String && StringUtils2.isValid((view.getTag().toString()))) {

            WebActivity.startWithUrl(
                act,
                null,
                StringUtils2.fill(view.getTag().toString())
            )
        }
    }

    private fun onTranslationToggle(act: AccountPorCompletedAct, view: View) {

        // True translates the remark; false restores the untranslated remark and label and sets
        // the flag back, so the next tap translates again.
        if(act.translateOnToggle){
            TextUtil.translate(StringUtils2.fill(act.auditRemark),ReviewResultCallback(act))
        }else{
            act.binding?.layoutAuditProcessView?.thirdThree?.text= act.getString(R.string.s10_138)+ StringUtils2.fill(act.auditRemark)
            act.binding?.layoutAuditProcessView?.translateRemark?.text= act.getString(R.string.s32_442)
            act.translateOnToggle = true
        }
    }

    private fun onReUploadClicked(act: AccountPorCompletedAct, view: View) {

        if (act.accountInfo != null) {

            // Type 1 reopens the profile flow at step 3 with the reUpload flag; any other value
            // opens the POR upload screen.
            if(act.reUploadType == 1){
                val bundle = Bundle()
                bundle.putString("reUpload", "1")
                ProfileAct3.start(act, 3, "mePage", bundle)
            }else{
                AccountPorAct.Companion.start(act)
            }

            // Finishing is delayed 600 ms so the next screen starts before this one closes.
            ThreadUtil.runDelayed({
                finishActivity(act)
            }, 600)
        }
    }

    private fun onImagePreviewClicked(act: AccountPorCompletedAct, view: View) {

        // Any non-null tag whose text is valid is previewed as a single-image list starting at
        // index 0.
        if (view.getTag() != null && StringUtils2.isValid(view.getTag().toString())) {

            val viewList = java.util.ArrayList<String>()
            viewList.add(StringUtils2.fill(view.getTag().toString()))
            ImageViewAttachActivity2.start(act, viewList, 0)
        }
    }

    private fun onImageZoomClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() != null && StringUtils2.isValid(view.getTag().toString())) {

            val viewList = java.util.ArrayList<String>()
            viewList.add(StringUtils2.fill(view.getTag().toString()))
            ImageViewAttachActivity2.start(act, viewList, 0)
        }
    }

    private fun showAttachment(url: String?, imageView: ImageView?, wbPdf: PdfWebView?) {
        // Both views are hidden first so at most one stays visible; an empty url leaves both
        // hidden.
        if (wbPdf == null || imageView == null) return
        wbPdf.visibility = View.GONE
        imageView.visibility = View.GONE
        if (TextUtils.isEmpty(url)) return
        val fileUrl = StringUtils2.fill(url)
        // Both sides are uppercased, so "scan.pdf" and "SCAN.PDF" both take the PDF branch.
        val lowerUrl: String = fileUrl.uppercase(Locale.getDefault())
        if (lowerUrl.endsWith(PDF_SUFFIX.uppercase(Locale.getDefault()))) {
            wbPdf.visibility = View.VISIBLE
            wbPdf.setPdfUrl(url)
            // The url goes into the tag because the click handlers read the file address back from
            // the view's tag.
            wbPdf.tag = url
            wbPdf.loadUrl("file:///android_asset/pdf/pdf.html")
        } else {
            imageView.visibility = View.VISIBLE
            GlideLoader.getInstance()
                .loadDefault(this, StringUtils2.fill(url), imageView)
            imageView.tag = StringUtils2.fill(url)
        }
    }

    private fun resubmit(act: AccountPorCompletedAct){

        // cardType is set to "2" before the request because it is sent as the last argument.
        act.cardType = STATE_SUBMITTED
        act.showToast(act.getString(R.string.s32_86))
        act.viewModel.loadProfileUploadInfoPor(
            act.applyType,
            act.applyNo,
            act.accountNumber,
            act.pendingPorName,
            act.cardType
        )

    }

}
