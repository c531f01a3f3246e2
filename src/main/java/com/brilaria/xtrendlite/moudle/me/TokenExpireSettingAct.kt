/*
 * Lets a logged-in user pick how long their login token stays valid from a server-supplied list,
 * and saves the choice only after a fresh login. onCreate builds the adapter, then starts the view
 * model load, whose observer fills the list. A tap on a new option logs an analytics event, may
 * show a risk dialog, then closes the hold socket and starts the token-expired flow carrying a
 * tag-8 LoginTokenCallbackEvent. When that event comes back over EventBus, the update request is
 * sent, and its observer ticks the matching row and stores its ttl in UserConfig.
 */
package com.brilaria.xtrendlite.moudle.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TokenExpireSettingBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.UserConfig
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.me.adapter.ExpireTimeAdapter
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import app.model3.TokenExpireTypeSObj

class TokenExpireSettingAct : BaseActivity(), View.OnClickListener {

    val TAG: String = TokenExpireSettingAct::class.java.simpleName

    /**
     * Assigned in onCreate before initView, initData and initBind run, so those steps can use it.
     */
    lateinit var binding: TokenExpireSettingBinding
    var viewModel: MeViewModel? = null
    var adapter: ExpireTimeAdapter? = null

    private fun initBind() {
        viewModel = ViewModelProviders.of(this).get(MeViewModel::class.java)
        // On success the server's type list replaces the adapter's rows; on failure only a toast
        // shows and the list keeps what it had.
        viewModel?.getTokenExpireType()?.observe(this) { data ->
            if (data != null && data.isSuccess && data.data != null) {
                adapter?.setListData(data.data.types, binding.rvExpireTime)
            } else {
                showToast(data.errorInfo)
            }
        }
        // The returned data is a type value: only the row whose type equals it is marked chosen,
        // and all other rows are cleared. If no row matches, every row ends unticked and
        // UserConfig is left unchanged.
        viewModel?.getTokenExpireTypeUpdate()?.observe(this) { data ->
            if (data != null && data.isSuccess) {
                adapter?.dataList?.forEach {
                    it.choose = it.type == data.data
                    if (it.choose) UserConfig.setTokenExpireTime(it.ttl)

                }
                adapter?.notifyChanged(binding.rvExpireTime)
                DialogUtils.showAddOptionToast(
                    this, resources.getString(R.string.s19_46)
                )
            } else {
                showToast(data.errorInfo)
            }
        }
        // Runs after both observers are attached, so the first response reaches them.
        viewModel?.loadTokenExpireType()
    }

    /**
     * Reached only from onEventMainThread; a null selection sends no update.
     */
    private fun onExpireSetSuccess(selectObj: TokenExpireTypeSObj?) {
        if (selectObj != null) {
            AnalyticsUtils.logEvent2(this, "show_set_sucess_toast")
            viewModel?.updateTokenExpireType(selectObj.type)
        }
    }

