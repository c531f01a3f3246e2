/*
 * One subtitle and content text pair. The setters return this, so calls chain, as in new
 * ContentItem().setSubTitle(a).setContent(b).
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class ContentItem implements Serializable {

    private String subTitle;
    private String content;

    public String getContent() {
        return content;
    }
    public String getSubTitle() {
        return subTitle;
    }

    public ContentItem setContent(String content) {
        this.content = content;
        return this;
    }

    public ContentItem setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }
}
