package model

import java.io.Serializable

/**
 * 通过key 取到的value 显示在title 的 index 位置
 * **/
data class TitleIndexItemObj(var key: String, var name: String, var index: String, var minWidth: Int) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; starts at 0.
     */
    var maxDataWidth: Int = 0
}
