/*
 * Serializable data class holding the text, links and type string for one share; all fields are
 * read-only.
 */
package app.share

import java.io.Serializable

data class ShareViewDetail (
    val nickName: String,
    val avatarPic: String,
    val shareUrl: String,  //分享链接
    val shareType: String,   //分享类型
    val imageUrl: String, //图片链接
    val title: String,
    val summary: String  //描述
) : Serializable{
    /**
     * Uses the ShareViewDetailObj prefix in place of the class name.
     */
    override fun toString(): String {
        return "ShareViewDetailObj(nickName=$nickName, avatarPic=$avatarPic, shareUrl=$shareUrl, shareType=$shareType, imageUrl=$imageUrl, title=$title, summary=$summary)"
    }
}
