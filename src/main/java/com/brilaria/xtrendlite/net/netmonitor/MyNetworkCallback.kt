/*
 * Relays system connectivity callbacks to the app. Gaining a network, losing one, and being told
 * none is available each post a new NetworkChangeEvent on the default EventBus. Capability,
 * link-property and losing changes are only logged. The log tag comes from the top-level tag
 * property in this package, and register creates the instances.
 */
package com.brilaria.xtrendlite.net.netmonitor

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

import app.prefs.LogUtil2

import de.greenrobot.event.EventBus

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class MyNetworkCallback: ConnectivityManager.NetworkCallback() {

    /**
     * The event carries no network data, so subscribers must query connectivity state themselves.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogUtil2.error(tag, "onAvailable: $network")
        EventBus.getDefault().post(NetworkChangeEvent())
    }

    /**
     * This is only logged, so no subscriber hears about capability updates.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        LogUtil2.error(tag, "onCapabilitiesChanged: $network")
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        LogUtil2.info(tag, "onLinkPropertiesChanged: $network")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        LogUtil2.error(tag, "onLosing: $network")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        LogUtil2.error(tag, "onLost: $network")
        EventBus.getDefault().post(NetworkChangeEvent())
    }

    override fun onUnavailable() {
        super.onUnavailable()
        LogUtil2.error(tag, "onUnavailable: ")
        EventBus.getDefault().post(NetworkChangeEvent())
    }
}
