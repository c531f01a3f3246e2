/*
 * Shows the invite-activities screen. Its launch helper puts the caller's source into the intent,
 * and onCreate stores that source in preferences under "key_invite_friends_source" before setting
 * the layout. Pressing back logs an analytics event after the base back handling runs.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils

class InviteActivitiesMainAct : BaseActivity()  {




    companion object {
        val TAG = InviteActivitiesMainAct::class.java.simpleName

        /**
         * The extra key "inviteSource" must match the key onCreate reads, or the source is never
         * stored.
         */
        fun launch(context: Context, source: String) {
            val i = Intent()
            i.setClass(context, InviteActivitiesMainAct::class.java)
            i.putExtra("inviteSource", source)
            context.startActivity(i)
        }
    }

    override fun onBackAction() {
        super.onBackAction()
        // Logged after the base back action, so the event fires each time the back action is
        // taken.
        AnalyticsUtils.logEvent2(this, "invite_page_back_click")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getStringExtra("inviteSource")
        // The source is written only when the extra is present, so opening the screen without one
        // keeps any earlier stored source.
        if (null != source)
            SpUtils.putString(this, "key_invite_friends_source", source!!)

        setContentViewWithStatusBarRes(R.layout.act_invite_activities,false)
    }



}
