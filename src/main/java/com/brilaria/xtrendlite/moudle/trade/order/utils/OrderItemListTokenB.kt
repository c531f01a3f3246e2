package com.brilaria.xtrendlite.moudle.trade.order.utils

import com.google.gson.reflect.TypeToken
import model.TitleIndexItem

/**
 * Gson type token, so a JSON array deserializes to List<TitleIndexItem?> despite generic erasure.
 */
internal class OrderItemListTokenB : TypeToken<List<TitleIndexItem?>?>()
