/*
 * A FrameLayout for one document slot: the user takes a photo, picks an image or picks a PDF, the
 * file is uploaded as Base64 through the activity's shared ProfileV2VM, and the result is shown
 * with a status icon. Clicks on the child views start pickers or camera screens. Most results come
 * back through onActivityResult, and the static currentView weak reference records which instance
 * started the last request, so only that instance handles the result. Images go through
 * compressAndUpload to uploadBase64, and PDFs go to uploadPdf. A successful upload, a camera
 * result or reset updates url, picType, status and flags and then fires uploadSucCallback. setUrl
 * restores a server-side state, and getState reads the current one back as a State.
 */
package com.brilaria.xtrendlite.moudle.trade.idauth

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
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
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
import com.brilaria.xtrendlite.moudle.profile.PickPdfAct
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.view.ProfileTabLayout
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory

import app.listener.UriCallback
import codec.StringEncoder
import app.binding.ProfileAuthImgUploadBinding
import app.prefs.LogUtil2
import app.model.PicData
import app.model.UploadDocObj

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so that every clickable child registered in init is routed to
 * the single onClick, which dispatches on the view id.
 */
class AuthImgUploadView: FrameLayout, View.OnClickListener {

    companion object {

        /**
         * Stored in picType; setUrl compares against PIC_TYPE_PDF to pick the PDF row layout, and
         * any other non-null value is shown as an image.
         */
        const val PIC_TYPE_IMAGE = 1
        const val PIC_TYPE_PDF = 2

        const val PIC_TYPE_CARD = 1
        const val PIC_TYPE_DOC = 2
        const val PIC_TYPE_OTHER = 3

        /**
         * 最近发起选图/拍照请求的View
         */
        private var currentView: WeakReference<AuthImgUploadView?>? = null

        /**
         * Status values held in status; setUrl maps each to an ivStatus icon, and STATUS_FAILED
         * also turns the view_pdf click into a re-upload.
         */
        const val STATUS_NONE = 0
        const val STATUS_PENDING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3

        /**
         * Values for type, which is sent to fetchUserCredit as an Int and to TakePhoto4POIAct as
         * its string form, for example "1" for TYPE_SINGLE.
         */
        const val TYPE_UNSET = 0
        const val TYPE_SINGLE = 1
        const val TYPE_MULTI = 2
    }

    /**
     * Local path of the chosen image; it must be set before compressAndUpload runs, because that
     * method reads it with a non-null assertion.
     */
    private var imagePath: String? = null
    /**
     * Stays null until setUrl or a successful upload sets it, and getState passes it through
     * unchanged.
     */
    private var picType: Int? = null
    private var type = TYPE_SINGLE
    /**
     * After an upload this holds the pic value returned by the server, and after a
     * request-code-108 result it holds the "url" extra; getState returns null while it is empty.
     */
    var url: String? = null
        private set
    /**
     * expireStatus treats only 1 and 2 as expired (see setExpireStatus); both fields go back to
     * STATUS_NONE after each new upload.
     */
    private var status = STATUS_NONE
    private var expireStatus = 0
    /**
     * Gates the iv_status click: only a deletable view can be reset by tapping the status icon.
     */
    private var deletable = false
    var picData: PicData? = null
    var isShowExtra: Boolean = false
    var uploadEvent: String? = null
    var viewEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    /**
     * External group whose child at index 1 must be a TextView, because setFailHintByStatus,
     * setFailReason and getState all cast that child.
     */
    private var failReasonView: ViewGroup? = null
    /**
     * When this is bound and its curOption is non-null, photo capture goes to TakePhoto4POIAct
     * with that option's width, height and subType.
     */
    private var tabLayout: ProfileTabLayout? = null
    private var cardDirection = "0"

    /**
     * Inflated with this FrameLayout as the parent; it is declared before init, so it already
     * exists when init wires the listeners.
     */
    var binding: ProfileAuthImgUploadBinding = ProfileAuthImgUploadBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Fetched from the activity that FormViewUtils.findBaseActivity resolves from context, so
     * every instance of this view in that activity shares one ProfileV2VM.
     */
    private var viewModel: ProfileV2VM = ViewModelProviders.of(FormViewUtils.findBaseActivity(context)).get(ProfileV2VM::class.java)
    /**
     * If it stays null, a gallery click only logs the event and sets currentView; no picker opens.
     */
    var imgOnlyLifeObs: ImageOnlyLifeObs?=null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Registers this as the click listener of each interactive child and sets the fixed texts, the
     * reset-button colour and the image crop mode.
     */
    init {
        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.tvResetUpload.setOnClickListener(this)
        binding.vGallery.text = resources.getString(R.string.s32_244)
        binding.vPdf.text = resources.getString(R.string.s32_208)
        binding.ivUpload.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.tvResetUpload.setTextColor(ContextCompat.getColor(context, R.color.color_f42855))
        binding.tvResetUpload.text = resources.getString(R.string.s32_439)
        binding.ivUpload.setOnClickListener(this)
    }

