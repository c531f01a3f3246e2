/*
 * Serializable holder of five string values, each reassignable after construction.
 */
package app.model

import java.io.Serializable

data class AboutYouInfoextraObj(
    var countryId: String,
    var nationalityId: String,
    var gender: String,
    var birthCity: String,
    var idNumber: String
) : Serializable
