/*
 * Lets the user upload photos of the front and back of a bank card and submit them together with a
 * card number received through the launching intent. onCreate inflates the binding, creates an
 * image-picking observer tied to this activity's lifecycle and then reads the extras, fills the
 * views, wires the listeners and subscribes to the view model's LiveData, in that order. A
 * successful submit result finishes the activity and then either opens BankCardAuthResultAct or
 * posts a PreVerifyDateEvent, depending on the wait-auth flag. Pressing back opens a confirmation
 * dialog instead of leaving at once. The companion's start builds the intent whose extras initData
 * reads.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.common.lib.pick.ImageOnlyLifeObs
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.events.PreVerifyDateEvent
import com.brilaria.xtrendlite.moudle.profile.utils.BankCardExampleDialog
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker
import com.brilaria.xtrendlite.moudle.profile.vm.CardAuthViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.binding.BankCardAuthBinding
import app.model.CardDetail
import app.model.PreVerifyDate
import de.greenrobot.event.EventBus

/**
 * 银行卡上传
 */
class BankCardAuthAct : BaseActivity() {
    var binding: BankCardAuthBinding? = null

    // 图片选择
    var imageObserver: ImageOnlyLifeObs? = null

    // 卡号
    private var cardNumber: String? = null
    /**
     * Stays null unless the card number extra is present; it is only compared with == true, so
     * null acts like false.
     */
    private var waitAuthFlag: Boolean? = null
    private var cardNumberShow: String? = ""

