/*
 * Serializable record for one update branch: version string, dialog message and an integer force
 * flag.
 */
package app.model3

import java.io.Serializable

/**
 * 其中一个分支的更新内容
 */
data class UpdateVersionObj(
    /**
     * 版本更新的版本号
     */
    var v: String,


    /**
     * 更新中弹窗需要提示的内容
     */
    var message: String,

    /**
     * 是否强制更新
     */
    var isForcibly: Int
) : Serializable {

    /**
     * isForcibly is compared against this value.
     */
    companion object {

        /**
         * 是否上数字1，表示为启动状态
         */
        const val FORCIBLY_ENABLED = 1
    }
}
