/*
 * Screen that puts the recommend-welfare layout under the status bar, and sizes a placeholder view
 * to the real status bar height when ListUtils says padding is needed. Leaving through
 * onBackAction posts WelfareRefreshEvent(true) on the default EventBus. The companion object gives
 * start helpers with and without a Bundle.
 */
package com.brilaria.xtrendlite.moudle.welfare.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding.RecommendWelfareBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent
import com.brilaria.xtrendlite.tools.ListUtils
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2

class RecommendWelfareAct : BaseActivity() {

    var binding: RecommendWelfareBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendWelfareBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)

        // The height is in pixels and goes straight into the layout params; the dp value is only
        // logged.
        val statusBarHeight = ListUtils.getStatusBarHeight(this)
        val statusBarHeightDp = ListUtils.pxToDp(this, statusBarHeight.toFloat())
        LogUtil2.debug(
            TAG,
            "statusBarHeight=" + statusBarHeight + "=statusBarHeightDp=" + statusBarHeightDp
        )

        //按真实StatusBar高度设置statusBar占位View的高度
        if (ListUtils.needsStatusBarPadding(this)) {
            val statusBar: View? = binding?.statusBar
            val layoutParam: ViewGroup.LayoutParams? = statusBar?.getLayoutParams()
            layoutParam?.height = statusBarHeight
            // The changed params are assigned back so the view lays out again with the new height;
            // a view without params is left unchanged.
            if(layoutParam != null){
                binding?.statusBar?.layoutParams = layoutParam
            }
        }

        binding?.recommendBack?.setOnClickListener { this.onBackClick(it) }

    }

    private fun onBackClick(view: View?) {
        onBackAction()
    }

    override fun onBackAction() {
        super.onBackAction()
        // The event is posted after the base back handling, each time onBackAction runs, including
        // from the back button.
        EventBus.getDefault().post(WelfareRefreshEvent(true))
    }

    fun setBackVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift.
        binding?.recommendBack?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    fun applyBackIcon() {
        binding?.recommendBack?.setImageResource(R.drawable.icon_left_back)

    }

    companion object {
        private val TAG = RecommendWelfareAct::class.java.simpleName
        /**
         * @return 日志TAG
         */
        fun getLogTag(): String {
            return TAG
        }

        /**
         * The given context is used with no extra intent flags, so it should be an Activity
         * context; Android requires FLAG_ACTIVITY_NEW_TASK when starting from other contexts.
         */
        fun startActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, RecommendWelfareAct::class.java)
            context.startActivity(intent)
        }

        fun startActivityWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent()
            intent.setClass(context, RecommendWelfareAct::class.java)
            // The bundle's entries are added as intent extras for the new activity.
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
