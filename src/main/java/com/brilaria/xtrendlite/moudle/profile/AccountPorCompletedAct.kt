/*
 * Renders a verification progress screen for an account's identity documents (POI) or proof of
 * residence (POR), built from upload info that ProfileV2VM fetches. onCreate reads the intent
 * extras and picks one of two load requests. The observers registered in initViewModel pass each
 * answer to handleUploadInfoResponse, which stores it in accountInfo and hands it to
 * bindOrderInfo, bindIbInfo or bindPorInfo. Those bind methods style the audit timeline and write
 * state that later handlers read: bankName and bankCard for the shade clicks, editMode for the PDF
 * rows and porState for the re-upload button. The shade clicks fill attachmentUrl for the
 * LoginSuccessEvent handler, and the urgent-review request returns through handleSubmitResponse,
 * which reloads the same info.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.binding.AccountPorCompletedBinding
import app.model.UploadInfo
import app.model.VerifyModel
import app.prefs.LogUtil2
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.cashin.activity.GuideVerificationAccountAct
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.utils.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil
import com.brilaria.xtrendlite.tools.ThreadUtil
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.badge.DensityUtils
import com.brilaria.xtrendlite.view.textview.PdfWebViewRoundClick
import de.greenrobot.event.EventBus
import java.util.Locale

/**
 * Shows the uploaded POI (identity) or POR (proof of residence) documents and their audit steps.
 * The title, card type and any dialog depend on the "sourcePage", "cardType" and "dialogType"
 * extras. The PDF rows and tvRejectReason register this activity as their click listener, so
 * onClick tells those views apart.
 */
class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {

