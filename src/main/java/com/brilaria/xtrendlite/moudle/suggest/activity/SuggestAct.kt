/*
 * Lists feedback categories loaded by SuggestVM and opens SuggestSubmitAct for the tapped one,
 * passing whether an email is bound and any remembered email. onCreate builds the list and adapter
 * before observeViewModel subscribes and starts loading, so each response has an adapter to fill.
 * For logged-in users it starts the bind flow, whose callbacks set emailBound or fall back to an
 * email saved under the user ID. Visitors get an email saved under a visitor key. The action bar's
 * right text opens history, or login for visitors.
 */
package com.brilaria.xtrendlite.moudle.suggest.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActSuggestNewBinding
import app.model3.BindRequest
import app.prefs.SpUtils
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.me.bind.utils.ThirdPartyStats
import com.brilaria.xtrendlite.moudle.suggest.adapter.SuggestTypeAdapter
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory
import com.brilaria.xtrendlite.moudle.suggest.utils.SuggestAnalytics
import com.brilaria.xtrendlite.moudle.suggest.vm.SuggestVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StatusBarUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.entity.UserInfo

class SuggestAct : BaseActivity(), View.OnClickListener {
    /**
     * Null until onCreate inflates it, which is why every access goes through ?.
     */
    var binding: ActSuggestNewBinding? = null
    /**
     * Created on first use in observeViewModel and scoped to this activity through
     * ViewModelProviders.
     */
    private val viewModel: SuggestVM by lazy {
        ViewModelProviders.of(this).get(SuggestVM::class.java)
    }
    var adapter: SuggestTypeAdapter? = null
    /**
     * email and emailBound are read when a category is tapped; if that happens before a bind
     * callback runs, the defaults null and false are passed on.
     */
    var email: String? = null
    var emailBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSuggestNewBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        StatusBarUtils.setupStatusBar(this)
        ListUtils.fitStatusBar(this, binding?.statusBarView)
        // initView must run before observeViewModel, because updateSuggestList writes into the
        // adapter that initView creates.
        initView()
        bindClickListeners()
        observeViewModel()
        SuggestAnalytics.trackHelpFebkWriteClick(MyApplication.instance)
        SuggestAnalytics.trackLevelPageShow(MyApplication.instance)
        ThirdPartyStats.trackClick(9997)
        if (TradeHelper.isLoggedIn(this)) {
            BindStartUtil
                .startBindAct(
                    BindRequest()
                        .setSourceType(BindRequest.SOURCE_SUGGEST)
                        .setInvokeCallBack(object : BindStartUtil.ContactWayCallback { override fun onResult(`object`: LimitContactWayObj) {
                            // Only results with isThird == 1 are handled here; for type "2", "3",
                            // "4" or "5" the activity finishes and the rest of onResult is
                            // skipped.
                            if (`object`.isThird == 1) {
                                val type = NumberUtils.valueOrDefault(`object`.type, "0")
                                if (type != null) {
                                    when (type) {
                                        "2" -> {
                                            finish()
                                            return
                                        }

                                        "3" -> {
                                            finish()
                                            return
                                        }

                                        "4" -> {
                                            finish()
                                            return
                                        }

                                        "5" -> {
                                            finish()
                                            return
                                        }
                                    }
                                }

                                val userInfoDao: UserInfoDao = UserInfoDao.getInstance()
                                val userObj: UserInfo? = userInfoDao.getUser()
                                val hasEmail: String? = if (userObj != null) userObj.getEmail() else ""
                                // The email on the result is preferred, with the stored user's
                                // email as fallback; for example, an empty result email with a
                                // non-empty user email still sets emailBound.
                                if (!TextUtils.isEmpty(
                                        if (!TextUtils.isEmpty(`object`.email)
                                        ) `object`.email else hasEmail
                                    )
                                ) {
                                    emailBound = true
                                } else {
                                    // With no email from either source, an email saved earlier
                                    // under this user's ID is loaded; with no stored user, email
                                    // keeps its current value.
                                    if (userObj != null) {
                                        email = SpUtils.getString(this@SuggestAct, "key_not_bind_suggest_email" + userObj.getUserId())
                                    }
                                }
                            }
                        } }).setCallBack(object : BindStartUtil.ContactWayCallback { override fun onResult(`object`: LimitContactWayObj) {
                            // Same email resolution as the invoke callback above, but with no
                            // isThird or type checks.
                            val userInfoDao = UserInfoDao.getInstance()
                            val userObj: UserInfo? = userInfoDao.getUser()
                            val hasEmail: String? = if (userObj != null) userObj.getEmail() else ""
                            if (!TextUtils.isEmpty(
                                    if (!TextUtils.isEmpty(`object`.email)
                                    ) `object`.email else hasEmail
                                )
                            ) {
                                emailBound = true
                            } else {
                                if (userObj != null) {
                                    email = SpUtils.getString(this@SuggestAct, "key_not_bind_suggest_email" + userObj.getUserId())
                                }
                            }
                        } })
                )
        } else {
            // Visitors use one key not tied to any user ID, and emailBound stays false.
            email = SpUtils.getString(this, "key_visitor_suggest_email")
        }
    }


    private fun bindClickListeners() {
        binding?.actionBarRightText?.setOnClickListener(this)
        binding?.gobackImage?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.menuInfoLiveData.observe(this) { response ->
            updateSuggestList(response)
        }
        // The loading indicator is dismissed in updateSuggestList on every response, whether it
        // succeeded or not.
        showLoadingDelayed()
        viewModel.loadMenuInfoList()
    }

    private fun updateSuggestList(response: HttpResponse<*>) {
        dismissLoading2()
        if (response.data != null) {
            // The list is replaced only on success with a non-empty collection; a failed or empty
            // response leaves the current items as they are.
            if (response.isSuccess && ListUtils.isNotEmpty(response.data as Collection<*>)) {
                adapter?.dataList?.clear()
                // The data is expected to hold SuggestCategory items.
                adapter?.dataList?.addAll(response.data as Collection<SuggestCategory>)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun initView() {
        binding?.dataList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SuggestTypeAdapter(ArrayList())
        adapter?.setOnItemClickListener { category ->
            if (ActivityUtils2.isActivityValid(this)) {
                // emailBound and email are read at tap time, so they reflect whatever the bind
                // callbacks have set by then.
                SuggestSubmitAct.Companion.start(this, category, emailBound, email)
                SuggestAnalytics.trackEvent(MyApplication.instance, StringUtils2.emptyIfNull(category.firstBuriedPoint))
            }
        }
        binding?.dataList?.adapter = adapter
    }


    override fun onClick(view: View) {
        ClickTracker.trackClick(view)
        // Logged-in users go to the history page, and everyone else is routed to the "login"
        // scheme.
        if (view.id == R.id.tv_action_bar_right) {
            if (TradeHelper.isLoggedIn(this)) {
                SuggestAnalytics.trackLevelRecordClick(MyApplication.instance)
                SuggestHistoryAct.start(this)
            } else {
                SchemeRouter.openScheme(this, "login")
            }
        } else if (view.id == R.id.iv_gobackView) {
            finish()
        }
    }

    /**
     * start accepts any Context and adds no extras, so the page depends only on its own loading
     * and login state.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SuggestAct::class.java)
            context.startActivity(intent)
        }
    }
}
