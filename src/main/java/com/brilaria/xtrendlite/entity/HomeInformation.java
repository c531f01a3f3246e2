package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

/**
 * One item of the trading-signal and market information feed (/news/api/transaction/...): its
 * type, the product it is about, texts, counters, the reader's like, vote and subscription, and
 * what a share of it carries.
 */
public class HomeInformation implements Serializable {

    private String informactionId;

    /** 1, 2, 4, 5 and 6 are the feed's item kinds; 99 is an advert. */
    private int informactionType;

    private String informactionProduct;

    private String informactionAbstract;

    private String informactionContent;

    private int productId;

    private String code;

    private String articleId;

    private String articleUrl;

    private String authorPropose;

    /** 2 for a rise, any other value for a fall. */
    private int direction;

    /** Votes for a rise and for a fall. */
    private int more;

    private int less;

    /** The reader's vote: 0 none, 1 rise, 2 fall. */
    private int clickType;

    /** Creation time in milliseconds. */
    private long createTime;

    /** When the figure is published, in milliseconds. */
    private long reportTime;

    private int likeCount;

    /** 1 when the reader likes the item. */
    private int likeStatus;

    private int watchCount;

    /** 1 when the reader subscribes to the product's signals. */
    private int subscibeStatus;

    private String shareTitle;

    private String shareImage;

    /** 1 when the item may be shared. */
    private int supportShare;

    public String getInformactionId() {
        return informactionId;
    }

    public int getInformactionType() {
        return informactionType;
    }

    public String getInformactionProduct() {
        return informactionProduct;
    }

    public String getInformactionAbstract() {
        return informactionAbstract;
    }

    public String getInformactionContent() {
        return informactionContent;
    }

    public int getProductId() {
        return productId;
    }

    public String getCode() {
        return code;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getAuthorPropose() {
        return authorPropose;
    }

    public int getDirection() {
        return direction;
    }

    public int getMore() {
        return more;
    }

    public int getLess() {
        return less;
    }

    public int getClickType() {
        return clickType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikeStatus() {
        return likeStatus == 1;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getSubscibeStatus() {
        return subscibeStatus;
    }

    public void setSubscibeStatus(int subscibeStatus) {
        this.subscibeStatus = subscibeStatus;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getSupportShare() {
        return supportShare;
    }
}