    private fun initData() {
        binding.rvExpireTime?.let {
            // Starts empty and is filled later by the getTokenExpireType observer. initData runs
            // before initBind so that observer finds an adapter.
            adapter = ExpireTimeAdapter(ArrayList<TokenExpireTypeSObj>()).apply {
                addItemClickListener(object : ViewHolderClickListener<CommonViewHolder> {
                    override fun onItemClick(holder: CommonViewHolder?, position: Int, item: Any?) {
                        if (item is TokenExpireTypeSObj) {
                            val selectedItem = adapter?.selectedItem
                            // Re-tapping the current selection returns here, so it never triggers
                            // a logout.
                            if (selectedItem != null && item.type == selectedItem.type)
                                return
                            onExpireOptionSelected(item)
                        }
                    }
                })
            }

            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

    }

    private fun showRiskWarning(selectObj: TokenExpireTypeSObj) {
        AnalyticsUtils.logEvent2(this, "show_risk_warning_popup")
        this.let {
            // The first button only closes the dialog and keeps the current setting; the second
            // logs out with the new option.
            DialogHelper.showNightDualButtonDialogWithIcons(
                it,
                true,
                resources.getString(R.string.s16_169),
                resources.getString(R.string.s4_91),
                resources.getString(R.string.s16_170),
                { dialog, _ ->
                    AnalyticsUtils.logEvent2(this, "click_reedit_warning_popup")
                    dialog.dismiss()
                },
                { dialog, _ ->
                    AnalyticsUtils.logEvent2(this, "click_Confirm_warning_popup")
                    logoutAndRelogin(selectObj)
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * Opens UserSettingLoginSettingAct before the base class handles the exit.
     */
    override fun exitToHome() {
        UserSettingLoginSettingAct.launch(this)
        super.exitToHome()
    }

    fun logoutAndRelogin(selectObj: TokenExpireTypeSObj) {
        // The hold socket is closed before the token-expired flow begins. The chosen option rides
        // inside the tag-8 event, so it is still available when the callback arrives.
        HoldSocketManager.getInstance().close()
        DialogUtils.handleTokenExpired(
            this, "", null, null, LoginTokenCallbackEvent(8, selectObj)
        )
    }

    /**
     * Each known ttl constant has its own analytics event name; a ttl outside that list logs
     * nothing and still goes on to the branch below.
     */
    fun onExpireOptionSelected(selectObj: TokenExpireTypeSObj) {
        //6h：click_6h_time_change_page 12h：click_12h_time_change_page 24h：click_24h_time_change_page 3天：click_3d_time_change_page 5天：click_5d_time_change_page 7天：click_7d_time_change_page
        if (selectObj.ttl == 21600000L) {
            AnalyticsUtils.logEvent2(this, "click_6h_time_change_page")
        } else if (selectObj.ttl == 43200000L) {
            AnalyticsUtils.logEvent2(this, "click_12h_time_change_page")
        } else if (selectObj.ttl == 86400000L) {
            AnalyticsUtils.logEvent2(this, "click_24h_time_change_page")
        } else if (selectObj.ttl == 259200000L) {
            AnalyticsUtils.logEvent2(this, "click_3d_time_change_page")
        } else if (selectObj.ttl == 432000000L) {
            AnalyticsUtils.logEvent2(this, "click_5d_time_change_page")
        } else if (selectObj.ttl == 604800000L) {
            AnalyticsUtils.logEvent2(this, "click_7d_time_change_page")
        }
        // Options flagged gt24 need the risk dialog to be confirmed first; the others log
        // out at once.
        if (selectObj.gt24) {
            showRiskWarning(selectObj)
        } else {
            logoutAndRelogin(selectObj)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // A null context is ignored and no screen opens.
            if (null != context) {
                val intent = Intent(context, TokenExpireSettingAct::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TokenExpireSettingBinding.inflate(layoutInflater)
        setContentView2(binding.root)

        // This order matters: the adapter must exist before initBind's observers call setListData
        // on it.
        initView()
        initData()
        initBind()

        // The check stops a second registration of this activity with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AnalyticsUtils.logEvent2(this, "show_time_change_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so the event callback no longer targets this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called on the main thread by EventBus. Events with a tag other than 8, or whose value is not
     * a TokenExpireTypeSObj, are ignored.
     */
    fun onEventMainThread(event: LoginTokenCallbackEvent?) {
        //接收通知回来的消息
        LogUtil2.debug(TAG, "登录回调信息：$event")
        if (null != event && event.loginCallBackTag == 8) {
            if (event.value is TokenExpireTypeSObj) {
                onExpireSetSuccess(event.value as TokenExpireTypeSObj)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the screen closes itself whenever the user is found logged
        // out.
        if (!TradeHelper.isLoggedIn(this)) {
            finish()
        }
    }

    @SuppressLint("StringFormatInvalid") private fun initView() {
        setTitleText(resources.getString(R.string.s16_165))
    }

    override fun onBackAction() {
        super.onBackAction()
    }

    /**
     * Every click is reported to ClickTracker, but the when has no branches, so no view id
     * triggers any action.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
        }
    }
}
