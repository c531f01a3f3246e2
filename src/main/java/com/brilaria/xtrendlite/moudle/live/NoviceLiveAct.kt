/*
 * Plays teaching videos, either one URL passed in the launch intent or items picked from a list
 * that LiveV2VM loads and LiveVideoListFragment shows. The companion builds the launch intent.
 * onCreate inflates the player into the pull-to-refresh container, then initView reads the extras
 * and wires the player, then initViewModel observes the list and requests it only when no URL was
 * given. List taps and internal calls arrive as VideoWrapper events in onEvent, which goes through
 * showVideo to playVideo. On completion a watch record is posted, and its callback marks the item
 * watched and redraws that row; playUrl, currentVideo, videoList and startTime carry this state
 * between steps.
 */
package com.brilaria.xtrendlite.moudle.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.TaskDispatcher
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.TempObject
import com.brilaria.xtrendlite.moudle.live.vm.LiveV2VM
import com.brilaria.xtrendlite.moudle.mission.MissionTipHelper
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase

import app.binding.ActNoviceLiveBinding
import app.binding.FragLiveNoviceBinding
import video.EduVideoObj
import video.EduVideoListObj
import video.LiveCombineObj
import app.live.ui.LiveVideoListFragment
import app.prefs.LogUtil2
import app.video.VideoWrapper

import com.belrario.mobile.datastatistics.ClickTracker

import com.rynatsa.xtrendlite.R

import de.greenrobot.event.EventBus

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Receives pull-down refreshes from the refresh layout, which reload the list, and clicks from the
 * overlay buttons that initView registers.
 */
class NoviceLiveAct : BaseActivity(), PullToRefreshBase.OnRefreshListener<LinearLayout>, View.OnClickListener {
    var rootBinding: ActNoviceLiveBinding? = null
    var playerBinding: FragLiveNoviceBinding? = null
    var viewModel: LiveV2VM? = null
    /**
     * The list item last passed to showVideo, matched against list items by uniqueCode; it stays
     * null while only an intent URL is playing.
     */
    private var currentVideo: EduVideoObj? = null
    /**
     * The last list received from liveListData, replaced on every response; while it is null,
     * resetPlayerUi hides the next button.
     */
    private var videoList: EduVideoListObj? = null
    var listFragment: LiveVideoListFragment? = null
    /**
     * The link last requested for playback, first taken from the intent and then overwritten by
     * playVideo; when empty, the screen is in list mode, which initViewModel, the continue button
     * and onEvent all test.
     */
    private var playUrl: String? = null
    /**
     * Stays -1 until showVideo runs, so a video started only from the intent URL never produces a
     * watch record on completion.
     */
    private var startTime = -1L

    companion object {
        var TAG = NoviceLiveAct::class.java.simpleName

        /**
         * 外部入口
         */
        fun startWithVideo(context: Context, playUrl: String?, title: String?, videoNumber: String?) {
            // Extras are added only for a non-empty URL, so inside the activity a non-null
            // intent.extras means it was started with a URL; the title fallback and the wallet
            // analytics events depend on this.
            val intent = Intent(context, NoviceLiveAct::class.java)
            if (StringUtils2.isNotEmpty(playUrl)) {
                intent.putExtra("playUrl", playUrl)
                intent.putExtra("title", title)
                intent.putExtra("videoNumber", videoNumber)
            }
            // NEW_TASK lets callers start the activity from a non-activity context such as the
            // application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun launchWithoutVideo(context: Context) {
            startWithVideo(context, null, null, null)
        }
    }

