package com.landaria.echatsdk.datalib.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 用于保存下载等文件数据
 */
@Entity(tableName = "files")
public class FileData {

    /**
     * With autoGenerate on, an insert that leaves this at 0 gets a new key from SQLite, while a
     * nonzero value is inserted as that exact key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "echatId")
    private int echatId;

    //记录identityKey
    @ColumnInfo(name = "identityKey")
    private String identityKey;

    @ColumnInfo(name = "url")
    private String url;

    //存储文件的路径
    @ColumnInfo(name = "filePath")
    private String filePath;

    /**
     * Primitive int, so Room stores it as a NOT NULL integer and it reads back as 0 when never
     * set.
     */
    @ColumnInfo(name = "type")
    private int type;

    /**
     * The four extra columns are nullable text with no fixed meaning in this class; they take part
     * in equals and hashCode but not in toString.
     */
    @ColumnInfo(name = "extra1")
    private String extra1;

    @ColumnInfo(name = "extra2")
    private String extra2;

    @ColumnInfo(name = "extra3")
    private String extra3;

    @ColumnInfo(name = "extra4")
    private String extra4;

    public FileData() {
    }

    public int getEchatId() {
        return echatId;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIdentityKey(String fileKey) {
        this.identityKey = fileKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out type and the four extra columns, so two unequal objects can print the same
        // text.
        return "FileData{" +
                "echatId=" + echatId +
                ", identityKey='" + identityKey + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a FileData, even with
        // identical columns.
        if (o == null || getClass() != o.getClass()) return false;
        FileData fileData = (FileData) o;
        // The generated key is compared too, so two rows with the same content but different
        // echatId values are unequal, and an object not yet inserted (key 0) differs from its
        // stored copy read back with its assigned key.
        return echatId == fileData.echatId &&
                type == fileData.type &&
                Objects.equals(identityKey, fileData.identityKey) &&
                Objects.equals(url, fileData.url) &&
                Objects.equals(filePath, fileData.filePath) &&
                Objects.equals(extra1, fileData.extra1) &&
                Objects.equals(extra2, fileData.extra2) &&
                Objects.equals(extra3, fileData.extra3) &&
                Objects.equals(extra4, fileData.extra4);
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals in a multiply-by-31 chain, and Objects.hashCode
        // turns a null field into 0. Every field is mutable, so changing one after the object is
        // put in a hash set, or used as a map key, leaves it in the wrong bucket.
        int result = echatId;
        result = 31 * result + Objects.hashCode(identityKey);
        result = 31 * result + Objects.hashCode(url);
        result = 31 * result + Objects.hashCode(filePath);
        result = 31 * result + type;
        result = 31 * result + Objects.hashCode(extra1);
        result = 31 * result + Objects.hashCode(extra2);
        result = 31 * result + Objects.hashCode(extra3);
        result = 31 * result + Objects.hashCode(extra4);
        return result;
    }
}
