/*
 * Shows the review result of one uploaded bank card: it loads the card's detail through
 * CardAuthViewModel and redraws a step-by-step progress view based on the returned status code.
 * onCreate reads the intent extras, subscribes to the detail LiveData and then asks for the
 * detail; each response goes through onAuthDetailResponse, which hides every status view first and
 * then shows only the views for that status. Card images open as pictures or as PDFs in web views.
 * Tapping an image stores a preview config, and the viewer only opens later, when a
 * LoginSuccessEvent arrives. A one-shot dialog, controlled by preVerifyDate and showFirstAuthFlag,
 * can follow a load or a PreVerifyDateEvent.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.events.PreVerifyDateEvent
import com.brilaria.xtrendlite.moudle.profile.events.UrlPagerConfig
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker
import com.brilaria.xtrendlite.moudle.profile.vm.CardAuthViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import app.model.CardDetail
import app.binding.BankCardAuthResultBinding
import app.prefs.LogUtil2
import de.greenrobot.event.EventBus

/**
 * Registered on the default EventBus from onCreate to onDestroy, so the two onEventMainThread
 * overloads get PreVerifyDateEvent and LoginSuccessEvent posts while the screen exists.
 */
class BankCardAuthResultAct : BaseActivity(), View.OnClickListener {
    companion object {
        const val LOG_TAG  = "BankCardAuthResultAct"
        const val CARD_NUMBER_EXTRA = "card_number"
        const val SHOW_FIRST_AUTH_FLAG_EXTRA = "show_first_auth_flag"
        const val PRE_VERIFY_DATE_EXTRA = "pre_verify_date"
        const val CARD_NUMBER_SHOW_EXTRA = "card_number_show"
        /**
         * Matched anywhere in a URL, not only at its end, and without regard to letter case. For
         * example, "x.pdf?sig=1" is still treated as a PDF.
         */
        const val PDF_SUFFIX = ".pdf"

        /**
         * Passes no verify date and no flag, so preVerifyDate stays 0 and showAuthSuccessDialog
         * never opens the dialog for a screen started this way.
         */
        fun start(activity: Activity, cardNumberShow: String, cardNumber: String) {
            val intent = Intent(activity, BankCardAuthResultAct::class.java)
            intent.putExtra(CARD_NUMBER_EXTRA, cardNumber)
            intent.putExtra(CARD_NUMBER_SHOW_EXTRA, StringUtils2.fill(cardNumberShow))
            activity.startActivity(intent)
        }

        /**
         * A positive preVerifyDate together with showFirstAuthFlag = true makes the first
         * successful detail response show the dialog once. A zero or negative date means no
         * dialog, whatever the flag says.
         */
        fun startWithVerifyDate(
            activity: Activity,
            cardNumberShow: String,
            cardNumber: String,
            preVerifyDate: Long,
            showFirstAuthFlag: Boolean
        ) {
            val intent = Intent(activity, BankCardAuthResultAct::class.java)
            intent.putExtra(CARD_NUMBER_SHOW_EXTRA, StringUtils2.fill(cardNumberShow))
            intent.putExtra(CARD_NUMBER_EXTRA, cardNumber)
            intent.putExtra(PRE_VERIFY_DATE_EXTRA, preVerifyDate)
            intent.putExtra(SHOW_FIRST_AUTH_FLAG_EXTRA, showFirstAuthFlag)
            activity.startActivity(intent)
        }
    }

    /**
     * Created in onCreate before anything else uses it. Every later access is null-safe, so view
     * updates after a failed inflate do nothing instead of throwing.
     */
    var binding: BankCardAuthResultBinding? = null

    /**
     * Created lazily from the activity scope on first use, which is observeAuthDetail inside
     * onCreate.
     */
    val viewModel: CardAuthViewModel by lazy {
        ViewModelProviders.of(this).get(
            CardAuthViewModel::class.java)
    }

    var cardNumber: String? = null
    var cardNumberShow: String? = null
    /**
     * A timestamp passed to DateUtils.formatDate for the dialog text. Zero means no dialog can be
     * shown.
     */
    private var preVerifyDate: Long = 0

    /**
     * One-shot switch. showAuthSuccessDialog clears it after showing, and onBankCardAuthEvent sets
     * it again.
     */
    private var showFirstAuthFlag: Boolean = false
    /**
     * Remembers the most recent preview request, so the LoginSuccessEvent handler can later open
     * the viewer with the same URLs and start index.
     */
    private var imagePreviewParams: UrlPagerConfig? = null

