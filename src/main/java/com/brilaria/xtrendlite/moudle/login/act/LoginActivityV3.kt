/*
 * Hosts the register and login screens as two tabs over one fragment container, with a web banner
 * taken from the startup config above them. onCreate inflates the binding first, then initView
 * wires the tabs and banner, initData picks the starting tab from the intent, and the IP and
 * banner observers are attached before their fetches start. loginType records the current tab;
 * onClick, exitToHome and the UserResponseHolder event handler all read it. EventBus is registered
 * in onCreate and unregistered in onDestroy, and that registration is what delivers the SyncEvent
 * and UserResponseHolder events.
 */
package com.brilaria.xtrendlite.moudle.login.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.event.SyncEvent
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager
import com.brilaria.xtrendlite.moudle.login.vm.LoginViewModel
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils
import com.brilaria.xtrendlite.moudle.welfare.fragment.RecommendWelfareFragment
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.trade.entity.UserInfo
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.binding.LoginV3Binding
import de.greenrobot.event.EventBus
import app.login.event.UserResponseHolder
import kotlin.jvm.internal.Ref
import app.model2.RegGiftBannerObj
import app.theme.NightModeHelper
import util.url.UrlUtils2

class LoginActivityV3 : BaseLoginActivity(),View.OnClickListener{
    private val tag:String = "LoginActivityV3"
    /**
     * Both fragments stay null until the first showLoginType call creates them, and are then
     * reused for the life of the activity.
     */
    var registerFragment: RegisterFragment? = null
    var loginFragment: LoginFragment? = null
    /**
     * Rebuilt on every showLoginType call with the same two fragments; switchFragment hides every
     * added member of it except the one being shown.
     */
    var fragments: MutableList<Fragment> = java.util.ArrayList()
    val viewModel: LoginViewModel by lazy { ViewModelProviders.of(this).get(
        LoginViewModel::class.java) }
    //0 注册   1 登录
    var loginType = NO_LOGIN_TAG
    private var context:Context = this@LoginActivityV3
    var countDownTimer: CountDownTimer? = null
    /**
     * 120000 ms is two minutes; startTipTimer counts it down in 1000 ms ticks.
     */
    val timeoutMillis: Long = 120000L
    /**
     * Set only on a successful response with non-null data, so a failed fetch keeps the earlier
     * value.
     */
    var loginData:RegGiftBannerObj? = null
    private var binding: LoginV3Binding? = null
    private var errorMsg:String? = null
    /**
     * The binding must exist before initView, initData and the keyboard listener run, because they
     * reach every view through binding?. and would silently do nothing while it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginV3Binding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root,true)
        initView()
        initData()
        setupKeyboardListener()
        //获取ip
        viewModel.ipInfo.observe(this) { response ->
            if(response.isSuccess){
                // Both flags are saved as strings and may be null when response.data is null; the
                // email flag is also passed to the register fragment if it exists yet.
                SpUtils.putString(this,"login_register_is_phone", response.data?.isHideEmailRegist)
                SpUtils.putString(this,"is_show_trade_create_dialog", response.data?.isGiveRegVoucher)
                //根据ip判断是否显示email注册
                registerFragment?.handleRegisterPhone(response.data?.isHideEmailRegist)
            }
        }
        //banner
        viewModel.bannerInfo.observe(this, Observer { response ->
            if(response.isSuccess && response.data!=null){
                loginData = response.data
            }
        })
        viewModel.fetchIpInfo()
        viewModel.fetchBannerInfo()
        //有了startup信息 更新通道信息
        checkStartupIntent()
        // The check keeps register from being called a second time for the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        errorMsg = intent.getStringExtra("error_msg")
        if(StringUtils2.isNotEmpty(errorMsg)){
            // The message comes from the "error_msg" extra and is shown only when non-empty, for
            // 3000.
            DialogUtils.showToastDialog(context,errorMsg,3000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from touching the tip view after the activity is gone.
        if(countDownTimer!=null){
            countDownTimer?.cancel()
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Any SyncEvent reloads the banner, since it is built from the current startup config.
     */
    fun onEventMainThread(syncEvent:SyncEvent?){
        refreshBanner()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            // Skip is GONE when closing is not allowed, and then the back key is consumed; for
            // example, when registerAllowClose() is false, back does nothing on this screen.
            val isClose = binding?.tvSkip?.visibility == View.GONE
            if(isClose){
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs from onCreate and again from onNewIntent; a missing "loginTAG" extra gives NO_LOGIN_TAG
     * and so opens the register tab.
     */
    private fun initData() {
        val loginTAG = (intent.getIntExtra("loginTAG", NO_LOGIN_TAG))
        if(NO_LOGIN_TAG != loginTAG){
            showLoginType(loginTAG)
        }else{
            showLoginType(TYPE_REGISTER)
        }

        //是否来自新手学堂进入的
        val formNoviceSchool = intent.getStringExtra("formNoviceSchool")?:""
        val newsUrl = intent.getStringExtra("url")?:""
        // The tip appears only when both the "formNoviceSchool" and "url" extras are non-empty.
        if(!StringUtils2.isEmpty(formNoviceSchool) && !StringUtils2.isEmpty(newsUrl)){
            binding?.llNoviceSchoolTip?.visibility = View.VISIBLE//如果是需要开启则显示tip，然后倒计时拖拽关闭
            startTipTimer()
            // A mutable holder lets the touch lambda keep the ACTION_DOWN time across the separate
            // events it handles.
            val noviceSchoolTipDownTime = Ref.LongRef()
            binding?.llNoviceSchoolTip?.setOnTouchListener { v, event ->
                val dy = event.y.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        noviceSchoolTipDownTime.element = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 移动控件
                        val layoutParams: RelativeLayout.LayoutParams = v.layoutParams as RelativeLayout.LayoutParams
                        val status = dy+0
                        //最大limit不要超过屏幕限制
                        val maxTopLimit = ScreenUtil.getDisplayHeight()-resources.getDimension(R.dimen.margin_60dp)-v.top
                        layoutParams.topMargin = if(status > maxTopLimit){
                            v.top + maxTopLimit.toInt()
                        }else{
                            v.top + status
                        }
                        v.layoutParams = layoutParams
                    }
                    MotionEvent.ACTION_UP -> {
                        // A release within 100 ms of the press counts as a tap; slower releases
                        // only end the drag and leave the tip where it was moved.
                        if((System.currentTimeMillis() - noviceSchoolTipDownTime.element) < 100){
                            //click to novice school page
                            finish()
                            binding?.llNoviceSchoolTip?.visibility =View.GONE
                            countDownTimer?.cancel()
                        }
                    }
                }
                // Returning true consumes every touch on the tip, so no other click handling sees
                // it.
                true
            }
        }
        // Runs on every initData call, so also each time a new intent arrives.
        CompetitorUploadManager.getInstance().uploadCompetitors()
    }

