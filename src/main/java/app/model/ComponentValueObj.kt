/*
 * Holds one selectable choice with its label, its value and an integer default-selection flag.
 */
package app.model

import java.io.Serializable

data class ComponentValueObj(
        /**
         * 是否选中
         */
        val isDefault: Int,
        /**
         * 显示名称
         */
        val showName: String,
        /**
         * 值
         */
        val value: String
):Serializable
