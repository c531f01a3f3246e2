/*
 * A form widget for attaching one document, either an image or a PDF. It uploads the file as
 * base64 through the activity's ProfileV2VM and then shows the stored copy with a status badge.
 * Taps open a pick dialog, the camera, the gallery or a PDF picker. Each launcher stores this view
 * in a static weak reference, so onActivityResult reacts only in the view that started the
 * request. Picked files go to uploadCompressedImage or uploadPdf; on success these set url,
 * picType, status and picUploaded and swap the visible panels. setUrl restores a saved document,
 * buildState snapshots it and reset returns to the empty upload prompt.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.binding.ProfileImgUploadBinding
import app.listener.UriCallback
import app.model.PicData
import app.prefs.LogUtil2
import com.bumptech.glide.Glide
import com.common.lib.pick.ImageOnlyLifeObs
import com.common.lib.pick.UriPathUtils
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher
import com.netease.nim.uikit.common.media.picker.PickImageHelper
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo
import com.netease.nim.uikit.common.media.picker.model.PickerContract
import com.netease.nim.uikit.common.util.file.FileUtil
import com.netease.nim.uikit.common.util.media.ImageUtil
import com.netease.nim.uikit.common.util.string.StringUtil
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.PickPdfAct
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.utils.UploadImageLoader
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory
import res.R as AppResources
import codec.StringEncoder
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * The view is its own click listener for every inner button, and onClick dispatches by view id.
 */
class ImgUploadView : FrameLayout, View.OnClickListener {

    /**
     * Snapshot returned by buildState. It mirrors the arguments of setUrl, so a host can hand it
     * back to restore the view.
     */
    data class State(
        val picType: Int?,
        val url: String,
        val name: String?,
        val status: Int,
        val expireStatus: Int,
        val failReason: String?,
        var reConfirm: Boolean
    )

    companion object {
        /**
         * Shared by all instances. showPickDialog, launchPhotoPicker and the gallery and PDF
         * clicks point it at the launching view. onActivityResult returns early in any other view,
         * and the weak reference does not keep a discarded view alive.
         */
        private var currentViewRef: WeakReference<ImgUploadView>? = null

        /**
         * setUrl treats PIC_TYPE_DOUBLE as a PDF and any other non-null value as an image.
         * uploadImage stores PIC_TYPE_SINGLE and uploadPdf stores PIC_TYPE_DOUBLE.
         */
        const val PIC_TYPE_NONE = 0
        const val PIC_TYPE_SINGLE = 1
        const val PIC_TYPE_DOUBLE = 2
        const val PIC_TYPE_TRIPLE = 3

        /**
         * setUrl also handles a literal status of 3: it shows the re-upload text and disables the
         * view. Any other unknown status just hides the badge.
         */
        const val STATUS_NONE = 0
        const val STATUS_PENDING = 1
        const val STATUS_SUCCESS = 2

        /**
         * setExpireStatus disables the view for both expire values, and a view_pdf tap then
         * reopens the pick dialog instead of viewing the file.
         */
        const val EXPIRE_STATUS_EXPIRED = 1

        const val EXPIRE_STATUS_REVIEWING = 2

        /**
         * Compared with the layout attribute read in the constructor. The compact layout hides the
         * PDF button and uses the single gallery background.
         */
        const val LAYOUT_COMPACT = 1

        /**
         * PRESENT_DEFAULT is the initial layoutType, and it is also the value expireStatus is
         * reset to (0) after an upload. That value matches neither expire code.
         */
        const val PRESENT_DEFAULT = 0
        const val PRESENT_ALT = 1
        const val PRESENT_ALT_TWO = 2

        const val UPLOAD_TYPE_PHOTO = 1
        const val UPLOAD_TYPE_PDF = 2
        const val UPLOAD_TYPE_OTHER = 3
    }

    /**
     * Stays null until setUrl or an upload sets it. setUrl changes no UI while it is null.
     */
    private var picType: Int? = null

