package app.model

import java.io.Serializable

/**
 * A nationality of /news/api/dict/nationality: country id, name and phone area code.
 */
data class NationalityItem(
    var countryId: Long = 0,
    var countryName: String? = null,
    var areaCode: String? = null
) : Serializable
