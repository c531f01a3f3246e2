/*
 * Shows one document-upload slot where the user takes a photo, picks a gallery image or picks a
 * PDF, uploads the Base64-encoded file through the shared ProfileV2VM, and then shows the returned
 * URL as an image or a named PDF with a status badge and a delete overlay. Camera, preview, PDF
 * and photo screens are started for a result on the host activity. The static activeView records
 * which instance launched the latest one, so only that instance acts in onActivityResult. Photos
 * pass through preview, scaling and encoding before uploadImage, PDFs go straight to uploadPdf,
 * and the photo screen returns a URL that is already uploaded. setUrl restores a server state and
 * buildState reads the current one back; each path keeps url, picType, status, expireStatus and
 * deletable in step.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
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
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.utils.UploadImageLoader
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory
import app.binding.ProfileImgUploadBinding6
import app.listener.UriCallback
import app.model.PicData
import app.model.UploadDocObj
import app.prefs.LogUtil2
import codec.StringEncoder
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

class ImgUploadV4View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attrs, style), View.OnClickListener {

    /**
     * Gallery picker used by the gallery button. When it is null, that click only logs the event
     * and records activeView.
     */
    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null
    /**
     * When set, a photo click is handed to this hook as a Message whose obj is photoRunnable, so
     * the hook decides whether and when to run it. When null, the runnable runs at once.
     */
    private var photoClickHook: Handler.Callback?=null
    /**
     * Called with an empty Message after an image upload succeeds or the photo screen returns a
     * URL. PDF uploads do not call it.
     */
    var uploadSucCallback: Handler.Callback? = null
    /**
     * Invoked by resetUpload, so it fires for the remove overlay, the deletable status icon and
     * the re-upload text alike.
     */
    var onDeleteClickListener: (() -> Unit)? = null
    /**
     * Local file read by encodePhotoAndUpload. Each path sets it before calling that method, and
     * REQUEST_CROP relies on the value stored before the preview was launched.
     */
    var photoPath: String? = null
    /**
     * 1 for an image and 2 for a PDF. setUrl with null leaves the display untouched.
     */
    private var picType: Int? = null
    /**
     * Server URL of the uploaded file. Null or empty means nothing is uploaded, so buildState
     * returns null and the iv_upload click does nothing.
     */
    var url: String? = null
        private set

    /**
     * 0 after a local upload, otherwise a STATUS_* value passed to setUrl. A failed status makes
     * the view_pdf click reopen the picker instead of viewing.
     */
    private var status = 0

    /**
     * Set by setExpireStatus and cleared to 0 by every successful upload. Either EXPIRE_* value
     * makes the view_pdf click a re-upload.
     */
    private var expireStatus = 0

    /**
     * Gates the iv_status click. It is true after an upload or setUrl with status 0, and false
     * after resetUpload.
     */
    private var deletable = false

    /**
     * Overwritten only when the upload response has inGbgList set. Otherwise it keeps the earlier
     * value.
     */
    var picData: PicData? = null

    /**
     * True when the last image upload response had showExtra == 1. PDF uploads leave it unchanged.
     */
    var showExtra: Boolean = false

    /**
     * Analytics event names passed to AnalyticsUtils.logEvent2 on the matching clicks. They are
     * filled by setUploadEvents, and any of them may be null.
     */
    var uploadEvent: String? = null

    var viewEvent: String? = null

    var delEvent: String? = null

    var photoEvent: String? = null

    var galleryEvent: String? = null

    var reuploadEvent: String? = null

    /**
     * External group whose child at index 1 must be a TextView. setExpireText, setFailReason and
     * buildState cast that child directly.
     */
    private var failReasonView: ViewGroup?=null
    /**
     * When it has a curOption, the photo flow opens TakePhoto4POIAct with that option's size and
     * subType instead of the generic camera.
     */
    private var tabLayout: ProfileTabLayoutV2?=null
    private var cardDirection = "0"
    /**
     * Written into uploadDeleteImage's tag just before deleteClickListener runs, so one listener
     * shared by several slots can tell which slot was tapped.
     */
    var deleteIndex = 0
    /**
     * When true, setUrl shows the re-upload text and hides the status badge, and a view_pdf click
     * opens the picker.
     */
    var reConfirm: Boolean = false
    /**
     * A value of 1 makes a successful image upload hide the re-upload text instead of showing the
     * delete overlay.
     */
    fun setInitTag(tag: Int) {
        configObj = tag

    }

    var configObj:Int = 0
        private set
    private var deleteClickListener: OnClickListener?=null
    /**
     * Upload category sent to fetchUserCredit and, as a string, to TakePhoto4POIAct. It defaults
     * to 1.
     */
    private var type = 1

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Builds fresh dialog info on each run. If tabLayout is set but has no curOption, no screen
     * starts, though activeView is still updated.
     */
    private val photoRunnable = Runnable{
        AnalyticsUtils.logEvent2(context, photoEvent)
        val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
        if (tabLayout != null) {
            tabLayout?.curOption?.let {
                TakePhoto4POIAct.start(
                    FormViewUtils.findActivityOf(this),
                    it.width,
                    it.height,
                    type.toString(),
                    cardDirection,
                    it.subType,
                    REQUEST_USER_TAKE_PHOTO,
                    dialogInfo!!
                )

            }
        } else
            ImagePickerLauncher.takePhoto(
                FormViewUtils.findActivityOf(this),
                REQUEST_CAMERA,
                false,
                dialogInfo
            )
        activeView = WeakReference(this)
    }
    companion object {
        /**
         * Request codes that onActivityResult uses to tell results apart. REQUEST_CAMERA serves
         * both the direct camera and the pick dialog from createPickDialog.
         */
        private const val REQUEST_CAMERA: Int = 103
        private const val REQUEST_CROP: Int = 104
        private const val REQUEST_PDF: Int = 105
        private const val REQUEST_USER_TAKE_PHOTO: Int = 108
        // result of the photo screen asking to pick from the gallery instead
        private const val RESULT_TAKE_PHOTO_EXIT: Int = 109
        /**
         * Shared by all instances and held weakly, so it does not keep a detached view alive. Each
         * launcher sets it before its result can arrive.
         */
        private var activeView: WeakReference<ImgUploadV4View>? = null
        const val STYLE_NONE = 0
        const val STYLE_ONE = 1
        const val STYLE_TWO = 2
        const val STYLE_THREE = 3
        const val MODE_NONE = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val ALIGN_NONE = 0
        const val ALIGN_ONE = 1
        const val ALIGN_TWO = 2
        const val DEFAULT_MODE = MODE_ONE
        /**
         * Status values read by setUrl. Status 0 has no constant and marks a fresh local upload
         * that can still be deleted.
         */
        const val STATUS_PENDING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
        /**
         * EXPIRE_FIRST selects s32_13 for the fail-reason text; any other value passed to
         * setExpireText selects s32_14.
         */
        const val EXPIRE_FIRST = 1
        const val EXPIRE_SECOND = 2
    }
    private var uploadStyle: Int = 0
    var binding: ProfileImgUploadBinding6
    private var viewModel: ProfileV2VM
    /**
     * The ViewModel is scoped to the base activity, so every slot in that activity shares one
     * ProfileV2VM. All child clicks are routed to onClick.
     */
    init {
        binding = ProfileImgUploadBinding6.inflate(LayoutInflater.from(context), this, true)
        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(context)).get(ProfileV2VM::class.java)
        binding.viewPdfText.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.photoLayout.setOnClickListener(this)
        binding.galleryText.setOnClickListener(this)
        binding.pdfText.setOnClickListener(this)
        binding.uploadDeleteImage.setOnClickListener(this)
        binding.reUploadText.setOnClickListener(this)
        binding.ivUpload.setOnClickListener(this)
        binding.llUpload.setOnClickListener(this)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            res.R.styleable.ImgUploadView,
            style,
            0
        )
        // Index 0 is the first attribute of the ImgUploadView styleable, and it defaults to
        // STYLE_NONE.
        uploadStyle = typedArray.getInt(0, STYLE_NONE)
        typedArray.recycle()
        // STYLE_ONE hides the PDF option, the same as calling setGalleryOnlyStyle.
        if (uploadStyle == STYLE_ONE) {
            binding.pdfText.visibility = GONE
            binding.galleryText.background = ContextCompat.getDrawable(
                context,
                R.drawable.profile_btn_from_gallery_single
            )
        }
    }

    /**
     * Shows the remove overlay, whose click calls resetUpload, and sets the root height to 220dp.
     * hideDeleteButton sets it back to 180dp.
     */
    private fun showDeleteButton() {
        binding.rltCardRemove.visibility = View.VISIBLE
        binding.rltCardRemove.setOnClickListener {
            resetUpload()
        }
        if (binding.rootLayout.layoutParams != null) {
            val layoutParams = binding.rootLayout.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.margin_220dp)
        }
    }

    private fun hideDeleteButton() {
        binding.rltCardRemove.visibility = View.GONE
        if (binding.rootLayout.layoutParams != null) {
            val layoutParams = binding.rootLayout.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.margin_180dp)
        }
    }

    /**
     * Reuses the fail-reason view to show an expiry message in place of a failure reason.
     */
    private fun setExpireText(expireStatus: Int) {
        failReasonView?.apply {
            visibility = View.VISIBLE
            val textView = getChildAt(1) as TextView
            textView.setText(if (expireStatus == EXPIRE_FIRST) R.string.s32_13 else R.string.s32_14)
        }
    }

    /**
     * Uploads a scaled copy of photoPath rather than the original file. If scaling returns null,
     * nothing is uploaded and no message is shown.
     */
    private fun encodePhotoAndUpload() {
        val inputFile = File(photoPath)
        val extension = FileUtil.getExtensionName(inputFile.absolutePath)
        val cacheFile = ImageUtil.getScaledImageFileWithMD5(context, inputFile, extension)
        if (cacheFile != null) {
            cacheFile.absolutePath?.let {
                val encode = StringEncoder.getImgBase64(it)
                uploadImage(encode)
            }
        }
    }

    /**
     * Snapshot of the slot that callers can persist. Replaying it through setUrl, setExpireStatus
     * and setFailReason restores the display. name holds the PDF name text even for images.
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

    /**
     * Returns null while no URL is set. The fail reason is taken only when status is STATUS_FAILED
     * and the reason view is visible, for example a failed slot whose reason was never bound
     * yields null.
     */
    fun buildState(): State? {
        return if (StringUtil.isEmpty(url)) null else State(
            picType,
            url!!,
            binding.pdfNameText.text.toString(),
            status,
            expireStatus,
            (if (status == STATUS_FAILED && failReasonView?.visibility == View.VISIBLE) {
                val textView = failReasonView!!.getChildAt(1) as TextView
                textView.text.toString()
            } else null),
            reConfirm
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every slot may receive the same result. Only the slot recorded in activeView handles it,
        // so another slot cannot take its file.
        if (activeView?.get() != this) return
        when (requestCode) {
            // A result with a photo list opens the preview for the first photo, which uploads
            // later under REQUEST_CROP. A result with only a "file_path" extra uploads at once.
            REQUEST_CAMERA -> {
                if (resultCode==Activity.RESULT_OK) {
                    val photos: List<PhotoInfo>? = PickerContract.getPhotos(data)
                    val filePath = data?.getStringExtra("file_path")
                    if (photos != null && photos.isNotEmpty()) {
                        photoPath = photos[0].absolutePath
                        launchPreview(photos)
                    } else {
                        if (!StringUtil.isEmpty(filePath)) {
                            photoPath = filePath
                            encodePhotoAndUpload()
                        }
                    }
                }
            }
            // Ignores the returned data and uploads the photoPath stored before the preview was
            // launched.
            REQUEST_CROP -> {
                if (resultCode==Activity.RESULT_OK) {
                    encodePhotoAndUpload()
                }
            }
            // The upload keeps the file name from the "pdf" path. If Base64 encoding returns null,
            // no upload happens.
            REQUEST_PDF -> {
                if (resultCode==Activity.RESULT_OK) {
                    val path = data?.getStringExtra("pdf")
                    val name = File(path).name
                    val encode: String? = StringEncoder.getImgBase64(path)
                    if (encode != null) {
                        uploadPdf(encode, name!!)
                    }
                }
            }
            // The photo screen has already uploaded the file, so this only mirrors uploadImage's
            // success path. It does not update showExtra or picData and does not hide the mask.
            REQUEST_USER_TAKE_PHOTO -> {
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        val imgUrl = data?.getStringExtra("url")
                        LogUtil2.error("onActivityResult",imgUrl)
                        url = imgUrl
                        binding.llUpload.visibility = GONE
                        UploadImageLoader.load(context, imgUrl, binding.ivUpload)
                        binding.ivUpload.visibility = VISIBLE
                        binding.llPdf.visibility = GONE
                        if (deleteClickListener != null) {
                            binding.uploadDeleteImage.visibility = GONE
                        }
                        picType = 1
                        status = 0
                        expireStatus = 0
                        deletable = true
                        isSelected = false
                        isEnabled = true
                        uploadSucCallback?.handleMessage(Message())
                        binding.ivStatus.visibility = GONE
                        showDeleteButton()
                    }
                    // Clicking galleryText runs the gallery branch of onClick, so the user lands
                    // in the gallery picker.
                    RESULT_TAKE_PHOTO_EXIT ->{
                        binding.galleryText.performClick()
                    }
                }
            }
        }
    }

    /**
     * Clears url and brings back the upload prompt. Glide loads a transparent color to blank the
     * image. status and picType keep their old values, but buildState still returns null because
     * url is null.
     */
    fun resetUpload() {
        url = null
        binding.llUpload.visibility = VISIBLE
        Glide.with(context).load(com.netease.nim.uikit.R.color.transparent).into(binding.ivUpload)
        binding.ivUpload.visibility = VISIBLE
        binding.llPdf.visibility = GONE
        binding.viewPdfText.setText(R.string.s32_80)
        failReasonView?.visibility = GONE
        hideMask()
        deletable = false
        isSelected = false
        isEnabled = true
        onDeleteClickListener?.invoke()
        binding.ivStatus.visibility = GONE
        hideDeleteButton()
    }

    /**
     * Hides the built-in delete image and stores the index and listener used by the
     * tv_img_upload_delete click. Uploads keep that image hidden while a listener is set.
     */
    fun setDeleteAction(deleteIndex: Int, onClickListener: OnClickListener) {
        this.binding.uploadDeleteImage.visibility = GONE
        this.deleteIndex = deleteIndex
        this.deleteClickListener = onClickListener
    }

    /**
     * Passes the same list as both the full and the selected photos. The preview result comes back
     * as REQUEST_CROP.
     */
    fun launchPreview(photos: List<PhotoInfo>) {
        val intent = PickerContract.makePreviewDataIntent(photos, photos)
        intent.setClass(context, PickerAlbumPreviewActivity::class.java)
        val topActivity = FormViewUtils.findActivity(context)
        topActivity.startActivityForResult(intent, REQUEST_CROP)
    }

    fun setGalleryOnlyStyle() {
        binding.pdfText.visibility = GONE
        binding.galleryText.background = ContextCompat.getDrawable(
            context,
            R.drawable.profile_btn_from_gallery_single
        )
    }

    override fun onClick(v: View?) {
        // Every click is tracked before dispatch, including ids that no branch handles.
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.ll_upload -> {
                AnalyticsUtils.logEvent2(v.context,uploadEvent)
                createPickDialog()
            }
            // Failed, expired and re-confirm states turn this button into a re-upload that opens
            // the picker. Otherwise it opens the uploaded URL in WebActivity.
            R.id.view_pdf -> if (status == STATUS_FAILED || expireStatus == EXPIRE_FIRST || expireStatus == EXPIRE_SECOND || reConfirm) {
                AnalyticsUtils.logEvent2(v.context,reuploadEvent)
                val dialog = createPickDialog()
                // With a tab option present, the dialog's take-photo entry is redirected to this
                // view's own photo flow, so the photo goes through TakePhoto4POIAct instead of the
                // picker camera.
                if (tabLayout!=null&&tabLayout?.curOption!=null) {
                    dialog?.apply {
                        val takePhoto = findViewById<View>(R.id.tv_take)
                        takePhoto?.setOnClickListener {
                            triggerPickAndDismiss(this@apply, it)
                        }
                    }
                }

            } else {
                AnalyticsUtils.logEvent2(v.context,viewEvent)
                WebActivity.startWithUrl(v.context, null, url)
            }
            R.id.iv_status -> {
                if (deletable) {
                    AnalyticsUtils.logEvent2(v.context,delEvent)
                    resetUpload()
                }
            }
            // Message.obtain reuses a pooled message. obj carries the runnable for the hook to
            // run.
            R.id.v_photo -> {
                photoClickHook?.apply {
                    val msg = Message.obtain()
                    msg.obj = photoRunnable
                    handleMessage(msg)
                }?: photoRunnable.run()
            }
            R.id.v_gallery -> {

                AnalyticsUtils.logEvent2(v.context, galleryEvent)
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
                // The result comes back through the callback rather than onActivityResult. A URI
                // that resolves to an empty path is dropped silently.
                mImgOnlyLifeObs?.pickImage(v.context,dialogInfo,object: UriCallback{
                    override fun onResult(uri: Uri?) {
                        uri?.also {
                            val path = UriPathUtils.getPath(context, it)
                            if(StringUtil.isEmpty(path))return
                            photoPath = path
                            encodePhotoAndUpload()
                        }
                    }
                })
                activeView = WeakReference(this)
            }
            R.id.v_pdf -> {
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
                ProfileAct3.startPickPdf(FormViewUtils.findActivityOf(this),REQUEST_PDF, dialogInfo )
                activeView = WeakReference(this)
            }
            R.id.tv_img_upload_delete -> {
                // The tag is set on every click, so the listener reads the current deleteIndex.
                binding.uploadDeleteImage.tag = deleteIndex
                deleteClickListener?.onClick(binding.uploadDeleteImage)
                AnalyticsUtils.logEvent2(v.context, "close_another_page_proof_of_residence")
            }
            R.id.tv_re_upload -> {
                // Resets only when deletable is true, yet the re-upload text is hidden either way.
                binding.ivStatus.performClick()
                binding.reUploadText.visibility = GONE
            }
            R.id.iv_upload -> {
                // Opens the full-screen viewer with this single URL at position 0.
                if (!TextUtils.isEmpty(url)) {
                    ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), arrayListOf(url!!), 0)
                }
            }
        }

    }

    /**
     * Single-select picker cropping to 1280x720, with a layout that also offers PDF. Both picker
     * and camera results return as REQUEST_CAMERA, and the dialog is returned so callers can
     * rewire its entries.
     */
    private fun createPickDialog(): Dialog? {
        val pickImageOption = PickImageHelper.PickImageOption()
        pickImageOption.multiSelect = false
        pickImageOption.cropOutputImageWidth = 1280
        pickImageOption.cropOutputImageHeight = 720
        val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
        val dialog = PickImageHelper.pickImage(
            context, REQUEST_CAMERA, pickImageOption, R.layout.layout_pickimg_and_pdf,dialogInfo
        )
        activeView = WeakReference(this)
        return dialog
    }

    /**
     * Only uploadEvent is required. Omitted events stay null and are passed to logEvent2 as null.
     */
    fun setUploadEvents(
        uploadEvent: String,
        view: String? = null,
        del: String? = null,
        photo: String? = null,
        gallery: String? = null,
        reupload: String? = null
    ) {
        this.uploadEvent = uploadEvent
        viewEvent = view
        delEvent = del
        photoEvent = photo
        galleryEvent = gallery
        reuploadEvent = reupload
    }

    /**
     * Values other than EXPIRE_FIRST or EXPIRE_SECOND are stored without changing the display. An
     * expired slot shows the re-upload text and is disabled until an upload succeeds.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus
        if (expireStatus == EXPIRE_FIRST || expireStatus == EXPIRE_SECOND) {
            binding.viewPdfText.setText(R.string.s32_77)
            binding.ivStatus.visibility = GONE
            setExpireText(expireStatus)
            isEnabled = false
        }
    }

    /**
     * Must be called after setUrl, because it reads the status stored there. An empty reason or a
     * status other than STATUS_FAILED is ignored.
     */
    fun setFailReason(failReason: String) {
        if (status == STATUS_FAILED) {
            if (!StringUtil.isEmpty(failReason)) {
                failReasonView?.apply {
                    visibility = VISIBLE
                    val textView = getChildAt(1) as TextView
                    textView.text = failReason
                }
            }
        }
    }

    fun setSampleClickListener(listener: OnClickListener) {
        binding.btnSample.visibility = VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }


    fun setUrl(picType: Int?, url: String, pdfName: String?, status: Int) {
        setUrl(picType, url, pdfName, status, false)
    }

    /**
     * For example, picType 2 with STATUS_FAILED shows the PDF box with its name and the re-upload
     * text, disables the view and shows the delete overlay. picType 1 with STATUS_SUCCESS loads
     * the image and shows the success badge.
     */
    fun setUrl(picType: Int?, url: String, pdfName: String?, status: Int, reConfirm: Boolean) {
        this.picType = picType
        this.url = url
        // A null picType or an empty URL still stores both values, but the display keeps its
        // previous state.
        if (picType != null && !StringUtil.isEmpty(url)) {
            binding.llUpload.visibility = GONE
            if (picType == 2) {
                binding.ivUpload.visibility = GONE
                binding.llPdf.visibility = VISIBLE
                binding.pdfNameText.text = pdfName
                isSelected = true
                binding.viewPdfText.visibility = VISIBLE
            } else {
                binding.ivUpload.visibility = VISIBLE
                binding.llPdf.visibility = GONE
                binding.viewPdfText.visibility = GONE
                UploadImageLoader.load(context, url, binding.ivUpload)
            }
            this.status = status
            this.reConfirm = reConfirm
            // Re-confirm takes precedence over status: the status is stored, but no badge is shown
            // and the delete overlay is hidden.
            if (reConfirm) {
                binding.viewPdfText.setText(R.string.s32_83)
                binding.ivStatus.visibility = GONE
                hideDeleteButton()
            } else {
                when (status) {
                    // A fresh upload shows no badge but can be deleted through the overlay or the
                    // status icon.
                    0 -> {
                        binding.ivStatus.visibility = GONE
                        showDeleteButton()
                        binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        deletable = true
                        if (deleteClickListener != null) {
                            binding.uploadDeleteImage.visibility = GONE
                        }
                    }
                    ImgUploadV4View.STATUS_PENDING -> {
                        binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)
                        binding.ivStatus.visibility = VISIBLE
                        showDeleteButton()
                    }
                    ImgUploadV4View.STATUS_SUCCESS -> {
                        binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)
                        binding.ivStatus.visibility = VISIBLE
                        showDeleteButton()
                    }
                    ImgUploadV4View.STATUS_FAILED -> {
                        binding.viewPdfText.setText(R.string.s32_83)
                        isEnabled = false
                        binding.ivStatus.visibility = GONE
                        showDeleteButton()
                    }
                    else -> {
                        binding.ivStatus.visibility = GONE
                        hideDeleteButton()
                    }
                }
            }
        }
    }

    /**
     * Runs in the ViewModel's scope, so the upload is tied to the activity-scoped ViewModel rather
     * than to this view. The spinner replaces the prompt while the request is in flight.
     */
    private fun uploadImage(imgBase64: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE
            val ret = viewModel.fetchUserCredit(imgBase64, type)
            binding.loading.visibility = GONE
            if (ret.isSuccess) {

                ret.data?.also {
                    it as UploadDocObj
                    showExtra = it.showExtra == 1
                    if (it.inGbgList) picData = it.picData
                    // A success response without pic ends the coroutine before any display update.
                    url = it.pic ?: return@launch

                    UploadImageLoader.load(context, url, binding.ivUpload)
                    binding.ivUpload.visibility = VISIBLE
                    // configObj comes from setInitTag.
                    if (configObj == 1) {
                        binding.reUploadText.visibility = GONE

                    } else {
                        binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        binding.ivStatus.visibility = GONE
                        showDeleteButton()
                    }

                    binding.llPdf.visibility = GONE
                    if (deleteClickListener != null) {
                        binding.uploadDeleteImage.visibility = GONE
                    }
                    picType = 1
                    status = 0
                    expireStatus = 0
                    deletable = true
                    isSelected = false
                    isEnabled = true
                    uploadSucCallback?.handleMessage(Message())
                    hideMask()
                }

            } else {
                // Every error brings back the upload prompt. Error "50049" then shows a confirm dialog
                // whose second button opens an email draft; all other errors show a toast.
                if ("50049" == ret.errorCode) {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showTwoButtonDialog(FormViewUtils.findActivity(context), resources.getString(R.string.s32_293), ret.errorInfo, resources.getString(R.string.s32_295), resources.getString(R.string.s32_296), Handler.Callback {
                        false
                    }, Handler.Callback {
                        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@mail.example")))
                        false
                    })
                } else {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showToast(MyApplication.getInstance(), ret.errorInfo)
                }
            }
        }
    }

    /**
     * Same flow as uploadImage with the PDF name sent along. Success shows the PDF box and the
     * mask, and does not call uploadSucCallback.
     */
    private fun uploadPdf(imgBase64: String, pdfName: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE
            val ret = viewModel.fetchUserCredit(imgBase64, type, pdfName)
            binding.loading.visibility = GONE
            if (ret.isSuccess) {
                ret.data?.also {
                    it as UploadDocObj
                    url = it.pic ?: return@launch
                    binding.llUpload.visibility = GONE
                    binding.ivUpload.visibility = GONE
                    binding.llPdf.visibility = VISIBLE
                    binding.viewPdfText.setText(R.string.s32_80)
                    binding.pdfNameText.setText(pdfName)
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                    picType = 2
                    status = 0
                    expireStatus = 0
                    deletable = true
                    isSelected = true
                    isEnabled = true
                    binding.ivStatus.visibility = GONE
                    showDeleteButton()
                    showMask()
                }
            } else {
                if ("50049" == ret.errorCode) {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showTwoButtonDialog(FormViewUtils.findActivity(context), resources.getString(R.string.s32_293), ret.errorInfo, resources.getString(R.string.s32_295), resources.getString(R.string.s32_296), Handler.Callback {
                        false
                    }, Handler.Callback {
                        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@mail.example")))
                        false
                    })
                } else {
                    binding.llUpload.visibility = VISIBLE
                    DialogUtils.showToast(MyApplication.getInstance(), ret.errorInfo)
                }
            }
        }
    }


    /**
     * Same field as uploadSucCallback, set through a method.
     */
    fun setSuccessHook(callback: Handler.Callback) {
        this.uploadSucCallback = callback
    }

    fun setDeleteClickListener(onDeleteClickListener: () -> Unit) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * See photoClickHook for how the hook receives the runnable.
     */
    fun setPhotoClickHook(hook: Handler.Callback){
        photoClickHook = hook
    }

    /**
     * Same as assigning mImgOnlyLifeObs directly.
     */
    fun setPrickRightCallback(cb: ImageOnlyLifeObs?) {
        mImgOnlyLifeObs = cb
    }

    fun bindFailReasonView(view: ViewGroup?) {
        this.failReasonView = view
    }

    /**
     * cardDirection is passed unchanged to TakePhoto4POIAct. It defaults to "0".
     */
    fun setTabLayoutAndDirection(layout: ProfileTabLayoutV2?, cardDirection: String = "0") {
        this.tabLayout = layout
        this.cardDirection = cardDirection
    }

    fun setText(@StringRes stringRes: Int) {
        binding.uploadText.setText(stringRes)
    }

    fun hideMask() {
        binding.rltShade.visibility = GONE
    }

    fun showMask() {
        binding.rltShade.visibility = VISIBLE
    }

    fun disableView() {
        isEnabled = false
    }
    /**
     * callOnClick invokes this view's onClick for photoLayout, so the photo hook and photoRunnable
     * apply as usual. The dialog is dismissed afterwards.
     */
    private fun triggerPickAndDismiss(dialog: Dialog, v: View) {
        binding.photoLayout.callOnClick()
        dialog.dismiss()
    }
}
