/*
 * One stored event with a getter and setter per field. The four-argument constructor fills
 * everything but id, and the empty one leaves every field null or 0 for the setters.
 */
package com.belrario.mobile.datastatistics.entity;

/**
 * One event kept in the library's local store: its code (the event id), the page it happened on,
 * the text it showed and when.
 */
public class StatisticsEntity {
    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    private long id;
    private String eventCode;
    private String pageId;
    private String title;
    /**
     * A long set by the caller; no unit or clock is chosen in this class.
     */
    private long createTime;

    public StatisticsEntity() {
    }

    public StatisticsEntity(String eventCode, String pageId, String title, long createTime) {
        this.eventCode = eventCode;
        this.pageId = pageId;
        this.title = title;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
