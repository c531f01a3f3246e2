/*
 * Adds a new e-wallet or, when the intent carries a card id, edits an existing one: the user picks
 * a wallet type from a two-column grid, enters an email and uploads an image, then submits.
 * onCreate reads the intent extras before initView and initViewModels, because both branch on
 * cardId and payPalMethodId. In edit mode the view model's detail response refills the form and
 * limits the grid to the matching wallet type; in add mode every passed option is shown.
 * Submission goes through CashOutViewModel.addEwallet, and on success a dialog opens whose
 * listener hands the returned card id back to the caller.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.common.lib.pick.ImageOnlyLifeObs
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashout.adapter.WalletTypeAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod
import com.brilaria.xtrendlite.moudle.cashout.entiy.WithdrawResult
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadNewView
import com.brilaria.xtrendlite.moudle.trade.entity.PayPalAccount
import com.brilaria.xtrendlite.moudle.trade.idauth.AuthPayExamplesDialog
import com.brilaria.xtrendlite.moudle.trade.vm.AuthPayVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.textfilter.ColoredClickableSpan
import app.binding.AddEwalletBinding
import java.util.ArrayList

class CashOutAddEWalletAct : BaseActivity() {

    lateinit var binding: AddEwalletBinding
    lateinit var cashOutCreditCardVM: CashOutViewModel
    lateinit var cashOutAddEWalletAdapter: WalletTypeAdapter

    var tradeViewModel: AuthPayVM? = null
    var payPalInfo: PayPalAccount? = null

    /**
     * -1 means add mode; any other value switches initView, initViewModels, submitEWallet and the
     * email watcher to edit behaviour.
     */
    var cardId: Long = -1
    /**
     * Every wallet option passed by the launcher; the grid shows all of them in add mode but only
     * the one whose name matches the loaded record in edit mode.
     */
    var ewallets: List<CashoutMethod.EwalletOption> = arrayListOf()
    /**
     * Created from the activity result registry in onCreate and handed to the upload view as its
     * picker callback.
     */
    var imageObserver: ImageOnlyLifeObs? = null
    /**
     * Method id that marks the PayPal option; selecting the option with this id reveals the PayPal
     * help block. Stays null when start got an empty id or startWithCard was used.
     */
    var payPalMethodId: String? = null
    /**
     * Detail loaded in edit mode; the email watcher compares its pic with the current upload so an
     * unchanged image keeps submit disabled.
     */
    var walletInfo: WithdrawResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddEwalletBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        setTitleText(getString(R.string.s11_142))

        imageObserver = ImageOnlyLifeObs(activityResultRegistry)
        // Adding the observer here, in onCreate, lets it hook into the result registry before the
        // activity is started, as that registry requires.
        lifecycle.addObserver(imageObserver!!)

        // Both launchers always put this list, so the cast assumes the extra is present and is an
        // ArrayList of CashoutMethod.EwalletOption.
        ewallets = intent.getSerializableExtra("ewallets") as ArrayList<CashoutMethod.EwalletOption>
        // A missing cardId extra falls back to -1, which selects add mode.
        cardId = intent.getLongExtra("cardId", -1)
        // Null when start skipped the extra for an empty id; startWithCard never sets it.
        payPalMethodId = intent.getStringExtra("payPalMethodId")

        // Order matters: initView creates the adapter that onDetailLoaded later fills, and
        // initViewModels may start the detail request.
        initView()
        initViewModels()
        initData()
    }

    /**
     * 加载AddEWallet请求详情回调
     */
    @SuppressLint("SetTextI18n")
    private fun onDetailLoaded(result: HttpResponse<WithdrawResult>) {
        val ewalletInfo = result.data
        // A failed call or a missing body only shows the error text and leaves the form empty.
        if (!result.isSuccess || ewalletInfo == null) {
            showToast(result.errorInfo)
            return
        }
        // Stored so the email watcher can compare the loaded image with later uploads.
        walletInfo = ewalletInfo
        binding.editEmail.setText(ewalletInfo.email.toString())
        binding.textFailReason.visibility = View.VISIBLE
        binding.textFailReason.text = ewalletInfo.failReason.toString()
        binding.uploadView.setUrl(1, ewalletInfo.pic, "", ewalletInfo.status)
        binding.uploadView.setPrickRightCallback(imageObserver)
        // Status 3 hides the image's close control and disables submit, so such a record can't be
        // resubmitted from this form.
        if (3 == ewalletInfo.status) {
            binding.uploadView.showCloseView()
            binding.btnSubmit.isEnabled = false
        }
        // Only options whose name equals the record's wallet name are added, so the grid, empty in
        // edit mode until now, usually ends with one entry and stays empty when nothing matches.
        ewallets.forEach {
            if (it.name == ewalletInfo.ewalltName) {
                val result = arrayListOf(it)
                cashOutAddEWalletAdapter.addWalletTypes(result)
            }
        }
    }

    /**
     * 提交Ewallet结果回调
     */
    private fun onSubmitResult(result: HttpResponse<*>) {
        // The cast lets ResultDialogClickListener read the response data as the new card id.
        if (result.isSuccess) {
            DialogHelper.showNightAwareSimpleDialog(this, true,
                    getString(R.string.s11_256), getString(R.string.s11_23),
                    ResultDialogClickListener(this, result as HttpResponse<Int?>)
            )
        } else {
            // On failure the user stays on the form with a toast.
            showToast(result.errorInfo)
        }
    }

    /**
     * 加载paypal链接回调
     */
    private fun onPayPalLoaded(result: HttpResponse<PayPalAccount>) {
        // A failed response keeps the previous value, so the two help links in the PayPal block do
        // nothing until a detail has loaded.
        if (result.isSuccess && result.data != null) {
            payPalInfo = result.data
        }
    }

    /**
     * Re-checks submit after an upload message: it is enabled only when both an image URL and an
     * email are present, and the close control is hidden once an image exists. Unlike the email
     * watcher it does not compare against the loaded image in edit mode.
     */
    private fun onImageMessage(msg: Message): Boolean {
        if (!StringUtils2.isEmpty(binding.uploadView.getUrl())) {
            if (!StringUtils2.isEmpty(binding.editEmail.text.toString())) {
                binding.btnSubmit.isEnabled = true
            } else {
                binding.btnSubmit.isEnabled = false
            }
            binding.uploadView.hideCloseView()
        } else {
            binding.btnSubmit.isEnabled = false
        }
        return false
    }

    /**
     * The back event name depends on whether the PayPal block is showing, that is, whether the
     * PayPal option is selected.
     */
    override fun onBackAction() {
        super.onBackAction()
        if (binding.llPaypleLayout.visibility == View.VISIBLE) {
            AnalyticsTracker.logEvent2(this, "click_back_account_verification_2")
        } else {
            AnalyticsTracker.logEvent2(this, "click_back_account_verification_1")
        }
    }

    private fun onSubmitClick(view: View) {
        submitEWallet()
    }

    private fun onClearEmailClick(view: View) {
        binding.editEmail.setText("")
    }

    fun submitEWallet() {
        // The analytics event is logged before validation, so it fires even when an empty email or
        // image makes the method return without a request.
        if (binding.llPaypleLayout.visibility == View.VISIBLE) {
            AnalyticsTracker.logEvent2(this, "click_submit_account_verification_2")
        } else {
            AnalyticsTracker.logEvent2(this, "click_submit_account_verification_1")
        }
        val email = binding.editEmail.text.toString()
        if (StringUtils2.isEmpty(email)) return
        val mUrl = binding.uploadView.getUrl()
        if (StringUtils2.isEmpty(mUrl)) return
        val option: CashoutMethod.EwalletOption = cashOutAddEWalletAdapter.getSelectedWalletType()
        // Edit mode adds cardId so the server updates that record; add mode sends only methodId,
        // email and pic. Example: cardId 42 gives four entries, cardId -1 gives three.
        val params = if (cardId != -1L) {
            mapOf(
                    "cardId" to cardId.toString(),
                    "methodId" to option.methodId,
                    "email" to email,
                    ("pic" to mUrl) as Pair<String, String>
            )
        } else {
            mapOf(
                    "methodId" to option.methodId,
                    "email" to email,
                    ("pic" to mUrl) as Pair<String, String>)
        }
        cashOutCreditCardVM.addEwallet(params)
    }

    fun initView() {
        // Two columns of wallet type cells.
        binding.recyclerViewPaym.layoutManager = GridLayoutManager(this, 2)
        cashOutAddEWalletAdapter = WalletTypeAdapter(this,
                object : WalletTypeAdapter.OnWalletTypeSelectListener {
                    override fun onWalletTypeSelected(methodOption: CashoutMethod.EwalletOption?) {
                        // A matching id shows the PayPal help block and switches the upload view's
                        // analytics names to the _2 set; any other option hides the block and
                        // restores the _1 set. If both ids are null, as with no PayPal id and a
                        // null option, this still counts as a match.
                        if (payPalMethodId == methodOption?.methodId) {
                            AnalyticsTracker.logEvent2(baseContext, "show_account_verification_2")
                            binding.llPaypleLayout.visibility = View.VISIBLE
                            binding.uploadView.setEvents(
                                    "",
                                    photoEvent = "click_photo_account_2",
                                    galleryEvent = "click_photo_account_2",
                                    pdfEvent = "click_PDF_account_2"
                            )
                        } else {
                            AnalyticsTracker.logEvent2(baseContext, "show_account_verification_1")
                            binding.llPaypleLayout.visibility = View.GONE
                            binding.uploadView.setEvents(
                                    "",
                                    photoEvent = "click_photo_account_1",
                                    galleryEvent = "click_photo_account_1",
                                    pdfEvent = "click_PDF_account_1"
                            )
                        }
                    }
                })
        binding.recyclerViewPaym.adapter = cashOutAddEWalletAdapter
        // In edit mode the grid starts empty and onDetailLoaded fills it.
        if (cardId == -1L) {
            cashOutAddEWalletAdapter.addWalletTypes(ewallets)
        }
        binding.uploadView.setType(3)
        // The _1 event names are the defaults until a wallet type is selected; they are set here
        // both as properties and through setEvents.
        binding.uploadView.photoEvent = "click_photo_account_1"
        binding.uploadView.galleryEvent = "click_photo_account_1"
        binding.uploadView.pdfEvent = "click_PDF_account_1"
        binding.uploadView.setGalleryButtonStyle(
                R.drawable.bg_btn_from_gallery_cashout,
                resources.getColor(R.color.color_252c58_or_d7dadf)
        )
        // The picker callback is attached again in onDetailLoaded after the stored image is set.
        binding.uploadView.setPrickRightCallback(imageObserver)
        binding.uploadView.setEvents(
                "",
                photoEvent = "click_photo_account_1",
                galleryEvent = "click_photo_account_1",
                pdfEvent = "click_PDF_account_1"
        )
        binding.btnSubmit.setOnClickListener { view: View -> onSubmitClick(view) }
        binding.editEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon shows only while the field has text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.ivClearTextIcon.visibility = View.GONE
                } else {
                    binding.ivClearTextIcon.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit needs both an email and an uploaded image. In edit mode it stays disabled
                // while the upload URL equals the loaded pic, blocking a resubmit of the same
                // image; before the detail loads walletInfo is null, equals returns false and
                // submit is enabled.
                if (!StringUtils2.isEmpty(s.toString()) &&
                        !StringUtils2.isEmpty(binding.uploadView.getUrl())
                ) {
                    if (cardId != -1L) {
                        if (walletInfo?.pic.equals(binding.uploadView.getUrl())) {
                            binding.btnSubmit.isEnabled = false
                        } else {
                            binding.btnSubmit.isEnabled = true
                        }
                    } else {
                        binding.btnSubmit.isEnabled = true
                    }
                } else {
                    binding.btnSubmit.isEnabled = false
                }
            }
        })
        // Removing the image always disables submit; the email watcher or the next upload message
        // can enable it again.
        binding.uploadView.setDeleteClickListener {
            if (binding.llPaypleLayout.visibility == View.VISIBLE) {
                AnalyticsTracker.logEvent2(
                        this,
                        "click_close_paypal_account_infor_2"
                )
            } else {
                AnalyticsTracker.logEvent2(this, "click_close_paypal_account_infor_1")
            }
            binding.btnSubmit.isEnabled = false
        }
        binding.ivClearTextIcon.setOnClickListener { view ->
            onClearEmailClick(
                    view
            )
        }

        // Each help text is a sentence followed by a tinted clickable phrase; both taps need
        // payPalInfo and are ignored until onPayPalLoaded has stored it.
        SpannableUtils.with(binding.tvPaypalSubT1)
                .append(resources.getString(R.string.s11_410))
                .append(
                        String.format(
                                " %s",
                                resources.getString(R.string.s11_411)
                        )
                )
                .setClickSpan(
                        object : ColoredClickableSpan(
                                binding.tvPaypalSubT1,
                                ContextCompat.getColor(
                                        baseContext,
                                        R.color.color_3D56FF_or_327FFF
                                ),
                                false
                        ) {
                            override fun onClick(view: View) {
                                // Opens the example dialog with the PayPal account image URL.
                                payPalInfo?.let { it ->
                                    AuthPayExamplesDialog.start(
                                            this@CashOutAddEWalletAct,
                                            it.payPalAccountImageUrl
                                    )
                                    AnalyticsTracker.logEvent2(
                                            this@CashOutAddEWalletAct,
                                            "click_example_paypal_account_2"
                                    )
                                }
                            }
                        }
                ).create()
        SpannableUtils.with(binding.tvPaypalSubT2)
                .append(resources.getString(R.string.s11_412))
                .append(
                        String.format(
                                " %s",
                                resources.getString(R.string.s11_413)
                        )
                )
                .setClickSpan(
                        object : ColoredClickableSpan(
                                binding.tvPaypalSubT2,
                                ContextCompat.getColor(
                                        baseContext,
                                        R.color.color_3D56FF_or_327FFF
                                ),
                                false
                        ) {
                            override fun onClick(view: View) {
                                // Sends the PayPal account file URL through SchemeRouter with a
                                // blank title.
                                payPalInfo?.let { it ->
                                    SchemeRouter.handleSchemeWithTitle(
                                            this@CashOutAddEWalletAct,
                                            it.payPalAccountFileUrl,
                                            "  ", "1"
                                    )
                                    AnalyticsTracker.logEvent2(
                                            this@CashOutAddEWalletAct,
                                            "click_get_paypal_3"
                                    )
                                }
                            }
                        }
                ).create()
    }

    /**
     * Left empty; all loading starts in initViewModels.
     */
    private fun initData() {}

    /**
     * The detail observer and request exist only in edit mode, with the observer attached before
     * the request is sent; the submit-result observer and the PayPal detail request are set up in
     * both modes.
     */
    fun initViewModels() {
        cashOutCreditCardVM = ViewModelProviders.of(this).get(CashOutViewModel::class.java)
        //获取修改的EWallet详细
        if (cardId != -1L) {
            cashOutCreditCardVM.ewalletInfo.observe(this) { onDetailLoaded(it) }
            cashOutCreditCardVM.requestEwalletInfo(cardId)
        }
        cashOutCreditCardVM.addEwalletResult.observe(this) { onSubmitResult(it) }

        // Both view models are scoped to this activity, so they survive configuration changes
        // along with their LiveData.
        tradeViewModel = ViewModelProvider(this).get(
                AuthPayVM::class.java
        )
        tradeViewModel?.detailLiveData?.observe(this) { onPayPalLoaded(it) }
        tradeViewModel?.requestPaypalDetail()
    }

    /**
     * Forwards every activity result to the upload view, then sets the handler that routes its
     * messages to onImageMessage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.uploadView.onActivityResult(requestCode, resultCode, data)
        binding.uploadView.setUploadSuccessHandler {
            onImageMessage(it)
        }
    }
    /**
     * start opens the form in add mode and waits for a result; startWithCard opens it in edit mode
     * without one.
     */
    companion object Launcher {

        /**
         * 启动Ewallet编辑页面
         */
        fun start(context: Activity,
                  ewallets: ArrayList<CashoutMethod.EwalletOption>,
                  requestCode: Int,
                  payPalMethodId: String?
        ) {
            val intent = Intent(context, CashOutAddEWalletAct::class.java)
            intent.putExtra("ewallets", ewallets)
            // An empty id is left out, so the activity reads null.
            if (StringUtils2.isNotEmpty(payPalMethodId)) {
                intent.putExtra("payPalMethodId", payPalMethodId)
            }
            // The caller later receives result code 16 from ResultDialogClickListener, with the
            // new card id when the response had one.
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * 启动Ewallet编辑页面
         */
        fun startWithCard(
                context: Context,
                ewallets: ArrayList<CashoutMethod.EwalletOption>,
                cardId: Long
        ) {
            val intent = Intent(context, CashOutAddEWalletAct::class.java)
            intent.putExtra("ewallets", ewallets)
            intent.putExtra("cardId", cardId)
            // Plain startActivity, so the result set by ResultDialogClickListener reaches no
            // caller.
            context.startActivity(intent)
        }
    }
}
