/*
 * Holds one row of economic data as a serializable record: its dataType, an optional heading, a
 * first-heading flag, an optional ForumEconomic and an isToday flag that defaults to false. The
 * companion gives four string values for dataType. equals and hashCode use all five fields, and
 * null fields hash as 0.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

data class ProductEconomic(
        var dataType: String,
        var headContent: String?,
        var isFirstHead: Boolean,
        var economic: ForumEconomic?,
        var isToday: Boolean = false
) : Serializable {

    companion object {

        const val DATA_TYPE_HEAD = "head"
        const val DATA_TYPE_CONTENT = "content"
        const val DATA_TYPE_EMPTY = "empty"
        const val DATA_TYPE_BOTTOM = "bottom"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductEconomic) return false

        if (dataType != other.dataType) return false
        if (headContent != other.headContent) return false
        if (isFirstHead != other.isFirstHead) return false
        // This relies on ForumEconomic's own equals, so two rows match only if their economic
        // values compare equal there.
        if (economic != other.economic) return false
        if (isToday != other.isToday) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataType.hashCode()
        result = 31 * result + (headContent?.hashCode() ?: 0)
        result = 31 * result + isFirstHead.hashCode()
        result = 31 * result + (economic?.hashCode() ?: 0)
        result = 31 * result + isToday.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductEconomic(dataType=$dataType, headContent=$headContent, isFirstHead=$isFirstHead, economic=$economic, isToday=$isToday)"
    }
}
