/*
 * Shows a list of bank-card form fields passed in through the launching intent, lets the user fill
 * them, and submits them as one JSON object. start packs the field list, type and countryId into
 * extras, and onCreate builds the views before reading those extras. Each change reported by the
 * adapter re-checks the required fields to enable or disable the submit button. Submit maps field
 * names to values and calls viewModel.insertBank, and the bankInsert observer handles the reply.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CashOutAddCardListActBinding
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.cashout.adapter.CashOutCardAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import org.json.JSONObject
import java.io.Serializable

class CashOutAddCardFastListAct : BaseActivity() {
    val viewModel: CashOutViewModel2 by lazy {
        ViewModelProviders.of(this).get(CashOutViewModel2::class.java)
    }
    /**
     * Stays null when no "listData" extra was sent; then submit sends nothing.
     */
    var cardList: List<CashOutAddCardObj>? =null

    var cardAdapter: CashOutCardAdapter?=null

    var type = 0L
    var countryId = 0

    var binding: CashOutAddCardListActBinding?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashOutAddCardListActBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, false)
        // initView must run first: initData calls cardAdapter?.refreshData, which would be skipped
        // while the adapter is still null.
        initView()
        initData()
        AnalyticsUtils.logEvent(baseContext, "show_add_card")
    }

    override fun onBackAction() {
        super.onBackAction()
        AnalyticsUtils.logEvent(baseContext, "click_back_add_card")
    }


    private fun initData() {
        val listData = intent.getSerializableExtra("listData")
        if (listData != null) {
            cardList = listData as MutableList<CashOutAddCardObj>
        }
        // Both values fall back to 0 when the extra is absent.
        type = intent.getLongExtra("type", 0)
        countryId = intent.getIntExtra("countryId", 0)
        cardAdapter?.refreshData(cardList)
        // Registered with this activity as owner, so replies are delivered only while it is
        // active.
        viewModel.bankInsert.observe(this){
            handleAddCardResult(it)
        }

    }

    private fun initView() {
        setTitleText(resources.getString(R.string.s10_89))
        setRightIconDrawable(
            ContextCompat.getDrawable(this, R.drawable.img_me2_help),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AnalyticsUtils.logEvent(baseContext, "click_customer_add_card")
                    EchatHelper.getInstance().openHelpWebPageAlt(this@CashOutAddCardFastListAct)
                }
            })
        cardAdapter = CashOutCardAdapter()
        binding?.addCardList?.layoutManager = LinearLayoutManager(this)
        binding?.addCardList?.adapter = cardAdapter
        cardAdapter?.setChangeListener {
            updateSubmitButton()
        }
        // The button stays disabled until the adapter reports a change, even when no field is
        // required.
        binding?.btnSubmit?.isEnabled = false // 初始禁用按钮

        // 设置提交按钮点击事件
        binding?.btnSubmit?.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view:View){
        AnalyticsUtils.logEvent(baseContext, "click_add_btn_card")
        // 在这里处理提交逻辑
        val jsonObject = cardList?.associate {
            it.name to it.value
        }
        if(jsonObject!=null){
            val jsonObj = JSONObject(jsonObject)
            LogUtil2.warn("Log","添加银行卡 数据请求： ${jsonObject.keys}")
            viewModel.insertBank(type,countryId,jsonObj.toString())
        }
    }

    fun isInputValid(): Boolean {
        return cardList?.all {
            // A field passes when it is not required (isRequired other than 1) or has non-blank
            // text; isRequired 1 with "  " fails, isRequired 0 with null passes. A null list
            // counts as valid.
            it.isRequired != 1 || !it.value.isNullOrBlank()
        } ?: true
    }

    private fun updateSubmitButton() {
        binding?.btnSubmit?.isEnabled = isInputValid()
    }

    /**
     * On success the user sees a toast and returns home; on failure the error text is shown and
     * the screen stays open.
     */
    private fun handleAddCardResult(response: HttpResponse<*>) {
        if(response.isSuccess){
            showToast(getString(R.string.s11_331))
            exitToHome()
        }else{
            showToast(response.errorInfo)
        }
    }

    companion object {
        fun start(context: Context,list: List<CashOutAddCardObj>?, type: Long, countryId: Int) {
            val intent = Intent(context, CashOutAddCardFastListAct::class.java)
            // The list extra is added only when non-null, matching the null check in initData.
            list?.let {
                intent.putExtra("listData",list as Serializable)
            }
            intent.putExtra("type",type)
            intent.putExtra("countryId",countryId)
            context.startActivity(intent)
        }
    }
}