    /**
     * Set by setUrl, by both uploads and by the camera result 108, and cleared by reset.
     * buildState returns null while it is empty.
     */
    var url: String? = null
        private set

    /**
     * reset calls this last, so it fires both for a badge tap and for a reset triggered through
     * tv_reset_upload.
     */
    var onDeleteClickListener: (() -> Unit)? = null

    /**
     * True only when the image upload response carries showExtra == 1.
     */
    var showExtra = false

    private var status = STATUS_NONE

    /**
     * Holds EXPIRE_STATUS_* values from setExpireStatus, and view_pdf clicks consult it.
     */
    private var expireStatus = PRESENT_DEFAULT

    /**
     * Replaced only when an image upload response has inGbgList set; otherwise the earlier value
     * stays.
     */
    var picData: PicData? = null

    /**
     * Gates deletion through iv_status. Set after an upload, after a 108 camera result, and by
     * setUrl with STATUS_NONE; cleared by reset.
     */
    private var picUploaded = false

    /**
     * uploadCompressedImage reads this path, so it must be set before each call to that method.
     */
    var photoPath: String? = null

    /**
     * Analytics event names for logEvent2, normally supplied together through setEvents.
     */
    var viewEvent: String? = null
    var uploadEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    var reuploadEvent: String? = null

    /**
     * Supplied by the host. The code casts its child at index 1 to a TextView for the reason text.
     */
    private var failReasonLayout: ViewGroup? = null

    /**
     * When bound, camera launches go to TakePhoto4POIAct with the current option's size and
     * subType instead of the plain camera.
     */
    private var tabLayout: ProfileTabLayout? = null

    private var cardDirection: String = "0" // 正反面
    /**
     * Read from attribute index 0 of the ImgUploadView styleable in the constructor.
     */
    private var layoutType: Int = PRESENT_DEFAULT

    lateinit var binding: ProfileImgUploadBinding

    /**
     * Scoped to the base activity, so every ImgUploadView in the same activity shares one view
     * model and its coroutine scope.
     */
    private var viewModel: ProfileV2VM

    /**
     * Copied into the delete button's tag before deleteClickListener runs, so a shared listener
     * can tell which slot was tapped.
     */
    var deleteIndex = 0

    /**
     * Sent to fetchUserCredit with each upload, and as a string to TakePhoto4POIAct.
     */
    private var type: Int = 1 // docType

    /**
     * When non-null, the delete button is also made visible after successful uploads and in
     * setUrl's STATUS_NONE case.
     */
    private var deleteClickListener: View.OnClickListener? = null

    /**
     * When true, setUrl shows the re-upload text instead of a status badge, and a view_pdf tap
     * reopens the pick dialog.
     */
    var reConfirm: Boolean = false


    /**
     * Gallery picking goes through this observer; if it is null, a gallery tap only logs the
     * event.
     */
    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null

    // 初始化判断
    var initTag = PIC_TYPE_NONE

    // 上传成功回调
    var uploadSucCallback: Handler.Callback? = null


    /**
     * Builds the binding, finds the activity-scoped view model, wires every inner button to
     * onClick and then applies the styled layout attribute.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {


        // Passing this as the parent attaches the inflated layout directly into the FrameLayout.
        binding = ProfileImgUploadBinding.inflate(LayoutInflater.from(context), this)
        // The view model comes from the base activity, not from a fragment, which is why views on
        // different pages of one activity share it.
        viewModel = FormViewUtils.findBaseActivity(context).let {
            ViewModelProviders.of(it).get(ProfileV2VM::class.java)
        }

        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.tvImgUploadDelete.setOnClickListener(this)
        binding.tvResetUpload.setOnClickListener(this)
        binding.llUpload.setOnClickListener(this)

        // The typed array must be recycled after reading, which the apply block does right away.
        context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ImgUploadView,
            defStyleAttr,
            0
        ).apply {
            layoutType = getInt(0, PRESENT_DEFAULT)
            recycle()
        }

        // Same effect as useSingleGalleryButton, applied up front for the compact layout.
        if (layoutType == LAYOUT_COMPACT) {
            binding.vPdf.visibility = GONE
            binding.vGallery.background = ContextCompat.getDrawable(
                context,
                R.drawable.profile_btn_from_gallery_single
            )
        }
    }

    /**
     * Stores the observer that handles gallery picks in onClick.
     */
    fun setPrickRightCallback(imgOnlyLifeObs: ImageOnlyLifeObs?) {
        this.mImgOnlyLifeObs = imgOnlyLifeObs
    }

