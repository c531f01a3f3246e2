/*
 * Helpers that promote or unset a contract in the local optional-record store. Each one returns
 * without work when the id is null or empty.
 */
package com.brilaria.xtrendlite.moudle.market.util

import android.content.Context
import com.brilaria.xtrendlite.dao.OptionalDao

object LocalRecordHelper {
    fun saveRecord(context: Context?, id: String?, contract: String?) {
        if (id == null || id.isEmpty()) {
            return
        }
        // A new OptionalDao is built on each call, so nothing is kept between calls.
        val optionalDao = OptionalDao(context)
        optionalDao.promoteOptional(id, contract);
    }

    fun removeRecord(context: Context?, uid: String?, contract: String?) {
        if (uid == null || uid.isEmpty()) {
            return
        }
        val optionalDao = OptionalDao(context)
        optionalDao.unsetOptional(uid, contract);
    }
}
