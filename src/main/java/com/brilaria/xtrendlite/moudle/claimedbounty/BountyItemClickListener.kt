package com.brilaria.xtrendlite.moudle.claimedbounty

/**
 * Reports a tap on a bounty task row; data is the row's item and position its index in the list.
 */
interface BountyItemClickListener {
    fun onItemClick(data: Any?, position: Int)
}
