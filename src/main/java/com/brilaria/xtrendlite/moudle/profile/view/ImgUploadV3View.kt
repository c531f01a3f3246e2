/*
 * A FrameLayout form widget that lets the user take a photo, pick an image or pick a PDF, uploads
 * it Base64-encoded through the activity-scoped ProfileV2VM, and then shows the result with a
 * status or delete icon. Each pick action stores this instance in a shared static weak reference.
 * The host forwards activity results to handleActivityResult, which acts only for that instance,
 * encodes the file and starts upload or uploadPdf in the view model's scope. A successful upload
 * sets imageUrl, picType, status and hasUploaded, then notifies uploadSucCallback. setUrl restores
 * content already on the server, and buildState reads the current content back as a State.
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
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.model.PicData
import app.binding.ProfileImgUploadBinding4
import app.listener.UriCallback
import app.prefs.LogUtil2
import res.R as AppResources
import codec.StringEncoder
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * 图片上传控件
 */
class ImgUploadV3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {

        /**
         * Kind of content held: picType records which one the view shows, and setUrl and uploadPdf
         * switch the layout on TYPE_PDF.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_PDF = 2

        const val MODE_SINGLE = 1
        const val MODE_MULTI = 2
        const val MODE_CROP = 3

        /**
         * Review status given to setUrl; it picks the icon, and STATUS_FAILED also turns tapping
         * view_pdf into re-upload and enables setFailReason.
         */
        const val STATUS_NONE = 0
        const val STATUS_PENDING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3

        /**
         * Expiry flags; EXPIRE_EXPIRED and EXPIRE_INVALID both lock the view in setExpireStatus
         * and make view_pdf re-upload.
         */
        const val EXPIRE_NONE = 0
        const val EXPIRE_EXPIRED = 1
        const val EXPIRE_INVALID = 2

        const val STATE_IDLE = 0
        const val STATE_BUSY = 1
        const val STATE_DONE = 2

        /**
         * Initial value of the upload type field sent to the server, which setType can change.
         */
        const val DEFAULT_TYPE = TYPE_IMAGE

