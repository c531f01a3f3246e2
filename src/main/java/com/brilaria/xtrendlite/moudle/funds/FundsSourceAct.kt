/*
 * Runs the source-of-funds declaration screen. It loads a FundsSourceInfo through FundsVM and
 * shows the amount, name, address type and signature from it. It also merges that info into
 * selectedList, the entries that FundsSourceAdapter displays. Adding, viewing, editing or
 * re-uploading an entry opens FundsSourceSelectAct under REQUEST_SELECT_SOURCE, and
 * onActivityResult folds the returned entries back into selectedList through updateSelected.
 * Submitting either opens FundsSignatureAct when no signature URL is known, or posts
 * Gson-serialized lists through the view model and finishes after the success dialog. Back
 * navigation asks for confirmation whenever isFormComplete is false.
 */
package com.brilaria.xtrendlite.moudle.funds

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import app.theme.NightModeHelper
import com.brilaria.xtrendlite.app.SchemeRouter
import app.binding.FundsActSouceBinding
import app.funds.FundsSourceConstants
import app.funds.FundsSourceConstants.FundsSourceInfo
import app.funds.FundsSourceConstants.FundsSourceObj
import app.common.util.buildSelectList
import app.common.util.getUnselectedItems
import app.common.util.isSelectionValid
import app.common.util.mergeSelectList
import app.common.util.toSubmitList
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.funds.adapter.FundsSourceAdapter
import com.brilaria.xtrendlite.moudle.funds.vm.FundsVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.UserInfo
import de.greenrobot.event.EventBus

/**
 * State shared across callbacks lives in fields. fundsSourceInfo and amount come from the info
 * response, and selectedList is both what the adapter shows and what submit sends. selectableList
 * is rebuilt from fundsSourceInfo right before each launch of the select screen.
 */
