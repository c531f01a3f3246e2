package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * A stock's description (company, exchange, sector, listing and founding dates), as
 * ProductDest.stockDesObj and the product introduction page read it.
 */
data class StockDescObj(
    var companyName:String,
    var exchagenName:String,
    var belonged:String,
    var listedDate:String,
    var companyCreateDate:String,
    var description:String,
):Serializable
