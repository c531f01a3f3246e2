/*
 * Serializable pair of a nullable RechargeConfig and a nullable EduVideoListObj; either may be
 * absent.
 */
package video

import app.edu.video.RechargeConfig

import java.io.Serializable

data class LiveCombineObj(
    val liveList: RechargeConfig?,
    val eduList: EduVideoListObj?,
) : Serializable
