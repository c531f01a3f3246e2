/*
 * An empty marker event posted on EventBus when connectivity may have changed.
 */
package com.brilaria.xtrendlite.net.netmonitor

class NetworkChangeEvent {
}