    /**
     * Called with an empty Message after a successful image upload or a 108 camera result, but not
     * after a PDF upload.
     */
    fun setUploadCallback(uploadSucCallback: Handler.Callback){
        this.uploadSucCallback = uploadSucCallback
    }

    fun setDeleteClickListener(onDeleteClickListener: () -> Unit) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Records the tap with ClickTracker before dispatching, so every button is tracked, including
     * ones that end up doing nothing.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val baseContext = context
        when(v?.id) {
            // The empty prompt opens the combined image and PDF pick dialog.
            R.id.ll_upload -> {
                AnalyticsUtils.logEvent2(baseContext, uploadEvent)
                showPickDialog()
            }
            // Re-upload mode applies when status is 3, the document is expired or under review, or
            // reConfirm is set. For example, expireStatus 2 reopens the pick dialog, while status
            // 2 with no expiry opens url in WebActivity.
            R.id.view_pdf -> {
                if (status == 3 || expireStatus == EXPIRE_STATUS_EXPIRED ||
                    expireStatus == EXPIRE_STATUS_REVIEWING || reConfirm
                ) {
                    AnalyticsUtils.logEvent2(baseContext, reuploadEvent)
                    val dialog = showPickDialog()
                    // With a bound tab option, the dialog's take button is rerouted through
                    // vPhoto, so the camera goes through the hook and TakePhoto4POIAct path rather
                    // than the dialog's own handler.
                    tabLayout?.curOption?.let { _ ->
                        if (dialog != null) {
                            dialog.findViewById<View>(R.id.tv_take)?.setOnClickListener {
                                binding.vPhoto.callOnClick()
                                dialog.dismiss()
                            }
                        }
                    }
                } else {
                    AnalyticsUtils.logEvent2(baseContext, viewEvent)
                    WebActivity.startWithUrl(baseContext, null, url)
                }
            }
            // The badge view also shows pending and success icons. A tap resets the view only
            // while picUploaded is true.
            R.id.iv_status -> {
                if (picUploaded) {
                    AnalyticsUtils.logEvent2(baseContext, delEvent)
                    reset()
                }
            }
            // With a hook set, the launch runnable travels in Message.obj, so the hook can run it
            // later or not at all.
            R.id.v_photo -> {
                if (photoClickHook == null) {
                    uploadRunnable.run()
                } else {
                    val msg = Message.obtain()
                    msg.obj = uploadRunnable
                    photoClickHook?.handleMessage(msg)
                }
            }
            // This result arrives through the UriCallback, not onActivityResult. A null uri or
            // empty resolved path uploads nothing.
            R.id.v_gallery -> {
                AnalyticsUtils.logEvent2(baseContext, galleryEvent)
                val pickDialogInfo =
                    PickDialogFactory.getInstance().createPickDialog(context)

                mImgOnlyLifeObs?.pickImage(context, pickDialogInfo, object : UriCallback{
                    override fun onResult(uri: Uri?) {
                        if (uri != null) {
                            val path = UriPathUtils.getPath(context, uri)
                            if (!StringUtil.isEmpty(path)) {
                                photoPath = path
                                uploadCompressedImage()
                            }
                        }
                    }

                })

                // Recorded like the other launchers, although the callback above does not consult
                // it.
                currentViewRef = WeakReference(this@ImgUploadView)
            }
            // PDF picking returns through request code 105 in onActivityResult.
            R.id.v_pdf -> {
                val pickDialogInfo =
                    PickDialogFactory.getInstance().createPickDialog(context)
                PickPdfAct.start(
                    FormViewUtils.findActivityOf(this@ImgUploadView),
                    105,
                    pickDialogInfo
                )
                currentViewRef = WeakReference(this@ImgUploadView)
            }
            // The tag is set before the listener runs, so the listener reads the current
            // deleteIndex from the clicked view.
            R.id.tv_img_upload_delete -> {
                binding.tvImgUploadDelete.tag = deleteIndex
                deleteClickListener?.onClick(binding.tvImgUploadDelete)
                AnalyticsUtils.logEvent2(
                    baseContext,
                    "close_another_page_proof_of_residence"
                )
            }
            // Goes through iv_status, so the reset happens only when picUploaded is true, but the
            // reset button hides in either case.
            R.id.tv_reset_upload -> {
                binding.ivStatus.performClick()
                binding.tvResetUpload.visibility = View.GONE
            }
        }
    }

    /**
     * Only uploadEvent is required. Any name left null is still passed to logEvent2 on the
     * matching tap.
     */
    fun setEvents(
        uploadEvent: String,
        viewEvent: String? = null,
        delEvent: String? = null,
        photoEvent: String? = null,
        galleryEvent: String? = null,
        reuploadEvent: String? = null
    ) {
        this.uploadEvent = uploadEvent
        this.viewEvent = viewEvent
        this.delEvent = delEvent
        this.photoEvent = photoEvent
        this.galleryEvent = galleryEvent
        this.reuploadEvent = reuploadEvent
    }

    /**
     * Setting initTag to PIC_TYPE_SINGLE makes later successful image uploads show tvResetUpload
     * instead of the delete badge. res_text goes straight to setTextColor, so it is read as a
     * colour value, not a resource id.
     */
    fun setStyle(res_gallery: Int, res_text: Int) {
        binding.ivUpload.setRadius(context.resources.getDimensionPixelSize(R.dimen.margin_3dp))

        initTag = PIC_TYPE_SINGLE

        // Margins change only when the parent supplies the expected LayoutParams type; otherwise
        // these lines are skipped.
        if (binding.llBtnLayout.layoutParams is FrameLayout.LayoutParams) {
            (binding.llBtnLayout.layoutParams as FrameLayout.LayoutParams).let {
                it.leftMargin = 0
                it.rightMargin = 0
                it.topMargin = 0
                it.bottomMargin = 0
                it.height = context.resources.getDimensionPixelSize(R.dimen.margin_40dp)
            }

        }

        if (binding.vGallery.layoutParams is LinearLayout.LayoutParams) {
            (binding.vGallery.layoutParams as LinearLayout.LayoutParams).let {
                it.leftMargin = context.resources.getDimensionPixelSize(R.dimen.margin_1dp)
                it.rightMargin = context.resources.getDimensionPixelSize(R.dimen.margin_1dp)
                it.topMargin = 0
                it.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_1dp)
            }
        }

        binding.vGallery.setTextSize(16f)
        binding.vGallery.background = ContextCompat.getDrawable(context, res_gallery)
        binding.vGallery.setTextColor(res_text)
    }

    /**
     * name is read from tvPdfName even for images. failReason is filled only when status is 3 and
     * the reason layout is visible.
     */
    fun buildState(): State? {
        if (StringUtil.isEmpty(url)) {
            return null
        }
        return State(
            picType = picType,
            url = url!!,
            name = binding.tvPdfName.text.toString(),
            status = status,
            expireStatus = expireStatus,
            failReason = if (status == 3 && failReasonLayout != null && failReasonLayout!!.visibility == VISIBLE) {
                val tv = failReasonLayout!!.getChildAt(1) as TextView
                tv.text.toString()
            } else {
                null
            },
            reConfirm = reConfirm
        )
    }

    /**
     * Returns to the empty prompt and re-enables the view. Loading a transparent colour through
     * Glide replaces whatever image Glide had placed in ivUpload.
     */
    fun reset() {
        url = null
        binding.llUpload.visibility = VISIBLE

        Glide.with(context).load(com.netease.nim.uikit.R.color.transparent).into(binding.ivUpload)
        binding.ivUpload.visibility = VISIBLE
        binding.llPdf.visibility = GONE
        binding.ivStatus.visibility = GONE
        binding.viewPdf.setText(R.string.s32_80)
        failReasonLayout?.visibility = GONE
        binding.ivShade.visibility = GONE
        picUploaded = false
        isSelected = false
        isEnabled = true
        // Runs after the UI is cleared, so the listener sees url as null.
        onDeleteClickListener?.invoke()

    }

    /**
     * Shows the delete button and stores the slot index and listener used by the
     * tv_img_upload_delete click.
     */
    fun setDeleteAction(locate: Int, onClick: View.OnClickListener) {
        binding.tvImgUploadDelete.visibility = View.VISIBLE
        deleteIndex = locate
        deleteClickListener = onClick
    }

    /**
     * Uses request code 104. On RESULT_OK, onActivityResult uploads photoPath, which the 103
     * branch set before calling this.
     */
    fun openPreview(photos: List<PhotoInfo>) {
        val intent = PickerContract.makePreviewDataIntent(photos, photos)
        intent.setClass(context, PickerAlbumPreviewActivity::class.java)
        val activity = FormViewUtils.findActivity(context)
        activity.startActivityForResult(intent, 104)
    }

    /**
     * Passes this view explicitly so launchPhotoPicker reads its fields through the given
     * instance.
     */
    private val uploadRunnable = Runnable { launchPhotoPicker(this) }


    /**
     * Bails out unless this view made the most recent launch, because several instances in one
     * activity receive the same results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (currentViewRef == null || currentViewRef!!.get() != this) return

        when (requestCode) {
            104 -> if (resultCode == Activity.RESULT_OK) {
                uploadCompressedImage()
            }
            // 103 comes from the pick dialog or the plain camera. A returned photo list first
            // opens a preview (104); a bare file_path extra uploads directly.
            103 -> if (resultCode == Activity.RESULT_OK) {
                val photos = PickerContract.getPhotos(data)
                val filePath = data?.getStringExtra("file_path")

                if (photos != null && photos.size > 0) {
                    photoPath = photos[0].absolutePath
                    openPreview(photos)
                } else if (!StringUtil.isEmpty(filePath)) {
                    photoPath = filePath
                    uploadCompressedImage()
                }
            }
            // 105 is the PDF picker. The file name becomes the upload name, and a null base64
            // result uploads nothing.
            105 -> if (resultCode == Activity.RESULT_OK) {
                val pdfPath = data?.getStringExtra("pdf")
                val pdfName = File(pdfPath).name
                val pdfBase64 = StringEncoder.getImgBase64(pdfPath)
                if (pdfBase64 != null) {
                    uploadPdf(pdfBase64, pdfName)
                }
            }
            // 108 is TakePhoto4POIAct. Its result already carries a stored url, so the view only
            // displays it without calling uploadImage. Result code 109 instead switches to the
            // gallery button.
            108 -> when {
                resultCode == Activity.RESULT_OK -> {
                    val imgUrl = data?.getStringExtra("url")
                    LogUtil2.error("onActivityResult", imgUrl)
                    url = imgUrl
                    binding.llUpload.visibility = GONE
                    UploadImageLoader.load(context, imgUrl, binding.ivUpload)
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                    binding.llPdf.visibility = GONE

                    if (deleteClickListener != null) binding.tvImgUploadDelete.visibility = View.VISIBLE

                    picType = PIC_TYPE_SINGLE
                    status = STATUS_NONE
                    expireStatus = PRESENT_DEFAULT
                    picUploaded = true
                    isSelected = false
                    isEnabled = true

                    uploadSucCallback?.handleMessage(Message())

                }
                resultCode == 109 -> binding.vGallery.performClick()
                else -> {}
            }
        }
    }

    /**
     * Scales the file at photoPath keeping its extension. A null scaled file ends the method
     * quietly, with no error shown.
     */
    private fun uploadCompressedImage() {
        val file = File(photoPath)
        val ext = FileUtil.getExtensionName(file.absolutePath)

        val compressedFile = ImageUtil.getScaledImageFileWithMD5(context, file, ext) ?: return
        val path = compressedFile.absolutePath
        if (path != null) {
            val base64 = StringEncoder.getImgBase64(path)
            uploadImage(base64)
        }
    }

    /**
     * Values other than the two expire codes are only stored and change nothing on screen.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus
        if (expireStatus == EXPIRE_STATUS_EXPIRED || expireStatus == EXPIRE_STATUS_REVIEWING) {
            binding.llPdf.visibility = VISIBLE
            binding.viewPdf.setText(R.string.s32_77)
            binding.ivStatus.visibility = GONE
            showExpireReason(expireStatus)
            isEnabled = false
        }
    }

    /**
     * Does nothing without a reason layout. EXPIRED shows s32_13 and any other value shows s32_14.
     */
    private fun showExpireReason(expireStatus: Int) {
        failReasonLayout?.let {
            it.visibility = VISIBLE
            val reason = it.getChildAt(1) as TextView
            reason.setText(
                when (expireStatus) {
                    EXPIRE_STATUS_EXPIRED -> R.string.s32_13
                    else -> R.string.s32_14
                }
            )
        }
    }

    fun setFailReasonLayout(failReasonLayout: ViewGroup?) {
        this.failReasonLayout = failReasonLayout
    }

    /**
     * Shows a reason only when status is 3 and the text is non-empty, so setUrl must run first to
     * set that status.
     */
    fun setFailReason(failReason: String) {
        if (status == 3 && !StringUtil.isEmpty(failReason)) {
            failReasonLayout?.let {
                it.visibility = VISIBLE
                val reason = it.getChildAt(1) as TextView
                reason.text = failReason
            }
        }
    }

    /**
     * Shows the sample button, which is hidden until this is called.
     */
    fun setSampleClickListener(listener: View.OnClickListener) {
        binding.btnSample.visibility = VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }

    /**
     * cardDirection defaults to "0" and is passed unchanged to TakePhoto4POIAct.
     */
    fun bindTabLayout(tabLayout: ProfileTabLayout?, cardDirection: String = "0") {
        this.tabLayout = tabLayout
        this.cardDirection = cardDirection
    }

    /**
     * Shorthand for the full setUrl with reConfirm false.
     */
    fun setUrl(pictype: Int?, url: String, pdfName: String?, status: Int) {
        this.setUrl(pictype, url, pdfName, status, false)
    }

    // PROFILE本地回显内容
    fun setUrl(pictype: Int?, url: String, pdfName: String?, status: Int, reConfirm: Boolean) {
        // picType and url are stored even when the checks below skip every UI change, so a null
        // type still sets url for buildState.
        this.picType = pictype
        this.url = url

        if (null != pictype) {
            /*
           * picType = 1 ==> image
           * picType = 2 ==> pdf
           * */

            if (!StringUtil.isEmpty(url)) {
                // A non-empty url hides the prompt. PIC_TYPE_DOUBLE shows the PDF name panel;
                // other types load the image.
                binding.llUpload.visibility = GONE
                if (pictype == PIC_TYPE_DOUBLE) {
                    binding.ivUpload.visibility = GONE
                    binding.llPdf.visibility = VISIBLE
                    binding.tvPdfName.text = pdfName
                    isSelected = true
                } else {
                    binding.ivUpload.visibility = VISIBLE
                    binding.llPdf.visibility = GONE
                    UploadImageLoader.load(context, url, binding.ivUpload)
                }
                // status and reConfirm are stored only when the url is non-empty; otherwise
                // earlier values remain.
                this.status = status
                this.reConfirm = reConfirm
                // reConfirm takes priority over status, which then sets no badge.
                if (reConfirm) {
                    binding.llPdf.visibility = VISIBLE
                    binding.viewPdf.setText(R.string.s32_83)
                    binding.ivStatus.visibility = GONE
                } else {
                    // For example, status 1 shows the pending icon, status 0 shows the delete
                    // badge and makes the view deletable, and status 3 disables it.
                    when (status) {
                        STATUS_PENDING -> {
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)
                        }
                        STATUS_SUCCESS -> {
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)
                        }
                        STATUS_NONE -> {
                            //Default setting case
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)

                            picUploaded = true

                            if (deleteClickListener != null)
                                binding.tvImgUploadDelete.visibility = View.VISIBLE
                        }
                        // Status 3 disables the view, but view_pdf still reacts through onClick's
                        // re-upload branch.
                        3 -> {
                            binding.llPdf.visibility = VISIBLE
                            binding.viewPdf.setText(R.string.s32_83)
                            binding.ivStatus.visibility = GONE
                            isEnabled = false
                        }
                        else -> {
                            binding.ivStatus.visibility = GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Only disables the view. reset and successful uploads enable it again.
     */
    fun disable(){
        isEnabled = false
    }

    /**
     * Toggles the shade overlay, which reset also hides.
     */
    fun showCover() {
        binding.ivShade.visibility = VISIBLE
    }

    fun hideCover() {
        binding.ivShade.visibility = GONE
    }

    /**
     * Same change the constructor makes for LAYOUT_COMPACT.
     */
    fun useSingleGalleryButton() {
        binding.vPdf.visibility = GONE
        binding.vGallery.background = ContextCompat.getDrawable(
            context,
            R.drawable.profile_btn_from_gallery_single
        )
    }

    /**
     * Takes a string resource id for the prompt label.
     */
    fun setText(i: Int) {
        binding.tvUpload.setText(i)
    }

    /**
     * Document type sent with uploads and camera launches.
     */
    fun setType(type: Int) {
        this.type = type
    }

    // update api
    private fun uploadImage(image: String) {
        // Runs on the view model's scope, which uses the main dispatcher, so the binding updates
        // here run on the UI thread around the suspended fetch.
        viewModel.viewModelScope.launch {

            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE

            // Suspends until the server answers. The loading spinner covers this wait.
            val result = viewModel.fetchUserCredit(image, type)

            binding.loading.visibility = GONE

            if (result.isSuccess) {
                // A success with no data or no pic leaves the spinner hidden and the prompt
                // hidden, with no image shown.
                result.data?.let { data ->
                    showExtra = data.showExtra == 1
                    if (data.inGbgList) {
                        picData = data.picData
                    }
                    data.pic?.let { pic ->
                        url = pic
                        UploadImageLoader.load(context, pic, binding.ivUpload)
                        // Views styled by setStyle show a reset button; others show the delete
                        // badge on ivStatus.
                        if(initTag == PIC_TYPE_SINGLE){
                            binding.tvResetUpload.visibility = VISIBLE
                        } else {
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        }

                        binding.llPdf.visibility = GONE
                        if (deleteClickListener != null) binding.tvImgUploadDelete.visibility = VISIBLE

                        picType = PIC_TYPE_SINGLE
                        status = STATUS_NONE
                        expireStatus = PRESENT_DEFAULT
                        picUploaded = true
                        isSelected = false
                        isEnabled = true
                        // The callback fires only after the view's state is updated, so handlers
                        // can read url.
                        uploadSucCallback?.handleMessage(Message())
                    }
                }
            } else {
                // Every error restores the upload prompt. Error 50049 then shows a dialog whose second
                // button opens an email to support; other errors show a toast.
                if ("50049" == result.errorCode) {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showTwoButtonDialog(FormViewUtils.findActivity(context),
                        resources.getString(R.string.s32_293),
                        result.errorInfo,
                        resources.getString(R.string.s32_295),
                        resources.getString(R.string.s32_296),
                        { _ ->
                            false
                        },
                        { _ ->
                            val intent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("mailto:support@support.example")
                            )
                            context.startActivity(intent)
                            false
                        }
                    )
                } else {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showDefaultToast(MyApplication.getInstance(), result.errorInfo)
                }
            }
        }

    }

    // update api : pdf
    private fun uploadPdf(pdfBase64: String, name: String) {
        // Same flow as uploadImage, but it passes the file name, ignores showExtra and picData,
        // and sends no success callback.
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE

            val result = viewModel.fetchUserCredit(pdfBase64, type, name)

            binding.loading.visibility = GONE

            if (result.isSuccess) {
                // isSelected is set true for PDFs and false for images, matching setUrl and
                // uploadImage.
                result.data?.pic?.let { pic ->
                    url = pic
                    // show pdf
                    binding.llUpload.visibility = GONE
                    binding.ivUpload.visibility = GONE
                    binding.llPdf.visibility = VISIBLE
                    binding.viewPdf.setText(R.string.s32_80)
                    binding.tvPdfName.text = name
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)

                    picType = PIC_TYPE_DOUBLE
                    status = STATUS_NONE
                    expireStatus = PRESENT_DEFAULT
                    picUploaded = true
                    isSelected = true
                    isEnabled = true
                }
            } else {
                if ("50049" == result.errorCode) {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showTwoButtonDialog(
                        FormViewUtils.findActivity(context),
                        resources.getString(R.string.s32_293),
                        result.errorInfo,
                        resources.getString(R.string.s32_295),
                        resources.getString(R.string.s32_296),
                        { _ ->
                            false
                        },
                        { _ ->
                            val intent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("mailto:support@support.example")
                            )
                            context.startActivity(intent)
                            false
                        }

                    )
                } else {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showDefaultToast(MyApplication.getInstance(), result.errorInfo)
                }
            }
        }

    }

    /**
     * Set through setPhotoClickHook; the v_photo click consults it.
     */
    private var photoClickHook: Handler.Callback? = null
    fun setPhotoClickHook(callback: Handler.Callback) {
        photoClickHook = callback
    }

    /**
     * Single selection with a 1280x720 crop output, using request code 103. The dialog is returned
     * so view_pdf can rewire its take button.
     */
    private fun showPickDialog(): Dialog? {
        val pickImageOption = PickImageHelper.PickImageOption()
        pickImageOption.multiSelect = false

        pickImageOption.cropOutputImageWidth = 1280
        pickImageOption.cropOutputImageHeight = 720
        val pickDialogInfo =
            PickDialogFactory.getInstance().createPickDialog(context)

        val dialog = PickImageHelper.pickImage(
            context, 103,
            pickImageOption,
            R.layout.layout_pickimg_and_pdf, pickDialogInfo
        )
        currentViewRef = WeakReference(this)
        return dialog
    }

    /**
     * 打开[TakePhoto4POIAct]或直接拍照
     */
    private fun launchPhotoPicker(view: ImgUploadView) {
        // With a tab layout bound but no current option, nothing is launched, yet the view still
        // becomes currentViewRef. Without a tab layout, the plain camera is opened with request
        // code 103.
        AnalyticsUtils.logEvent2(view.context, view.photoEvent)
        val pickDialogInfo =
            PickDialogFactory.getInstance().createPickDialog(view.context)

        if (view.tabLayout != null) {
            when (val proofObj = view.tabLayout?.curOption) {
                null -> {}
                else -> {
                    TakePhoto4POIAct.start(
                        context = FormViewUtils.findActivityOf(view),
                        picWidth = proofObj.width,
                        picHeight = proofObj.height,
                        type = view.type.toString(),
                        cardDirection = view.cardDirection,
                        subType = proofObj.subType,
                        requestCode = 108,
                        perEntity = pickDialogInfo
                    )
                }
            }
        } else {
            ImagePickerLauncher.takePhoto(
                FormViewUtils.findActivityOf(view),
                103,
                false,
                pickDialogInfo
            )
        }
        currentViewRef = WeakReference(view)
    }

}
