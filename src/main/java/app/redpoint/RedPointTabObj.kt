package app.redpoint

import java.io.Serializable

/**
 * @des 红点系统-返回数据对象
 */
data class RedPointTabObj(val tabTypes: Int , val status: Int): Serializable