    /**
     * The last successful response. The re-upload tracking, the remark toggle and every status
     * branch read from it.
     */
    internal var authDetail: CardDetail? = null

    /**
     * Order matters here: the observer is attached before any load is started. As a result, a
     * response is never posted to LiveData while nothing is watching it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BankCardAuthResultBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(getString(R.string.s32_448))

        // initView only sets scrollbar and scroll-container flags, so it does not depend on the
        // extras that are read next.
        initView()
        readIntentExtras()
        observeAuthDetail()
        bindClickListeners()

        // Registration happens before the first load, so a PreVerifyDateEvent posted while the
        // request is running still reaches this screen.
        EventBus.getDefault().register(this)

        if (viewModel != null) {
            LogUtil2.debug(LOG_TAG, "loadAuthGetCcDetail")
            showLoadingDelayed()

            // This reads the flag from the intent itself, not from the showFirstAuthFlag field.
            // Either path calls the same loadCardDetail. The two differ only in whether the call
            // runs at once or later in the message queue.
            if (intent != null && intent.getBooleanExtra(SHOW_FIRST_AUTH_FLAG_EXTRA, false)) {
                // 使用title的post方法延后请求
                binding?.tvTitleResult?.post {
                    reloadAuthDetail()
                }
            } else {
                viewModel.loadCardDetail(StringUtils2.fill(cardNumber))
            }
        }
    }

    /**
     * Both PDF web views are destroyed here whether or not they were ever shown, and the event
     * subscription ends at the same point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding?.webviewPositiveResource?.destroy()
        binding?.webviewBackResource?.destroy()
    }

    /**
     * Each field changes only if its extra is present, so missing extras leave the defaults: null
     * strings, 0 for the date and false for the flag.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra(CARD_NUMBER_EXTRA)) {
            cardNumber = intent.getStringExtra(CARD_NUMBER_EXTRA)
        }

        if (intent.hasExtra(CARD_NUMBER_SHOW_EXTRA)) {
            cardNumberShow = intent.getStringExtra(CARD_NUMBER_SHOW_EXTRA)
        }

        if (intent.hasExtra(SHOW_FIRST_AUTH_FLAG_EXTRA)) {
            showFirstAuthFlag = intent.getBooleanExtra(SHOW_FIRST_AUTH_FLAG_EXTRA, false)
        }
        if (intent.hasExtra(PRE_VERIFY_DATE_EXTRA)) {
            preVerifyDate = intent.getLongExtra(PRE_VERIFY_DATE_EXTRA, 0L)
        }
    }

    /**
     * Shares the request used in onCreate and onBankCardAuthEvent. Its result arrives through the
     * LiveData observer, not as a return value.
     */
    private fun reloadAuthDetail() {
        viewModel.loadCardDetail(StringUtils2.fill(cardNumber))
    }

    /**
     * Set by showCardImages and read by the open*Options handlers. An empty value is left out of
     * the preview list, so that list holds zero, one or two URLs.
     */
    var frontImageUrl: String? = ""
    var backImageUrl: String? = ""
    /**
     * Each side is handled on its own. A URL containing ".pdf" goes to its web view, which loads a
     * bundled HTML page after receiving the URL, and any other value, empty included, goes to
     * Glide in the ImageView. Whichever view is used stores the URL as its tag, which the touch
     * and click handlers read later.
     */
    private fun showCardImages(frontImage: String, backImage: String) {
        frontImageUrl = frontImage
        backImageUrl = backImage
        // The test is uppercase on both sides, so ".Pdf" or ".PDF" also matches. An empty URL
        // always takes the image branch.
        if (StringUtils2.isNotEmpty(frontImage) &&
            frontImage.uppercase().contains(PDF_SUFFIX.uppercase())
        ) {
            binding?.ivPositivePhoto?.visibility = View.GONE
            binding?.webviewPositiveResource?.visibility = View.VISIBLE
            binding?.webviewPositiveResource?.setPdfUrl(frontImage)
            binding?.webviewPositiveResource?.tag = frontImage
            // Only the web view shown in this branch gets the URL as its tag, which
            // onFrontImageTouch later reads.
            binding?.webviewPositiveResource
                ?.loadUrl("file:///android_asset/pdf/pdf.html")
        } else {
            binding?.webviewPositiveResource?.visibility = View.GONE
            binding?.ivPositivePhoto?.visibility = View.VISIBLE
            // An image URL also becomes the ImageView tag. In onClick, that tag turns into a
            // one-image viewer.
            GlideLoader.getInstance().loadDefault(this@BankCardAuthResultAct, StringUtils2.fill(frontImage), binding?.ivPositivePhoto)
            binding?.ivPositivePhoto?.tag = StringUtils2.fill(frontImage)
        }

        // Same rule as the front side. The back side can be a PDF while the front is a picture, or
        // the other way round.
        if (StringUtils2.isNotEmpty(backImage) &&
            backImage.uppercase().contains(PDF_SUFFIX.uppercase())
        ) {
            binding?.ivBackPhoto?.visibility = View.GONE
            binding?.webviewBackResource?.visibility = View.VISIBLE
            binding?.webviewBackResource?.setPdfUrl(backImage)
            binding?.webviewBackResource?.tag = backImage
            binding?.webviewBackResource
                ?.loadUrl("file:///android_asset/pdf/pdf.html")
        } else {
            binding?.webviewBackResource?.visibility = View.GONE
            binding?.ivBackPhoto?.visibility = View.VISIBLE
            GlideLoader.getInstance().loadDefault(this@BankCardAuthResultAct, StringUtils2.fill(backImage), binding?.ivBackPhoto)
            binding?.ivBackPhoto?.tag = StringUtils2.fill(backImage)
        }
    }