    /**
     * The observer runs on every list response, pull-down refreshes included. In list mode on a
     * non-mobile network, it therefore hands the first item to onEvent again, which ignores it
     * only when that item is the video already playing.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LiveV2VM::class.java)
        viewModel!!.liveListData.observe(this) { response: HttpResponse<LiveCombineObj>? ->
            if (null != response) {
                listFragment?.clearHighlight()
                rootBinding?.refreshLayout?.onRefreshComplete()
                rootBinding?.refreshLayout?.setLastUpdatedLabel()
                listFragment?.setPreviewData(response.getData()?.eduList) // 更新预览列表

                this.videoList = response.getData()?.eduList
                // The top text is formatted with the device token and the list's credit value;
                // both may be null if the response carries no data.
                playerBinding?.noviceTopText?.text = resources.getString(R.string.s25_181, MyApplication.getInstance().deviceToken, videoList?.credit)

                // True when an intent URL exists; in that case the first list item is not played
                // automatically.
                val shouldPlayDefault = !StringUtils2.isEmpty(playUrl)
                if (currentVideo != null) {
                    // Restores the highlight on the playing item after the list reloads;
                    // currentIndex falls back to 0 when the item is gone.
                    listFragment?.selectPosition(currentIndex)
                }

                // 是否需要默认播放第一个
                if (!shouldPlayDefault) {
                    val eduVideoList = response.getData()?.eduList
                    if (eduVideoList != null && !eduVideoList.list.isNullOrEmpty()) {
                        val eduVideo = eduVideoList.list!![0]
                        // On mobile data nothing streams by itself: the overlay offers continue,
                        // whose handler plays this first item because playUrl is still empty.
                        // Meanwhile only the cover image is loaded.
                        if (isMobileNetwork()) { // 请求获取封面查看
                            playerBinding?.completeLayout?.visibility = View.VISIBLE
                            playerBinding?.watchLiveLayout?.visibility = View.GONE
                            playerBinding?.restartLayout?.visibility = View.GONE
                            playerBinding?.nextLayout?.visibility = View.GONE
                            playerBinding?.continuePlayLayout?.visibility = View.VISIBLE
                            playerBinding?.continueText?.text = ""
                            playerBinding?.coverImage?.visibility = View.VISIBLE
                            playerBinding?.titleText?.text = eduVideo.title
                            playerBinding?.watchText?.text = eduVideo.watchCount
                            // The queued task holds the cover view only weakly, so a pending task
                            // does not keep the view alive.
                            val weakReference = WeakReference(playerBinding?.coverImage)
                            TaskDispatcher.getInstance().execute2 {
                                registerVideoRef(eduVideo, weakReference)
                            }
                        } else {
                            val event = VideoWrapper(eduVideo)
                            listFragment?.selectPosition(0)
                            onEvent(event)
                        }
                    }
                }
                // The error toast comes after the UI updates, so a failed response still ends the
                // refresh animation and passes whatever data it has to the list.
                if (!response.isSuccess) {
                    showToast(response.errorInfo)
                }
                currentVideo?.uniqueCode
            }
        }

        // 直播数据检查
        if (StringUtils2.isNullOrEmpty(playUrl)) {
            // Only list mode requests data; with an intent URL no list is ever loaded, so
            // videoList stays null and listFragment is never created.
            viewModel?.requestLiveListLoss()
        }
    }

    private fun initView() {
        // Null extras means list mode (see startWithVideo), which gets its own title and hides the
        // watch count.
        val bundle = intent.extras
        if (bundle != null) {
            playUrl = intent.getStringExtra("playUrl")
            val title = intent.getStringExtra("title")
            val videoNumber = intent.getStringExtra("videoNumber")
            if (StringUtils2.isNotEmpty(title)) {
                setTitleText(title)
                playerBinding?.titleText?.text = title
            } else {
                setTitleText(resources.getString(R.string.s13_121))
                playerBinding?.titleText?.text = resources.getString(R.string.s13_121)
            }
            if (StringUtils2.isNotEmpty(videoNumber)) {
                playerBinding?.watchText?.text = videoNumber
            }
            playerBinding?.watchImage?.visibility = View.VISIBLE
            playerBinding?.watchText?.visibility = View.VISIBLE
        } else {
            setTitleText(resources.getString(R.string.s25_183))
            playerBinding?.watchImage?.visibility = View.GONE
            playerBinding?.watchText?.visibility = View.GONE
        }

        playerBinding?.videoView?.setBufferingIndicator(playerBinding?.bufferingLayout)
        setupPlayerControls()
        rootBinding?.refreshLayout?.setOnRefreshListener(this)
        // A URL launch plays at once and turns off both pull directions; list mode allows
        // pull-down only and adds the list fragment.
        if (StringUtils2.isNotEmpty(playUrl)) {
            playUrl?.let { playVideo(it) }
            rootBinding?.refreshLayout?.setPullLoadEnabled(false)
            rootBinding?.refreshLayout?.setPullRefreshEnabled(false)
            playerBinding?.noviceTopText?.visibility = View.GONE
            playerBinding?.tradeSimulateLayout?.visibility = View.GONE
        } else {
            rootBinding?.refreshLayout?.setPullLoadEnabled(false)
            rootBinding?.refreshLayout?.setPullRefreshEnabled(true)
            playerBinding?.noviceTopText?.visibility = View.VISIBLE
            listFragment = LiveVideoListFragment()
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            supportFragmentManager?.beginTransaction()?.add(R.id.fl_novice_live_list, listFragment!!)?.commitAllowingStateLoss()
            playerBinding?.tradeSimulateLayout?.visibility = View.GONE
        }

        // Shared by the completion and error listeners, so both leave the same overlay with
        // restart and, if a list exists, next.
        val reset = Runnable { resetPlayerUi(this) } // 视频播放完成 或者错误的时候  重置播放器数据

        // A record is posted only for videos started by showVideo. watchTime is the wall-clock
        // time since then, pauses and buffering included: started at 1,000,000 ms and finished at
        // 1,090,000 ms gives "90000".
        playerBinding?.videoView?.setOnCompletionListener { mp ->
            reset.run()
            if (startTime > 0 && currentVideo != null) {
                val params: MutableMap<String, String?> = HashMap()
                params["videoId"] = NumberUtils.orDefault(currentVideo?.videoId, "")
                params["uniqueCode"] = currentVideo?.uniqueCode
                params["watchTime"] = (System.currentTimeMillis() - startTime).toString()
                params["status"] = "1"
                HttpClient.submit("/live/class/room/add/watch/video/record", params, WatchRecordCallback(this))
            }
        }
        // An error only resets the overlay; no watch record is sent.
        playerBinding?.videoView?.setOnErrorListener { mp, what, extra ->
            reset.run()
            true
        }
        playerBinding?.videoView?.setOnPreparedListener { mp ->
            if (mp != null) {
                // The ratio is height over width, capped at 1. A 1920x1080 video gives 0.5625,
                // while a 1080x1920 portrait video gives 1.78, which is cut to 1 so the player box
                // is never taller than it is wide.
                var ratio = mp.videoHeight / mp.videoWidth.toFloat()
                if (ratio > 1f) {
                    ratio = 1f
                }
                playerBinding?.ratioLayout?.setRatio(ratio)
            }
        }
        playerBinding?.watchLiveLayout?.setOnClickListener(this)
        playerBinding?.restartLayout?.setOnClickListener(this)
        playerBinding?.nextLayout?.setOnClickListener(this)
        playerBinding?.continuePlayLayout?.setOnClickListener(this)
        playerBinding?.backClassImage?.setOnClickListener(this)
        playerBinding?.tradeSimulateLayout?.setOnClickListener(this)
    }

    /**
     * 当前网络是否是移动
     */
    private fun isMobileNetwork(): Boolean {
        // Returns true only for an active mobile connection. With no connection at all it returns
        // false, so list mode then tries to play the first item directly.
        val cm = getSystemService(CONNECTIVITY_SERVICE)
        val result = cm as? ConnectivityManager
        val netInfo = result?.activeNetworkInfo
        return netInfo != null && netInfo.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * 刷新当前列表
     */
    fun refreshCurrentItem() {
        // Called after a watch record succeeds, so only the playing item's row is redrawn with its
        // new watch status.
        val position = currentIndex
        LogUtil2.debug(TAG, "刷新这一条 视频数据  pos$position")
        listFragment?.refreshItem(position)
    }

    /**
     * Position of currentVideo in the list, matched by uniqueCode. Falls back to 0 when the
     * list is missing or the video is not in it.
     */
    val currentIndex: Int
        get() {
            // The first match wins. With currentVideo null the left side is null, so an item whose
            // uniqueCode is null would match.
            if (videoList != null && videoList?.list != null) {
                videoList?.list?.forEachIndexed { index, v ->
                    if (currentVideo?.uniqueCode == v.uniqueCode) {
                        return index
                    }
                }
            }
            return 0
        }

    /**
     * 播放视频
     */
    private fun playVideo(url: String?) {
        // Storing the link here is what onEvent later compares against. The buffering layout,
        // registered with the video view in initView, is shown until playback takes over.
        playUrl = url
        playerBinding?.playedLineLayout?.visibility = View.VISIBLE
        playerBinding?.completeLayout?.visibility = View.GONE
        playerBinding?.bufferingLayout?.visibility = View.VISIBLE
        playerBinding?.coverImage?.visibility = View.GONE
        playerBinding?.videoView?.setVideoURI(Uri.parse(url))
    }

    /**
     * 显示视频
     */
    private fun showVideo(w: EduVideoObj) {
        // currentVideo and startTime are set before playback starts, so the completion listener
        // can report this item and its elapsed time.
        LogUtil2.debug(TAG, "此时有教育视频正在播放")
        currentVideo = w
        playerBinding?.titleText?.text = w.title
        playerBinding?.watchText?.text = w.watchCount
        startTime = System.currentTimeMillis()
        playVideo(w.link)
    }

    fun hideTopBar() {
        // Acts only in sensor landscape; in portrait, setFullscreen already keeps the title layout
        // hidden.
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> playerBinding?.controlTitleLayout?.visibility = View.GONE
        }
    }

