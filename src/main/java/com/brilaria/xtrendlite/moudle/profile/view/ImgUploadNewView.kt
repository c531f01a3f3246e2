/*
 * A form widget that takes one document from the user as a camera photo, a gallery image or a PDF,
 * uploads it as Base64 through the activity's shared ProfileV2VM, and shows its review and expiry
 * state. Each pick flow stores this view in the companion's pendingView, so onActivityResult,
 * which the host must forward, acts only for the view that started the latest request. Results go
 * through compressAndUpload or Base64 encoding into uploadImage or uploadPdf, whose coroutines set
 * url, picType, status and uploaded and switch child visibility. To restore saved data, call
 * setUrl first, then setExpireStatus and setFailReason; getUploadState reads the data back as
 * State.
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.listener.UriCallback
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
import com.brilaria.xtrendlite.moudle.profile.PickPdfAct
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.utils.UploadImageLoader
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.binding.ProfileImgUploadBinding
import app.prefs.LogUtil2
import app.model.UploadDocObj
import app.model.PicData
import codec.StringEncoder
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class ImgUploadNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Values in this object are shared by all instances of the view.
     */
    companion object {
        /** 即将过期  */
        const val EXPIRE_WARNING: Int = 1

        /** 已过期  */
        const val EXPIRE_EXPIRED: Int = 2

        /**
         * Values stored in picType and passed to setUrl. PIC_TYPE_PDF switches the display to the
         * file-name row, and any other non-null value loads the image.
         */
        const val PIC_TYPE_IMAGE: Int = 1
        const val PIC_TYPE_PDF: Int = 2
        const val PIC_TYPE_OTHER: Int = 3

        /** 初始状态  */
        const val STATUS_NONE: Int = 0

        /** 审批中  */
        const val STATUS_PENDING: Int = 1

        /** 审批通过  */
        const val STATUS_SUCCESS: Int = 2

        /** 审批失败  */
        const val STATUS_FAILED: Int = 3

        /**
         * Values for initTag. Only MODE_PHOTO is compared in this class: after a successful upload
         * it shows the reset-upload text instead of the delete icon.
         */
        const val MODE_NONE: Int = 0
        const val MODE_PHOTO: Int = 1
        const val MODE_ALBUM: Int = 2

        const val DISPLAY_NORMAL: Int = 0
        const val DISPLAY_DELETABLE: Int = 1
        const val DISPLAY_READONLY: Int = 2

        const val DEFAULT_TYPE: Int = 1

        // The view that started the last pick request; only it handles the result.
        private var pendingView: WeakReference<ImgUploadNewView>? = null
    }

    /**
     * Returns the remote address from the last upload, the path returned for request 108, or the
     * value given to setUrl. It is null after reset.
     */
    fun getUrl(): String? {
        return url
    }

    /**
     * Inflated in init and attached directly to this FrameLayout.
     */
    lateinit var binding: ProfileImgUploadBinding
    /**
     * Supplies the gallery picker. While it is null, the gallery button only logs its event and
     * records pendingView.
     */
    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null
    /**
     * When set, the photo button passes photoRunnable in Message.obj, and the hook decides whether
     * to run it. Without a hook the runnable runs at once.
     */
    private var photoClickHook: Handler.Callback? = null
    /**
     * Called with an empty Message after an image upload or a request-108 result. A PDF upload
     * does not call it.
     */
    var uploadSucCallback: Handler.Callback? = null
    /**
     * Invoked at the end of reset, so it fires after the delete icon clears the view and after any
     * direct reset call.
     */
    var onDeleteClickListener: (() -> Unit)? = null

    /**
     * Null until setUrl or a successful upload assigns it.
     */
    private var picType: Int? = null
    /**
     * Sent with every upload request, and passed as a string to the camera screen. setType changes
     * it for later uploads.
     */
    private var type = 0x1

    /**
     * Returns null while url is null or empty. The fail reason is read only when status is
     * STATUS_FAILED and the reason layout is visible, and it assumes child 1 of that layout is a
     * TextView. The name always comes from tvPdfName, even for images.
     */
    fun getUploadState(): State? {
        val url = url
        if (StringUtil.isEmpty(url)) {
            return null
        }
        return State(
            picType,
            url!!,
            binding.tvPdfName.getText().toString(),
            status,
            expireStatus,
            if (status == STATUS_FAILED && reasonLayout != null && reasonLayout!!
                    .visibility == View.VISIBLE
            ) (reasonLayout!!
                .getChildAt(1) as TextView).getText().toString() else null, reConfirm
        )
    }

    private var url: String? = null
    private var status = STATUS_NONE
    /**
     * 0 means no expiry notice. EXPIRE_WARNING and EXPIRE_EXPIRED come from setExpireStatus.
     */
    private var expireStatus = 0
    /**
     * Guards the status icon click. With the pending or success icon shown, uploaded stays false,
     * so tapping the icon does not reset the view.
     */
    private var uploaded = false

    var initTag = MODE_NONE

    /**
     * Replaced only when a successful image upload reports inGbgList. Otherwise, and also on
     * reset, the previous value is kept.
     */
    var picData: PicData? = null

    var isShowExtra = false

    /**
     * Copied into the delete text's tag before the click is forwarded, so one listener shared by
     * several views can tell them apart.
     */
    var deleteIndex = 0

    /** 重新认证  */
    var reConfirm = false

    /**
     * Its presence decides whether the delete text is shown after an upload or after setUrl with
     * STATUS_NONE.
     */
    private var extraClickListener: View.OnClickListener? = null

    var photoPath: String? = null
    var uploadEvent: String? = null
    var viewEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    var reuploadEvent: String? = null
    var pdfEvent: String? = null

    /**
     * Expected to hold a TextView at child index 1. While it is null, the fail reason and expiry
     * text are skipped.
     */
    private var reasonLayout: ViewGroup? = null
    /**
     * When bound and holding a current option, the photo button opens TakePhoto4POIAct with that
     * option's size. That screen returns its result under request 108.
     */
    private var tabLayout: ProfileTabLayout? = null
    private var cardDirection = "0"

    /**
     * Read from the first ImgUploadView styleable attribute in init.
     */
    private var styleType: Int = 0

    /**
     * Scoped to the enclosing BaseActivity, so every upload view in that activity shares one
     * ProfileV2VM. Upload coroutines run in its viewModelScope.
     */
    private val viewModel: ProfileV2VM =
        ViewModelProviders.of(FormViewUtils.findBaseActivity(context)).get(ProfileV2VM::class.java)

    /**
     * Property initializers and init blocks run in declaration order, so viewModel already exists
     * here, while photoRunnable is created after this block.
     */
    init {
        binding = ProfileImgUploadBinding.inflate(LayoutInflater.from(getContext()), this)
        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.tvImgUploadDelete.setOnClickListener(this)
        binding.tvResetUpload.setOnClickListener(this)
        binding.ivUpload.setOnClickListener(this)
        binding.llUpload.setOnClickListener(this)


        // The typed array must be recycled once the attribute has been read.
        val ta = getContext().getTheme()
            .obtainStyledAttributes(attrs, common.R.styleable.ImgUploadView, defStyleAttr, 0)
        styleType = ta.getInt(0, 0)
        ta.recycle()
    }

    /**
     * Launches the camera. With a tab layout, TakePhoto4POIAct runs under request 108. With no tab
     * layout, the library camera runs under 103, the same code as the picker dialog. If a tab
     * layout is bound but has no current option, nothing is launched, but pendingView is still
     * set.
     */
    private val photoRunnable: Runnable = Runnable {
        AnalyticsUtils.logEvent2(getContext(), photoEvent)

        val builder = PickDialogFactory.getInstance().createPickDialog(getContext())
        val layout = tabLayout
        if (layout != null) {
            val proof = layout.curOption
            if (proof != null) {
                TakePhoto4POIAct.start(
                    FormViewUtils.findActivityOf(this), proof.width,
                    proof.height,
                    type.toString(), cardDirection, proof.subType, 108, builder!!
                )
            }
        } else {
            ImagePickerLauncher.takePhoto(FormViewUtils.findActivityOf(this), 103, false, builder)
        }

        // Set after the launch, which is fine because the result only arrives later.
        pendingView = WeakReference(this)
    }

    fun bindTabLayout(layout: ProfileTabLayout?, cardDirection: String = "0") {
        this.tabLayout = layout
        this.cardDirection = cardDirection
    }

    /**
     * Event names passed to AnalyticsUtils.logEvent2 by the matching click branches. Optional
     * names stay null when omitted.
     */
    fun setEvents(
        uploadEvent: String,
        viewEvent: String? = null,
        delEvent: String? = null,
        photoEvent: String? = null,
        galleryEvent: String? = null,
        reuploadEvent: String? = null,
        pdfEvent: String? = null
    ) {
        this.uploadEvent = uploadEvent
        this.viewEvent = viewEvent
        this.delEvent = delEvent
        this.photoEvent = photoEvent
        this.galleryEvent = galleryEvent
        this.reuploadEvent = reuploadEvent
        this.pdfEvent = pdfEvent
    }

    /**
     * Opens a single-selection picker with a 1280x720 crop output and a layout that also offers a
     * PDF option, using request 103. The dialog is returned so the caller can rewire its
     * take-photo button.
     */
    private fun showPickImageDialog(): Dialog? {
        val option = PickImageHelper.PickImageOption()
        option.multiSelect = false
        option.cropOutputImageWidth = 1280
        option.cropOutputImageHeight = 720
        val dialogBuilder = PickDialogFactory.getInstance().createPickDialog(getContext())
        val dialog = PickImageHelper.pickImage(
            getContext(),
            103,
            option, R.layout.layout_pickimg_and_pdf, dialogBuilder
        )
        pendingView = WeakReference(this)
        return dialog
    }

    /**
     * Needs photoPath to be set first. The extension is passed as the output name, so for
     * "/x/a.jpg" it gets "jpg". If scaling returns null, nothing is uploaded and no message is
     * shown.
     */
    private fun compressAndUpload() {
        val imgFile = File(photoPath)
        val fileName = FileUtil.getExtensionName(imgFile.getAbsolutePath())
        val compressImageFile: File = ImageUtil.getScaledImageFileWithMD5(
            getContext(),
            imgFile, fileName
        )
            ?: return
        val absolutePath = compressImageFile.absolutePath
        if (absolutePath != null) {
            val base64: String = StringEncoder.getImgBase64(absolutePath)
            uploadImage(base64)
        }
    }

    override fun onClick(v: View?) {
        // Every click is tracked before it is dispatched.
        ClickTracker.trackClick(v)

        when (v?.getId()) {
            // The empty placeholder opens the picker dialog.
            R.id.ll_upload -> {
                AnalyticsUtils.logEvent2(getContext(), uploadEvent)
                showPickImageDialog()
            }

            // This button has two roles. When the item is failed, expiring, expired or flagged for
            // re-confirmation, it shows the re-upload text and reopens the picker. Otherwise it
            // opens url in WebActivity.
            R.id.view_pdf -> {
                if (status == STATUS_FAILED || (expireStatus == EXPIRE_WARNING) || (expireStatus == EXPIRE_EXPIRED) || reConfirm) {
                    AnalyticsUtils.logEvent2(getContext(), reuploadEvent)

                    val dialog = showPickImageDialog()

                    // Sends the dialog's take-photo option through the photo button, so the tab
                    // layout's camera screen (request 108) is used instead of the picker's own
                    // camera.
                    if (tabLayout != null && tabLayout!!.curOption != null && dialog != null) {
                        val takePhotoView = dialog.findViewById<View>(R.id.tv_take)
                        takePhotoView?.setOnClickListener { view ->
                            binding.vPhoto.callOnClick()
                            dialog.dismiss()
                        }
                    }
                } else {
                    AnalyticsUtils.logEvent2(getContext(), viewEvent)

                    WebActivity.startWithUrl(getContext(), null, url)
                }
            }

            // Resets only after this view holds an upload of its own.
            R.id.iv_status -> if (uploaded) {
                AnalyticsUtils.logEvent2(getContext(), delEvent)
                reset()
            }

            R.id.v_photo -> if (photoClickHook == null) {
                photoRunnable.run()
            } else {
                val msg = Message.obtain()
                msg.obj = photoRunnable
                photoClickHook?.handleMessage(msg)
            }

            // The gallery result comes back through the UriCallback, not onActivityResult. A null
            // URI or an unresolvable path is ignored silently.
            R.id.v_gallery -> {
                AnalyticsUtils.logEvent2(getContext(), galleryEvent)

                val builder = PickDialogFactory.getInstance().createPickDialog(getContext())
                if (mImgOnlyLifeObs != null) {
                    mImgOnlyLifeObs!!.pickImage(getContext(), builder, object : UriCallback {
                        override fun onResult(uri: Uri?) {
                            if (uri == null) {
                                return
                            }
                            val realFilePath = UriPathUtils.getPath(getContext(), uri)
                            if (StringUtil.isEmpty(realFilePath)) {
                                return
                            }
                            photoPath = realFilePath
                            compressAndUpload()
                        }
                    })
                }
                pendingView = WeakReference(this)
            }


            // The PDF screen returns its file path under request 105.
            R.id.v_pdf -> {
                val builder = PickDialogFactory.getInstance().createPickDialog(getContext())
                PickPdfAct.start(FormViewUtils.findActivityOf(this), 105, builder)
                pendingView = WeakReference(this)
                AnalyticsUtils.logEvent2(getContext(), pdfEvent)
            }


            // Only forwards the click with deleteIndex in the tag. The view itself is not cleared
            // here.
            R.id.tv_img_upload_delete -> {
                binding.tvImgUploadDelete.tag = deleteIndex
                if (this.extraClickListener != null) {
                    extraClickListener!!.onClick(binding.tvImgUploadDelete)
                }
                AnalyticsUtils.logEvent2(
                    getContext(),
                    "close_another_page_proof_of_residence"
                )
            }


            // Reuses the status icon handler, so the view resets only when uploaded is true; the
            // reset text is hidden either way.
            R.id.tv_reset_upload -> {
                binding.ivStatus.performClick()
                binding.tvResetUpload.visibility = GONE
            }


            // Opens a full-screen viewer for the single current url, but only when url is not
            // empty.
            R.id.iv_upload -> {
                if (!TextUtils.isEmpty(url)) {
                    val urls: ArrayList<String> = ArrayList()
                    urls.add(url!!)
                    ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), urls, 0)
                }
            }

            else -> {}
        }
    }


    /**
     * pendingView is shared by all instances, so when several views are on screen only the latest
     * requester handles the result. Every other view returns here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (pendingView == null || pendingView!!.get() !== this) {
            return
        }
        when (requestCode) {
            // A picker selection first goes to the preview (request 104), with photoPath set
            // before so that step can compress it. A plain camera result carries a file_path extra
            // instead and is compressed at once.
            103 -> if (resultCode == Activity.RESULT_OK) {
                val list = PickerContract.getPhotos(data)
                val filePath = data?.getStringExtra("file_path")
                if (list != null && list.isNotEmpty()) {
                    photoPath = list[0].absolutePath
                    openPreview(list)
                } else if (!StringUtil.isEmpty(filePath)) {
                    photoPath = filePath
                    compressAndUpload()
                }
            }

            // Relies on photoPath stored by the 103 branch before the preview opened.
            104 -> if (resultCode == Activity.RESULT_OK) {
                compressAndUpload()
            }

            // Encodes the whole PDF at the "pdf" extra path, and uploads it with the file name
            // shown to the user.
            105 -> if (resultCode == Activity.RESULT_OK) {
                val filePath = data?.getStringExtra("pdf")
                val file = File(filePath)
                val base64: String? = StringEncoder.getImgBase64(filePath)
                if (base64 != null) {
                    uploadPdf(base64, file.getName())
                }
            }

            // The camera screen has already uploaded the image and returns its remote address, so
            // no upload runs here. The state set below mirrors a successful uploadImage.
            108 -> if (resultCode == Activity.RESULT_OK) {
                val path = data?.getStringExtra("url")
                LogUtil2.error("onActivityResult", path)
                url = path
                binding.llUpload.visibility = GONE
                UploadImageLoader.load(getContext(), path, binding.ivUpload)
                binding.ivUpload.visibility = VISIBLE

                if (initTag == MODE_PHOTO) {
                    binding.tvResetUpload.visibility = VISIBLE
                } else {
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                }
                binding.llPdf.visibility = GONE
                if (this.extraClickListener != null) {
                    binding.tvImgUploadDelete.visibility = VISIBLE
                }
                picType = PIC_TYPE_IMAGE
                status = STATUS_NONE
                expireStatus = 0
                uploaded = true
                this.isSelected = false
                this.isEnabled = true

                if (uploadSucCallback != null) {
                    uploadSucCallback!!.handleMessage(Message())
                }
            } else if (resultCode == 109) {
                // The camera screen asked to pick from the gallery instead.
                binding.vGallery.performClick()
            }
        }
    }

    /**
     * Clears url, so getUploadState returns null afterwards. picType, status and picData keep
     * their values. A transparent color is loaded into the image so the old picture disappears
     * while the placeholder shows.
     */
    fun reset() {
        url = null
        binding.llUpload.visibility = VISIBLE
        Glide.with(getContext()).load(com.netease.nim.uikit.R.color.transparent)
            .into(binding.ivUpload)
        binding.ivUpload.visibility = View.VISIBLE
        binding.llPdf.visibility = GONE
        binding.ivStatus.visibility = GONE
        binding.viewPdf.setText(R.string.s32_80)
        if (reasonLayout != null) {
            reasonLayout!!.visibility = GONE
        }
        binding.tvImgUploadDelete.visibility = GONE
        uploaded = false
        this.isSelected = false
        this.isEnabled = true

        if (onDeleteClickListener != null) {
            onDeleteClickListener?.invoke()
        }
    }

    /**
     * Shows the delete text right away and stores the listener that receives its clicks.
     */
    fun setDeleteIndex2(deleteIndex: Int, listener: View.OnClickListener) {
        binding.tvImgUploadDelete.visibility = VISIBLE
        this.deleteIndex = deleteIndex
        this.extraClickListener = listener
    }

    /**
     * The same list is passed as both arguments of the preview intent. The result comes back under
     * request 104, started from the activity found for this context.
     */
    fun openPreview(photos: List<PhotoInfo>) {
        val intent = PickerContract.makePreviewDataIntent(photos, photos)
        intent.setClass(getContext(), PickerAlbumPreviewActivity::class.java)
        FormViewUtils.findActivity(getContext()).startActivityForResult(intent, 104)
    }

    /**
     * Without the PDF button, the gallery button gets a single-button background.
     */
    fun hidePdfOption() {
        binding.vPdf.visibility = GONE
        binding.vGallery.background =
            ContextCompat.getDrawable(getContext(), R.drawable.profile_btn_from_gallery_single)
    }

    fun setGalleryButtonStyle(backgroundRes: Int, textColor: Int) {
        binding.vGallery.background = ContextCompat.getDrawable(getContext(), backgroundRes)
        binding.vGallery.setTextColor(textColor)
    }

    fun setUrl(injectInt: Int?, url: String, name: String?, status: Int) {
        setUrl(injectInt, url, name, status, false)
    }

    /**
     * picType and url are stored before the early return. For example, a null injectInt with a
     * non-empty url makes getUploadState return a State with a null picType while the display
     * stays unchanged.
     */
    fun setUrl(injectInt: Int?, url: String, name: String?, status: Int, reConfirm: Boolean) {
        this.picType = injectInt
        this.url = url
        if (injectInt == null || StringUtil.isEmpty(url)) {
            return
        }
        binding.llUpload.visibility = GONE
        if (injectInt == PIC_TYPE_PDF) {
            binding.ivUpload.visibility = GONE
            binding.llPdf.visibility = VISIBLE
            binding.tvPdfName.text = name
            this.isSelected = true
        } else {
            binding.ivUpload.visibility = VISIBLE
            binding.llPdf.visibility = GONE

            UploadImageLoader.load(getContext(), url, binding.ivUpload)
        }
        this.status = status
        this.reConfirm = reConfirm
        // Re-confirmation overrides the status display, showing the re-upload text and no status
        // icon.
        if (reConfirm) {
            binding.llPdf.visibility = VISIBLE
            binding.viewPdf.setText(R.string.s32_83)
            binding.ivStatus.visibility = GONE
        } else {
            when (status) {
                // Only this status marks the item as the user's own deletable upload.
                STATUS_NONE -> {
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                    uploaded = true
                    if (extraClickListener != null) {
                        binding.tvImgUploadDelete.visibility = VISIBLE
                    }
                }

                STATUS_PENDING -> {
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)
                }

                STATUS_SUCCESS -> {
                    binding.ivStatus.visibility = VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)
                }

                // A failed item disables the view and turns the PDF row's button into re-upload.
                STATUS_FAILED -> {
                    binding.llPdf.visibility = VISIBLE
                    binding.viewPdf.setText(R.string.s32_83)
                    binding.ivStatus.visibility = GONE
                    this.isEnabled = false
                }

                else -> binding.ivStatus.visibility = GONE
            }
        }
    }

    /**
     * Call after setUrl, because it overrides the status display. Values other than the two expiry
     * constants are stored with no visible change.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus
        if (expireStatus == EXPIRE_WARNING || expireStatus == EXPIRE_EXPIRED) {
            binding.llPdf.visibility = VISIBLE
            binding.viewPdf.setText(R.string.s32_77)
            binding.ivStatus.visibility = GONE
            setStatusText(expireStatus)
            this.isEnabled = false
        }
    }

    fun setSampleClickListener(listener: View.OnClickListener) {
        binding.btnSample.visibility = VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }

    /**
     * Has an effect only after setUrl has set STATUS_FAILED and setReasonLayout has supplied a
     * layout.
     */
    fun setFailReason(reason: String) {
        if (status == STATUS_FAILED && !StringUtil.isEmpty(reason)) {
            if (reasonLayout != null) {
                reasonLayout!!.visibility = VISIBLE
                (reasonLayout!!.getChildAt(1) as TextView).text = reason
            }
        }
    }

    private fun setStatusText(expireStatus: Int) {
        if (reasonLayout != null) {
            reasonLayout!!.visibility = VISIBLE
            (reasonLayout!!.getChildAt(1) as TextView).setText(
                if (expireStatus == EXPIRE_WARNING) R.string.s32_13 else R.string.s32_14
            )
        }
    }

    /**
     * Hides the placeholder and shows the spinner while fetchUserCredit suspends. On success with
     * a remote address it loads that image and enters the same uploaded state as the request-108
     * branch. On failure the placeholder returns.
     */
    private fun uploadImage(base64: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE
            val res = viewModel.fetchUserCredit(base64, type)
            binding.loading.visibility = GONE

            if (res.isSuccess()) {
                val data = res.getData() as UploadDocObj?
                if (data != null) {
                    isShowExtra = data.showExtra == 1
                    if (data.inGbgList) {
                        picData = data.picData
                    }
                    val remoteUrl = data.pic
                    if (remoteUrl != null) {
                        url = remoteUrl
                        UploadImageLoader.load(getContext(), remoteUrl, binding.ivUpload)
                        binding.ivUpload.visibility = VISIBLE
                        if (initTag == MODE_PHOTO) {
                            binding.tvResetUpload.visibility = VISIBLE
                        } else {
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        }
                        binding.llPdf.visibility = GONE
                        if (extraClickListener != null) {
                            binding.tvImgUploadDelete.visibility = VISIBLE
                        }
                        picType = PIC_TYPE_IMAGE
                        status = STATUS_NONE
                        expireStatus = 0
                        uploaded = true
                        isSelected = false
                        isEnabled = true

                        if (uploadSucCallback != null) {
                            uploadSucCallback!!.handleMessage(Message())
                        }
                    }
                }
            } else {
                // This specific error code gets a two-button dialog instead of a toast. The second
                // button opens an email composer through ACTION_SENDTO, and both callbacks return
                // false.
                if ("50049" == res.getErrorCode()) {
                    binding.llUpload.visibility = VISIBLE
                    // Offer to contact support by e-mail
                    val activity = FormViewUtils.findActivity(getContext())
                    DialogUtils.showTwoButtonDialog(
                        activity,
                        getResources().getString(R.string.s32_293),
                        res.getErrorInfo(),
                        getResources().getString(R.string.s32_295),
                        getResources().getString(R.string.s32_296),
                        Handler.Callback {
                                message: Message? ->
                            false
                        },
                        Handler.Callback {
                                message: Message? ->
                            val intent = Intent("android.intent.action.SENDTO")
                            intent.data = Uri.parse("mailto:support@company.example")
                            getContext().startActivity(intent)
                            false
                        })
                } else {
                    // Any other failure shows the server's error text as a toast, using the
                    // application context.
                    binding.llUpload.visibility = VISIBLE

                    DialogUtils.showDefaultToast(
                        MyApplication.getInstance(),
                        res.getErrorInfo()
                    )
                }
            }
        }
    }

    /**
     * Same request as uploadImage with the file name added. It leaves picData, isShowExtra and
     * uploadSucCallback untouched, and marks the view selected as setUrl does for PDFs.
     */
    private fun uploadPdf(base64: String, fileName: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            binding.loading.visibility = VISIBLE
            val res = viewModel.fetchUserCredit(base64, type, fileName)
            binding.loading.visibility = GONE
            if (res.isSuccess()) {
                val data = res.getData() as UploadDocObj?
                if (data != null) {
                    val remoteUrl = data.pic
                    if (remoteUrl != null) {
                        url = remoteUrl
                        if (initTag == MODE_PHOTO) {
                            binding.tvResetUpload.visibility = VISIBLE
                        } else {
                            binding.ivStatus.visibility = VISIBLE
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        }
                        binding.llUpload.visibility = GONE
                        binding.ivUpload.visibility = GONE
                        binding.llPdf.visibility = VISIBLE
                        binding.viewPdf.setText(R.string.s32_80)
                        binding.tvPdfName.text = fileName
                        picType = PIC_TYPE_PDF
                        status = STATUS_NONE
                        expireStatus = 0
                        uploaded = true
                        isSelected = true
                        isEnabled = true
                    }
                }
            } else {
                if ("50049" == res.getErrorCode()) {
                    binding.llUpload.visibility = VISIBLE
                    // Offer to contact support by e-mail
                    val activity = FormViewUtils.findActivity(getContext())
                    DialogUtils.showTwoButtonDialog(
                        activity,
                        getResources().getString(R.string.s32_293),
                        res.getErrorInfo(),
                        getResources().getString(R.string.s32_295),
                        getResources().getString(R.string.s32_296),
                        Handler.Callback {
                                message: Message? ->
                            false
                        },
                        Handler.Callback {
                                message: Message? ->
                            val intent = Intent("android.intent.action.SENDTO")
                            intent.data = Uri.parse("mailto:support@company.example")
                            getContext().startActivity(intent)
                            false
                        })
                } else {
                    binding.llUpload.visibility = VISIBLE

                    DialogUtils.showDefaultToast(
                        MyApplication.getInstance(),
                        res.getErrorInfo()
                    )
                }
            }
        }
    }

    fun setReasonLayout(layout: ViewGroup?) {
        this.reasonLayout = layout
    }

    /**
     * A snapshot for restoring the view later through setUrl, setExpireStatus and setFailReason.
     * name holds the PDF label text.
     */
    data class State(
        val picType: Int?,
        val url: String,
        val name: String?,
        val status: Int,
        val expireStatus: Int,
        val failReason: String?,
        var reConfirm: Boolean,
    )

    fun hideCloseView() {
        binding.tvImgUploadDelete.visibility = View.GONE
    }

    fun showCloseView() {
        binding.tvImgUploadDelete.visibility = View.VISIBLE
    }

    fun disable() {
        this.isEnabled = false
    }

    fun setDeleteClickListener(onDeleteClickListener: () -> Unit) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Supplies the helper that the gallery button uses to pick an image.
     */
    fun setPrickRightCallback(imageOnlyLifeObs: ImageOnlyLifeObs?) {
        this.mImgOnlyLifeObs = imageOnlyLifeObs
    }

    fun setPhotoClickHook(photoClickHook: Handler.Callback) {
        this.photoClickHook = photoClickHook
    }

    fun setUploadSuccessHandler(uploadSuccessCallback: Handler.Callback) {
        this.uploadSucCallback = uploadSuccessCallback
    }

    fun setText(resId: Int) {
        binding.tvUpload.setText(resId)
    }

    /**
     * Affects only uploads and camera launches made after the call.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Sets MODE_PHOTO whatever arguments are passed.
     */
    fun resetInitTag(index: Int, type: Int) {
        this.initTag = MODE_PHOTO
    }
}