    /**
     * Scrolling is turned off on both PDF web views, presumably so the page layout keeps control
     * of scrolling. The code only sets the flags.
     */
    private fun initView() {
        binding?.webviewPositiveResource?.setVerticalScrollBarEnabled(false)
        binding?.webviewPositiveResource?.setHorizontalScrollBarEnabled(false)
        binding?.webviewPositiveResource?.setScrollContainer(false)

        binding?.webviewBackResource?.setVerticalScrollBarEnabled(false)
        binding?.webviewBackResource?.setHorizontalScrollBarEnabled(false)
        binding?.webviewBackResource?.setScrollContainer(false)
    }

    /**
     * Two routes exist. The mask views go through the stored-preview flow, while the raw images
     * and web views use onClick and the touch handlers directly.
     */
    private fun bindClickListeners() {
        binding?.tvPositivePhotoMask?.setOnClickListener{
            openFrontImageOptions(it)
        }

        binding?.rltBackPhotoMask?.setOnClickListener{
            openBackImageOptions(it)
        }

        binding?.tvReUpload?.setOnClickListener{
            onBankCardInfoClick(it)
        }

        binding?.tvTranslateRemark?.setOnClickListener{
            onAuthStatusClick(it)
        }

        // This activity handles these clicks in onClick, which acts only on the two ImageView ids.
        // Clicks on a web view just reach ClickTracker.
        binding?.ivBackPhoto?.setOnClickListener(this)
        binding?.ivPositivePhoto?.setOnClickListener(this)
        binding?.webviewPositiveResource?.setOnClickListener(this)
        binding?.webviewBackResource?.setOnClickListener(this)
        // The touch handlers return false, so the event is not consumed and the web view's own
        // handling, and its click listener, still run.
        binding?.webviewBackResource?.setOnTouchListener { v, event ->
           onBackImageTouch(v, event)
        }
        binding?.webviewPositiveResource?.setOnTouchListener { v, event ->
            onFrontImageTouch(v, event)
        }
    }

    /**
     * Builds [front, back] from the non-empty URLs and starts the preview at index 0, so the front
     * image is shown first when it exists.
     */
    private fun openFrontImageOptions(view: View?) {
        val urls: ArrayList<String> = ArrayList()
        if (StringUtils2.isNotEmpty(frontImageUrl)) {
            urls.add(StringUtils2.fill(frontImageUrl))
        }
        if (StringUtils2.isNotEmpty(backImageUrl)) {
            urls.add(StringUtils2.fill(backImageUrl))
        }
        // The config is not opened here. sendImagePreviewRequest stores it and passes it on inside
        // a LoginTokenCallbackEvent.
        val params = UrlPagerConfig().setIndex(0).setUrls(urls)
        sendImagePreviewRequest(params)

        CreditCardTracker.trackAuditSuccessViewClick(MyApplication.instance)
    }

    /**
     * Same list as openFrontImageOptions; the last index asks for the back one first.
     */
    private fun openBackImageOptions(view: View?) {
        val urls: ArrayList<String> = ArrayList()
        if (StringUtils2.isNotEmpty(frontImageUrl)) {
            urls.add(StringUtils2.fill(frontImageUrl))
        }
        if (StringUtils2.isNotEmpty(backImageUrl)) {
            urls.add(StringUtils2.fill(backImageUrl))
        }
        // With both URLs, the index is 1, which is the back image. With only one URL, it is 0,
        // which is that single image.
        val params = UrlPagerConfig().setIndex(urls.size - 1).setUrls(urls)
        sendImagePreviewRequest(params)

        CreditCardTracker.trackAuditSuccessViewClick(MyApplication.instance)
    }

