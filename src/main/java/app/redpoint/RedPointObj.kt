package app.redpoint

import java.io.Serializable

/**
 * @des 红点系统-点点点通用对象
 */
data class RedPointObj(val tabType: Int , val status: Int
                       , val needRequest:Boolean , val credit : String
                       , val code: Int , val hasRelation : Boolean
                       , val needBubble : Boolean , val bubbleMsg : String): Serializable
