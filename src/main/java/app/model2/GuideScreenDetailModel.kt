/*
 * Serializable pair of a logo string and a title string, both non-null.
 */
package app.model2

import java.io.Serializable

data class GuideScreenDetailModel(
    var logo: String,
    var title: String
) : Serializable