    /**
     * Holds the request codes, intent values and static entry points. The two response handlers
     * live here and take the activity as a parameter, so they reach its private fields through
     * act.
     */
    companion object {

        /**
         * Log tag used by the upload-info handler, by onCreate's progress log and by the status
         * branches of bindIbInfo.
         */
        val TAG: String = AccountPorCompletedAct::class.java.simpleName
        /**
         * Holds the same simple class name as TAG; only the language log in bindTranslationState
         * uses it.
         */
        private val TAG40 = AccountPorCompletedAct::class.java.simpleName

        /**
         * Card types sent with the upload-info requests: "1" asks for the identity documents (POI),
         * "2" for the proof of residence (POR).
         */
        private const val POI_CARD_TYPE = "1"
        private const val POR_CARD_TYPE = "2"

        /**
         * Type values of the urgent-review request.
         */
        private const val URGENT_TYPE_POI = "06"
        private const val URGENT_TYPE_POR = "02"

        // Read through getters only: the instance keeps its own cardType and dialogType fields.
        @JvmStatic
        val poiCardType: String get() = POI_CARD_TYPE
        @JvmStatic
        val porCardType: String get() = POR_CARD_TYPE
        /**
         * cardTypeIb and cardType return the same POI value as poiCardType, while cardTypeProof
         * and defaultCardType return the POR value.
         */
        @JvmStatic
        val cardTypeIb: String get() = POI_CARD_TYPE
        @JvmStatic
        val cardTypeProof: String get() = POR_CARD_TYPE
        /**
         * Inside instance methods a bare cardType resolves to the instance field, because class
         * members take precedence over companion members; this static getter is reached only
         * through the class name or from Java.
         */
        @JvmStatic
        val cardType: String get() = POI_CARD_TYPE
        @JvmStatic
        val defaultCardType: String get() = POR_CARD_TYPE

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

        /**
         * Alias of the POI card type. onKnowAuditClicked compares the activity's cardType against
         * it to decide whether to log the POI dialog event.
         */
        private const val CARD_TYPE_IB = POI_CARD_TYPE

        private const val FLAG_ONE = 1

        private const val FLAG_DEFAULT = 1
        /**
         * onCreate compares the dialogType extra with these three values. The first-success value
         * opens the success dialog, the pre-verify value opens the confirm dialog and sets
         * isFirstSuccess for POI, and "normal" matches a branch with an empty body.
         */
        private const val DIALOG_TYPE_OTHER = "normal"
        private const val DIALOG_TYPE_FIRST_SUCCESS = "DIALOG_TYPE_SUBMIT_TO_POA"
        private const val DIALOG_TYPE_PRE_VERIFY = "preVerifyDialog"

        /**
         * The dialog type AccountFrag passes after the first POI submission.
         */
        @JvmStatic
        val dialogType: String get() = DIALOG_TYPE_FIRST_SUCCESS

        /**
         * Passed to bindTranslationState for a failed POR submission; it is also the POR card
         * type that resubmit sends.
         */
        private const val STATE_SUBMITTED = "2"
        /**
         * Passed as the state by the failed branch of bindIbInfo. Only STATE_SUBMITTED enables the
         * proof-of-residence reason in bindTranslationState, so that call weighs passport and card
         * refusals alone.
         */
        private const val TRANSLATION_KEY: String = ""

        const val TYPE_NONE_SET = 0
        const val DEFAULT_TYPE = 2
        const val DEFAULT_STEP = 2

        const val STATUS_PENDING = 1
        const val STATUS_APPROVED = 2
        const val STATUS_EXPIRED = 5

        /**
         * showAttachment upper-cases both the URL and this suffix before comparing, so "scan.pdf",
         * "scan.PDF" and "scan.Pdf" all count as PDFs.
         */
        const val PDF_SUFFIX = ".pdf"

        /**
         * Observer body for profileUploadInfoState. A null response is ignored, and a success
         * whose data is null keeps the previous accountInfo and leaves the screen as it was. A
         * failure first goes to ErrorHandler.handleTokenError; when that returns true tokenExpired
         * is set, otherwise the server's error text is toasted.
         */
        private fun handleUploadInfoResponse(act: AccountPorCompletedAct, response: HttpResponse<*>?) {
            if (response != null) {
                if (response.isSuccess) {
                    // The nullable cast accepts only null or an UploadInfo; any other payload type
                    // throws ClassCastException here.
                    val data = response.data as UploadInfo?
                    if (data != null) {
                        // Stored before binding, because onClick and onReUploadClicked test
                        // accountInfo and later read its urgentStatus, proofExire, proofStatus and
                        // status fields.
                        act.accountInfo = data
                        // applyType "ibApply" is checked before cardType, so an ib application
                        // with the POI card type still shows order info, not POI info.
                        if (act.applyType == "ibApply") {
                            act.bindOrderInfo(data)
                        } else if (act.cardType == POI_CARD_TYPE) {
                            act.bindIbInfo(data)
                        } else {
                            LogUtil2.debug(TAG, "下面是显示por的噢!")
                            act.bindPorInfo(data)
                        }
                    }
                } else if (ErrorHandler.handleTokenError(act, response.errorCode, response.errorInfo)) {
                    // Nothing in this class resets tokenExpired after a later successful response.
                    act.tokenExpired = true
                } else {
                    // Any other failure only shows a toast and leaves the views and accountInfo
                    // unchanged.
                    act.showToast(response.errorInfo)
                }
            }
        }

        /**
         * Observer body for profileUrgentState, the answer to the urgent-review request sent from
         * onClick. Whatever the success flag, a non-null response ends with a reload of the upload
         * info, so the button label and urgentStatus are refreshed from the server. A null
         * response does nothing.
         */
        private fun handleSubmitResponse(act: AccountPorCompletedAct, response: HttpResponse<*>?) {
            if (response != null) {

                if (response.isSuccess) {
                    if (response.data != null) {
                        // Switches the button to the label the bind methods use when urgentStatus
                        // is not 1, before the reload brings the new state.
                        act.binding?.btnSubmit?.setText(R.string.s32_359)
                        val message = (response.data as VerifyModel).message
                        if (StringUtils2.isNullOrBlank(message)) {
                            act.showToast(message)
                            return
                        }
                        if (act.cardType == POI_CARD_TYPE) {
                            if (!StringUtils2.isNullOrBlank(message)) {
                                AnalyticsUtils.logEvent2(act, "show_urge_audit_poi_dialog")
                            }
                        }
                        // lineNum is formatted into s32_420, which becomes the text of the dialog
                        // shown next.
                        val lineNum: String = (response.data as VerifyModel).lineNum
                        // The first listener only dismisses the dialog. The second goes through
                        // onKnowAuditClicked, which also dismisses it and logs an event when the
                        // card type is POI.
                        DialogHelper.showDialog(
                            act,
                            act.resources.getString(R.string.s32_420, lineNum),
                            act.getString(R.string.s1_55),
                            { dialog, view ->
                                dialog.dismiss()
                            }) { dialog, view ->
                            act.onKnowAuditClicked(act, dialog, view)
                        }
                    }
                }
                // 重新获取数据
                if (act.applyType == "ibApply" || act.cardType == POI_CARD_TYPE) {
                    // Mirrors onCreate's choice of request. A POI reload from a non-ibApply source
                    // here sends the stored applyNo, accountNumber and pendingPorName, where
                    // onCreate sent empty strings for them.
                    act.viewModel.loadProfileUploadInfo(act.applyType , act.applyNo , act.accountNumber , act.pendingPorName , act.cardType)
                } else {
                    act.viewModel.loadProfileUploadInfoPor(act.applyType , act.applyNo , act.accountNumber , act.pendingPorName , act.cardType)
                }
            }
        }

        @JvmStatic
        fun start(context: Context) {
            // Defaults to an empty sourcePage and the POR card type, so neither POI branch in
            // onCreate runs.
            val intent = Intent()
            intent.setClass(
                context,
                AccountPorCompletedAct::class.java
            )
            // Only sourcePage and cardType go into the bundle, so onCreate reads null for credit,
            // rechargeType, taskCredit, dialogType and preVerifyDate.
            val bundle = Bundle()
            bundle.putString("sourcePage", "")
            bundle.putString("cardType", POR_CARD_TYPE)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Copies every entry of the bundle into the intent. onCreate reads the keys sourcePage,
         * credit, rechargeType, taskCredit, cardType, dialogType and preVerifyDate, and a key the
         * bundle lacks arrives as null.
         */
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

        /**
         * Same as startWithBundle; the bundle carries sourcePage, cardType, dialogType and
         * preVerifyDate.
         */
        @JvmStatic
        fun start(context: Context, bundle: Bundle) {
            startWithBundle(context, bundle)
        }

        /**
         * Callers that put this value under "dialogType" get the pre-verify confirm dialog in
         * onCreate, and isFirstSuccess is set when the card type is also POI.
         */
        @JvmStatic
        fun getSubmitDialogType(): String = DIALOG_TYPE_PRE_VERIFY
    }

    private var count: Int = 0
    /**
     * The last upload info with non-null data. It stays null until the first successful load.
     * While it is null, the submit button does nothing, the POR checks of the PDF rows fail and
     * the re-upload button does nothing.
     */
    private var accountInfo: UploadInfo? = null

    /**
     * onCreate overwrites this initial POR value with the cardType extra, which can be null; the
     * ibApply and POI branches then set POI explicitly. Other methods compare this field with the
     * POI and POR constants to choose requests and click actions.
     */
    private var cardType: String? = POR_CARD_TYPE
    /**
     * The verifyModel of the last bound info. It supplies preVerifyDate, lineNum, finishVerifyTime
     * and expireTime to the timeline. When it is null, each accountInfo2?.let block is skipped and
     * those labels keep their previous text.
     */
    private var accountInfo2: VerifyModel? = null
    /**
     * bindIbInfo and bindPorInfo store the first and second document picture in bankName and
     * bankCard; the preview clicks open them.
     */
    private var bankName: String = ""
    private var bankCard: String = ""
    /**
     * The shade click listeners set this just before DialogUtils.handleTokenExpired.
     * onEventMainThread opens whatever it holds when a LoginSuccessEvent arrives.
     */
    private var attachmentUrl = ""

    /**
     * Set true by the approved POI branch and by the approved, non-expiring POR branch, and never
     * set back to false in this class. While it is true, tapping a PDF row forwards to the
     * matching shade click instead of leaving for ProfileAct3.
     */
    private var editMode: Boolean = false
    /**
     * Read only in onCreate, where it picks the dialog shown at start.
     */
    private var dialogType: String? = ""
    /**
     * Formatted into the start dialogs' messages (s32_480 or s32_418). A missing extra makes it
     * null, and it is passed to getString as it is.
     */
    private var preVerifyDate: String? = null
    private var pendingTip: String? = null

    // true: the toggle translates the audit remark, false: it restores the original text
    var translateOnToggle: Boolean = true
    private var reUploadType: Int = 1
    private var auditRemark: String = ""

    /**
     * When true, onBackAction also finishes any open GuideVerificationAccountAct before the normal
     * back handling.
     */
    private var guideRequired:Boolean = false
    /**
     * Set true in onCreate for a POI screen opened with the pre-verify dialog type.
     */
    private var isFirstSuccess: Boolean = false
    private var tokenExpired = false

    /**
     * Created in onCreate. Every access goes through ?., so view work attempted before onCreate is
     * skipped without an error.
     */
    var binding: AccountPorCompletedBinding? = null

    /**
     * Assigned in initViewModel. Reading it before that throws
     * UninitializedPropertyAccessException, which is why onCreate calls initViewModel before any
     * load.
     */
    private lateinit var viewModel: ProfileV2VM
    private var isLoading: Boolean = false

    /**
     * applyType holds the "sourcePage" extra, applyNo holds "credit", accountNumber holds
     * "rechargeType" and pendingPorName holds "taskCredit". These four go unchanged into the load
     * requests, and an applyType of "ibApply" routes the response to bindOrderInfo.
     */
    private var applyType: String? = null
    private var applyNo: String? = null
    private var accountNumber: String? = null
    private var pendingPorName: String? = null
    private var email: String? = null

    /**
     * Compared against urgentStatus; 1 means urgent review can be requested.
     */
    private val urgentStatusOn = 1

    /**
     * Branches 3, 4 and 5 of bindIbInfo set this to 1. It is never set back to 0.
     */
    private var reuploadFlag = 0
    /**
     * Starts at 1 and becomes 2 once bindPorInfo showed a pending, expiring or failed proof.
     */
    private var porState = 1
    /**
     * Filled only by the failed branches. It keeps its previous value when the fail reasons are
     * empty.
     */
    private var failReason = ""

    /**
     * Sets up the view, reads the extras, issues the first load and may show a start dialog.
     * LiveData observers deliver only once the activity is started, so no bind method runs during
     * onCreate itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView and the load branches, because they all reach
        // views through it.
        binding = AccountPorCompletedBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)

        // This is the default title. Both POI branches in onCreate replace it.
        setTitleText(getString(R.string.s11_180))
        // Every extra may be null. cardType in particular replaces the POR default even when the
        // extra is absent.
        applyType = intent.getStringExtra("sourcePage")
        applyNo = intent.getStringExtra("credit")
        accountNumber = intent.getStringExtra("rechargeType")
        pendingPorName = intent.getStringExtra("taskCredit")
        cardType = intent.getStringExtra("cardType")
        dialogType = intent.getStringExtra("dialogType")
        preVerifyDate = intent.getStringExtra("preVerifyDate")
        // initView wires the fixed listeners, and then initViewModel assigns the lateinit
        // viewModel and its observers. The loads below depend on this order.
        initView()
        initViewModel()

        // The "ibApply" source forces the POI card type whatever extra was passed, and is the only
        // path that forwards the credit, rechargeType and taskCredit extras to the load.
        if ("ibApply" == applyType) {
            setTitleText(getString(R.string.s13_232))
            cardType = POI_CARD_TYPE
            viewModel.loadProfileUploadInfo(
                applyType,
                applyNo,
                accountNumber,
                pendingPorName,
                cardType
            )
        } else if (POI_CARD_TYPE == cardType) {
            // A POI card type from any other source loads with empty credit, rechargeType and
            // taskCredit, so those extras are ignored here.
            cardType = POI_CARD_TYPE
            setTitleText(getString(R.string.s32_73))
            viewModel.loadProfileUploadInfo(applyType, "", "", "", cardType)
        } else {
            // Any other card type, including the POR default from start(), loads the POR upload info
            // half a second later, the same request handleSubmitResponse repeats after an urgent
            // review.
            binding?.btnSubmit?.postDelayed({
                // The lambda reads the fields when it runs, half a second after it is posted, not
                // at posting time. It is posted on btnSubmit, so it runs on the main thread.
                viewModel.loadProfileUploadInfoPor(applyType, applyNo, accountNumber, pendingPorName, cardType)
            }, 500)
        }

        // Both buttons of the success dialog dismiss it and finish the activity. They differ only
        // in the analytics event they log.
        if (DIALOG_TYPE_FIRST_SUCCESS == dialogType) {
            AnalyticsUtils.logEvent2(this, "show_first_poi_success_por")

            // preVerifyDate goes into s32_480 as it was received, without DateUtils formatting.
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
                            // The dialog is dismissed before finish, so its window is closed while
                            // the activity still exists.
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
        } else if (DIALOG_TYPE_PRE_VERIFY == dialogType) {
            // The first listener only dismisses the confirm dialog and keeps the screen. The
            // second dismisses it and finishes the activity.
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
        } else if (DIALOG_TYPE_OTHER == dialogType) {
        }

        // This runs after the branch above, so a sourcePage of "ibApply" already counts as POI here
        // even when the extra held another card type.
        if (DIALOG_TYPE_PRE_VERIFY == dialogType) {
            if (POI_CARD_TYPE == cardType) {
                isFirstSuccess = true
            }
        }

        // Logs the final dialogType, sourcePage and cardType, after the branches above may have
        // forced cardType to POI.
        LogUtil2.debug(
            TAG,
            "POI , POR 进度  dialogType:" + dialogType + "  sourcePage:" + applyType + "   cardType" + cardType
        )
        // Registration comes last in onCreate and is undone in onDestroy. It lets
        // onEventMainThread receive LoginSuccessEvent.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters from EventBus and destroys both PDF web views. All three calls share one try
     * block, so an exception from unregister skips the two destroy calls, and the exception is
     * only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)

            binding?.webviewImageView?.destroy()
            binding?.webview2ImageView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because of its onEventMainThread name, EventBus delivers LoginSuccessEvent to this method on
     * the main thread. It opens attachmentUrl, which a shade click stored before the token check:
     * a PDF opens in WebActivity, and anything else opens in ImageViewAttachActivity.
     */
    fun onEventMainThread(loginSuccessEvent: LoginSuccessEvent) {
        if (attachmentUrl != null) {
            // Both sides are upper-cased with the default locale. For example, "proof.Pdf" becomes
            // "PROOF.PDF", ends with ".PDF" and goes to WebActivity.
            if (StringUtils2.fill(attachmentUrl).uppercase(Locale.getDefault())
                    .endsWith(".pdf".uppercase(Locale.getDefault()))
            ) {
                WebActivity.startWithUrl(
                    this, null, StringUtils2.fill(
                        attachmentUrl
                    )
                )
            } else {
                ImageViewAttachActivity.openImage(this, attachmentUrl, false)
            }
        }
    }

    /**
     * Must run before the first load, because the loads in onCreate use viewModel and their
     * results reach the screen only through these observers.
     */
    @SuppressLint("StringFormatInvalid")
    fun initViewModel() {
        // ViewModelProviders.of(this) returns the activity-scoped instance, which survives
        // configuration changes, so a recreated activity gets the same ProfileV2VM.
        viewModel = ViewModelProviders.of(this).get(ProfileV2VM::class.java)
        // These LiveData observers are tied to this activity's lifecycle. They fire on the main
        // thread only while the activity is started, and a newly registered observer receives the
        // last stored value, so a recreated activity binds the previous response again.
        viewModel.profileUploadInfoState.observe(this) { handleUploadInfoResponse(this, it) }
        viewModel.profileUrgentState.observe(this) { handleSubmitResponse(this, it) }
    }

    /**
     * Registers the listeners that do not depend on the loaded state. The PDF rows and the
     * reject-reason text get their listeners later, inside the bind branches.
     */
    private fun initView() {
        // btnSubmit goes to onClick, which branches on applyType, cardType and the fields of
        // accountInfo.
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.layoutAuditProcessView?.translateRemark?.setOnClickListener {
            onTranslationToggle(this, it)
        }
        binding?.tvReUpload?.setOnClickListener {
            onReUploadClicked(this, it)
        }
        binding?.imageView?.setOnClickListener {
            onImagePreviewClicked(this, it)
        }
        binding?.imageView2?.setOnClickListener {
            onImageZoomClicked(this, it)
        }

        // The PDF views carry the raw URL as their tag, which showAttachment sets. Both handlers
        // open that URL in WebActivity.
        binding?.webviewImageView?.setPdfClick {
            onFirstLinkClicked(this, it)
        }

        binding?.webview2ImageView?.setPdfClick {
            onSecondLinkClicked(this, it)
        }

    }

    /**
     * Binds the ibApply source. It previews the passport picture, or else the two card pictures,
     * and labels the three steps. Only status 6 changes the timeline; for any other status the
     * steps keep just their labels.
     */
    private fun bindOrderInfo(info: UploadInfo) {
        // A non-empty passportPic takes precedence over the card pictures, whatever cardType says.
        if(!StringUtils2.isEmpty(info.passportPic)){
            showAttachment(info.passportPic,binding?.imageView,binding?.webviewImageView)

        }else if(!StringUtils2.isEmpty(info.cardPic1)){
            showAttachment(info.cardPic1,binding?.imageView,binding?.webviewImageView)
            // rl2 is hidden first and shown only when cardPic2 is non-null. An empty cardPic2
            // still shows rl2, but showAttachment then leaves both inner views hidden.
            binding?.rl2?.setVisibility(View.GONE)
            val cardPic22 = info.cardPic2
            if (cardPic22 != null) {
                binding?.rl2?.setVisibility(View.VISIBLE)
                showAttachment(cardPic22,binding?.imageView2,binding?.webview2ImageView)
            }
        }else{
            binding?.rl2?.setVisibility(View.GONE)
        }
        binding?.layoutAuditProcessView?.firstOne?.setText(R.string.s13_207)
        binding?.layoutAuditProcessView?.secondOne?.setText(R.string.s11_182)
        binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_183)

        // Status 6 marks the third step as failed in red. The reason text starts with
        // cardFailReason and is replaced by passportFailReason when that one is non-empty.
        if(info.status==6){
            binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
            binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_186)
            binding?.layoutAuditProcessView?.thirdTwo?.setText(R.string.s11_187)
            val failReason = info.cardFailReason
            binding?.layoutAuditProcessView?.thirdThree?.text=  getString(R.string.s11_188, failReason)

            val failReason2 = info.passportFailReason
            if (StringUtils2.isNotEmpty(failReason2)) {
                binding?.layoutAuditProcessView?.thirdThree?.text=  getString(R.string.s11_188, failReason2)
            }

            // Upload and audit times use the fixed pattern "HH:mm dd-MM-yyyy", whereas bindIbInfo
            // and bindPorInfo use DateUtils.formatTime.
            val upTime = DateUtils.format(info.poiUploadTime,"HH:mm dd-MM-yyyy")
            val auditTime = DateUtils.format(info.poiAuditTime,"HH:mm dd-MM-yyyy")
            binding?.layoutAuditProcessView?.firstTwo?.text=upTime
            binding?.layoutAuditProcessView?.secondTwo?.text=auditTime


            // Enlarges the third step's icon to a 28dp square for the failure icon set below.
            val layoutParams = binding?.layoutAuditProcessView?.imageThree?.layoutParams
            layoutParams?.width = DensityUtils.dp2px(this, 28f)
            layoutParams?.height = DensityUtils.dp2px(this, 28f)
            binding?.layoutAuditProcessView?.imageThree?.layoutParams = layoutParams


            binding?.layoutAuditProcessView?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
            binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
            binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)