    /**
     * 处理弹窗点击Take事件
     */
    private fun onDialogTake(view:AuthImgUploadView,dialog: Dialog, it: View) {
        // Forwards to the vPhoto click so that the hook and tab-layout branches in onClick still
        // apply, then closes the dialog.
        view.binding.vPhoto.callOnClick()
        dialog.dismiss()
    }

    /**
     * 处理弹窗点击Pdf事件
     */
    private fun onDialogPdf(view:AuthImgUploadView,dialog: Dialog, it: View) {
        // Forwards to the vPdf click, which starts PickPdfAct with request code 105, then closes
        // the dialog.
        view.binding.vPdf.callOnClick()
        dialog.dismiss()
    }

    /**
     * Builds a single-select option with a 1280x720 crop output and shows the pick dialog with
     * request code 103, so the chosen photos return to the 103 branch of onActivityResult.
     */
    private fun openPickDialog(): Dialog? {
        val pickImageOption = PickImageHelper.PickImageOption()
        pickImageOption.multiSelect = false
        //设置裁剪后的width，height
        pickImageOption.cropOutputImageWidth = 1280
        pickImageOption.cropOutputImageHeight = 720

        val di = PickDialogFactory.getInstance().createPickDialog(context)
        val dialog = PickImageHelper.pickImage(context, 103, pickImageOption,R.layout.layout_pickimg_and_pdf,di)
        (dialog.findViewById<TextView>(R.id.tv_pdf)).visibility= View.GONE //去掉Pdf
        // Set after the dialog opens; without it the ownership check at the top of
        // onActivityResult would drop this view's result.
        currentView = WeakReference(this)
        return dialog
    }

    /**
     * With a tab layout bound, it starts TakePhoto4POIAct with request code 108, but only if
     * curOption is non-null; otherwise nothing opens. Without a tab layout, it uses
     * ImagePickerLauncher.takePhoto with request code 103.
     */
    private fun launchTakePhoto(view:AuthImgUploadView){
        AnalyticsUtils.logEvent2(view.context, photoEvent)
        val ee = PickDialogFactory.getInstance().createPickDialog(view.context)

        if(view.tabLayout!=null){
            view.tabLayout?.apply {
                val option = curOption
                if(option!=null){
                    TakePhoto4POIAct.start(FormViewUtils.findActivityOf(view),
                        option.width,option.height,view.type.toString(),view.cardDirection,
                        option.subType, 108, ee!!)
                }
            }

        }else{
            ImagePickerLauncher.takePhoto(FormViewUtils.findActivityOf(view), 103, false, ee)
        }
        // Marks this view as the owner of the pending result even when no screen was started
        // because curOption was null.
        currentView = WeakReference(view)
    }

    /**
     * Status 1 selects s32_13 and any other value selects s32_14; setExpireStatus calls it only
     * with 1 or 2.
     */
    private fun setFailHintByStatus(status: Int) {
        failReasonView?.apply {
            visibility = View.VISIBLE
            (getChildAt(1) as TextView).setText(if (status == 1) R.string.s32_13 else R.string.s32_14)
        }
    }

