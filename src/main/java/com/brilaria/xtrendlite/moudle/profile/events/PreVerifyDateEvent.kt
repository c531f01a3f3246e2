/*
 * Serializable event that carries one Long pre-verify date value.
 */
package com.brilaria.xtrendlite.moudle.profile.events

import java.io.Serializable

class PreVerifyDateEvent(var preVerifyDate: Long) : Serializable
