package com.brilaria.xtrendlite.moudle.trade.order.utils

import com.google.gson.reflect.TypeToken
import model.TitleIndexItemObj

/**
 * Gson type token, so a JSON array deserializes to List<TitleIndexItemObj?> despite generic erasure.
 */
internal class OrderItemListTokenC : TypeToken<List<TitleIndexItemObj?>?>()
