/*
 * Holds one promotion's display data as strings: title, body text and reward, icon and image URLs,
 * a link target, and the button's label and colour. Every value is stored as given and starts
 * null. Nothing here parses the colour, link or reward, so readers must handle null or malformed
 * values.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PromoInfo implements Serializable {

    /**
     * The colour is kept as text, so it must be parsed before it can be applied to a view.
     */
    private String btnColor; // 按钮 色值
    private String btnContent; // 按钮内容
    private String content; //活动内容
    private String href; // 跳转连接
    private String iconUrl; // 图标网络连接
    private String imgUrl; // 图片url
    /**
     * Kept as a string, so any currency symbol or number of decimals is whatever the supplier
     * sent.
     */
    private String reward; // 活动金额
    private String title;

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public String getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
