/*
 * Serializable holder for a limit on adding reminders and three tab settings objects, one for each
 * type shown; toString prints them all under the label QuoRemindConfigListModel.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class QuoRemindConfig(
    var addRemindLimit: Int,
    var remindTabOne: SystemQuotationSetting,
    var remindTabTwo: RemindFluctuateModel,
    var remindTabThree: RemindTraderModel
) : Serializable {

    override fun toString(): String {
        return "QuoRemindConfigListModel(addRemindLimit=$addRemindLimit, remindTabOne=$remindTabOne, remindTabTwo=$remindTabTwo, remindTabThree=$remindTabThree)"
    }
}
