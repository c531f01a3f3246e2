/*
 * Room entity for one row of the messages table, with each field mapped to the column of the same
 * name. The generated DAO reads these getters to bind values on insert and uses the setters to
 * fill a new object from each cursor row. Boxed id and companyId may be null and are then stored
 * as SQL NULL, while timestamp and msgType are primitives that default to 0.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "messages")
public class ChatMessage2 {

    /**
     * Boxed so it can be null; the DAO delete statement matches rows by this column alone.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "timestamp")
    private long timestamp; // 时间，用于排序

    @ColumnInfo(name = "companyId")
    private Integer companyId;

    @ColumnInfo(name = "msgType")
    private int msgType;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
