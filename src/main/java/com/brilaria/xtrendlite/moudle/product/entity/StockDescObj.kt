package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * Code must write stockDescObj in lowercase; the file name does not set the class name.
 */
data class stockDescObj(
    var companyName:String,
    var exchagenName:String,
    var belonged:String,
    var listedDate:String,
    var companyCreateDate:String,
    var description:String,
):Serializable