    /**
     * Scales the file at imagePath using its own extension, Base64-encodes the scaled copy and
     * uploads it. If scaling returns null, it stops silently and nothing on screen changes.
     */
    private fun compressAndUpload(){
        val img = File(imagePath!!)
        val extensionName = FileUtil.getExtensionName(img.absolutePath)
        val f = ImageUtil.getScaledImageFileWithMD5(context, img, extensionName)
        if (f==null) return
        f.absolutePath?.let {
            uploadBase64(StringEncoder.getImgBase64(it))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The reference's get() returns another instance or null, and null covers a cleared
        // reference, so every view except the last requester ignores the result.
        if (currentView?.get() != this) return
        when (requestCode) {
            // The "url" extra is shown directly and stored in url without calling uploadBase64,
            // then the same post-upload state is applied and the success callback fires.
            108 ->//拍照
                if (resultCode == Activity.RESULT_OK) {
                    val base64: String? = data?.let {
                        it.getStringExtra("url")
                    }
                    LogUtil2.error("onActivityResult",base64)
                    this.url = base64
                    binding.llUpload.visibility = View.GONE
                    binding.ivUpload.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(base64)
                        .apply(
                            RequestOptions().transforms(CenterCrop(), RoundedCorners(context.resources
                                .getDimensionPixelOffset(R.dimen.margin_8dp))))
                        .into(binding.ivUpload)
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                    binding.llPdf.visibility = View.GONE
                    picType = PIC_TYPE_IMAGE
                    status = STATUS_NONE
                    expireStatus = STATUS_NONE
                    deletable = true
                    isSelected = false
                    isEnabled = true
                    uploadSucCallback?.handleMessage(Message())
                }else if(resultCode == 109){
                    binding.vGallery.performClick()
                }

            // The pick dialog returns either a photo list, in which case the first photo's path is
            // kept and the list is previewed under code 104, or a "file_path" extra, which is
            // compressed and uploaded at once.
            103 -> //拍照返回
                if (resultCode == Activity.RESULT_OK) {
                    val listPhotos = PickerContract.getPhotos(data)
                    val base64 = data?.getStringExtra("file_path")
                    if (listPhotos != null && listPhotos.size > 0) {
                        imagePath = listPhotos[0].absolutePath
                        previewPhotos(listPhotos)
                    } else if (!StringUtil.isEmpty(base64)) {
                        imagePath = base64
                        compressAndUpload()
                    }
                }
            // Confirmation from the preview screen; imagePath was already set by the 103 branch,
            // so upload starts from it.
            104 -> //压缩返回
                if (resultCode == Activity.RESULT_OK) {
                    compressAndUpload()
                }
            // The "pdf" extra is a file path; its last name segment becomes pdfName, and if Base64
            // encoding returns null nothing is uploaded.
            105 -> // PDF 返回
                if (resultCode == Activity.RESULT_OK) {
                    val pdf = data?.getStringExtra("pdf")
                    val pdfName = File(pdf!!).getName()
                    val base64: String? = StringEncoder.getImgBase64(pdf)
                    base64?.let {
                        uploadPdf(it, pdfName!!)
                    }
                }
        }
    }

    /**
     * Loads a transparent colour into ivUpload to clear the old image. It does not reset status,
     * picType or expireStatus, but getState returns null afterwards because url is null.
     */
    fun reset(){
        url = null
        binding.llUpload.visibility = View.VISIBLE
        binding.ivUpload.visibility = View.GONE
        Glide.with(context)
            .load(com.netease.nim.uikit.R.color.transparent)
            .apply(
                RequestOptions().transforms(CenterCrop(), RoundedCorners(context.resources
                    .getDimensionPixelOffset(R.dimen.margin_8dp))))
            .transform().into(binding.ivUpload)
        binding.llPdf.visibility = View.GONE
        binding.ivStatus.visibility = View.GONE
        binding.viewPdf.setText(R.string.s32_80)
        if(failReasonView != null) failReasonView!!.visibility = View.GONE
        if(binding.tvResetUpload != null)binding.tvResetUpload.visibility = View.GONE
        if(binding.ivUploadSuccess != null)binding.ivUploadSuccess.visibility = View.GONE
        if(binding.vPdf != null) binding.vPdf.visibility = View.VISIBLE
        isSelected = false
        isEnabled = true
        deletable = false

        // Fires the same callback as a successful upload, with an empty Message, so listeners hear
        // about clears as well as new uploads.
        uploadSucCallback?.handleMessage(Message())
    }

    /**
     * Passes the same list as both the full and the selected set, and starts the preview with
     * request code 104, which leads back into compressAndUpload.
     */
    fun previewPhotos(photos: List<PhotoInfo>) {
        //要预览的图片
        val intentForPreviewImages = PickerContract.makePreviewDataIntent(photos,photos)
        intentForPreviewImages.setClass(context, PickerAlbumPreviewActivity::class.java)
        FormViewUtils.findActivity(context).startActivityForResult(intentForPreviewImages, 104)
    }

    /**
     * Binding a layout switches photo capture to TakePhoto4POIAct; passing null restores the
     * default ImagePickerLauncher path.
     */
    fun bindTabLayout(p:ProfileTabLayout?, cardDirection:String = "0"){
        this.tabLayout = p
        this.cardDirection = cardDirection
    }

    override fun onClick(v: View?) {
        // Every click is reported to ClickTracker before the id dispatch.
        ClickTracker.trackClick(v)
        when(v?.id){

            /**
             * 最初 ll_upload
             **/
            R.id.ll_upload-> {
                AnalyticsUtils.logEvent2(v.context, uploadEvent)
                openPickDialog()
            }

            /**
             * 查看 view_pdf
             **/
            R.id.view_pdf-> {
                // Expired values 1 and 2 or a failed status turn this button into re-upload;
                // otherwise it opens url in WebActivity and returns.
                if(status != STATUS_FAILED && expireStatus != 1 && expireStatus != 2) {
                    AnalyticsUtils.logEvent2(v.context, viewEvent)
                    WebActivity.startWithUrl(v.context, null, url)
                    return
                }

                /*重新上传*/
                val dialog = openPickDialog()
                // Without a tab option the dialog keeps its default handlers; with one, take and
                // PDF are rerouted through this view's own click handlers.
                if(this?.tabLayout==null || this?.tabLayout?.curOption==null){
                    return
                }

                dialog?.findViewById<View>(R.id.tv_take)?.let {
                    it.setOnClickListener {
                        onDialogTake(this,dialog,it)
                    }
                }
                dialog?.findViewById<View>(R.id.tv_pdf)?.let {
                    it.setOnClickListener {
                        onDialogPdf(this,dialog,it)
                    }
                }
            }
            /**
             * 删除 ic_doc_delete
             **/
            R.id.iv_status->{
                // deletable becomes true after a new upload, a camera result or setUrl with
                // STATUS_NONE, and reset sets it back to false.
                if(deletable) {
                    AnalyticsUtils.logEvent2(v.context, delEvent)
                    reset()
                }
            }

            /**
             * 拍照 v_photo
             **/
            R.id.v_photo->{
                /*
                    未设置photoClickHook时执行默认拍照逻辑，否则交给hook处理
                 */
                if(photoClickHook==null){
                    // Without a hook the default capture runs at once; a hook receives the
                    // Runnable in Message.obj and decides whether and when to run it.
                    photoClickAction.run()
                }else{
                    photoClickHook?.handleMessage(Message.obtain().apply {obj=photoClickAction})
                }
            }

            /**
             * 相册 v_gallery
             **/
            R.id.v_gallery->{
                // The picked Uri comes back through the UriCallback, not onActivityResult. It is
                // turned into a path by UriPathUtils, and a null Uri or an empty path is ignored.
                AnalyticsUtils.logEvent2(v.context, galleryEvent)
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)

                imgOnlyLifeObs?.pickImage(v.context,dialogInfo, object :UriCallback{
                    override fun onResult(uri: Uri?) {
                        if(uri!=null){
                            val path = UriPathUtils.getPath(context, uri)
                            if (!StringUtil.isEmpty(path)) {
                                imagePath = path
                                compressAndUpload()
                            }
                        }
                    }
                })

                currentView = WeakReference(this)
            }

            /**
             * pdf v_pdf
             **/
            R.id.v_pdf ->{
                // PickPdfAct returns the chosen file under request code 105, which
                // onActivityResult sends to uploadPdf.
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
                PickPdfAct.start(FormViewUtils.findActivityOf(this),105,dialogInfo)
                currentView = WeakReference(this)
            }

            /**
             * 重置 R.id.tv_reset_upload
             **/
            R.id.tv_reset_upload->{
                reset()
            }

            /**
             * iv_upload
             **/
            R.id.iv_upload-> {
                // Opens the full-screen viewer on the top activity with url as the only image, at
                // index 0.
                if (!TextUtils.isEmpty(url)) {
                    val images = ArrayList<String>()
                    images.add(url!!)
                    ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), images, 0)
                }
            }
        }
    }


    /**
     * The names are passed to AnalyticsUtils.logEvent2 by the matching clicks; uploadEvent is
     * required, and the others default to null.
     */
    fun setEvents(uploadEvent: String, viewEvent: String? = null, delEvent: String? = null, photoEvent: String? = null, galleryEvent: String? = null) {
        this.uploadEvent = uploadEvent
        this.viewEvent = viewEvent
        this.delEvent = delEvent
        this.photoEvent = photoEvent
        this.galleryEvent = galleryEvent
    }

    /**
     * Only 1 and 2 change the UI: the PDF row shows s32_77, the status icon hides, a fail hint
     * appears and the view is disabled. Other values are only stored, and an earlier expired look
     * is not undone.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus

        if (expireStatus == 1 || expireStatus == 2) {
            binding.llPdf.visibility = View.VISIBLE
            binding.viewPdf.setText(R.string.s32_77)
            binding.ivStatus.visibility = View.GONE
            setFailHintByStatus(expireStatus)
            isEnabled = false
        }
    }

    /**
     * Has an effect only when status is already STATUS_FAILED, so it must be called after setUrl;
     * an empty reason is ignored.
     */
    fun setFailReason(failReason: String) {
        if (status == STATUS_FAILED && !StringUtil.isEmpty(failReason)) {
            failReasonView?.apply {
                visibility = View.VISIBLE
                (getChildAt(1) as TextView).text = failReason
            }
        }
    }

    /**
     * Shows the sample button, which is hidden until this is called, and gives it the caller's
     * listener.
     */
    fun setSampleClickListener(listener: OnClickListener) {
        binding.btnSample.visibility = View.VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }

    /**
     * picType and url are stored before the early return, so an empty url still overwrites url,
     * while status and the layout stay as they were. Example: setUrl(PIC_TYPE_PDF, "a/b.pdf",
     * "b.pdf", STATUS_SUCCESS) shows the PDF row named b.pdf with the success icon.
     */
    fun setUrl(picType: Int?, url: String, pdfName: String?, status: Int) {
        this.picType = picType
        this.url = url

        if (picType == null || StringUtil.isEmpty(url)) {
            return
        }
        binding.llUpload.visibility = View.GONE
        if (picType == PIC_TYPE_PDF) {
            binding.ivUpload.visibility = View.GONE
            binding.llPdf.visibility = View.VISIBLE
            binding.tvPdfName.text = pdfName
            isSelected = true
        } else {
            binding.ivUpload.visibility = View.VISIBLE
            binding.llPdf.visibility = View.GONE
            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions().transforms(CenterCrop(), RoundedCorners(context.resources
                        .getDimensionPixelOffset(R.dimen.margin_8dp))))
                .into(binding.ivUpload)
        }

        this.status = status
        // Only STATUS_NONE makes the slot deletable. STATUS_FAILED shows the PDF row with s32_83
        // even for images and disables the view, so a view_pdf click goes down the re-upload path.
        when (status) {
            STATUS_NONE -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                deletable = true
            }
            STATUS_SUCCESS -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)
            }
            STATUS_FAILED -> {
                binding.llPdf.visibility = View.VISIBLE
                binding.viewPdf.setText(R.string.s32_83)
                binding.ivStatus.visibility = View.GONE
                isEnabled = false
            }
            STATUS_PENDING -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)
            }
            else -> {
                binding.ivStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Runs in the view model's coroutine scope. The upload area is hidden and the loading
     * indicator shown until fetchUserCredit returns.
     */
    private fun uploadBase64(base64: String) {
        val view = this@AuthImgUploadView
        viewModel.viewModelScope.launch {
            binding.ivUploadSuccess.visibility = View.GONE
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE

            val response = viewModel.fetchUserCredit(base64, view.type)
            binding.loading.visibility = View.GONE

            // On success with a null data or pic, only the loading indicator is hidden and the
            // upload area stays hidden. On failure, the upload area comes back and errorInfo is
            // toasted through the application context.
            if (response.isSuccess) {
                val data: UploadDocObj? = response.data
                if (data != null) {
                    val value: String? = data.pic
                    if (value != null) {
                        view.url = value
                        Glide.with(view.context)
                            .load(value)
                            .apply(
                                RequestOptions().transforms(
                                    CenterCrop(),
                                    RoundedCorners(
                                        view.context.resources
                                    .getDimensionPixelOffset(R.dimen.margin_8dp)
                                    )
                                )
                            )
                            .into(view.binding.ivUpload)
                        view.binding.ivUpload.visibility = View.VISIBLE
                        view.binding.tvResetUpload.visibility = View.VISIBLE
                        view.binding.vPdf.visibility = View.GONE
                        view.binding.llPdf.visibility = View.GONE
                        view.picType = PIC_TYPE_IMAGE
                        view.status = STATUS_NONE
                        view.expireStatus = STATUS_NONE
                        view.deletable = true
                        isSelected = false
                        isEnabled = true
                        uploadSucCallback?.handleMessage(Message())
                    }
                }
            } else {
                binding.llUpload.visibility = View.VISIBLE
                DialogUtils.showDefaultToast(
                    MyApplication.getInstance(),
                    response.errorInfo
                )
            }
        }
    }

    /**
     * Uses the same flow as uploadBase64, but the result shows the PDF row instead of the image
     * and sets picType to PIC_TYPE_PDF.
     */
    private fun uploadPdf(base64: String, pdfName: String) {
        val view = this@AuthImgUploadView
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            // The third argument reaches DocUploadTask as fileName, which makes it a .pdf upload.
            val response = viewModel.fetchUserCredit(base64, view.type, pdfName)
            binding.loading.visibility = View.GONE

            if (response.isSuccess) {
                val data: UploadDocObj? = response.data
                if (data != null) {
                    val value: String? = data.pic
                    if (value != null) {
                        view.url = value
                        view.binding.llUpload.visibility = View.GONE
                        view.binding.ivUpload.visibility = View.GONE
                        view.binding.llPdf.visibility = View.VISIBLE
                        view.binding.viewPdf.setText(R.string.s32_80)
                        // The shown name is the part after the last "/" of the returned url, for
                        // example "a/b/c.pdf" gives "c.pdf". A url with no "/" gives an empty
                        // name, because the default is "".
                        view.binding.tvPdfName.setText(value.substringAfterLast("/", ""))
                        view.binding.tvResetUpload.visibility = View.VISIBLE
                        view.picType = PIC_TYPE_PDF
                        view.status = STATUS_NONE
                        view.expireStatus = STATUS_NONE
                        view.deletable = true
                        isSelected = true
                        isEnabled = true
                        uploadSucCallback?.handleMessage(Message())
                    }
                }
            } else {
                binding.llUpload.visibility = View.VISIBLE
                DialogUtils.showDefaultToast(
                    MyApplication.getInstance(),
                    response.errorInfo
                )
            }
        }
    }

    /**
     * Returns null while url is empty. The name is read from tvPdfName even for images, and
     * failReason is filled only for STATUS_FAILED with the fail view visible.
     */
    fun getState(): State? {
        if (StringUtil.isEmpty(url)) {
            return null
        }
        val picType = picType
        val url = url!!
        val pdfName = binding.tvPdfName.text.toString()
        val status = status
        val expireStatus = expireStatus
        var failReason: String? = null
        if (status == STATUS_FAILED) {
            failReasonView?.apply {
                if (visibility == View.VISIBLE) {
                    failReason = (getChildAt(1) as TextView).text.toString()
                }
            }
        }
        return State(picType, url, pdfName, status, expireStatus, failReason)
    }

    /**
     * Only disables this view; the flags and the shown content stay as they are.
     */
    fun disable() {
        isEnabled = false
    }

    /**
     * Sets the same field as setPrickRightCallback; the later call wins.
     */
    fun setMImgOnlyLifeObs(imgOnlyLifeObs: ImageOnlyLifeObs?) {
        this.imgOnlyLifeObs = imgOnlyLifeObs
    }

    //公开方法
    fun setPrickRightCallback(prickRightCallback: ImageOnlyLifeObs?){
        this.imgOnlyLifeObs=prickRightCallback
    }

    /**
     * Read at upload time by uploadBase64, uploadPdf and launchTakePhoto, so it must be set before
     * the user picks a file.
     */
    fun setType(type: Int) {
        this.type = type
    }



    // ------------------------------

    private val photoClickAction = Runnable  {launchTakePhoto(this)}

    /**
     * Null means the v_photo click runs the capture directly; see onClick.
     */
    private var photoClickHook: Handler.Callback? = null

    fun setPhotoClickHook(hook: Handler.Callback) {
        this.photoClickHook = hook
    }

    /**
     * The group given here must hold a TextView at child index 1 (see failReasonView).
     */
    fun setFailReasonView(failReasonView: ViewGroup?) {
        this.failReasonView = failReasonView
    }

    /**
     * Replaces the prompt text inside the upload area.
     */
    fun setText(@StringRes resId: Int) {
        binding.tvUpload.setText(resId)
    }

    // upload success
    var uploadSucCallback: Handler.Callback? = null

    /**
     * Called with an empty Message after reset, after a camera result and after each successful
     * upload.
     */
    fun setSuccessCallback(callback: Handler.Callback) {
        this.uploadSucCallback = callback
    }

    /**
     * Snapshot made by getState; url is never null here, because getState returns null for an
     * empty url.
     */
    data class State(
        val picType: Int?,
        val url: String,
        val name: String?,
        val status: Int,
        val expireStatus: Int,
        val failReason: String?
    )
}