            // updateStatusViews(6, -1) writes s32_217 on both status labels with the red tint.
            updateStatusViews(info.status, -1)

            // Shows the submit frame with s11_185. In onClick, an ibApply screen with status 6
            // opens ProfileAct3 at step 3 with the ibApply entry, provided urgentStatus is not 1
            // and proofExire is not 1.
            binding?.framSubmit?.setVisibility(View.VISIBLE)
            binding?.btnSubmit?.setText(R.string.s11_185)

        }

    }


    private fun onFirstPoiConfirm(helper: BaseDialog2, which: Int) {
        AnalyticsUtils.logEvent2(this, "click_por_first_poi")
        AccountPorAct.startDefault(this)
        helper.dismiss()
        exitToHome()

    }

    private fun onFirstPoiLater(helper: BaseDialog2, which: Int) {
        AnalyticsUtils.logEvent2(this, "click_later_first_poi")
        helper.dismiss()
    }

    private fun onRegisterDialogConfirm(di: DialogInterface, view: View) {

        if (applyType == "register") {
            exitToHome()
        }
        di.dismiss()
    }

    /**
     * Binds the PoI document previews and the audit step views for the current audit status.
     */
    fun bindIbInfo(info: UploadInfo) {
        // Sets the previews and picture URLs first, then the default labels, and then lets one
        // branch chosen by resolveDisplayStatus restyle the shared step views. Values 1 to 5 each
        // pick a branch. Any other status leaves only the defaults set before the when.
        AnalyticsUtils.logEvent2(this, "show_poi_schedule")

        // Null when binding is null; every stepBinding call below then does nothing.
        val stepBinding = binding?.layoutAuditProcessView

        // Branches 4 and 5 may enlarge stepThree to 110dp, so its height is put back to wrap
        // content first in case a reload lands on another branch.
        stepBinding?.stepThree?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 显示证件信息
        if (info.cardType == 1 && !StringUtils2.isEmpty(info.passportPic)) { // 护照
            showAttachment(info.passportPic, binding?.imageView, binding?.webviewImageView)
        } else if (!StringUtils2.isEmpty(info.cardPic1)) {
            // rl2 is hidden and then shown again only if cardPic2 is non-null, as in
            // bindOrderInfo.
            showAttachment(info.cardPic1, binding?.imageView, binding?.webviewImageView)
            binding?.rl2?.visibility = View.GONE
            info.cardPic2?.let {
                binding?.rl2?.visibility = View.VISIBLE
                showAttachment(it, binding?.imageView2, binding?.webview2ImageView)
            }
        } else {
            binding?.rl2?.visibility = View.GONE
        }

        // These values feed firstPicUrl and secondPicUrl for the shade clicks. For cardType 1 only
        // bankName changes, so bankCard keeps the value from an earlier bind.
        if (info.cardType == 1) { // 护照
            bankName = info.passportPic
        } else {
            bankName = info.cardPic1
            bankCard = info.cardPic2
        }

        // 默认文本。
        stepBinding?.firstOne?.setText(R.string.s13_207)
        stepBinding?.secondOne?.setText(R.string.s11_182)
        stepBinding?.thirdOne?.setText(R.string.s13_208)

        // Turns the POI header on and the POR header off. Branch 3, and the inner expiry blocks of
        // branches 4 and 5, later hide both headers.
        binding?.llPoiTitle?.visibility = View.VISIBLE
        binding?.llPorTitle?.visibility = View.GONE
        // Assigned before the branches, because they read preVerifyDate, lineNum, finishVerifyTime
        // and expireTime from it.
        accountInfo2 = info.verifyModel

        // resolveDisplayStatus lets the expiry flags override the raw card or passport status.
        val status = resolveDisplayStatus(info)
        when (status) {
            // 待审核
            1 -> {
                // Pending review. Step two shows lineNum and the pre-verify date through s32_419,
                // step three stays grey, and the submit frame offers the button.
                LogUtil2.error(TAG, "poi 待审核 =" + status)
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime
                // secondTwo is hidden when the formatted audit time is empty. The accountInfo2
                // block below may still overwrite its text, but it does not change that
                // visibility.
                if (!StringUtils2.isNotEmpty(submitEndTime)) {
                    stepBinding?.secondTwo?.visibility = View.GONE
                } else {
                    stepBinding?.secondTwo?.visibility = View.VISIBLE
                }

                stepBinding?.secondOne?.setTextColor(resources.getColor(R.color.color_172346))
                stepBinding?.secondOne?.setText(R.string.s11_182)
                // NumberUtils.format(lineNum, "0") supplies the number, and preVerifyDate is
                // formatted with DateUtils.formatTime.
                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.preVerifyDate)
                    stepBinding?.secondTwo?.text = resources.getString(
                        R.string.s32_419, NumberUtils.format(it.lineNum, "0"), finishVerifyTime
                    )
                }
                //step 审核状态修改
                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.icon_manual_audit)
                stepBinding?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                stepBinding?.dashTwo?.setLineColor(ContextCompat.getColor(this, R.color.color_dfe4f8))

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_9096BB))
                stepBinding?.thirdOne?.setText(R.string.s11_183)
                // Of the five branches of bindIbInfo, this is the only one that leaves the submit
                // frame visible.
                binding?.framSubmit?.visibility = View.VISIBLE
                binding?.framSubmit?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                // An urgentStatus of 1 (urgent review available, as in onClick) selects s32_360. Any other
                // value selects s32_359.
                if (urgentStatusOn == info.urgentStatus) {
                    binding?.btnSubmit?.setText(R.string.s32_360)
                } else {
                    binding?.btnSubmit?.setText(R.string.s32_359)
                }

                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                // resetStepViews greys the labels and lines first. The calls after it colour steps
                // one and two as active and give line two the neutral colour, so step three reads
                // as not yet reached.
                resetStepViews()
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_CBD1EA_or_84888E
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                // No remark translation is offered while the review is pending.
                stepBinding?.translateRemark?.visibility = View.GONE
                binding?.llPoiTitle?.visibility = View.VISIBLE
                binding?.llPorTitle?.visibility = View.GONE

                stepBinding?.thirdOne?.visibility = View.VISIBLE
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))

                // The re-upload button is hidden while the review is pending.
                binding?.tvReUpload?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.fourOne?.visibility = View.VISIBLE

                binding?.viewComLine?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_D9DBEC_or_33363E
                    )
                )
                // The reject reason, passport tip and translation rows are hidden, since no
                // refusal exists in this state.
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.tvHintAuthProve?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.tvHintAuthProveText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.rl1?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.rl2?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)

                binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                binding?.tvProfileTwoStatus?.visibility = View.VISIBLE
                // updateStatusViews(1) gives both status labels s10_133 on a transparent
                // background.
                updateStatusViews(1)
                // The fourth step and its line belong to the expiry states, so they are hidden
                // here.
                stepBinding?.imageFour?.visibility = View.GONE
                stepBinding?.dashThree?.visibility = View.GONE
                stepBinding?.auditStepFour?.visibility = View.GONE
                stepBinding?.fourThree?.visibility = View.GONE
                // rltMarkTag is made visible only in this pending branch.
                binding?.rltMarkTag?.visibility = View.VISIBLE
            }

            // 审核成功
            2 -> {
                // Approved. All three steps are marked done, the PDF rows show s16_153, and the
                // shades over the previews open the full pictures after the token check.
                LogUtil2.error(TAG, "poi 审核成功 =" + status)
                stepBinding?.stepThree?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.thirdThree?.visibility = View.GONE

                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                stepBinding?.secondOne?.setText(R.string.s11_182)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                stepBinding?.thirdOne?.setText(R.string.s11_183)

                accountInfo2?.let {
                    val finishVerifyTime =
                        DateUtils.formatTime(this, it.finishVerifyTime)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                // updateStatusViews(2) with the default rejectType of -1 selects s11_313 and the
                // green tint.
                updateStatusViews(2)
                // With editMode set, the PDF rows call performClick on the shades instead of
                // starting ProfileAct3.
                editMode = true

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s16_153)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s16_153)
                binding?.llPdfSecond?.setOnClickListener(this)

                // attachmentUrl is stored first, so that a LoginSuccessEvent arriving later opens
                // the same picture in onEventMainThread. The token check itself is handed to
                // DialogUtils.handleTokenExpired with a LoginTokenCallbackEvent that carries the
                // URL.
                binding?.ivShade1?.setOnClickListener { view ->
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view)
                    AnalyticsUtils.logEvent2(this, "button_see_verified_poi")
                    setAttachmentUrl(firstPicUrl())
                    DialogUtils.handleTokenExpired(
                        this, "9999", null, null, LoginTokenCallbackEvent(7, firstPicUrl())
                    )
                }
                binding?.ivShade2?.setOnClickListener { view ->
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view)
                    AnalyticsUtils.logEvent2(this, "button_see_verified_poi")
                    setAttachmentUrl(secondPicUrl())
                    DialogUtils.handleTokenExpired(
                        this, "9999", null, null, LoginTokenCallbackEvent(7, secondPicUrl())
                    )
                }
                binding?.ivShade1?.visibility = View.VISIBLE
                binding?.ivShade2?.visibility = View.VISIBLE

                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                // The same reset as in the pending branch, except that line two also gets the
                // active colour, so all three steps read as reached.
                resetStepViews()
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.translateRemark?.visibility = View.GONE
                binding?.llPoiTitle?.visibility = View.VISIBLE
                binding?.llPorTitle?.visibility = View.GONE

                stepBinding?.thirdOne?.visibility = View.VISIBLE
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                binding?.tvReUpload?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.fourOne?.visibility = View.VISIBLE

                binding?.viewComLine?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_D9DBEC_or_33363E
                    )
                )
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.tvHintAuthProve?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.tvHintAuthProveText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.rl1?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.rl2?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)

                binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                binding?.tvProfileTwoStatus?.visibility = View.VISIBLE
                stepBinding?.imageFour?.visibility = View.GONE
                stepBinding?.dashThree?.visibility = View.GONE
                stepBinding?.auditStepFour?.visibility = View.GONE
                stepBinding?.fourThree?.visibility = View.GONE
                binding?.viewComLine?.visibility = View.VISIBLE
            }

            // 过期或审核失败
            3 -> {
                // Failed review. Fills the reason texts and sets up the translation row, then
                // hides the previews, headers and submit frame, leaving the timeline, the PDF rows
                // and the re-upload button.
                LogUtil2.error(TAG, "poi 过期咯!!! =" + status)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                stepBinding?.thirdOne?.setText(R.string.s11_186)

                stepBinding?.thirdTwo?.setText(R.string.s11_187)
                stepBinding?.thirdTwo?.setTextColor(resources.getColor(R.color.color_ff4164))
                val cardFailReason = info.cardFailReason
                stepBinding?.thirdThree?.text = getString(R.string.s10_138) + cardFailReason

                val passportFailReason = info.passportFailReason
                //审核失败原因
                stepBinding?.thirdThree?.text = getString(R.string.s10_138) + passportFailReason

                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTime)
                    stepBinding?.thirdFour?.visibility = View.VISIBLE
                    stepBinding?.thirdFour?.text = finishVerifyTime
                }

                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                // bindTranslationState below sets its own listener on tvRejectReason, and a view
                // keeps only its last listener, so onClick no longer receives this view once that
                // call has run.
                binding?.llRejectReason?.visibility = View.VISIBLE
                binding?.tvRejectReason?.setOnClickListener(this)

                binding?.llPassportTip?.isEnabled = false

                // The passport reason is used only for a passport-only upload (passportPic set,
                // cardPic1 empty) that has a reason; otherwise a non-empty cardFailReason is
                // shown. The cast requires the second child of llPassportTip to be a TextView.
                if (StringUtils2.isNotEmpty(info.passportPic) && StringUtils2.isEmpty(info.cardPic1) &&
                    StringUtils2.isNotEmpty(info.passportFailReason)
                ) {
                    binding?.llPassportTip?.visibility = View.VISIBLE
                    (binding?.llPassportTip?.getChildAt(1) as TextView).text =
                        info.passportFailReason
                } else if (StringUtils2.isNotEmpty(info.cardFailReason)) {
                    binding?.llPassportTip?.visibility = View.VISIBLE
                    (binding?.llPassportTip?.getChildAt(1) as TextView).text = info.cardFailReason
                }

                // Passing TRANSLATION_KEY limits the check to passport and card refusals. For a
                // language not starting with "en", this may open the translation at once.
                bindTranslationState(info, TRANSLATION_KEY)

                // On this POI screen the POR checks in onClick are skipped, so tapping a row opens
                // ProfileAct3 at step 3, unless editMode was set by an earlier approved bind.
                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // updateStatusViews(3) selects s11_186 with the red tint.
                updateStatusViews(3)

                // After the reset, lines one to three are all coloured active; only the icon and
                // labels of step three turn red.
                resetStepViews()
                stepBinding?.dashThree?.setDashGap(0f)
                stepBinding?.dashThree?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )

                stepBinding?.translateRemark?.visibility = View.VISIBLE

                // These hides undo several settings made earlier in this branch. The reject-reason
                // row, the passport tip, the submit frame and any translation row opened by
                // bindTranslationState all end up gone.
                binding?.llPoiTitle?.visibility = View.GONE
                binding?.llPorTitle?.visibility = View.GONE
                binding?.rl1?.visibility = View.GONE
                binding?.rl2?.visibility = View.GONE
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.framSubmit?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_F42855))
                stepBinding?.thirdTwo?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                stepBinding?.thirdThree?.setTextColor(resources.getColor(R.color.color_F42855))
                stepBinding?.thirdFour?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_f42855)

                // On a POI screen bindPorInfo never runs, so porState stays 1, and this button
                // reopens ProfileAct3 at step 3 with the reUpload flag.
                binding?.tvReUpload?.visibility = View.VISIBLE
                stepBinding?.thirdThree?.visibility = View.VISIBLE
                binding?.viewComLine?.visibility = View.GONE

                // The passport reason is applied last, so it wins when both reasons are set: with
                // a card reason and a passport reason both present, thirdThree and failReason hold
                // the passport one. When both are empty, failReason keeps its earlier value.
                if (StringUtils2.isNotEmpty(info.cardFailReason)) {
                    failReason = info.cardFailReason
                    stepBinding?.thirdThree?.text = getString(R.string.s10_138) + info.cardFailReason
                }
                if (StringUtils2.isNotEmpty(info.passportFailReason)) {
                    failReason = info.passportFailReason
                    stepBinding?.thirdThree?.text = getString(R.string.s10_138) + info.passportFailReason
                }
                reuploadFlag = 1
            }

            // 即将过期
            4 -> {
                // Expiring, reached through raw status 4 or an expiry flag of 1. The first three
                // steps are marked done, and when a flag equals 1 a fourth step shows the expiry
                // time and warning texts.
                LogUtil2.error(TAG, "poi 即将过期 =" + status)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTime)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // resolveDisplayStatus returns 4 from the flags only when a flag is 1 and neither
                // flag is 2. This test therefore fails only when the raw status itself was 4 with
                // no flag at 1, and then only the red label and the PDF rows appear.
                if (info.passportExire == 1 || info.cardExire == 1) {
                    LogUtil2.error(TAG, "passportPic 即将到期")
                    // stepThree grows to 110dp to make room for the fourth step that becomes
                    // visible below.
                    stepBinding?.stepThree?.layoutParams?.height =
                        DensityUtils.dp2px(this, 110f)
                    stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdThree?.visibility = View.GONE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE

                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_small)
                    stepBinding?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourOne?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_221)

                    stepBinding?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expireTime = DateUtils.formatTime(this, it.expireTime)
                        stepBinding?.fourTwo?.text = expireTime
                    }
                    stepBinding?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourThree?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_13)

                    // resetStepViews greys fourOne after it was set red above. The red is applied
                    // again near the end of this block, so the two calls must stay in this order.
                    resetStepViews()
                    stepBinding?.dashThree?.setDashGap(0f)
                    stepBinding?.dashThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.firstOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    stepBinding?.firstTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.dashOne?.setDashGap(0f)
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashTwo?.setDashGap(0f)
                    stepBinding?.dashTwo?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                    stepBinding?.secondOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondThree?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )

                    stepBinding?.translateRemark?.visibility = View.GONE

                    // The previews and headers are hidden, so the expiry timeline and the
                    // re-upload button take the screen.
                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE

                    stepBinding?.thirdOne?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE
                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    stepBinding?.thirdTwo?.visibility = View.GONE
                    stepBinding?.fourOne?.visibility = View.VISIBLE

                    binding?.llRejectReason?.visibility = View.GONE
                    binding?.llPassportTip?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llTranslationTxt?.visibility = View.GONE

                    stepBinding?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourThree?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourOne?.text = getString(R.string.s32_221)
                    stepBinding?.fourThree?.text = getString(R.string.s32_13)
                    stepBinding?.fourTwo?.visibility = View.VISIBLE
                    stepBinding?.fourThree?.visibility = View.VISIBLE
                    stepBinding?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                }
                // Set even when the inner block did not run.
                reuploadFlag = 1
            }

            // 已经过期
            5 -> {
                // Expired, reached through raw status 5 or an expiry flag of 2. The layout matches
                // the expiring branch but uses the s32_224 and s32_14 texts.
                LogUtil2.error(TAG, "poi 已经过期 =" + status)

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)

                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTime)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // updateStatusViews(2, 1) selects s32_221 with the red tint, the same arguments
                // bindPorInfo passes for proofExire 1.
                updateStatusViews(2, 1)

                // resolveDisplayStatus returns 5 whenever a flag is 2, so this test fails only
                // when the raw status itself was 5.
                if (info.passportExire == 2 || info.cardExire == 2) {
                    LogUtil2.error(TAG, "反正证件已经到期")
                    stepBinding?.stepThree?.layoutParams?.height =
                        DensityUtils.dp2px(this, 110f)
                    stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdThree?.visibility = View.GONE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE

                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    stepBinding?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourOne?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_224)

                    stepBinding?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expireTime = DateUtils.formatTime(this, it.expireTime)
                        stepBinding?.fourTwo?.text = expireTime
                    }
                    stepBinding?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourThree?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_14)

                    // As in branch 4, resetStepViews greys fourOne after it was set red, and the
                    // block sets the red again further down.
                    resetStepViews()
                    stepBinding?.dashThree?.setDashGap(0f)
                    stepBinding?.dashThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.firstOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    stepBinding?.firstTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.dashOne?.setDashGap(0f)
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashTwo?.setDashGap(0f)
                    stepBinding?.dashTwo?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                    stepBinding?.secondOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondThree?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )

                    stepBinding?.translateRemark?.visibility = View.GONE

                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE

                    stepBinding?.thirdOne?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE
                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    stepBinding?.thirdTwo?.visibility = View.GONE
                    stepBinding?.fourOne?.visibility = View.VISIBLE

                    binding?.llRejectReason?.visibility = View.GONE
                    binding?.llPassportTip?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llTranslationTxt?.visibility = View.GONE

                    stepBinding?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourThree?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourOne?.text = getString(R.string.s32_224)
                    stepBinding?.fourThree?.text = getString(R.string.s32_14)
                    stepBinding?.fourTwo?.visibility = View.VISIBLE
                    stepBinding?.fourThree?.visibility = View.VISIBLE
                    stepBinding?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                }
                reuploadFlag = 1
            }
        }
    }

    /**
     * Shows the uploaded proof documents and sets up the progress block and the
     * bottom actions according to the review status of [porDetail].
     */
    fun bindPorInfo(porDetail: UploadInfo) {
        // Binds the POR screen directly from proofStatus. resolveDisplayStatus is not used, and
        // expiry is read only through proofExire inside the approved branch. Values other than 1,
        // 2 and 3 only hide the status labels.
        AnalyticsUtils.logEvent2(this, "show_por_schedule")

        // The first proof picture is always passed; an empty value leaves both the image and the
        // PDF view hidden.
        showAttachment(porDetail.proofResidencePic, binding?.imageView, binding?.webviewImageView)
        bankName = porDetail.proofResidencePic
        // bankCard changes only when a second picture exists, so with a single picture it keeps
        // the value from an earlier bind.
        if (!StringUtils2.isEmpty(porDetail.proofResidencePic2)) {
            binding?.rl2?.visibility = View.VISIBLE
            showAttachment(porDetail.proofResidencePic2, binding?.imageView2, binding?.webview2ImageView)
            porDetail.proofResidencePic2?.let {
                bankCard = it
            }
        } else {
            binding?.rl2?.visibility = View.GONE
        }
        accountInfo2 = porDetail.verifyModel
        binding?.layoutAuditProcessView?.firstOne?.setText(R.string.s11_181)
        binding?.llPoiTitle?.visibility = View.GONE
        binding?.llPorTitle?.visibility = View.VISIBLE
        when (porDetail.proofStatus) {
            1 -> {
                // Resets stepThree to wrap content, undoing the 110dp that an expiring or expired
                // bind may have set.
                val porParams = binding?.layoutAuditProcessView?.stepThree?.layoutParams
                porParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                val porCreateTime = DateUtils.formatTime(this, porDetail.proofUploadTime)
                binding?.layoutAuditProcessView?.firstTwo?.text = porCreateTime
                binding?.layoutAuditProcessView?.secondOne?.setTextColor(resources.getColor(R.color.color_172346))
                binding?.layoutAuditProcessView?.secondOne?.setText(R.string.s11_182)

                // The same s32_419 text as the POI pending branch, except that lineNum goes
                // through NumberUtils.valueOrDefault.
                accountInfo2?.let {
                    val estimateTime = DateUtils.formatTime(this, it.preVerifyDate)
                    binding?.layoutAuditProcessView?.secondTwo?.text = resources.getString(
                        R.string.s32_419,
                        NumberUtils.valueOrDefault(it.lineNum, "0"),
                        estimateTime
                    )
                }
                binding?.layoutAuditProcessView?.secondThree?.visibility = View.GONE
                binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_183)

                binding?.layoutAuditProcessView?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.icon_manual_audit)
                binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                binding?.layoutAuditProcessView?.dashTwo?.setLineColor(ContextCompat.getColor(this, R.color.color_dfe4f8))

                // updateStatusViews runs with 1 here and again below with proofStatus, which is
                // also 1 in this branch.
                updateStatusViews(1)
                binding?.framSubmit?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                binding?.framSubmit?.visibility = View.VISIBLE
                // An urgentStatus of 1 selects s32_360 and anything else selects s32_359. onClick
                // sends the POR urgent request only in the first case.
                if (urgentStatusOn == porDetail.urgentStatus) {
                    binding?.btnSubmit?.setText(R.string.s32_360)
                } else {
                    binding?.btnSubmit?.setText(R.string.s32_359)
                }
                binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.GONE
                binding?.layoutAuditProcessView?.thirdThree?.visibility = View.GONE

                binding?.tvHintAuthProve?.text = getString(R.string.s32_86)
                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                // The same colouring as the POI pending branch: steps one and two active, line two
                // neutral.
                resetStepViews()
                binding?.layoutAuditProcessView?.firstOne?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.layoutAuditProcessView?.imageOne?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                binding?.layoutAuditProcessView?.firstTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.layoutAuditProcessView?.dashOne?.setDashGap(0f)
                binding?.layoutAuditProcessView?.dashOne?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                binding?.layoutAuditProcessView?.dashTwo?.setDashGap(0f)
                binding?.layoutAuditProcessView?.dashTwo?.setLineColor(ContextCompat.getColor(this, R.color.color_CBD1EA_or_84888E))
                binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                binding?.layoutAuditProcessView?.secondOne?.setTextColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                binding?.layoutAuditProcessView?.secondTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.layoutAuditProcessView?.secondThree?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.layoutAuditProcessView?.translateRemark?.visibility = View.GONE

                binding?.llPoiTitle?.visibility = View.VISIBLE
                binding?.llPorTitle?.visibility = View.GONE

                binding?.layoutAuditProcessView?.thirdOne?.visibility = View.VISIBLE
                binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))

                binding?.tvReUpload?.visibility = View.GONE
                binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.GONE
                binding?.layoutAuditProcessView?.fourOne?.visibility = View.VISIBLE
                binding?.viewComLine?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_D9DBEC_or_33363E
                    )
                )

                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.tvHintAuthProve?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.tvHintAuthProveText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.rl1?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.rl2?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                binding?.tvProfileTwoStatus?.visibility = View.VISIBLE

                updateStatusViews(porDetail.proofStatus)
                binding?.layoutAuditProcessView?.imageFour?.visibility = View.GONE
                binding?.layoutAuditProcessView?.dashThree?.visibility = View.GONE
                binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.GONE
                binding?.layoutAuditProcessView?.fourThree?.visibility = View.GONE
                // porState 2 makes tvReUpload open AccountPorAct instead of ProfileAct3.
                porState = 2
            }
            // Approved proof. A proofExire of 1 or 2 switches to the expiry timeline with a fourth
            // step; any other value shows the approved layout with shades.
            2 -> {
                val porParams = binding?.layoutAuditProcessView?.stepThree?.layoutParams
                porParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.layoutAuditProcessView?.thirdThree?.visibility = View.GONE

                val porCreateTime = DateUtils.formatTime(this, porDetail.proofUploadTime)
                binding?.layoutAuditProcessView?.firstTwo?.text = porCreateTime
                binding?.layoutAuditProcessView?.secondOne?.setText(R.string.s11_182)
                val time_audit = DateUtils.formatTime(this, porDetail.proofAuditTime)
                binding?.layoutAuditProcessView?.secondTwo?.text = time_audit

                binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_183)

                accountInfo2?.let {
                    val expire = DateUtils.formatTime(this, it.finishVerifyTime)
                    binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.thirdTwo?.text = expire
                }

                binding?.layoutAuditProcessView?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                // proofExire picks the label: 1 gives s32_221 and 2 gives s32_224, both in red,
                // and any other value gives s11_313 in green.
                updateStatusViews(porDetail.proofStatus, porDetail.proofExire)
                if (porDetail.proofExire == 1) {
                    binding?.tvOverdue?.visibility = View.VISIBLE
                    // The button text is set, but the submit frame is hidden further down. In
                    // onClick, a proofExire of 1 or 2 leads to AccountPorAct.startDefault, whether
                    // the tap comes from btnSubmit or from a PDF row.
                    binding?.btnSubmit?.setText(R.string.s11_185)
                    binding?.tvOverdue?.setText(R.string.s11_235)

                    val porParams = binding?.layoutAuditProcessView?.stepThree?.layoutParams
                    porParams?.height = DensityUtils.dp2px(this, 110f)
                    binding?.layoutAuditProcessView?.dashThree?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.layoutAuditProcessView?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.layoutAuditProcessView?.fourOne?.text = resources.getString(R.string.s32_221)
                    binding?.layoutAuditProcessView?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expire = DateUtils.formatTime(this, it.expireTime)
                        binding?.layoutAuditProcessView?.fourTwo?.text = expire
                    }
                    binding?.layoutAuditProcessView?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.layoutAuditProcessView?.fourThree?.text = resources.getString(R.string.s32_13)

                    binding?.llPdf?.visibility = View.VISIBLE
                    binding?.viewPdf?.setText(R.string.s32_83)
                    binding?.llPdf?.setOnClickListener(this)
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llPdfSecond?.visibility = View.VISIBLE
                    binding?.viewPdfSecond?.setText(R.string.s32_83)
                    binding?.llPdfSecond?.setOnClickListener(this)

                    binding?.rootView?.setBackgroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A))

                    // resetStepViews is followed by colouring all three lines as active; fourOne
                    // is set red again below.
                    resetStepViews()
                    binding?.layoutAuditProcessView?.dashThree?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashThree?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.firstOne?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.imageOne?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                    binding?.layoutAuditProcessView?.firstTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.dashOne?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashOne?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.dashOne?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.dashTwo?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashTwo?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.secondOne?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.secondTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.secondThree?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.translateRemark?.visibility = View.GONE

                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE

                    binding?.layoutAuditProcessView?.thirdOne?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.dashThree?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.fourOne?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.layoutAuditProcessView?.fourThree?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.layoutAuditProcessView?.fourOne?.text = getString(R.string.s32_221)
                    binding?.layoutAuditProcessView?.fourThree?.text = getString(R.string.s32_13)
                    binding?.layoutAuditProcessView?.fourTwo?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.fourThree?.visibility = View.VISIBLE

                    binding?.layoutAuditProcessView?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.viewComLine?.visibility = View.GONE
                    porState = 2
                } else if (porDetail.proofExire == 2) {
                    binding?.tvOverdue?.visibility = View.VISIBLE
                    binding?.btnSubmit?.setText(R.string.s11_185)
                    binding?.tvOverdue?.setText(R.string.s32_224)

                    val porParams = binding?.layoutAuditProcessView?.stepThree?.layoutParams
                    porParams?.height = DensityUtils.dp2px(this, 110f)
                    binding?.layoutAuditProcessView?.dashThree?.visibility = View.VISIBLE
                    val layoutParams = binding?.layoutAuditProcessView?.imageThree?.layoutParams

                    // Only the expired case shrinks imageThree to 14dp; the expiring case keeps
                    // its size.
                    layoutParams?.width = DensityUtils.dp2px(this, 14f)
                    layoutParams?.height = DensityUtils.dp2px(this, 14f)
                    binding?.layoutAuditProcessView?.imageThree?.layoutParams = layoutParams
                    binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.layoutAuditProcessView?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.layoutAuditProcessView?.fourOne?.text = resources.getString(R.string.s32_224)
                    binding?.layoutAuditProcessView?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expire = DateUtils.formatTime(this, it.expireTime)
                        binding?.layoutAuditProcessView?.fourTwo?.text = expire
                    }
                    binding?.layoutAuditProcessView?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.layoutAuditProcessView?.fourThree?.text = resources.getString(R.string.s32_14)

                    binding?.llPdf?.visibility = View.VISIBLE
                    binding?.viewPdf?.setText(R.string.s32_83)
                    binding?.llPdf?.setOnClickListener(this)
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llPdfSecond?.visibility = View.VISIBLE
                    binding?.viewPdfSecond?.setText(R.string.s32_83)
                    binding?.llPdfSecond?.setOnClickListener(this)

                    binding?.rootView?.setBackgroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A))

                    resetStepViews()
                    binding?.layoutAuditProcessView?.dashThree?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashThree?.setLineColor(ContextCompat.getColor(this,
                        R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.firstOne?.setTextColor(ContextCompat.getColor(this,
                        R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.imageOne?.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                    binding?.layoutAuditProcessView?.firstTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.dashOne?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashOne?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.dashOne?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.dashTwo?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashTwo?.setLineColor(ContextCompat.getColor(this,
                        R.color.color_3D56FF_or_327FFF))
                    binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.secondOne?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.secondTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.secondThree?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.translateRemark?.visibility = View.GONE

                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE

                    binding?.layoutAuditProcessView?.thirdOne?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.dashThree?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.fourOne?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.layoutAuditProcessView?.fourThree?.setTextColor(ContextCompat.getColor(this,
                        R.color.color_FF4164))
                    binding?.layoutAuditProcessView?.fourOne?.text = getString(R.string.s32_224)
                    binding?.layoutAuditProcessView?.fourThree?.text = getString(R.string.s32_14)
                    binding?.layoutAuditProcessView?.fourTwo?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.fourThree?.visibility = View.VISIBLE

                    binding?.layoutAuditProcessView?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.layoutAuditProcessView?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.viewComLine?.visibility = View.GONE
                    porState = 2
                } else {
                    // Like the approved POI branch, this path sets editMode; it leaves porState unchanged.
                    editMode = true
                    binding?.llPdf?.visibility = View.VISIBLE
                    binding?.viewPdf?.setText(R.string.s16_153)
                    binding?.llPdf?.setOnClickListener(this)
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llPdfSecond?.visibility = View.VISIBLE
                    binding?.viewPdfSecond?.setText(R.string.s16_153)
                    binding?.llPdfSecond?.setOnClickListener(this)

                    // The same shade handling as the approved POI branch, but with a POR analytics
                    // event.
                    binding?.ivShade1?.setOnClickListener {
                        ClickTracker.trackClick(it)
                        AnalyticsUtils.logEvent2(this, "button_see_verified_por")
                        setAttachmentUrl(firstPicUrl())
                        DialogUtils.handleTokenExpired(
                            this,
                            "9999",
                            null,
                            null,
                            LoginTokenCallbackEvent(7, firstPicUrl())
                        )
                    }
                    binding?.ivShade2?.setOnClickListener {
                        ClickTracker.trackClick(it)
                        AnalyticsUtils.logEvent2(this, "button_see_verified_por")
                        setAttachmentUrl(secondPicUrl())
                        DialogUtils.handleTokenExpired(
                            this,
                            "9999",
                            null,
                            null,
                            LoginTokenCallbackEvent(7, secondPicUrl())
                        )
                    }
                    binding?.ivShade1?.visibility = View.VISIBLE
                    binding?.ivShade2?.visibility = View.VISIBLE
                    // The same colouring as the approved POI branch: every step and both lower
                    // lines active, and the fourth step hidden below.
                    resetStepViews()
                    binding?.layoutAuditProcessView?.firstOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.layoutAuditProcessView?.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    binding?.layoutAuditProcessView?.firstTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.layoutAuditProcessView?.dashOne?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.layoutAuditProcessView?.dashTwo?.setDashGap(0f)
                    binding?.layoutAuditProcessView?.dashTwo?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.secondOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.layoutAuditProcessView?.secondTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.layoutAuditProcessView?.secondThree?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.layoutAuditProcessView?.translateRemark?.visibility = View.GONE

                    // The approved proof keeps the POR header, while the expiry and failed
                    // branches hide both headers.
                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.VISIBLE

                    binding?.layoutAuditProcessView?.thirdOne?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.layoutAuditProcessView?.thirdTwo?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.fourOne?.visibility = View.VISIBLE
                    binding?.viewComLine?.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_D9DBEC_or_33363E
                        )
                    )

                    binding?.llRejectReason?.visibility = View.GONE
                    binding?.llPassportTip?.visibility = View.GONE
                    binding?.llTranslationTxt?.visibility = View.GONE
                    binding?.tvHintAuthProve?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    binding?.tvHintAuthProveText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                    binding?.rl1?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                    binding?.rl2?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                    binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                    binding?.tvProfileTwoStatus?.visibility = View.VISIBLE

                    binding?.layoutAuditProcessView?.imageFour?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.dashThree?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.auditStepFour?.visibility = View.GONE
                    binding?.layoutAuditProcessView?.fourThree?.visibility = View.GONE
                    binding?.viewComLine?.visibility = View.VISIBLE
                }
            }
            // Failed proof. Shows the reason and sets up translation with STATE_SUBMITTED, then
            // hides the previews, headers, submit frame and reason rows, leaving the timeline and
            // the re-upload button.
            3 -> {
                val porCreateTime = DateUtils.formatTime(this, porDetail.proofUploadTime)
                binding?.layoutAuditProcessView?.firstTwo?.text = porCreateTime
                binding?.layoutAuditProcessView?.secondOne?.setText(R.string.s11_182)

                val time_audit = DateUtils.formatTime(this, porDetail.proofAuditTime)
                binding?.layoutAuditProcessView?.secondTwo?.text = time_audit

                binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_186)
                binding?.layoutAuditProcessView?.thirdTwo?.setText(R.string.s11_187)

                binding?.layoutAuditProcessView?.imageThree?.layoutParams

                binding?.layoutAuditProcessView?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                updateStatusViews(3)
                binding?.framSubmit?.visibility = View.VISIBLE
                binding?.btnSubmit?.setText(R.string.s11_185)
                binding?.layoutAuditProcessView?.thirdTwo?.setText(R.string.s11_187)
                binding?.layoutAuditProcessView?.thirdTwo?.setTextColor(resources.getColor(R.color.color_ff4164))

                porDetail.proofFailReason
                // thirdThree first gets only the s11_138 text. The proofFailReason block near the
                // end replaces it with s10_138 plus the reason whenever the reason is non-null.
                binding?.layoutAuditProcessView?.thirdThree?.text = getString(R.string.s11_138)

                binding?.layoutAuditProcessView?.thirdThree?.setTextColor(resources.getColor(R.color.color_ff4164))

                accountInfo2?.let {
                    val time_line = DateUtils.formatTime(this, it.finishVerifyTime)
                    binding?.layoutAuditProcessView?.thirdFour?.visibility = View.VISIBLE
                    binding?.layoutAuditProcessView?.thirdFour?.text = time_line
                }
                // bindTranslationState replaces this listener two steps later.
                binding?.llRejectReason?.visibility = View.VISIBLE
                binding?.tvRejectReason?.setOnClickListener(this)
                binding?.llPassportTip?.isEnabled = false

                // The passport tip row is reused to show the proof reason; the cast requires its
                // second child to be a TextView.
                if (StringUtils2.isNotEmpty(porDetail.proofFailReason)) {
                    binding?.llPassportTip?.visibility = View.VISIBLE
                    (binding?.llPassportTip?.getChildAt(1) as TextView).text = porDetail.proofFailReason
                }

                // STATE_SUBMITTED makes proofFailReason count as a refusal, and it takes
                // precedence in the text sent for translation.
                bindTranslationState(porDetail, STATE_SUBMITTED)

                binding?.tvHintAuthProve?.text = getString(R.string.s32_86)
                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                resetStepViews()
                binding?.layoutAuditProcessView?.dashThree?.setDashGap(0f)
                binding?.layoutAuditProcessView?.dashThree?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.layoutAuditProcessView?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.layoutAuditProcessView?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                binding?.layoutAuditProcessView?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.layoutAuditProcessView?.dashOne?.setDashGap(0f)
                binding?.layoutAuditProcessView?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.layoutAuditProcessView?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.layoutAuditProcessView?.dashTwo?.setDashGap(0f)
                binding?.layoutAuditProcessView?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                binding?.layoutAuditProcessView?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.layoutAuditProcessView?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.layoutAuditProcessView?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.layoutAuditProcessView?.translateRemark?.visibility = View.VISIBLE

                binding?.llPoiTitle?.visibility = View.GONE
                binding?.llPorTitle?.visibility = View.GONE
                binding?.rl1?.visibility = View.GONE
                binding?.rl2?.visibility = View.GONE
                binding?.framSubmit?.visibility = View.GONE
                binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_F42855))
                binding?.layoutAuditProcessView?.thirdTwo?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.layoutAuditProcessView?.thirdThree?.setTextColor(resources.getColor(R.color.color_F42855))
                binding?.layoutAuditProcessView?.thirdThree?.visibility = View.VISIBLE
                binding?.layoutAuditProcessView?.thirdFour?.visibility = View.GONE
                binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_f42855)
                binding?.tvReUpload?.visibility = View.VISIBLE
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.viewComLine?.visibility = View.GONE

                // Unlike the POI branch, a non-null but empty reason is still written and stored
                // in failReason. A null reason leaves both unchanged.
                val proofFailReason = porDetail.proofFailReason
                proofFailReason?.let {
                    binding?.layoutAuditProcessView?.thirdThree?.text =
                        getString(R.string.s10_138) + it
                    failReason = it
                }
                porState = 2
            }
            else -> {
                // Any other proofStatus only hides the two status labels. Everything else keeps
                // what the lines before the when set.
                binding?.tvProfileOneStatus?.visibility = View.GONE
                binding?.tvProfileTwoStatus?.visibility = View.GONE
            }
        }
    }

    /**
     * Writes one text and one tinted, bottom-rounded background to both status labels, and
     * rejectType matters only for status 2. For example, (2, 2) gives s32_224 on the red tint, (2,
     * -1) gives s11_313 on the green tint, and an unmapped status such as 4 gives an empty text on
     * a transparent tint.
     */
    private fun updateStatusViews(status: Int, rejectType: Int = -1) {
        val text: String
        when (status) {
            1 -> text = resources.getString(R.string.s10_133)
            2 -> {
                text = when (rejectType) {
                    1 -> resources.getString(R.string.s32_221)
                    2 -> resources.getString(R.string.s32_224)
                    else -> resources.getString(R.string.s11_313)
                }
            }

            3 -> text = resources.getString(R.string.s11_186)
            6 -> text = resources.getString(R.string.s32_217)
            else -> text = ""
        }

        val drawable: Drawable?
        when (status) {
            1 -> drawable =
                ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, com.netease.nim.uikit.R.color.transparent)

            2 -> when (rejectType) {
                1 -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

                2 -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

                else -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_00C076_80)
            }

            3, 6 -> drawable =
                ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

            else ->
                drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, com.netease.nim.uikit.R.color.transparent)
        }

        binding?.tvProfileOneStatus?.text=(text)
        binding?.tvProfileTwoStatus?.text = (text)
        binding?.tvProfileOneStatus?.background = drawable
        binding?.tvProfileTwoStatus?.background = drawable
    }

    /**
     * When guideRequired is set, GuideVerificationAccountAct is finished by class name before the
     * normal back handling.
     */
    override fun onBackAction() {
        if (guideRequired) {
            BaseActivity.finishActivityByClassName(GuideVerificationAccountAct::class.java.name)
        }
        super.onBackAction()
    }

    /**
     * A cardType of 1 reads cardStatus, and any other or null cardType reads passportStatus. The
     * expiry flags then override the result: any flag equal to 1 gives 4, and any flag equal to 2
     * gives 5.
     */
    fun resolveDisplayStatus(uploadInfoObj: UploadInfo): Int {
        var status: Int
        if (uploadInfoObj.cardType != null) {
            if (uploadInfoObj.cardType == 1) {
                status = uploadInfoObj.cardStatus
            } else {
                status = uploadInfoObj.passportStatus
            }
        } else {
            status = uploadInfoObj.passportStatus
        }

        //证件过期状态优先
        if (uploadInfoObj.passportExire == 1 || uploadInfoObj.cardExire == 1) {
            status = 4
        }
        // This test runs after the test for 1, so 2 wins when both values appear; for example,
        // cardExire 1 with passportExire 2 returns 5.
        if (uploadInfoObj.passportExire == 2 || uploadInfoObj.cardExire == 2) {
            status = 5
        }
        return status
    }


    /**
     * Handles btnSubmit and the two PDF rows; tvRejectReason and the shades have their own
     * listeners by the time they are tapped. Every action needs a loaded accountInfo, except the
     * editMode paths of the PDF rows.
     */
    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        when (view?.id) {
            R.id.btn_submit -> {
                // ibApply screens try these in order and stop at the first match: urgent review,
                // then re-upload when proofExire is 1, then the profile flow when status is 6.
                if (applyType != null && applyType == "ibApply") {
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus) {
                        val params = java.util.HashMap<String, String>()
                        // The urgent request type is "06" for POI paths and "02" for POR.
                        params["type"] =URGENT_TYPE_POI
                        viewModel.profileUrgent(params)
                        AnalyticsUtils.logEvent2(view.context, "urgent_review_account_verification")

                    } else if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        // AccountPorAct gets the re-upload value "1" here, while the POR paths
                        // below use startDefault.
                        AccountPorAct.startWithReUpload(this, "1")
                        finish()
                    } else if (accountInfo != null && accountInfo!!.status == 6) {
                        AnalyticsUtils.logEvent2(
                            view.context,
                            "upload_again_verification_progress_apply_global_partner_me"
                        )
                        ProfileAct3.openWithEntry(this, 3, "ibApply")
                    }

                } else if (cardType == POI_CARD_TYPE) {
                    // A POI screen offers only the urgent request; without an urgentStatus of 1
                    // the button does nothing.
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus) {
                        //埋点
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_urge_audit_dialog")
                        val paramsUp = HashMap<String, String>()
                        paramsUp["type"] = URGENT_TYPE_POI
                        viewModel.profileUrgent(paramsUp)
                    }
                } else {
                    // On POR screens urgent review comes first. Otherwise an expiring, expired or
                    // failed proof re-opens AccountPorAct and closes this screen.
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus) {
                        //加急审核...
                        val paramsUp = java.util.HashMap<String, String>()
                        paramsUp["type"] = URGENT_TYPE_POR
                        viewModel.profileUrgent(paramsUp)

                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_urge_audit_dialog")
                        AnalyticsUtils.logEvent2(view.context, "urgent_review_account_verification")

                    } else if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AccountPorAct.startDefault(this)
                        finish()
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AccountPorAct.startDefault(this)
                        finish()
                    } else if (accountInfo != null && accountInfo!!.proofStatus == 3) {
                        AccountPorAct.startDefault(this)
                        finish()
                    }
                }
            }

            // On a POR screen, an expiring, expired or failed proof sends the tap to AccountPorAct
            // and returns. A null cardType does not count as POR here, even though onCreate loaded
            // POR info for it, so such a tap goes straight to the editMode test.
            R.id.ll_pdf -> {
                if (cardType == POR_CARD_TYPE) {
                    if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    } else if (accountInfo != null && accountInfo!!.proofStatus == 3) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    }
                }
                // When editMode is set, the tap forwards to the first shade's listener, which
                // stores the picture URL and starts the token check. Otherwise ProfileAct3 opens
                // at step 3 with the mePage entry and this screen closes.
                if (editMode) {
                    binding?.ivShade1?.performClick()
                } else {
                    AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_update_dialog")
                    ProfileAct3.openWithEntry(this, 3, "mePage")
                    finish()
                }
            }

            // Follows the same rules as the first row, forwarding to the second shade.
            R.id.ll_pdf_second -> {
                if (cardType == POR_CARD_TYPE) {
                    if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    } else if (accountInfo != null && accountInfo!!.proofStatus == 3) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.startDefault(this)
                        finish()
                        return
                    }
                }

                if (editMode) {
                    binding?.ivShade2?.performClick()
                } else {
                    AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_update_dialog")
                    ProfileAct3.openWithEntry(this, 3, "mePage")
                    finish()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Dismisses the urgent-review result dialog. The analytics event is sent only when the
     * activity's cardType equals the POI value, and view is not read.
     */
    fun onKnowAuditClicked(act: AccountPorCompletedAct,dialog: DialogInterface,view: View) {
        dialog.dismiss()
        if(act.cardType == CARD_TYPE_IB){
            AnalyticsUtils.logEvent2(act,"click_know_audit_poi_dialog")
        }
    }

    /**
     * The three refusal flags are computed once per call and captured by the tvRejectReason
     * listener, so a later bind replaces both the flags and the listener. A null accountInfo skips
     * everything and leaves the earlier listeners and rows in place.
     */
    private fun bindTranslationState(accountInfo: UploadInfo?, state: String?) {
        accountInfo?.let { account ->
            val isPassportRefuse = account.passportStatus == 3 && StringUtils2.isValid(account.passportFailReason)
            val isPoiRefuse = account.cardStatus == 3 && StringUtils2.isValid(account.cardFailReason)
            //提交POR，审核失败
            val isFailProSubmit = state == STATE_SUBMITTED && StringUtils2.isValid(account.proofFailReason)

            // Opening the translation shows the translation row, hides the button and sends the
            // chosen reason to TextUtil.translate.
            binding?.tvRejectReason?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    binding?.llTranslationTxt?.visibility = View.VISIBLE
                    binding?.tvRejectReason?.visibility = View.INVISIBLE

                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_translation_btn")
                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_translation_show")
                    // A card refusal takes precedence over a passport refusal, and an empty text
                    // is used when neither applies.
                    var tt =
                        if(isPoiRefuse){
                            account.cardFailReason
                        }else if(isPassportRefuse){
                            account.passportFailReason
                        }else{
                            ""
                        }
                    // A POR refusal under STATE_SUBMITTED overrides both. For example, a refused
                    // card together with a failed proof sends the proof reason.
                    tt= if(isFailProSubmit){
                        account.proofFailReason
                    }else{
                        tt
                    }

                    TextUtil.translate(tt,AuditFailureCallback(this@AccountPorCompletedAct))
                }
            })

            // Any of the three refusals shows the reason row. An expiry flag of 1 or 2 switches
            // the label to s6_381 and hides the translate button; otherwise the label is s10_138
            // and the button is shown.
            if(isPassportRefuse || isPoiRefuse || isFailProSubmit){
                binding?.llRejectReason?.visibility = View.VISIBLE

                if(
                    account.cardExire == 1
                    || account.passportExire == 1
                ){
                    binding?.labelRejectReason?.text = resources.getString(R.string.s6_381)
                    binding?.tvRejectReason?.visibility = View.INVISIBLE
                }else if(account.cardExire == 2 || account.passportExire == 2 ){
                    binding?.labelRejectReason?.text = resources.getString(R.string.s6_381)
                    binding?.tvRejectReason?.visibility = View.INVISIBLE

                }else {
                    binding?.labelRejectReason?.text = resources.getString(R.string.s10_138)
                    binding?.tvRejectReason?.visibility = View.VISIBLE

                }

                //显示翻译按钮，英文下隐藏
                var languge = LanguageUtils2.getCacheLC(BaseActivity.getTopActivity())
                // Every valid cached code except "zh-TW" is cut to the part before the first dash,
                // so "pt-BR" becomes "pt", while "zh-TW" stays whole.
                if(StringUtils2.isValid(languge) && languge!= "zh-TW"){
                    val languages: List<String> = languge!!.split("-".toRegex())
                    languge = languages[0]
                }
                LogUtil2.error(TAG40,"当前语言是=:"+languge)
                // A code starting with "en" hides the translate controls. Any other code calls
                // performClick on tvRejectReason, which runs the listener set above and opens the
                // translation at once, even when the button was just made invisible; the listener
                // must therefore be set before this call.
                if(languge.startsWith("en")){
                    binding?.tvRejectReason?.visibility = View.INVISIBLE
                    binding?.llTranslationTxt?.visibility = View.GONE

                }else{
                    //默认显示翻译
                    binding?.tvRejectReason?.performClick()
                }

            }else{
                // Without a refusal, the reason and translation rows are hidden.
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
            }

            // Closing the translation hides its row and shows the translate button again, so the
            // user can reopen the translation through the listener above.
            binding?.tvCloseTranslation?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    binding?.llTranslationTxt?.visibility = View.GONE
                    binding?.tvRejectReason?.visibility = View.VISIBLE
                    AnalyticsUtils.logEvent2(this@AccountPorCompletedAct,"account_verification_less_btn")
                }
            })
        }

    }

    /**
     * Handles taps on the first PDF view. Its tag is the URL that showAttachment stored, and
     * without a String tag accepted by StringUtils2.isValid the tap does nothing.
     */
    private fun onFirstLinkClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() is String && StringUtils2.isValid((view.getTag().toString()))) {

            WebActivity.startWithUrl(
                act,
                null,
                StringUtils2.fill(view.getTag().toString())
            )
        }
    }

    /**
     * Same as onFirstLinkClicked, for the second PDF view.
     */
    private fun onSecondLinkClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() is String && StringUtils2.isValid((view.getTag().toString()))) {

            WebActivity.startWithUrl(
                act,
                null,
                StringUtils2.fill(view.getTag().toString())
            )
        }
    }

    /**
     * Toggles the third step's remark. When translateOnToggle is true, it asks TextUtil.translate
     * to translate auditRemark. Otherwise it restores s10_138 plus the original remark, puts
     * s32_442 on the toggle and sets the flag back to true.
     */
    private fun onTranslationToggle(act: AccountPorCompletedAct, view: View) {

        if(act.translateOnToggle){
            TextUtil.translate(StringUtils2.fill(act.auditRemark),ReviewResultCallback(act))
        }else{
            act.binding?.layoutAuditProcessView?.thirdThree?.text= act.getString(R.string.s10_138)+ StringUtils2.fill(act.auditRemark)
            act.binding?.layoutAuditProcessView?.translateRemark?.text= act.getString(R.string.s32_442)
            act.translateOnToggle = true
        }
    }

    /**
     * Does nothing until accountInfo is loaded. The destination depends on porState rather than on
     * cardType.
     */
    private fun onReUploadClicked(act: AccountPorCompletedAct, view: View) {

        if (act.accountInfo != null) {

            // porState 1 (no residence proof bound) reopens the profile flow at step 3 with the
            // reUpload flag; 2 (bindPorInfo showed one) opens the POR upload screen.
            if(act.porState == 1){
                val bundle = Bundle()
                bundle.putString("reUpload", "1")
                ProfileAct3.openWithEntryBundle(act, 3, "mePage", bundle)
            }else{
                AccountPorAct.startDefault(act)
            }

            // finish is scheduled 600 ms later through ThreadUtil.runDelayed instead of running
            // right after the new screen is started.
            ThreadUtil.runDelayed({
                act.finish()
            }, 600)
        }
    }

    /**
     * The tag is the filled image URL that showAttachment set, and the viewer receives a one-item
     * list opened at index 0. A null or invalid tag does nothing.
     */
    private fun onImagePreviewClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() != null && StringUtils2.isValid(view.getTag().toString())) {

            val viewList = java.util.ArrayList<String>()
            viewList.add(StringUtils2.fill(view.getTag().toString()))
            ImageViewAttachActivity2.start(act, viewList, 0)
        }
    }

    /**
     * Same as onImagePreviewClicked, for the second image.
     */
    private fun onImageZoomClicked(act: AccountPorCompletedAct, view: View) {

        if (view.getTag() != null && StringUtils2.isValid(view.getTag().toString())) {

            val viewList = java.util.ArrayList<String>()
            viewList.add(StringUtils2.fill(view.getTag().toString()))
            ImageViewAttachActivity2.start(act, viewList, 0)
        }
    }

    /**
     * Shows a document either as a PDF in wbPdf or as an image in imageView, and sets the tag that
     * the click handlers read.
     */
    private fun showAttachment(url: String?, imageView: ImageView?, wbPdf: PdfWebViewRoundClick?) {
        // If either view is missing, nothing changes, not even visibility.
        if (wbPdf == null || imageView == null) return
        // Both views are hidden first, so at most one ends up visible, and an empty URL leaves
        // both hidden.
        wbPdf.visibility = View.GONE
        imageView.visibility = View.GONE
        if (TextUtils.isEmpty(url)) return
        val fileUrl = StringUtils2.fill(url)
        // lowerUrl holds the upper-cased URL. For example, "doc/proof.pdf" becomes "DOC/PROOF.PDF"
        // and matches the upper-cased suffix.
        val lowerUrl: String = fileUrl.uppercase(Locale.getDefault())
        if (lowerUrl.endsWith(PDF_SUFFIX.uppercase(Locale.getDefault()))) {
            wbPdf.visibility = View.VISIBLE
            // The PDF view keeps the raw url as both its PDF address and its tag, then loads the
            // bundled asset page pdf.html.
            wbPdf.setPdfUrl(url)
            wbPdf.tag = url
            wbPdf.loadUrl("file:///android_asset/pdf/pdf.html")
        } else {
            imageView.visibility = View.VISIBLE
            // Images are loaded through GlideLoader with the filled URL, and the same filled URL
            // becomes the tag.
            GlideLoader.getInstance()
                .loadDefault(this, StringUtils2.fill(url), imageView)
            imageView.tag = StringUtils2.fill(url)
        }
    }

    private fun resubmit(act: AccountPorCompletedAct){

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

    /**
     * Only the shade listeners call this, right before the token check.
     */
    private fun setAttachmentUrl(url: String) {
        attachmentUrl = url
    }

    /**
     * The first document picture of the last bind (ID card front, passport or first proof page).
     */
    private fun firstPicUrl(): String = bankName

    /**
     * The second document picture of the last bind (ID card back or second proof page).
     */
    private fun secondPicUrl(): String = bankCard

    /**
     * Puts the audit steps back to their neutral look before a status branch colours them.
     */
    private fun resetStepViews() {
        // Without a binding the reset is skipped. It recolours only the four first-line labels and
        // the three dashes; dash gaps, icons and the other labels are left for the caller to set
        // afterwards.
        val stepBinding = binding?.layoutAuditProcessView ?: return
        val neutral = ContextCompat.getColor(this, R.color.color_9096BB_or_84888E)
        stepBinding.firstOne.setTextColor(neutral)
        stepBinding.secondOne.setTextColor(neutral)
        stepBinding.thirdOne.setTextColor(neutral)
        stepBinding.fourOne.setTextColor(neutral)
        val lineColor = ContextCompat.getColor(this, R.color.color_CBD1EA_or_84888E)
        stepBinding.dashOne.setLineColor(lineColor)
        stepBinding.dashTwo.setLineColor(lineColor)
        stepBinding.dashThree.setLineColor(lineColor)
    }
}
