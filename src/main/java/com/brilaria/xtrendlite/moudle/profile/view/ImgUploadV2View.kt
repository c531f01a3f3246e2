/*
 * Shows one document slot in the profile form: the user picks a photo from the camera or gallery,
 * or a PDF, the file is Base64-encoded and sent through the shared ProfileV2VM, and the slot then
 * shows the uploaded image or PDF name with a review status. Picker screens report back through
 * onActivityResult; the static pendingView reference makes sure only the view that launched a
 * picker handles the result. setUrl, setExpireStatus and setFailReason restore the slot from saved
 * data. Upload success, reset and delete are reported to the host through Handler.Callback and
 * listener fields. getUploadState gathers the current values before the form is submitted.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.binding.ProfileImgUploadBinding
import app.listener.UriCallback
import app.model.PicData
import app.model.UploadDocObj
import res.R as AppResources
import codec.StringEncoder
import com.bumptech.glide.Glide
import com.common.lib.pick.ImageOnlyLifeObs
import com.common.lib.pick.UriPathUtils
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.common.media.picker.PickImageHelper
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo
import com.netease.nim.uikit.common.media.picker.model.PickerContract
import com.netease.nim.uikit.common.util.file.FileUtil
import com.netease.nim.uikit.common.util.media.ImageUtil
import com.netease.nim.uikit.common.util.string.StringUtil
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.PickPdfAct
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker
import com.brilaria.xtrendlite.moudle.profile.utils.UploadImageLoader
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.launch
import app.prefs.LogUtil2
import java.io.File
import java.lang.ref.WeakReference

/*
 * img upload view with ability to show ui state and bind data
 */
