/*
 * Installs and removes the connectivity callback for an activity. register stores a new
 * MyNetworkCallback in a top-level lateinit property and registers it with ConnectivityManager.
 * unregister removes that callback and also the activity's networkReceiver. register must run
 * first, because reading the unset property throws.
 */
@file:JvmName("NetmonitorKt")

package com.brilaria.xtrendlite.net.netmonitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

import com.brilaria.xtrendlite.base.BaseActivity

private const val TAG = "NetWorkMonitor"
val tag:String get() = TAG

lateinit var networkCallback: MyNetworkCallback

fun register(context: BaseActivity) {
    val connMgr = context.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val builder = NetworkRequest.Builder()
    // requires android.permission.ACCESS_NETWORK_STATE
    networkCallback = MyNetworkCallback()
    // From API 24 only the default network is tracked; older versions register the empty request
    // built above.
    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N) {
        connMgr.registerDefaultNetworkCallback(networkCallback)

    }else{
        connMgr.registerNetworkCallback(builder.build(), networkCallback)

    }
}

fun unregister(context: BaseActivity){

    if(networkCallback!=null) {
        val connMgr = context.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connMgr != null) {
            // 注销监听
            connMgr.unregisterNetworkCallback(networkCallback)
        }

    }
    if(context.networkReceiver!=null){
        context.unregisterReceiver(context.networkReceiver)
    }
}
