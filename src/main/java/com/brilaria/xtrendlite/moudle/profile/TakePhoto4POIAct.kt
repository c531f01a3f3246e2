/*
 * Runs a full-screen landscape camera screen that captures one preview frame of a document, crops
 * it to an on-screen frame sized from the caller's picWidth and picHeight, and uploads it through
 * the profile view model, returning the resulting picture URL to the caller. Callers launch it
 * through the companion start methods, whose extras initData and setupBackCardUi read back.
 * startPreview opens the camera lazily when called from refreshCameraState, the surface callback
 * or the permission result; onStop, surfaceDestroyed, back and cancel release it and set it to
 * null, and each opening path checks camera for null first. The capture button is ignored while
 * the sample overlay (lineSample) is visible; confirming the overlay is recorded in previewHeld.
 * After a failed recognition, restoreRetakeState turns the capture button into a retake button
 * until it is tapped.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Paint
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import codec.StringEncoder
import com.common.lib.pick.dialog.DialogInfo
import com.common.lib.pick.dialog.PermissionHelper
import com.netease.nim.uikit.common.util.media.ImageUtil
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.view.ViewFinderView
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.BitmapUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.ProcessUtils
import app.binding.TakePhotoBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import app.prefs.LogUtil2
import app.model.UploadDocObj

class TakePhoto4POIAct : BaseActivity() {
    /**
     * Base size of the document frame from the launch extras; zero, the default when the extra is
     * absent, skips frame scaling and the finder view.
     */
    var picHeight = 0
    /**
     * On-screen finder size computed in initData as a whole multiple of picWidth and picHeight; it
     * stays 0 when no multiple of 2 or more fits, and cropBitmap then uses its fallback crop.
     */
    var realPicWidth = 0
    var realPicHeight = 0
    var viewFinderView: ViewFinderView? = null
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    var permissionRequestCode = 101
    /**
     * Number of failed recognitions; from the second failure on, lineSearchfromAlbum is shown.
     */
    var photoCount: Int = 0
    /**
     * Set on a failed recognition and cleared on retake; it only decides which analytics event the
     * back button logs.
     */
    var autoVerifyFailed: Boolean = false
    var previewWidth: Int = 0
    var previewHeight: Int = 0
    var picWidth: Int = 0
    var type: String = ""
    /**
     * "1" means the sample overlay is never shown for this card; any other value, including the
     * empty default, shows it until the user confirms.
     */
    var cardDirection: String = "0"
    var subType: String = ""
    val TAG: String = TakePhoto4POIAct::class.java.simpleName
    var perEntity: DialogInfo? = null
    /**
     * Alias of this activity, used as the Context inside listeners and callbacks.
     */
    var activity: TakePhoto4POIAct = this
    var binding: TakePhotoBinding? = null
    private lateinit var viewModel: ProfileV2VM
    /**
     * Order matters: initData must fill the frame sizes and cardDirection before initView reads
     * cardDirection and before startPreview builds the finder view, and viewModel must exist
     * before a capture launches its coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = TakePhotoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initData()
        initView()
        viewModel = ViewModelProviders.of(this).get(ProfileV2VM::class.java)
        refreshCameraState(true)
        setupBackCardUi()
    }

    var camera: Camera? = null
    /**
     * With camera permission it enables the controls, shows the sample overlay when it is not yet
     * confirmed and cardDirection is not "1", and opens the camera if none is held. Without
     * permission it asks only when requestIfMissing is true (from onCreate, not onResume), so
     * coming back from settings does not prompt again; a refused request finishes the activity.
     */
    fun refreshCameraState(requestIfMissing: Boolean) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (!previewHeld) {
                if ("1" != cardDirection) {
                    viewFinderView?.visibility = View.GONE
                    binding?.lineSample?.visibility = View.VISIBLE
                }
            } else {
                binding?.lineSample?.visibility = View.GONE
            }
            binding?.lineNoPermission?.visibility = View.GONE
            binding?.imgFlashSwitch?.setImageResource(R.drawable.img_flash_open)
            binding?.imgTakephoto?.setImageResource(R.drawable.img_takephoto)
            binding?.btnTakephoto?.isEnabled = true
            binding?.lineFlashSwitch?.isEnabled = true
            binding?.tvFlashSwitch?.isEnabled = true
            // The null check keeps onCreate, onResume and surfaceCreated from opening the camera
            // twice.
            if (camera == null) {
                startPreview(binding?.surfaceView?.holder)
            }
        } else if (requestIfMissing) {
            PermissionHelper.getInstance().requestCamera(this, permissionRequestCode, perEntity, object : PermissionHelper.PermissionCallback {
                override fun callApply() {}
                override fun callSuccess() {}
                override fun callFail() {
                    finish()
                }
            })
        }
    }

    /**
     * Opens the default camera if needed, binds it to the holder, picks the preview size, sets
     * JPEG quality 100 and a focus mode, then starts the preview. If Camera.open throws, it
     * returns with camera still null; later exceptions are printed and the camera stays open.
     */
    fun startPreview(holder: SurfaceHolder?) {
        if (camera == null) {
            try {
                camera = Camera.open()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        try {
            if (camera != null) {
                camera!!.setPreviewDisplay(holder)
                val parameters = camera!!.parameters
                // Sets previewWidth and previewHeight, which requestOneShotFrame also uses to
                // decode frames, so the preview size and the decoding size match.
                chooseBestPreviewSize(parameters)
                LogUtil2.debug(TAG, "preWidth = " + previewWidth + "===preHeight=" + previewHeight)
                parameters.pictureFormat = ImageFormat.JPEG
                parameters.jpegQuality = 100
                parameters.setPreviewSize(previewWidth, previewHeight)
                // Continuous picture focus is preferred; if neither mode is supported, the device
                // default stays.
                if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                } else if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    LogUtil2.debug(TAG, "聚焦else")
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                }
                camera!!.parameters = parameters
                // The finder view is built once, and only when the caller supplied frame sizes; it
                // gets the screen width minus the menu width, the screen height and the realPic
                // size.
                if (viewFinderView == null && picWidth != 0 && picHeight != 0) {
                    viewFinderView = ViewFinderView(activity)
                    viewFinderView!!.setSize(ListUtils.getScreenWidth(activity) - resources.getDimensionPixelSize(R.dimen.margin_124dp), ListUtils.getScreenHeight(activity), realPicWidth, realPicHeight)
                    binding?.relSurface?.addView(viewFinderView)
                    // Kept hidden while the sample overlay is up; btnGotIt shows it.
                    if (binding?.lineSample?.visibility == View.VISIBLE) {
                        viewFinderView?.visibility = View.GONE
                    }
                }
                // 启动预览
                camera!!.startPreview()
                // Auto mode needs an explicit autoFocus call after the preview starts; continuous
                // mode focuses on its own.
                if (Camera.Parameters.FOCUS_MODE_AUTO == parameters.focusMode) {
                    camera!!.autoFocus { _: Boolean, _: Camera? -> LogUtil2.debug(TAG, "autoFocus  success") }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops and frees the given camera and swallows any error; the caller must set the field to
     * null itself so that later code reopens the camera.
     */
    fun releaseCamera(camera: Camera?) {
        try {
            if (camera != null) {
                // 停止预览
                camera.setPreviewCallback(null)
                camera.stopPreview()
                camera.release()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Maps the finder frame from screen to picture coordinates by ratio. Example with a 1920x1080
     * picture, a 2340x1080 screen, a 372 px menu and a 1445x918 finder: the menu strip is
     * 372/2340*1920 ≈ 305.2 px, the finder width is (1920-305.2)*1445/1968 ≈ 1185.7, the height is
     * 1080*918/1080 = 918, and the offsets are ≈ 214.6 and 81.
     */
    fun cropBitmap(bmp: Bitmap): Bitmap {
        val picWidth = bmp.width
        val picHeight = bmp.height
        val menuWidth = resources.getDimensionPixelSize(R.dimen.margin_124dp)
        LogUtil2.debug(TAG, "menuWidth" + menuWidth + "==picWidth==" + picWidth + "==picHeight==" + picHeight)
        val screenWidth = ListUtils.getScreenWidth(activity)
        val screenHeight = ListUtils.getScreenHeight(activity)
        LogUtil2.debug(TAG, "screenW" + screenWidth + "==screenH==" + screenHeight)
        // realFinderWidth is the picture width covered by the menu strip, not the width of the
        // finder.
        val realFinderWidth = menuWidth.toFloat() / screenWidth * picWidth
        if (realPicWidth != 0 && realPicHeight != 0) {
            val scrennRealWidth = screenWidth - menuWidth
            val finderWidth = (picWidth - realFinderWidth) * realPicWidth / scrennRealWidth
            val finderHeight = picHeight * realPicHeight / screenHeight.toFloat()
            val offsetWidth = (picWidth - realFinderWidth - finderWidth) / 2
            val offsetHeight = (picHeight - finderHeight) / 2
            val newBitmap: Bitmap = try {
                // 四周各多截取2像素
                LogUtil2.debug(TAG, "newBitmap" + finderWidth + "====" + finderHeight)
                // If the rectangle, widened by 2 px on each side, runs outside the bitmap (for
                // example when an offset is below 2), createBitmap throws and the uncropped bitmap
                // is returned.
                Bitmap.createBitmap(bmp, offsetWidth.toInt() - 2, offsetHeight.toInt() - 2,
                        finderWidth.toInt() + 4, finderHeight.toInt() + 4)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return bmp
            }
            LogUtil2.debug(TAG, "newBitmap" + newBitmap.width + "====" + newBitmap.height)
            return newBitmap
        }
        // Without finder sizes it only removes the menu strip: x starts at 0 and the full height
        // is kept; in the example the width is 1920-305.2+4, giving 1618 px.
        val finderWidth = (picWidth - realFinderWidth + 4).toInt()
        val newBitmap: Bitmap = try {
            Bitmap.createBitmap(bmp, 0, 0, finderWidth, picHeight)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return bmp
        }
        return newBitmap
    }

    /**
     * Ties the camera to the preview surface: the preview starts when the surface exists, and the
     * camera is released when the surface goes away.
     */
    fun initSurfaceCallback() {
        binding?.surfaceView?.holder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        binding?.surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtil2.debug(TAG, "surfaceCreated")
                startPreview(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                LogUtil2.debug(TAG, "surfaceChanged===" + width + "=====" + height)
                holder.surface
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtil2.debug(TAG, "surfaceDestroyed")
                try {
                    releaseCamera(camera)
                    // Cleared so that the next startPreview reopens the camera.
                    camera = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Reads the launch extras and scales the frame by trying whole multiples of picWidth from
     * matchWidth/picWidth downward, keeping the first whose height fits. Example: matchWidth 1500,
     * matchHeight 1040 and a size of 85x54 give i = 17, and 17*54 = 918 ≤ 1040, so the frame is
     * 1445x918. The loop stops before i = 1.
     */
    fun initData() {
        picWidth = intent.getIntExtra("picWidth", 0)
        picHeight = intent.getIntExtra("picHeight", 0)
        if (picWidth != 0 && picHeight != 0) {
            val screenWidth = ListUtils.getScreenWidth(this)
            val screenHeight = ListUtils.getScreenHeight(this)
            val matchWidth = screenWidth - resources.getDimensionPixelSize(R.dimen.margin_124dp) - resources.getDimensionPixelSize(R.dimen.margin_32dp)
            val matchHeight = screenHeight - resources.getDimensionPixelSize(R.dimen.margin_28dp)
            var i = matchWidth / picWidth
            while (i > 1) {
                val currHeight = i * picHeight
                if (currHeight <= matchHeight) {
                    realPicHeight = i * picHeight
                    realPicWidth = i * picWidth
                    break
                }
                i--
            }
        }
        LogUtil2.debug(TAG, "realPicWidth==" + realPicWidth)
        LogUtil2.debug(TAG, "realPicHeight==" + realPicHeight)
        // Missing string extras become empty strings.
        type = NumberUtils.nvl(intent.getStringExtra("type"), "")
        cardDirection = NumberUtils.nvl(intent.getStringExtra("cardDirection"), "")
        subType = NumberUtils.nvl(intent.getStringExtra("subType"), "")
        // perEntity is passed to PermissionHelper when the camera permission is requested.
        if (intent.hasExtra("perEntity")) {
            perEntity = intent.getSerializableExtra("perEntity") as DialogInfo?
        }
    }

    fun initView() {
        if ("1" == cardDirection) {
            binding?.lineSample?.visibility = View.GONE
        }
        initSurfaceCallback()

        //闪光灯开关
        binding?.lineFlashSwitch?.setOnClickListener {
            // Toggles between torch and off only when the device reports a flash and a camera is
            // open; torch also lowers exposure compensation to -1, and turning it off restores 0.
            // The parameters are read, changed and written back in one step.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (camera != null) {
                    val parameters = camera!!.parameters
                    if (Camera.Parameters.FLASH_MODE_TORCH == parameters.flashMode) {
                        // 如果已经开启了，就关闭闪光灯
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        parameters.exposureCompensation = 0
                        binding?.imgFlashSwitch?.setImageResource(R.drawable.img_flash_open)
                        binding?.tvFlashSwitch?.text = getString(R.string.s32_187)
                        AnalyticsUtils.logEvent2(activity, "flash_on_take_photo_identity_verification")
                    } else {
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        parameters.exposureCompensation = -1
                        binding?.imgFlashSwitch?.setImageResource(R.drawable.img_flash_close)
                        binding?.tvFlashSwitch?.text = getString(R.string.s32_188)
                        AnalyticsUtils.logEvent2(activity, "flash_off_take_photo_identity_verification")
                    }
                    camera?.parameters = parameters
                }
            }
        }

        //拍照
        binding?.btnTakephoto?.setOnClickListener { v: View ->
            if (binding?.lineSample?.visibility != View.VISIBLE) {
                // When the retake text is visible, a tap only resets the failure UI and restarts
                // the preview that the frame callback stopped. Otherwise the button is disabled,
                // so no second frame can be requested before restoreRetakeState enables it again.
                if (binding?.textTakephotoAgain?.visibility == View.VISIBLE) {
                    AnalyticsUtils.logEvent2(activity, "shoot_again_automatic_verification_fail")
                    autoVerifyFailed = false
                    binding?.textTakephotoAgain?.visibility = View.GONE
                    binding?.relRecognizeFail?.visibility = View.GONE
                    viewFinderView?.showNormalState()
                    try {
                        // Rebinds the display before restarting the preview; an IOException is
                        // printed and the preview is started anyway.
                        camera?.setPreviewDisplay(binding?.surfaceView?.holder)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    camera?.startPreview()
                } else if (binding?.textTakephotoAgain?.visibility == View.GONE) {
                    AnalyticsUtils.logEvent2(activity, "shoot_identity_verification")
                    //手动拍照识别
                    binding?.btnTakephoto?.isEnabled = false
                    requestOneShotFrame()
                }
            }
        }

        // 返回
        binding?.lineBack?.setOnClickListener { v: View ->
            if (camera != null) {
                // Releases the camera before leaving; the analytics event logged afterwards
                // depends on whether the last recognition failed.
                releaseCamera(camera)
                camera = null
            }
            exitToHome()
            if (autoVerifyFailed) {
                AnalyticsUtils.logEvent2(activity, "back_automatic_verification_fail")
            } else {
                AnalyticsUtils.logEvent2(activity, "back_take_photo_identity_verification")
            }
        }

        // 已阅读
        binding?.btnGotIt?.setOnClickListener { v: View ->
            binding?.lineSample?.visibility = View.GONE
            // Once set, refreshCameraState and the permission result keep the sample overlay
            // hidden; nothing on this screen resets it.
            previewHeld = true
            viewFinderView?.visibility = View.VISIBLE
            AnalyticsUtils.logEvent2(activity, "claim_profit_hold")
        }

        // 开启设备摄像头权限
        binding?.btnRequestPermission?.setOnClickListener {
            //跳转到系统设置页面
            ProcessUtils.openAppSettings(activity)
            AnalyticsUtils.logEvent2(activity, "setting_allow_using_camera_identity_verification")
        }

        // 取消
        binding?.lineSearchfromAlbum?.setOnClickListener {
            // Result code 109 tells the caller the screen was left through this option rather than
            // with a photo.
            setResult(109)
            if (camera != null) {
                releaseCamera(camera)
                camera = null
            }
            exitToHome()
        }
        binding?.textSearchfromAlbum?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Only for launches with isBackType true (startBackPhoto): swaps the progress layout for a
     * sample image, using the front drawable for backPhotoType 0 and the back drawable for 1;
     * other values leave the background unset.
     */
    private fun setupBackCardUi() {
        if (intent.hasExtra("isBackType") && intent.getBooleanExtra("isBackType", false)) {
            binding?.inclPro?.photoLayout?.visibility = View.GONE
            binding?.ivCasePhoto?.visibility = View.VISIBLE
            binding?.ivCaseHint?.text = getString(R.string.s32_185)
            if (intent.getIntExtra("backPhotoType", 0) == 0) {
                binding?.ivCasePhoto?.background = ContextCompat.getDrawable(this, R.drawable.bg_card_numb_front)

            } else if (intent.getIntExtra("backPhotoType", 0) == 1) {
                binding?.ivCasePhoto?.background = ContextCompat.getDrawable(this, R.drawable.bg_card_numb_back)
            }
        }
    }

    /**
     * 从所有的预览尺寸中选择一个尺寸
     */
    fun chooseBestPreviewSize(params: Camera.Parameters) {
        //1、获取屏幕宽高
        val widthInScreen = ListUtils.getScreenWidth(this).toDouble()
        val heightInScreen = ListUtils.getScreenHeight(this).toDouble()
        //2、只保留横向的尺寸（宽大于高）
        val previewSizes = params.supportedPreviewSizes
        // Only landscape sizes are candidates for the area fallback, matching the forced landscape
        // orientation.
        val sizeList: MutableList<Camera.Size> = ArrayList()
        for (size in previewSizes) {
            if (size.width > size.height) {
                sizeList.add(size)
            }
        }

        //3、根据尺寸的面积从大到小排序
        sizeList.sortWith { size, size1 -> compareSizeArea(size, size1) }

        //4、选择最合适的尺寸
        var bestSize = previewSizes.firstOrNull { r: Camera.Size -> r.width == 1920 && r.height == 1080 }
        // An exact 1920x1080 size wins first; otherwise only a size whose ratio exactly equals the
        // screen's, for example 2340/1080 ≈ 2.1667, qualifies.
        if (bestSize == null) {
            val ratio = widthInScreen / heightInScreen
            bestSize = previewSizes.firstOrNull { r: Camera.Size -> r.width / r.height.toDouble() == ratio }
        }
        // Sizes under 960*960 = 921600 px are replaced by the largest landscape size: 1280x720 is
        // exactly 921600 and is kept, while 1184x666 would be replaced.
        if (bestSize == null || bestSize.width * bestSize.height < 960 * 960) {
            bestSize = if (sizeList.size > 0) {
                //默认选择面积最大的可用尺寸
                sizeList[0]
            } else { //再找不到就选择第一个
                // Reached only when no supported size is wider than tall.
                previewSizes[0]
            }
        }
        previewWidth = bestSize.width
        previewHeight = bestSize.height
    }

    /**
     * Sorts by area in descending order: 1920x1080 against 1280x720 returns 921600 - 2073600 < 0,
     * so 1920x1080 comes first.
     */
    private fun compareSizeArea(size: Camera.Size, size1: Camera.Size): Int {
        val area = Math.abs(size.width * size.height)
        val area1 = Math.abs(size1.width * size1.height)
        return area1 - area
    }

    /**
     * Only the first grant result is checked. On grant it sets the overlay and starts the preview;
     * on denial it shows the no-permission panel with its settings button and disables capture and
     * flash.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtil2.debug(TAG, "onRequestPermissionsResult=======")
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!previewHeld && "1" != cardDirection) {
                binding?.lineSample?.visibility = View.VISIBLE
            } else {
                binding?.lineSample?.visibility = View.GONE
            }
            startPreview(binding?.surfaceView?.holder)
            AnalyticsUtils.logEvent2(activity, "allow_using_camera_identity_verification")
        } else {
            binding?.lineNoPermission?.visibility = View.VISIBLE
            binding?.imgFlashSwitch?.setImageResource(R.drawable.img_flash_open_disable)
            binding?.imgTakephoto?.setImageResource(R.drawable.img_takephoto_disable)
            binding?.btnTakephoto?.isEnabled = false
            binding?.lineFlashSwitch?.isEnabled = false
            binding?.tvFlashSwitch?.isEnabled = false
            AnalyticsUtils.logEvent2(activity, "not_allow_using_camera_identity_verification")
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil2.debug(TAG, "onResume=======")
        // Passes false so resuming never prompts again; with permission it reopens the camera that
        // onStop released.
        refreshCameraState(false)
    }

    var previewHeld = false
    override fun onStop() {
        super.onStop()
        // Releases on every stop, and onResume reopens the camera.
        releaseCamera(camera)
        camera = null
    }

    /**
     * 获取一帧图像
     */
    fun requestOneShotFrame() {
        // Takes the next preview frame through a one-shot callback, so its size is previewWidth x
        // previewHeight. The callback stops the preview to freeze the image, shows loading, then
        // decodes, crops and writes a JPEG at quality 80 under a timestamped name before uploading
        // its Base64. If camera is null nothing happens, and the capture button stays disabled.
        if (camera != null) {
            camera!!.setOneShotPreviewCallback { data: ByteArray?, camera: Camera? ->
                camera?.stopPreview()
                //显示Loading
                binding?.relRecognizeLoading?.visibility = View.VISIBLE
                binding?.appLoadingLayout?.resumeAnimation()
                var bmp: Bitmap? = BitmapUtils.decodePreviewFrame(data, previewWidth, previewHeight)
                // A null decode stays null through the crop.
                bmp = bmp?.let { cropBitmap(it) }
                var tempFile = ""
                try {
                    // externalCacheDir can be null; the !! then throws, and the catch uses the
                    // internal cache directory instead.
                    tempFile = activity.externalCacheDir!!.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                } catch (e: java.lang.Exception) {
                    tempFile = activity.cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                }
                //压缩
                ImageUtil.scaleImage(bmp, File(tempFile), Bitmap.CompressFormat.JPEG, 80)
                //图片
                LogUtil2.debug(TAG, "tempFile=======$tempFile")
                // An empty Base64 string or a null response returns to the retake state without
                // counting a failure.
                viewModel.viewModelScope.launch {
                    val base64 = StringEncoder.getImgBase64(tempFile)
                    if (base64.isNullOrEmpty()) {
                        restoreRetakeState()
                        return@launch
                    }
                    val response = viewModel.requestOrder(base64, type, cardDirection, 2, subType)
                    if (response == null) {
                        restoreRetakeState()
                        return@launch
                    }
                    if (response.isSuccess) { // 成功
                        // camera here is the callback's parameter, which shadows the field, so the
                        // field keeps its reference until onStop or surfaceDestroyed releases it
                        // and clears it.
                        releaseCamera(camera)
                        val data = Intent()
                        // Casts response.data to UploadDocObj; the caller receives the picture URL
                        // under "url".
                        data.putExtra("url", (response.data as UploadDocObj).pic)
                        setResult(RESULT_OK, data)
                        exitToHome()
                    } else if ("50049" == response.errorCode) {
                        // For this error code a two-button dialog replaces the failure panel: the
                        // first button leaves the screen, and the second restores the retake state
                        // and opens a mail composer through an ACTION_SENDTO mailto intent. Both
                        // handlers return false.
                        DialogUtils.showTwoButtonDialog(activity, resources.getString(R.string.s32_293), response.errorInfo,
                                resources.getString(R.string.s32_295), resources.getString(R.string.s32_296),
                                { msg: Message? ->
                                    exitToHome()
                                    false
                                }
                        ) { msg: Message? ->
                            restoreRetakeState()
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:support@helpdesk.example")
                            activity.startActivity(intent)
                            false
                        }
                    } else {
                        // 验证失败
                        autoVerifyFailed = true
                        // Only recognitions the server rejects are counted; the second one reveals
                        // lineSearchfromAlbum, and it stays visible.
                        photoCount += 1
                        viewFinderView?.showErrorState()
                        restoreRetakeState()
                        binding?.relRecognizeFail?.visibility = View.VISIBLE
                        if (photoCount >= 2) {
                            binding?.lineSearchfromAlbum?.visibility = View.VISIBLE
                        }
                        binding?.textFailResult?.text = response.errorInfo
                    }
                }
            }
        }
    }

    /**
     * Showing the retake text switches the capture button to its reset branch; the button is then
     * enabled again.
     */
    private fun restoreRetakeState() {
        binding?.relRecognizeLoading?.visibility = View.GONE
        binding?.appLoadingLayout?.resetRotation()
        binding?.textTakephotoAgain?.visibility = View.VISIBLE
        binding?.btnTakephoto?.isEnabled = true
    }

    companion object {
        /**
         * The extra keys here must match those read in initData; the caller later gets RESULT_OK
         * with "url", or 109 on cancel, for this requestCode.
         */
        fun start(context: Activity, picWidth: Int, picHeight: Int, type: String, cardDirection: String,
                  subType: String, requestCode: Int, perEntity: DialogInfo) {
            val intent = Intent()
            intent.setClass(context, TakePhoto4POIAct::class.java)
            intent.putExtra("picWidth", picWidth)
            intent.putExtra("picHeight", picHeight)
            intent.putExtra("type", type)
            intent.putExtra("cardDirection", cardDirection)
            intent.putExtra("subType", subType)
            intent.putExtra("perEntity", perEntity)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as start, plus isBackType and backPhotoType for setupBackCardUi.
         */
        fun startBackPhoto(context: Activity, picWidth: Int, picHeight: Int, type: String, cardDirection: String,
                           subType: String, requestCode: Int, isBackType: Boolean, backPhotoType: Int,
                           perEntity: DialogInfo) {
            val intent = Intent()
            intent.setClass(context, TakePhoto4POIAct::class.java)
            intent.putExtra("picWidth", picWidth)
            intent.putExtra("picHeight", picHeight)
            intent.putExtra("type", type)
            intent.putExtra("cardDirection", cardDirection)
            intent.putExtra("subType", subType)
            intent.putExtra("backPhotoType", backPhotoType)
            intent.putExtra("isBackType", isBackType)
            intent.putExtra("perEntity", perEntity)
            context.startActivityForResult(intent, requestCode)
        }
    }

}