    /**
     * Both dialog buttons only dismiss the dialog. The second button's label is given as an empty
     * string in showAuthSuccessDialog.
     */
    private fun onDialogPositiveClick(dialog: DialogInterface, view: View?) {
        dialog.dismiss()
    }

    private fun onDialogNegativeClick(dialog: DialogInterface, view: View?) {
        dialog.dismiss()
    }

    /**
     * Always opens BankCardAuthAct first, with false as its last argument. After that it sends a
     * tracking event only for status 4, 5 or 6. Status 1, other codes, or a detail that has not
     * loaded yet are not tracked.
     */
    private fun onBankCardInfoClick(view: View?) {
        var cardDetail = authDetail
        BankCardAuthAct.Launcher.start(
            this,
            StringUtils2.fill(this.cardNumber),
            StringUtils2.fill(this.cardNumberShow),
            false
        )
        // The check for status != 1 makes no difference to the result, because the when block only
        // reacts to 4, 5 and 6.
        if (cardDetail != null && cardDetail.status != 1) {
            when (cardDetail.status) {
                4 ->
                    CreditCardTracker.trackAuditFailedLoadClick(MyApplication.instance)
                5 ->
                    CreditCardTracker.trackAuditToExpireLoadClick(MyApplication.instance)
                6 ->
                    CreditCardTracker.trackAuditExpiredLoadClick(MyApplication.instance)
                else -> {}
            }
        }
    }

    /**
     * Toggles the remark display. When isShowOriginal is true, the remark text is handed to
     * TextUtil.translate with a callback. Otherwise the remark is written back with its prefix and
     * the flag is set to true. Nothing happens until a detail has loaded.
     */
    private fun onAuthStatusClick(view: View?) {
        if (authDetail != null) {
            // This branch does not change isShowOriginal itself, so any switch back to false has
            // to happen outside this method.
            if (authDetail!!.isShowOriginal) {
                TextUtil.translate(
                    StringUtils2.fill(authDetail?.remark),
                    ResultMessageCallback(this)
                )
            } else {
                // The label and the remark line are changed together. The remark gets the same
                // prefix string used by the status-4 branch.
                binding?.tvTranslateRemark?.text = getString(R.string.s32_442)
                binding?.tvThreeTextSubSub?.text =
                    getString(R.string.s10_138) + StringUtils2.fill(authDetail?.remark)
                authDetail?.isShowOriginal = true
            }
        }
    }