    /**
     * Lazy, so ViewModelProvider is only queried when viewModel is first read, which happens in
     * observeResults during onCreate.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this)[CardAuthViewModel::class.java]
    }
    val viewModel by viewModelLazy

    // 取消 继续上传
    private fun onCancelClick(di: DialogInterface?, view: View?) {
        // Cancelling only closes the dialog, so the user stays on the upload page.
        di?.dismiss()
        CreditCardTracker.trackUploadRetPopContinueClick(MyApplication.instance)
    }

    // 确认返回
    private fun onConfirmClick(di: DialogInterface?, view: View?) {
        CreditCardTracker.trackUploadRetPopLeaveClick(MyApplication.instance)
        di?.dismiss()
        // Calls the base back action directly, skipping this class's override so the dialog is not
        // shown again.
        super.onBackAction()
        // Also closes any open BankCardAuthResultAct, found by its class name.
        BaseActivity.finishActivityByClassName(BankCardAuthResultAct::class.java.name)
    }

    private fun initData() {
        // All three extras are read only when the card number extra exists; start always puts all
        // three.
        if (intent != null && intent.hasExtra(EXTRA_CARD_NUMBER)) {
            cardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER)
            waitAuthFlag = intent.getBooleanExtra(EXTRA_WAIT_AUTH_FLAG, false)
            cardNumberShow = intent.getStringExtra(EXTRA_CARD_NUMBER_SHOW)
        }
    }

    private fun initView() {
        // This local shadows the cardNumber field and holds the display form of the number.
        val cardNumber = StringUtils2.fill(cardNumberShow)
        val preUploadText = getString(R.string.s32_432)
        val format = String.format(preUploadText, StringUtils2.fill(cardNumber))

        // Finds where the display number sits in the formatted text so that range can be styled.
        // For example, in the text "Upload card 6222****1234" the number starts at 12 and the
        // range ends at 24.
        val startIndex = format.indexOf(cardNumber)

        if (startIndex != -1) { // 确保找到了目标字符串
            // When the number is not found, this method sets no text on tvUploadCardNum.
            val ssb = SpannableUtils.with(binding?.tvUploadCardNum).append(format)

            // 设置卡号颜色、加粗和字号
            ssb.setRange(
                startIndex, startIndex + StringUtils2.fill(cardNumber).length
            ).setForegroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_3D56FF_or_327FFF
                )
            ).setBold().setFontSize(resources.getDimensionPixelSize(R.dimen.text_size_16sp)).create()
        }

        binding?.flCardPositive?.setText(R.string.s32_78)
        binding?.flCardBack?.setText(R.string.s32_79)
        // Both upload widgets share the single observer created in onCreate.
        binding?.flCardPositive?.setPrickRightCallback(imageObserver)
        binding?.flCardBack?.setPrickRightCallback(imageObserver)
    }

    private fun bindListeners() {
        // Gives the two upload widgets different type values, 0 for the front and 1 for the back.
        binding?.flCardPositive?.backPhotoType = 0
        binding?.flCardBack?.backPhotoType = 1

        // msg.obj must hold integer text. The remove row is hidden when obj is null or equals 8,
        // which matches View.GONE, and is shown for any other value.
        binding?.flCardPositive?.setDeleteCallBack { msg: Message ->
            // 回调值不是8时显示移除按钮
            if (msg.obj != null && msg.obj.toString().toInt() != 8) {
                binding?.rltCardPositionRemove?.visibility = View.VISIBLE
            } else {
                binding?.rltCardPositionRemove?.visibility = View.GONE
            }
            // The callback returns false in every case.
            return@setDeleteCallBack false
        }

        binding?.flCardBack?.setDeleteCallBack { msg: Message ->
            if (msg.obj != null && msg.obj.toString().toInt() != 8) {
                binding?.rltCardBackRemove?.visibility = View.VISIBLE
            } else {
                binding?.rltCardBackRemove?.visibility = View.GONE
            }
            return@setDeleteCallBack false
        }

        // Each remove button resets only its own widget and records its own tracking event.
        binding?.tvCardPositionRemove?.setOnClickListener { view: View -> this.onFrontClearClick(view) }
        binding?.tvCardBackRemove?.setOnClickListener { view: View -> this.onBackClearClick(view) }
    }

    private fun onFrontClearClick(view: View) {
        binding?.flCardPositive?.resetView()
        // 打点事件
        CreditCardTracker.trackUploadFrontRemoveClick(MyApplication.instance)
    }

    private fun onBackClearClick(view: View) {
        binding?.flCardBack?.resetView()
        // 打点事件
        CreditCardTracker.trackUploadBackRemoveClick(MyApplication.instance)
    }

    private fun setupSampleClicks() {
        binding?.flCardPositive?.setSampleClickListener { view: View -> this.onFrontSampleClick(view) }
        binding?.flCardBack?.setSampleClickListener { view: View -> this.onBackSampleClick(view) }
        // The submit listener is wired here, not in bindListeners.
        binding?.btnSubmit?.setOnClickListener { view: View -> this.onSubmitClick(view) }
    }

    private fun onFrontSampleClick(view: View) {
        val cardNumber = StringUtils2.fill(cardNumberShow)

        // SAMPLE_TYPE_FRONT (1) tells the example dialog which side to show; the back handler
        // passes 2.
        val dialog = BankCardExampleDialog(this, cardNumber, SAMPLE_TYPE_FRONT)
        dialog.show()

        // 打点事件
        CreditCardTracker.trackUploadFrontExClick(this)
    }

    private fun onBackSampleClick(view: View) {
        val cardNumber = StringUtils2.fill(cardNumberShow)

        val dialog = BankCardExampleDialog(this, cardNumber, SAMPLE_TYPE_BACK)
        dialog.show()

        // 打点事件
        CreditCardTracker.trackUploadBackExClick(this)
    }

    private fun onSubmitClick(view: View) {
        // The image URLs come from the upload widgets themselves, so submit reads them fresh on
        // each tap.
        val frontUrl = StringUtils2.fill(binding?.flCardPositive?.url)
        val backUrl = StringUtils2.fill(binding?.flCardBack?.url)

        // Both URLs empty gives one toast, and exactly one empty gives another. For example, a
        // front image with no back image takes the second branch; only when both are set is a
        // request sent.
        if (TextUtils.isEmpty(frontUrl) && TextUtils.isEmpty(backUrl)) {
            showToast(getString(R.string.s32_103))

            // 打点事件
            CreditCardTracker.trackUploadToastAllShow(MyApplication.instance)
        } else if (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(backUrl)) {
            showToast(getString(R.string.s32_59))

            // 打点事件
            CreditCardTracker.trackUploadToastAnotherShow(MyApplication.instance)
        } else {
            // With a null card number no request or loading is started, yet the submit click below
            // is still tracked.
            cardNumber?.let { cardNumber ->
                showLoadingDelayed()
                viewModel.updateCard(
                    2,
                    StringUtils2.fill(cardNumber), frontUrl, backUrl,
                    1
                )
            }

            // 打点事件
            CreditCardTracker.trackUploadSubmitClick(MyApplication.instance)
        }
    }

    private fun observeResults() {
        // Each result first dismisses the loading shown in onSubmitClick. preVerifyDate is
        // converted to a Long with 0 as the default.
        viewModel.getUpdateLiveData()?.observe(this) { response: HttpResponse<PreVerifyDate> ->
            dismissLoading2()
            if (response.isSuccess()) {
                // finish() only marks the activity to close, so the code after it still runs,
                // including starting the result screen.
                finish()
                if (waitAuthFlag == true) {
                    BankCardAuthResultAct.startWithVerifyDate(
                        this@BankCardAuthAct,
                        StringUtils2.fill(cardNumberShow),
                        StringUtils2.fill(cardNumber),
                        NumberUtils.toLongOrDefault(response.getData()?.preVerifyDate, 0L),
                        true
                    )
                } else {
                    // When not in the wait-auth flow, the date goes to EventBus subscribers
                    // instead of opening the result screen.
                    EventBus.getDefault().post(
                        PreVerifyDateEvent(
                            NumberUtils.toLongOrDefault(
                                response.getData()?.preVerifyDate,
                                0L
                            )
                        )
                    )
                }

                // 打点事件
                CreditCardTracker.trackUploadSubmitPopShow(MyApplication.instance)
            } else {
                showToast(StringUtils2.fill(response.getErrorInfo()))
            }
        }

        // Handles a detail response the same way as the update response, but it also requires
        // non-null data before reading preVerifyDate.
        viewModel.getDetailLiveData()?.observe(this) { response: HttpResponse<CardDetail> ->
            dismissLoading2()
            if (response.isSuccess() && response.getData() != null) {
                finish()
                if (waitAuthFlag == true) {
                    BankCardAuthResultAct.startWithVerifyDate(
                        this@BankCardAuthAct,
                        StringUtils2.fill(cardNumberShow),
                        StringUtils2.fill(cardNumber),
                        NumberUtils.toLongOrDefault(response.data.preVerifyDate, 0L),
                        true
                    )
                } else {
                    EventBus.getDefault().post(
                        PreVerifyDateEvent(
                            NumberUtils.toLongOrDefault(
                                response.data
                                    .preVerifyDate,
                                0L
                            )
                        )
                    )
                }
            } else {
                showToast(StringUtils2.fill(response.getErrorInfo()))
            }
        }
    }

    /**
     * Records the return click and the popup show, then asks for confirmation rather than leaving
     * immediately.
     */
    override fun onBackAction() {
        // 打点事件 - 返回
        CreditCardTracker.trackUploadReturnClick(MyApplication.instance)
        // 打点事件
        CreditCardTracker.trackUploadRetPopShow(MyApplication.instance)

        // The first handler is the cancel (continue uploading) action and the second is the
        // confirm (leave) action.
        DialogHelper.showNightDualButtonDialogWithIcons(
            this, true,
            getString(R.string.s32_438), getString(R.string.s32_384),
            getString(R.string.s32_330),
            { di, view -> this.onCancelClick(di, view) },
            { di, view -> this.onConfirmClick(di, view) }
        )
    }

