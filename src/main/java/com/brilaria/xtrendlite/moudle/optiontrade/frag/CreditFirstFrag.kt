/*
 * Shows a first-time credit guide panel in the right-hand content container and fills it from
 * GuideScreenViewModel, which is asked to reload on every resume. onViewCreated sets the base
 * listeners, starts observing the guide LiveData, then sets the tracked click handlers, and stores
 * a per-user tips flag as false. A failed or empty response removes the panel. Otherwise it fills
 * the titles, reward text and description rows, and turns the cover image into a tap-to-play
 * video. The go button removes the panel and opens AbleTradeSlideFrag with source arguments.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import app.binding.BountyIntroLandBinding
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.home.vm.GuideScreenViewModel
import com.brilaria.xtrendlite.moudle.market.util.MarketUtils
import com.brilaria.xtrendlite.moudle.notice.view.CustomMediaController
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.app.AppPrefs

class CreditFirstFrag : BaseFragment() {

    /**
     * Created lazily and scoped to this fragment; the first access is in initBind, so the model's
     * LiveData lives as long as the fragment, not its view.
     */
    val viewModel: GuideScreenViewModel by lazy {
        ViewModelProviders.of(this).get(GuideScreenViewModel::class.java)
    }

    /**
     * Cleared in onDestroyView; every use goes through safe calls, so callbacks that arrive after
     * the view is gone do nothing.
     */
    var binding: BountyIntroLandBinding? = null

    companion object {

        /**
         * Does nothing when ActivityUtils2 reports the activity invalid; otherwise replaces
         * whatever fragment currently occupies fl_right_content.
         */
        fun show(activity: BaseActivity) {
            if (!ActivityUtils2.isActivityValid(activity)) return
            val frag = CreditFirstFrag()
            activity.supportFragmentManager.beginTransaction().replace(R.id.fl_right_content, frag).commit()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BountyIntroLandBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen emits again and the observer rebuilds
        // the whole panel.
        viewModel.loadGuideScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.logEvent2(context, "show_first_credit_pop")

        initListener()

        initBind()

        bindClicks()

        // The key is suffixed with the current user id, so each user has a separate flag; it is
        // written again every time the view is created.
        AppPrefs.store.put("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(), false)
    }

    /**
     * 所有监听器集中设置
     */
    private fun initListener() {
        //防止点到弹窗关闭
        binding?.contentRoot?.setOnClickListener { }
        // This close listener is overwritten by bindClicks, which runs later in onViewCreated;
        // only the vLeft and contentRoot listeners stay as set here.
        binding?.ivGuideClose?.setOnClickListener { dismiss() }
        binding?.vLeft?.setOnClickListener { dismiss() }
    }

    /**
     * 绑定所有点击事件
     */
    private fun bindClicks() {
        // Replaces the ivGuideClose listener from initListener, adding click tracking before
        // removal.
        binding?.ivGuideClose?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            dismiss()
        }

        binding?.btnGo?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // The panel is removed before the trade screen opens; the activity reference used
            // below still comes from this fragment, since commit only schedules the removal.
            dismiss()
            AnalyticsUtils.logEvent2(activity, "use_first_credit_pop")
            val args = Bundle()
            args.putString("sourceType","2")

            args.putString("orderSource", MarketUtils.getOrderSource(6))

            AbleTradeSlideFrag.show(activity as BaseActivity, args)
        }
    }

    private fun dismiss() {
        // Removes only this fragment; requireActivity throws if the fragment is no longer
        // attached.
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }

    fun initBind(){
        viewModel.guideScreenLiveData.observe(
            viewLifecycleOwner,
            Observer { response ->
                if (!response.isSuccess || response.data == null) {
                    // Any unsuccessful or data-less response closes the panel without showing
                    // partial content.
                    dismiss()
                    return@Observer
                }
                response.data?.let {
                    binding?.videoCover?.visibility = View.VISIBLE
                    var videoUrl = it.video
                    binding?.videoCover?.let { iv ->
                        val margin = iv.context.resources.getDimensionPixelOffset(R.dimen.margin_2dp)
                        Glide.with(iv.context).load(it.imageUrl).transform(RoundedCorners(margin)).into(iv)
                        binding?.videoView?.setBufferingIndicator(binding?.bufferingPrompt)
                        var mediaController = CustomMediaController(iv.context, false)
                        mediaController.setInstantSeeking(false)
                        // Captured by playClick: the first tap sets the video URI and later taps
                        // resume playback, so the source is set only once per emission.
                        var isInit = true
                        // Tapping the cover starts the video; after completion the restart row
                        // plays it again.
                        val playClick = View.OnClickListener {
                            AnalyticsUtils.logEvent2(getActivity(), "video_first_credit_pop")
                            if(isInit){
                                binding?.videoView?.setVideoURI(Uri.parse(videoUrl))
                                isInit = false
                            }else{
                                binding?.videoView?.resume()
                            }
                            // The width is read at tap time, when the video view has already been
                            // laid out.
                            binding?.videoView?.width?.let { it1 ->
                                mediaController.setWidth(
                                    it1
                                )
                            }
                            binding?.llComplete?.visibility = View.GONE;
                            binding?.videoCover?.visibility = View.GONE
                            binding?.videoView?.setCacheEnable(true)
                            mediaController.setmDisableProgress(false)
                            binding?.videoView?.setMediaController(mediaController)
                        }
                        binding?.videoCover?.setOnClickListener(playClick)
                        // The restart row shares the cover's handler; because isInit is already
                        // false by then, a restart goes through resume.
                        binding?.llRestart?.setOnClickListener(playClick)
                        // On completion the restart row is shown again; the cover stays hidden.
                        binding?.videoView?.setOnCompletionListener {
                            binding?.llComplete?.let { iv ->
                                binding?.llComplete?.visibility = View.VISIBLE
                                binding?.tvRestart?.visibility = View.VISIBLE
                            }
                        }
                    }
                    binding?.tvGuideTitle?.text = it.title
                    binding?.tvSubTitle?.text = HtmlCompat.fromHtml(it.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    binding?.tvCreditTitle?.text = Html.fromHtml(it.copywriting)
                    // Cleared first so repeated emissions from each onResume do not stack
                    // duplicate description rows.
                    binding?.layoutCreditDesc?.removeAllViews()
                    it.descriptionList?.forEach {
                        // Inflated with a null parent, so layout parameters declared on the row's
                        // root are not applied when it is added.
                        val itemView = LayoutInflater.from(binding?.layoutCreditDesc?.context).inflate(
                            R.layout.item_guide_credit_desc,null,false)

                        val iv = itemView.findViewById<ImageView>(R.id.iv_credit_desc_icon)
                        val tv = itemView.findViewById<TextView>(R.id.iv_credit_desc_text)

                        tv.text = it.title
                        Glide.with(iv).load(it.logo).into(iv)
                        binding?.layoutCreditDesc?.addView(itemView)
                    }
                    binding?.tvCreditHas?.text = Html.fromHtml(it.rewards)
                }
            })


    }

}
