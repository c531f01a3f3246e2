package app.invite

import java.io.Serializable

/**
 * @param credit                     累计获得的邀请金额
 * @param invite                     累计邀请的用户个数
 * @param inviteList                 好友列表
 * @param title                      邀请标题
 * @param content                    邀请内容
 * @param image                      邀请图片
 * @param url                        分享邀请链接
 * @param summary                    活动摘要说明
 */
data class InviteRecord(var credit: String, // 累计获得的邀请金额
                      var invite: Int, // 累计邀请的用户个数
                      var inviteList: List<InviteRecordList>, // 好友列表
                      var title: String, // 邀请标题
                      var content: String, // 邀请内容
                      var image: String, // 邀请图片
                      var url: String, // 分享邀请链接
                      var summary: String  // 活动摘要说明
) : Serializable
