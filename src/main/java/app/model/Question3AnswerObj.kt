/*
 * Serializable answer option of a question, which can be turned into a CountryInfo so that the
 * same option can be handled through that type.
 */
package app.model

import app.model2.CountryInfo
import java.io.Serializable

data class Question3AnswerObj(
    var optionSelected: Int, //Check selected
    var queOptionCode: String,
    var queOptionId: Int,
    var queOptionName: String,
    var rightOption: Int,
    var hideQuestionIds: String
) : Serializable {

    /**
     * Builds a new CountryInfo and copies all six option fields onto it.
     */
    fun toQuestionAnswer(): CountryInfo {
        val data = CountryInfo()
        data.optionSelected = this.optionSelected
        data.queOptionCode = this.queOptionCode
        data.queOptionId = this.queOptionId
        data.queOptionName = this.queOptionName
        data.rightOption = this.rightOption
        data.hideQuestionIds = this.hideQuestionIds
        // Both country name fields take the option's display name.
        data.countryName = queOptionName
        data.cName = queOptionName
        return data
    }
}