    fun showTopBar() {
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> playerBinding?.controlTitleLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The fullscreen button toggles on requestedOrientation, which serves as the fullscreen flag
     * throughout this class. The shown and hidden listeners toggle the landscape title bar, and
     * pause shows the continue overlay.
     */
    fun setupPlayerControls() {
        playerBinding?.mediaController?.setInstantSeeking(false)
        playerBinding?.mediaController?.setmFullscreenVisible(true)
        playerBinding?.mediaController?.setOnFullscreenClickListener { v ->
            ClickTracker.trackClick(v)
            when (requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                    setFullscreen(false)
                }
                else -> {
                    setFullscreen(true)
                    val bundle = intent.extras
                    if (bundle != null) {
                        // Logged only for URL launches, since only those carry extras.
                        AnalyticsUtils.logEvent2(this, "full_screen_credit_video_wallet")
                    }
                }
            }
        }

        playerBinding?.mediaController?.setPlayPauseRes(R.drawable.icon_video_to_play, R.drawable.icon_video_to_pause)
        playerBinding?.mediaController?.setOnShownListener { onControllerShown(this) }
        playerBinding?.mediaController?.setOnHiddenListener { onControllerHidden(this) }
        playerBinding?.mediaController?.setOnPauseListener { aBoolean -> onMediaPause(this, aBoolean) }
        playerBinding?.videoView?.setCacheEnable(true)
        playerBinding?.videoView?.setMediaController(playerBinding?.mediaController)
    }

