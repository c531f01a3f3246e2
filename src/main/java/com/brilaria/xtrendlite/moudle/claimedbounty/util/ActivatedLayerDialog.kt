package com.brilaria.xtrendlite.moudle.claimedbounty.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DlgBountyRulesBinding
import com.brilaria.xtrendlite.config.ApiConfig

/**
 * Explains how a bounty becomes activated: the rules page, shown the first time the bounty page
 * opens and again from its "?" entry. "Continue" or the close icon dismisses it.
 */
class ActivatedLayerDialog(context: Context) :
    Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    companion object {
        /** Rules page of the bounty activation, in the folder of the other rule pages. */
        private const val RULE_PATH = "/app/lite/h5/rule_v2/bounty.html"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DlgBountyRulesBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivCloseDismiss.setOnClickListener { dismiss() }
        binding.tvContinue.setOnClickListener { dismiss() }
        // Read now: the host follows the current URL mode.
        binding.webview1.loadUrl(ApiConfig.hapiUrl + RULE_PATH)
    }
}