    /**
     * Only finger lift (ACTION_UP) opens anything. The tag is set only when this web view showed a
     * PDF, and the same URL is then opened in WebActivity.
     */
    private fun onBackImageTouch(v: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP)) {
            val tag = v.tag
            if (tag is String && StringUtils2.isNotEmpty(tag.toString())) {
                WebActivity.startWithUrl(this, null, StringUtils2.fill(tag.toString()))
            }
        }
        // Returning false leaves the gesture unconsumed, so the view's normal touch and click
        // handling continues.
        return false
    }

    private fun onFrontImageTouch(v: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP)) {
            val tag = v.tag
            if (tag is String && StringUtils2.isNotEmpty(tag.toString())) {
                WebActivity.startWithUrl(this, null, StringUtils2.fill(tag.toString()))
            }
        }
        return false
    }

    /**
     * A null config is ignored. Otherwise it is kept in imagePreviewParams before the call, so the
     * LoginSuccessEvent handler can find it later.
     */
    private fun sendImagePreviewRequest(params: UrlPagerConfig?) {
        if (params != null) {
            imagePreviewParams = params
            // The "9999" code and the callback event with 9 and the config are what this screen
            // sends. What happens next depends on handleTokenExpired, and the viewer opens only
            // from the LoginSuccessEvent handler.
            DialogUtils.handleTokenExpired(
                this,
                "9999",
                null,
                null,
                LoginTokenCallbackEvent(
                    9,
                    params
                )
            )
        }
    }

    /**
     * The loading indicator is dismissed on every response. A failed response, an empty one, or
     * one with error code "99999" changes nothing else, so the views keep their previous state.
     */
    private fun onAuthDetailResponse(response: HttpResponse<CardDetail>) {
        dismissLoading2()
        LogUtil2.debug(LOG_TAG, "getAuthCcDetailLiveData   observe")

        // All three checks must pass: success, non-null data, and an error code other than
        // "99999".
        if (response.isSuccess && response.data != null && response.errorCode != "99999") {
            // 先隐藏所有状态相关的视图
            binding?.tvTwoText?.visibility = View.GONE
            binding?.tvTwoTextSub?.visibility = View.GONE
            binding?.ivTwo?.visibility = View.GONE
            binding?.lineThree?.visibility = View.GONE
            binding?.tvThreeText?.visibility = View.GONE
            binding?.ivThree?.visibility = View.GONE
            binding?.tvReUpload?.visibility = View.GONE
            binding?.tvThreeTextSub?.visibility = View.GONE
            binding?.tvThreeTextSubSub?.visibility = View.GONE
            binding?.tvTranslateRemark?.visibility = View.GONE
            binding?.rltPhoto?.visibility = View.GONE
            binding?.ivFour?.visibility = View.GONE
            binding?.lineFour?.visibility = View.GONE
            binding?.tvFourTextSubSub?.visibility = View.GONE
            binding?.tvFourTextSub?.visibility = View.GONE
            binding?.tvFourText?.visibility = View.GONE
            binding?.ivBackUnderReview?.visibility = View.GONE
            binding?.ivPositiveUnderReview?.visibility = View.GONE

            // The title date is set before the status check, so it is updated even for status 1
            // and for status codes with no branch below. An unparseable submitTime turns into 0
            // through toLong's default.
            var cardDetail = response.data!! as CardDetail
            binding?.tvTitleResultDate?.text =
                DateUtils.formatDateTime(this,NumberUtils.toLong(cardDetail.submitTime,0L))
            authDetail = cardDetail
            val status = authDetail?.status
            // Status 1 shows only the dialog check and returns early. Every status view stays
            // hidden, because the hide-all step has already run.
            if (1 == status) {
                this@BankCardAuthResultAct.showAuthSuccessDialog()
                return
            }
            // 按审核状态显示进度
            when (status) {
                // The branch that tracks a failed audit. It is the only branch that shows the
                // remark, with its translate toggle, together with the card images and the
                // re-upload button.
                4-> {
                    binding?.tvTwoText?.visibility = View.VISIBLE
                    binding?.tvTwoTextSub?.visibility = View.VISIBLE
                    binding?.ivTwo?.visibility = View.VISIBLE
                    binding?.lineThree?.visibility = View.VISIBLE
                    binding?.tvThreeText?.visibility = View.VISIBLE
                    binding?.ivThree?.visibility = View.VISIBLE
                    binding?.tvReUpload?.visibility = View.VISIBLE
                    binding?.tvThreeTextSub?.visibility = View.VISIBLE
                    binding?.tvThreeTextSubSub?.visibility = View.VISIBLE
                    binding?.tvTranslateRemark?.visibility = View.VISIBLE
                    binding?.tvTwoText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.lineThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.paint?.isFakeBoldText = true
                    binding?.ivTwo?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivThree?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_f42855)
                    binding?.tvThreeText?.paint?.isFakeBoldText = true
                    binding?.tvThreeText?.setTextColor(ContextCompat.getColor(this, R.color.color_F42855))
                    binding?.tvTwoText?.text = getString(R.string.s11_182)
                    binding?.tvTitleResult?.text = getString(R.string.s32_440)
                    binding?.tvThreeText?.text = getString(R.string.s11_186)
                    binding?.tvThreeTextSubSub?.text =
                        getString(R.string.s10_138) + StringUtils2.fill(authDetail?.remark)
                    binding?.tvTwoTextSub?.text =
                        DateUtils.formatDateTime(this, NumberUtils.toLong(authDetail?.updateTime, 0L))
                    // Status 4, 3 and 10 each show the images. Statuses 5 and 6 skip this call, so
                    // rltPhoto stays hidden for them.
                    this@BankCardAuthResultAct
                        .showCardImages(
                            StringUtils2.fill(authDetail?.positiveImage),
                            StringUtils2.fill(authDetail?.backImage)
                        )
                    CreditCardTracker.trackAuditFailedShow(MyApplication.instance)
                }

                // The branch that tracks a pending audit. The under-review marks are shown over
                // both images, and the step line is drawn in the muted color.
                3->{
                    binding?.tvTwoText?.visibility = View.VISIBLE
                    binding?.tvTwoTextSub?.visibility = View.VISIBLE
                    binding?.ivTwo?.visibility = View.VISIBLE
                    binding?.lineThree?.visibility = View.VISIBLE
                    binding?.tvThreeText?.visibility = View.VISIBLE
                    binding?.ivThree?.visibility = View.VISIBLE
                    binding?.rltPhoto?.visibility = View.VISIBLE
                    binding?.ivBackUnderReview?.visibility = View.VISIBLE
                    binding?.ivPositiveUnderReview?.visibility = View.VISIBLE
                    binding?.tvTwoText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.lineThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_CBD1EA_or_84888E
                        )
                    )
                    binding?.tvTwoText?.paint?.isFakeBoldText = true
                    binding?.ivTwo?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivThree?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_cashout_res_stepfuture_v2)
                    binding?.tvTwoText?.text = getString(R.string.s11_182)
                    binding?.tvTitleResult?.text = getString(R.string.s32_440)
                    binding?.tvThreeText?.text = getString(R.string.s11_183)
                    binding?.tvThreeText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_9096BB_or_84888E
                        )
                    )
                    // Fills the format string with the expected day count and the formatted
                    // expected date. If expectedDays is null, toString() runs on a null receiver
                    // and gives the text "null".
                    binding?.tvTwoTextSub?.text =
                        String.format(
                            getString(R.string.s32_419),
                            authDetail?.expectedDays?.toString(),
                            DateUtils.formatDate(this, NumberUtils.toLong(authDetail?.expectedTime, 0L))
                        )
                    this@BankCardAuthResultAct
                        .showCardImages(
                            StringUtils2.fill(authDetail?.positiveImage),
                            StringUtils2.fill(authDetail?.backImage)
                        )
                    CreditCardTracker.trackAuditPendingShow(MyApplication.instance)
                }

                // The branch that tracks a successful audit. It is the only status that makes both
                // photo mask containers visible, so the mask taps that open the preview only work
                // after this branch has run.
                10 -> {
                    binding?.tvTwoText?.visibility = View.VISIBLE
                    binding?.tvTwoTextSub?.visibility = View.VISIBLE
                    binding?.ivTwo?.visibility = View.VISIBLE
                    binding?.lineThree?.visibility = View.VISIBLE
                    binding?.tvThreeText?.visibility = View.VISIBLE
                    binding?.ivThree?.visibility = View.VISIBLE
                    binding?.rltPhoto?.visibility = View.VISIBLE
                    // rltPositivePhotoMask and rltBackPhotoMask are not in the hide-all list, so
                    // they stay visible after a later response with a different status.
                    binding?.rltPositivePhotoMask?.visibility = View.VISIBLE
                    binding?.rltBackPhoto?.visibility = View.VISIBLE
                    binding?.rltBackPhotoMask?.visibility = View.VISIBLE
                    binding?.tvTwoText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.lineThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.paint?.isFakeBoldText = true
                    binding?.ivTwo?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivThree?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.tvThreeText?.paint?.isFakeBoldText = true
                    binding?.tvThreeText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.text = getString(R.string.s11_182)
                    binding?.tvTitleResult?.text = getString(R.string.s32_440)
                    binding?.tvThreeText?.text = getString(R.string.s11_183)
                    binding?.tvTwoTextSub?.text =
                        DateUtils.formatDateTime(this, NumberUtils.toLong(authDetail?.updateTime, 0L))
                    this@BankCardAuthResultAct
                        .showCardImages(
                            StringUtils2.fill(authDetail?.positiveImage),
                            StringUtils2.fill(authDetail?.backImage)
                        )
                    CreditCardTracker.trackAuditSuccessShow(MyApplication.instance)
                }

                // Status 5 and status 6 build the same four-step layout. They differ only in the
                // fourth-step title and note strings and in the tracking call.
                5 -> {
                    binding?.tvTwoText?.visibility = View.VISIBLE
                    binding?.tvTwoTextSub?.visibility = View.VISIBLE
                    binding?.ivTwo?.visibility = View.VISIBLE
                    binding?.lineThree?.visibility = View.VISIBLE
                    binding?.tvThreeText?.visibility = View.VISIBLE
                    binding?.ivThree?.visibility = View.VISIBLE
                    binding?.tvReUpload?.visibility = View.VISIBLE
                    binding?.ivFour?.visibility = View.VISIBLE
                    binding?.lineFour?.visibility = View.VISIBLE
                    binding?.tvFourText?.visibility = View.VISIBLE
                    binding?.tvFourTextSub?.visibility = View.VISIBLE
                    binding?.tvFourTextSubSub?.visibility = View.VISIBLE
                    binding?.lineThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.lineFour?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.tvThreeText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.paint?.isFakeBoldText = true
                    binding?.ivTwo?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivThree?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivFour?.background =
                        ContextCompat.getDrawable(this, R.drawable.icon_bank_card_auth_be_overdue)
                    binding?.tvThreeText?.paint?.isFakeBoldText = true
                    binding?.tvFourText?.paint?.isFakeBoldText = true
                    binding?.tvFourText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_FF4164
                        )
                    )
                    binding?.tvFourText?.text = getString(R.string.s32_221)
                    binding?.tvTwoText?.text = getString(R.string.s11_182)
                    binding?.tvTitleResult?.text = getString(R.string.s32_440)
                    binding?.tvThreeText?.text = getString(R.string.s11_183)
                    // The fourth-step date comes from expireTime, while the second-step date comes
                    // from updateTime. Each falls back to 0 if it cannot be parsed.
                    binding?.tvFourTextSubSub?.text =
                        getString(R.string.s32_13)
                    binding?.tvTwoTextSub?.text =
                        DateUtils.formatDateTime(this, NumberUtils.toLong(authDetail?.updateTime, 0L))
                    binding?.tvFourTextSub?.text =
                        DateUtils.formatDate(this, NumberUtils.toLong(authDetail?.expireTime, 0L))
                    // Tracked on every successful response with this status, so a reload sends the
                    // event again.
                    CreditCardTracker.trackAuditToExpireShow(MyApplication.instance)
                }

                // The branch that tracks an expired card. It reuses the status-5 layout with its
                // own title and note strings.
                6 -> {
                    binding?.tvTwoText?.visibility = View.VISIBLE
                    binding?.tvTwoTextSub?.visibility = View.VISIBLE
                    binding?.ivTwo?.visibility = View.VISIBLE
                    binding?.lineThree?.visibility = View.VISIBLE
                    binding?.tvThreeText?.visibility = View.VISIBLE
                    binding?.ivThree?.visibility = View.VISIBLE
                    binding?.tvReUpload?.visibility = View.VISIBLE
                    binding?.ivFour?.visibility = View.VISIBLE
                    binding?.lineFour?.visibility = View.VISIBLE
                    binding?.tvFourText?.visibility = View.VISIBLE
                    binding?.tvFourTextSub?.visibility = View.VISIBLE
                    binding?.tvFourTextSubSub?.visibility = View.VISIBLE
                    binding?.lineThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.lineFour?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.tvThreeText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.tvTwoText?.paint?.isFakeBoldText = true
                    binding?.ivTwo?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivThree?.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_327ffff)
                    binding?.ivFour?.background =
                        ContextCompat.getDrawable(this, R.drawable.icon_bank_card_auth_be_overdue)
                    binding?.tvThreeText?.paint?.isFakeBoldText = true
                    binding?.tvFourText?.paint?.setFakeBoldText(true)
                    binding?.tvFourText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_FF4164
                        )
                    )
                    binding?.tvFourText?.text = getString(R.string.s32_224)
                    binding?.tvTwoText?.text = getString(R.string.s11_182)
                    binding?.tvTitleResult?.text = getString(R.string.s32_440)
                    binding?.tvThreeText?.text = getString(R.string.s11_183)
                    binding?.tvFourTextSubSub?.text =
                        getString(R.string.s32_14)
                    binding?.tvTwoTextSub?.text =
                        DateUtils.formatDateTime(this, NumberUtils.toLong(authDetail?.updateTime, 0L))
                    binding?.tvFourTextSub?.text =
                        DateUtils.formatDate(this, NumberUtils.toLong(authDetail?.expireTime, 0L))
                    CreditCardTracker.trackAuditExpiredShow(MyApplication.instance)
                }
            }
            // Runs for every status that reaches this point, including codes with no branch.
            // Because the dialog clears showFirstAuthFlag when it opens, later reloads do not show
            // it again.
            this@BankCardAuthResultAct.showAuthSuccessDialog()
        }
    }

    /**
     * Bound to this activity's lifecycle, so responses are only delivered while the activity is at
     * least started, and the observer is removed on destroy.
     */
    private fun observeAuthDetail() {
        viewModel.getDetailLiveData()?.observe(this, Observer { onAuthDetailResponse(it) })
    }

    /**
     * The work is posted to tvTitleResult with a 0 ms delay, so the reload and dialog run on a
     * later pass of the main loop, not inside the event delivery. Nothing happens if the activity
     * is no longer alive.
     */
    fun onEventMainThread(event: PreVerifyDateEvent?) {
        if (ActivityUtils2.isAlive(this) && viewModel != null) {
            LogUtil2.debug(LOG_TAG, "loadAuthGetCcDetail  onEventMainThread")
            binding?.tvTitleResult?.postDelayed(Runnable {
                onBankCardAuthEvent(event)
            }, 0L)
        }
    }

    /**
     * The order of steps matters. The reload is requested first, then the flag and date are set,
     * and the dialog check runs at once. If it shows, the flag is cleared, so the reload's own
     * dialog check does nothing. If the event's date is 0, the flag stays true for a later call.
     */
    private fun onBankCardAuthEvent(event: PreVerifyDateEvent?) {
        viewModel.loadCardDetail(StringUtils2.fill(cardNumber))
        showFirstAuthFlag = true
        // The event is assumed non-null here. A null PreVerifyDateEvent would throw at this point.
        preVerifyDate = event!!.preVerifyDate
        showAuthSuccessDialog()
    }

    /**
     * Opens the last stored preview, if there is one and its URL list is not empty. The stored
     * config is not cleared, so every later LoginSuccessEvent opens it again.
     */
    fun onEventMainThread(eventBus: LoginSuccessEvent?) {
        if (ActivityUtils2.isAlive(this)) {
            if (imagePreviewParams != null) {
                val params = imagePreviewParams
                if (ListUtils.isNotEmpty(params!!.urls)) {
                    var hasPdf = false
                    for (res in params.urls) {
                        // This match ignores letter case, so "b.PDF" counts as a PDF here.
                        if(StringUtils2.fill(res).contains(PDF_SUFFIX, ignoreCase = true)){
                            hasPdf = true; break
                        }
                    }
                    // The index comes from whichever open*Options call built the config: 0 for the
                    // front mask, and size − 1 for the back mask.
                    val index = params.index
                    val url = params.urls[index]
                    val isPdf = StringUtils2.fill(url).contains(PDF_SUFFIX, ignoreCase = true)
                    // Choosing the viewer, example: with urls ["a.jpg", "b.pdf"], index 1 opens
                    // b.pdf in WebActivity. Index 0 has no PDF itself, but the list does, so the
                    // image viewer gets only ["a.jpg"]. With ["a.jpg", "b.jpg"], the full list
                    // opens at the stored index.
                    if (isPdf) {
                        WebActivity.startWithUrl(this, null, StringUtils2.fill(url))
                    } else if (hasPdf) {
                        val urls: ArrayList<String> = ArrayList()
                        urls.add(params.urls[index])
                        ImageViewAttachActivity2.start(
                            this@BankCardAuthResultAct,
                            urls,
                            0
                        )
                    } else {
                        ImageViewAttachActivity2.start(
                            this@BankCardAuthResultAct,
                            params.urls,
                            index
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the dialog at most once per setting of showFirstAuthFlag, and only when preVerifyDate
     * is positive. The date is formatted into the message. The dialog is built on
     * getTopActivity(), not on this activity.
     */
    private fun showAuthSuccessDialog() {
        if (0L < preVerifyDate &&  showFirstAuthFlag) {
            DialogHelper.showHeaderTitleDualButtonDialog(
                getTopActivity(),
                ContextCompat.getDrawable(
                    getTopActivity(), R.drawable.icon_tick_complete),
                getTopActivity().getString(R.string.s32_378),
                String.format(
                    getTopActivity().getString(R.string.s32_418),
                    DateUtils.formatDate(getTopActivity(), preVerifyDate)),
                getTopActivity().getString(R.string.s32_186),
                "",
                { dialog, view ->
                    onDialogPositiveClick(dialog, view)
                },
                { dialog, view ->
                    onDialogNegativeClick(dialog, view)
                },
            )
            CreditCardTracker.trackUploadSubmitPopShow(MyApplication.instance)
            // Cleared only after the dialog is shown. If the check fails, the flag keeps its
            // value.
            showFirstAuthFlag = false
        }
    }

    /**
     * Every click goes to ClickTracker. Views whose id is not one of the two photo ids do nothing
     * more.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        when (v.id) {
            // The tag is set by showCardImages only when that side used Glide. Each tap opens the
            // viewer with just that one image at index 0.
            R.id.iv_positive_photo, R.id.iv_back_photo -> {
                val tag = v.tag
                if (tag is String && StringUtils2.isNotEmpty(tag.toString())) {
                    val urls: ArrayList<String> = ArrayList()
                    urls.add(StringUtils2.fill(tag.toString()))
                    ImageViewAttachActivity2.start(this@BankCardAuthResultAct, urls, 0)
                }
            }
        }
    }
}
