/*
 * Holds one field definition; values may be null, and serializing it also serializes each
 * ComponentValueObj choice.
 */
package app.model

import java.io.Serializable

data class ComponentObj(
        val paramName: String,
        val regex: String,
        val required: Int,
        /**
         * 字段显示名称
         */
        val showName: String,
        /**
         * 字段类型
         */
        val type: Int,
        /**
         * 选项
         */
        val values: List<ComponentValueObj>?
):Serializable
