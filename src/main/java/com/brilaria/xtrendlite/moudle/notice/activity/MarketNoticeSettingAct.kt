/*
 * Shows one push-notification switch for the PushSwitchType passed in the launch intent, and opens
 * the per-symbol notice settings screen. The switch's starting state comes from that type's
 * status. Toggling it asks NoticeSettingVM to change the setting, and the observed result either
 * leaves the switch as it is or reverts it and shows the error. After each result, the current
 * switch state is broadcast as a SwitchChangedEvent on the default EventBus.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import de.greenrobot.event.EventBus
import app.binding.MarketNoticeSettingBinding
import app.reminder.PushSwitchType
import w4.SwitchChangedEvent

class MarketNoticeSettingAct : BaseActivity(), View.OnClickListener {
  var binding: MarketNoticeSettingBinding? = null
  private lateinit var viewModel: NoticeSettingVM
  /**
   * Read once from the "pushSwitchType" extra; while null, the switch keeps its layout default and
   * toggling it sends no request.
   */
  var pushSwitchType: PushSwitchType? = null
  /**
   * Guard flag read by the checked-change listener; it is set only around the programmatic revert
   * in the status observer.
   */
  var updating = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MarketNoticeSettingBinding.inflate(this.layoutInflater)
    setContentView2(binding?.root)
    setTitleText(resources.getString(R.string.s28_27))
    AnalyticsTracker.logEvent2(this, "show_site_page")

    intent.apply {
      if (this.hasExtra("pushSwitchType")) {
        pushSwitchType = this.getSerializableExtra("pushSwitchType") as PushSwitchType?
      }
    }

    initData()
  }

  private fun initData() {
    // This runs before the change listener is attached below, so setting the starting state sends
    // no request; the switch is checked exactly when status equals DEFAULT_ITEM_TYPE.
    pushSwitchType?.let { pst ->
      binding?.let { b ->
        b.pushSwitch?.let { ps ->
          ps.isChecked = pst.status == PushSwitchType.DEFAULT_ITEM_TYPE
        }
      }
    }

    viewModel = ViewModelProviders.of(this).get(NoticeSettingVM::class.java)
    // On a failed response the switch is set from pet.status: DEFAULT_ITEM_TYPE gives unchecked,
    // and any other value gives checked.
    viewModel.pushSwitchStatus.observe(this, Observer {
      it?.let { pet ->
        val rsp = pet.obj as? HttpResponse<*>

        rsp?.let { hr ->
          if (!hr.isSuccess()) {
            // Revert the switch without triggering another request
            updating = true
            binding?.pushSwitch?.let { ps ->
              ps.isChecked =
                  if (pet.status == PushSwitchType.DEFAULT_ITEM_TYPE) false else true
            }
            showToast(hr.getErrorInfo())
            updating = false
          }
        }
      }

      // Posted on every emission, success or not, after any revert, so subscribers receive the
      // type's code with the switch state as it now stands.
      binding?.let { b ->
        b.pushSwitch?.let { ps ->
          EventBus.getDefault().post(SwitchChangedEvent(pushSwitchType?.code, ps.isChecked))
        }
      }
    })

    // Clicks go to onClick, which acts only on the iv_symbol_setting id.
    binding?.let { b ->
      b.symbolSettingLayout?.let { ss ->
        ss.setOnClickListener(this)
      }
    }

    binding?.let { b ->
      b.pushSwitch?.let { ps ->
        ps.setOnCheckedChangeListener { compoundButton, b ->

          if (!updating) {

            AnalyticsTracker.logEvent2(
                this@MarketNoticeSettingAct,
                "click_switch_remind_site"
            )

            // Checked maps to DEFAULT_ITEM_TYPE and unchecked to ALT_ITEM_TYPE; the outcome comes
            // back through pushSwitchStatus.
            pushSwitchType?.let { pst ->
              val type = if (b)
                PushSwitchType.DEFAULT_ITEM_TYPE
              else
                PushSwitchType.ALT_ITEM_TYPE
              viewModel.requestPushSwitch(pst.code, type)
            }
          }

        }
      }
    }
  }

  companion object {
    val TAG = MarketNoticeSettingAct::class.java.simpleName
    /**
     * Stores the type under the same "pushSwitchType" key that onCreate reads back with
     * getSerializableExtra.
     */
    fun start(context: Context, pushSwitchType: PushSwitchType) {
      Log.e(TAG, "MarketNoticeSettingAct start")
      val intent = Intent()
      intent.putExtra("pushSwitchType", pushSwitchType)
      intent.setClass(context, MarketNoticeSettingAct::class.java)
      context.startActivity(intent)
    }
  }

  override fun onClick(v: View) {
    ClickTracker.trackClick(v)

    when (v.id) {
      R.id.iv_symbol_setting -> {
        AnalyticsTracker.logEvent2(this, "click_symbol_remind_site")
        MarketSymbolNoticeSettingAct.launch(this@MarketNoticeSettingAct)
      }
    }
  }
}
