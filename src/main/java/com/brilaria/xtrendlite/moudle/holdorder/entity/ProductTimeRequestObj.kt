/*
 * Serializable wrapper pairing a nullable list of product trading-hour records with an integer
 * status.
 */
package com.brilaria.xtrendlite.moudle.holdorder.entity

import java.io.Serializable

class ProductTimeRequestObj(var list: List<ProductCloseTimeObj>?, var status: Int) : Serializable
