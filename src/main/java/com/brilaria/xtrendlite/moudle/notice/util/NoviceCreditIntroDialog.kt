/*
 * Shows a full-width dimmed dialog that introduces a first credit. It fills a title, texts, a
 * reward line, description rows and a tap-to-play video from guide screen data that the view model
 * loads. onViewCreated registers the LiveData observer and click handlers before onResume calls
 * loadGuideScreen, so every load result reaches the observer. A failed or empty response closes
 * the dialog. Playback starts only when the restart layout is tapped, and the player is paused and
 * released in onDismiss.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.home.vm.GuideScreenViewModel
import com.brilaria.xtrendlite.moudle.market.util.MarketUtils
import com.brilaria.xtrendlite.moudle.notice.view.CustomMediaController
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.binding.BountyIntroBinding
import app.model2.GuideScreenModel
import app.prefs.LogUtil2

class NoviceCreditIntroDialog: BaseDialogFragment() {
    /**
     * Set in onCreateView, and every later access goes through safe calls.
     */
    var binding: BountyIntroBinding? = null
    /**
     * Created on first use and scoped to this fragment, so repeated resumes reuse one view model
     * and its LiveData.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(GuideScreenViewModel::class.java) }
    var viewAnimations: MutableList<Pair<View, Animation>> = mutableListOf()


    companion object {
        // Width ratio 1 spans the full width and dim amount 0.9 darkens the content behind. The
        // third argument is passed to setGravity as given.
        fun create(cancelable: Boolean, fullScreen: Boolean, transparentBg: Int): NoviceCreditIntroDialog {
            val dialog = NoviceCreditIntroDialog()
            dialog.setCancelableFlag(cancelable)
            dialog.setFullScreen(fullScreen)
            dialog.setGravity(transparentBg)
            dialog.setWidthRatio(1f)
            dialog.setDimAmount(0.9f)
            return dialog
        }
    }

    private fun bindClickListeners() {
        this.binding?.guideClose?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            dismiss()
        }
        // Closes the dialog before routing, then logs the event and opens "ableTradeDialog" with
        // sourceType "2" and the order source for code 6.
        this.binding?.btnGo?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            dismiss()
            AnalyticsUtils.logEvent2(activity, "use_first_credit_pop")
            val data = hashMapOf<String, String>()
            data["sourceType"] = "2"
            data["orderSource"] = MarketUtils.getOrderSource(6)
            SchemeRouter.openUrlWithParams(activity, "ableTradeDialog", data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = BountyIntroBinding.inflate(inflater)
        return this.binding?.root
    }

    /**
     * Stops and frees the video player before the normal dismiss handling. Any exception from
     * pause or release is caught and ignored, so super.onDismiss still runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            binding?.videoView?.let {
                LogUtil2.error("NoviceCreditIntroDialog", "pause()")
                it.pause()
                it.release()
            }
        } catch (e: Exception) {
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog reloads the data and the observer
        // rebuilds the content.
        viewModel.loadGuideScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.logEvent2(context, "show_first_credit_pop")
        this.initListener()
        this.initBind()
        this.bindClickListeners()
        // Each time the view is created, false is stored under "key_task_credit_first_tips"
        // followed by the current user id.
        AppPrefs.put("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(), false)
    }
    private fun initListener() {
        // Tapping the space view closes the dialog like the close button does.
        binding?.space?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            dismiss()
        }
    }

    fun initBind() {
        // The fragment itself is the lifecycle owner, so updates arrive only while it is at least
        // started.
        viewModel.guideScreenLiveData.observe(this, object : Observer<HttpResponse<GuideScreenModel>> {
            override fun onChanged(response: HttpResponse<GuideScreenModel>) {
                // Content is shown only when the response succeeded and carries data; any other
                // result dismisses the dialog.
                if (response.isSuccess() && response.data != null) {
                    response.data?.let {
                        // The cover image stays visible until playback is started from the restart
                        // layout.
                        binding?.videoCover?.visibility = View.VISIBLE;
                        var videoUrl = it.video
                        binding?.videoCover?.apply {
                            Glide.with(context).load(it.imageUrl).transform(RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.margin_2dp)))
                                .into(this)
                            binding?.videoView?.setBufferingIndicator(binding?.bufferingPrompt)
                            val controller = CustomMediaController(context, false)
                            controller.setInstantSeeking(false)
                            // Read by the restart click below. When true, the tap sets the video
                            // URI from the response; otherwise it resumes the current playback.
                            var isInit = true
                            binding?.restartLayout?.apply {
                                this.setOnClickListener {
                                    AnalyticsUtils.logEvent2(activity, "video_first_credit_pop")
                                    if (isInit) {
                                        binding?.videoView?.setVideoURI(Uri.parse(videoUrl))
                                    } else {
                                        binding?.videoView?.resume()
                                    }
                                    binding?.videoView?.run {
                                        // Makes the media controller as wide as the video view at
                                        // the moment of the tap.
                                        controller.width = this.width
                                    }
                                    // Hides the completion overlay and the cover so the video is
                                    // visible, then attaches the controller with progress enabled.
                                    binding?.completeLayout?.visibility = View.GONE
                                    binding?.videoCover?.visibility = View.GONE
                                    binding?.videoView?.setCacheEnable(true)
                                    controller.setmDisableProgress(false)
                                    binding?.videoView?.setMediaController(controller)
                                }
                            }
                            // When playback finishes, shows the completion layout and restart view
                            // so the user can start again.
                            binding?.videoView?.setOnCompletionListener {
                                if (binding?.completeLayout != null) {
                                    binding?.completeLayout?.visibility = View.VISIBLE
                                    binding?.restart?.visibility = View.VISIBLE
                                }
                            }
                        }

                        binding?.guideTitle?.text = it.title
                        binding?.subTitle?.text = HtmlCompat.fromHtml(it.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        binding?.creditTitle?.text = Html.fromHtml(it.copywriting)
                        // Clearing first keeps repeated loads from stacking duplicate description
                        // rows. A null descriptionList leaves the container empty.
                        binding?.creditDescLayout?.removeAllViews()
                        it.descriptionList?.forEachIndexed { index, guideScreenDetailModel ->
                            var view = LayoutInflater.from(binding?.creditDescLayout?.context).inflate(R.layout.item_guide_credit_desc, null, false)
                            var iv_credit_desc_icon = view.findViewById<ImageView>(R.id.iv_credit_desc_icon)
                            var tv_credit_desc_title = view.findViewById<TextView>(R.id.iv_credit_desc_text)
                            tv_credit_desc_title.text = guideScreenDetailModel.title
                            Glide.with(iv_credit_desc_icon).load(guideScreenDetailModel.logo).into(iv_credit_desc_icon)
                            binding?.creditDescLayout?.addView(view)
                        }
                        // Rewards text is parsed as HTML the same way as the copywriting.
                        binding?.creditHas?.text = Html.fromHtml(it.rewards)
                    }
                } else {
                    dismiss()
                }
            }
        })
    }

    /**
     * Only delegates to the superclass; the video cleanup happens in onDismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

}
