/*
 * Watches connectivity through broadcasts. A CONNECTIVITY_ACTION intent posts a NetworkChangeEvent
 * on the default EventBus. Other actions are ignored, and so are null intents, because the safe
 * call yields null.
 */
package com.brilaria.xtrendlite.net.netmonitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import de.greenrobot.event.EventBus

class NetworkConnectChangedReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent?.action== ConnectivityManager.CONNECTIVITY_ACTION){
            EventBus.getDefault().post(NetworkChangeEvent())
        }
    }
}
