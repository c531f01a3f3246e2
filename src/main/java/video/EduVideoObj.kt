/*
 * Serializable video entry whose like count, like flag, play flag and watch flag can be changed in
 * place; watchStatus is 0 when not given.
 */
package video

import java.io.Serializable

data class EduVideoObj(
    val videoId: String,
    val uniqueCode: String,
    val imageUrl: String,
    val link: String,
    val title: String,
    val videoTime: String,
    val watchCount: String,
    var likeCount: Int,
    var likeStatus: Int,
    var isplay: Int,
    var watchStatus: Int = 0,
    ) : Serializable{
    /**
     * Named 1 and 0 flag values; nothing in this class checks its fields against them.
     */
    companion object {
        const val LIKED = 1
        const val NOT_LIKED = 0
        const val PLAYABLE = 1
        const val NOT_PLAYABLE = 0

        const val WATCHED = 1
        const val NOT_WATCHED = 0
    }
}
