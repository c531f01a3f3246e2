/*
 * Holds one item of an operations dialog: an integer item type fixed at construction, plus string
 * fields set afterwards. A companion table holds the type codes 100–106, 120 and 130, exposed both
 * as lettered constants and as getters. Identity rests on the item type alone, because equals,
 * hashCode and toString read only itemType.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import java.io.Serializable

class OperateTypeDataList(itemType: Int) : Serializable {

    /**
     * Mutable even though equals and hashCode use only this field, so changing it while the object
     * is a HashSet member or HashMap key leaves it in the wrong bucket.
     */
    var itemType: Int = itemType
    var type: Int = 0
    var label: String = ""
    var content1: String = ""
    var content2: String = ""
    var buttonText: String = ""
    var buttonUrl: String = ""
    var depositPackageUrl: String = ""
    var key: String = ""
    var sendCount: String = ""

    /**
     * Returns a new instance carrying only the item type (this one's by default); every other
     * field restarts at its default, e.g. label is empty and type is 0.
     */
    fun copyWithItemType(itemType: Int = this.itemType): OperateTypeDataList {
        return OperateTypeDataList(itemType)
    }


    /**
     * 获取数据的类型 itemType
     */
    fun getItemTypeCode(): Int {
        return itemType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperateTypeDataList) return false

        // Items with the same itemType but different label or content compare equal, so list
        // lookups such as indexOf or contains match on type alone.
        if (itemType != other.itemType) return false
        return true
    }

    override fun hashCode(): Int {
        return itemType
    }

    override fun toString(): String {
        return "OperateTypDataList(itemType=$itemType)"
    }

    companion object {
        private val TYPE_100 = 100
        private val TYPE_101 = 101
        private val TYPE_102 = 102
        private val TYPE_103 = 103
        private val TYPE_104 = 104
        private val TYPE_105 = 105
        private val TYPE_106 = 106
        private val TYPE_120 = 120
        private val TYPE_130 = 130

        // The item types by letter, in the order of the codes above (OPERATE_TYPE_A is 100 ...
        // OPERATE_TYPE_I is 130); the dialog builds and matches its items with these names.
        val OPERATE_TYPE_A = TYPE_100
        val OPERATE_TYPE_B = TYPE_101
        val OPERATE_TYPE_C = TYPE_102
        val OPERATE_TYPE_D = TYPE_103
        val OPERATE_TYPE_E = TYPE_104
        val OPERATE_TYPE_F = TYPE_105
        val OPERATE_TYPE_G = TYPE_106
        val OPERATE_TYPE_H = TYPE_120
        val OPERATE_TYPE_I = TYPE_130

        fun getType130(): Int {
            return TYPE_130
        }

        fun getType120(): Int {
            return TYPE_120
        }

        fun getType102(): Int {
            return TYPE_102
        }

        fun getType100(): Int {
            return TYPE_100
        }

        fun getType103(): Int {
            return TYPE_103
        }

        fun getType101(): Int {
            return TYPE_101
        }

        fun getType104(): Int {
            return TYPE_104
        }

        fun getType105(): Int {
            return TYPE_105
        }

        fun getType106(): Int {
            return TYPE_106
        }
    }
}