        /**
         * Shared by every instance: a pick action stores the view that started it, and
         * handleActivityResult drops results for any other view, so several widgets on one screen
         * can use the same request codes.
         */
        private var activeViewRef: WeakReference<ImgUploadV3View>? = null
    }
    lateinit var binding: ProfileImgUploadBinding4

    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null

    /**
     * Called with an empty Message after a successful image upload or camera result, not after a
     * PDF upload.
     */
    var uploadSucCallback: Handler.Callback? = null

    /**
     * Receives a Message whose obj is 0 or 8 (the values of View.VISIBLE and View.GONE), so the
     * owner decides how the status and close icons look.
     */
    private var deleteCallback: Handler.Callback? = null

    /**
     * Run as the last step of resetToEmpty, after the view is cleared.
     */
    var onDeleteClickListener: (() -> Unit)? = null

    private var viewClickListener: View.OnClickListener? = null

    // Internal state
    var photoPath: String? = null
    /**
     * Content kind last set by setUrl or an upload; this is separate from type, which is what gets
     * sent to the server.
     */
    private var picType: Int? = null
    var imageUrl: String? = null
        private set
    /**
     * Kept in step with setUrl and reset to STATUS_NONE after every successful upload.
     */
    private var status: Int = STATUS_NONE
    private var expireStatus: Int = EXPIRE_NONE
    /**
     * Becomes true after a successful upload, or when setUrl gets STATUS_NONE; only then does
     * tapping iv_status (or tv_re_upload) clear the view.
     */
    private var hasUploaded = false

    /**
     * Filled from the upload response only when it reports inGbgList, otherwise it keeps its
     * earlier value.
     */
    var picData: PicData? = null
    var showExtra: Boolean = false

    var uploadEvent: String? = null
    var viewEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    var reuploadEvent: String? = null

    /**
     * Expected to hold a TextView at child index 1; showExpireHint, setFailReason and buildState
     * all cast that child directly.
     */
    private var failReasonContainer: ViewGroup? = null
    private var tabLayout: ProfileTabLayoutV2? = null
    private var layoutStyle: Int = 0
    /**
     * Passed to TakePhoto4POIAct as the card direction when a tab layout is set.
     */
    private var cardDirection: String = "0"
    private lateinit var viewModel: ProfileV2VM
    /**
     * When true, setUrl shows the re-upload text in place of a status icon, and view_pdf opens the
     * picker again.
     */
    var reConfirm = false
    /**
     * A value of 1 makes a successful upload hide tv_re_upload in place of showing the delete
     * icon.
     */
    var initTag = 0

    /**
     * Camera action: with a tab layout and a current option it starts TakePhoto4POIAct with that
     * option's size and subType under request code 108, which returns an already uploaded URL;
     * otherwise it opens the plain camera under 103.
     */
    private val photoClickAction = Runnable {
        AnalyticsUtils.logEvent2(this.context, photoEvent)
        if (tabLayout != null) {
            val proof = tabLayout?.curOption
            if (proof != null) {
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
                val activity = FormViewUtils.findActivityOf(this)
                TakePhoto4POIAct.start(
                    activity,
                    proof.width, proof.height,
                    type.toString(),
                    cardDirection,
                    proof.subType,
                    108,
                    dialogInfo
                )
            }
        } else {
            val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
            ImagePickerLauncher.takePhoto(
                FormViewUtils.findActivityOf(this),
                103,
                false,
                dialogInfo
            )
        }
        // Register self for activity result routing
        activeViewRef = WeakReference(this)
    }

    /**
     * Optional hook: when it is set, a photo tap sends it photoClickAction in Message.obj and the
     * hook decides whether to run it.
     */
    private var photoClickCallback: Handler.Callback? = null

    private var type = DEFAULT_TYPE


    /**
     * Inflates the layout, binds the view model, wires every clickable child to onClick and reads
     * the layout style attribute.
     */
    init {
        //添加布局
        binding = ProfileImgUploadBinding4.inflate(LayoutInflater.from(context),this)
        // Uses the BaseActivity found from the context, so every widget in that activity shares
        // one ProfileV2VM instance.
        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(context)).get(
            ProfileV2VM::class.java
        )

        //添加点击事件
        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.tvImgUploadDelete.setOnClickListener(this)
        binding.tvReUpload.setOnClickListener(this)
        binding.ivUpload.setOnClickListener(this)
        binding.llUpload.setOnClickListener(this)

        //获取布局类型
        val ta =   context.theme.obtainStyledAttributes(attrs, AppResources.styleable.ImgUploadView, defStyleAttr, 0)
        // Style 1 is a single-choice layout: the PDF button is hidden and the gallery button gets
        // the single-choice background.
        layoutStyle = ta.getInt(0, 0)
        ta.recycle()

        if (layoutStyle == 1) {
            binding.vPdf.visibility = GONE
            binding.vGallery.background = ContextCompat.getDrawable(context, R.drawable.profile_btn_from_gallery_single)
        }

    }

    /**
     * Returns null when nothing is loaded; the fail reason is read from the container only when
     * the status is failed and the container is shown.
     */
    fun buildState(): State? {
        if (StringUtil.isEmpty(imageUrl)) return null
        val url = imageUrl!!
        val name = binding.tvPdfName.text.toString()
        val cur = status
        val expire = expireStatus
        var errorInfo: String? = null
        if (cur == STATUS_FAILED) {
            val ll = failReasonContainer
            if (ll != null && ll.visibility == VISIBLE) {
                val tv = ll.getChildAt(1) as TextView
                errorInfo = tv.text.toString()
            }
        }
        return State(
            picType,
            url,
            name,
            cur,
            expire,
            errorInfo,
            reConfirm
        )
    }

    /**
     * Single-image picker with crops output at 1280x720 under request code 103, using the layout
     * that also offers PDF; it registers this view so the result is accepted.
     */
    private fun openPickDialog(): Dialog? {
        val option = PickImageHelper.PickImageOption()
        option.multiSelect = false
        option.cropOutputImageWidth = 1280
        option.cropOutputImageHeight = 720
        val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
        val pickImage = PickImageHelper.pickImage(
            context,
            103,
            option,
            R.layout.layout_pickimg_and_pdf,
            dialogInfo
        )
        activeViewRef = WeakReference(this)
        return pickImage
    }

    /**
     * Value 1 (EXPIRE_EXPIRED) shows one hint and any other value shows the second hint; it does
     * nothing when no container is set.
     */
    private fun showExpireHint(expireStatus: Int) {
        val ll = failReasonContainer ?: return
        ll.visibility = VISIBLE
        val tv = ll.getChildAt(1) as TextView
        tv.setText(if (expireStatus == 1) R.string.s32_13 else R.string.s32_14)
    }

    /**
     * Requires photoPath to be set; the image is scaled to a copy before Base64 encoding, and if
     * scaling returns null no upload starts.
     */
    private fun encodeAndUploadFile() {
        val originFile = File(photoPath!!)
        val fileExtension = FileUtil.getExtensionName(originFile.absolutePath)
        val scaledFileWithMD5: File? = ImageUtil.getScaledImageFileWithMD5(context, originFile, fileExtension)
        if (scaledFileWithMD5 != null) {
            val absolutePath: String? = scaledFileWithMD5.absolutePath
            if (absolutePath != null) {
                val encoded = StringEncoder.getImgBase64(absolutePath)
                upload(encoded)
            }
        }
    }

    /**
     * A FrameLayout gets no activity results, so the host activity has to forward them here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only process if this view owns the pending call
        if (activeViewRef?.get() != this) return
        when (requestCode) {
            // Picker result: a photo list opens the preview (104) with the first photo kept as
            // photoPath, while a bare file_path extra (camera) is uploaded directly.
            103 -> {
                if (resultCode != Activity.RESULT_OK) return
                val intent = data
                val photoInfos: List<PhotoInfo>? = PickerContract.getPhotos(intent)
                val filePath = intent?.getStringExtra("file_path")
                if (photoInfos != null && photoInfos.isNotEmpty()) {
                    photoPath = photoInfos[0].absolutePath
                    openPhotoPreview(photoInfos)
                } else if (!StringUtil.isEmpty(filePath)) {
                    photoPath = filePath
                    encodeAndUploadFile()
                }
            }

            // The preview was confirmed, so the photoPath saved under 103 is uploaded.
            104 -> {
                if (resultCode != Activity.RESULT_OK) return
                encodeAndUploadFile()
            }
            // The PDF path comes from the "pdf" extra; its file name goes along with the encoded
            // content.
            105 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val pdf = data?.getStringExtra("pdf")
                    val file = File(pdf!!)
                    val fileName = file.name
                    val encoded = StringEncoder.getImgBase64(pdf)
                    if (encoded != null) {
                        uploadPdf(encoded, fileName)
                    }
                }
            }
            // TakePhoto4POIAct uploads by itself and returns the URL; result code 109 from it
            // falls back to the gallery picker through a simulated click.
            108 -> {
                if (resultCode != Activity.RESULT_OK) {
                    if (resultCode == 109) {
                        binding.vGallery.performClick()
                    }
                } else {
                    val url = data?.getStringExtra("url")
                    LogUtil2.error("onActivityResult", url)
                    imageUrl = url
                    binding.llUpload.visibility = GONE
                    UploadImageLoader.load(this.context, url, binding.ivUpload)
                    binding.llPdf.visibility = GONE
                    //加载图片，设置x号可见
                    if (this.viewClickListener != null) {
                        binding.tvImgUploadDelete.visibility = VISIBLE
                    }
                    sendDeleteMessage(0)
                    picType = TYPE_IMAGE
                    status = STATUS_NONE
                    expireStatus = EXPIRE_NONE
                    hasUploaded = true
                    this.setSelected(false)
                    this.isEnabled = true
                    uploadSucCallback?.handleMessage(Message())
                }
            }
        }
    }

    /**
     * Clears the content and the flags, so later taps on iv_status do nothing until a new upload
     * succeeds.
     */
    fun resetToEmpty() {
        imageUrl = null
        //未上传状态,点击上传
        binding.llUpload.visibility = VISIBLE
        //图片删除，图片显示为透明
        Glide.with(context).load(com.netease.nim.uikit.R.color.transparent).into(binding.ivUpload)
        binding.ivUpload.visibility = VISIBLE
        binding.llPdf.visibility = GONE
        //隐藏关闭、状态图标
        sendDeleteMessage(8)
        //提示文字名称
        binding.viewPdf.setText(R.string.s32_80)
        val ll = failReasonContainer
        if (ll != null) {
            ll.visibility = GONE
        }
        hideLoading()
        hasUploaded = false
        setSelected(false)
        isEnabled = true
        onDeleteClickListener?.invoke()
    }
    var deleteIndex = 0
    /**
     * Always hides the status icon first; it becomes visible again only if deleteCallback shows it
     * for value 0.
     */
    fun sendDeleteMessage(i: Int) {
        binding.ivStatus.visibility = GONE
        val handleMsg = Message.obtain()
        handleMsg.obj = i
        deleteCallback?.handleMessage(handleMsg)
    }

    /**
     * The same list is both the full set and the selection; confirming it comes back as request
     * code 104.
     */
    fun openPhotoPreview(photos: List<PhotoInfo>) {
        val intent = PickerContract.makePreviewDataIntent(photos, photos)
        intent.setClass(context, PickerAlbumPreviewActivity::class.java)
        val activity = FormViewUtils.findActivity(context)
        activity.startActivityForResult(intent, 104)
    }

    /**
     * With a tab layout, photo capture goes through TakePhoto4POIAct with the layout's current
     * option, not the plain camera.
     */
    fun setTabLayout(tabLayout: ProfileTabLayoutV2?, cardDirection:String = "0") {
        this.tabLayout = tabLayout
        this.cardDirection = cardDirection
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        if (v == null) return
        val id = v.id
        // Branches are tried in order; an iv_status tap while hasUploaded is false matches none of
        // them and does nothing.
        when {
            // Tap upload area to open pick dialog
            id == R.id.ll_upload -> {
                AnalyticsUtils.logEvent2(v.context, uploadEvent)
                openPickDialog()
            }
            //查看详情
            id == R.id.view_pdf  -> {
                // Failed, expired, invalid or re-confirm content turns this button into re-upload;
                // otherwise it opens the current URL in a web page.
                if (status == STATUS_FAILED || expireStatus == EXPIRE_EXPIRED || expireStatus == EXPIRE_INVALID ||  reConfirm) {
                    // Re-upload
                    AnalyticsUtils.logEvent2(v.context, reuploadEvent)
                    val dialog = openPickDialog()

                    // With a current tab option, the dialog's take button is pointed at vPhoto, so
                    // capture uses TakePhoto4POIAct and the dialog closes.
                    if (this.tabLayout !=null && this.tabLayout!!.curOption!=null && dialog != null){
                        val take = dialog.findViewById<View>(R.id.tv_take)
                        take?.setOnClickListener { v: View? ->
                            onTakeClick(dialog, v)
                        }
                    }
                } else {
                    // View attachment
                    AnalyticsUtils.logEvent2(v.context, viewEvent)
                    WebActivity.startWithUrl(v.context, null, imageUrl)
                }
            }
            // Tap status icon to delete
            id == R.id.iv_status && hasUploaded -> {
                AnalyticsUtils.logEvent2(v.context, delEvent)
                resetToEmpty()
            }
            // Take a photo, or hand the action to the click hook if one is set
            id == R.id.v_photo -> {

                if (photoClickCallback == null) {
                    photoClickAction.run()
                } else {
                    val handleMsg = Message.obtain()
                    handleMsg.obj = photoClickAction
                    photoClickCallback?.handleMessage(handleMsg)
                }

            }
            // The image comes back through the UriCallback, not handleActivityResult; it does
            // nothing when no ImageOnlyLifeObs was set.
            id == R.id.v_gallery -> {
                AnalyticsUtils.logEvent2(v.context, galleryEvent)
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(this.context)
                mImgOnlyLifeObs?.pickImage(v.context,dialogInfo ,object :UriCallback{
                    override fun onResult(uri: Uri?) {
                        if(uri!=null){
                            val imgPath = UriPathUtils.getPath(this@ImgUploadV3View.context, uri)
                            if (!StringUtil.isEmpty(imgPath)) {
                                photoPath = imgPath
                                encodeAndUploadFile()
                            }
                        }
                    }
                })
                activeViewRef = WeakReference(this)
            }
            // The chosen PDF comes back to handleActivityResult under request code 105.
            id == R.id.v_pdf -> {
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
                PickPdfAct.start(FormViewUtils.findActivityOf(this), 105,dialogInfo)
                // Register self for activity result routing
                activeViewRef = WeakReference(this)
            }
            // The tag is set before the listener runs so it can read which item's close button was
            // tapped.
            id == R.id.tv_img_upload_delete -> {
                binding.tvImgUploadDelete.tag = deleteIndex
                viewClickListener?.onClick(binding.tvImgUploadDelete)
                AnalyticsUtils.logEvent2(v.context, "close_another_page_proof_of_residence")
            }
            // Goes through the iv_status branch, so the view is cleared only when hasUploaded is
            // true.
            id == R.id.tv_re_upload -> {
                binding.ivStatus.performClick()
                binding.tvReUpload.visibility = GONE
            }
            // Opens the full-screen viewer on the top activity with the single current URL.
            id == R.id.iv_upload -> {
                if (!TextUtils.isEmpty(imageUrl)) {
                    val list = ArrayList<String>()
                    list.add(imageUrl!!)
                    ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), list, 0)
                }
            }

        }
    }

    fun setEventNames(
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
     * Only the expired and invalid values change the UI, and they also disable the view;
     * EXPIRE_NONE just stores the value and restores nothing.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus
        if (expireStatus == EXPIRE_EXPIRED || expireStatus == EXPIRE_INVALID) {
            binding.viewPdf.setText(R.string.s32_77)
            //隐藏状态图标
            binding.ivStatus.visibility = GONE
            showExpireHint(expireStatus)
            isEnabled = false
        }
    }

    /**
     * Works only once the status is already STATUS_FAILED, so call it after setUrl, and an empty
     * reason leaves the container untouched.
     */
    fun setFailReason(failReason: String) {
        if (status != STATUS_FAILED) return
        if (StringUtil.isEmpty(failReason)) return
        val ll = failReasonContainer
        if (ll != null) {
            ll.visibility = VISIBLE
            val tv = ll.getChildAt(1) as TextView
            tv.text = failReason
        }
    }

    fun setSampleClickListener(l: View.OnClickListener) {
        binding.btnSample.visibility = View.VISIBLE
        binding.btnSample.setOnClickListener(l)
    }

    /** 便捷方法 */
    fun setUrl(picType: Int?, url: String, name: String?, status: Int) {
        setUrl(picType, url, name, status, false)
    }

    /**
     * imageUrl and picType are stored even when picType is null or url is empty, but in that case
     * the layout is left as it is. The empty check uses the raw url, not the formatted one.
     * reConfirm overrides the status icon choice.
     */
    fun setUrl(picType: Int?, url: String, name: String?, status: Int, reConfirm: Boolean) {
        this.picType = picType
        this.imageUrl = StringUtils2.formatUrl(url)
        if (picType == null || StringUtil.isEmpty(url)) return
        binding.llUpload.visibility = GONE
        if (picType == TYPE_PDF) {
            binding.ivUpload.visibility = GONE
            binding.llPdf.visibility = VISIBLE
            //pdf 名称
            binding.tvPdfName.text = name
            this.setSelected(true)
        } else {
            binding.ivUpload.visibility = VISIBLE
            binding.llPdf.visibility = GONE
            UploadImageLoader.load(this.context, url, binding.ivUpload)
        }
        this.status = status
        this.reConfirm = reConfirm
        if (reConfirm) {
            //提示文字名称
            binding.viewPdf.setText(R.string.s32_83)
            //隐藏状态图标
            sendDeleteMessage(8)
        } else when (status) {
            // Only this status marks the content as uploaded, so it can be deleted through
            // iv_status.
            STATUS_NONE -> {
                //显示x号
                sendDeleteMessage(0)
                //设置删除图标
                binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                hasUploaded = true
                //设置允许删除
                if (this.viewClickListener != null) {
                    binding.tvImgUploadDelete.visibility = VISIBLE
                }
            }
            STATUS_PENDING -> {
                //显示状态图标
                sendDeleteMessage(0)
                //设置待审核图标
                binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)
            }
            STATUS_SUCCESS -> {
                //显示状态图标
                sendDeleteMessage(0)
                //设置已完成图标
                binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)
            }
            // The view is disabled, and the re-upload text guides the user to tap view_pdf.
            STATUS_FAILED -> {
                //上传失败，提示文字名称
                binding.viewPdf.setText(R.string.s32_83)
                //隐藏状态图标
                sendDeleteMessage(8)
                this.isEnabled = false
            }
            else -> {
                //隐藏状态图标
                sendDeleteMessage(8)
            }
        }
    }

    /**
     * Runs in the view model's scope, so the request belongs to the view model, not to this view.
     * The upload area and spinner are hidden, or the upload area is shown again when the request
     * fails.
     */
    private fun upload(encoded: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            //加载中
            binding.loading.visibility = VISIBLE
            // Sends the server type set by setType, not picType.
            val resp  =  viewModel.fetchUserCredit(encoded, type)
            binding.loading.visibility = GONE
            if (resp.isSuccess) {
                val obj = resp.data
                if (obj != null) {
                    showExtra = obj.showExtra == 1
                    if (obj.inGbgList) {
                        picData = obj.picData
                    }
                    val picValue = obj.pic
                    if (picValue != null) {
                        imageUrl = picValue
                        UploadImageLoader.load(context, picValue, binding.ivUpload)
                        if (initTag == 1) {
                            binding.tvReUpload.visibility = GONE
                        } else {
                            //设置x号可见
                            sendDeleteMessage(0)
                            binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        }
                        binding.llPdf.visibility = GONE
                        if (viewClickListener != null) {
                            binding.tvImgUploadDelete.visibility = VISIBLE
                        }
                        picType = TYPE_IMAGE
                        status = STATUS_NONE
                        expireStatus = EXPIRE_NONE
                        hasUploaded = true
                        setSelected(false)
                        isEnabled = true
                        uploadSucCallback?.handleMessage(Message())
                        hideLoading()
                    }
                }
            } else if ("50049" == resp.errorCode) {
                binding.llUpload.visibility = VISIBLE
                DialogUtils.showTwoButtonDialog(
                    FormViewUtils.findActivity(context),
                    resources.getString(R.string.s32_293),
                    resp.errorInfo,
                    resources.getString(R.string.s32_295),
                    resources.getString(R.string.s32_296),
                    { msg ->
                        false
                    }) { msg ->
                    val intent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:support@helpdesk.example")
                    )
                    context.startActivity(intent)
                    false
                }
            } else {
                binding.llUpload.visibility = VISIBLE
                DialogUtils.showToast(
                    MyApplication.getInstance(),resp.errorInfo
                )
            }
        }


    }

    /**
     * Same flow as upload, but it sends the file name and switches the view to the PDF layout; it
     * does not call uploadSucCallback.
     */
    private fun uploadPdf(encoded: String, name: String) {
        viewModel.viewModelScope.launch {
            binding.llUpload.visibility = GONE
            //加载中
            binding.loading.visibility = VISIBLE
            val resp  =  viewModel.fetchUserCredit(encoded, type,name)
            binding.loading.visibility = GONE
            if (resp.isSuccess) {
                val obj = resp.data
                if (obj != null) {
                    val picValue = obj.pic
                    if (picValue != null) {
                        imageUrl = picValue
                        binding.llUpload.visibility = GONE
                        binding.ivUpload.visibility = GONE
                        binding.llPdf.visibility = View.VISIBLE

                        //提示文字名称
                        binding.viewPdf.setText(R.string.s32_80)
                        //pdf 名称
                        binding.tvPdfName.text = name
                        //设置x号可见
                        sendDeleteMessage(0)
                        binding.ivStatus.setImageResource(R.drawable.profile_ic_doc_delete)
                        picType = TYPE_PDF
                        status = STATUS_NONE
                        expireStatus = EXPIRE_NONE
                        hasUploaded = true
                        //设置已经选择
                        setSelected(true)
                        isEnabled = true
                        showLoading()
                    }
                }
            } else if ("50049" == resp.errorCode) {
                binding.llUpload.visibility = VISIBLE
                DialogUtils.showTwoButtonDialog(
                    FormViewUtils.findActivity(context),
                    resources.getString(R.string.s32_293),
                    resp.errorInfo,
                    resources.getString(R.string.s32_295),
                    resources.getString(R.string.s32_296),
                    { msg ->
                        false
                    }) { msg ->
                    val intent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:support@helpdesk.example")
                    )
                    context.startActivity(intent)
                    false
                }
            } else {
                binding.llUpload.visibility = VISIBLE
                DialogUtils.showToast(
                  MyApplication.getInstance(),resp.errorInfo
                )
            }
        }
    }


    fun setSuccessCallback(successCallback: Handler.Callback) {
        this.uploadSucCallback = successCallback
    }

    /**
     * Sends the dialog's take action through the vPhoto click path, then closes the dialog.
     */
    private fun onTakeClick(dialog: Dialog, v: View?) {
        binding.vPhoto.callOnClick()
        dialog.dismiss()
    }

    fun hideLoading() {
        binding.rltShade.visibility = GONE
    }

    fun showLoading() {
        binding.rltShade.visibility = VISIBLE
    }

    fun disableView() {
        this.isEnabled = false
    }

    fun setFailReasonContainer(ll: ViewGroup?) {
        failReasonContainer = ll
    }

    fun setText(resId: Int) {
        binding.tvUpload.setText(resId)
    }

    fun setDeleteCallBack(callback: Handler.Callback) {
        this.deleteCallback = callback
    }

    /**
     * See photoClickCallback: the hook gets the Runnable in Message.obj.
     */
    fun setPhotoClickHook(handler: Handler.Callback) {
        this.photoClickCallback = handler
    }

    /**
     * The upload type sent with every later upload and camera request.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Without this picker the gallery button does nothing.
     */
    fun setPrickRightCallback(mImgOnlyLifeObs: ImageOnlyLifeObs?) {
        this.mImgOnlyLifeObs = mImgOnlyLifeObs
    }

    /**
     * Snapshot built by buildState; url is never empty, and failReason is set only for failed
     * content whose container is shown.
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

}
