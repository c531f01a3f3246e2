/*
 * Holds four amount values as strings, each required at construction.
 */
package app.model2

import java.io.Serializable

data class RegGiftBannerObj(
        var cashAmount: String,
        var depositAmount: String,
        var stockAmount: String,
        var totalAmount: String)
	: Serializable