    private fun initView(){
        refreshBanner()
        // Skip is shown only when closing is allowed and isNotVisitorMode() is false; the tv_skip
        // branch of onClick repeats the second test.
        binding?.tvSkip?.visibility = if(ModuleSwitch.registerAllowClose() && !ModuleSwitch.isNotVisitorMode()) View.VISIBLE else View.GONE
        binding?.rbLoginSignup?.setOnClickListener(this)
        binding?.rbLoginLogin?.setOnClickListener(this)
        binding?.tvSkip?.setOnClickListener(this)
        binding?.webview1?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Every click is tracked before it is dispatched.
        ClickTracker.trackClick(v)
        when (v.id) {
            R.id.rb_login_signup -> {
                //notify
                clearErrorInfo()
                showLoginType(TYPE_REGISTER)
            }
            R.id.rb_login_login -> {
                //notify
                clearErrorInfo()
                showLoginType(TYPE_LOGIN)
            }
            R.id.tv_skip -> {//go to home page
                if(ModuleSwitch.isNotVisitorMode()){
                    return
                }
                if( loginType == TYPE_LOGIN){//如果是从登录页面点击的就关闭登录页面
                    AnalyticsUtils.logEvent2(this,"click_skip_login")
                }else if( loginType == TYPE_REGISTER){//如果是从注册页面点击的就关闭注册页面
                    AnalyticsUtils.logEvent2(this,"click_skip_register")
                }
                // Cleared before leaving; exitToHome may still stop the exit with the retain
                // dialog.
                SpUtils.putBoolean(this, "keyDialogNovicePackV3", false)
                exitToHome()
            }
            R.id.ll_novice_school_tip -> {//go to novice school page
                exitToHome()
            }
            R.id.webview1 -> {
                LogUtil2.error(tag,"点击到webView了 !!!!")
                AnalyticsUtils.logEvent2(this,"click_banner_about_xtrend")
            }
        }
    }
    //清空错误信息展示
    fun clearErrorInfo() {
        // Overwrites the "errorInfo" extra that the showLoginWithError and showRegisterWithError
        // methods set, using an empty string instead of removing it.
        intent.putExtra("errorInfo","")
    }