    /**
     * Forwards every result, unchanged, to both upload widgets.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果传给两个上传控件
        binding?.flCardPositive?.onActivityResult(requestCode, resultCode, data)
        binding?.flCardBack?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = BankCardAuthBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(getString(R.string.s32_448))

        // Built from this activity's result registry and added to the lifecycle before initView
        // hands it to the widgets.
        val observer = ImageOnlyLifeObs(this.activityResultRegistry)
        imageObserver = observer
        lifecycle.addObserver(observer)

        // initData must run before initView, because initView reads cardNumberShow.
        initData()
        initView()
        bindListeners()
        setupSampleClicks()
        observeResults()

        // 打点事件
        CreditCardTracker.trackUploadPageShow(this)
    }

    /**
     * Holds the intent extra keys, the sample type codes and the launcher.
     */
    companion object Launcher {
        /**
         * 银行卡号
         */
        const val EXTRA_CARD_NUMBER = "card_number"
        /**
         * 银行卡号
         */
        const val EXTRA_CARD_NUMBER_SHOW = "card_number_show"
        /**
         * 等待审核标识
         */
        const val EXTRA_WAIT_AUTH_FLAG = "wait_auth_flag"

        /**
         * Values passed to BankCardExampleDialog to choose the front or back example.
         */
        const val SAMPLE_TYPE_FRONT = 1
        const val SAMPLE_TYPE_BACK = 2

        /**
         * Passes the raw and display card numbers through StringUtils2.fill before putting them
         * into the intent, and stores the wait-auth flag that later decides where a successful
         * submit leads.
         */
        fun start(
            activity: Activity,
            cardNumber: String,
            cardNumberShow: String,
            isWaitAuth: Boolean
        ) {
            val intent = Intent(activity, BankCardAuthAct::class.java)
            intent.putExtra(EXTRA_CARD_NUMBER, StringUtils2.fill(cardNumber))
            intent.putExtra(EXTRA_WAIT_AUTH_FLAG, isWaitAuth)
            intent.putExtra(EXTRA_CARD_NUMBER_SHOW, StringUtils2.fill(cardNumberShow))
            activity.startActivity(intent)
        }
    }
}
