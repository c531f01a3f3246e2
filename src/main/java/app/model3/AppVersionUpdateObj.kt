package app.model3

import java.io.Serializable

/**
 *  整体后台返回的字段
 */
data class AppVersionUpdateObj(
    /**
     * 自动更新的版本信息，可为空
     */
    var autoUpdate: UpdateVersionObj?

) : Serializable
