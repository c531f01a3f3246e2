/*
 * Holds one article record (id, title, description, link, language, create time and an importNum
 * string) as plain mutable fields. Each field has a getter and setter that store and return the
 * value unchanged. It implements Serializable, and every field is a String or a long, so an
 * instance can go through Java serialization as is.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    /**
     * Primitive long, so an item whose create time was never set reads as 0, not null.
     */
    private long createTime;
    private String description;
    private String id;
    private String importNum;
    private String language;
    private String link;
    private String title;


    public long getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getImportNum() {
        return this.importNum;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportNum(String importNum) {
        this.importNum = importNum;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
