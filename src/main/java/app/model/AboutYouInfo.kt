package app.model

import com.brilaria.xtrendlite.moudle.profile.adapter.ProfileEconomicQueAdapter
import java.io.Serializable

/**
 * The about-you form as the user left it, kept locally (as JSON) so an unfinished form can be
 * restored. Ids are kept as strings, gender and US citizenship as "1"/"2" and "0"/"1".
 */
class AboutYouInfo : Serializable {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var birth: String? = null
    var countryId: String? = null
    var countryName: String? = null
    var city: String? = null
    var fullAddress: String? = null
    var zipCode: String? = null
    var nationalityId: String? = null
    var nationalityName: String? = null
    var gender: String? = null
    var official: Int? = null
    var officialText: String? = null
    var usCitizen: String? = null
    var usTaxId: String? = null
    var selectOptions: MutableList<ProfileEconomicQueAdapter.SelectedAnswer>? = null
}
