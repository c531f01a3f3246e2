/*
 * Shows the last step of closing an account, with a thanks line built from the "day" extra. The
 * submit button opens the in-app chat and then closes this screen. The cancel button only closes
 * it. Each button and the back action logs its own analytics event. start() copies the caller's
 * Bundle into the launch intent, so "day" must be put in that bundle.
 */
package com.brilaria.xtrendlite.moudle.closeaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.CloseAccountFinalBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker

class CloseAccountFinalAct : BaseActivity() {
    private lateinit var binding: CloseAccountFinalBinding
    
    /**
     * Set in onCreate before initView runs, because initView formats it into the thanks text; it
     * is null when the bundle has no "day" entry.
     */
    private var day:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CloseAccountFinalBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        AnalyticsTracker.logEvent2(this,"show_account_delete")
        day = intent.getStringExtra("day")
        initView()
        initData()
    }

    private fun initView() {
        setTitleText(resources.getString(R.string.s16_125))
        binding.tvThanksDay.text = resources.getString(R.string.s16_152, day)
        binding.btnSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsTracker.logEvent2(this,"click_customer_service_account_delete")
            // The chat is opened before finish() so this screen does not stay on the back stack
            // behind it.
            EchatHelper.getInstance().openEchatFromCurrent(this)
            this.finish()
        }
        binding.btnCancel.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsTracker.logEvent2(this,"click_stay_account_delete")
            finish()
        }
    }

    private fun initData() {

    }

    /**
     * Logs its own event, then hands over to the base back handling.
     */
    override fun onBackAction() {
        AnalyticsTracker.logEvent2(this,"click_back_account_delete")
        super.onBackAction()
    }


    companion object {
        fun start(context:Context,bundle: Bundle) {
            val intent = Intent(context,CloseAccountFinalAct::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