    private fun setupKeyboardListener() {
        val activityRootView = findViewById<View>(android.R.id.content) as FrameLayout
        val scrollHeight = KDisplayUtil.dip2px(this, 170f)
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            activityRootView.getWindowVisibleDisplayFrame(r)
            // The hidden height is the root height minus the bottom of the visible frame. For
            // example, root 2400 and visible bottom 1500 give 900, above 100dp (300 px at density
            // 3), so the scroll view moves down 170dp. This runs on every layout pass.
            val heightDiff: Int = activityRootView.getRootView().getHeight() - r.bottom
            if (heightDiff > KDisplayUtil.dip2px(applicationContext, 100f)) { // if more than 100 pixels, its probably a keyboard...
                //设置SCrollView滚动到底部
                binding?.svLogin?.smoothScrollTo(0, scrollHeight)
            } else {
                binding?.svLogin?.smoothScrollTo(0, 0)
            }
        }
    }

    //是否挽留老用户注册
    private fun showRegisterRetainDialog(){
        StartupConfigManager.getInstanceForContext(applicationContext).startupConfig
        val title = resources.getString(R.string.s1_157)
        val desc = resources.getString(R.string.s1_158)
        val rightBtnTxt = resources.getString(R.string.s1_23)
        AnalyticsUtils.logEvent2(this,"show_register_retain_dialog")
        // The first button only dismisses and records "retain_register_dialog" as the register
        // source, so the user stays here. The second calls super.exitToHome() directly, skipping
        // this class's override so the dialog is not shown again.
        DialogHelper.showNightDualButtonDialog(this,title,desc,rightBtnTxt,{ dialog, _ ->
            dialog.dismiss()
            AnalyticsUtils.logEvent2(this,"click_register_retain_dialog")
            SpUtils.putString(this, "key_register_source", "retain_register_dialog")
        },{
                dialog, _ ->
            dialog.dismiss()
            AnalyticsUtils.logEvent2(this,"click_abandon_retain_dialog")
            super.exitToHome()
        })
    }

    private fun checkStartupIntent(){
        val isStartup = intent.getBooleanExtra("isStartup",false)
        if(isStartup){
            // Only an intent with "isStartup" true resets the channel code; otherwise the code is
            // left as it is.
            StartupConfigManager.getInstance().channelCode = "normal"
        }
    }

    /**
     * 刷新Banner
     */
    private fun refreshBanner(){
        val startupConfig:StartupConfigObj? = StartupConfigManager.getInstanceForContext(context).startupConfig
        // The banner is shown only when the startup config exists and has a non-empty
        // appH5RegBanner; in every other case the WebView is hidden.
        if(startupConfig != null && StringUtils2.isNotEmpty(startupConfig.appH5RegBanner)){
            var param = mutableMapOf<String,String?>()
            // The signed parameters get a theme entry, "1" in night mode and "0" otherwise, before
            // they are appended to the URL and localized.
            param = ErrorHandler.getSignedParams(this@LoginActivityV3,param)
            if(NightModeHelper.isNightModeActive(baseContext)){
                param["theme"]="1"
            }else{
                param["theme"]="0"
            }
            val bannerUrl = WebUrlUtils.localizeUrl(this@LoginActivityV3,UrlUtils2.appendParams(startupConfig.appH5RegBanner,param))
            LogUtil2.debug(tag,"登录banner url:$bannerUrl")
            binding?.webview1?.visibility = View.VISIBLE
            binding?.webview1?.isVerticalScrollBarEnabled = false
            // Every refresh reconfigures the WebView and loads the URL again.
            binding?.webview1?.let { setupWebView(it,bannerUrl) }
            return
        }
        binding?.webview1?.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView, url: String) {
        // Consuming long clicks keeps the page's long-press handling from running.
        webView.setOnLongClickListener(LoginActivityV3.DisableLongClickListener())
        webView.webChromeClient = WebChromeClient()
        val webSettings: WebSettings = webView.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The "inject" object is added before the page loads, so page scripts can call inject.emit
        // as soon as they run.
        webView.addJavascriptInterface(BannerJsInterface(), "inject")
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // The client keeps the banner URL so it can test whether links stay on the same origin.
        webView.webViewClient = LoginActivityV3.LoginWebViewClient(webView, this@LoginActivityV3, url)
        webView.loadUrl(url)
    }

    private class LoginWebViewClient(private val webView: WebView, private val activity: LoginActivityV3, private val pageUrl: String) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The WebView's parent must give it LinearLayout params or this cast throws. Setting
            // the same params again requests a new layout, and the minimum height is set to the
            // screen height.
            val layoutParams = webView.layoutParams as LinearLayout.LayoutParams
            webView.layoutParams = layoutParams
            webView.minimumHeight = ListUtils.getScreenHeight(activity)
            LanguageUtils2.refreshLanguage(activity.baseContext)
        }

        override fun shouldInterceptRequest(
            view: WebView?, request: WebResourceRequest?
        ): WebResourceResponse? {
            // A non-null interceptor response is used; a null one or any thrown exception falls
            // back to the default loading.
            return try {
                WebResourceInterceptor.intercept(view, request)
                    ?: super.shouldInterceptRequest(view, request)
            } catch (e: Exception) {
                e.printStackTrace()
                super.shouldInterceptRequest(view, request)
            }
        }

        /**
         * A null url throws at the !! below.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // URLs with this custom scheme go to SchemeRouter, and returning true keeps the
            // WebView from loading them. Pages of other sites open in their own web page, away
            // from the banner's bridge.
            return if (url!!.startsWith("bkfxgo://")
                || url.startsWith("bkfxgo://")
                || url.startsWith("bkfxgo://")) {
                SchemeRouter.handleScheme(this.activity, url, null)
                true
            } else if ((url.startsWith("http:") || url.startsWith("https:")) && !RecommendWelfareFragment.isSameOrigin(pageUrl, url)) {
                WebActivity.startWithUrl(activity, null, url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Fragments are tagged with their class name, so at most one of each class is added through
     * this method; the other fragments of the list are hidden.
     */
    fun switchFragment(fragment: Fragment){
        // The class name is the fragment's tag, so the lookup below finds an earlier instance of
        // the same class.
        val name = fragment.javaClass.name
        LogUtil2.debug(tag,"切换的 fragment :$name")
        val transaction = supportFragmentManager.beginTransaction()
        for (other in fragments) {
            if (other !== fragment && other.isAdded) transaction.hide(other)
        }
        // A fragment already added under this tag is shown again; otherwise this one is added to
        // the container.
        val showFragment = supportFragmentManager.findFragmentByTag(name)
        try {
            if (showFragment != null && showFragment.isAdded) transaction.show(showFragment)
            else transaction.add(R.id.id_fragment_layout, fragment, name)
            // While the activity is finishing, the commit allows state loss. An
            // IllegalStateException is caught and printed, and the switch does not happen.
            if (!isFinishing) {
                transaction.commit()
            }else{
                transaction.commitAllowingStateLoss()
            }
        }
        catch (e:IllegalStateException) {
            e.printStackTrace();
        }
    }

    fun startTipTimer() {
        // Cancelling first means only one countdown drives the tip at a time.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownTimer = object : CountDownTimer(timeoutMillis, 1000) {
            override fun onTick(l: Long) {
            }
            // After the full 120 seconds, the tip is hidden whether or not it was dragged.
            override fun onFinish() {
                binding?.llNoviceSchoolTip?.visibility = View.GONE
            }
        }
        countDownTimer?.start()
    }


    override fun exitToHome() {
        val registerFragment =
            supportFragmentManager.findFragmentByTag(RegisterFragment::class.java.name)
        // switchFragment only hides fragments, so RegisterFragment stays added after the user
        // moves to the login tab. When userExistWelfare() is true, exiting from either tab
        // therefore shows the retain dialog.
        if (registerFragment != null && ModuleSwitch.userExistWelfare()) {
            if (registerFragment.isAdded) {
                showRegisterRetainDialog()
                return
            }
        }
        super.exitToHome()
    }

    private class DisableLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // Returning true marks the long click as handled.
            return true
        }
    }

    /**
     * Page scripts call emit on a WebView thread rather than the UI thread, so the call is passed
     * on through runOnUiThread; context is this activity, which makes the BaseActivity cast hold.
     */
    inner class BannerJsInterface {
        @JavascriptInterface
        fun emit(type: String, params: String) {
            LogUtil2.error(tag, "type====" + type + " = params====" + params)
            runOnUiThread {
                com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge.handleJsCall(context as BaseActivity, binding?.webview1, type, params, "")
            }
        }
    }

    //set selected tab style
    fun applySelectedTabStyle(tab: TextView?){
        // The selected tab gets the dark text colour, bold type and the underline drawable at its
        // bottom; the unselected style below mirrors this with the muted colour, plain type and
        // the other drawable.
        tab?.let { tabV1 ->
            tabV1.setTextColor(ContextCompat.getColor(this,R.color.color_252C58_or_F2F4F7))
            tabV1.typeface = Typeface.DEFAULT_BOLD
            val drawable = resources.getDrawable(R.drawable.login_bg_up_in)
            tabV1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,drawable)
        }
    }

    //set not selected tab style
    fun applyUnselectedTabStyle(tab:TextView?){
        tab?.let { tabV1 ->
            tabV1.setTextColor(ContextCompat.getColor(this,R.color.color_9096BB_or_F2F4F7))
            tabV1.typeface = Typeface.DEFAULT
            val drawable = resources.getDrawable(R.drawable.login_bg_up_in_not)
            tabV1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,drawable)
        }
    }

    /**
     * The two fragments are made on the first call and kept. Only TYPE_REGISTER and TYPE_LOGIN
     * change the tabs; other values just set loginType.
     */
    fun showLoginType(loginTag : Int){
        registerFragment = registerFragment ?: RegisterFragment()
        loginFragment = loginFragment ?: LoginFragment()
        // The list always ends up as register then login, whatever it held before.
        fragments.clear()
        fragments.add(registerFragment!!)
        fragments.add(loginFragment!!)
        loginType = loginTag
        when(loginTag){
            TYPE_REGISTER -> {//注册
                binding?.rbLoginSignup?.let{ applySelectedTabStyle(it) }
                binding?.rbLoginLogin?.let { applyUnselectedTabStyle(it) }
                registerFragment?.let { switchFragment(it) }
                // On the register tab, both secondary titles are hidden.
                binding?.tvLoginT1?.text = getString(R.string.s1_110)
                StartupConfigManager.getInstance().startupConfig
                binding?.tvLoginT3?.visibility = View.GONE
                binding?.tvLoginT2?.visibility = View.GONE
            }
            TYPE_LOGIN -> {//登录
                binding?.rbLoginLogin?.let { applySelectedTabStyle(it) }
                binding?.rbLoginSignup?.let { applyUnselectedTabStyle(it) }
                loginFragment?.let { switchFragment(it) }
                binding?.tvLoginT1?.text = getString(R.string.s1_137)
                // The text of tvLoginT2 is set, but the view is hidden on this tab as well.
                binding?.tvLoginT2?.text = getString(R.string.s6_145)
                binding?.tvLoginT3?.visibility = View.GONE
                binding?.tvLoginT2?.visibility = View.GONE
            }
        }
    }

    //显示登录/注册页面出错展示
    fun showLoginWithError(type:Int,phone:String,errorInfo:String){
        // "type" is always written; "phone" and "errorInfo" are written only when non-empty, so
        // earlier values stay in the intent otherwise.
        intent.putExtra("type", type)
        if(!StringUtils2.isEmpty(phone)){
            intent.putExtra("phone", phone)
        }
        if(!StringUtils2.isEmpty(errorInfo)){
            intent.putExtra("errorInfo", errorInfo)
        }
        showLoginType(TYPE_LOGIN)
    }
    //显示登录/注册页面出错展示
    fun showRegisterWithError(type:Int,phone:String,errorInfo:String){
        intent.putExtra("type", type)
        if(!StringUtils2.isEmpty(phone)){
            intent.putExtra("phone", phone)
        }
        if(!StringUtils2.isEmpty(errorInfo)){
            intent.putExtra("errorInfo", errorInfo)
        }
        showLoginType(TYPE_REGISTER)
    }

    companion object{
        /**
         * TYPE_REGISTER and TYPE_DEFAULT share the value 0, and NO_LOGIN_TAG (-1) marks an intent
         * with no tab chosen.
         */
        const val TYPE_REGISTER = 0
        const val TYPE_LOGIN = 1
        const val TYPE_RESET = 2
        const val TYPE_BIND = 6
        const val TYPE_DEFAULT = 0
        const val NO_LOGIN_TAG = -1
        const val LOGIN_TAG_VALUE = 1
        private val SIMPLE_NAME = LoginActivityV3::class.java.simpleName
        fun getTag()= LoginActivityV3.Companion.SIMPLE_NAME
    }
    /**
     * Results go to every fragment in the manager, hidden ones included.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets initData read the new extras, so the tab, the novice tip and
        // the upload are all handled again.
        setIntent(intent)
        initData()
    }

    /**
     * Acts only when the response has data and the activity is still valid, and only for the login
     * or register tab.
     */
    fun onEventMainThread(event: UserResponseHolder?) {
        val response = event?.userResponse
        if(response?.data!=null && ActivityUtils2.isActivityValid(this@LoginActivityV3)){
            // The data is cast to UserInfo; data of any other type throws here.
            val userInfo:UserInfo = (response.data as UserInfo)
            // With no email, phone code or mobile number, the response goes straight to the
            // current tab's result through value on the main thread, with no device check.
            if(StringUtils2.isEmpty(userInfo.email)
                && StringUtils2.isEmpty(userInfo.telCode)
                && StringUtils2.isEmpty(userInfo.mobileNum)){
                when(loginType){
                    TYPE_LOGIN->{
                        loginFragment?.viewModel?.loginResult?.value = response
                    }
                    TYPE_REGISTER->{
                        registerFragment?.verifyViewModel?.registerResult?.value = response
                    }
                }
            }else{
                // Email takes precedence. When it is present, only the email is passed to
                // checkDeviceId and the phone fields are sent as null. Each callback posts the
                // response to the tab's result and returns false.
                val isEmailFlag = StringUtils2.isNotEmpty(userInfo.email)
                when(loginType){
                    TYPE_LOGIN->{
                        if(isEmailFlag){
                            loginFragment?.viewModel?.checkDeviceId(response,null, null, userInfo.email){
                                loginFragment?.viewModel?.loginResult?.postValue(response)
                                return@checkDeviceId false
                            }
                        }else{
                            loginFragment?.viewModel?.checkDeviceId(response,userInfo.telCode,userInfo.mobileNum, null){
                                loginFragment?.viewModel?.loginResult?.postValue(response)
                                return@checkDeviceId false
                            }
                        }
                    }
                    TYPE_REGISTER->{
                        if(isEmailFlag){
                            registerFragment?.loginViewModel?.checkDeviceId(response,null,null, userInfo.email){
                                registerFragment?.verifyViewModel?.registerResult?.postValue(response)
                                return@checkDeviceId false
                            }
                        }else{
                            registerFragment?.loginViewModel?.checkDeviceId(response,userInfo.telCode,userInfo.mobileNum, null){
                                registerFragment?.verifyViewModel?.registerResult?.postValue(response)
                                return@checkDeviceId false
                            }
                        }
                    }
                }
            }
        }
    }
}