open class ImgUploadV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        /**
         * The last view that launched a picker. onActivityResult compares against it so that
         * several slots on one screen, which share request codes, do not all react to one result.
         * It is held weakly so a destroyed view can be garbage collected.
         */
        private var pendingView: WeakReference<ImgUploadV2View>? = null

        const val PICK_TYPE_1 = 1 //Photo
        const val PICK_TYPE_2 = 2 //Pdf
        const val PICK_TYPE_3 = 3
        /**
         * Only these two values trigger the expired layout in setExpireStatus, and either one
         * makes a tap on view_pdf start a re-pick.
         */
        const val EXPIRE_STATUS_1 = 1
        const val EXPIRE_STATUS_2 = 2

        /**
         * Read from the first attribute of the ImgUploadView styleable in init; any value other
         * than STYLE_SINGLE keeps the PDF button.
         */
        const val STYLE_NORMAL = 0
        const val STYLE_SINGLE = 1  //no PDF Type


        /**
         * Has the same value as a cleared review status. This is why setUrl's status `when`
         * matches it for status 0, which is treated as a fresh upload not yet reviewed.
         */
        const val FLAG_NONE = 0
        const val FLAG_ONE = 1
        const val FLAG_TWO = 2

        const val BACK_TYPE_NONE = 0
        const val BACK_TYPE_ONE = 1
        const val BACK_TYPE_TWO = 2

        /**
         * Review status values compared against the status field in setUrl, onClick and
         * getUploadState.
         */
        const val STATUS_PENDING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAIL = 3

        const val DISPLAY_SHOWN = 1
        const val DISPLAY_HIDDEN = 0
    }

    /**
     * Inflated in init with this view as parent, so the layout's children are added directly into
     * this FrameLayout.
     */
    lateinit var binding: ProfileImgUploadBinding
    /**
     * Obtained from the hosting BaseActivity, so every slot in that activity shares one ViewModel,
     * and upload coroutines run in the ViewModel's scope rather than the view's.
     */
    private var viewModel: ProfileV2VM
    /**
     * Stays 0 unless setExpireStatus stores another value; a successful upload puts it back to 0.
     */
    private var expireStatus = 0
    // container whose second child shows the failure or expiry reason
    private var failReasonView: ViewGroup? = null
    // notified after a successful image upload
    var uploadSucCallback: Handler.Callback? = null
    // mark current photo upload status
    private var uploaded = false
    /**
     * Invoked at the end of resetView, so the host learns each time a slot is cleared, whether by
     * the status icon or the re-upload button.
     */
    var onDeleteClickListener: (() -> Unit)? = null
    // 1 shows only the re-upload button after an image upload
    var initTag = 0
    /**
     * Launches the gallery for the v_gallery button. If it is null, tapping the gallery button
     * only logs and tracks the tap.
     */
    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null
    /**
     * Passed unchanged to the take-photo activity as one of its arguments.
     */
    private var tag: String = "0"
    // set as tag on the delete view before the delete listener is notified
    var deleteIndex = 0
    /**
     * 0 selects the front-side tracking events; any other value selects the back-side ones and is
     * also passed to the take-photo activity.
     */
    var backPhotoType = 0
    /**
     * When true, setUrl shows the re-upload label instead of a status icon, and a tap on view_pdf
     * opens the picker instead of the viewer.
     */
    var reConfirm = false
    // receives the flag passed to notifyUploadCallback
    private var deleteCallBack: Handler.Callback? = null
    /**
     * Filled from the upload response only when the response's inGbgList flag is set; otherwise it
     * keeps its earlier value.
     */
    var picData: PicData? = null
    /**
     * Set from the image upload response, true only when the server's showExtra value is 1.
     */
    var showExtra = false
    /**
     * Controls whether the delete button is revealed after an upload and is called when that
     * button is tapped.
     */
    private var deleteClickListener: OnClickListener? = null
    //take photo
    private val takePhotoRunnable = Runnable {
        // Logs photoEvent first; a null event name is passed through as is.
        AnalyticsUtils.logEvent2(context, photoEvent)
        val BaseCfg = PickDialogFactory.getInstance().createPickDialog(context);
        // Request code 108 routes the result to the 108 branch of onActivityResult. The document
        // type and tag are sent with it, and backPhotoType falls back to 0 through orDefault.
        TakePhoto4POIAct.startBackPhoto(
            FormViewUtils.findActivityOf(this@ImgUploadV2View), 300, 200, type.toString(),
            tag, "2", 108, true, NumberUtils.orDefault(backPhotoType, 0), BaseCfg!!
        );
        // Recorded after the activity is started so that this view claims the coming 108 result.
        pendingView = WeakReference(this@ImgUploadV2View)
    }
    /**
     * Decides whether the PDF button is hidden; set once in init from XML attributes.
     */
    private var style = STYLE_NORMAL
    // may take over running the take-photo runnable
    private var photoClickHook: Handler.Callback? = null
    //log event
    var uploadEvent: String? = null
    var viewEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    var reuploadEvent: String? = null
    // path of selected photo
    var photoPath: String? = null
    /**
     * Stays null until setUrl or an upload sets it. PICK_TYPE_1 marks an image and PICK_TYPE_2 a
     * PDF.
     */
    private var picType: Int? = null
    /**
     * The remote address of the current file. An empty value makes getUploadState return null, and
     * resetView clears it. It can only be written inside this class.
     */
    var url: String? = null
        private set
    // review status: 1 pending, 2 approved (show tick), 3 rejected (show reason)
    private var status = 0
    // document type sent with uploads
    private var type = PICK_TYPE_3

    /**
     * Changes the document type sent with later uploads and take-photo launches. Uploads already
     * running keep the type they captured.
     */
    fun setType(type: Int) {
        this.type = type
    }

    init {
        // The binding must exist before any listener is attached, because each click handler reads
        // its views.
        binding = ProfileImgUploadBinding.inflate(LayoutInflater.from(getContext()), this)
        // Throws if the context cannot be resolved to a BaseActivity, so this view can only be
        // inflated inside one.
        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(getContext())).get(ProfileV2VM::class.java)
        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.tvImgUploadDelete.setOnClickListener(this)
        binding.tvResetUpload.setOnClickListener(this)
        binding.ivUpload.setOnClickListener(this)
        binding.llUpload.setOnClickListener(this)
        // The image preview tap stays off until an image has been shown, so iv_upload cannot open
        // the viewer with no url.
        setUploadEnabled(false)

        // Reads the style from XML or the default style attribute; recycle must follow to release
        // the TypedArray.
        val typeArray = context.theme.obtainStyledAttributes(attrs, AppResources.styleable.ImgUploadView, defStyleAttr, 0)
        style = typeArray.getInt(0, 0)
        typeArray.recycle()
        // Single style offers no PDF choice. The gallery button gets a drawable meant to stand
        // alone in place of the paired one.
        if (style == STYLE_SINGLE) {
            binding.vPdf.visibility = View.GONE
            binding.vGallery.background = ContextCompat.getDrawable(context, com.rynatsa.xtrendlite.R.drawable.profile_btn_from_gallery_single)
        }
    }

    // add successful upload callback
    fun setSuccessCallback(callback: Handler.Callback) {
        this.uploadSucCallback = callback;
    }

    //set failure reason view, used to display the failure or expiry reason
    fun setFailReasonView(viewGroup: ViewGroup?) {
        failReasonView = viewGroup;
    }

    fun setDeleteCallBack(deleteCallBack: Handler.Callback) {
        this.deleteCallBack = deleteCallBack
    }

    fun setPhotoClickHook(hook: Handler.Callback) {
        this.photoClickHook = hook
    }

    /**
     * Sets the image picker used by the gallery button.
     */
    fun setPrickRightCallback(obs: ImageOnlyLifeObs?) {
        this.mImgOnlyLifeObs = obs
    }

    /**
     * Expects a string resource id and sets it on the upload prompt label.
     */
    fun setText(i: Int) {
        binding.tvUpload.setText(i)
    }

    // select image dialog window
    private fun openDialog(): Dialog? {
        //pick option
        val option = PickImageHelper.PickImageOption()
        // One photo only, cropped to 1280 by 720. With a single photo, onActivityResult reads only
        // the first entry.
        option.multiSelect = false
        option.cropOutputImageWidth = 1280
        option.cropOutputImageHeight = 720
        val BaseCfg = PickDialogFactory.getInstance().createPickDialog(context);

        // Request code 103 sends the pick result to the 103 branch. The dialog layout also offers
        // the PDF and take-photo entries.
        val dialog = PickImageHelper.pickImage(context, 103, option, com.rynatsa.xtrendlite.R.layout.layout_pickimg_and_pdf, BaseCfg);
        // Set after the dialog opens so the 103 result is accepted by this view.
        pendingView = WeakReference(this@ImgUploadV2View)
        return dialog
    }

    private fun showExpireText(expireStatus: Int) {
        failReasonView?.run {
            visibility = VISIBLE
            // The reason text is taken from the second child of failReasonView, which must be a
            // TextView or the cast throws.
            val reason = getChildAt(1) as TextView
            reason.setText(if (expireStatus == EXPIRE_STATUS_1) com.rynatsa.xtrendlite.R.string.s32_13 else com.rynatsa.xtrendlite.R.string.s32_14)
        }
    }

    // enable or disable the uploaded image
    private fun setUploadEnabled(enable: Boolean) {
        // Both calls are needed: disabling alone can leave the view marked clickable, and
        // iv_upload's click opens the viewer with the current url.
        binding.ivUpload.setEnabled(enable)
        binding.ivUpload.setClickable(enable)
    }

    //upload local image
    private fun uploadLocalImage() {
        // Requires photoPath to be set by the pick branches of onActivityResult or by the gallery
        // callback first.
        val file = File(photoPath);
        val exte = FileUtil.getExtensionName(file.getAbsolutePath());
        // Scales the file and names it by its MD5. If this returns null the upload is skipped
        // silently and the slot stays as it was.
        val imageFile = ImageUtil.getScaledImageFileWithMD5(
            context, file,
            exte
        ) ?: return
        var oldpath = imageFile.getAbsolutePath()
        if (oldpath != null) {
            // The scaled file is read into Base64 and posted through uploadImage, which updates
            // the view when the request finishes.
            val base64 = StringEncoder.getImgBase64(oldpath)
            uploadImage(base64)
        }
    }

    // state of this view, checked before submitting
    data class State(
        val picType: Int?,  //pic type
        val url: String, //url
        val name: String?, //file name
        val status: Int, //review status
        val expireStatus: Int, //expiration status
        val failReason: String?, //failure reason
        var reConfirm: Boolean //whether resubmit
    )

    // obtain upload view'state
    fun getUploadState(): State? {
        /**
         * A slot without a url counts as not filled, whatever status or type it holds.
         */
        if (StringUtil.isEmpty(url)) {
            return null
        }
        /**
         * The reason is only reported when the review failed and the reason view is visible. A
         * reason hidden by resetView is left out even if its text remains.
         */
        val failReason = if (status == ImgUploadV2View.STATUS_FAIL
            && failReasonView?.visibility == View.VISIBLE
        ) {
            val reason = failReasonView!!.getChildAt(1) as TextView
            reason.text.toString()
        } else null

        /**
         * The PDF name label is read for every type, so for images it holds whatever that label
         * last showed.
         */
        return State(picType, url!!, binding.tvPdfName.text.toString(), status, expireStatus, failReason, reConfirm)
    }

    // image select result callback
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        // avoid callback of other view which share same code
        val pendingView = pendingView?.get()
        // A null reference, such as after the launching view was collected, also fails this check,
        // so the result is dropped.
        if (pendingView != this) {
            return
        }

        // 103 is the pick dialog, 104 the photo preview, 105 the PDF picker and 108 the take-photo
        // screen.
        when (request) {
            103 -> {
                if (result == Activity.RESULT_OK) {
                    // The dialog returns either a list of photos or a single file path. Photos go
                    // through a preview first; a path is uploaded at once.
                    val selectedPhotos = PickerContract.getPhotos(data)
                    val filePath = data?.getStringExtra("file_path")
                    // Only the first photo is used, which matches the single-select option set in
                    // openDialog.
                    if (selectedPhotos != null && selectedPhotos.size > 0) {
                        photoPath = selectedPhotos[0].absolutePath
                        openPreview(selectedPhotos)
                    } else if (!StringUtil.isEmpty(filePath)) {
                        photoPath = filePath
                        uploadLocalImage()
                    }
                }
            }
            104 -> {
                if (result == Activity.RESULT_OK) {
                    // Uploads the photoPath stored in the 103 branch before the preview was
                    // opened, so a 104 result depends on that earlier step.
                    uploadLocalImage()
                }
            }
            105 -> {
                if (result == Activity.RESULT_OK) {
                    // The PDF picker returns a local file path under the "pdf" extra; its last
                    // path part becomes the display name sent with the upload.
                    val pdf = data?.getStringExtra("pdf")
                    val fileName = File(pdf).name
                    // A null Base64 result skips the upload without any message.
                    val base64 = StringEncoder.getImgBase64(pdf)
                    if (base64 != null) {
                        uploadPdf(base64, fileName!!)
                    }
                }
            }
            108 -> {
                // -1 is the value of Activity.RESULT_OK. The take-photo screen uploads by itself
                // and returns the remote url, so no upload is started here.
                if (result == -1) {
                    val url = data?.getStringExtra("url")
                    LogUtil2.error("onActivityResult", url)
                    this.url = url
                    binding.llUpload.visibility = View.GONE
                    UploadImageLoader.load(context, url, binding.ivUpload)
                    setUploadEnabled(true)
                    binding.ivStatus.visibility = View.GONE
                    // Flag 0 tells the delete callback a file is present, the same value the
                    // upload paths send.
                    notifyUploadCallback(0)
                    binding.llPdf.visibility = View.GONE
                    if (deleteClickListener != null) {
                        binding.tvImgUploadDelete.visibility = View.VISIBLE
                    }
                    // Same state as after a successful uploadImage: image type, cleared review and
                    // expiry, uploaded set so the status icon can reset it.
                    this.picType = PICK_TYPE_1
                    status = 0
                    expireStatus = 0
                    uploaded = true

                    // Images are not selected; only PDFs set the selected state. Enabling reverses
                    // the disabled state left by a failed or expired file.
                    isSelected = false
                    isEnabled = true
                    // Sent with an empty Message, so the callback learns only that an upload
                    // succeeded.
                    uploadSucCallback?.run {
                        handleMessage(Message())
                    }
                } else if (result == 109) {
                    binding.vGallery.performClick()
                }
            }
        }
    }

    // reset view state
    open fun resetView() {
        // Clearing the url makes getUploadState return null until a new file is set.
        url = null
        binding.llUpload.visibility = View.VISIBLE
        // Loading a transparent color through Glide replaces any image Glide had placed in the
        // view, rather than leaving the old request's image.
        Glide.with(context).load(com.netease.nim.uikit.R.color.transparent)
            .into(binding.ivUpload)
        binding.ivUpload.visibility = View.VISIBLE
        binding.llPdf.visibility = View.GONE
        binding.ivStatus.visibility = View.GONE
        binding.viewPdf.setText(com.rynatsa.xtrendlite.R.string.s32_80)
        failReasonView?.visibility = View.GONE
        binding.ivShade.visibility = View.GONE
        uploaded = false
        isSelected = false
        isEnabled = true
        // The listener runs before the delete callback receives the View.GONE flag, so hosts see
        // both in that order.
        onDeleteClickListener?.invoke()
        // Sends View.GONE, which is 8, while the upload paths send 0. The callback can tell a
        // clear from a fill by this value.
        notifyUploadCallback(View.GONE)
        // Disabled last so a tap on the now blank image cannot open the viewer.
        setUploadEnabled(false)
    }

    // pass the flag to the delete callback
    fun notifyUploadCallback(flag: Int) {
        // Message.obtain takes a pooled message. The boxed Int in obj is the only data the
        // callback gets, and nothing is sent when no callback is set.
        val msg: Message = Message.obtain()
        msg.obj = flag
        deleteCallBack?.handleMessage(msg)
    }

    //pick preview
    fun openPreview(photos: List<PhotoInfo>) {
        // The same list is passed as both the shown and the selected photos. The preview returns
        // to the 104 branch, which uploads photoPath.
        val intent = PickerContract.makePreviewDataIntent(photos, photos)
        intent.setClass(context, PickerAlbumPreviewActivity::class.java)
        // The activity is found from the context and started for its result there, so the host
        // must pass that result on to this view's onActivityResult.
        FormViewUtils.findActivity(context).startActivityForResult(intent, 104)
    }

    // set tracker events
    fun bindTraceEvent(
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

    //set view click event
    override fun onClick(v: View?) {
        // Every click is recorded before any branch runs, including taps that then do nothing.
        ClickTracker.trackClick(v)
        when (v?.id) {
            com.rynatsa.xtrendlite.R.id.ll_upload -> {
                AnalyticsUtils.logEvent2(v.context, uploadEvent)
                // The returned dialog is not needed here; only the view_pdf branch changes it.
                openDialog()
            }
            com.rynatsa.xtrendlite.R.id.view_pdf -> {
                // A failed, expired or re-confirm slot lets the user pick a new file. Any other
                // state opens the current file for viewing.
                if (status == STATUS_FAIL || expireStatus == EXPIRE_STATUS_1 || expireStatus == EXPIRE_STATUS_2 || reConfirm) { // pick new one
                    AnalyticsUtils.logEvent2(v.context, reuploadEvent)
                    //open gallery dialog to pick file
                    val dialog = openDialog()
                    if (dialog != null) {
                        // The dialog's take-photo entry is rewired to the v_photo button so that a
                        // photo-click hook, if set, still applies; the dialog is closed after it.
                        dialog.findViewById<View>(com.rynatsa.xtrendlite.R.id.tv_take)
                            ?.setOnClickListener {
                                binding.vPhoto.callOnClick()
                                dialog.dismiss()
                            }
                    }
                } else {
                    AnalyticsUtils.logEvent2(v.context, viewEvent)
                    // Opens the current url in a web page with no title.
                    WebActivity.startWithUrl(v.context, null, url)
                }
            }
            com.rynatsa.xtrendlite.R.id.iv_status -> {
                // Resets only after an upload or a status-0 setUrl set uploaded, so taps on a
                // success or pending icon do nothing.
                if (uploaded) {
                    AnalyticsUtils.logEvent2(v.context, delEvent)
                    resetView()
                }
            }
            com.rynatsa.xtrendlite.R.id.v_photo -> {
                // Without a hook the camera opens at once. With a hook, the runnable goes in
                // Message.obj and the hook decides whether and when to run it.
                if (photoClickHook == null) {
                    takePhotoRunnable.run()
                } else {
                    val msg: Message = Message.obtain()
                    msg.obj = takePhotoRunnable
                    photoClickHook?.run {
                        handleMessage(msg)
                    }
                }
                //track event
                if (backPhotoType == 0) {
                    CreditCardTracker.trackUploadFrontCameraClick(MyApplication.instance)
                } else {
                    CreditCardTracker.trackUploadBackCameraClick(MyApplication.instance)
                }
            }
            com.rynatsa.xtrendlite.R.id.v_gallery -> {
                AnalyticsUtils.logEvent2(v.context, galleryEvent)
                val BaseCfg = PickDialogFactory.getInstance().createPickDialog(context);
                // The gallery result comes back through this callback rather than
                // onActivityResult. A uri whose path cannot be resolved is ignored.
                mImgOnlyLifeObs?.pickImage(v.context, BaseCfg, object : UriCallback {
                    override fun onResult(uri: Uri?) {
                        uri?.run {
                            val path = UriPathUtils.getPath(context, this)
                            if (!StringUtil.isEmpty(path)) {
                                photoPath = path
                                uploadLocalImage()
                            }
                        }
                    }
                })
                // Still claims pendingView for this view, so results for other slots are dropped
                // until one of them launches a picker again.
                pendingView = WeakReference(this@ImgUploadV2View)
                //track event
                if (backPhotoType == 0) {
                    CreditCardTracker.trackUploadFrontAlbumClick(MyApplication.instance)
                } else {
                    CreditCardTracker.trackUploadBackAlbumClick(MyApplication.instance)
                }
            }
            com.rynatsa.xtrendlite.R.id.v_pdf -> {
                val BaseCfg = PickDialogFactory.getInstance().createPickDialog(context);
                // Request code 105 sends the chosen PDF to the 105 branch.
                PickPdfAct.start(FormViewUtils.findActivityOf(this@ImgUploadV2View), 105, BaseCfg)
                pendingView = WeakReference(this@ImgUploadV2View)
                //track event
                if (backPhotoType == 0) {
                    CreditCardTracker.trackUploadFrontPdfClick(MyApplication.instance)
                } else {
                    CreditCardTracker.trackUploadBackPdfClick(MyApplication.instance)
                }
            }
            com.rynatsa.xtrendlite.R.id.tv_img_upload_delete -> {
                // The tag lets a listener shared by several slots tell which one was closed.
                binding.tvImgUploadDelete.setTag(this@ImgUploadV2View.deleteIndex)
                deleteClickListener?.run {
                    onClick(binding.tvImgUploadDelete)
                }
                // Logs a fixed event name, unlike the other branches, which log the configured
                // ones.
                AnalyticsUtils.logEvent2(v.context, "close_another_page_proof_of_residence")
            }
            binding.tvResetUpload.id -> {
                // Goes through the status icon's handler, so the reset happens only when a file
                // was uploaded; the re-upload button is hidden in either case.
                binding.ivStatus.performClick()
                binding.tvResetUpload.visibility = View.GONE
            }
            com.rynatsa.xtrendlite.R.id.iv_upload -> {
                val view = arrayListOf<String>()
                // The url is formatted for display and passed as a one-item list opened at index
                // 0, from the top activity rather than this view's context.
                view.add(StringUtils2.formatUrl(url))
                ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), view, 0)
            }

        }
    }

    //set expiring status
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus
        // Other values are only stored; they change neither the layout nor the enabled state.
        if (expireStatus == ImgUploadV2View.EXPIRE_STATUS_1 || expireStatus == ImgUploadV2View.EXPIRE_STATUS_2) {
            binding.llPdf.visibility = View.VISIBLE
            binding.viewPdf.setText(com.rynatsa.xtrendlite.R.string.s32_77)
            binding.ivStatus.visibility = View.GONE
            showExpireText(expireStatus)
            // Disables the whole slot until a new upload or a take-photo result enables it again.
            isEnabled = false
        }
    }

    // show the failure reason when the review failed and the reason is not empty
    fun setFailReason(reason: String) {
        // Reads the status saved by setUrl, so it must be called after setUrl or the reason is not
        // shown.
        if (status != STATUS_FAIL || StringUtil.isEmpty(reason)) return
        failReasonView?.run {
            visibility = VISIBLE
            val reasonText = getChildAt(1) as TextView
            reasonText.text = reason
        }
    }

    //set sample button event
    fun setSampleClickListener(listener: OnClickListener) {
        // The sample button stays hidden unless a listener is set here.
        binding.btnSample.visibility = View.VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }

    //set view state
    fun setUrl(picType: Int?, url: String, name: String?, status: Int) {
        // Same as the five-argument form with re-confirm off.
        setUrl(picType, url, name, status, false)
    }

    //set view state
    fun setUrl(picType: Int?, url: String, name: String?, status: Int, reConfirm: Boolean) {
        this@ImgUploadV2View.picType = picType
        this@ImgUploadV2View.url = url
        // Type and url are stored before this check, so an empty url still clears a filled
        // getUploadState even though the layout is left unchanged.
        if (picType == null || StringUtil.isEmpty(url)) return
        binding.llUpload.visibility = View.GONE
        // A PDF shows its name in place of the image and marks the view selected. The image
        // preview is disabled since there is no image to open.
        if (picType == PICK_TYPE_2) { // pdf
            binding.ivUpload.visibility = View.GONE
            binding.llPdf.visibility = View.VISIBLE
            binding.tvPdfName.text = name
            // Only this PDF branch sets selected; the image branch leaves the selected state as it
            // was.
            isSelected = true
            setUploadEnabled(false)
        } else {
            binding.ivUpload.visibility = View.VISIBLE
            binding.llPdf.visibility = View.GONE
            UploadImageLoader.load(context, url, binding.ivUpload)
            setUploadEnabled(true)
        }

        this@ImgUploadV2View.status = status
        this@ImgUploadV2View.reConfirm = reConfirm
        // Re-confirm takes priority: the status icon is hidden whatever status was passed.
        if (reConfirm) {
            binding.viewPdf.setText(com.rynatsa.xtrendlite.R.string.s32_83)
            binding.ivStatus.visibility = View.GONE
        } else {
            // For example status 2 shows the success icon, status 3 shows the re-upload label and
            // disables the slot, and status 0 is treated as a fresh upload.
            when (status) {
                STATUS_SUCCESS -> {
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(com.rynatsa.xtrendlite.R.drawable.profile_ic_status_success)
                }
                STATUS_PENDING -> {
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(com.rynatsa.xtrendlite.R.drawable.profile_ic_status_pending)
                }
                STATUS_FAIL -> {
                    binding.viewPdf.setText(com.rynatsa.xtrendlite.R.string.s32_83)
                    binding.ivStatus.visibility = View.GONE
                    isEnabled = false
                }
                // Marks the slot as uploaded and reports flag 0, the same as after a live upload,
                // so a restored unreviewed file can be reset by the status icon.
                FLAG_NONE -> {
                    binding.ivStatus.visibility = View.GONE
                    notifyUploadCallback(0)
                    uploaded = true
                    if (deleteClickListener != null) {
                        binding.tvImgUploadDelete.visibility = View.VISIBLE
                    }
                }
                else -> {
                    binding.ivStatus.visibility = View.GONE
                }
            }

        }
    }

    private fun uploadImage(base64: String) {
        // The coroutine runs in the ViewModel scope on the main dispatcher there, so UI changes
        // before and after the suspending call run in order.
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            // Sends the Base64 image with the current type; the result carries success, data,
            // errorCode and errorInfo.
            val result = viewModel.fetchUserCredit(base64, type)
            binding.loading.visibility = View.GONE
            if (result.isSuccess) {
                val uploadDocObj = result.data as UploadDocObj?
                uploadDocObj?.run {
                    // Inside run, showExtra and picData refer to the response object, so the this@
                    // prefix is needed to reach this view's fields.
                    this@ImgUploadV2View.showExtra = showExtra == 1
                    // The view's picData is overwritten only when this flag is set, so a response
                    // without it keeps the previous value.
                    if (this.inGbgList) {
                        this@ImgUploadV2View.picData = picData
                    }
                    pic?.run {
                        this@ImgUploadV2View.url = this
                        UploadImageLoader.load(context, this, binding.ivUpload)
                        setUploadEnabled(true)
                        // An initTag of 1 shows the re-upload button instead of sending flag 0 and
                        // hiding the status icon. The later state changes run either way.
                        if (initTag == STATUS_PENDING) { // show only the re-upload button
                            binding.tvResetUpload.visibility = View.VISIBLE
                        } else {
                            binding.ivStatus.visibility = View.GONE
                            notifyUploadCallback(0)
                        }
                        binding.llPdf.visibility = View.GONE
                        if (deleteClickListener != null) {
                            binding.tvImgUploadDelete.visibility = View.VISIBLE
                        }
                        this@ImgUploadV2View.picType = ImgUploadV2View.PICK_TYPE_1
                        this@ImgUploadV2View.status = 0
                        this@ImgUploadV2View.expireStatus = 0
                        this@ImgUploadV2View.uploaded = true

                        isSelected = false
                        isEnabled = true
                        // Runs only when the response carries a pic; a success without one leaves
                        // the view hidden from picking.
                        uploadSucCallback?.run {
                            handleMessage(Message())
                        }
                    }


                }
            } else {
                // This error code brings the pick buttons back and shows a two-button dialog whose
                // second button opens a mail app.
                if ("50049" == result.errorCode) {
                    // The pick buttons come back so the user can try again. The first dialog
                    // button only closes it and the second starts a mail intent.
                    binding.llUpload.visibility = View.VISIBLE
                    //alert
                    DialogUtils.showTwoButtonDialog(
                        FormViewUtils.findActivity(this@ImgUploadV2View.context),
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_293),
                        result.errorInfo,
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_295),
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_296),
                        { false },
                        {
                            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"))
                            context.startActivity(intent)
                            false
                        })
                } else {
                    // Any other failure brings the pick buttons back and shows the server's
                    // message as a toast through the application context.
                    binding.llUpload.visibility = View.VISIBLE
                    DialogUtils.showDefaultToast(
                        MyApplication.getInstance(),
                        result.errorInfo
                    )
                }
            }
        }
    }

    private fun uploadPdf(base64: String, name: String) {
        // Same flow as uploadImage, with the file name also sent to the ViewModel.
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            // The name argument sends the PDF file name together with the content and type.
            val result = viewModel.fetchUserCredit(base64, type, name)
            binding.loading.visibility = View.GONE
            if (result.isSuccess) {
                val uploadDocObj = result.data as UploadDocObj?
                uploadDocObj?.run {
                    // A success whose response has no pic leaves the loading hidden and the pick
                    // buttons hidden too.
                    pic?.run {
                        this@ImgUploadV2View.url = this
                        binding.llUpload.visibility = View.GONE
                        binding.ivUpload.visibility = View.GONE
                        binding.llPdf.visibility = View.VISIBLE
                        binding.viewPdf.setText(com.rynatsa.xtrendlite.R.string.s32_80)
                        binding.tvPdfName.text = name
                        binding.ivStatus.visibility = View.GONE
                        notifyUploadCallback(0)
                        setUploadEnabled(false)
                        // Marks the slot as a PDF so a later getUploadState reports PICK_TYPE_2
                        // with the name shown in the label.
                        this@ImgUploadV2View.picType = ImgUploadV2View.PICK_TYPE_2
                        this@ImgUploadV2View.status = 0
                        this@ImgUploadV2View.expireStatus = 0
                        this@ImgUploadV2View.uploaded = true

                        // Selected marks PDF mode, as in setUrl, and enabling clears any failed or
                        // expired disabled state.
                        isSelected = true
                        isEnabled = true
                    }

                }
            } else {
                // Handles errors the same way as uploadImage, restoring the pick buttons before
                // the dialog or toast.
                if ("50049" == result.errorCode) {
                    binding.llUpload.visibility = View.VISIBLE
                    //alert
                    DialogUtils.showTwoButtonDialog(
                        FormViewUtils.findActivity(this@ImgUploadV2View.context),
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_293),
                        result.errorInfo,
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_295),
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_296),
                        { false },
                        {
                            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"))
                            context.startActivity(intent)
                            false
                        })
                } else {
                    binding.llUpload.visibility = View.VISIBLE
                    DialogUtils.showDefaultToast(
                        MyApplication.getInstance(),
                        result.errorInfo
                    )
                }
            }
        }

    }

    fun disableView() {
        // Disables only this FrameLayout; each child keeps its own enabled state and click
        // listener.
        isEnabled = false
    }

    fun hideCloseButton() {
        // ivShade is hidden here and by resetView and is shown only by showCloseButton.
        binding.ivShade.visibility = View.GONE
    }

    fun showCloseButton() {
        binding.ivShade.visibility = View.VISIBLE
    }

}
