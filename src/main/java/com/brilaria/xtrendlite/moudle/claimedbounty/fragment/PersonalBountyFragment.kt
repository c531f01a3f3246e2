/*
 * Shows a bounty page in a WebView inside a fragment and connects the page's JavaScript to native
 * screens. The page URL comes from bindData or from the view model's indexLiveData. Both add a
 * theme flag, sign it through ErrorHandler.getSignedParams and load specialWelfareUrl. Page
 * scripts call into Plus, which is registered under two names; most calls are posted to handler so
 * they run on its looper, keyed by message.what. The WebViewClient sends tel, app-scheme, payment,
 * pdf and other non-http links to intents or other activities instead of loading them. onAttach
 * stores the host, onCreateView inflates the binding, and onViewCreated builds the WebView before
 * configuring it and observing data.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import app.binding.PersonalBountyBinding
import app.bounty.BountyIndex
import app.prefs.LogUtil2
import app.theme.NightModeHelper
import util.url.UrlUtils2

import com.common.lib.pick.ImageOnlyLifeObs
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.claimedbounty.WaitClaimedBountyActivity
import com.brilaria.xtrendlite.moudle.claimedbounty.vm.BountyClaimVM
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.home.util.ReceiveCreditDialog
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity
import com.brilaria.xtrendlite.moudle.outterapp.SslWarningWebViewClient
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj
import com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils
import com.brilaria.xtrendlite.moudle.share.PageType
import com.brilaria.xtrendlite.moudle.share.ShareHelper2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil

class PersonalBountyFragment : BaseFragment(), View.OnClickListener {
    private val logTag = "PersonalBountyFragment"
    private val requestCode = 103
    private val pageType = 1
    private var url: String = ""
    /**
     * Set together with pdfUrl by loadPdf and consumed once in onPageFinished, which clears it
     * before passing the URL to the viewer page.
     */
    var pdfPending: Boolean = false
    var pdfUrl: String? = null
    /**
     * Filled in onAttach by casting the host activity; the handler, the WebView clients and Plus
     * all reach the host through it.
     */
    private var baseActivity: BaseActivity? = null
    private var bountyData: BountyIndex? = null
    /**
     * Replaced by setupWebView and set to null in onDestroyView. Most users null-check it, but
     * initWebSettings dereferences it with !!, so setupWebView must run first.
     */
    var webView: WebView? = null

    var binding: PersonalBountyBinding? = null

    /**
     * Created in onCreateView from the activity's result registry and added as an observer of this
     * fragment's lifecycle.
     */
    private var imageObserver: ImageOnlyLifeObs? = null
    /**
     * Set to true only by ResultCallback.onConfirm after the login-token check dialog is
     * confirmed.
     */
    private var refreshRequested: Boolean = false
    private var extraData: String? = null
    /**
     * Lazy, so ViewModelProviders.of(this) is not called until first use in observeData, when the
     * fragment is attached; the view model is scoped to this fragment.
     */
    private val viewModelLazy: Lazy<BountyClaimVM> = lazy {
        ViewModelProviders.of(this).get(BountyClaimVM::class.java)
    }

    private val viewModel: BountyClaimVM
        get() = viewModelLazy.value


    // Runs the JS bridge requests on the main thread, keyed by message.what
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        // Codes: 0 runs reloadPage, 2 opens msg.obj in WebActivity, 3 finishes the host unless it
        // is MainActivity, 4 runs the login-token check, 5 and 6 show and hide loading, and 7
        // translates. The no-argument Handler constructor binds to the looper of the thread that
        // builds the fragment.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> reloadPage()
                2 -> {
                    val targetUrl = msg.obj as String
                    WebActivity.startWithUrl(baseActivity, null, targetUrl)
                }

                3 -> {
                    // Finishing is skipped when the host is MainActivity, so a page asking to
                    // close cannot end the main screen.
                    if (baseActivity !is MainActivity) {
                        baseActivity!!.finish()
                    }
                }

                // The callback keeps a reference to this fragment so that a confirmed dialog can
                // set refreshRequested.
                4 -> DialogUtils.checkLoginToken(baseActivity, null, null, ResultCallback(this@PersonalBountyFragment))
                5 -> baseActivity?.showLoading2(null)
                6 -> baseActivity?.dismissLoading2()
                7 -> {
                    // The array is packed by Plus.translate as [key, notify], so the index order
                    // must match there.
                    val args = msg.obj as Array<String>
                    val key = args[0]
                    val notify = args[1]
                    TextUtil.translateWithLocale(key) { message -> handleTranslateResult(notify, message) }
                }
            }
        }

        // Both strings are passed through Gson to turn them into quoted, escaped JS string
        // literals. For example, a result of Hi with notify cb runs
        // javascript:handleTranslate("Hi","cb"). A null result does nothing, and the method always
        // returns false.
        private fun handleTranslateResult(notify: String, message: android.os.Message): Boolean {
            val obj = message.obj
            if (obj != null) {
                val newString = Gson().toJson(obj.toString())
                val notifyString = Gson().toJson(notify)
                if (webView != null) {
                    webView!!.loadUrl("javascript:handleTranslate($newString,$notifyString)")
                }
            }
            return false
        }
    }

    /**
     * Loads the bundled viewer page first; the real PDF URL is handed over in onPageFinished
     * through getpdf, once the viewer's script exists.
     */
    private fun loadPdf(pdfUrl: String) {
        this.pdfPending = true
        this.pdfUrl = pdfUrl
        webView?.loadUrl("file:///android_asset/pdf/pdf.html")
    }

    /**
     * Builds a fresh WebView that fills webLayout. bindData removes and destroys the previous one
     * before calling this, so only one is attached at a time.
     */
    private fun setupWebView() {
        webView = WebView(requireContext())

        // 设置 WebView 的布局参数
        val linearLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView?.setLayoutParams(linearLayoutParams)// 将 WebView 添加到父容器中

        binding?.webLayout?.addView(webView)

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        if (!url.startsWith("http")) {
            url = "http://$url"
        }
        url = WebUrlUtils.localizeUrl(baseActivity, url)

        // LinkedHashMap keeps the insertion order of the parameters handed to signing.
        // deviceType=1 is added only when absent, uuid only when absent and a user is logged in,
        // and useNewVersion=1 always.
        val webParam: MutableMap<String, String> = LinkedHashMap()
        if (!url.contains("deviceType=")) {
            webParam["deviceType"] = "1"
        }
        if (!url.contains("uuid=") && UserInfoDao.getInstance().hasUser()) {
            webParam["uuid"] = UserInfoDao.getInstance().getUser().userId
        }
        webParam["useNewVersion"] = "1"
        val signParams = ErrorHandler.getSignedParams(baseActivity, webParam)
        url = UrlUtils2.mergeParams(url, signParams)

        val settings: WebSettings = webView!!.getSettings()
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        settings.setUseWideViewPort(true) //将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.setLoadWithOverviewMode(false)
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all mixed content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        settings.setAllowUniversalAccessFromFileURLs(true)

        webView?.apply {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            settings.setDefaultTextEncodingName("UTF-8")
            // Each name gets its own Plus instance, so page script can call either window.plus or
            // window.inject. WebView calls these methods off the main thread, which is why Plus
            // forwards UI work to handler or runOnUiThread.
            addJavascriptInterface(Plus(), "plus")
            addJavascriptInterface(Plus(), "inject")
            settings.setJavaScriptEnabled(true)
            settings.setJavaScriptCanOpenWindowsAutomatically(true) // 支持通过JS打开新窗口
            settings.setDomStorageEnabled(true)
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND)

            setWebChromeClient(object : WebChromeClient() {

                // Remember the fullscreen view, the layout it replaced and the callback, so
                // onHideCustomView can undo the swap.
                var customView: View? = null
                var originalView: View? = null
                var callback: CustomViewCallback? = null

                // Takes webLayout out of its parent and puts the page's fullscreen view in the
                // same parent.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    // 隐藏当前view
                    val parent: ViewGroup = binding?.webLayout?.parent as ViewGroup
                    parent.removeView(binding?.webLayout)
                    parent.addView(view)
                    this.customView = view
                    this.originalView = binding?.webLayout
                    this.callback = callback


                }

                // Notifies the callback once and clears it, then puts originalView back into the
                // parent that holds the fullscreen view.
                override fun onHideCustomView() {
                    if (callback != null) {
                        callback?.onCustomViewHidden()
                        callback = null
                    }
                    if (customView != null) {
                        val parent: ViewGroup = customView!!.parent as ViewGroup
                        parent.removeView(customView)
                        parent.addView(originalView)
                    }
                }

                // Below 100 the dimmed loading dialog is shown only if none is showing and the
                // fragment still has a context, since getString needs one. At 100 it is dismissed.
                // For example, 30 shows it, 60 is skipped because it is showing, and 100 hides it.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    baseActivity?.let {
                        if (newProgress < 100 && !it.isLoadingShowing) {
                            if (this@PersonalBountyFragment.context != null) {
                                baseActivity?.showLoadingWithDim(getString(R.string.s19_3), 0f)
                                val progressBar: Dialog? = it.loadingDialog
                                progressBar?.setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
                                    onDialogDismiss(
                                        dialog
                                    )
                                })
                            }
                        }
                        if (newProgress == 100) {
                            LogUtil2.logError(logTag, "newProgress == 100")
                            it.dismissLoading2()
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                }

                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    return super.onJsAlert(view, url, message, result)
                }

                private fun onDialogDismiss(dialog: DialogInterface) {}
            })

            setWebViewClient(object : SslWarningWebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // The interceptor gets the first chance at each request; a null response falls
                    // through to default loading.
                    val response = WebResourceInterceptor.intercept(view, request)
                    return response ?: super.shouldInterceptRequest(view, request)
                }

                // Returning true stops the WebView from loading the URL. Each special branch
                // returns true whether or not its intent started, and empty URLs are blocked
                // outright.
                override fun shouldOverrideUrlLoading(view: WebView, htmlurl: String): Boolean {
                    if (StringUtils2.isEmpty(htmlurl)) {
                        return true
                    }
                    LogUtil2.logError(logTag, "shouldOverrideUrlLoading html_url:$htmlurl")

                    // The number is passed through StringUtils2.replaceAll with "-" and "" and
                    // opened with ACTION_DIAL, which opens the dialer with the number filled in
                    // but does not place the call.
                    if (htmlurl.trim { it <= ' ' }.startsWith("tel:")) {
                        var finalTel = htmlurl.replace("tel:", "")
                        try {
                            finalTel = StringUtils2.replaceAll(finalTel, "-", "")
                            val intent = Intent(
                                "android.intent.action.DIAL", Uri.parse("tel:$finalTel")
                            ) // 直接进入拨号界面，且直接把电话装载进去
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    if (htmlurl.startsWith("mqqwpa://")) {
                        try {
                            val intent = Intent(
                                "android.intent.action.VIEW", Uri.parse(
                                    htmlurl
                                )
                            )
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    if (htmlurl.startsWith("bkfxgo://") || htmlurl.startsWith(
                            "bkfxgo://"
                        ) || htmlurl.startsWith("bkfxgo://")
                    ) {
                        try {
                            var openSchemeUrl = htmlurl
                            LogUtil2.debug(logTag, "监听html5的跳转协议url:$openSchemeUrl")
                            if (openSchemeUrl.contains("bkfxgo://trade?bubble=1")) {
                                openSchemeUrl = "$openSchemeUrl&tradeFirstGuide=2"
                            }
                            SchemeRouter.openScheme(baseActivity, openSchemeUrl)

                            // The intent is parsed again only to read its extras; a null result
                            // ends handling after openScheme has already run.
                            val intent: Intent?
                            intent =
                                SchemeRouter.parseSchemeIntent(baseActivity, openSchemeUrl)

                            if (intent == null) {
                                return true
                            }

                            if ("trade" == SchemeRouter.getSchemePath(
                                    baseActivity, openSchemeUrl
                                )
                            ) {
                            }
                            LogUtil2.debug(logTag, "当前web的跳转协议url:$openSchemeUrl")

                            // A non-empty useStatus extra closes the host, except when the host is
                            // MainActivity.
                            val useStatus = intent.getStringExtra("useStatus")
                            if (StringUtils2.isNotEmpty(useStatus) && baseActivity !is MainActivity) {
                                baseActivity!!.finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    // The payment URL is handed to ACTION_VIEW; when no app can take it,
                    // startActivity throws and a toast is shown instead.
                    if (htmlurl.startsWith("weixin://wap/pay?")) {
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val uri =
                                Uri.parse(htmlurl)
                            intent.setData(uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showCusToast("您还没有安装微信")
                        }
                        return true
                    }
                    // Any URL containing .pdf opens in WebActivity rather than in this WebView.
                    if (htmlurl.endsWith(".pdf") || htmlurl.contains(".pdf")) {
                        WebActivity.startWithUrl(baseActivity, null, htmlurl)
                        return true
                    }
                    try {
                        // Any other non-http(s) scheme goes to ACTION_VIEW and closes a host that
                        // is not MainActivity. If startActivity throws, the URL falls through to
                        // the superclass.
                        if (!htmlurl.startsWith("http:") && !htmlurl.startsWith("https:")) {
                            val intent = Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(htmlurl)
                            )
                            startActivity(intent)
                            if (baseActivity !is MainActivity) {
                                baseActivity!!.finish()
                            }
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return super.shouldOverrideUrlLoading(view, htmlurl)
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    LogUtil2.error(logTag, "onReceivedError")
                }

                override fun onPageStarted(view: WebView?, urlb: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, urlb, favicon)
                    LogUtil2.error(logTag, "onPageStarted")
                }

                override fun onPageFinished(view: WebView?, urlb: String?) {
                    super.onPageFinished(view, urlb)
                    LogUtil2.error(logTag, "onPageFinished")
                    // When pdfUrl is null, the string "null" is JSON-quoted and passed, so getpdf
                    // receives "null" as text.
                    if (pdfPending) {
                        pdfPending = false
                        this@apply.loadUrl("javascript:getpdf(" + Gson().toJson(pdfUrl ?: "null") + ", false)")
                    }
                }
            })
        }
    }

    /**
     * Ignored unless the fragment is added and not detached. Each call rebuilds the WebView, so
     * the previous page and its history are discarded. When dataValue is null, the new WebView is
     * configured but nothing is loaded.
     */
    fun bindData(dataValue: BountyIndex?) {
        LogUtil2.error(logTag, "setDataValue=== " + Gson().toJson(dataValue))
        if (this.isDetached || !this.isAdded) {
            return
        }

        if (webView != null) {
            binding?.webLayout?.removeView(webView)
            webView?.destroy()
        }
        setupWebView()
        initWebSettings()

        if (dataValue != null) {
            // A null specialWelfareId logs no event; a blank one logs show_default_im and any
            // other value logs show_open_im.
            if (dataValue.specialWelfareId != null) {
                if (dataValue.specialWelfareId!!.isNotBlank()) {
                    AnalyticsUtils.logEvent2(activity, "show_open_im")
                } else {
                    AnalyticsUtils.logEvent2(activity, "show_default_im")
                }
            }
            val webParam: MutableMap<String, String> = HashMap()
            // theme is 1 in night mode and 0 otherwise. It is signed the same way as in
            // observeData and merged into specialWelfareUrl.
            if (NightModeHelper.isNightModeActive(baseActivity)) {
                webParam["theme"] = "1"
            } else {
                webParam["theme"] = "0"
            }

            val signParams = ErrorHandler.getSignedParams(baseActivity, webParam)

            val wurl = UrlUtils2.mergeParams(dataValue.specialWelfareUrl, signParams)

            LogUtil2.error(logTag, "加载网页开始!!!!!")
            webView?.loadUrl(wurl)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The as BaseActivity? cast throws if the host is some other activity type.
        baseActivity = this.activity as BaseActivity?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PersonalBountyBinding.inflate(layoutInflater, container, false)
        // The observer gets the activity's result registry but follows this fragment's lifecycle.
        imageObserver = ImageOnlyLifeObs(activity?.activityResultRegistry)
        lifecycle.addObserver(imageObserver!!)
        return binding?.root
    }

    /**
     * The WebView is removed and destroyed before super, and webView is nulled, so later handler
     * callbacks that null-check it skip it. binding is cleared last.
     */
    override fun onDestroyView() {
        webView?.let {
            binding?.webLayout?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupWebView must come before initWebSettings, which dereferences webView. observeData
        // comes after, so data arriving later finds a configured view.
        setupWebView()
        initWebSettings()
        observeData()
        LogUtil2.error(logTag, "onViewCreated===")
        // The host is cast to WaitClaimedBountyActivity and told the fragment is ready; the cast
        // throws for any other host.
        baseActivity?.let {
            (it as WaitClaimedBountyActivity).onBountyFragmentReady()
        }
    }

    private fun reloadPage() {
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop after onDestroyView. Unlike bindData, this loads
     * into the existing WebView without rebuilding it. Failed responses and null data do nothing.
     */
    private fun observeData() {
        viewModel.indexLiveData.observe(
            viewLifecycleOwner
        ) { dataValue ->
            LogUtil2.error(logTag, "接口响应成功!!!!")
            if (dataValue.isSuccess) {
                if (dataValue.data != null) {

                    val webParam: MutableMap<String, String> = HashMap()
                    if (NightModeHelper.isNightModeActive(baseActivity)) {
                        webParam["theme"] = "1"
                    } else {
                        webParam["theme"] = "0"
                    }

                    val signParams = ErrorHandler.getSignedParams(baseActivity, webParam)

                    val wurl = UrlUtils2.mergeParams(dataValue.data!!.specialWelfareUrl, signParams)
                    LogUtil2.error(logTag, "加载网页开始!!!!!")
                    webView?.loadUrl(wurl)
                }
            }
        }
    }

    /**
     * Clicks are only passed to ClickTracker; no view behaviour is attached here.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
    }

    inner class Plus {
        @JavascriptInterface
        fun share(
            pageType: Int,
            bgScope: Long,
            imgUrl: String?,
            title: String?,
            sign: String?,
            content: String?,
            shareNo: String?,
            af_c: String?,
            af_adset: String?
        ) {
            // bgScope is turned into a string, e.g. 5 becomes "5". Both the fragment's page type
            // and the JS page type are passed, and the share event type is fixed to
            // PageType.OTHER.
            LogUtil2.error(logTag, "test share")
            val shareObject =
                WebShareObj(content, title, sign, shareNo, this@PersonalBountyFragment.pageType, "" + bgScope, imgUrl, pageType)
            shareObject.shareEventType = PageType.OTHER.type
            shareObject.af_c = af_c
            shareObject.af_adset = af_adset
            ShareHelper2.showShareDialog(activity as BaseActivity?, shareObject)
        }

        @JavascriptInterface
        fun emit(type: String, params: String) {
            // Hops to the UI thread. There, a finish request is dropped when the host is
            // MainActivity; every other type goes to JsBridge with an empty final argument.
            LogUtil2.error(logTag, "type====$type")
            LogUtil2.error(logTag, "params====$params")
            baseActivity?.runOnUiThread { emitOnUi(type, this@PersonalBountyFragment, params) }
        }

        private fun emitOnUi(type: String, fragment: PersonalBountyFragment, params: String) {
            if ("finish" == type && fragment.baseActivity is MainActivity) {
                return
            }
            JsBridge.handleJsCall(fragment.activity as BaseActivity?, fragment.webView, type, params, "")
        }

        @JavascriptInterface
        fun finish() {
            // Posts what=3, so finishing happens on the handler's thread with the MainActivity
            // check applied.
            val message = Message.obtain()
            message.what = 3
            handler.sendMessage(message)
        }

        @JavascriptInterface
        fun chatRoomFastReply(place: String?, content: String?) {
            // hideReplay is run only when both place and content are non-empty; the values
            // themselves are not passed to the page.
            if (StringUtils2.isNotEmpty(place) && StringUtils2.isNotEmpty(content)) {
                val activity = baseActivity
                activity?.runOnUiThread { webView?.loadUrl("javascript:hideReplay()") }
            }
        }

        @JavascriptInterface
        fun injectUrl(targetUrl: String?) {
            // Posts what=2 with the URL as msg.obj, which the handler casts to String before
            // opening WebActivity.
            val message = Message.obtain()
            message.what = 2
            message.obj = targetUrl
            handler.sendMessage(message)
        }

        @JavascriptInterface
        fun isShowTitle(isShowKey: Boolean) {
        }

        @JavascriptInterface
        fun setTitle(title: String?) {
        }

        @JavascriptInterface
        fun openGallery() {
            // Posts what=0, which the handler routes to reloadPage.
            val message = Message.obtain()
            message.what = 0
            handler.sendMessage(message)
        }

        @JavascriptInterface
        fun imageSave(imgUrl: String?, save: String?) {
            // The save argument is not forwarded; the viewer is always started with false.
            ImageViewAttachActivity.start(activity, imgUrl, false)
        }

        @JavascriptInterface
        fun showCreditLottie(lottie: String?, lottie_id: String?, success: String?) {
            // When lottie is empty the dialog is only constructed; otherwise showDialog is called
            // on it.
            if (StringUtils2.isEmpty(lottie)) {
                ReceiveCreditDialog(baseActivity, lottie, lottie_id, success)
            } else {
                ReceiveCreditDialog(baseActivity, lottie, lottie_id, success).showDialog()
            }
        }

        @JavascriptInterface
        fun translate(key: String, notify: String) {
            // An empty key is dropped. Otherwise key and notify are packed in that order for the
            // what=7 branch.
            if (StringUtils2.isEmpty(key)) {
                return
            }

            val message = Message.obtain()
            message.what = 7
            message.obj = arrayOf(key, notify)
            handler.sendMessage(message)
        }

        @JavascriptInterface
        fun showLoading() {
            // obtainMessage(5).sendToTarget queues the same kind of message as Message.obtain plus
            // sendMessage.
            handler.obtainMessage(5).sendToTarget()
        }

        @JavascriptInterface
        fun dismissLoading() {
            handler.obtainMessage(6).sendToTarget()
        }

        @JavascriptInterface
        fun getNativeTk() {
            // Posts what=4, which runs DialogUtils.checkLoginToken with a ResultCallback.
            handler.obtainMessage(4).sendToTarget()
        }
    }

    /**
     * A nested class that holds a direct reference to the fragment. A confirmed dialog sets
     * refreshRequested, and a cancel changes nothing.
     */
    class ResultCallback(private val fragment: PersonalBountyFragment) : DialogUtils.ConfirmCallback {

        override fun onConfirm(data: Any) {
            fragment.refreshRequested = true
        }

        override fun onCancel() {}

    }
}
