/*
 * Lets the user attach one document, either an image or a PDF, to a funds form, and shows what was
 * attached along with its review state. A click on a child view opens a picker dialog, the camera,
 * the gallery or a PDF picker, and stores this instance in the shared static pendingView. The host
 * activity must pass its activity results to handleActivityResult, which acts only on the instance
 * that started the pick. Images are scaled and Base64-encoded before upload, PDFs are encoded as
 * they are, and both go through FundsVM.uploadDoc. setUrl restores a saved attachment with its
 * status, and getUploadState reads the current attachment back out.
 */
package com.brilaria.xtrendlite.moudle.funds.view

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
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProviders

import app.binding.ProfileImgUploadBinding5
import app.funds.FundsSourceConstants
import app.model.PicData
import app.listener.UriCallback
import app.prefs.LogUtil2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import com.brilaria.xtrendlite.moudle.funds.vm.FundsVM
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity2
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.profile.PickPdfAct
import com.brilaria.xtrendlite.moudle.profile.TakePhoto4POIAct
import com.brilaria.xtrendlite.moudle.profile.view.ProfileTabLayout
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory

import codec.StringEncoder

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so that one onClick method handles the clicks of every child
 * view the constructors wire up.
 */
class ImgUploadFundsView : FrameLayout, View.OnClickListener {

    /**
     * Snapshot returned by getUploadState; failReason is filled only when the status is failed and
     * the info container is showing.
     */
    data class State(
        val picType: Int?,
        val url: String,
        val name: String?,
        val status: Int,
        val expireStatus: Int,
        val failReason: String?
    )

    /**
     * Local path of the chosen image; it must be set before compressAndUpload runs, because that
     * method builds a File from it.
     */
    private var filePath: String? = null
    /**
     * Remote address of the current attachment, set by setUrl, the camera result or a successful
     * upload; a null or empty value makes getUploadState return null.
     */
    var url: String? = null
        private set
    private var picType: Int? = null
    /**
     * Holds one of the STATUS_ constants; it picks the status icon and decides whether a view_pdf
     * click opens the document or offers a new pick.
     */
    private var status = STATUS_NONE
    private var expireStatus = EXPIRE_NONE

    /**
     * Gates deletion through the iv_status click; only the STATUS_NONE branch of setUrl, the
     * camera result and the two upload paths set it true, and clearImage sets it false.
     */
    private var hasImage = false

    var picData: PicData? = null

    var showExtra = false

    /**
     * Event names passed to AnalyticsUtils.logEvent2 on the matching clicks; each one may stay
     * null.
     */
    var uploadEvent: String? = null
    var viewEvent: String? = null
    var delEvent: String? = null
    var photoEvent: String? = null
    var galleryEvent: String? = null
    /**
     * Child index 1 of this container is cast to TextView by showExpireStatusText, setFailReason
     * and getUploadState, so the bound layout must have a TextView in that position.
     */
    var infoContainer: ViewGroup? = null
        private set
    /**
     * When bound and holding a current option, the camera opens TakePhoto4POIAct with that
     * option's width, height and subType instead of the generic camera.
     */
    private var tabLayout: ProfileTabLayout? = null

    /**
     * Gallery picking runs only when this is set; otherwise a gallery click just logs its event
     * and records pendingView.
     */
    var imageObserver: ImageOnlyLifeObs? = null
        private set
    /**
     * When set, a photo click does not open the camera itself; the hook receives a Message whose
     * obj is takePhotoRunnable and decides whether to run it.
     */
    private var photoClickHook: Handler.Callback? = null

    /**
     * Called with an empty Message each time the attachment changes: on clear, on a camera result
     * and on a successful image or PDF upload.
     */
    var uploadSucCallback: Handler.Callback? = null

    /**
     * Sent to uploadDoc as is and to TakePhoto4POIAct as a string; it defaults to 1 until setType
     * is called.
     */
    private var type = 1

    /**
     * Passed through to TakePhoto4POIAct; only bindTabLayout changes it.
     */
    private var cardDirection = "0"


    var imgId = -1

