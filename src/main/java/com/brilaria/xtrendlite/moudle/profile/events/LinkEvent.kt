/*
 * Serializable event that carries a single optional link string.
 */
package com.brilaria.xtrendlite.moudle.profile.events

import java.io.Serializable

class LinkEvent(val link: String?) : Serializable