    /**
     * Landscape hides the back bar, top text, progress line and list, and swaps the button icon.
     * Portrait restores them, but shows the top text only if a list video has been played.
     */
    fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            rootBinding?.backLayout?.root?.visibility = View.GONE
            playerBinding?.controlTitleLayout?.visibility = View.VISIBLE
            playerBinding?.noviceTopText?.visibility = View.GONE
            playerBinding?.playedLineLayout?.visibility = View.GONE
            playerBinding?.noviceLiveListLayout?.visibility = View.GONE
            // onBackPressed, the back button and the top-bar toggles all read this value to decide
            // whether the screen is fullscreen.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            setWindowFullscreen(true)
            playerBinding?.contorInclude?.fullScreenImage?.setImageResource(R.drawable.icon_video_to_narrow)
        } else {
            rootBinding?.backLayout?.root?.visibility = View.VISIBLE
            playerBinding?.controlTitleLayout?.visibility = View.GONE
            if (currentVideo != null) {
                playerBinding?.noviceTopText?.visibility = View.VISIBLE
            } else {
                playerBinding?.noviceTopText?.visibility = View.GONE
            }
            playerBinding?.playedLineLayout?.visibility = View.VISIBLE
            playerBinding?.noviceLiveListLayout?.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setWindowFullscreen(false)
            playerBinding?.contorInclude?.fullScreenImage?.setImageResource(R.drawable.icon_video_to_full)
        }
    }

    /** 设置全屏  */
    private fun setWindowFullscreen(fullscreen: Boolean) {
        // Toggles FLAG_FULLSCREEN through the window attributes and FLAG_LAYOUT_NO_LIMITS through
        // add/clear, then sets the matching system UI flags.
        val window = window
        if (fullscreen) {
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            setSystemUiFlags(false)
        } else {
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            setSystemUiFlags(true)
        }
    }

    /** 设置状态栏、导航栏  */
    private fun setSystemUiFlags(lightStatusBar: Boolean) {
        if (lightStatusBar) {
            val window = window
            // Assigning rather than OR-ing replaces the whole value, which also clears the
            // immersive and hide-navigation flags set for fullscreen.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            val window = window // 隐藏导航条
            // Sticky immersive mode lets a swipe show the bars briefly without leaving fullscreen.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    override fun onBackPressed() {
        // In landscape, back first returns to portrait; only a second press leaves the activity.
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                setFullscreen(false)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            // Plays the item after the one whose uniqueCode matches currentVideo. When the current
            // item is last or not found, it plays the first: with 3 items and the current one at
            // index 2, index 0 plays.
            R.id.ll_next -> {
                AnalyticsUtils.logEvent2(this, "next_video")
                if (videoList?.list?.isNullOrEmpty() == false) {
                    playerBinding?.completeLayout?.visibility = View.GONE
                    var isNext = false // 是否切换下一条视频
                    val size = videoList?.list!!.size // 总数
                    for (i in 0 until size) {
                        if (videoList?.list!![i].uniqueCode == currentVideo?.uniqueCode) { // 当前播放的视频
                            if (i < videoList?.list!!.size - 1) {
                                isNext = true
                                onEvent(VideoWrapper(videoList?.list!![i + 1]))
                                // The highlight moves from the fragment's own selected position,
                                // not from i.
                                listFragment?.selectPosition(listFragment!!.selectedPosition + 1)
                                break
                            }
                        }
                    }
                    if (!isNext) {
                        onEvent(VideoWrapper(videoList?.list!![0])) // 重播第一条
                        listFragment?.selectPosition(0)
                    }
                }
            }
            R.id.ll_continue_play -> {
                playerBinding?.completeLayout?.visibility = View.GONE
                // playUrl is empty only before anything has played, since playVideo sets it. So
                // this plays the first item after the mobile-data cover, and otherwise resumes the
                // paused video.
                if (StringUtils2.isEmpty(playUrl)) {
                    // 继续第一条视频
                    if (videoList != null && videoList?.list?.isNullOrEmpty() == false) {
                        onEvent(VideoWrapper(videoList?.list!![0]))
                        listFragment?.selectPosition(0)
                    }
                } else {
                    AnalyticsUtils.logEvent2(this, "continue_live")
                    playerBinding?.videoView?.start()
                    listFragment?.refreshSelected()
                }
                val bundle = intent.extras
                if (bundle != null) {
                    AnalyticsUtils.logEvent2(this, "stop_credit_video_wallet")
                }
            }
            R.id.ll_restart -> {
                playerBinding?.completeLayout?.visibility = View.GONE
                // Calls resume on the video view; the overlay for this button is the one
                // resetPlayerUi shows after completion or error.
                playerBinding?.videoView?.resume()
                listFragment?.refreshSelected()
                val bundle = intent.extras
                if (bundle != null) {
                    AnalyticsUtils.logEvent2(this, "stop_credit_video_wallet")
                } else {
                    AnalyticsUtils.logEvent2(this, "re_play_video")
                }
            }
            R.id.iv_back_class -> {
                // In landscape this only leaves fullscreen; in portrait it logs for URL launches
                // and calls exitToHome.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    setFullscreen(false)
                } else {
                    val bundle = intent.extras
                    if (bundle != null) {
                        AnalyticsUtils.logEvent2(this, "back_credit_video_wallet")
                    }
                    exitToHome()
                }
            }
            R.id.ll_trade_simulate -> {
                // Only logs an event; initView keeps this layout hidden in both modes.
                AnalyticsUtils.logEvent2(v!!.context, "entrance_credit_simulate_trading")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActNoviceLiveBinding.inflate(layoutInflater)
        setContentView2(rootBinding?.root)

        // 手动添加视频内容
        val viewGroup = rootBinding?.refreshLayout?.refreshableView as LinearLayout?
        if (viewGroup != null) {
            viewGroup.orientation = LinearLayout.VERTICAL
            playerBinding = FragLiveNoviceBinding.inflate(LayoutInflater.from(baseContext), viewGroup, true)
        }
        // initView must come first: it sets playUrl, which decides whether initViewModel requests
        // the list, and it creates the listFragment the observer updates.
        initView()
        initViewModel()
        // Registered last, so list-tap events cannot arrive before the views and view model exist.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped here as well as in onStop, before the EventBus registration is
        // removed.
        stopPlayback()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers posted VideoWrapper events to this public onEvent method. The same link is
     * replayed only when not playing, so tapping the playing item does nothing, while tapping it
     * after completion starts it again. A different link always switches videos.
     */
    fun onEvent(event: VideoWrapper) {
        LogUtil2.debug(TAG, "播放视频发送事件：${event.video}")
        if (event.video.link == playUrl && playerBinding?.videoView?.isPlaying == false) { // 如果Url一样，并且没在播放
            showVideo(event.video)
        } else if (event.video.link != playUrl) {
            showVideo(event.video)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<LinearLayout>?) {
        // Pull-down reloads the list, and the observer then restores the highlight.
        viewModel?.requestLiveListLoss()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<LinearLayout>?) {

    }

    override fun onResume() {
        super.onResume()
        // Playback starts on every resume and pauses on every pause, so leaving the screen and
        // coming back continues the player.
        startPlayback()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onStop() {
        super.onStop()
        stopPlayback()
    }

    fun pausePlayback() {
        playerBinding?.videoView?.pause()
    }

    fun stopPlayback() {
        playerBinding?.videoView?.stopPlayback()
    }

    fun startPlayback() {
        playerBinding?.videoView?.start()
    }

    private fun registerVideoRef(obj: EduVideoObj, wr: WeakReference<ImageView?>) {
        // loadCover takes a non-null element type; the reference may already be cleared, which it
        // checks before showing the frame.
        @Suppress("UNCHECKED_CAST")
        loadCover(obj.link, wr as WeakReference<ImageView>)
    }

    private fun onMediaPause(act: NoviceLiveAct, aBoolean: Boolean) {
        // Pausing shows the overlay with only the continue button, which calls start on the video
        // view when playUrl is set.
        act.playerBinding?.completeLayout?.visibility = View.VISIBLE
        act.playerBinding?.restartLayout?.visibility = View.GONE
        act.playerBinding?.watchLiveLayout?.visibility = View.GONE
        act.playerBinding?.nextLayout?.visibility = View.GONE
        act.playerBinding?.continuePlayLayout?.visibility = View.VISIBLE
        LogUtil2.info(TAG, "  AndroidMediaController.OnPauseListener======")
        val bundle = act.intent.extras
        // Logged only for URL launches.
        if (bundle != null) {
            AnalyticsUtils.logEvent2(act, "stop_credit_video_wallet")
        }
    }

    private fun onControllerShown(act: NoviceLiveAct) {
        act.showTopBar()
    }

    private fun onControllerHidden(act: NoviceLiveAct) {
        act.hideTopBar()
    }

    /**
     * Used after completion or error; next appears only once a list has loaded, so a URL launch
     * offers only restart. Exceptions are printed rather than thrown out of the player callbacks.
     */
    private fun resetPlayerUi(this0: NoviceLiveAct) {
        try {
            LogUtil2.debug(TAG, "本次视频已经播放完成 或者错误重置")
            this0.playerBinding?.completeLayout?.visibility = View.VISIBLE
            this0.playerBinding?.watchLiveLayout?.visibility = View.GONE
            this0.playerBinding?.restartLayout?.visibility = View.VISIBLE
            if (this0.videoList == null) {
                this0.playerBinding?.nextLayout?.visibility = View.GONE
            } else {
                this0.playerBinding?.nextLayout?.visibility = View.VISIBLE
            }
            this0.playerBinding?.continuePlayLayout?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the activity strongly until the request finishes. Every response, successful or not,
     * triggers the row refresh on the UI thread and a mission fetch.
     */
    class WatchRecordCallback(private val act: NoviceLiveAct) : ApiCallback<TempObject>() {
        public override fun onResponse(response: HttpResponse<TempObject>?) {
            act.runOnUiThread(RefreshItemRunnable(act))
            MissionTipHelper.get().fetchMissions(act)
        }

        class RefreshItemRunnable(private val act: NoviceLiveAct) : Runnable {
            override fun run() {
                // Sets the watched status on the local item so the refreshed row shows it without
                // reloading the list.
                if (act.currentVideo != null) {
                    act.currentVideo!!.watchStatus = 1
                }
                act.refreshCurrentItem()
                LogUtil2.debug(TAG, "刷新这一条 视频数据")
            }
        }
    }
}