    /**
     * Mirrors the last text written into the info TextView by the expire or fail methods.
     */
    var failReasonText: String? = ""

    /**
     * Each constructor inflates the binding into this view and gets FundsVM from the activity
     * returned by FormViewUtils.findBaseActivity, so every such view in one activity shares the
     * same view model instance.
     */
    constructor(context: Context) : super(context) {
        binding = ProfileImgUploadBinding5.inflate(LayoutInflater.from(getContext()), this, true)

        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(getContext())).get(FundsVM::class.java)

        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.uploadImage.setOnClickListener(this)

        binding.uploadImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

    }

    /**
     * Runs the same setup as the one-argument constructor; this is the constructor layout
     * inflation uses for XML tags.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProfileImgUploadBinding5.inflate(LayoutInflater.from(getContext()), this, true)

        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(getContext())).get(FundsVM::class.java)

        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.uploadImage.setOnClickListener(this)

        binding.uploadImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * Runs the same setup again for callers that also pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ProfileImgUploadBinding5.inflate(LayoutInflater.from(getContext()), this, true)

        viewModel = ViewModelProviders.of(FormViewUtils.findBaseActivity(getContext())).get(FundsVM::class.java)

        binding.viewPdf.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.vPhoto.setOnClickListener(this)
        binding.vGallery.setOnClickListener(this)
        binding.vPdf.setOnClickListener(this)
        binding.uploadImage.setOnClickListener(this)

        binding.uploadImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
    }


    /**
     * Used for the pending, success and empty states: it hides the remove control and sets the
     * root to 180dp high, but only if layout params already exist.
     */
    private fun setImageLayoutSmall() {
        binding.rltCardRemove.visibility = View.GONE
        if (binding.rootView2.layoutParams != null) {
            val params = binding.rootView2.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = resources.getDimensionPixelOffset(R.dimen.margin_180dp)
        }
    }


    /**
     * Used when the attachment can still be replaced: it shows a remove control wired to
     * clearImage and makes the root 220dp high.
     */
    private fun applyImageLayout() {
        binding.rltCardRemove.visibility = View.VISIBLE
        binding.rltCardRemove.setOnClickListener { this.clearImage() }
        if (binding.rootView2.layoutParams != null) {
            val params = binding.rootView2.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = resources.getDimensionPixelOffset(R.dimen.margin_220dp)
        }
    }

    /**
     * Returns silently when no container is bound; EXPIRE_PENDING selects one message, and every
     * other value selects the second.
     */
    private fun showExpireStatusText(expireStatus: Int) {
        val container = infoContainer ?: return
        container.visibility = View.VISIBLE
        val infoView = container.getChildAt(1) as TextView
        val text: String =
            if (expireStatus == EXPIRE_PENDING) context.getString(R.string.s8_73) + ": " + context.getString(
                R.string.s8_75
            ) else context.getString(R.string.s8_73) + ": " + context.getString(
                R.string.s8_77
            )
        infoView.text = text
        failReasonText = infoView.text.toString()
    }

    /**
     * Dispatches on the id of the clicked child view; a null view gives a null id, which matches
     * no branch.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val id = if (v != null) v.id else null
        // Opens the combined image and PDF picker, whose result comes back as REQUEST_CODE_NORMAL.
        if (id != null && id == R.id.ll_upload) {
            AnalyticsUtils.logEvent2(v!!.context, uploadEvent)
            showPickDialog()

        } else if (id != null && id == R.id.view_pdf) {
            // A normal attachment opens its url in WebActivity; a failed, pending-expiry or
            // expired one offers a fresh pick instead.
            if (this.status != STATUS_FAILED && this.expireStatus != EXPIRE_PENDING && this.expireStatus != EXPIRE_EXPIRED) {
                AnalyticsUtils.logEvent2(v!!.context, viewEvent)
                WebActivity.startWithUrl(v.context, null, this.url)
            } else {
                // When a tab option is active, the dialog's camera and PDF entries are rerouted to
                // this view's own vPhoto and vPdf buttons, so the camera uses the tab's sizes
                // through openCamera; each entry also closes the dialog.
                val pop = showPickDialog()
                val tabLayout = tabLayout
                if (tabLayout != null && tabLayout.curOption != null) {
                    if (pop != null) {
                        val cameraTV = pop.findViewById<View>(R.id.tv_take)
                        if (cameraTV != null) {
                            cameraTV.setOnClickListener {
                                binding.vPhoto.callOnClick()
                                pop.dismiss()
                            }
                        }
                    }
                    if (pop != null) {
                        val pdfTV = pop.findViewById<View>(R.id.tv_pdf)
                        if (pdfTV != null) {
                            pdfTV.setOnClickListener {
                                binding.vPdf.callOnClick()
                                pop.dismiss()
                            }
                        }
                    }
                }
            }

        } else if (id != null && id == R.id.iv_status) {
            // Deletion is allowed only while hasImage is true; otherwise the click does nothing
            // beyond the tracking call.
            if (hasImage) {
                AnalyticsUtils.logEvent2(v!!.context, delEvent)

                clearImage()
            }
        } else if (id != null && id == R.id.v_photo) {
            // With no hook the camera opens at once; with a hook, the runnable travels in
            // Message.obj.
            if (photoClickHook == null) {
                takePhotoRunnable.run()
            } else {
                val message = Message.obtain()
                message.obj = takePhotoRunnable
                if (photoClickHook != null) {
                    photoClickHook!!.handleMessage(message)
                }
            }
        } else if (id != null && id == R.id.v_gallery) {
            AnalyticsUtils.logEvent2(v!!.context, galleryEvent)
            val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
            if (imageObserver != null) {

                // A null uri or a path that cannot be resolved ends the pick silently; otherwise
                // the path is stored and the image is scaled and uploaded.
                imageObserver!!.pickImage(v.context, dialogInfo, object : UriCallback {
                    override fun onResult(uri: Uri?) {
                        if (uri == null) {
                            return
                        }
                        val path: String? = UriPathUtils.getPath(context, uri)
                        LogUtil2.debug("Log", "文件选择路径：$path")
                        if (StringUtil.isEmpty(path)) {
                            return
                        }
                        filePath = path
                        compressAndUpload()
                    }
                })
            }

            // Recorded even when imageObserver is null, so this view claims the next forwarded
            // activity result.
            pendingView = WeakReference(this)


        } else if (id != null && id == R.id.v_pdf) {
            // The PDF picker returns the chosen path in the "pdf" extra under REQUEST_CODE_PDF.
            val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
            PickPdfAct.start(FormViewUtils.findActivityOf(this), REQUEST_CODE_PDF, dialogInfo)

            pendingView = WeakReference(this)

        } else if (id != null && id == R.id.iv_upload) {
            // Opens the full-screen viewer with a one-item list that starts at index 0, and only
            // when a url exists.
            if (!url.isNullOrEmpty()) {
                // 查看大图
                val items: ArrayList<String> = ArrayList()
                items.add(url!!)
                ImageViewAttachActivity2.start(BaseActivity.getTopActivity(), items, 0)
            }

        }
    }

    /**
     * cardDirection defaults to "0" when not given; a null tabLayout brings back the generic
     * camera path.
     */
    fun bindTabLayout(tabLayout: ProfileTabLayout?, cardDirection: String = "0") {
        this.tabLayout = tabLayout
        this.cardDirection = cardDirection
    }

    /**
     * The container should hold a TextView at child index 1; see infoContainer.
     */
    fun bindInfoContainer(container: ViewGroup?) {
        this.infoContainer = container
    }

    /**
     * Only uploadEvent is required; the other names default to null, which logEvent2 then
     * receives.
     */
    fun setEventNames(
        uploadEvent: String,
        viewEvent: String? = null,
        delEvent: String? = null,
        photoEvent: String? = null,
        galleryEvent: String? = null
    ) {
        this.uploadEvent = uploadEvent
        this.viewEvent = viewEvent
        this.delEvent = delEvent
        this.photoEvent = photoEvent
        this.galleryEvent = galleryEvent
    }

    /**
     * Only the pending and expired values change the UI: they relabel view_pdf, hide the status
     * icon, show the expiry text and disable this view. Any other value is only stored.
     */
    fun setExpireStatus(expireStatus: Int) {
        this.expireStatus = expireStatus

        if (expireStatus == EXPIRE_PENDING || expireStatus == EXPIRE_EXPIRED) {
            binding.viewPdf.setText(R.string.s32_77)
            binding.ivStatus.visibility = View.GONE

            showExpireStatusText(expireStatus)

            this.setEnabled(false)
        }
    }

    /**
     * Has an effect only after setUrl has set STATUS_FAILED, so call it after setUrl; an empty
     * reason or a missing container leaves the text unchanged.
     */
    fun setFailReason(failReason: String) {
        if (this.status == STATUS_FAILED) {
            if (!StringUtil.isEmpty(failReason)) {
                val container = infoContainer
                if (container != null) {
                    container.visibility = View.VISIBLE
                    val infoView = container.getChildAt(1) as TextView
                    val text = "${context.getString(R.string.s8_73)}: $failReason"
                    infoView.text = text
                    failReasonText = infoView.text.toString()
                }
            }
        }
    }

    /**
     * Makes the sample button visible and wires it to the given listener.
     */
    fun setSampleClickListener(listener: OnClickListener) {
        binding.btnSample.visibility = View.VISIBLE
        binding.btnSample.setOnClickListener(listener)
    }

    /**
     * picType and url are always stored, but views and status change only when picType is non-null
     * and url is non-empty. For example, setUrl(PICK_TYPE_PDF, "u", "a.pdf", STATUS_PENDING) shows
     * the PDF row named a.pdf, selects the view, shows the pending icon and uses the 180dp layout.
     */
    fun setUrl(picType: Int?, url: String, pdfName: String?, status: Int) {
        this.picType = picType
        this.url = url
        if (picType != null && !StringUtil.isEmpty(url)) {
            binding.llUpload.visibility = View.GONE
            if (picType == PICK_TYPE_PDF) {

                binding.uploadImage.visibility = View.GONE
                binding.llPdf.visibility = View.VISIBLE

                binding.tvPdfName.text = pdfName
                // The selected state marks PDF mode; uploadPdf also selects, while uploadImage and
                // the camera result deselect.
                this.setSelected(true)
            } else {
                binding.uploadImage.visibility = View.VISIBLE
                binding.llPdf.visibility = View.GONE

                Glide.with(context)
                    .load(url).centerCrop()
                    .transform(
                        RoundedCorners(
                            context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)
                        )
                    )
                    .into(binding.uploadImage)
            }
            // Stored only inside this branch, so a call that skips the display also keeps the
            // previous status.
            this.status = status
            when (status) {
                STATUS_NONE -> {
                    binding.ivStatus.visibility = View.GONE

                    this.applyImageLayout()

                    // This is the only branch that enables deletion through iv_status.
                    hasImage = true
                }

                STATUS_PENDING -> {
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_status_pending)

                    this.setImageLayoutSmall()
                }

                STATUS_SUCCESS -> {
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.profile_ic_status_success)

                    this.setImageLayoutSmall()
                }

                // A failed attachment is relabelled and disabled, yet keeps the remove control
                // from applyImageLayout so it can be replaced.
                STATUS_FAILED -> {
                    binding.viewPdf.setText(R.string.s32_83)
                    binding.ivStatus.visibility = View.GONE

                    this.setEnabled(false)

                    this.applyImageLayout()
                }

                else -> {
                    this.setImageLayoutSmall()

                    binding.ivStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Replaces the prompt text shown while nothing is attached.
     */
    fun setText(@StringRes resId: Int) {
        binding.tvUpload.setText(resId)
    }

    /**
     * Changes the type sent with later uploads and camera launches.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Single select, with crops set to 1280 by 720; the dialog may come back null, which is why
     * callers check it.
     */
    private fun showPickDialog(): Dialog? {
        val op = PickImageHelper.PickImageOption()
        op.multiSelect = false
        op.cropOutputImageWidth = 1280
        op.cropOutputImageHeight = 720

        val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)
        val pop = PickImageHelper.pickImage(
            context,
            REQUEST_CODE_NORMAL,
            op,
            R.layout.layout_pickimg_and_pdf,
            dialogInfo
        )
        pendingView = WeakReference(this)
        return pop
    }

    /**
     * Wraps openCamera so it can be carried in Message.obj to photoClickHook.
     */
    private val takePhotoRunnable = Runnable { this.openCamera() }

    /**
     * With a bound tab layout but no current option, no activity is launched, yet pendingView is
     * still recorded.
     */
    private fun openCamera() {
        AnalyticsUtils.logEvent2(context, photoEvent)
        val dialogInfo = PickDialogFactory.getInstance().createPickDialog(context)

        val tabLayout = tabLayout
        if (tabLayout != null) {
            val curOption = tabLayout.curOption
            if (curOption != null) {
                TakePhoto4POIAct.start(
                    FormViewUtils.findActivityOf(this),
                    curOption.width,
                    curOption.height,
                    this.type.toString(),
                    cardDirection,
                    curOption.subType,
                    REQUEST_CODE_TAKE,
                    dialogInfo!!
                )
            }
        } else {
            ImagePickerLauncher.takePhoto(
                FormViewUtils.findActivityOf(this),
                REQUEST_CODE_NORMAL,
                false,
                dialogInfo
            )
        }

        pendingView = WeakReference(this)
    }

    /**
     * Passes the same list as both the full set and the selection; an OK result comes back as
     * REQUEST_CODE_PREVIEW and uploads the filePath stored beforehand.
     */
    fun openPreview(photos: List<PhotoInfo>) {
        val intent: Intent = PickerContract.makePreviewDataIntent(photos, photos)

        intent.setClass(context, PickerAlbumPreviewActivity::class.java)
        FormViewUtils.findActivity(context).startActivityForResult(intent, REQUEST_CODE_PREVIEW)
    }

    /**
     * Brings back the empty upload prompt, blanks the image by loading a transparent color, and
     * re-enables the view; with url null, getUploadState then returns null.
     */
    fun clearImage() {
        url = null
        binding.llUpload.visibility = View.VISIBLE
        Glide.with(context)
            .load(com.netease.nim.uikit.R.color.transparent)
            .transform(
                RoundedCorners(
                    context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)
                )
            )
            .into(binding.uploadImage)
        binding.uploadImage.visibility = View.VISIBLE
        binding.llPdf.visibility = View.GONE
        binding.ivStatus.visibility = View.GONE

        setImageLayoutSmall()

        binding.viewPdf.setText(R.string.s32_80)

        this.hideBadge()

        hasImage = false

        this.setSelected(false)
        this.setEnabled(true)

        if (uploadSucCallback != null) {
            uploadSucCallback!!.handleMessage(Message())
        }
    }

    /**
     * pendingView is static and shared by all instances, so a host may forward every result to
     * every view. For example, if B started the camera and A receives the result first, A returns
     * at once and only B handles it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (pendingView?.get() != this) {
            return
        }
        // Album selections go to preview first; a result that has only a "file_path" extra is
        // uploaded directly.
        if (requestCode == REQUEST_CODE_NORMAL) {
            if (resultCode == Activity.RESULT_OK) {
                var selected = PickerContract.getPhotos(data)
                val filePath = data?.getStringExtra("file_path")
                if (selected != null && selected.size > 0) {
                    this.filePath = selected[0].absolutePath
                    openPreview(selected)
                } else if (!StringUtil.isEmpty(filePath)) {
                    this.filePath = filePath
                    compressAndUpload()
                }
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                compressAndUpload()
            }
        } else if (requestCode == REQUEST_CODE_TAKE) {
            if (resultCode == Activity.RESULT_OK) {
                url = data?.getStringExtra("url")
                LogUtil2.error("onActivityResult", url)

                binding.llUpload.visibility = View.GONE

                Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .transform(
                        RoundedCorners(
                            context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)
                        )
                    )
                    .into(binding.uploadImage)

                binding.ivStatus.visibility = View.GONE
                binding.uploadImage.visibility = View.VISIBLE
                infoContainer?.visibility = View.GONE

                this.applyImageLayout()

                binding.llPdf.visibility = View.GONE

                picType = PICK_TYPE_IMAGE
                status = STATUS_NONE
                expireStatus = EXPIRE_NONE
                hasImage = true

                this.setSelected(false)
                this.setEnabled(true)

                if (uploadSucCallback != null) {
                    uploadSucCallback!!.handleMessage(Message())
                }
            } else if (resultCode == 109) {
                //点击了选择相册
                binding.vGallery.performClick()
            }
        } else if (requestCode == REQUEST_CODE_PDF) {
            if (resultCode == Activity.RESULT_OK) {
                var filePath: String? = data?.getStringExtra("pdf")
                var fileName = File(filePath).name
                var base64 = StringEncoder.getImgBase64(filePath)
                if (base64 != null) {
                    uploadPdf(base64, fileName!!)
                }
            }
        }
    }

    /**
     * Uploads a scaled copy written by ImageUtil rather than the original; if no copy is produced,
     * the method ends silently.
     */
    private fun compressAndUpload() {
        val srcFile = File(filePath)
        val extension = FileUtil.getExtensionName(srcFile.absolutePath)
        val dstFile = ImageUtil.getScaledImageFileWithMD5(context, srcFile, extension) ?: return
        val filePath1 = dstFile.absolutePath
        if (filePath1 != null) {
            val base64 = StringEncoder.getImgBase64(filePath1)
            uploadImage(base64)
        }
    }

    /**
     * Returns null when nothing is attached; the PDF name is read from the label even for images.
     */
    fun getUploadState(): State? {
        if (StringUtil.isEmpty(url)) {
            return null
        }

        var text: String? = null
        // The failure text is read back only when the status is failed and the container is
        // visible.
        if (status == STATUS_FAILED && infoContainer != null && infoContainer?.visibility == View.VISIBLE) {
            val infoView: TextView = infoContainer!!.getChildAt(1) as TextView
            text = infoView.text.toString()
        }

        return State(
            picType, url!!, binding.tvPdfName.text.toString(),
            status, expireStatus, text
        )
    }

    /**
     * The shade overlay is shown after a PDF upload and hidden after an image upload or a clear.
     */
    fun hideBadge() {
        binding.rltShade.visibility = View.GONE
    }

    fun showBadge() {
        binding.rltShade.visibility = View.VISIBLE
    }

    /**
     * Disables only this view, the same way setExpireStatus and the failed status do.
     */
    fun disableView() {
        this.setEnabled(false)
    }

    /**
     * Does the same as assigning uploadSucCallback directly.
     */
    fun registerUploadCallback(callback: Handler.Callback) {
        uploadSucCallback = callback
    }

    /**
     * This setter and setPrickRightCallback both assign the same imageObserver field.
     */
    fun setMImgOnlyLifeObs(imgOnlyLifeObs: ImageOnlyLifeObs?) {
        this.imageObserver = imgOnlyLifeObs
    }

    fun setPrickRightCallback(imageOnlyLifeObs: ImageOnlyLifeObs?) {
        this.imageObserver = imageOnlyLifeObs
    }

    /**
     * See photoClickHook for how the hook receives the camera action.
     */
    fun setPhotoClickHook(hook: Handler.Callback) {
        photoClickHook = hook
    }

    /**
     * Assigned in every constructor before any click can arrive.
     */
    var binding: ProfileImgUploadBinding5
    private var viewModel: FundsVM

    /**
     * Runs in the view model's coroutine scope: the prompt is hidden and the spinner shown while
     * uploadDoc suspends. A success carrying a pic address shows it as an image attachment in an
     * editable state. A failure brings the prompt back and shows the error in a toast.
     */
    private fun uploadImage(base64: String) {
        viewModel.scope.launch {
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            var p = viewModel.uploadDoc(base64, type)
            binding.loading.visibility = View.GONE
            if (p.isSuccess) {
                // A success without data or without pic leaves the prompt hidden and changes
                // nothing else.
                var data = p.data as FundsSourceConstants.FundsSourceUpload?
                if (data != null) {
                    data.pic?.let {
                        url = it

                        Glide.with(context)
                            .load(url)
                            .centerCrop()
                            .transform(
                                RoundedCorners(
                                    context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)
                                )
                            )
                            .into(binding.uploadImage)

                        binding.ivStatus.visibility = View.GONE

                        applyImageLayout()

                        binding.llPdf.visibility = View.GONE
                        binding.uploadImage.visibility = View.VISIBLE
                        infoContainer?.visibility = View.GONE

                        picType = PICK_TYPE_IMAGE
                        status = STATUS_NONE
                        expireStatus = EXPIRE_NONE
                        hasImage = true

                        setSelected(false)
                        setEnabled(true)

                        if (uploadSucCallback != null) {
                            uploadSucCallback!!.handleMessage(Message())
                        }

                        hideBadge()
                    }
                }

            } else {
                binding.llUpload.visibility = View.VISIBLE
                DialogUtils.showDefaultToast(
                    MyApplication.getInstance(),
                    p.errorInfo
                )
            }
        }

    }

    /**
     * Follows the same flow as uploadImage, but sends the file name and shows the PDF row. The
     * label is the text after the last "/" of the returned address; for example "a/b/doc.pdf"
     * gives "doc.pdf", and an address with no "/" gives an empty label.
     */
    private fun uploadPdf(base64: String, fileName: String) {
        viewModel.scope.launch {
            binding.llUpload.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            var p = viewModel.uploadDoc(base64, type, fileName)
            binding.loading.visibility = View.GONE
            if (p.isSuccess) {
                var data = p.data as FundsSourceConstants.FundsSourceUpload?
                if (data != null) {
                    data.pic?.let {
                        url = it
                        binding.llUpload.visibility = View.GONE
                        binding.uploadImage.visibility = View.GONE
                        binding.llPdf.visibility = View.VISIBLE
                        infoContainer?.visibility = View.GONE
                        binding.viewPdf.setText(R.string.s32_80)

                        binding.tvPdfName.text = url!!.substringAfterLast("/", "")

                        binding.ivStatus.visibility = View.GONE

                        applyImageLayout()

                        picType = PICK_TYPE_PDF
                        status = STATUS_NONE
                        expireStatus = EXPIRE_NONE
                        hasImage = true

                        setSelected(true)
                        setEnabled(true)

                        if (uploadSucCallback != null) {
                            uploadSucCallback!!.handleMessage(Message())
                        }

                        showBadge()
                    }
                }

            } else {
                binding.llUpload.visibility = View.VISIBLE
                DialogUtils.showDefaultToast(
                    MyApplication.getInstance(),
                    p.errorInfo
                )
            }
        }

    }

    companion object {
        /**
         * Shared by all instances and held weakly so a destroyed view can still be collected; the
         * view that launched a picker most recently is the one that handles the result.
         */
        private var pendingView: WeakReference<ImgUploadFundsView>? = null

        /**
         * Distinct codes let handleActivityResult tell normal picks, previews, PDF picks and
         * camera captures apart.
         */
        const val REQUEST_CODE_NORMAL: Int = 103
        const val REQUEST_CODE_PREVIEW: Int = 104
        const val REQUEST_CODE_TAKE: Int = 108
        const val REQUEST_CODE_PDF: Int = 105

        /**
         * 图片
         */
        const val PICK_TYPE_IMAGE = 1

        /**
         * pdf
         */
        const val PICK_TYPE_PDF = 2


        /**
         * Status values accepted by setUrl and stored in status.
         */
        const val STATUS_PENDING = 1

        const val STATUS_SUCCESS = 2

        const val STATUS_FAILED = 3

        const val STATUS_NONE = 0

        /**
         * Expiry values accepted by setExpireStatus.
         */
        const val EXPIRE_PENDING = 1

        const val EXPIRE_EXPIRED = 2

        const val EXPIRE_FAILED = 3

        const val EXPIRE_NONE = 0

        const val ACTION_TAKE = 1

        const val ACTION_PDF = 2
    }
}
