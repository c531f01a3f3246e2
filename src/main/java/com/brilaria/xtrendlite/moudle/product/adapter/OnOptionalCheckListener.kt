/*
 * Callback that receives all currently selected Optional entries whenever a selection is toggled.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import com.brilaria.xtrendlite.entity.Optional

interface OnOptionalCheckListener {
    fun onSelectChanged(selectedOptions: ArrayList<Optional>)
}
