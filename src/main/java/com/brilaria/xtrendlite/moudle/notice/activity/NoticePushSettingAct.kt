/*
 * Shows and edits a user's delivery settings for SMS, email and push through three switches.
 * onCreate reads the user id, registers with EventBus and then wires the view model. The view
 * model's pushWaySwitch data fills in the switches, while the updating flag keeps that fill-in
 * from being submitted back. On a user's first visit, tracked by a preference key prefixed with
 * the user id, all three ways are first sent as 0; the save result then marks the key and triggers
 * a fresh fetch. Each toggle by the user sends all three switch states together.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.binding.NoticePushSettingBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.reminder.PushSwitchType
import app.reminder.SendWayQuoReminderModel

/**
 * 消息设置界面
 */
class NoticePushSettingAct : BaseActivity() {

    /**
     * Assigned only in observeViewModel; the switch listeners that call submitSettings are
     * attached after that assignment, so they never reach an uninitialized viewModel.
     */
    private lateinit var viewModel: NoticeSettingVM
    // 回填开关状态时为 true，此时不提交设置
    var updating = false
    var binding: NoticePushSettingBinding? = null
    var settingItems: List<PushSwitchType> = arrayListOf()

    /**
     * Stays empty when no user is stored, so the first-visit key is then only the suffix text.
     */
    var userId: String = ""

    companion object {
        val TAG = NoticePushSettingAct::class.java.simpleName
        var pushFlag = false
        /**
         * Resets pushFlag, then launches with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
         * existing instance in the task are closed rather than stacking another copy on top.
         */
        fun start(context: Context) {
            val intent = Intent(context, NoticePushSettingAct::class.java)
            pushFlag = false
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticePushSettingBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        setTitleText(getString(R.string.s5_30))
        initView()
        // userId must be set before observeViewModel runs, because every first-visit key read and
        // written there is built from it.
        if (UserInfoDao(this).getUser() != null) {
            userId = UserInfoDao(this).getUser().userId
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeViewModel()
        AnalyticsUtils.logEvent2(this, "notice_set_market_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the guarded register in onCreate, so the activity is not left subscribed after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun initView() {
        binding?.noticeMiLayout?.setOnClickListener { view ->
            MyNoticeAct.start(this)
        }
    }

    // 开关打开记为 0，关闭记为 1
    private fun submitSettings() {
        val smsWay = if (binding?.pushSmsSwitch?.isChecked == true) 0 else 1
        val emailWay = if (binding?.pushEmailSwitch?.isChecked == true) 0 else 1
        val pushWay = if (binding?.pushPushSwitch?.isChecked == true) 0 else 1
        // All three ways are always sent together, so one toggle also re-sends the current state
        // of the other two; the fourth argument is 1 here and 0 in the first-visit call.
        viewModel.requestSetPushWaySwitch(smsWay, emailWay, pushWay, 1)
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(NoticeSettingVM::class.java)
        viewModel.pushWaySwitch.observe(this, ::onPushWaySwitchUpdate)
        // 首次初始化设置完成后，记下标记并重新拉取开关状态
        viewModel.setPushWayResult.observe(this, Observer {
            // Runs for every setPushWayResult value without checking success; only the first one,
            // while the key is still unset, marks it and re-fetches, and later toggle results do
            // nothing here.
            if (!SpUtils.getBoolean(this, userId + "key_notice_send_way_setting_first")) {
                SpUtils.putBoolean(this, userId + "key_notice_send_way_setting_first", true)
                viewModel.requestPushWaySwitch()
            }
        })
        viewModel.requestPushSwitchList()
        // 该用户首次进入时先把所有发送方式初始化为 0
        if (!SpUtils.getBoolean(this, userId + "key_notice_send_way_setting_first")) {
            LogUtil2.error(TAG, "SEND WAY INIT")
            viewModel.requestSetPushWaySwitch(0, 0, 0,0)
        } else {
            viewModel.requestPushWaySwitch()
        }

        this?.binding?.pushSmsSwitch?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!this.updating) {
                AnalyticsUtils.logEvent2(this,"click_message_switch_site")
                this.submitSettings()
            }
            if (isChecked) {
                AnalyticsUtils.logEvent2(this,"notice_set_market_msg_open")
            } else {
                AnalyticsUtils.logEvent2(this,"notice_set_market_msg_close")
            }
        }
        binding?.pushEmailSwitch?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!this.updating) {
                AnalyticsUtils.logEvent2(this,"click_email_switch_site")
                this.submitSettings()
            }
            if (isChecked) {
                AnalyticsUtils.logEvent2(this,"notice_set_market_email_open")
            } else {
                AnalyticsUtils.logEvent2(this,"notice_set_market_email_close")
            }
        }

        this?.binding?.pushPushSwitch?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (this.updating.not()) {
                AnalyticsUtils.logEvent2(this,"click_push_switch_site")
                this.submitSettings()
            }
            if (isChecked) {
                AnalyticsUtils.logEvent2(this,"notice_set_market_push_open")
            } else {
                AnalyticsUtils.logEvent2(this,"notice_set_market_push_close")
            }
        }
    }

    private fun onPushWaySwitchUpdate(response: HttpResponse<SendWayQuoReminderModel>) {
        if (response.isSuccess()) {
            val model = response.data
            if (model != null) {
                // Setting isChecked fires each listener synchronously, so updating must be true
                // before the three assignments and reset after them. A switch is shown checked
                // when its status equals STATUS_OFF. A failed response or null data leaves the
                // switches unchanged.
                updating = true
                binding?.pushSmsSwitch?.isChecked = model.smsStatus == SendWayQuoReminderModel.STATUS_OFF
                binding?.pushEmailSwitch?.isChecked = model.emailStatus == SendWayQuoReminderModel.STATUS_OFF
                binding?.pushPushSwitch?.isChecked = model.pushStaus == SendWayQuoReminderModel.STATUS_OFF
                updating = false
            }
        }
    }

}
