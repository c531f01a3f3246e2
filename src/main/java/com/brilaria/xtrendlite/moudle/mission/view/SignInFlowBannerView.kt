package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import app.binding.SigninFlowBannerBinding
import app.binding.SigninFlowOpBannerBinding
import com.bumptech.glide.Glide
import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow

/**
 * Banner of the sign-in page that runs through the steps of the activity flow ("running lights"),
 * one step at a time: the step's icon and text. The dark theme (option trade mode) uses the "op"
 * item layout. With more than one step it turns every few seconds.
 */
class SignInFlowBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    companion object {
        private const val FLIP_INTERVAL_MS = 3000
    }

    init {
        flipInterval = FLIP_INTERVAL_MS
    }

    /** Shows the steps; an empty list hides the banner. */
    fun setOptionalList(flows: List<SignInFlow>?, darkTheme: Boolean) {
        stopFlipping()
        removeAllViews()
        if (flows.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        for (flow in flows) {
            val item: View = if (darkTheme) {
                val binding = SigninFlowOpBannerBinding.inflate(inflater, this, false)
                binding.tvFlowContent.text = flow.text
                loadIcon(flow, binding.ivDefault)
                binding.root
            } else {
                val binding = SigninFlowBannerBinding.inflate(inflater, this, false)
                binding.tvFlowContent.text = flow.text
                loadIcon(flow, binding.ivDefault)
                binding.root
            }
            addView(item)
        }
        if (flows.size > 1) {
            startFlipping()
        }
    }

    private fun loadIcon(flow: SignInFlow, view: android.widget.ImageView) {
        if (flow.imgLink.isNotEmpty()) {
            Glide.with(view).load(flow.imgLink).into(view)
        }
    }
}
