/*
 * Wraps a single mutable Long date in a Serializable class.
 */
package app.model

import java.io.Serializable

class PreVerifyDate(
    //审核日
    var preVerifyDate: Long) : Serializable
