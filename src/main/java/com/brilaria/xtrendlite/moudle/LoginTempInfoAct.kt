/*
 * Activity that inflates FragmentHomeBinding and shows the stored user's account number, or a
 * login prompt when no user is stored. Its five button listeners each run one action: logout then
 * the login screen, app initialisation, the cashout scheme route, and two kinds of floating
 * notice. The companion start() opens it with an explicit intent carrying no extras.
 */
package com.brilaria.xtrendlite.moudle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FragmentHomeBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.AppInitHelper
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.service.UserService
import com.brilaria.xtrendlite.trade.entity.UserInfo
import com.brilaria.xtrendlite.view.notification.FloatingNotificationManager

class LoginTempInfoAct : BaseActivity() {
    private lateinit var _binding: FragmentHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentHomeBinding.inflate(layoutInflater)
        setContentView2(_binding.root)
        // The safe call means the binding may have no submit button; in that case no logout
        // listener is attached.
        _binding.btnSubmit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                // Logout runs before the login screen opens, and finish() then removes this screen
                // so Back does not return to it.
                UserService(this@LoginTempInfoAct).logout()
                LoginActivity.launch(this@LoginTempInfoAct)
                finish()
            }
        })
        // The user is read once in onCreate, so the label does not change if the login state
        // changes while this screen stays open.
        val user: UserInfo? = UserInfoDao.getInstance().getUser()
        if (user != null) {
            _binding.textTp.setText("当前用户TP=" + user.accountNum)
        } else {
            _binding.textTp.setText("先登录哈")
        }
        _binding.btnFirebase.setOnClickListener(View.OnClickListener { view: View ->
            initConfig(
                view
            )
        })
        _binding.btnCashOut.setOnClickListener(View.OnClickListener { view: View ->
            openCashout(
                view
            )
        })
        _binding.btnTs.setOnClickListener(View.OnClickListener { view: View ->
            showSwipeNotification(
                view
            )
        })
        _binding.btnTs2.setOnClickListener(View.OnClickListener { view: View ->
            showNotification(
                view
            )
        })
    }

    private fun initConfig(view: View) {
        // Initialises with the application instance rather than this activity; the clicked view is
        // not used.
        AppInitHelper.init(MyApplication.getInstance())
    }

    private fun openCashout(view: View) {
        // Routes through SchemeRouter with the "cashout" scheme, using the button's own context.
        SchemeRouter.openScheme(view.context, "cashout")
    }

    private fun showSwipeNotification(view: View) {
        // Passes four fixed text values, the number 1 and a dismissal callback that forwards to
        // onSwipeDismissed.
        FloatingNotificationManager.getInstance().showNotice(
            "sssss", "dddddddd",
            "333333", "444444444",
            1
        ) { view: View? ->
            onSwipeDismissed(view)
        }
    }

    /**
     * Empty body, so the swipe-dismiss callback from showSwipeNotification has no effect here.
     */
    private fun onSwipeDismissed(view: View?) {
    }

    private fun showNotification(view: View) {
        // Unlike showSwipeNotification, this call passes a click listener that reports the click
        // to ClickTracker and a swipe listener that does nothing.
        FloatingNotificationManager.getInstance().showNoticeWithDisappear(
            "111",
            "22222222222", "33333333",
            "22", 1, TrackingClickListener(), NoOpSwipeListener()
        )
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, LoginTempInfoAct::class.java)
            context.startActivity(intent)
        }
    }
}
