/*
 * Carries one news item for the product given by code; it is Serializable, and only its content
 * body is offered for translation.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class ProductStockNewsObj(
    var title: String,//标题
    var img: String,//图片
    var id: String,//id
    var source: String,//新闻源
    var publishedTime: Long,//发布时间
    var content: String,//新闻内容
    var code: String,//产品id
) : Translatable(), Serializable {
    override fun getTextToTranslate(): String {
        return content;
    }
}