class FundsSourceAct : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Log tag for every LogUtil2 call in this class; getTag exposes it to other classes.
         */
        private val TAG9 = FundsSourceAct::class.java.simpleName
        fun getTag(): String {
            return TAG9
        }
        const val DEFAULT_SOURCE_TYPE=1
        /**
         * Every FundsSourceSelectAct.start call passes this code. onActivityResult acts only when
         * this code arrives together with result code 1002.
         */
        const val REQUEST_SELECT_SOURCE = 1001

        /**
         * Puts only the "sourcePage" extra, which initViewModel2 reads back. No "ifToFillAY" extra
         * is set, so initData's dialog does not appear for launches made through here.
         */
        fun launch(context: Context, sourcePage: String?) {
            val intent = Intent()
            intent.setClass(context, FundsSourceAct::class.java)
            intent.putExtra("sourcePage", sourcePage)
            context.startActivity(intent)
        }

        /**
         * The confirm button opens this screen with no extras, so sourcePage and fillAyFlag stay
         * null there. Cancel does nothing, and show is skipped when dialog creation returns null.
         */
        fun showConfirmDialog(context: Activity) {
            val dialog = DialogUtils.createConfirmDialog(
                context,
                context.getString(R.string.s10_143),
                context.getString(R.string.s10_144),
                context.getString(R.string.s10_145),
                context.getString(R.string.s10_146),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm(args: Any) {
                        val intent = Intent(context, FundsSourceAct::class.java)
                        context.startActivity(intent)
                    }

                    override fun onCancel() {}
                })
            dialog?.show()
        }
    }

    /**
     * Assigned in initViewModel2 during onCreate; submit relies on it, so submit can only run
     * after onCreate.
     */
    private lateinit var viewModel: FundsVM
    /**
     * Taken from the "ifToFillAY" extra; the values "1" and "2" make initData show its dialog.
     */
    var fillAyFlag: String? = null
    var sourcePage: String? = null
    /**
     * The entry last passed to onDetail or onSubmit. onEventMainThread reopens the select screen
     * for it after a login success event.
     */
    var selectedData: FundsSourceConstants.FundsSourceObj? = null

    var binding: FundsActSouceBinding? = null
    var selectDialog: FundSelectDialog? = null
    var adapter: FundsSourceAdapter? = null

    var userInfo: UserInfo? = null
    var fundsSourceInfo: FundsSourceInfo? = null
    /**
     * Parsed from rechargeAmount; it stays 0.0 until info arrives or when that string is empty.
     */
    var amount: Double = 0.0
    /**
     * This field is reassigned to new sorted or merged lists, so every change is pushed to the
     * adapter through setItems instead of being shared by reference.
     */
    var selectedList: MutableList<FundsSourceObj> = ArrayList<FundsSourceObj>()
    var selectableList: MutableList<FundsSourceObj> = ArrayList<FundsSourceObj>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundsActSouceBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(getString(R.string.s32_229))
        // Registration must happen before events can arrive. It is paired with the unregister in
        // onDestroy, and greenrobot EventBus routes LoginSuccessEvent to onEventMainThread on the
        // main thread.
        EventBus.getDefault().register(this)
        setStatusBarColor2(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.transparent))
        fillAyFlag = getIntent().getStringExtra("ifToFillAY")
        // Order matters here. initView creates the adapter before initViewModel2 observes and
        // requests info, because the observer feeds that adapter. initViewModel2 also sets
        // sourcePage before initData's dialog action can read it.
        initView()
        initViewModel2()
        AnalyticsTracker.logEvent2(this, "page_source_of_funds_declaration")
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Wrapped so that an unregister failure is printed rather than crashing teardown.
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * After a login success event, reopens FundsSourceSelectAct with 2 as the first argument for
     * the entry stored by onSubmit or onDetail. Nothing happens while selectedData is null.
     */
    fun onEventMainThread(loginSuccessEvent: LoginSuccessEvent) {
        StringUtils2.isEmpty(loginSuccessEvent.token)
        selectedData?.let {
            FundsSourceSelectAct.start(
                this,
                2,
                it,
                selectedList,
                selectableList,
                REQUEST_SELECT_SOURCE
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 捕获返回键 (KEYCODE_BACK) 事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // An activity that is already finishing takes the default key handling without the
            // dialog.
            if (isDestroyed || isFinishing) {
                return super.onKeyDown(keyCode, event)
            }

            if (isFormComplete()) {
                // 执行默认的返回键行为
                super.onBackPressed()
            } else {
                // The lambda runs only from the exit dialog's second button, so leaving with an
                // incomplete form always needs that confirmation.
                showExitDialog(View.OnClickListener { super.onBackAction() })
            }
            // Returning true consumes the key so the default back behaviour does not also run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Applies the same completeness check as onKeyDown to the back action routed through
     * BaseActivity.
     */
    override fun onBackAction() {
        if (isFormComplete()) {
            super.onBackPressed()
        } else {
            showExitDialog(View.OnClickListener { super.onBackAction() })
        }
    }

    /**
     * The same guard again, here for the system back press.
     */
    override fun onBackPressed() {
        if (isFormComplete()) {
            super.onBackPressed()
        } else {
            showExitDialog(View.OnClickListener { super.onBackPressed() })
        }
    }

    // 表单是否完成
    fun isFormComplete(): Boolean {
        // The form counts as complete when isSelectionValid accepts the list against the info, or
        // else when amount is at least 8000. For example, an invalid selection with amount 5000
        // gives false and shows the exit dialog, while amount 8000 gives true.
        val bOk = isSelectionValid(selectedList, fundsSourceInfo)
        if (bOk) return true
        return amount >= 8000
    }

    /**
     * True only when the loaded otherAddress equals the text currently in tvFundOtherAddress.
     */
    fun isCodeMatch(): Boolean {
        return fundsSourceInfo?.otherAddress?.equals(binding?.tvFundOtherAddress?.text.toString())!!
    }

    /**
     * Submit is enabled only when the checkbox is ticked and at least one entry has status 0. For
     * example, ticked with statuses [1, 0] enables it, while unticked disables it whatever the
     * list holds.
     */
    fun refreshNextButton(selectList: List<FundsSourceObj>) {
        val cb = binding?.cbFundsInfoComplete
        if (cb != null && cb.isChecked) {
            val bOk = selectList.any { it.status == 0 }
            binding?.btnSubmit?.isEnabled = (bOk)
        } else {
            binding?.btnSubmit?.isEnabled = (false)
        }
    }

    /**
     * Does nothing before the adapter exists. Otherwise it hides tvSourceHint and then shows it
     * again when the adapter has any items.
     */
    private fun updateEmptyState() {
        adapter?.let {
            binding?.tvSourceHint?.setVisibility(View.GONE)
            if (it.count != 0) {
                binding?.tvSourceHint?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Re-evaluated on every resume so the hint follows list changes made while other screens were
     * in front.
     */
    override fun onResume() {
        super.onResume()
        updateEmptyState()
    }

    /**
     * The first button only dismisses and keeps the user here. The second dismisses and then runs
     * listener with a null view, which performs the actual back navigation.
     */
    private fun showExitDialog(listener: View.OnClickListener) {
        DialogHelper
            .showDualButtonDialogMediumText(
                this,
                getString(R.string.s32_297),
                getString(R.string.s32_298),
                getString(R.string.s32_162),
                getString(R.string.s32_139), { iDialog, v -> iDialog.dismiss() },
                { iDialog, view ->
                    iDialog.dismiss()
                    listener!!.onClick(null)
                })
    }

    private fun initData() {
        // Shows a single-action dialog only for flags "1" and "2".
        if ("1" == fillAyFlag || "2" == fillAyFlag) {
            AnalyticsTracker.logEvent2(this, "show_write_ay_dialog")
            val activity = this
            AlertDialogFactory.DialogBuilder(this)
                .setMessage(resources.getString(R.string.s32_488))
                .addAction(
                    DialogAction(resources.getString(R.string.s32_186)).setListener { dialog, index ->
                        if ("1" == fillAyFlag) {
                            val paramMap = HashMap<String, String>()
                            // The key is left out when no "sourcePage" extra was given;
                            // initViewModel2 has already read it by the time the action runs.
                            sourcePage?.let { paramMap.put("sourcePage", it) }
                            SchemeRouter.openUrlWithParams(activity, "profileAboutYou", paramMap)
                        } else if ("2" == fillAyFlag) {
                        }
                        // Runs for both flag values after any routing, followed by the dialog
                        // dismissal and the click event.
                        exitToHome()
                        dialog!!.dismiss()
                        AnalyticsTracker.logEvent2(activity, "click_know_ay_dialog")
                    }
                )
                .show()
        }
    }

    private fun initView() {
        binding?.btnSubmit?.setOnClickListener(this)
        // Starts disabled; only the checkbox listener and refreshNextButton enable it later.
        binding?.btnSubmit?.setEnabled(false)
        binding?.cbFundsInfoComplete?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackClick(buttonView)
            // The checkbox requires only a non-empty list. The status-0 rule from
            // refreshNextButton is applied again whenever that method runs after a list change.
            if (selectedList.isNotEmpty()) {
                binding?.btnSubmit?.isEnabled = (isChecked)
            } else {
                binding?.btnSubmit?.isEnabled = (false)
            }
        })

        binding?.tvFundsAdd?.setOnClickListener(this)

        binding?.tvFundsAdd?.setText(resources.getString(R.string.s32_240) + "+")
        binding?.tvFundOtherAddress?.visibility = View.GONE
        binding?.viewFundOtherAddress?.visibility = View.GONE

        adapter = FundsSourceAdapter()
        // Each callback rebuilds selectableList before launching FundsSourceSelectAct. The first
        // argument is 2 from onDetail, 1 from onReupload and 3 from onEdit; addSelectedSource uses
        // 0.
        adapter?.setListener(object : FundsSourceAdapter.FundsSourceListener {
            override fun onDetail(data: FundsSourceObj) {
                selectableList = buildSelectList(fundsSourceInfo)
                selectedData = data
                FundsSourceSelectAct.start(
                    this@FundsSourceAct,
                    2,
                    data,
                    selectedList,
                    selectableList,
                    REQUEST_SELECT_SOURCE
                )
            }

            override fun onReupload(data: FundsSourceObj) {
                selectableList = buildSelectList(fundsSourceInfo)
                FundsSourceSelectAct.start(
                    this@FundsSourceAct,
                    1,
                    data,
                    selectedList,
                    selectableList,
                    REQUEST_SELECT_SOURCE
                )
            }

            override fun onEdit(data: FundsSourceObj) {
                selectableList = buildSelectList(fundsSourceInfo)
                FundsSourceSelectAct.start(
                    this@FundsSourceAct,
                    3,
                    data,
                    selectedList,
                    selectableList,
                    REQUEST_SELECT_SOURCE
                )
            }

            // Does not open anything directly. It stores the entry and calls handleTokenExpired
            // with "9999" and LoginTokenCallbackEvent(5), and the select screen opens only when a
            // LoginSuccessEvent later reaches onEventMainThread.
            override fun onSubmit(data: FundsSourceObj) {
                selectableList = buildSelectList(fundsSourceInfo)
                selectedData = data
                DialogUtils.handleTokenExpired(
                    this@FundsSourceAct,
                    "9999",
                    null,
                    null,
                    LoginTokenCallbackEvent(5)
                )
            }

            // position must index selectedList, since that is the list handed to the adapter. The
            // entry is removed only from the dialog's positive callback.
            override fun onDelete(position: Int, data: FundsSourceObj) {
                DialogUtils.createNegPosDialog(
                    this@FundsSourceAct, getString(R.string.s32_300),
                    getString(R.string.s32_292), getString(R.string.s32_278), true,
                    null
                ) { _ ->
                    selectedList.removeAt(position)
                    // The adapter and the button state are refreshed only while the binding's tip
                    // view exists.
                    binding?.tvTipNotSouce?.let {
                        adapter?.setItems(
                            selectedList,
                            it
                        )
                    }
                    refreshNextButton(selectedList)
                    false
                }
            }
        })
        // Attached last, after the listener is installed, so no row can exist without its
        // callbacks.
        binding?.lvFundsContent?.setAdapter(adapter)
    }

    /**
     * With true it makes editText focusable, focuses it and shows the keyboard. With false it only
     * hides the keyboard through the field's window token.
     */
    protected fun setEditFocus(isFocus: Boolean, editText: EditText) {
        val im1 = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (isFocus) {
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
            im1.showSoftInput(editText, 0)
        } else {
            im1.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun initViewModel2() {
        sourcePage = getIntent().getStringExtra("sourcePage")
        // ViewModelProviders.of(this) scopes the FundsVM to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get<FundsVM>(FundsVM::class.java)
        viewModel.infoLiveData.observe(this, object : Observer<HttpResponse<FundsSourceInfo>> {
            override fun onChanged(response: HttpResponse<FundsSourceInfo>) {
                LogUtil2.debug(TAG9, "requestFundsSourceInfo--=" + response)
                // Failed responses and successful ones with null data leave the screen unchanged,
                // with no message shown.
                if (response.isSuccess()) {
                    val fundsSourceInfo = response.getData()
                    if (fundsSourceInfo != null) {
                        this@FundsSourceAct.fundsSourceInfo = fundsSourceInfo
                        amount =
                            if (fundsSourceInfo.rechargeAmount.length > 0) fundsSourceInfo.rechargeAmount.toDouble() else 0.0
                        binding?.tvFundsRechargeAmount?.setText(fundsSourceInfo.rechargeAmount)
                        binding?.tvFundsName?.setText(fundsSourceInfo.name)
                        // Set radio buttons and text fields based on addressType
                        val addressType = fundsSourceInfo.addressType
                        // With type 2 the second radio is checked, the other address is filled and
                        // locked when present, and both radios are disabled. Type 1 checks the
                        // first radio and disables both. Any other value leaves both enabled and
                        // checks neither.
                        if (2 == addressType) {
                            binding?.rbFundsAds2?.setChecked(true)
                            binding?.tvFundOtherAddress?.setText(fundsSourceInfo.otherAddress)
                            if (!fundsSourceInfo.otherAddress.isNullOrEmpty()) {
                                binding?.tvFundOtherAddress?.setEnabled(false)
                            }
                            binding?.rbFundsAds1?.setEnabled(false)
                            binding?.rbFundsAds2?.setEnabled(false)
                        } else if (1 == addressType) {
                            binding?.rbFundsAds1?.setChecked(true)
                            binding?.rbFundsAds1?.setEnabled(false)
                            binding?.rbFundsAds2?.setEnabled(false)
                        } else {
                            binding?.rbFundsAds1?.setEnabled(true)
                            binding?.rbFundsAds2?.setEnabled(true)
                        }

                        // 确保这行代码在适配器更新之前执行
                        selectedList = mergeSelectList(
                            selectedList,
                            fundsSourceInfo
                        )
                        // The merged list must already be in selectedList here so the adapter and
                        // refreshNextButton see the server's entries.
                        binding?.tvTipNotSouce?.let { adapter?.setItems(selectedList, it) }
                        refreshNextButton(selectedList)
                        binding?.tvFundErrorMsg?.visibility = View.GONE
                        binding?.llSignature?.visibility = View.GONE
                        // Night mode shows blackSignaturePicUrl and day mode shows
                        // signaturePicUrl; llSignature becomes visible only when the chosen URL is
                        // non-empty.
                        if (NightModeHelper.isNightModeActive(this@FundsSourceAct)) {
                            if (StringUtils2.isNotEmpty(fundsSourceInfo.blackSignaturePicUrl)) {
                                binding?.llSignature?.visibility = View.VISIBLE
                                binding?.ivSignature?.let {
                                    Glide.with(this@FundsSourceAct)
                                        .load(fundsSourceInfo.blackSignaturePicUrl)
                                        .into(it)
                                }
                            }
                        } else {
                            if (StringUtils2.isNotEmpty(fundsSourceInfo.signaturePicUrl)) {
                                binding?.llSignature?.visibility = View.VISIBLE
                                binding?.ivSignature?.let {
                                    Glide.with(this@FundsSourceAct)
                                        .load(fundsSourceInfo.signaturePicUrl)
                                        .into(it)
                                }
                            }
                        }

                        // Re-run now that the adapter holds the loaded items.
                        updateEmptyState()
                    }
                }
            }
        })
        // Handles the submit response. Success closes the loading indicator and shows a dialog
        // whose button finishes the activity; failure closes the indicator if it is showing and
        // toasts the error text.
        viewModel.updateLiveData.observe(this, { response ->
            if (response.isSuccess()) {
                LogUtil2.debug(TAG9, "提交成功")
                dismissLoading2()
                DialogHelper.showStyledSimpleDialog(
                    this@FundsSourceAct,
                    2,
                    getString(R.string.s32_307),
                    getString(R.string.s32_104),
                    object : DialogModule.DialogClickListener {
                        override fun onClick(dialog: DialogInterface, v: View?) {
                            dialog.dismiss()
                            finish()
                        }
                    })
            } else {
                if (isLoadingShowing()) {
                    dismissLoading2()
                }
                showToast(response.getErrorInfo())
            }
        })
        // Both observers are attached before the request is issued, so its response is handled.
        viewModel.requestFundsSourceInfo()
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.getId()) {
            R.id.tv_funds_add -> {
                // Rebuilt from the latest fundsSourceInfo each tap. The dialog receives the
                // current selectedList through applySelection, and a picked item goes to
                // addSelectedSource.
                selectableList = buildSelectList(fundsSourceInfo)

                selectDialog = FundSelectDialog()
                selectDialog!!.setDataItems(selectableList)
                selectDialog?.setOnFundSelectListener(object : FundSelectDialog.OnFundSelectListener {
                    override fun onItemSelected(type: Int?, data: FundsSourceObj?) {
                        addSelectedSource(data)
                    }
                })
                selectDialog?.applySelection(selectedList)
                selectDialog?.show(supportFragmentManager.beginTransaction(), "founds")
            }

            R.id.btn_submit -> {
                // A null info or an empty signaturePicUrl both count as no signature and send the
                // user to FundsSignatureAct with the list, info and sourcePage. Otherwise submit
                // runs with an empty signature.
                val hasSignature = fundsSourceInfo?.signaturePicUrl.isNullOrEmpty().not()
                if (!hasSignature) {
                    FundsSignatureAct.start(this@FundsSourceAct, selectedList, fundsSourceInfo, sourcePage)
                } else {
                    try {
                        // Exceptions thrown while building the request are printed instead of
                        // crashing the click handler.
                        submit("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A null selection is ignored. Otherwise the select screen opens with 0 as the first argument
     * and the current lists.
     */
    fun addSelectedSource(data: FundsSourceObj?) {
        data?.apply {
            selectableList = buildSelectList(fundsSourceInfo)
            FundsSourceSelectAct.start(
                this@FundsSourceAct,
                0,
                data,
                selectedList, selectableList,
                REQUEST_SELECT_SOURCE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // The result is forwarded to every attached fragment before this activity checks its own
        // request code.
        val fragments = supportFragmentManager.getFragments()
        for (child in fragments) {
            child.onActivityResult(requestCode, resultCode, result)
        }
        if (requestCode == REQUEST_SELECT_SOURCE && resultCode == 1002) {
            val data = result?.getSerializableExtra("selectData") as FundsSourceObj?
            LogUtil2.debug(TAG9, "获取到的数据：" + data.toString())
            val deleteData = result?.getSerializableExtra("deleteData") as FundsSourceObj?
            LogUtil2.debug(TAG9, "获取到的数据 - 删除 ：" + deleteData.toString())
            // The deleted entry is applied first, then the selected one. For example, deleteData
            // of type 3 with updateState 1 removes the type-3 row, and then selectData of type 5
            // with updateState 0 is added and the list is sorted.
            updateSelected(deleteData)
            updateSelected(data)
        }
    }

    /**
     * updateState 0 replaces the entry with the same SouceTypeValue, or appends one, sets status 0
     * and sorts ascending. updateState 1 removes the first matching entry. Null data and other
     * states change nothing.
     */
    fun updateSelected(data: FundsSourceObj?) {
        if (data != null && data.updateState == 0) {
            for (selectData in selectedList) {
                if (selectData.SouceTypeValue == data.SouceTypeValue) {
                    // The list is modified inside the loop over it, so the method returns right
                    // after; continuing the iteration would throw ConcurrentModificationException.
                    selectedList.remove(selectData)
                    data!!.status = 0
                    selectedList.add(data)

                    // 使用sourceValue排序
                    selectedList = selectedList.sortedBy { it.SouceTypeValue }.toMutableList()

                    // sortedBy returns a new list, so the adapter has to receive this new
                    // instance. For example, [3, 1] plus 2 becomes [1, 2, 3].
                    binding?.tvTipNotSouce?.let { adapter?.setItems(selectedList, it) }
                    refreshNextButton(selectedList)
                    return
                }
            }

            // No match was found, so the entry is appended with status 0. For example, [1, 4] plus
            // 2 sorts to [1, 2, 4].
            data!!.status = 0
            selectedList.add(data)

            // 使用sourceValue排序
            selectedList = selectedList.sortedBy { it.SouceTypeValue }.toMutableList()

            binding?.tvTipNotSouce?.let { adapter?.setItems(selectedList, it) }

            refreshNextButton(selectedList)
        } else if (data != null && data.updateState == 1) {
            for (selectData in selectedList) {
                if (selectData.SouceTypeValue == data.SouceTypeValue) {
                    selectedList.remove(selectData)
                    binding?.tvTipNotSouce?.let { adapter?.setItems(selectedList, it) }
                    refreshNextButton(selectedList)
                    // Stops after the first removal for the same reason as the return above,
                    // because the loop's list was just modified.
                    break
                }
            }
        }
    }


    /**
     * Serializes toSubmitList(selectedList) and getUnselectedItems into two JSON strings and sends
     * them with the address type, signature and both URLs. The response arrives through the
     * updateLiveData observer, which also closes the loading indicator shown here.
     */
    private fun submit(signature: String?) {
        AnalyticsTracker.logEvent2(this, "submit_source_of_funds_declaration")
        showLoadingDelayed()
        val gson = Gson()
        val jsonUploadData = gson.toJson(toSubmitList(selectedList))
        val jsonNoSouceData = gson.toJson(getUnselectedItems(selectedList, fundsSourceInfo))
        // This fixed value of 1 is sent whatever addressType the info carried.
        val otherAddressTypeValue = 1
        val signatureUrl = fundsSourceInfo?.signaturePicUrl ?: ""
        // The black URL goes through StringUtils2.fill, while the plain URL falls back to "" when
        // the info or the URL is null.
        val blackSignatureUrl = StringUtils2.fill(fundsSourceInfo?.blackSignaturePicUrl)
        viewModel.requestFundsSourceUpdate(
            otherAddressTypeValue.toString(),
            "",
            jsonUploadData,
            jsonNoSouceData,
            signature.orEmpty(),
            signatureUrl,
            blackSignatureUrl,
            sourcePage
        )

        LogUtil2.debug(TAG9, "----------------------提交上传数据：")
    }

    private fun showTip(msg: String) {
        DialogUtils.showSimpleAlert(this, msg, null)
    }
}
