package app.model

import java.io.Serializable

/**
 * The extra about-you fields (components) that a nationality requires.
 */
data class AboutYouComponents(
    var nationalityId: Long = 0,
    var components: List<ComponentObj> = emptyList()
) : Serializable
