/*
 * Holds one navigation tab's label, icon (a string or a resource id), target url, jump type and
 * tracking codes in a mutable, Serializable data class, with companion constants naming the
 * expected values of type.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

/**
 * 首页导航的Fragment界面
 */
data class TabItem(var idx: Int,  //5个tab的idx
                   var icon: String?, var iconRes: Int, var name: String,
                   var url: String?, var type: Int,  // 1正常 2invite 3活动 ...
                   var activityType: Int,  // 当type为活动时，表示跳转的路径
                   var showPoint: String?,  //埋点编码,table曝光
                   var clickPoint: String?,  //点击
                   var hasRed: Boolean, // 是否有红点显示 true-有 false-不需要
                   var tabKey: String? = null //唯一key，用于匹配channelName
) : Serializable {
    /**
     * Replaces the generated toString so the output is labelled TabItemObj while still listing all
     * eleven properties.
     */
    override fun toString(): String {
        return "TabItemObj(idx=$idx, icon=$icon, iconRes=$iconRes, name=$name, url=$url, type=$type, activityType=$activityType, showPoint=$showPoint, clickPoint=$clickPoint, hasRed=$hasRed, tabKey=$tabKey)"
    }


    companion object {
        /**
         * 正常跳转
         */
        const val TYPE_NORMAL = 1

        /**
         * 活动跳转
         */
        const val TYPE_ACTIVITY = 3
    }
}
