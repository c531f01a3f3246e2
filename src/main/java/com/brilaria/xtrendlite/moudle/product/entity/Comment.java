/*
 * Models one comment on a post: author and reply-target ids, nickname and avatar, like count and
 * like state, an official flag, a pin flag, and the comment and parent text. As a Translatable
 * subclass it hands its content to the inherited translate methods, which keep the translated text
 * and its status on this same object. The text getters pass content and parentContent through
 * TextUtil.replaceNbsp and store the returned string back into the field, so reading a text field
 * also rewrites the stored value.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.tools.TextUtil;

public class Comment extends Translatable {
    private String avatarPic;
    private long commentId;
    private String content;
    private long createTime;
    private String fromUuid;
    /**
     * Kept as an int flag rather than a boolean, so whatever integer is set is returned as is.
     */
    private int isOfficial;
    private int level;
    private int likeCount;
    private boolean likeStatus;
    private String nickName;
    private String parentContent;
    /**
     * Backing field for getPosition and setPosition; code that maps fields by name sees it under
     * the name positon.
     */
    private int positon;
    private long postId;
    private String toUuid;
    private boolean topFlag = false;

    /**
     * Returns the same replaced content that getContent returns; a null content stays null and is
     * passed on as the text to translate.
     */
    @Override
    public String getTextToTranslate() {
        if (content != null) {
            content = TextUtil.replaceNbsp(content);
        }
        return content;
    }

    public String getAvatarPic() {
        return this.avatarPic;
    }

    public long getCommentId() {
        return this.commentId;
    }

    public String getContent() {
        // Writes the replaced text back into the field, so after the first read the stored value
        // and the returned value are the same string.
        if (content != null) {
            content = TextUtil.replaceNbsp(content);
        }
        return content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getFromUuid() {
        return this.fromUuid;
    }

    public int getIsOfficial() {
        return this.isOfficial;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getParentContent() {
        if (parentContent != null) {
            parentContent = TextUtil.replaceNbsp(parentContent);
        }
        return parentContent;
    }

    public int getPosition() {
        return this.positon;
    }

    public long getPostId() {
        return this.postId;
    }

    public String getToUuid() {
        return this.toUuid;
    }

    public boolean isLikeStatus() {
        return this.likeStatus;
    }

    public boolean isTopFlag() {
        return this.topFlag;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFromUuid(String fromUuid) {
        this.fromUuid = fromUuid;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public void setPosition(int position) {
        this.positon = position;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }
}
