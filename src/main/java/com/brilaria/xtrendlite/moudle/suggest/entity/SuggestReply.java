/*
 * Stores one feedback message and its reply: the user's text, image, like and unlike counts and
 * submission time, plus the reply content, status and time. Fields are only stored and returned.
 * The constant sets give the values that replyStatus and remarkType are compared against by
 * callers.
 */
package com.brilaria.xtrendlite.moudle.suggest.entity;

import java.io.Serializable;

public class SuggestReply implements Serializable {
    /**
     * Values for replyStatus. A new instance has replyStatus 0, which equals STATE_NONE until
     * setReplyStatus changes it.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;

    /**
     * remarkType is a String, so compare it against these constants with equals rather than ==.
     */
    public static final String REMARK_TYPE_ONE = "1";
    public static final String REMARK_TYPE_TWO = "2";
    public static final String REMARK_TYPE_THREE = "3";

    // 消息ID
    private int id;
    // 该留言建议包含的内容
    private String idea;
    // 用户提交建议的时间戳
    private long ideaTime;
    // 留言建议中包含的图片
    private String image;
    // 该留言建议获得的点赞数量
    private int likeCount;
    // 备注类型
    private String remarkType;
    // 回复内容
    private String replyContent;
    // 回复状态
    private int replyStatus;
    // 回复时间戳
    private long replyTime;
    // 反馈内容主题
    private String titleDes;
    // 该留言建议获得的踩人数量
    private int unLikeCount;

    public int getId() {
        return id;
    }

    public String getIdea() {
        return idea;
    }

    public long getIdeaTime() {
        return ideaTime;
    }

    public String getImage() {
        return image;
    }

    /**
     * Counts are plain ints with no bounds check, so any value given to the setters is returned
     * unchanged.
     */
    public int getLikeCount() {
        return likeCount;
    }

    public String getRemarkType() {
        return remarkType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public int getUnLikeCount() {
        return unLikeCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public void setIdeaTime(long ideaTime) {
        this.ideaTime = ideaTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRemarkType(String remarkType) {
        this.remarkType = remarkType;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * This is the only setter here that returns this, so setTitleDes can be used inline while
     * building a reply; the rest return void.
     */
    public SuggestReply setTitleDes(String titleDes) {
        this.titleDes = titleDes;
        return this;
    }

    public void setUnLikeCount(int unLikeCount) {
        this.unLikeCount = unLikeCount;
    }
}
