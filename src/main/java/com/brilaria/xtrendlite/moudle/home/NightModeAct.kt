/*
 * Lets the user choose a day or night skin or, on Android 10 and later, have the app follow the
 * system theme. onCreate inflates the binding, initView wires the follow-system switch and the two
 * skin rows to applyNightMode, and updateSkinState then sets the switch, row visibility and check
 * marks from the mode NightModeHelper reports. The switch handler stores the last manual mode
 * under night_mode_state_before_system, so turning following off brings that choice back. Most
 * user actions also log an analytics event.
 */
package com.brilaria.xtrendlite.moudle.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils
import databinding.ActivityNightModeBinding
import app.prefs.LogUtil2
import app.theme.NightModeHelper

class NightModeAct : BaseActivity() {

    /**
     * Null until onCreate inflates it; every view access goes through ?., so nothing touches the
     * views before then.
     */
    var binding: ActivityNightModeBinding? = null
    val TAG = NightModeAct::class.java.simpleName

    private fun initView() {
        AnalyticsTracker.logEvent2(this, "show_set_skin_page")
        setTitleTextWithColor(resources.getString(R.string.s13_326), resources.getColor(R.color.color_252C58_or_F2F4F7))
        setGobackIcon(
            DrawableUtils.tintDrawableResWithColorRes(
                this,
                R.drawable.img_app_goback,
                com.netease.nim.uikit.R.color.color_252C58_or_9498A3
            )
        )
        //这块对系统主题的适配
        binding?.switchFollowSystem?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //开启跟随系统
                if (isChecked) {
                    AnalyticsTracker.logEvent2(this, "click_on_sys_skin_page")
                    // Only a mode of 1 or 2 is saved; any other value leaves the earlier saved
                    // choice in place. Example: with mode 1 shown as white, turning the switch on
                    // stores 1, and turning it off later reads 1 and applies day again.
                    when (NightModeHelper.getNightMode(this@NightModeAct)) {
                        1 -> {
                            NightModeHelper.saveIntPref(this@NightModeAct, "night_mode_state_before_system", 1)
                        }
                        2 -> {
                            NightModeHelper.saveIntPref(this@NightModeAct, "night_mode_state_before_system", 2)
                        }
                    }

                    binding?.rlManualSkin?.visibility = View.GONE
                    applyNightMode(-2)
                } else {
                    //关闭跟随系统
                    AnalyticsTracker.logEvent2(this, "click_off_sys_skin_page")
                    binding?.rlManualSkin?.visibility = View.VISIBLE

                    AnalyticsTracker.logEvent2(this, "show_manual_skin_page")
                    // Defaults to 2 when nothing was saved, so the dark skin comes back; a saved
                    // value other than 1 or 2 applies nothing.
                    when (NightModeHelper.getIntPref(this@NightModeAct, "night_mode_state_before_system", 2)) {
                        1 -> {
                            // applyNightMode takes 0 for day, -1 for night and -2 for the system,
                            // not the getNightMode values matched in updateSkinState.
                            applyNightMode(0)
                            selectWhiteSkin()
                        }
                        2 -> {
                            applyNightMode(-1)
                            selectDarkSkin()
                        }
                    }
                }
            }
        }
        binding?.llWhiteSkin?.setOnClickListener {
            selectWhiteSkin()
            applyNightMode(0)
            AnalyticsTracker.logEvent2(this, "click_white_man_skin_page")
        }
        binding?.llDarkSkin?.setOnClickListener {
            selectDarkSkin()
            applyNightMode(-1)
            AnalyticsTracker.logEvent2(this, "click_dark_man_skin_page")
        }
    }

    /**
     * Maps the reported mode onto the controls: -1 checks the switch, 1 and 2 uncheck it, show the
     * manual rows and select white or dark, and 0 only selects white, leaving the switch and rows
     * as they are.
     */
    fun updateSkinState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AnalyticsTracker.logEvent2(this, "show_sys_skin_page")
            binding?.rlSystemSkin?.visibility = View.VISIBLE
        } else {
            // Below Android 10 there is no follow-system option, so only the manual rows show; a
            // reported -1 then still checks the hidden switch but keeps those rows visible.
            binding?.rlSystemSkin?.visibility = View.GONE
            binding?.rlManualSkin?.visibility = View.VISIBLE
        }
        when (NightModeHelper.getNightMode(this@NightModeAct)) {
            -1 -> {
                // initView registers the switch listener before this runs, so changing isChecked
                // here to a new state also runs that listener, logging a click and applying the
                // mode again.
                binding?.switchFollowSystem?.isChecked = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding?.rlManualSkin?.visibility = View.GONE
                }
            }
            0 -> {
                selectWhiteSkin()
            }
            1 -> {
                binding?.switchFollowSystem?.isChecked = false
                binding?.rlManualSkin?.visibility = View.VISIBLE
                selectWhiteSkin()
            }
            2 -> {
                binding?.switchFollowSystem?.isChecked = false
                binding?.rlManualSkin?.visibility = View.VISIBLE
                AnalyticsTracker.logEvent2(this, "show_manual_skin_page")
                selectDarkSkin()
            }
        }
    }


    fun selectWhiteSkin() {
        binding?.ivWhiteCheck?.isSelected = true
        binding?.ivDarkCheck?.isSelected = false
    }

    fun selectDarkSkin() {
        binding?.ivWhiteCheck?.isSelected = false
        binding?.ivDarkCheck?.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initView and updateSkinState, which reach every view
        // through it.
        binding = ActivityNightModeBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        initView()
        updateSkinState()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

    }

    override fun recreate() {
        super.recreate()
        LogUtil2.debug(TAG, ">>>> recreate ")
    }

    companion object {
        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val i = Intent(context, NightModeAct::class.java)
            context.startActivity(i)
        }
    }
}
