/*
 * Collects a handwritten signature for a funds-source declaration and submits it in two chained
 * requests. start() packs the selected items, source info and source page into the intent, and
 * onCreate reads them back and registers observers. Submit encodes the signature and a recolored
 * drawing bitmap to Base64 for viewModel.requestUploadSignature. When that upload succeeds, its
 * observer passes the returned pic and blackPic to submitData, which sends the declaration. A
 * successful update shows a dialog whose button closes FundsSourceAct and this screen.
 */
package com.brilaria.xtrendlite.moudle.funds

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.funds.vm.FundsVM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.BitmapUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.funds.FundsSourceConstants
import app.prefs.LogUtil2
import app.common.util.BitmapUtil2
import app.common.util.getUnselectedItems
import app.common.util.toSubmitList
import app.binding.FundsSignatureBinding
import java.io.Serializable

class FundsSignatureAct : BaseActivity(), View.OnClickListener {
    companion object {
        var className = javaClass.name

        fun start(
            context: Context,
            selectList: List<FundsSourceConstants.FundsSourceObj>,
            source: FundsSourceConstants.FundsSourceInfo?,
            sourcePage: String?
        ) {
            val intent = Intent()
            intent.setClass(context, FundsSignatureAct::class.java)
            intent.putExtra("selectList", selectList as Serializable)
            intent.putExtra("source", source)
            intent.putExtra("sourcePage", sourcePage)
            context.startActivity(intent)
        }
    }

    var sourcePage: String? = null
    var selectObjList: List<FundsSourceConstants.FundsSourceObj> = arrayListOf()
    var source: FundsSourceConstants.FundsSourceInfo? = null

    val viewModel: FundsVM by lazy {
        ViewModelProviders.of(this).get(FundsVM::class.java)
    }
    
    var binding: FundsSignatureBinding? = null

    private fun readIntentAndObserve() {
        sourcePage = intent.getStringExtra("sourcePage")
        // The non-null cast requires the selectList extra to be present, so the screen must be
        // opened through start().
        selectObjList = intent?.getSerializableExtra("selectList") as MutableList<FundsSourceConstants.FundsSourceObj>
        source = intent?.getSerializableExtra("source") as FundsSourceConstants.FundsSourceInfo?

        viewModel.uploadLiveData.observe(this@FundsSignatureAct) { result ->
            dismissLoading2()
            // Upload success does not finish anything; it starts the second request through
            // submitData, which shows the loading indicator again.
            if (result.isSuccess()) {
                result.getData()?.let {
                    // The remark is always empty, and a null pic becomes "", while blackPic goes
                    // through StringUtils2.fill before sending.
                    submitData("", it.pic ?: "",StringUtils2.fill(it.blackPic))
                }
            } else {
                showToast(result.getErrorInfo())
            }
        }

        // Only a successful update reaches the dialog, and the screen stays open until its button
        // is pressed.
        viewModel.updateLiveData.observe(this@FundsSignatureAct) { result ->
            if (result.isSuccess()) {
                LogUtil2.debug(FundsSourceAct.getTag(), "提交成功")
                dismissLoading2()
                val title = getString(R.string.s32_307)
                val content = getString(R.string.s32_104)
                DialogHelper.showStyledSimpleDialog(
                    this@FundsSignatureAct,
                    2,
                    title,
                    content,
                    object : DialogModule.DialogClickListener {
                        override fun onClick(d: DialogInterface, view: View?) {
                            d.dismiss()
                            // Closes the activity registered under FundsSourceAct's class name
                            // before finishing this one.
                            BaseActivity.finishActivityByClassName(FundsSourceAct::class.java.name)
                            finish()
                        }
                    })
            } else {
                // The indicator from showLoadingDelayed may not be visible yet, so it is dismissed
                // only if it is showing.
                if (isLoadingShowing()) {
                    dismissLoading2()
                }
                showToast(result.getErrorInfo())
            }
        }
    }

    private fun initView() {
        // The hint stays visible until something has been drawn; submitting needs a drawing
        binding?.signSlideView?.setDrawListener { valid ->
            if (!valid) {
                binding?.hintText?.visibility = View.VISIBLE
            } else {
                binding?.hintText?.visibility = View.GONE
            }
            // The submit button follows the draw listener's validity, so it stays disabled until
            // the view reports a drawing.
            binding?.submitButton?.isEnabled = valid
        }
        binding?.signClearIcon?.setOnClickListener(this)
        binding?.submitButton?.setOnClickListener(this)
    }

    private fun submitData(remark: String, pic: String, blackPic: String) {
        // Without selected items or source info nothing is sent, and the spinner was already
        // dismissed by the upload observer.
        if (selectObjList.isNullOrEmpty() || source == null) {
            LogUtil2.error(className, "获取数据错误")
            return
        }

        AnalyticsUtils.logEvent2(this, "submit_source_of_funds_declaration")
        showLoadingDelayed()
        val gson = Gson()
        val temp = toSubmitList(selectObjList)
        val submitStr = gson.toJson(temp)
        // Items from source that are not in selectObjList are sent separately as the unticked
        // JSON.
        val unselectedItem = getUnselectedItems(selectObjList, source)
        val untickedStr = gson.toJson(unselectedItem)
        // The declaration type sent is the string "1".
        val declarationType = 1.toString()
        val othersDetail = ""
        //上传接口
        viewModel.requestFundsSourceUpdate(
            declarationType, "", submitStr,
            untickedStr, othersDetail, pic,blackPic, sourcePage
        )
        LogUtil2.debug(FundsSourceAct.getTag(), "----------------------提交上传数据：")
    }

    /**
     * Records the back event before the normal exit to home.
     */
    override fun exitToHome() {
        AnalyticsUtils.logEvent2(this, "back_signature_source_of_funds")
        super.exitToHome()
    }

    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        when (view?.id) {
            R.id.iv_sign_clear -> {
                AnalyticsUtils.logEvent2(this, "reset_signature_source_of_funds")
                // Clearing the view should make the draw listener report invalid, which disables
                // submit again.
                binding?.signSlideView?.clear()
            }
            R.id.btn_submit -> {
                AnalyticsUtils.logEvent2(this, "submit_signature_source_of_funds")
                val bitmap = binding?.signSlideView?.getSignatureBitmap()
                // An empty signature bitmap sends nothing and shows no loading.
                if (!BitmapUtils.isEmptyBitmap(bitmap)) {
                    showLoadingDelayed()
                    // The bitmap is fetched again here; the earlier one was only used for the
                    // emptiness check.
                    binding?.signSlideView?.getSignatureBitmap()?.let {
                        val base64Str = BitmapUtil2.toBase64(it)
                        val blackBitmap = binding?.signSlideView?.getDrawBitmap()
                        // The raw drawing is recolored to color_1A1A1A before encoding, giving the
                        // second image sent as blackBase64.
                        val changeBitmap = BitmapUtils.getSetColorBitmap(
                            blackBitmap,
                            ContextCompat.getColor(this, R.color.color_1A1A1A)
                        )
                        val blackBase64 = BitmapUtil2.toBase64(changeBitmap)
                        viewModel.requestUploadSignature(base64Str,blackBase64)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundsSignatureBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        setTitleText(getString(R.string.s32_229))

        // Extras and observers must be set up before initView wires the buttons, since a click can
        // start a request whose result the observers handle.
        readIntentAndObserve()
        initView()
    }
}
