/*
 * Shows the user's push notification switches, grouped by category, in a RecyclerView and keeps
 * them in step with the server. onCreate builds the adapter over the shared notices list, reads
 * the user id, registers for EventBus and then calls observeViewModel, which attaches every
 * LiveData observer before firing the first requests. Toggling a switch sends requestPushSwitch,
 * and the pushSwitchStatus response either reverts the row on failure or records the
 * special-welfare state in AppPrefs. SwitchChangedEvent posts update rows from outside, and
 * onResume shows a banner to the system notification settings when notifications are off.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoticeSettingBinding
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.reminder.PushSwitchList
import app.reminder.PushSwitchType
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppStateHelper
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.notice.adapter.PushSettingAdapter
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import de.greenrobot.event.EventBus
import w4.SwitchChangedEvent

/**
 * 通知设置
 * */
class NoticeSettingAct : BaseActivity() {
    var binding: NoticeSettingBinding? = null
    var adapter: PushSettingAdapter? = null
    private lateinit var viewModel: NoticeSettingVM

    /**
     * The same list instance is handed to the adapter in initView and only appended to by
     * bindNotices, which then passes it to refreshData.
     */
    var notices: MutableList<PushSwitchType?> = ArrayList()
    var hasData: Boolean = false

    companion object Navigator {
        private val TAG = NoticeSettingAct::class.java.simpleName
        private fun onSettingsClick(activity: NoticeSettingAct, it: View) {
            AppStateHelper.openNotificationSettings(activity)
        }
        val tag: String
            get() = TAG

        fun openPushSettings(context: Context, hasNotify: Boolean) {
            NoticePushSettingAct.start(context)
        }

        fun start(context: Context) {
            val intent = Intent(context, NoticeSettingAct::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and finishes the
            // activities above it instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    var userId = ""
    val specialWelfareType = "SPECIAL_WELFARE"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticeSettingBinding.inflate(
            layoutInflater
        )
        setContentViewWithStatusBar(binding?.root, true)
        setTitleText(getString(R.string.s28_27))
        // initView runs before viewModel is assigned; this works because its listener only touches
        // viewModel when the user toggles a switch.
        initView()
        // userId must be set before observeViewModel, since every preference key there is prefixed
        // with it; with no user it stays empty.
        if (UserInfoDao(this).user != null) {
            userId = UserInfoDao(this).user.userId
        }
        // Guarded so that a repeated call cannot register this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeViewModel()
        AnalyticsUtils.logEvent2(this,"notice_set_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Under this EventBus method naming the event is delivered on the main thread; the row for
     * event.type is switched to DEFAULT_ITEM_TYPE when enabled, ALT_ITEM_TYPE otherwise.
     */
    fun onEventMainThread(event: SwitchChangedEvent) {
        val type = event.type
        if (type != null) {
            adapter?.updateItemStatus(
                type,
                if (event.isEnabled) PushSwitchType.DEFAULT_ITEM_TYPE else PushSwitchType.ALT_ITEM_TYPE
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume so the banner hides as soon as the user returns with
        // notifications turned on.
        if (!AppStateHelper.areNotificationsEnabled(this)) {
            binding?.goSysSettingNotifyLayout?.visibility = View.VISIBLE
        } else {
            binding?.goSysSettingNotifyLayout?.visibility = View.GONE
        }
    }

    private fun initView() {
        adapter = PushSettingAdapter(
            this,
            notices,
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    ClickTracker.trackClick(buttonView)
                    // The switch's tag is used as the push type code sent to the view model and
                    // embedded in the analytics event name.
                    val type = buttonView?.tag as String
                    viewModel.requestPushSwitch(
                        type,
                        if (isChecked) PushSwitchType.DEFAULT_ITEM_TYPE else PushSwitchType.ALT_ITEM_TYPE
                    )
                    if (isChecked){
                        AnalyticsUtils.logEvent2(applicationContext, "pushswitch_${buttonView?.tag}_enable")
                    }else{
                        AnalyticsUtils.logEvent2(applicationContext, "pushswitch_${buttonView?.tag}_disable")
                    }
                }
            })
        binding?.pushSwitchList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding?.pushSwitchList?.adapter = adapter
        binding?.pushSwitchText?.text = resources.getString(R.string.s31_41) + ">"
        binding?.pushSwitchText?.setOnClickListener({
            onSettingsClick(this, it)
        })

    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(NoticeSettingVM::class.java)
        viewModel.pushSwitchList.observe(this, Observer { res ->
            if (res.isSuccess) {
                bindNotices(res.data)
            } else {
                showToast(res.errorInfo)
            }
        })

        //发送方式回调，主要用于接口调用后，重新开始初始化发送方式状态
        viewModel.setPushWayResult.observe(this) { res ->
            if (!SpUtils.getBoolean(this, userId + "key_notice_send_way_setting_first")) {
                SpUtils.putBoolean(this, userId + "key_notice_send_way_setting_first", true)
                viewModel.requestPushWaySwitch()
            }
        }

        //请求开关状态接口的返回
        viewModel.pushSwitchStatus.observe(this) statusRes@{
            // it carries the requested code and status, and its obj holds the server response.
            it ?: return@statusRes
            val pushSwitchStatus = it.obj as HttpResponse<PushSwitchType>
            pushSwitchStatus ?: return@statusRes
            if (!pushSwitchStatus.isSuccess) {
                LogUtil2.debug("Log", "刷新设置按钮状态 请求：" + it.status + "-" + it.code)
                // On failure the row is flipped back to the opposite of the requested status, e.g.
                // a request for DEFAULT_ITEM_TYPE leaves the row at ALT_ITEM_TYPE.
                adapter?.updateItemStatus(
                    it.code,
                    if (it.status == PushSwitchType.DEFAULT_ITEM_TYPE) PushSwitchType.ALT_ITEM_TYPE else PushSwitchType.DEFAULT_ITEM_TYPE
                )
                showToast(pushSwitchStatus.errorInfo)
            } else {
                if (pushSwitchStatus.data != null && pushSwitchStatus.data?.code == specialWelfareType) {
                    AnalyticsUtils.logEvent2(this, "click_im_push_switch")
                    if (pushSwitchStatus.data?.status == PushSwitchType.DEFAULT_ITEM_TYPE) {
                        AppPrefs.put(
                            userId + "key_contact_personal_manager_push_switch_status",
                            true
                        )
                    } else {
                        // Turning the special-welfare switch off also stores the current time in
                        // milliseconds as a string next to the false status.
                        AppPrefs.put(
                            userId + "key_contact_personal_manager_push_switch_status",
                            false
                        )
                        AppPrefs.put(
                            userId + "key_contact_personal_manager_push_switch_time",
                            "" + System.currentTimeMillis()
                        )
                    }
                }
            }
        }
        // Requested only after the observers above are attached, so the responses reach them.
        viewModel.requestPushSwitchList()

        // First visit for this user: sends all four send-way values as 0, and the setPushWayResult
        // observer then marks setup done and loads the state; later visits load it directly.
        if (!SpUtils.getBoolean(this, userId + "key_notice_send_way_setting_first")) {
            LogUtil2.error(TAG,"SEND WAY INIT")
            viewModel.requestSetPushWaySwitch(0, 0, 0, 0)
        } else {
            viewModel.requestPushWaySwitch()
        }
    }

    /**
     * Flattens each category into a header entry followed by its switches; a null list adds
     * nothing but still refreshes the adapter, and an empty list shows the empty view.
     */
    internal fun bindNotices(list: List<PushSwitchList>?) {
        if (list != null) {
            if (list.isEmpty()) {
                binding?.emptyView?.emptyLayout?.visibility = View.VISIBLE
                binding?.pushSwitchLayout?.visibility = View.GONE
            }
            for (pushType in list) {
                if (list.isEmpty()) {
                    binding?.emptyView?.emptyLayout?.visibility = View.VISIBLE
                    binding?.pushSwitchLayout?.visibility = View.GONE
                } else {
                    binding?.emptyView?.emptyLayout?.visibility = View.GONE
                    binding?.pushSwitchLayout?.visibility = View.VISIBLE
                }
                // Header entry built from the category's code and name, with 0 as its third
                // argument.
                val item = PushSwitchType(pushType.pushCode, pushType.pushTypeName, 0)
                notices.add(item)
                pushType?.let {
                    // i counts every switch in the group, including ones given type 4, so only the
                    // position decides which switch is last.
                    var i = 0
                    pushType.typeList.forEach { switch ->
                        if (switch.code == "QUOTATION" || switch.code == "QUOTATIONV2") {
                            // Quotation codes and the code equal to PushSwitchType.pushTag get
                            // itemType 4 regardless of position.
                            switch.itemType = 4
                        } else {
                            if (PushSwitchType.pushTag != switch.code) {
                                if (switch.code == specialWelfareType) {
                                    // The server's status for the special-welfare switch is
                                    // mirrored into AppPrefs on every bind.
                                    AppPrefs.put(
                                        userId + "key_contact_personal_manager_push_switch_status",
                                        switch.status == PushSwitchType.DEFAULT_ITEM_TYPE
                                    )
                                }
                                // For a group of three ordinary switches this gives types 1, 1, 2:
                                // the last one gets 2, the rest 1.
                                if (i == pushType.typeList.size - 1) {
                                    switch.itemType = 2
                                } else {
                                    switch.itemType = 1
                                }
                            } else {
                                switch.itemType = 4
                            }
                        }
                        ++i
                        notices.add(switch)
                    }
                }
            }
        }
        adapter?.refreshData(notices)
    }

}
