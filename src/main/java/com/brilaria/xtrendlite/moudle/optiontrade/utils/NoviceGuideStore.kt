/*
 * Keeps per-user novice-guide progress in AppPrefs, with every key suffixed by
 * TradeHelper.getUserId4(context) so each user has separate values. Each of the two guide models
 * has its own "last step" protocol string. A shared last-model key records which model was written
 * most recently, and getLastGuideProtocol uses it to pick which protocol to read. A separate
 * integer step is stored independently of the model.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils

import android.content.Context
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.service.TradeHelper

object NoviceGuideStore {
    /**
     * Only these two values are accepted; the save methods ignore any other model, and reads then
     * fall back to "".
     */
    const val LEVER_MODEL = 1
    const val QUICK_MODEL = 2


    fun saveGuideModel(context: Context, model: Int) {
        // An unknown model maps to null, so nothing at all is written for it.
        val protocolKey = when (model) {
            LEVER_MODEL -> "key_novice_lever_strong_guide_last_step"
            QUICK_MODEL -> "key_novice_quick_strong_guide_last_step"
            else -> null
        }
        if (protocolKey != null) {
            // Resets this model's protocol to "" and marks it as the last model, so a later
            // getLastGuideProtocol returns "".
            AppPrefs.put(protocolKey + TradeHelper.getUserId4(context), "")
            AppPrefs.put("key_novice_guide_last_model" + TradeHelper.getUserId4(context), model)
        }
    }

    fun getLastGuideProtocol(context: Context): String {
        // The default 0 matches neither model, so a user with nothing saved falls through to the
        // final return "".
        val model = AppPrefs.get("key_novice_guide_last_model" + TradeHelper.getUserId4(context), 0)
        when (model) {
            LEVER_MODEL -> {
                return AppPrefs.get("key_novice_lever_strong_guide_last_step" + TradeHelper.getUserId4(context), "")
            }
            QUICK_MODEL -> {
                return AppPrefs.get("key_novice_quick_strong_guide_last_step" + TradeHelper.getUserId4(context), "")
            }
        }
        return ""
    }

    /**
     * Works like saveGuideModel but stores the given protocol; any model other than the two
     * constants writes nothing.
     */
    fun saveGuideProtocol(context: Context, model: Int, protocol: String) {
        when (model) {
            LEVER_MODEL -> {
                AppPrefs.put("key_novice_lever_strong_guide_last_step" + TradeHelper.getUserId4(context), protocol)
                AppPrefs.put("key_novice_guide_last_model" + TradeHelper.getUserId4(context), model)
            }
            QUICK_MODEL -> {
                AppPrefs.put("key_novice_quick_strong_guide_last_step" + TradeHelper.getUserId4(context), protocol)
                AppPrefs.put("key_novice_guide_last_model" + TradeHelper.getUserId4(context), model)
            }
        }
    }

    fun getGuideStep(context: Context): Int {
        // Returns 1 when no step has been saved for this user yet.
        return AppPrefs.get("key_novice_guide_step_save" + TradeHelper.getUserId4(context), 1)
    }

    fun saveGuideStep(context: Context, step: Int) {
        AppPrefs.put("key_novice_guide_step_save" + TradeHelper.getUserId4(context), step)
    }

}
