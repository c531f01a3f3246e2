/*
 * Serializable holder for a nullable video list, a classroom id and a credit string.
 */
package video

import java.io.Serializable

data class EduVideoListObj(
    val list: List<EduVideoObj>?,
    val updateClassRoomId: String,
    val credit: String,
): Serializable {
}
